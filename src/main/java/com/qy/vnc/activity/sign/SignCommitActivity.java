/*
 * Submits one sign-in for the current user. The location is taken once in onCreate. The header
 * shows the company, the time the screen opened and the address. The title-bar right button sends
 * coordinates, address, place name, remark and optional customer details, then closes the screen
 * on success. Without a location no request is sent.
 */
package com.qy.vnc.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SignCommitActivity extends NewBaseActivity {

    @InjectView(R.id.tv_companyname)
    TextView tvCompanyname;
    @InjectView(R.id.tv_signtime)
    TextView tvSigntime;
    @InjectView(R.id.tv_signaddress)
    TextView tvSignaddress;
    @InjectView(R.id.et_signmark)
    EditText etSignmark;

    /**
     * Stays null when getLocation supplies nothing, which later blocks submission.
     */
    AMapLocation location = null;
    /**
     * Both are optional extras; each is only sent when present.
     */
    private String custom_id, custom_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_sign_commit);
        ButterKnife.inject(this);
        location = getLocation();
        custom_id = getIntent().getStringExtra("custom_id");
        custom_name = getIntent().getStringExtra("name");
        initHeadView();
    }

    private void initHeadView() {

        setTitleText("签到");
        // With no location the address line is left as the layout sets it.
        if (location != null) {
            tvSignaddress.setText(location.getAddress());
        }
        tvCompanyname.setText(UserUtils.getInstance().getUserInfoByKey("company_name"));
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is dismissed in every outcome of commitSignData, including
                // the no-location case.
                showLoadingDialog();
                commitSignData();
            }
        });
        Date date = new Date();
        // Hours and minutes at the moment the screen was created; it is not updated before
        // submission.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        tvSigntime.setText(sdf.format(date));
    }

    private void commitSignData() {

        HashMap<String, String> map = new HashMap<>();
        if (custom_id != null) {
            map.put("customer_id", custom_id);
        }
        if(custom_name != null){
            map.put("customer_name",custom_name);
        }

        // Submission needs a location. Without one, the dialog closes and the user is told to turn
        // on GPS.
        if (location != null) {
            // Appending "" converts the double coordinates to their default string form.
            map.put("longitude", location.getLongitude() + "");
            map.put("latitude", location.getLatitude() + "");
            map.put("gps_address", location.getAddress());
            map.put("poi_name", location.getAoiName());
            map.put("remark", etSignmark.getText().toString());

            if (custom_id != null) {
                map.put("customer_id", custom_id);
            }

            SaitianWebUtils.getInstance().sign("sign", map, new NewWebCallback() {
                @Override
                public void onNetError(String method) {
                    dismissLoadingDialog();
                    showNetErrorToast();
                }

                @Override
                public void onRequestError(String method, String errorMesage) {
                    dismissLoadingDialog();
                    showToast(errorMesage);
                }

                @Override
                public void onSuccess(String method, String page_count, String message, String result) {
                    // After a successful sign-in, a toast confirms it and the screen closes.
                    dismissLoadingDialog();
                    showToast("签到成功");
                    finish();
                }

                @Override
                public void RegetData(String methodName) {
                    // A re-request sends the form again with the same location, reading the remark
                    // from the field once more.
                    commitSignData();
                }
            });
        } else {
            dismissLoadingDialog();
            showToast("定位失败，请打开GPS!");
        }
    }
}
