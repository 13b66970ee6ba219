/*
 * Shows one sign record, passed as the Parcelable extra "info", as five text lines and a single
 * map marker. The marker sits at the record's coordinates with the camera at zoom 17. The MapView
 * is created with the saved state and receives each lifecycle callback.
 */
package com.qy.vnc.activity.sign;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SignDetailInfo;
import com.qy.vnc.base.NewBaseActivity;

/**
 * 签到详情: one sign record (extra "info") with its place marked on the map.
 */
public class SignDetailActivity extends NewBaseActivity {
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_sign_detail);
        setTitleText("签到详情");
        // The extra must be present; every line below dereferences info, so a missing extra fails
        // at the first getter.
        SignDetailInfo.DataBean info = getIntent().getParcelableExtra("info");
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.tv_time)).setText("签到时间：" + info.getCreate_time_text());
        ((TextView) findViewById(R.id.tv_poi)).setText("签到地点：" + info.getPoi_name());
        ((TextView) findViewById(R.id.tv_address)).setText(info.getGps_address());
        ((TextView) findViewById(R.id.tv_customer)).setText("拜访客户：" + info.getCustomer_name());
        ((TextView) findViewById(R.id.tv_remark)).setText("备注：" + info.getRemark());

        // Coordinates are parsed from text; a null or non-numeric value throws before the marker
        // is added.
        LatLng latLng = new LatLng(Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()));
        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(latLng).title(info.getPoi_name()).snippet(info.getGps_address()));
        // Zoom 17 is closer than the footprint map's 14, since only one point is shown.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Map lifecycle forwarding, the same as in the footprint screen.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
