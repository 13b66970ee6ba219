/*
 * Builds the contacts home screen: the company name header, a collapsible content area, an entry
 * for phone contacts, a company department entry and, for users whose department is not the top
 * one, an entry for their own department. Views are found by hand in initViews, which the base
 * fragment calls with its activity as mActivity. Every click goes through one onClick switch on
 * the view id. Department screens are opened with sign "1", plus the user's department_id for the
 * own-department entry.
 */
package com.qy.vnc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.activity.contacts.AllDepartmentActivity;
import com.qy.vnc.base.BaseFragment;
import com.qy.vnc.contacts.PhoneContactsActivity;
import com.qy.vnc.utils.UserUtils;

/**
 * 通讯录
 */
public class ContactsFragment extends BaseFragment implements View.OnClickListener {

	ImageView ivZuzhi;
	TextView tvCompanyName;
	TextView tvManage;
	LinearLayout llConstruction;
	EditText etSearch;
	LinearLayout llPhoneContacts;

	private View view;
	private final int MESSAGE_NET_ERROR = 0x1001;
	private final int MESSAGE_REQUEST_ERROR = 0x1002;
	private final int MESSAGE_SUCCESS = 0x1003;
	private LinearLayout llConent;
	private RelativeLayout rlCompanyName;
	private LinearLayout llDepartment;
	private TextView tvDepartment;

	@Override
	public View initViews() {
		// Inflated without a parent, with the activity held by the base class as context.
		view = View.inflate(mActivity, R.layout.fragment_contacts, null);
		initView();
		return view;
	}

	private void initView() {
		llConent= (LinearLayout) view.findViewById(R.id.ll_content);
		rlCompanyName= (RelativeLayout) view.findViewById(R.id.rl_conpanyname);
		llDepartment= (LinearLayout) view.findViewById(R.id.ll_department);
		tvDepartment= (TextView) view.findViewById(R.id.tv_department);
		etSearch= (EditText) view.findViewById(R.id.et_search);
		llPhoneContacts= (LinearLayout) view.findViewById(R.id.ll_phone_contacts);
		ivZuzhi= (ImageView) view.findViewById(R.id.iv_zuzhi);
		tvCompanyName= (TextView) view.findViewById(R.id.tv_company_name);
		tvManage= (TextView) view.findViewById(R.id.tv_manage);
		llConstruction= (LinearLayout) view.findViewById(R.id.ll_construction);
		// The listener returns true only for the search action, so that action is consumed here
		// and other actions fall through to default handling.
		etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return actionId == EditorInfo.IME_ACTION_SEARCH;
			}
		});
		rlCompanyName.setOnClickListener(this);
		llPhoneContacts.setOnClickListener(this);
		tvCompanyName.setText(UserUtils.getInstance().getUserInfoByKey("company_name"));
		llConstruction.setOnClickListener(this);
		tvManage.setOnClickListener(this);
		// The own-department row is hidden when department_istop is empty or "1". Any other value
		// shows it with department_name and makes it clickable, so only a visible row gets a click
		// listener.
		if(!UserUtils.getInstance().getUserInfoByKey("department_istop").equals("")){
			if(!UserUtils.getInstance().getUserInfoByKey("department_istop").equals("1")){
				llDepartment.setVisibility(View.VISIBLE);
				System.out.println("----bumen"+UserUtils.getInstance().getUserInfoByKey("department_name"));
				tvDepartment.setText(UserUtils.getInstance().getUserInfoByKey("department_name"));
				llDepartment.setOnClickListener(this);
			}else{
				llDepartment.setVisibility(View.GONE);
			}

		}else {
			llDepartment.setVisibility(View.GONE);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases any view bindings ButterKnife holds for this fragment once its view is gone.
		ButterKnife.reset(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_phone_contacts://手机通讯录
			getActivity().startActivity(new Intent(getActivity(), PhoneContactsActivity.class));
				break;
			case R.id.rl_conpanyname:
				// Toggles only between VISIBLE and GONE; a content area that is INVISIBLE stays
				// unchanged.
				if (llConent.getVisibility()==View.VISIBLE) {
					llConent.setVisibility(View.GONE);

				}else if(llConent.getVisibility()==View.GONE){
					llConent.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ll_construction://公司部门
				Intent intent=new Intent();
				// The whole-company department list is opened with sign "1" and no id.
				intent.putExtra("sign","1");
				intent.setClass(getActivity(), AllDepartmentActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_department://自己的部门

				Intent intent2=new Intent();
				intent2.putExtra("sign","1");
				// Same screen and sign as the company entry, plus the user's department_id passed
				// as id.
				intent2.putExtra("id",UserUtils.getInstance().getUserInfoByKey("department_id"));
				intent2.setClass(getActivity(), AllDepartmentActivity.class);
				startActivity(intent2);
				break;
		}
	}
}
