/*
 * Click handler that grows or shrinks a shared approval list. A click one past the last element
 * appends the stored info object. Any other click removes the row at that position. The adapter is
 * refreshed after each change.
 */
package com.qy.vnc.approval;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.qy.vnc.adapter.ShenPiAdapter;
import com.qy.vnc.modle.ApprovalSelectInfo;

import java.util.ArrayList;

public class ShenPiOnItemClickLister implements AdapterView.OnItemClickListener {

    ArrayList<ApprovalSelectInfo> list;
    ShenPiAdapter shenPiAdapter;
    ApprovalSelectInfo info;

    public ShenPiOnItemClickLister(ArrayList<ApprovalSelectInfo> list, ShenPiAdapter shenPiAdapter, ApprovalSelectInfo info) {
        this.list = list;
        this.shenPiAdapter = shenPiAdapter;
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Log.d("onClickposotion", position + "");
        // With 3 entries, position 3 appends info, while positions 0 to 2 remove that entry. The
        // same info instance is appended on every such click.
        if (position == list.size()) {
            list.add(info);
            if (shenPiAdapter != null) {
                shenPiAdapter.notifyDataSetChanged();
            }
            Log.d("list", list.size() + "");
        } else if (position != list.size() && list.size() > 0) {
            Log.d("position--位置", position + "");
            list.remove(position);
            shenPiAdapter.notifyDataSetChanged();
        }
    }
}
