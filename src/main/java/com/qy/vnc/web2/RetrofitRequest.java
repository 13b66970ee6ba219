/*
 * Declares the client's HTTP API as Retrofit service methods, covering login tokens, user profile,
 * notices, sign-ins, diaries, tasks, approvals, attendance, sales, customers, plans, contacts,
 * menus, workbench, files and messages. A Retrofit instance turns the interface into a proxy, and
 * each call builds a request against that instance's base URL. Most methods take a HashMap that
 * becomes form fields for POST/PATCH or query parameters for GET/DELETE. Path ids are substituted
 * into placeholders. Responses come back as raw JsonObject or JsonArray, or as Void when the body
 * is ignored. Callers parse the JSON themselves, so the field names live in the calling code.
 */
package com.qy.vnc.web2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RetrofitRequest {

    //SSO登录
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<JsonObject> getTokenByName(@FieldMap HashMap<String, String> map);

    //身份验证
    @FormUrlEncoded
    @POST("v1/user/self-validation")
    Call<Void> validateIdentity(@FieldMap HashMap<String, String> map);

    //获取用户信息
    @GET("v1/user")
    Call<JsonObject> getUserInfoByName(@QueryMap HashMap<String, String> option);

    /**
     * Reads the plural collection path v1/users, not the singular v1/user path that
     * getUserInfoByName uses. Every map entry becomes a query parameter, and an empty map sends
     * the bare path. The result is declared as one JsonObject, unlike most list endpoints here,
     * which return JsonArray. Callers must therefore read the list from inside that object. Also,
     * GET v1/oa-signs is declared twice, with JsonObject in getSignList and JsonArray in
     * getSignListMonth. The method picked must match the shape the server returns for the query
     * supplied.
     */
    @GET("v1/users")
    Call<JsonObject> getTestData(@QueryMap HashMap<String, String> map);

    //设置用户信息
    @FormUrlEncoded
    @PATCH("v1/user")
    Call<JsonObject> updateUserInfo(@FieldMap HashMap<String, String> map);

    //上传头像
    @Multipart
    @POST("v1/user/avatar")
    Call<JsonObject> unpdateUserAvatar(@Part List<MultipartBody.Part> list);

    //修改密码
    @FormUrlEncoded
    @PATCH("v1/user/password")
    Call<Void> resetPwd(@FieldMap HashMap<String, String> map);

    //根据unionid查询绑定的用户
    @GET("v1/weixin/{unionid}")
    Call<JsonArray> getUsersByWx(@Path("unionid") String unionId);

    //用户信息绑定
    @FormUrlEncoded
    @POST("v1/weixin")
    Call<JsonObject> bindWeixin(@FieldMap HashMap<String, String> map);

    //用户解绑
    @DELETE("v1/weixin")
    Call<Void> unBindWeixin(@QueryMap HashMap<String, String> map);

    //查询通知列表
    @GET("v1/notices")
    Call<JsonArray> getNoticeInfo(@QueryMap HashMap<String, String> map);

    //获取通知的点赞状态
    @GET("v1/notices/{id}/favours")
    Call<JsonArray> getFavoursCount(@Path("id") String noticeId, @QueryMap HashMap<String, String> map);

    //给通知添加赞
    @FormUrlEncoded
    @POST("v1/notices/{id}/favours")
    Call<JsonObject> addNoticeFavours(@Path("id") String noticeId, @FieldMap HashMap<String, String> map);

    //给通知删除赞
    @DELETE("v1/notices/{id}/favours")
    Call<Void> deleteNoticeFavours(@Path("id") String noticeId, @QueryMap HashMap<String, String> map);

    //添加新通知
    @FormUrlEncoded
    @POST("v1/notices")
    Call<JsonObject> addNotice(@FieldMap HashMap<String, String> map);

    //修改新通知
    @FormUrlEncoded
    @PATCH("v1/notices/{notice_id}")
    Call<JsonObject> updateNotice(@Path("notice_id") String id, @FieldMap HashMap<String, String> map);

    //查询通知
    @GET("v1/notices/{notice_id}")
    Call<JsonObject> getNoticeById(@Path("notice_id") String id, @QueryMap HashMap<String, String> map);

    //删除通知
    @DELETE("v1/notices/{notice_id}")
    Call<Void> deleteNotice(@Path("notice_id") String id, @QueryMap HashMap<String, String> map);

    //查询通知已读未读
    @GET("v1/notices/{id}/hits")
    Call<JsonArray> getReadFromServer(@Path("id") String noticeId, @QueryMap HashMap<String, String> map);

    //添加通知已读未读记录
    @FormUrlEncoded
    @POST("v1/notices/{id}/hits")
    Call<JsonObject> commitReadCount(@Path("id") String id, @FieldMap HashMap<String, String> map);

    //添加通知评论
    @FormUrlEncoded
    @POST("v1/notices/{id}/comments")
    Call<JsonObject> addCommentToNotice(@Path("id") String noticeId, @FieldMap HashMap<String, String> map);

    //查询通知评论
    @GET("v1/notices/{id}/comments")
    Call<JsonArray> getCommentsServer(@Path("id") String id, @QueryMap HashMap<String, String> map);

    //查询某天签到列表
    @GET("v1/oa-signs")
    Call<JsonObject> getSignList(@QueryMap HashMap<String, String> map);

    //签到
    @FormUrlEncoded
    @POST("v1/oa-signs")
    Call<JsonObject> sign(@FieldMap HashMap<String, String> map);

    //查询月签到列表
    @GET("v1/oa-signs")
    Call<JsonArray> getSignListMonth(@QueryMap HashMap<String, String> map);

    //查询月签到总数
    @GET("v1/oa-signs/number")
    Call<JsonObject> getSignCount(@QueryMap HashMap<String, String> map);

    //日志点评
    @FormUrlEncoded
    @POST("v1/oa-diaries/{diary_id}/comments")
    Call<JsonObject> addCommentToLog(@Path("diary_id") String diary_id, @FieldMap HashMap<String, String> map);

    //查询任务列表
    @GET("v1/oa-tasks")
    Call<JsonArray> getTaskList(@QueryMap HashMap<String, String> map);

    //添加任务
    @FormUrlEncoded
    @POST("v1/oa-tasks")
    Call<JsonObject> setTaskInfo(@FieldMap HashMap<String, String> map);

    //修改任务
    @FormUrlEncoded
    @PATCH("v1/oa-tasks/{task_id}")
    Call<JsonObject> updateTask(@Path("task_id") String taskId, @FieldMap HashMap<String, String> map);

    //删除任务
    @DELETE("v1/oa-tasks/{id}")
    Call<Void> deleteTask(@Path("id") String taskId, @QueryMap HashMap<String, String> map);

    //查询某一条任务信息
    @GET("v1/oa-tasks/{id}")
    Call<JsonObject> getTaskInfo(@Path("id") String id, @QueryMap HashMap<String, String> map);

    //添加回复
    @FormUrlEncoded
    @POST("v1/oa-comments/{id}/replies")
    Call<JsonObject> addTaskReply(@Path("id") String taskId, @FieldMap HashMap<String, String> map);

    //删除回复
    @DELETE("v1/oa-comments/{id}")
    Call<Void> deleteTaskReply(@Path("id") String taskId, @QueryMap HashMap<String, String> map);

    //添加任务评论
    @FormUrlEncoded
    @POST("v1/oa-tasks/{id}/comments")
    Call<JsonObject> addCommentToTask(@Path("id") String taskId, @FieldMap HashMap<String, String> map);

    //查询任务回复信息
    @GET("v1/oa-tasks/{id}/comments")
    Call<JsonArray> getCommentInfoToTask(@Path("id") String id, @QueryMap HashMap<String, String> map);

    //查询任务赞信息
    @GET("v1/oa-tasks/{id}/favours")
    Call<JsonArray> getFavoursInfoToTask(@Path("id") String id, @QueryMap HashMap<String, String> map);

    //任务删除赞
    @DELETE("v1/oa-tasks/{diaries}/favours")
    Call<Void> deleteFavourToTask(@Path("diaries") String diaryId, @QueryMap HashMap<String, String> map);

    //任务点赞
    @FormUrlEncoded
    @POST("v1/oa-tasks/{diary_id}/favours")
    Call<JsonObject> addFavourToTask(@Path("diary_id") String diaryId, @FieldMap HashMap<String, String> map);

    //日志删除赞
    @DELETE("v1/oa-diaries/{diaries}/favours")
    Call<Void> deleteFavourToLog(@Path("diaries") String diaryId, @QueryMap HashMap<String, String> map);

    //日志点赞
    @FormUrlEncoded
    @POST("v1/oa-diaries/{diary_id}/favours")
    Call<JsonObject> addFavourToLog(@Path("diary_id") String diaryId, @FieldMap HashMap<String, String> map);

    //获取日志评论列表
    @GET("v1/oa-diaries/{diary_id}/comments")
    Call<JsonArray> getLogCommentPeople(@Path("diary_id") String diary_id, @QueryMap HashMap<String, String> map);

    //修改评论列表
    @FormUrlEncoded
    @PATCH("v1/oa-diaries/{diary_id}/comments/{comment_id}")
    Call<JsonObject> updateLogComment(@Path("diary_id") String diary_id, @Path("comment_id") String comment_id, @FieldMap HashMap<String, String> map);

    //任务进度汇报点评
    @FormUrlEncoded
    @POST("v1/oa-task-progress-report/{report_id}/comments")
    Call<JsonObject> addCommentToWorkLog(@Path("report_id") String taskId, @FieldMap HashMap<String, String> map);

    //版本更新
    @GET("v1/program/latest")
    Call<JsonObject> getUpdateInfo(@QueryMap HashMap<String, String> map);

    //服务记录
    //搜索Server资源
    @GET("v1/servers")
    Call<JsonArray> getServerSearchResult(@QueryMap HashMap<String, String> options);

    //根据组ID查询组下的Server资源的ID列表
    @GET("v1/server-groups/{id}/servers")
    Call<JsonArray> getServerIdList(@Path("id") String type, @QueryMap HashMap<String, String> options);

    //查询Server资源组列表
    @GET("v1/server-group")
    Call<JsonArray> getServerList(@QueryMap HashMap<String, String> map);

    //记录操作日志
    @FormUrlEncoded
    @POST("v1/server-operate-logs")
    Call<JsonObject> addSeverType(@FieldMap HashMap<String, String> map);

    //查询系统代码
    @GET("v1/system-codes")
    Call<JsonArray> getSystemCodes(@QueryMap HashMap<String, String> map);

    //查询任务分类
    @GET("v1/oa-task-class")
    Call<JsonArray> getTaskClass(@QueryMap HashMap<String, String> map);

    //操作任务
    @FormUrlEncoded
    @PATCH("v1/oa-tasks/{task_id}/operates")
    Call<JsonObject> operateTask(@Path("task_id") String approvalId, @FieldMap HashMap<String, String> map);

    //用户推送配置列表
    @GET("v1/user/notice-settings")
    Call<JsonArray> getPushSettingList(@QueryMap HashMap<String, String> map);

    //用户推送配置修改
    @FormUrlEncoded
    @POST("v1/user/notice-settings")
    Call<Void> updatePushSettingList(@FieldMap HashMap<String, String> map);

    //获取扩展字段设置
    @GET("v1/extend-field-set/{model_id}")
    Call<JsonArray> getCommonExtraParam(@Path("model_id") String modelId, @QueryMap HashMap<String, String> map);

    //获取审批人列表
    @GET("v1/oa-approvals/approvers")
    Call<JsonArray> getApprover(@QueryMap HashMap<String, String> map);

    //添加审批
    @FormUrlEncoded
    @POST("v1/oa-approvals")
    Call<JsonObject> addShenpi(@FieldMap HashMap<String, String> map);

    //审批操作
    @FormUrlEncoded
    @PATCH("v1/oa-approvals/{approval_id}/operates")
    Call<JsonObject> addShenpiComment(@Path("approval_id") String approvalId, @FieldMap HashMap<String, String> map);

    //获取单个审批单信息
    @GET("v1/oa-approvals/{approval_id}")
    Call<JsonObject> getApprovalById(@Path("approval_id") String approvalId, @QueryMap HashMap<String, String> map);

    //获取点评人列表
    @GET("v1/oa-diaries/appraisers")
    Call<JsonArray> getAppraiser(@QueryMap HashMap<String, String> map);

    //设置考勤组
    @FormUrlEncoded
    @POST("v1/oa-attendances")
    Call<JsonObject> commentAttendancesList(@FieldMap HashMap<String, String> map);

    //获取审批列表
    @GET("v1/oa-approvals")
    Call<JsonArray> getApprovalList(@QueryMap HashMap<String, String> map);

    //获取审批评论列表
    @GET("v1/oa-approvals/{id}/comments")
    Call<JsonArray> getApprovalCommet(@Path("id") String approvalId, @QueryMap HashMap<String, String> map);

    //修改考勤
    @PATCH("v1/oa-attendances")
    @FormUrlEncoded
    Call<JsonObject> updateAttendancesList(@FieldMap HashMap<String, String> map);

    //获取考勤列表
    @GET("v1/oa-attendances")
    Call<JsonObject> getAttendancesList(@QueryMap HashMap<String, String> map);

    //获取考勤状态
    @GET("v1/oa-attendances/status")
    Call<JsonObject> getAttendanceState(@QueryMap HashMap<String, String> map);

    //获取考勤详情
    @GET("v1/oa-attendances/detail")
    Call<JsonArray> getKaoqinState(@QueryMap HashMap<String, String> map);

    //查询销售机会
    @GET("v1/oa-sales-plannings")
    Call<JsonArray> getSalesPlannings(@QueryMap HashMap<String, String> map);

    //添加销售机会
    @FormUrlEncoded
    @POST("v1/oa-sales-plannings")
    Call<JsonObject> addSale(@FieldMap HashMap<String, String> map);

    //修改销售机会
    @FormUrlEncoded
    @PATCH("v1/oa-sales-plannings/{id}")
    Call<Void> updateSale(@Path("id") String id, @FieldMap HashMap<String, String> map);

    //查询单个销售机会
    @GET("v1/oa-sales-plannings/{id}")
    Call<JsonObject> getSingleSale(@Path("id") String id, @QueryMap HashMap<String, String> map);

    /**
     * Lists the favours on one diary. It shares the v1/oa-diaries/{diary_id}/favours path with
     * addFavourToLog, which POSTs form fields, and deleteFavourToLog, which DELETEs with query
     * parameters. The three differ only in HTTP method and map encoding. A screen can therefore
     * add or remove a favour and then call this method to refresh the array with the same id
     * string. The diary id is URL-encoded into the single path segment. The map carries any extra
     * filters as query parameters.
     */
    @GET("v1/oa-diaries/{diary_id}/favours")
    Call<JsonArray> getLogFavourPeople(@Path("diary_id") String diaryId, @QueryMap HashMap<String, String> map);

    /**
     * The argument fills the {diary_id} placeholder whatever its Java name, so callers pass a
     * diary id here. The reply is one JsonObject for that diary, while getLogList returns a
     * JsonArray from the collection path. Together with updateLog (PATCH, form fields) and
     * deleteLog (DELETE, query parameters), this method makes up the per-diary operations on the
     * same path. Comments on a diary are served separately, through getLogCommentPeople and
     * updateLogComment under /comments.
     */
    @GET("v1/oa-diaries/{diary_id}")
    Call<JsonObject> getLogInfoById(@Path("diary_id") String planId, @QueryMap HashMap<String, String> map);

    //日志
    //查询日志列表
    @GET("v1/oa-diaries")
    Call<JsonArray> getLogList(@QueryMap HashMap<String, String> map);

    //创建日志
    @FormUrlEncoded
    @POST("v1/oa-diaries")
    Call<JsonObject> addLog(@FieldMap HashMap<String, String> map);

    //编辑日志
    @PATCH("v1/oa-diaries/{diary_id}")
    @FormUrlEncoded
    Call<JsonObject> updateLog(@Path("diary_id") String diaryId, @FieldMap HashMap<String, String> map);

    //删除日志
    @DELETE("v1/oa-diaries/{diary_id}")
    Call<Void> deleteLog(@Path("diary_id") String diaryId, @QueryMap HashMap<String, String> map);

    //客户
    //查询客户
    @GET("v1/oa-customers")
    Call<JsonArray> getCustomList(@QueryMap HashMap<String, String> map);

    //添加客户
    @FormUrlEncoded
    @POST("v1/oa-customers")
    Call<JsonObject> addCustom(@FieldMap HashMap<String, String> map);

    //编辑客户
    @PATCH("v1/oa-customers/{customer_id}")
    @FormUrlEncoded
    Call<JsonObject> updateCustom(@Path("customer_id") String customerId, @FieldMap HashMap<String, String> map);

    //删除客户
    @DELETE("v1/oa-customers/{customer_id}")
    Call<Void> deleteCustom(@Path("customer_id") String customerId, @QueryMap HashMap<String, String> map);

    //产品
    //查询产品
    @GET("v1/oa-products")
    Call<JsonArray> getProducts(@QueryMap HashMap<String, String> map);

    //查询计划列表
    @GET("v1/oa-plans")
    Call<JsonArray> getPlanList(@QueryMap HashMap<String, String> map);

    //创建计划
    @FormUrlEncoded
    @POST("v1/oa-plans")
    Call<JsonObject> addPlan(@FieldMap HashMap<String, String> map);

    //编辑计划
    @FormUrlEncoded
    @PATCH("v1/oa-plans/{plan_id}")
    Call<JsonObject> updatePlan(@Path("plan_id") String planId, @FieldMap HashMap<String, String> map);

    //删除计划
    @DELETE("v1/oa-plans/{plan_id}")
    Call<Void> deletePlan(@Path("plan_id") String planId, @QueryMap HashMap<String, String> map);

    //查询计划
    @GET("v1/oa-plans/{plan_id}")
    Call<JsonObject> getPlanInfo(@Path("plan_id") String planId, @QueryMap HashMap<String, String> map);

    //计划子事项
    //添加计划子事项
    @FormUrlEncoded
    @POST("v1/oa-plans/childs")
    Call<Void> addPlanCilds(@FieldMap HashMap<String, String> map);

    //删除计划子事项
    @DELETE("v1/oa-plans/childs")
    Call<Void> deletePlanChildItem(@QueryMap HashMap<String, String> map);

    //通讯录
    //根据id查询人员信息
    @GET("v1/users/{user_id}")
    Call<JsonObject> getDetailPersonInfo(@Path("user_id") String userId, @QueryMap HashMap<String, String> map);

    /**
     * Fetches the department collection as a JsonArray, with the map sent as query parameters.
     * getDepartmentList below uses v1/departments/{id} and returns a single JsonObject for one
     * department. A caller can take an id from an element of this array and pass it there to load
     * that department's people. getDetailPersonInfo then loads one person through
     * v1/users/{user_id}.
     */
    @GET("v1/departments")
    Call<JsonArray> getDepartmentPartList(@QueryMap HashMap<String, String> map);

    //查询某一部门id下的人员信息
    @GET("v1/departments/{id}")
    Call<JsonObject> getDepartmentList(@Path("id") String id, @QueryMap HashMap<String, String> map);

    //设置常用菜单
    @FormUrlEncoded
    @POST("v1/menus/{module_id}/common-modules")
    Call<Void> setCommonMenus(@Path("module_id") String moduleId, @FieldMap HashMap<String, String> map);

    //获取常用菜单信息
    @GET("v1/menus/{module_id}/common-menus")
    Call<JsonArray> getCommonMenusInfo(@Path("module_id") String moduleId, @QueryMap HashMap<String, String> map);

    //查询所有常用模块信息
    @GET("v1/menus/{module_id}")
    Call<JsonArray> getMenusInfo(@Path("module_id") String moduleId, @QueryMap HashMap<String, String> map);

    //查询邀请列表
    @GET("v1/user-invitations")
    Call<JsonArray> getInvitation(@QueryMap HashMap<String, String> map);

    //处理邀请
    @FormUrlEncoded
    @PATCH("v1/user-invitations/{id}/operates")
    Call<Void> setOperateInvitation(@Path("id") String approvalId, @FieldMap HashMap<String, String> map);

    //获取未办理任务列表
    @GET("v1/user/to-do-works")
    Call<JsonArray> getUnFinishTask(@QueryMap HashMap<String, String> map);

    //查询工作台模块排序
    @GET("v1/workbenches/module-info")
    Call<JsonArray> getWorkStationSort(@QueryMap HashMap<String, String> map);

    //设置工作台模块排序
    @FormUrlEncoded
    @POST("v1/workbenches/modules")
    Call<Void> updateWorkStationSort(@FieldMap HashMap<String, String> map);

    //初始化工作台
    @GET("v1/workbenches")
    Call<JsonArray> getStationInfo(@QueryMap HashMap<String, String> map);

    //查询工作台详情
    @GET("v1/workbenches/info")
    Call<JsonArray> getWorkstation(@QueryMap HashMap<String, String> map);

    //查询常用列表
    @GET("v1/menus/workbench")
    Call<JsonArray> getWorkstationTab(@QueryMap HashMap<String, String> map);

    //获取代办事项列表
    @GET("v1/workbenches/oa-list")
    Call<JsonArray> getWorkstationTabDetailList(@QueryMap HashMap<String, String> map);

    //图片/文件上传
    @POST("v1/files")
    @Multipart
    Call<JsonArray> uploadImages(@Part List<MultipartBody.Part> parts);

    //错误日志上传
    @FormUrlEncoded
    @POST("v1/client-log")
    Call<JsonObject> commitErrorLog(@FieldMap HashMap<String, String> map);

    //提交意见反馈
    @FormUrlEncoded
    @POST("v1/feedbacks")
    Call<JsonObject> addCommentToSet(@FieldMap HashMap<String, String> map);

    //查询消息列表
    @GET("v1/messages")
    Call<JsonArray> getMessages(@QueryMap HashMap<String, String> params);

    //查询未读消息数
    @GET("v1/messages/number")
    Call<JsonObject> getUnreadMessageCount(@QueryMap HashMap<String, String> params);

    //设置消息已读
    @FormUrlEncoded
    @POST("v1/messages/reading")
    Call<Void> setMessageRead(@FieldMap HashMap<String, String> params);

    //扫描登录
    @FormUrlEncoded
    @POST("v1/qr-code/confirm")
    Call<Void> getSaoLogin(@FieldMap HashMap<String, String> params);

    //积分榜单列表
    @GET("v1/oa-statistics")
    Call<JsonArray> getScoreList(@QueryMap HashMap<String, String> params);
}
