/*
 * Shows a paged list of the stored customer's waybills for one status code. status starts from the
 * hosting activity's "status" extra and changes on tab clicks. loadData starts a GetDataThread for
 * ten rows, and mHandler replaces or extends orders, stores the server total, notifies the adapter
 * and sets three badges. More pages load from the scroll listener while orders.size() is below
 * count and mThread is null. A refresh broadcast, a tab click, or any non-cancelled result from
 * the evaluate, details or payment screens reloads page 1.
 */
package com.brinevan.order.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.activity.EvaluateActivity;
import com.brinevan.order.activity.PaymentDialog;
import com.brinevan.order.activity.WaybillDetailsActivity;
import com.brinevan.order.adapter.TailAfterAdapter;
import com.brinevan.order.data.QueryOrderData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

import java.util.ArrayList;

/**
 * 我的运单：待提车(10)、待提货(20)、待到货(30)，全部(00)
 */
public class TrockOrderFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * TABS, TEXTS, NUMS, BOTS and STATUS are parallel arrays of three; index i ties a tab to its
	 * label, badge, underline and status code.
	 */
	private static final int[] TABS = { R.id.with_vehicle, R.id.pick_up_goods, R.id.reach };
	private static final int[] TEXTS = { R.id.with_vehicle_text, R.id.pick_up_goods_text, R.id.reach_text };
	private static final int[] NUMS = { R.id.with_vehicle_num, R.id.pick_up_goods_num, R.id.reach_num };
	private static final int[] BOTS = { R.id.with_vehicle_bot, R.id.pick_up_goods_bot, R.id.reach_bot };
	private static final String[] STATUS = { "10", "20", "30" };
	private View v;
	/**
	 * May be null when the activity has no "status" extra. In that case select highlights no tab,
	 * since STATUS[i].equals(null) is false.
	 */
	private String status;
	private int page = 1;
	private int count = 0;
	private ArrayList<QueryOrderData.Order> orders = new ArrayList<QueryOrderData.Order>();
	private TailAfterAdapter adapter;
	private GetDataThread mThread;
	// 下单成功后刷新运单列表
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		// Registered in onCreate and unregistered in onDestroy on the activity; each broadcast
		// reloads page 1 of the current status.
		public void onReceive(Context context, Intent intent) {
			loadData(1);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			mThread = null;
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				QueryOrderData data = (QueryOrderData) msg.obj;
				if (page == 1) {
					orders.clear();
				}
				orders.addAll(data.getOrder());
				count = Integer.parseInt(data.getCount());
				adapter.notifyDataSetChanged();
				// Badge texts are in tab order, so nums[i] goes to NUMS[i]; a null, "" or "0"
				// value hides that badge.
				String[] nums = { data.getNotCarNum(), data.getNotDeliveryNum(), data.getNotArriveNum() };
				for (int i = 0; i < 3; i++) {
					TextView num = (TextView) v.findViewById(NUMS[i]);
					num.setText(nums[i]);
					num.setVisibility(nums[i] == null || "".equals(nums[i]) || "0".equals(nums[i]) ? View.GONE : View.VISIBLE);
				}
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(getActivity(), getResources().getString(R.string.net_not_connected));
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must stay paired with unregisterReceiver in onDestroy, because unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		getActivity().registerReceiver(refreshReceiver, new IntentFilter(Constants.BROADCAST_REFRESH_TROCKORDER));
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_trockorder, null);
		for (int id : TABS) {
			v.findViewById(id).setOnClickListener(this);
		}
		ListView listView = (ListView) v.findViewById(R.id.listView);
		// The three row callbacks open evaluation, waybill details and payment with request codes
		// 1, 2 and 3.
		adapter = new TailAfterAdapter(getActivity(), orders, new TailAfterAdapter.MyClickListener() {
			public void myOnClick(int position, View view) {
				open(EvaluateActivity.class, position, 1);
			}
		}, new TailAfterAdapter.MyClickListener() {
			public void myOnClick(int position, View view) {
				open(WaybillDetailsActivity.class, position, 2);
			}
		}, new TailAfterAdapter.MyClickListener() {
			public void myOnClick(int position, View view) {
				open(PaymentDialog.class, position, 3);
			}
		});
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// 滑到底部加载下一页
				if (total > 0 && first + visible >= total && orders.size() < count && mThread == null) {
					// Example: first 12 + visible 8 >= total 20, with 20 of count 40 loaded on
					// page 2 and no request running, asks for page 3.
					loadData(page + 1);
				}
			}
		});
		// Read on every initView, so a recreated view returns to the intent's status and drops a
		// tab picked earlier.
		status = getActivity().getIntent().getStringExtra("status");
		select();
		return v;
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		loadData(1);
	}

	/**
	 * Passes the row's waybill id and price. onActivityResult ignores the request code, so all
	 * three screens reload the same way.
	 */
	private void open(Class<?> cls, int position, int requestCode) {
		Intent intent = new Intent(getActivity(), cls);
		intent.putExtra("waybillId", orders.get(position).getWaybillId());
		intent.putExtra("cjPrice", orders.get(position).getPrice());
		startActivityForResult(intent, requestCode);
	}

	private void select() {
		for (int i = 0; i < 3; i++) {
			boolean on = STATUS[i].equals(status);
			((TextView) v.findViewById(TEXTS[i])).setTextColor(getResources().getColor(on ? R.color.font_stab_select : R.color.font_stab_unselect));
			v.findViewById(BOTS[i]).setVisibility(on ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private void loadData(int pageNo) {
		if (Tools.isNetworkConnected(getActivity())) {
			// Page is recorded before the reply arrives so the handler knows whether to replace or
			// append. Without a network, neither page nor mThread changes.
			page = pageNo;
			String customerId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.customerid");
			mThread = new GetDataThread(getActivity(), mHandler,
					Config.getInstance_2().getQueryOrder(String.valueOf(pageNo), "10", customerId, status, ""), new QueryOrderData());
			mThread.start();
		} else {
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < 3; i++) {
			if (view.getId() == TABS[i]) {
				status = STATUS[i];
			}
		}
		select();
		loadData(1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than RESULT_CANCELED, including RESULT_OK, triggers a reload.
		if (resultCode != Activity.RESULT_CANCELED) {
			loadData(1);
		}
	}
}
