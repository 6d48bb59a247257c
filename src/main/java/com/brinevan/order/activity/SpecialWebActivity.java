/*
 * Collects entries pushed from a web page through a JavaScript bridge named SpecialObj and returns
 * them to the calling activity. The page calls setParam once per entry, plus setText and setUrl,
 * then webClose to hand everything back as an OK result; noSpecial instead shows a message and
 * closes with no result set.
 */
package com.brinevan.order.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brinevan.order.data.SpecialData;
import com.brinevan.order.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialWebActivity extends AbsWebActivity {

	/**
	 * Grows by one entry per setParam call and is never cleared, so repeated calls, duplicate keys
	 * included, all reach the result.
	 */
	private List<SpecialData> mpSpec = new ArrayList<SpecialData>();
	private String specText = "", specSubUrl = "";

	@Override
	public void addJavascriptInterface() {
		WebView webView = getmWebView();
		webView.addJavascriptInterface(new SpecialJsInterface(), "SpecialObj");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.fanhui) {
			finish();
		}
	}

	public final class SpecialJsInterface {

		@JavascriptInterface
		public void setParam(String key, String value, String desc,
				String remark, String type) {
			SpecialData sd = new SpecialData();
			sd.setKey(key);
			sd.setValue(value);
			sd.setDesc(desc);
			sd.setRemark(remark);
			sd.setType(type);
			mpSpec.add(sd);
		}

		/**
		 * 没有特贴弹出提示，关闭页面
		 * 
		 * @param msg
		 */
		@JavascriptInterface
		public void noSpecial(String msg) {
			Tools.showToast(SpecialWebActivity.this, msg);
			finish();
		}

		/**
		 * 设置确认的文案
		 * 
		 * @param msg
		 */
		@JavascriptInterface
		public void setText(String msg) {
			specText = msg;
		}

		/**
		 * 设置修改下单页面的地址
		 * 
		 * @param url
		 */
		@JavascriptInterface
		public void setUrl(String url) {
			specSubUrl = url;
		}

		@JavascriptInterface
		public void webClose() {
			Intent reData = new Intent();
			// An empty list adds no mpSpec extra, so the receiver must treat that key as possibly
			// absent; the two strings are always put, as "" when the page never set them.
			if (!mpSpec.isEmpty()) {
				reData.putExtra("mpSpec", (Serializable) mpSpec);
			}
			reData.putExtra("specText", specText);
			reData.putExtra("specSubUrl", specSubUrl);
			setResult(RESULT_OK, reData);
			finish();
		}
	}
}
