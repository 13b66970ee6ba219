/*
 * Shows one person's sign-ins for a chosen month, with a small map of the device's current
 * position above them. onCreate binds the views, sets up the map as its own location source, reads
 * the person from the Intent and requests the month's records. Each reply replaces the rows in
 * llContent with one row per day, each holding a list of that day's sign-ins. currentDate is the
 * month parameter shared by the first load, the month picker and every retry. The location client
 * lives only between the map's activate and deactivate calls.
 */
package com.qy.vnc.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.bigkoo.pickerview.TimePickerView;
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SignDetailInfo;
import com.qy.vnc.adapter.SignDetailAdapter;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 个人签到列表
 *
 */
public class PersonSignListActivity extends NewBaseActivity implements View.OnClickListener , LocationSource, AMapLocationListener {

    /**
     * Alpha 0 makes the accuracy circle's border invisible, and FILL_COLOR does the same for its
     * fill, so only the custom location icon shows.
     */
    private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);
    @InjectView(R.id.mapView)
    MapView mapView;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @InjectView(R.id.tv_date)
    TextView tvDate;//签到月份
    @InjectView(R.id.ll_date)
    LinearLayout llDate;
    @InjectView(R.id.iv_head)
    RoundAngleImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_sign_account)
    TextView tvSignAccount;
    @InjectView(R.id.tv_group_name)
    TextView tvGroupName;
    @InjectView(R.id.ll_footprint)
    LinearLayout llFootprint;
    @InjectView(R.id.ll_contant)
    LinearLayout llContent;
    @InjectView(R.id.activity_person_sign_list)
    LinearLayout activityPersonSignList;

    /**
     * Holds the records from the latest successful reply; the row click listeners read it when
     * tapped, not when built.
     */
    private List<SignDetailInfo> list;
    private String currentDate;
    /**
     * How many day rows from the last load sit at the front of llContent; it starts at 0, so the
     * first load removes nothing.
     */
    private int signRowCount;

    TimePickerView pvTime;

    String userName,userId,userAvatar,userDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContent must come before ButterKnife.inject so the bound ids exist. mapView.onCreate
        // must run before getMap. getDataFromIntent must run before initViews, which reads the
        // user fields.
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_person_sign_list);
        ButterKnife.inject(this);
        mapView.onCreate(savedInstanceState);
        initMapView();

        getDataFromIntent();
        initViews();
        initDatePickerView();
        showLoadingDialog();
        getSignList();
    }

    private void initMapView() {
        // getMap is only called once per activity instance, so the location style is applied once.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupLocationStyle();

        }
    }

    @Override
    public void onErrorClick() {
        // Retry after the error view is tapped: show the loading dialog again and repeat the
        // request for the same currentDate.
        super.onErrorClick();
        showLoadingDialog();
        getSignList();
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle(){
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.ic_sign_mylocation));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this activity as the location source makes the map call activate when the
        // location layer is enabled, two lines below.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位

        //禁止滑动和缩放
        aMap.getUiSettings().setZoomGesturesEnabled(false);
        // With scrolling and zooming off, the view only moves when a location fix moves the
        // camera.
        aMap.getUiSettings().setScrollGesturesEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client when the screen leaves the foreground, and clears
        // mListener so later fixes are dropped.
        deactivate();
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
        // deactivate may already have destroyed and nulled the client in onPause, so the null
        // check keeps this from running on a missing client.
        if(mlocationClient != null){
            mlocationClient.onDestroy();
        }
    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive when no map listener is set are ignored. Error code 0 means a usable
        // fix. Any other code is only logged with its code and message.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // Sets zoom level 17 on every successful fix, so the map returns to that zoom
                // after each update.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A client is only built when none exists. Because deactivate sets it back to null, the
        // next activate starts a fresh client in high-accuracy mode.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 开始定位
            mlocationClient.startLocation();
            mlocationClient.getLastKnownLocation();

        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Reads the person's name, id, avatar URL and department from the extras "name", "id",
     * "avatar" and "department". A missing extra leaves the field null. currentDate becomes
     * today's month as a four-digit year, a hyphen and a two-digit month, the format the request's
     * "date" parameter carries.
     */
    private void getDataFromIntent() {
        userName = getIntent().getStringExtra("name");
        userId = getIntent().getStringExtra("id");
        userAvatar = getIntent().getStringExtra("avatar");
        userDepartment = getIntent().getStringExtra("department");

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        currentDate = sdf.format(date);
    }

    /**
     * 初始化月份选择器
     */
    public void initDatePickerView() {
        // Month-only picker preset to today; it is built here so the ll_date click in onClick has
        // a picker to show.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        //默认选中当前时间
        pvTime.setTime(new Date());
        // The wheels do not wrap around, and the picker can be dismissed without choosing
        // anything.
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> times) {
                // The same yyyy-MM pattern feeds both the label and currentDate, so the shown
                // month always matches the month requested.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                tvDate.setText(sdf.format(date));
                currentDate = sdf.format(date);
                showLoadingDialog();
                getSignList();
            }
        });
    }

    /**
     * 获取签到列表
     */
    private void getSignList(){
        // The request carries the person's id and the selected month.
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("user_id",userId);
        map.put("date",currentDate);
        SaitianWebUtils.getInstance().getSignListMonth("getSignMonth", map, new NewWebCallback() {
            @Override
            public void onNetError(String method) {
                // On a network failure the records are hidden and the no-network error view is
                // shown; tapping it reaches onErrorClick.
                dismissLoadingDialog();
                llContent.setVisibility(View.GONE);
                showNoNetError();
            }

            @Override
            public void onRequestError(String method, String errorMesage) {
                // A server-side error only shows its message, so rows from the previous load stay
                // on screen.
                dismissLoadingDialog();
                showToast(errorMesage);
            }

            @Override
            public void onSuccess(String method, String page_count, String message, String result) {
                dismissLoadingDialog();
                // The total counts every sign-in across all days, not the number of days. For
                // example, two days holding 3 and 2 records give "本月签到5次".
                list = GsonUtils.jsonToArrayList(result, SignDetailInfo.class);
                if(list != null && list.size() > 0){
                    int size = 0;
                    for(int j=0; j< list.size(); j++){
                        size += list.get(j).getData().size();
                    }
                    tvSignAccount.setText("本月签到" + size + "次");

                    llContent.setVisibility(View.VISIBLE);
                    hideError();
                    llContent.removeViews(0, signRowCount);
                    signRowCount = list.size();
                    for(int i=0; i<list.size(); i++){
                        // Rows from the previous load are removed above, so loading another month
                        // or retrying shows only the new rows.
                        View view = LayoutInflater.from(PersonSignListActivity.this).inflate(R.layout.layout_item_signlist,null);
                        // Each day row holds its own list; the custom list view class is used so
                        // it can sit inside the scrolling page.
                        ListViewForScrollView listview = (ListViewForScrollView)view.findViewById(R.id.lv_sign);
                        TextView tvDay = (TextView)view.findViewById(R.id.tv_day);
                        TextView tvMonth = (TextView)view.findViewById(R.id.tv_month);
                        tvDay.setText(list.get(i).getDay());
                        tvMonth.setText(list.get(i).getMonth());
                        SignDetailAdapter adapter = new SignDetailAdapter(PersonSignListActivity.this,list.get(i).getData());
                        listview.setAdapter(adapter);
                        // Inserting at index i keeps the day rows in reply order ahead of any
                        // other children of llContent, which is what lets removeViews(0,
                        // signRowCount) remove exactly these rows next time.
                        llContent.addView(view,i);
                        // A copy of the loop index that never changes; the anonymous listener can
                        // only capture a variable that is not reassigned afterwards, and i changes
                        // with each pass.
                        int x = i;

                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.setClass(PersonSignListActivity.this, SignDetailActivity.class);
                                // The tapped record must implement Parcelable, or this cast throws
                                // when the row is tapped.
                                intent.putExtra("info", (Parcelable) list.get(x).getData().get(position));
                                startActivity(intent);
                            }
                        });
                    }

                } else {
                    // An empty or unparsable reply hides the content and shows the no-data view
                    // with the not-yet-signed text.
                    llContent.setVisibility(View.GONE);
                    showNoDataError();
                    tvSignAccount.setText("本月尚未签到");
                }
            }

            @Override
            public void RegetData(String methodName) {
                // A re-request from the web layer repeats the call with the current month, without
                // showing the loading dialog.
                getSignList();
            }
        });
    }

    /**
     * The department is written to tvGroupName first, but the company name saved under
     * "COMPANY_NAME" in the "login" preferences overwrites it a few lines later, or an empty
     * string if none is saved.
     */
    private void initViews() {
        setTitleText(userName);
        if(userDepartment != null) {
            tvGroupName.setText(userDepartment);
        }
        ImageLoaderUtils.getInstance().displayNetImage(userAvatar, ivHead);

        llDate.setOnClickListener(this);
        llFootprint.setOnClickListener(this);
        tvName.setText(userName);
        String company = MyApplication.getInstance().getSharedPreferences("login", Activity.MODE_PRIVATE).getString("COMPANY_NAME","");
        tvGroupName.setText(company);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        tvDate.setText(sdf.format(date));
        currentDate = sdf.format(date);
    }

    @Override
    public void onClick(View v) {
        // The date row opens the month picker. The footprint row opens FootPrintActivity with the
        // person's id under "uid".
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_date:
                pvTime.show();
                break;
            case R.id.ll_footprint:
                Intent intent1 = new Intent();
                intent1.putExtra("uid",userId);
                intent1.setClass(PersonSignListActivity.this,FootPrintActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
