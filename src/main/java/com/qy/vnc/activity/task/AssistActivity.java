/*
 * Shows the people linked to one task, as a list. It reads the "title", "id" and "type" extras
 * from the launching Intent and fetches that task's info by id through SaitianWebUtils. The
 * returned task data is parsed into a TaskInfo. Either its cc users or its assisting users go into
 * a StaffAdapter, depending on "type". A retry request from the callback repeats the same fetch
 * with the same id.
 */
package com.qy.vnc.activity.task;

import android.os.Bundle;
import android.widget.ListView;

import com.qy.vnc.R;
import com.qy.vnc.activity.contacts.adapter.StaffAdapter;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.List;

public class AssistActivity extends NewBaseActivity {

	ListView list_assist;
	List<PersonInfo> list;
	TaskInfo taskInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initWidget();
	}

	public void initWidget() {
		setContent(R.layout.activity_assist);
		setTitleText(getIntent().getStringExtra("title"));

		list_assist = (ListView) findViewById(R.id.list_assist);
		// The id extra is passed as is; the callback's RegetData re-reads the same extra, so a
		// retry asks for the same task.
		getDataFromServer(getIntent().getStringExtra("id"));
	}

	private void getDataFromServer(String id) {
		SaitianWebUtils.getInstance().getTaskInfo("TaskInfo", id, new NewWebCallback() {
			
			@Override
			public void onNetError(String methodName) {
				showNetErrorToast();
			}
			
			@Override
			public void onSuccess(String methodName, String page_count, String deptMsg, String deptData) {
				// deptData carries the task record, which Gson maps onto TaskInfo.
				taskInfo = GsonUtils.jsonToBean(deptData, TaskInfo.class);
				// type "0" shows the cc users, otherwise the assisting users
				if(getIntent().getStringExtra("type").equals("0")){
					list = taskInfo.getCc_users();
				}
				else{
					list = taskInfo.getAssist_users();
				}
				// StaffAdapter receives the chosen list together with the flag "1".
				list_assist.setAdapter(new StaffAdapter(AssistActivity.this, list, "1"));
			}
			
			@Override
			public void RegetData(String methodName) {
				getDataFromServer(getIntent().getStringExtra("id"));
			}
			
			@Override
			public void onRequestError(String methodName, String errMessage) {
				showToast(errMessage);
			}
		});
		
	}
	
}
