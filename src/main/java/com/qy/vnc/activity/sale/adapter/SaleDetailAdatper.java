/*
 * Read-only adapter listing the name and quantity of each product in a sales record, reusing row
 * views through a holder kept in each view's tag.
 */
package com.qy.vnc.activity.sale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.SaleInfo;

import java.util.List;

/**
 * 销售产品明细适配器
 */

public class SaleDetailAdatper extends BaseAdapter {
    Context context;
    /**
     * Must be non-null, since getCount calls size on it directly.
     */
    List<SaleInfo.ProductsBean> dataList;

    public SaleDetailAdatper(Context context, List<SaleInfo.ProductsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        GvHolder gvHolder = null;
        // A layout is inflated only when there is no recycled view to reuse.
        if (view == null) {
            gvHolder = new GvHolder();
            view = LayoutInflater.from(context).inflate(R.layout.gv_marker, null);
            gvHolder.tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
            gvHolder.tv_type_num = (TextView) view.findViewById(R.id.tv_type_num);
            view.setTag(gvHolder);
        } else {
            gvHolder = (GvHolder) view.getTag();
        }

        // Name and quantity are shown as the strings stored in the bean.
        gvHolder.tv_type_name.setText(dataList.get(position).getName());
        gvHolder.tv_type_num.setText(dataList.get(position).getQuantity());

        return view;
    }

    private class GvHolder {

        TextView tv_type_name,tv_type_num;
    }
}
