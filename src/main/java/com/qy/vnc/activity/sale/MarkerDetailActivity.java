/*
 * Shows one sales planning, fetched by the "id" extra with its products expanded, and marks it as
 * read on the server. The activity is itself the callback for both requests and tells them apart
 * by method tag: "SINGLE" parses a SaleInfo and fills the views, and "WEB_SET_ISREAD" is ignored.
 * init looks up the views right after both requests are sent, and the success path needs those
 * views when a reply is handled. The leader sees an edit button that opens WriteMarkerActivity,
 * and returning with code 101 and data reloads the entry.
 */
package com.qy.vnc.activity.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SaleInfo;
import com.qy.vnc.activity.sale.adapter.SaleDetailAdatper;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;

public class MarkerDetailActivity extends NewBaseActivity implements NewWebCallback {
    private String mID;
    private String mMode;
    /**
     * Result code WriteMarkerActivity has to return, together with UpdateRequestCode, for an edit
     * to trigger a reload.
     */
    private final int UpdateResultCode = 101;//修改的resultCode
    private final int UpdateRequestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    public void initWidget() {
        setContent(R.layout.activity_marker_detail);
        setTitleText("销售任务详情");
        // The same id serves the detail request, the read mark and every reload.
        mID = getIntent().getStringExtra("id");
        current_id = mID;
        getDataFromServer(mID);
        informRead(mID); //通知服务端已读

        init();
    }

    private void informRead(String id) {
        HashMap<String, String> map = new HashMap<>();
        // Names the record type and id to mark as read; the reply also reaches onSuccess, which
        // dismisses the loading dialog before checking the tag.
        map.put("model", "oa_sales_planning");
        map.put("model_id", id);
        SaitianWebUtils.getInstance().setMessageRead("WEB_SET_ISREAD", map, this);
    }

    ImageView img_user;
    TextView tv_name;
    TextView tv_marker_time;
    TextView tv_status; // 进行状态
    TextView tv_task_time;
    TextView tv_dept; // 销售任务部门
    TextView tv_res_peo; // 销售任务负责人
    TextView tv_marker_aim; // 销售目标
    TextView tv_note; // 销售任务备注
    GridViewForListView gv_num; // 产品
    private void init() {
        img_user = (ImageView) findViewById(R.id.img_user);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_marker_time = (TextView) findViewById(R.id.tv_marker_time);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_task_time = (TextView) findViewById(R.id.tv_task_time);
        tv_dept = (TextView) findViewById(R.id.tv_dept);
        tv_res_peo = (TextView) findViewById(R.id.tv_res_peo);
        tv_marker_aim = (TextView) findViewById(R.id.tv_marker_aim);
        tv_note = (TextView) findViewById(R.id.tv_note);
        gv_num = (GridViewForListView) findViewById(R.id.gv_num);
    }

    /**
     * Shows the loading dialog and asks for the single record with its products included; the
     * parameter holds the record id, and the reply arrives in onSuccess under "SINGLE".
     */
    private void getDataFromServer(String postion) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("expand","products");
        SaitianWebUtils.getInstance().getSingleSale("SINGLE", postion,map, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs this request code, result code 101 and a non-null intent together; any
        // other result leaves the shown data unchanged.
        if (requestCode == UpdateRequestCode) {
            if (resultCode == UpdateResultCode) {
                if (data != null) {
                    //重新获取修改后的数据
                    getDataFromServer(mID);
                }
            }
        }
    }

    SaleInfo saleInfo;

    /**
     * Runs for each "SINGLE" reply, so the title button's listener and the products adapter are
     * set up again every time.
     */
    public void initData(final SaleInfo saleInfo) {
        // The edit button appears only when the current user is the leader; otherwise it stays
        // hidden.
        if(UserUtils.getInstance().getUserInfoByKey("id").equals(saleInfo.getLeader().getId())){
            getTvTitleRight().setVisibility(View.VISIBLE);
            getTvTitleRight().setText("修改");
            getTvTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), WriteMarkerActivity.class);
                    intent.putExtra("sign","1");
                    // The current SaleInfo goes along as an extra, which requires it to be
                    // Parcelable or Serializable.
                    intent.putExtra("sale",saleInfo);
                    startActivityForResult(intent, UpdateRequestCode);
                }
            });
        }else {
            getTvTitleRight().setVisibility(View.INVISIBLE);
        }
        // The avatar comes from the creator, while both name fields show the leader's real name.
        ImageLoaderUtils.getInstance().displayNetHeadImage(saleInfo.getCreator().getAvatar(), img_user);
        tv_name.setText(saleInfo.getLeader().getRealname());
        tv_marker_time.setText(saleInfo.getCreate_time_text());
        tv_status.setText(saleInfo.getType_text());
        tv_task_time.setText(saleInfo.getStart_time_text());
        tv_dept.setText(saleInfo.getDepartment_name());
        tv_res_peo.setText(saleInfo.getLeader().getRealname());
        tv_marker_aim.setText(saleInfo.getSales_amount());
        tv_note.setText(saleInfo.getRemark());
        // An empty product list hides the grid; the list itself has to be non-null for this check.
        if (saleInfo.getProducts().size() > 0) {
            gv_num.setVisibility(View.VISIBLE);
            myGridViewAdapter = new SaleDetailAdatper(getApplicationContext(), saleInfo.getProducts());
            gv_num.setAdapter(myGridViewAdapter);
        } else {
            gv_num.setVisibility(View.GONE);
        }
    }
    SaleDetailAdatper myGridViewAdapter;
    String postion;



    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        showToast("网络错误，请检查网络");
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        showToast(errorMesage);
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        // Both requests share this callback, so the dialog is dismissed for either reply and only
        // "SINGLE" updates the screen.
        if (method.equals("SINGLE")) {
            saleInfo = GsonUtils.jsonToBean(result, SaleInfo.class);
            initData(saleInfo);

        }else if (method.equals("WEB_SET_ISREAD")) {

        }
    }
    private String current_id;

    @Override
    public void RegetData(String methodName) {
        // Whichever method failed, a retry fetches the detail again; the read mark is not sent
        // again.
        getDataFromServer(mID);
    }
}
