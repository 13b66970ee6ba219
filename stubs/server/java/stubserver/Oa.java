/*
 * Stand-in for the com.qy.vnc app's REST backend, used by the tests and the start command.
 * The OA modules: notices, diaries (reports), tasks with progress reports, approvals, plans with
 * linked items, customers, sales plannings, field sign-in, attendance punches (考勤打卡) and their lists, comments/favours/reads, and the workbench
 * views built from them. Lists are filtered per viewer: visibility, "scope" roles (created, leader,
 * todo, cc, ...), plan links (plan_id + data_type), keywords, and any other parameter that names a
 * field of the rendered record (type, status, is_read, level_id, ...); "all" or "" means no filter.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.util.*;

import static stubserver.Store.*;
import static stubserver.StubServer.err;

final class Oa {
    interface Fn<T> { T run(JsonObject rec, String uid); }

    static final class Mod {
        final String id, table, path; Fn<JsonObject> render; Fn<Set<String>> roles; Fn<Boolean> visible;
        Mod(String id, String table, String path) { this.id = id; this.table = table; this.path = path; }
    }

    static final Set<String> RESERVED = new HashSet<>(Arrays.asList("", "page", "per_page", "per-page", "access_token",
            "keywords", "data_type", "plan_id", "expand", "scope", "condition", "oa_type", "module_id", "uid"));
    static final String[] CHILD_MODELS = {"notice", "oa_task", "oa_diary", "oa_approval", "oa_plan"};
    static final Map<String, String> PATH_MODEL = new HashMap<>();
    static {
        PATH_MODEL.put("notices", "notice"); PATH_MODEL.put("oa-diaries", "oa_diary");
        PATH_MODEL.put("oa-tasks", "oa_task"); PATH_MODEL.put("oa-approvals", "oa_approval");
    }

    final Store s;
    final Map<String, Mod> mods = new LinkedHashMap<>();

    Oa(StubServer srv, Store s) {
        this.s = s;
        mod("notice", "notices", "notices", this::notice, this::noticeRoles,
                (x, u) -> own(x, u) || noticeAudience(x).contains(u));
        mod("oa_diary", "diaries", "oa-diaries", this::diary, this::diaryRoles,
                (x, u) -> !"1".equals(s(x, "is_secret")) || involved(diaryRoles(x, u)));
        mod("oa_task", "tasks", "oa-tasks", this::task, this::taskRoles,
                (x, u) -> !"1".equals(s(x, "is_secret")) || involved(taskRoles(x, u)));
        mod("oa_approval", "approvals", "oa-approvals", this::approval, this::approvalRoles,
                (x, u) -> involved(approvalRoles(x, u)) || admin(u));
        mod("oa_plan", "plans", "oa-plans", (x, u) -> plan(x, u, 0), this::planRoles,
                (x, u) -> !"1".equals(s(x, "is_secret")) || involved(planRoles(x, u)));
        mod("oa_customer", "customers", "oa-customers", this::customer, this::customerRoles, (x, u) -> true);
        mod("oa_sales_planning", "sales", "oa-sales-plannings", this::sale,
                (x, u) -> roles(x, u, "leader", s(x, "leader_id")), (x, u) -> true);

        // ---- routes that must come before the generic "{path}/{id}" ones
        srv.on("GET", "v1/oa-diaries/appraisers", r -> {
            List<String> chain = s.leaderChain(r.uid);
            return s.urefs(chain.subList(0, Math.min(1, chain.size())));
        });
        srv.on("GET", "v1/oa-approvals/approvers", r -> s.urefs(s.leaderChain(r.uid)));
        srv.on("POST", "v1/oa-plans/childs", this::addChilds);
        srv.on("DELETE", "v1/oa-plans/childs", this::deleteChild);
        srv.on("GET", "v1/oa-signs/number", r -> {
            String u = r.p("user_id").isEmpty() ? r.uid : r.p("user_id");
            String day = r.p("signdate").isEmpty() ? today() : r.p("signdate");
            return o("number", String.valueOf(signsOn(u, day).size()));
        });
        srv.on("GET", "v1/oa-signs", this::signList);
        srv.on("POST", "v1/oa-signs", this::sign);
        srv.on("GET", "v1/oa-attendances/detail", this::attendanceDetail);
        srv.on("GET", "v1/oa-attendances/status", r -> state(slot(r), r.p("longitude"), r.p("latitude")));
        srv.on("GET", "v1/oa-attendances", this::attendanceList);
        srv.on("POST", "v1/oa-attendances", r -> punch(r, false));
        srv.on("PATCH", "v1/oa-attendances", r -> punch(r, true));

        // ---- generic list / detail / delete for every module
        for (Mod m : mods.values()) {
            srv.on("GET", "v1/" + m.path, r -> page(query(m.id, r.uid, r.p), r));
            srv.on("GET", "v1/" + m.path + "/([^/]+)", r -> view(m, seen(m, r.g(1), r.uid), r.uid));
            srv.on("DELETE", "v1/" + m.path + "/([^/]+)", r -> { delete(m, r.g(1), r.uid); return null; });
        }
        srv.on("POST", "v1/notices", r -> saveNotice(null, r));
        srv.on("PATCH", "v1/notices/([^/]+)", r -> saveNotice(editable("notice", r), r));
        srv.on("POST", "v1/oa-diaries", r -> saveDiary(null, r));
        srv.on("PATCH", "v1/oa-diaries/([^/]+)", r -> saveDiary(editable("oa_diary", r), r));
        srv.on("POST", "v1/oa-tasks", r -> saveTask(null, r));
        srv.on("PATCH", "v1/oa-tasks/([^/]+)/operates", this::operateTask);
        srv.on("PATCH", "v1/oa-tasks/([^/]+)", r -> saveTask(editable("oa_task", r), r));
        srv.on("POST", "v1/oa-approvals", this::saveApproval);
        srv.on("PATCH", "v1/oa-approvals/([^/]+)/operates", this::operateApproval);
        srv.on("POST", "v1/oa-plans", r -> savePlan(null, r));
        srv.on("PATCH", "v1/oa-plans/([^/]+)", r -> savePlan(editable("oa_plan", r), r));
        srv.on("POST", "v1/oa-customers", r -> saveCustomer(null, r));
        srv.on("PATCH", "v1/oa-customers/([^/]+)", r -> saveCustomer(editable("oa_customer", r), r));
        srv.on("POST", "v1/oa-sales-plannings", r -> saveSale(null, r));
        srv.on("PATCH", "v1/oa-sales-plannings/([^/]+)", r -> { saveSale(editable("oa_sales_planning", r), r); return null; });

        // ---- comments, favours, reads
        srv.on("GET", "v1/(notices|oa-diaries|oa-tasks|oa-approvals)/([^/]+)/comments", r -> {
            String m = PATH_MODEL.get(r.g(1));
            seen(mods.get(m), r.g(2), r.uid);
            JsonArray a = new JsonArray();
            for (JsonObject c : topComments(m, r.g(2))) if (s(c, "score").isEmpty()) a.add(cref(c, r.uid));
            return a;
        });
        srv.on("POST", "v1/(notices|oa-diaries|oa-tasks|oa-approvals)/([^/]+)/comments", r -> comment(PATH_MODEL.get(r.g(1)), r.g(2), r));
        srv.on("PATCH", "v1/oa-diaries/([^/]+)/comments/([^/]+)", r -> {
            JsonObject c = s.need("comments", r.g(2), "评论");
            if (!s(c, "model_id").equals(r.g(1)) || !s(c, "creator").equals(r.uid)) throw err(403, "只能修改自己的点评");
            if (r.has("content")) c.addProperty("content", r.raw("content"));
            if (r.has("score")) c.addProperty("score", score(r.p("score")));
            return cref(c, r.uid);
        });
        srv.on("POST", "v1/oa-task-progress-report/([^/]+)/comments", r -> {
            JsonObject rep = s.need("reports", r.g(1), "任务汇报");
            JsonObject t = seen(mods.get("oa_task"), s(rep, "task_id"), r.uid);
            JsonObject c = s.insert("comments", o("model", "oa_task_report", "model_id", s(rep, "id"), "creator", r.uid,
                    "content", text(r, "content", "请输入评论内容"), "score", "", "parent_id", "", "reply_to", ""));
            s.notify(Arrays.asList(s(rep, "creator"), s(t, "creator")), r.uid, "oa_task", s(t, "id"),
                    s.realname(r.uid) + "评论了任务汇报", s(c, "content"));
            return cref(c, r.uid);
        });
        srv.on("POST", "v1/oa-comments/([^/]+)/replies", r -> {
            JsonObject p = s.need("comments", r.g(1), "评论");
            String root = s(p, "parent_id").isEmpty() ? s(p, "id") : s(p, "parent_id");
            JsonObject c = s.insert("comments", o("model", s(p, "model"), "model_id", s(p, "model_id"), "creator", r.uid,
                    "content", text(r, "content", "请输入回复内容"), "score", "", "parent_id", root, "reply_to", s(p, "creator")));
            s.notify(Collections.singleton(s(p, "creator")), r.uid, "oa_task", taskOfComment(p), s.realname(r.uid) + "回复了你", s(c, "content"));
            return cref(c, r.uid);
        });
        srv.on("DELETE", "v1/oa-comments/([^/]+)", r -> {
            JsonObject c = s.need("comments", r.g(1), "评论");
            if (!s(c, "creator").equals(r.uid) && !admin(r.uid)) throw err(403, "只能删除自己的评论");
            s.tab("comments").removeIf(x -> x == c || s(x, "parent_id").equals(s(c, "id")));
            return null;
        });
        srv.on("GET", "v1/(notices|oa-diaries|oa-tasks)/([^/]+)/favours", r -> {
            String m = PATH_MODEL.get(r.g(1));
            seen(mods.get(m), r.g(2), r.uid);
            return s.urefs(s.users("favours", m, r.g(2)));
        });
        srv.on("POST", "v1/(notices|oa-diaries|oa-tasks)/([^/]+)/favours", r -> {
            String m = PATH_MODEL.get(r.g(1));
            JsonObject x = seen(mods.get(m), r.g(2), r.uid);
            boolean had = s.has("favours", m, r.g(2), r.uid);
            s.mark("favours", m, r.g(2), r.uid, true);
            if (!had) s.notify(Collections.singleton(s(x, "creator")), r.uid, m, r.g(2), s.realname(r.uid) + "赞了你的" + MODEL_TEXT.get(m), "");
            return o("favour_count", String.valueOf(s.rel("favours", m, r.g(2)).size()), "is_favour", "1");
        });
        srv.on("DELETE", "v1/(notices|oa-diaries|oa-tasks)/([^/]+)/favours", r -> {
            String m = PATH_MODEL.get(r.g(1));
            seen(mods.get(m), r.g(2), r.uid);
            s.mark("favours", m, r.g(2), r.uid, false);
            return null;
        });
        srv.on("GET", "v1/notices/([^/]+)/hits", r -> {
            seen(mods.get("notice"), r.g(1), r.uid);
            return s.urefs(s.users("reads", "notice", r.g(1)));
        });

        // ---- workbench
        srv.on("GET", "v1/menus/workbench", r -> {
            JsonArray out = new JsonArray();
            // in the order the user saved (POST workbenches/modules), without the hidden ones (status 0)
            JsonArray order = r.me.has("workbench_modules") ? a(r.me, "workbench_modules") : a(s.seed, "workbench_modules");
            for (JsonElement e : order)
                for (JsonObject tab : s.tab("workbench_tabs"))
                    if (s(tab, "id").equals(s(e.getAsJsonObject(), "id")) && !"0".equals(s(e.getAsJsonObject(), "status")))
                        out.add(counted(tab.deepCopy(), s(tab, "id"), r.uid));
            return out;
        });
        srv.on("GET", "v1/workbenches/oa-list", r -> {
            if (!mods.containsKey(r.p("oa_type"))) throw err(422, "未知的 oa_type: " + r.p("oa_type"));
            Map<String, String> f = new HashMap<>();
            f.put("scope", r.p("condition"));
            return page(query(r.p("oa_type"), r.uid, f), r);
        });
        srv.on("GET", "v1/workbenches/info", this::workbenchInfo);
        srv.on("GET", "v1/workbenches", r -> {
            JsonArray out = new JsonArray();
            // only the modules whose rows and "更多" the message centre can open (WorkStationAdapter)
            for (String[] g : new String[][]{{"oa_task", "待办任务"}, {"oa_approval", "待我审批"}, {"notice", "未读通知"}}) {
                JsonArray data = new JsonArray();
                for (JsonObject v : todo(g[0], r.uid))
                    if (data.size() < 5) data.add(o("id", s(v, "id"), "model_id", g[0], "name", s(v, "name"), "title", s(v, "name"),
                            "content", s(v, "plain_content"), "status_text", s(v, "status_text"), "create_time_text", s(v, "create_time_text"), "is_read", s(v, "is_read")));
                if (data.size() > 0) out.add(o("id", g[0], "model_id", g[0], "name", g[1], "title", g[1], "data", data));
            }
            return out;
        });
    }

    private void mod(String id, String table, String path, Fn<JsonObject> render, Fn<Set<String>> roles, Fn<Boolean> visible) {
        Mod m = new Mod(id, table, path);
        m.render = render; m.roles = roles; m.visible = visible;
        mods.put(id, m);
    }

    // ================================================================ generic machinery

    boolean admin(String uid) { return "1".equals(s(s.user(uid), "is_admin")); }

    static boolean own(JsonObject x, String uid) { return s(x, "creator").equals(uid); }

    static boolean involved(Set<String> roles) {
        for (String r : roles) if (!r.equals("read") && !r.equals("unread")) return true;
        return false;
    }

    /** created + the given role pairs (name, user id or id list) + read/unread. */
    Set<String> roles(JsonObject x, String uid, Object... pairs) {
        Set<String> out = new HashSet<>();
        if (own(x, uid)) out.add("created");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof String ? v.equals(uid) : v instanceof JsonArray && ids((JsonArray) v).contains(uid)) out.add((String) pairs[i]);
        }
        return out;
    }

    private Set<String> withRead(Set<String> roles, String model, JsonObject x, String uid) {
        boolean read = own(x, uid) || s.has("reads", model, s(x, "id"), uid);
        roles.add(read ? "read" : "unread");
        return roles;
    }

    List<JsonObject> query(String m, String uid, Map<String, String> f) {
        Mod md = mods.get(m);
        String plan = f.getOrDefault("plan_id", "").trim(), scope = f.getOrDefault("scope", "").trim();
        String kw = f.getOrDefault("keywords", "").trim().toLowerCase();
        Set<String> linked = plan.isEmpty() ? null : s.linked(plan, m);
        boolean mine = "my_child_datas".equals(f.get("data_type"));
        List<JsonObject> recs = new ArrayList<>(s.tab(md.table)), out = new ArrayList<>();
        Collections.reverse(recs);
        for (JsonObject x : recs) {
            if (!md.visible.run(x, uid) || linked != null && !linked.contains(s(x, "id"))) continue;
            Set<String> roles = md.roles.run(x, uid);
            if (mine && !involved(roles)) continue;
            if (!scope.isEmpty() && !"all".equals(scope) && !roles.contains(scope) && !(scope.equals("mine") && roles.contains("created"))) continue;
            JsonObject v = view(md, x, uid);
            if (matches(v, f) && (kw.isEmpty() || hit(v, kw))) out.add(v);
        }
        return out;
    }

    List<JsonObject> todo(String m, String uid) {
        Map<String, String> f = new HashMap<>();
        f.put("scope", "todo");
        return query(m, uid, f);
    }

    private static boolean matches(JsonObject v, Map<String, String> f) {
        for (Map.Entry<String, String> e : f.entrySet()) {
            String k = e.getKey(), val = e.getValue() == null ? "" : e.getValue().trim();
            if (RESERVED.contains(k) || val.isEmpty() || val.equals("all")) continue;
            JsonElement have = v.get(k);
            if (have != null && have.isJsonPrimitive() && !have.getAsString().equals(val)) return false;
        }
        return true;
    }

    private static boolean hit(JsonObject v, String kw) {
        for (String k : new String[]{"title", "name", "title_text", "plain_content", "sn", "tel", "remark", "serial_number"})
            if (s(v, k).toLowerCase().contains(kw)) return true;
        return s(v.getAsJsonObject("creator"), "realname").toLowerCase().contains(kw);
    }

    static JsonArray page(List<JsonObject> l, Req r) {
        int pp = r.i("per_page", r.i("per-page", 20)), pg = Math.max(1, r.i("page", 1));
        if (pp <= 0) pp = 20;
        // the page count goes out as the Yii header the app reads (NewWebCallback's pageCount)
        r.ex.getResponseHeaders().set("X-Pagination-Page-Count", String.valueOf((l.size() + pp - 1) / pp));
        JsonArray a = new JsonArray();
        for (int i = (pg - 1) * pp; i < Math.min(l.size(), (long) pg * pp); i++) a.add(l.get(i));
        return a;
    }

    /** The rendered record plus the summary fields the workbench and plan-child views read. */
    JsonObject view(Mod m, JsonObject x, String uid) { return summary(m.render.run(x, uid), m.id); }

    static JsonObject summary(JsonObject v, String model) {
        if (!v.has("name")) v.addProperty("name", v.has("title") ? s(v, "title") : s(v, "title_text"));
        for (String k : new String[]{"status", "status_text", "status_color", "content", "plain_content", "create_time_text", "is_read",
                "type_text", "progress", "top_plan_id"}) if (!v.has(k)) v.addProperty(k, "");
        for (String k : new String[]{"creator", "leader", "supervisor"}) if (!v.has(k)) v.add(k, new JsonObject());
        if (!v.has("info")) v.add("info", new JsonArray());
        v.addProperty("avatar", s(v.getAsJsonObject("creator"), "avatar"));
        v.addProperty("model_id", model);
        return v;
    }

    JsonObject seen(Mod m, String id, String uid) {
        JsonObject x = s.need(m.table, id, MODEL_TEXT.get(m.id));
        if (!m.visible.run(x, uid)) throw err(403, "没有权限查看该" + MODEL_TEXT.get(m.id));
        return x;
    }

    JsonObject editable(String m, Req r) {
        Mod md = mods.get(m);
        JsonObject x = seen(md, r.g(1), r.uid);
        boolean ok = own(x, r.uid) || admin(r.uid) || m.equals("oa_sales_planning") && s(x, "leader_id").equals(r.uid)
                || m.equals("oa_customer") && s(x, "manager").equals(r.uid) || m.equals("oa_plan") && s(x, "leader_id").equals(r.uid);
        if (!ok) throw err(403, "没有权限修改该" + MODEL_TEXT.get(m));
        return x;
    }

    private void delete(Mod m, String id, String uid) {
        JsonObject x = seen(m, id, uid);
        if (!own(x, uid) && !admin(uid)) throw err(403, "没有权限删除该" + MODEL_TEXT.get(m.id));
        s.tab(m.table).remove(x);
        s.unlinkAll(m.id, id);
        for (String t : new String[]{"messages", "comments", "favours", "reads"})
            s.tab(t).removeIf(c -> s(c, "model").equals(m.id) && s(c, "model_id").equals(id));
        if (m.id.equals("oa_task")) s.tab("reports").removeIf(rp -> s(rp, "task_id").equals(id));
    }

    /** A non-empty trimmed parameter or 422 with the message. */
    static String text(Req r, String k, String msg) {
        String v = r.raw(k);
        if (v.trim().isEmpty()) throw err(422, msg);
        return v;
    }

    /** A date/time parameter: "" when absent, 422 when it cannot be read. */
    static String time(Req r, String k, String label) {
        String v = r.p(k);
        if (!v.isEmpty() && parseTime(v) < 0) throw err(422, label + "格式不正确: " + v);
        return v;
    }

    static void order(String a, String b, String msg) {
        if (!a.isEmpty() && !b.isEmpty() && parseTime(b) < parseTime(a)) throw err(422, msg);
    }

    /** Ids of existing users. */
    List<String> people(Req r, String k) { return ids(existing(r, k, "users")); }

    JsonArray fileIds(Req r, String k) { return existing(r, k, "files"); }

    /** [{id, name}] of stored records. */
    JsonArray refs(String table, JsonArray ids, String nameKey) {
        JsonArray a = new JsonArray();
        for (String id : ids(ids)) { JsonObject x = s.find(table, id); if (x != null) a.add(o("id", id, "name", s(x, nameKey))); }
        return a;
    }

    JsonArray existing(Req r, String k, String table) {
        JsonArray a = new JsonArray();
        for (String id : r.ids(k)) if (s.find(table, id) != null) a.add(id);
        return a;
    }

    static JsonArray perms(boolean can, String... p) { return can ? arr(Arrays.asList(p)) : new JsonArray(); }

    static String score(String v) {
        if (!v.isEmpty() && !num(v)) throw err(422, "分数必须是数字");
        return v;
    }

    // ================================================================ comments

    List<JsonObject> topComments(String model, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rel("comments", model, id)) if (s(c, "parent_id").isEmpty()) out.add(c);
        Collections.reverse(out);
        return out;
    }

    JsonObject cref(JsonObject c, String uid) {
        boolean mine = s(c, "creator").equals(uid);
        return o("id", s(c, "id"), "content", s(c, "content"), "score", s(c, "score"), "create_time_text", fmt(ms(c, "create_time")),
                "creator", s.uref(s(c, "creator")), "parent_id", s(c, "parent_id"),
                "reply_comment_description", s(c, "reply_to").isEmpty() ? "" : "回复 " + s.realname(s(c, "reply_to")),
                "permissions", mine ? arr(Arrays.asList("reply", "delete")) : arr(Collections.singleton("reply")));
    }

    /** Comments of a thread (task report): each top-level comment followed by its replies. */
    JsonArray thread(String model, String id, String uid) {
        JsonArray a = new JsonArray();
        List<JsonObject> all = s.rel("comments", model, id);
        for (JsonObject c : all) {
            if (!s(c, "parent_id").isEmpty()) continue;
            a.add(cref(c, uid));
            for (JsonObject rp : all) if (s(rp, "parent_id").equals(s(c, "id"))) a.add(cref(rp, uid));
        }
        return a;
    }

    private Object comment(String m, String id, Req r) {
        JsonObject x = seen(mods.get(m), id, r.uid);
        String sc = score(r.p("score"));
        if (!sc.isEmpty()) {
            if (!m.equals("oa_diary") || !ids(a(x, "critic_ids")).contains(r.uid)) throw err(403, "你不是该日志的点评人");
            for (JsonObject c : s.rel("comments", m, id))
                if (s(c, "creator").equals(r.uid) && !s(c, "score").isEmpty()) {
                    c.addProperty("score", sc);
                    c.addProperty("content", r.raw("content"));
                    return cref(c, r.uid);
                }
        } else text(r, "content", "请输入评论内容");
        JsonObject c = s.insert("comments", o("model", m, "model_id", id, "creator", r.uid, "content", r.raw("content"),
                "score", sc, "parent_id", "", "reply_to", ""));
        s.notify(Collections.singleton(s(x, "creator")), r.uid, m, id,
                s.realname(r.uid) + (sc.isEmpty() ? "评论了你的" : "点评了你的") + MODEL_TEXT.get(m), s(c, "content"));
        return cref(c, r.uid);
    }

    private String taskOfComment(JsonObject c) {
        if (s(c, "model").equals("oa_task")) return s(c, "model_id");
        return s(s.find("reports", s(c, "model_id")), "task_id");
    }

    private JsonObject social(JsonObject v, String model, JsonObject x, String uid) {
        String id = s(x, "id");
        int comments = 0;
        for (JsonObject c : s.rel("comments", model, id)) if (s(c, "score").isEmpty()) comments++;
        v.addProperty("comment_count", String.valueOf(comments));
        v.addProperty("favour_count", String.valueOf(s.rel("favours", model, id).size()));
        put(v, "is_read", own(x, uid) || s.has("reads", model, id, uid));
        put(v, "is_favour", s.has("favours", model, id, uid));
        boolean commented = false;
        for (JsonObject c : s.rel("comments", model, id)) commented |= s(c, "creator").equals(uid);
        put(v, "is_comment", commented);
        v.addProperty("create_time_text", fmt(ms(x, "create_time")));
        v.add("creator", s.uref(s(x, "creator")));
        return v;
    }

    // ================================================================ notices

    Set<String> noticeAudience(JsonObject x) {
        List<String> users = ids(a(x, "user_ids")), depts = ids(a(x, "department_ids"));
        if (users.isEmpty() && depts.isEmpty()) return new HashSet<>(s.allUsers());
        Set<String> out = new HashSet<>(users);
        for (String d : depts) out.addAll(s.usersIn(s.subtree(d)));
        return out;
    }

    Set<String> noticeRoles(JsonObject x, String uid) {
        Set<String> r = roles(x, uid);
        if (!own(x, uid) && noticeAudience(x).contains(uid)) r.add("recipient");
        withRead(r, "notice", x, uid);
        if (r.contains("unread")) r.add("todo");
        return r;
    }

    JsonObject notice(JsonObject x, String uid) {
        JsonArray depts = new JsonArray();
        for (String d : ids(a(x, "department_ids"))) {
            JsonObject dep = s.dept(d);
            if (dep != null) depts.add(o("id", d, "name", s(dep, "name"), "parent_id", s(dep, "parent_id"), "user_count", String.valueOf(s.usersIn(s.subtree(d)).size())));
        }
        JsonObject v = o("plain_content", plain(s(x, "content")), "type_text", s.codeName("notice_type", s(x, "type")), "status", "1",
                "hit_count", String.valueOf(s.rel("reads", "notice", s(x, "id")).size()),
                "images", s.files(a(x, "images")), "attachments", s.files(a(x, "attachments")),
                "permissions", perms(own(x, uid) || admin(uid), "update", "delete"),
                "departments", depts, "users", s.urefs(ids(a(x, "user_ids"))));
        copy(v, x, "id", "title", "content", "type", "show_begin", "show_begin_text", "show_end", "show_end_text");
        return social(v, "notice", x, uid);
    }

    private Object saveNotice(JsonObject x, Req r) {
        boolean isNew = x == null;
        String title = text(r, "title", "请输入通知标题");
        String type = r.p("type").isEmpty() ? s(s.codes("notice_type").get(0).getAsJsonObject(), "id") : r.p("type");
        if (s.code("notice_type", type).size() == 0) throw err(422, "通知类型不正确: " + type);
        String b = time(r, "show_begin", "开始时间"), e = time(r, "show_end", "结束时间");
        order(b, e, "结束时间不能早于开始时间");
        if (isNew) x = o("creator", r.uid, "created_for_link", "-1".equals(r.p("status")));
        put(x, "title", title); put(x, "content", r.raw("content")); put(x, "type", type);
        put(x, "show_begin", b); put(x, "show_end", e);
        put(x, "images", fileIds(r, "images")); put(x, "attachments", fileIds(r, "attachments"));
        boolean scoped = "0".equals(type);
        put(x, "user_ids", scoped ? arr(people(r, "user_ids")) : new JsonArray());
        put(x, "department_ids", scoped ? existing(r, "department_ids", "departments") : new JsonArray());
        if (isNew) {
            s.insert("notices", x);
            s.notify(noticeAudience(x), r.uid, "notice", s(x, "id"), "新通知：" + title, plain(s(x, "content")));
        }
        return view(mods.get("notice"), x, r.uid);
    }

    // ================================================================ diaries

    Set<String> diaryRoles(JsonObject x, String uid) {
        Set<String> r = roles(x, uid, "critic", a(x, "critic_ids"), "cc", a(x, "cc_ids"));
        withRead(r, "oa_diary", x, uid);
        if (r.contains("critic") && !own(x, uid) && myReview(x, uid) == null) { r.add("review"); r.add("todo"); }
        return r;
    }

    JsonObject myReview(JsonObject x, String uid) {
        for (JsonObject c : s.rel("comments", "oa_diary", s(x, "id"))) if (s(c, "creator").equals(uid) && !s(c, "score").isEmpty()) return c;
        return null;
    }

    JsonObject diary(JsonObject x, String uid) {
        String typeText = s.codeName("oa_diary_type", s(x, "type"));
        JsonArray reviews = new JsonArray();
        JsonObject mine = myReview(x, uid);
        if (mine != null) reviews.add(cref(mine, uid));
        for (JsonObject c : s.rel("comments", "oa_diary", s(x, "id")))
            if (!s(c, "score").isEmpty() && c != mine) reviews.add(cref(c, uid));
        boolean critic = ids(a(x, "critic_ids")).contains(uid) && !own(x, uid);
        if (typeText.isEmpty()) typeText = "日志";
        JsonObject v = o("type_text", typeText, "name", s.realname(s(x, "creator")) + "的" + typeText + " " + s(x, "diary_date"),
                "plain_content", plain(s(x, "content")), "status", "1", "critic_users", s.urefs(ids(a(x, "critic_ids"))),
                "cc_users", s.urefs(ids(a(x, "cc_ids"))), "customers", refs("customers", a(x, "customers"), "name"),
                "tasks", refs("tasks", a(x, "tasks"), "name"), "servers", a(x, "servers"),
                "images", s.files(a(x, "images")), "attachments", s.files(a(x, "attachments")),
                "can_review", critic, "reviews", reviews, "permissions", perms(own(x, uid), "update", "delete"));
        copy(v, x, "id", "type", "diary_date", "content", "remark", "is_secret", "longitude", "latitude", "poi_name", "gps_address");
        return social(v, "oa_diary", x, uid);
    }

    Object saveDiary(JsonObject x, Req r) {
        boolean isNew = x == null;
        String type = r.p("type").isEmpty() ? "1" : r.p("type");
        if (s.code("oa_diary_type", type).size() == 0) throw err(422, "日志类型不正确: " + type);
        String content = text(r, "content", "请填写日志内容");
        String date = r.p("date");
        long now = System.currentTimeMillis();
        if (date.isEmpty()) date = type.equals("2") ? fmt(now, "yyyy-") + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
                : type.equals("3") ? fmt(now, "yyyy-MM") : fmt(isNew ? now : ms(x, "create_time"), "yyyy-MM-dd");
        if (isNew) x = o("creator", r.uid, "created_for_link", "-1".equals(r.p("status")));
        put(x, "type", type); put(x, "diary_date", date); put(x, "content", content);
        put(x, "is_secret", "1".equals(r.p("is_secret")) ? "1" : "0");
        for (String k : new String[]{"remark", "poi_name", "longitude", "latitude", "gps_address"}) put(x, k, r.raw(k));
        put(x, "critic_ids", arr(people(r, "critic_ids"))); put(x, "cc_ids", arr(people(r, "cc_ids")));
        put(x, "customers", existing(r, "customers", "customers")); put(x, "tasks", existing(r, "tasks", "tasks"));
        put(x, "images", fileIds(r, "images")); put(x, "attachments", fileIds(r, "attachments"));
        if (r.has("servers")) put(x, "servers", jsonArray(r.raw("servers")));
        else if (!x.has("servers")) put(x, "servers", new JsonArray());
        if (isNew) {
            s.insert("diaries", x);
            List<String> to = new ArrayList<>(ids(a(x, "critic_ids")));
            to.addAll(ids(a(x, "cc_ids")));
            JsonObject v = view(mods.get("oa_diary"), x, r.uid);
            s.notify(to, r.uid, "oa_diary", s(x, "id"), s(v, "name"), plain(content));
        }
        return view(mods.get("oa_diary"), x, r.uid);
    }

    // ================================================================ tasks

    static final String[][] TASK_STATUS = {{"待接受", "#F5A623"}, {"进行中", "#4A90E2"}, {"待验收", "#7ED321"}, {"已完成", "#1DC499"},
            {"已拒绝", "#D0021B"}, {"已取消", "#9B9B9B"}, {"已暂停", "#F8A81C"}, {"已移交", "#9B9B9B"}};
    static final String[] TASK_TYPE = {"普通任务", "悬赏任务", "个人任务"};
    static final Map<String, String> OP_NAME = new HashMap<>();
    static {
        String[] p = {"2", "接受", "3", "拒绝", "4", "取消", "5", "汇报进展", "6", "完成", "7", "评分", "10", "回复", "11", "求助", "12", "开始",
                "transfer", "移交", "eligible", "合格", "unqualified", "不合格", "rework", "返工", "remind", "提醒", "suspend", "暂停",
                "keepon", "继续", "reset", "进度重置"};
        for (int i = 0; i < p.length; i += 2) OP_NAME.put(p[i], p[i + 1]);
    }

    Set<String> taskRoles(JsonObject x, String uid) {
        Set<String> r = roles(x, uid, "leader", s(x, "leader_id"), "supervisor", s(x, "supervisor_id"), "assist", a(x, "assist_ids"), "cc", a(x, "cc_ids"));
        withRead(r, "oa_task", x, uid);
        String st = s(x, "status");
        if (r.contains("leader") && (st.equals("0") || st.equals("1") || st.equals("6"))
                || (r.contains("created") || r.contains("supervisor")) && st.equals("2")) r.add("todo");
        if (st.equals("3")) r.add("done");
        return r;
    }

    List<String> buttons(JsonObject x, String uid) {
        String st = s(x, "status");
        boolean leader = s(x, "leader_id").equals(uid), boss = own(x, uid) || s(x, "supervisor_id").equals(uid);
        boolean assist = ids(a(x, "assist_ids")).contains(uid);
        LinkedHashSet<String> b = new LinkedHashSet<>();
        if (st.equals("0")) {
            if (leader || "1".equals(s(x, "type")) && s(x, "leader_id").isEmpty() && !own(x, uid)) b.add("2");
            if (leader) b.add("3");
            if (boss && !leader) { b.add("remind"); b.add("4"); }
        } else if (st.equals("1")) {
            if (leader || assist) b.add("5");
            if (leader) { b.add("6"); b.add("11"); b.add("transfer"); b.add("suspend"); }
            if (boss && !leader) { b.add("10"); b.add("suspend"); b.add("4"); }
        } else if (st.equals("2")) {
            if (boss) { b.add("7"); b.add("eligible"); b.add("unqualified"); b.add("rework"); }
        } else if (st.equals("6")) {
            if (leader || boss) b.add("keepon");
            if (boss) b.add("4");
        }
        return new ArrayList<>(b).subList(0, Math.min(5, b.size()));
    }

    double totalScore(JsonObject x) {
        if ("1".equals(s(x, "type")) || num(s(x, "score")) && d(s(x, "score")) > 0) return d(s(x, "score"));
        return d(s(s.code("oa_task_class", s(x, "class_id")), "score")) + d(s(s.code("oa_task_level", s(x, "level")), "score"));
    }

    JsonObject task(JsonObject x, String uid) {
        int st = Math.max(0, Math.min(TASK_STATUS.length - 1, (int) d(s(x, "status"))));
        String type = s(x, "type");
        double total = totalScore(x);
        JsonArray ratio = new JsonArray(), ratioScore = new JsonArray();
        for (JsonElement e : a(x, "score_ratio")) {
            JsonObject q = e.getAsJsonObject();
            String u = s(q, "user_id");
            ratio.add(o("user_id", u, "name", s.realname(u), "ratio", s(q, "ratio"), "type", s(q, "type"), "score", ""));
            ratioScore.add(o("user_id", u, "name", s.realname(u), "ratio", s(q, "ratio"), "type", s(q, "type"), "score", n(total * d(s(q, "ratio")) / 100)));
        }
        JsonArray reports = new JsonArray();
        List<JsonObject> reps = new ArrayList<>();
        for (JsonObject rp : s.tab("reports")) if (s(rp, "task_id").equals(s(x, "id"))) reps.add(rp);
        Collections.reverse(reps);
        for (JsonObject rp : reps)
            reports.add(o("id", s(rp, "id"), "task_id", s(x, "id"), "creator", s.uref(s(rp, "creator")), "content", s(rp, "content"),
                    "create_time_text", fmt(ms(rp, "create_time")), "is_can_comment", "1", "class_id", s(rp, "class_id"),
                    "class_text", s(rp, "class_text"), "progress", s(rp, "progress"), "images", s.files(a(rp, "images")),
                    "attachments", s.files(a(rp, "attachments")), "comment", thread("oa_task_report", s(rp, "id"), uid)));
        JsonArray buttons = new JsonArray();
        for (String b : buttons(x, uid)) buttons.add(o("id", b, "name", OP_NAME.get(b)));
        JsonObject ev = obj(x, "evaluate");
        JsonObject cls = s.code("oa_task_class", s(x, "class_id")), lvl = s.code("oa_task_level", s(x, "level"));
        JsonObject v = o("type_text", TASK_TYPE[Math.max(0, Math.min(2, (int) d(type)))], "class_text", s(cls, "name"), "class_score", n(d(s(cls, "score"))),
                "level_text", s(lvl, "name"), "level_score", n(d(s(lvl, "score"))), "score", n(total), "description", s(x, "leader_id").isEmpty() ? "" : "负责人：" + s.realname(s(x, "leader_id")),
                "plain_content", plain(s(x, "content")), "status", String.valueOf(st), "status_text", TASK_STATUS[st][0], "status_color", TASK_STATUS[st][1],
                "leader", s.uref(s(x, "leader_id")), "supervisor", s.uref(s(x, "supervisor_id")),
                "assist_users", s.urefs(ids(a(x, "assist_ids"))), "cc_users", s.urefs(ids(a(x, "cc_ids"))),
                "customers", refs("customers", a(x, "customers"), "name"), "tasks", refs("tasks", a(x, "tasks"), "name"),
                "images", s.files(a(x, "images")), "attachments", s.files(a(x, "attachments")), "buttons", buttons,
                "permissions", perms(own(x, uid) || admin(uid), "update", "delete"), "score_ratio", ratio, "ratio_score", ratioScore,
                "score_list", a(x, "score_list"), "evaluate", ev.size() == 0 ? new JsonObject()
                        : o("id", s(ev, "id"), "content", s(ev, "content"), "creator", s.uref(s(ev, "creator"))),
                "evaluate_type", s(x, "evaluate_type"), "evaluate_type_text", s.codeName("oa_task_evaluate", s(x, "evaluate_type")),
                "reports", reports);
        copy(v, x, "id", "sn", "name", "type", "class_id", "level", "requirenum", "content", "response_time", "response_time_text",
                "estimated_finish_time", "estimated_finish_time_text", "progress", "is_secret");
        return social(v, "oa_task", x, uid);
    }

    JsonArray scoreRatio(Req r, String leader, List<String> assists) {
        JsonArray out = new JsonArray();
        for (JsonElement e : jsonArray(r.raw("score_ratio").isEmpty() ? r.raw("score_list") : r.raw("score_ratio"))) {
            if (!e.isJsonObject()) continue;
            JsonObject q = e.getAsJsonObject();
            String u = s(q, "user_id").isEmpty() ? s(q, "id") : s(q, "user_id");
            if (s.user(u) != null) out.add(o("user_id", u, "ratio", n(d(s(q, "ratio"))), "type", s(q, "type").isEmpty() ? (u.equals(leader) ? "leader" : "assist") : s(q, "type")));
        }
        if (out.size() == 0 && !leader.isEmpty()) {
            out.add(o("user_id", leader, "ratio", "100", "type", "leader"));
            for (String u : assists) if (!u.equals(leader)) out.add(o("user_id", u, "ratio", "0", "type", "assist"));
        }
        double sum = 0;
        for (JsonElement e : out) sum += d(s(e.getAsJsonObject(), "ratio"));
        if (out.size() > 0 && Math.abs(sum - 100) > 0.001) throw err(422, "分配比例之和必须为100%");
        return out;
    }

    Object saveTask(JsonObject x, Req r) {
        boolean isNew = x == null;
        String name = text(r, "name", "请输入任务名称");
        String type = r.p("type").isEmpty() ? (isNew ? "0" : s(x, "type")) : r.p("type");
        if (!type.matches("[012]")) throw err(422, "任务类型不正确: " + type);
        String leader = type.equals("2") ? r.uid : type.equals("1") ? (isNew ? "" : s(x, "leader_id")) : r.p("leader_id");
        if (type.equals("0") && s.user(leader) == null) throw err(422, "请选择负责人");
        String rt = time(r, "response_time", "响应时间"), ft = time(r, "estimated_finish_time", "完成时间");
        order(rt, ft, "完成时间不能早于响应时间");
        if (type.equals("1") && !(num(r.p("score")) && d(r.p("score")) > 0)) throw err(422, "请输入悬赏分数");
        List<String> assists = type.equals("0") ? people(r, "assist_ids") : new ArrayList<>();
        if (isNew) x = o("creator", r.uid, "created_for_link", "-1".equals(r.p("status")), "status", type.equals("2") ? "1" : "0",
                "progress", type.equals("2") ? "0" : "");
        put(x, "name", name); put(x, "type", type); put(x, "leader_id", leader);
        for (String k : new String[]{"class_id", "level", "requirenum", "score"}) put(x, k, r.p(k));
        put(x, "content", r.raw("content")); put(x, "response_time", rt); put(x, "estimated_finish_time", ft);
        put(x, "supervisor_id", type.equals("0") && s.user(r.p("supervisor_id")) != null ? r.p("supervisor_id") : "");
        put(x, "assist_ids", arr(assists)); put(x, "cc_ids", arr(people(r, "cc_ids")));
        put(x, "is_secret", type.equals("2") && "1".equals(r.p("is_secret")) ? "1" : "0");
        put(x, "customers", existing(r, "customers", "customers")); put(x, "tasks", existing(r, "tasks", "tasks"));
        put(x, "images", fileIds(r, "images")); put(x, "attachments", fileIds(r, "attachments"));
        put(x, "score_ratio", scoreRatio(r, leader, assists));
        if (isNew) {
            s.insert("tasks", x);
            put(x, "sn", "RW" + fmt(ms(x, "create_time"), "yyyyMMdd") + String.format("%04d", Integer.parseInt(s(x, "id"))));
            notifyTask(x, r.uid, "新任务：" + name);
        }
        return view(mods.get("oa_task"), x, r.uid);
    }

    void notifyTask(JsonObject x, String from, String title) {
        List<String> to = new ArrayList<>(Arrays.asList(s(x, "creator"), s(x, "leader_id"), s(x, "supervisor_id")));
        to.addAll(ids(a(x, "assist_ids"))); to.addAll(ids(a(x, "cc_ids")));
        s.notify(to, from, "oa_task", s(x, "id"), title, s(x, "name"));
    }

    void report(JsonObject x, Req r, String cls, String text, String progress) {
        s.insert("reports", o("task_id", s(x, "id"), "creator", r.uid, "class_id", cls, "class_text", text, "progress", progress,
                "content", r.raw("content").isEmpty() ? r.raw("reason") : r.raw("content"),
                "images", fileIds(r, "images"), "attachments", fileIds(r, "attachments")));
    }

    static String progress(Req r) {
        String p = r.p("progress");
        if (!num(p) || d(p) < 0 || d(p) > 100) throw err(422, "完成度范围在0-100以内");
        return n(d(p));
    }

    private Object operateTask(Req r) {
        JsonObject x = seen(mods.get("oa_task"), r.g(1), r.uid);
        String op = text(r, "operate", "缺少 operate").trim();
        List<String> allowed = buttons(x, r.uid);
        boolean ok = allowed.contains(op) || op.equals("12") && allowed.contains("2") || op.matches("reset|transfer") && allowed.contains("7");
        if (!ok) throw err(403, "当前状态不能执行“" + OP_NAME.getOrDefault(op, op) + "”");
        String name = OP_NAME.getOrDefault(op, op);
        switch (op) {
            case "2": case "12":
                if (s(x, "leader_id").isEmpty()) { put(x, "leader_id", r.uid); put(x, "score_ratio", scoreRatio(new Req(), r.uid, new ArrayList<>())); }
                put(x, "status", "1");
                if (s(x, "progress").isEmpty()) put(x, "progress", "0");
                report(x, r, "6", name + "任务", "");
                break;
            case "3": put(x, "status", "4"); report(x, r, "6", "拒绝任务", ""); break;
            case "4": put(x, "status", "5"); report(x, r, "6", "取消任务", ""); break;
            case "5": {
                String p = progress(r);
                put(x, "progress", p);
                report(x, r, "3", "汇报进展", p);
                break;
            }
            case "6":
                put(x, "progress", "100");
                put(x, "status", own(x, s(x, "leader_id")) && s(x, "supervisor_id").isEmpty() ? "3" : "2");
                report(x, r, "6", "完成任务", "100");
                break;
            case "7": {
                JsonArray list = new JsonArray();
                for (JsonElement e : jsonArray(r.raw("score_list"))) {
                    JsonObject q = e.getAsJsonObject();
                    String u = s(q, "user_id"), sc = score(s(q, "score"));
                    if (s.user(u) == null) continue;
                    list.add(o("user_id", u, "user", s.uref(u), "score", sc));
                    s.user(u).addProperty("score", n(d(s(s.user(u), "score")) + d(sc)));
                }
                put(x, "score_list", list);
                put(x, "evaluate_type", r.p("evaluate_type"));
                put(x, "evaluate", o("id", s.nextId("evaluates"), "content", r.raw("content"), "creator", r.uid));
                put(x, "status", "3");
                report(x, r, "6", "评分", "");
                break;
            }
            case "eligible": put(x, "status", "3"); report(x, r, "6", "验收合格", ""); break;
            case "unqualified": put(x, "status", "1"); report(x, r, "6", "验收不合格", ""); break;
            case "rework": case "transfer": {
                if (op.equals("transfer") && s.user(r.p("leader_id")) != null) {       // hand over to another leader (full task form)
                    put(x, "leader_id", r.p("leader_id"));
                    put(x, "status", "0");
                    put(x, "score_ratio", scoreRatio(r, r.p("leader_id"), ids(a(x, "assist_ids"))));
                    report(x, r, "6", "移交任务给" + s.realname(r.p("leader_id")), "");
                    break;
                }
                String link = r.p("link_task_id");
                if (!link.isEmpty() && s.find("tasks", link) != null && !ids(a(x, "tasks")).contains(link)) a(x, "tasks").add(link);
                if (!r.raw("score_list").isEmpty()) put(x, "score_ratio", scoreRatio(r, s(x, "leader_id"), ids(a(x, "assist_ids"))));
                put(x, "status", op.equals("rework") ? "1" : "7");
                report(x, r, "6", op.equals("rework") ? "返工" : "移交", "");
                break;
            }
            case "remind": break;
            case "suspend": put(x, "status", "6"); report(x, r, "6", "暂停任务", ""); break;
            case "keepon": put(x, "status", "1"); report(x, r, "6", "继续任务", ""); break;
            case "10": text(r, "content", "请输入回复内容"); report(x, r, "5", "回复", ""); break;
            case "11": {
                List<String> add = people(r, "assist_ids");       // the app asks for help as a bounty (type 1, score), naming no one
                for (String u : add) if (!ids(a(x, "assist_ids")).contains(u)) a(x, "assist_ids").add(u);
                if (!r.raw("score_ratio").isEmpty()) put(x, "score_ratio", scoreRatio(r, s(x, "leader_id"), ids(a(x, "assist_ids"))));
                report(x, r, "6", "求助" + (num(r.p("score")) ? "，悬赏" + n(d(r.p("score"))) + "分" : ""), "");
                break;
            }
            case "reset": {
                String p = progress(r);
                put(x, "progress", p);
                put(x, "status", "1");
                report(x, r, "4", "进度重置", p);
                break;
            }
            default: throw err(422, "未知操作: " + op);
        }
        notifyTask(x, r.uid, s.realname(r.uid) + (op.equals("remind") ? "提醒你处理任务" : "：" + name));
        return view(mods.get("oa_task"), x, r.uid);
    }

    // ================================================================ approvals

    static final String[][] APPROVAL_STATUS = {{"审批中", "#F7B55E"}, {"已通过", "#1DC499"}, {"已驳回", "#D82913"}, {"已撤回", "#F7B55E"}};

    Set<String> approvalRoles(JsonObject x, String uid) {
        Set<String> r = roles(x, uid, "cc", a(x, "cc_ids"));
        JsonArray steps = a(x, "steps");
        for (int i = 0; i < steps.size(); i++) {
            JsonObject st = steps.get(i).getAsJsonObject();
            if (!s(st, "user").equals(uid)) continue;
            r.add("approver");
            if (!s(st, "status").equals("0")) r.add("done");
            if (i == (int) d(s(x, "current")) && "0".equals(s(x, "status"))) r.add("todo");
        }
        return withRead(r, "oa_approval", x, uid);
    }

    List<String[]> approvalButtons(JsonObject x, String uid) {
        List<String[]> b = new ArrayList<>();
        Set<String> roles = approvalRoles(x, uid);
        String st = s(x, "status"), type = s(x, "type");
        if (roles.contains("todo")) { b.add(new String[]{"agree", "同意"}); b.add(new String[]{"refuse", "驳回"}); }
        if (own(x, uid) && st.equals("0")) b.add(new String[]{"cancel", "撤回"});
        if (own(x, uid) && st.equals("1") && (type.equals("2") || type.equals("8")) && obj(x, "leave_end").size() == 0)
            b.add(obj(x, "leave_start").size() == 0 ? new String[]{"leaveStart", "请假开始"} : new String[]{"leaveEnd", "请假结束"});
        b.add(new String[]{"comment", "评论"});
        return b;
    }

    JsonObject approval(JsonObject x, String uid) {
        int st = Math.max(0, Math.min(3, (int) d(s(x, "status"))));
        String typeText = s.codeName("oa_approval_type", s(x, "type"));
        JsonArray flow = new JsonArray(), steps = a(x, "steps");
        flow.add(o("status", "0", "status_text", "发起申请", "content", "", "create_time_text", fmt(ms(x, "create_time")), "creator", s.uref(s(x, "creator"))));
        for (int i = 0; i < steps.size(); i++) {
            JsonObject p = steps.get(i).getAsJsonObject();
            String ps = s(p, "status");
            String text = ps.equals("1") ? "已同意" : ps.equals("2") ? "已驳回" : st == 0 && i == (int) d(s(x, "current")) ? "审批中" : "待审批";
            flow.add(o("status", ps.equals("0") ? "3" : ps, "status_text", text, "content", s(p, "content"),
                    "create_time_text", fmt(ms(p, "time")), "creator", s.uref(s(p, "user"))));
        }
        if (st == 3) flow.add(o("status", "5", "status_text", "已撤回", "content", "", "create_time_text", fmt(ms(x, "cancel_time")), "creator", s.uref(s(x, "creator"))));
        JsonArray buttons = new JsonArray();
        for (String[] b : approvalButtons(x, uid)) buttons.add(o("id", b[0], "name", b[1]));
        JsonObject v = o("id", s(x, "id"), "type", s(x, "type"), "type_text", typeText, "title_text", s.realname(s(x, "creator")) + "的" + typeText,
                "name", s(x, "name"), "content", s(x, "content"), "plain_content", plain(s(x, "content")), "status", String.valueOf(st),
                "status_text", APPROVAL_STATUS[st][0], "status_color", APPROVAL_STATUS[st][1], "approvers", flow, "buttons", buttons,
                "cc_users", s.urefs(ids(a(x, "cc_ids"))),
                "images", s.files(a(x, "images")), "attachments", s.files(a(x, "attachments")), "data_list", dataList(x, typeText));
        for (String k : FIELDS) if (!v.has(k)) v.add(k, x.has(k) ? x.get(k) : new com.google.gson.JsonPrimitive(""));
        return social(v, "oa_approval", x, uid);
    }

    static final String[] FIELDS = {"leave_type", "off_type", "start_time", "end_time", "time_length", "is_holiday", "accounting_method",
            "shift_time", "shift_type", "date", "travals", "expenses", "prices"};

    static JsonObject row(String name, String value) { return o("name", name, "value", value, "text", value); }

    /** Display rows: {field, label, code type} for the form fields, and {list, field, label...} for the item lists. */
    static final String[][] ROWS = {{"name", "标题", ""}, {"leave_type", "请假类型", "oa_leave_type "}, {"off_type", "调休类型", "oa_leave_type "},
            {"start_time", "开始时间", ""}, {"end_time", "结束时间", ""}, {"time_length", "时长", ""}, {"is_holiday", "是否节假日", "oa_holiday_type"},
            {"accounting_method", "核算方式", "oa_accounting_type"}, {"date", "补卡日期", ""}, {"shift_time", "班次时间", ""}, {"shift_type", "班次类型", "oa_shift_type"}};
    static final String[][] ITEM_ROWS = {
            {"travals", "destination", "目的地", "start_time", "开始时间", "end_time", "结束时间", "time_length", "时长", "transportation", "交通工具", "customer_id", "客户", "purpose", "出差事由"},
            {"expenses", "amount", "报销金额", "type", "报销类别", "cost_detail", "费用明细"},
            {"prices", "product_id", "产品", "original_price", "原价", "new_price", "申请价格", "reason", "申请理由"}};

    JsonArray dataList(JsonObject x, String typeText) {
        JsonArray groups = new JsonArray(), g = new JsonArray();
        g.add(row("审批类型", typeText));
        for (String[] f : ROWS) {
            String v = s(x, f[0]);
            if (!v.isEmpty()) g.add(row(f[1], f[2].isEmpty() || s.codeName(f[2], v).isEmpty() ? v : s.codeName(f[2], v)));
        }
        for (String k : new String[]{"leave_start", "leave_end"})
            if (obj(x, k).size() > 0) g.add(row(k.equals("leave_start") ? "实际开始" : "实际结束", fmt(ms(obj(x, k), "time"))));
        double total = 0;
        for (JsonElement e : a(x, "expenses")) total += d(s(e.getAsJsonObject(), "amount"));
        if (total > 0) g.add(row("报销总额", n(total)));
        groups.add(g);
        for (String[] list : ITEM_ROWS)
            for (JsonElement e : a(x, list[0])) {
                JsonObject t = e.getAsJsonObject();
                JsonArray rows = new JsonArray();
                for (int i = 1; i + 1 < list.length; i += 2) {
                    String v = s(t, list[i]);
                    if (list[i].equals("transportation")) v = s.codeName("oa_transportation_type ", v).isEmpty() ? s(obj(t, "trans"), "name") : s.codeName("oa_transportation_type ", v);
                    if (list[i].equals("customer_id")) v = s(s.find("customers", v), "name");
                    if (list[i].equals("product_id")) v = s(t, "productname").isEmpty() ? s(s.find("products", v), "name") : s(t, "productname");
                    rows.add(row(list[i + 1], v));
                }
                groups.add(rows);
            }
        if (!s(x, "content").isEmpty()) groups.add(arr(Collections.singleton(row("内容", plain(s(x, "content"))))));
        return groups;
    }

    private Object saveApproval(Req r) {
        String type = r.p("type");
        if (!type.matches("[1-8]")) throw err(422, "审批类型不正确: " + type);
        List<String> approvers = people(r, "approver_ids");
        approvers.remove(r.uid);
        if (approvers.isEmpty()) throw err(422, "请选择审批人");
        if (type.equals("1")) text(r, "name", "请输入审批标题");
        if (type.matches("[248]")) {
            text(r, "start_time", "请选择开始时间"); text(r, "end_time", "请选择结束时间");
            order(time(r, "start_time", "开始时间"), time(r, "end_time", "结束时间"), "结束时间不能早于开始时间");
        }
        if (type.equals("2") && r.p("leave_type").isEmpty()) throw err(422, "请选择请假类型");
        if (type.equals("7")) text(r, "date", "请选择补卡日期");
        JsonObject x = o("creator", r.uid, "type", type, "status", "0", "current", "0", "created_for_link", "-1".equals(r.p("status")),
                "approver_ids", arr(approvers), "cc_ids", arr(people(r, "cc_ids")), "images", fileIds(r, "images"), "attachments", fileIds(r, "attachments"));
        for (String k : new String[]{"name", "content", "leave_type", "off_type", "start_time", "end_time", "time_length", "is_holiday",
                "accounting_method", "shift_time", "shift_type", "date"}) put(x, k, r.raw(k));
        for (String[] k : new String[][]{{"travals", "3", "请添加行程"}, {"expenses", "5", "请添加报销明细"}, {"prices", "6", "请添加价格明细"}}) {
            JsonArray items = jsonArray(r.raw(k[0]));
            if (type.equals(k[1]) && items.size() == 0) throw err(422, k[2]);
            put(x, k[0], type.equals(k[1]) ? items : new JsonArray());
        }
        JsonArray steps = new JsonArray();
        for (String u : approvers) steps.add(o("user", u, "status", "0", "content", "", "time", 0));
        put(x, "steps", steps);
        s.insert("approvals", x);
        JsonObject v = view(mods.get("oa_approval"), x, r.uid);
        s.notify(Collections.singleton(approvers.get(0)), r.uid, "oa_approval", s(x, "id"), "待审批：" + s(v, "title_text"), s(v, "plain_content"));
        s.notify(ids(a(x, "cc_ids")), r.uid, "oa_approval", s(x, "id"), "抄送：" + s(v, "title_text"), s(v, "plain_content"));
        return v;
    }

    private Object operateApproval(Req r) {
        JsonObject x = seen(mods.get("oa_approval"), r.g(1), r.uid);
        String op = text(r, "operate", "缺少 operate").trim();
        op = op.equals("1") ? "agree" : op.equals("2") ? "refuse" : op;
        boolean ok = false;
        for (String[] b : approvalButtons(x, r.uid)) ok |= b[0].equals(op);
        if (!ok) throw err(403, "当前状态不能执行该操作");
        long now = System.currentTimeMillis();
        String title = s.realname(s(x, "creator")) + "的" + s.codeName("oa_approval_type", s(x, "type"));
        if (op.equals("agree") || op.equals("refuse")) {
            int cur = (int) d(s(x, "current"));
            JsonObject step = a(x, "steps").get(cur).getAsJsonObject();
            put(step, "status", op.equals("agree") ? "1" : "2"); put(step, "content", r.raw("content")); put(step, "time", now);
            if (op.equals("refuse")) put(x, "status", "2");
            else if (cur + 1 < a(x, "steps").size()) {
                put(x, "current", String.valueOf(cur + 1));
                s.notify(Collections.singleton(s(a(x, "steps").get(cur + 1).getAsJsonObject(), "user")), s(x, "creator"), "oa_approval", s(x, "id"), "待审批：" + title, "");
            } else put(x, "status", "1");
            if (!s(x, "status").equals("0")) {
                List<String> to = new ArrayList<>(ids(a(x, "cc_ids")));
                to.add(s(x, "creator"));
                s.notify(to, r.uid, "oa_approval", s(x, "id"), title + (op.equals("agree") ? "已通过" : "已驳回"), r.raw("content"));
            }
        } else if (op.equals("cancel")) { put(x, "status", "3"); put(x, "cancel_time", now); }
        else if (op.startsWith("leave")) {
            put(x, op.equals("leaveStart") ? "leave_start" : "leave_end", o("time", now, "longitude", r.p("longitude"), "latitude", r.p("latitude"),
                    "poi_name", r.p("poi_name"), "gps_address", r.p("gps_address")));
        } else text(r, "content", "请输入评论内容");
        if (!r.raw("content").trim().isEmpty())
            s.insert("comments", o("model", "oa_approval", "model_id", s(x, "id"), "creator", r.uid, "content", r.raw("content"), "score", "", "parent_id", "", "reply_to", ""));
        return view(mods.get("oa_approval"), x, r.uid);
    }

    // ================================================================ plans

    Set<String> planRoles(JsonObject x, String uid) {
        Set<String> r = roles(x, uid, "leader", s(x, "leader_id"), "supervisor", s(x, "supervisor_id"), "cc", a(x, "cc_ids"));
        return withRead(r, "oa_plan", x, uid);
    }

    JsonObject plan(JsonObject x, String uid, int depth) {
        String id = s(x, "id");
        double sum = 0; int count = 0;
        for (String t : s.linked(id, "oa_task")) {
            JsonObject task = s.find("tasks", t);
            if (task == null) continue;
            count++;
            sum += "3".equals(s(task, "status")) ? 100 : d(s(task, "progress"));
        }
        String progress = count == 0 ? "0" : n(Math.round(sum / count));
        long now = System.currentTimeMillis(), b = parseTime(s(x, "start_time")), e = parseTime(s(x, "end_time"));
        String st = progress.equals("100") ? "2" : b > 0 && now < b ? "0" : e > 0 && now > e ? "3" : "1";
        JsonArray mine = new JsonArray(), all = new JsonArray();
        for (String m : CHILD_MODELS) {
            JsonArray dm = new JsonArray(), da = new JsonArray();
            Mod md = mods.get(m);
            if (depth == 0) for (String cid : s.linked(id, m)) {
                JsonObject c = s.find(md.table, cid);
                if (c == null || !md.visible.run(c, uid)) continue;
                JsonObject v = summary(m.equals("oa_plan") ? plan(c, uid, depth + 1) : md.render.run(c, uid), m);
                v.addProperty("top_plan_id", s(x, "top_plan_id").isEmpty() ? id : s(x, "top_plan_id"));
                da.add(v);
                if (involved(md.roles.run(c, uid))) dm.add(v);
            }
            mine.add(o("id", m, "name", MODEL_TEXT.get(m), "count", String.valueOf(dm.size()), "data", dm));
            all.add(o("id", m, "name", MODEL_TEXT.get(m), "count", String.valueOf(da.size()), "data", da));
        }
        boolean boss = own(x, uid) || admin(uid);
        JsonArray perms = perms(boss, "update", "delete");
        if (boss || s(x, "leader_id").equals(uid)) { perms.add("createChilds"); perms.add("deleteChilds"); }
        JsonObject v = o("type_text", s.codeName("oa_plan_type", s(x, "type")), "category_text", s.codeName("oa_plan_category", s(x, "category")),
                "status", st, "status_text", s.codeName("oa_plan_status", st), "status_color", st.equals("3") ? "#D0021B" : st.equals("2") ? "#1DC499" : "#4A90E2",
                "progress", progress, "plain_content", plain(s(x, "content")), "supervisor", s.uref(s(x, "supervisor_id")),
                "leader", s.uref(s(x, "leader_id")), "cc_users", s.urefs(ids(a(x, "cc_ids"))), "attachments", s.files(a(x, "attachments")),
                "permissions", perms, "my_child_datas", mine, "child_datas", all);
        copy(v, x, "id", "name", "type", "category", "content", "start_time", "start_time_text", "end_time", "end_time_text", "is_secret", "top_plan_id");
        return social(v, "oa_plan", x, uid);
    }

    Object savePlan(JsonObject x, Req r) {
        boolean isNew = x == null;
        String name = text(r, "name", "请输入计划名称");
        String type = r.p("type").isEmpty() ? "1" : r.p("type");
        if (s.code("oa_plan_type", type).size() == 0) throw err(422, "计划类型不正确: " + type);
        String b = time(r, "start_time", "开始时间"), e = time(r, "end_time", "结束时间");
        order(b, e, "结束时间不能早于开始时间");
        if (isNew) x = o("creator", r.uid, "top_plan_id", "");
        put(x, "name", name); put(x, "type", type); put(x, "category", r.p("category"));
        put(x, "start_time", b); put(x, "end_time", e); put(x, "content", r.raw("content"));
        put(x, "leader_id", s.user(r.p("leader_id")) != null ? r.p("leader_id") : type.equals("2") ? r.uid : "");
        put(x, "supervisor_id", s.user(r.p("supervisor_id")) != null ? r.p("supervisor_id") : "");
        put(x, "is_secret", type.equals("2") && "1".equals(r.p("is_secret")) ? "1" : "0");
        put(x, "attachments", fileIds(r, "attachments")); put(x, "cc_ids", arr(people(r, "cc_ids")));
        if (isNew) {
            s.insert("plans", x);
            linkChildren(x, r.raw("child_datas"), s(x, "id"));
            s.notify(Arrays.asList(s(x, "leader_id"), s(x, "supervisor_id")), r.uid, "oa_plan", s(x, "id"), "新计划：" + name, plain(s(x, "content")));
            s.notify(ids(a(x, "cc_ids")), r.uid, "oa_plan", s(x, "id"), "抄送计划：" + name, plain(s(x, "content")));
        }
        return view(mods.get("oa_plan"), x, r.uid);
    }

    /** child_datas = {"oa_task":[ids], "notice":[...], ...}: links the existing records under the plan. */
    int linkChildren(JsonObject parent, String childDatas, String top) {
        JsonElement cd = json(childDatas);
        if (cd == null || !cd.isJsonObject()) return 0;
        int n = 0;
        for (Map.Entry<String, JsonElement> e : cd.getAsJsonObject().entrySet()) {
            Mod m = mods.get(e.getKey());
            if (m == null || !Arrays.asList(CHILD_MODELS).contains(m.id) || !e.getValue().isJsonArray()) continue;
            for (String id : ids(e.getValue().getAsJsonArray())) {
                JsonObject c = s.find(m.table, id);
                if (c == null || m.id.equals("oa_plan") && id.equals(s(parent, "id"))) continue;
                s.link(s(parent, "id"), top, m.id, id);
                if (m.id.equals("oa_plan")) put(c, "top_plan_id", top);
                n++;
            }
        }
        return n;
    }

    private Object addChilds(Req r) {
        if (!r.p("model").isEmpty() && !r.p("model").equals("oa_plan")) throw err(422, "只能关联到计划");
        JsonObject p = seen(mods.get("oa_plan"), r.p("model_id"), r.uid);
        if (!plan(p, r.uid, 1).getAsJsonArray("permissions").toString().contains("createChilds")) throw err(403, "没有权限为该计划添加关联项");
        String top = r.p("top_plan_id").isEmpty() ? (s(p, "top_plan_id").isEmpty() ? s(p, "id") : s(p, "top_plan_id")) : r.p("top_plan_id");
        if (linkChildren(p, r.raw("child_datas"), top) == 0) throw err(422, "请选择要关联的事项");
        return null;
    }

    private Object deleteChild(Req r) {
        String top = r.p("top_plan_id"), m = r.p("delete_model"), id = r.p("delete_model_id");
        boolean removed = s.tab("plan_links").removeIf(l -> s(l, "model").equals(m) && s(l, "model_id").equals(id)
                && (top.isEmpty() || s(l, "top_plan_id").equals(top) || s(l, "parent_id").equals(top)));
        if (!removed) throw err(404, "关联项不存在");
        return null;
    }

    // ================================================================ customers, sales

    JsonObject customer(JsonObject x, String uid) {
        JsonArray ext = new JsonArray();
        for (JsonElement e : a(s.seed.getAsJsonObject("extend_fields"), "oa_customer")) {
            JsonObject f = e.getAsJsonObject();
            ext.add(o("name", s(f, "name"), "table_field", s(f, "table_field"), "type", s(f, "type"), "value", s(obj(x, "extend"), s(f, "table_field"))));
        }
        JsonObject v = o("id", s(x, "id"), "name", s(x, "name"), "department", s(s.dept(s(x, "department_id")), "name"),
                "level_id_text", s.codeName("oa_customer_category", s(x, "level_id")), "source_text", s.codeName("oa_customer_source", s(x, "source")),
                "manager_user", s.uref(s(x, "manager")), "account_period_text", s.codeName("company_account_period", s(x, "account_period")),
                "important_date_text", s(x, "important_date"), "address", s(x, "gps_address"), "extend_field", ext,
                "permissions", perms(own(x, uid) || admin(uid) || s(x, "manager").equals(uid), "update", "delete"),
                "create_time_text", fmt(ms(x, "create_time")), "creator", s.uref(s(x, "creator")));
        for (String k : CUSTOMER_FIELDS) if (!v.has(k)) v.addProperty(k, s(x, k));
        return v;
    }

    /** The customer tabs' scopes: "me" the customers the user manages, "share_me" the others of the user's department. */
    Set<String> customerRoles(JsonObject x, String uid) {
        Set<String> r = roles(x, uid, "manager", s(x, "manager"), "me", s(x, "manager"));
        if (!r.contains("me") && s(x, "department_id").equals(s(s.user(uid), "department_id"))) r.add("share_me");
        return r;
    }

    static final String[] CUSTOMER_FIELDS = {"tel", "fax", "email", "homepage", "contacts_account", "level_id", "source", "department_id",
            "manager", "account_period", "important_date", "is_notify", "longitude", "latitude", "poi_name", "gps_address"};

    Object saveCustomer(JsonObject x, Req r) {
        boolean isNew = x == null;
        String name = text(r, "name", "请输入客户名称").trim();
        for (JsonObject c : s.tab("customers")) if (c != x && s(c, "name").equals(name)) throw err(422, "客户名称已存在");
        if (!r.p("email").isEmpty() && !r.p("email").matches("[^@\\s]+@[^@\\s]+")) throw err(422, "邮箱格式不正确");
        if (isNew) x = o("creator", r.uid, "extend", new JsonObject());
        put(x, "name", name);
        for (String k : CUSTOMER_FIELDS) put(x, k, r.raw(k));
        if (s.dept(s(x, "department_id")) == null) put(x, "department_id", s(r.me, "department_id"));
        if (s.user(s(x, "manager")) == null) put(x, "manager", r.uid);
        put(x, "is_notify", "1".equals(s(x, "is_notify")) ? "1" : "0");
        if (!x.has("extend")) x.add("extend", new JsonObject());
        for (JsonElement e : a(s.seed.getAsJsonObject("extend_fields"), "oa_customer")) {
            String f = s(e.getAsJsonObject(), "table_field");
            if (r.has(f)) put(x.getAsJsonObject("extend"), f, r.raw(f));
        }
        if (isNew) s.insert("customers", x);
        return view(mods.get("oa_customer"), x, r.uid);
    }

    JsonObject sale(JsonObject x, String uid) {
        String typeText = s.codeName("oa_sales_planning_type", s(x, "type"));
        JsonObject v = o("type_text", typeText, "name", typeText + " " + s(x, "start_time") + "~" + s(x, "end_time"), "leader", s.uref(s(x, "leader_id")),
                "department_name", s(s.dept(s(x, "department_id")), "name"), "plain_content", s(x, "remark"), "products", a(x, "products").deepCopy(),
                "permissions", perms(own(x, uid) || s(x, "leader_id").equals(uid), "update"));
        copy(v, x, "id", "type", "sales_amount", "start_time", "start_time_text", "end_time", "end_time_text", "leader_id", "department_id", "remark");
        return social(v, "oa_sales_planning", x, uid);
    }

    Object saveSale(JsonObject x, Req r) {
        boolean isNew = x == null;
        String type = text(r, "type", "请选择计划类型");
        if (s.code("oa_sales_planning_type", type).size() == 0) throw err(422, "计划类型不正确: " + type);
        String amount = r.p("sales_amount");
        if (!num(amount) || d(amount) < 0) throw err(422, "请输入正确的销售金额");
        String b = time(r, "start_time", "开始时间"), e = time(r, "end_time", "结束时间");
        order(b, e, "结束时间不能早于开始时间");
        String leader = s.user(r.p("leader_id")) != null ? r.p("leader_id") : isNew ? r.uid : s(x, "leader_id");
        JsonArray products = new JsonArray();
        for (JsonElement pe : jsonArray(r.raw("products"))) {
            JsonObject p = pe.getAsJsonObject(), known = s.find("products", s(p, "id"));
            if (known == null) throw err(422, "产品不存在: " + s(p, "id"));
            products.add(o("id", s(p, "id"), "name", s(known, "name"), "quantity", s(p, "quantity")));
        }
        if (isNew) x = o("creator", r.uid);
        put(x, "type", type); put(x, "sales_amount", amount); put(x, "start_time", b); put(x, "end_time", e);
        put(x, "leader_id", leader); put(x, "remark", r.raw("remark")); put(x, "products", products);
        put(x, "department_id", s.dept(r.p("department_id")) != null ? r.p("department_id") : isNew ? s(s.user(leader), "department_id") : s(x, "department_id"));
        if (isNew) {
            s.insert("sales", x);
            s.notify(Collections.singleton(leader), r.uid, "oa_sales_planning", s(x, "id"), "新销售计划", s(x, "remark"));
        }
        return view(mods.get("oa_sales_planning"), x, r.uid);
    }

    // ================================================================ sign-in

    List<JsonObject> signsOn(String uid, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.tab("signs")) if (s(g, "creator").equals(uid) && fmt(ms(g, "create_time"), "yyyy-MM-dd").equals(day)) out.add(g);
        return out;
    }

    JsonObject signView(JsonObject g, int number) {
        return o("id", s(g, "id"), "creator", s.uref(s(g, "creator")), "create_time_text", fmt(ms(g, "create_time")),
                "time", fmt(ms(g, "create_time"), "HH:mm"), "number", String.valueOf(number), "longitude", s(g, "longitude"), "latitude", s(g, "latitude"),
                "gps_address", s(g, "gps_address"), "poi_name", s(g, "poi_name"), "remark", s(g, "remark"),
                "customer_id", s(g, "customer_id"), "customer_name", s(g, "customer_name"));
    }

    private Object sign(Req r) {
        if (r.p("longitude").isEmpty() || r.p("latitude").isEmpty()) throw err(422, "无法获取定位，请稍后再试");
        JsonObject c = s.find("customers", r.p("customer_id"));
        if (!r.p("customer_id").isEmpty() && c == null) throw err(422, "客户不存在");
        JsonObject g = s.insert("signs", o("creator", r.uid, "longitude", r.p("longitude"), "latitude", r.p("latitude"),
                "gps_address", r.raw("gps_address"), "poi_name", r.raw("poi_name"), "remark", r.raw("remark"),
                "customer_id", c == null ? "" : s(c, "id"), "customer_name", c == null ? "" : s(c, "name")));
        return signView(g, signsOn(r.uid, today()).size());
    }

    private Object signList(Req r) {
        String date = r.p("date").isEmpty() ? today() : r.p("date");
        if (r.has("user_id") || date.length() == 7) {                 // month view: array of days
            String u = r.p("user_id").isEmpty() ? r.uid : r.p("user_id");
            if (s.user(u) == null) throw err(404, "用户不存在");
            Map<String, JsonArray> days = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject g : s.tab("signs")) {
                String day = fmt(ms(g, "create_time"), "yyyy-MM-dd");
                if (s(g, "creator").equals(u) && day.startsWith(date.substring(0, Math.min(7, date.length()))))
                    days.computeIfAbsent(day, k -> new JsonArray()).add(signView(g, 0));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : days.entrySet())
                out.add(o("day", e.getKey().substring(8), "month", Integer.parseInt(e.getKey().substring(5, 7)) + "月", "date", e.getKey(), "data", e.getValue()));
            return out;
        }
        JsonArray signed = new JsonArray(), missing = new JsonArray();
        for (String u : s.allUsers()) {
            List<JsonObject> l = signsOn(u, date);
            if (l.isEmpty()) missing.add(s.uref(u));
            else signed.add(signView(l.get(l.size() - 1), l.size()));
        }
        return o("date", date, "lastest", o("number", String.valueOf(signed.size()), "data", signed),
                "not_sign_users", o("number", String.valueOf(missing.size()), "data", missing));
    }

    // ================================================================ workbench

    /** A tab/menu copy whose filtration items carry the number of records they select for the user. */
    JsonObject counted(JsonObject tab, String module, String uid) {
        if (!tab.has("filtrations")) tab.add("filtrations", new JsonArray());
        for (JsonElement fe : a(tab, "filtrations")) {
            JsonObject f = fe.getAsJsonObject();
            for (JsonElement ie : a(f, "items")) {
                JsonObject it = ie.getAsJsonObject();
                if (mods.containsKey(module)) {
                    Map<String, String> q = new HashMap<>();
                    q.put(s(f, "id").equals("condition") ? "scope" : s(f, "id"), s(it, "id"));
                    it.addProperty("number", String.valueOf(query(module, uid, q).size()));
                } else if (!it.has("number")) it.addProperty("number", "");
            }
        }
        return tab;
    }

    private Object workbenchInfo(Req r) {
        String module = r.p("module"), date = r.p("date").isEmpty() ? today() : r.p("date");
        if (parseTime(date) < 0) throw err(422, "日期格式不正确: " + date);
        JsonArray out = new JsonArray();
        if (module.equals("attendance")) { out.add(attendance(date)); return out; }
        JsonArray work = new JsonArray();
        for (JsonObject tab : s.tab("workbench_tabs")) {
            if (!mods.containsKey(s(tab, "id"))) continue;
            JsonObject c = counted(tab.deepCopy(), s(tab, "id"), r.uid);
            JsonArray fs = new JsonArray();
            for (JsonElement fe : a(c, "filtrations"))
                for (JsonElement ie : a(fe.getAsJsonObject(), "items"))
                    fs.add(o("condition", s(ie.getAsJsonObject(), "id"), "name", s(ie.getAsJsonObject(), "name"), "number", s(ie.getAsJsonObject(), "number")));
            work.add(o("name", s(tab, "name"), "model_id", s(tab, "id"), "filtrations", fs));
        }
        out.add(o("module_id", "work_abouts", "name", "工作事项", "data", work));
        out.add(punchCard(r.uid, date));
        int online = 0;
        for (JsonObject sv : s.tab("servers")) if ("1".equals(s(sv, "online_status"))) online++;
        int servers = s.tab("servers").size();
        out.add(o("module_id", "server", "name", "服务器状态", "total", o("name", "服务器总数", "number", String.valueOf(servers)),
                "state", arr(Arrays.asList(o("name", "在线", "number", String.valueOf(online)), o("name", "离线", "number", String.valueOf(servers - online))))));
        long day = parseTime(date), dayMs = 86400000L;
        String d0 = fmt(day, "yyyy-MM-dd"), d1 = fmt(day - dayMs, "yyyy-MM-dd");
        int[] add = new int[2], visit = new int[2];
        for (JsonObject c : s.tab("customers")) { String t = fmt(ms(c, "create_time"), "yyyy-MM-dd"); if (t.equals(d0)) add[0]++; if (t.equals(d1)) add[1]++; }
        for (JsonObject g : s.tab("signs")) {
            if (s(g, "customer_id").isEmpty()) continue;
            String t = fmt(ms(g, "create_time"), "yyyy-MM-dd");
            if (t.equals(d0)) visit[0]++; if (t.equals(d1)) visit[1]++;
        }
        out.add(o("module_id", "customer", "name", "客户统计", "total", o("name", "客户总数", "number", String.valueOf(s.tab("customers").size())),
                "add", o("name", "新增客户", "today", String.valueOf(add[0]), "yesterday", String.valueOf(add[1])),
                "visit", o("name", "客户拜访", "today", String.valueOf(visit[0]), "yesterday", String.valueOf(visit[1]))));
        out.add(attendance(date));
        JsonArray signDays = new JsonArray(), diaryDays = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            String dd = fmt(day - i * dayMs, "yyyy-MM-dd");
            int signed = 0, diaries = 0;
            for (String u : s.allUsers()) if (!signsOn(u, dd).isEmpty()) signed++;
            for (JsonObject x : s.tab("diaries")) if (fmt(ms(x, "create_time"), "yyyy-MM-dd").equals(dd)) diaries++;
            signDays.add(o("name", dd.substring(5), "number", String.valueOf(signed)));
            diaryDays.add(o("name", dd.substring(5), "number", String.valueOf(diaries)));
        }
        out.add(o("module_id", "user", "name", "人员统计", "total", o("name", "员工总数", "number", String.valueOf(s.allUsers().size())),
                "data", arr(Arrays.asList(o("name", "近7天签到人数", "detaildata", signDays), o("name", "近7天提交日志", "detaildata", diaryDays)))));
        return out;
    }

    String shift(String k, String def) { return s.seed.has("shift") ? s(s.seed.getAsJsonObject("shift"), k) : def; }

    // ================================================================ attendance punch (考勤打卡)

    static final String[] STATUS_TEXT = {"未打卡", "正常", "迟到", "早退", "严重迟到", "旷工"};

    /** The slots of the seed shift: 上班 at "on", 下班 at "off". */
    String[] slotTimes() { return new String[]{shift("on", "09:00"), shift("off", "18:00")}; }

    static int minutes(String hhmm) { return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5)); }

    static int nowMinutes() { return minutes(fmt(System.currentTimeMillis(), "HH:mm")); }

    /** Slot index from the request's shift_type (1 上班, 2 下班). */
    int slot(Req r) {
        int i = r.i("shift_type", 0) - 1;
        if (i < 0 || i >= slotTimes().length) throw err(422, "班次类型不正确: " + r.p("shift_type"));
        return i;
    }

    /** A slot has gone by once the day is over or the next slot's time has come. */
    boolean past(String date, int i) {
        int c = date.compareTo(today());
        return c < 0 || c == 0 && i + 1 < slotTimes().length && nowMinutes() >= minutes(slotTimes()[i + 1]);
    }

    JsonObject punchOf(String uid, String date, int i) {
        for (JsonObject p : s.tab("attendances"))
            if (s(p, "creator").equals(uid) && s(p, "date").equals(date) && s(p, "shift_type").equals(String.valueOf(i + 1))) return p;
        return null;
    }

    /** The user's pending or approved 补卡 approval (type 7) for a slot, null for none. */
    JsonObject fixOf(String uid, String date, int i) {
        for (JsonObject x : s.tab("approvals"))
            if (own(x, uid) && s(x, "type").equals("7") && s(x, "date").equals(date) && s(x, "shift_type").equals(String.valueOf(i + 1))
                    && s(x, "status").matches("[01]")) return x;
        return null;
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The verdict of punching slot i now at a position: within distance_offset of a group address or 外勤, and the time against the shift. */
    JsonObject state(int i, String lon, String lat) {
        JsonObject g = obj(s.seed, "attendance_group");
        double best = -1; String where = "";
        for (JsonElement e : a(g, "addresses")) {
            JsonObject ad = e.getAsJsonObject();
            double m = metres(d(lat), d(lon), d(s(ad, "latitude")), d(s(ad, "longitude")));
            if (best < 0 || m < best) { best = m; where = s(ad, "name"); }
        }
        boolean known = !lon.isEmpty() && !lat.isEmpty() && best >= 0, in = known && best <= d(s(g, "distance_offset"));
        int late = nowMinutes() - minutes(slotTimes()[i]);
        int st = i > 0 ? (late < 0 ? 3 : 1) : late <= d(shift("allow_late_minute", "0")) ? 1
                : late <= d(shift("severe_late_minute", "0")) ? 2 : late <= d(shift("absenteeism_late_minute", "0")) ? 4 : 5;
        return o("attendance_type", in ? "1" : "2", "attendance_type_text", in ? "考勤范围内" : "外勤",
                "attendance_status", String.valueOf(st), "attendance_status_text", STATUS_TEXT[st],
                "distance_offset", known ? String.valueOf(Math.round(best)) : "", "distance_offset_text", known ? "距" + where + Math.round(best) + "米" : "未获取到位置");
    }

    /**
     * The day's slots of a user (the app's Scheduling): punched ones carry their punch, an approved 补卡 fills a slot;
     * today's next unpunched slot that has not gone by is open (is_attendance), and the day's last slot once punched
     * may be punched again (is_update_card); a gone-by unpunched slot without a pending or approved 补卡 is is_fill_card.
     */
    JsonArray slots(String uid, String date, String lon, String lat) {
        String[] t = slotTimes();
        JsonArray rows = new JsonArray();
        boolean today = date.equals(today()), opened = false;
        for (int i = 0; i < t.length; i++) {
            JsonObject p = punchOf(uid, date, i), fix = fixOf(uid, date, i);
            boolean filled = p == null && fix != null && s(fix, "status").equals("1"), done = p != null || filled;
            boolean open = today && !opened && !done && !past(date, i), update = today && !opened && p != null && i == t.length - 1;
            opened |= open;
            JsonObject st = p != null ? obj(p, "state") : filled ? o("attendance_type", "1", "attendance_type_text", "补卡", "attendance_status", "1",
                    "attendance_status_text", "已补卡", "distance_offset", "", "distance_offset_text", "") : state(i, lon, lat);
            rows.add(o("shift_id", shift("id", "1"), "shift_time", t[i], "shift_time_text", t[i], "shift_type", String.valueOf(i + 1),
                    "shift_type_text", i == 0 ? "上" : "下", "is_attendance", open || update, "is_fill_card", !done && fix == null && past(date, i),
                    "is_update_card", update, "attendance_time", p != null ? fmt(ms(p, "create_time"), "HH:mm") : filled ? t[i] : "",
                    "attendance_type", done ? s(st, "attendance_type") : "0", "attendance_type_text", done ? s(st, "attendance_type_text") : "",
                    "attendance_status", done ? s(st, "attendance_status") : "0",
                    "attendance_status_text", done ? s(st, "attendance_status_text") : past(date, i) ? "缺卡" : "未打卡",
                    "attendance_address", s(p, "gps_address"), "attendance_address_text", s(p, "gps_address"), "attendance_poi_name", s(p, "poi_name"),
                    "gps_address", s(p, "gps_address"), "work_type", "1", "work_type_text", "班", "state", st));
        }
        return rows;
    }

    /** GET v1/oa-attendances: the user's shift, attendance group and slots of a day (AttendanceInfo). */
    private Object attendanceList(Req r) {
        String date = r.p("date").isEmpty() ? today() : r.p("date");
        if (parseTime(date) < 0) throw err(422, "日期格式不正确: " + date);
        JsonObject shift = s.seed.has("shift") ? s.seed.getAsJsonObject("shift") : new JsonObject();
        return o("text", date, "tip", s(shift, "name") + " " + String.join("-", slotTimes()), "schedulings", arr(Collections.singleton(
                o("shift", shift, "group", obj(s.seed, "attendance_group"), "schedulings", slots(r.uid, date, r.p("longitude"), r.p("latitude"))))));
    }

    /** POST (punch) / PATCH (punch the day's last slot again) v1/oa-attendances: the punched slot. */
    private Object punch(Req r, boolean update) {
        String date = r.p("date").isEmpty() ? today() : r.p("date"), lon = r.p("longitude"), lat = r.p("latitude");
        if (lon.isEmpty() || lat.isEmpty()) throw err(422, "无法获取定位，请稍后再试");
        if (!date.equals(today())) throw err(422, "只能为今天打卡，其他日期请申请补卡");
        int i = slot(r);
        JsonObject p = punchOf(r.uid, date, i), row = slots(r.uid, date, lon, lat).get(i).getAsJsonObject();
        if (!update && p != null) throw err(422, "该班次已打卡");
        if (!"1".equals(s(row, update ? "is_update_card" : "is_attendance"))) throw err(422, update ? "该班次不能更新打卡" : "现在不能打该班次的卡");
        if (p == null) p = s.insert("attendances", o("creator", r.uid, "date", date, "shift_type", String.valueOf(i + 1)));
        else p.addProperty("create_time", System.currentTimeMillis());
        for (String k : new String[]{"longitude", "latitude", "gps_address", "poi_name", "remark"}) put(p, k, r.raw(k));
        put(p, "state", state(i, lon, lat));
        return slots(r.uid, date, lon, lat).get(i);
    }

    /** Attendance figures for a day, computed from the punches against the seed shift. */
    JsonObject attendance(String date) {
        int attended = 0, punches = 0, late = 0, early = 0, missing = 0;
        for (String u : s.allUsers()) {
            JsonArray rows = slots(u, date, "", "");
            int n = 0; boolean miss = false;
            for (int i = 0; i < rows.size(); i++) {
                JsonObject x = rows.get(i).getAsJsonObject();
                if (!s(x, "attendance_time").isEmpty()) n++; else miss |= past(date, i);
                if (i == 0 && s(x, "attendance_status").matches("[24]")) late++;
                if (i > 0 && s(x, "attendance_status").equals("3")) early++;
            }
            if (n > 0) attended++;
            if (miss) missing++;
            punches += n;
        }
        return o("module_id", "attendance", "name", "考勤统计", "date", date, "attendance", String.valueOf(attended), "punch_card", String.valueOf(punches),
                "late", String.valueOf(late), "early", String.valueOf(early), "no_punch_card", String.valueOf(missing));
    }

    /** Who counts for one attendance figure of a day (type 0 出勤, 1 打卡, 3 迟到, 4 早退, 5 缺卡), grouped by punch (or missed shift) time. */
    private Object attendanceDetail(Req r) {
        String type = r.p("type"), date = r.p("date").isEmpty() ? today() : r.p("date");
        if (parseTime(date) < 0) throw err(422, "日期格式不正确: " + date);
        Map<String, JsonArray> byTime = new TreeMap<>();
        for (String u : s.allUsers()) {
            JsonArray rows = slots(u, date, "", "");
            List<String> times = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject x = rows.get(i).getAsJsonObject();
                String t = s(x, "attendance_time"), st = s(x, "attendance_status");
                if (type.equals("5") ? t.isEmpty() && past(date, i) : !t.isEmpty() && (type.equals("1") || type.equals("3") && i == 0 && st.matches("[24]")
                        || type.equals("4") && i > 0 && st.equals("3") || !type.matches("[1345]") && times.isEmpty()))
                    times.add(type.equals("5") ? s(x, "shift_time") : t);
            }
            for (String t : times) byTime.computeIfAbsent(t, k -> new JsonArray()).add(s.uref(u));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byTime.entrySet()) out.add(o("time", e.getKey(), "user", e.getValue()));
        return out;
    }

    /** The workbench card 今日打卡: the day's slots; status 1 all punched, 2 some, 3 none. */
    JsonObject punchCard(String uid, String date) {
        JsonArray rows = slots(uid, date, "", "");
        int n = 0;
        for (JsonElement x : rows) if (!s(x.getAsJsonObject(), "attendance_time").isEmpty()) n++;
        return o("module_id", "attendance_card", "name", "今日打卡", "date", date,
                "schedulings", arr(Collections.singleton(o("work_type", "1", "work_type_text", "班", "status", n == rows.size() ? "1" : n > 0 ? "2" : "3", "schedulings", rows))));
    }

    /** Creates the diary that a remote-session log carries (POST v1/server-operate-logs). */
    JsonObject diaryFromServerLog(Req r, JsonObject server) {
        Req d = new Req();
        d.uid = r.uid; d.me = r.me;
        d.p.put("type", "1");
        d.p.put("content", r.raw("diary"));
        for (String k : new String[]{"critic_ids", "cc_ids", "longitude", "latitude", "poi_name", "gps_address"}) d.p.put(k, r.raw(k));
        d.p.put("servers", arr(Collections.singleton(server == null ? o("id", "", "name", r.p("serial_number"), "serial_number", r.p("serial_number"))
                : o("id", s(server, "id"), "name", s(server, "name"), "serial_number", s(server, "serial_number")))).toString());
        return (JsonObject) saveDiary(null, d);
    }
}
