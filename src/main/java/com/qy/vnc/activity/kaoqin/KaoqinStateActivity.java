/*
 * Shows one day's attendance for a chosen category and reloads whenever another category is
 * picked. The day and the starting category come from the intent. The radio buttons carry the
 * category numbers as string tags, so picking one parses its tag into type and requests the list
 * again for the same date. Each successful reply replaces the adapter entirely and shows or hides
 * the empty text. A network failure shows the shared error view, and its retry repeats the
 * request.
 */
package com.qy.vnc.activity.kaoqin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.kaoqin.bean.KaoqinStateInfo;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 考勤详情: who attended, punched, came late, left early or missed a punch on the day in extra
 * "time"; extra "type" (0 出勤, 1 打卡, 3 迟到, 4 早退, 5 缺卡) picks the list shown first.
 */
public class KaoqinStateActivity extends NewBaseActivity {
    private ListView lvState;
    private TextView tvEmpty;
    /**
     * Sent unchanged as "date" in every request.
     */
    private String time;
    /**
     * The current category. It is updated from the checked button's tag before each reload.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_kaoqin_state);
        setTitleText("考勤详情");
        time = getIntent().getStringExtra("time");
        // Defaults to 0 when the extra is missing, so the 出勤 list comes first.
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_date)).setText("考勤日期：" + time);
        lvState = (ListView) findViewById(R.id.lv_state);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        RadioGroup rgState = (RadioGroup) findViewById(R.id.rg_state);
        ((RadioButton) rgState.findViewWithTag(String.valueOf(type))).setChecked(true);
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tags are strings: tag "3" gives type 3, which is then sent as "type".
                type = Integer.parseInt((String) group.findViewById(checkedId).getTag());
                showLoadingDialog();
                getKaoqinState();
            }
        });
        showLoadingDialog();
        getKaoqinState();
    }

    /**
     * A retry from the shared error view reloads the current category.
     */
    @Override
    public void onErrorClick() {
        super.onErrorClick();
        showLoadingDialog();
        getKaoqinState();
    }

    private void getKaoqinState() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Both parameters are read when the request is built, so a reload always uses the latest
        // type.
        map.put("date", time);
        map.put("type", String.valueOf(type));
        SaitianWebUtils.getInstance().getKaoqinState("getKaoqinState", map, new NewWebCallback() {
            @Override
            public void onNetError(String methodName) {
                dismissLoadingDialog();
                // A network failure switches to the no-network view. A request error only shows a
                // toast and leaves the previous list in place.
                showNoNetError();
            }

            @Override
            public void onRequestError(String methodName, String errorMessage) {
                dismissLoadingDialog();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String methodName, String pageCount, String message, String result) {
                dismissLoadingDialog();
                // Clears any error view left from an earlier failed attempt.
                hideError();
                List<KaoqinStateInfo> list = GsonUtils.jsonToArrayList(result, KaoqinStateInfo.class);
                // An empty reply shows the empty text and still sets an empty adapter, so rows
                // from the previous category are cleared.
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                lvState.setAdapter(new StateAdapter(list));
            }

            @Override
            public void RegetData(String methodName) {
                // Repeats the same request with the current date and type.
                getKaoqinState();
            }
        });
    }

    /**
     * 一行: a time and the names of the people it applies to.
     */
    private class StateAdapter extends ArrayAdapter<KaoqinStateInfo> {
        /**
         * The row layout passed here is not used for display, because getView inflates its own
         * rows.
         */
        StateAdapter(List<KaoqinStateInfo> list) {
            super(KaoqinStateActivity.this, R.layout.item_kaoqin_state, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_kaoqin_state, null);
            }
            KaoqinStateInfo info = getItem(position);
            // Joins the names with "、" and no leading separator. Users A and B give "A、B", and a
            // time with no users gives "".
            StringBuilder names = new StringBuilder();
            for (PersonInfo person : info.getUser()) {
                names.append(names.length() == 0 ? "" : "、").append(person.getRealname());
            }
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(info.getTime());
            ((TextView) convertView.findViewById(R.id.tv_users)).setText(names);
            return convertView;
        }
    }
}
