/*
 * Screen for creating or editing a sales task: it gathers a task type, start and end dates, an
 * amount, a department, a responsible person, a remark and a list of product rows, then sends them
 * to the server. The "sign" intent extra picks the mode: "0" starts with one blank product row,
 * and any other value reads a SaleInfo parcel and fills the form from it. Type, department, person
 * and product are chosen in separate activities started with request codes. onActivityResult
 * writes their replies into the views and into the id fields that sendTaskInfoToServer reads. The
 * product rows live in xslist, the same list object SaleAdapter edits, and the NewWebCallback
 * methods report the reply and close the screen with a result code on success.
 */
package com.qy.vnc.activity.sale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SaleInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.sale.adapter.SaleAdapter;
import com.qy.vnc.activity.sale.callBack.SaleCallBack;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.custom.CurrencyListActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WriteMarkerActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {
    private ScrollView mScrollView;

    ListViewForScrollView mMyListView;
    RelativeLayout re_task_type, re_time, re_endtime, re_principal, re_dep;
    EditText et_money, et_note;
    TextView tv_type, tv_response, tv_endresponse, bumen, fuze,add_product;
    TimePickerView pvTime;
    /**
     * Request codes for the four picker screens; onActivityResult tells the replies apart by these
     * values.
     */
    private final int REQUEST_TASK = 0x1001;
    private final int REQUEST_DEPART = 0x1002;
    private final int REQUEST_RESPONSE = 0x1003;
    private final int REQUEST_PRODUCT = 0x1004;
    public static final int MESSAGE_GO_COMMENT = 8194;

    /**
     * name and code hold the CODENAME/CODENO of the latest picker reply; type, leader_id and
     * department_id are the ids sent on save and start empty, so a field never picked is sent as
     * an empty string; sign holds the mode extra.
     */
    String name = "", code = "", type = "", leader_id = "", department_id = "",sign="";
    SaleAdapter proAdapter;
    SaleInfo saleInfo;
    /**
     * Rows of the product list, shared by reference with SaleAdapter, so quantities typed in a row
     * land here without any copy step.
     */
    ArrayList<SaleInfo.ProductsBean> xslist = new ArrayList<>();
    /**
     * Row whose product picker is open; it is set before the picker starts so the reply in
     * onActivityResult goes to that row.
     */
    private int current_position = 0;
    private final int UpdateResultCode=101;//修改编辑页面返回码
    private final int AddSaleResultCode=201;//新建页面返回码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    /**
     * setContent must run before initView, because initView looks up views in the layout it
     * installs.
     */
    public void initWidget() {

        setContent(R.layout.write_matker);
        setTitleText("新建销售任务");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right-hand button is the save action.
                sendTaskInfoToServer();
            }
        });

        // The caller must supply "sign", since equals is called on it here and again when saving.
        sign=getIntent().getStringExtra("sign");
        initView();
        // In create mode initList must run before addEvectionInfo, because that method calls
        // notifyDataSetChanged on proAdapter, which initList creates.
        if(sign.equals("0")){
            //新建
            initList();
            addEvectionInfo();
        }else{
             //修改
            saleInfo=getIntent().getParcelableExtra("sale");
            // In edit mode type, leader_id and department_id start as the record's own, so a save
            // without picking them again keeps them.
            initData(saleInfo);
        }
    }

    /**
     * Appends an empty product bean so the user has one blank row to fill.
     */
    private void addEvectionInfo() {
        SaleInfo.ProductsBean info = new SaleInfo.ProductsBean();
        xslist.add(info);
        proAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up the form views and routes the six clickable areas to this activity's onClick; it
     * must run before initData or initList touch those views.
     */
    private void initView() {
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mScrollView.scrollTo(0, 0);
        // Jumps to the top of the form and then smooth-scrolls 20 pixels down.
        mScrollView.smoothScrollTo(0, 20);

        mMyListView = (ListViewForScrollView) findViewById(R.id.lv_chose_product);

        re_task_type = (RelativeLayout) findViewById(R.id.re_task_type);
        re_time = (RelativeLayout) findViewById(R.id.re_time);
        re_endtime = (RelativeLayout) findViewById(R.id.re_endtime);
        re_dep = (RelativeLayout) findViewById(R.id.re_dep);
        re_principal = (RelativeLayout) findViewById(R.id.re_principal);
        tv_endresponse = (TextView) findViewById(R.id.tv_endresponse);

        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_response = (TextView) findViewById(R.id.tv_response);

        bumen = (TextView) findViewById(R.id.bumen);
        fuze = (TextView) findViewById(R.id.fuze);
        add_product = (TextView) findViewById(R.id.add_product);

        et_money = (EditText) findViewById(R.id.et_money);
        et_note = (EditText) findViewById(R.id.et_note);

        re_task_type.setOnClickListener(this);
        re_time.setOnClickListener(this);
        re_endtime.setOnClickListener(this);
        re_dep.setOnClickListener(this);
        re_principal.setOnClickListener(this);
        add_product.setOnClickListener(this);
    }

    /**
     * Fills the form from an existing record and seeds the ids that will be sent on save;
     * getLeader() must be non-null, because both its name and its id are read.
     */
    private void initData(SaleInfo saleInfo) {
        tv_type.setText(saleInfo.getType_text());
        tv_response.setText(saleInfo.getStart_time_text());
        tv_endresponse.setText(saleInfo.getEnd_time_text());
        et_money.setText(saleInfo.getSales_amount());
        bumen.setText(saleInfo.getDepartment_name());
        fuze.setText(saleInfo.getLeader().getRealname());
        et_note.setText(saleInfo.getRemark());
        type = saleInfo.getType();
        leader_id = saleInfo.getLeader().getId();
        department_id = saleInfo.getDepartment_id();

        // Builds new row beans that copy only id, name and quantity, so later edits to the rows do
        // not change the product objects inside saleInfo.
        for (int i = 0; i < saleInfo.getProducts().size(); i++) {
            SaleInfo.ProductsBean product = new SaleInfo.ProductsBean();
            product.setId(saleInfo.getProducts().get(i).getId());
            product.setName(saleInfo.getProducts().get(i).getName());
            product.setQuantity(saleInfo.getProducts().get(i).getQuantity());
            xslist.add(product);
        }

        // The adapter is built only after the rows are added, so the list shows them from the
        // first draw.
        initList();
    }


    /**
     * Creates the adapter over xslist and answers its row callbacks: removing a row, opening the
     * product picker for a row, and storing a typed quantity.
     */
    private void initList() {
        proAdapter = new SaleAdapter(getApplicationContext(), xslist, new SaleCallBack() {
            @Override
            public void deleteItem(int position) {
                // Removing by index shifts the later rows up; the refresh rebinds every visible
                // row to its new position.
                xslist.remove(position);
                proAdapter.notifyDataSetChanged();
            }

            @Override
            public void goChoosProductionName(int poistion) {
                current_position = poistion;
                Intent intent = new Intent(WriteMarkerActivity.this, CurrencyListActivity.class);
                intent.putExtra("title", "产品类型");
                intent.putExtra("type", "oa-products");
                intent.putExtra("sign", "0");
                // The chosen product comes back in the REQUEST_PRODUCT branch of onActivityResult.
                startActivityForResult(intent, REQUEST_PRODUCT);
            }

            @Override
            public void setQuantity(int position, String price) {
                // The adapter's watcher has already put this value in the same shared row before
                // calling here.
                xslist.get(position).setQuantity(price);
            }
        });
        mMyListView.setAdapter(proAdapter);
    }


    /**
     * Gathers the form into string parameters: the dates are the yyyy-MM-dd text shown in the date
     * views, and the ids come from the fields set by the pickers or by initData.
     */
    private void sendTaskInfoToServer() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("sales_amount", et_money.getText().toString().trim());
        map.put("start_time", tv_response.getText().toString().trim());
        map.put("end_time", tv_endresponse.getText().toString().trim());
        map.put("leader_id", leader_id);
        map.put("department_id", department_id);
        map.put("remark", et_note.getText().toString().trim());
        // The product rows are sent as one JSON array string built from xslist.
        map.put("products", GsonUtils.listToJsonArray(xslist));
        System.out.println("转数组"+GsonUtils.listToJsonArray(xslist));

        // Create mode posts a new record; otherwise the record's own id is sent with the update,
        // and the method name given here comes back in onSuccess.
        if(sign.equals("0")){

            SaitianWebUtils.getInstance().addSale("ADDSALE", map, this);

        }else{
            SaitianWebUtils.getInstance().updateSale("UPDATESALE",saleInfo.getId(),map,this);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each date row builds a fresh picker bound to its own text view, hides the keyboard
            // and then shows the picker, so the chosen date goes to the field that was tapped.
            case R.id.re_time:
                getTime(tv_response);
                hideKeyBoard();
                pvTime.show();
                break;
            case R.id.re_dep:
                Intent intent = new Intent(WriteMarkerActivity.this, DepartmentActivity.class);
                intent.putExtra("title", "所属部门");
                startActivityForResult(intent, REQUEST_DEPART);
                break;
            // The person picker replies with a PersonInfo parcel under "info", not with
            // CODENO/CODENAME.
            case R.id.re_principal:

                Intent intentd = new Intent(WriteMarkerActivity.this, AllDepartmentActivity.class);
                intentd.putExtra("sign", "0");
                startActivityForResult(intentd, REQUEST_RESPONSE);
                break;

            // The same list screen as the product picker, here asked for task types with sign "1".
            case R.id.re_task_type:
                Intent intentD = new Intent(WriteMarkerActivity.this, CurrencyListActivity.class);
                intentD.putExtra("title", "任务类型");
                intentD.putExtra("sign", "1");
                intentD.putExtra("type", "oa_sales_planning_type");
                startActivityForResult(intentD, REQUEST_TASK);
                break;

            case R.id.re_endtime:

                getTime(tv_endresponse);
                hideKeyBoard();
                pvTime.show();
                break;
            // Appends a blank product row; the adapter shows its remove button once there is more
            // than one row.
            case R.id.add_product:
                xslist.add(new SaleInfo.ProductsBean());
                proAdapter.notifyDataSetChanged();
                break;
        }


    }

    /**
     * Replaces pvTime with a new year-month-day picker that opens on today's date; the listener
     * writes the chosen date into the given view, so the caller shows pvTime after this returns.
     */
    public void getTime(final TextView time) {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> times) {
                time.setText(getXTime(date));
            }
        });
    }

    /**
     * Formats a date as four-digit year, two-digit month and two-digit day joined by hyphens,
     * using a new formatter on each call.
     */
    public String getXTime(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void hideKeyBoard() {
        // The decor view's window token closes the soft keyboard whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Replies are matched by request code, and only RESULT_OK changes anything, so a cancelled
     * picker leaves the form as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_RESPONSE) {
            if (resultCode == RESULT_OK) {
                PersonInfo info = data.getParcelableExtra("info");
                fuze.setText(info.getRealname());
                leader_id = info.getId();
                Log.d("responsible", code);
            }

        } else if (requestCode == REQUEST_PRODUCT) {
            if (resultCode == RESULT_OK) {
                // The picked product's code and name go into the row stored in current_position,
                // then the list is redrawn.
                name = data.getStringExtra("CODENAME");
                code = data.getStringExtra("CODENO");
                xslist.get(current_position).setId(code);
                xslist.get(current_position).setName(name);
                proAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_TASK) {
            if (resultCode == RESULT_OK) {
                name = data.getStringExtra("CODENAME");
                code = data.getStringExtra("CODENO");
                // The task type shows its name while its code is kept for the save request.
                tv_type.setText(name);
                type = code;
                Log.d("oa_sales_planning_type", name);
            }
        } else if (requestCode == REQUEST_DEPART) {
            if (resultCode == RESULT_OK) {
                name = data.getStringExtra("CODENAME");
                code = data.getStringExtra("CODENO");
                // The department shows its name while its code is kept as the id sent on save.
                bumen.setText(name);
                department_id = code;
                Log.d("re_dep", code);
            }
        }
    }

    @Override
    public void onNetError(String method) {

        showToast("网络错误，请检查网络");
    }

    @Override
    public void onRequestError(String method, String errorMesage) {

        // Shows the error text passed in with the failed request.
        showToast(errorMesage);
    }

    @Override
    public void RegetData(String methodName) {

    }

    /**
     * Tells the modes apart by the method name passed at send time and returns 201 after a create
     * or 101 after an edit, so the caller can tell which one finished.
     */
    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        if (method.equals("ADDSALE")) {
            showToast("创建成功");
            setResult(AddSaleResultCode);
            finish();

        } else {
            showToast("修改成功");
            setResult(UpdateResultCode, new Intent());
            finish();
        }
    }
}
