/*
 * Lets a list row be dragged to reorder it. onInterceptTouchEvent starts a drag by drawing the row
 * into a bitmap. onTouchEvent moves that copy, asks the listener to swap rows, and scrolls near
 * the edges. The draw overrides leave the source row blank and paint the copy on top. A non-null
 * dragBitmap is the only sign that a drag is in progress, and srcPosition follows the dragged
 * row's adapter position as it moves.
 */
package com.qy.vnc.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 拖动排序的ListView：按下时若监听器的canDrag同意（坐标为屏幕坐标），就给该条目截图并跟随手指浮动，
 * 原位置留空；手指移到另一条目上时调用canExchange(原位置, 新位置)，由它（适配器）交换数据并刷新，
 * 同意后被拖条目的位置随之更新；靠近上下边缘时列表自动滚动
 */
public class DragListView extends ListView {

    /** 拖动过程的回调：能否拖、截图前后处理、能否交换（交换由实现方完成） */
    public abstract static class SimpleAnimationDragItemListener {
        public abstract boolean canDrag(View view, int x, int y);

        public abstract void beforeDrawingCache(View view);

        public abstract Bitmap afterDrawingCache(View view, Bitmap bitmap);

        public abstract boolean canExchange(int srcPosition, int position);
    }

    /**
     * An alpha of 200 out of 255 makes the floating copy slightly see-through.
     */
    private final Paint paint = new Paint();
    private SimpleAnimationDragItemListener dragItemListener;
    private Bitmap dragBitmap;
    /**
     * srcPosition is an adapter position and dragY is the finger's y in list coordinates; offsetY
     * is how far below the row's top the finger grabbed it, so the copy keeps that gap.
     */
    private int srcPosition;
    private int dragY;
    private int offsetY;

    public DragListView(Context context) {
        super(context);
        paint.setAlpha(200);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAlpha(200);
    }

    public void setDragItemListener(SimpleAnimationDragItemListener dragItemListener) {
        this.dragItemListener = dragItemListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dragItemListener != null) {
            // Subtracting the first visible position turns the adapter position into a child
            // index: position 12 with 10 first visible is child 2.
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View item = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // canDrag receives raw screen coordinates, unlike the list coordinates used everywhere
            // else here.
            if (item != null && dragItemListener.canDrag(item, (int) ev.getRawX(), (int) ev.getRawY())) {
                // beforeDrawingCache can change the row before it is drawn, and afterDrawingCache
                // may return a different bitmap, which becomes the floating copy.
                dragItemListener.beforeDrawingCache(item);
                Bitmap bitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
                item.draw(new Canvas(bitmap));
                dragBitmap = dragItemListener.afterDrawingCache(item, bitmap);
                srcPosition = position;
                dragY = (int) ev.getY();
                offsetY = dragY - item.getTop();
                // Stops parent views from taking the gesture; returning true sends the rest of it
                // to onTouchEvent.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without an active drag, touches behave as in a normal ListView.
        if (dragBitmap == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragY = (int) ev.getY();
                // The target is the row at the list's horizontal middle and the finger's height.
                // After an accepted swap, srcPosition moves to the target, so the next move
                // compares against the row's new place.
                int position = pointToPosition(getWidth() / 2, dragY);
                if (position != INVALID_POSITION && position != srcPosition
                        && dragItemListener.canExchange(srcPosition, position)) {
                    srcPosition = position;
                }
                // The edge zone is a sixth of the height, and each move inside it scrolls by half
                // a zone: a 600 px list has a 100 px zone and 50 px steps.
                int edge = getHeight() / 6;
                if (dragY < edge) {
                    smoothScrollBy(-edge / 2, 50);
                } else if (dragY > getHeight() - edge) {
                    smoothScrollBy(edge / 2, 50);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the bitmap ends the drag, and the redraw shows the blank row again.
                dragBitmap = null;
                invalidate();
                break;
        }
        // Every event is consumed while a drag is in progress.
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The row under the floating copy stays blank while it is dragged.
        if (dragBitmap != null && getFirstVisiblePosition() + indexOfChild(child) == srcPosition) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the copy sits on top; x stays at 0, and only y follows the
        // finger.
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, 0, dragY - offsetY, paint);
        }
    }
}
