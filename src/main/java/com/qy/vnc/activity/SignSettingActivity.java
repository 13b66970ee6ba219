/*
 * Shows the sign-in settings screen: onCreate calls initWidget, which sets the layout and title,
 * and nothing else happens.
 */
package com.qy.vnc.activity;

import android.os.Bundle;

import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;

/**
 * 功能设计：签到设置界面
 */
public class SignSettingActivity extends NewBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    public void initWidget(){
        setContent(R.layout.activity_sign_set);
        setTitleText("签到设置");
    }
}
