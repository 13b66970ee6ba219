/*
 * Fills one list row for each scheduling entry of a day with a shift icon, background colours, the
 * start and end times, attendance markers and two punch buttons. getView inflates a row once and
 * keeps its widgets in a ViewHolder stored as the view's tag. On every call it rewrites those
 * widgets from the entry at that position. Each entry's getSchedulings() is read as two slots:
 * index 0 fills the start half of the row and index 1 fills the end half. Both buttons only post
 * the same empty message to the static handler in MainActivity, so the click handling lives there.
 */
package com.qy.vnc.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.MainActivity;
import com.qy.vnc.R;
import com.qy.vnc.activity.workstation.bean.WorkstationDakaInfo;

import java.util.List;

/**
 * The adapter reads the list passed to the constructor directly and does not copy it, so later
 * changes to that list appear after notifyDataSetChanged.
 */
public class WorkStationTodayDakaAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount calls size() on it without a check.
     */
    private List<WorkstationDakaInfo.SchedulingsBeanX> list;

    public WorkStationTodayDakaAdapter(Context context,List<WorkstationDakaInfo.SchedulingsBeanX> list) {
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
        // The id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // A null convertView means the list has no recycled row to reuse, so a new row is inflated
        // and bound. Otherwise the holder saved in the tag is reused, and every widget below must
        // be rewritten because it still shows the previous entry.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_workstation_dakastate,null);
            ButterKnife.inject(convertView);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Every getter below is compared with equals on the returned string, so a null work_type,
        // status or slot field throws NullPointerException.
        WorkstationDakaInfo.SchedulingsBeanX schedulingsBeanX = list.get(position);

        // The row icon is chosen first by work type, then by status. For type 1, status 1 gives
        // ic_blue_ban, status 2 gives ic_bluecircle_ban and status 3 gives ic_grey_ban. Types 2
        // and 7 follow the same pattern with the zhi and jia drawables. Any other type or status
        // leaves the icon unchanged.
        if(schedulingsBeanX.getWork_type().equals("1")){
            if(schedulingsBeanX.getStatus().equals("1")){
                viewHolder.ivState.setImageResource(R.drawable.ic_blue_ban);
            }else  if(schedulingsBeanX.getStatus().equals("2")){
                viewHolder.ivState.setImageResource(R.drawable.ic_bluecircle_ban);
            }else  if(schedulingsBeanX.getStatus().equals("3")){
                viewHolder.ivState.setImageResource(R.drawable.ic_grey_ban);
            }
        }else  if(schedulingsBeanX.getWork_type().equals("2")){
            if(schedulingsBeanX.getStatus().equals("1")){
                viewHolder.ivState.setImageResource(R.drawable.ic_blue_zhi);
            }else  if(schedulingsBeanX.getStatus().equals("2")){
                viewHolder.ivState.setImageResource(R.drawable.ic_bluecircle_zhi);
            }else  if(schedulingsBeanX.getStatus().equals("3")){
                viewHolder.ivState.setImageResource(R.drawable.ic_grey_zhi);
            }
        }else if(schedulingsBeanX.getWork_type().equals("7")){
            if(schedulingsBeanX.getStatus().equals("1")){
                viewHolder.ivState.setImageResource(R.drawable.ic_blue_jia);
            }else  if(schedulingsBeanX.getStatus().equals("2")){
                viewHolder.ivState.setImageResource(R.drawable.ic_bluecircle_jia);
            }else  if(schedulingsBeanX.getStatus().equals("3")){
                viewHolder.ivState.setImageResource(R.drawable.ic_grey_jia);
            }
        }
        // Status also sets the colours of the views above and below the icon and of the content
        // area. Status 1 gives blue, blue and white. Status 2 gives blue, grey and the
        // ic_bg_workdaka drawable. Status 3 gives grey, grey and white. Any other status leaves
        // the previous colours in place.
        if(schedulingsBeanX.getStatus().equals("1")){
            viewHolder.viewUp.setBackgroundColor(context.getResources().getColor(R.color.blue));
            viewHolder.viewDown.setBackgroundColor(context.getResources().getColor(R.color.blue));
            viewHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else if(schedulingsBeanX.getStatus().equals("2")){
            viewHolder.viewUp.setBackgroundColor(context.getResources().getColor(R.color.blue));
            viewHolder.viewDown.setBackgroundColor(context.getResources().getColor(R.color.grey));
            viewHolder.llContent.setBackgroundResource(R.drawable.ic_bg_workdaka);
        }else if(schedulingsBeanX.getStatus().equals("3")){
            viewHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.viewUp.setBackgroundColor(context.getResources().getColor(R.color.grey));
            viewHolder.viewDown.setBackgroundColor(context.getResources().getColor(R.color.grey));
        }


        // Slot 0 is the start of the shift. getSchedulings() must hold at least two entries, or
        // the get(1) calls further down throw IndexOutOfBoundsException.
        viewHolder.tvStarttime.setText(schedulingsBeanX.getSchedulings().get(0).getShift_time_text());
        // The start punch button depends only on is_attendance and ignores the fill-card flag,
        // unlike the end button below.
        if(schedulingsBeanX.getSchedulings().get(0).getIs_attendance().equals("1")){
            viewHolder.btnDaka1.setVisibility(View.VISIBLE);
        }else {
            viewHolder.btnDaka1.setVisibility(View.GONE);
        }
        // Both start markers are hidden first, because a recycled row may still show markers from
        // another entry. Each branch below then turns on only the markers it needs.
        viewHolder.ivStartstate1.setVisibility(View.GONE);
        viewHolder.ivStartstate2.setVisibility(View.GONE);
        // The branches are checked in order and only the first match applies: fill card, then
        // status 1 with type 1, then type 0, then any other type.
        if(schedulingsBeanX.getSchedulings().get(0).getIs_fill_card().equals("1")){
            viewHolder.ivStartstate1.setVisibility(View.VISIBLE);
            viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstatiqueka);
        }else if(schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("1") && schedulingsBeanX.getSchedulings().get(0).getAttendance_type().equals("1")) {
            viewHolder.ivStartstate2.setVisibility(View.GONE);
            viewHolder.ivStartstate1.setVisibility(View.VISIBLE);
            viewHolder.ivStartstate1.setImageResource(R.drawable.ic_blue_check);
        }else if(schedulingsBeanX.getSchedulings().get(0).getAttendance_type().equals("0")){
            if(!schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("0")){
            viewHolder.ivStartstate1.setVisibility(View.VISIBLE);
                if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("1")) { //正常
                viewHolder.ivStartstate1.setVisibility(View.GONE);
                } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("2")) { //晚到
                    viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_late);
                } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("3")) {//早退
                    viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_tui);
                } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("4")) {//严重晚到
                    viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_lateserious);
                } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("5")) { //旷工
                    viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_late_kuang);
                }
            }
        }else {
            // Any other type first puts a type icon in the first marker: type 2 gives
            // ic_workstation_waiqin, 3 gives ic_workstation_chuchai and 4 gives
            // ic_workstation_qingjia, while type 1 hides the marker.
            viewHolder.ivStartstate1.setVisibility(View.VISIBLE);
            if (schedulingsBeanX.getSchedulings().get(0).getAttendance_type().equals("1")) {
                viewHolder.ivStartstate1.setVisibility(View.GONE);
            } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_type().equals("2")) {
                viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_waiqin);
            } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_type().equals("3")) {
                viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_chuchai);
            }else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_type().equals("4")) {
                    viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_qingjia);
            }
            // A status other than 0 then adds a status icon. For type 1 it goes into the first
            // marker, which was hidden just above. For other types it goes into the second marker,
            // and the first keeps its type icon. For example, type 2 with status 2 shows the
            // waiqin icon and the late icon, while type 1 with status 4 shows only the lateserious
            // icon in the first marker.
            if(!schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("0")){
                if(schedulingsBeanX.getSchedulings().get(0).getAttendance_type().equals("1")){
                    viewHolder.ivStartstate1.setVisibility(View.VISIBLE);
                    if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("1")) {
                        viewHolder.ivStartstate1.setVisibility(View.GONE);
                    } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("2")) {
                        viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_late);
                    } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("3")) {
                        viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_tui);
                    } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("4")) {
                        viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_lateserious);
                    } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("5")) {
                        viewHolder.ivStartstate1.setImageResource(R.drawable.ic_workstation_late_kuang);
                    }
                }else {
                    viewHolder.ivStartstate2.setVisibility(View.VISIBLE);
                    if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("1")) {
                        viewHolder.ivStartstate2.setVisibility(View.GONE);
                    } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("2")) {
                        viewHolder.ivStartstate2.setImageResource(R.drawable.ic_workstation_late);
                    } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("3")) {
                        viewHolder.ivStartstate2.setImageResource(R.drawable.ic_workstation_tui);
                    } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("4")) {
                        viewHolder.ivStartstate2.setImageResource(R.drawable.ic_workstation_lateserious);
                    } else if (schedulingsBeanX.getSchedulings().get(0).getAttendance_status().equals("5")) {
                        viewHolder.ivStartstate2.setImageResource(R.drawable.ic_workstation_late_kuang);
                    }
                }
            }
        }

        // Slot 1 is the end of the shift and is handled like slot 0, except for the differences
        // noted below.
        viewHolder.tvEndtime.setText(schedulingsBeanX.getSchedulings().get(1).getShift_time_text());
        // Both end markers are reset for the same recycling reason as the start markers.
        viewHolder.ivEndstate1.setVisibility(View.GONE);
        viewHolder.ivEndstate2.setVisibility(View.GONE);
        // A fill card here also hides the end punch button, whatever is_attendance says. Otherwise
        // is_attendance 1 shows the button.
        if(schedulingsBeanX.getSchedulings().get(1).getIs_fill_card().equals("1")){
            viewHolder.ivEndstate1.setVisibility(View.VISIBLE);
            viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstatiqueka);
            viewHolder.btnDaka2.setVisibility(View.GONE);
        }else {
            if(schedulingsBeanX.getSchedulings().get(1).getIs_attendance().equals("1")){
                viewHolder.btnDaka2.setVisibility(View.VISIBLE);
            }else {
                viewHolder.btnDaka2.setVisibility(View.GONE);
            }
        }
        // This chain runs even after the fill-card branch, so a later match replaces the fill-card
        // icon. For instance, fill card 1 with status 1 and type 1 ends with the blue check in the
        // first end marker.
        if(schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("1") && schedulingsBeanX.getSchedulings().get(1).getAttendance_type().equals("1")) {
            viewHolder.ivEndstate2.setVisibility(View.GONE);
            viewHolder.ivEndstate1.setVisibility(View.VISIBLE);
            viewHolder.ivEndstate1.setImageResource(R.drawable.ic_blue_check);
        }else if(schedulingsBeanX.getSchedulings().get(1).getAttendance_type().equals("0")){
            if(!schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("0")){
                viewHolder.ivEndstate1.setVisibility(View.VISIBLE);
                if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("1")) { //正常
                    viewHolder.ivEndstate1.setImageResource(R.drawable.ic_blue_check);
                } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("2")) { //晚到
                    viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_late);
                } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("3")) {//早退
                    viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_tui);
                } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("4")) {//严重晚到
                    viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_lateserious);
                } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("5")) { //旷工
                    viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_late_kuang);
                }
            }
        }else {
            // The end slot uses the same two layers as the start slot. The type icon goes into the
            // first end marker. A status other than 0 then either replaces that icon for type 1 or
            // goes into the second end marker.
            viewHolder.ivEndstate1.setVisibility(View.VISIBLE);
                if (schedulingsBeanX.getSchedulings().get(1).getAttendance_type().equals("1")) {
                    viewHolder.ivEndstate1.setVisibility(View.GONE);
                } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_type().equals("2")) {
                    viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_waiqin);
                } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_type().equals("3")) {
                    viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_chuchai);
                }else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_type().equals("4")) {
                    viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_qingjia);
                }

            if(!schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("0")){
                if(schedulingsBeanX.getSchedulings().get(1).getAttendance_type().equals("1")){
                    viewHolder.ivEndstate1.setVisibility(View.VISIBLE);
                    if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("1")) {
                        viewHolder.ivEndstate1.setVisibility(View.GONE);
                    } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("2")) {
                        viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_late);
                    } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("3")) {
                        viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_tui);
                    } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("4")) {
                        viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_lateserious);
                    } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("5")) {
                        viewHolder.ivEndstate1.setImageResource(R.drawable.ic_workstation_late_kuang);
                    }
                }else {
                    viewHolder.ivEndstate2.setVisibility(View.VISIBLE);
                    if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("1")) {
                        viewHolder.ivEndstate2.setVisibility(View.GONE);
                    } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("2")) {
                        viewHolder.ivEndstate2.setImageResource(R.drawable.ic_workstation_late);
                    } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("3")) {
                        viewHolder.ivEndstate2.setImageResource(R.drawable.ic_workstation_tui);
                    } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("4")) {
                        viewHolder.ivEndstate2.setImageResource(R.drawable.ic_workstation_lateserious);
                    } else if (schedulingsBeanX.getSchedulings().get(1).getAttendance_status().equals("5")) {
                        viewHolder.ivEndstate2.setImageResource(R.drawable.ic_workstation_late_kuang);
                    }
                }
        }
        }
        // A new listener is set on every call and replaces the one a recycled button carried. The
        // message carries only its what code, not the row or the slot that was tapped.
        viewHolder.btnDaka1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myHandler is a static field read at click time, so it must be set before any
                // button is tapped.
                MainActivity.myHandler.sendEmptyMessage(4101);
            }
        });

        // The end button sends the same message as the start button, so both lead to identical
        // handling.
        viewHolder.btnDaka2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.myHandler.sendEmptyMessage(4101);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's widgets so that recycled rows skip repeated id lookups. The fields are
     * package-visible because the injector class assigns them directly; making them private would
     * stop it compiling.
     */
    static class ViewHolder{
        @InjectView(R.id.view_up)
        View viewUp;
        @InjectView(R.id.view_down)
        View viewDown;
        @InjectView(R.id.iv_state)
        ImageView ivState;
        @InjectView(R.id.tv_starttime)
        TextView tvStarttime;
        @InjectView(R.id.iv_startstate1)
        ImageView ivStartstate1;
        @InjectView(R.id.iv_startstate2)
        ImageView ivStartstate2;
        @InjectView(R.id.btn_daka1)
        Button btnDaka1;
        @InjectView(R.id.tv_endtime)
        TextView tvEndtime;
        @InjectView(R.id.iv_endstate1)
        ImageView ivEndstate1;
        @InjectView(R.id.iv_endstate2)
        ImageView ivEndstate2;
        @InjectView(R.id.btn_daka2)
        Button btnDaka2;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;

        /**
         * The view must be an inflated item_workstation_dakastate row so that all twelve ids
         * resolve during binding.
         */
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
