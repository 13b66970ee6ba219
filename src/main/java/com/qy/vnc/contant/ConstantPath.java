/*
 * Server addresses for the app's requests. Most endpoints are BASE plus a query that names the
 * operation in type and ends with an open parameter such as uid=, so callers append the value
 * directly. Changing BASE_PATH moves every address built from it at once.
 */
package com.qy.vnc.contant;

public class ConstantPath {

    public static final String ceshi = "http://192.168.1.112/ST/20161101/";
    /**
     * Root of every address here except ceshi and WXTOKEN.
     */
    public static final String BASE_PATH = "http://www.office-service.example/";

    /**
     * LOG_PATH spells this same prefix out from BASE_PATH, so it equals BASE today but would not
     * follow an edit to BASE alone.
     */
    public static final String BASE = BASE_PATH + "yb/interface_m/interface.php";
    /**
     * Appending a user id of 12 gives BASE followed by ?type=index&uid=12.
     */
    public static final String HOME_PATH = BASE + "?type=index&uid=";

    /**
     * REMO_PATH and LOGIN_PATH are separate scripts in the same folder and carry no query string.
     */
    public static final String REMO_PATH = BASE_PATH + "yb/interface_m/getServerList.php";
    public static final String LOGIN_PATH = BASE_PATH + "yb/interface_m/login.php";

    /**
     * WeChat OAuth token endpoint ending in a bare ?, so the caller supplies every query
     * parameter.
     */
    public static final String WXTOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?";

    //公告
    public static final String NOTE_PATH = BASE + "?type=getWork_Notice&uid=";
    //日志信息
    public static final String LOG_PATH = BASE_PATH + "yb/interface_m/interface.php?type=getWork_Schedule&uid=";
    //公告详细
    public static final String NOTE_DETIL_PATH = BASE + "?type=getWork_NoticeById&uid=";
    //签到列表
    public static final String SIGN_PATH = BASE + "?type=sign_list&uid=";
    //签到
    public static final String SIGN_TYPE = BASE + "?type=sign&userid=";
    //任务主页
    public static final String TASK_PATH  = BASE + "?type=getwork_task&uid=";
    //任务类型任务制作
    public static final String TASK_ADD = BASE + "?type=getsyscode&uid=";
    //任务指派员工可以查公司和部门
    public static final String TASK_ZHI = BASE + "?type=get_staff&uid=";
    //任务类型的列表
    public static final String PTPYPE = BASE + "?type=getsyscode&ptype=";
    //部门查询
    public static final String TASK_DEP = BASE + "?type=getGroup&uid=";
    //相应网吧查询
    public static final String TASK_CLIENT = BASE + "?type=get_net_bar&uid=";
    //生成任务
    public static final String TASK_CREAT = BASE + "?type=save_task&uid=";
    //任务审批详情
    public static final String TASK_Detail_PATH = BASE + "?type=getwork_taskdetail&uid=";
    //上传图片
    public static final String TASK_UPDATA = BASE + "?type=update_taskprocess&uid=";
    //新增赞
    public static final String TASK_PINZAN = BASE + "?type=add_task_pvc&uid=";
    //获取赞
    public static final String TASK_GETPINZAN = BASE + "?type=get_task_pvc&uid=";
    /**
     * Same string as TASK_PINZAN; TASK_ADD, LEAVETYPE and Holidaymark likewise share one address
     * and differ only in name.
     */
    public static final String TASK_ADD_PVC = BASE + "?type=add_task_pvc&uid=";

    public static final int DEBUGLEVEL = 7;

    //销售任务
    public static final String SALE_TASK=BASE + "?type=getWork_SaleTask&uid=";						//销售任务列表
    public static final String SaleTaskById=BASE + "?type=get_work_SaleTaskById&uid=";				//销售任务详情
    public static final String MAR_UPDATE=BASE + "?type=updateWork_SaleTask&uid=";						//更改拜访登记
    public static final String writeWork_SaleTask=BASE +"?type=writeWork_SaleTask&uid=";         //为客户添加拜访登记
    /**
     * SIGN_TIME and SPLASH_PATH end with no open parameter name.
     */
    public static final String SIGN_TIME= BASE +"?type=getTimelength";									//考勤列表
    /**
     * SIGN_TYPE ends with userid=, PTPYPE with ptype= and Getres_typelist with typeid=, so the
     * appended value must suit that name.
     */
    public static final String LEAVETYPE = BASE + "?type=getsyscode&uid=";							//请假 或 下班类型

    //广告
    public static final String SPLASH_PATH=BASE + "?type=get_Ad";
    //员工汇报
    public static final String writeWork_NoticeInfo = BASE + "?type=writeWork_NoticeInfo&uid=";
    //审批通知
    public static final String Approval = BASE + "?type=getwork_approval&uid=";
    //审批时间
    public static final String ApprovalInfo = BASE + "?type=writeWork_approvalInfo&uid=";
    //通知红标
    public static final String HuiBiao = BASE + "?type=getunreadmesage&uid=";
    //假期类型
    public static final String Holidaymark = BASE + "?type=getsyscode&uid=";
    //通知红标==消息列表
    public static final String Approvalbyid = BASE + "?type=getwork_approvalbyid&uid=";

    public static final String Deal_work_approval=BASE+"?type=deal_work_approval&uid=";
    //统计
    public static final String UserWork_Statistics=BASE+"?type=getUserWork_Statistics&uid=";

    //补卡列表
    public static final String BUKACI = BASE + "?type=get_fill_card_shift&uid=";

    //补卡详情
    public static final String BUKALI = BASE + "?type=get_fill_card_shift_byId&uid=";

    //同意通知
    public static final String WriteViewInfo=BASE+"?type=writeViewInfo&uid=";

    public static final String Getres_detail = BASE + "?type=getres_detail&uid=";
    public static final String Getres_homelist = BASE + "?type=getres_homelist&uid=";
    public static final String Getres_set = BASE + "?type=getres_set&uid=";
    public static final String Getres_typelist = BASE + "?type=getres_homelist&typeid=";

}
