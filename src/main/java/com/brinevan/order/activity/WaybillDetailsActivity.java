/*
 * Shows one waybill's details for the stored customer id. The detail query runs on creation. The
 * photo button queries the loading-bill track and offers its pictures in a list, and the fee
 * button confirms pending fees. All three replies reach one Handler and are told apart by the
 * reply's type. A fee confirmation sets RESULT_OK and reloads the details.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.adapter.WayBillComfirFeeAdapter;
import com.brinevan.order.adapter.WayBillFeeAdapter;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.data.QueryLoadingBillTrackData;
import com.brinevan.order.data.QueryWaybillDetailData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

import java.util.ArrayList;

/**
 * 运单详情：费用明细、待确认费用、运单图片
 */
public class WaybillDetailsActivity extends BaseActivity implements View.OnClickListener {
	private String waybillId;
	/**
	 * The last loaded detail. The fee button reads its batch id, so confirmation uses the detail
	 * currently shown.
	 */
	private QueryWaybillDetailData data;
	private GetDataThread mThread;
	private ProgressDialog mDialog;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// mDialog is created in onCreate before the first request, so it exists for every
			// message.
			mDialog.dismiss();
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				if (msg.obj instanceof QueryWaybillDetailData) {
					data = (QueryWaybillDetailData) msg.obj;
					show();
				} else if (msg.obj instanceof QueryLoadingBillTrackData) {
					photos((QueryLoadingBillTrackData) msg.obj);
				} else {
					Tools.showToast(WaybillDetailsActivity.this, "费用确认成功");
					setResult(RESULT_OK);
					loadData(Config.getInstance_2().getQueryWaybillDetail(customerId(), waybillId), new QueryWaybillDetailData());
				}
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(WaybillDetailsActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(WaybillDetailsActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waybill_details);
		waybillId = getIntent().getStringExtra("waybillId");
		((TextView) findViewById(R.id.title_name)).setText("运单详情");
		findViewById(R.id.fanhui).setOnClickListener(this);
		findViewById(R.id.check_picture).setOnClickListener(this);
		findViewById(R.id.tv_fee).setOnClickListener(this);
		mDialog = Tools.createProgressDialog(this);
		loadData(Config.getInstance_2().getQueryWaybillDetail(customerId(), waybillId), new QueryWaybillDetailData());
	}

	private String customerId() {
		// Read from preferences on every call, so each detail request uses the currently stored
		// customer id.
		return PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.customerid");
	}

	private void loadData(String url, BaseData type) {
		if (Tools.isNetworkConnected(this)) {
			mThread = new GetDataThread(this, mHandler, url, type);
			mDialog.show();
			mThread.start();
		} else {
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	private void text(int id, String s) {
		((TextView) findViewById(id)).setText(s);
	}

	private void show() {
		text(R.id.waybillId, "No." + data.getWaybillId());
		text(R.id.tv_agentcompany, data.getAgCustomerName());
		// Only the first entry of the route list is shown, so the list must not be empty.
		QueryWaybillDetailData.ZxData zx = data.getZxData().get(0);
		text(R.id.indent_startaddress, zx.getStartAddres());
		text(R.id.indent_endaddress, zx.getEndAddres());
		text(R.id.tv_goods_infor1, zx.getProductTypeName() + " " + zx.getWeight() + "吨 " + zx.getNumber() + "件 " + data.getZdCount() + "装" + data.getXdCount() + "卸");
		// The price is labelled per vehicle when cpPriceType is "2" and per ton otherwise.
		text(R.id.zx_price, data.getPrice() + ("2".equals(data.getCpPriceType()) ? "元/车" : "元/吨"));
		text(R.id.paymentStatus, "1".equals(data.getPaymentStatus()) ? "已支付" : "未支付");
		text(R.id.invoice, data.getInvoiceTypeName());
		text(R.id.invoice_address, data.getInvoiceCompanyName());
		text(R.id.tv_bz, data.getRemark());
		text(R.id.fdWeight, data.getFdWeight());
		text(R.id.total_fee, "\uffe5" + data.getTotalFee());
		((ListView) findViewById(R.id.fee_listview)).setAdapter(new WayBillFeeAdapter(this, data.getPriceList()));
		ArrayList<QueryWaybillDetailData.confrimFeeData> fees = data.getConfrimFeeData();
		// The pending-fee block is hidden when the list is null or empty; the adapter is still set
		// for an empty list.
		findViewById(R.id.fy_ll).setVisibility(fees == null || fees.isEmpty() ? View.GONE : View.VISIBLE);
		if (fees != null) {
			((ListView) findViewById(R.id.comfirFee_listview)).setAdapter(new WayBillComfirFeeAdapter(this, fees));
		}
		text(R.id.feeAmount, "+" + data.getFeeAmount());
		// 确认费用显示（0：显示，1：不显示）
		findViewById(R.id.tv_fee).setVisibility("0".equals(data.getConfrimFeeFlag()) ? View.VISIBLE : View.GONE);
	}

	/** 选择要查看的运单图片 */
	private void photos(QueryLoadingBillTrackData track) {
		final ArrayList<String> names = new ArrayList<String>(), status = new ArrayList<String>(), urls = new ArrayList<String>();
		// Track photos come from the first track entry only. A null or empty list skips them.
		if (track.getLdata() != null && !track.getLdata().isEmpty()) {
			QueryLoadingBillTrackData.loadingBillTrackDate trackPaths = track.getLdata().get(0);
			String[] paths = { trackPaths.getFilePathT1(), trackPaths.getFilePathT20(), trackPaths.getFilePathT3(), trackPaths.getFilepathT4() };
			String[] titles = { "到达提货点", "提货完成", "运输在途", "到达卸货点" };
			// Status codes come from the title position, not the list position, so they stay fixed
			// when photos are missing. With only the first and third paths set, the list holds two
			// entries with status "10" and "30".
			for (int i = 0; i < 4; i++) {
				if (paths[i] != null && !"".equals(paths[i])) {
					names.add(titles[i]);
					status.add(String.valueOf(i * 10 + 10));
					urls.add(paths[i]);
				}
			}
		}
		// All returned-bill image paths are collected and passed to the photo screen, while the
		// list entry uses only the first.
		final String[] fandan = new String[track.getImgList() == null ? 0 : track.getImgList().size()];
		for (int i = 0; i < fandan.length; i++) {
			fandan[i] = track.getImgList().get(i).getPath();
		}
		if (fandan.length > 0) {
			names.add("已返单");
			status.add("50");
			urls.add(fandan[0]);
		}
		// With no track photo and no returned bill, a toast replaces the dialog.
		if (names.isEmpty()) {
			Tools.showToast(this, "暂无图片");
			return;
		}
		new AlertDialog.Builder(this).setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(WaybillDetailsActivity.this, PhotoActivity.class);
				// which is the list index; names, status and urls were filled together, so it
				// indexes all three.
				intent.putExtra("imgstatus", status.get(which));
				intent.putExtra("imgurl", urls.get(which));
				intent.putExtra("fandanimgstatus", fandan);
				startActivity(intent);
			}
		}).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.check_picture:
			loadData(Config.getInstance_2().getURL_queryLoadingBillTrack(waybillId), new QueryLoadingBillTrackData());
			break;
		case R.id.tv_fee:
			loadData(Config.getInstance_2().getURL_comfirmFeeOver(waybillId, data.getAppBatchId()), new BaseData());
			break;
		}
	}
}
