/*
 * Loads a list of warehouses, lets the user filter it by typing part of a company name, and
 * returns the tapped entry to the caller. warehouseData holds the full list from the last
 * successful load, while shownData points at whatever the adapter currently shows, either that
 * full list or a filtered copy. The text watcher rebuilds the filtered copy on each change.
 * onItemClick reads from shownData so positions match the screen, then sets the OK result with the
 * entry's name and id.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.order.adapter.WarehouseAdapter;
import com.brinevan.order.data.WarehouseData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓储仓库
 * 
 * 
 */
public class WarehouseActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private LinearLayout fanhui;
	private TextView tv_title_right;
	private GetDataThread mThread;
	private EditText ed_search;
	private ListView m_citylist;
	private WarehouseData warehouseData = new WarehouseData();
	// 当前列表显示的数据（可能是筛选后的）
	private WarehouseData shownData = warehouseData;
	private ProgressDialog mDialog;
	private WarehouseAdapter warehouseAdapter;
	private String url;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case Constants.MSG_NET_NOT_CONNECTED:
				String offlineError = (String) msg.obj;
				// 弹出错误提示信息
				Tools.showToast(WarehouseActivity.this, offlineError);
				break;
			case Constants.HAND_GET_DATA_SUCCESS:
				warehouseData = (WarehouseData) msg.obj;
				// Resets the view to the full list; text typed before the reply arrived is not
				// reapplied, so everything shows until the text changes again.
				shownData = warehouseData;
				warehouseAdapter.refresh(warehouseData);
				break;
			// Every other message code, load failures included, is treated as an error whose
			// msg.obj is the text to show.
			default:
				String error = (String) msg.obj;
				// 弹出错误提示信息
				Tools.showToast(WarehouseActivity.this, error);
				break;
			}

		}
	};

	/**
	 * 加载网络数据
	 * */
	protected void loadData(String url) {
		if (Tools.isNetworkConnected(this)) {
			// A running request is interrupted before a new one replaces it, so mThread only ever
			// refers to the latest thread.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler, url, warehouseData);
			mThread.start();
			showProgressDialog();

		} else {

			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warehouse);
		initView();
		url = BaseConfig.getInstance().getEdStartPointWarehouse();
		loadData(url);
	}

	private void initView() {
		fanhui = (LinearLayout) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.GONE);
		ed_search = (EditText) findViewById(R.id.ed_title_content);
		ed_search.setHint("请输仓库名称");
		ed_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Whitespace-only input counts as empty and restores the full list. Matching is a
				// case-sensitive substring test on the untrimmed text: typing "A " matches only
				// names containing "A" followed by a space.
				if (!("".equals(s.toString().trim()))) {

					List<WarehouseData.DistrictData> list = new ArrayList<WarehouseData.DistrictData>();
					WarehouseData.DistrictData data = null;
					for (int i = 0; i < warehouseData.getDistrictList().size(); i++) {
						data = warehouseData.getDistrictList().get(i);
						if (data.getCompanyName().contains(s)) {
							list.add(data);
						}
					}
					 // A fresh WarehouseData is built so the loaded list in warehouseData stays
					 // intact for the next filter.
					 WarehouseData wData = new WarehouseData();
					 wData.setDistrictList(list);
					 shownData = wData;
					 warehouseAdapter.refresh(wData);
				} else {

					shownData = warehouseData;
					warehouseAdapter.refresh(warehouseData);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		m_citylist = (ListView) findViewById(R.id.pb_listvew);

		warehouseAdapter = new WarehouseAdapter(warehouseData, this);
		m_citylist.setAdapter(warehouseAdapter);
		mDialog = Tools.createProgressDialog(this);
		m_citylist.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.fanhui) {
			finish();
		}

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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes shownData rather than warehouseData because, after filtering, position
		// 0 is the first match, not the first loaded entry.
		WarehouseData.DistrictData disdata = shownData.getDistrictList().get(position);
		Intent data = new Intent();
		data.putExtra("name", disdata.getCompanyName());
		data.putExtra("id", disdata.getId());
		setResult(RESULT_OK, data);
		finish();
	}
}
