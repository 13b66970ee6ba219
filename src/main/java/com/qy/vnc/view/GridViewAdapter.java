/*
 * Supplies grid cells for a list of LogMenusInfo menu entries, picking each cell's icon and
 * unread-count badge from the entry's id. It also holds the reordering state that DragGridView
 * drives. hideView and showHideView set hidePosition and redraw. swapView moves an entry within
 * dataList, and when the target is not the last index it calls commitInfo. commitInfo saves the
 * new order locally and posts the id list to the server. Each swapView call then moves the "more"
 * entry to the end. The network callbacks this class implements have empty bodies, so the post's
 * outcome is not acted on.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.bean.UnReadMessageCount;
import com.qy.vnc.callback.LogAdapterListener;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.SharedPreferenceUtils;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridViewAdapter extends BaseAdapter  implements NewWebCallback {	
	private Context context;	
	/**
	 * Holds the caller's list reference; swapView and removeView reorder and shrink that same list
	 * in place.
	 */
	List<LogMenusInfo> dataList;
	/**
	 * Unread counts for the badges; when null, badge visibility is left unchanged for the counting
	 * ids.
	 */
	UnReadMessageCount infos;
	LogAdapterListener  callback;
	
	public GridViewAdapter(Context context, 
			List<LogMenusInfo> dataList,UnReadMessageCount  info, LogAdapterListener  listener) {
		this.context = context;		
		this.dataList = dataList;
		this.infos = info;
		this.callback = listener;
	}

	public int getCount() {
		return dataList.size();
	}

	public LogMenusInfo getItem(int position) {
		return dataList.get(position);
	}

	/**
	 * The id is the position, so ids follow the current order and change after each swap.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Kept in each cell's tag so recycled cells skip the findViewById lookups.
	 */
	private class GvHolder {
		ImageView img1;
		TextView tv_tech;
		TextView tv_badge_sp;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GvHolder gvHolder;
		if (convertView==null){
		    	gvHolder = new GvHolder();		    	
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_res_grid, null);
				gvHolder.img1 = (ImageView) convertView.findViewById(R.id.iv_icon);
				gvHolder.tv_tech = (TextView) convertView.findViewById(R.id.tv_approve);
				gvHolder.tv_badge_sp = (TextView)convertView.findViewById(R.id.tv_badge_sp);
				convertView.setTag(gvHolder);
			} else {
				gvHolder = (GvHolder)convertView.getTag();
			}
			LogMenusInfo info = (LogMenusInfo)dataList.get(position);
			gvHolder.tv_tech.setText(info.getName());
			// getId() must be non-null here. An id matching no branch leaves the icon and badge as
			// they were the last time the recycled view was bound.
			if(info.getId().equals("more")){
				gvHolder.img1.setImageResource(R.drawable.ic_more);
			}else if(info.getId().equals("notice")){
				if(infos!=null){
					// Shows the badge only for a positive count: getNotice() of 3 shows "3", and 0
					// hides it.
					if(infos.getNotice()>0){
						gvHolder.tv_badge_sp.setText(""+infos.getNotice());
						gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
						gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
					}else{
						gvHolder.tv_badge_sp.setVisibility(View.GONE);
					}
				}
				gvHolder.img1.setImageResource(R.drawable.tongzhi);
			}else if(info.getId().equals("oa_sign")){
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.ic_bangong_qiandao);
			}else if(info.getId().equals("oa_attendance")){
				gvHolder.img1.setImageResource(R.drawable.ic_bangong_kaoqin);
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
			}else if(info.getId().equals("oa_diary")){
				if(infos!=null){
					if(infos.getOa_diary()>0){
						gvHolder.tv_badge_sp.setText(""+infos.getOa_diary());
						gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
						gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
					}else{
						gvHolder.tv_badge_sp.setVisibility(View.GONE);
					}
				}
				gvHolder.img1.setImageResource(R.drawable.ic_bangong_rizhi);
			}else if(info.getId().equals("oa_approval")){
				if(infos!=null){
					if(infos.getOa_approval()>0){
						gvHolder.tv_badge_sp.setText(""+infos.getOa_approval());
						gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
						gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
					}else{
						gvHolder.tv_badge_sp.setVisibility(View.GONE);
					}
				}
				gvHolder.img1.setImageResource(R.drawable.shenpi);
			}else if(info.getId().equals("oa_task")){
				if(infos!=null){
					if(infos.getOa_task()>0){
						gvHolder.tv_badge_sp.setText(""+infos.getOa_task());
						gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
						gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
					}else{
						gvHolder.tv_badge_sp.setVisibility(View.GONE);
					}
				}
				gvHolder.img1.setImageResource(R.drawable.ic_bangong_renwu);
			}else if(info.getId().equals("oa_sales_planning")){
				
				if(infos!=null){
					if(infos.getOa_sales_planning()>0){
						gvHolder.tv_badge_sp.setText(""+infos.getOa_sales_planning());
						gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
						gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
					}else{
						gvHolder.tv_badge_sp.setVisibility(View.GONE);
					}
				}
				gvHolder.img1.setImageResource(R.drawable.xiaoshouguanli);
			}else if(info.getId().equals("oa_plan")){
				
				if(infos!=null){
					if(infos.getOa_plan()>0){
						gvHolder.tv_badge_sp.setText(""+infos.getOa_plan());
						gvHolder.tv_badge_sp.setVisibility(View.VISIBLE);
						gvHolder.tv_badge_sp.setBackgroundResource(R.drawable.textview_circularl);
					}else{
						gvHolder.tv_badge_sp.setVisibility(View.GONE);
					}
				}
				gvHolder.img1.setImageResource(R.drawable.ic_function_plan);
			} else if(info.getId().equals("oa_customer")){
				gvHolder.img1.setImageResource(R.drawable.ic_bangong_kehu);
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
			} else if(info.getId().equals("oa_diary_day")){
				gvHolder.img1.setImageResource(R.drawable.ic_log_day);
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
			} else if(info.getId().equals("oa_diary_weekly")){
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.ic_log_week);
			} else if(info.getId().equals("oa_diary_monthly")){	
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.ic_log_month);
			} else if(info.getId().equals("oa_approval_general")){
				gvHolder.img1.setImageResource(R.drawable.tongyongshenpi);
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
			} else if(info.getId().equals("oa_approval_leave")){
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.qingjiashenpi);
			} else if(info.getId().equals("oa_approval_travel")){
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.chuchaishenpi);
			} else if(info.getId().equals("oa_approval_overtime")){	
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.jiabanshenpi);
			} else if(info.getId().equals("oa_approval_expense")){	
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.baoxiaoshenpi);
			} else if(info.getId().equals("oa_approval_price")){
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.jiageshenpi);
			} else if(info.getId().equals("oa_approval_card")){	
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.ic_shenpi_buka);
			} else if(info.getId().equals("oa_approval_off")){	
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.ic_shenpi_tiaoxiu);
			} else if (info.getId().equals("oa_task_ordinary")) {
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.ic_task_normal);
			} else if (info.getId().equals("oa_task_reward")) {
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.ic_task_xuanshang);
			} else if (info.getId().equals("oa_task_personal")) {
				gvHolder.tv_badge_sp.setVisibility(View.GONE);
				gvHolder.img1.setImageResource(R.drawable.ic_task_personal);
			} else if (info.getId().equals("oa_plan_personal")) {
				// Picasso loads the drawable into the ImageView asynchronously.
				Picasso.with(context).load(R.drawable.ic_private_plan).into(gvHolder.img1);
			} else if (info.getId().equals("oa_plan_normal")) {
				Picasso.with(context).load(R.drawable.ic_common_plan).into(gvHolder.img1);
			}
			// Gives each cell its current index as its view id.
			convertView.setId(position);
		    return convertView;
	}
	
	// -------设置可拖动item的相关操作-------//
	private int hidePosition = -1;

	/**
	 * Called by DragGridView when a drag starts; the redraw rebinds every visible cell.
	 */
	public void hideView(int pos) {
		hidePosition = pos;
		notifyDataSetChanged();
	}

	/**
	 * -1 means no cell is hidden; called on drop.
	 */
	public void showHideView() {
		hidePosition = -1;
		notifyDataSetChanged();
	}

	/**
	 * Later entries shift down one index.
	 */
	public void removeView(int pos) {
		dataList.remove(pos);
		notifyDataSetChanged();
	}

	/**
	 * 响应drag事件，调整item view顺序
	 * 
	 * @param draggedPos
	 *            被拖动的item view原来的position
	 * @param destPos
	 *            被拖动的item view给覆盖了的item view
	 */
	public void swapView(int draggedPos, int destPos) {

		// 从前向后拖动，其他item view序号前移
		if (destPos != dataList.size() - 1) {
			// Forward drag, [A,B,C,D,more] from 0 to 2: adding A at index 3 gives
			// [A,B,C,A,D,more], then removing index 0 gives [B,C,A,D,more], with A now at 2.
			if (draggedPos < destPos) {
				dataList.add(destPos + 1, getItem(draggedPos));
				dataList.remove(draggedPos);
			}
			// 从后向前拖动，其他item view序号后移
			else if (draggedPos > destPos) {
				// Backward drag, [A,B,C,D,more] from 3 to 1: adding D at index 1 gives
				// [A,D,B,C,D,more], then removing index 4 gives [A,D,B,C,more].
				dataList.add(destPos, getItem(draggedPos));
				dataList.remove(draggedPos + 1);
			}
			// The hidden index follows the dragged item to its new place.
			hidePosition = destPos;
			// Reached only when destPos is not the last index, and it runs before "more" is moved.
			commitInfo();
		}
		//把more移到最后面
		LogMenusInfo info = new LogMenusInfo();
		for(int i=0;i<dataList.size();i++){
			if(dataList.get(i).getId().equals("more")){
				info = dataList.get(i);
				dataList.remove(i);
				break;
			}
		}
		// Runs on every swapView call, so "more" always ends up last.
		dataList.add(info);
		notifyDataSetChanged();
	}  	
	
	// 重新调整后提交到后台
    private final String  WEB_COMMIT_INFO = "WEB_COMMIT_INFO";
    private void commitInfo(){
    	// Entries with a null id are left out of both the local copy and the JSON id array.
    	List<LogMenusInfo> newdata = new ArrayList<LogMenusInfo>();
    	JsonArray ja = new JsonArray();
    	for(int i = 0;i<dataList.size();i++){
    		if(dataList.get(i).getId()!=null){
	    		newdata.add(dataList.get(i));	    		
	    		ja.add(dataList.get(i).getId());
    		}
    	}
    	System.out.println("调整后的数据："+ja.toString());     	
		// 记录本地
		SharedPreferenceUtils.getInstance().setValueByKey(context, "FILE_USER", "LOCAL_MENU_COMMON", GsonUtils.listToJsonArray(newdata));
		
    	// After the list is saved under LOCAL_MENU_COMMON, the request carries the ids as JSON
    	// array text under "modules" with module_id "oa".
    	HashMap<String,String> map = new HashMap<String, String>();
    	map.put("modules", ja.toString());
    	map.put("module_id","oa");
		// WEB_COMMIT_INFO is passed as the method name, and this adapter receives the responses.
		SaitianWebUtils.getInstance().setCommonMenus(WEB_COMMIT_INFO, "oa", map, this);		
    }
    
	/**
	 * Success, request errors and network errors are all ignored, so the local order stays as
	 * saved even if the server rejects it.
	 */
	@Override
	public void onSuccess(String methodName, String result_code,
			String message, String response) {
		
	}

	@Override
	public void onRequestError(String methodName, String errorMsg) {
		
	}

	@Override
	public void onNetError(String methodName) {
		
	}

	@Override
	public void RegetData(String methodName) {
		
	}
	
}
