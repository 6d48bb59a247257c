/*
 * Shows the agent's margin account (type "BZJ") or agency fee account (type "YJ"), chosen by the
 * "type" intent extra, and sends taps to withdrawal, withdrawal detail, rules, recharge or back.
 * initView picks the texts and the request URL for the type, and loadData runs a GetDataThread
 * that answers through the handler. The handler replaces marginData with the reply and refreshes
 * the list and totals, and onClick later reads that replaced object to decide whether a withdrawal
 * may start. A progress dialog is shown when a request starts and dismissed on every handler
 * message.
 */
package com.brinevan.agent.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.agent.R;
import com.brinevan.agent.adapter.MyMarginAdapter;
import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.data.MyMarginData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.TwoButtonDialog;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

public class MyMarginActivity extends BaseActivity implements View.OnClickListener {

	private TextView title;
	private TextView tv_typePriceText, tv_guize, tv_chongzhi, tv_pricez,
			tv_mytypename, tv_price, tv_tixianmx;
	private Button bt_submit;
	private ListView lv_margin;
	private MyMarginAdapter marginAdapter;

	private MyMarginData marginData = new MyMarginData();

	private String typeString;
	private String url;
	private String priceType;

	private GetDataThread mThread;
	private ProgressDialog mDialog;
	
	private LinearLayout fanhui;
	
	/**
	 * Fetches url into marginData. A thread still running is interrupted before it is replaced, so
	 * only the newest request is referenced. Without a network no thread starts, and the handler
	 * gets MSG_NET_NOT_CONNECTED directly.
	 */
	protected void loadData(String url) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// The thread gets the handler and the data object, and its results arrive as messages
			// on the handler below.
			mThread = new GetDataThread(this, handler, url, marginData);
			showProgressDialog();
			mThread.start();
		} else {
			handler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymargin);
		initView();

	}

	public void initView() {
		
		fanhui = (LinearLayout) findViewById(R.id.fanhui );
		title = (TextView) findViewById(R.id.title_name);
		fanhui.setVisibility(View.VISIBLE);
		
		tv_typePriceText = (TextView) findViewById(R.id.tv_typePriceText);
		tv_guize = (TextView) findViewById(R.id.tv_guize);
		tv_chongzhi = (TextView) findViewById(R.id.tv_chongzhi);
		tv_pricez = (TextView) findViewById(R.id.tv_pricez);
		tv_mytypename = (TextView) findViewById(R.id.tv_mytypename);
		tv_price = (TextView) findViewById(R.id.tv_price);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		lv_margin = (ListView) findViewById(R.id.lv_margin);
		tv_tixianmx = (TextView) findViewById(R.id.tv_tixianmx);

		// The adapter is built before typeString is read from the intent; the handler's refresh
		// call passes the type again with each reply.
		marginAdapter = new MyMarginAdapter(this, marginData, typeString);
		lv_margin.setAdapter(marginAdapter);
		// The caller must pass "type", because both branches below call equals on it.
		typeString = getIntent().getStringExtra("type");
		lv_margin.setDividerHeight(0);
		// "BZJ" shows the recharge link and uses the caution-money URL; "YJ" hides it and uses the
		// brokerage URL. Any other type leaves the titles, priceType and url unset.
		if (typeString.equals("BZJ")) {
			title.setText("我的保证金");
			tv_typePriceText.setText("可用保证金额度(元)");
			tv_chongzhi.setVisibility(View.VISIBLE);
			priceType = "全部保证金";
			tv_mytypename.setText("我的保证金明细");
			url = Config.getInstance_2().getAgMyCautionMoney();

		} else if (typeString.equals("YJ")) {
			title.setText("我的代理费");
			tv_typePriceText.setText("可用提现代理费(元)");
			tv_chongzhi.setVisibility(View.GONE);
			priceType = "帐户代理费";
			tv_mytypename.setText("我的代理费明细");
			url = Config.getInstance_2().getAgMyBrokerage();

		}
		// The detail heading starts hidden; the handler shows it only when the returned list has
		// at least one entry.
		tv_mytypename.setVisibility(View.GONE);

		fanhui.setOnClickListener(this);
		tv_tixianmx.setOnClickListener(this);
		tv_chongzhi.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		tv_guize.setOnClickListener(this);
		// The fetch runs last, after url has been chosen for the type.
		loadData(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 提现按钮
		case R.id.bt_submit:
			// Withdrawal is refused when the valid amount is zero (the getter formats it as "0.00").
			// A null totals object falls through to the bank card check.
			if (marginData.getBrokerageTotle() != null
					&& marginData.getBrokerageTotle().getValidMoney() != null
					&& marginData.getBrokerageTotle().getValidMoney().equals("0.00")) {
				Tools.showToast(MyMarginActivity.this, "没有可提现金额!");
			} else {
				// A totals object with a non-empty last-four card number opens WithdrawActivity
				// with the type, valid amount, card digits and bank name. A null card number
				// passes the empty check, since "".equals(null) is false, and is then stopped by
				// the null check. Every other case offers card binding.
				if (marginData.getBrokerageTotle() != null
						&& !"".equals(marginData.getBrokerageTotle()
								.getBankCardNumberLt4())
						&& marginData.getBrokerageTotle()
								.getBankCardNumberLt4() != null) {
					Intent withdrawIntent = new Intent(MyMarginActivity.this,
							WithdrawActivity.class);
					withdrawIntent.putExtra("type", typeString);
					withdrawIntent.putExtra("price",
							marginData.getBrokerageTotle().getValidMoney());
					withdrawIntent.putExtra("bankCardNumberLt4",
							marginData.getBrokerageTotle()
									.getBankCardNumberLt4());
					withdrawIntent.putExtra("bankName", marginData
							.getBrokerageTotle().getBankName());
					startActivity(withdrawIntent);
				} else {
					// Choosing the positive button opens AddBankCardActivity.
					commonDialogTwoBtn(MyMarginActivity.this, "用户还未绑定银行卡!",
							"是否前去绑定银行卡？", "取消", "确认");
				}
			}
			break;
		// 提现明细
		case R.id.tv_tixianmx:

			Intent intent = new Intent(MyMarginActivity.this,
					WithdrawalSubsidiaryActivity.class);
			intent.putExtra("type", typeString);
			startActivity(intent);
			break;
		// 规则
		case R.id.tv_guize:

			Intent ruleIntent = new Intent(MyMarginActivity.this,
					MyMarginGuizeActivity.class);
			// The rule screen gets a title and a relative page path for the type. For any other
			// type the intent carries no extras.
			if (typeString.equals("BZJ")) {
				ruleIntent.putExtra("title", "保证金规则");
				ruleIntent.putExtra("url", "/steel56/cautionMoneyHelp.jsp");
			} else if (typeString.equals("YJ")) {
				ruleIntent.putExtra("title", "代理费规则");
				ruleIntent.putExtra("url", "/steel56/brokerageHelp.jsp");
			}

			startActivity(ruleIntent);
			break;
		// 充值
		case R.id.tv_chongzhi:
			Intent paymentIntent = new Intent(MyMarginActivity.this,
					PaymentActivity.class);
			startActivity(paymentIntent);
			break;
		case R.id.fanhui:
			finish() ;
			break;
		}
	}

	/**
	 * Builds a two-button dialog whose positive button opens AddBankCardActivity and whose
	 * negative button only closes it. Nothing is shown when content is null. The title parameter
	 * hides the title field inside this method.
	 */
	public void commonDialogTwoBtn(Context mContext, String title,
			String content, String nButtonName, String pButtonName) {
		if (content != null) {
			TwoButtonDialog.Builder alert = new TwoButtonDialog.Builder(
					mContext);
			alert.setTitle(title);
			alert.setMessage(content);
			alert.setPositiveButton(pButtonName,
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(MyMarginActivity.this,
									AddBankCardActivity.class);
							startActivity(intent);
							dialog.dismiss();
						}
					}).setNegativeButton(nButtonName,
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			alert.create().show();
		}
	}

	/**
	 * Creates the dialog on first use and reuses it afterwards.
	 */
	public void showProgressDialog() {
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	/**
	 * Also creates the dialog when none exists. The offline path needs this: loadData never calls
	 * show there, yet the handler still dismisses.
	 */
	public void dismissProgressDialog() {
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.dismiss();
	}

	/**
	 * Dismisses the dialog first on every message, so success, offline and error replies all clear
	 * it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			switch (msg.what) {
			// 获取保证金方法
			case Constants.HAND_GET_DATA_SUCCESS:
				// Replacing the field means onClick and later refreshes read the newest reply.
				marginData = (MyMarginData) msg.obj;
				if (marginData.getBrokerageInfoList() != null
						&& marginData.getBrokerageInfoList().size() > 0) {
					tv_mytypename.setVisibility(View.VISIBLE);
				} else {
					tv_mytypename.setVisibility(View.GONE);
				}

				marginAdapter.refresh(marginData, typeString);
				// For example, with priceType "全部保证金" and an allMoney of "100.00", the line reads
				// "全部保证金 100.00元".
				tv_pricez.setText(priceType + " "
						+ marginData.getBrokerageTotle().getAllMoney() + "元");
				tv_price.setText(marginData.getBrokerageTotle().getValidMoney());
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(MyMarginActivity.this, "连接服务器失败,请检查网络!");
				break;

			default:
				// Any other message shows the text of msg.obj, or nothing when it is null.
				if (msg.obj != null)
					Tools.showToast(MyMarginActivity.this, msg.obj.toString());
				break;
			}
		}
	};

}
