/*
 * Two callbacks, each passing an item position and an expanded flag.
 */
package com.qy.vnc.back;


public interface SlideItemListener {

	public void onOpend(int position, boolean isExpand);

	public void onClosed(int position, boolean isExpand);
}
