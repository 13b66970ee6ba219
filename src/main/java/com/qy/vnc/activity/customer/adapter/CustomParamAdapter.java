/*
 * Shows one editable row for each ExtraParamInfo and reports each edit back to the caller by
 * position. The text watcher is attached only when a row is inflated. Afterwards getView stores
 * the current position as the input's tag before setting its text, so the watcher always reports
 * the position the row shows now. The adapter itself does not write edits back into the list.
 */
package com.qy.vnc.activity.customer.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ExtraParamInfo;
import com.qy.vnc.approval.callback.ReimbursementCallBack;

import java.util.List;

/**
 * 客户扩展字段填写: a label and an input per field; every edit is reported to the screen through
 * callBack.setContent(position, R.id.et_content, text).
 */
public class CustomParamAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExtraParamInfo> list;
    private ReimbursementCallBack callBack;

    public CustomParamAdapter(Context mContext, List<ExtraParamInfo> list, ReimbursementCallBack callBack) {
        this.mContext = mContext;
        this.list = list;
        this.callBack = callBack;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // One watcher per inflated row. Adding one on every getView would stack several
            // watchers on a recycled row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_param, null);
            final EditText etContent = (EditText) convertView.findViewById(R.id.et_content);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // the tag is the position the recycled row shows now
                    callBack.setContent((Integer) etContent.getTag(), R.id.et_content, s.toString());
                }
            });
        }
        ExtraParamInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getName());
        EditText etContent = (EditText) convertView.findViewById(R.id.et_content);
        // The tag must be set before setText. setText fires afterTextChanged, so binding itself
        // reports the stored content through the callback, and the tag decides which position
        // receives it. For example, a row reused from position 0 to show position 5 is tagged 5
        // first, so the callback is told about position 5, not 0.
        etContent.setTag(position);
        etContent.setText(info.getContent());
        // The hint repeats the field label: a field named 电话 shows 请输入电话.
        etContent.setHint("请输入" + info.getName());
        return convertView;
    }
}
