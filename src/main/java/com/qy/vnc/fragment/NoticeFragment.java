/*
 * Fragment for a notice screen that inflates its layout, reads the stored user id, and lets the
 * back button open a log screen on top. initViews builds the view and a request URL from the "ID"
 * value in the "login" preferences. onCreateView then binds the annotated fields to that root
 * through ButterKnife, and onDestroyView unbinds them. Clicks are routed through onClick by view
 * id.
 */
package com.qy.vnc.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.base.BaseFragment;
import com.qy.vnc.customview.SearchView;
import com.qy.vnc.view.MyListView;

public class NoticeFragment extends BaseFragment {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_filter)
    ImageView imgFilter;
    @InjectView(R.id.img_add)
    ImageView imgAdd;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.searchView)
    SearchView searchView;
    @InjectView(R.id.img_search)
    ImageView imgSearch;
    @InjectView(R.id.lv_content)
    MyListView lvContent;
    private String mUrl;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    private String mID;
    private LogFragment mLogFragment;

    @Override
    public View initViews() {
        View view = View.inflate(getActivity(), R.layout.fragment_notice, null);
        mPreferences = MyApplication.getInstance().getSharedPreferences("login",
                Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
        // Falls back to an empty string when no ID was stored, which leaves the uid query
        // parameter empty.
        mID = mPreferences.getString("ID", "");
        mUrl = "http://api.vnc-server.example/yb/interface_m/interface.php?type=getWork_Notice&uid=" + mID;
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the fields are looked up inside the root
        // view it returns.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset runs after super so the fields stop pointing at views that are no longer attached.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.img_back, R.id.searchView, R.id.img_add, R.id.img_filter, R.id.img_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                FragmentManager fragmentManager = getActivity()
                        .getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // 在当前页面上添加日志Fragment
                mLogFragment = new LogFragment();
                // Using add rather than replace keeps this fragment in the container underneath.
                // Each tap adds another LogFragment, and mLogFragment holds only the latest one.
                transaction.add(R.id.fragment_content, mLogFragment);
                transaction.commit();
                break;
            case R.id.img_add:
                break;
            case R.id.img_filter:
                break;
            case R.id.img_search:
                break;
        }
    }

}
