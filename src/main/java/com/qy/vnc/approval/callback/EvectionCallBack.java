/*
 * Declares callbacks indexed by list position: a date-type request, typed text values, two
 * selection requests, target text and item deletion.
 */
package com.qy.vnc.approval.callback;

public interface EvectionCallBack {
	public void showDatePickerDialog(int mainPosition, int dateType);

	public void setAddressAndTime(int mainPosition, int addressOrDateType,
			String text);
	void setTrafficWay(int position);
	void setVisit(int position);
	void setTarget(int position,String text);
	void deleteItem(int position);
}
