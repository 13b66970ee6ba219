/*
 * Pull-to-refresh list for placement inside a scroll container; it keeps all of MyListView's
 * behaviour and changes only measuring.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在ScrollView里的下拉刷新列表：同MyListView（第0行是刷新头），测量时展开全部条目
 */
public class MyListViewForScrollView extends MyListView {

    public MyListViewForScrollView(Context context) {
        super(context);
    }

    public MyListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the size bits of a MeasureSpec; with AT_MOST it lets every
        // row be measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
