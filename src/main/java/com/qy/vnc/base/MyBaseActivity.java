/*
 * Abstract base activity that sets up the window, registers with MyAppManager, opens the "login"
 * preferences and then calls the subclass's initWidget. Its network helpers run a POST on a new
 * thread and sort the reply into a Message code: 0 for failure, -1 for STATUS "0", 1 for a map, 2
 * for a list and 3 for a raw send result. The request tag goes in arg1. A Handler created with the
 * activity turns each code into calls to the empty callbacks that subclasses override. It also
 * offers a static loading dialog and a bottom list dialog with its adapter. Activity results are
 * passed on to the fragment whose index is packed into the request code.
 */
package com.qy.vnc.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.qy.vnc.R;
import com.qy.vnc.utils.GetHttpData;
import com.qy.vnc.utils.GetLocationData;
import com.qy.vnc.utils.HttpUtils;
import com.qy.vnc.utils.MyAppManager;
import com.qy.vnc.utils.TypeChange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The anonymous Handler below keeps a reference to this activity, and the lint warning for that is
 * turned off here.
 */
@SuppressLint("HandlerLeak")
public abstract class MyBaseActivity extends FragmentActivity implements
		GetHttpData, GetLocationData {

	private HttpUtils httpUtils;
	private final String TAG = "MyBaseActivity";
	private Context context;
	/**
	 * Static, so one reference is shared by every activity; each showLoadingDialog call replaces
	 * it, and dismissLoadingDialog closes only the most recent one.
	 */
	private static Dialog loadingDialog;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;
	/**
	 * Static and replaced with a new instance in every onCreate of any subclass;
	 * ListAdapterForDialog reads it to render rows.
	 */
	public static TypeChange typeChange;
	/**
	 * Holds only the latest dialog from showListDialog.
	 */
	private AlertDialog listDialog;
	private ListView listViewForDialog;

	/**
	 * Read once in onCreate, so changing it later has no effect.
	 */
	private boolean mAllowFullScreen = true;
	/**
	 * Has effect only if called before onCreate reads the flag, which in a subclass means before
	 * super.onCreate.
	 */
	public void setAllowFullScreen(boolean allowFullScreen) {
		this.mAllowFullScreen = allowFullScreen;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is set; it runs ahead of
		// initWidget, so a subclass may set its layout there.
		if(mAllowFullScreen)
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Paired with finishActivity in onDestroy.
		MyAppManager.getAppManager().addActivity(this);
		mSharedPreferences = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		mEditor = mSharedPreferences.edit();

		context = this;
		httpUtils = new HttpUtils();
		typeChange = new TypeChange();
		// Runs after context, httpUtils and typeChange are assigned, so subclasses can use them in
		// initWidget.
		initWidget();

		// The translucent status bar flag is applied only from API level 19 up.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// JPush is told about resume here and pause in onPause, once per pass through each.
		JPushInterface.onResume(context);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(context);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyAppManager.getAppManager().finishActivity(this);
	}

	/**
	 * Builds a new dialog every call from a custom layout with a running animation. Back can
	 * cancel it, but touches outside cannot. The dialog is kept in the static field so it can be
	 * dismissed from anywhere.
	 */
	public static void showLoadingDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.custom_loading_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.custom_loading_animation);
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText("正在努力加载数据...");

		loadingDialog = new Dialog(context,
				R.style.custom_loading_dialog);

		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		loadingDialog.show();
	}

	/**
	 * The null check covers the case where no loading dialog was ever shown.
	 */
	public static void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Runs the POST on a new thread and maps the reply to a code. A null map gives 0. STATUS equal
	 * to the string "1" gives 1 with DATA as the payload. STATUS "0" gives -1 with the whole map.
	 * Anything else, including a missing or non-string STATUS, gives 0.
	 */
	public void getMapData(final String url, final List<NameValuePair> params,
			final int tag) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message msg = Message.obtain();
				HashMap<String, Object> map = httpUtils.getMapResultByPost(url,
						params);

				if (map == null) {
					msg.what = 0;
				} else if (map.containsKey("STATUS")
						&& "1".equals(map.get("STATUS"))) {
					msg.what = 1;
					msg.obj = map.get("DATA");
					System.out.println("++"+map.get("DATA"));
				} else if (map.containsKey("STATUS")
						&& "0".equals(map.get("STATUS"))) {
					msg.what = -1;
					msg.obj = map;
				} else {
					msg.what = 0;
				}
				// arg1 carries the caller's tag, so a subclass handling several requests can tell
				// replies apart, e.g. tag 5 arrives as the tag argument 5 in getMapDataBack.
				msg.arg1 = tag;
				// handler was built during construction on the thread that created the activity,
				// so the callbacks run there and not on this worker thread.
				handler.sendMessage(msg);
			}

		}).start();

	}

	/**
	 * Like getMapData but DATA is expected to be a list and success uses what=2; a missing DATA
	 * list yields what=0.
	 */
	public void getListData(final String url,
			final List<NameValuePair> params, final Integer tag) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message msg = Message.obtain();
				HashMap<String, Object> map = httpUtils.getListResultByPost(url,
						params);

				if (map == null) {
					msg.what = 0;
				} else if (map.containsKey("STATUS")
						&& "1".equals(map.get("STATUS"))) {
					List<HashMap<String, Object>> list = (List<HashMap<String, Object>>) map
							.get("DATA");

					// STATUS "1" but no DATA list is still reported as failure code 0.
					if (list == null) {
						msg.what = 0;
					} else {
						System.out.println("list===" + list.size());
						msg.what = 2;
						msg.obj = list;
					}
				} else if (map.containsKey("STATUS")
						&& "0".equals(map.get("STATUS"))) {
					msg.what = -1;
					msg.obj = map;
				} else {
					msg.what = 0;
				}
				msg.arg1 = tag;
				handler.sendMessage(msg);
			}

		}).start();

	}

	/**
	 * Unlike getMapData, STATUS is not checked: any non-null map becomes code 3 with the full map,
	 * and the callback reads STATUS itself.
	 */
	public void sendDataToServier(final String url,
			final List<NameValuePair> params, final int tag) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message msg = Message.obtain();
				HashMap<String, Object> map = httpUtils.getMapResultByPost(url,
						params);
				if (map == null) {
					msg.what = 0;
				} else {
					msg.what = 3;
					msg.obj = map;
				}
				msg.arg1 = tag;
				handler.sendMessage(msg);
			}

		}).start();
	}

	/**
	 * Uses a new DefaultHttpClient on its own thread to post the multipart entity. Only an HTTP
	 * 200 body is parsed, with Jackson, into a Map, which becomes code 3. Other status codes and
	 * unparsable replies end as 0.
	 */
	public void sendFileToServer(final String url,
			final MultipartEntity entity, final int tag) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.addHeader("charset", HTTP.UTF_8);
				Message msg = Message.obtain();
				// With a null entity the POST is sent with no body.
				if (entity != null) {
					httpPost.setEntity(entity);
				}

				try {
					HttpResponse resp = httpClient.execute(httpPost);
					// Any status other than 200 is treated as failure without reading the body.
					if (resp.getStatusLine().getStatusCode() == 200) {
						String THERESULT = EntityUtils.toString(
								resp.getEntity(), HTTP.UTF_8);
						System.out.println("签到THERESULT--" + THERESULT);
						if (THERESULT != null) {
							ObjectMapper objectMapper = new ObjectMapper();
							HashMap<String, Object> map = (HashMap<String, Object>) objectMapper
									.readValue(THERESULT, Map.class);
							if (map != null) {
								msg.what = 3;
								msg.obj = map;
							} else {
								msg.what = 0;
							}
						} else {
							msg.what = 0;
						}
					} else {
						msg.what = 0;
					}
				} catch (JsonParseException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				msg.arg1 = tag;
				// Sent in every case; after an exception what stays 0, so the caller gets a null reply.
				handler.sendMessage(msg);
			}

		}).start();
	}

	/**
	 * Runs on the thread that built the activity and turns each code into callbacks. Code 0 sends
	 * null to all three callbacks and shows a failure toast. Code -1 sends null only to the map
	 * and list callbacks, with no toast. Codes 1, 2 and 3 each pass their payload to one matching
	 * callback.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Every callback gets null here whatever the request type, so overrides must
			// null-check and filter by tag.
			if (msg.what == 0) {
				getMapDataBack(null, msg.arg1);
				getListDataBack(null, msg.arg1);
				getMapDataBackFromSend(null, msg.arg1);
				Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
			} else if (msg.what == -1) {
				getMapDataBack(null, msg.arg1);
				getListDataBack(null, msg.arg1);
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			} else if (msg.what == 1) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
				getMapDataBack(map, msg.arg1);

			} else if (msg.what == 2) {
				List<HashMap<String, Object>> list = (List<HashMap<String, Object>>) msg.obj;
				System.out.println("list---" + msg.obj);
				getListDataBack(list, msg.arg1);
			} else if (msg.what == 3) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
				getMapDataBackFromSend(map, msg.arg1);

			}
		}
	};

	/**
	 * Empty defaults: subclasses override only the callbacks for the requests they make.
	 */
	@Override
	public void getMapDataBack(HashMap<String, Object> map, Integer tag) {

	}

	@Override
	public void getListDataBack(List<HashMap<String, Object>> list, Integer tag) {

	}

	/**
	 * Called from onCreate after the shared helpers exist.
	 */
	public abstract void initWidget();

	@Override
	public void getLocationDataBack(AMapLocation loc) {

	}

	/**
	 * Width in pixels from the current display metrics, so it changes with orientation.
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		return screenWidth;
	}

	@Override
	public void getMapDataBackFromSend(HashMap<String, Object> map, Integer tag) {

	}

	public void setLayoutBackgroundColor(View view, int bgColor) {

		// The view's background must be a GradientDrawable, such as a shape drawable, or the cast
		// fails.
		GradientDrawable v = (GradientDrawable) view.getBackground();
		v.setColor(bgColor);

	}

	/**
	 * Builds a bottom-anchored, full-width dialog and returns its ListView; the caller sets the
	 * adapter and item click handling.
	 */
	public ListView showListDialog(Context mContext) {
		View dialogView = LayoutInflater.from(mContext).inflate(
				R.layout.select_dialog_listview, null);

		listDialog = new AlertDialog.Builder(mContext).create();
		// show() comes before setContentView because the dialog installs its own layout when first
		// shown, which would overwrite a view set earlier.
		listDialog.show();
		listDialog.getWindow().setContentView(dialogView);

		listDialog.getWindow().setGravity(Gravity.BOTTOM);
		listDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		listViewForDialog = (ListView) dialogView.findViewById(R.id.lvForDialog);

		final TextView tv_cancelForDialogView = (TextView) dialogView
				.findViewById(R.id.tv_cancelForListDialog);

		// The cancel text only dismisses the dialog; no other callback is fired.
		tv_cancelForDialogView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listDialog.dismiss();
			}
		});

		return listViewForDialog;
	}

	public void dismissListDialog() {
		if (listDialog != null) {
			listDialog.dismiss();
		}
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	// The upper 16 bits of the request code carry the (1-based) index of the
	// fragment that started the request; the result is passed on to it and its children.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FragmentManager fm = getSupportFragmentManager();
		int index = requestCode >> 16;
		if (index != 0) {
			index--;
			// getFragments may be null, and the index is checked against its size before use.
			if (fm.getFragments() == null || index < 0
					|| index >= fm.getFragments().size()) {
				Log.w(TAG, "Activity result fragment index out of range: 0x"
						+ Integer.toHexString(requestCode));
				return;
			}
			Fragment frag = fm.getFragments().get(index);
			if (frag == null) {
				Log.w(TAG, "Activity result no fragment exists for index: 0x"
						+ Integer.toHexString(requestCode));
			} else {
				handleResult(frag, requestCode, resultCode, data);
			}
		}
	}

	private void handleResult(Fragment frag, int requestCode, int resultCode,
			Intent data) {
		// The fragment sees only the low 16 bits. The same result is then passed depth-first to
		// every non-null child fragment, not just the one that asked.
		frag.onActivityResult(requestCode & 0xffff, resultCode, data);
		List<Fragment> frags = frag.getChildFragmentManager().getFragments();
		if (frags != null) {
			for (Fragment f : frags) {
				if (f != null)
					handleResult(f, requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Caches the row TextView so recycled rows skip findViewById.
	 */
	private class ViewHolderForDialog {
		TextView tv_content;
	}

	public class ListAdapterForDialog extends BaseAdapter {

		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Context context;

		/**
		 * The given list is kept by reference, so changes to it show up after
		 * notifyDataSetChanged; a null list fails on getCount.
		 */
		public ListAdapterForDialog(Context context,
				List<HashMap<String, Object>> l) {
			this.list = l;
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they are not stable across list changes.
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolderForDialog holder;
			// A row is inflated and its holder tagged only when no recycled view is given.
			if (convertView == null) {
				holder = new ViewHolderForDialog();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listitem_dialog, null);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_contentForDialog);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderForDialog) convertView.getTag();
			}

			// Each row shows the CODENAME entry of its map, converted with the static typeChange.
			holder.tv_content.setText(typeChange.object2String(list
					.get(position).get("CODENAME")));

			return convertView;
		}

	}
}
