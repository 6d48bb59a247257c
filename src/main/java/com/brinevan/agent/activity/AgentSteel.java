/*
 * Application object that sets up config and preferences at launch and then starts a background
 * task. The task logs in automatically with stored credentials, requests the top banner and
 * refreshes the district lists. Login replies reach mLoginHandler, which either saves the user's
 * profile and token to preferences or clears the session id. Banner replies reach mBannerHandler,
 * which starts GetImgTask to download the images when the banner version differs from the stored
 * one. prefsUtils is assigned inside GetDataTask before any of these requests start, and the
 * handlers and GetImgTask read it afterwards. The class also holds the session id and the cookie
 * store for other code.
 */
package com.brinevan.agent.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.brinevan.order.activity.BaseApplication;
import com.brinevan.order.data.AppLoginData;
import com.brinevan.order.data.ImageData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.ImageServer;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.StrJson;
import com.brinevan.order.util.Tools;
import com.brinevan.order.util.UpdateManager;

import org.apache.http.client.CookieStore;

public class  AgentSteel extends BaseApplication{
	public static final boolean DEBUG = BuildConfig.DEBUG;
	public static final boolean GLOBAL_DEBUG = true;
	/** 用以标记是否正在自动登录 */
	public boolean onDoLogin = false;
	/**
	 * Stays null until GetDataTask.doInBackground assigns it.
	 */
	private PrefsUtils prefsUtils;
	@Override
	public void onCreate() {

		String version = UpdateManager.getVersionName(this);
		Config.setVersion(version);
		BaseConfig.getInstance(this);
		PrefsUtils.initializeInstance(getApplicationContext());
		// The showUpdated flag is set to true on every launch.
		PrefsUtils.getInstance().setValue("com.brinevan.logistics.showUpdated", true);

		// create get data task
		GetDataTask dataTask = new GetDataTask();
		// doInBackground runs off the main thread, and onPostExecute runs on the main thread when
		// it finishes.
		dataTask.execute();
	}

	/**
	 * 加载顶部图片
	 */
	private void loadImageData() {
		// 如果网络可用，则加载网络数据
		if (Tools.isNetworkConnected(this)) {
			String url = Config.getInstance_2().getURL_getqueryPriceTopBanner();
			// The reply is parsed into a fresh ImageData and posted to mBannerHandler.
			GetDataThread mThread = new GetDataThread(this, mBannerHandler, url, new ImageData());
			mThread.start();
		} else {
			// mBannerHandler ignores this code, so being offline just skips the banner update.
			mBannerHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}

	};

	@SuppressLint("HandlerLeak")
	private Handler mLoginHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				AppLoginData applogin = (AppLoginData) msg.obj;
				// A flag of "0" marks the binding as "f" and clears the session without saving any
				// profile data.
				if ("0".equals(applogin.getFlag())){//无效的登录
					prefsUtils.setValue("com.brinevan.logistics.iphone.banding", "f");
					setSessionId(null);
				} else {
					// When a password change is forced, the session is cleared and the handler
					// breaks out before saving anything. onDoLogin is still reset below.
					if (applogin != null && "1".equals(applogin.getForceChangePwd())) {
						// 需要强制修改密码
						setSessionId(null);
						break;
					}
					Toast.makeText(AgentSteel.this, "已登录.", Toast.LENGTH_LONG).show();
					// 保存数据： 登录的id，用户名，用户id
					prefsUtils.setValue("com.brinevan.logistics.userId", applogin.getUserId());
					prefsUtils.setValue("com.brinevan.logistics.customerid", applogin.getCustomerId());
					prefsUtils.setValue("com.brinevan.logistics.customername", applogin.getCustomerName());
					prefsUtils.setValue("com.brinevan.orde.userTaxName", applogin.getInvoiceCompanyName());
					prefsUtils.setValue("com.brinevan.orde.userTaxNum", applogin.getInvoiceTax());
					prefsUtils.setValue("com.brinevan.logistics.name", applogin.getUserName());
					prefsUtils.setValue("com.brinevan.orde.userSign", applogin.getSignature());
					prefsUtils.setValue("com.brinevan.orde.userImgUrl", applogin.getHeadImgUrl());
					prefsUtils.setValue("com.brinevan.logistics.iphone.banding", "t");
					prefsUtils.setValue("com.brinevan.order.token", applogin.getToken());
				}
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				setSessionId(null);
				break;
			// When a failure carries a message, the stored password is cleared. The next launch
			// then skips auto-login, because GetDataTask requires a non-empty password.
			case Constants.HAND_GET_DATA_FAIL:
				if(msg.obj!=null){
					PrefsUtils.getInstance().setValue("com.brinevan.logistics.password", "");
				}
				break;
			default:
				setSessionId(null);
				break;
			}
			// Runs for every message code, because each break only leaves the switch.
			onDoLogin = false;
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler mBannerHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				ImageData imageData = (ImageData) msg.obj;
				//更新广告图
				String imgVersion = prefsUtils.getValueFromKey("com.brinevan.logistics.adv_img_verison");
				// Downloads only when a list exists and its version differs from the stored one. A
				// null stored version never matches, so the first launch always downloads.
				if (imageData.getBannerList()!=null && !imageData.getBannerVersion().equals(imgVersion)){
					// 开启一个异步线程，获取图片，并保存
					new GetImgTask(imageData).execute();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/***
	 * 获取图片的异步任务
	 */
	private class GetImgTask extends AsyncTask<Void, Void, String[]>{
		private ImageData mimageData;
		public GetImgTask(ImageData imageData) {
			mimageData = imageData;
		}
		@Override
        protected String[] doInBackground(Void... params) {
			String imgVersion = prefsUtils.getValueFromKey("com.brinevan.logistics.adv_img_verison");
			// The same check is repeated on the worker thread before any files are written.
			if (mimageData.getBannerList()==null || mimageData.getBannerVersion().equals(imgVersion)){
				return null;
			}
			
			ImageServer imageServer = new ImageServer(AgentSteel.this);
			
			// i is declared outside the loop so that its final value tells how many images were
			// saved.
			int i=0, imgSize = mimageData.getBannerList().size();
			for (i=0; i<imgSize; i++){
				// 保存到本地，文件名
				String fname = i + "_" + mimageData.getBannerVersion()+ ".adv";
				//图片路径
				String fpath = mimageData.getImgTopPath()+mimageData.getBannerList().get(i).getFilePath();
				// 读取图片，并保存到本地
				boolean flag = imageServer.loadImage(fpath, fname);
				// On the first failed download, any files already saved for this version are
				// deleted and the loop stops.
				if (flag==false){
					// 获取失败,函数返回
					if (i>0)
						imageServer.delImage(mimageData.getBannerVersion());
					break;
				}
			}
			// 验证有没有全部加载
			if (i<=0 || i!=imgSize){
				// Reached when the list is empty or the loop stopped early. For example, with 3
				// images and a failure at index 1, i is 1, not 3, so the stored version is left
				// unchanged and the next launch tries again.
				return null;
			}
			
			// 更新版本号
			prefsUtils.setValue("com.brinevan.logistics.adv_img_verison", mimageData.getBannerVersion());
			// 删除老文件
			if (imgVersion != null && !"".equals(imgVersion.trim()))
				imageServer.delImage(imgVersion);

			// The stored version now matches the server's, so later launches skip the download
			// until the server version changes.
			return null;
		}
		
	}

	/***
	 * 自动登录及加载数据的异步任务
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {

			// 判断是否保存了用户信息
			prefsUtils = PrefsUtils.getInstance();
			// Auto-login runs only when both the user name and the password are non-blank.
			String userName = prefsUtils.getValueFromKey("com.brinevan.logistics.user.name");
			String pwd = prefsUtils.getValueFromKey("com.brinevan.logistics.password");
			String loginType = prefsUtils.getValueFromKey("com.brinevan.logistics.other.loginType");

			if (userName != null && !"".equals(userName.trim()) && pwd != null
					&& !"".equals(pwd.trim())) {
				// 登录
				String url;
				String machineNum = Tools.getMachineNum(AgentSteel.this);
				// A loginType of "2" selects the other-way login URL; any other value uses the app
				// login URL with an empty last argument.
				if ("2".equals(loginType)) // 第三方登录
				{
					url = Config.getInstance_2().getURL_OtherWayLogin(userName, pwd, machineNum);
				} else // 默认登录
				{
					url = Config.getInstance_2().getAppLogin(userName, pwd, machineNum, "");
				}
				// 如果网络可用，则加载网络数据
				if (Tools.isNetworkConnected(AgentSteel.this)) {
					// Set while the login request is in flight; mLoginHandler clears it when any
					// reply arrives.
					onDoLogin = true;
					GetDataThread mThread = new GetDataThread(AgentSteel.this,
							mLoginHandler, url, new AppLoginData(), true);
					mThread.start();
				}
			}

			// 加载顶部图片
			loadImageData();
			
			// Debug timing output, printed only when GLOBAL_DEBUG is true.
			if (GLOBAL_DEBUG)System.out.println("-----------------exec start :"+SystemClock.currentThreadTimeMillis());
			// 更新目的地列表
			StrJson.getHotDistricts(AgentSteel.this, false); // 更新热点城市
			StrJson.getAllDistricts(AgentSteel.this, false); // 更新3级城市
			
			
			// The login and banner requests run on their own threads and are not waited for here.
			return null;
		}
		
		@Override
		protected void onPostExecute(String[] result) {
			// 标记执行完成
			StrJson.isExceFinsh = true;
			// The finish flag is set on the main thread once the district updates above have
			// returned.
			if (GLOBAL_DEBUG)System.out.println("-----------------exec finsh :"+SystemClock.currentThreadTimeMillis());
		}
	}
	/**
	 * Holds null until setCookie is called.
	 */
	private CookieStore cookies = null; //默认没有session的
	@Override
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	/**
	 * A null value means no session; the login handler sets it to null on every failed or refused
	 * login.
	 */
	private String sessionId = null; //默认没有session的
	
	public CookieStore getCookie() {
		return cookies;
	}
	
	public void setCookie(CookieStore cks) {
		this.cookies = cks;
	}

	@Override
	public Intent getBillIntent() {
		return null;
	}

	@Override
	public BaseConfig getUrlConfig() {
		// The same Config singleton that builds this app's request URLs.
		return Config.getInstance_2();
	}

	@Override
	public Intent getEdBillIntent() {
		return null;
	}

	@Override
	public Intent getSelectDriverIntent() {
		return null;
	}
}
