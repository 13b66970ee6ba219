/*
 * Position-indexed callbacks that report edited text by field id, and item deletion.
 */
package com.qy.vnc.approval.callback;

public interface ReimbursementCallBack {
	public void setContent(int ItemPosition, int editTextId, String text);

	void deleteItem(int ItemPosition);
}
