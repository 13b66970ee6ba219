/*
 * Shows a text field and, when the title bar's right-hand button is tapped, hands the typed text
 * back to the calling activity under the extra key "result" with RESULT_OK, then closes.
 */
package com.qy.vnc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;

public class SearchActivity extends NewBaseActivity{
    private EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    public void initWidget(){
        setContent(R.layout.search);
        initHeadView();
    }

    private void initHeadView() {
        setTitleText("搜索");
        getTvTitleRight().setText("确定");
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("result",typeChange.editable2String(et_content.getText()));
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        // The field is looked up only after the listener is attached, which works because a click
        // can only arrive once the screen is shown, by which time et_content is set.
        et_content= (EditText) findViewById(R.id.et_content);
    }
}
