/*
 * Stand-in for the com.qy.vnc app's REST backend, used by the tests and the start command.
 * Account and infrastructure endpoints: OAuth token grant (password, WeChat unionid, refresh_token),
 * the user profile and password, WeChat binding, QR-code login, departments, menus and common menus,
 * push settings, system codes, app version, servers, messages, invitations, workbench module order,
 * and file upload / download.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Blob;
import stubserver.StubServer.Req;
import stubserver.StubServer.Up;

import java.util.*;

import static stubserver.Store.*;
import static stubserver.StubServer.err;

final class Api {
    static final String[] USER_FIELDS = {"id", "uuid", "username", "realname", "realname_pinyin", "gender", "email", "qq", "phone", "tel",
            "number", "address", "job_title", "is_admin", "status", "bg_color", "unionid", "must_modify_password", "must_modify_info",
            "remote_uuid", "score", "registration_id"};

    final Store s;
    final Oa oa;

    Api(StubServer srv, Store s, Oa oa) {
        this.s = s;
        this.oa = oa;

        // ---------------------------------------------------------------- auth
        srv.on("POST", "oauth2/token", false, this::token);
        srv.on("GET", "v1/user", r -> profile(r.me));
        srv.on("PATCH", "v1/user/password", r -> {
            if (!r.raw("old_password").equals(s(r.me, "password"))) throw err(422, "原密码不正确");
            String pw = r.raw("password");
            if (pw.length() < 6) throw err(422, "新密码至少6位");
            if (!pw.equals(r.raw("repeat_password"))) throw err(422, "两次输入的密码不一致");
            r.me.addProperty("password", pw);
            r.me.addProperty("must_modify_password", "0");
            return null;
        });
        srv.on("POST", "v1/user/self-validation", r -> {
            boolean ok = !r.p("unionid").isEmpty() ? r.p("unionid").equals(s(r.me, "unionid"))
                    : !r.raw("password").isEmpty() && r.raw("password").equals(s(r.me, "password"));
            if (!ok) throw err(422, r.p("unionid").isEmpty() ? "密码不正确" : "微信与当前账号不匹配");
            return null;
        });
        srv.on("GET", "v1/users/([^/]+)", r -> {
            JsonObject u = s.need("users", r.g(1), "用户");
            JsonObject v = s.uref(r.g(1));
            for (String k : new String[]{"phone", "tel", "qq", "email", "address", "gender"}) v.addProperty(k, s(u, k));
            return v;
        });
        srv.on("GET", "v1/weixin/([^/]+)", false, r -> {
            JsonArray out = new JsonArray();
            if (!r.g(1).trim().isEmpty())
                for (JsonObject u : s.tab("users")) if (r.g(1).equals(s(u, "unionid"))) out.add(s.uref(s(u, "id")));
            return out;
        });
        srv.on("POST", "v1/weixin", r -> {
            String union = r.p("unionid");
            if (union.isEmpty()) throw err(422, "缺少 unionid");
            r.me.addProperty("unionid", union);
            return profile(r.me);
        });
        srv.on("DELETE", "v1/weixin", r -> {
            if (s(r.me, "unionid").isEmpty()) throw err(422, "当前账号未绑定微信");
            if (!r.p("unionid").isEmpty() && !r.p("unionid").equals(s(r.me, "unionid"))) throw err(422, "微信与当前账号不匹配");
            r.me.addProperty("unionid", "");
            return null;
        });
        srv.on("POST", "v1/qr-code/confirm", r -> {
            String uuid = r.p("uuid");
            if (uuid.isEmpty()) throw err(422, "二维码无效");
            for (JsonObject q : s.tab("qr_sessions")) if (s(q, "uuid").equals(uuid)) throw err(422, "二维码已使用，请刷新后重试");
            s.insert("qr_sessions", o("uuid", uuid, "action", r.p("action"), "user", r.uid, "confirmed", "1"));
            return null;
        });

        // ---------------------------------------------------------------- departments
        srv.on("GET", "v1/departments", r -> children("0", true));
        srv.on("GET", "v1/departments/([^/]*)", r -> {
            String id = r.g(1).isEmpty() ? r.p("department_id") : r.g(1);
            boolean root = id.isEmpty() || id.equals("0");
            JsonObject d = root ? null : s.need("departments", id, "部门");
            List<String> users = new ArrayList<>();
            for (JsonObject u : s.tab("users"))
                if (root ? s.dept(s(u, "department_id")) == null : s(u, "department_id").equals(id)) users.add(s(u, "id"));
            return o("id", root ? "0" : id, "name", root ? s(s.company(), "name") : s(d, "name"), "parent_id", root ? "" : s(d, "parent_id"),
                    "user_count", String.valueOf(root ? s.allUsers().size() : s.usersIn(s.subtree(id)).size()),
                    "childs", children(root ? "0" : id, true), "users", s.urefs(users));
        });

        // ---------------------------------------------------------------- menus and settings
        srv.on("GET", "v1/menus/([^/]+)/common-menus", r -> {
            JsonArray out = new JsonArray();
            for (String id : common(r.me))
                for (JsonObject m : menus(r.g(1), r.uid)) if (s(m, "id").equals(id)) out.add(m);
            if (r.g(1).equals("oa")) out.add(o("id", "more", "name", "更多", "is_common", "1", "permissions", new JsonArray(), "filtrations", new JsonArray()));
            return out;
        });
        srv.on("POST", "v1/menus/([^/]+)/common-modules", r -> {
            Set<String> known = new HashSet<>();
            for (JsonObject m : s.tab("menus")) known.add(s(m, "id"));
            JsonArray keep = new JsonArray();
            for (String id : r.ids("modules")) if (known.contains(id)) keep.add(id);
            r.me.add("common_menus", keep);
            return null;
        });
        srv.on("GET", "v1/menus/([^/]+)", r -> arr(menus(r.g(1), r.uid)));
        srv.on("GET", "v1/user/notice-settings", r -> settings(r.me));
        srv.on("POST", "v1/user/notice-settings", r -> {
            JsonArray mine = settings(r.me);
            for (JsonElement e : jsonArray(r.raw("notice_settings"))) {
                JsonObject in = e.getAsJsonObject();
                for (JsonElement me : mine) {
                    JsonObject m = me.getAsJsonObject();
                    if (!(s(m, "id").equals(s(in, "id")) && !s(m, "id").isEmpty() || s(m, "name").equals(s(in, "name")))) continue;
                    for (String k : new String[]{"is_app", "is_wechat"})
                        if (!"-1".equals(s(m, k)) && in.has(k)) m.addProperty(k, "1".equals(s(in, k)) ? "1" : "0");
                }
            }
            return null;
        });
        srv.on("GET", "v1/system-codes", r -> {
            if (r.raw("type").trim().isEmpty()) throw err(422, "缺少 type");
            return s.codes(r.raw("type"));
        });
        srv.on("GET", "v1/extend-field-set/([^/]+)", r -> a(s.seed.getAsJsonObject("extend_fields"), r.g(1)));
        srv.on("GET", "v1/oa-products", r -> arr(s.tab("products")));
        srv.on("GET", "v1/program/latest", r -> {
            JsonObject v = s.seed.has("app_version") ? s.seed.getAsJsonObject("app_version") : new JsonObject();
            if (v.size() == 0 || r.i("version", 0) >= (int) d(s(v, "version_code"))) return new JsonObject();
            JsonObject f = s.find("files", s(v, "file_id"));
            return o("version_code", s(v, "version_code"), "name", s(v, "name"), "description", s(v, "description"),
                    "forced_updating", s(v, "forced_updating"), "url", f != null ? s(s.fileRef(f), "url") : s.url(s(v, "url")));
        });

        // ---------------------------------------------------------------- workbench module order
        srv.on("GET", "v1/workbenches/module-info", r -> workModules(r.me));
        srv.on("POST", "v1/workbenches/modules", r -> {
            JsonArray mine = workModules(r.me), out = new JsonArray();
            for (JsonElement e : jsonArray(r.raw("modules"))) {
                String id = e.isJsonObject() ? s(e.getAsJsonObject(), "id") : e.getAsString();
                for (JsonElement me : mine)
                    if (s(me.getAsJsonObject(), "id").equals(id) && !out.contains(me)) {
                        if (e.isJsonObject() && e.getAsJsonObject().has("status"))
                            me.getAsJsonObject().addProperty("status", "1".equals(s(e.getAsJsonObject(), "status")) ? "1" : "0");
                        out.add(me);
                    }
            }
            if (out.size() == 0) throw err(422, "modules 不能为空");
            for (JsonElement me : mine) if (!out.contains(me)) out.add(me);
            r.me.add("workbench_modules", out);
            return null;
        });

        // ---------------------------------------------------------------- servers
        srv.on("GET", "v1/server-group", r -> groups("0"));
        srv.on("GET", "v1/server-groups/([^/]+)/servers", r -> {
            s.need("server_groups", r.g(1), "服务器分组");
            Set<String> ids = new HashSet<>(Collections.singleton(r.g(1)));
            for (boolean grew = true; grew; ) {
                grew = false;
                for (JsonObject g : s.tab("server_groups")) if (ids.contains(s(g, "parent_id")) && ids.add(s(g, "id"))) grew = true;
            }
            JsonArray out = new JsonArray();
            for (JsonObject sv : s.tab("servers")) if (ids.contains(s(sv, "group_id"))) out.add(server(sv));
            return out;
        });
        srv.on("GET", "v1/servers", r -> {
            String q = r.p("server_name").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject sv : s.tab("servers"))
                if (s(sv, "name").toLowerCase().contains(q) || s(sv, "serial_number").toLowerCase().contains(q)) out.add(server(sv));
            return out;
        });
        srv.on("POST", "v1/server-operate-logs", r -> {
            text(r, "type");
            JsonObject sv = null;
            for (JsonObject x : s.tab("servers")) if (s(x, "serial_number").equals(r.p("serial_number"))) sv = x;
            JsonObject log = s.insert("server_logs", o("creator", r.uid, "type", r.p("type"), "username", r.p("username"),
                    "serial_number", r.p("serial_number"), "system", r.p("system"), "diary", r.raw("diary"),
                    "longitude", r.p("longitude"), "latitude", r.p("latitude"), "poi_name", r.p("poi_name"), "gps_address", r.p("gps_address")));
            if (!r.raw("diary").trim().isEmpty()) log.addProperty("diary_id", s(oa.diaryFromServerLog(r, sv), "id"));
            return o("id", s(log, "id"), "diary_id", s(log, "diary_id"));
        });

        // ---------------------------------------------------------------- messages and invitations
        srv.on("GET", "v1/messages", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : s.tab("messages")) if (s(m, "user").equals(r.uid)) mine.add(message(m));
            Collections.reverse(mine);
            return Oa.page(mine, r);
        });
        srv.on("POST", "v1/messages/reading", r -> {
            String model = text(r, "model"), id = text(r, "model_id");
            for (JsonObject m : s.tab("messages"))
                if (s(m, "user").equals(r.uid) && s(m, "model").equals(model) && s(m, "model_id").equals(id)) m.addProperty("is_read", "1");
            s.mark("reads", model, id, r.uid, true);
            return null;
        });
        srv.on("GET", "v1/messages/number", r -> {
            JsonObject out = new JsonObject();
            for (String m : new String[]{"notice", "oa_diary", "oa_approval", "oa_task", "oa_sales_planning", "oa_plan"}) out.addProperty(m, 0);
            for (JsonObject m : s.tab("messages"))
                if (s(m, "user").equals(r.uid) && "0".equals(s(m, "is_read")) && out.has(s(m, "model")))
                    out.addProperty(s(m, "model"), out.get(s(m, "model")).getAsInt() + 1);
            return out;
        });
        srv.on("GET", "v1/user/to-do-works", r -> {
            JsonArray out = new JsonArray();
            for (String[] g : new String[][]{{"oa_task", "项任务待处理"}, {"oa_approval", "项审批待处理"}, {"oa_diary", "篇日志待点评"}}) {
                int n = oa.todo(g[0], r.uid).size();
                if (n > 0) out.add(o("message", "你有" + n + g[1], "model", g[0], "model_id", "", "action", "index",
                        "param", o("name", "scope", "value", "todo", "title", "")));
            }
            return out;
        });
        srv.on("GET", "v1/user-invitations", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject i : s.tab("invitations")) if (s(i, "user").equals(r.uid)) mine.add(invitation(i));
            Collections.reverse(mine);
            return Oa.page(mine, r);
        });
        srv.on("PATCH", "v1/user-invitations/([^/]+)/operates", r -> {
            JsonObject i = s.need("invitations", r.g(1), "邀请");
            if (!s(i, "user").equals(r.uid)) throw err(403, "这不是发给你的邀请");
            if (!"0".equals(s(i, "status"))) throw err(422, "该邀请已处理");
            String op = r.p("operate");
            if (!op.matches("accept|refuse")) throw err(422, "未知操作: " + op);
            i.addProperty("status", op.equals("accept") ? "1" : "2");
            i.addProperty("operate_time", System.currentTimeMillis());
            return null;
        });

        // ---------------------------------------------------------------- files
        srv.on("POST", "v1/files", r -> {
            JsonArray out = store(r, r.p("model"));
            if (out.size() == 0) throw err(422, "没有上传文件");
            return out;
        });
        srv.on("GET", "files/([^/]+)(/.*)?", false, r -> {
            JsonObject f = s.need("files", r.g(1), "文件");
            byte[] data = s.blobs.get(r.g(1));
            return new Blob(data == null ? new byte[0] : data, mime(s(f, "type")));
        });
    }

    // ====================================================================================

    static String text(Req r, String k) {
        if (r.p(k).isEmpty()) throw err(422, "缺少 " + k);
        return r.p(k);
    }

    private Object token(Req r) {
        JsonObject c = s.seed.has("client") ? s.seed.getAsJsonObject("client") : new JsonObject();
        if (!r.p("client_id").isEmpty() && c.size() > 0
                && !(r.p("client_id").equals(s(c, "client_id")) && r.p("client_secret").equals(s(c, "client_secret"))))
            throw err(401, "客户端认证失败 (client_id/client_secret)");
        String gt = r.p("grant_type");
        JsonObject u = null;
        if (gt.equals("refresh_token")) {
            String uid = s.refresh.remove(r.p("refresh_token"));
            if (uid == null) throw err(401, "refresh_token 无效或已使用，请重新登录");
            u = s.user(uid);
        } else if (gt.equals("password") || gt.equals("unionid")) {
            String name = r.p("username"), uuid = r.p("uuid"), union = r.p("unionid"), pw = r.raw("password"), cid = r.p("company_id");
            if (!cid.isEmpty() && !cid.equals(s(s.company(), "id"))) throw err(401, "公司不存在");
            if (!pw.isEmpty() || union.isEmpty()) {
                if (name.isEmpty() || pw.isEmpty()) throw err(400, "请输入用户名和密码");
                for (JsonObject x : s.tab("users")) if (name.equals(s(x, "username")) || name.equals(s(x, "phone"))) u = x;
                if (u == null || !pw.equals(s(u, "password"))) throw err(401, "用户名或密码错误");
            } else {
                for (JsonObject x : s.tab("users"))
                    if (union.equals(s(x, "unionid")) && (uuid.isEmpty() || uuid.equals(s(x, "uuid"))) && (name.isEmpty() || name.equals(s(x, "username")))) u = x;
                if (u == null) throw err(401, "该微信未绑定此账号");
            }
        } else throw err(400, "不支持的 grant_type: " + gt);
        if (u == null) throw err(401, "用户不存在");
        if (!"1".equals(s(u, "status")) && !s(u, "status").isEmpty()) throw err(401, "账号已停用");
        if (!r.p("registration_id").isEmpty()) u.addProperty("registration_id", r.p("registration_id"));
        return s.issue(s(u, "id"));
    }

    JsonObject profile(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String k : USER_FIELDS) v.addProperty(k, s(u, k).isEmpty() && k.matches("must_.*|score|is_admin") ? "0" : s(u, k));
        JsonObject d = s.dept(s(u, "department_id"));
        boolean top = d != null && (s(d, "parent_id").isEmpty() || s(d, "parent_id").equals("0"));
        put(v, "avatar", s.url(s(u, "avatar")));
        put(v, "company_id", s(s.company(), "id"));
        put(v, "company_name", s(s.company(), "name"));
        put(v, "department", o("id", s(d, "id"), "name", s(d, "name"), "is_top", top));
        put(v, "department_istop", top);
        put(v, "department_name", s(d, "name"));
        put(v, "create_time_text", fmt(ms(u, "create_time")).isEmpty() ? s(u, "create_time_text") : fmt(ms(u, "create_time")));
        JsonObject cfg = obj(u, "configs").size() > 0 ? obj(u, "configs") : obj(s.seed, "configs");
        put(v, "configs", o("p2p_ip", s(cfg, "p2p_ip"), "p2p_port", s(cfg, "p2p_port"), "p2p_transferport", s(cfg, "p2p_transferport")));
        put(v, "modules", obj(u, "modules"));
        return v;
    }

    JsonArray children(String parent, boolean deep) {
        JsonArray a = new JsonArray();
        for (JsonObject d : s.tab("departments"))
            if (s(d, "parent_id").equals(parent) || parent.equals("0") && s(d, "parent_id").isEmpty())
                a.add(o("id", s(d, "id"), "name", s(d, "name"), "parent_id", s(d, "parent_id"),
                        "user_count", String.valueOf(s.usersIn(s.subtree(s(d, "id"))).size()),
                        "childs", deep ? children(s(d, "id"), true) : new JsonArray()));
        return a;
    }

    List<String> common(JsonObject u) {
        if (u.has("common_menus")) return ids(u.getAsJsonArray("common_menus"));
        return ids(a(s.seed, "common_menus"));
    }

    /** The user's copy of the module menus: is_common set, filtration items counted. */
    List<JsonObject> menus(String module, String uid) {
        List<JsonObject> out = new ArrayList<>();
        if (!module.equals("oa")) return out;
        List<String> common = common(s.user(uid));
        for (JsonObject m : s.tab("menus")) {
            JsonObject c = oa.counted(m.deepCopy(), s(m, "id"), uid);
            put(c, "is_common", common.contains(s(m, "id")));
            if (!c.has("permissions")) c.add("permissions", new JsonArray());
            out.add(c);
        }
        return out;
    }

    JsonArray settings(JsonObject u) {
        if (!u.has("notice_settings")) u.add("notice_settings", a(s.seed, "notice_settings").deepCopy());
        return u.getAsJsonArray("notice_settings");
    }

    JsonArray workModules(JsonObject u) {
        if (!u.has("workbench_modules")) u.add("workbench_modules", a(s.seed, "workbench_modules").deepCopy());
        return u.getAsJsonArray("workbench_modules");
    }

    JsonArray groups(String parent) {
        JsonArray a = new JsonArray();
        for (JsonObject g : s.tab("server_groups"))
            if (s(g, "parent_id").equals(parent) || parent.equals("0") && s(g, "parent_id").isEmpty())
                a.add(o("id", s(g, "id"), "name", s(g, "name"), "parent_id", s(g, "parent_id"), "childs", groups(s(g, "id"))));
        return a;
    }

    JsonObject server(JsonObject sv) {
        return o("id", s(sv, "id"), "name", s(sv, "name"), "serial_number", s(sv, "serial_number"), "online_status", s(sv, "online_status"),
                "system_version", s(sv, "system_version"), "group_id", s(sv, "group_id"), "permissions", a(sv, "permissions"));
    }

    JsonObject message(JsonObject m) {
        return o("id", s(m, "id"), "model", s(m, "model"), "model_id", s(m, "model_id"), "model_text", s(m, "model_text"),
                "title", s(m, "title"), "content", s(m, "content"), "send_time", fmt(ms(m, "create_time")),
                "send_time_text", fmt(ms(m, "create_time")), "is_read", s(m, "is_read"), "creator", s.uref(s(m, "creator")));
    }

    JsonObject invitation(JsonObject i) {
        String st = s(i, "status");
        JsonArray buttons = new JsonArray();
        if (st.equals("0")) { buttons.add(o("id", "accept", "name", "接受")); buttons.add(o("id", "refuse", "name", "拒绝")); }
        return o("id", s(i, "id"), "name", s(i, "name"), "content", s(i, "content"), "status", st,
                "status_text", st.equals("1") ? "已接受" : st.equals("2") ? "已拒绝" : "待处理",
                "create_time_text", fmt(ms(i, "create_time")), "creator", s.uref(s(i, "creator")), "buttons", buttons);
    }

    /** Saves every uploaded file part, in order, and returns their ImageInfo objects. */
    JsonArray store(Req r, String model) {
        JsonArray out = new JsonArray();
        for (Up u : r.files) {
            String name = u.filename.replaceAll(".*[/\\\\]", "");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
            if (ext.isEmpty() && u.type.startsWith("image/")) ext = u.type.substring(6).replace("jpeg", "jpg");
            JsonObject f = s.insert("files", o("name", name.isEmpty() ? "file" + (ext.isEmpty() ? "" : "." + ext) : name, "type", ext,
                    "model", model, "size", u.data.length, "creator", r.uid));
            s.blobs.put(s(f, "id"), u.data);
            out.add(s.fileRef(f));
        }
        return out;
    }

    static String mime(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain; charset=utf-8";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }
}
