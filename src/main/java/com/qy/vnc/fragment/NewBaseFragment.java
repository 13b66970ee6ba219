/*
 * Fragment base that adds the shared loading dialog from NewBaseActivity.createLoadingDialog and
 * short toasts.
 */
package com.qy.vnc.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.qy.vnc.base.NewBaseActivity;

/**
 * 页面基类 with the loading dialog and toasts of the screens.
 */
public class NewBaseFragment extends Fragment {

    private Dialog loadingDialog;

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built once, with the activity the fragment belongs to on first use, which must be
            // attached at that time.
            loadingDialog = NewBaseActivity.createLoadingDialog(getActivity());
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

    public void showToast(String text) {
        // Uses the fragment's activity as the context, so it needs the fragment to be attached.
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void showNetErrorToast() {
        showToast("网络连接失败，请检查网络");
    }
}
