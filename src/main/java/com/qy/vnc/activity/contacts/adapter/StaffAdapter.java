/*
 * Supplies person rows to a list widget. It shows the avatar, name and job title, plus a check
 * mark when the type is "3". getView reuses rows through a tagged ViewHolder and loads the avatar
 * through ImageLoaderUtils. It marks a row checked only when that person's id is in the selected
 * people held in MyApplication. Unlike the department list, rows here start no activity and set no
 * click listeners.
 */
package com.qy.vnc.activity.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.utils.ImageLoaderUtils;
import com.qy.vnc.view.RoundAngleImageView;

import java.util.List;

/**
 * 人员列表的适配器
 */
public class StaffAdapter extends BaseAdapter {
    Context context;
    List<PersonInfo> list;
    private String mType;

    /**
     * type must not be null, because getView calls equals on it for every row.
     */
    public StaffAdapter(Context context, List<PersonInfo> list, String type) {
        this.context = context;
        this.list = list;
        mType = type;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no row is being reused, so a new row is inflated and its holder is
        // kept as the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_sraff, null);
            ButterKnife.inject(view);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PersonInfo info = list.get(i);
        // Prints every bound person to standard output, once per getView call.
        System.out.println("个人信息：" + info.getRealname() + "---" + info.getAvatar() + "---" + info.getBg_color());
        holder.ivHead.setVisibility(View.VISIBLE);
        ImageLoaderUtils.getInstance().displayNetHeadImage(info.getAvatar(), holder.ivHead);
        holder.tvName.setText(info.getRealname());
        holder.tvCompany.setText(info.getJob_title());
        //mType=3 时需要显示勾选状态
        if(mType.equals("3")){
            holder.ivCheck.setVisibility(View.VISIBLE);
            // A null or empty selection leaves every row unchecked.
            if(MyApplication.getInstance().getList_person() ==null|| MyApplication.getInstance().getList_person().size()==0){
                holder.ivCheck.setImageResource(R.drawable.checkbox_unselected);
            }else{
                // Selected ids 3 and 30 give ",3,30,". Wrapping each id in commas keeps id 3 from
                // matching inside 30.
                String str = ",";
                for(int k = 0; k< MyApplication.getInstance().getList_person().size(); k++){
                    str +=  ((PersonInfo) MyApplication.getInstance().getList_person().get(k)).getId()+",";
                }
                if(str.contains(","+list.get(i).getId()+",")){
                    holder.ivCheck.setImageResource(R.drawable.ic_blue_check);
                }else{
                    holder.ivCheck.setImageResource(R.drawable.checkbox_unselected);
                }
            }
        }else{

            // For types other than "3", the check mark is hidden.
            holder.ivCheck.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Fields are bound by their annotated ids and cleared by the matching reset.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_check)
        ImageView ivCheck;
        @InjectView(R.id.iv_head)
        RoundAngleImageView ivHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_company)
        TextView tvCompany;
        @InjectView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @InjectView(R.id.rl_headView)
        RelativeLayout rlHeadView;

        /**
         * The inflated row must contain every annotated id.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
