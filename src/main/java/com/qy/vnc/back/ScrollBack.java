/*
 * Single callback that passes a boolean flag, named as a bottom-reached notice.
 */
package com.qy.vnc.back;

public interface ScrollBack {
	public void isBottom(boolean isBottom);
}
