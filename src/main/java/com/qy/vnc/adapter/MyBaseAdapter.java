/*
 * Base class for adapters backed by a single list of one item type. Row count and item lookup come
 * from that list, a null list counts as empty, and subclasses supply getView.
 */
package com.qy.vnc.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter封装类，单一数据类型
 */
public abstract class MyBaseAdapter<ITEMBEANTYPE> extends BaseAdapter {

	/**
	 * 数据集合
	 */
	public List<ITEMBEANTYPE> mDataSets;

	public MyBaseAdapter(List<ITEMBEANTYPE> dataSets) {
		this.mDataSets = dataSets;
	}

	@Override
	public int getCount() {
		return mDataSets != null ? mDataSets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// With a null list, getCount returns 0, so getItem returns null rather than throwing.
		return mDataSets != null ? mDataSets.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
