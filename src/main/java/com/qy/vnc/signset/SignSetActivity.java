/*
 * Shows the sign-set screen; on creation the activity only inflates its layout resource and does
 * no further setup.
 */
package com.qy.vnc.signset;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.qy.vnc.R;

public class SignSetActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_set);
    }
}
