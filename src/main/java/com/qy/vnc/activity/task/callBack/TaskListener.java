/*
 * Receives an action on a list row with its ids and type.
 */
package com.qy.vnc.activity.task.callBack;

public interface TaskListener {

	public void onAction(int position, String id,String taskTypeid,String type);
	
}
