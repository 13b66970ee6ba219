/*
 * Keeps horizontal swipes for the pager while it sits inside a vertically scrolling parent,
 * deciding on each move from the distance since the finger went down.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在列表头/ScrollView里的ViewPager：横向滑动时不让父控件拦截触摸，竖向滑动仍交给父控件
 */
public class ListHeaderViewPager extends ViewPager {

    private float downX;
    private float downY;

    public ListHeaderViewPager(Context context) {
        super(context);
    }

    public ListHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocks the parent at once, so it cannot take the gesture before a direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Equal distances count as horizontal. For example, 30 px across and 10 down keeps
                // the gesture, while 5 across and 20 down releases it.
                getParent().requestDisallowInterceptTouchEvent(
                        Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY));
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
