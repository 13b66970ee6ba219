/*
 * Stand-in for the androidVNC viewer (androidVNC.VncActivity), which no registry serves. The app only
 * starts it with the extras "name", "number" (serial number), "user_name" and "permissions" (one of
 * remoteControl / remoteView). There is no VNC connection here: the screen shows which server it was
 * asked to open and how. Its 结束会话 button ends the session as the viewer does: it hands on to the
 * app's remote log (WriteLogActivity, type "vnc", the same "number") and closes.
 */
package androidVNC;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VncActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = getIntent().getStringExtra("permissions");
        setTitle(getIntent().getStringExtra("name"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        line(root, "服务器：" + getIntent().getStringExtra("name"));
        line(root, "编号：" + getIntent().getStringExtra("number"));
        line(root, "用户：" + getIntent().getStringExtra("user_name"));
        line(root, "方式：" + ("remoteControl".equals(permission) ? "操作远程服务器"
                : "remoteView".equals(permission) ? "查看远程服务器" : permission));
        Button end = new Button(this);
        end.setText("结束会话");
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClassName(VncActivity.this, "com.qy.vnc.activity.log.WriteLogActivity")
                        .putExtra("type", "vnc").putExtra("number", getIntent().getStringExtra("number")));
                finish();
            }
        });
        root.addView(end);
        setContentView(root);
    }

    private void line(LinearLayout root, String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding(0, 8, 0, 8);
        root.addView(tv);
    }
}
