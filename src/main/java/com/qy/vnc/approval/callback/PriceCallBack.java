/*
 * Position-indexed callbacks: a selection request, text tagged by edit-field id, and deletion.
 */
package com.qy.vnc.approval.callback;

public interface PriceCallBack {
	public void goChoosProductionName(int position);

	public void setPrice(int position, int editTextID, String text);

	void deleteItem(int position);
}
