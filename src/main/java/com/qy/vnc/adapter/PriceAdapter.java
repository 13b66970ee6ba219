/*
 * Edits a list of price-detail rows (product name, original price, applied price, reason) and
 * passes every change to a `PriceCallBack` instead of writing to `PriceApplyInfo` itself. Each
 * row's three `EditText`s get one `TextWatcher` each, added only when the row view is first
 * inflated. Because rows are recycled, the current position is written to each `EditText`'s tag on
 * every bind, and the watchers report the tag rather than the position they were built with.
 * `setPrice` receives field code 0 for the original price, 1 for the applied price and 2 for the
 * reason. Delete and product-name clicks are forwarded with the position.
 */
package com.qy.vnc.adapter;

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
import com.qy.vnc.approval.bean.PriceApplyInfo;
import com.qy.vnc.approval.callback.PriceCallBack;

import java.util.List;

public class PriceAdapter extends BaseAdapter {

    private List<PriceApplyInfo> list;
    private Context mContext;
    private PriceCallBack listener;

    public PriceAdapter(Context context, List<PriceApplyInfo> list, PriceCallBack listener) {
        this.list = list;
        this.mContext = context;
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_price, null);
            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.originPrice = (EditText) convertView.findViewById(R.id.et_origin_price);
            holder.appluPrice = (EditText) convertView.findViewById(R.id.et_apply_price);
            holder.reason = (EditText) convertView.findViewById(R.id.et_reason);

            convertView.setTag(holder);

            // Watchers are attached here once per view; adding them again on reuse would stack
            // several watchers on one field.
            holder.originPrice.setTag(position);
            holder.originPrice.addTextChangedListener(new OriginTextWatcher(position,holder));
            holder.appluPrice.setTag(position);
            holder.appluPrice.addTextChangedListener(new ApplyTextWatcher(position,holder));
            holder.reason.setTag(position);
            holder.reason.addTextChangedListener(new ReasonTextWatcher(position,holder));


        }else {
            holder = (ViewHolder) convertView.getTag();
            // Refreshing the tags on reuse makes edits in a recycled row go to the position now
            // shown, not to the one it was created for.
            holder.originPrice.setTag(position);
            holder.appluPrice.setTag(position);
            holder.reason.setTag(position);
        }

        // The title numbers rows from 1, e.g. position 0 shows "价格明细(1)".
        holder.title.setText("价格明细(" + (position + 1) + ")");
        // The tags are already updated at this point, so the watchers fire on these `setText`
        // calls and report the row's own stored values back to this position through `setPrice`.
        holder.originPrice.setText(list.get(position).getOriginal_price() + "");
        holder.appluPrice.setText(list.get(position).getNew_price() + "");
        holder.reason.setText(list.get(position).getReason() + "");

        // Delete shows only when there are two or more rows, so the last remaining row can't be
        // removed from the list.
        if (list.size() > 1) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        // Re-set on every bind so the click reports the position now shown rather than the one at
        // inflate time.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteItem(position);
            }
        });

        // A stored product name is shown as text; otherwise the field stays empty and shows the
        // required-field hint.
        if (list.get(position).getProductname() != null && !list.get(position).getProductname().equals("")) {
            holder.name.setText(list.get(position).getProductname());
        } else {
            // The text is cleared so the hint shows on a recycled row too.
            holder.name.setText("");
            holder.name.setHint("请选择产品名称（必填）");
        }

        // The name field works as a picker: the callback opens product selection for this row.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goChoosProductionName(position);
            }
        });

        return convertView;
    }

    /**
     * Reports edits of the original-price field with field code 0.
     */
    class OriginTextWatcher implements TextWatcher {

        private ViewHolder mHolder;
        int position = 0;
        public OriginTextWatcher(int pos,ViewHolder holder) {
            mHolder = holder;
            position = pos;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Empty text is reported too, so clearing a field clears the value at the listener.
            if (s != null) {
                // Reads the row's position from the tag instead of the constructor value, because
                // the view may have been rebound to another row.
                int position = (int)mHolder.originPrice.getTag();
                // Skips a tag position that no longer has a row, as after the list shrinks.
                if (position < list.size()) {
                    listener.setPrice(position,0,s.toString());
                }
            }
        }
    }

    /**
     * Same as the original-price watcher, but for the applied-price field, with field code 1.
     */
    class ApplyTextWatcher implements TextWatcher {

        private ViewHolder mHolder;
        int position = 0;
        public ApplyTextWatcher(int position, ViewHolder holder) {
            this.position = position;
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s != null) {
                int position = (int)mHolder.appluPrice.getTag();
                if (position < list.size()) {
                    listener.setPrice(position,1,s.toString());
                }
            }
        }
    }

    /**
     * Same as the original-price watcher, but for the reason field, with field code 2.
     */
    class ReasonTextWatcher implements TextWatcher {

        private ViewHolder mHolder;
        int position = 0;
        public ReasonTextWatcher(int position, ViewHolder holder) {
            mHolder = holder;
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s!= null){
                int position = (int)mHolder.reason.getTag();
                if(position < list.size()){
                    listener.setPrice(position,2,s.toString());
                }
            }
        }
    }



    /**
     * Cached child views of one price row; the three `EditText` tags hold the position the row
     * currently shows.
     */
    class ViewHolder {
        TextView title, delete, name;
        EditText originPrice, appluPrice, reason;
    }
}
