/*
 * Lets the user reorder workstation modules. It fetches the current order from the server, shows
 * it in a DragListView backed by ChangeOrderAdapter, and posts the order back when the title's
 * right-hand button is tapped. Each request passes a method tag and this activity as the callback,
 * and the callbacks branch on that tag. A failed fetch hides the content and shows a full-page
 * error whose retry refetches, while a failed update only shows a toast. A successful update sets
 * RESULT_OK, notifies MainFragment's handler and closes the screen.
 */
package com.qy.vnc.activity.workstation;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.DragListView;
import com.qy.vnc.activity.workstation.adapter.ChangeOrderAdapter;
import com.qy.vnc.activity.workstation.bean.WorkstationOrderInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ViewUtil;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangeWorkstationActivity extends NewBaseActivity implements NewWebCallback {
    @InjectView(R.id.listview)
    DragListView listview;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    private List<WorkstationOrderInfo> list;
    private ChangeOrderAdapter adapter;
    /**
     * These tag strings route the shared callbacks back to the request that produced them.
     */
    private final String WEB_GETSORTINFO = "WEB_GETSORTINFO";//获取工作台排序
    private final String WEB_UPDATESORTINFO = "WEB_UPDATESORTINFO";//确认
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_change_workstation);
        // Binds listview and llContent, which initViews uses next, so it must run before
        // initViews.
        ButterKnife.inject(this);
        setTitleText("工作台设置");
        initViews();
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        showLoadingDialog();
        getSortInfo();
    }

    private void initViews() {
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateWorkstationSort();
            }
        });
        list = new ArrayList<>();

        listview.setDragItemListener(new DragListView.SimpleAnimationDragItemListener() {
            private boolean mIsSelected;
            private Rect mFrame = new Rect();
            @Override
            public boolean canDrag(View view, int x, int y) {
                View dragger = view.findViewById(R.id.tv_name);
                if (dragger != null && dragger.getVisibility() == View.VISIBLE) {
                    float tx = x - ViewUtil.getX(view);
                    float ty = y - ViewUtil.getY(view);
                    dragger.getHitRect(mFrame);
                    return mFrame.contains((int) tx, (int) ty) && !(Math.abs(tx) <= 5);
                }
                return false;
            }
            @Override
            public void beforeDrawingCache(View v) {
                // Saves the row's selected state and marks the row and its handle selected, so the
                // drag image is drawn in the selected look. afterDrawingCache restores the saved
                // row state and clears the handle.
                mIsSelected = v.isSelected();
                View dragger = v.findViewById(R.id.tv_name);
                v.setSelected(true);
                if (dragger != null) dragger.setSelected(true);
            }
            @Override
            public Bitmap afterDrawingCache(View v, Bitmap bitmap) {
                v.setSelected(mIsSelected);
                View dragger = v.findViewById(R.id.tv_name);
                if (dragger != null) {
                    dragger.setSelected(false);
                }
                return bitmap;
            }
            @Override
            public boolean canExchange(int srcPosition, int position) {
                System.out.println("----srcPosition"+srcPosition+"----"+position);
                boolean result = adapter.exchange(srcPosition, position);
                System.out.println("----result"+result);
                return result;
            }
        });

        showLoadingDialog();
        getSortInfo();
    }

    private void updateWorkstationSort() {
        showLoadingDialog();
        // Sends the activity's list field, the same instance given to the adapter, as one JSON
        // array under the modules key.
        String str = GsonUtils.listToJsonArray(list);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("modules", str);
        SaitianWebUtils.getInstance().updateWorkStationSort(WEB_UPDATESORTINFO, map, this);

    }

    private void getSortInfo() {

        SaitianWebUtils.getInstance().getWorkStationSort(WEB_GETSORTINFO, null,this);
    }


    @Override
    public void onNetError(String method) {
        dismissLoadingDialog();
        // Only a failed fetch replaces the screen with an error page; a failed update leaves the
        // list on screen.
        if (method.equals(WEB_GETSORTINFO)){
            llContent.setVisibility(View.GONE);
            showNoNetError();
        }else {

            showNetErrorToast();
        }


    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        dismissLoadingDialog();
        if (method.equals(WEB_GETSORTINFO)) {
            llContent.setVisibility(View.GONE);
            showServerError();
        }else{
            showToast(errorMesage);
        }

    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        dismissLoadingDialog();
        if (method.equals(WEB_GETSORTINFO)) {
            // Replaces the list field with the parsed result, and the adapter below is built on
            // this new instance.
            list = GsonUtils.jsonToArrayList(result, WorkstationOrderInfo.class);
            // Null or empty results show the no-data page and return before any adapter is
            // created.
            if (list == null||list.size()==0) {
                llContent.setVisibility(View.GONE);
                showNoDataError();
                return;
            }
            llContent.setVisibility(View.VISIBLE);
            adapter = new ChangeOrderAdapter(this, list);
            listview.setAdapter(adapter);
            hideError();
        }else if (method.equals(WEB_UPDATESORTINFO)) {
            showToast("修改成功");
            setResult(RESULT_OK);
            Message msg = new Message();
            // Tells MainFragment through its static handler that the order changed before this
            // screen closes; the handler is null when the statistics page never showed.
            msg.what = 4097;
            if (MainFragment.myHandler != null) {
                MainFragment.myHandler.sendMessage(msg);
            }
            finish();
        }
    }

    @Override
    public void RegetData(String methodName) {

    }
}
