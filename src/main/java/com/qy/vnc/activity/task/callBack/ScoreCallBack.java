/*
 * Receives a score text for the row at a given position.
 */
package com.qy.vnc.activity.task.callBack;

/**评分结果回调
 *
 */
public interface ScoreCallBack {
	public void setScore(int position,String result);
}
