/*
 * Runs a two-page payment flow in a ViewPager: a notice page and a transfer-info page. onCreate
 * reads cjPrice and waybillId from the intent, builds both pages, and requests offline payment
 * info at once; mHandler passes that info to the transfer page. Both fragments call gotoTransInfo
 * with a kind code that switches pages, returns a result, closes the screen, or starts the deposit
 * payment answered by mCautionPayHandler. Both requests share one mThread field, and each handler
 * releases it on every message.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.brinevan.agent.activity.R;
import com.brinevan.order.adapter.SupportFragmentAdapter;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.data.QueryOffLinePaymentInfo;
import com.brinevan.order.fragment.PayTransInfoFragment;
import com.brinevan.order.fragment.PaymentFragment;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.ClickViewPager;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Tools;

import java.util.ArrayList;

public class PaymentDialog extends BaseActivity {
	/** 当前选择的位置 **/
	private int mPosition = 0;
	private ClickViewPager mViewPager;
	private SupportFragmentAdapter mSupFraAdapter;
	private ArrayList<Fragment> fragments;
	private PaymentFragment paymentFra; //提示页面
	private PayTransInfoFragment payTransInfo; //输入转账信息
	private String  cjPrice;
	private String  waybillId;
	private GetDataThread mThread;// 线程
	private ProgressDialog mDialog;
	private QueryOffLinePaymentInfo data;// 查询线下支付方案
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Releases the thread for every message. LoadData shows no progress dialog, so none is
			// dismissed here.
			CommonMethod();
			switch (msg.what) {
			case 4: // 数据连接失败
				Tools.showToast(PaymentDialog.this, getResources().getString(R.string.net_not_connected));
				break;
			case 1001: //获取 线下支付支行信息
				data = (QueryOffLinePaymentInfo) msg.obj;
				// payTransInfo is created in initViewPager before inData sends the request, so it
				// is non-null here.
				payTransInfo.setPaymentInfo(data);
				break;
			case 1002:
				String error = (String)msg.obj;
				Tools.showToast(PaymentDialog.this, error);
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler mCautionPayHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Dismissed for every outcome, because LoadData2 shows the dialog before starting the
			// thread.
			dismissProgressDialog();
			super.handleMessage(msg);
			CommonMethod();
			switch (msg.what) {
			case 4: // 数据连接失败
				Tools.showToast(PaymentDialog.this, getResources().getString(R.string.net_not_connected));
				break;
			case 1001: //支付成功，交纳保证金
				Tools.showToast(PaymentDialog.this, "支付成功");
				Intent intent = new Intent();
				// Result code 100 tells the caller the deposit was paid. This is separate from the
				// RESULT_OK that gotoTransInfo returns for a confirmed transfer.
				setResult(100, intent);
				finish();
				break;
			case 1002:
				String error = (String)msg.obj;
				Tools.showToast(PaymentDialog.this, error);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Nulling the shared thread lets the next LoadData or LoadData2 call pass its isRunning guard.
	 */
	private void CommonMethod() {
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	protected void onResume() {
		super.onResume();
	};
	
	protected void onPause() {
		super.onPause();
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_pay);
		cjPrice    = getIntent().getStringExtra("cjPrice");
		waybillId  = getIntent().getStringExtra("waybillId");
		
		initViewPager();
		inData();
	}
	
	private void inData() {
		String url = Config.getInstance_2().getURL_queryOffLinePaymentInfo();
		LoadData(url);
	}
	
	private void LoadData(String url) {
		if (Tools.isNetworkConnected(this)) {
			// A new request starts only when no thread is running. A call made while one runs is
			// dropped, not queued.
			if (mThread == null || !mThread.isRunning()) {
				// A thread that no longer reports running but is still alive is interrupted and
				// released before it is replaced.
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(this, mHandler, url, new QueryOffLinePaymentInfo());
				mThread.start();
			}
		} else {
			// Offline, code 4 makes the handler show the not-connected toast.
			mHandler.sendEmptyMessage(4);
		}
	}
	
	// 交纳保证金
	private void LoadData2(String url) {
		// Uses the same guard as LoadData, but replies go to mCautionPayHandler and the dialog is
		// shown before the thread starts.
		if (Tools.isNetworkConnected(this)) {
			if (mThread == null || !mThread.isRunning()) {
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(this, mCautionPayHandler, url, new BaseData());
				showProgressDialog();
				mThread.start();
			}
		} else {
			mCautionPayHandler.sendEmptyMessage(4);
		}
	}

	private void initViewPager() {
		// 绑定组件及布局文件
		mViewPager = (ClickViewPager) findViewById(R.id.view_pager3);
		// 设置viewpager预加载界面数量
		mViewPager.setOffscreenPageLimit(2);
		// 新建各fragment页面
		paymentFra = new PaymentFragment() {

			// fragment跳转
			@Override
			public void gotoTransInfo(int kind, String payment) {
				PaymentDialog.this.gotoTransInfo(kind, payment);
			}

			@Override
			public String setCjPriceTransInfo() {
				return PaymentDialog.this.cjPrice;
			}
		};
		
		payTransInfo = new PayTransInfoFragment() {

			// fragment跳转
			@Override
			public void gotoPayment(int kind) {
				PaymentDialog.this.gotoTransInfo(kind, "");
			}

		};
		
		fragments = new ArrayList<Fragment>();
		fragments.add(paymentFra);
		fragments.add(payTransInfo);
		// 初始化适配器
		mSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), fragments);
		// 设置适配器
		mViewPager.setAdapter(mSupFraAdapter);
		// 设置监听器
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setCurrentItem(0);

	}
	
	private void gotoTransInfo(int kind, String payment) {
		// Kinds 10 and 20 select page 0 and page 1, and unknown kinds do nothing. For example,
		// gotoPayment(10) from the transfer page becomes gotoTransInfo(10, "") and returns to the
		// notice page.
		switch (kind) {
		case 10:
			index(0);
			refreshPos(0);
			break;
		case 20:
			index(1);
			refreshPos(1);
			break;
			// 确认信息转账回调
		case 30:
			Intent intent = new Intent();
			intent.putExtra("payment", payment);
			setResult(RESULT_OK, intent);
			finish();
			break;
			// 放弃信息转账回调
		case 40:
			finish();
			break;
			// 交纳保证金
		case 50:
			String url = Config.getInstance_2().getURL_AgCautionPayCaution(cjPrice, waybillId);
			LoadData2(url);
			break;
		default:
			break;
		}

	}
	
	/** 刷新当前选择位置 **/
	public void refreshPos(int position) {
		// Skips setCurrentItem when that page is already selected. Swipes update mPosition through
		// the listener, so both paths agree.
		if (mPosition != position) {
			mPosition = position;
			mViewPager.setCurrentItem(mPosition);
		}
	}
	
	/** 当前界面 **/
	public void index(int currIndex) {
		switch (currIndex) {
		case 0:
			break;
		case 1:
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both dialog methods create the dialog on first use, so either one may be called first.
	 */
	public void showProgressDialog() {
		if (null == mDialog) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	public void dismissProgressDialog() {
		if (null == mDialog) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.dismiss();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean flag = true;
		// On page 1, the back key is consumed. The screen returns to page 0 only when
		// payTransInfo.toFirst(103) returns true, and otherwise stays put. Other keys and pages
		// get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mPosition == 1) {
			//返回到提示转账信息页面
			if (payTransInfo.toFirst(103)) {
				refreshPos(0);
			}
		} else {
			flag = super.onKeyUp(keyCode, event);
		}
		return flag;
	}
	
	// viewpager事件监听
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Swipes update mPosition so that onKeyUp and refreshPos see the page the user is on.
		 */
		public void onPageSelected(int arg0) {
			mPosition = arg0;
			index(mPosition);
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {

		}
	}

}
