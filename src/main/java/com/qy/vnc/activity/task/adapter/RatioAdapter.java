/*
 * Lists the task's ratio_score entries as editable score rows, each with a name, the stored score
 * in an EditText and, on the first two rows, a heading. Each edit that leaves non-empty text is
 * reported to the ScoreCallBack with the row index and raw text, so the callback keeps the values.
 * getCount has no null check, so ratio_score must be set before the adapter is bound.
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

public class RatioAdapter extends BaseAdapter {
    Context context;
    TaskInfo info;
    ScoreCallBack listener;
    public RatioAdapter(Context context, TaskInfo info, ScoreCallBack listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }
    @Override
    public int getCount() {
        return info.getRatio_score().size();
    }

    @Override
    public Object getItem(int i) {
        return info.getRatio_score().get(i);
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
            // The watcher is attached before the score is set below, so setText at bind time fires
            // afterTextChanged and reports a non-empty stored score back through setScore.
            holder.et_num_response.addTextChangedListener(new ScoreTextWatcher(position,holder));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The row index is stored as the EditText's tag; ScoreTextWatcher reads it from there when
        // the text changes.
        holder.et_num_response.setTag(position);
        holder.tv_response.setText(info.getRatio_score().get(position).getName());
        System.out.println("----getUser_name"+info.getRatio_score().get(position).getName()+"---"+info.getRatio_score().get(position).getUser_id());
        holder.et_num_response.setText(info.getRatio_score().get(position).getScore());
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
            // Empty text is ignored, so clearing the field reports nothing; the tag index is
            // checked against the current list size before setScore, and the text is passed
            // unparsed.
            if (editable != null && !"".equals(editable.toString())) {
                    int position = (Integer) mHolder.et_num_response.getTag();
                    if(position<info.getRatio_score().size()){
                        listener.setScore(position, editable.toString());
                    }
            }
        }
    }
}
