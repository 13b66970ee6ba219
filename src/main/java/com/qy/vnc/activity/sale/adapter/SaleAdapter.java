/*
 * Adapter for the editable product rows on the sales task form: each row shows the product name,
 * or a prompt, and opens a picker when tapped, along with a quantity field and a remove button. It
 * works on the caller's own list, writing typed quantities straight into it and also reporting
 * them through SaleCallBack. Removing a row and picking a product are handed to the callback,
 * which changes the list and refreshes the adapter.
 */
package com.qy.vnc.activity.sale.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SaleInfo;
import com.qy.vnc.activity.sale.callBack.SaleCallBack;

import java.util.ArrayList;

public class SaleAdapter extends BaseAdapter {
    private SaleCallBack listener;
    /**
     * The caller's list object, not a copy, so rows added or removed by the caller show up after
     * notifyDataSetChanged.
     */
    private ArrayList<SaleInfo.ProductsBean> xslist;
    private Context mContext;
    public SaleAdapter(Context context, ArrayList<SaleInfo.ProductsBean> xslist, SaleCallBack listener) {
        this.xslist = xslist;
        this.listener = listener;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return xslist == null ? 0 : xslist.size();
    }

    @Override
    public Object getItem(int position) {
        return xslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Logs each position asked for and returns it as the id.
        System.out.println("---i--"+position);
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.add_chose_product, null);
            holder.re_product_type = (RelativeLayout) view.findViewById(R.id.re_product_type);
            holder.tv_product_type = (TextView) view.findViewById(R.id.tv_product_type);
            holder.tv_remove = (TextView) view.findViewById(R.id.tv_remove);
            holder.et_product_num = (EditText) view.findViewById(R.id.et_product_num);
            view.setTag(holder);
            // A watcher is added only once per inflated view, but views are recycled across rows,
            // so the current row index lives in the EditText's tag and is refreshed on every bind.
            holder.et_product_num.setTag(position);
            holder.et_product_num.addTextChangedListener(new QuantitiesTextWatcher(position, holder));

        } else {
            holder = (ViewHolder) view.getTag();
            holder.et_product_num.setTag(position);
        }

        // With a single row the remove button is hidden, so the list cannot be emptied through it;
        // INVISIBLE keeps the button's space in the layout.
        if (xslist.size() == 1) {
            holder.tv_remove.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_remove.setVisibility(View.VISIBLE);
        }
        // The click listeners are set again on each bind so they carry this bind's position rather
        // than the one the view was first inflated for.
        holder.tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteItem(position);
            }
        });
        // setText notifies the watcher, which writes the shown text back into the row at the tag's
        // position, already updated above, so a recycled view does not copy its old row's value
        // into another row.
        holder.et_product_num.setText(xslist.get(position).getQuantity());
        // A null or empty name shows the prompt to choose a product type.
        if (xslist.get(position).getName() != null && !xslist.get(position).getName().equals("")) {
            holder.tv_product_type.setText(xslist.get(position).getName());
        } else {
            holder.tv_product_type.setText("请选择产品类型");
        }
        holder.re_product_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goChoosProductionName(position);
            }
        });


        return view;
    }

    public static class ViewHolder {
        RelativeLayout re_product_type;
        TextView tv_product_type, tv_remove;
        EditText et_product_num;
    }
    /**
     * Stores the typed quantity in whichever row the EditText is bound to at that moment, reading
     * the row from the tag rather than from the position it was built with.
     */
    class QuantitiesTextWatcher implements TextWatcher {
        int position = 0;
        private ViewHolder mHolder;

        public QuantitiesTextWatcher(int position, ViewHolder mHolder) {
            this.position = position;
            this.mHolder = mHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 当前行位置取自输入框的 tag，视图复用时会随之更新
            int position = (int) mHolder.et_product_num.getTag();
            // After a deletion a recycled view's tag can point past the end: with three rows,
            // removing one leaves size 2, so a tag of 2 is skipped rather than indexing out of
            // range.
            if (position < xslist.size()) {
                xslist.get(position).setQuantity(s.toString());
                listener.setQuantity(position,s.toString());
            }
        }

    }
}
