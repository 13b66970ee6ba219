/*
 * Shows the sign-in results for one chosen day: a map centred on the device location, counts of
 * people who signed and who did not, and a tab that switches between a list of sign-ins and a grid
 * of people who have not signed. onCreateView injects the views, sets up the map, controls and
 * date picker, then requests the list for currentdate; picking a date updates currentdate and
 * requests again. The request callback stores listSignedInfo and listUnSignInfo, which both
 * adapters and the row click handlers read directly, and sets colours and visibility from
 * current_page. The map's LocationSource starts and stops an AMapLocationClient, which onPause
 * releases and onResume builds again.
 */
package com.qy.vnc.activity.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.qy.vnc.activity.sign.bean.GroupSignInfo;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.BaseFragment;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.Tools;
import com.qy.vnc.utils.TypeChange;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.view.RoundAngleImageView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SignRecordFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.mapView)
    MapView mapView;
    @InjectView(R.id.tv_range)
    TextView tvRange;
    @InjectView(R.id.rl_range)
    LinearLayout rlRange;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.rl_date)
    LinearLayout rlDate;
    @InjectView(R.id.ll_footprint)
    LinearLayout llFootprint;
    @InjectView(R.id.tv_signed_count)
    TextView tvSignedCount;
    @InjectView(R.id.tv_signed_text)
    TextView tvSignedText;
    @InjectView(R.id.ll_signed)
    LinearLayout llSigned;
    @InjectView(R.id.tv_unsigned_count)
    TextView tvUnsignedCount;
    @InjectView(R.id.tv_unsigned_text)
    TextView tvUnsignedText;
    @InjectView(R.id.ll_unsigned)
    LinearLayout llUnsigned;
    @InjectView(R.id.lv_signed)
    ListView lvSigned;
    @InjectView(R.id.rl_sign_list)
    RelativeLayout rlSignList;
    @InjectView(R.id.gv_people)
    GridView gvPeople;
    @InjectView(R.id.rl_unsign_content)
    RelativeLayout rlUnsignContent;
    @InjectView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Replaced on each successful response. The adapters and click handlers read these fields on
     * every call rather than holding a copy. Both stay null until the first response arrives.
     */
    List<GroupSignInfo.LastestBean.DataBean> listSignedInfo;
    List<PersonInfo> listUnSignInfo;

    /**
     * Both colours have alpha 0. Together with the zero stroke width set in setupLocationStyle,
     * the accuracy circle around the location icon draws nothing.
     */
    private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);
    private AMap aMap;
    private Bitmap bitmapMap;
    TimePickerView pvTime;
    /**
     * The day sent as the "date" parameter of every list request, in yyyy-MM-dd form. It is
     * written by initView, by onCreateView and by the date picker callback.
     */
    private String currentdate = "";
    /**
     * 0 shows the signed list and 1 shows the unsigned grid. onClick switches between them, and
     * the request callback reads this to choose colours and visibility.
     */
    private int current_page = 0; //0=查看签到列表
    TypeChange typeChange;
    private View mapOverView;
    private TextView tv_overView_myAddress;
    private RelativeLayout rlNoData;
    private RelativeLayout rlNetError;


    @Override
    public View initViews() {
        // Returns null; this fragment inflates its layout in onCreateView below.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sign_record, container, false);
        // Must come before mapView.onCreate and initMapView, because mapView stays null until
        // inject assigns it.
        ButterKnife.inject(this, view);
        mapView.onCreate(savedInstanceState);
        initMapView();
        initView(view);
        // Set here because initMapOverView, two calls below, reads typeChange to size its labels.
        typeChange = TypeChange.getInstance();
        showLoadingDialog();
        initDatePickerView();
        initMapOverView();
        // Uses the date that initView has already stored in currentdate. The lines below compute
        // the same value again and show it in tvDate.
        getRecordList();
        //设置成当前日期
        Date curDate = new Date();
        SimpleDateFormat smt = new SimpleDateFormat("yyyy-MM-dd");
        currentdate = smt.format(curDate);//获取当前系统日期
        tvDate.setText(smt.format(curDate));//显示时间
        return view;
    }

    /**
     * Builds a fresh client each time. LocationSource.activate and onResume call this, and only
     * when no client exists, so two clients never run at once.
     */
    private void getLocation() {
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = Tools.getInstance().getDefaultOption();
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mlocationClient.setLocationListener(locationListener);
        // Fixes go to locationListener, which passes them on only while the map's mListener is
        // set.
        mlocationClient.startLocation();
    }

    //初始化日期选择器
    public void initDatePickerView() {
        // Year-month-day picker that starts at today, does not wrap past the ends of its ranges
        // and can be dismissed.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, List<String> argList) {
                // The pattern zero-pads month and day, so the fifth day of the third month ends in
                // "-03-05". That is the same form as the initial currentdate, so each request
                // sends dates in one format.
                SimpleDateFormat smt = new SimpleDateFormat("yyyy-MM-dd");
                currentdate = smt.format(date);

                tvDate.setText(smt.format(date));
                showLoadingDialog();
                getRecordList();
            }
        });
    }

    //fragment的生命周期
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reloads the list for currentdate without showing the loading dialog, unlike the date picker
     * path.
     */
    public void updateData() {
        getRecordList();
    }

    private void initMapOverView() {
        // Inflated without a parent and kept only in fields. Both labels take their text size from
        // typeChange.px2dip applied to 15.
        mapOverView = LayoutInflater.from(getActivity()).inflate(R.layout.baidumap_overview_my, null);
        tv_overView_myAddress = (TextView) mapOverView.findViewById(R.id.tv_myAddress);
        TextView textView1 = (TextView)mapOverView.findViewById(R.id.textView1);
        tv_overView_myAddress.setTextSize(typeChange.px2dip(getActivity(), 15));
        textView1.setTextSize(typeChange.px2dip(getActivity(), 15));
    }

    //初始化地图
    private void initMapView() {
        // The null check makes the map get its location source, gestures and style only once per
        // AMap instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    //列表适配器
    class ViewHolder_Sign {
        RoundAngleImageView head;
        TextView name;
        TextView time;
        TextView account;
        TextView location;
    }

    /**
     * Rows come straight from listSignedInfo, so the adapter shows whatever list the last response
     * stored there.
     */
    public class SignListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listSignedInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return listSignedInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder_Sign viewHolder = null;
            // A row view is inflated from item_signed only when no recycled view is offered. Its
            // holder is kept in the tag, so findViewById runs once per row view and recycled rows
            // reuse the holder.
            if (convertView == null) {
                viewHolder = new ViewHolder_Sign();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_signed, null);
                viewHolder.head = (RoundAngleImageView) convertView.findViewById(R.id.img_icon);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.account = (TextView) convertView.findViewById(R.id.tv_sign_times);
                viewHolder.location = (TextView) convertView.findViewById(R.id.tv_location);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder_Sign) convertView.getTag();
            }
            // Each row shows the creator's real name, the creation time text, the number field and
            // the GPS address. The creator's avatar is loaded through ImageLoaderUtils.
            viewHolder.name.setText(listSignedInfo.get(position).getCreator().getRealname());
            viewHolder.time.setText(listSignedInfo.get(position).getCreate_time_text());
            viewHolder.account.setText(listSignedInfo.get(position).getNumber());
            viewHolder.location.setText(listSignedInfo.get(position).getGps_address());
            ImageLoaderUtils.getInstance().displayNetHeadImage(listSignedInfo.get(position).getCreator().getAvatar(), viewHolder.head);

            return convertView;
        }


    }


    //获取签到列表
    private void getRecordList() {
        // The only parameter is "date", holding currentdate in yyyy-MM-dd form; changing the
        // format changes what the server receives.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("date", currentdate);
        SaitianWebUtils.getInstance().getSignList("getSignList", map, new NewWebCallback() {

            @Override
            public void onSuccess(String methodName, String page_count, String resultCode, String result) {
                // The dialog is dismissed before the isAdded check, so it closes even when the
                // fragment has left its activity. Everything after that check touches views and
                // resources, so it is skipped in that case.
                dismissLoadingDialog();
                if (!isAdded()) {
                    return;
                }
                GroupSignInfo info = (GroupSignInfo) GsonUtils.jsonToBean(result, GroupSignInfo.class);

                // Both counts come from the number field of their response section and are shown
                // as returned.
                tvSignedCount.setText(info.getLastest().getNumber());
                tvUnsignedCount.setText(info.getNot_sign_users().getNumber());

                listSignedInfo = info.getLastest().getData();
                listUnSignInfo = info.getNot_sign_users().getData();

                //未签到
                if (listUnSignInfo != null && listUnSignInfo.size() > 0) {
                    UnSignAdapter adapter_unsign = new UnSignAdapter();
                    gvPeople.setAdapter(adapter_unsign);
                }
                // Opens PersonSignListActivity for the tapped person, passing id, real name,
                // avatar and department name. The position indexes listUnSignInfo directly.
                gvPeople.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("id", listUnSignInfo.get(position).getId());
                        intent.putExtra("name", listUnSignInfo.get(position).getRealname());
                        intent.putExtra("avatar", listUnSignInfo.get(position).getAvatar());
                        intent.putExtra("department", listUnSignInfo.get(position).getDepartment_name());
                        ByteArrayOutputStream bao = new ByteArrayOutputStream();
                        intent.setClass(getActivity(), PersonSignListActivity.class);
                        startActivity(intent);
                    }
                });

                //已签到
                if (listSignedInfo != null && listSignedInfo.size() > 0) {
                    SignListAdapter adapter_signed = new SignListAdapter();
                    lvSigned.setAdapter(adapter_signed);
                }
                // Applies the same rules as onClick. The active tab's count and label turn
                // wstx_blue and the other tab's turn black. flContent and the matching panel show
                // when that tab's list has entries; otherwise only rlNoData shows. rlNetError is
                // hidden in every branch.
                if (current_page == 0) {                   //已签到列表
                    tvSignedCount.setTextColor(getResources().getColor(R.color.wstx_blue));
                    tvSignedText.setTextColor(getResources().getColor(R.color.wstx_blue));
                    tvUnsignedText.setTextColor(getResources().getColor(R.color.black));
                    tvUnsignedCount.setTextColor(getResources().getColor(R.color.black));
                    if (listSignedInfo != null && listSignedInfo.size() > 0) {
                        flContent.setVisibility(View.VISIBLE);
                        rlSignList.setVisibility(View.VISIBLE);
                        rlUnsignContent.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                    } else {
                        flContent.setVisibility(View.GONE);
                        rlSignList.setVisibility(View.GONE);
                        rlUnsignContent.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } else {                              //未签到列表
                    tvSignedCount.setTextColor(getResources().getColor(R.color.black));
                    tvSignedText.setTextColor(getResources().getColor(R.color.black));
                    tvUnsignedText.setTextColor(getResources().getColor(R.color.wstx_blue));
                    tvUnsignedCount.setTextColor(getResources().getColor(R.color.wstx_blue));
                    if (listUnSignInfo != null && listUnSignInfo.size() > 0) {
                        flContent.setVisibility(View.VISIBLE);
                        rlSignList.setVisibility(View.GONE);
                        rlUnsignContent.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                    } else {
                        flContent.setVisibility(View.GONE);
                        rlSignList.setVisibility(View.GONE);
                        rlUnsignContent.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNetError(String methodName) {
                dismissLoadingDialog();
                ToastUtils.showToast("网络错误，请检查网络");

            }

            @Override
            public void onRequestError(String methodName, String resultCode) {
                dismissLoadingDialog();
                ToastUtils.showToast(resultCode);
                System.out.println("请求超时");
            }

            @Override
            public void RegetData(String methodName) {
                getRecordList();
            }
        });
    }

    //初始化控件
    private void initView(View view) {

        MyApplication.getInstance().getSharedPreferences("login", 0);
        // Shows the user-info value stored under "detartment_name" in tvRange.
        tvRange.setText(UserUtils.getInstance().
                getUserInfoByKey("detartment_name"));
        // These two panels are not injected, so they are looked up here. The request callback sets
        // their visibility, so they must be found before the first response arrives.
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_noata);
        rlNetError = (RelativeLayout) view.findViewById(R.id.rl_neterror);
        //设置成当前日期
        Date curDate = new Date();
        SimpleDateFormat smt = new SimpleDateFormat("yyyy-MM-dd");
        currentdate = smt.format(curDate);//获取当前系统日期

        // All five views go to onClick, which dispatches by view id. rlRange has no case there, so
        // its taps reach the default branch.
        llSigned.setOnClickListener(this);
        llUnsigned.setOnClickListener(this);
        rlDate.setOnClickListener(this);
        rlRange.setOnClickListener(this);
        llFootprint.setOnClickListener(this);

        // Passes the tapped sign-in's creator id, real name and avatar to PersonSignListActivity.
        // Unlike the unsigned grid, no department is sent.
        lvSigned.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id", listSignedInfo.get(position).getCreator().getId());
                intent.putExtra("name", listSignedInfo.get(position).getCreator().getRealname());
                intent.putExtra("avatar", listSignedInfo.get(position).getCreator().getAvatar());
                intent.setClass(getActivity(), PersonSignListActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_date:              //日期
                showDatePickDialog();
                break;

            case R.id.ll_footprint:         //足迹功能
                Intent intent1 = new Intent();
                // Passes the app-wide MyApplication.uid under the key "uid" to FootPrintActivity.
                intent1.putExtra("uid", MyApplication.uid);
                intent1.setClass(getActivity(), FootPrintActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_signed:          //已签到列表
                // Acts only when switching away from the unsigned tab; tapping the tab already
                // shown does nothing. The colour and visibility rules match the response handler,
                // so both paths leave the screen in the same state.
                if (current_page == 1) {
                    current_page = 0;
                    tvSignedCount.setTextColor(getResources().getColor(R.color.wstx_blue));
                    tvSignedText.setTextColor(getResources().getColor(R.color.wstx_blue));
                    tvUnsignedText.setTextColor(getResources().getColor(R.color.black));
                    tvUnsignedCount.setTextColor(getResources().getColor(R.color.black));
                    if (listSignedInfo != null && listSignedInfo.size() > 0) {
                        flContent.setVisibility(View.VISIBLE);
                        rlSignList.setVisibility(View.VISIBLE);
                        rlUnsignContent.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                    } else {
                        flContent.setVisibility(View.GONE);
                        rlSignList.setVisibility(View.GONE);
                        rlUnsignContent.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.ll_unsigned:         //未签到列表
                // Mirrors the signed case: it switches to page 1 only from page 0, and shows
                // rlNoData when listUnSignInfo is null or empty.
                if (current_page == 0) {
                    current_page = 1;
                    tvSignedCount.setTextColor(getResources().getColor(R.color.black));
                    tvSignedText.setTextColor(getResources().getColor(R.color.black));
                    tvUnsignedText.setTextColor(getResources().getColor(R.color.wstx_blue));
                    tvUnsignedCount.setTextColor(getResources().getColor(R.color.wstx_blue));
                    if (listUnSignInfo != null && listUnSignInfo.size() > 0) {
                        flContent.setVisibility(View.VISIBLE);
                        rlSignList.setVisibility(View.GONE);
                        rlUnsignContent.setVisibility(View.VISIBLE);
                        rlNetError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                    } else {
                        flContent.setVisibility(View.GONE);
                        rlSignList.setVisibility(View.GONE);
                        rlUnsignContent.setVisibility(View.GONE);
                        rlNetError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    //日期对话框
    private void showDatePickDialog() {
        pvTime.show();
        System.out.println("显示日期对话框");
    }

    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private void setUpMap() {
        // activate keeps the map's listener and builds a client only if none exists. deactivate
        // clears the listener, then stops, destroys and drops the client, so the next activate or
        // onResume starts from a new client.
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                mListener = onLocationChangedListener;
                if (mlocationClient == null) {
                    getLocation();
                }
            }

            @Override
            public void deactivate() {
                mListener = null;
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = null;
            }
        });
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // With zoom and scroll gestures off, the map moves only through the moveCamera call in
        // locationListener.
        aMap.getUiSettings().setZoomGesturesEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(false);
        // Applied after the location layer is enabled, so the custom icon and transparent circle
        // replace the default look.
        setupLocationStyle();
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_sign_mylocation));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    //定位监听
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A fix reaches the map only when mListener is set, the fix is not null, both
            // coordinates are non-zero and the error code is 0. Each accepted fix also sets the
            // zoom level to 17.
            if (null != mListener && loc != null) {
                if (loc != null && loc.getLatitude() != 0d && loc.getLongitude() != 0d) {
                    if (loc != null) {
                        if (loc.getErrorCode() == 0) {
                            mListener.onLocationChanged(loc);// 显示系统小蓝点
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                        } else {
                            // A fix with a non-zero error code is only logged, with its code and
                            // error info, and the map is left unchanged.
                            String errText = "定位失败," + loc.getErrorCode() + ": " + loc.getErrorInfo();
                            Log.e("AmapErr", errText);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The map view gets every lifecycle call the fragment receives here and in onPause,
        // onSaveInstanceState and onDestroy.
        mapView.onResume();
        // The client released on pause is built again while the location layer is on.
        if (mListener != null && mlocationClient == null) {
            getLocation();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops updates while paused and releases the client; onResume builds a new one.
        if (mlocationClient != null) {
            // mlocationClient is nulled after the stop, so the check in onResume sees no client
            // and builds a new one.
            stopLocation(mlocationClient);
            mlocationClient = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's state into the same bundle that onCreateView later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed first, then any remaining location client.
        mapView.onDestroy();
        destroyLocation();
    }

    /**
     * Destroys the client if one still exists and nulls the field. Calling this again, or after
     * deactivate, does nothing.
     */
    public void destroyLocation() {
        if (null != mapView) {

        }
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mlocationClient = null;
        }
    }

    private String locationLatitude;
    private String locationLongitude;
    private String locationAddr;

    /**
     * All three fields start as empty strings, so the getters return null only after a setter is
     * given null.
     */
    class UnSignInfo {
        private String CREATER_ID = "";
        private String USERNAME = "";
        private String USERPHOTO = "";

        public String getCREATER_ID() {
            return CREATER_ID;
        }

        public void setCREATER_ID(String CREATER_ID) {
            this.CREATER_ID = CREATER_ID;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getUSERPHOTO() {
            return USERPHOTO;
        }

        public void setUSERPHOTO(String USERPHOTO) {
            this.USERPHOTO = USERPHOTO;
        }
    }

    /**
     * Holds the two views of a grid cell so recycled cells skip findViewById.
     */
    class ViewHolder {
        RoundAngleImageView head;
        TextView name;
    }

    /**
     * Cells come from listUnSignInfo, which is read on every call, like SignListAdapter does with
     * the signed list.
     */
    class UnSignAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listUnSignInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return listUnSignInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A cell is inflated from item_head_name only when no recycled view is offered;
            // recycled cells reuse the holder kept in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_head_name, null);
                viewHolder.head = (RoundAngleImageView) convertView.findViewById(R.id.img_icon);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(listUnSignInfo.get(position).getRealname());

            //如果该成员没有头像显示默认图片
            if (listUnSignInfo.get(position).getAvatar().equals("")) {
                viewHolder.head.setImageResource(R.drawable.nullphoto);
            } else {
                ImageLoaderUtils.getInstance().displayNetHeadImage(listUnSignInfo.get(position).getAvatar(), viewHolder.head);
            }

            return convertView;
        }


    }

    /**
     * Holds two counts as strings, each starting as the empty string.
     */
    class Info {
        private String UNSIGNNUM = "";
        private String SIGNEDNUM = "";

        public String getUNSIGNNUM() {
            return UNSIGNNUM;
        }

        public void setUNSIGNNUM(String UNSIGNNUM) {
            this.UNSIGNNUM = UNSIGNNUM;
        }

        public String getSIGNEDNUM() {
            return SIGNEDNUM;
        }

        public void setSIGNEDNUM(String SIGNEDNUM) {
            this.SIGNEDNUM = SIGNEDNUM;
        }


    }

    List<Info> listInfo;
}
