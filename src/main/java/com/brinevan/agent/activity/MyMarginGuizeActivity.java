/*
 * Shows a web page titled by the title extra. It loads Config.DOMAIN followed by the url extra,
 * and the back button closes the screen.
 */
package com.brinevan.agent.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.util.Config;

/**
 * 保证金规则/代理费规则：标题 title，网页 DOMAIN+url
 */
public class MyMarginGuizeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_main);
		TextView title = (TextView) findViewById(R.id.title_name);
		title.setText(getIntent().getStringExtra("title"));
		LinearLayout fanhui = (LinearLayout) findViewById(R.id.fanhui);
		fanhui.setVisibility(View.VISIBLE);
		fanhui.setOnClickListener(this);
		WebView webview = (WebView) findViewById(R.id.webview);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an outside browser.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(Config.DOMAIN + getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so any click closes the screen.
		finish();
	}
}
