/*
 * Binds the two annotated views of NoticeDetailActivity, the attachment list and its container,
 * from a source through a ButterKnife finder, and reset clears both fields back to null.
 */
package com.qy.vnc.activity.notice;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.view.ListViewForScrollView;

/**
 * ButterKnife 的注入，注解的使用
 * 相当于TextView mTv = ((TextView) rootView.findViewById(R.id.tv));
 * 简化繁杂的view初始化过程
 */
public class NoticeDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoticeDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so both views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.lv_attachments, "field 'lvAttachments'");
    target.lvAttachments = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.line_attachment, "field 'lineAttachment'");
    target.lineAttachment = (LinearLayout) view;
  }

  public static void reset(NoticeDetailActivity target) {
    target.lvAttachments = null;
    target.lineAttachment = null;
  }
}
