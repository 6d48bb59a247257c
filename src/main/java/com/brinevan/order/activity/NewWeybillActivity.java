/*
 * Builds a new waybill from the route, goods and point counts passed in the starting intent. On
 * creation it lists one HandingData row per point and asks for order requirements. The reply
 * supplies default dates, the payment type, fares and the cargo owner. The user fills point
 * addresses through the adapter's touch listener and may choose another owner, extra fees and
 * special requirements in sub-screens. check must pass before the order URL is built. Both
 * requests share one Handler and are told apart by arg1.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.agent.activity.AgentCompanySelect;
import com.brinevan.agent.activity.R;
import com.brinevan.order.adapter.MoneyAdapter;
import com.brinevan.order.adapter.NewTransportInforAdapter;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.data.HandingData;
import com.brinevan.order.data.OrderRequirementsData;
import com.brinevan.order.data.SpecialData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.DateTimePickerDialog;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建运单（自助下单）
 */
public class NewWeybillActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds max(hand, unhand) entries, serialized to JSON as the per-point details of the order.
	 */
	public List<HandingData> hdatas = new ArrayList<HandingData>();

	private Intent in;
	private int hand, unhand;
	/**
	 * agUid stays null until a requirements reply carries owner info, and check refuses to submit
	 * while it is null.
	 */
	private String raleId = "", agUid, agCustomerId, paymentType = "";
	private String specText = "", specSubUrl = "";
	/**
	 * The last result of the fee screen, read by feeDetails and handed back when that screen is
	 * reopened.
	 */
	private Intent cost;
	private OrderRequirementsData reqData = new OrderRequirementsData();
	private NewTransportInforAdapter adapter;
	private MoneyAdapter moneyAdapter;
	private TextView tv_compName, startDate, endDate, special_requirements, costa;
	private LinearLayout sepcPriceList;
	private ProgressDialog mDialog;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				// arg1 1 is the requirements reply, since loadRequirements passes 1. Any other
				// success is the submission (submit passes 2), which broadcasts a refresh and
				// closes the screen.
				if (msg.arg1 == 1) {
					showRequirements((OrderRequirementsData) msg.obj);
				} else {
					Tools.showToast(NewWeybillActivity.this, "下单成功");
					sendBroadcast(new Intent(Constants.BROADCAST_REFRESH_TROCKORDER));
					finish();
				}
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(NewWeybillActivity.this, getString(R.string.net_not_connected));
				break;
			default:
				if (msg.obj != null)
					Tools.showToast(NewWeybillActivity.this, msg.obj.toString());
				break;
			}
		}
	};

	private View.OnTouchListener zxListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP)
				showPoint((String) v.getTag());
			// Returning true consumes the whole gesture, so ACTION_UP keeps arriving and the row's
			// own touch handling never runs.
			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weybill);
		in = getIntent();
		LinearLayout fanhui = (LinearLayout) findViewById(R.id.fanhui);
		fanhui.setVisibility(View.VISIBLE);
		fanhui.setOnClickListener(this);
		((TextView) findViewById(R.id.title_name)).setText("新建运单");
		findViewById(R.id.xiadan).setOnClickListener(this);

		hand = Integer.parseInt(in.getStringExtra("zhuangshu"));
		unhand = Integer.parseInt(in.getStringExtra("xieshu"));
		// One detail row per point on the busier side, so 2 loads and 3 unloads give 3 rows.
		for (int i = 0; i < Math.max(hand, unhand); i++)
			hdatas.add(new HandingData());

		View head = getLayoutInflater().inflate(R.layout.run_layouthead, null);
		((TextView) head.findViewById(R.id.start_add)).setText(in.getStringExtra("cityNameStart") + " " + in.getStringExtra("districtNameStart"));
		((TextView) head.findViewById(R.id.stop_add)).setText(in.getStringExtra("cityNameEnd") + " " + in.getStringExtra("districtNameEnd"));
		((TextView) head.findViewById(R.id.tv_product)).setText(in.getStringExtra("moldlx") + "  " + in.getStringExtra("tunnagedun") + "吨  " + hand + "装" + unhand + "卸");
		tv_compName = (TextView) head.findViewById(R.id.tv_compName);
		head.findViewById(R.id.w_agent_infor_item).setOnClickListener(this);

		View end = getLayoutInflater().inflate(R.layout.run_layoutend, null);
		startDate = (TextView) end.findViewById(R.id.indent_startdate);
		endDate = (TextView) end.findViewById(R.id.indent_enddate);
		special_requirements = (TextView) end.findViewById(R.id.special_requirements);
		costa = (TextView) end.findViewById(R.id.costa);
		sepcPriceList = (LinearLayout) end.findViewById(R.id.sepcPriceList);
		startDate.setOnClickListener(this);
		endDate.setOnClickListener(this);
		end.findViewById(R.id.special).setOnClickListener(this);
		end.findViewById(R.id.include_cost).setOnClickListener(this);
		moneyAdapter = new MoneyAdapter(this);

		ListView list = (ListView) findViewById(R.id.hand_listview);
		list.addHeaderView(head);
		list.addFooterView(end);
		adapter = new NewTransportInforAdapter(this, hand, unhand, Float.parseFloat(in.getStringExtra("tunnagedun")), zxListener);
		list.setAdapter(adapter);
		loadRequirements();
	}

	private void loadRequirements() {
		String waybillId20 = in.getStringExtra("waybillId20");
		// Sends the route, counts, goods type and tonnage plus raleId. raleId stays empty until an
		// owner is chosen in the company screen.
		loadData(Config.getInstance_2().getURL_orderRequirements(in.getStringExtra("cityIdStart"), in.getStringExtra("districtIdStart"),
				in.getStringExtra("cityIdEnd"), in.getStringExtra("districtIdEnd"), in.getStringExtra("zhuangshu"), in.getStringExtra("xieshu"),
				in.getStringExtra("moldlxid"), in.getStringExtra("tunnagedun"), waybillId20 == null ? "" : waybillId20,
				in.getStringExtra("startTime"), in.getStringExtra("cpStartThTime"), in.getStringExtra("cpPriceType"), raleId),
				new OrderRequirementsData(), 1);
	}

	private void loadData(String url, BaseData data, int what) {
		if (Tools.isNetworkConnected(this)) {
			showProgressDialog();
			new GetDataThread(this, mHandler, url, data, what).start();
		} else {
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	private void showRequirements(OrderRequirementsData data) {
		reqData = data;
		// The first listed payment method becomes the default. An empty or missing list keeps the
		// previous value.
		if (data.getPaymentMethodList() != null && !data.getPaymentMethodList().isEmpty())
			paymentType = data.getPaymentMethodList().get(0).getPaymentValue();
		// Dates are filled only while still empty, so reloading after a new owner choice keeps
		// dates the user already set.
		if (startDate.length() == 0) {
			startDate.setText(data.getStartThTime());
			endDate.setText(data.getNeedDeliveryTime());
		}
		OrderRequirementsData.AgCustomerInfo info = data.getAg4CustomerInfoMap();
		if (info != null) {
			agUid = info.getUserId();
			agCustomerId = info.getCustomerId();
			tv_compName.setText(info.getCustomerName());
		}
	}

	/** 装卸点地址输入 */
	private void showPoint(final String tag) {
		// Tags starting with z are load points; all others are unload points.
		View view = getLayoutInflater().inflate(R.layout.activity_logistics, null);
		((TextView) view.findViewById(R.id.tv_zx_name)).setText(tag.startsWith("z") ? "装货地址" : "卸货地址");
		final EditText add = (EditText) view.findViewById(R.id.et_zx_add);
		// The field is prefilled with whatever the adapter holds for this tag.
		add.setText(adapter.getDataMap().get(tag));
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(view);
		view.findViewById(R.id.tv_conform).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String name = add.getText().toString().trim();
				if (name.length() == 0) {
					Tools.showToast(NewWeybillActivity.this, "请输入地址");
					return;
				}
				wareHouseChange(tag, name, "");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/** tag "z<n>"/"x<n>" is the row's point field; a single load or unload point serves every entry of hdatas */
	public void wareHouseChange(String tag, String name, String id) {
		adapter.wareHouseChange(tag, name, id);
		boolean isLoad = tag.startsWith("z");
		int row = Integer.parseInt(tag.substring(1));
		for (int i = 0; i < hdatas.size(); i++) {
			// Traced: with hand 2, tag "x3" updates entry 2 (3 - 1). With hand 1 and unhand above
			// 1, the same tag updates entry 1 (3 - 2), and any load tag updates every entry.
			if ((isLoad ? hand : unhand) == 1 || i == row - (hand == 1 ? 2 : 1)) {
				if (isLoad)
					hdatas.get(i).setStartAddr(name);
				else
					hdatas.get(i).setDestAddr(name);
			}
		}
	}

	private String check() {
		// Returns the first failing rule's message; null means the order may be submitted.
		if (agUid == null)
			return "请先选择一个货主.";
		for (HandingData h : hdatas) {
			if (h.getStartAddr().length() == 0)
				return "请填写装货地址";
			if (h.getDestAddr().length() == 0)
				return "请填写卸货地址";
			// Each weight string must parse as a float, and 0 counts as missing.
			if (Float.parseFloat(h.getSubNetWeight()) == 0)
				return "请填写货物重量";
		}
		if (startDate.length() == 0 || endDate.length() == 0)
			return "请选择提货和到货时间";
		return null;
	}

	private String feeDetails() {
		List<Map<String, String>> fees = new ArrayList<Map<String, String>>();
		// Reads feeType1 and feeType2 with their matching suffixed fields. A feeType of a single
		// space marks an unused slot and is skipped. With no cost result, the list stays empty and
		// becomes "[]".
		for (int i = 1; cost != null && i <= 2; i++) {
			if (" ".equals(cost.getStringExtra("feeType" + i)))
				continue;
			Map<String, String> fee = new HashMap<String, String>();
			// The map keys drop the suffix, so invoiceType2 is stored as invoiceType in the second
			// fee.
			for (String k : new String[] { "feeType", "invoiceCompanyId", "invoiceType", "paymentWay", "taxRate" })
				fee.put(k, cost.getStringExtra(k + i));
			fees.add(fee);
		}
		return new Gson().toJson(fees);
	}

	private void submit() {
		String msg = check();
		if (msg != null) {
			Tools.showToast(this, msg);
			return;
		}
		// Sums the quantities of rows that have one, so "3", empty and "2" give 5.
		int count = 0;
		for (HandingData h : hdatas)
			if (!TextUtils.isEmpty(h.getSubQuantity()))
				count += Integer.parseInt(h.getSubQuantity());
		// check has already required agUid, which only a requirements reply sets, so reqData here
		// comes from such a reply.
		String fare = reqData.getFareList().get(0).getFarePrice();
		// A missing or "0" passed-in price falls back to the first fare of the requirements.
		String price = in.getStringExtra("priceygwTure");
		String waybillId20 = in.getStringExtra("waybillId20");
		// the builder appends needDeliveryTime unencoded
		String url = Config.getInstance_2().getSubmitOrderSelf(agCustomerId, in.getStringExtra("moldlxid"), in.getStringExtra("moldlx"),
				in.getStringExtra("tunnagedun"), in.getStringExtra("cityIdStart"), in.getStringExtra("districtIdStart"),
				in.getStringExtra("cityIdEnd"), in.getStringExtra("districtIdEnd"), in.getStringExtra("zhuangshu"), in.getStringExtra("xieshu"),
				"", specText, startDate.getText().toString(), endDate.getText().toString().replace(" ", "%20"), "11", "0.11", "0",
				price == null || "0".equals(price) ? fare : price, fare, new Gson().toJson(hdatas), feeDetails(), paymentType,
				String.valueOf(count), "", waybillId20 == null ? "" : waybillId20, specSubUrl, in.getStringExtra("cpPriceType"), agUid,
				"10", "", "", reqData.getBatchId());
		// Tag 2 marks the reply as the submission result in the handler.
		loadData(url, new BaseData(), 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.w_agent_infor_item:
			// Request codes 1, 2 and 3 are matched again in onActivityResult.
			startActivityForResult(new Intent(this, AgentCompanySelect.class), 1);
			break;
		case R.id.include_cost:
			Intent costIntent = new Intent(this, IncludeCostAcitvity.class);
			// Reopening the fee screen hands back its previous answers along with the current
			// payment type.
			if (cost != null)
				costIntent.putExtras(cost);
			costIntent.putExtra("paymentType", paymentType);
			startActivityForResult(costIntent, 2);
			break;
		case R.id.special:
			Intent specIntent = new Intent(this, SpecialWebActivity.class);
			specIntent.putExtra("flag", Config.SPECIAL_CONTRAL);
			specIntent.putExtra("tilte", "特殊要求");
			specIntent.putExtra("position", 0);
			startActivityForResult(specIntent, 3);
			break;
		case R.id.indent_startdate:
		case R.id.indent_enddate:
			// Date pickers open only when the requirements allow changing times (flag "1").
			if ("1".equals(reqData.getThTimeChangeFlag()))
				new DateTimePickerDialog(this).dateTimePicKDialog((TextView) v, 0, Calendar.getInstance(), this);
			break;
		case R.id.xiadan:
			submit();
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null)
			return;
		if (requestCode == 1) {
			tv_compName.setText(data.getStringExtra("agCustomerName"));
			raleId = data.getStringExtra("agRaleId");
			// Clearing the owner blocks submission until the reloaded requirements name one again.
			agUid = null;
			loadRequirements();
		} else if (requestCode == 2) {
			cost = data;
			// The label lists only the fee types the screen reported, so STORAGE_FEE in slot 1
			// alone shows just the storage fee text.
			costa.setText(("STORAGE_FEE".equals(data.getStringExtra("feeType1")) ? "仓储费 " : "")
					+ ("MACHINE_FEE".equals(data.getStringExtra("feeType2")) ? "机械费" : ""));
		} else if (requestCode == 3) {
			specText = data.getStringExtra("specText");
			specSubUrl = data.getStringExtra("specSubUrl");
			special_requirements.setText(specText);
			List<SpecialData> mpSpec = (List<SpecialData>) data.getSerializableExtra("mpSpec");
			// A missing list resets the adapter to empty. The price rows below are rebuilt by
			// adding each adapter view directly to the LinearLayout.
			moneyAdapter.resetData(mpSpec == null ? new ArrayList<SpecialData>() : mpSpec);
			sepcPriceList.removeAllViews();
			for (int i = 0; i < moneyAdapter.getCount(); i++)
				sepcPriceList.addView(moneyAdapter.getView(i, null, sepcPriceList));
		}
	}

	public void showProgressDialog() {
		if (mDialog == null)
			mDialog = Tools.createProgressDialog(this);
		mDialog.show();
	}

	public void dismissProgressDialog() {
		// The dialog is created lazily. onCreate never builds it, and the handler dismisses it
		// even for the not-connected message, which can arrive before any dialog was shown.
		if (mDialog == null)
			mDialog = Tools.createProgressDialog(this);
		mDialog.dismiss();
	}
}
