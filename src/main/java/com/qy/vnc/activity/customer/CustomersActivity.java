/*
 * Hosts three customer-list fragments ("me", "share_me", "all") in one container and switches
 * between them from a radio group at the top; a title-bar button opens the add-customer screen.
 * onCreate binds views and stores the intent's filter list in a static field. It then runs
 * initFragment to reuse or create the fragments and show the first, and only after that runs
 * initViews to attach the listeners. loadFragment hides the visible fragment and shows the chosen
 * one, adding it under its index as tag the first time. A RESULT_OK for request 4097 or 8193 makes
 * all three fragments reload.
 */
package com.qy.vnc.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.base.NewBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomersActivity extends NewBaseActivity {

    @InjectView(R.id.rb_me)
    RadioButton rbMe;
    @InjectView(R.id.rb_share)
    RadioButton rbShare;
    @InjectView(R.id.rb_all)
    RadioButton rbAll;
    @InjectView(R.id.rg_top)
    RadioGroup rgTop;
    @InjectView(R.id.rl_content)
    FrameLayout rlContent;
    @InjectView(R.id.activity_customers)
    LinearLayout activityCustomers;

    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;
    private Fragment mFragment;
    private final int INTENT_ADDCUSTOMER = 4097;

    FragmentCustomer fragME;
    FragmentCustomer fragShare;
    FragmentCustomer fragAll;

    /**
     * Static, so each new onCreate overwrites the value for every instance, and it outlives the
     * activity.
     */
    public static List<LogMenusInfo.FiltrationsBean> filterlist;

    private List<Fragment> list_fragment = new ArrayList<>();
    /**
     * Index in list_fragment of the visible fragment; it starts at 0 because initFragment shows
     * fragME first.
     */
    private int currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_customers);
        // Must run before initFragment and initViews, since both use the bound views.
        ButterKnife.inject(this);
        filterlist = getIntent().getParcelableArrayListExtra("filterlist");
        initFragment();
        initViews();
    }

    private void initViews() {
        getIvTitleRight().setImageResource(R.drawable.add);
        getIvTitleRight().setVisibility(View.VISIBLE);
        getIvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CustomersActivity.this, AddCustomerActivity.class);
                CustomersActivity.this.startActivityForResult(intent, INTENT_ADDCUSTOMER);
            }
        });
        setTitleText("客户管理");
        rgTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_me:
                        loadFragment(0);
                        break;
                    case R.id.rb_share:
                        loadFragment(1);
                        break;
                    case R.id.rb_all:
                        loadFragment(2);
                        break;
                }
            }
        });
    }

    //初始化碎片
    private void initFragment() {
        //得到一个FragmentTransaction对象
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Tags "0" to "2" match those used when adding fragments. Fragments that the
        // FragmentManager restores after recreation are therefore reused instead of duplicated.
        fragME = (FragmentCustomer) getSupportFragmentManager().findFragmentByTag("0");
        fragShare = (FragmentCustomer) getSupportFragmentManager().findFragmentByTag("1");
        fragAll = (FragmentCustomer) getSupportFragmentManager().findFragmentByTag("2");
        if (fragME == null) {
            fragME = FragmentCustomer.newInstance("me");
        }
        if (fragShare == null) {
            fragShare = FragmentCustomer.newInstance("share_me");
        }
        if (fragAll == null) {
            fragAll = FragmentCustomer.newInstance("all");
        }
        // This order fixes positions 0, 1 and 2, which loadFragment and the radio-button switch
        // rely on.
        list_fragment.add(fragME);
        list_fragment.add(fragShare);
        list_fragment.add(fragAll);
        // Checked before initViews sets the listener, so this fires no loadFragment call.
        rbMe.setChecked(true);
        mFragment = fragME;
        //将首个碎片加入事务中
        if (!fragME.isAdded()) {
            mFragmentTransaction.add(R.id.rl_content, fragME, "0");
        }
        //提交事务
        mFragmentTransaction.commit();
    }

    /**
     * Example: tapping rb_all while "me" is shown gives position 2. fragME is hidden, fragAll is
     * added with tag "2" if it is not yet added, and it is shown; currentPosition becomes 2.
     */
    private void loadFragment(int position) {
        // Reselecting the visible tab does nothing, so the same fragment is not hidden and shown
        // again.
        if (position == currentPosition) {
            return;
        }
        //得到一个FragmentTransaction对象
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment f = list_fragment.get(position);
        if (mFragment != null) {
            mFragmentTransaction.hide(mFragment);
        }
        mFragment = list_fragment.get(position);
        // Only the first switch to a position adds that fragment; later switches just show it.
        if (!list_fragment.get(position).isAdded()) {
            mFragmentTransaction.add(R.id.rl_content, list_fragment.get(position), String.valueOf(position));
        }
        mFragmentTransaction.show(f);
        //提交事务
        mFragmentTransaction.commit();
        currentPosition = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches refresh all three fragments, including hidden ones, so every list reflects
        // the change whichever tab is visible.
        if (requestCode == INTENT_ADDCUSTOMER) {
            if (resultCode == RESULT_OK) {
                fragAll.updateData();
                fragME.updateData();
                fragShare.updateData();
            }
        } else if (requestCode == 8193) {
            System.out.println("详情返回");
            if (resultCode == RESULT_OK) {
                fragAll.updateData();
                fragME.updateData();
                fragShare.updateData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
