/*
 * Department tree screen that downloads the staff hierarchy and shows it as an expandable list.
 * onCreate reads the logged-in ID from the "login" preferences and calls initData. initData posts
 * get_staff_list and flattens the nested DepartInfo response into topNodes and allNodes. Only
 * after that does it create the TreeAdapter and click listener. Selection results come back
 * through the static MyHandler, which either opens a person list or returns the chosen person to
 * the caller.
 */
package com.qy.vnc.approval;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.approval.tree.ApprovalPersonListActivity;
import com.qy.vnc.approval.tree.DepartInfo;
import com.qy.vnc.approval.tree.TreeAdapter;
import com.qy.vnc.approval.tree.TreeItemClickListener;
import com.qy.vnc.approval.tree.TreeNode;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.NetworkUtils;
import com.qy.vnc.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TreeListActivity extends NewBaseActivity {
    public static final String PERSON_LIST = "PERSON_LIST";
    public static final String PERSON_INFO = "PERSON_INFO";
    /**
     * These codes double as Message.what values for MyHandler; INTENT_CHOOSEPERSON is also passed
     * to the adapter as its mode.
     */
    public static final int INTENT_PERSON = 0x1000;
    public static final int INTENT_CHOOSEPERSON = 0x1001;
    public static final int INTENT_JUMP = 0x1002;

    private ListView treeview;
    /**
     * Roots only, with parent id -1 and level 0.
     */
    private ArrayList<TreeNode> topNodes = new ArrayList<TreeNode>();
    /**
     * Every node in pre-order, each parent before its descendants, which the adapter receives
     * together with the roots.
     */
    private ArrayList<TreeNode> allNodes = new ArrayList<TreeNode>();
    private TreeAdapter treeViewAdapter;
    private TreeItemClickListener treeViewItemClickListener;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tree_list);
        ButterKnife.inject(this);
        SharedPreferences mPreferences = MyApplication.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
        // An empty string is sent as uid when no login ID has been stored.
        uid = mPreferences.getString("ID", "");
        setTitleText("部门");
        initData();
        // Static so it can be reached through the class; each new TreeListActivity replaces the
        // previous instance.
        myHandler = new MyHandler();
    }

    /**
     * Must run only after the node lists are filled, because the adapter is built from them;
     * initData calls it from the response callback.
     */
    private void initMyViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        treeview = (ListView) findViewById(R.id.tree_list);
        treeViewAdapter = new TreeAdapter(this, topNodes, allNodes, inflater, INTENT_CHOOSEPERSON);
        treeViewItemClickListener = new TreeItemClickListener(treeViewAdapter, null);
        treeview.setAdapter(treeViewAdapter);
        treeview.setOnItemClickListener(treeViewItemClickListener);
    }

    /**
     * Recursively appends children depth-first. Each child gets level + 1 and the parent's id. For
     * a root at level 0, its children get level 1 and their children level 2. A node is marked
     * expandable only when its CHILD list is non-empty.
     */
    private void addChildNode(int level, int parentNodeId, List<DepartInfo> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            DepartInfo info = dataList.get(i);
            TreeNode node = new TreeNode(info.getNODENAME(), level + 1, info.getNODEID(), parentNodeId,
                    (info.getCHILD() != null && info.getCHILD().size() > 0), false, info.getITEMS());
            allNodes.add(node);
            if (info.getCHILD() != null && info.getCHILD().size() > 0) {
                addChildNode(level + 1, node.getId(), info.getCHILD());
            }
        }
    }

    private void initData() {
        if (NetworkUtils.isConnectedOrConnecting(this)) {
            showLoadingDialog();
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "get_staff_list");
            map.put("uid", uid);
            OkHttpUtils.post()
                    .url("http://www.vnc-backend.example/yb/interface_m/interface.php")
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissLoadingDialog();
                            System.out.println("请求失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                // A missing DATA key throws JSONException; the tree is then never
                                // built, but the loading dialog is still dismissed below.
                                String ja = jo.getString("DATA");
                                List<DepartInfo> list = GsonUtils.jsonToArrayList(ja, DepartInfo.class);
                                for (int i = 0; i < list.size(); i++) {
                                    DepartInfo info = list.get(i);
                                    TreeNode node = new TreeNode(info.getNODENAME(), 0, info.getNODEID(), -1,
                                            (info.getCHILD() != null && info.getCHILD().size() > 0), false, info.getITEMS());
                                    topNodes.add(node);
                                    allNodes.add(node);
                                    if (info.getCHILD() != null && info.getCHILD().size() > 0) {
                                        // Passes level 0 so the root's direct children land at
                                        // level 1.
                                        addChildNode(0, node.getId(), info.getCHILD());
                                    }
                                }
                                initMyViews();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Placed outside the try so the dialog closes after both successful
                            // parsing and a JSON failure.
                            dismissLoadingDialog();
                        }
                    });
        } else {
            dismissLoadingDialog();
            ToastUtils.showToast("请检查网络设置");
        }
    }

    public static MyHandler myHandler;

    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INTENT_PERSON:
                    Intent intent2 = new Intent();
                    intent2.setClass(TreeListActivity.this, ApprovalPersonListActivity.class);
                    System.out.println("list前大小：" + msg.obj);
                    // Opens the person list for a department with the node's payload; this
                    // activity stays open underneath.
                    intent2.putExtra(PERSON_LIST, (Parcelable) msg.obj);
                    startActivity(intent2);
                    break;
                case INTENT_CHOOSEPERSON:
                    Intent intent = new Intent();
                    // Returns the picked person to the caller with RESULT_OK and closes the tree.
                    intent.putExtra(PERSON_INFO, (Parcelable) msg.obj);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }
}
