/*
 * Base screen that shows a page under the configured domain in a WebView. onCreate builds the
 * address from the domain and the "flag" extra and finishes at once if the result leaves that
 * domain. It then limits in-page navigation to the same domain, lets the subclass register its
 * JavaScript bridge, sets the session cookie and loads the page. While the page has history, the
 * back key steps back through it.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.order.util.BaseConfig;

public abstract class AbsWebActivity extends BaseActivity implements View.OnClickListener{
	private String url="";
	private String mFlag;
	private String mTilte;
	private int mPosition;
	
	private TextView titlename;
	private LinearLayout fanhui;
	private WebView mWebView;

	public int getmPosition() {
		return mPosition;
	}

	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	public WebView getmWebView() {
		return mWebView;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_main);
		BaseApplication app=(BaseApplication)getApplication();

		Intent intent = getIntent();
		mPosition = intent.getIntExtra("position", 0);
		mFlag = intent.getStringExtra("flag");
		mTilte = intent.getStringExtra("tilte");
		
		//拼接url
		String domain = BaseConfig.getInstance().getDoman();
		// Plain concatenation, so the check below verifies that the flag did not move the address
		// onto another scheme or host.
		url = domain+mFlag;
		Log.d("aaa", url);
		// Runs before any view is bound; on failure the activity ends and mWebView is never
		// assigned.
		if (!isOnDomain(domain, url)) {
			finish();
			return;
		}
		titlename = (TextView)findViewById(R.id.title_name);
		fanhui = (LinearLayout)findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
		fanhui.setVisibility(View.VISIBLE);
		titlename.setText(mTilte);
	
		mWebView = (WebView) findViewById(R.id.webview);		

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Links followed in the page load in this same WebView instead of being handed to another
		// app, and only while they stay on the configured domain; links to other hosts are not
		// loaded.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isOnDomain(BaseConfig.getInstance().getDoman(), url)) {
					view.loadUrl(url);
				}
				return true;
			}			
		});
		
		// Called after the client is set and before the page loads, so the subclass's interface is
		// in place for the first page.
		addJavascriptInterface();
		
		//加载cookie
		CookieSyncManager.createInstance(this);  
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// The session id from the application is set as the cookie for the page address before
		// loading, so the first request already carries it.
		cookieManager.setCookie(url,app.getSessionId());// 指定要修改的cookies
		CookieSyncManager.getInstance().sync();
	
		
		
		
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.loadUrl(url);

		mWebView.setWebChromeClient(new WebChromeClient());
	

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history; only when there is none does the key fall through to
		// the normal activity handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	
	public abstract void addJavascriptInterface();

	/**
	 * Compares scheme and authority (host, port and user info) exactly and ignores the path. For
	 * example, a link differing only in path passes, but one on another port fails.
	 */
	private boolean isOnDomain(String domain, String target) {
		Uri base = Uri.parse(domain);
		Uri uri = Uri.parse(target);
		return TextUtils.equals(base.getScheme(), uri.getScheme())
				&& TextUtils.equals(base.getAuthority(), uri.getAuthority());
	}
	

}
