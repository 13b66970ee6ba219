/*
 * Callback with two string results, each tagged with a page number.
 */
package com.qy.vnc.activity.task.callBack;

public interface DoubleCallBack {
	
	public void setResult1(int PageTag, String result);
	
	public void setResult2(int PageTag, String task_type);
}
