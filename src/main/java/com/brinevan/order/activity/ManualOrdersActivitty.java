/*
 * Runs a manual order screen: the user enters a phone number, an image captcha code and an SMS
 * code, then confirms an order whose route, product and weight come from the launching intent. A
 * captcha image is requested while the layout is set up, and its reply supplies the uuID that the
 * SMS-code request carries. The SMS-code and order requests both run on the shared mThread and
 * reply to mHandler, and the shared status field tells mHandler which request it is answering. A
 * 60-second TimeCount locks the get-code button between sends.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.order.data.SubmitAssessData;
import com.brinevan.order.data.YanZhengData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.TwoButtonDialog;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

public class ManualOrdersActivitty extends BaseActivity implements View.OnClickListener {
	/**
	 * 显示图片
	 */
	private SmartImageView siv_verification;
	/**
	 * 验证码
	 */
	private EditText yanzhengma = null;
	/**
	 * 电话号码
	 */
	private EditText usertel = null;
	/**
	 * 获取验证码及提交下单请求的返回数据
	 */
	private SubmitAssessData sadata = new SubmitAssessData();

	/**
	 * Remembers the phone number under a fixed key, read in onCreate to prefill the phone field
	 * and written after a successful order.
	 */
	private PrefsUtils prefsUtils;
	/**
	 * 获取验证码按钮状态 1 表示点击获取验证码 2 表示点击提交下单请求
	 */
	private int status = 0;
	/**
	 * Filled by the captcha reply and read again when the image is tapped to rebuild its URL.
	 */
	private YanZhengData yanZhengData = new YanZhengData();
	private String yanZhengUrl = "";
	/**
	 * Captcha id from the last image reply; it stays empty until that reply arrives and is sent
	 * with each SMS-code request.
	 */
	private String uuID = "";
	private String imageUrl = "";
	private String rand = "";
	private ProgressDialog mDialog;
	private Button btn_change;
	private TextView titlename;
	private LinearLayout titleReturn;
	private Button getYanzhengma;
	private Button BtAffirmOrders;
	private EditText et_verification2;
	/**
	 * Created once in onCreate, so restarting it after a cancel reuses the same 60 s / 1 s timer.
	 */
	private TimeCount time;
	/**
	 * 验证码
	 */
	private String image_text;

	private String startCity;
	private String destCity;
	private String startDistrict;
	private String destDistrict;
	private String productTypeName;
	private String productType;
	private String netWeight;
	private String startCnt;
	private String destCnt;

	/**
	 * Single worker slot shared by the captcha loader and the request loader; starting either one
	 * interrupts a still-running previous thread.
	 */
	private GetDataThread mThread;
	/**
	 * Sends an SMS-code or order request whose reply arrives on mHandler; the progress dialog is
	 * shown only when a thread actually starts.
	 */
	protected void loadGetVerificationData(String url) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler, url, sadata);
			mThread.start();
			showProgressDialog();
		} else {
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 60000 ms counted in 1000 ms steps gives sixty ticks, so the button label counts down
		// from 59 to 0.
		time=new TimeCount(60000, 1000);//60000是总时间 1000间隔时间
		getFromOrderFragmentData();
		setContentView(R.layout.manual_orders);
		initViewPager();
		setonClice();
		
		prefsUtils = PrefsUtils.getInstance();
		// A blank or whitespace-only saved value leaves the phone field as the layout sets it.
		String un = prefsUtils.getValueFromKey("com.brinevan.logistics.user.name");

		if (un != null && !"".equals(un.trim())) {
			usertel.setText(un);
		}
	}

	/**
	 * Copies the trip and product extras into fields that are later placed unchanged into the
	 * order URL.
	 */
	private void getFromOrderFragmentData() {
		startCity = getIntent().getStringExtra("startCity");
		startDistrict = getIntent().getStringExtra("startDistrict");
		productTypeName = getIntent().getStringExtra("productTypeName");
		productType = getIntent().getStringExtra("productType");
		netWeight = getIntent().getStringExtra("netWeight");
		destCity = getIntent().getStringExtra("destCity");
		destDistrict = getIntent().getStringExtra("destDistrict");
		startCnt = getIntent().getStringExtra("startCnt");
		destCnt = getIntent().getStringExtra("destCnt");
		// The dialog is built here so that show and dismiss calls later on find it non-null.
		mDialog = Tools.createProgressDialog(this);
		dismissProgressDialog();

	}

	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Besides finding views, this kicks off the captcha image request, so it must run after
	 * setContentView.
	 */
	private void initViewPager() {
		titlename = (TextView) findViewById(R.id.title_name);
		titlename.setText("人工下单");
		titleReturn = (LinearLayout) findViewById(R.id.fanhui);
		titleReturn.setVisibility(View.VISIBLE);
		
		yanZhengUrl = BaseConfig.getInstance().getURL_getYanzhengUrl("");
		// The reply comes as a message on mYanZhengHandler, which the main thread handles only after
		// onCreate returns. By then siv_verification below has been assigned.
		loadYanZheng(yanZhengUrl);
		siv_verification = (SmartImageView) findViewById(R.id.siv_verification2);
		siv_verification.setOnClickListener(this);
		et_verification2 = (EditText) findViewById(R.id.et_verification2);
		BtAffirmOrders = (Button) findViewById(R.id.bt_AffirmOrders);
		getYanzhengma = (Button) findViewById(R.id.bt_getyanzhengma);
		yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
		usertel = (EditText) findViewById(R.id.et_tel);
		
	}

	/**
	 * Fetches the captcha description into yanZhengData; unlike the order loader it shows no
	 * progress dialog.
	 */
	protected void loadYanZheng(String url) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mYanZhengHandler, url, yanZhengData);
			mThread.start();
		} else {
			mYanZhengHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}

	}

	private void setonClice() {
		titleReturn.setOnClickListener(this);
		BtAffirmOrders.setOnClickListener(this);
		getYanzhengma.setOnClickListener(this);
	}

	/**
	 * Handles replies to both the SMS-code request (status 1) and the order submit (status 2),
	 * plus the no-network message sent without a thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each reply, success or failure, closes the dialog and re-enables the confirm button.
			dismissProgressDialog();
			BtAffirmOrders.setClickable(true);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				sadata = (SubmitAssessData) msg.obj;
				// A flag of 1 means the server accepted the request; any other number takes the
				// error branch and shows the server's error text.
				int flag = Integer.parseInt(sadata.getFlag());
				if (flag == 1) {
					if (status == 1) {
						Tools.showToast(ManualOrdersActivitty.this, "获取验证码成功!");
					}
					if (status == 2) {
						Tools.commonDialogOneBtn(ManualOrdersActivitty.this,"下单信息已提交", "请等待工作人员处理","我知道了");
						// The number is saved only after a successful order, so the next visit
						// prefills the phone that worked.
						prefsUtils.setValue("com.brinevan.logistics.user.name", usertel.getText().toString()
								.trim());
					}
				} else {
					if (status == 1) {
						Tools.showToast(ManualOrdersActivitty.this, sadata.getErrorstr());
						// Calling onFinish first restores the get-code button at once, and cancel
						// then stops further ticks that would disable it again.
						time.onFinish();//停止计时
						time.cancel();
					}
					if (status == 2) {
						Tools.showToast(ManualOrdersActivitty.this, sadata.getErrorstr());
					}
				}
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(ManualOrdersActivitty.this,
						getResources().getString(R.string.net_not_connected));
				time.onFinish();//停止计时
				time.cancel();
				// Unlike onFinish, this path sets the shape_8 background, so the button looks
				// different after a network failure than after a normal timeout.
				getYanzhengma.setBackgroundResource(R.drawable.shape_8);
				getYanzhengma.setTextColor(getResources().getColor(R.color.font_button));
				getYanzhengma.setText("获取验证码");
				getYanzhengma.setClickable(true);
				break;
			case Constants.HAND_GET_DATA_FAIL:
				// A failure with no message object leaves the countdown running and the button
				// locked until the timer ends.
				if (msg.obj != null) {
					time.onFinish();//停止计时
					time.cancel();
					getYanzhengma.setBackgroundResource(R.drawable.shape_8);
					getYanzhengma.setTextColor(getResources().getColor(R.color.font_button));
					getYanzhengma.setText("获取验证码");
					getYanzhengma.setClickable(true);
					Tools.showToast(ManualOrdersActivitty.this, msg.obj.toString());
				}
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(ManualOrdersActivitty.this, msg.obj.toString());
					time.onFinish();//停止计时
					time.cancel();
				}
				break;
			}
		}

	};
	/**
	 * Receives only captcha-image replies and updates the image view and uuID.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mYanZhengHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				yanZhengData = (YanZhengData) msg.obj;
				uuID = yanZhengData.getUuId();
				// The current time is appended so that each URL differs, for example
				// time=1700000000000 and then a later value, which makes the image view fetch a
				// fresh picture.
				imageUrl = BaseConfig.getInstance().getDoman() + "/"
						+ yanZhengData.getImageURL() + "?uuId=" + uuID
						+ "&time=" + System.currentTimeMillis();
				url=imageUrl;
				Log.e("GetDataThread", imageUrl);
				siv_verification.setImageUrl(imageUrl);
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(ManualOrdersActivitty.this,
						getResources().getString(R.string.net_not_connected));
				break;
			case Constants.HAND_GET_DATA_FAIL:
				if (msg.obj != null) {
					Tools.showToast(ManualOrdersActivitty.this, msg.obj
							.toString());
				}
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(ManualOrdersActivitty.this, msg.obj
							.toString());
				}
				break;
			}
		}

	};

	private String url;

	/**
	 * Returns null when input is valid, otherwise the first message to show: the phone check comes
	 * before the empty-code check.
	 */
	private String verdict() {
		String st = null;
		if (!Tools.checkIsPhoneNumber(usertel.getText().toString().trim())) {
			st = "账号格式不正确!";
			return st;
	
		} else if (yanzhengma.getText().toString().length() == 0) {
			st = "请输入验证码";
			return st;
		}
		return st;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.bt_AffirmOrders:
			// 两个按钮
			commonDialogTwoBtn(this,"订  单","是否确认下单!", "取消", "确定");
			break;
		case R.id.bt_getyanzhengma:// 获取验证码
			// Set before validation, so mHandler reads status 1 even if the phone check fails and
			// nothing is sent.
			status = 1;
			if (!Tools
					.checkIsPhoneNumber(usertel.getText().toString().trim())) {
				Tools.showToast(this, "账号格式不正确！");
			} else {
				// Started before the request so the button is locked at once; mHandler stops it
				// early when the request fails.
				time.start();
				getYanzhengma.setBackgroundResource(R.drawable.shape_6);
				// Sends the phone number, the fixed value "10", the captcha uuID and the captcha
				// code typed by the user.
				url = BaseConfig.getInstance().getURL_getVerification(usertel.getText().toString(), "10", uuID, et_verification2.getText().toString());
				loadGetVerificationData(url);
			}

			break;
		case R.id.siv_verification2:

			// Reuses the stored uuID with a new timestamp, so a tap reloads the image without
			// asking for a new captcha id.
			imageUrl = BaseConfig.getInstance().getDoman() + "/"
					+ yanZhengData.getImageURL() + "?uuId=" + uuID + "&time="
					+ System.currentTimeMillis();
			siv_verification.setImageUrl(imageUrl);
			break;
		}
	}
	

	

	/**
	 * Shows the confirm dialog; only the positive button validates the input and submits the
	 * order.
	 */
	public void commonDialogTwoBtn(Context context,String title,
			String content, String nButtonName,
			String pButtonName) {
		// A null message means no dialog is shown and nothing is submitted.
		if (content == null)
			return;
		TwoButtonDialog.Builder alert = new TwoButtonDialog.Builder(context);
		alert.setTitle(title);
		alert.setMessage(content);
		alert.setPositiveButton(pButtonName,
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Set before verdict, so mHandler treats the next reply as an order result
						// even when validation fails.
						status = 2;
						String warn = verdict();
						if (warn != null) {
							Tools.showToast(ManualOrdersActivitty.this, warn);
						} else {
							// Submits "0", the SMS code, the phone and every trip field read from
							// the intent; extras that were absent are passed as null.
							url = BaseConfig.getInstance().getURL_getsubmitOrderArtificial("0", yanzhengma.getText().toString(),
									usertel.getText().toString(),productType,productTypeName,
									netWeight, startCity, startDistrict,
									destCity, destDistrict, startCnt, destCnt);
							loadGetVerificationData(url);
						}
					}
				})
				.setNegativeButton(nButtonName,
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

							}
						});
		alert.create().show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks, which would otherwise keep updating the button after the screen is
		// gone.
		time.cancel();
	}

	/**
	 * Inner class so that its callbacks can change the activity's get-code button directly.
	 */
	private class TimeCount extends CountDownTimer {
		
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			getYanzhengma.setBackgroundResource(R.drawable.shape_3);
			getYanzhengma.setText("获取验证码");
			getYanzhengma.setTextColor(getResources().getColor(R.color.font_button));
			getYanzhengma.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			getYanzhengma.setClickable(false);
			getYanzhengma.setTextColor(getResources().getColor(R.color.font_tips));
			getYanzhengma.setText((millisUntilFinished / 1000) + "秒后重发");
		}
	}

}
