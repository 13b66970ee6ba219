/*
 * Runs the check-in screen: a map centred on the device location, today's date, a ticking clock,
 * the company name, a customer field and today's sign-in count. onCreateView shows a loading
 * dialog, sets up the map and its location source, binds the views, starts a thread that posts a
 * time tick to the handler each second, and asks the web layer for today's count. The
 * NewWebCallback methods then update the status and dismiss the dialog. Opening the commit screen
 * sets a flag, so the next onResume refreshes the count and tells the host activity through its
 * static handler. The host activity hands a chosen customer back through setCustomInfo.
 */
package com.qy.vnc.activity.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.activity.ChooseCustomActivity;
import com.qy.vnc.activity.customer.bean.CustomInfo;
import com.qy.vnc.base.BaseFragment;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.DialogFactory;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.Tools;
import com.qy.vnc.utils.TypeChange;
import com.qy.vnc.utils.UserUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SignFragment extends BaseFragment implements View.OnClickListener, NewWebCallback {
	private CustomInfo custom_info;

	/**
	 * Request code used when this fragment starts the customer picker; SignMainActivity compares
	 * against it in onActivityResult.
	 */
	public static final int INTENT_VISITLIST = 0x2002;

	private TextView tvSignState;
	private RelativeLayout rlSign;
	private ImageView ivChoose;
	private ImageView ivSignState;
	private TextView tvDate;
	private TextView tvCompany;
	private EditText etCustom;
	private TextView tvSignTime;
	private MyHandler myHandler;
	private TimeThread timeThread;
	/**
	 * Same value as SignMainActivity.MESSAGE_FINISH, but the two codes go to different handlers,
	 * so they do not clash.
	 */
	private final int MESSAGE_TIME = 0x1001;
	private final int MESSAGE_SHOTIMAGE = 0x1003;
	private String currentDate;
	private MapView mmMapView;
	TypeChange typeChange;
	private final String WEB_GETSIGNCOUNT = "WEB_GETSIGNCOUNT";
	private String customCode="";
	private AMap aMap;
	private ImageView img_location;
	/**
	 * Set when the commit screen is opened and cleared in onResume after the refresh, so only the
	 * first resume after a sign-in reloads data.
	 */
	private boolean isGotoSign=false;

	/**
	 * Filled by the map screenshot listener and read through getBitmapMap.
	 */
	private Bitmap bitmapMap;
	// 定位资源
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	/**
	 * Stored as strings from the first good fix; they stay null until a fix with nonzero
	 * coordinates arrives.
	 */
	private String locationLongitude;
	private String locationLatitude;

	private View mapOverView;
	int screenWidth;
	int screenHeight;

	//地图上的小蓝点
	private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
	/**
	 * Alpha 10 of 255 gives a very faint accuracy circle; STROKE_COLOR has alpha 0, so the circle
	 * has no visible border.
	 */
	private static final int FILL_COLOR = Color.argb(10, 0, 0, 0);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sign, container,false);
		typeChange = TypeChange.getInstance();
		// 获取屏幕分辨率
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		// Raw pixels: 50 is taken straight off the height, so a 1920 px screen gives 1870.
		screenHeight = dm.heightPixels - 50;
		// This dialog is dismissed when the sign count comes back or fails, or by MESSAGE_SHOTIMAGE.
		showLoadingDialog();
		mmMapView = (MapView) view.findViewById(R.id.bmapView);
		// The MapView must get its lifecycle calls forwarded, starting with onCreate, before
		// getMap is used in initmMapView.
		mmMapView.onCreate(savedInstanceState);
		initmMapView();
		init(view);
		initMapOverView();
		// The handler is created before the thread starts, because the thread posts to myHandler
		// after its first sleep.
		myHandler = new MyHandler();
		timeThread = new TimeThread();
		timeThread.start();
		// Must come after init, which sets currentDate; called earlier, the request would carry a
		// null date.
		getSignList();
		return view;
	}

	@Override
	public View initViews() {
		return null;
	}

	/**
	 * 读取今日签到数量
	 */
	private void getSignList() {
		HashMap<String, String> map = new HashMap<>();
		map.put("user_id", MyApplication.uid);
		map.put("signdate", currentDate);
		// The tag comes back as the method argument of the callbacks, which lets onSuccess tell
		// this request apart.
		SaitianWebUtils.getInstance().getSignCount(WEB_GETSIGNCOUNT, map, this);
	}
	/**
	 * 获取地图截图
	 */
	private void getMapScreenShot(){
		aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
			@Override
			public void onMapScreenShot(Bitmap bitmap) {
				if(bitmap!=null){
					bitmapMap=bitmap;
					// Posts what 0 to the host activity's static handler once a non-null image is
					// stored; a null bitmap keeps the previous image.
					SignMainActivity.myHandler.sendEmptyMessage(0);
					System.out.println("----bitmap不为空");
				}
			}
		});
		aMap.invalidate();
	}


	public Bitmap getBitmapMap(){
		return bitmapMap;
	}

	private void init(View view) {
		ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
		etCustom = (EditText) view.findViewById(R.id.et_visit);
		img_location = (ImageView) view.findViewById(R.id.img_location);
		img_location.setOnClickListener(this);
		tvCompany = (TextView) view.findViewById(R.id.tv_company);
		tvCompany.setText(UserUtils.getInstance().getUserInfoByKey("company_name"));
		tvDate = (TextView) view.findViewById(R.id.tv_currenttime);

		tvDate.setText(StringData());
		ivSignState = (ImageView) view.findViewById(R.id.iv_sign);
		tvSignTime = (TextView) view.findViewById(R.id.tv_sign_out_time);
		rlSign = (RelativeLayout) view.findViewById(R.id.rl_sign);
		tvSignState = (TextView) view.findViewById(R.id.tv_sign_state);
		rlSign.setOnClickListener(this);
		ivChoose.setOnClickListener(this);
		Date date = new Date();
		// Uses the device time zone, while StringData fixes GMT+8, so the requested date and the
		// shown date follow different clocks.
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = format2.format(date);
	}

	@Override
	public void onNetError(String method) {
		// Runs for any failed request, since method is not checked, so the loading dialog never
		// stays up after an error.
		dismissLoadingDialog();
		ToastUtils.showToast("网络错误，请检查网络");
	}

	@Override
	public void onRequestError(String method, String errorMesage) {
		dismissLoadingDialog();
		ToastUtils.showToast(errorMesage);
	}


	/**
	 * Created on the main thread in onCreateView, so it handles messages on the main looper and
	 * may touch views.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_TIME:
				Date date = new Date();
				// Shows only hours and minutes, so the one-second ticks change the text once a
				// minute.
				SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
				tvSignTime.setText(format1.format(date));
				break;
			case MESSAGE_SHOTIMAGE:
				dismissLoadingDialog();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Sends MESSAGE_TIME about once a second until it is interrupted, which onDestroyView does.
	 */
	public class TimeThread extends Thread {
		@Override
		public void run() {
			super.run();
			while (true) {
				try {
					// The thread sleeps before its first post, so the clock text stays empty for
					// about a second after creation.
					Thread.sleep(1000);
					Message msg = new Message();
					msg.what = MESSAGE_TIME;
					myHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					// An interrupt that lands between sleeps leaves the flag set, so the next
					// sleep throws at once and the loop still ends.
					return;
				}
			}
		}
	}

	/**
	 * Builds the header date in GMT+8 with no zero padding, so month 3 and day 5 give 3月5日,
	 * followed by the weekday.
	 */
	public static String StringData() {
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
		// Calendar months start at 0, so January gives 0 + 1 = "1".
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the chain maps 1 to 天 and 2 to 7
		// to 一 through 六.
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(mWay)) {
			mWay = "天";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}
		return mYear + "年" + mMonth + "月" + mDay + "日  星期" + mWay;
	}

	@Override
	public void onSuccess(String method, String page_count, String message, String result) {
		dismissLoadingDialog();
		if(method.equals(WEB_GETSIGNCOUNT)){
			// SignCount holds the count as a string in its number field.
			SignCount count= GsonUtils.jsonToBean(result, SignCount.class);
			// A null bean or a count of "0" shows the not-yet-signed text and hides the mark; "2"
			// shows the count text and the mark.
			if(count!=null&&!count.getNumber().equals("0")){
				tvSignState.setText("今天已签到"+count.getNumber()+"次");
				ivSignState.setVisibility(View.VISIBLE);
			}else{
				tvSignState.setText("今日还未签到");
				ivSignState.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void RegetData(String method) {
		// Reissues the count request with the same user and currentDate.
		getSignList();
	}

	private void analysData(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// optString returns "" for a missing key, which takes the branch that hides the mark.
			String signcount = jsonObject.optString("SIGNNUM");
			if(!signcount.equals("")){
				// "3" shows the mark and the count text; "0" hides the mark but leaves the text as
				// it was.
				if (Integer.parseInt(signcount) > 0) {
					ivSignState.setVisibility(View.VISIBLE);
					tvSignState.setText("今日已签到" + signcount+"次");
				} else {
					ivSignState.setVisibility(View.GONE);
				}
			}else{
				ivSignState.setVisibility(View.GONE);
			}




		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one client with the default options from Tools. activate calls this only when
	 * locationClient is null, so only one client runs at a time.
	 */
	public void getLocation(){
		locationClient = new AMapLocationClient(getActivity());
		locationOption = Tools.getInstance().getDefaultOption();
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 设置定位监听
		locationClient.setLocationListener(locationListener);
		// 启动定位
		locationClient.startLocation();
	}

	private void initmMapView() {
		// Sets up the map only once, on the first call while aMap is still null.
		if (aMap == null) {
			aMap = mmMapView.getMap();
			setUpMap();
			System.out.println("----aMap-为空");
		}else{
			System.out.println("----aMap-不为空");
		}
	}

	private void setUpMap() {
		//设置定位源
		aMap.setLocationSource(new LocationSource() {

			@Override
			public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
				// Zooms to level 17 and starts locating when the map turns on its location layer.
				mListener = onLocationChangedListener;
				aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

				if (locationClient == null) {
					getLocation();
				}
			}

			@Override
			public void deactivate() {
				mListener = null;
				if (locationClient != null) {
					locationClient.stopLocation();
					locationClient.onDestroy();
				}
				// Cleared even when it was already null, so the next activate always builds a
				// fresh client.
				locationClient = null;
			}
		});
		// 设置定位按钮是否显示
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		// 显示定位图层
		aMap.setMyLocationEnabled(true);
		// 初始化定位的样式
		setupLocationStyle();
	}
	AMapLocationListener locationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			// A zero latitude or longitude counts as a failed fix and takes the error branch.
			if (amapLocation != null && amapLocation.getLatitude() != 0 && amapLocation.getLongitude() != 0) {
				mListener.onLocationChanged(amapLocation);
				// The stored coordinates come from the client's last known location, not from the
				// amapLocation argument.
				AMapLocation loc = locationClient.getLastKnownLocation();
				locationLongitude = Double.toString(loc.getLongitude());
				locationLatitude = Double.toString(loc.getLatitude());
				// Stops after the first good fix, so each start of the client yields one stored
				// position.
				locationClient.stopLocation();
				System.out.println("----locationLatitude" + locationLatitude+"---------locationLongitude"+locationLongitude);
			} else {
				String errText = amapLocation == null ? "定位失败" : "定位失败," + amapLocation.getErrorCode() + ": "
						+ amapLocation.getErrorInfo();
				Log.e("AmapErr", errText);
				DialogFactory.showPermisionDialog(getContext(), "获取定位失败", "未获取手机定位权限会影响应用功能的使用，请开启定位权限", "去设置", "取消", new CommonCallback() {
					@Override
					public void setResult(int result) {
						Message message=new Message();
						// Result 1 asks the activity to open the permission settings; any other
						// result finishes the activity.
						if (result == 1) {
							message.what= SignMainActivity.MESSAGE_GO_PERMISION_SETTING;
						}else{
							message.what=SignMainActivity.MESSAGE_FINISH;
						}
						SignMainActivity.myHandler.sendMessage(message);
					}
				});
				locationClient.stopLocation();
			}

		}

	};

	/*
	 * 设置自定义的定位小蓝点
	 */
	private void setupLocationStyle(){
		// 自定义系统定位小蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.ic_sign_mylocation));// 设置小蓝点的图标
		myLocationStyle.strokeColor(STROKE_COLOR);
		// A zero-width border, together with the transparent STROKE_COLOR, leaves only the faint
		// fill around the icon.
		myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细
		myLocationStyle.radiusFillColor(FILL_COLOR);
		aMap.setMyLocationStyle(myLocationStyle);
	}

	@Override
	public void onResume() {
		super.onResume();
		mmMapView.onResume();
		//从签到页面回退的时候，刷新签到次数和足迹列表
		if(isGotoSign){
			getSignList();
			// Message 1 makes the activity reload the footprint list, which it does only once that
			// tab has been opened.
			SignMainActivity.myHandler.sendEmptyMessage(1);
			etCustom.setText("");
			isGotoSign=false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mmMapView.onPause();
		// Only stops updates; the client object is kept until deactivate or onDestroy releases it.
		if(locationClient!=null){
			stopLocation(locationClient);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mmMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// No new ticks are posted once the views they update are gone.
		timeThread.interrupt();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mmMapView.onDestroy();
		// Runs after the map is destroyed and releases whatever client is still held, then clears
		// both location fields.
		destroyLocation();
	}

	public void destroyLocation(){
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	private void initMapOverView(){
		mapOverView= LayoutInflater.from(getActivity()).inflate(R.layout.layout_location,null);
		// The same 10 dp square params object is set on the root and on its image.
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(typeChange.dip2px(getActivity(),10),typeChange.dip2px(getActivity(),10));
		mapOverView.setLayoutParams(layoutParams);
		ImageView ivLocation= (ImageView) mapOverView.findViewById(R.id.iv_location);
		ivLocation.setLayoutParams(layoutParams);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_choose:
			Intent intent = new Intent(getActivity(), ChooseCustomActivity.class);
			intent.putExtra("type", "1");
			// Started through the activity, so the picked customer arrives in
			// SignMainActivity.onActivityResult, which passes it to setCustomInfo.
			getActivity().startActivityForResult(intent, INTENT_VISITLIST);
			break;
		case R.id.rl_sign:
			Intent intentCommit = new Intent(getActivity(), SignCommitActivity.class);
			if (custom_info != null) {
				// custom_id is sent only after a customer was picked; the name is always sent from
				// the text field, so a typed name also reaches the commit screen.
				intentCommit.putExtra("custom_id", custom_info.getId());
			}
			intentCommit.putExtra("name", etCustom.getText().toString());
			getActivity().startActivity(intentCommit);
			isGotoSign=true;
			break;

				default:break;
		}
	}

	/**
	 * Called by the host activity; the fragment's views must already exist, because it writes to
	 * etCustom.
	 */
	public void setCustomInfo(CustomInfo info){
		this.custom_info = info;
		etCustom.setText(info.getName());
	}

	/**
	 * Inner class that holds the count as a string in number, which onSuccess compares with "0".
	 */
	class SignCount{
		String number;

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}
	}

}
