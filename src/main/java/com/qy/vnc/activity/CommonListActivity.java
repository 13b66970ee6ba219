/*
 * Lets the user pick one entry from a server-side code list chosen by the caller. The caller
 * starts it with a "type" extra equal to one of the public type constants. initViews maps that
 * extra to a request value, sets the title and asks SaitianWebUtils for the codes, with this
 * activity as the callback. onSuccess lists the code names and, on a tap, returns the chosen
 * CommonCode as the "info" extra with RESULT_OK. The type and map fields set in initViews are
 * reused by RegetData to repeat the same request.
 */
package com.qy.vnc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.adapter.CommonTextAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 常用编码的获取(目前做了:请假类型,交通方式,加班核算方式,是否法定假日,日志类型,通知类型,计划类型,计划状态,计划分类)如果需要,可以添加其他的
 * 
 * 
 */
public class CommonListActivity extends NewBaseActivity implements
        NewWebCallback {
    /**
     * Accepted values of the "type" extra. Each one is also the first argument given to
     * getSystemCodes in its branch.
     */
    public static String type_oa_leave_type = "oa_leave_type";
    public static String type_oa_transportation_type = "oa_transportation_type";
    public static String type_oa_accounting_type = "oa_accounting_type";
    public static String type_oa_holiday_type = "oa_holiday_type";
    public static String type_oa_log_type = "oa_log_type";
    public static String type_oa_notice_type = "oa_notice_type";
    public static String type_oa_plan_type = "oa_plan_type";
    public static String type_oa_plan_category = "oa_plan_category";
    public static String type_oa_plan_status = "oa_plan_status";
    private ListView listview;
    /**
     * Set once in initViews and read again by RegetData, so a repeated request takes the same
     * branch.
     */
    private String type;// 传入的type
    /**
     * Request parameters. Only the "type" key is ever put, and each request overwrites it.
     */
    private HashMap map;// 需要传递的参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_common_list);
        initViews();

    }

    private void initViews() {
        listview = (ListView) findViewById(R.id.listview);
        // The extra is not checked here. The branches below compare it with the constants, and a
        // value that matches none of them sends no request and sets no title.
        type = getIntent().getStringExtra("type");
        map = new HashMap();
        showLoadingDialog();
        // The value sent under "type" is not always the constant's value. oa_log_type sends
        // "oa_diary_type", oa_notice_type sends "notice_type", and the leave and transportation
        // values end with a space.
        if (type.equals(type_oa_leave_type)) {
            map.put("type", "oa_leave_type ");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_leave_type,
                    map, this);
            setTitleText("请假类型");
        } else if (type.equals(type_oa_transportation_type)) {
            map.put("type", "oa_transportation_type ");
            setTitleText("交通方式");
            SaitianWebUtils.getInstance().getSystemCodes(
                    type_oa_transportation_type, map, this);
        } else if (type.equals(type_oa_accounting_type)) {
            map.put("type", "oa_accounting_type");
            setTitleText("加班核算方式");
            SaitianWebUtils.getInstance().getSystemCodes(
                    type_oa_accounting_type, map, this);
        } else if (type.equals(type_oa_holiday_type)) {
            map.put("type", "oa_holiday_type");
            setTitleText("是否法定假日");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_holiday_type,
                    map, this);
        } else if (type.equals(type_oa_log_type)) {
            map.put("type", "oa_diary_type");
            setTitleText("日志类型");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_log_type, map,
                    this);
        } else if (type.equals(type_oa_notice_type)) {
            map.put("type", "notice_type");
            setTitleText("通知类型");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_notice_type,
                    map, this);
        } else if (type.equals(type_oa_plan_type)) {
            map.put("type", "oa_plan_type");
            setTitleText("计划类型");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_plan_type,
                    map, this);
        } else if (type.equals(type_oa_plan_status)) {
            map.put("type", "oa_plan_status");
            setTitleText("计划状态");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_plan_status,
                    map, this);
        } else if (type.equals(type_oa_plan_category)) {
            map.put("type", "oa_plan_category");
            setTitleText("计划分类");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_plan_category,
                    map, this);
        }

    }

    /**
     * Both failure callbacks close the dialog opened in initViews and leave the list without an
     * adapter.
     */
    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
    }

    @Override
    public void onSuccess(String method, String page_count, String message,
                          String result) {
        dismissLoadingDialog();
        // result is parsed as a JSON array of CommonCode. The names are copied in the same order,
        // so row position i shows list.get(i).getName().
        final List<CommonCode> list = GsonUtils.jsonToArrayList(result,
                CommonCode.class);
        List<String> list_str = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            list_str.add(list.get(i).getName());
        }
        final CommonTextAdapter adapter = new CommonTextAdapter(this, list_str);
        listview.setAdapter(adapter);
        // list is final so the listener can read it. A tap returns the whole CommonCode rather
        // than only the name shown in the row.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                // Because of this cast, CommonCode must implement Parcelable, or the tap throws
                // instead of returning a result.
                intent.putExtra("info", (Parcelable) list.get(position));
                CommonListActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Repeats the request that initViews made for the stored type, reusing map and ignoring
     * methodName. Unlike initViews, it does not show the loading dialog first.
     */
    @Override
    public void RegetData(String methodName) {
        if (type.equals(type_oa_leave_type)) {
            map.put("type", "oa_leave_type ");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_leave_type,
                    map, this);
            setTitleText("请假类型");
        } else if (type.equals(type_oa_transportation_type)) {
            map.put("type", "oa_transportation_type ");
            setTitleText("交通方式");
            SaitianWebUtils.getInstance().getSystemCodes(
                    type_oa_transportation_type, map, this);
        } else if (type.equals(type_oa_accounting_type)) {
            map.put("type", "oa_accounting_type");
            setTitleText("加班核算方式");
            SaitianWebUtils.getInstance().getSystemCodes(
                    type_oa_accounting_type, map, this);
        } else if (type.equals(type_oa_holiday_type)) {
            map.put("type", "oa_holiday_type");
            setTitleText("是否法定假日");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_holiday_type,
                    map, this);
        } else if (type.equals(type_oa_log_type)) {
            map.put("type", "oa_diary_type");
            setTitleText("日志类型");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_log_type, map,
                    this);
        } else if (type.equals(type_oa_notice_type)) {
            map.put("type", "notice_type");
            setTitleText("通知类型");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_notice_type, map,
                    this);
        } else if (type.equals(type_oa_plan_type)) {
            map.put("type", "oa_plan_type");
            setTitleText("计划类型");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_plan_type,
                    map, this);
        } else if (type.equals(type_oa_plan_status)) {
            map.put("type", "oa_plan_status");
            setTitleText("计划状态");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_plan_status,
                    map, this);
        } else if (type.equals(type_oa_plan_category)) {
            map.put("type", "oa_plan_category");
            setTitleText("计划分类");
            SaitianWebUtils.getInstance().getSystemCodes(type_oa_plan_category,
                    map, this);
        }
    }
}
