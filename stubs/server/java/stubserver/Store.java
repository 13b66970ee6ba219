/*
 * Stand-in for the com.qy.vnc app's REST backend, used by the tests and the start command.
 * The in-memory store: tables of JSON records loaded from stubs/server/seed.json (or the file named by
 * the system property stubserver.seed), tokens, uploaded file bytes, and the helpers the handlers share
 * (user/file references, system codes, departments, comments, favours, reads, messages, plan links).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

final class Store {
    static final long TOKEN_TTL = 7200;

    final JsonObject seed;
    final Map<String, List<JsonObject>> t = new HashMap<>();
    final Map<String, byte[]> blobs = new HashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>(); // access token -> {uid, expiry ms}
    final Map<String, String> refresh = new HashMap<>();           // refresh token -> uid
    private final Map<String, Integer> seq = new HashMap<>();
    String base = "";

    Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> l = tab(e.getKey());
            for (JsonElement x : e.getValue().getAsJsonArray()) if (x.isJsonObject()) l.add(x.getAsJsonObject().deepCopy());
        }
        for (JsonObject f : tab("files"))
            if (f.has("content")) { blobs.put(s(f, "id"), s(f, "content").getBytes(StandardCharsets.UTF_8)); f.remove("content"); }
    }

    static Store load() throws IOException {
        String p = System.getProperty("stubserver.seed", "");
        File f = new File(p.isEmpty() ? "stubs/server/seed.json" : p);
        for (int up = 0; p.isEmpty() && !f.isFile() && up < 4; up++) f = new File(".." + "/" + f.getPath());
        if (!f.isFile()) throw new IOException("seed file not found: " + (p.isEmpty() ? "stubs/server/seed.json" : p));
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    // ---------------------------------------------------------------- tables

    List<JsonObject> tab(String name) { return t.computeIfAbsent(name, k -> new ArrayList<>()); }

    JsonObject find(String table, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonObject x : tab(table)) if (s(x, "id").equals(id)) return x;
        return null;
    }

    JsonObject need(String table, String id, String what) {
        JsonObject x = find(table, id);
        if (x == null) throw StubServer.err(404, what + "不存在 (id=" + id + ")");
        return x;
    }

    String nextId(String table) {
        Integer n = seq.get(table);
        if (n == null) {
            n = 0;
            for (JsonObject x : tab(table)) try { n = Math.max(n, Integer.parseInt(s(x, "id"))); } catch (NumberFormatException ignored) { }
        }
        seq.put(table, ++n);
        return String.valueOf(n);
    }

    JsonObject insert(String table, JsonObject rec) {
        rec.addProperty("id", nextId(table));
        if (!rec.has("create_time")) rec.addProperty("create_time", System.currentTimeMillis());
        tab(table).add(rec);
        return rec;
    }

    // ---------------------------------------------------------------- tokens

    JsonObject issue(String uid) {
        String at = UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString().replace("-", "");
        tokens.put(at, new String[]{uid, String.valueOf(System.currentTimeMillis() + TOKEN_TTL * 1000)});
        refresh.put(rt, uid);
        return o("access_token", at, "refresh_token", rt, "expires_in", TOKEN_TTL, "token_type", "Bearer", "scope", "");
    }

    String checkToken(String token) {
        String[] v = tokens.get(token);
        if (v == null) return null;
        if (Long.parseLong(v[1]) < System.currentTimeMillis()) { tokens.remove(token); return null; }
        return v[0];
    }

    // ---------------------------------------------------------------- users, departments, codes, files

    JsonObject company() { return seed.has("company") ? seed.getAsJsonObject("company") : new JsonObject(); }

    JsonObject user(String id) { return find("users", id); }

    String realname(String id) { return s(user(id), "realname"); }

    String url(String v) { return v.isEmpty() || v.startsWith("http") ? v : base + v.replaceAll("^/+", ""); }

    /** The user sub-object ({} for none) used for creator/leader/... and PersonInfo lists. */
    JsonObject uref(String id) {
        JsonObject u = user(id);
        if (u == null) return new JsonObject();
        return o("id", s(u, "id"), "realname", s(u, "realname"), "avatar", url(s(u, "avatar")), "bg_color", s(u, "bg_color"),
                "username", s(u, "username"), "uuid", s(u, "uuid"), "company_id", s(company(), "id"),
                "company_name", s(company(), "name"), "job_title", s(u, "job_title"),
                "department_id", s(u, "department_id"), "department_name", s(dept(s(u, "department_id")), "name"));
    }

    JsonArray urefs(Collection<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) { JsonObject u = uref(id); if (u.size() > 0) a.add(u); }
        return a;
    }

    JsonObject dept(String id) { return find("departments", id); }

    /** The department and all departments below it. */
    Set<String> subtree(String id) {
        Set<String> out = new LinkedHashSet<>(); out.add(id);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject d : tab("departments"))
                if (out.contains(s(d, "parent_id")) && out.add(s(d, "id"))) grew = true;
        }
        return out;
    }

    List<String> usersIn(Collection<String> deptIds) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : tab("users")) if (deptIds.contains(s(u, "department_id"))) out.add(s(u, "id"));
        return out;
    }

    List<String> allUsers() {
        List<String> out = new ArrayList<>();
        for (JsonObject u : tab("users")) out.add(s(u, "id"));
        return out;
    }

    /** Department leaders from the user's department upwards (not the user), then the admins: default reviewers/approvers. */
    List<String> leaderChain(String uid) {
        List<String> out = new ArrayList<>();
        JsonObject d = dept(s(user(uid), "department_id"));
        for (int guard = 0; d != null && guard < 20; guard++) {
            String l = s(d, "leader_id");
            if (!l.isEmpty() && !l.equals(uid) && !out.contains(l)) out.add(l);
            d = dept(s(d, "parent_id"));
        }
        if (out.isEmpty())
            for (JsonObject u : tab("users")) if ("1".equals(s(u, "is_admin")) && !s(u, "id").equals(uid)) out.add(s(u, "id"));
        return out;
    }

    JsonArray codes(String type) {
        JsonObject c = seed.has("codes") ? seed.getAsJsonObject("codes") : new JsonObject();
        if (c.has(type)) return c.getAsJsonArray(type);
        for (Map.Entry<String, JsonElement> e : c.entrySet()) if (e.getKey().trim().equals(type.trim())) return e.getValue().getAsJsonArray();
        return new JsonArray();
    }

    JsonObject code(String type, String id) {
        for (JsonElement e : codes(type)) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return new JsonObject();
    }

    String codeName(String type, String id) { return s(code(type, id), "name"); }

    JsonObject fileRef(JsonObject f) {
        String name = s(f, "name");
        String enc;
        try { enc = URLEncoder.encode(name, "UTF-8").replace("+", "%20"); } catch (Exception e) { enc = "file"; }
        return o("id", s(f, "id"), "url", base + "files/" + s(f, "id") + "/" + enc, "name", name, "type", s(f, "type"), "model", s(f, "model"));
    }

    /** File objects for stored ids; an id that names no file is skipped. */
    JsonArray files(JsonArray ids) {
        JsonArray a = new JsonArray();
        for (String id : ids(ids)) { JsonObject f = find("files", id); if (f != null) a.add(fileRef(f)); }
        return a;
    }

    // ---------------------------------------------------------------- comments, favours, reads, messages

    List<JsonObject> rel(String table, String model, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : tab(table)) if (s(x, "model").equals(model) && s(x, "model_id").equals(id)) out.add(x);
        return out;
    }

    boolean has(String table, String model, String id, String uid) {
        for (JsonObject x : rel(table, model, id)) if (s(x, "user").equals(uid) || s(x, "creator").equals(uid)) return true;
        return false;
    }

    /** Adds (once) or removes a favour/read record. */
    void mark(String table, String model, String id, String uid, boolean on) {
        boolean had = has(table, model, id, uid);
        if (on && !had) tab(table).add(o("model", model, "model_id", id, "user", uid, "create_time", System.currentTimeMillis()));
        if (!on) tab(table).removeIf(x -> s(x, "model").equals(model) && s(x, "model_id").equals(id) && s(x, "user").equals(uid));
    }

    List<String> users(String table, String model, String id) {
        List<String> out = new ArrayList<>();
        for (JsonObject x : rel(table, model, id)) if (!out.contains(s(x, "user"))) out.add(s(x, "user"));
        return out;
    }

    static final Map<String, String> MODEL_TEXT = new HashMap<>();
    static {
        String[] m = {"notice", "通知", "oa_diary", "日志", "oa_task", "任务", "oa_approval", "审批", "oa_plan", "计划",
                "oa_sales_planning", "销售计划", "oa_customer", "客户"};
        for (int i = 0; i < m.length; i += 2) MODEL_TEXT.put(m[i], m[i + 1]);
    }

    /** One message per recipient (not the sender). */
    void notify(Collection<String> to, String from, String model, String id, String title, String content) {
        for (String u : new LinkedHashSet<>(to)) {
            if (u.isEmpty() || u.equals(from) || user(u) == null) continue;
            insert("messages", o("user", u, "model", model, "model_id", id, "model_text", MODEL_TEXT.getOrDefault(model, model),
                    "title", title, "content", content, "is_read", "0", "creator", from));
        }
    }

    // ---------------------------------------------------------------- plan links

    /** Ids of the records of a module linked directly under a plan. */
    Set<String> linked(String planId, String model) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject l : tab("plan_links")) if (s(l, "parent_id").equals(planId) && s(l, "model").equals(model)) out.add(s(l, "model_id"));
        return out;
    }

    void link(String parentId, String topId, String model, String id) {
        for (JsonObject l : tab("plan_links"))
            if (s(l, "parent_id").equals(parentId) && s(l, "model").equals(model) && s(l, "model_id").equals(id)) return;
        insert("plan_links", o("parent_id", parentId, "top_plan_id", topId.isEmpty() ? parentId : topId, "model", model, "model_id", id));
    }

    void unlinkAll(String model, String id) {
        tab("plan_links").removeIf(l -> s(l, "model").equals(model) && s(l, "model_id").equals(id)
                || "oa_plan".equals(model) && s(l, "parent_id").equals(id));
    }

    // ---------------------------------------------------------------- JSON and text helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Copies stored fields into a view; "k_text" falls back to the stored "k" (the app echoes *_text back into its forms). */
    static JsonObject copy(JsonObject v, JsonObject x, String... keys) {
        for (String k : keys) v.addProperty(k, x.has(k) || !k.endsWith("_text") ? s(x, k) : s(x, k.substring(0, k.length() - 5)));
        return v;
    }

    /** Builds an object from key/value pairs; null becomes "", Collections of strings become arrays. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.addProperty(k, "");
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v ? "1" : "0");
        else if (v instanceof Collection) o.add(k, arr((Collection<?>) v));
        else o.addProperty(k, v.toString());
    }

    static JsonArray arr(Collection<?> c) {
        JsonArray a = new JsonArray();
        for (Object x : c) { if (x instanceof JsonElement) a.add((JsonElement) x); else a.add(String.valueOf(x)); }
        return a;
    }

    /** Ids inside a JSON array (strings, numbers, or objects carrying "id"/"user_id"). */
    static List<String> ids(JsonArray arr) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr) {
            String v = e.isJsonObject() ? (e.getAsJsonObject().has("id") ? s(e.getAsJsonObject(), "id") : s(e.getAsJsonObject(), "user_id"))
                    : e.isJsonNull() ? "" : e.getAsString();
            if (!v.isEmpty() && !out.contains(v)) out.add(v);
        }
        return out;
    }

    /** Ids from a form field: JSON array text, or a comma-separated list. */
    static List<String> idList(String text) {
        JsonElement e = json(text);
        if (e != null && e.isJsonArray()) return ids(e.getAsJsonArray());
        List<String> out = new ArrayList<>();
        for (String x : text.replaceAll("[\\[\\]\"]", "").split(",")) if (!x.trim().isEmpty() && !out.contains(x.trim())) out.add(x.trim());
        return out;
    }

    static JsonElement json(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try { return JsonParser.parseString(text); } catch (Exception e) { return null; }
    }

    static JsonArray jsonArray(String text) {
        JsonElement e = json(text);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String fmt(long ms, String pattern) { return ms <= 0 ? "" : new SimpleDateFormat(pattern).format(new Date(ms)); }

    static String fmt(long ms) { return fmt(ms, "yyyy-MM-dd HH:mm"); }

    static long ms(JsonObject o, String k) {
        try { return o.get(k).getAsLong(); } catch (Exception e) { return 0; }
    }

    /** Parses the date/time texts the app sends; -1 if none matches. */
    static long parseTime(String v) {
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            try {
                java.text.ParsePosition pp = new java.text.ParsePosition(0);
                Date d = f.parse(v.trim(), pp);
                if (d != null && pp.getIndex() == v.trim().length()) return d.getTime();
            } catch (Exception ignored) { }
        }
        return -1;
    }

    static String today() { return fmt(System.currentTimeMillis(), "yyyy-MM-dd"); }

    static String plain(String html) {
        return html.replaceAll("(?i)<br\\s*/?>|</p>|</div>", "\n").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
    }

    static boolean num(String v) {
        try { Double.parseDouble(v); return true; } catch (Exception e) { return false; }
    }

    static double d(String v) {
        try { return Double.parseDouble(v.trim()); } catch (Exception e) { return 0; }
    }

    static String n(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0); }
}
