/*
 * Logs a user in with an account and a password, saves the session, and returns a yes or no answer
 * to the caller. onCreate wires the views. When a saved account exists, it reveals the password
 * form, and it pre-fills the fields only if the saved login type is "2". A login click checks both
 * fields, builds the request URL and starts a GetDataThread that reports back through
 * mLoginHandler. The handler stops the thread and hides the dialog first. On success it stores the
 * reply with processData and finishes with "yes". Any other outcome clears the login flag.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brinevan.order.data.AppLoginData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

public class OtherWayLoginActivity extends Activity{
	private EditText usertel = null;
	private EditText et_password = null;
	
	private String phoneNumber ; //手机号码
	private String passWord; //密码
	private Button login;
	private String url ;
	private AppLoginData applogin = new AppLoginData();
	private BaseApplication app;
	private GetDataThread mThread;// 基础线程类对象
	private ProgressDialog mDialog;
	private TextView textView,login_moible; //忘记密码Textview；
	private PrefsUtils prefsUtils;     
	private String machineNum;//手机编码
	
	private LinearLayout titleReturn;
	private TextView titlename;
	private RelativeLayout title1;

	/**
	 * Runs on the main thread. Every message first goes through CommonMethod, so the dialog is
	 * hidden and the finished thread is released before any result is shown.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mLoginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CommonMethod();
			switch (msg.what) {
			case Constants.MSG_NET_NOT_CONNECTED: // 网络未连接
				PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
				app.setSessionId(null);
				Tools.showToast(OtherWayLoginActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			case Constants.HAND_GET_DATA_SUCCESS:
				// msg.obj replaces applogin before processData runs, because processData reads its
				// fields from whatever applogin holds.
				applogin = (AppLoginData)msg.obj;
				processData();
				// finish only takes effect after this method returns, so the forced password
				// change below still starts ChangePsdActivity.
				returndata("yes");
				//判断强制修改密码的标记
				if(applogin!=null){
					// Only the exact string "1" forces the change. A null or any other value skips
					// it.
					if("1".equals(applogin.getForceChangePwd())){
						Intent  intent = new Intent(OtherWayLoginActivity.this,ChangePsdActivity.class);
						intent.putExtra("hiddenButton", "1");  //1：隐藏按钮；0：不隐藏按钮  ;
						startActivity(intent);
					}
				}
				
				break;
			case Constants.HAND_GET_DATA_FAIL:
				PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
				// A failure that carries a message also blanks the saved password, so onCreate
				// will not pre-fill a rejected one next time. A failure with a null obj only
				// clears the login flag and shows nothing.
				if (msg.obj != null) {
					prefsUtils.setValue("com.brinevan.logistics.password", ""); // 清空密码
					Tools.showToast(OtherWayLoginActivity.this, msg.obj.toString());
				}
				break;
			default:
				// Any other code is treated like a lost session: the login flag and the session id
				// are both cleared.
				PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
				app.setSessionId(null);
				if (null != msg.obj) {
					Tools.showToast(OtherWayLoginActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};
	
	/**
	 * Called at the top of every handler message. Interrupting and nulling the finished worker
	 * lets the next loadAppLoginData start a fresh thread.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}
	/**
	 * Called from onCreate only when a saved account exists.
	 */
	private void showPasswordLogin(){
		et_password.setVisibility(View.VISIBLE);
		textView.setVisibility(View.VISIBLE);
		login.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 加载用户登录信息数据
	 */
	protected void loadAppLoginData(String url) {
		// Only one request runs at a time: a thread that is still running is interrupted and
		// replaced. The shared applogin goes to the thread together with the URL. Without a
		// connection, no thread starts and the handler gets MSG_NET_NOT_CONNECTED.
		if (Tools.isNetworkConnected(OtherWayLoginActivity.this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(OtherWayLoginActivity.this, mLoginHandler, url, applogin, true);
			mThread.start();
			showProgressDialog();
		} else {
			mLoginHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}
	/**
	 * phoneNumber and passWord come from the last login click, and the other values come from the
	 * server reply. Login type "2" marks this screen as the one last used, which onCreate checks
	 * before pre-filling.
	 */
	private void processData() {
		prefsUtils.setValue("com.brinevan.logistics.name", applogin.getUserName()); // 设置用户名到SharePreference
		prefsUtils.setValue("com.brinevan.logistics.user.name", phoneNumber); // 设置用户账号到SharePreference
		prefsUtils.setValue("com.brinevan.logistics.password", passWord); // 设置密码
		prefsUtils.setValue("com.brinevan.logistics.userId", applogin.getUserId()); // 设置用户id到SharePreference
		prefsUtils.setValue("com.brinevan.logistics.customerid", applogin.getCustomerId()); // 设置客户id到SharePreference
		prefsUtils.setValue("com.brinevan.logistics.customername", applogin.getCustomerName()); // 设置客户姓名到SharePreference
		prefsUtils.setValue("com.brinevan.orde.userSign", applogin.getSignature()); // 个人签名
		prefsUtils.setValue("com.brinevan.orde.userImgUrl", applogin.getHeadImgUrl()); // 个人图像url
		prefsUtils.setValue("com.brinevan.orde.userTaxName", applogin.getInvoiceCompanyName());
		PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", true);

		prefsUtils.setValue("com.brinevan.orde.userTaxNum", applogin.getInvoiceTax());
		// 设置绑定标识
		prefsUtils.setValue("com.brinevan.logistics.iphone.banding", "t");
		// Reports the signed-in user id to Umeng analytics.
		MobclickAgent.onProfileSignIn(applogin.getUserId());
		prefsUtils.setValue("com.brinevan.logistics.other.loginType", "2");
		prefsUtils.setValue("com.brinevan.order.token", applogin.getToken());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_way_login);
		
		usertel = (EditText)findViewById(R.id.et_tel); //号码
		et_password = (EditText)findViewById(R.id.et_pwd);//密码
		login = (Button)findViewById(R.id.bt_login);//登录按钮
		textView  = (TextView)findViewById(R.id.tv_textView);
		
		login_moible  = (TextView)findViewById(R.id.tv_login_moible);
		
		titlename = (TextView)findViewById(R.id.title_name);//标题  标题名称
		titlename.setText("其他方式登录");
		
		titleReturn = (LinearLayout)findViewById(R.id.fanhui); //返回按钮
		title1      = (RelativeLayout)findViewById(R.id.title_1);//头布局
		title1.setBackgroundResource(R.drawable.shape_4);
		titleReturn.setVisibility(View.VISIBLE);
		titleReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				returndata("no");
			}
		});
		
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				intent.putExtra("usertel", usertel.getText().toString());
				intent.setClass(OtherWayLoginActivity.this, ForgetPwdActivity.class);
				startActivity(intent);
			}
		});
		
		login.setOnClickListener(new LoginListener());
		// prefsUtils must be set before the saved credentials are read. processData and the
		// failure branch reuse it later.
		prefsUtils = PrefsUtils.getInstance();
		String  un  = prefsUtils.getValueFromKey("com.brinevan.logistics.user.name");
		String pwd = prefsUtils.getValueFromKey("com.brinevan.logistics.password");
		String loginType = prefsUtils.getValueFromKey("com.brinevan.logistics.other.loginType");
		
		login_moible.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(OtherWayLoginActivity.this, LoginActivity.class);
				// Forwarding the result lets LoginActivity answer whoever started this screen,
				// since this screen finishes right away.
				intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(intent);
				finish();
			};
		});

		// Any non-blank saved account reveals the password form and seeds phoneNumber. The text
		// fields are filled only for type "2". For example, a saved account with type "1" shows
		// empty fields.
		if (un != null && !"".equals(un.trim())) {
			if ("2".equals(loginType)) {
				usertel.setText(un);
				et_password.setText(pwd);
			}
			showPasswordLogin();
			phoneNumber = un;
		}
		machineNum = Tools.getMachineNum(this);
		// The dialog is created once and hidden at once. showProgressDialog and
		// dismissProgressDialog reuse it and do nothing when it is null.
		mDialog = Tools.createProgressDialog(this);
		dismissProgressDialog();
		// Needed by the handler's not-connected and default branches, which clear the session id
		// on it.
		app  = (BaseApplication) getApplicationContext();
	}
	
	/**
	 * Checks the trimmed account first, then the password, and focuses the first empty field
	 * instead of sending. Only when both are non-empty is the URL built, with the device number
	 * read in onCreate.
	 */
	private class LoginListener implements View.OnClickListener {
		
		public void onClick(View v) {
            
			phoneNumber = usertel.getText().toString().trim();
			if("".equals(phoneNumber)){
				Toast.makeText(OtherWayLoginActivity.this, "请输入账号."	, Toast.LENGTH_LONG).show();
				usertel.requestFocus();
			}else{
				passWord = et_password.getText().toString().trim();
				if("".equals(passWord)){
					Toast.makeText(OtherWayLoginActivity.this, "请输入密码."	, Toast.LENGTH_LONG).show();
					et_password.requestFocus();
				}else {
					//网络登录
					url = BaseConfig.getInstance().getURL_OtherWayLogin(phoneNumber, passWord,machineNum);
					loadAppLoginData(url);
				}
			}
		}
	}
	/**
	 * The caller's extra "data" is "yes" after a successful login and "no" when the title back
	 * button is pressed. Both cases return RESULT_OK and close the screen.
	 */
	private void returndata(String data) {
		Intent intent = new Intent();
		intent.putExtra("data", data);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/** 显示加载进度条 */
	public void showProgressDialog() {
		if (null != mDialog){
			 mDialog.show();
		}
		
	}

	/** 取消掉加载进度框 */
	public void dismissProgressDialog() {
		if (null != mDialog) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog so it does not outlive the activity.
		dismissProgressDialog();
	}
}
