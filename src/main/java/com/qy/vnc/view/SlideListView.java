/*
 * A ListView subclass that holds a slide mode plus a left and a right slide action, each set
 * through its own setter. Each enum has a single constant, so the defaults NONE and REVEAL are the
 * only values these fields can take.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可侧滑条目的ListView的基类。只有NONE模式：侧滑关闭，左右动作只是记下来
 */
public class SlideListView extends ListView {

    public enum SlideMode {
        NONE
    }

    public enum SlideAction {
        REVEAL
    }

    private SlideMode slideMode = SlideMode.NONE;
    private SlideAction slideLeftAction = SlideAction.REVEAL;
    private SlideAction slideRightAction = SlideAction.REVEAL;

    public SlideListView(Context context) {
        super(context);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideMode(SlideMode slideMode) {
        this.slideMode = slideMode;
    }

    public void setSlideLeftAction(SlideAction slideLeftAction) {
        this.slideLeftAction = slideLeftAction;
    }

    public void setSlideRightAction(SlideAction slideRightAction) {
        this.slideRightAction = slideRightAction;
    }
}
