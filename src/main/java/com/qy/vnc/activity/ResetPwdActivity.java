/*
 * Changes the user's password. The right title button validates the three fields and sends them,
 * and after success the user info is reloaded before the screen closes. Both requests go through
 * SaitianWebUtils with a method tag, and onSuccess tells the two replies apart by that tag. The
 * loading dialog opened in commitData stays up across both requests and is dismissed on the second
 * success or on any error.
 */
package com.qy.vnc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.UserInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.HashMap;

public class ResetPwdActivity extends NewBaseActivity implements NewWebCallback {
@InjectView(R.id.et_oldpwd)
EditText etOldpwd;
@InjectView(R.id.et_newpwd)
EditText etNewpwd;
@InjectView(R.id.et_newpwd2)
EditText etNewpwd2;
/**
 * These tags are passed with each request and handed back to the callbacks.
 */
private final String WEB_RESET_PWD = "WEB_RESET_PWD";
private final String WEB_GET_USERINFO = "WEB_GET_USERINFO";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_reset_pwd);
		ButterKnife.inject(this);
		initView();
	}
	private void initView() {
		setTitleText("修改密码");
		// Makes the right title text visible and uses it as the submit button.
		getTvTitleRight().setVisibility(View.VISIBLE);
		getTvTitleRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commitData();
			}
		});
	}
	public void commitData(){
		  // Checks run in order and stop at the first failure: each field must be non-blank after
		  // trimming, then the two new entries must match. Only then is the request sent.
		  if(etOldpwd.getText().toString().trim().equals("")){
			  showToast("旧密码不能为空");
		  }else if(etNewpwd.getText().toString().trim().equals("")){
			  showToast("新密码不能为空");
		  }else if(etNewpwd2.getText().toString().trim().equals("")){
			  showToast("确认密码不能为空");
		  }else if (!etNewpwd.getText().toString().trim().equals(etNewpwd2.getText().toString().trim())){
			  showToast("两次密码必须一致");
		  }else{
			  showLoadingDialog();
			  resetPwd();
		  }
	}

	private void resetPwd() {
		HashMap<String, String> map = new HashMap<String, String>();
		// All three values are trimmed, matching the checks in commitData.
		map.put("old_password", etOldpwd.getText().toString().trim());
		map.put("password", etNewpwd.getText().toString().trim());
		map.put("repeat_password", etNewpwd2.getText().toString().trim());
		SaitianWebUtils.getInstance().resetPwd(WEB_RESET_PWD,map,this);
	}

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
		if(method.equals(WEB_RESET_PWD)){
			  // Saves the new password locally, then fetches the user info under the second tag.
			  UserUtils.getInstance().setUserInfoByKey("login_pwd", etNewpwd.getText().toString().trim());
			  SaitianWebUtils.getInstance().getUserInfoByUserName(WEB_GET_USERINFO,this);
		}else if(method.equals(WEB_GET_USERINFO)){
			  dismissLoadingDialog();
			  showToast("修改密码成功");
			  // Stores the parsed user info, then closes the screen.
			  UserInfo bean=GsonUtils.jsonToBean(result, UserInfo.class);
			  UserUtils.getInstance().saveUserInfo(bean);
			   finish();
		}
	}

	@Override
	public void RegetData(String methodName) {
	}
}
