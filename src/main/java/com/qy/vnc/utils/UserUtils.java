/*
 * Stores and reads the signed-in user's profile as string entries in a private SharedPreferences
 * file named "FILE_USER", through one lazily created instance. Each reader and writer first calls
 * initSharePrefrence, so the preferences handle is fetched from the application object on first
 * use and then reused. Reads return "" for a missing key. Writes go through an Editor and are
 * committed synchronously. isLogin and getUserID are thin readers over getUserInfoByKey,
 * saveUserInfo flattens a UserInfo into many separate keys, and clearUserInfo empties the whole
 * file.
 */
package com.qy.vnc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.qy.vnc.MyApplication;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.bean.UserInfo;

/**
 * 用户登录信息的获取与保存，sharepreference文件名为FILE_USER
 * 
 * @Package com.qy.vnc.utils
 */
public class UserUtils {
	/**
	 * The single shared instance, created on the first getInstance call and kept for the life of
	 * the process.
	 */
	private static UserUtils instance;
	/**
	 * Stays null until initSharePrefrence first runs, so every method that touches it calls that
	 * first.
	 */
	private SharedPreferences sharedPreferences;

	private UserUtils() {
	}

	/**
	 * Synchronized so two threads cannot both see null and build two instances.
	 */
	public synchronized static UserUtils getInstance() {
		if (instance == null) {
			instance = new UserUtils();
		}
		return instance;
	}

	/**
	 * Looks up the "FILE_USER" preferences only once; later calls see a non-null handle and do
	 * nothing.
	 */
	private void initSharePrefrence() {
		if (sharedPreferences == null) {
			sharedPreferences = MyApplication.getInstance().getSharedPreferences("FILE_USER",
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * 判断用户是否登录（返回参数为1说明已登录）
	 */
	public boolean isLogin() {
		initSharePrefrence();
		// Only the exact text "1" counts as logged in; a missing key reads as "" and gives false.
		return getUserInfoByKey("login_state").equals("1");
	}

	/**
	 * 获取登录用户的id
	 */
	public String getUserID() {
		return getUserInfoByKey("id");
	}

	/**
	 * 获取文件名为"FILE_USER"的sharepreference里面的某项
	 */
	public String getUserInfoByKey(String key) {
		initSharePrefrence();
		String info = sharedPreferences.getString(key, "");
		// sharePrefrence的getString方法若获取不到该值，则返回第二个参数default的值
		return info;
	}

	// 保存sharepreference文件到FILE_USER中
	public void setUserInfoByKey(String key, String value) {
		initSharePrefrence();
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread; its boolean result is not checked.
		editor.commit();
	}

	/**
	 * 用于退出登录时清空用户信息
	 */
	public void clearUserInfo() {
		initSharePrefrence();
		Editor editor = sharedPreferences.edit();
		// Removes every key in the file, not only the profile keys, so the logMenusInfo entry from
		// saveLogMenus is erased too.
		editor.clear();
		editor.commit();
	}

	/**
	 * 保存菜单列表
	 * 
	 * @param info
	 */
	public void saveLogMenus(LogMenusInfo info) {
		initSharePrefrence();
		Editor editor = sharedPreferences.edit();
		// The menu object is kept as one JSON string under "logMenusInfo".
		editor.putString("logMenusInfo", GsonUtils.objectToString(info));
		editor.commit();
	}

	/**
	 * 保存用户信息到本地
	 * 
	 * @param info
	 */
	public void saveUserInfo(UserInfo info) {
		initSharePrefrence();
		Editor editor = sharedPreferences.edit();
		// Concatenating with "" turns the value into text; a null reference would be stored as the
		// text "null".
		editor.putString("id", info.getId() + "");
		editor.putString("uuid", info.getUuid() + "");
		editor.putString("username", info.getUsername());
		editor.putString("realname", info.getRealname());
		// Stores the plain real name, the same value as "realname".
		editor.putString("realname_with_role", info.getRealname());
		editor.putString("realname_pinyin", info.getRealname_pinyin());
		editor.putString("company_name", info.getCompany_name());
		// getDepartment() and getConfigs() must be non-null; otherwise an exception is thrown
		// before commit and none of these keys is saved.
		editor.putString("department_id", info.getDepartment().getId());
		editor.putString("department_name", info.getDepartment().getName());
		editor.putString("department_istop", info.getDepartment().getIs_top());
		editor.putString("gender", info.getGender());
		editor.putString("avatar", info.getAvatar());
		editor.putString("email", info.getEmail());
		editor.putString("qq", info.getQq());
		editor.putString("phone", info.getPhone());
		editor.putString("number", info.getNumber());
		editor.putString("address", info.getAddress());
		editor.putString("is_admin", info.getIs_admin() + "");
		editor.putString("status", info.getStatus() + "");
		editor.putString("create_time", info.getCreate_time_text());
		editor.putString("bg_color", info.getBg_color());
		editor.putString("tel", info.getTel());
		editor.putString("unionid", info.getUnionid());
		// Writes the department name a second time under this key.
		editor.putString("detartment_name", info.getDepartment().getName());
		editor.putString("ip", info.getConfigs().getP2p_ip());
		editor.putString("port", info.getConfigs().getP2p_port());
		editor.putString("transferport", info.getConfigs().getP2p_transferport());
		// The module list is stored as a JSON string.
		editor.putString("modules",GsonUtils.objectToString(info.getModules()));
		editor.putString("must_modify_password",info.getMust_modify_password());
		editor.putString("must_modify_info",info.getMust_modify_info());
		editor.putString("remote_uuid",info.getRemote_uuid());
		
		// All puts above are applied together by this single commit.
		editor.commit();
	}

}
