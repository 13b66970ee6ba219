/*
 * Wraps each backend endpoint in a method that turns caller arguments into a Retrofit call on the
 * inherited service. The call then goes to one of three inherited dispatchers, chosen by response
 * shape: setJsonObjectInfo for JSON objects, setJsonArrayInfo for JSON arrays and setVoidInfo for
 * responses with no body. Every public request method runs the same three steps in order: WebState
 * with its methodName and callback, then building the call, then dispatching it with that same
 * methodName and callback. Nearly every request carries the stored access token, added to the
 * string parameter map by addAccessToken or, for uploads, as a multipart form field. Callers reach
 * the single shared object through getInstance.
 */
package com.qy.vnc.web2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qy.vnc.utils.SharedPreferenceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 接口总工具类
 */

public class SaitianWebUtils extends RetrofitUtil {

    /**
     * The one shared object, created on first use by getInstance; nothing in this class ever
     * clears or replaces it.
     */
    private static SaitianWebUtils instance;

    public synchronized static SaitianWebUtils getInstance() {
        // The whole method is synchronized on the class, so two threads arriving at first use
        // cannot both see null and build two objects; every later call just returns the stored
        // instance.
        if (instance == null) {
            instance = new SaitianWebUtils();
        }
        return instance;
    }


    /**
     * 根据用户名获取token
     *
     * @param methodName
     * @param map
     * @param callback
     */
    public void getTokenByName(String methodName, HashMap<String, String> map, NewWebCallback callback) {
        // WebState gets exactly the methodName and callback that setJsonObjectInfo receives
        // afterwards, and it runs before any Call object exists.
        WebState(methodName, callback);
        // The map is sent exactly as given. This is the only map-taking method here that skips
        // addAccessToken, so an access_token entry is present only if the caller put one in.
        Call<JsonObject> call = service.getTokenByName(map);
        // The same map object that went into the request is handed to the dispatcher, with no
        // entries added or removed by this class.
        setJsonObjectInfo(methodName, call, map, callback);
    }

    /**
     * 根据token获取用户信息
     *
     * @param methodName
     * @param callback
     */
    public void getUserInfoByUserName(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        // addAccessToken(null) builds a new map holding only the access_token entry, read from
        // SharedPreferenceUtils at this moment.
        Call<JsonObject> call = service.getUserInfoByName(addAccessToken(null));
        // This second addAccessToken(null) builds another, separate map and reads the token again.
        // The dispatcher therefore gets a distinct object with the same single entry, which would
        // hold a newer value only if the stored token changed between the two reads.
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取公告列表
     *
     * @param methodName
     * @param map
     * @param callback
     */
    public void getNoticeInfo(String methodName, HashMap<String, String> map, NewWebCallback callback) {
        WebState(methodName, callback);
        // addAccessToken writes into the caller's own map, so after this line the caller's map
        // also holds the token; for example {page=1} becomes {page=1, access_token=<stored
        // token>}.
        Call<JsonArray> call = service.getNoticeInfo(addAccessToken(map));
        // With a non-null map, setJsonArrayInfo receives the very object the request used, token
        // included. With a null map, the request gets a fresh token-only map while
        // setJsonArrayInfo receives null.
        setJsonArrayInfo(methodName, call, map, callback);
    }

    /**
     * 获取测试数据
     *
     * @param methodName
     * @param map
     * @param callback
     */
    public void getTestData(String methodName, HashMap<String, String> map, NewWebCallback callback) {
        WebState(methodName, callback);
        // The caller's map, now carrying access_token, is the request's whole parameter set;
        // nothing else is added.
        Call<JsonObject> call = service.getTestData(addAccessToken(map));
        setJsonObjectInfo(methodName, call, map, callback);
    }


    /**
     * 修改用户信息
     *
     * @param methodName
     * @param map
     * @param callback
     */
    public void updateUSerInfo(String methodName, HashMap<String, String> map, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.updateUserInfo(addAccessToken(map));
        // Passing map here rather than addAccessToken(map) makes no difference when map is
        // non-null, because addAccessToken returned that same object; the two differ only when map
        // is null.
        setJsonObjectInfo(methodName, call, map, callback);
    }

    /**
     * 修改密码
     *
     * @param methodName
     * @param map
     * @param callback
     */
    public void resetPwd(String methodName, HashMap<String, String> map, NewWebCallback callback) {
        WebState(methodName, callback);
        // A Call<Void> discards any response body in Retrofit, which is why this request goes to
        // setVoidInfo rather than a JSON dispatcher.
        Call<Void> call = service.resetPwd(addAccessToken(map));
        setVoidInfo(methodName, call, map, callback);
    }

    /**
     * 获取公告详情
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getNoticeById(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // The notice id goes to the service as its own argument, kept apart from the token map.
        Call<JsonObject> call = service.getNoticeById(id, addAccessToken(null));
        // As in getUserInfoByUserName, a second token-only map is built for the dispatcher,
        // separate from the one sent.
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取公告点赞个数
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getFavoursCount(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // The JSON-array variant is used because the service declares this endpoint as
        // Call<JsonArray>; the dispatcher must match the call's type parameter or the code will
        // not compile.
        Call<JsonArray> call = service.getFavoursCount(id, addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 创建公告
     *
     * @param methodName
     * @param map
     * @param callback
     */
    public void addNotice(String methodName, HashMap<String, String> map, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.addNotice(addAccessToken(map));
        // Calling addAccessToken(map) twice on a non-null map returns the same object both times
        // and only overwrites access_token with the current stored value. With a null map, the two
        // calls yield two separate token-only maps.
        setJsonObjectInfo(methodName, call, addAccessToken(map), callback);
    }

    /**
     * 修改公告
     *
     * @param methodName
     * @param map
     * @param callback
     */
    public void updateNotice(String methodName, String id, HashMap<String, String> map, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.updateNotice(id, addAccessToken(map));
        // The id is passed apart from the map; the map carries the edited fields plus
        // access_token, and the same object reaches the dispatcher.
        setJsonObjectInfo(methodName, call, addAccessToken(map), callback);
    }

    /**
     * 对公告点赞
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void addNoticeFavours(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.addNoticeFavours(id, addAccessToken(null));
        // No caller parameters besides the id; the body map holds only the token.
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 取消对公告的点赞
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void deleteNoticeFavours(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<Void> call = service.deleteNoticeFavours(id, addAccessToken(null));
        // A Void call paired with setVoidInfo, so success carries no parsed content back through
        // the callback.
        setVoidInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 删除公告
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void deleteNotice(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<Void> call = service.deleteNotice(id, addAccessToken(null));
        // Same id-plus-token pattern as deleteNoticeFavours, with a fresh token-only map for the
        // dispatcher.
        setVoidInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 删除日志
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void deleteLog(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<Void> call = service.deleteLog(id, addAccessToken(null));
        // The log id travels as its own argument; no other fields are sent.
        setVoidInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 修改日志
     *
     * @param methodName
     * @param id
     * @param map
     * @param callback
     */
    public void updateLog(String methodName, String id, HashMap<String, String> map, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.updateLog(id, addAccessToken(map));
        // Both the request and the dispatcher see the caller's map after the token has been added;
        // with a null map, they get two independent token-only maps.
        setJsonObjectInfo(methodName, call, addAccessToken(map), callback);
    }

    /**
     * 获取公告已读情况
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getReadFromServer(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonArray> call = service.getReadFromServer(id, addAccessToken(null));
        // Returns an array, so setJsonArrayInfo is paired with the Call<JsonArray>.
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 提交已读信息
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void commitReadCount(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.commitReadCount(id, addAccessToken(null));
        // Only the id and the token are sent; any read marker is implied by the endpoint, not by
        // fields in the map.
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取评论信息
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getCommentsServer(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonArray> call = service.getCommentsServer(id, addAccessToken(null));
        // A fresh token-only map per addAccessToken(null) call; nothing from the caller besides id
        // is included.
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }


    /**
     * 添加评论
     *
     * @param methodName
     * @param id
     * @param map
     * @param callback
     */
    public void addCommentToNotice(String methodName, String id, HashMap<String, String> map, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.addCommentToNotice(id, addAccessToken(map));
        // Here the raw map goes to the dispatcher. It is the token-bearing object when non-null,
        // but null when the caller passed null.
        setJsonObjectInfo(methodName, call, map, callback);
    }

    /**
     * 获取消息列表
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getMessages(String methodName, HashMap<String, String> id, NewWebCallback callback) {
        WebState(methodName, callback);
        // Despite its name, the id parameter is a HashMap, and it is this map that gets the token
        // and is handed to the dispatcher.
        Call<JsonArray> call = service.getMessages(addAccessToken(id));
        setJsonArrayInfo(methodName, call, id, callback);
    }

    /**
     * 消息设置已读
     *
     * @param methodName
     * @param mapParam
     * @param callback
     */
    public void setMessageRead(String methodName, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // The caller's map is mutated with the token before the Void call is built, and
        // setVoidInfo receives that same map.
        Call<Void> call = service.setMessageRead(addAccessToken(mapParam));
        setVoidInfo(methodName, call, mapParam, callback);
    }

    /**
     * 获取系统编码
     *
     * @param methodName
     * @param mapParam
     * @param callback
     */
    public void getSystemCodes(String methodName, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // The system-code query parameters come entirely from mapParam, plus the token added in
        // place.
        Call<JsonArray> call = service.getSystemCodes(addAccessToken(mapParam));
        setJsonArrayInfo(methodName, call, mapParam, callback);
    }

    /**
     * 获取商品信息
     *
     * @param methodName
     * @param callback
     */
    public void getProducts(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        // No caller parameters at all; the request map contains only access_token.
        Call<JsonArray> call = service.getProducts(addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取销售规划
     *
     * @param methodName
     * @param mapParam
     * @param callback
     */
    public void getSalesPlannings(String methodName, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // Same in-place token pattern; a null mapParam sends a token-only map but hands null to
        // setJsonArrayInfo.
        Call<JsonArray> call = service.getSalesPlannings(addAccessToken(mapParam));
        setJsonArrayInfo(methodName, call, mapParam, callback);
    }

    /**
     * 获取客户列表
     *
     * @param methodName
     * @param mapParam
     * @param callback
     */
    public void getCustomList(String methodName, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // The customer list query is whatever mapParam holds, plus access_token.
        Call<JsonArray> call = service.getCustomList(addAccessToken(mapParam));
        setJsonArrayInfo(methodName, call, mapParam, callback);
    }

    /**
     * 删除客户信息
     *
     * @param methodName
     * @param customId
     * @param callback
     */
    public void deleteCustom(String methodName, String customId, NewWebCallback callback) {
        WebState(methodName, callback);
        // The customer id is sent apart from the token map; the dispatcher gets its own token-only
        // map.
        Call<Void> call = service.deleteCustom(customId, addAccessToken(null));
        setVoidInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取单个的销售规划
     *
     * @param methodName
     * @param id
     * @param mapParam
     * @param callback
     */
    public void getSingleSale(String methodName, String id, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // id and mapParam are both forwarded: id as its own argument, and mapParam with the token
        // added.
        Call<JsonObject> call = service.getSingleSale(id, addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }

    /**
     * 添加顾客信息
     *
     * @param methodName
     * @param mapParam
     * @param callback
     */
    public void addCustom(String methodName, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.addCustom(addAccessToken(mapParam));
        // The new customer's fields travel in mapParam alongside access_token.
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }

    /**
     * 修改销售规划
     *
     * @param methodName
     * @param id
     * @param mapParam
     * @param callback
     */
    public void updateSale(String methodName, String id, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // An update that expects no body back, so setVoidInfo handles it.
        Call<Void> call = service.updateSale(id, addAccessToken(mapParam));
        setVoidInfo(methodName, call, mapParam, callback);
    }

    /**
     * 修改顾客信息
     *
     * @param methodName
     * @param customId
     * @param mapParam
     * @param callback
     */
    public void updateCustom(String methodName, String customId, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // customId and the token-bearing mapParam are passed as separate service arguments.
        Call<JsonObject> call = service.updateCustom(customId, addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }

    /**
     * 添加销售规划
     *
     * @param methodName
     * @param mapParam
     * @param callback
     */
    public void addSale(String methodName, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // The caller's map, once it holds the token, serves as both request body and dispatcher
        // argument.
        Call<JsonObject> call = service.addSale(addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }

    /**
     * 获取日志列表
     *
     * @param methodName
     * @param mapParam
     * @param callback
     */
    public void getLogList(String methodName, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // The list filters are whatever the caller put in mapParam.
        Call<JsonArray> call = service.getLogList(addAccessToken(mapParam));
        setJsonArrayInfo(methodName, call, mapParam, callback);
    }

    /**
     * 添加日志
     *
     * @param methodName
     * @param mapParam
     * @param callback
     */
    public void addLog(String methodName, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // Same pattern as addSale: one map, mutated in place, used in both places.
        Call<JsonObject> call = service.addLog(addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }

    /**
     * 获取部门列表
     *
     * @param methodName
     * @param callback
     */
    public void getDepartmentPartList(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        // Takes no caller parameters, so the request map holds only access_token, and a second
        // such map goes to the dispatcher.
        Call<JsonArray> call = service.getDepartmentPartList(addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);

    }


    /**
     * 部门列表详情（员工列表）
     *
     * @param methodName
     * @param id
     * @param mapParam
     * @param callback
     */
    public void getDepartmentList(String methodName, String id, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.getDepartmentList(id, addAccessToken(mapParam));
        // addAccessToken(mapParam) runs twice here; on a non-null map the second call just
        // rewrites access_token in the same object.
        setJsonObjectInfo(methodName, call, addAccessToken(mapParam), callback);
    }

    /**
     * 给日志点赞
     *
     * @param methodName
     * @param logId
     * @param callback
     */
    public void addFavoutToLog(String methodName, String logId, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // The service method is addFavourToLog, while this wrapper is named addFavoutToLog;
        // callers must use the wrapper's spelling.
        Call<JsonObject> call = service.addFavourToLog(logId, addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }

    /**
     * 取消工作日志的点赞
     *
     * @param methodName
     * @param logId
     * @param mapParam
     * @param callback
     */
    public void deleteFavoutToLog(String methodName, String logId, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // The Void variant of the log favour call; mapParam carries the token and goes to
        // setVoidInfo as well.
        Call<Void> call = service.deleteFavourToLog(logId, addAccessToken(mapParam));
        setVoidInfo(methodName, call, mapParam, callback);
    }

    /**
     * 给日志评论
     *
     * @param methodName
     * @param logId
     * @param callback
     */
    public void addcommentToLog(String methodName, String logId, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // Uses service.addCommentToLog, a different service method from the one in
        // addcommentToWorkLog below, though the two wrappers have the same signature.
        Call<JsonObject> call = service.addCommentToLog(logId, addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }


    /**
     * 给工作日志评论
     *
     * @param methodName
     * @param logId
     * @param callback
     */
    public void addcommentToWorkLog(String methodName, String logId, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // Routes to service.addCommentToWorkLog; apart from that target, the steps match
        // addcommentToLog.
        Call<JsonObject> call = service.addCommentToWorkLog(logId, addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }


    /**
     * 修改日志评论
     *
     * @param methodName
     * @param logId
     * @param commentsId
     * @param callback
     */
    public void updateLogComment(String methodName, String logId, String commentsId, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // Two ids are forwarded in order, logId then commentsId, ahead of the token-bearing map;
        // swapping them at the call site would address a different comment.
        Call<JsonObject> call = service.updateLogComment(logId, commentsId, addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }

    /**
     * 请求任务列表
     *
     * @param methodName
     * @param mapParam
     * @param callback
     */
    public void getTaskList(String methodName, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // The task list query is built from mapParam plus the token.
        Call<JsonArray> call = service.getTaskList(addAccessToken(mapParam));
        setJsonArrayInfo(methodName, call, mapParam, callback);
    }

    /**
     * 获取任务详情
     *
     * @param methodName
     * @param id
     */
    public void getTaskInfo(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // Only the id and a token-only map are sent.
        Call<JsonObject> call = service.getTaskInfo(id, addAccessToken(null));
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 给任务点赞
     *
     * @param methodName
     * @param logId
     * @param callback
     */
    public void addFavourToTask(String methodName, String logId, NewWebCallback callback) {
        WebState(methodName, callback);
        // The parameter is named logId, but it is forwarded as the task's id to
        // service.addFavourToTask.
        Call<JsonObject> call = service.addFavourToTask(logId, addAccessToken(null));
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取更新信息
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getUpdateInfo(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // paramMap gets the token and is sent.
        Call<JsonObject> call = service.getUpdateInfo(addAccessToken(paramMap));
        // The dispatcher receives null here rather than the parameters that were sent.
        setJsonObjectInfo(methodName, call, null, callback);
    }


    /**
     * 根据微信号获取用户信息
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getUsersByWx(String methodName, String paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The String argument goes to the service unchanged and no access token is added anywhere;
        // the dispatcher gets null.
        Call<JsonArray> call = service.getUsersByWx(paramMap);
        setJsonArrayInfo(methodName, call, null, callback);
    }


    /**
     * 绑定微信
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void bindWeixin(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The binding fields from paramMap go out with the token, but setJsonObjectInfo is given
        // null in place of them.
        Call<JsonObject> call = service.bindWeixin(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, null, callback);
    }


    /**
     * 解绑微信
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void unbindWeixin(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The Void counterpart of bindWeixin, likewise passing null to the dispatcher.
        Call<Void> call = service.unBindWeixin(addAccessToken(paramMap));
        setVoidInfo(methodName, call, null, callback);
    }

    /**
     * 取消对任务的点赞
     *
     * @param methodName
     * @param logId
     * @param callback
     */
    public void deleteFavourToTask(String methodName, String logId, NewWebCallback callback) {
        WebState(methodName, callback);
        // The id is sent with a token-only map; a separate token-only map reaches setVoidInfo.
        Call<Void> call = service.deleteFavourToTask(logId, addAccessToken(null));
        setVoidInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 给工作任务批复
     *
     * @param methodName
     * @param id
     * @param mapParam
     * @param callback
     */
    public void addCommentToTask(String methodName, String id, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // id and the token-bearing map are forwarded; the dispatcher sees the same map the request
        // used.
        Call<JsonObject> call = service.addCommentToTask(id, addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);
    }

    /**
     * 添加回复
     *
     * @param methodName
     * @param id
     * @param mapParam
     * @param callback
     */
    public void addTaskReply(String methodName, String id, HashMap<String, String> mapParam, NewWebCallback callback) {
        WebState(methodName, callback);
        // Routes to service.addTaskReply, distinct from addCommentToTask above, though the
        // arguments are built the same way.
        Call<JsonObject> call = service.addTaskReply(id, addAccessToken(mapParam));
        setJsonObjectInfo(methodName, call, mapParam, callback);

    }

    /**
     * 获取任务分类
     *
     * @param methodName
     * @param callback
     */
    public void getTaskClass(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        // No caller input; access_token is the only parameter.
        Call<JsonArray> call = service.getTaskClass(addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取任务点赞人信息
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getFavoursInfoToTask(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // The id selects the task; the map holds only access_token.
        Call<JsonArray> call = service.getFavoursInfoToTask(id, addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 任务评论人信息
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getCommentInfoToTask(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonArray> call = service.getCommentInfoToTask(id, addAccessToken(null));
        // Same shape as getFavoursInfoToTask, targeting service.getCommentInfoToTask.
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 创建工作任务
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void setTaskInfo(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The new task's fields go out with the token, while the dispatcher receives null.
        Call<JsonObject> call = service.setTaskInfo(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, null, callback);
    }

    /**
     * 获取日志评论人
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getLogCommentPeople(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // Only id and token; a second fresh token map is built for setJsonArrayInfo.
        Call<JsonArray> call = service.getLogCommentPeople(id, addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取日志点赞人
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getLogFavourPeople(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // Mirrors getLogCommentPeople, calling service.getLogFavourPeople instead.
        Call<JsonArray> call = service.getLogFavourPeople(id, addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取人员详情
     *
     * @param methodName
     * @param callback
     */
    public void getPersonDetailInfo(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // The wrapper's name and the service's getDetailPersonInfo differ in word order; the id is
        // forwarded unchanged.
        Call<JsonObject> call = service.getDetailPersonInfo(id, addAccessToken(null));
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取未读消息个数
     *
     * @param methodName
     * @param callback
     */
    public void getUnReadMessageCount(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        // A parameterless request apart from the token, expecting a JSON object.
        Call<JsonObject> call = service.getUnreadMessageCount(addAccessToken(null));
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取日志详情
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getLogDetailById(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // Calls service.getLogInfoById; only id and the token are sent.
        Call<JsonObject> call = service.getLogInfoById(id, addAccessToken(null));
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }


    /**
     * 获取考勤
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getSignList(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The query goes out with the token, but setJsonObjectInfo gets null.
        Call<JsonObject> call = service.getSignList(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, null, callback);
    }

    /**
     * 获取月度考勤
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getSignListMonth(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The monthly variant returns an array, so setJsonArrayInfo is used, again with null as
        // its parameter argument.
        Call<JsonArray> call = service.getSignListMonth(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, null, callback);
    }

    /**
     * 获取考勤统计
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getSignCount(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Same as getSignList: parameters are sent, and the dispatcher receives null.
        Call<JsonObject> call = service.getSignCount(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, null, callback);
    }


    /**
     * 签到
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void sign(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The sign-in fields plus access_token form the request; the dispatcher receives null.
        Call<JsonObject> call = service.sign(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, null, callback);
    }



    /**
     * 删除任务
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void deleteTask(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The id is forwarded apart from paramMap, which gets the token; nothing is returned in
        // the body.
        Call<Void> call = service.deleteTask(id,addAccessToken(paramMap));
        setVoidInfo(methodName, call, null, callback);
    }

    /**
     * 删除任务批复
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void deleteTaskReply(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Same shape as deleteTask, targeting service.deleteTaskReply.
        Call<Void> call = service.deleteTaskReply(id, addAccessToken(paramMap));
        setVoidInfo(methodName, call, null, callback);
    }


    /**
     * 获取服务器列表
     *
     * @param methodName
     * @param callback
     */
    public void getServerList(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        // No caller parameters; the request map is token-only.
        Call<JsonArray> call = service.getServerList(addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }


    /**
     * 获取具体服务器
     *
     * @param methodName
     * @param id
     * @param paramMap
     * @param callback
     */
    public void getServerIdList(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // id selects the server entry, and paramMap adds further query fields plus the token.
        Call<JsonArray> call = service.getServerIdList(id, addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, paramMap, callback);
    }

    /**
     * 获取工作量列表
     *
     * @param methodName
     * @param callback
     */
    public void getScoreList(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        // A token-only request returning an array.
        Call<JsonArray> call = service.getScoreList(addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取签批列表
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getApprovalList(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Filters from paramMap are sent, while setJsonArrayInfo receives null.
        Call<JsonArray> call = service.getApprovalList(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, null, callback);
    }


    /**
     * 添加审批评论
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void addShenpiComment(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // id and the token-bearing paramMap are forwarded, and the dispatcher receives null.
        Call<JsonObject> call = service.addShenpiComment(id, addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, null, callback);
    }

    /**
     * 设置常用菜单
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void setCommonMenus(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // A Void call; the same token-bearing paramMap goes to setVoidInfo.
        Call<Void> call = service.setCommonMenus(id, addAccessToken(paramMap));
        setVoidInfo(methodName, call, paramMap, callback);
    }


    /**
     * 添加签批
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void addApproval(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The wrapper name addApproval maps to service.addShenpi.
        Call<JsonObject> call = service.addShenpi(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }


    /**
     * 获取审批详情
     *
     * @param methodName
     * @param id
     * @param callback
     */
    public void getApprovalById(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // id and a token-only map; a separate token-only map goes to the dispatcher.
        Call<JsonObject> call = service.getApprovalById(id, addAccessToken(null));
        setJsonObjectInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 获取审批评论
     *
     * @param methodName
     * @param id
     * @param paramMap
     * @param callback
     */
    public void getApprovalCommet(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // paramMap is never used: the request carries only a fresh token-only map, so any entries
        // the caller put in paramMap are not sent.
        Call<JsonArray> call = service.getApprovalCommet(id, addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }

    /**
     * 更新头像
     *
     * @param methodName
     * @param file
     * @param callback
     */
    public void updateAvatar(String methodName, File file, NewWebCallback callback) {
        WebState(methodName, callback);
        // Builds a form-type multipart body whose first part is the access_token field, read from
        // SharedPreferenceUtils now; the token is not sent through addAccessToken here.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("access_token", SharedPreferenceUtils.getInstance().getAccessToken());
        // The file part's declared content type is multipart/form-data.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named image and uses the file's own name as its filename, so the body holds
        // exactly two parts: access_token, then image.
        builder.addFormDataPart("image", file.getName(), imageBody);
        // Only the parts list is kept from the built body and sent as individual parts. OkHttp's
        // build() throws if no parts were added, which cannot happen here because the token part
        // always exists.
        List<MultipartBody.Part> parts = builder.build().parts();
        // The service method is spelled unpdateUserAvatar, and that spelling must be used as it
        // stands.
        Call<JsonObject> call = service.unpdateUserAvatar(parts);
        setJsonObjectInfo(methodName, call, null, callback);
    }


    /**
     * 多文件上传
     *
     * @param methodName
     * @param file
     * @param callback
     */
    public void uploadFlies(String methodName, List<File> file, String target, NewWebCallback callback) {
        WebState(methodName, callback);
        // Two text parts come first: access_token and model, the latter set to the target
        // argument.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("access_token", SharedPreferenceUtils.getInstance().getAccessToken())
                .addFormDataPart("model", target);
        // Adds one part per file, all named files[], in list order. Three files give five parts in
        // total; an empty list sends only the two text parts, and a null list throws at
        // file.size().
        for (int i = 0; i < file.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file.get(i));
            builder.addFormDataPart("files[]", file.get(i).getName(), imageBody);
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        // This goes to service.uploadImages, the same service method that uploadImages below uses.
        Call<JsonArray> call = service.uploadImages(parts);
        setJsonArrayInfo(methodName, call, null, callback);
    }


    /**
     * 图片上传
     *
     * @param methodName
     * @param file
     * @param callback
     */
    public void uploadImages(String methodName, List<File> file, String target, NewWebCallback callback) {
        WebState(methodName, callback);
        // Same two leading text parts as uploadFlies: access_token, then model set to target.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("access_token", SharedPreferenceUtils.getInstance().getAccessToken())
                .addFormDataPart("model", target);
        // Each file becomes a part named images[], with the file's name as its filename. Apart
        // from the field name, this loop matches uploadFlies.
        for (int i = 0; i < file.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file.get(i));
            builder.addFormDataPart("images[]", file.get(i).getName(), imageBody);
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        // Both upload wrappers share this service method and pass null to setJsonArrayInfo.
        Call<JsonArray> call = service.uploadImages(parts);
        setJsonArrayInfo(methodName, call, null, callback);
    }


    /**
     * 获取请假与外出单
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getAttendancesList(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The leave and outing query fields come from paramMap, which gains the token in place.
        Call<JsonObject> call = service.getAttendancesList(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }


    /**
     * 请假与外出单评论
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void commentAttendancesList(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The comment content travels in paramMap; no separate id argument is taken.
        Call<JsonObject> call = service.commentAttendancesList(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }


    /**
     * 审查/审批 请假与外出单
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void updateAttendancesList(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The review decision and the target record are both carried in paramMap, since the method
        // takes no id.
        Call<JsonObject> call = service.updateAttendancesList(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }

    /**
     * 获取请假与外出状态
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getAttendanceState(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Same in-place token pattern, expecting a JSON object.
        Call<JsonObject> call = service.getAttendanceState(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }

    /**
     * 获取服务列表返回解析
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getServerSearchResult(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Search terms from paramMap plus the token; the result is an array.
        Call<JsonArray> call = service.getServerSearchResult(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, paramMap, callback);
    }

    /**
     * 获取工作台信息
     *
     * @param methodName
     * @param callback
     */
    public void getWorkStationInfo(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        // Calls service.getStationInfo with only the token.
        Call<JsonArray> call = service.getStationInfo(addAccessToken(null));
        setJsonArrayInfo(methodName, call, addAccessToken(null), callback);
    }


    /**
     * 获取菜单信息
     *
     * @param methodName
     *        paramMap
     * @param callback
     */
    public void getMenusInfo(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonArray> call = service.getMenusInfo(id,addAccessToken(paramMap));
        // addAccessToken(paramMap) is called twice. A non-null map is simply re-stamped with the
        // token, while a null map yields two unrelated token-only maps.
        setJsonArrayInfo(methodName, call, addAccessToken(paramMap), callback);
    }

    /**
     * 获取常用菜单信息
     *
     * @param methodName
     *        paramMap
     * @param callback
     */
    public void getCommonMenusInfo(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonArray> call = service.getCommonMenusInfo(id,addAccessToken(paramMap));
        // Same shape as getMenusInfo, targeting service.getCommonMenusInfo.
        setJsonArrayInfo(methodName, call, addAccessToken(paramMap), callback);
    }


    /**
     * 新增服务类型
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void addSeverType(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.addSeverType(addAccessToken(paramMap));
        // The service method name keeps the Sever spelling, matching this wrapper.
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }


    /**
     * 任务回复评论
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void addCommentToSet(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonObject> call = service.addCommentToSet(addAccessToken(paramMap));
        // Everything, including which reply is commented on, travels in paramMap.
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }

    /**
     * 身份验证
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void validateIdentity(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<Void> call = service.validateIdentity(addAccessToken(paramMap));
        // A Void call; setVoidInfo receives the same token-bearing map.
        setVoidInfo(methodName, call, paramMap, callback);
    }

    /**
     * 审批/任务
     *
     * @param methodName
     *        taskId
     *        paramMap
     * @param callback
     */
    public void operateTask(String methodName, String taskId, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // taskId is forwarded separately; paramMap holds the operation's fields.
        Call<JsonObject> call = service.operateTask(taskId,addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }


    /**
     * 修改任务
     *
     * @param methodName
     *        taskId
     *        paramMap
     * @param callback
     */
    public void updateTask(String methodName, String taskId, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Same argument shape as operateTask, routed to service.updateTask.
        Call<JsonObject> call = service.updateTask(taskId,addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }


    /**
     *  提交错误日志
     *
     * @param methodName
     *        paramMap
     * @param callback
     */
    public void commitErrorLog(String methodName,  HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The error report fields go out with the token; the caller's map keeps the token
        // afterwards.
        Call<JsonObject> call = service.commitErrorLog(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }


    /**
     *  获取审批人
     *
     * @param methodName
     *        paramMap
     * @param callback
     */
    public void getApprover(String methodName,  HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The lookup fields from paramMap are sent with the token.
        Call<JsonArray> call = service.getApprover(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, paramMap, callback);
    }


    /**
     *  获取评价人
     *
     * @param methodName
     *        paramMap
     * @param callback
     */
    public void getAppraiser(String methodName,  HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Same shape as getApprover, targeting service.getAppraiser.
        Call<JsonArray> call = service.getAppraiser(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, paramMap, callback);
    }



    /**
     * 获取工作任务
     *
     * @param methodName
     *        paramMap
     * @param callback
     */
    public void getNewWorkStationInfo(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The wrapper name getNewWorkStationInfo maps to service.getWorkstation.
        Call<JsonArray> call = service.getWorkstation(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, paramMap, callback);
    }

    /**
     * 获取工作台标签
     *
     * @param methodName
     * @param callback
     */
    public void getWorkStationTabs(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonArray> call = service.getWorkstationTab(addAccessToken(null));
        // The request map is token-only, and the dispatcher receives null.
        setJsonArrayInfo(methodName, call, null, callback);
    }


    /**
     * 获取邀任
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getInvitation(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<JsonArray> call = service.getInvitation(addAccessToken(paramMap));
        // The double addAccessToken(paramMap) rewrites the same object on non-null input.
        setJsonArrayInfo(methodName, call, addAccessToken(paramMap), callback);
    }

    /**
     * 操作邀任
     *
     * @param methodName
     * @param id
     * @param paramMap
     * @param callback
     */
    public void operateInvitation(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        Call<Void> call = service.setOperateInvitation(id, addAccessToken(paramMap));
        // id plus the token-bearing map; nothing is returned in the body.
        setVoidInfo(methodName, call, addAccessToken(paramMap), callback);
    }


    /**
     * 获取工作台标签详情列表
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getWorkstationTabDetailList(String methodName, HashMap paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The raw HashMap reaches addAccessToken through an unchecked conversion, so the compiler
        // does not check that its keys and values are strings.
        Call<JsonArray> call = service.getWorkstationTabDetailList(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, paramMap, callback);
    }


    /**
     * 获取考勤状态
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getKaoqinState(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Attendance state query from paramMap plus the token, returning an array.
        Call<JsonArray> call = service.getKaoqinState(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, paramMap, callback);
    }

    /**
     * 获取系统外加数据
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getCommonExtraParam(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // id is forwarded apart from the token-bearing paramMap.
        Call<JsonArray> call = service.getCommonExtraParam(id,addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, paramMap, callback);
    }

    /**
     * 获取规划列表
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getPlanList(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Plan list filters come from paramMap.
        Call<JsonArray> call = service.getPlanList(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, paramMap, callback);
    }

    /**
     * 获取子规划数据
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void getPlanInfo(String methodName, String planId, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // planId selects the plan, and paramMap adds the token and any further fields.
        Call<JsonObject> call = service.getPlanInfo(planId, addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }

    /**
     * 添加规划
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void addPlan(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The same token-bearing map serves as request and dispatcher argument.
        Call<JsonObject> call = service.addPlan(addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, paramMap, callback);
    }


    /**
     * 添加子规划
     *
     * @param methodName
     * @param paramMap
     * @param callback
     */
    public void addPlanChilds(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The service method is spelled addPlanCilds and must be called by that name.
        Call<Void> call = service.addPlanCilds(addAccessToken(paramMap));
        setVoidInfo(methodName, call, paramMap, callback);
    }


    /**
     * 删除规划
     *
     * @param methodName
     * @param callback
     */
    public void deletePlan(String methodName, String id, NewWebCallback callback) {
        WebState(methodName, callback);
        // Only id and the token are sent, and setVoidInfo receives null.
        Call<Void> call = service.deletePlan(id, addAccessToken(null));
        setVoidInfo(methodName, call, null, callback);
    }

    /**
     * 修改规划
     *
     * @param methodName
     * @param callback
     */
    public void updatePlan(String methodName, String id, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The edited fields go out with the token, while the dispatcher gets null.
        Call<JsonObject> call = service.updatePlan(id, addAccessToken(paramMap));
        setJsonObjectInfo(methodName, call, null, callback);
    }

    /**
     * 删除规划子项
     *
     * @param methodName
     * @param callback
     */
    public void deleteChildItem(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The child item to remove is identified only through paramMap.
        Call<Void> call = service.deletePlanChildItem(addAccessToken(paramMap));
        setVoidInfo(methodName, call, null, callback);
    }


    /**
     * 获取工作任务分类
     *
     * @param methodName
     * @param callback
     */
    public void getWorkStationSort(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Parameters are sent, and setJsonArrayInfo receives null.
        Call<JsonArray> call = service.getWorkStationSort(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, null, callback);
    }

    /**
     * 更新工作任务分类
     *
     * @param methodName
     * @param callback
     */
    public void updateWorkStationSort(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The new ordering travels in paramMap; the reply carries no body.
        Call<Void> call = service.updateWorkStationSort(addAccessToken(paramMap));
        setVoidInfo(methodName, call, null, callback);
    }

    /**
     * 获取推送设置列表
     *
     * @param methodName
     * @param callback
     */
    public void getPushList(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Wrapper getPushList calls service.getPushSettingList.
        Call<JsonArray> call = service.getPushSettingList(addAccessToken(paramMap));
        setJsonArrayInfo(methodName, call, null, callback);
    }

    /**
     * 获取未完成工作任务
     *
     * @param methodName
     * @param callback
     */
    public void getUnFinishTask(String methodName, NewWebCallback callback) {
        WebState(methodName, callback);
        // Token-only request, with null passed to the dispatcher.
        Call<JsonArray> call = service.getUnFinishTask(addAccessToken(null));
        setJsonArrayInfo(methodName, call, null, callback);
    }


    /**
     * 更新推送设置
     *
     * @param methodName
     * @param callback
     */
    public void updatePushList(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // Wrapper updatePushList calls service.updatePushSettingList with no response body.
        Call<Void> call = service.updatePushSettingList(addAccessToken(paramMap));
        setVoidInfo(methodName, call, null, callback);
    }


    /**
     * 扫码登录
     *
     * @param methodName
     * @param callback
     */
    public void getSaoLogin(String methodName, HashMap<String, String> paramMap, NewWebCallback callback) {
        WebState(methodName, callback);
        // The scanned code's fields go in paramMap with the token, and no body comes back.
        Call<Void> call = service.getSaoLogin(addAccessToken(paramMap));
        setVoidInfo(methodName, call, null, callback);
    }


    // 在传入的参数表（为空时新建）中加入access_token
    private HashMap<String, String> addAccessToken(HashMap<String, String> paramMap) {

        // A null argument yields a new empty map. Otherwise the caller's own map is used and
        // changed in place rather than copied, so the token stays in it after the request.
        HashMap<String, String> mParam = paramMap != null ? paramMap : new HashMap<>();
        // put replaces any access_token already present, and the value is whatever
        // SharedPreferenceUtils holds at this call, read fresh each time.
        mParam.put("access_token", SharedPreferenceUtils.getInstance().getAccessToken());
        // Returning the same object lets callers nest this call directly in the service
        // invocation.
        return mParam;
    }
}
