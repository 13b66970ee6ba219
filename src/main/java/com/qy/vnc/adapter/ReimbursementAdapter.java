/*
 * Binds each reimbursement entry to a row with three editable fields (amount, type, detail) and a
 * delete link, and sends every edit and delete back through the callback rather than changing the
 * list itself. Each inflated row gets its three text watchers once. The row's current position
 * lives in each field's tag and is refreshed on every bind, so a recycled row reports edits for
 * the entry it now shows. Field edits go to setContent with index 0 for amount, 1 for type and 2
 * for detail.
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
import com.qy.vnc.approval.callback.ReimbursementCallBack;
import com.qy.vnc.modle.ReimbursementInfo;

import java.util.List;

/**
 * 报销
 */

public class ReimbursementAdapter extends BaseAdapter {
	private Context mContext;
	private ReimbursementCallBack listener;
	private List<ReimbursementInfo> list;

	public ReimbursementAdapter(Context mContext, List<ReimbursementInfo> list, ReimbursementCallBack listener) {
		this.list = list;
		this.mContext = mContext;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.reimbursement_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.et_count = (EditText) convertView.findViewById(R.id.et_count);
			viewHolder.et_class = (EditText) convertView.findViewById(R.id.et_class);
			viewHolder.et_details = (EditText) convertView.findViewById(R.id.et_details);
			viewHolder.tv_reimbursement = (TextView) convertView.findViewById(R.id.tv_reimbursement);
			viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);

			// The watchers read this tag when they fire, not the position they were built with,
			// because they stay attached when the view is recycled for another row.
			viewHolder.et_count.setTag(Integer.valueOf(position));
			viewHolder.et_count.addTextChangedListener(new AmountTextWatcher(position ,viewHolder));


			viewHolder.et_class.setTag(Integer.valueOf(position));
			viewHolder.et_class.addTextChangedListener(new TypeTextWatcher(position ,viewHolder));


			viewHolder.et_details.setTag(Integer.valueOf(position));
			viewHolder.et_details.addTextChangedListener(new DetailTextWatcher(position ,viewHolder));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

			// A recycled row keeps the watchers from its first bind; only the tags change, so
			// later edits are routed to the new position.
			viewHolder.et_count.setTag(Integer.valueOf(position));
			viewHolder.et_class.setTag(Integer.valueOf(position));
			viewHolder.et_details.setTag(Integer.valueOf(position));
		}

		// Row labels count from 1: position 0 shows (1), position 2 shows (3).
		viewHolder.tv_reimbursement.setText("报销明细(" + (position+1) + ")");
		// setText fires the watchers, so binding echoes the entry's own values back through
		// setContent; the tags were already updated above, so the echo lands on this position.
		viewHolder.et_count.setText(list.get(position).getAmount() + "");
		viewHolder.et_class.setText(list.get(position).getType());
		viewHolder.et_details.setText(list.get(position).getCost_detail());

		// With a single entry the delete link is hidden, so the last entry cannot be removed from
		// its row.
		if(list.size()>1){
			viewHolder.tv_delete.setVisibility(View.VISIBLE);
		}
		else{
			viewHolder.tv_delete.setVisibility(View.GONE);
		}

		// A new listener is set on each bind and captures this position, so a recycled row deletes
		// the entry it currently shows.
		viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.deleteItem(position);
			}
		});

		return convertView;
	}


	/**
	 * Reports amount edits to the callback as field 0.
	 */
	class AmountTextWatcher implements TextWatcher {
		private ViewHolder mHolder;
		int position = 0;
		public AmountTextWatcher(int position, ViewHolder holder) {
			this.mHolder = holder;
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
			// Empty text is reported as well, so clearing a field clears the value in the data.
			if(s!=null){
				// The tag is read here because the constructor's position goes stale once the row
				// is recycled.
				int position = ((Integer)mHolder.et_count.getTag()).intValue();
				// A row bound before a deletion can still carry an index past the end; edits from
				// such a row are dropped.
				if (position < list.size()) {
					listener.setContent(position , 0 ,s.toString());
				}
			}
		}
	}

	/**
	 * Same routing as AmountTextWatcher, for the type field as index 1.
	 */
	class TypeTextWatcher implements TextWatcher {
		private ViewHolder mHolder;
		int position = 0;
		public TypeTextWatcher(int position, ViewHolder holder) {
			this.mHolder = holder;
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
			if(s!=null){
				int position = ((Integer)mHolder.et_class.getTag()).intValue();
				if (position < list.size()) {
					listener.setContent(position , 1 ,s.toString());
				}
			}
		}
	}

	/**
	 * Same routing as AmountTextWatcher, for the detail field as index 2.
	 */
	class DetailTextWatcher implements TextWatcher {
		private ViewHolder mHolder;
		int position = 0;
		public DetailTextWatcher(int position, ViewHolder holder) {
			this.mHolder = holder;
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
			if(s!=null){
				int position = ((Integer)mHolder.et_details.getTag()).intValue();
				if (position < list.size()) {
					listener.setContent(position , 2 ,s.toString());
				}
			}
		}
	}

	/**
	 * Kept in the row's tag so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder{
		TextView tv_reimbursement;
		EditText et_count;
		EditText et_class;
		EditText et_details;
		TextView tv_delete;
	}
}
