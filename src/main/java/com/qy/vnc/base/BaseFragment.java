/*
 * Base for fragments: onCreateView returns the view that the subclass builds in initViews(), and
 * initData() runs later from onActivityCreated, so loading code can already use those views.
 * mActivity, taken in onAttach, backs the shared loading dialog. A helper stops and releases a
 * location client.
 */
package com.qy.vnc.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocationClient;

/**
 * 页面基类: the view comes from initViews(), the data from initData() once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public Activity mActivity;
    private Dialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until the fragment is attached; showLoadingDialog needs it.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public abstract View initViews();

    public void initData() {
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built once, on first use, and reused for every later show.
            loadingDialog = NewBaseActivity.createLoadingDialog(mActivity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 停止定位 and release the client.
     */
    public void stopLocation(AMapLocationClient client) {
        // A null client is ignored. After onDestroy the client is released and should not be
        // started again.
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
    }
}
