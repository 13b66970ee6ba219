/*
 * Edits one profile field. The title, a tag naming the field and the starting text arrive as
 * intent extras. When the right title button is pressed, the text must be non-empty, and phone and
 * mail entries must also match a pattern. The text is then returned with the tag under result code
 * 401 and the screen closes.
 */
package com.qy.vnc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WritePersonageActivity extends NewBaseActivity {
	private EditText et_content;
	private String tag;
	private String title;
	private String contant;
	private String type;
	/**
	 * The caller gets this one result code for every field and tells the fields apart by the
	 * returned "tagpersonage" extra.
	 */
	private int ResultCode = 401;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWidget();

	}

	public void initWidget() {
		setContent(R.layout.search);
		initID();
	}

	private void initID() {
		Intent intent = getIntent();
		title = intent.getStringExtra("titlepersonage");
		tag = intent.getStringExtra("tagpersonage");
		contant = intent.getStringExtra("contant");
		et_content = (EditText) findViewById(R.id.et_content);
		et_content.setText(contant);
		this.setTitleText(title);
		this.getTvTitleRight().setVisibility(View.VISIBLE);
		this.getTvTitleRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {// 完成
				// Concatenating with "" turns the Editable into a String. Input of only spaces is
				// not empty, so it passes this check.
				String result = "" + et_content.getText();
				if (result.equals("")) {
					showToast("内容不能为空");
				} else {
					if ("ll_phone".equals(tag)) {
						// matches() needs the whole input to be 11 characters: "1", then one
						// character from the bracket class, then nine digits.
						String pattern = "^[1][3,4,5,7,8][0-9]{9}$"; // 手机号码
						Pattern p = Pattern.compile(pattern);
						Matcher m = p.matcher(result);
						if (!m.matches()) {
							showToast("请输入正确的手机号");
							return;
						}
					} else if ("ll_mail".equals(tag)) {
						// The address must start with a word character. Each domain label needs at
						// least two characters and ends in a dot, and the final part has 2 to 14
						// letters.
						String pattern2 = "\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}";
						Pattern p2 = Pattern.compile(pattern2);
						Matcher m2 = p2.matcher(result);
						if (!m2.matches()) {
							showToast("请输入正确的邮箱");
							return;
						}
					}

					// This intent only carries the result extras back to the caller and is never
					// started.
					Intent intent = new Intent(WritePersonageActivity.this, WritePersonageActivity.class);
					intent.putExtra("result", result);
					// If the tag is not in this list, setResult is not called, so the caller gets
					// the default cancelled result when finish runs.
					if ("ll_name".equals(tag)) {
						intent.putExtra("tagpersonage", "ll_name");
						setResult(ResultCode, intent);
					} else if ("ll_phone".equals(tag)) {
						intent.putExtra("tagpersonage", "ll_phone");
						setResult(ResultCode, intent);
					} else if ("ll_tel".equals(tag)) {
						intent.putExtra("tagpersonage", "ll_tel");
						setResult(ResultCode, intent);
					} else if ("ll_mail".equals(tag)) {
						intent.putExtra("tagpersonage", "ll_mail");
						setResult(ResultCode, intent);
					} else if ("ll_qq".equals(tag)) {
						intent.putExtra("tagpersonage", "ll_qq");
						setResult(ResultCode, intent);
					} else if ("ll_adress".equals(tag)) {
						intent.putExtra("tagpersonage", "ll_adress");
						setResult(ResultCode, intent);
					}
					WritePersonageActivity.this.finish();
				}

			}
		});
	}
}
