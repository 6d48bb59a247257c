/*
 * Drives a phone-number sign-in screen that switches among password login, login with an SMS code,
 * and registration, depending on what the server reports for the typed number. Each request runs
 * on one shared GetDataThread field. Its result comes back as a Message to one of five Handlers,
 * which update the views on the main thread. The string field type records which layout is active
 * and decides how a refused login is answered. A picture code is fetched at start-up, and its uuId
 * goes with every SMS code request. After a successful login the account data is written to
 * preferences and the screen finishes with a "yes" result.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.image.SmartImageView;
import com.umeng.analytics.MobclickAgent;
import com.brinevan.order.R;
import com.brinevan.order.data.AppLoginData;
import com.brinevan.order.data.AuthImageLoginData;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.data.GetCaptchaData;
import com.brinevan.order.data.QueryMobileRegData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.DataStatisticsConfig;
import com.brinevan.order.util.EnumApp;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;
import com.brinevan.order.util.UpdateManager;

import java.util.HashMap;

/**
 * Screen whose result is RESULT_OK with a "data" extra: "yes" after a login, and "no" after
 * registration or the back button.
 */
public class LoginActivity extends Activity {

    private EditText usertel=null;
    private EditText et_password = null;
    private EditText yanzhengma= null;
    private EditText companyname= null;
    private Button register = null;

    //服务器返回结果（查询手机号注册接口）
    private QueryMobileRegData mData = new QueryMobileRegData();
    //服务器返回结果（登录接口）
    private AppLoginData applogin = new AppLoginData();
    //服务器返回结果（获取验证码接口）
    private GetCaptchaData capdata = new GetCaptchaData();

    /**
     * Holds the registration response; the register handler replaces it with the object it
     * receives.
     */
    private BaseData bdata = new BaseData();

    private Button loginregister = null;
    private Button getYanzhengma;
    private Button login ;
    private TextView textView;
    private TextView other_way;

    /**
     * The only request slot. Every load method interrupts a running thread before replacing it, so
     * a newer request supersedes an older one even when they report to different handlers.
     */
    private GetDataThread mThread;

    // 服务器地址
    private String url;
    // 电话号码
    private String phoneNumber;
    //密码
    private String passWord;
    //机器识别码
    private String machineNum;
    //类型 10验证码登录，1 普通登录，2 注册
    private String type;

    private PrefsUtils prefsUtils;

    //标题栏
    private TextView titlename;
    private LinearLayout titleReturn;
    //标题栏布局
    private RelativeLayout title1;
    //进度框
    private ProgressDialog mDialog;

    // 时间计数
    private TimeCount time;
    /**
     * Its session id is cleared whenever a login is refused or fails.
     */
    private BaseApplication app;//取全局变量，共享变量session


    /** 图片授权码登录 */
	private String authurl;
	/**
	 * The picture code typed by the user. Its text and authadata's uuId are sent whenever an SMS
	 * code is requested.
	 */
	private EditText et_authyanzhengma;
	private SmartImageView iv_authImage;
	// 授权图片实体类bean
	private AuthImageLoginData authadata = new AuthImageLoginData();
    //计时器CountDown Task
    private class TimeCount extends CountDownTimer {
        /**
         * onCreate builds it with 60000 ms and 1000 ms, so the button counts down once per second
         * for one minute.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {// 计时完毕时触发
            getYanzhengma.setBackgroundResource(R.drawable.shape_3);
            getYanzhengma.setTextColor(getResources().getColor(R.color.font_button));
            getYanzhengma.setText("获取验证码");
            getYanzhengma.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Set on every tick so the button stays unclickable for the whole countdown.
            getYanzhengma.setClickable(false);
            getYanzhengma.setTextColor(getResources().getColor(R.color.font_tips));
            // Whole seconds left, truncated: with 45300 ms remaining the label reads "45秒后重发".
            getYanzhengma.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
    //取消进度框
    private void CommonMethod() {
        // The login, picture-code and register handlers call this first, so the progress dialog
        // shown for those requests closes before any result is handled. The thread reference is
        // dropped after the interrupt.
        dismissProgressDialog();
        if(mThread != null){
            mThread.interrupt();
            mThread = null;
        }
    }
    /**
     * Receives the registration-status query. On success the returned flag picks the layout
     * through switchLayout. It never calls CommonMethod, and loadData shows no progress dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 查询手机号注册状态成功
                case Constants.HAND_GET_DATA_SUCCESS:
                	// The thread's result object replaces mData.
                	mData = (QueryMobileRegData) msg.obj;
                	Log.d("aaa", mData.getQueryFlag());
                	switchLayout(mData.getQueryFlag());
                    break;
                case Constants.MSG_NET_NOT_CONNECTED:
                    Tools.showToast(LoginActivity.this, "连接服务器失败,请检查网络!");
                    break;
                default:
                    if (msg.obj != null) {
                        String err=msg.obj.toString();
                        // indexOf returns 0 for a match at the very start, so only a code found
                        // after the first character is mapped. For example, "E100001" becomes the
                        // user-not-found text.
                        if (err.indexOf("100001")>0) {
                            err="用户不存在!";
                        }
                        // On a wrong user name or password the saved password is also blanked, so
                        // onCreate refills an empty password field on the next start.
                        if (err.indexOf("100002")>0) {
                            err="用户名或密码错误!";
                            prefsUtils.setValue(
                                    "com.brinevan.logistics.password", "");
                        }
                        Tools.showToast(LoginActivity.this, "错误:" + err);

                    }
                    break;
            }
        }
    };
    /**
     * Handles the login response. A flag of "0" means the server refused it. In SMS-code mode
     * (type "10") that means the code was wrong. In any other mode the code and picture fields are
     * revealed so the user adds an SMS code and logs in again.
     */
    @SuppressLint("HandlerLeak")
    private Handler mLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommonMethod();
            switch (msg.what) {
                case Constants.HAND_GET_DATA_SUCCESS:
                    applogin = (AppLoginData) msg.obj;
                    if("0".equals(applogin.getFlag())){
                        // A refused login never keeps a session id.
                        app.setSessionId(null);
                        if("10".equals(type)){
                            Tools.showToast(LoginActivity.this, "验证码错误。");
                        }else{
                            yanzhengma.setVisibility(View.VISIBLE);
                            getYanzhengma.setVisibility(View.VISIBLE);
                            // 授权码
                            et_authyanzhengma.setVisibility(View.VISIBLE);
                            iv_authImage.setVisibility(View.VISIBLE);
                            Tools.showToast(LoginActivity.this, "请获取验证码后，输入验证码，再登录。");

                        }

                    }else{
                        // 登录成功
                        processData();
                        // Preferences are written by processData before returndata finishes the
                        // screen. ChangePsdActivity is then started with "hiddenButton" set to "1"
                        // when the server sets the force-change flag to "1".
                        returndata("yes");
                        if (applogin != null) {
                            if("1".equals(applogin.getForceChangePwd())){
                                Intent intent= new Intent(LoginActivity.this, ChangePsdActivity.class);
                                intent.putExtra("hiddenButton","1");
                                startActivity(intent);
                            }

                        }
                    }
                    break;
                case Constants.MSG_NET_NOT_CONNECTED:
                    // Losing the network at login clears both the session id and the stored
                    // isLogin flag.
                    app.setSessionId(null);
                    PrefsUtils.getInstance().setValue(
                            "com.brinevan.logistics.isLogin", false);
                    Tools.showToast(LoginActivity.this, getResources().getString(R.string.net_not_connected));
                    break;
                case Constants.HAND_GET_DATA_FAIL:
                    PrefsUtils.getInstance().setValue(
                            "com.brinevan.logistics.isLogin", false);
                    if (msg.obj != null) {
                        String err=msg.obj.toString();
                        // A failure text holding "1000" after its first character is treated as an
                        // update notice. Every "1000" is removed, so "x1000abc" becomes "xabc",
                        // and the rest is handed to CheckUpdate on a new thread.
                        if (err.indexOf("1000")>0) {

                            String count=err.replaceAll("1000","");
                            new Thread(new CheckUpdate(count)).start();
                        }else{
                            // Any other failure blanks the saved password and shows the server's
                            // text as is.
                            prefsUtils.setValue(
                                    "com.brinevan.logistics.password", "");
                            Tools.showToast(LoginActivity.this, msg.obj.toString());
                        }


                    }
                    break;
                default:
                    // Unknown message codes are treated as a failed login: isLogin is set false
                    // and the session released.
                    PrefsUtils.getInstance().setValue(
                            "com.brinevan.logistics.isLogin", false);
                    // 登录失败，释放session;
                    app.setSessionId(null);
                    if (msg.obj != null) {
                        Tools.showToast(LoginActivity.this, msg.obj.toString());
                    }

                    break;
            }
        }
    };


    /**
     * Receives the picture-code data. On success the image is loaded from the configured domain
     * and the returned image path, followed by the uuId and the current time in milliseconds. The
     * time value makes every request URL differ from the previous one.
     */
    @SuppressLint("HandlerLeak")
    private Handler authmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommonMethod();
            switch (msg.what) {
                case Constants.MSG_NET_NOT_CONNECTED:
                    Tools.showToast(LoginActivity.this, getResources()
                            .getString(R.string.net_not_connected));
                    break;
                case Constants.HAND_GET_DATA_SUCCESS:
                    // Kept because its uuId is sent with each SMS code request and reused each
                    // time the picture is reloaded.
                    authadata = (AuthImageLoginData) msg.obj;
                    iv_authImage.setImageUrl(BaseConfig.getInstance()
                                    .getDoman() +"/"+ authadata.getImageURL() + "?uuId="
                                    + authadata.getUuId() + "&time="+ System.currentTimeMillis());
                    break;

                case Constants.HAND_GET_DATA_FAIL:
                    if (msg.obj != null) {
                        Tools.showToast(LoginActivity.this, msg.obj.toString());
                    }
                    break;
                default:
                    if (msg.obj != null) {
                        Tools.showToast(LoginActivity.this, msg.obj.toString());
                    }
                    break;
            }
        }
    };


    /**
     * Receives the SMS code request result. It never calls CommonMethod, and loadgetCaptchaData
     * shows no progress dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mCaptchaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.HAND_GET_DATA_SUCCESS:
                    // Success only stores the response; the countdown started by the click keeps
                    // running.
                    capdata = (GetCaptchaData) msg.obj;
                    break;
                case Constants.MSG_NET_NOT_CONNECTED:
                    Tools.showToast(LoginActivity.this, getResources().getString(R.string.net_not_connected));
                    break;
                case Constants.HAND_GET_DATA_FAIL:

                    // On failure the picture is reloaded with the same uuId. The countdown is
                    // cancelled and the button reset as in TimeCount.onFinish, so the user can
                    // enter a new picture code and retry at once.
                    iv_authImage.setImageUrl(BaseConfig.getInstance()
                            .getDoman() +"/"+ authadata.getImageURL() + "?uuId="
                            + authadata.getUuId() + "&time="+ System.currentTimeMillis());

                    time.cancel();
                    getYanzhengma.setBackgroundResource(R.drawable.shape_3);
                    getYanzhengma.setTextColor(getResources().getColor(R.color.font_button));
                    getYanzhengma.setText("获取验证码");
                    getYanzhengma.setClickable(true);

                    if (msg.obj != null) {
                        Tools.showToast(LoginActivity.this, msg.obj.toString());
                    }

                    break;
                default:
                    if (msg.obj != null) {
                        Tools.showToast(LoginActivity.this, msg.obj.toString());
                    }
                    break;
            }
        }
    };
    /**
     * Registration result. Success shows the server text from getErrorstr and closes the screen
     * with "no", so the caller is not told of a login.
     */
    @SuppressLint("HandlerLeak")
    private Handler mRegisterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommonMethod();
            switch (msg.what) {
                case Constants.HAND_GET_DATA_SUCCESS:
                    bdata = (BaseData) msg.obj;
                    Tools.showToast(LoginActivity.this, bdata.getErrorstr());
                    returndata("no");//注册成功后返回
                    break;
                case Constants.MSG_NET_NOT_CONNECTED:
                    Tools.showToast(LoginActivity.this, getResources().getString(R.string.net_not_connected));
                    break;
                default:
                    if (msg.obj != null) {
                        Tools.showToast(LoginActivity.this, msg.obj.toString());
                    }
                    break;
            }
        }
    };
    /**
     * 根据查询标示切换登录、验证码登录或注册画面
     */
    private void switchLayout(String flag)
    {

        // Flag "1" gives password-only login, and type becomes "1". The three checks are separate
        // ifs, so a flag matching none of them leaves the views and type unchanged.
        if("1".equals(flag))
        {
            et_password.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            login.setVisibility(View.VISIBLE);
            loginregister.setVisibility(View.GONE);
            yanzhengma.setVisibility(View.GONE);
            getYanzhengma.setVisibility(View.GONE);
            register.setVisibility(View.GONE);
            companyname.setVisibility(View.GONE);
            et_authyanzhengma.setVisibility(View.GONE);
            iv_authImage.setVisibility(View.GONE);
            type="1";

        }
        // Flag "10" shows the password field together with SMS and picture code fields. Type
        // becomes "10", which makes LoginListener demand the SMS code.
        if("10".equals(flag))
        {
            et_password.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            login.setVisibility(View.VISIBLE);
            yanzhengma.setVisibility(View.VISIBLE);
            getYanzhengma.setVisibility(View.VISIBLE);
            et_authyanzhengma.setVisibility(View.VISIBLE);
            iv_authImage.setVisibility(View.VISIBLE);

            loginregister.setVisibility(View.GONE);
            register.setVisibility(View.GONE);
            companyname.setVisibility(View.GONE);

            type="10";

        }

        // The registration flag is read from BaseConfig. This layout hides the password and login
        // controls and shows the company name, codes and register button. Type becomes "2".
        if(BaseConfig.getInstance().getQueryFlag().equals(flag))
        {
            yanzhengma.setVisibility(View.VISIBLE);
            getYanzhengma.setVisibility(View.VISIBLE);
            register.setVisibility(View.VISIBLE);
            loginregister.setVisibility(View.GONE);
            companyname.setVisibility(View.VISIBLE);
            login .setVisibility(View.GONE);
            et_password.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            et_authyanzhengma.setVisibility(View.VISIBLE);
            iv_authImage.setVisibility(View.VISIBLE);
            type="2";
        }

    }



    /**
     * 网络请求
     * 查询手机号注册状态
     */
    protected void loadData(String url) {
    	// Without a network, the not-connected message is posted straight to the handler, so the
    	// same toast path is used as for a thread result.
    	if(Tools.isNetworkConnected(this))
    	{
    		if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
    		
    		mThread =  new GetDataThread(this, mHandler, url, mData);
    		mThread.start();
    		
    	}else{
			// 连接服务器失败
    		mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
    	}
    }

    /**
     * 网络请求
     * 登录
     */
    protected void loadAppLoginData(String url) {
    	
    	// Only the login thread gets the extra true argument. The dialog shown here is closed by
    	// CommonMethod in mLoginHandler.
    	if(Tools.isNetworkConnected(this))
    	{
	        if (mThread != null && mThread.isRunning()) {
	            mThread.interrupt();
	        }
	        mThread =  new GetDataThread(this, mLoginHandler, url, applogin,true);
	        mThread.start();
	        showProgressDialog();
    	}else{
			// 连接服务器失败
    		mLoginHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
    	}

	}

    protected void loadgetCaptchaData(String url) {
    	
    	// No progress dialog is shown for SMS code requests.
    	if(Tools.isNetworkConnected(this))
    	{
    		if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
	        mThread =  new GetDataThread(this, mCaptchaHandler, url, capdata);
	        mThread.start();
    	}else{
			// 连接服务器失败
    		mCaptchaHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
    	}

	}

    protected void authCaptchaData(String authurl) {
        // It is called only from onCreate, before mDialog is created. At that point
        // showProgressDialog finds null and shows nothing.
        if (Tools.isNetworkConnected(this)) {
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
            mThread = new GetDataThread(this, authmHandler, authurl, authadata);
            mThread.start();
            showProgressDialog();
        } else {
            // 连接服务器失败
            authmHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
        }
    }

    protected void loadcustomerRegData(String url) {
    	// The dialog shown here is closed when mRegisterHandler calls CommonMethod.
    	if(Tools.isNetworkConnected(this))
    	{
	        if (mThread != null && mThread.isRunning()) {
	            mThread.interrupt();
	        }
	        mThread =  new GetDataThread(this, mRegisterHandler, url, capdata);
	        mThread.start();
	        showProgressDialog();
    	}else{
			// 连接服务器失败
    		mRegisterHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
    	}

	}

    private void processData() {
    	// Stores the account for later starts. phoneNumber and passWord are the values captured
    	// when the field changed and when login was clicked. The other values come from the
    	// server's login response.
    	prefsUtils.setValue("com.brinevan.logistics.name", applogin.getUserName());
    	prefsUtils.setValue("com.brinevan.logistics.user.name", phoneNumber);
    	 prefsUtils.setValue("com.brinevan.logistics.password", passWord);
        // 用户ID
        prefsUtils.setValue("com.brinevan.logistics.userId", applogin.getUserId());
        prefsUtils.setValue("com.brinevan.logistics.customerid", applogin.getCustomerId());
        //登录标示
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin",true);
        //公司名称
        prefsUtils.setValue("com.brinevan.logistics.customername", applogin.getCustomerName());
        //签名
        prefsUtils.setValue("com.brinevan.orde.userSign", applogin.getSignature());
        //头像
        prefsUtils.setValue("com.brinevan.orde.userImgUrl", applogin.getHeadImgUrl());
        //开票公司名称
        prefsUtils.setValue("com.brinevan.orde.userTaxName", applogin.getInvoiceCompanyName());
        prefsUtils.setValue("com.brinevan.orde.userTaxNum", applogin.getInvoiceTax());
        //标记手机号已绑定
        prefsUtils.setValue("com.brinevan.logistics.iphone.banding", "t");

        // Attaches the user id to later analytics events.
        MobclickAgent.onProfileSignIn(applogin.getUserId());

        //登录类型 0，其它登录，1手机登录
        prefsUtils.setValue("com.brinevan.logistics.other.loginType","1");
        //登录时token
        prefsUtils.setValue("com.brinevan.order.token",applogin.getToken());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_first);
        // One-minute countdown with one-second ticks for the resend button.
        time = new TimeCount(60 * 1000, 1000);
        usertel = (EditText) findViewById(R.id.et_tel);
        et_password = (EditText) findViewById(R.id.et_pwd);
        companyname= (EditText) findViewById(R.id.et_companyname);
        yanzhengma= (EditText) findViewById(R.id.et_yanzhengma);
        register= (Button)findViewById(R.id.bt_register);
        loginregister= (Button) findViewById(R.id.bt_loginregister);
        getYanzhengma = (Button) findViewById(R.id.bt_getyanzhengma);
        login = (Button) findViewById(R.id.bt_login);
        textView = (TextView)findViewById(R.id.tv_textView);
        other_way = (TextView)findViewById(R.id.tv_other_way);
        //标题栏
        titlename = (TextView) findViewById(R.id.title_name);
        titlename.setText("登录及注册");
        titleReturn = (LinearLayout) findViewById(R.id.fanhui);
        title1 = (RelativeLayout) findViewById(R.id.title_1);
        title1.setBackgroundResource(R.drawable.shape_4);
        titleReturn.setVisibility(View.VISIBLE);

        /** 图片授权码登录 */
		et_authyanzhengma = (EditText) findViewById(R.id.et_authyanzhengma);
		iv_authImage = (SmartImageView) findViewById(R.id.iv_authImage);
		/** 请求服务器获取授权码 */
		authurl = BaseConfig.getInstance().getURL_AuthImage();
		// The picture code is requested at once, before prefsUtils, mDialog and app are assigned
		// further down. authmHandler only needs the views and authadata, which are already set.
		authCaptchaData(authurl);
        getYanzhengma.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 重发验证码开始计时
                time.start();
                getYanzhengma.setBackgroundResource(R.drawable.shape_6);
                // A hidden company-name field means a login layout, so the login verification URL
                // is built with the argument "30". Otherwise the registration code URL is built.
                // Both carry the picture uuId and the typed picture code.
                if (companyname.getVisibility()==View.GONE) {
                    url = BaseConfig.getInstance().getURL_getVerification(phoneNumber, "30",
                    		authadata.getUuId(), et_authyanzhengma.getText().toString());
                } else {
                    url = BaseConfig.getInstance().getCaptcha(phoneNumber,
                    		authadata.getUuId(), et_authyanzhengma.getText().toString());
                }
                loadgetCaptchaData(url);
            }
        });
		iv_authImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Tapping the picture reloads it with the same uuId and a new time value.
				iv_authImage.setImageUrl(BaseConfig.getInstance()
						.getDoman() +"/"+ authadata.getImageURL() + "?uuId="
						+ authadata.getUuId() + "&time="+ System.currentTimeMillis());
			}
		});

        //注册
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the typed text, but the URL uses phoneNumber. The text watcher keeps
                // phoneNumber equal to the trimmed field.
                if(usertel.getText().toString().length()!=0&&yanzhengma.getText().toString().length()!=0
                        &&Tools.checkIsPhoneNumber(usertel.getText().toString().trim())){
                    url= BaseConfig.getInstance().getCustomerReg(phoneNumber,yanzhengma.getText().toString(),companyname.getText().toString(),machineNum);
                    loadcustomerRegData(url);
                }else{
                    Tools.showToast(LoginActivity.this, "请输入完整信息！");

                }


            }
        });

        //登录并注册
        loginregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Lets the user start the registration query by hand, using the same path as the
                // text watcher.
                if(Tools.checkIsPhoneNumber(usertel.getText().toString().trim())){
                    url = BaseConfig.getInstance().getQueryMobileReg(usertel.getText().toString(),machineNum);
                    loadData(url);
                }else{
                    Tools.showToast(LoginActivity.this, "号码格式不正确！");
                }
            }
        });

        //返回按钮
        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //无用户登录
                returndata("no");
            }
        });
        // The typed number is passed on so the password reset screen can start from it.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("usertel", usertel.getText().toString());
                intent.setClass(LoginActivity.this, ForgetPwdActivity.class);
                startActivity(intent);
            }
        });

        other_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// This screen is finished before the other login screen is started, so no result
				// is set for the caller.
				LoginActivity.this.finish();
				final Intent intent = new Intent();
				intent.setClass(LoginActivity.this,
						OtherWayLoginActivity.class);
				startActivity(intent);
            }
        });
        // RRYG builds hide the other-login option.
        if (BaseConfig.getInstance().getProjectCode() == EnumApp.RRYG) {//RRYG 不显示其他方式登录
			other_way.setVisibility(View.GONE);
		}
        //登录操作
        login.setOnClickListener(new LoginListener());
        //读取手机登录用户名
        prefsUtils = PrefsUtils.getInstance();
        // prefsUtils is assigned before any listener can fire, since the callbacks only run after
        // onCreate returns.
        String un = prefsUtils.getValueFromKey("com.brinevan.logistics.user.name");
        String pwd =prefsUtils.getValueFromKey("com.brinevan.logistics.password");
        String loginType =prefsUtils.getValueFromKey("com.brinevan.logistics.other.loginType");
        // Type stays "0" until switchLayout sets another value. In "0" a refused login takes the
        // branch that reveals the code fields.
        type="0";//手机登录标示
        if (un != null &&!"".equals(un.trim())) {
            if("".equals(loginType)||"1".equals(loginType) ){//未设置或1为手机登录
            	// The saved number is set before the TextWatcher is added below, so restoring it
            	// does not start a query.
            	usertel.setText(un);
                et_password.setText(pwd);
            }

            // A number already marked bound ("t") opens the password layout. Any other value opens
            // the SMS-code layout.
            if("t".equals(prefsUtils.getValueFromKey("com.brinevan.logistics.iphone.banding")))//已绑定则密码登录，否则验证码登录
            {
                switchLayout("1");//登录标示
            }else{
                switchLayout("10");

            }

            // Set directly because the text watcher did not see the restored number.
            phoneNumber = un;
        }

        // Sent with the query, registration and login URLs.
        machineNum = Tools.getMachineNum(this);

        // 电话号码输入框状态监听
        usertel.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = usertel.getText().toString().trim();

                // Under 11 characters the layout falls back to the check button alone. Deleting
                // one digit of an 11-digit number therefore hides every login and registration
                // control.
                if(phoneNumber.length()<11){
                    et_password.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    login .setVisibility(View.GONE);
                    loginregister.setVisibility(View.VISIBLE);
                    yanzhengma.setVisibility(View.GONE);
                    getYanzhengma.setVisibility(View.GONE);
                    register.setVisibility(View.GONE);
                    companyname.setVisibility(View.GONE);
                    et_authyanzhengma.setVisibility(View.GONE);
                    iv_authImage.setVisibility(View.GONE);
                }else{
                    // With 11 or more characters that pass checkIsPhoneNumber, each further edit
                    // sends a new query and interrupts any query still running.
                    if(Tools.checkIsPhoneNumber(phoneNumber)){
                        url = BaseConfig.getInstance().getQueryMobileReg(phoneNumber,machineNum);
                        loadData(url);
                    }


                }
            }
        });

        // Created only now, so requests started earlier in onCreate show no dialog. The dismiss
        // that follows keeps it hidden until a request shows it.
        mDialog = Tools.createProgressDialog(this);
        dismissProgressDialog();
        // Needed by mLoginHandler, which sets the session id to null on refusals and failures.
        app = (BaseApplication) getApplicationContext();//返回到应用程序主进程中，修改全局变量
    }
    /**
     * 功能：返回结果并关闭画面
     * @param  data
     */
    private void returndata(String data)
    {
        // The caller reads the result from the "data" extra.
        Intent intent=new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK,intent);
        finish();
    }
    public void showProgressDialog() {
        // The null check matters because authCaptchaData calls this during onCreate, before
        // mDialog is created.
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
     * Closes the dialog, cancels the countdown and interrupts any running request when the screen
     * goes away.
     */
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        time.cancel();
        if (mThread != null) {
            mThread.interrupt();
        }
    }
    private class LoginListener implements View.OnClickListener {

        public void onClick(View v) {
            
            // The empty map is serialized to "{}" and reported as the "button_login" event before
            // any input check, so every tap is counted even when validation fails.
            HashMap<String, String> map = new HashMap<String, String>();
			Gson gson = new GsonBuilder()
					.enableComplexMapKeySerialization().create();
			String parameter = gson.toJson(map);
			DataStatisticsConfig.request("button_login", parameter,
					LoginActivity.this);
            // The trimmed password kept here is what processData later saves.
            passWord = et_password.getText().toString().trim();
            if ("".equals(passWord)) {
                Toast.makeText(LoginActivity.this, "请输入密码.", Toast.LENGTH_LONG)
                    .show();
                et_password.requestFocus();
            } else {
                String yzm = yanzhengma.getText().toString().trim();
                // In type "10" an empty code blocks the request. In other modes yzm may be empty
                // and is sent as is.
                if("10".equals(type) && "".equals(yzm)){//验证码登录时必须输入验证码
                    Toast.makeText(LoginActivity.this, "请输入验证码.", Toast.LENGTH_LONG)
                            .show();
                    yanzhengma.requestFocus();
                }else{
                    url = BaseConfig.getInstance().getAppLogin(
                            phoneNumber, passWord, machineNum,yzm);
                    loadAppLoginData(url);
                }

            }
        }
    }

    /**
     * Runs UpdateManager on a thread started by mLoginHandler, passing the failure text with
     * "1000" removed. A null message skips setUpdMsgString before checkUpdate runs.
     */
    private class CheckUpdate implements Runnable {
        private String mUpdMsg = null;

        public CheckUpdate(String updMsg) {
            mUpdMsg = updMsg;
        }

        @Override
        public void run() {
            UpdateManager up = new UpdateManager(LoginActivity.this);
            if (mUpdMsg != null) {
                up.setUpdMsgString(mUpdMsg);
            }
            up.checkUpdate();
        }
    }
}
