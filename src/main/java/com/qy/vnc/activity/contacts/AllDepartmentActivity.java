/*
 * Shows one department as two lists, its sub-departments and its staff, loaded from the server by
 * department id. The "sign" extra sets how clicks behave: "0" returns the tapped person as a
 * result, "1" fetches and opens that person's details, and "3" toggles people and departments in a
 * selection held in MyApplication. Other sub-department clicks start this same activity for the
 * child department. Any RESULT_OK result that carries data is passed back up, so a pick made deep
 * in the tree closes every level. The isUse flag decides whether onDestroy discards the shared
 * selection.
 */
package com.qy.vnc.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.PersonInfoActivity;
import com.qy.vnc.activity.bean.DepartmentBean;
import com.qy.vnc.activity.bean.DetailPersonInfo;
import com.qy.vnc.activity.contacts.adapter.DepartmentAdapter;
import com.qy.vnc.activity.contacts.adapter.StaffAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;
import java.util.List;

public class AllDepartmentActivity extends NewBaseActivity implements NewWebCallback {

    /**
     * Tag for the person-detail request, checked in onSuccess to tell its response apart.
     */
    private final String WEB_GETPERSON_DETAIL = "WEB_GETPERSON_DETAIL";
    DepartmentBean departmentinfo;
    /**
     * Department to load; stays "0" when the extra is missing or empty.
     */
    String id = "0";
    Intent intent;
    /**
     * Request code for opening a child department; onActivityResult does not check it.
     */
    private final int INTENT_SELF = 0x1001;
    private DepartmentAdapter departmentAdapter;
    private StaffAdapter staffAdapter;
    List<PersonInfo> staffList;
    List<DepartmentBean.ChildsBeanX> sectorList;
    /**
     * Click mode; null becomes "0", but an empty extra is kept as "" and matches no staff-click
     * branch.
     */
    String sign = "";
    private String current_departid;
    private String current_staffid;
    /**
     * When still false at onDestroy, the shared selection is cleared, so leaving a "from" + "3"
     * screen without confirming drops the picks.
     */
    private boolean isUse = false;

    @InjectView(R.id.lv_sector_classify)
    ListViewForScrollView lvSectorClassify;
    @InjectView(R.id.lv_staff)
    ListViewForScrollView lvStaff;
    @InjectView(R.id.tv_division)
    TextView tvDivision;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.ll_allcompany)
    LinearLayout llAllcompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_all_department);

        // Example: an "id" extra of "" or none leaves id at "0".
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")) {
            id = getIntent().getStringExtra("id");
        } else {
            id = "0";
        }
        if (getIntent().getStringExtra("sign") == null) {
            sign = "0";
        } else {
            sign = getIntent().getStringExtra("sign");
        }
        Log.d("sign", sign);
        setTitleText(UserUtils.getInstance().getUserInfoByKey("company_name"));
        // Must run after setContent and before initViews and the load callbacks, which all
        // dereference the injected views.
        ButterKnife.inject(this);
        // Kept for RegetData, which reloads this same department.
        current_departid = id;
        getdepartmentinfo(id);
        initViews();
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        showLoadingDialog();
        // Retries the department load with the id resolved in onCreate.
        getdepartmentinfo(id);
    }

    private void initViews() {
        // The all-company row and confirm button appear only with a non-empty "from" extra and
        // sign "3". Without "from", isUse is set at once, so the selection survives onDestroy.
        if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").equals("")) {//这里确定是如果没有传来自哪个界面的话是正常的状态
            if (sign.equals("3")) {//3代表多选
                llAllcompany.setVisibility(View.VISIBLE);
                getTvTitleRight().setVisibility(View.VISIBLE);
                getTvTitleRight().setText("确定");
                getTvTitleRight().setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // The result carries only the "all" flag; the chosen items stay in
                        // MyApplication, and isUse stops onDestroy from clearing them.
                        Intent intent = new Intent();
                        if (checkbox.isChecked()) {
                            intent.putExtra("all", "1");
                        } else {
                            intent.putExtra("all", "0");
                        }
                        isUse = true;
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            } else {
                llAllcompany.setVisibility(View.GONE);
            }
        } else {
            llAllcompany.setVisibility(View.GONE);
            isUse = true;
        }

        // Checking adds this screen's current lists to the shared selection; unchecking clears the
        // whole shared selection, including entries picked on other screens.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                boolean checked = ((CheckBox) v).isChecked();
                if (checked) {//选中
                    MyApplication.getInstance().addToDepartment(sectorList);
                    MyApplication.getInstance().addToPerson(staffList);
                } else {//未选中
                    MyApplication.getInstance().clearPersonAndDepartment();
                }
                // Adapters are null until the load succeeds with data, hence the guards.
                if (departmentAdapter != null) {
                    departmentAdapter.notifyDataSetChanged();
                }
                if (staffAdapter != null) {
                    staffAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Uses an anonymous callback, so department results are handled here and never reach the
     * activity's own onSuccess, which handles only person details.
     */
    private void getdepartmentinfo(String id) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("department_id", id);
        SaitianWebUtils.getInstance().getDepartmentList("Department", id, map, new NewWebCallback() {
            @Override
            public void onNetError(String method) {
                // On any failure all three views are hidden; onErrorClick or RegetData can retry.
                showNoNetError();
                lvStaff.setVisibility(View.GONE);
                lvSectorClassify.setVisibility(View.GONE);
                tvDivision.setVisibility(View.GONE);
                dismissLoadingDialog();
                showToast("网络错误，请检查网络");
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                showServerError();
                lvStaff.setVisibility(View.GONE);
                lvSectorClassify.setVisibility(View.GONE);
                tvDivision.setVisibility(View.GONE);
                dismissLoadingDialog();
                showToast(errorMesage);
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                // An empty result string changes nothing, so the views keep their previous state.
                if (!result.equals("")) {
                    if (method.equals("Department")) {
                        departmentinfo = GsonUtils.jsonToBean(result, DepartmentBean.class);
                        if (departmentinfo == null) {
                            showNoDataError();
                            lvStaff.setVisibility(View.GONE);
                            lvSectorClassify.setVisibility(View.GONE);
                            tvDivision.setVisibility(View.GONE);

                        } else {
                            staffList = departmentinfo.getUsers();
                            sectorList = departmentinfo.getChilds();
                            // With no staff the no-data error is shown, but the sector branch
                            // below calls hideError when children exist. For example, 0 staff and
                            // 2 sub-departments ends with the error hidden and only the department
                            // list visible.
                            if (staffList == null || staffList.size() == 0 || staffList.size() <= 0) {//人员是空的情况
                                tvDivision.setVisibility(View.GONE);
                                lvStaff.setVisibility(View.GONE);
                                showNoDataError();
                            } else {
                                lvStaff.setVisibility(View.VISIBLE);
                                tvDivision.setVisibility(View.VISIBLE);
                                hideError();
                                // The adapter receives the mode so its rows can reflect it.
                                staffAdapter = new StaffAdapter(getApplicationContext(), staffList, sign);
                                lvStaff.setAdapter(staffAdapter);
                                lvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The PersonInfo goes back under "info"; each parent's
                                        // onActivityResult forwards it, so the whole chain of
                                        // department screens closes.
                                        if (sign.equals("0")) {//返回具体哪个人
                                            intent = new Intent(AllDepartmentActivity.this, AllDepartmentActivity.class);
                                            intent.putExtra("info", staffList.get(i));
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else if (sign.equals("1")) {//点击跳转到详情页面
                                            showLoadingDialog();
                                            // Stored so RegetData can repeat the detail request
                                            // for this person.
                                            current_staffid = staffList.get(i).getId();
                                            getPersonInfoDetail(staffList.get(i).getId());
                                        } else if (sign.equals("3")) {//多选状态(人员)
                                            // Toggles this person in the shared selection; under a
                                            // "from" caller any single toggle also unchecks the
                                            // all-company box.
                                            MyApplication.getInstance().addOrDeletePersonInfo(staffList.get(i));
                                            staffAdapter.notifyDataSetChanged();
                                            if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").equals("")) {
                                                checkbox.setChecked(false);
                                            }
                                        }
                                    }
                                });
                            }

                            // A null list also hides tvDivision even if staff made it visible. An
                            // empty non-null list leaves the department list's visibility
                            // unchanged.
                            if (sectorList == null) {
                                tvDivision.setVisibility(View.GONE);
                                lvSectorClassify.setVisibility(View.GONE);
                            } else if (sectorList.size() != 0 && sectorList.size() > 0) {
                                lvSectorClassify.setVisibility(View.VISIBLE);
                                hideError();
                                departmentAdapter = new DepartmentAdapter(getApplicationContext(), sectorList, sign);
                                lvSectorClassify.setAdapter(departmentAdapter);
                                lvSectorClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        if (sign.equals("3")) {//多选状态（部门）
                                            MyApplication.getInstance().addOrDeleteDepartment(sectorList.get(i));
                                            departmentAdapter.notifyDataSetChanged();
                                            if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").equals("")) {
                                                checkbox.setChecked(false);
                                            }
                                        } else {
                                            // Descending keeps this screen's sign (pick or browse)
                                            // and passes no "from" extra. A result from it closes
                                            // this screen too (see onActivityResult).
                                            Intent intent = new Intent(AllDepartmentActivity.this, AllDepartmentActivity.class);
                                            intent.putExtra("sign", sign);
                                            intent.putExtra("id", sectorList.get(i).getId());
                                            startActivityForResult(intent, INTENT_SELF);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void RegetData(String methodName) {
                // current_departid is always the id from onCreate, so this reloads the same
                // department.
                getdepartmentinfo(current_departid);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selection for screens that never confirmed; see isUse.
        if (!isUse) {
            MyApplication.getInstance().clearPersonAndDepartment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the lists on return so selections changed in child screens show here.
        if (departmentAdapter != null) {
            departmentAdapter.notifyDataSetChanged();
        }
        if (staffAdapter != null) {
            staffAdapter.notifyDataSetChanged();
        }
    }


    private void getPersonInfoDetail(String userId) {
        SaitianWebUtils.getInstance().getPersonDetailInfo(WEB_GETPERSON_DETAIL, userId, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a child's OK result unchanged and closes this level; a cancelled or data-less
        // return keeps this screen open.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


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
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        // Only the person-detail response is handled here; it opens PersonInfoActivity with the
        // parsed info, with no null check on the parse result.
        if (method.equals(WEB_GETPERSON_DETAIL)) {
            DetailPersonInfo info = GsonUtils.jsonToBean(result, DetailPersonInfo.class);
            Intent intent = new Intent();
            intent.putExtra("info", info);
            intent.setClass(this, PersonInfoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void RegetData(String methodName) {
        // Retries the detail request with the last tapped person's id.
        SaitianWebUtils.getInstance().getPersonDetailInfo(WEB_GETPERSON_DETAIL, current_staffid, this);
    }
}
