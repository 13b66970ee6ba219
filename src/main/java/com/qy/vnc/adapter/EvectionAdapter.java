/*
 * Binds a list of itinerary entries to editable rows, one per entry, and sends every edit and
 * click back through an EvectionCallBack keyed by row position. getView fills a recycled or newly
 * inflated row from the entry and attaches click handlers for the pickers and for delete. Three
 * TextWatchers handle the destination, time length and purpose fields; they are attached once per
 * inflated row and find their entry through the position stored in each EditText's tag. The
 * adapter only reads the entries, so the callback is responsible for writing changes into them.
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
import com.qy.vnc.approval.bean.EvectionItemInfo;
import com.qy.vnc.approval.bean.VisitPersonInfo;
import com.qy.vnc.approval.callback.EvectionCallBack;

import java.util.ArrayList;
import java.util.List;

public class EvectionAdapter extends BaseAdapter {

	/**
	 * Entries are read by position on every bind and again inside every watcher, so the list must
	 * stay in step with what the callback changes; setList replaces it.
	 */
	private List<EvectionItemInfo> list;

	private Context mContext;

	/**
	 * Receives every edit and click together with the row position.
	 */
	private EvectionCallBack listener;
	
	private ArrayList<VisitPersonInfo> list_visit;
	
	public EvectionAdapter(Context context,List<EvectionItemInfo> list, EvectionCallBack listener) {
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
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;
		// Watchers are added only when a row is inflated, so a recycled row keeps its three
		// watchers and never gains more; they locate their entry through the tag, not through the
		// position captured here.
		if (convertView == null) {
			
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_evection, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.delete = (TextView) convertView.findViewById(R.id.tv_delete);
			viewHolder.startTime = (TextView) convertView.findViewById(R.id.tv_starttime);
			viewHolder.endTime = (TextView) convertView.findViewById(R.id.tv_endtime);
			viewHolder.address = (EditText) convertView.findViewById(R.id.et_address);
			viewHolder.time = (EditText) convertView.findViewById(R.id.et_time);
			viewHolder.visit = (TextView) convertView.findViewById(R.id.tv_visit);
			viewHolder.traffic = (TextView) convertView.findViewById(R.id.tv_traffic);
			viewHolder.target = (EditText) convertView.findViewById(R.id.et_target);
			
			viewHolder.address.setTag(position);
			viewHolder.address.addTextChangedListener(new AddressTextWatcher(position, viewHolder));
			viewHolder.time.setTag(position);
			viewHolder.time.addTextChangedListener(new TimeTextWatcher(position, viewHolder));
			viewHolder.target.setTag(position);
			viewHolder.target.addTextChangedListener(new TargetTextWatcher(position, viewHolder));
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.address.setTag(position);
			viewHolder.time.setTag(position);
			viewHolder.target.setTag(position);
		}
		// Retagging on every bind points the existing watchers at the entry now shown, and it must
		// happen before the setText calls below fire those watchers.
		viewHolder.address.setTag(position);
		viewHolder.time.setTag(position);
		viewHolder.target.setTag(position);
		
		// Positions count from zero, so row 0 is titled with (1).
		viewHolder.title.setText("行程明细("+(position+1)+")");
		// Delete is shown only while more than one entry exists, so the last remaining entry
		// cannot be deleted from its row.
		if(list.size()>1){
			viewHolder.delete.setVisibility(View.VISIBLE);
		}else{
			viewHolder.delete.setVisibility(View.GONE);
		}
		viewHolder.startTime.setText(list.get(position).getStart_time());
		viewHolder.endTime.setText(list.get(position).getEnd_time());
		// Cleared first because a recycled row may still show the previous entry's names when this
		// entry has no customer or transport.
		viewHolder.visit.setText("");
		viewHolder.traffic.setText("");
		if (list.get(position).getCustomer() != null) {
			viewHolder.visit.setText(list.get(position).getCustomer().getName());
		}
		if (list.get(position).getTrans() != null) {
			viewHolder.traffic.setText(list.get(position).getTrans().getName());
		}
		// These calls trigger the watchers, which push the same value back through the listener
		// for this position. Empty text is reported too, so clearing a field clears the stored
		// value.
		viewHolder.address.setText(list.get(position).getDestination());
		viewHolder.time.setText(list.get(position).getTime_length());
		viewHolder.target.setText(list.get(position).getPurpose());

		// getStart_time and getEnd_time must not return null, since equals is called on them
		// directly.
		if(list.get(position).getStart_time().equals("")){
			viewHolder.startTime.setHint("请选择开始时间（必填）");
		}
		if(list.get(position).getEnd_time().equals("")){
			viewHolder.endTime.setHint("请选择结束时间（必填）");
		}
		// The hint checks the id fields, while the text above comes from the customer and
		// transport objects.
		if(list.get(position).getCustomer_id()==null){
			viewHolder.visit.setHint("请选择拜访对象（必填）");
		}
		if(list.get(position).getTransportation()==null){
			viewHolder.traffic.setHint("请选择交通方式（必填）");
		}
		
		// Listeners are replaced on every bind so each captures the position this row now shows.
		viewHolder.visit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.setVisit(position);
			}
		});
		
		viewHolder.traffic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.setTrafficWay(position);
			}
		});
		viewHolder.delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.deleteItem(position);
			}
		});
		
		viewHolder.startTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The second argument picks the field: 0 for the start time here, 1 for the end
				// time below.
				listener.showDatePickerDialog(position, 0);
			}
		});
		
		viewHolder.endTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.showDatePickerDialog(position, 1);
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView delete;
		TextView startTime;
		TextView endTime;
		EditText address;
		EditText time;
		TextView visit;
		TextView traffic;
		EditText target;
	}

	/**
	 * Replaces the backing list and rebinds the rows; watchers read list.size() when they fire, so
	 * their bounds check follows the new list.
	 */
	public void setList(List<EvectionItemInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setList_visit(ArrayList<VisitPersonInfo> list_visit) {
		this.list_visit = list_visit;
		notifyDataSetChanged();
	}
	
	/**
	 * Reports destination edits to the callback with field index 0; the time watcher uses 1 for
	 * the same callback method.
	 */
	class AddressTextWatcher implements TextWatcher {

		private ViewHolder mHolder;
		int position = 0;
		
		public AddressTextWatcher(int position,ViewHolder mHolder) {
			this.mHolder = mHolder;
			this.position=position;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty or cleared text is reported as well, so the stored destination follows the
			// field.
			if (s != null) {
				// The tag is read instead of the constructor value because the row may have been
				// rebound to another entry since this watcher was created.
				int position = (Integer) mHolder.address.getTag();
				// Skips a position that is beyond the current list, e.g. a tag of 3 after the list
				// has shrunk to 3 entries.
				if (position < list.size()) {
					listener.setAddressAndTime(position, 0, s.toString());
				}
			}
		}
	}
	
	class TimeTextWatcher implements TextWatcher {

		private ViewHolder mHolder;
		int position = 0;
		
		public TimeTextWatcher(int position,ViewHolder mHolder) {
			this.mHolder = mHolder;
			this.position=position;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				// Same tag lookup and bounds check as the address watcher; index 1 marks the value
				// as the time length.
				int position = (Integer) mHolder.time.getTag();
				if (position < list.size()) {
					listener.setAddressAndTime(position, 1, s.toString());
				}
			}
		}
	}
	
	class TargetTextWatcher implements TextWatcher {

		private ViewHolder mHolder;
		int position = 0;
		
		public TargetTextWatcher(int position,ViewHolder mHolder) {
			this.mHolder = mHolder;
			this.position=position;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				int position = (Integer) mHolder.target.getTag();
				if (position < list.size()) {
					// Purpose text goes through its own callback method rather than
					// setAddressAndTime.
					listener.setTarget(position, s.toString());
				}
			}
		}
	}
	
}
