/*
 * Shows a grid of approval types loaded from the server, opens the matching form screen when one
 * is tapped, and passes that form's result back to this activity's caller. onCreate runs
 * initWidget, which reads the uid extra, wires the placeholder views and sends the type request;
 * the answer comes back asynchronously through onSuccess, onNetError or onRequestError. Each
 * callback shows one of the two placeholders or the grid container and hides the others. A tap on
 * a placeholder retries the request. goActivity maps the tapped type's id to a form activity, and
 * onActivityResult relays the form's "info" parcelable.
 */
package com.qy.vnc.approval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.approval.adapter.ApprovalTypeAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.modle.ApprovalInfo;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppADDInterfaceActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {
    @InjectView(R.id.gv_approval_type)
    GridViewForListView gvApprovalType;
    @InjectView(R.id.ll_approval)
    LinearLayout llApproval;
    Context context;
    private RelativeLayout rl_noata;
    private RelativeLayout rl_nonet;
    ApprovalTypeAdapter adapter;
    /**
     * Every form in goActivity is started with this code, and onActivityResult does not compare
     * it.
     */
    private int INTENT_ADD_APPROVAL = 8*1024+1;

    /**
     * Tag passed with the request and returned as methodName, so the callbacks can tell which call
     * they answer.
     */
    private final String OAAPPROVALTYPE = "OAAPPROVALTYPE";

    /**
     * Full parsed server list, replaced on each successful response, including entries later left
     * out of the grid.
     */
    List<CommonCode> list = new ArrayList<>();
    RelativeLayout rela_qingjia, rela_jiaban, rela_chuchai, rela_baoxiao, rela_tyshenpi, rela_buka, rela_tiaoxiu ,rela_jiageshenpi;
    /**
     * Caller's "uid" extra, forwarded unchanged to every form screen.
     */
    String mID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    public void initWidget() {
        // 在该方法中初始化控件
        setContent(R.layout.approval_addinterface);
        // Must come after setContent so the injected grid and container exist when the callbacks
        // use them.
        ButterKnife.inject(this);
        context = this;
        this.mID = getIntent().getStringExtra("uid");
        initHeadView();
        // Runs after initHeadView because every callback changes the visibility of rl_noata and
        // rl_nonet.
        getApprovalType();
    }

    private void getApprovalType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "oa_approval_type");//	申请类型:oa_approval_type
        SaitianWebUtils.getInstance().getSystemCodes(OAAPPROVALTYPE, map, this);
    }

    private void initHeadView() {
        setTitleText("审批");
        rl_noata = (RelativeLayout) findViewById(R.id.rl_noata);
        rl_nonet = (RelativeLayout) findViewById(R.id.rl_nonet);
        rl_noata.setOnClickListener(this);
        rl_nonet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both placeholders retry the same way; the visibility is changed by whichever callback
        // answers the new request.
        switch (v.getId()) {
            case R.id.rl_noata:
                showLoadingDialog();
                getApprovalType();
                break;
            case R.id.rl_nonet:
                showLoadingDialog();
                getApprovalType();
                break;

        }
    }

    /**
     * 网络异常
     */
    @Override
    public void onNetError(String methodName) {
        dismissLoadingDialog();
        showNetErrorToast();
        // A network failure shows only the no-network placeholder and hides the grid.
        rl_noata.setVisibility(View.GONE);
        rl_nonet.setVisibility(View.VISIBLE);
        llApproval.setVisibility(View.GONE);
    }

    /**
     * 请求服务器错误
     */
    @Override
    public void onRequestError(String methodName, String error) {
        dismissLoadingDialog();
        // An empty error text is replaced with a generic server-error message.
        if (error.equals("")) {
            showToast("服务器出错，请稍后再试");
        } else {
            showToast(error);
        }
        // Same layout as an empty list in onSuccess: the no-data placeholder is shown.
        rl_noata.setVisibility(View.VISIBLE);
        rl_nonet.setVisibility(View.GONE);
        llApproval.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String methodName, String page_count, String msg, String result) {
        // Responses under any other tag are ignored, and the loading dialog is left as it is.
        if (methodName.equals(OAAPPROVALTYPE)) {
            dismissLoadingDialog();
            list = GsonUtils.jsonToArrayList(result, CommonCode.class);
            // A failed parse or an empty list both count as no data.
            if (list == null || list.size() == 0) {
                rl_noata.setVisibility(View.VISIBLE);
                rl_nonet.setVisibility(View.GONE);
                llApproval.setVisibility(View.GONE);
            } else {
                rl_noata.setVisibility(View.GONE);
                rl_nonet.setVisibility(View.GONE);
                llApproval.setVisibility(View.VISIBLE);
                final List<CommonCode> listView=new ArrayList<>();
                // Copies every type except the one with id "7". The adapter and the click handler
                // both read this copy, so grid positions match. Example: ids 1 to 8 give seven
                // cells, and position 6 is id "8".
                for (int j = 0; j < list.size(); j++) {
                    if(!list.get(j).getId().equals("7")){
                        listView.add(list.get(j));
                    }
                }
                adapter = new ApprovalTypeAdapter(AppADDInterfaceActivity.this, listView);
                gvApprovalType.setAdapter(adapter);
                gvApprovalType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        // Debug print of the tapped position and its type id.
                        System.out.println("----i-"+i+"-------id"+ listView.get(i).getId());
                        CommonCode info=listView.get(i);
                            goActivity(info);
                    }
                });
            }
        }
    }

    /**
     * Ids 1 to 6 open their own screens, ids 2 and 8 both open AskForLeaveActivity, and any other
     * id does nothing. Every branch passes uid and id and uses the same request code.
     */
    private void goActivity(CommonCode info) {
        if (info.getId().equals("1")) {
            Intent intent1 = new Intent(context, UniversalAppActivity.class);
            // Only the presence of a status extra is checked; the form always receives "-1",
            // whatever value came in.
            if (getIntent().getStringExtra("status") != null) {
                intent1.putExtra("status", "-1");
            }
            intent1.putExtra("uid", mID);
            intent1.putExtra("id",info.getId());
            startActivityForResult(intent1, INTENT_ADD_APPROVAL);
        } else if (info.getId().equals("2")) {//请假
            Intent intent1 = new Intent(context, AskForLeaveActivity.class);
            if (getIntent().getStringExtra("status") != null) {
                intent1.putExtra("status", "-1");
            }
            intent1.putExtra("uid", mID);
            intent1.putExtra("id",info.getId());
            // The "type" extra is all that separates this branch from id "8", which opens the same
            // activity with "tiaoxiu".
            intent1.putExtra("type", "qingjia");
            startActivityForResult(intent1, INTENT_ADD_APPROVAL);
        } else if (info.getId().equals("3")) {//出差
            Intent intent3 = new Intent(context, EvectionActivity.class);
            if (getIntent().getStringExtra("status") != null) {
                intent3.putExtra("status", "-1");
            }
            intent3.putExtra("id",info.getId());
            intent3.putExtra("uid", mID);
            startActivityForResult(intent3, INTENT_ADD_APPROVAL);
        } else if (info.getId().equals("4")) {//加班
            Intent intent4 = new Intent(context, OvertimeActivity.class);
            if (getIntent().getStringExtra("status") != null) {
                intent4.putExtra("status", "-1");
            }
            intent4.putExtra("uid", mID);
            intent4.putExtra("id",info.getId());
            startActivityForResult(intent4, INTENT_ADD_APPROVAL);
        } else if (info.getId().equals("5")) {//报销
            Intent intent5 = new Intent(context, ReimbursementActivity.class);
            if (getIntent().getStringExtra("status") != null) {
                intent5.putExtra("status", "-1");
            }
            intent5.putExtra("uid", mID);
            intent5.putExtra("id",info.getId());
            startActivityForResult(intent5, INTENT_ADD_APPROVAL);
        } else if (info.getId().equals("6")) {//价格审批
            Intent intent5 = new Intent(context, PriceActivity.class);
            if (getIntent().getStringExtra("status") != null) {
                intent5.putExtra("status", "-1");
            }
            intent5.putExtra("uid", mID);
            intent5.putExtra("id",info.getId());
            startActivityForResult(intent5, INTENT_ADD_APPROVAL);
        } 
        else if (info.getId().equals("8")) {//调休
            Intent intent5 = new Intent(context, AskForLeaveActivity.class);
            if (getIntent().getStringExtra("status") != null) {
                intent5.putExtra("status", "-1");
            }
            intent5.putExtra("uid", mID);
            intent5.putExtra("id",info.getId());
            intent5.putExtra("type", "tiaoxiu");
            startActivityForResult(intent5, INTENT_ADD_APPROVAL);
        }
        
    }
    @Override
    public void RegetData(String methodName) {
        // No action is taken for this tag.
        if (methodName.equals(OAAPPROVALTYPE)) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is relayed, whatever the request code. The form's "info" parcelable is
        // copied into a new Intent that becomes this activity's own result.
        if(resultCode==RESULT_OK){
            ApprovalInfo info=data.getParcelableExtra("info");
            Intent intent=new Intent();
            intent.putExtra("info",info);
            setResult(RESULT_OK,intent);
            // When started with a status extra, this screen closes right after relaying. Otherwise
            // it stays open, and the result set here is delivered when the user leaves.
            if (getIntent().getStringExtra("status") != null) {
                finish();
            }
        }
    }
}
