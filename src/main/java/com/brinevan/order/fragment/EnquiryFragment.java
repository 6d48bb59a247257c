/*
 * Shows a paged list of the stored customer's inquiries, filtered by one of four status tabs.
 * loadData records the page and starts a GetDataThread asking for ten rows. The thread reports to
 * mHandler, which replaces the list on page 1 or appends to it, stores the server total in count,
 * refreshes the adapter and updates two badges. The scroll listener asks for the next page only
 * while fewer rows than count are loaded and mThread is null. Tab clicks and pull-to-refresh
 * restart from page 1.
 */
package com.brinevan.order.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.adapter.EnquiryAdapter;
import com.brinevan.order.data.QueryInquiryData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

import java.util.ArrayList;

/**
 * 我的询价：全部(00)、询价中(10)、已回复(20)、已关闭(30)
 */
public class EnquiryFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * TABS, TEXTS, BOTS and TYPES are parallel: index tab picks the clickable tab, its label, its
	 * underline and the type code sent to the server.
	 */
	private static final int[] TABS = { R.id.all, R.id.enquiry, R.id.replied, R.id.closed };
	private static final int[] TEXTS = { R.id.all_text, R.id.enquiry_text, R.id.replied_text, R.id.closed_text };
	private static final int[] BOTS = { R.id.all_bot, R.id.enquiry_bot, R.id.replied_bot, R.id.closed_bot };
	private static final String[] TYPES = { "00", "10", "20", "30" };
	private View v;
	private int tab = 0;
	/**
	 * Page of the latest request, set in loadData before the reply arrives, so the handler's page
	 * == 1 test refers to that request.
	 */
	private int page = 1;
	/**
	 * Server total, compared with inquiries.size() to decide whether another page exists; it stays
	 * 0 until the first reply.
	 */
	private int count = 0;
	private ArrayList<QueryInquiryData.Inquiry> inquiries = new ArrayList<QueryInquiryData.Inquiry>();
	private EnquiryAdapter adapter;
	private SwipeRefreshLayout refresh_layout;
	/**
	 * Non-null while a request runs. The handler resets it on every reply, success or failure,
	 * which lets the scroll listener start the next page.
	 */
	private GetDataThread mThread;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			mThread = null;
			refresh_layout.setRefreshing(false);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				QueryInquiryData data = (QueryInquiryData) msg.obj;
				if (page == 1) {
					inquiries.clear();
				}
				if (data.getData() != null) {
					inquiries.addAll(data.getData());
				}
				// Integer.parseInt throws NumberFormatException if the count text is null or not a
				// number.
				count = Integer.parseInt(data.getCount());
				adapter.resetData(inquiries);
				num(R.id.enquiry_num, data.getInquiryNum());
				num(R.id.replied_num, data.getReplyNum());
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

	/**
	 * Shows a badge only for a value other than null, "" and "0". For example, "3" is shown, while
	 * "0" becomes GONE so it takes no space.
	 */
	private void num(int id, String text) {
		TextView num = (TextView) v.findViewById(id);
		num.setText(text);
		num.setVisibility(text == null || "".equals(text) || "0".equals(text) ? View.GONE : View.VISIBLE);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_enquiry, null);
		for (int id : TABS) {
			v.findViewById(id).setOnClickListener(this);
		}
		refresh_layout = (SwipeRefreshLayout) v.findViewById(R.id.refresh_layout);
		refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			public void onRefresh() {
				loadData(1);
			}
		});
		ListView list = (ListView) v.findViewById(R.id.list);
		adapter = new EnquiryAdapter(getActivity());
		adapter.resetData(inquiries);
		list.setAdapter(adapter);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// 滑到底部加载下一页
				if (total > 0 && first + visible >= total && inquiries.size() < count && mThread == null) {
					// Example: first 5 + visible 5 >= total 10, with 10 of count 25 loaded and no
					// request running, requests page 2.
					loadData(page + 1);
				}
			}
		});
		select();
		return v;
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		loadData(1);
	}

	private void select() {
		for (int i = 0; i < TABS.length; i++) {
			((TextView) v.findViewById(TEXTS[i])).setTextColor(getResources().getColor(i == tab ? R.color.font_stab_select : R.color.font_stab_unselect));
			v.findViewById(BOTS[i]).setVisibility(i == tab ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Without a network, page stays as it was, no thread starts, and the handler only shows a
	 * toast.
	 */
	private void loadData(int pageNo) {
		if (Tools.isNetworkConnected(getActivity())) {
			page = pageNo;
			String customerId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.customerid");
			mThread = new GetDataThread(getActivity(), mHandler,
					Config.getInstance_2().getQueryInquiry(String.valueOf(pageNo), "10", customerId, TYPES[tab]), new QueryInquiryData());
			mThread.start();
		} else {
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	public void onClick(View view) {
		// An id matching no tab leaves tab unchanged, but the list still reloads from page 1.
		for (int i = 0; i < TABS.length; i++) {
			if (view.getId() == TABS[i]) {
				tab = i;
			}
		}
		select();
		loadData(1);
	}
}
