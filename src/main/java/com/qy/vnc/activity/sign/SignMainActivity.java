/*
 * Hosts the check-in screen with two tabs, sign-in and footprint, switched by a bottom radio
 * group. Setup of the views, the fragments and the static handler runs at once when Wi-Fi is on.
 * Otherwise a dialog first offers the Wi-Fi settings, and setup runs when the user declines or
 * comes back from settings. Fragments reach the activity through the public static myHandler:
 * message 1 refreshes footprints, and the finish and permission codes come from SignFragment's
 * location-failure dialog.
 */
package com.qy.vnc.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class SignMainActivity extends NewBaseActivity {

    @InjectView(R.id.fl_content_main)
    FrameLayout flContentMain;
    @InjectView(R.id.rb_sign)
    RadioButton rbSign;
    @InjectView(R.id.rb_footprint)
    RadioButton rbFootprint;
    @InjectView(R.id.rg_bottom)
    RadioGroup rgBottom;
    /**
     * Index into list_fragment of the visible tab; it starts at 0 to match the sign fragment that
     * initFragment adds.
     */
    private int currentPosition = 0;
    private FragmentTransaction mFragmentTransaction;
    private Fragment mFragment;
    private SignFragment mFragSign;
    private SignRecordFragment mFragFootPrint;
    /**
     * initFragment fixes the order as 0 for sign and 1 for footprint, which loadFragment relies
     * on.
     */
    private List<Fragment> list_fragment = new ArrayList<Fragment>();
    /**
     * Set once the footprint tab is opened. Message 1 refreshes footprints only then, since that
     * fragment is added lazily.
     */
    private boolean isToFootPrint = false;
    /**
     * Static so fragments can post without holding a reference; it stays null until setup runs and
     * again after onDestroy.
     */
    public static MyHandler myHandler;
    public static final int MESSAGE_FINISH = 0x1001;
    public static final int MESSAGE_GO_PERMISION_SETTING = 0x1002;
    private final int INTENT_SET_WIFI = 0x1005;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_sign_main);
        ButterKnife.inject(this);
        if (!getWifiState()) {
            // A result of 1 opens the Wi-Fi settings and defers setup; any other value runs setup
            // now.
            DialogFactory.showCommonDialog(SignMainActivity.this, "wifi未开启，开启wifi可以提高定位精确度", new CommonCallback() {
                @Override
                public void setResult(int result) {
                    System.out.println("result：" + result);
                    if (result == 1) {
                        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                        // Setup then runs in onActivityResult for this request code, whatever the
                        // result code is.
                        startActivityForResult(wifiSettingsIntent, INTENT_SET_WIFI);
                    } else {
                        initViews();
                        initFragment();
                        myHandler = new MyHandler();
                    }
                }
            });
        } else {
            initViews();
            initFragment();
            myHandler = new MyHandler();
        }


    }

    private void initViews() {
        setTitleText("签到");
        rgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rb_sign:
                        setTitleText("签到");
                        loadFragment(0);
                        break;
                    case R.id.rb_footprint:
                        setTitleText("足迹");
                        isToFootPrint = true;
                        loadFragment(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Removes any SignFragment or SignRecordFragment restored by the fragment manager in the same
     * transaction that adds the new sign fragment, so copies do not stack in the container. Only
     * the sign fragment is added here.
     */
    private void initFragment() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment old : restored) {
                if (old instanceof SignFragment || old instanceof SignRecordFragment) {
                    mFragmentTransaction.remove(old);
                }
            }
        }
        mFragFootPrint = new SignRecordFragment();
        mFragSign = new SignFragment();
        list_fragment.add(mFragSign);
        list_fragment.add(mFragFootPrint);
        // Setting this fires the tab listener with rb_sign, so loadFragment(0) runs; it returns at
        // once because currentPosition is already 0.
        rbSign.setChecked(true);
        mFragment = mFragSign;
        mFragmentTransaction.add(R.id.fl_content_main, mFragSign);
        mFragmentTransaction.commit();
    }

    /**
     * Switching from 0 to 1 the first time hides the sign fragment, adds the footprint one, shows
     * it and sets currentPosition to 1. Later switches only hide and show.
     */
    private void loadFragment(int position) {
        if (position == currentPosition)
            return;
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment f = list_fragment.get(position);

        if (mFragment != null) {
            mFragmentTransaction.hide(mFragment);
        }
        mFragment = list_fragment.get(position);
        if (!list_fragment.get(position).isAdded()) {
            mFragmentTransaction.add(R.id.fl_content_main, list_fragment.get(position));
        }
        mFragmentTransaction.show(f);
        mFragmentTransaction.commit();
        currentPosition = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SignFragment.INTENT_VISITLIST && resultCode == Activity.RESULT_OK) {
            // Only the first picked customer is used, so the list must hold at least one entry.
            List<CustomInfo> list = data.getParcelableArrayListExtra("list");
            // Null when the result comes back before setup has created the fragments.
            if (mFragSign != null) {
                mFragSign.setCustomInfo(list.get(0));
            }
        } else if (requestCode == INTENT_SET_WIFI) {
                initViews();
                initFragment();
                myHandler = new MyHandler();

        }
    }

    @Override
    protected void onDestroy() {
        if (myHandler != null) {
            // Drops all pending messages, so none can finish the activity or refresh footprints
            // after destruction. Nulling the field keeps the static reference from outliving this
            // instance.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        super.onDestroy();
    }


    /**
     * Each instance is created on the main thread, so messages are handled on the main looper.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by SignFragment.onResume after a sign-in, to reload the footprint list.
                case 1:
                    if (isToFootPrint) {
                        mFragFootPrint.updateData();
                    }
                    break;
                case MESSAGE_FINISH:
                    finish();
                    break;
                case MESSAGE_GO_PERMISION_SETTING:
                    getAppDetailSettingIntent();
                    break;

                default:
                    break;
            }
        }
    }


}
