/*
 * Edits the user's push settings. It loads them on create, shows them in a list, and a master
 * switch sets every channel flag to "1" or "0", leaving "-1" values unchanged. The title's right
 * button posts the whole list back as JSON. The activity is the callback for both requests and
 * tells them apart by comparing the method tag. A failed load replaces the content with an error
 * view; a successful update shows a toast and closes the screen.
 */
package com.qy.vnc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.PushSettingInfo;
import com.qy.vnc.adapter.PushSettingAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;
import java.util.List;

public class NotificationSettingActivity extends NewBaseActivity implements NewWebCallback {

    /**
     * Passed as the request method and compared in the callbacks to decide which request answered.
     */
    private final String WEB_GET_PUSHSETTING_LIST = "WEB_GET_PUSHSETTING_LIST";
    private final String WEB_UPDATE_PUSHSETTING_LIST = "WEB_UPDATE_PUSHSETTING_LIST";

    /**
     * Master switch state, 0 or 1; it changes only when `ivAmount` is tapped.
     */
    private int amount_state = 0;

    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.iv_amount)
    ImageView ivAmount;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;

    private List<PushSettingInfo> list;
    private PushSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_notification_setting);

        // Injection must follow `setContent` so the views exist, and must come before `initView`,
        // which uses `ivAmount`.
        ButterKnife.inject(this);

        initView();

        showLoadingDialog();
        getPushSettingList();
    }

    private void initView() {
        setTitleText("推送设置");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                commitSetting();
            }
        });
        ivAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before the list has loaded, or on an empty list, do nothing.
                if (list != null && list.size() > 0) {
                    if (amount_state == 0) {
                        amount_state = 1;

                        for (int i = 0; i < list.size(); i++) {
                            // Example: an item with `is_app` "-1" and `is_wechat` "0" becomes "-1"
                            // and "1" when the switch turns on. The getters must not return null
                            // here, or `equals` throws.
                            if (!list.get(i).getIs_app().equals("-1")) {
                                list.get(i).setIs_app("1");
                            }
                            if (!list.get(i).getIs_wechat().equals("-1")) {
                                list.get(i).setIs_wechat("1");
                            }
                        }

                        // The adapter holds this same list, so notifying it is enough to redraw
                        // the changed flags.
                        adapter.notifyDataSetChanged();

                        ivAmount.setImageResource(R.drawable.icswitch_open);
                    } else if (amount_state == 1) {
                        amount_state = 0;

                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).getIs_app().equals("-1")) {
                                list.get(i).setIs_app("0");
                            }
                            if (!list.get(i).getIs_wechat().equals("-1")) {
                                list.get(i).setIs_wechat("0");
                            }
                        }

                        adapter.notifyDataSetChanged();

                        ivAmount.setImageResource(R.drawable.icswitch_close);
                    }
                }

            }
        });
    }

    private void getPushSettingList() {
        // The list request sends no parameters.
        SaitianWebUtils.getInstance().getPushList(WEB_GET_PUSHSETTING_LIST, null, this);
    }

    private void commitSetting() {

        // The body is the whole list serialized under `notice_settings`, including flags changed
        // by the master switch.
        if(list != null && list.size() > 0){

            showLoadingDialog();

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("notice_settings", GsonUtils.listToJsonArray(list));

            SaitianWebUtils.getInstance().updatePushList(WEB_UPDATE_PUSHSETTING_LIST, map, this);
        }else{
            // The click handler already showed the dialog, so it is dismissed here when there is
            // nothing to send.
            dismissLoadingDialog();
            showToast("未获取到相关信息");
        }
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        showLoadingDialog();
        getPushSettingList();
    }

    @Override
    public void onNetError(String method) {

        dismissLoadingDialog();

        // Only a failed load hides the content; a failed update keeps the screen and shows a
        // toast.
        if (method.equals(WEB_GET_PUSHSETTING_LIST)) {
            llContent.setVisibility(View.GONE);
            showNoNetError();
        } else {
            showNetErrorToast();
        }
    }

    @Override
    public void onRequestError(String method, String errorMesage) {

        dismissLoadingDialog();

        if (method.equals(WEB_GET_PUSHSETTING_LIST)) {
            llContent.setVisibility(View.GONE);
            showServerError();
        } else {
            showToast(errorMesage);
        }
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {

        dismissLoadingDialog();

        if (method.equals(WEB_GET_PUSHSETTING_LIST)) {
            // Replaces the list reference, so the adapter below is built around the new list. A
            // non-null empty list still shows the content area.
            list = GsonUtils.jsonToArrayList(result, PushSettingInfo.class);

            if (list == null) {
                showNoDataError();
                llContent.setVisibility(View.GONE);
            } else {
                hideError();
                llContent.setVisibility(View.VISIBLE);

                adapter = new PushSettingAdapter(this, list);

                listview.setAdapter(adapter);
            }
        } else {
            // Any callback other than the list load is the update, so success closes the screen.
            showToast("修改成功");
            finish();
        }
    }

    @Override
    public void RegetData(String methodName) {

    }
}
