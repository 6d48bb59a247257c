/*
 * Runs the forgot-password screen: it loads a graphic captcha, requests a verification code for
 * the phone number passed in the Intent, then submits a password reset with that code. Captcha
 * metadata comes back through mYanZhengHandler; both the code request and the reset come back
 * through mHandler, which uses status to tell them apart. loadData and loadYanZheng share one
 * mThread, so starting a request interrupts any running one. A 60-second TimeCount keeps the code
 * button disabled, and failure paths end it early. Typing the new password drives a three-bar
 * strength meter.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.order.R;
import com.brinevan.order.data.SubmitAssessData;
import com.brinevan.order.data.YanZhengData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
	private TextView titlename;
	private LinearLayout titleReturn;
	private TextView et_user;
	private EditText et_yanzhengma;
	private Button bt_getyanzhengma;
	private EditText et_newpwd;
	private EditText et_newpwd2;
	private Button Submit;
	private Button btn_change;	//修改
	private TextView pwdForceWell;
	private TextView pwdForceWeak;
	private TextView pwdForceStrong;
	private String url;
	private TimeCount time;
	/**
	 * Result holder passed to GetDataThread for code and reset requests; mHandler replaces it with
	 * msg.obj on success.
	 */
	private SubmitAssessData sdata = new SubmitAssessData();
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	private String usertel;
	/**
	 * 0 until a button is pressed, 1 after the code button, 2 after submit; mHandler reads it to
	 * choose the success toast and whether to reset the timer.
	 */
	private int status=0;
	/**
	 * 图形验证码相关
	 */
	private SmartImageView siv_verification;
	private EditText et_verification2;
	private YanZhengData yanZhengData = new YanZhengData();
	private String yanZhengUrl = "";
	/**
	 * Filled from the captcha response, sent with the code request and appended to every captcha
	 * image URL.
	 */
	private String uuID = "";
	private String imageUrl = "";
	private String image_text;
	/**
	 * Captcha text as typed, read only when the code button is tapped.
	 */
	private String rand = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// userdata must run before initViewPager, which writes usertel into et_user; setonClice
		// needs the views that initViewPager finds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd);
		userdata();
		initViewPager();
		setonClice();
	}
	private void userdata() {
		Intent intent=getIntent();
		usertel=intent.getStringExtra("usertel");
	}

	private void initViewPager() {
		titlename=(TextView) findViewById(R.id.title_name);
		titlename.setText("忘记密码");
		titleReturn=(LinearLayout) findViewById(R.id.fanhui);
		titleReturn.setVisibility(View.VISIBLE);
		et_user=(TextView) findViewById(R.id.et_user);
		et_user.setText(usertel);
		et_yanzhengma=(EditText) findViewById(R.id.et_yanzhengma);
		bt_getyanzhengma=(Button) findViewById(R.id.bt_getyanzhengma);
		et_newpwd=(EditText) findViewById(R.id.et_newpwd);
		et_newpwd2=(EditText) findViewById(R.id.et_newpwd2);	
		Submit=(Button) findViewById(R.id.Submit);
		yanZhengUrl = BaseConfig.getInstance().getURL_getYanzhengUrl("");
		// siv_verification is assigned two lines later, but the handler only runs on a later
		// main-loop pass after onCreate returns, so the view is set by then.
		loadYanZheng(yanZhengUrl);
		siv_verification = (SmartImageView) findViewById(R.id.siv_verification2);
		siv_verification.setOnClickListener(this);
		et_verification2 = (EditText) findViewById(R.id.et_verification2);	
		pwdForceWeak = (TextView) findViewById(R.id.pwd_force_weak);
		pwdForceWell = (TextView) findViewById(R.id.pwd_force_well);
		pwdForceStrong = (TextView) findViewById(R.id.pwd_force_strong);
		mDialog = Tools.createProgressDialog(ForgetPwdActivity.this);
		// Dismissed at once so the dialog starts hidden and is only shown by loadData.
		dismissProgressDialog();
		// About 60 seconds in total, ticking once per second.
		time = new TimeCount(60000, 1000);

	}
	private void setonClice(){
		titleReturn.setOnClickListener(this);
		Submit.setOnClickListener(this);
		bt_getyanzhengma.setOnClickListener(this);
		et_newpwd.addTextChangedListener(textWatcher);
	}
	@SuppressLint("HandlerLeak")
	private Handler mYanZhengHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:// 成功
				yanZhengData = (YanZhengData) msg.obj;
				uuID = yanZhengData.getUuId();// 上传时候使用
				// The current-millis parameter makes each URL different, so the image view fetches
				// a fresh picture instead of reusing the old one.
				imageUrl = BaseConfig.getInstance().getDoman() + "/"
						+ yanZhengData.getImageURL() + "?uuId=" + uuID
						+ "&time=" + System.currentTimeMillis();
				url = imageUrl;
				Log.e("GetDataThread", imageUrl);
				siv_verification.setImageUrl(imageUrl);
				break;
			case Constants.HAND_GET_DATA_FAIL:
				if (msg.obj != null)
					Tools.showToast(ForgetPwdActivity.this, msg.obj.toString());
				break;
			case Constants.MSG_NET_NOT_CONNECTED:// 无网络
				Tools.showToast(
						ForgetPwdActivity.this,
						ForgetPwdActivity.this.getResources().getString(
								R.string.net_not_connected));
				break;
			default:
				if (msg.obj != null)
					Tools.showToast(ForgetPwdActivity.this, msg.obj.toString());
				break;
			}
		}
	};
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Empty input leaves all bars neutral; level 0 or 1 colours the first bar weak; level
			// 2 colours two bars medium; 3 or 4 colours all three strong.
			String input = s.toString();
			int O_color = R.color.font_tips2;
			int L_color = R.color.bg_pwd_force_weak;
			int M_color = R.color.bg_pwd_force_well;
			int H_color = R.color.bg_pwd_force_strong;
			int L = O_color;
			int M = O_color;
			int H = O_color;
			if (input == null || "".equals(input)) {// 无色
				L = O_color;
				M = O_color;
				H = O_color;
			} else {
				int S_level = checkStrong(input);
				switch (S_level) {
				case 0:
				case 1:// 弱
					L = L_color;
					M = O_color;
					H = O_color;
					break;
				case 2:// 中
					L = M_color;
					M = M_color;
					H = O_color;
					break;
				default:// 强
					L = H_color;
					M = H_color;
					H = H_color;
					break;
				}
			}
			pwdForceWeak.setBackgroundResource(L);
			pwdForceWell.setBackgroundResource(M);
			pwdForceStrong.setBackgroundResource(H);
		}
// Passwords of 4 or fewer characters score 0; longer ones OR together a bit per character class
// and count the bits, e.g. "abc12" gives 4|1=5, two bits, level 2 (medium).
private int checkStrong(String sPW) {
		int Modes = 0;
		if (sPW.length() > 4) {
			for (int i = 0; i < sPW.length(); i++) {
				// 测试每一个字符的类别并统计一共有多少种模式.
				Modes |= CharMode(sPW.charAt(i));
			}
			return bitTotal(Modes);
		} else
			return 0;
	}
// Compares ASCII codes: digits 1, upper case 2, lower case 4; anything else, including non-ASCII
// letters, counts as special (8).
private int CharMode(int iN) {
		if (iN >= 48 && iN <= 57)// 数字
			return 1;
		if (iN >= 65 && iN <= 90)// 大写字母
			return 2;
		if (iN >= 97 && iN <= 122)// 小写
			return 4;
		else
			return 8;// 特殊字符
	}
// Counts set bits among the lowest four, giving 0 to 4; e.g. 13 (binary 1101) gives 3.
private int bitTotal(int num) {
		int modes = 0;

		for (int i = 0; i < 4; i++) {
			if ((num & 1) == 1) {
				modes++;
			}
			num>>>=1;
		}
		return modes;
	}
	};
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Every outcome closes the progress dialog first.
			dismissProgressDialog();
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:// 成功
				sdata = (SubmitAssessData) msg.obj;
				// Flag "1" means success; a successful code request keeps the countdown running,
				// and only a reset shows a toast.
				if ("1".equals(sdata.getFlag())) {
					if (status == 2) {
						Tools.showToast(ForgetPwdActivity.this, "修改成功！");
					}
				} else {
					Tools.showToast(ForgetPwdActivity.this, sdata.getErrorstr());
					if (status == 1) {
						// onFinish is called directly to restore the button at once; cancel alone
						// would only stop the ticks without running onFinish.
						time.onFinish();
						time.cancel();
					}
				}
				break;
			case Constants.HAND_GET_DATA_FAIL:// 图形验证码错误，刷新图片
				if (msg.obj != null) {
					Tools.showToast(ForgetPwdActivity.this, msg.obj.toString());
					// Any failure with a message reloads the captcha image with the same uuID and
					// a new timestamp, then restores the button and stops the timer, whatever
					// status is.
					imageUrl = BaseConfig.getInstance().getDoman()
							+ "/" + yanZhengData.getImageURL() + "?uuId="
							+ uuID + "&time=" + System.currentTimeMillis();
					Log.e("GetDataThread", imageUrl);
					siv_verification.setImageUrl(imageUrl);
					bt_getyanzhengma.setBackgroundResource(R.drawable.shape_8);
					bt_getyanzhengma.setTextColor(getResources().getColor(R.color.font_button));
					bt_getyanzhengma.setText("获取验证码");
					bt_getyanzhengma.setClickable(true);
					time.onFinish();
					time.cancel();
				}	
				break;
			// loadData posts this when offline; onClick calls time.start() after loadData, but the
			// message is handled later, so this cancel still stops the countdown.
			case Constants.MSG_NET_NOT_CONNECTED:// 无网络
				Tools.showToast(
						ForgetPwdActivity.this,
						ForgetPwdActivity.this.getResources().getString(
								R.string.net_not_connected));
				imageUrl = BaseConfig.getInstance().getDoman() + "/"
						+ yanZhengData.getImageURL() + "?uuId=" + uuID
						+ "&time=" + System.currentTimeMillis();
				Log.e("GetDataThread", imageUrl);
				siv_verification.setImageUrl(imageUrl);
				time.onFinish();
				time.cancel();
				break;
			default:
				if (msg.obj != null) { 
					Tools.showToast(ForgetPwdActivity.this, msg.obj.toString());
					time.onFinish();
					time.cancel();
				}
				break;
			}
		};
	};

	protected void loadData(String url) {
		// The progress dialog is shown only when a request thread actually starts.
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler, url, sdata);
			mThread.start();
			showProgressDialog();
		} else {
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * Same flow as loadData but without a progress dialog, and results go to mYanZhengHandler.
	 */
	protected void loadYanZheng(String url) {
		if (Tools.isNetworkConnected(ForgetPwdActivity.this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(ForgetPwdActivity.this, mYanZhengHandler, url,
					yanZhengData);
			mThread.start();
		} else {
			mYanZhengHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}
	public void onClick(View v){
		int id = v.getId();
		if (id == R.id.bt_getyanzhengma) {
			// 点击获取验证码按钮
			status = 1;
			// The countdown starts right after the request, whatever the outcome; the button stays
			// clickable until the first onTick, and the mHandler failure paths stop it.
			rand = et_verification2.getText().toString();
			url = BaseConfig.getInstance().getURL_getVerification2(
					et_user.getText().toString(), "20", rand, uuID);
			loadData(url);
			time.start();
			bt_getyanzhengma.setBackgroundResource(R.drawable.shape_7);
		} else if (id == R.id.fanhui) {
			finish();
		} else if (id == R.id.Submit) {
			// status is set before validation; on a validation error only a toast is shown and no
			// request is sent.
			status = 2;
			String warn = verify();
			if(warn!=null){
				Tools.showToast(ForgetPwdActivity.this, warn);
			}else{
				url = BaseConfig.getInstance().getURL_resetPassword(
						et_user.getText().toString(), et_yanzhengma.getText().toString(), et_newpwd.getText().toString());
				loadData(url);
			}
		} else if (id == R.id.siv_verification2) {
			// 点击刷新图形验证码
			imageUrl = BaseConfig.getInstance().getDoman() + "/"
					+ yanZhengData.getImageURL() + "?uuId=" + uuID + "&time="
					+ System.currentTimeMillis();
			siv_verification.setImageUrl(imageUrl);
		}
    }
	/**
	 * 校验输入，返回错误提示，输入无误时返回 null
	 */
	public String verify(){
		String result=null;
		// Checks run in order (code, new password, confirmation, match, pattern) and the first
		// failure's message is returned.
		if("".equals(et_yanzhengma.getText().toString()) || et_yanzhengma.getText().toString()==null){
			result="请输入验证码!";
		}else if("".equals(et_newpwd.getText().toString()) || et_newpwd.getText().toString()==null){
			result="请输入新密码!";
		}else if("".equals(et_newpwd2.getText().toString()) || et_newpwd2.getText().toString()==null){
			result="请再次输入新密码!";
		}else if(!et_newpwd2.getText().toString().equals(et_newpwd.getText().toString())){
			result="两次输入新密码不正确，请重新输入!";
		}else{
			// Requires 6 or more characters, at least one digit and at least one ASCII letter:
			// "abc123" passes, "abcdef" fails (no digit), "a1b2" fails (too short). Only this
			// branch moves focus.
			if(!et_newpwd.getText().toString().matches("^(?![^0-9]+$)(?![^a-zA-Z]+$).{6,}$")){
				result="请输入6位以上密码(由数字、字母组成)";
				et_newpwd.requestFocus();
			}
		}
		return result;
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
	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissProgressDialog();
		// Stops the ticks so they no longer update the button after the activity is destroyed.
		time.cancel();
	}
	/* 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {// 计时完毕时触发
			bt_getyanzhengma.setBackgroundResource(R.drawable.shape_8);
			bt_getyanzhengma.setText("获取验证码");
			bt_getyanzhengma.setTextColor(getResources().getColor(R.color.font_button));
			bt_getyanzhengma.setClickable(true);
		}
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Re-applied on every tick, so the button stays disabled while the countdown runs.
			bt_getyanzhengma.setClickable(false);
			bt_getyanzhengma.setTextColor(getResources().getColor(R.color.font_tips));
			bt_getyanzhengma.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}

}
