/*
 * Screen for entering an approval comment of limited length and posting it. initWidget reads the
 * target URL and request fields from the intent, then init wires the views. A TextWatcher trims
 * input so its weighted length never exceeds MAX_COUNT. Tapping OK runs httpUpload on a background
 * thread. The result is passed to the UI-thread handler, which closes the screen on success or
 * shows the server message.
 */
package com.qy.vnc.approval;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.base.MyBaseActivity;
import com.qy.vnc.utils.HttpUtils;
import com.qy.vnc.utils.TypeChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("HandlerLeak")
public class WritetComments extends MyBaseActivity implements View.OnClickListener {
	private TextView tv_ok, tv_title;
	private Context context = this;
	/**
	 * Measured by calculateLength, where ASCII counts half, so roughly 200 Chinese characters or
	 * 400 ASCII characters.
	 */
	private final int MAX_COUNT = 200;
	private ImageView img_back;
	private EditText et_content;
	private String URL;
	private TextView tv_inputCount;
	/**
	 * Returned to the caller via setResult only when the server reports STATUS "1".
	 */
	private final int WritetCommentResultCode = 101;
	private HttpUtils httpUtils = new HttpUtils();
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	String approvalid;
	String title;
	private String tid;
	private TypeChange typeChange = new TypeChange();
	String status;
	String type;
    private String ptype;
	String content;
    private String AutoNo;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A null response still arrives as what 1 with no obj, so the OK button is re-enabled
			// even on network failure.
			if (msg.what == 1) {
				tv_ok.setClickable(true);
				HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
				if (map != null) {
					if (map.containsKey("STATUS")) {
						// STATUS "1" closes the screen. STATUS "0" shows MESSAGE and keeps the
						// text for another try.
						if (map.get("STATUS").equals("1")) {
							setResult(WritetCommentResultCode);
							finish();
						}
						if (map.get("STATUS").equals("0")) {
							Toast.makeText(context, map.get("MESSAGE").toString(), Toast.LENGTH_SHORT).show();
						}
					}

				}

			}
		}

	};

	public void initWidget() {
		// The layout must be set before init looks up its views.
		setContentView(R.layout.writecomment);
		mPreferences = MyApplication.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
		mEditor = mPreferences.edit();
		URL = getIntent().getStringExtra("url");
		approvalid = getIntent().getStringExtra("approvalid");
		title = getIntent().getStringExtra("title");
		status = getIntent().getStringExtra("status");
		type = getIntent().getStringExtra("type");
		content = getIntent().getStringExtra("content");
		tid = getIntent().getStringExtra("tid");
		System.out.println(approvalid+"---"+title+"---"+status+"---"+type+"---"+content);
		init();
	}

	private void init() {
		img_back = (ImageView) findViewById(R.id.img_back);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_ok.setVisibility(View.VISIBLE);
		img_back.setVisibility(View.VISIBLE);
		tv_title.setText(title);
		img_back.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		et_content = (EditText) findViewById(R.id.et_content);
		// The caller's content extra is shown as placeholder text, not as editable input.
		et_content.setHint(content);

		et_content.addTextChangedListener(mTextWatcher);
		et_content.setSelection(et_content.length());
	}

	private TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable s) {
			editStart = et_content.getSelectionStart();
			editEnd = et_content.getSelectionEnd();
			// 先去掉监听器，否则会出现栈溢出
			et_content.removeTextChangedListener(mTextWatcher);
			// Deletes the character before the cursor until the text fits. For example, typing
			// past the limit at the end removes the newly added character, and the cursor moves
			// back one each step.
			while (calculateLength(s.toString()) > MAX_COUNT) {
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}
			et_content.setSelection(editStart);
			// 恢复监听器
			et_content.addTextChangedListener(mTextWatcher);
		}
	};

	private void httpUpload() {
		// Without a url extra the OK tap does nothing. Otherwise the button stays unclickable
		// until the handler receives a reply.
		if (URL != null) {
			tv_ok.setClickable(false);
			new Thread(new Runnable() {

				@Override
				public void run() {

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("uid", mPreferences.getString("ID", "")));
					System.out.println("++++" + mPreferences.getString("ID", ""));
					// The titles "同意" and "拒绝" send status, the comment as cost_detail, tid and
					// approvalid. Any other title sends ptype C, the comment as value, and
					// approvalid in the tid field.
					if ("同意".equals(title) || "拒绝".equals(title)) {
						params.add(new BasicNameValuePair("status", status));
						params.add(new BasicNameValuePair("cost_detail", typeChange.editable2String(et_content.getText())));
						params.add(new BasicNameValuePair("tid",tid));
						params.add(new BasicNameValuePair("approvalid",approvalid));
					} else {
						params.add(new BasicNameValuePair("ptype", "C"));
						params.add(new BasicNameValuePair("value", typeChange.editable2String(et_content.getText())));
						params.add(new BasicNameValuePair("tid", approvalid));
					}
					params.add(new BasicNameValuePair("type", type));

					// The returned map, or its absence, is forwarded as message 1 so the UI thread
					// handles both outcomes.
					HashMap<String, Object> map = httpUtils.getMapResultByPost(URL, params);
					if (map != null) {
						Message message = Message.obtain();
						message.what = 1;
						message.obj = map;
						handler.sendMessage(message);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			}).start();
		}
	}

	/**
	 * 获取用户输入的分享内容字数
	 */
	private long getInputCount() {
		return calculateLength(et_content.getText().toString());
	}

	/**
	 * 计算分享内容的字数，一个汉字=两个英文字母，一个中文标点=两个英文标点 注意：该函数的不适用于对单个字符进行计算，因为单个字符四舍五入后都是1
	 */
	private long calculateLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = (int) c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}

	@Override
	public void onClick(View v) {
		// OK submits the comment; back closes the screen without setting a result.
		switch (v.getId()) {
		case R.id.tv_ok:
			httpUpload();
			break;
		case R.id.img_back:
			finish();
			break;
		}
	}
}
