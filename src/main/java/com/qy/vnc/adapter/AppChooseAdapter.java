/*
 * Fills list rows from LogMenusInfo records. Each row shows an icon picked by the record's id, a
 * red check when is_common is "1", and the record's name. getView inflates activity_res_check only
 * when no recycled view is passed in, and stores the bound ViewHolder in the view's tag. Every
 * call rebinds the row from the current contents of list. The adapter keeps the caller's list
 * object, so edits to it appear after notifyDataSetChanged.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.R;
import com.qy.vnc.activity.bean.LogMenusInfo;

import java.util.List;

/**
 * 应用管理里的适配器
 */
public class AppChooseAdapter extends BaseAdapter {
	/**
	 * Used only to get the LayoutInflater that builds new rows.
	 */
	Context context;
	/**
	 * Shared with the caller rather than copied; getCount and getItem read it directly, so it must
	 * be non-null before the list view asks for rows.
	 */
	List<LogMenusInfo> list;
	private boolean showSelectIndicator = false;// 默认不显示选择指示器(让所有记录不显示选择按钮)

	public AppChooseAdapter(Context context, List<LogMenusInfo> list) {
		super();
		this.context = context;
		this.list = list;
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
		// The id is just the row position, so it does not follow a record when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a fresh row is inflated and bound; a recycled convertView already carries its
		// ViewHolder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_res_check, null);
			ButterKnife.inject(convertView);
			// The constructor fills the @InjectView fields through ButterKnife, which uses the
			// matching ViewInjector.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LogMenusInfo apiInfo = list.get(position);

		// The icon is chosen by exact, case-sensitive match on getId(), which must be non-null. An
		// id matching none of the cases sets no image, so a recycled row keeps the icon of the
		// record it showed before.
		if (apiInfo.getId().equals("notice")) {// 判断图标
			holder.ivIcon.setImageResource(R.drawable.tongzhi);

		} else if (apiInfo.getId().equals("oa_sign")) {
			holder.ivIcon.setImageResource(R.drawable.ic_bangong_qiandao);

		} else if (apiInfo.getId().equals("oa_attendance")) {
			holder.ivIcon.setImageResource(R.drawable.ic_bangong_kaoqin);

		} else if (apiInfo.getId().equals("oa_diary")) {
			holder.ivIcon.setImageResource(R.drawable.ic_bangong_rizhi);

		} else if (apiInfo.getId().equals("oa_approval")) {
			holder.ivIcon.setImageResource(R.drawable.shenpi);

		} else if (apiInfo.getId().equals("oa_task")) {
			holder.ivIcon.setImageResource(R.drawable.ic_bangong_renwu);

		} else if (apiInfo.getId().equals("oa_sales_planning")) {
			holder.ivIcon.setImageResource(R.drawable.xiaoshouguanli);

		} else if (apiInfo.getId().equals("oa_customer")) {
			holder.ivIcon.setImageResource(R.drawable.ic_bangong_kehu);
		} else if (apiInfo.getId().equals("oa_diary_day")) {
			holder.ivIcon.setImageResource(R.drawable.ic_log_day);
		} else if (apiInfo.getId().equals("oa_diary_weekly")) {
			holder.ivIcon.setImageResource(R.drawable.ic_log_week);
		} else if (apiInfo.getId().equals("oa_plan")) {
			holder.ivIcon.setImageResource(R.drawable.ic_function_plan);
		} else if (apiInfo.getId().equals("oa_diary_monthly")) {
			holder.ivIcon.setImageResource(R.drawable.ic_log_month);
		} else if (apiInfo.getId().equals("oa_approval_general")) {
			holder.ivIcon.setImageResource(R.drawable.tongyongshenpi);
		} else if (apiInfo.getId().equals("oa_approval_leave")) {
			holder.ivIcon.setImageResource(R.drawable.qingjiashenpi);
		} else if (apiInfo.getId().equals("oa_approval_travel")) {
			holder.ivIcon.setImageResource(R.drawable.chuchaishenpi);
		} else if (apiInfo.getId().equals("oa_approval_overtime")) {
			holder.ivIcon.setImageResource(R.drawable.jiabanshenpi);
		} else if (apiInfo.getId().equals("oa_approval_expense")) {
			holder.ivIcon.setImageResource(R.drawable.baoxiaoshenpi);
		} else if (apiInfo.getId().equals("oa_approval_price")) {
			holder.ivIcon.setImageResource(R.drawable.jiageshenpi);
		} else if (apiInfo.getId().equals("oa_approval_card")) {
			holder.ivIcon.setImageResource(R.drawable.ic_shenpi_buka);
		} else if (apiInfo.getId().equals("oa_approval_off")) {
			holder.ivIcon.setImageResource(R.drawable.ic_shenpi_tiaoxiu);
		} else if (apiInfo.getId().equals("oa_task_ordinary")) {
			holder.ivIcon.setImageResource(R.drawable.ic_task_normal);
		} else if (apiInfo.getId().equals("oa_task_reward")) {
			holder.ivIcon.setImageResource(R.drawable.ic_task_xuanshang);
		} else if (apiInfo.getId().equals("oa_task_personal")) {
			holder.ivIcon.setImageResource(R.drawable.ic_task_personal);
		} else if (apiInfo.getId().equals("oa_plan_personal")) {
			holder.ivIcon.setImageResource(R.drawable.ic_private_plan);
		} else if (apiInfo.getId().equals("oa_plan_normal")) {
			holder.ivIcon.setImageResource(R.drawable.ic_common_plan);
		}
		// getIs_common() must be non-null. Only the exact string "1" shows ic_red_selected. Every
		// other value clears the image, so a recycled row does not keep an earlier record's check.
		if (apiInfo.getIs_common().equals("1")) {
			holder.ivCheck.setImageResource(R.drawable.ic_red_selected);
		}else{
			holder.ivCheck.setImageDrawable(null);
		}

		holder.tvApprove.setText(apiInfo.getName());

		return convertView;
	}

	public boolean isShowSelectIndicator() {
		return showSelectIndicator;
	}

	public void setShowSelectIndicator(boolean showSelectIndicator) {
		if (showSelectIndicator) {
			this.showSelectIndicator = false;
		} else {
			this.showSelectIndicator = true;
		}

		notifyDataSetChanged();
	}

	static class ViewHolder {
		@InjectView(R.id.iv_icon)
		ImageView ivIcon;
		@InjectView(R.id.iv_check)
		ImageView ivCheck;
		@InjectView(R.id.tv_approve)
		TextView tvApprove;
		@InjectView(R.id.lv_all)
		LinearLayout lvAll;
		@InjectView(R.id.tv_center_line)
		TextView tvCenterLine;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}
}
