/*
 * Shows a two-tab screen, switches and recolours the tabs by hand, and on start tries a silent
 * login with stored credentials. onCreate builds the tabs, registers a receiver for two broadcast
 * actions and starts an update check on a background thread. When no login is in progress and the
 * session id is blank, it also runs GetDataTask, which builds a login URL and hands it, with
 * mLoginHandler, to GetDataThread. mLoginHandler then writes the returned profile into PrefsUtils
 * or clears the session. Tab state is kept in mCurrentTab, toFist, imageList and textList, and is
 * shared by onClick, onResume, onActivityResult and onKeyUp.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.AnalyticsConfig;
import com.brinevan.agent.fragment.RrYgFragment;
import com.brinevan.order.data.AppLoginData;
import com.brinevan.order.fragment.QueryWaybillFragment;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;
import com.brinevan.order.util.UpdateManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	public FragmentTabHost mTabHost;
	public View view;
	/**
	 * Set only by the tab-changed listener; onKeyUp reads it to decide whether Back goes to the
	 * first fragment.
	 */
	private int mCurrentTab = 0;
	private LayoutInflater layoutInflater;
	// 定义数组来存放Fragment界面
	@SuppressWarnings("rawtypes")
	private Class fragmentArray[] = { QueryWaybillFragment.class, RrYgFragment.class };

	// 定义数组来存放按钮图片
	private int mImageViewArrayRed[] = { com.brinevan.agent.activity.R.drawable.tab_cx_red,
			com.brinevan.agent.activity.R.drawable.tab_mine_red };
	/**
	 * The red and black icon arrays are index-aligned with fragmentArray and mTextviewArray; the
	 * red icon marks the selected tab.
	 */
	private int mImageViewArrayBlack[] = { com.brinevan.agent.activity.R.drawable.tab_cx_black,
			com.brinevan.agent.activity.R.drawable.tab_mine_black };
	/**
	 * Index 0 holds the selected colour and index 1 the unselected one; both are loaded in
	 * onCreate before initView, because getTabItemView reads them.
	 */
	private ColorStateList colorStateLists[] = new ColorStateList[2];
	/**
	 * Filled by getTabItemView in tab order, so list index equals tab index.
	 */
	private List<ImageView> imageList = new ArrayList<ImageView>();
	private List<TextView> textList = new ArrayList<TextView>();

	// Tab选项卡的文字
	private String mTextviewArray[] = { "查询运价", "我的运钢" };
	/**
	 * Set by the receiver and cleared by onResume after it returns the screen to tab 0.
	 */
	private boolean toFist = false;

	/**
	 * Called from RefreshBroadcastReceiver when the grab-order-submit action arrives.
	 */
	public void openPushActivity() {
		Intent in = new Intent(MainActivity.this, com.brinevan.order.activity.PushActivity.class);
		startActivity(in);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(com.brinevan.agent.activity.R.layout.activity_carte);
		AnalyticsConfig.enableEncrypt(true);// 启用加密Event数据和Session信息
		colorStateLists[0] = getResources().getColorStateList(R.color.font_bar_select);
		colorStateLists[1] = getResources().getColorStateList(R.color.font_bar_unselect);
		initView();
		app = (OrderSteel) getApplicationContext();
		refreshBroadcastReceiver = new RefreshBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.brinevan.order.quite");
		intentFilter.addAction("com.brinevan.logistics.broadcast.grabordersubmit");
		registerReceiver(refreshBroadcastReceiver, intentFilter);
		// The update check runs on a plain thread so it does not block onCreate.
		new Thread(new checkUpdate()).start();
		String seid = app.getSessionId();
		// Example: with onDoLogin false and a session id of null or "  ", the trimmed value is
		// empty, so the silent login task starts.
		if (!app.onDoLogin) {
			if (seid == null || "".equals(seid.trim())) {
				new GetDataTask().execute();
			}
		}

	}

	// 用来处理软件版本的更新
	private class checkUpdate implements Runnable {
		@Override
		public void run() {
			UpdateManager up = new UpdateManager(MainActivity.this);
			up.checkUpdate();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 初始化组件
	 */
	private void initView() {

		// 实例化布局对象
		layoutInflater = LayoutInflater.from(this);

		// 实例化TabHost对象，得到TabHost
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before any addTab call on a FragmentTabHost.
		mTabHost.setup(this, getSupportFragmentManager(), com.brinevan.agent.activity.R.id.realtabcontent);

		// 得到fragment的个数
		int count = fragmentArray.length;

		for (int i = 0; i < count; i++) {
			// 为每一个Tab按钮设置图标、文字和内容
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
			// 将Tab按钮添加进Tab选项卡中
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
			// Replacing the tab view's own click handler means a tap changes tabs only through
			// onClick, which acts when the view's id is tabView.
			mTabHost.getTabWidget().getChildTabViewAt(i).setOnClickListener(this);
		}
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Also fires after setCurrentTab calls in onClick, onResume and onActivityResult,
				// keeping mCurrentTab in step.
				mCurrentTab = mTabHost.getCurrentTab();
			}
		});
	}

	/**
	 * 给Tab按钮设置图标和文字
	 */
	private View getTabItemView(int index) {
		View view = layoutInflater.inflate(com.brinevan.agent.activity.R.layout.tab_item_view, null);

		ImageView imageView = (ImageView) view.findViewById(com.brinevan.agent.activity.R.id.imageview);
		TextView textView = (TextView) view.findViewById(com.brinevan.agent.activity.R.id.textview);

		textView.setText(mTextviewArray[index]);
		// Tab 0 is drawn as selected at start; every other tab is drawn unselected.
		if (index == 0) {
			textView.setTextColor(colorStateLists[0]);
			imageView.setImageResource(mImageViewArrayRed[index]);
		} else {
			textView.setTextColor(colorStateLists[1]);
			imageView.setImageResource(mImageViewArrayBlack[index]);
		}
		// add(index, …) works only because initView calls this for indexes 0, 1 in order; an index
		// past the list size would throw.
		imageList.add(index, imageView);
		textList.add(index, textView);
		// onClick reads this tag back as an Integer to know which tab was tapped.
		view.setTag(Integer.valueOf(index));
		return view;
	}

	@Override
	protected void onResume() {
		// Paired with JPushInterface.onPause in onPause.
		JPushInterface.onResume(this);
		super.onResume();
		Log.d("aaa", "bbbbbbb");
		// The flag is set by the "com.brinevan.order.quite" broadcast and applied here, sending the
		// screen back to the first tab once on the next resume.
		if (toFist) {
			toFist = false;
			textList.get(0).setTextColor(colorStateLists[0]);
			imageList.get(0).setImageResource(mImageViewArrayRed[0]);
			textList.get(1).setTextColor(colorStateLists[1]);
			imageList.get(1).setImageResource(mImageViewArrayBlack[1]);
			// setCurrentTab also triggers the tab-changed listener, which resets mCurrentTab to 0.
			mTabHost.setCurrentTab(0);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case com.brinevan.agent.activity.R.id.tabView:
			int index = (Integer) view.getTag();
			if (index == 1) {
				// Tab 1 needs a session; with a null or empty session id the login screen opens
				// and the tab does not change.
				if (TextUtils.isEmpty(app.getSessionId())) {
					Intent intent;
					
					// A stored login type of "2" picks OtherWayLoginActivity, and any other value,
					// including null, picks LoginActivity. Request code 10 is matched in
					// onActivityResult.
					String loginType = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.other.loginType");
					if("2".equals(loginType)) {
						intent = new Intent(this, OtherWayLoginActivity.class);
					} else {
						intent = new Intent(this, LoginActivity.class);
					}
					
					startActivityForResult(intent, 10);
				} else {
					textList.get(1).setTextColor(colorStateLists[0]);
					imageList.get(1).setImageResource(mImageViewArrayRed[1]);
					textList.get(0).setTextColor(colorStateLists[1]);
					imageList.get(0).setImageResource(mImageViewArrayBlack[0]);
					mTabHost.setCurrentTab(index);
				}
			} else {
				textList.get(0).setTextColor(colorStateLists[0]);
				imageList.get(0).setImageResource(mImageViewArrayRed[0]);
				textList.get(1).setTextColor(colorStateLists[1]);
				imageList.get(1).setImageResource(mImageViewArrayBlack[1]);
				mTabHost.setCurrentTab(index);
			}
			break;
		default:
			break;
		}
	}

	// 处理返回键，两次返回退出
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On tab 0, Back goes to the first fragment from the fragment manager and its return
			// value is used, so the double-press exit applies only on other tabs.
			if (mCurrentTab == 0) {
				QueryWaybillFragment qb = (QueryWaybillFragment) this.getSupportFragmentManager().getFragments()
						.get(0);
				return qb.onKeyUp(keyCode, event);
			}
			// Example: a Back press at 10000 ms against 0 differs by more than 2000, so the time
			// is stored and a toast is shown. A second press at 11500 differs by 1500, so the app
			// exits.
			if (System.currentTimeMillis() - exitStartTime > 2000) {
				exitStartTime = System.currentTimeMillis();
				Tools.showToast(MainActivity.this,
						getResources().getString(com.brinevan.agent.activity.R.string.double_back_exit_toast));
				return true;
			}
			// 如果两次点击在2000毫秒之内，则退出
			app.setSessionId(null);// 将sessionid置空
			exit();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Starts at 0, so the first Back press on tab 1 always shows the toast instead of exiting.
	 */
	private long exitStartTime = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
			// "yes" recolours and selects tab 1. "no" only recolours tab 0 as selected and does
			// not call setCurrentTab.
			if ("yes".equals(data.getStringExtra("data"))) {
				textList.get(1).setTextColor(colorStateLists[0]);
				imageList.get(1).setImageResource(mImageViewArrayRed[1]);
				textList.get(0).setTextColor(colorStateLists[1]);
				imageList.get(0).setImageResource(mImageViewArrayBlack[0]);
				mTabHost.setCurrentTab(1);
			}
			if ("no".equals(data.getStringExtra("data"))) {
				textList.get(0).setTextColor(colorStateLists[0]);
				imageList.get(0).setImageResource(mImageViewArrayRed[0]);
				textList.get(1).setTextColor(colorStateLists[1]);
				imageList.get(1).setImageResource(mImageViewArrayBlack[1]);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(refreshBroadcastReceiver);
	}

	private class RefreshBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.brinevan.order.quite".equals(action)) {
				toFist = true;
			}
			if (action.equals("com.brinevan.logistics.broadcast.grabordersubmit")) {
				// Opens PushActivity each time the grab-order-submit broadcast arrives while the
				// receiver is registered.
				openPushActivity();
			}

		}
	}

	private RefreshBroadcastReceiver refreshBroadcastReceiver;

	private OrderSteel app;

	@SuppressWarnings("deprecation")
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			PrefsUtils prefsUtils = PrefsUtils.getInstance();

			String un = prefsUtils.getValueFromKey("com.brinevan.logistics.user.name");
			String pwd = prefsUtils.getValueFromKey("com.brinevan.logistics.password");
			String loginType = prefsUtils.getValueFromKey("com.brinevan.logistics.other.loginType");
			// Both the stored user name and password must be non-blank, otherwise no request is
			// made.
			if (un != null && !"".equals(un.trim()) && pwd != null && !"".equals(pwd.trim())) {
				String machineNum = Tools.getMachineNum(MainActivity.this);
				String url;
				// Login type "2" builds the other-way login URL; any other value builds the
				// regular app-login URL with an empty fourth argument.
				if("2".equals(loginType)) {
					url = Config.getInstance_2().getURL_OtherWayLogin(un, pwd, machineNum);
				} else  {
					url = Config.getInstance_2().getAppLogin(un, pwd, machineNum, "");
				}
				
				// Without a network connection nothing is sent and the session id stays empty.
				if (Tools.isNetworkConnected(MainActivity.this)) {
					// The result comes back through mLoginHandler on the main thread. The task itself
					// always returns null and onPostExecute does nothing.
					GetDataThread mThread = new GetDataThread(MainActivity.this, mLoginHandler, url, new AppLoginData(), true);
					mThread.start();
				}
			} else {
				return null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mLoginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				AppLoginData applogin = (AppLoginData) msg.obj;
				PrefsUtils prefsUtils = PrefsUtils.getInstance();
				// Flag "0" marks the phone as not bound ("f") and clears the session.
				if ("0".equals(applogin.getFlag())) {
					prefsUtils.setValue("com.brinevan.logistics.iphone.banding", "f");
					app.setSessionId(null);

				} else if(applogin != null && "1".equals(applogin.getForceChangePwd())) {
					app.setSessionId(null);
				} else {
					// Otherwise the profile fields and token are saved, and the binding flag is
					// set to "t".
					Toast.makeText(MainActivity.this, "已登录-1.", Toast.LENGTH_LONG).show();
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
			case Constants.HAND_GET_DATA_FAIL:
				// A failure that carries an object blanks the stored password, so GetDataTask's
				// non-blank check skips the silent login on the next start.
				if (msg.obj != null) {
					PrefsUtils.getInstance().setValue("com.brinevan.logistics.password", "");
				}

				break;
			default:
				break;
			}

		};
	};

	// 极光推送
	// for receive customer msg from jpush server
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	public static boolean isForeground = false;

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Builds a "message : …" line and, when PrefsUtils.isEmpty says extras are present, an
			// "extras : …" line.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				if (!PrefsUtils.isEmpty(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
			}
		}
	}

	@Override
	protected void onPause() {
		// Paired with JPushInterface.onResume in onResume.
		JPushInterface.onPause(this);
		super.onPause();
	}
}
