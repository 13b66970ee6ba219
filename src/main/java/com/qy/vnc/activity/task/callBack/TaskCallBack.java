/*
 * Receives a task type string chosen on the tagged page.
 */
package com.qy.vnc.activity.task.callBack;

public interface TaskCallBack {
	public void getTaskType(int PageTag,String task_type);
}
