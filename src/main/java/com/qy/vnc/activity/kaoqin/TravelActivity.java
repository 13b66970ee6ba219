package com.qy.vnc.activity.kaoqin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.qy.vnc.R;
import com.qy.vnc.activity.ChooseTaskActivity;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.activity.task.been.TaskInfo;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 出差: the tasks linked to a trip. ChooseTaskActivity (extra intent = "writeteavl") posts the
 * chosen tasks to myhandler; each row can be removed again.
 */
public class TravelActivity extends NewBaseActivity {
    /**
     * Static so the task picker can post back; each onCreate points it at the newest screen.
     */
    public static Handler myhandler;
    private ArrayList<PersonInfo> taskList = new ArrayList<PersonInfo>();
    private CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_travel);
        setTitleText("出差");
        adapter = new CommonAdapter(this, taskList, new TravelCallBack() {
            @Override
            public void deleteItem(int position) {
                // position is the row's index in taskList, handed over by CommonAdapter.
                taskList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        ((ListView) findViewById(R.id.lv_task)).setAdapter(adapter);
        findViewById(R.id.ll_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelActivity.this, ChooseTaskActivity.class);
                // "writeteavl" tells ChooseTaskActivity to post its result to myhandler.
                intent.putExtra("intent", "writeteavl");
                startActivity(intent);
            }
        });
        // Reassigned on every onCreate, so messages reach the list of the newest screen.
        myhandler = new Handler() {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                // 100: the chosen tasks replace the linked ones
                if (msg.what == 100) {
                    taskList.clear();
                    // msg.obj must be a List<TaskInfo>. Each task is stored as a PersonInfo of id
                    // and name so that CommonAdapter can show it.
                    for (TaskInfo task : (List<TaskInfo>) msg.obj) {
                        taskList.add(new PersonInfo(task.getId(), task.getName()));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }
}
