/*
 * Pull-to-refresh list: a fixed-height header is hidden by negative top padding and revealed as
 * the finger drags down from the top row. Four states (DONE, PULL, RELEASE, REFRESHING) drive the
 * header text and padding. Letting go in RELEASE calls onRefresh, and the header stays open until
 * onRefreshComplete. When scrolling stops, the list also tells the ScrollBack whether the last row
 * is visible.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qy.vnc.back.ScrollBack;

/**
 * 下拉刷新的ListView：第0行是刷新头（所以条目位置要减1），下拉超过头部高度后松手回调onRefresh，
 * 数据回来后调用onRefreshComplete收起；停止滚动时把是否到底告诉ScrollBack（上拉加载更多）
 */
public class MyListView extends SlideListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int DONE = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int REFRESHING = 3;

    private LinearLayout header;
    private TextView tvHeader;
    private int headerHeight;
    private int state = DONE;
    /**
     * -1 means no pull is being tracked; otherwise this is the Y where tracking started.
     */
    private float startY = -1;
    private OnRefreshListener refreshListener;
    private ScrollBack scrollBack;

    public MyListView(Context context) {
        super(context);
        init(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        tvHeader = new TextView(context);
        tvHeader.setGravity(Gravity.CENTER);
        tvHeader.setTextColor(Color.GRAY);
        header = new LinearLayout(context);
        header.addView(tvHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        // Added as a non-selectable header, so it takes position 0 and shifts the adapter rows by
        // one.
        addHeaderView(header, null, false);
        setState(DONE);
        setOnScrollListener(this);
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setIsBottomInterface(ScrollBack scrollBack) {
        this.scrollBack = scrollBack;
    }

    /** 刷新完成，收起刷新头 */
    public void onRefreshComplete() {
        setState(DONE);
    }

    /**
     * Only DONE and REFRESHING set the padding; during PULL and RELEASE the touch handler sets it
     * from the drag.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case DONE:
                header.setPadding(0, -headerHeight, 0, 0);
                tvHeader.setText("下拉刷新");
                break;
            case PULL:
                tvHeader.setText("下拉刷新");
                break;
            case RELEASE:
                tvHeader.setText("松开刷新");
                break;
            case REFRESHING:
                header.setPadding(0, 0, 0, 0);
                tvHeader.setText("正在刷新...");
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking starts only when the header row is the first visible one.
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that scrolls the list up to the top starts tracking partway through.
                if (startY < 0 && getFirstVisiblePosition() == 0) {
                    startY = ev.getY();
                }
                if (startY >= 0 && state != REFRESHING) {
                    // The header follows half the finger distance.
                    int dy = (int) ((ev.getY() - startY) / 2);
                    if (dy > 0 && getFirstVisiblePosition() == 0) {
                        // Example with a 150 px header: a 400 px drag gives dy 200, RELEASE and
                        // top padding 50. A 200 px drag gives dy 100, PULL and padding -50.
                        setState(dy >= headerHeight ? RELEASE : PULL);
                        header.setPadding(0, dy - headerHeight, 0, 0);
                        // The event is consumed here, so the list does not also scroll while the
                        // header is being pulled.
                        return true;
                    }
                    if (state != DONE) {
                        setState(DONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                // A refresh needs both a release past the threshold and a listener. A running
                // refresh is left open, and anything else collapses.
                if (state == RELEASE && refreshListener != null) {
                    setState(REFRESHING);
                    refreshListener.onRefresh();
                } else if (state != REFRESHING) {
                    setState(DONE);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && scrollBack != null) {
            // getCount includes the header: with 10 rows it is 11, so the bottom is reached when
            // position 10 is visible.
            scrollBack.isBottom(getLastVisiblePosition() == getCount() - 1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
