/*
 * Stand-in for the com.qy.vnc app's REST backend (the real one cannot be reached), used by the tests
 * and the start command. HTTP core: binds 127.0.0.1, parses query / form / multipart parameters,
 * checks the access_token and routes each request to the handlers registered by Api and Oa.
 * Responses are bare JSON objects or arrays; errors are {"name","message","code","status"}.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** A handler returns a JsonElement (sent as 200), a Blob (sent raw) or null (204). */
    interface H { Object run(Req r) throws Exception; }

    static final class Route {
        final String method; final Pattern path; final boolean auth; final H h;
        Route(String m, Pattern p, boolean a, H h) { method = m; path = p; auth = a; this.h = h; }
    }

    /** Error answered as JSON with a human-readable message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    static ApiError err(int status, String message) { return new ApiError(status, message); }

    /** Raw bytes to send (file downloads). */
    static final class Blob {
        final byte[] data; final String type;
        Blob(byte[] d, String t) { data = d; type = t; }
    }

    /** One uploaded file part. */
    static final class Up {
        String field = "", filename = "", type = ""; byte[] data = new byte[0];
    }

    /** The parsed request. Parameters from the query string, form body and multipart text parts are merged. */
    static final class Req {
        String method, path; String[] g = new String[0];
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Up> files = new ArrayList<>();
        JsonObject me; String uid = "";
        HttpExchange ex;

        String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String raw(String k) { String v = p.get(k); return v == null ? "" : v; }
        boolean has(String k) { return p.containsKey(k); }
        String g(int i) { return g[i]; }
        List<String> ids(String k) { return Store.idList(raw(k)); }
        int i(String k, int def) {
            try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; }
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        store.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Oa oa = new Oa(this, store);
        new Api(this, store, oa);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed loaded. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port, Store.load());
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException("stub server failed to start: " + e.getMessage(), e);
        }
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:PORT/ */
    public String baseUrl() { return store.base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    void on(String method, String path, H h) { on(method, path, true, h); }

    void on(String method, String path, boolean auth, H h) {
        routes.add(new Route(method, Pattern.compile(path), auth, h));
    }

    // ------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200; byte[] out; String type = "application/json; charset=utf-8";
        try {
            Object res = dispatch(ex);
            if (res == null) { status = 204; out = null; }
            else if (res instanceof Blob) { out = ((Blob) res).data; type = ((Blob) res).type; }
            else out = ((JsonElement) res).toString().getBytes(StandardCharsets.UTF_8);
        } catch (ApiError e) {
            status = e.status; out = error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500; out = error(500, "服务器出错: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (out == null) ex.sendResponseHeaders(status, -1);
        else {
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        }
        ex.close();
    }

    private static byte[] error(int status, String msg) {
        String name = status == 401 ? "Unauthorized" : status == 403 ? "Forbidden" : status == 404 ? "Not Found"
                : status == 422 ? "Data Validation Failed" : status >= 500 ? "Internal Server Error" : "Bad Request";
        return Store.o("name", name, "message", msg, "code", 0, "status", status).toString().getBytes(StandardCharsets.UTF_8);
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase();
        String rawPath = ex.getRequestURI().getRawPath();
        r.path = rawPath.replaceAll("^/+", "").replaceAll("/+$", "");
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) parseMultipart(body, ct, r);
        else if (body.length > 0 && (ct.isEmpty() || ct.contains("x-www-form-urlencoded")))
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);

        boolean pathSeen = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(r.path);
            if (!m.matches()) continue;
            pathSeen = true;
            if (!rt.method.equals(r.method)) continue;
            r.g = new String[m.groupCount() + 1];
            for (int i = 0; i <= m.groupCount(); i++) r.g[i] = m.group(i) == null ? "" : decode(m.group(i));
            synchronized (store) {
                if (rt.auth) authenticate(ex, r);
                return rt.h.run(r);
            }
        }
        throw err(pathSeen ? 405 : 404, (pathSeen ? "不支持的请求方法 " : "接口不存在 ") + r.method + " " + r.path);
    }

    private void authenticate(HttpExchange ex, Req r) {
        String token = r.p("access_token");
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (token.isEmpty() && h != null && h.startsWith("Bearer ")) token = h.substring(7).trim();
        if (token.isEmpty()) throw err(401, "缺少 access_token，请重新登录");
        String uid = store.checkToken(token);
        if (uid == null) throw err(401, "access_token 无效或已过期，请重新登录");
        r.uid = uid;
        r.me = store.user(uid);
        if (r.me == null) throw err(401, "用户不存在，请重新登录");
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            into.put(decode(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : decode(kv.substring(eq + 1)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192]; int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** multipart/form-data: text parts become parameters, file parts become Up entries (in order). */
    private static void parseMultipart(byte[] body, String ct, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) throw err(400, "multipart 请求缺少 boundary");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) { pos = next; continue; }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headEnd + 4, next - 2); // strip the CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename == null) r.p.put(name == null ? "" : name, new String(data, StandardCharsets.UTF_8));
            else {
                Up u = new Up();
                u.field = name == null ? "" : name; u.filename = filename; u.data = data;
                Matcher tm = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                u.type = tm.find() ? tm.group(1).trim() : "";
                r.files.add(u);
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
