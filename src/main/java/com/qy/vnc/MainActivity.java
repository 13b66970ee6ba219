/*
 * Runs the main screen: a radio group switches between four fragments, created on first use, and a
 * grid of common functions, while the activity drives attendance punching itself. The grid is
 * drawn first from menu JSON cached in shared preferences, then refreshed from the server. Each
 * resume fetches unread counts, which redraw the grid with badges. Every request goes through
 * SaitianWebUtils with a tag, and onSuccess dispatches on that tag. Punching is therefore a chain:
 * punch, showAttendances, punchOpenSlot, showPunchDialog. The location, punchDate and punchSlot
 * fields carry state from one step to the next.
 */
package com.qy.vnc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.qy.vnc.activity.AppChooseActivity;
import com.qy.vnc.activity.MyInvitationActivity;
import com.qy.vnc.activity.SettingActivity;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.bean.UnReadMessageCount;
import com.qy.vnc.activity.customer.CustomersActivity;
import com.qy.vnc.activity.kaoqin.bean.AttendanceInfo;
import com.qy.vnc.activity.kaoqin.bean.State;
import com.qy.vnc.activity.kaoqin.bean.UnfinishTaskInfo;
import com.qy.vnc.activity.log.LogActivity;
import com.qy.vnc.activity.login.BarCodeActivity;
import com.qy.vnc.activity.notice.NoticeActivity;
import com.qy.vnc.activity.plan.PlanActivity;
import com.qy.vnc.activity.sale.MarkerActivity;
import com.qy.vnc.activity.sign.SignMainActivity;
import com.qy.vnc.activity.task.TaskListActivity;
import com.qy.vnc.activity.workstation.MainFragment;
import com.qy.vnc.activity.workstation.WorkStationFragment;
import com.qy.vnc.approval.ApprovalActivity;
import com.qy.vnc.approval.BukaActivity;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.callback.TextCallback;
import com.qy.vnc.fragment.ContactsFragment;
import com.qy.vnc.fragment.MessageFragment;
import com.qy.vnc.fragment.SeverFargment;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.SharedPreferenceUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.DragGridView;
import com.qy.vnc.view.GridViewAdapter;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面：消息、工作台、应用 (常用功能格子)、通讯录、服务器五个页签，标题栏右侧进入设置。
 */
public class MainActivity extends NewBaseActivity implements NewWebCallback {
    /** 4098：退出登录后关闭；4101：工作台"今日打卡"的打卡按钮 */
    public static Handler myHandler;

    /**
     * Tags passed with each request and handed back to onSuccess, which tells the responses apart
     * by them, so each must be distinct.
     */
    private static final String WEB_GET_COMMON_MENUS = "WEB_GET_COMMON_MENUS";
    private static final String WEB_GET_UNREAD = "WEB_GET_UNREAD";
    private static final String WEB_GET_UNFINISH = "WEB_GET_UNFINISH";
    private static final String WEB_GET_ATTENDANCES = "WEB_GET_ATTENDANCES";
    private static final String WEB_GET_ATTENDANCE_STATE = "WEB_GET_ATTENDANCE_STATE";
    private static final String WEB_PUNCH = "WEB_PUNCH";
    /**
     * Request codes checked in onActivityResult; they stay below the 4101..4105 range that the
     * workstation tab uses.
     */
    private static final int REQUEST_APP_CHOOSE = 1;
    private static final int REQUEST_SETTING = 2;
    private static final int REQUEST_BUKA = 3;
    /** 工作台页签打开详情的请求码 4101..4105 对应的模块 (WorkstationTabFragment) */
    private static final String[] WORK_TYPES = {"oa_task", "oa_plan", "oa_approval", "notice", "oa_diary"};
    /**
     * TITLES, TAB_IDS and fragments share one index: 0 message, 1 work, 2 apps grid, 3 contacts, 4
     * server.
     */
    private static final String[] TITLES = {"消息", "工作台", "应用", "通讯录", "服务器"};
    private static final int[] TAB_IDS = {R.id.rb_message, R.id.rb_work, R.id.rb_apps, R.id.rb_contacts, R.id.rb_server};

    /**
     * One slot per tab; slot 2 is never filled because the apps tab is a view in this layout, not
     * a fragment.
     */
    private Fragment[] fragments = new Fragment[5];
    private View svApps;
    private DragGridView gvApps;
    /**
     * Grid items in display order; a click at grid position n opens menus.get(n), so this list
     * must hold the same items the adapter was given.
     */
    private List<LogMenusInfo> menus = new ArrayList<>();
    /**
     * Null until the first WEB_GET_UNREAD response; passed to the grid adapter for the badges.
     */
    private UnReadMessageCount unread;
    /**
     * Together with punchDate and punchSlot this holds one punch across its asynchronous steps:
     * punch sets location and punchDate, and showAttendances sets punchSlot.
     */
    private AMapLocation location;
    private String punchDate;
    private AttendanceInfo.SchedulingsBeanX.SchedulingsBean punchSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_main);
        // Because it is static, other classes can post to it without a reference to the activity;
        // each onCreate replaces it, so messages reach the newest instance.
        myHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 4098) {
                    finish();
                } else if (msg.what == 4101) {
                    punch();
                }
                // Returning true marks every message as handled, including codes other than 4098
                // and 4101, which do nothing.
                return true;
            }
        });
        // The main screen has no back arrow. The right title icon opens settings, and a RESULT_OK
        // from settings restarts this screen for the new user.
        getIvBack().setVisibility(View.GONE);
        getIvTitleRight().setVisibility(View.VISIBLE);
        getIvTitleRight().setImageResource(R.drawable.ic_main_setting);
        getIvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, SettingActivity.class), REQUEST_SETTING);
            }
        });
        svApps = findViewById(R.id.sv_apps);
        View.OnClickListener entries = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both entries: the scan-login view opens BarCodeActivity, and
                // any other view opens MyInvitationActivity.
                startActivity(v.getId() == R.id.tv_scan_login ? BarCodeActivity.class : MyInvitationActivity.class);
            }
        };
        findViewById(R.id.tv_scan_login).setOnClickListener(entries);
        findViewById(R.id.tv_invitation).setOnClickListener(entries);
        gvApps = (DragGridView) findViewById(R.id.gv_apps);
        gvApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openModule(menus.get(position));
            }
        });
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio button to its tab index; an id that is not in TAB_IDS
                // shows nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        ((RadioGroup) findViewById(R.id.rg_tab)).check(R.id.rb_work);
        // Draws the grid at once from the JSON cached by an earlier WEB_GET_COMMON_MENUS response;
        // the request below replaces it when the server answers.
        showMenus(SharedPreferenceUtils.getInstance().getValueByKey(this, "FILE_USER", "LOCAL_MENU_COMMON"));
        SaitianWebUtils.getInstance().getCommonMenusInfo(WEB_GET_COMMON_MENUS, "oa", null, this);
        // Runs once per creation; onSuccess shows the unfinished tasks in a dialog only when the
        // list is non-empty.
        SaitianWebUtils.getInstance().getUnFinishTask(WEB_GET_UNFINISH, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so the badges update after the user comes back from another
        // screen.
        SaitianWebUtils.getInstance().getUnReadMessageCount(WEB_GET_UNREAD, this);
    }

    /** 页签 2 是功能格子，其余是 Fragment (第一次选中时创建) */
    private void showTab(int index) {
        // Hides every other tab's fragment and shows or creates the chosen one, all in a single
        // transaction.
        setTitleText(TITLES[index]);
        svApps.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // Fragments that the fragment manager restored after the activity was rebuilt are
                // found by their "tab" + index tag, so they are not added a second time.
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (fragments[i] != null && i != index) {
                transaction.hide(fragments[i]);
            }
        }
        // Index 2 has no fragment, so only the svApps visibility changes and every fragment stays
        // hidden. For index 3 on first use, tabs 0 and 1 are hidden if they exist, and a
        // ContactsFragment is added with tag "tab3".
        if (index != 2) {
            if (fragments[index] == null) {
                fragments[index] = index == 0 ? new MessageFragment() : index == 1 ? new WorkStationFragment()
                        : index == 3 ? new ContactsFragment() : new SeverFargment();
                transaction.add(R.id.fragment_content, fragments[index], "tab" + index);
            } else {
                transaction.show(fragments[index]);
            }
        }
        transaction.commit();
    }

    /** 常用功能 (服务器返回的最后一项是"更多")，带未读角标 */
    private void showMenus(String json) {
        // An empty cache, where nothing has been stored yet, leaves the grid as it is.
        if (json.equals("")) {
            return;
        }
        // A new adapter gets the current unread counts each time, which is why the unread response
        // calls this again with the cached JSON.
        menus = GsonUtils.jsonToArrayList(json, LogMenusInfo.class);
        gvApps.setCount(menus.size());
        gvApps.setAdapter(new GridViewAdapter(this, menus, unread, null));
    }

    /** 打开功能对应的页面，与 WorkStationAdapter / PlanAdapter 打开各模块的方式相同 */
    private void openModule(LogMenusInfo menu) {
        // Diary, task, approval and plan ids match by prefix and the others exactly.
        // "oa_attendance" is tested before the prefixes, and an id that matches no branch does
        // nothing.
        String id = menu.getId();
        Class<?> cls;
        if (id.equals("more")) {
            // The chooser edits the cached common menus; its RESULT_OK reloads the grid from that
            // cache.
            startActivityForResult(new Intent(this, AppChooseActivity.class), REQUEST_APP_CHOOSE);
            return;
        } else if (id.equals("oa_attendance")) {
            // The attendance cell starts a punch in place instead of opening a screen.
            punch();
            return;
        } else if (id.equals("notice")) {
            cls = NoticeActivity.class;
        } else if (id.startsWith("oa_diary")) {
            cls = LogActivity.class;
        } else if (id.startsWith("oa_task")) {
            cls = TaskListActivity.class;
        } else if (id.startsWith("oa_approval")) {
            cls = ApprovalActivity.class;
        } else if (id.startsWith("oa_plan")) {
            cls = PlanActivity.class;
        } else if (id.equals("oa_sales_planning")) {
            cls = MarkerActivity.class;
        } else if (id.equals("oa_customer")) {
            // 客户页的筛选条件来自这个格子的 filtrations
            Intent intent = new Intent(this, CustomersActivity.class);
            // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
            intent.putParcelableArrayListExtra("filterlist", new ArrayList<>(menu.getFiltrations()));
            startActivity(intent);
            return;
        } else if (id.equals("oa_sign")) {
            cls = SignMainActivity.class;
        } else {
            return;
        }
        startActivity(cls);
    }

    /** 考勤打卡：当前位置下今天的班次；有缺卡先问是否补卡，再打可打的那一次卡 */
    private void punch() {
        // The requests cannot be built without a fix, so the flow stops here with a toast.
        location = getLocation();
        if (location == null) {
            showToast("定位失败，请打开GPS!");
            return;
        }
        // Formatted as yyyy-MM-dd in the device's default time zone, and kept because the make-up
        // form and the final punch send the same date.
        punchDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        HashMap<String, String> map = position();
        map.put("date", punchDate);
        // The answer comes back as WEB_GET_ATTENDANCES and goes on to showAttendances.
        SaitianWebUtils.getInstance().getAttendancesList(WEB_GET_ATTENDANCES, map, this);
    }

    /** 位置参数；没有地址或 POI 名时送 "" (FieldMap 不接受 null) */
    private HashMap<String, String> position() {
        // Returns a new map on every call, so each caller can add its own keys. Coordinates become
        // strings by concatenation, so a longitude of 116.4 is sent as "116.4".
        HashMap<String, String> map = new HashMap<>();
        map.put("longitude", location.getLongitude() + "");
        map.put("latitude", location.getLatitude() + "");
        map.put("gps_address", location.getAddress() == null ? "" : location.getAddress());
        map.put("poi_name", location.getPoiName() == null ? "" : location.getPoiName());
        return map;
    }

    /** 可打的卡是卡片上有"打卡"按钮的那一次 (is_attendance 1)；过了时间没打、可补卡的 (is_fill_card 1) 先问是否补卡 */
    private void showAttendances(AttendanceInfo info) {
        // Scans every slot of every shift in order. The first slot with is_attendance "1" becomes
        // punchSlot, and the first with is_fill_card "1" and an empty attendance_time is the
        // missed one. One slot can be both.
        AttendanceInfo.SchedulingsBeanX.SchedulingsBean missed = null;
        // Reset so that a slot from an earlier punch is never reused on a day that has none.
        punchSlot = null;
        for (AttendanceInfo.SchedulingsBeanX shift : info.getSchedulings()) {
            for (AttendanceInfo.SchedulingsBeanX.SchedulingsBean slot : shift.getSchedulings()) {
                if (punchSlot == null && slot.getIs_attendance().equals("1")) {
                    punchSlot = slot;
                }
                if (missed == null && slot.getIs_fill_card().equals("1") && slot.getAttendance_time().equals("")) {
                    missed = slot;
                }
            }
        }
        // With no missed punch, the flow goes straight to the status request.
        if (missed == null) {
            punchOpenSlot();
            return;
        }
        // A final copy for the anonymous callback to use.
        final AttendanceInfo.SchedulingsBeanX.SchedulingsBean slot = missed;
        DialogFactory.showCommonDialog(this, slot.getShift_type_text() + "班 " + slot.getShift_time_text() + " 缺卡，是否申请补卡？", new CommonCallback() {
            @Override
            public void setResult(int result) {
                // Result 1 opens the make-up form prefilled from the missed slot; any other result
                // skips the make-up and punches the open slot instead.
                if (result == 1) {
                    Intent intent = new Intent(MainActivity.this, BukaActivity.class);
                    intent.putExtra("date", punchDate);
                    intent.putExtra("shift_time", slot.getShift_time());
                    intent.putExtra("shift_type", slot.getShift_type());
                    intent.putExtra("shift_time_text", slot.getShift_time_text());
                    intent.putExtra("shift_type_text", slot.getShift_type_text());
                    // Its RESULT_OK only reloads the statistics; it does not go on to punch the
                    // open slot.
                    startActivityForResult(intent, REQUEST_BUKA);
                } else {
                    punchOpenSlot();
                }
            }
        });
    }

    /** 这次打卡的判定 (范围内或外勤、正常或迟到) 来自 oa-attendances/status */
    private void punchOpenSlot() {
        // Also reached when the make-up is declined; with no open slot there is nothing to punch.
        if (punchSlot == null) {
            showToast("今天没有需要打的卡");
            return;
        }
        HashMap<String, String> map = position();
        map.put("shift_type", punchSlot.getShift_type());
        // The answer comes back as WEB_GET_ATTENDANCE_STATE and opens showPunchDialog.
        SaitianWebUtils.getInstance().getAttendanceState(WEB_GET_ATTENDANCE_STATE, map, this);
    }

    private void showPunchDialog(State state) {
        // The dialog shows the device clock, as HH:mm, at the moment it opens.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        DialogFactory.showCardTypeDialog(this, punchSlot.getShift_type_text() + "班", now + " " + state.getAttendance_status_text(),
                state.getAttendance_status(), state.getAttendance_type_text() + "，" + state.getDistance_offset_text(), new TextCallback() {
                    @Override
                    public void setResult(int modifyType, String text1, String text2) {
                        // Only modifyType 1 sends the punch; text1 is sent as the remark.
                        if (modifyType != 1) {
                            return;
                        }
                        // Uses the location captured in punch, not a new fix.
                        HashMap<String, String> map = position();
                        map.put("date", punchDate);
                        map.put("shift_type", punchSlot.getShift_type());
                        map.put("remark", text1);
                        // 已打过的下班卡可以更新 (PATCH)
                        if (punchSlot.getIs_update_card().equals("1")) {
                            // Both branches use the same WEB_PUNCH tag, so onSuccess handles an
                            // update and a new punch the same way.
                            SaitianWebUtils.getInstance().updateAttendancesList(WEB_PUNCH, map, MainActivity.this);
                        } else {
                            SaitianWebUtils.getInstance().commentAttendancesList(WEB_PUNCH, map, MainActivity.this);
                        }
                    }
                });
    }

    /** 工作台的数据统计页 (含"今日打卡"卡片) 重新加载 */
    private void reloadStatistics() {
        // If the handler is null, nothing is notified.
        if (MainFragment.myHandler != null) {
            MainFragment.myHandler.sendEmptyMessage(MainFragment.MESSAGE_UPDATE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the app chooser, RESULT_OK means the cached menus changed, so the grid is redrawn
        // from the cache.
        if (requestCode == REQUEST_APP_CHOOSE && resultCode == RESULT_OK) {
            showMenus(SharedPreferenceUtils.getInstance().getValueByKey(this, "FILE_USER", "LOCAL_MENU_COMMON"));
        } else if (requestCode == REQUEST_BUKA && resultCode == RESULT_OK) {
            reloadStatistics();
        } else if (requestCode == REQUEST_SETTING && resultCode == RESULT_OK) {
            // 设置在帐套切换后返回 RESULT_OK：记下新用户的 id，主界面按新用户重新打开
            getSharedPreferences("login", MODE_PRIVATE).edit().putString("ID", UserUtils.getInstance().getUserID()).commit();
            // The new id is written with commit, which is synchronous, before regetUid runs; a
            // fresh MainActivity then starts, and finishing this one leaves only the new instance.
            MyApplication.getInstance().regetUid();
            startActivity(MainActivity.class);
            finish();
        } else if (requestCode >= 4101 && requestCode <= 4105 && resultCode == RESULT_OK && fragments[1] != null) {
            // 工作台页签的列表按状态筛选，处理过的条目要离开列表，所以整页重新加载；数据统计也重新加载
            ((WorkStationFragment) fragments[1]).updateTabFragment(WORK_TYPES[requestCode - 4101], "UPDATE_ALL");
            // Request code 4103, for example, maps to WORK_TYPES[2], "oa_approval". The
            // fragments[1] check skips all of this when the workstation tab was never created.
            reloadStatistics();
        }
    }

    @Override
    public void onSuccess(String methodName, String count, String message, String data) {
        // The menus are cached before they are drawn, so later redraws for unread counts or
        // chooser results read the newest list.
        if (methodName.equals(WEB_GET_COMMON_MENUS)) {
            SharedPreferenceUtils.getInstance().setValueByKey(this, "FILE_USER", "LOCAL_MENU_COMMON", data);
            showMenus(data);
        } else if (methodName.equals(WEB_GET_UNREAD)) {
            // Redraws from the cache so the badges appear on the current list; if nothing is
            // cached yet, the grid stays unchanged.
            unread = GsonUtils.jsonToBean(data, UnReadMessageCount.class);
            showMenus(SharedPreferenceUtils.getInstance().getValueByKey(this, "FILE_USER", "LOCAL_MENU_COMMON"));
        } else if (methodName.equals(WEB_GET_UNFINISH)) {
            List<UnfinishTaskInfo> list = GsonUtils.jsonToArrayList(data, UnfinishTaskInfo.class);
            if (list.size() > 0) {
                // The callback passed here ignores every result.
                DialogFactory.showUnfinishDialog(this, list, new TextCallback() {
                    @Override
                    public void setResult(int modifyType, String text1, String text2) {
                    }
                });
            }
        } else if (methodName.equals(WEB_GET_ATTENDANCES)) {
            showAttendances(GsonUtils.jsonToBean(data, AttendanceInfo.class));
        } else if (methodName.equals(WEB_GET_ATTENDANCE_STATE)) {
            showPunchDialog(GsonUtils.jsonToBean(data, State.class));
        } else if (methodName.equals(WEB_PUNCH)) {
            // The response is parsed as a single slot and shown in the success dialog; any result
            // from that dialog reloads the statistics, so the today card shows the new punch.
            AttendanceInfo.SchedulingsBeanX.SchedulingsBean slot = GsonUtils.jsonToBean(data, AttendanceInfo.SchedulingsBeanX.SchedulingsBean.class);
            DialogFactory.showSucceedDialog(this, slot.getShift_type_text() + "班打卡成功", slot, new CommonCallback() {
                @Override
                public void setResult(int result) {
                    reloadStatistics();
                }
            });
        }
    }

    @Override
    public void onRequestError(String methodName, String errorMesage) {
        // Any request can fail here, including each punch step; the toast is shown and that chain
        // stops.
        showToast(errorMesage);
    }

    @Override
    public void onNetError(String methodName) {
        // No request is retried; the user has to start the action again.
        showNetErrorToast();
    }

    @Override
    public void RegetData(String methodName) {
    }
}
