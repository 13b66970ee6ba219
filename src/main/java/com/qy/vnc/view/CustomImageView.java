/*
 * An ImageView that adds only a public CommonCallback field, which setCallback assigns, and can be
 * built only with attributes, as when inflated from a layout.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qy.vnc.callback.CommonCallback;

public class CustomImageView extends ImageView{
	
	public CommonCallback callback;

	public CustomImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setCallback(CommonCallback callback) {
		this.callback = callback;
	}
	
	
}
