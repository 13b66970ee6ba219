/*
 * Lists CurrencyCode entries in address_item rows. The text shown and whether a CheckBox appears
 * depend on the type string given at construction. For oa_task_type only the name is shown. For
 * other types a non-empty score is appended in parentheses. Only re_assist_name and re_know_name
 * show the CheckBox, and its checked rows are recorded in the public state map, keyed by row
 * position.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.modle.CurrencyCode;

import java.util.HashMap;
import java.util.List;

/**
		 * 通讯录的适配器
		 */
		public class CurrencyCodeAdapter extends BaseAdapter {
			Context context;
			List<CurrencyCode> datalist;
			/**
			 * Contains only checked positions, each mapped to true; unchecking removes the key, so
			 * presence alone means checked. Keys are positions, so they no longer match entries if
			 * datalist is reordered or changed.
			 */
			public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
			/**
			 * Must be non-null; getView compares it against fixed strings on every bind.
			 */
			String type;

			public CurrencyCodeAdapter(Context context, List<CurrencyCode> datalist,String type) {

				this.datalist = datalist;
				this.context = context;
				this.type = type;
				System.out.println("adapter类型:" + type);
			}

			@Override
			public int getCount() {
				return datalist.size();
			}

			@Override
			public Object getItem(int position) {

				return datalist.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				final ViewHolder holder;
				// The two views are looked up once per inflated row and reused through the tag.
				if (convertView == null) {

					holder = new ViewHolder();

					convertView = LayoutInflater.from(context).inflate(R.layout.address_item,
							null);
					holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					holder.xuanze = (CheckBox) convertView.findViewById(R.id.xuanze);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// 区分类型，加载不同的数据
				
				if (type.equals("oa_task_type")) {
					// 如果是任务类型
					holder.tv_name.setText(datalist.get(position).getName());
					
				}else{
					//其他
					if (datalist.get(position).getScore() != null && !(datalist.get(position).getScore().equals(""))) {
						// A non-empty score is shown after the name. For example, name A with
						// score 3 gives A(分数:3). A null or empty score shows the name alone.
						holder.tv_name.setText(datalist.get(position).getName() + "(分数:"+ datalist.get(position).getScore()  +")");
					}else{
						holder.tv_name.setText(datalist.get(position).getName());
					}
				}
				
				
				// 判断checkbox是否显示
				if (type.equals("re_assist_name") || type.equals("re_know_name")) {
					holder.xuanze.setVisibility(View.VISIBLE);
					// A new listener replaces the old one on each bind so it records the current
					// position; the CheckBox's checked state is then set from state, so
					// a recycled row shows its own position's check.
					holder.xuanze
							.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
									if (isChecked) {
										state.put(position, isChecked);
									} else {
										state.remove(position);
									}

								}
							});
					// If the box's state differs from state, setChecked fires the listener just
					// attached, which writes the same value back for this position, so the map
					// does not change.
					holder.xuanze.setChecked(state.get(position) != null);
				} else {
					// For other types the box is hidden, and the entries in state are left as they
					// are.
					holder.xuanze.setVisibility(View.GONE);
				}

				return convertView;
			}

			public class ViewHolder {
				TextView tv_name;
				CheckBox xuanze;
			}

		}
