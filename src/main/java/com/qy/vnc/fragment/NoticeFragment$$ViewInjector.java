/*
 * Binds NoticeFragment's view fields to the views found under a source object, wires click
 * forwarding, and later clears those fields again. inject looks up each id through the ButterKnife
 * Finder and casts it to the field's type. For five of the ids it also attaches a listener that
 * hands the clicked view to target.onClick, which tells the views apart by id. reset nulls the
 * same eight fields, so it pairs with inject across the life of the view.
 */
package com.qy.vnc.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qy.vnc.R;
import com.qy.vnc.customview.SearchView;
import com.qy.vnc.view.MyListView;

public class NoticeFragment$$ViewInjector {
    /**
     * findRequiredView fails with the quoted description when the id is absent from source, so
     * every one of these ids must exist in the inflated layout. Each lookup reuses the local view
     * variable. Each cast must match the widget class declared in the layout, or a
     * ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, final NoticeFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // All listeners forward the same View argument, so target.onClick can tell the buttons
        // apart only by getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onClick'");
        target.imgFilter = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
        target.imgAdd = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // tvOk and lvContent are bound as fields only and receive no click listener.
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = (TextView) view;
        view = finder.findRequiredView(source, R.id.searchView, "field 'searchView' and method 'onClick'");
        target.searchView = (SearchView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
        target.imgSearch = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (MyListView) view;
    }

    /**
     * Dropping the references lets the destroyed view hierarchy be collected while the fragment
     * instance lives on. Fields read after this point are null until inject runs again.
     */
    public static void reset(NoticeFragment target) {
        target.tvTitle = null;
        target.imgBack = null;
        target.imgFilter = null;
        target.imgAdd = null;
        target.tvOk = null;
        target.searchView = null;
        target.imgSearch = null;
        target.lvContent = null;
    }
}
