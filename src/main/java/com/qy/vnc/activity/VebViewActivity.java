/*
 * Shows a server web page in a WebView, picking the page path and title from the "type" intent
 * extra and adding the stored access token and a year-month date to the URL. initWidget sets the
 * path and title, wires the progress callbacks and loads the page for the current month. The right
 * title button opens a year-month picker, and its choice goes through getXTime, which reloads the
 * page for that month and returns the button label. part_url is shared by both URL builders, so it
 * must be set in initWidget before either runs.
 */
package com.qy.vnc.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.SharedPreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VebViewActivity extends NewBaseActivity {
	private WebView mWebview;
    private ProgressBar progressBar;// 进度条
    String url="";
    String type="";
    String part_url="";
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWidget(); 
	}
	public void initWidget() {
		setContent(R.layout.web_view);
		type=getIntent().getStringExtra("type");
		// A null or empty type leaves part_url as "" and keeps the default title, so the URL is
		// the base plus the token and date. Any value other than "1" selects the attendance path.
		if(type!=null&& !type.equals("")){
			if(type.equals("1")){
				this.setTitleText("智能报表");
				part_url = "admin.php?r=oa/statistic/index&access_token=";
			}else{
				part_url="index.php?r=app/attendance-shift-calendar&access_token=";
				this.setTitleText("考勤排班");
			}
		}
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The bar stays hidden: only its value is updated. The loading dialog shown next is what
		// the user sees until the page loads.
		progressBar.setVisibility(View.GONE);
		showLoadingDialog();
		mWebview = (WebView) findViewById(R.id.webview);
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The dialog is dismissed only when the WebView reports exactly 100; lower values
                // only move the bar.
                if (newProgress == 100) {
                	dismissLoadingDialog();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        getTvTitleRight().setVisibility(View.VISIBLE);
        getTvTitleRight().setText("选择时间");
        getTvTitleRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// getTime must run before show because pvTime is null until the first call.
					// Each click builds a new picker that replaces the old one.
					getTime(getTvTitleRight());
					pvTime.show();
					hideKeyBoard();
			}
		});
        LinearLayout.LayoutParams mWebViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebview.setLayoutParams(mWebViewLP);
        // A 25 percent initial scale together with the wide viewport shows the page zoomed out to
        // its full layout width.
        mWebview.setInitialScale(25);
        WebSettings settings = mWebview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        SimpleDateFormat formatw = new SimpleDateFormat("yyyy-MM");
        Date date =new Date(System.currentTimeMillis());
        String time_end=formatw.format(date);
        Map<String,String> postMap = new HashMap<String, String>();
		postMap.put("date", time_end);
        url="https://portal.example/";
        // part_url ends with "access_token=", so the token becomes that parameter's value,
        // followed by "&date=" and the yyyy-MM month.
        url=url+part_url+SharedPreferenceUtils.getInstance().getAccessToken()+"&date="+time_end;
        // the access token is masked in the log output
        System.out.println("初始url："+"https://portal.example/"+part_url+"***&date="+time_end);
        mWebview.loadUrl(url);
	}
	TimePickerView pvTime;
	public void getTime(final TextView time){
		// YEAR_MONTH lets the user pick only a year and month, starting from the current one.
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener(){
			@Override
			public void onTimeSelect(Date date, List<String> time1) {
				time.setText(getXTime(date));
			}
		});
	}
	/**
	 * Besides formatting, this reloads the WebView with the chosen month, building the same URL as
	 * initWidget. The returned yyyy-MM string becomes the button label.
	 */
	public String getXTime(Date date) {
		SimpleDateFormat formatw = new SimpleDateFormat("yyyy-MM");
		
		String time_start=formatw.format(date);
		
		String my_url="https://portal.example/";
		my_url=my_url+part_url+SharedPreferenceUtils.getInstance().getAccessToken()+"&date="+time_start;
		mWebview.loadUrl(my_url);

		return formatw.format(date);
	}
	private void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}
}
