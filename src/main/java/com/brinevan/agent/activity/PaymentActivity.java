/*
 * Takes a recharge amount and a payment channel ("1" or "2"), submits them to the server, starts
 * the matching PayUtils payment, and reports the outcome back. Control runs from onClick through
 * LoadData and mHandler to pay(), then from the PayUtils result on handler through pushPaymentInfo
 * and LoadData2 to mHandler2. Both requests share mThread and sdata, so a new request is skipped
 * while one is running, and CommonMethod clears mThread after each reply. The progress dialog is
 * shown only for the submit request.
 */
package com.brinevan.agent.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brinevan.agent.R;
import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.data.SubmitRechargeData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Tools;
import com.brinevan.pay.alipay.PayResult;
import com.brinevan.pay.alipay.PayUtils;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {
	private Button bt_payment;
	private EditText et_money;
	private RadioButton radio_zfb, radio_wx;
	private RadioGroup radio;
	private TextView titlename, tv_zfb, tv_wechat;

	private LinearLayout titleReturn;
	private String url;

	private GetDataThread mThread;
	private ProgressDialog mDialog;

	// 保证金提交的支付方式
	private String payment = "1";
	private SubmitRechargeData sdata = new SubmitRechargeData();

	/**
	 * Ends a request. It hides the dialog, then interrupts and drops mThread so the next LoadData
	 * or LoadData2 call can start a fresh thread. onDestroy runs it too.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	/**
	 * Sends the outcome for sdata's trade number, so it only makes sense after a submit reply has
	 * filled sdata. tradeStatus is "1", "2" or "0", as chosen in handler.
	 */
	private void pushPaymentInfo(String tradeStatus) {
		url = Config.getInstance_2()
				.getURL_pushPaymentInfo("", sdata.getOutTradeNo(),
						tradeStatus, "");
		LoadData2(url);
	}

	/**
	 * Starts only when no thread reports isRunning. A thread that is still alive but no longer
	 * running is interrupted first. No progress dialog is shown for this request.
	 */
	private void LoadData2(String url) {
		if (Tools.isNetworkConnected(this)) {
			if (null == mThread || !mThread.isRunning()) {
				if (null != mThread && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(this, mHandler2, url, sdata);
				mThread.start();
			}
		} else {
			// Offline, it reuses the message-4 branch of mHandler2.
			mHandler2.sendEmptyMessage(4);
		}

	}

	/**
	 * Every reply to the status push clears the request. Only message 4 and unknown codes show a
	 * toast; 1001 and 1002 stay silent.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1001:
				CommonMethod();
				break;
			case 1002:
				CommonMethod();
				break;
			case 4:
				CommonMethod();
				Tools.showToast(PaymentActivity.this,
						PaymentActivity.this.getResources().getString(
								R.string.net_not_connected));
				break;
			default:
				CommonMethod();
				String errorMsg2 = (String) msg.obj;
				Tools.showToast(PaymentActivity.this, errorMsg2);
				break;
			}
		}
	};

	/**
	 * Has the same guard as LoadData2, so a tap while a request runs is ignored. Replies go to
	 * mHandler.
	 */
	private void LoadData(String url) {
		if (Tools.isNetworkConnected(this)) {
			if (null == mThread || !mThread.isRunning()) {
				if (null != mThread && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(this, mHandler, url, sdata);
				mThread.start();
				// Showing after start is fine, because the handler runs on this same thread and
				// cannot take the reply before this method returns.
				showProgressDialog();
			}
		} else {
			mHandler.sendEmptyMessage(4);
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the screen is left starts nothing (onDestroy released it).
			if (isFinishing())
				return;
			switch (msg.what) {
			case 1001:
				CommonMethod();
				// sdata is replaced by the reply. pay() and pushPaymentInfo later read the trade
				// number and signing fields from it. Only a result of "true" starts payment;
				// otherwise the error string is shown.
				sdata = (SubmitRechargeData) msg.obj;
				if ("true".equals(sdata.getResult())) {
					pay();
				} else {
					Tools.showToast(PaymentActivity.this,
							sdata.getErrorstr());
				}
				Log.d("aaa", sdata + "---------");
				break;
			case 1002:
				CommonMethod();
				String errorMsg = (String) msg.obj;
				Tools.showToast(PaymentActivity.this, errorMsg);
				break;
			case 4:
				CommonMethod();
				Tools.showToast(PaymentActivity.this,
						PaymentActivity.this.getResources().getString(
								R.string.net_not_connected));
				break;
			default:
				CommonMethod();
				Tools.showToast(PaymentActivity.this, (String) msg.obj);
				break;
			}
		}
	};

	/**
	 * Receives the PayUtils result. For message 1, the status picks both the value pushed and the
	 * dialog: "9000" pushes "1", "8000" pushes "2", and anything else, including a null status
	 * (TextUtils.equals accepts null), pushes "0". Message 21 is ignored, and others toast
	 * msg.obj.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = (PayResult) msg.obj;
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// 同步等于9000支付成功异步通知交易成功
					pushPaymentInfo("1");
					Tools.commonDialogOneBtn(PaymentActivity.this, "支  付",
							"支付成功！", "我知道了");

				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						// 异步反馈订单支付确认中
						pushPaymentInfo("2");
						Tools.commonDialogOneBtn(PaymentActivity.this,
								"下单信息已提交", "支付结果确认中", "我知道了");

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						pushPaymentInfo("0");
						Tools.commonDialogOneBtn(PaymentActivity.this, "支  付",
								"支付失败", "我知道了");
					}
				}
				break;
			}
			case 21: {
				break;
			}
			default:
				Toast.makeText(PaymentActivity.this, "" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	/**
	 * Keeps payment matched to the checked radio button.
	 */
	private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_zfb.getId()) {
				payment = "1";
			} else if (checkedId == radio_wx.getId()) {
				payment = "2";
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pament);
		initViewPager();
	}

	private void initViewPager() {
		titlename = (TextView) findViewById(R.id.title_name);
		titlename.setText("保证金充值");

		// The dialog is created once here, so show and dismiss later need only a null check.
		mDialog = Tools.createProgressDialog(PaymentActivity.this);
		dismissProgressDialog();

		radio = (RadioGroup) findViewById(R.id.radio);
		et_money = (EditText) findViewById(R.id.et_money);
		bt_payment = (Button) findViewById(R.id.bt_payment);
		radio_zfb = (RadioButton) findViewById(R.id.radio_zfb);
		radio_wx = (RadioButton) findViewById(R.id.radio_wx);

		titleReturn = (LinearLayout) findViewById(R.id.fanhui);
		titleReturn.setOnClickListener(this);
		bt_payment.setOnClickListener(this);

		tv_zfb = (TextView) findViewById(R.id.tv_zfb);
		tv_wechat = (TextView) findViewById(R.id.tv_wechat);
		tv_zfb.setOnClickListener(this);
		tv_wechat.setOnClickListener(this);

		// Checking the button before the listener is attached fires no callback; payment is
		// already "1" from its initializer.
		radio.check(radio_zfb.getId());
		radio.setOnCheckedChangeListener(mChangeRadio);
		titleReturn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zfb:
			radio.check(radio_zfb.getId());
			payment = "1";
			break;
		case R.id.tv_wechat:
			radio.check(radio_wx.getId());
			payment = "2";
			break;
		case R.id.bt_payment:
			// An empty amount is rejected before parsing.
			if (et_money.getText().toString().length() == 0) {
				Tools.showToast(PaymentActivity.this, "您未输入充值金额!");
				break;
			}
			if (!payment.equals("0")) {
				try {
					// Parsing only validates the text: "12.5" passes and "abc" fails. The raw
					// text, not the parsed number, goes into the URL.
					Float.parseFloat(et_money.getText().toString());
				} catch (NumberFormatException e) {
					Tools.showToast(PaymentActivity.this, "请输入有效金额!");
					return;
				}
				url = Config.getInstance_2().getURL_submitRecharge(
						et_money.getText().toString(), payment);
				LoadData(url);
			}
			break;
		case R.id.fanhui:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Channel "1" passes the order number, name, description and the amount typed in the field.
	 * Channel "2" passes the prepay id, nonce, timestamp and sign from sdata. Both report to
	 * handler.
	 */
	public void pay() {
		switch (payment) {
		case "1":
			// 支付宝支付
			PayUtils.pay(PaymentActivity.this, handler, sdata.getOutTradeNo(),
					sdata.getOutTradeName(), sdata.getOutTradeDescribe(),
					et_money.getText().toString());
			break;
		case "2":
			PayUtils.payWX(PaymentActivity.this, handler, sdata.getPrepayid(),
					sdata.getNoncestr(), sdata.getWxtimestamp(),
					sdata.getSign());
			break;
		case "3":
			break;
		default:
			break;
		}
	}

	/**
	 * Stops any pending request before the screen goes away.
	 */
	@Override
	protected void onDestroy() {
		CommonMethod();
		super.onDestroy();
	}

	public void showProgressDialog() {
		if (null != mDialog) {
			mDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (null != mDialog) {
			mDialog.dismiss();
		}
	}

}
