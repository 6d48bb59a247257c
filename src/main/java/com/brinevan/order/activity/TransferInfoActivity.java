/*
 * Fetches one record from a configured endpoint and shows six of its fields in text views.
 * onCreate binds the views and calls inData, which starts a GetDataThread with mHandler and shows
 * the progress dialog. The thread's reply comes back to mHandler, which first tears down the
 * dialog and thread through CommonMethod and then fills the views or shows an error toast.
 * onDestroy runs the same teardown.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.order.data.QueryOffLinePaymentInfo;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

/**
 * 转账信息
 *
 */
public class TransferInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Holds the request in flight, or null once a reply has been handled or the screen is
	 * destroyed; LoadData checks it to avoid starting a second request.
	 */
	private GetDataThread mThread;
	private LinearLayout fanhui;
	private TextView titlename, tv_company_name, tv_identification_number,
			tv_address_desc, tv_telephone_desc, tv_bank_address_desc,
			tv_bank_account_desc;
	private ProgressDialog mDialog;
	private QueryOffLinePaymentInfo data;

	/**
	 * 关闭dialog，清空mThread对象
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, so a reply of any kind leaves mThread null and the dialog
			// dismissed before the views are touched.
			CommonMethod();
			switch (msg.what) {
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(
						TransferInfoActivity.this,
						getResources().getString(
								R.string.net_not_connected));
				break;
			case Constants.HAND_GET_DATA_SUCCESS:
				
				// msg.obj is cast without a check, so the thread has to post a
				// QueryOffLinePaymentInfo with this code; on failure it has to post the error text
				// as a String.
				data = (QueryOffLinePaymentInfo) msg.obj;
				//公司名称
				tv_company_name.setText(data.getCompanyName());
				//纳税人识别号
				tv_identification_number.setText(data.getTaxNum());
				//注册地址
				tv_address_desc.setText(data.getCompanyAddr());
				//联系电话
				tv_telephone_desc.setText(data.getPhoneNum());
				//开户银行
				tv_bank_address_desc.setText(data.getBank());
				//银行账号
				tv_bank_account_desc.setText(data.getAccount());
				
				break;

			case Constants.HAND_GET_DATA_FAIL:
				String error = (String) msg.obj;
				Tools.showToast(TransferInfoActivity.this, error);
				break;

			default:
				break;
			}
		}
	};

	@Override
	@SuppressLint("ValidFragment")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_info);
		titlename = (TextView) findViewById(R.id.title_name);
		titlename.setText("转账信息");
		fanhui = (LinearLayout) findViewById(R.id.fanhui);
		fanhui.setVisibility(View.VISIBLE);
		fanhui.setOnClickListener(this);
		tv_company_name=(TextView) findViewById(R.id.tv_company_name);
		tv_identification_number=(TextView) findViewById(R.id.tv_identification_number);
		tv_address_desc=(TextView) findViewById(R.id.tv_address_desc);
		tv_telephone_desc=(TextView) findViewById(R.id.tv_telephone_desc);
		tv_bank_address_desc=(TextView) findViewById(R.id.tv_bank_address_desc);
		tv_bank_account_desc=(TextView) findViewById(R.id.tv_bank_account_desc);
		mDialog = Tools.createProgressDialog(this);
		inData();
	}

	private void inData() {

		String url = BaseConfig.getInstance().getURL_queryOffLinePaymentInfo();// 对应接口地址
		LoadData(url);
	}

	private void LoadData(String url) {
		if (Tools.isNetworkConnected(TransferInfoActivity.this)) {
			// A new request starts only when none exists or the existing one reports it is not
			// running; a thread still alive but not running is interrupted and dropped first.
			// While a request is running, the call does nothing.
			if (mThread == null || !mThread.isRunning()) {
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(TransferInfoActivity.this,
						mHandler, url, new QueryOffLinePaymentInfo());
				mThread.start();
				showProgressDialog();

			}

		} else {

			// Sent through the handler so the offline case shares the same teardown and shows the
			// net_not_connected text.
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonMethod();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.fanhui) {
			finish();
		}

	}

	/**
	 * 关闭对话框
	 * */
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
		return;
	}

	/**
	 * 显示对话框
	 * */
	public void showProgressDialog() {
		if (mDialog != null) {
			if (!mDialog.isShowing()) {
				mDialog.show();
			}
		}
		return;
	}

}
