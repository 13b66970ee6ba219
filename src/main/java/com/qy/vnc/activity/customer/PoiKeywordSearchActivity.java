/*
 * Lets the user type a customer's detail address and returns it to the calling screen as the
 * activity result. The position is read once when the screen is created and shown above the input.
 * The confirm button in the title bar then checks the input and packs the address, together with
 * that same position, into the result intent before finishing.
 */
package com.qy.vnc.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;

/**
 * 客户地址: the typed address is the place; the coordinates are the current position when one is
 * known (empty otherwise). Returns "address", "poiname", "longitude" and "latitude".
 */
public class PoiKeywordSearchActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_poi_keyword_search);
        setTitleText("详细地址");
        final EditText etKeyword = (EditText) findViewById(R.id.et_keyword);
        // Read once and captured by the click listener, so the coordinates returned are the ones
        // shown on screen, even if the position changes while the screen is open.
        final AMapLocation location = getLocation();
        ((TextView) findViewById(R.id.tv_location)).setText(location == null ? "未获取到当前位置"
                : "当前位置：" + location.getLongitude() + ", " + location.getLatitude());
        getTvTitleRight().setText("确定");
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = etKeyword.getText().toString().trim();
                // The text was trimmed first, so input made only of spaces counts as empty and the
                // screen stays open.
                if (address.equals("")) {
                    showToast("请输入详细地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // The typed address also serves as the place name, because no place is picked from
                // a search.
                intent.putExtra("poiname", address);
                // Both branches give text, so the caller always reads a string: a longitude of
                // 116.4 becomes "116.4", and no position gives "".
                intent.putExtra("longitude", location == null ? "" : "" + location.getLongitude());
                intent.putExtra("latitude", location == null ? "" : "" + location.getLatitude());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
