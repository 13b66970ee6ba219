/*
 * Runs a QR scanner screen: the camera and scan frame start in onStart, detection starts in
 * onResume, and the camera stops in onStop. The activity registers itself as the scanner delegate,
 * so a decoded code arrives in onScanQRCodeSuccess, which pulls uuid and action out of the scanned
 * text and hands them to WeixinLoginActivity before closing.
 */
package com.qy.vnc.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.CRequest;

import java.util.Map;

public class BarCodeActivity extends NewBaseActivity implements QRCodeView.Delegate {

    @InjectView(R.id.zxingview)
    ZXingView zxingview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_bar_code);
        ButterKnife.inject(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume, so the camera is open before startSpot begins detection.
        zxingview.startCamera();
        zxingview.showScanRect();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    //震动
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void initViews() {
        setTitleText("扫码登录");
        zxingview.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        zxingview.startSpot();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Both stay empty when the scanned text lacks that key; for example, a code whose map
        // holds only uuid u1 sends action as an empty string, so WeixinLoginActivity shows its
        // default texts.
        String uuid = "";
        String action = "";
        Map<String, String> mapRequest = CRequest.URLRequest(result);
        for (String strRequestKey : mapRequest.keySet()) {
            String strRequestValue = mapRequest.get(strRequestKey);
            if (strRequestKey.equals("uuid")) {
                uuid = strRequestValue;
            }
            if (strRequestKey.equals("action")) {
                action = strRequestValue;
            }
        }
        System.out.println("retrofit---" + uuid);
        System.out.println("retrofit---" + action);
        Intent intent = new Intent(BarCodeActivity.this, WeixinLoginActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("action", action);
        startActivity(intent);
        vibrate();
        zxingview.startSpot();//继续扫二维码
        // Finishing the scanner removes it from the back stack, so going back from the
        // confirmation screen does not return here.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }
}
