/*
 * Tab strip for a ViewPager, built in setViewPager: one weighted TextView per page title, with a
 * click switching pages. A page-change listener feeds the drawing code. onPageScrolled stores the
 * left page and the fraction for onDraw, which slides the underline between neighbouring tabs.
 * onPageSelected recolours the tabs and scrolls the chosen one to the centre.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签条：标签文字取自适配器的getPageTitle，点击标签切页，
 * 当前页标签变色并在下方画指示线（随翻页滑动）
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#2E8AE6");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * Left page of the current scroll and the fraction (0 to 1) towards the next; written by
     * onPageScrolled and read in onDraw.
     */
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport plus weight 1 on each tab spreads a few tabs across the full width.
        setFillViewport(true);
        // Needed so onDraw runs and the indicator is painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * The pager's adapter must be set before this call. Its count and titles are read only here,
     * so a changed adapter needs another call.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Copied into a final local for the click listener, which opens that page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabs(currentPosition);
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            // Centres the tab: in a 400 px strip, a 100 px tab at left 600 scrolls to 450. The
            // scroll view clamps values beyond its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        // Between two pages the line slides from the current tab towards the next one.
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0) {
            // Example: tab 0–100, next tab 100–220 and offset 0.5 give a line from 50 to 160.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Drawn along the bottom edge, indicatorHeight (2 dp) tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
