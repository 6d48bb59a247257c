/*
 * Fetches the agent's customer list from the server, shows it in a list where the user can mark at
 * most one row, and hands the chosen row back to the calling activity. onCreate builds the views
 * and starts the fetch on a GetDataThread. Replies arrive on the handler, which replaces
 * agencyCompanyData, clears the selection and redraws the list. The adapter, the row-click
 * listener and the confirm button all read the shared agencyCompanyData and selectPosition.
 * Confirming puts four fields of the selected entry into the result intent and finishes with
 * RESULT_OK.
 */
package com.brinevan.agent.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.data.AgencyCompanyData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

/**
 * 选择货主页面
 */
public class AgentCompanySelect extends BaseActivity implements View.OnClickListener {

	private ListView list;
	private AgentCompanyAdapter agentAdapter;

	private AgencyCompanyData agencyCompanyData = new AgencyCompanyData();
	/**
	 * A value of -1 means no row is selected; any other value is an index into agentCustomerList.
	 */
	private int selectPosition = -1;

	private GetDataThread mThread;
	private String url;
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_company_sel);
		initView();
		url = Config.getInstance_2().getAgQueryCustomerList("20");
		loadData(url);
	}

	public void initView() {
		 LinearLayout fanhui=(LinearLayout)findViewById(R.id.fanhui);
		 fanhui.setVisibility(View.VISIBLE);
		 fanhui.setOnClickListener(this);
		 TextView title =  (TextView)findViewById(R.id.title_name);
		 title.setText("选择货主");

		list = (ListView) findViewById(R.id.lv_agent_coms);
		agentAdapter = new AgentCompanyAdapter();
		list.setAdapter(agentAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on the already selected row clears it, and any other tap moves the
				// selection. For example, tapping row 2 gives 2, tapping row 2 again gives -1, and
				// then tapping row 3 gives 3.
				if (selectPosition == position) {
					selectPosition = -1;
				} else {
					selectPosition = position;
				}
				// getView picks each row's icon from selectPosition, so the list must be redrawn
				// after every change.
				agentAdapter.notifyDataSetChanged();
			}
		});
		Button btn = (Button) findViewById(R.id.bt_select_com);
		btn.setOnClickListener(this);
	}

	protected void loadData(String url) {
		// 如果网络可用，则加载网络数据
		if (Tools.isNetworkConnected(this)) {
			// Interrupts an earlier fetch that is still running, since both threads would report
			// to the same handler and data object.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, handler, url, agencyCompanyData);
			// The dialog is shown before the thread starts, and every message the handler receives
			// dismisses it.
			showProgressDialog();
			mThread.start();
		} else {
			// When offline, the message still goes through the handler, so the toast is shown in
			// the same place as the other replies.
			handler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			dismissProgressDialog();
			switch (msg.what) {
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(AgentCompanySelect.this, "连接服务器失败,请检查网络!");
				break;
			case Constants.HAND_GET_DATA_SUCCESS:
				agencyCompanyData = (AgencyCompanyData) msg.obj;
				// The old index may not fit the new list, so the selection is cleared before the
				// redraw.
				selectPosition = -1;
				agentAdapter.notifyDataSetChanged();
				break;
			default :
				// Any other message code shows msg.obj as a toast, but only when it carries one.
				if(msg.obj != null)
					Tools.showToast(AgentCompanySelect.this, msg.obj.toString());
				break;
			}

		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			this.finish();
			break;
		case R.id.bt_select_com:
			if (selectPosition < 0) {
				Tools.showToast(this, "请先选择一个货主.");
			} else {
				Intent reData = new Intent();
				// Each extra reads the same entry at selectPosition, which the guard above keeps
				// non-negative. agRaleId carries the entry's getId value.
				reData.putExtra("agCustomerName", agencyCompanyData.getAgentCustomerList().get(selectPosition).getAgCustomerName());
				reData.putExtra("agUserName", agencyCompanyData.getAgentCustomerList().get(selectPosition).getAgUserName());
				reData.putExtra("agMobile", agencyCompanyData.getAgentCustomerList().get(selectPosition).getAgMobile());
				reData.putExtra("agRaleId", agencyCompanyData.getAgentCustomerList().get(selectPosition).getId());
				this.setResult(Activity.RESULT_OK, reData);
				this.finish();
			}
			break;
		}
	}

	private class AgentCompanyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows, so the list shows nothing before the first reply.
			return agencyCompanyData.getAgentCustomerList() != null ? agencyCompanyData.getAgentCustomerList().size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return agencyCompanyData.getAgentCustomerList() != null ? agencyCompanyData
					.getAgentCustomerList().get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AgentCompanyView agencyCompanyView;
			// On first use a row layout is inflated and its child views are cached in the tag.
			// Recycled rows reuse that cached holder instead of calling findViewById again.
			if (convertView == null) {
				agencyCompanyView = new AgentCompanyView();
				convertView = LayoutInflater.from(AgentCompanySelect.this).inflate(
						R.layout.item_agent_company_sel, null);
				agencyCompanyView.agent_com_name = (TextView) convertView
						.findViewById(R.id.agent_com_name);
				agencyCompanyView.agent_com_master_name = (TextView) convertView
						.findViewById(R.id.agent_com_master_name);
				agencyCompanyView.agent_com_master_phone = (TextView) convertView
						.findViewById(R.id.agent_com_master_phone);
				agencyCompanyView.img_agent_itme = (ImageView) convertView
						.findViewById(R.id.img_agent_itme);
				convertView.setTag(agencyCompanyView);
			} else {
				agencyCompanyView = (AgentCompanyView) convertView.getTag();
			}
			
			agencyCompanyView.agent_com_name.setText(agencyCompanyData.getAgentCustomerList()
					.get(position).getAgCustomerName());
			agencyCompanyView.agent_com_master_name.setText(agencyCompanyData.getAgentCustomerList()
					.get(position).getAgUserName());
			agencyCompanyView.agent_com_master_phone.setText(agencyCompanyData.getAgentCustomerList()
					.get(position).getAgMobile());
			// Both branches set an image, because a recycled row would otherwise keep the icon of
			// the row it last showed.
			if (selectPosition == position) {
				agencyCompanyView.img_agent_itme.setImageResource(R.drawable.selected_icon);
			} else {
				agencyCompanyView.img_agent_itme.setImageResource(R.drawable.unselected_icon);
			}

			return convertView;
		}

	}

	/**
	 * Row view holder that getView stores in each row's tag.
	 */
	private class AgentCompanyView {
		public TextView agent_com_name;
		public TextView agent_com_master_name;
		public TextView agent_com_master_phone;
		public ImageView img_agent_itme;

	}

	/**
	 * Creates one dialog lazily and reuses it for later loads.
	 */
	public void showProgressDialog() {
		if (mDialog == null)
			mDialog = Tools.createProgressDialog(this);
		mDialog.show();
	}

	public void dismissProgressDialog() {
		// Creates the dialog if it is missing, so dismiss always has an instance, even when the
		// handler runs before any show.
		if (mDialog == null)
			mDialog = Tools.createProgressDialog(this);
		mDialog.dismiss();
	}
}
