package com.qy.vnc.approval.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.approval.TreeListActivity;
import com.qy.vnc.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 部门树: shows the departments currently opened out (topNodes, changed by TreeItemClickListener)
 * out of all departments (allNodes), indented by depth. Each row's "n人" opens that
 * department's person list through TreeListActivity.myHandler (INTENT_PERSON); a person picked
 * there comes back to TreeListActivity as INTENT_CHOOSEPERSON. TreeListActivity passes
 * INTENT_CHOOSEPERSON as intentType, and choosing is the only thing the person list does, so
 * the tree itself needs nothing more from it.
 */
public class TreeAdapter extends BaseAdapter {

    private Context context;
    /**
     * topNodes is the live list of shown rows. TreeItemClickListener edits it in place through
     * getTopNodes, so replacing the list here would cut that link.
     */
    private ArrayList<TreeNode> topNodes;
    private ArrayList<TreeNode> allNodes;
    private LayoutInflater inflater;

    public TreeAdapter(Context context, ArrayList<TreeNode> topNodes, ArrayList<TreeNode> allNodes, LayoutInflater inflater, int intentType) {
        this.context = context;
        this.topNodes = topNodes;
        this.allNodes = allNodes;
        this.inflater = inflater;
    }

    public ArrayList<TreeNode> getTopNodes() {
        return topNodes;
    }

    public ArrayList<TreeNode> getAllNodes() {
        return allNodes;
    }

    /** 打开部门人员列表 */
    public void showPersons(TreeNode node) {
        // An empty department gets a toast instead of an empty person screen.
        if (node.getItems().size() == 0) {
            ToastUtils.showToast("该部门暂无人员");
            return;
        }
        // The tree never starts the person list itself; TreeListActivity's handler does, on
        // INTENT_PERSON.
        TreeListActivity.myHandler.obtainMessage(TreeListActivity.INTENT_PERSON, node).sendToTarget();
    }

    @Override
    public int getCount() {
        return topNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return topNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_tree, null);
            holder.tv_arrow = (TextView) convertView.findViewById(R.id.tv_arrow);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_person = (TextView) convertView.findViewById(R.id.tv_person);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TreeNode node = topNodes.get(position);
        // 20dp per level in pixels. The step is truncated before multiplying, e.g. density 1.5
        // gives 30 px, and level 3 gives 90 px.
        int indent = (int) (20 * context.getResources().getDisplayMetrics().density) * node.getLevel();
        // Left padding is set on every bind because a reused row carries the previous row's
        // indent.
        convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
        // Leaf rows get "" so a reused row does not keep an arrow.
        holder.tv_arrow.setText(node.isHasChildren() ? (node.isExpanded() ? "▾" : "▸") : "");
        holder.tv_name.setText(node.getName());
        holder.tv_person.setText(node.getItems().size() + "人");
        // The listener is set on each bind so it holds this row's node, not the node the view was
        // first made for.
        holder.tv_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersons(node);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_arrow;
        TextView tv_name;
        TextView tv_person;
    }
}
