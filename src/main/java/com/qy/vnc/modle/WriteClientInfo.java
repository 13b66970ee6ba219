/*
 * Single-field edit screen: the starting Intent's extras supply the title, category tag, hint text
 * and a numeric-only flag. The input field gets focus, and a one-shot Timer shows the soft
 * keyboard 300 ms later. Confirming returns the typed text with code 201, while back just
 * finishes.
 */
package com.qy.vnc.modle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.base.MyBaseActivity;
import com.qy.vnc.utils.HttpUtils;
import com.qy.vnc.utils.TypeChange;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 编辑客户信息页面
 */
public class WriteClientInfo extends MyBaseActivity implements View.OnClickListener {
    /**
     * 页头
     */
    private View headView;
    /**
     * 回退
     */
    private ImageView img_back;
    /**
     * 确认
     */
    private ImageView img_ok;
    /**
     * 页头标题
     */
    private TextView tv_title;
    /**
     * 输入框
     */
    private EditText editText;

    /**
     * 输入框里的内容
     */
    private String edit;
    /**
     * 前一个页面传过来的类型
     */
    private String type;
    /**
     * 编辑信息的标题
     */
    private String title;
    /**
     * The caller compares against 201 when handling the returned result, so it must match there.
     */
    private final int ResultCode = 201;
    private HttpUtils httpUtils;
    private String NO = null;

    @Override
    public void initWidget() {
        setContentView(R.layout.writeclientinfo);

        context = this;
        typeChange = new TypeChange();
        httpUtils = new HttpUtils();
        // The starting Intent must carry extras; if getExtras() returns null, the next line throws
        // a NullPointerException.
        bundle = this.getIntent().getExtras();
        type = bundle.getString("tag"); // 判断编辑内容的类别
        NO = bundle.getString("tagNO");
        previous = bundle.getString("content"); // 之前页面的客户名称
        // getBoolean returns false when "shouldNUM" is absent, so the default is a normal text
        // keyboard.
        shouldNUM = bundle.getBoolean("shouldNUM");
        title = bundle.getString("title");

        // init() must run after setContentView and after title, previous and shouldNUM are read,
        // because it uses all of them.
        init();
    }

    private Bundle bundle;
    private Context context;
    private String previous = "";
    private boolean shouldNUM;

    /**
     * 初始化
     */
    private void init() {
        headView = findViewById(R.id.head);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        img_ok = (ImageView) headView.findViewById(R.id.img_ok);
        img_ok.setImageResource(R.drawable.ok);
        img_ok.setOnClickListener(this);
        img_ok.setVisibility(View.VISIBLE);
        img_back = (ImageView) headView.findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        img_back.setVisibility(View.VISIBLE);
        editText = (EditText) this.findViewById(R.id.et_info);
        if (previous != null) {
            // The previous content is shown only as a hint, so confirming without typing returns
            // "" rather than the old value.
            editText.setHint(previous);
        }
        if (shouldNUM)
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFocusable(true);                //设置输入框可聚集
        editText.setFocusableInTouchMode(true);     //设置触摸聚焦
        editText.requestFocus();                    //请求焦点
        // The timer task runs once, on the Timer's background thread, 300 ms after scheduling,
        // giving the field time to be shown before showSoftInput.
        Timer timer = new Timer();                  //设置定时器
        timer.schedule(new TimerTask() {            //弹出软键盘的定时器
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 300);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back:
                // No setResult here, so the caller receives RESULT_CANCELED with no data.
                finish();
                break;
            case R.id.img_ok:
                edit = editText.getText().toString();
                // "result" carries the raw text, possibly empty; "tag" echoes the received type so
                // the caller can tell which field was edited.
                intent.putExtra("result", edit);
                intent.putExtra("tag", type);
                this.setResult(ResultCode, intent);
                this.finish();
                break;
        }
    }
}
