/*
 * Shows one customer record passed in through the launching Intent, and lets the user call, text,
 * edit or delete that customer. onCreate injects the views, reads the parcelable CustomInfo under
 * "info" into a field, and calls initViews. initViews fills each detail row and hides any row
 * whose value is blank. Edit and delete both go through confirmDialog. An edit opens
 * AddCustomerActivity for a result, and on RESULT_OK the returned record replaces the field and
 * initViews runs again. A delete goes to SaitianWebUtils, whose NewWebCallback methods on this
 * activity report the outcome; after a successful delete the activity sets RESULT_OK and closes.
 */
package com.qy.vnc.activity.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ExtraParamInfo;
import com.qy.vnc.activity.customer.adapter.CustomParamDetailAdapter;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.approval.callback.ReimbursementCallBack;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomDetailActivity extends NewBaseActivity implements View.OnClickListener,
        NewWebCallback {
	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.tv_phone)
	TextView tvPhone;
	@InjectView(R.id.ll_sendmessage)
	LinearLayout llSendmessage;
	@InjectView(R.id.ll_call)
	LinearLayout llCall;
	@InjectView(R.id.ll_sendshortmessage)
	LinearLayout llSendshortmessage;
	@InjectView(R.id.ll_sendemail)
	LinearLayout llSendemail;
	@InjectView(R.id.tv_custom_chuanzhen)
	TextView tvCustomChuanzhen;
	@InjectView(R.id.ll_custom_chuanzhen)
	LinearLayout llCustomChuanzhen;
	@InjectView(R.id.tv_custom_emil)
	TextView tvCustomEmil;
	@InjectView(R.id.ll_custom_emil)
	LinearLayout llCustomEmil;
	@InjectView(R.id.tv_custom_homepage)
	TextView tvCustomHomepage;
	@InjectView(R.id.ll_custom_homepage)
	LinearLayout llCustomHomepage;
	@InjectView(R.id.tv_custom_zhanghao)
	TextView tvCustomZhanghao;
	@InjectView(R.id.ll_custom_zhanghao)
	LinearLayout llCustomZhanghao;
	@InjectView(R.id.tv_custom_type)
	TextView tvCustomType;
	@InjectView(R.id.ll_custom_type)
	LinearLayout llCustomType;
	@InjectView(R.id.tv_custom_source)
	TextView tvCustomSource;
	@InjectView(R.id.ll_custom_source)
	LinearLayout llCustomSource;
	@InjectView(R.id.tv_custom_dept)
	TextView tvCustomDept;
	@InjectView(R.id.ll_custom_dept)
	LinearLayout llCustomDept;
	@InjectView(R.id.tv_custom_manger)
	TextView tvCustomManger;
	@InjectView(R.id.ll_custom_manger)
	LinearLayout llCustomManger;
	@InjectView(R.id.tv_custom_accout)
	TextView tvCustomAccout;
	@InjectView(R.id.ll_custom_accout)
	LinearLayout llCustomAccout;
	@InjectView(R.id.tv_custom_import_date)
	TextView tvCustomImportDate;
	@InjectView(R.id.ll_custom_import_date)
	LinearLayout llCustomImportDate;
	@InjectView(R.id.tv_custom_address)
	TextView tvCustomAddress;
	@InjectView(R.id.ll_custom_address)
	LinearLayout llCustomAddress;
	@InjectView(R.id.btn_editcustom)
	Button btnEditcustom;
	@InjectView(R.id.btn_deletecustom)
	Button btnDeletecustom;

	/**
	 * The record on screen. It is read from the launching Intent and replaced by the edited copy
	 * after a successful edit.
	 */
	private CustomInfo info;
	/**
	 * Extra fields with non-empty values, in the order the record lists them. Adapter positions
	 * index into this list, not into listExtend.
	 */
	private List<ExtraParamInfo> list_extra;
	@InjectView(R.id.lv_extra)
	ListViewForScrollView lvExtra;
	private CustomParamDetailAdapter adapter_customparam;
	private List<CustomInfo.ExtendFieldBean> listExtend;

	RoundAngleImageView ivHead;
	RoundView rvHeadBg;
	RelativeLayout rlHead;
	TextView tvHeadName;

	/**
	 * Request code that ties the AddCustomerActivity result back to the edit case in
	 * onActivityResult.
	 */
	private final int INTENT_EDIT = 4097;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_custom_detail);
		ButterKnife.inject(this);
		// The Intent must carry a CustomInfo under "info". initViews dereferences it, and its
		// creator and extend field list, without null checks.
		info = getIntent().getParcelableExtra("info");
		initViews();
	}

	/**
	 * Runs again after a successful edit, so every step must tolerate a second call; each row is
	 * shown or hidden again according to the edited record.
	 */
	private void initViews() {
		// The head image is not an injected field, so it is looked up by hand on each call.
		ivHead = (RoundAngleImageView) findViewById(R.id.iv_head);
		getTvTitleRight().setVisibility(View.VISIBLE);
		getTvTitleRight().setText("修改");
		// The right title button asks the same edit question as btnEditcustom, so both lead to the
		// same edit flow.
		getTvTitleRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog("0","确定修改信息吗？");

			}
		});
		setTitleText(info.getName());
		btnEditcustom.setOnClickListener(this);
		btnDeletecustom.setOnClickListener(this);
		// The avatar shown is the record creator's, not the customer's.
		ImageLoaderUtils.getInstance().displayNetHeadImage(info.getCreator().getAvatar(), ivHead);
		tvName.setText(info.getName());
		// Each block below follows one rule: a value that is null or "" hides its whole row.
		// Otherwise the text is set and the row is made visible again, which matters when an edit
		// fills a field that was empty before. Phone has no row of its own, so only the text view
		// is toggled.
		if (info.getTel() != null && !info.getTel().equals("")) {
			tvPhone.setText(info.getTel());
			tvPhone.setVisibility(View.VISIBLE);
		} else {
			tvPhone.setVisibility(View.GONE);
		}

		if (info.getFax() != null && !info.getFax().equals("")) {
			tvCustomChuanzhen.setText(info.getFax());
			llCustomChuanzhen.setVisibility(View.VISIBLE);
		} else {
			llCustomChuanzhen.setVisibility(View.GONE);
		}
		if (info.getEmail() != null && !info.getEmail().equals("")) {
			tvCustomEmil.setText(info.getEmail());
			llCustomEmil.setVisibility(View.VISIBLE);
		} else {
			llCustomEmil.setVisibility(View.GONE);
		}
		if (info.getHomepage() != null && !info.getHomepage().equals("")) {
			tvCustomHomepage.setText(info.getHomepage());
			llCustomHomepage.setVisibility(View.VISIBLE);
		} else {
			llCustomHomepage.setVisibility(View.GONE);
		}
		if (info.getContacts_account() != null && !info.getContacts_account().equals("")) {
			tvCustomZhanghao.setText(info.getContacts_account());
			llCustomZhanghao.setVisibility(View.VISIBLE);
		} else {
			llCustomZhanghao.setVisibility(View.GONE);
		}
		// Visibility depends on the level id, but the text shown is the readable level label.
		if (info.getLevel_id() != null && !info.getLevel_id().equals("")) {
			tvCustomType.setText(info.getLevel_id_text());
			llCustomType.setVisibility(View.VISIBLE);
		} else {
			llCustomType.setVisibility(View.GONE);
		}
		if (info.getSource_text() != null && !info.getSource_text().equals("")) {
			tvCustomSource.setText(info.getSource_text());
			llCustomSource.setVisibility(View.VISIBLE);
		} else {
			llCustomSource.setVisibility(View.GONE);
		}
		if (info.getDepartment() != null && !info.getDepartment().equals("")) {
			tvCustomDept.setText(info.getDepartment());
			llCustomDept.setVisibility(View.VISIBLE);
		} else {
			llCustomDept.setVisibility(View.GONE);
		}
		// Unlike the other rows, a manager of "0" counts as none. When the manager is set, the
		// name shown comes from getManager_user, which must then be non-null.
		if (info.getManager() != null && !info.getManager().equals("0")) {
			tvCustomManger.setText(info.getManager_user().getRealname());
			llCustomManger.setVisibility(View.VISIBLE);
		} else {
			llCustomManger.setVisibility(View.GONE);
		}
		if (info.getAccount_period_text() != null && !info.getAccount_period_text().equals("")) {
			tvCustomAccout.setText(info.getAccount_period_text());
			llCustomAccout.setVisibility(View.VISIBLE);
		} else {
			llCustomAccout.setVisibility(View.GONE);
		}
		// Visibility depends on the raw date, but the text shown is the formatted date text.
		if (info.getImportant_date() != null && !info.getImportant_date().equals("")) {
			tvCustomImportDate.setText(info.getImportant_date_text());
			llCustomImportDate.setVisibility(View.VISIBLE);
		} else {
			llCustomImportDate.setVisibility(View.GONE);
		}
		if (info.getAddress() != null && !info.getAddress().equals("")) {
			tvCustomAddress.setText(info.getAddress());
			llCustomAddress.setVisibility(View.VISIBLE);
		} else {
			llCustomAddress.setVisibility(View.GONE);
		}

		btnEditcustom.setOnClickListener(this);
		btnDeletecustom.setOnClickListener(this);
		llCall.setOnClickListener(this);
		llSendmessage.setOnClickListener(this);
		llSendshortmessage.setOnClickListener(this);
		// getExtend_field must not return null, because size() is called on it. Each entry's
		// getValue must also be non-null.
		listExtend = info.getExtend_field();
		// The list is rebuilt on every call, so a second run after an edit does not add the old
		// entries again.
		list_extra = new ArrayList<>();
		if (listExtend.size() > 0) {
			for (int i = 0; i < listExtend.size(); i++) {
				// This local info shadows the CustomInfo field for the body of the loop.
				ExtraParamInfo info = new ExtraParamInfo();
				// Entries with an empty value are dropped. For example, values "a", "", "b" give
				// list_extra two items at positions 0 and 1, holding "a" and "b".
				if (!listExtend.get(i).getValue().equals("")) {
					info.setContent(listExtend.get(i).getValue());
					info.setTable_field(listExtend.get(i).getTable_field());
					info.setName(listExtend.get(i).getName());
					list_extra.add(info);
				}
			}
			// Through the callback the adapter can write changed text back into list_extra by
			// position. Deleting does nothing here.
			adapter_customparam = new CustomParamDetailAdapter(CustomDetailActivity.this, list_extra, new ReimbursementCallBack() {
				@Override
				public void deleteItem(int position) {

				}

				@Override
				public void setContent(int position, int type, String content) {
					list_extra.get(position).setContent(content);
				}
			});
			lvExtra.setAdapter(adapter_customparam);
		}

	}


	@Override
	public void onClick(View v) {
		// Each case matches one of the views given this listener in initViews.
		switch (v.getId()) {
			case R.id.ll_sendmessage:
				showToast("此功能还未开放");
				break;
			case R.id.ll_call:
				// ACTION_CALL dials at once, without showing the dialer, and the platform requires
				// the CALL_PHONE permission for it.
				Intent intent3 = new Intent();
				intent3.setAction(Intent.ACTION_CALL);
				intent3.setData(Uri.parse("tel:" + info.getTel()));
				startActivity(intent3);
				break;
			case R.id.ll_sendshortmessage:
				// The smsto: URI opens a messaging app addressed to the customer's phone, with no
				// body.
				Uri smsToUri = Uri.parse("smsto:" + info.getTel());
				Intent intent2 = new Intent("android.intent.action.SENDTO", smsToUri);
				startActivity(intent2);

				break;
			case R.id.ll_sendemail:
				showToast("此功能还未开放");
				break;
			case R.id.btn_editcustom:

				confirmDialog("0","确定修改信息吗？");

				break;
			case R.id.btn_deletecustom:
				confirmDialog("1","确定删除此客户吗？");
				break;
		}
	}

	/**
	 * type picks the action on confirm: "1" deletes the customer, and any other value opens the
	 * editor. title is used as the dialog message, and the dialog title is left empty.
	 */
	private void confirmDialog(final String type,String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(title);
		builder.setTitle("");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						if(type.equals("1")){
							// The loading dialog shown here is dismissed by onNetError or
							// onRequestError. On success the activity finishes instead.
							showLoadingDialog();
							deleteCustom();
						}else {
							Intent intent=new Intent();
							intent.setClass(CustomDetailActivity.this, AddCustomerActivity.class);
							intent.putExtra("info", info);
							// The current record is handed to the editor, and the result returns
							// to onActivityResult under INTENT_EDIT.
							startActivityForResult(intent,INTENT_EDIT);
						}
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case INTENT_EDIT:
				if (resultCode == RESULT_OK) {
					// data must carry the edited CustomInfo under "info", or initViews fails on a
					// null record.
					info=data.getParcelableExtra("info");
					initViews();
					// Tells the caller the record changed, even if the user then leaves with Back.
					setResult(RESULT_OK);
				}
				break;
			default:
				break;
		}
	}



	/**
	 * The method name "deleteCustom" is passed along so the request can be told apart in the
	 * callbacks below.
	 */
	private void  deleteCustom(){
		HashMap<String,String> map=new HashMap<>();
		map.put("id",info.getId());
		SaitianWebUtils.getInstance().deleteCustom("deleteCustom", info.getId(), this);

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

	/**
	 * The only request this activity sends is the delete, so any success is treated as a completed
	 * delete without checking method.
	 */
	@Override
	public void onSuccess(String method, String page_count, String message, String result) {
		showToast("删除成功");
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void RegetData(String methodName) {
		deleteCustom();
	}
}
