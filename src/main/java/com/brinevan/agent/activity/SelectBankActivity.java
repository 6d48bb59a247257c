/*
 * Loads a bank list from the server and returns the bank the user taps. onCreate builds the views,
 * then loadData fetches the bank list URL into selectBankData through a GetDataThread. The handler
 * replaces selectBankData with the reply and refreshes the adapter. A tap marks the row, puts the
 * bank's description and value into a result intent with code 100, and finishes.
 */
package com.brinevan.agent.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.agent.R;
import com.brinevan.agent.adapter.SelectBankAdapter;
import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.data.SelectBankData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

public class SelectBankActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private LinearLayout fanhui;
	private ListView lv_bankList;
	private SelectBankAdapter selectBankAdapter;
	private SelectBankData selectBankData = new SelectBankData();

	private GetDataThread mThread;
	private ProgressDialog mDialog;

	private String url;

	/**
	 * Fetches url into selectBankData, interrupting a thread still running first. Offline, the
	 * handler gets MSG_NET_NOT_CONNECTED with no thread started.
	 */
	protected void loadData(String url) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, handler, url, selectBankData);
			showProgressDialog();
			mThread.start();
		} else {
			handler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectbank);
		initView();

		// The URL is loaded after initView, so the adapter and click listener exist before any
		// reply arrives.
		url = Config.getInstance_2().getAgQueryBankList();
		loadData(url);
	}

	public void initView() {
		fanhui = (LinearLayout) findViewById(R.id.fanhui);
		title = (TextView) findViewById(R.id.title_name);
		title.setText("选择银行");
		fanhui.setVisibility(View.VISIBLE);

		lv_bankList = (ListView) findViewById(R.id.lv_banklist);
		selectBankAdapter = new SelectBankAdapter(this, selectBankData);
		lv_bankList.setAdapter(selectBankAdapter);

		lv_bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row holder comes from the view's tag, so the tapped row shows the selected
				// icon before the screen closes.
				SelectBankAdapter.SelectBankView sbv = (SelectBankAdapter.SelectBankView) view.getTag();
				sbv.iv_select.setImageResource(R.drawable.selected_icon);

				Intent returnIntent = new Intent();
				// position indexes the list the adapter was last refreshed with, so the returned bank
				// matches the tapped row.
				returnIntent.putExtra("bankName",
						selectBankData.getBankList().get(position).getCodeDesc());
				returnIntent.putExtra("bankValue",
						selectBankData.getBankList().get(position).getCodeValue());
				// The caller reads "bankName" and "bankValue" from this intent under result code
				// 100.
				setResult(100, returnIntent);
				finish();
			}
		});

		fanhui.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		}
	}

	public void showProgressDialog() {
		if (null == mDialog) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	/**
	 * Creates the dialog when absent, because the offline message reaches the handler without any
	 * earlier show.
	 */
	public void dismissProgressDialog() {
		if (null == mDialog) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.dismiss();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				// Replacing the field lets the click listener index the same list the adapter now
				// displays.
				selectBankData = (SelectBankData) msg.obj;
				selectBankAdapter.refresh(selectBankData);
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(SelectBankActivity.this, "连接服务器失败,请检查网络!");
				break;
			// Other codes show msg.obj as text when present.
			default:
				if (msg.obj != null)
					Tools.showToast(SelectBankActivity.this, msg.obj.toString());
				break;
			}
		}
	};
}
