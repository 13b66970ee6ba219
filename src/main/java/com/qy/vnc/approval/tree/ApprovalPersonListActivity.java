/*
 * Shows the people of one TreeNode, passed in the intent under PERSON_LIST, with the node's name
 * as the title. A tap sends the chosen person to TreeListActivity's static handler and closes this
 * screen, so the result travels as a message instead of through setResult.
 */
package com.qy.vnc.approval.tree;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qy.vnc.R;
import com.qy.vnc.activity.contacts.adapter.StaffAdapter;
import com.qy.vnc.approval.TreeListActivity;
import com.qy.vnc.base.NewBaseActivity;

/**
 * 部门人员: the people of the department (TreeNode) sent as PERSON_LIST. Tapping one hands the
 * person to TreeListActivity (INTENT_CHOOSEPERSON), which returns it to its caller.
 */
public class ApprovalPersonListActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_assist);
        final TreeNode node = getIntent().getParcelableExtra(TreeListActivity.PERSON_LIST);
        setTitleText(node.getName());
        ListView listView = (ListView) findViewById(R.id.list_assist);
        // The same node.getItems() list backs the adapter and the click lookup, so a clicked
        // position maps straight to the chosen person.
        listView.setAdapter(new StaffAdapter(this, node.getItems(), "1"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // myHandler is static in TreeListActivity. The message is queued before finish()
                // is called, so it still reaches the handler while this screen closes.
                TreeListActivity.myHandler.obtainMessage(TreeListActivity.INTENT_CHOOSEPERSON, node.getItems().get(position)).sendToTarget();
                finish();
            }
        });
    }
}
