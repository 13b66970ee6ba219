/*
 * Lets the user create a customer, or edit one passed in as the "info" parcelable extra, and
 * submits the form to the server. initViews picks the mode once. Without info it fetches the
 * extra-field definitions and shows the signed-in user as manager and department. With info it
 * fills every field and builds the extra-field list from the customer. Picker rows open other
 * activities for a result, and onActivityResult stores the returned codes in string fields that
 * sendData later reads. The confirm button validates, disables itself and calls sendData, and the
 * NewWebCallback methods re-enable it and either finish with a result or bind the extra-field
 * list.
 */
package com.qy.vnc.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.qy.vnc.R;
import com.qy.vnc.activity.DepartmentListActivity;
import com.qy.vnc.activity.bean.ExtraParamInfo;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.activity.customer.adapter.CustomParamAdapter;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.approval.callback.ReimbursementCallBack;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.custom.CurrencyListActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.SwitchButton;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AddCustomerActivity extends NewBaseActivity implements View.OnClickListener, NewWebCallback {

    @InjectView(R.id.title_name)
    TextView titleName;
    @InjectView(R.id.et_contact_name)
    EditText etContactName;
    @InjectView(R.id.iv_choose)
    ImageView ivChoose;
    @InjectView(R.id.title_phone)
    TextView titlePhone;
    @InjectView(R.id.et_contact_phone)
    EditText etContactPhone;
    @InjectView(R.id.et_contact_fax)
    EditText etContactFax;
    @InjectView(R.id.et_contact_email)
    EditText etContactEmail;
    @InjectView(R.id.et_contact_homepage)
    EditText etContactHomepage;
    @InjectView(R.id.et_contact_wanglai_account)
    EditText etContactWanglaiAccount;
    @InjectView(R.id.et_contact_type)
    TextView etContactType;
    @InjectView(R.id.rl_contact_type)
    RelativeLayout rlContactType;
    @InjectView(R.id.et_contact_source)
    TextView etContactSource;
    @InjectView(R.id.rl_contact_source)
    RelativeLayout rlContactSource;
    @InjectView(R.id.et_contact_nposition)
    TextView etContactNposition;
    @InjectView(R.id.et_contact_manager)
    TextView etContactManager;
    @InjectView(R.id.et_contact_zhangqi)
    TextView etContactZhangqi;
    @InjectView(R.id.rl_contact_zhangqi)
    RelativeLayout rlContactZhangqi;
    @InjectView(R.id.et_contact_importtant_date)
    TextView etContactImporttantDate;
    @InjectView(R.id.rl_contact_importtant_date)
    RelativeLayout rlContactImporttantDate;
    @InjectView(R.id.et_contact_address)
    TextView etContactAddress;
    @InjectView(R.id.rl_contact_address)
    RelativeLayout rlContactAddress;
    @InjectView(R.id.et_contact_mark)
    EditText etContactMark;
    @InjectView(R.id.tv_mark)
    TextView tvMark;
    @InjectView(R.id.tv_tag1)
    TextView tvTag1;
    @InjectView(R.id.tv_tag2)
    TextView tvTag2;
    @InjectView(R.id.tv_tag3)
    TextView tvTag3;
    @InjectView(R.id.ll_tag)
    LinearLayout llTag;
    @InjectView(R.id.rl_tag)
    RelativeLayout rlTag;
    @InjectView(R.id.activity_add_customer)
    LinearLayout activityAddCustomer;
    private TextView tvRightTitle;

    /**
     * Request tags passed to SaitianWebUtils. onSuccess compares methodName against them to tell
     * the create, update and extra-field responses apart.
     */
    private final String WEB_ADD_CUSTOMER = "WEB_ADD_CUSTOMER";

    private final String WEB_UPDATE_CUSTOM = "WEB_UPDATE_CUSTOM";

    private final String WEB_GET_EXTRADATA = "WEB_GET_EXTRADATA";

    private HashMap<String, Object> map = new HashMap<String,Object>();

    /**
     * Request codes for startActivityForResult, one per picker, so onActivityResult can route each
     * result. They must stay distinct.
     */
    final int REQUEST_CUSTOMER_CATEGORY = 0x1001;//客户分类
    final int REQUEST_CUSTOMER_SOURCE = 0x1002;//客户来源
    final int REQUEST_CUSTOMER_ACCOUNT = 0x1003;//账期
    final int REQUEST_CUSTOMER_ADDRESS = 0x1004;//地址
    final int REQUEST_CHOOSE_MANAGER = 0x1005;//选择负责人
    final int REQUEST_CHOOSE_DEPARTMENT = 0x1006;//选择部门

    /**
     * Picked codes and address data that sendData submits. They start empty, so an untouched
     * picker sends an empty string. department_id and manager_id are the exception: sendData fills
     * them from the signed-in user when empty.
     */
    String level_id = "";//客户分类ID
    String level_id_text = "";//客户分类文字
    String source = "";//来源
    String account_period = "";//账期
    String longitude = "";//地址经度
    String latitude = "";//地址纬度
    String poi_name = "";//地址名称
    String gps_address = "";//详细地址
    /**
     * In edit mode this is loaded from info and sets the switch. sendData always overwrites it
     * from the switch state before sending.
     */
    String is_notify = "1";//是否通知
    String department_id = "";//选择部门ID
    String manager_id = "";//负责人ID
    String import_date = "";//重要日期
    
    @InjectView(R.id.textView13)
    TextView textView13;
    @InjectView(R.id.sb_switch)
    SwitchButton sbSwitch;

    private CustomParamAdapter adapter_customparam;
    @InjectView(R.id.lv_extra)
    ListViewForScrollView lvExtra;

    /**
     * list_extra backs the extra-field adapter: the adapter's setContent callback writes edits
     * into it and sendData reads from it. In edit mode it is built from the customer, and in
     * create mode it is replaced by the server response. In create mode it stays null until that
     * response arrives.
     */
    private List<ExtraParamInfo> list_extra;
    private List<CustomInfo.ExtendFieldBean> listExtend;

    /**
     * The customer being edited; null means create mode. initViews and sendData both choose their
     * branch from it.
     */
    private CustomInfo info;
    /**
     * Date picker for the important date, rebuilt by getTime on every click.
     */
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContent must come before ButterKnife.inject, because the views are looked up in the
        // inflated layout. inject must come before initViews, which uses the injected fields.
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_add_customer);
        ButterKnife.inject(this);
        setTitleText("添加客户");
        initViews();
    }

    private void initViews() {
        // info stays null when the activity was started without this extra, which selects create
        // mode.
        if ( getIntent().getParcelableExtra("info") != null ){
            info = getIntent().getParcelableExtra("info");
        }
        
        tvRightTitle = getTvTitleRight();
        tvRightTitle.setText("确定");

        isOnTouch(etContactEmail);
        isOnTouch(etContactFax);
        isOnTouch(etContactHomepage);
        isOnTouch(etContactMark);
        isOnTouch(etContactName);
        isOnTouch(etContactPhone);
        isOnTouch(etContactWanglaiAccount);

        // The loading dialog is dismissed by onSuccess or by an error callback once the
        // extra-field request returns. Manager and department are only displayed here: their ids
        // stay empty, and sendData fills them from the user.
        if( info == null ){
            showLoadingDialog();
            getExtraList();
            etContactManager.setText(UserUtils.getInstance().getUserInfoByKey("realname"));
            etContactNposition.setText(UserUtils.getInstance().getUserInfoByKey("department_name"));
        }else {
            etContactManager.setText(info.getManager_user().getRealname());
            etContactNposition.setText(info.getDepartment());
            listExtend = info.getExtend_field();
            list_extra = new ArrayList<ExtraParamInfo>();
            if( listExtend.size() > 0 ){
                ExtraParamInfo info ;
                for (int i = 0 ; i < listExtend.size() ; i++){
                    info = new ExtraParamInfo();
                    info.setContent(listExtend.get(i).getValue());
                    info.setTable_field(listExtend.get(i).getTable_field());
                    info.setName(listExtend.get(i).getName());
                    list_extra.add(info);
                }
                // The adapter reports edits as (typePosition, pos, content). Only typePosition is
                // used, as the index into list_extra.
                adapter_customparam = new CustomParamAdapter(this, list_extra, new ReimbursementCallBack() {
                    @Override
                    public void setContent(int typePosition, int pos, String content) {
                        list_extra.get(typePosition).setContent(content);
                    }

                    @Override
                    public void deleteItem(int position) {

                    }
                });
                lvExtra.setAdapter(adapter_customparam);
            }
        }
        // Every row sends its clicks to this activity. onClick dispatches on the view id, and ids
        // with no case there are ignored.
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setOnClickListener(this);
        rlTag.setOnClickListener(this);
        ivChoose.setOnClickListener(this);
        etContactNposition.setOnClickListener(this);
        rlContactType.setOnClickListener(this);
        rlContactSource.setOnClickListener(this);
        rlContactZhangqi.setOnClickListener(this);
        rlContactImporttantDate.setOnClickListener(this);
        rlContactAddress.setOnClickListener(this);
        etContactAddress.setOnClickListener(this);
        etContactManager.setOnClickListener(this);

        // The switch state is read only in sendData; this listener just logs.
        sbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("----" + isChecked);
            }
        });

        
        // Copies the customer's codes so that an unchanged edit resubmits the same ids, then fills
        // the visible fields with the matching display texts.
        if( info != null ){
            //传递过来的
            level_id = info.getLevel_id();
            source = info.getSource();
            department_id = info.getDepartment_id();
            manager_id = info.getManager_user().getId();
            account_period = info.getAccount_period() ;
            import_date = info.getImportant_date();
            is_notify = info.getIs_notify();
            gps_address = info.getAddress();
            longitude = info.getLongitude();
            latitude = info.getLatitude();
            poi_name = info.getPoi_name();
            
            //页面填充的
            etContactName.setText(info.getName());
            etContactPhone.setText(info.getTel());
            etContactFax.setText(info.getFax());
            etContactEmail.setText(info.getEmail());
            etContactHomepage.setText(info.getHomepage());
            etContactWanglaiAccount.setText(info.getContacts_account());
            etContactType.setText(info.getLevel_id_text());
            etContactSource.setText(info.getSource_text());
            etContactNposition.setText(info.getDepartment());
            etContactManager.setText(info.getManager_user().getRealname());
            etContactZhangqi.setText(info.getAccount_period_text());
            etContactImporttantDate.setText(info.getImportant_date_text());
            // Any value other than "1" shows the switch as off.
            if (is_notify.equals("1")){
                sbSwitch.setChecked(true);
            }else {
                sbSwitch.setChecked(false);
            }
            etContactAddress.setText(gps_address);
        }
    }

    /**
     * Makes the cursor visible when the field is pressed. Returning false lets the EditText still
     * handle the touch, so focus and cursor placement work as usual.
     */
    private void isOnTouch(final EditText etTitle){
        etTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //重点代码 获取光标
                    etTitle.setCursorVisible(true);
                }
                return false;
            }
        });

    }
    /**
     * The response comes back through onSuccess tagged WEB_GET_EXTRADATA, where it fills
     * list_extra and the adapter.
     */
    private void getExtraList() {
        SaitianWebUtils.getInstance().getCommonExtraParam(WEB_GET_EXTRADATA,"oa_customer",null,AddCustomerActivity.this);
    }

    @Override
    public void onClick(View v) {
        // The category, source and account-period pickers share CurrencyListActivity, which is
        // told via "type" which list to show. Each returns CODENO and CODENAME.
        switch ( v.getId() ){
            case R.id.rl_contact_type:
                //客户分类
                Intent intent = new Intent(AddCustomerActivity.this, CurrencyListActivity.class);
                intent.putExtra("title", "客户分类");
                intent.putExtra("type", "oa_customer_category");
                intent.putExtra("sign", "1");
                startActivityForResult(intent, REQUEST_CUSTOMER_CATEGORY);
                break;
            case R.id.rl_contact_source:
                //客户来源
                Intent intent2 = new Intent(AddCustomerActivity.this, CurrencyListActivity.class);
                intent2.putExtra("title", "客户来源");
                intent2.putExtra("type", "oa_customer_source");
                intent2.putExtra("sign", "1");
                startActivityForResult(intent2, REQUEST_CUSTOMER_SOURCE);
                break;
            case R.id.et_contact_nposition:
                //选择部门
                Intent intent3 = new Intent();
                intent3.setClass(this, DepartmentListActivity.class);
                startActivityForResult(intent3, REQUEST_CHOOSE_DEPARTMENT);
                break;
            // AllDepartmentActivity returns the chosen person as a PersonInfo parcelable under
            // "info".
            case R.id.et_contact_manager:
                //选择负责人
                Intent intent4 = new Intent();
                intent4.putExtra("sign", "0");
                intent4.setClass(this, AllDepartmentActivity.class);
                startActivityForResult(intent4, REQUEST_CHOOSE_MANAGER);
                break;

            case R.id.rl_contact_zhangqi:
                //账期
                Intent intent6 = new Intent(AddCustomerActivity.this, CurrencyListActivity.class);
                intent6.putExtra("title", "账期");
                intent6.putExtra("type", "company_account_period");
                intent6.putExtra("sign", "1");
                startActivityForResult(intent6, REQUEST_CUSTOMER_ACCOUNT);
                break;
            // getTime must run first because it creates pvTime. The keyboard is hidden so it does
            // not stay over the picker.
            case R.id.rl_contact_importtant_date:
                //重要日期
                getTime(etContactImporttantDate);
                hideKeyBoard();
                pvTime.show();
                break;
            case R.id.et_contact_address:
                //详细地址
                Intent intent7 = new Intent(AddCustomerActivity.this, PoiKeywordSearchActivity.class);
                startActivityForResult(intent7, REQUEST_CUSTOMER_ADDRESS);
                break;
            // Submission goes through commitInfo, which validates before anything is sent.
            case R.id.tv_title_right:
                //确定
                commitInfo();
                break;

        }
    }

    /**
     * Builds a new year-month-day picker set to the current date, non-cyclic and cancelable. It
     * writes the chosen date into time as yyyy-MM-dd. It only prepares pvTime; the caller has to
     * show it.
     */
    public void getTime(final TextView time) {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> times ) {
                time.setText(getXTime(date));

            }
        });

    }

    /**
     * Uses the device's default time zone and zero-pads month and day, so month 3, day 5 ends in
     * -03-05.
     */
    public String getXTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Hides the soft keyboard using the decor view's window token; the null check covers a missing
     * input service.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * All three callbacks undo the state commitInfo set: they dismiss the dialog, re-enable the
     * confirm text and restore its color.
     */
    @Override
    public void onNetError(String methodName) {
        dismissLoadingDialog();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        showNetErrorToast();
    }

    @Override
    public void onRequestError(String methodName, String message) {
        dismissLoadingDialog();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        showToast(message);
    }

    @Override
    public void onSuccess(String methodName, String code, String message, String result) {
        dismissLoadingDialog();
        getTvTitleRight().setEnabled(true);
        getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
        // Responses are told apart by methodName. A create finishes with RESULT_OK and no data. An
        // update parses result into a CustomInfo and returns it as "info". Anything else is taken
        // as the extra-field list, which only create mode requests.
        if(methodName.equals(WEB_ADD_CUSTOMER)){
            showToast("创建成功");
            setResult(RESULT_OK);
            finish();
        }else if(methodName.equals(WEB_UPDATE_CUSTOM)){
            showToast("修改成功");
            CustomInfo cInfo = GsonUtils.jsonToBean(result,CustomInfo.class);
            Intent intent = new Intent();
            intent.putExtra("info", cInfo);
            setResult(RESULT_OK,intent);
            finish();
        }
        else {
            // Replaces list_extra and the adapter with the server's field definitions, discarding
            // values typed into any earlier list.
            list_extra = GsonUtils.jsonToArrayList(result, ExtraParamInfo.class);
            adapter_customparam = new CustomParamAdapter(this, list_extra, new ReimbursementCallBack() {
                @Override
                public void setContent(int typePosition, int pos, String content) {
                    list_extra.get(typePosition).setContent(content);
                }

                @Override
                public void deleteItem(int position) {

                }
            });
            lvExtra.setAdapter(adapter_customparam);

        }
    }

    @Override
    public void RegetData(String methodName) {
        sendData();
    }

    /**
     * Name and phone are required, and trimming makes whitespace-only input count as empty. The
     * confirm text is greyed and disabled until a callback re-enables it, so it cannot be tapped
     * twice while a request is in flight.
     */
    private void commitInfo() {
        if( etContactName.getText().toString().trim().equals("") ){
            showToast("请输入客户姓名");
        }else if( etContactPhone.getText().toString().trim().equals("") ){
            showToast("请输入手电话");
        }else {
            showLoadingDialog();
            getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
            getTvTitleRight().setEnabled(false);
            sendData();
        }
    }

    /**
     * Builds the request body as string pairs: typed fields are trimmed, and picked values come
     * from the code fields.
     */
    private void sendData() {
        HashMap<String,String> map_commit = new HashMap<String,String>();
        map_commit.put("name", etContactName.getText().toString().trim());
        map_commit.put("tel", etContactPhone.getText().toString().trim());
        map_commit.put("level_id", level_id);
        map_commit.put("fax", etContactFax.getText().toString().trim());
        map_commit.put("email", etContactEmail.getText().toString().trim());
        map_commit.put("source", source);
        map_commit.put("longitude", longitude);
        map_commit.put("latitude", latitude);
        map_commit.put("poi_name", poi_name);
        map_commit.put("gps_address", gps_address);
        map_commit.put("homepage", etContactHomepage.getText().toString().trim());
        map_commit.put("contacts_account",etContactWanglaiAccount.getText().toString().trim());
        // A missing department or manager falls back to the signed-in user's. The fallback is
        // written back to the field, so a retry sends the same ids.
        if( department_id == null || department_id.equals("") ){
            department_id = UserUtils.getInstance().getUserInfoByKey("department_id");
        }
        map_commit.put("department_id", department_id);
        if( manager_id == null || manager_id.equals("") ){
         manager_id = UserUtils.getInstance().getUserID();
        }
        map_commit.put("manager", manager_id);
        map_commit.put("account_period", account_period);
        // The date is read from the displayed text rather than import_date. It is whatever the
        // picker or the edit prefill put there.
        map_commit.put("important_date", etContactImporttantDate.getText().toString().trim());
        // Switch on gives "1", off gives "0".
        if (sbSwitch.isChecked()) {
            is_notify = "1";
        } else {
            is_notify = "0";
        }
        map_commit.put("is_notify", is_notify);
        map_commit.put("homepage", etContactHomepage.getText().toString());
        map_commit.put("contacts_account", etContactWanglaiAccount.getText().toString());

        // Extra fields are sent under their own table_field keys. A key equal to a built-in one,
        // such as "name", replaces that value. In create mode list_extra stays null until the
        // extra list request has succeeded; no extra fields are sent then.
        for (int i = 0; list_extra != null && i < list_extra.size(); i++) {
            map_commit.put(list_extra.get(i).getTable_field(), list_extra.get(i).getContent());
        }
        
        
        // The mode decides the call: add for a new customer, or update with the edited customer's
        // id. Both answer through this activity's callbacks.
        if( info == null ){
            SaitianWebUtils.getInstance().addCustom(WEB_ADD_CUSTOMER,map_commit,AddCustomerActivity.this);
        }else {
            SaitianWebUtils.getInstance().updateCustom(WEB_UPDATE_CUSTOM,info.getId(),map_commit,AddCustomerActivity.this);
        }       
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so a cancelled pick leaves the earlier values
        // untouched.
        super.onActivityResult(requestCode, resultCode, data);

        switch ( requestCode ) {
            case REQUEST_CUSTOMER_CATEGORY:
                if (resultCode == RESULT_OK) {
                    //客户分类
                    level_id = data.getStringExtra("CODENO");
                    level_id_text = data.getStringExtra("CODENAME");
                    etContactType.setText(level_id_text);
                }
                break;

            case REQUEST_CUSTOMER_SOURCE:
                if (resultCode == RESULT_OK) {
                    //客户来源
                    source = data.getStringExtra("CODENO");
                    String source_text = data.getStringExtra("CODENAME");
                    etContactSource.setText(source_text);
                }
                break;
            case REQUEST_CUSTOMER_ACCOUNT:
                if (resultCode == RESULT_OK) {
                    //账期
                    account_period = data.getStringExtra("CODENO");
                    String account_period_text = data.getStringExtra("CODENAME");
                    etContactZhangqi.setText(account_period_text);
                }
                break;
            case REQUEST_CUSTOMER_ADDRESS:
                if (resultCode == RESULT_OK) {
                    //详细地址
                    etContactAddress.setText(data.getStringExtra("address"));
                    gps_address = data.getStringExtra("address");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    poi_name = data.getStringExtra("poiname");
                }
                break;
            case REQUEST_CHOOSE_MANAGER:
                if (resultCode == RESULT_OK) {
                    //选择负责人
                    PersonInfo personinfo = data.getParcelableExtra("info");
                    etContactManager.setText(personinfo.getRealname());
                    manager_id = personinfo.getId();
                }
                break;
            case REQUEST_CHOOSE_DEPARTMENT:
                if (resultCode == RESULT_OK) {
                    //选择部门
                    department_id = data.getStringExtra("CODENO");
                    String department_text = data.getStringExtra("CODENAME");
                    etContactNposition.setText(department_text);
                }
                break;

            default:
                break;
        }

    }
}
