/*
 * Shows the activity_buka_history layout inside the NewBaseActivity frame, with no other logic.
 */
package com.qy.vnc.approval;

import android.os.Bundle;

import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;

public class BukaHistoryActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_buka_history);
    }


}
