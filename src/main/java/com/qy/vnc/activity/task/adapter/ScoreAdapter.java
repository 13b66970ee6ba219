/*
 * Lists the task's score_ratio entries as score-entry rows sharing the scroe_class layout, with
 * headings on the first two rows. Besides the name, a row may show a score already awarded, read
 * from score_list at the same index. Each non-empty edit of a row's EditText goes to the
 * ScoreCallBack with the row index and raw text.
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
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.activity.task.callBack.ScoreCallBack;

public class ScoreAdapter extends BaseAdapter {
    Context context;
    TaskInfo info;
    ScoreCallBack listener;
    public ScoreAdapter(Context context, TaskInfo info, ScoreCallBack listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }
    @Override
    public int getCount() {
        // score_ratio sets the row count and has no null check, so it must be present before
        // binding.
        return info.getScore_ratio().size();
    }

    @Override
    public Object getItem(int i) {
        return info.getScore_ratio().get(i) ;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows are always inflated anew rather than recycled
        if (true) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.scroe_class, null);
            holder.et_num_response = (EditText) view.findViewById(R.id.et_num_response);
            holder.tv_response = (TextView) view.findViewById(R.id.tv_response);
            holder.tv_score = (TextView) view.findViewById(R.id.tv_score);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            // The watcher keeps the holder so it can read the row index from the EditText's tag,
            // set just below, when text changes.
            holder.et_num_response.addTextChangedListener(new ScoreTextWatcher(position,holder));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.et_num_response.setTag(position);
        holder.tv_response.setText(info.getScore_ratio().get(position).getName());
        System.out.println("----getUser_name"+info.getScore_ratio().get(position).getName()+"---"+info.getScore_ratio().get(position).getUser_id());
        // score_list is used only when non-empty, and then by this row's position, so it needs an
        // entry for every score_ratio row. A null or empty score hides the line; a score of "8"
        // shows 已获得8分.
        if(info.getScore_list().size()>0){
            if (info.getScore_list().get(position).getScore() != null && !info.getScore_list().get(position).getScore().equals("")) {
                holder.tv_score.setVisibility(View.VISIBLE);
                holder.tv_score.setText("已获得" + info.getScore_list().get(position).getScore() + "分");
            } else {
                holder.tv_score.setVisibility(View.GONE);
            }
        }else{
            holder.tv_score.setVisibility(View.GONE);
        }

        // Row 0 is headed 负责人, row 1 协助人, and every later row hides the heading.
        if (position == 0) {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText("负责人");
        } else if (position == 1) {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText("协助人");
        } else {
            holder.tv_title.setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder {
        TextView tv_response;
        TextView tv_score;
        EditText et_num_response;
        TextView tv_title;
    }

    class ScoreTextWatcher implements TextWatcher {
        int position=0;
        public ScoreTextWatcher(int position, ViewHolder mHolder) {
            this.position = position;
            this.mHolder = mHolder;
        }

        private ViewHolder mHolder;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only non-empty text is reported; the tag index must be below the size of
            // score_ratio, and the text goes to setScore without parsing.
            if (editable != null && !"".equals(editable.toString())) {
                int position = (Integer) mHolder.et_num_response.getTag();
                if(position<info.getScore_ratio().size()){
                    listener.setScore(position, editable.toString());
                }
            }
        }
    }
}
