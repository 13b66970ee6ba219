/*
 * Shows on a map where one user signed during a chosen month. onCreate reads the "uid" extra, sets
 * the month to the current one in yyyy-MM form and fetches it. Picking another month, or tapping
 * the error view, fetches again with the same uid. getFootPrint sends user_id and date to
 * getSignListMonth and flattens the per-day results into one list. showFootPrint then clears the
 * map and draws markers, a line and the camera position. Every activity lifecycle callback is
 * forwarded to the MapView so the map renders and releases its resources.
 */
package com.qy.vnc.activity.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.bigkoo.pickerview.TimePickerView;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SignDetailInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 足迹: the sign records of one user (extra "uid", empty = the current user) for a month, marked
 * on the map and joined in time order.
 */
public class FootPrintActivity extends NewBaseActivity {
    private MapView mapView;
    private AMap aMap;
    private TextView tvDate;
    private TextView tvCount;
    private TimePickerView pvTime;
    private String uid;
    /**
     * The month shared by the picker callback and getFootPrint; it is always produced by the same
     * yyyy-MM formatter.
     */
    private String currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_foot_print);
        setTitleText("足迹");
        uid = getIntent().getStringExtra("uid");
        mapView = (MapView) findViewById(R.id.mapView);
        // The MapView must receive onCreate, with the saved state, before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvCount = (TextView) findViewById(R.id.tv_count);

        // One formatter serves both the initial month and picker choices, so the date parameter
        // always has the same shape.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        currentDate = sdf.format(new Date());
        tvDate.setText(currentDate);
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> times) {
                // currentDate is updated before fetching so the request carries the newly picked
                // month.
                currentDate = sdf.format(date);
                tvDate.setText(currentDate);
                showLoadingDialog();
                getFootPrint();
            }
        });
        findViewById(R.id.ll_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });
        // First load, for the current month.
        showLoadingDialog();
        getFootPrint();
    }

    @Override
    public void onErrorClick() {
        // Retry after a network failure; it shows the loading dialog again and repeats the same
        // request.
        super.onErrorClick();
        showLoadingDialog();
        getFootPrint();
    }

    private void getFootPrint() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", uid);
        map.put("date", currentDate);
        // "getFootPrint" is the method name echoed back to every callback below.
        SaitianWebUtils.getInstance().getSignListMonth("getFootPrint", map, new NewWebCallback() {
            @Override
            public void onNetError(String methodName) {
                dismissLoadingDialog();
                // A network failure shows the error view, whose tap leads to onErrorClick and a
                // retry.
                showNoNetError();
            }

            @Override
            public void onRequestError(String methodName, String errorMessage) {
                dismissLoadingDialog();
                // A server error only shows a toast; the map keeps whatever it drew before.
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String methodName, String pageCount, String message, String result) {
                dismissLoadingDialog();
                // Clears an error view left by an earlier network failure.
                hideError();
                List<SignDetailInfo.DataBean> signs = new ArrayList<SignDetailInfo.DataBean>();
                // The result is a list with one SignDetailInfo per day, each holding its own
                // records; addAll flattens them, so days with 2 and 3 records give a list of 5.
                for (SignDetailInfo day : GsonUtils.jsonToArrayList(result, SignDetailInfo.class)) {
                    signs.addAll(day.getData());
                }
                showFootPrint(signs);
            }

            @Override
            public void RegetData(String methodName) {
                // Refetches without showing the loading dialog.
                getFootPrint();
            }
        });
    }

    /**
     * 绘制足迹: one marker per sign, a line through them from the earliest to the latest, the
     * camera on the latest.
     */
    private void showFootPrint(List<SignDetailInfo.DataBean> signs) {
        // The map is cleared first so a month with no records leaves no markers from the previous
        // month.
        aMap.clear();
        tvCount.setText(signs.isEmpty() ? "本月暂无签到" : "本月签到" + signs.size() + "次");
        if (signs.isEmpty()) {
            return;
        }
        // Orders records by comparing create_time_text as strings, which is chronological only
        // while that text is fixed-width with the largest unit first.
        Collections.sort(signs, new Comparator<SignDetailInfo.DataBean>() {
            @Override
            public int compare(SignDetailInfo.DataBean a, SignDetailInfo.DataBean b) {
                return a.getCreate_time_text().compareTo(b.getCreate_time_text());
            }
        });
        PolylineOptions line = new PolylineOptions().color(Color.parseColor("#3F8EF7")).width(6);
        // After the loop this holds the last record in sorted order, the latest one, which the
        // camera then centres on.
        LatLng latLng = null;
        for (SignDetailInfo.DataBean sign : signs) {
            // Coordinates arrive as text; a null or non-numeric value makes parseDouble throw
            // here, before the line and camera are set.
            latLng = new LatLng(Double.parseDouble(sign.getLatitude()), Double.parseDouble(sign.getLongitude()));
            aMap.addMarker(new MarkerOptions().position(latLng).title(sign.getCreate_time_text()).snippet(sign.getGps_address()));
            line.add(latLng);
        }
        aMap.addPolyline(line);
        // Jumps without animation to the latest sign at zoom 14, wide enough to show nearby
        // earlier points.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is passed on to the MapView after the super call.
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
