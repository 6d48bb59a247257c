/*
 * Shows the user's agent customer list and lets the user go back. onCreate binds an adapter to an
 * empty MyAgencyData and then loads the list through GetDataThread; handler passes each reply to
 * the adapter's refresh. submitData sends a request whose success shows a toast and reloads the
 * same list. The progress dialog is created lazily on first show or dismiss.
 */
package com.brinevan.order.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.order.adapter.MyAgencyAdapter;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.data.MyAgencyData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

public class MyAgencyActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout fanhui;
	public String url;
	private TextView title;
	private ListView lv_agency;
	/**
	 * Starts empty so the adapter has data before the first reply, and it serves as the parse
	 * target for each list request.
	 */
	private MyAgencyData agencyCompanyData = new MyAgencyData();
	private MyAgencyAdapter agencyCompanyAdapter;
	private GetDataThread mThread;
	private GetDataThread mSubmitThread;
	private ProgressDialog mDialog;
	/**
	 * Handles replies from submitData. On success it reloads the customer list. submitData never
	 * shows the dialog, so dismissing here only closes a dialog left open elsewhere.
	 */
	private Handler submitHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case Constants.MSG_NET_NOT_CONNECTED:
					dismissProgressDialog();
					Tools.showToast(MyAgencyActivity.this, "连接服务器失败,请检查网络!");
					break;
				case Constants.HAND_GET_DATA_SUCCESS:
					dismissProgressDialog();
					Tools.showToast(MyAgencyActivity.this, "认证通过!");
					url= BaseConfig.getInstance().getQueryAgentCustomerList("30");
					loadData(url);
					break;

				default:
					dismissProgressDialog();
					if (msg.obj != null) {
						Tools.showToast(MyAgencyActivity.this,
								msg.obj.toString());
					}
					break;
			}
		};
	};
	/**
	 * The reply is parsed into a new BaseData, and submitHandler uses only its outcome code, not
	 * its contents.
	 */
	public void submitData(String url) {
		if (Tools.isNetworkConnected(this)) {// 连接服务器
		if (mSubmitThread != null && mSubmitThread.isRunning()) {
			mSubmitThread.interrupt();
		}
		mSubmitThread = new GetDataThread(this, submitHandler, url, new BaseData());
		mSubmitThread.start();
	} else {
		submitHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
	}
	}

	/**
	 * Handles list replies: success swaps in the parsed MyAgencyData and refreshes the adapter in
	 * place, and any other code shows msg.obj when present.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case Constants.MSG_NET_NOT_CONNECTED:
					dismissProgressDialog();
					Tools.showToast(MyAgencyActivity.this, "连接服务器失败,请检查网络!");
					break;
				case Constants.HAND_GET_DATA_SUCCESS:
					dismissProgressDialog();
					agencyCompanyData = (MyAgencyData) msg.obj;
					agencyCompanyAdapter.refresh(agencyCompanyData);
					break;

				default:
					dismissProgressDialog();
					if (msg.obj != null) {
						Tools.showToast(MyAgencyActivity.this,
								msg.obj.toString());
					}
					break;
			}
		};
	};

	protected void loadData(String url) {
		if (Tools.isNetworkConnected(this)) {// 连接服务器
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// agencyCompanyData, which holds the previous reply, is passed as the parse target for
			// the new request.
			mThread = new GetDataThread(this, handler, url, agencyCompanyData);
			showProgressDialog();
			mThread.start();
		} else {
			handler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agencycompany);
		initView();
		// The same URL and argument are used for the reload after a successful submit.
		url= BaseConfig.getInstance().getQueryAgentCustomerList("30");
		loadData(url);
	}

	public void initView() {
		fanhui = (LinearLayout) findViewById(R.id.fanhui);
		title = (TextView) findViewById(R.id.title_name);
		title.setText("我的代理");
		fanhui.setVisibility(View.VISIBLE);
		lv_agency = (ListView) findViewById(R.id.lv_agency);
		agencyCompanyAdapter = new MyAgencyAdapter(this, agencyCompanyData);
		lv_agency.setAdapter(agencyCompanyAdapter);
		lv_agency.setDividerHeight(0);
		fanhui.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fanhui:
				this.finish();
				break;

			default:
				break;
		}
	}

	/**
	 * 显示加载对话框
	 */
	public void showProgressDialog() {
		// Created on first use, so callers need no earlier setup.
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	/**
	 * 关闭加载对话框
	 */
	public void dismissProgressDialog() {
		// Also creates the dialog if needed, so the handlers can dismiss it even when it was never
		// shown.
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.dismiss();
	}

}
