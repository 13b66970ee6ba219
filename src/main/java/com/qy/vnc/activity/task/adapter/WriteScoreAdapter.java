/*
 * Shows a list of ScoreInfo rows, each with the item's name and an editable score field, and
 * reports each edit to the ScoreCallBack as a row index and the field's current text. On every
 * getView call the row's EditText is tagged with its position, and the row's ScoreTextWatcher
 * reads that tag when the text changes, so the reported index follows the row the field is
 * showing. The first two rows show a heading and the rest hide it.
 */
package com.qy.vnc.activity.task.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.task.been.ScoreInfo;
import com.qy.vnc.activity.task.callBack.ScoreCallBack;

import java.util.List;

/**评分Adapter
 *
 */
public class WriteScoreAdapter extends BaseAdapter{
    Context context;
	List<ScoreInfo> list;
	ScoreCallBack listener;

	public WriteScoreAdapter(Context context,List<ScoreInfo> list,ScoreCallBack listener) {
		this.context=context;
		this.list=list;
		this.listener=listener;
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
		// Row ids are just positions, so they shift if the list is reordered.
		return position;
	}

	/**
	 * 每次都重新创建条目视图，不复用convertView
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (true) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.scroe_class, null);
			holder.et_num_response=((EditText) convertView.findViewById(R.id.et_num_response));
			holder.tv_response=((TextView) convertView.findViewById(R.id.tv_response));
			holder.tv_score=((TextView) convertView.findViewById(R.id.tv_score));
			holder.tv_title=((TextView) convertView.findViewById(R.id.tv_title));
			// The watcher keeps this holder and reads the row index from its EditText's tag; see
			// afterTextChanged.
			holder.et_num_response.addTextChangedListener(new ScoreTextWatcher(position,holder));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//在每次获取Viewholder时都重新设置一次Tag
		holder.et_num_response.setTag(position);
		holder.tv_response.setText(list.get(position).getName());
		// Only positions 0 and 1 get a heading; for example, a third row at position 2 takes the
		// GONE branch.
		if (position==0) {
			holder.tv_title.setVisibility(View.VISIBLE);
			holder.tv_title.setText("负责人");
		}else if (position==1) {
			holder.tv_title.setVisibility(View.VISIBLE);
			holder.tv_title.setText("协助人");
		}else {
			holder.tv_title.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		TextView tv_response,tv_score, tv_title;
		EditText et_num_response;
	}


	class ScoreTextWatcher implements TextWatcher{
		int position=0;
		private ViewHolder mHolder;
		public ScoreTextWatcher(int position,ViewHolder holder) {
			this.position=position;
			mHolder=holder;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

		@Override
		public void afterTextChanged(Editable s) {
			// Empty or cleared input is reported too, so erasing a score clears it.
			if (s!=null) {
				// The tag is the Integer set by getView, unboxed here, so the reported index is
				// the row the field currently shows.
				int currentPosition = (int) mHolder.et_num_response.getTag();

				// Skips the report when the list now has no entry at the tagged row; for example,
				// tag 3 with size 3 sends nothing.
				if (currentPosition < list.size()) {
					listener.setScore(currentPosition,s.toString());
				}

			}
		}
    }
}
