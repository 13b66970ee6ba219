/*
 * Collects task fields on a form. Four rows open InfoSelectedListActivity for a result, and each
 * passes a tag that names the row. onActivityResult uses the tag in the returned data to put the
 * chosen name into a label and the chosen code into the matching *_no field. The start and finish
 * time rows open date-time pickers that share the pvTime field. getXTime stores the start time in
 * time_no and getFTime stores the finish time in time_finish_no. onKeyDown closes an open picker
 * before any other key handling.
 */
package com.qy.vnc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.base.MyBaseActivity;
import com.qy.vnc.custom.InfoSelectedListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WriteLogAtivity extends MyBaseActivity implements View.OnClickListener {
	TextView neirong,renwufenlei,bumen,tv_response,fuze,zhuti,yuji,bg,tv_ok;
	RelativeLayout re_task_class,re_dep,re_task_type,re_time,re_time_finish,re_principal;
	String taskType;
	public String timeDate;
	String taskType_no;
	ImageView img_back;
	
	/**
	 * Every list-picker launch uses this request code, and a result is applied only when the child
	 * also returns 101.
	 */
	private final int ChanceRequestCode = 100;
	private final int ChanceResultCode = 101;
	Context context;
	private SharedPreferences.Editor mEditor;
	String task_class_no;
	String task_theme_no;
	private SharedPreferences mPreferences;
	String name = null;
	String code = null;
	String dep_no;
	String principal_no;
	String time_no;
	String time_finish_no;
	
	@Override
	public void initWidget() {
		setContentView(R.layout.activity_write_task);
		context = this;
		// Mode 0 is MODE_PRIVATE for the "login" preferences file.
		mPreferences = MyApplication.getInstance().getSharedPreferences("login", 0);
		mEditor = mPreferences.edit();
		// These defaults stay in place until a "re_task_type" result overwrites taskType_no.
		taskType = "CM";
		taskType_no = "0";
		initView();
		initData();

	}


	private void initData() {
		//保存任务 id
		tv_ok.setOnClickListener(this);
		
		re_task_class.setOnClickListener(this);
		re_dep.setOnClickListener(this);
		re_task_type.setOnClickListener(this);
		re_time.setOnClickListener(this);
		re_time_finish.setOnClickListener(this);
		re_principal.setOnClickListener(this);
	}


	private void initView() {
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		img_back = (ImageView) findViewById(R.id.img_back);
		renwufenlei = (TextView) findViewById(R.id.renwufenlei);
		bumen = (TextView) findViewById(R.id.bumen);
		tv_response = (TextView) findViewById(R.id.tv_response);
		fuze = (TextView) findViewById(R.id.fuze);
		yuji = (TextView) findViewById(R.id.tv_finish_time);
		bg = (TextView) findViewById(R.id.bg);
		re_task_class = (RelativeLayout) findViewById(R.id.re_task_class);
		re_dep = (RelativeLayout) findViewById(R.id.re_dep);
		re_task_type = (RelativeLayout) findViewById(R.id.re_task_type);
		re_time = (RelativeLayout) findViewById(R.id.re_time);
		re_time_finish = (RelativeLayout) findViewById(R.id.re_time_finish);
		re_principal = (RelativeLayout) findViewById(R.id.re_principal);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with any other request or result code, such as a cancel, leaves every field
		// unchanged.
		if (requestCode == ChanceRequestCode && resultCode == ChanceResultCode) {
			name = data.getStringExtra("CODENAME");
			code = data.getStringExtra("CODENO");
			// Routing depends on the returned "tag" extra being one of the tags that onClick
			// sends.
			if(data.getStringExtra("tag").equals("re_task_class")){
				renwufenlei.setText(name);
				task_class_no=code;
				
				Log.d("re_task_class",code);
			}
			if(data.getStringExtra("tag").equals("re_task_theme")){
				zhuti.setText(name);
				task_theme_no=code;

				Log.d("re_task_theme",code);
			}
			if(data.getStringExtra("tag").equals("re_task_type")){
				((TextView) findViewById(R.id.tv_type)).setText(name);
				taskType_no=code;
			}
			if(data.getStringExtra("tag").equals("re_dep")){
				bumen.setText(name);
				dep_no=code;
				
				Log.d("re_dep",code);
			}
			// The tag checks are independent ifs. Only one can match because each request sends a
			// single tag.
			if(data.getStringExtra("tag").equals("re_principal")){
				fuze.setText(name);
				principal_no=code;
				
				Log.d("re_principal",name);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		
		switch (v.getId()) {
		case R.id.re_task_class:
			 intent = new Intent(context, InfoSelectedListActivity.class);
			 intent.putExtra("title", "任务主分类");
			 intent.putExtra("tag", "re_task_class");
			 startActivityForResult(intent, ChanceRequestCode);
			break;
		case R.id.re_dep:
			 intent = new Intent(context, InfoSelectedListActivity.class);
			 intent.putExtra("title", "所属部门");
			 intent.putExtra("tag", "re_dep");
			 startActivityForResult(intent, ChanceRequestCode);
			break;
		case R.id.re_task_type:
			 intent = new Intent(context, InfoSelectedListActivity.class);
			 intent.putExtra("title", "任务类型");
			 intent.putExtra("tag", "re_task_type");
			 startActivityForResult(intent, ChanceRequestCode);
			break;
		case R.id.re_time:
			// getTime builds and assigns pvTime, so it has to come before show.
			getTime(tv_response);
			pvTime.show();
			break;
		case R.id.re_time_finish:
			getYTime(yuji);
			time_finish_no=timeDate;
			pvTime.show();
			break;
		case R.id.re_principal:
			 intent = new Intent(context, InfoSelectedListActivity.class);
			 intent.putExtra("title", "负责人");
			 intent.putExtra("tag", "re_principal");
			 startActivityForResult(intent, ChanceRequestCode);
			break;
			
		case R.id.tv_ok:
			sendTaskInfoToServer();
			break;
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}
	private void sendTaskInfoToServer() {
		showLoadingDialog(context);
	}
	TimePickerView pvTime;
	public void getTime(final TextView time){
		// Type.ALL lets the user pick the full date and time, starting from now.
		pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener(){
			@Override
			public void onTimeSelect(Date date, List<String> time1) {
				time.setText(getXTime(date));
			}
		});
	}
	public String getXTime(Date date) {
		// The pattern gives a 24-hour time to the minute, with no seconds.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		// The start time is saved as a side effect of formatting it for the label.
		time_no=format.format(date);
		
		return format.format(date);
	}
	
	public void getYTime(final TextView time){
		pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener(){
			@Override
			public void onTimeSelect(Date date, List<String> time1) {
				time.setText(getFTime(date));
			}
		});
	}
	public String getFTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		// The finish time is saved here, once the user confirms a date in the picker.
		time_finish_no=format.format(date);
		
		return format.format(date);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key pressed while a picker is showing closes the picker and is consumed. The
		// activity's normal key handling runs only when no picker is open.
		if(pvTime != null && pvTime.isShowing()){
			pvTime.dismiss();
			return true;
		}else{
		return super.onKeyDown(keyCode, event);
		}
	}

	
}
