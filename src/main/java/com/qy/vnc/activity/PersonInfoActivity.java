/*
 * Shows one person's contact details from a `DetailPersonInfo` passed in the starting intent. If
 * there is no avatar URL, a colored round badge with up to the last two characters of the name is
 * shown instead of the photo. Otherwise the photo is loaded from the network. The call and email
 * rows open the phone dialer and a mail app using the person's phone and email.
 */
package com.qy.vnc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.DetailPersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.view.RoundView;

/**
 * 个人信息数据
 */
public class PersonInfoActivity extends NewBaseActivity {

    @InjectView(R.id.rv_head_bg)
    RoundView rvHeadBg;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.iv_head2)
    RoundAngleImageView ivHead;
    @InjectView(R.id.rl_head)
    RelativeLayout rlHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.ll_sendmessage)
    LinearLayout llSendmessage;
    @InjectView(R.id.ll_call)
    LinearLayout llCall;
    @InjectView(R.id.ll_sendshortmessage)
    LinearLayout llSendshortmessage;
    @InjectView(R.id.ll_sendemail)
    LinearLayout llSendemail;
    @InjectView(R.id.tv_company)
    TextView tvCompany;
    @InjectView(R.id.tv_position)
    TextView tvPosition;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_qq)
    TextView tvQq;
    @InjectView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Read from the intent extra "info" in `onCreate`; every method below assumes it is non-null.
     */
    private DetailPersonInfo info;      //个人信息实体类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_peson_info);

        ButterKnife.inject(this);

        // Must be read before `initViews`, which dereferences `info` immediately.
        info = getIntent().getParcelableExtra("info");

        initViews();
    }

    private void initViews() {

        setTitleText("个人信息");
        tvName.setText(info.getRealname());
        tvPhone.setText(info.getPhone());
        /**
         * 如果头像获取不到，则隐藏头像显示名称
         */
        if (info.getAvatar() == null || info.getAvatar().equals("")) {
            ivHead.setVisibility(View.GONE);
            rvHeadBg.setVisibility(View.VISIBLE);
            tvHeadName.setVisibility(View.VISIBLE);
            /**
             * 如果名字的字数小于等于2字则直接显示，否则截取后两字
             */
            if (info.getRealname().length() <= 2) {
                tvHeadName.setText(info.getRealname());
            } else {
                tvHeadName.setText(info.getRealname().substring(info.getRealname().length() - 2));
            }
            // Without a background color the badge keeps whatever color `RoundView` already has.
            if (info.getBg_color() != null && !info.getBg_color().equals("")) {
                rvHeadBg.setColor(info.getBg_color());
            }
        } else {
            ivHead.setVisibility(View.VISIBLE);
            rvHeadBg.setVisibility(View.GONE);
            tvHeadName.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().displayNetHeadImage(info.getAvatar(), ivHead);
        }

        tvCompany.setText(info.getCompany_name());
        tvPosition.setText(info.getJob_title());
        tvAddress.setText(info.getAddress());
        tvQq.setText(info.getQq());
        tvEmail.setText(info.getEmail());

        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `ACTION_DIAL` opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getPhone())));
            }
        });
        llSendemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `ACTION_SENDTO` with a `mailto:` URI limits the chooser to apps that handle
                // email.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + info.getEmail()));
                startActivity(intent);
            }
        });


    }


}
