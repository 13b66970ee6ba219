/*
 * Application subclass that, when the process starts, sets up push messaging, two image-loading
 * libraries, preferences and a file manager. It then serves as a process-wide holder of shared
 * state. Static fields, together with the static instance and context, let any code reach the
 * application and values such as the user id, a VNC mode and a header buffer. Instance lists hold
 * remote, server-group and selection data that screens exchange through getters and setters.
 * Person and department selections are toggled by id, tested against comma-wrapped id strings;
 * adding a department drops its parent, while the recursive add selects a whole subtree.
 */
package com.qy.vnc;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.easemob.EMCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qy.vnc.activity.bean.DepartmentBean;
import com.qy.vnc.activity.bean.ServerGroupIdInfo;
import com.qy.vnc.activity.bean.ServerGroupIno;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.contant.DemoHXSDKHelper;
import com.qy.vnc.modle.RemoteInfo;
import com.qy.vnc.modle.UniversalInfo;
import com.qy.vnc.modle.User;
import com.qy.vnc.modle.UserInfo;
import com.qy.vnc.utils.CustomException;
import com.qy.vnc.utils.FileManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings("JavadocReference")
public class MyApplication extends MultiDexApplication {

  /**
   * Mutable static values shared across the process; IPCONFIG holds a base address string, and
   * data_type and plan_id start out null.
   */
  public static String data_type;
  public static String plan_id;
  public static String IPCONFIG = "http://api.example/";
  /**
   * Logged-in user id from the "login" preferences key "ID", empty when absent; loaded in onCreate
   * and reloaded by regetUid.
   */
  public static String uid = "";
  public static int VNCMODE = 0;
  /**
   * An 82-byte buffer allocated at class load; setVNCHEAD stores the caller's array reference, so
   * later writes to that array are seen here.
   */
  public static byte[] VNCHEAD = new byte[82];
  public static String WXCODE = "";


  public static int getVNCMODE() {
    return VNCMODE;
  }

  public static void setVNCMODE(int VNCMODE) {
    MyApplication.VNCMODE = VNCMODE;
  }

  public static byte[] getVNCHEAD() {
    return VNCHEAD;
  }

  public static void setVNCHEAD(byte[] VNCHEAD) {
    MyApplication.VNCHEAD = VNCHEAD;
  }

  public static String getWXCODE() {
    return WXCODE;
  }

  public static void setWXCODE(String WXCODE) {
    MyApplication.WXCODE = WXCODE;
  }

  public String getGPSX() {
    return GPSX;
  }

  /**
   * Setters of this form return the application itself so calls chain, e.g.
   * getInstance().setGPSX(x).setGPSY(y).
   */
  public MyApplication setGPSX(String GPSX) {
    this.GPSX = GPSX;
    return this;
  }

  public String getGPSY() {
    return GPSY;
  }

  public MyApplication setGPSY(String GPSY) {
    this.GPSY = GPSY;
    return this;
  }

  public String getADDRESS() {
    return ADDRESS;
  }

  public MyApplication setADDRESS(String ADDRESS) {
    this.ADDRESS = ADDRESS;
    return this;
  }

  public String getPoiName() {
    return poiName;
  }

  public MyApplication setPoiName(String poiName) {
    this.poiName = poiName;
    return this;
  }

  public List<RemoteInfo.DATABean.ChildBean> getList() {
    return mList;
  }

  public MyApplication setList(List<RemoteInfo.DATABean.ChildBean> list) {
    mList = list;
    return this;
  }

  public List<ServerGroupIno.ChildsBeanX> getServerChildList() {
    return serverChildList;
  }

  public List<ServerGroupIdInfo> getServerIdList() {
    return serverIdList;
  }

  public List<String> getNameList() {
    return nameList;
  }

  public MyApplication setNameList(List<String> nameList) {
    this.nameList = nameList;
    return this;
  }

  public List<String> getIdList() {
    return idList;
  }

  public MyApplication setIdList(List<String> idList) {
    this.idList = idList;
    return this;
  }

  public List<ServerGroupIno.ChildsBeanX.ChildsBean> getServerChildIdList() {
    return serverChildIdList;
  }

  public MyApplication setServerChildIdList(List<ServerGroupIno.ChildsBeanX.ChildsBean> serverChildIdList) {
    this.serverChildIdList = serverChildIdList;
    return this;
  }

  public List<UniversalInfo.DATABean.CHILDBeanX> getChildBeanXes() {
    return childBeanXes;
  }

  public void setChildBeanXes(List<UniversalInfo.DATABean.CHILDBeanX> childBeanXes) {
    this.childBeanXes = childBeanXes;
  }

  public List<UniversalInfo.DATABean.ITEMSBean> getItemsBeen() {
    return itemsBeen;
  }

  public void setItemsBeen(List<UniversalInfo.DATABean.ITEMSBean> itemsBeen) {
    this.itemsBeen = itemsBeen;
  }

  public HashMap<String, List<RemoteInfo.DATABean.ChildBean>> getMap() {
    return map;
  }

  public MyApplication setMap(HashMap<String, List<RemoteInfo.DATABean.ChildBean>> map) {
    this.map = map;
    return this;
  }

  public List<ServerGroupIno.ChildsBeanX> serverChildList;
  public List<ServerGroupIdInfo> serverIdList;

  public boolean m_bKeyRight = true;
  /**
   * Location strings start empty rather than null.
   */
  private String GPSX = "", GPSY = "", ADDRESS = "", poiName = "";
  public List<String> nameList;
  public List<String> idList;
  public List<ServerGroupIno.ChildsBeanX.ChildsBean> serverChildIdList;
  /**
   * Set in onCreate; getInstance returns null if called before the application has been created.
   */
  private static MyApplication mInstance = null;
  private SharedPreferences.Editor mEditor;

  private List<RemoteInfo.DATABean.ChildBean> mList;
  private List<RemoteInfo.DATABean.AccBean> mAcc;

  private HashMap<String, List<RemoteInfo.DATABean.ChildBean>> map;
  private static final String TAG = "JPush";
  private static Context context;
  private SharedPreferences mSharedPreferences;
  private List<UniversalInfo.DATABean.CHILDBeanX> childBeanXes;
  private List<UniversalInfo.DATABean.ITEMSBean> itemsBeen;

  @Override
  public void onCreate() {
    Log.d(TAG, "[ExampleApplication] onCreate");
    super.onCreate();
    JPushInterface.setDebugMode(false);
    // Push messaging is initialized with debug logging switched off.
    JPushInterface.init(getApplicationContext());

    // The static context and instance are published here, before the remaining setup, so
    // getContext and getInstance work for code called later in this method.
    context = this;
    mInstance = this;
    ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
    ImageLoader.getInstance().init(configuration);

    // Registers a loader so Glide fetches GlideUrl models as InputStreams through
    // HttpURLConnection.
    Glide.get(this).register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory());
    mSharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
    mSharedPreferences = getSharedPreferences("count", MODE_PRIVATE);
    mSharedPreferences = getSharedPreferences("guideid", MODE_PRIVATE);
    // The editor belongs to the "guideid" preferences file, the last one assigned to
    // mSharedPreferences above.
    mEditor = mSharedPreferences.edit();
    FileManager.getInstance().createFile();
    // Same lookup as regetUid, so the static uid reflects the stored login id from startup.
    uid = getSharedPreferences("login", MODE_PRIVATE).getString("ID", "");
    CustomException.getInstance().init(this);

    initYouMeng();

  }

  private void initYouMeng() {
  }


  /**
   * Call after the "login" preferences change so the static uid matches the stored value again.
   */
  public void regetUid() {
    uid = getSharedPreferences("login", MODE_PRIVATE).getString("ID", "");
  }

  public static MyApplication getInstance() {
    return mInstance;
  }

  public static Context getContext() {
    return context;
  }

  /**
   * 在线聊天
   */
  public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();

  private UserInfo userInfo;

  public UserInfo getUserInfo() {
    return userInfo;
  }

  public void setUserInfo(UserInfo userInfo) {
    this.userInfo = userInfo;
  }

  /**
   * 获取内存中好友user list
   */
  public LinkedHashMap<String, User> getContactList() {
    // Contacts, user name and password are read from the static hxSDKHelper rather than stored on
    // this object.
    return hxSDKHelper.getContactList();
  }

  public void setContactList(LinkedHashMap<String, User> contactList) {
  }

  /**
   * 获取当前登陆用户名
   */
  public String getUserName() {
    return hxSDKHelper.getHXId();
  }

  /**
   * 获取密码
   */
  public String getPassword() {
    return hxSDKHelper.getPassword();
  }

  public void setUserName(String username) {
  }

  public void setPassword(String pwd) {
  }

  public void logout(final EMCallBack emCallBack) {
  }

  public int getScreenWidth() {
    // Metrics are read on each call, not cached.
    DisplayMetrics dm = getResources().getDisplayMetrics();
    int screenWidth = dm.widthPixels;
    return screenWidth;
  }

  public int getScreenHeigh() {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    int screenHeight = dm.heightPixels;
    return screenHeight;
  }

  public final String PREF_USERNAME = "username";

  /**
   * Current person and department selections, starting empty; the getters hand out the live lists.
   */
  private List<PersonInfo> list_person = new ArrayList<>();
  private List<DepartmentBean.ChildsBeanX> list_department = new ArrayList<>();

  public List<DepartmentBean.ChildsBeanX> getList_department() {
    return list_department;
  }

  public List<PersonInfo> getList_person() {
    return list_person;
  }

  public void addToPerson(List<PersonInfo> data) {
    // Replaces the list with a fresh copy, so the caller's list is not aliased and a null argument
    // leaves the selection empty; lists obtained earlier from the getter keep their old contents.
    list_person = new ArrayList<>();
    if (data != null) list_person.addAll(data);
  }

  public void addToDepartment(List<DepartmentBean.ChildsBeanX> data) {
    list_department = new ArrayList<>();
    if (data != null) list_department.addAll(data);
  }

  /**
   * 增加或删除person信息
   */
  public void addOrDeletePersonInfo(PersonInfo info) {
    // Toggles selection; ids are wrapped in commas so they match whole, e.g. list ids 3 and 12
    // give ",3,12,", so id 1 tested as ",1," is absent and added, while 12 is found and removed.
    if (list_person == null) list_person = new ArrayList<>();
    //如果已经选了该同事，就在personList中删除
    String str = ",";
    for (int i = 0; i < list_person.size(); i++) {
      str += list_person.get(i).getId() + ",";
    }
    if (str.contains("," + info.getId() + ",")) {
      for (int i = 0; i < list_person.size(); i++) {
        if (list_person.get(i).getId().equals(info.getId())) {
          // Only the first entry with a matching id is removed, then the scan stops.
          list_person.remove(i);
          break;
        }
      }
    }
    //如果未选择同事，在list_person中加上。
    else list_person.add(info);
  }

  /**
   * 增加或减少部门
   */
  public void addOrDeleteDepartment(DepartmentBean.ChildsBeanX info) {
    if (list_department == null) list_department = new ArrayList<>();
    //已经包含了该部门，就删除他
    if (getDepartmentString().contains("," + info.getId() + ",")) {
      // Same toggle as for persons, using getDepartmentString for the membership test.
      for (int i = 0; i < list_department.size(); i++) {
        if (list_department.get(i).getId().equals(info.getId())) {
          list_department.remove(i);
          break;
        }
      }
    }
    //如果没有包含此部门，就添加到list_department中
    else {
      if (!getDepartmentString().contains("," + info.getId() + ",")) {
        list_department.add(info);
      }
    }
    //如果已经包含了父部门，就删除他
    for (int i = 0; i < list_department.size(); i++) {
      // After toggling, any entry whose id equals this department's parent id is dropped, so
      // choosing or unchoosing a child deselects its parent; e.g. toggling department 7 with
      // parent 2 removes 2 if it is selected.
      if (list_department.get(i).getId().equals(info.getParent_id())) {
        list_department.remove(i);
      }
    }

  }

  /**
   * 递归添加部门
   */

  public void recursionAddDepartment(DepartmentBean.ChildsBeanX info) {
    if (list_department == null) list_department = new ArrayList<>();
    //未包含
    if (!getDepartmentString().contains("," + info.getId() + ",")) {
      // Adds the department, then recurses depth-first into its children; if it is already
      // selected, nothing is added and its subtree is skipped. E.g. for A with children B and C,
      // an absent A adds A, B, C in that order, but a present A adds neither B nor C even if they
      // are absent.
      list_department.add(info);
      //子部门递归
      if (info.getChilds() != null && info.getChilds().size() > 0) {
        for (int i = 0; i < info.getChilds().size(); i++) {
          recursionAddDepartment(info.getChilds().get(i));
        }
      }
    }
  }


  /**
   * 删除部门及其父部门、子部门
   */

  private void recursionRemoveDepartment(DepartmentBean.ChildsBeanX info) {
    // Removes entries with the department's id, then those whose id is its parent id, then those
    // whose parent id is its id; only direct children are matched, not deeper descendants.
    if (list_department == null || list_department.size() == 0) return;
    //将含有此部门的删除
    for (int i = 0; i < list_department.size(); i++) {
      if (list_department.get(i).getId().equals(info.getId())) {
        list_department.remove(i);
      }
    }
    //删除父部门
    for (int i = 0; i < list_department.size(); i++) {
      if (list_department.get(i).getId().equals(info.getParent_id())) {
        list_department.remove(i);
      }
    }
    //删除子部门
    for (int i = 0; i < list_department.size(); i++) {
      if (list_department.get(i).getParent_id().equals(info.getId())) {
        list_department.remove(i);
      }
    }
  }

  /**
   * 获取部门字符串（,id,id, 形式）
   */
  public String getDepartmentString() {
    // Builds ids wrapped in commas, e.g. ids 5 and 7 give ",5,7,"; an empty or null list yields
    // "," so every ",id," membership check fails.
    String str = ",";
    if (list_department != null) {
      for (int i = 0; i < list_department.size(); i++) {
        str += list_department.get(i).getId() + ",";
      }
    }
    return str;
  }

  /**
   * 清除部门和同事
   */
  public void clearPersonAndDepartment() {
    // Clears in place, so lists previously returned by the getters also become empty, unlike
    // addToPerson and addToDepartment, which swap in new lists.
    if (list_department != null) list_department.clear();
    if (list_person != null) list_person.clear();
  }

}
