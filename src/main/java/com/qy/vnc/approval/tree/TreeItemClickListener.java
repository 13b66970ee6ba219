package com.qy.vnc.approval.tree;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 部门树的点击: a department with sub-departments opens or closes (its direct sub-departments are
 * inserted under it closed, or all rows deeper than it are removed). A department without
 * sub-departments goes to leafListener when one is given, otherwise opens its person list.
 */
public class TreeItemClickListener implements AdapterView.OnItemClickListener {

    private TreeAdapter adapter;
    private AdapterView.OnItemClickListener leafListener;

    public TreeItemClickListener(TreeAdapter adapter, AdapterView.OnItemClickListener leafListener) {
        this.adapter = adapter;
        this.leafListener = leafListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem reads topNodes, so position is a shown row, not an index into allNodes.
        TreeNode node = (TreeNode) adapter.getItem(position);
        if (!node.isHasChildren()) {
            if (leafListener != null) {
                leafListener.onItemClick(parent, view, position, id);
            } else {
                adapter.showPersons(node);
            }
            return;
        }
        ArrayList<TreeNode> shown = adapter.getTopNodes();
        if (node.isExpanded()) {
            node.setExpanded(false);
            // A node's descendants sit right after it, so removal stops at the first row at the
            // same or a shallower level. This also drops grandchildren that were opened below.
            while (position + 1 < shown.size() && shown.get(position + 1).getLevel() > node.getLevel()) {
                shown.remove(position + 1);
            }
        } else {
            node.setExpanded(true);
            int at = position + 1;
            for (TreeNode child : adapter.getAllNodes()) {
                // Children go in right under the node in allNodes order. Each is reset to closed
                // because closing removed them without clearing their own flags, and an arrow
                // saying opened would have no rows under it.
                if (child.getParentId() == node.getId()) {
                    child.setExpanded(false);
                    shown.add(at++, child);
                }
            }
        }
        // The list was changed in place, so the adapter has to be told to redraw.
        adapter.notifyDataSetChanged();
    }
}
