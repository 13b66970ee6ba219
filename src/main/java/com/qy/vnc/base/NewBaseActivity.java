/*
 * Base activity: it registers each screen with MyAppManager on create and removes it on destroy.
 * It puts the screen's layout into a shared frame with a title bar and an error page, and adds a
 * loading dialog, toasts, last-known location, Wi‑Fi state, tinted drawables, a system image
 * picker and the app's settings page. setContent must run before the title, error and view-getter
 * helpers, because only setContent looks up those views. Tapping the error page calls
 * onErrorClick.
 */
package com.qy.vnc.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.qy.vnc.R;
import com.qy.vnc.utils.MyAppManager;
import com.qy.vnc.utils.TypeChange;
import com.qy.vnc.utils.UploadFileUtils;

import java.util.ArrayList;

/**
 * 界面基类: a title bar (back, title, right text or icon) above the screen's own layout, an error
 * page that retries through onErrorClick(), the loading dialog and toasts.
 */
public class NewBaseActivity extends FragmentActivity {

    public TypeChange typeChange = new TypeChange();
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvTitleRight;
    private ImageView ivTitleRight;
    private FrameLayout contentFrame;
    private View errorView;
    private ImageView ivError;
    private TextView tvError;
    private Dialog loadingDialog;
    /**
     * Stays -1 until gotoImageSelector stores a request code; onActivityResult only handles
     * results carrying that code.
     */
    private int imageSelectorRequest = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed, so a dialog that is still showing does not
        // outlive its window.
        dismissLoadingDialog();
        MyAppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 设置界面: the layout goes under the title bar.
     */
    public void setContent(int layoutRes) {
        // Replaces the whole content view with the base frame. A subclass that calls
        // setContentView itself leaves the title and error fields null.
        setContentView(R.layout.activity_base);
        ivBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        ivTitleRight = (ImageView) findViewById(R.id.iv_title_right);
        contentFrame = (FrameLayout) findViewById(R.id.base_content);
        errorView = findViewById(R.id.base_error);
        ivError = (ImageView) findViewById(R.id.base_error_image);
        tvError = (TextView) findViewById(R.id.base_error_text);
        // attachToRoot is true, so the screen's layout is added inside contentFrame next to the
        // error view.
        LayoutInflater.from(this).inflate(layoutRes, contentFrame, true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorClick();
            }
        });
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public TextView getTvTitleRight() {
        return tvTitleRight;
    }

    public ImageView getIvTitleRight() {
        return ivTitleRight;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        // Skipped while the activity is finishing, because a dialog shown on a closing window can
        // fail.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载中对话框, also used by the fragments.
     */
    public static Dialog createLoadingDialog(Context context) {
        // Static so that fragments can build the same dialog with their activity as the context.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_loading_dialog, null);
        ((TextView) view.findViewById(R.id.tipTextView)).setText("正在努力加载数据...");
        view.findViewById(R.id.img).startAnimation(AnimationUtils.loadAnimation(context, R.anim.custom_loading_animation));
        Dialog dialog = new Dialog(context, R.style.custom_loading_dialog);
        // Touching outside does not close it, though the dialog otherwise stays cancelable by
        // default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showNetErrorToast() {
        showToast("网络连接失败，请检查网络");
    }

    public void showNoNetError() {
        showError(R.drawable.ic_net_error, "网络连接失败，点击重试");
    }

    public void showServerError() {
        showError(R.drawable.ic_server_error, "服务器错误，点击重试");
    }

    public void showNoDataError() {
        showError(R.drawable.ic_placeholder, "暂无数据");
    }

    /**
     * Each public variant passes one image and text pair; the page stays visible until hideError
     * or the default onErrorClick.
     */
    private void showError(int image, String text) {
        ivError.setImageResource(image);
        tvError.setText(text);
        errorView.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * 点击错误页: screens that load data override this to load again.
     */
    public void onErrorClick() {
        // The default only hides the page; screens that override it and still want the page gone
        // must hide it themselves.
        hideError();
    }

    /**
     * 当前位置: the last position a location provider knows, null when there is none.
     */
    public AMapLocation getLocation() {
        // Goes through the enabled providers in the order LocationManager lists them and wraps the
        // first cached fix. No new fix is requested, and location permission must already be
        // granted.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return new AMapLocation(location);
            }
        }
        return null;
    }

    public boolean getWifiState() {
        // Taken from the application context, so the service is not tied to this activity.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    public Drawable getTintDrawable(int drawableRes, int color) {
        // mutate() gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource.
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(drawableRes).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * 选择图片: the chosen images come back to onActivityResult as the local paths in the extra
     * "select_result".
     */
    public void gotoImageSelector(int requestCode) {
        imageSelectorRequest = requestCode;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Lets the picker return several images, which then arrive as ClipData rather than a
        // single data Uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled: the code must match, data must be non-null, and paths
        // are not rebuilt when "select_result" is already there. A cancelled pick usually comes
        // back with null data and is skipped.
        if (requestCode == imageSelectorRequest && data != null && !data.hasExtra("select_result")) {
            ArrayList<String> paths = new ArrayList<>();
            // ClipData is checked first, for multiple picks; a single pick comes in getData. For
            // example, two images give a ClipData count of 2 and therefore two paths.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    paths.add(UploadFileUtils.getPath(this, data.getClipData().getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                paths.add(UploadFileUtils.getPath(this, data.getData()));
            }
            // Subclasses that override onActivityResult and call super first will find the paths
            // in this extra.
            data.putStringArrayListExtra("select_result", paths);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 打开本应用的系统设置页 (to grant a permission).
     */
    public void getAppDetailSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name makes the settings screen open this
        // app's own page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
