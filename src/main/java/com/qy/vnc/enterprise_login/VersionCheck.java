/*
 * Checks for a newer app version on a background thread by posting the installed version name to
 * the server's NeedDown endpoint. When the reply says an update is needed, a message carries the
 * reply map to a Handler that shows a non-cancelable upgrade dialog. Choosing update downloads the
 * APK to external storage behind a spinner, and a second Handler then hides the spinner and opens
 * the installer. The installer opens only if the file has this app's package name and signatures.
 * The context field set by versionCheck and the pd dialog created in the dialog click are shared
 * by the later steps, so versionCheck must run first.
 */
package com.qy.vnc.enterprise_login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.qy.vnc.MyApplication;
import com.qy.vnc.utils.HttpUtils;
import com.qy.vnc.utils.SharedPreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

// 版本检测
public class VersionCheck {
	
	private Context context;
	
	private ProgressDialog pd = null;
	
	private static VersionCheck mInstance = null;
	
	/**
	 * Lazily creates the single instance. The Handler fields bind to the Looper of the thread that
	 * builds the instance, so the first call must come from a thread that has one, such as the
	 * main thread.
	 */
	public static VersionCheck getInstance(){
		if(mInstance == null){
			mInstance = new VersionCheck();
		}
		return mInstance;
	};

	public void versionCheck(Context context){
		this.context = context;
		Map<String, ?> map_setting = SharedPreferenceUtils.getInstance().getSharePreference(context, "preferences_setting");
		// Only a stored Boolean false disables the check, because equals(false) compares against a
		// boxed Boolean. A missing key, a missing preferences map or any other value leaves the
		// automatic check on.
		if(map_setting != null && map_setting.containsKey("auto_update") && map_setting.get("auto_update").equals(false)){// 关闭自动更新
			
		}else{// 开启自动更新
			getLastVersion(context);
		}
	}
	
	// 获取当前版本号
	public String getVersionName(Context context) {
		// Returns null when the package lookup throws; that null is then sent as the Version
		// parameter.
		String name = null;
		try {// 获取当前应用版本号
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			name = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			name = null;
		}
		return name;
	}
	
	// 获取最新版本号
	private void getLastVersion(final Context context) {
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				String url = MyApplication.IPCONFIG + "UpDownLoad/NeedDown.ashx";
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("Version", getVersionName(context)));// 版本号
				HashMap<String, Object> mapData = HttpUtils.getInstance().getMapResultByPost(url, params);
				// An update is offered only when the reply holds a DATA map whose NEEDDOWNLOAD
				// entry is the string "1". A numeric 1 or any other value ends the check silently.
				if(mapData != null && mapData.containsKey("DATA")){
					HashMap<String, Object> map = (HashMap<String, Object>) mapData.get("DATA");
					if(map != null && map.containsKey("NEEDDOWNLOAD")){
						if("1".equals(map.get("NEEDDOWNLOAD"))){// 发现版本更新
							
							// The reply map is handed to the Handler because the dialog must be
							// built on the Handler's Looper thread, not on this worker thread.
							Message message = Message.obtain();
							message.obj = map;
							handler.sendMessage(message);
						}
					}
				}
			}
		}).start();
	}
	
	// 版本更新
	@SuppressWarnings("unchecked")
	private void updateVersion(Context context, final HashMap<String, Object> map){
		final Context mContext = context;
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		// The map must contain NOTE, shown as the dialog text, and URL, used for the download;
		// toString is called on both. Setting cancelable to false means the dialog closes only
		// through one of its two buttons.
		alert.setTitle("软件升级").setCancelable(false)
					.setMessage(map.get("NOTE").toString())
					.setPositiveButton("更新", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							// pd is created here so that downFile can show it and handler2 can
							// later cancel it.
							pd = new ProgressDialog(mContext);
							pd.setTitle("正在下载");
							pd.setMessage("请稍后。。。");
							pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							downFile(map.get("URL").toString());
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			alert.create().show();
	}
	
	private Handler handler = new Handler(){

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			updateVersion(context, map);
		}
	};
	
	
	/**
	 * Needs pd to be set already, as it is when called from the update button. The body is copied
	 * in 1024-byte chunks into weihuotong.apk at the external storage root, replacing any earlier
	 * file. If any step throws, the stack trace is printed and down() is not reached.
	 */
	public void downFile(final String url){
		pd.show();
		new Thread(){
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity =response.getEntity();
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if(is != null){
						File files = new File(Environment.getExternalStorageDirectory(), "weihuotong.apk");
						fileOutputStream = new FileOutputStream(files);
						
						byte[] buf = new byte[1024];
						int ch = -1;
						while((ch = is.read(buf)) !=-1){
							fileOutputStream.write(buf, 0, ch);
						}
						
					}
					fileOutputStream.flush();
					if(fileOutputStream != null){
						fileOutputStream.close();
					}
					down();// 更新
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Runs on the Looper bound at construction, so cancelling the dialog and starting the
	 * installer happen on that thread, not on the download thread.
	 */
	Handler handler2 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pd.cancel();
			update();
		}
	};
	
	/**
	 * Posts an empty message to handler2; the message itself carries no data.
	 */
	public void down() {
		new Thread() {

			public void run() {
				Message message = handler2.obtainMessage();
				handler2.sendMessage(message);
			}
		}.start();

	}
	
	public void update(){
		File apk = new File(Environment.getExternalStorageDirectory(), "weihuotong.apk");
		// A file that fails the package or signature check is deleted and the method returns with
		// no message to the user.
		if(!isSignedLikeThisApp(apk)){
			apk.delete();
			return;
		}
		// The package-archive MIME type makes ACTION_VIEW resolve to the system package installer.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	// 校验安装包与当前应用的包名和签名一致
	private boolean isSignedLikeThisApp(File apk) {
		// Any exception, including an unreadable archive, counts as a mismatch and returns false.
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo archive = manager.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// An archive with no signatures is rejected. Arrays.equals then requires the same
			// number of signatures, equal in the same order, as the installed package.
			return archive.signatures != null && archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
