/*
 * Lets the user pick a goods type and enter a tonnage, then returns both to the calling activity
 * as a result. The "type" intent extra picks the data source: "GCPS" loads types from one server
 * URL, "CZBJ" shows the locally parsed type list and then replaces it from another URL, and any
 * other value shows the local list plus recently used types from preferences. Network replies
 * reach mHandler, which rebuilds data and sets a fresh VarietiesAdapter on the list. Picking a
 * grid item via gotoType enables the amount field, and the submit button validates it and finishes
 * with RESULT_OK.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.order.adapter.HotAndDisAdapter;
import com.brinevan.order.data.EdQueryCommodityTypeData;
import com.brinevan.order.data.HistoryVarietiesGatherData;
import com.brinevan.order.data.ProductData;
import com.brinevan.order.data.TCProduct;
import com.brinevan.order.data.TypeData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.StrJson;
import com.brinevan.order.util.Tools;

import java.util.ArrayList;

public class MoldSumActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout fanhui;
	private TextView smitbtn;
	private TextView titlename;
	private EditText productNum;
	/**
	 * Types shown in the "货物品种" section; it is filled by setUpViews from the local type list and
	 * rebuilt by fillFromCommodityTypes or fillFromTcProducts after a network reply.
	 */
	private ArrayList<TypeData.ProductType> data;
	private ListView pb_listvew;
	private HotAndDisAdapter ctAdp;


	private TextView selectTv;
	private InputMethodManager inputManager;
	private LinearLayout ll_number;
	/**
	 * Id of the chosen type, set only by gotoType and returned as the "lxid" extra.
	 */
	private String lxid;
	private ProgressDialog mDialog;

	// 网络
	private GetDataThread mThread;
	private ProductData productData;
	private String url;
	/**
	 * Both objects are handed to GetDataThread as the parse target, and the handler then replaces
	 * them with msg.obj from the reply.
	 */
	private TCProduct tcdata =new TCProduct();
	private EdQueryCommodityTypeData commodityTypeData = new EdQueryCommodityTypeData();
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
				case Constants.MSG_NET_NOT_CONNECTED:
					String content = (String) msg.obj;
					Tools.showToast(MoldSumActivity.this, content);
					break;
				case Constants.HAND_GET_DATA_SUCCESS:
					if (getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("CZBJ")){
						tcdata = (TCProduct) msg.obj;
						fillFromTcProducts();
					}else {
						commodityTypeData = (EdQueryCommodityTypeData) msg.obj;
						fillFromCommodityTypes();
					}
					// A new adapter is set instead of notifying the old one, so the grids are
					// rebuilt from the new data list.
					pb_listvew.setAdapter(new VarietiesAdapter(MoldSumActivity.this));
					break;
				default:
					String error = (String) msg.obj;
					Tools.showToast(MoldSumActivity.this, error);
					break;
			}
		}


	};


	protected void loadData(String url) {
		if (Tools.isNetworkConnected(this)) {// 连接服务器
			// A still-running earlier request is interrupted before a new one starts, since both
			// would post to the same handler.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// "CZBJ" parses into tcdata and everything else into commodityTypeData; the handler casts
			// msg.obj by the same rule.
			if (getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("CZBJ")){
				mThread = new GetDataThread(this, mHandler, url,tcdata);
			}else {
				mThread = new GetDataThread(this, mHandler, url,commodityTypeData);
			}
			mThread.start();
			showProgressDialog();
		} else {
			// Offline, the handler gets the message with a null obj, and no thread is started.
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * Rebuilds data from commodityTypeData, copying code value, code description and father
	 * description into ProductType entries.
	 */
	public void fillFromCommodityTypes() {
		data = new ArrayList<TypeData.ProductType>();
		for (int i = 0; i < commodityTypeData.getProductTypeList().size(); i++) {
			TypeData.ProductType productType = (new TypeData()).new ProductType();
			EdQueryCommodityTypeData.ProductTypeData productTypeData = commodityTypeData.getProductTypeList().get(i);
			productType.setFatherProductName(productTypeData.getFatherCodeDesc());
			productType.setProductTypeId(productTypeData.getCodeValue());
			productType.setProductTypeName(productTypeData.getCodeDesc());
			data.add(productType);
		}
	}
	/**
	 * Copies the parsed ProductType objects into a fresh list without conversion, because the CZBJ
	 * reply already uses that type.
	 */
	public void fillFromTcProducts() {
		data = new ArrayList<TypeData.ProductType>();
		for (int i = 0; i < tcdata.getProductTypeList().size(); i++) {
			TypeData.ProductType productTypeData = tcdata.getProductTypeList().get(i);
			data.add(productTypeData);
		}
	}
	/**
	 * Kept as a field, so a value parsed earlier stays set even if a later call finds nothing in
	 * preferences.
	 */
	HistoryVarietiesGatherData list = null;
	// 读取最近的历史品种（最多10条，倒序）
	public void loadHistoryVarieties(){
		String listStr = null;
		// For GCPS and CZBJ, listStr stays null, no history is parsed and historyData stays null.
		if(!(getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("GCPS")) && !(getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("CZBJ"))){
			listStr = PrefsUtils.getInstance().getValueFromKey("history_varieties_content");
		}
		if(!"".equals(listStr) && listStr!=null){
			// The stored value lacks its outer braces, so they are added before Gson parses it as
			// a HistoryVarietiesGatherData object.
			list = new Gson().fromJson("{"+listStr+"}", HistoryVarietiesGatherData.class);
		}
		if(list!=null){
			historyData = new ArrayList<TypeData.ProductType>();
			// Walks backwards from the last stored entry and takes at most nine. With 12 entries,
			// i runs from 11 down to 3. With 4 entries, the lower bound is clamped to 0 and i runs
			// 3, 2, 1, 0.
			for (int i = list.getHistoryList().size()-1; i >= (list.getHistoryList().size()-9>=0?list.getHistoryList().size()-9:0); i--) {
				historyData.add(list.getHistoryList().get(i));
			}
		}

	}
	/**
	 * Null means no history; VarietiesAdapter then shows only the goods section.
	 */
	private ArrayList<TypeData.ProductType> historyData;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tunnage);
		setUpViews();
		mDialog = Tools.createProgressDialog(this);
		loadHistoryVarieties();
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("GCPS")){
			url = BaseConfig.getInstance().getEdQueryCommodityType();
			loadData(url);

		}else
		if (getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("CZBJ")){
				url = BaseConfig.getInstance().getURL_TCQuryProductType();
				loadData(url);

		}

	}

	private void setUpViews() {

		pb_listvew = (ListView) findViewById(R.id.pb_listvew);
		smitbtn = (TextView) findViewById(R.id.submit_tv);
		selectTv = (TextView) findViewById(R.id.select_tv);
		titlename = (TextView) findViewById(R.id.title_name);
		titlename.setText("货物选择");
		productNum = (EditText) findViewById(R.id.product_num);
		// The amount field stays unfocusable until gotoType records a type selection.
		productNum.setFocusable(false);
		productNum.setFocusableInTouchMode(false);
		ll_number = (LinearLayout) findViewById(R.id.ll_number);
		ll_number.setVisibility(View.GONE);
		if (!(getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("GCPS"))){
			// For CZBJ this local list is shown at once and later replaced by the network reply.
			// For GCPS, nothing is shown until the reply arrives.
			data = StrJson.getType().getProductType();
			pb_listvew.setAdapter(new VarietiesAdapter(MoldSumActivity.this));
		}
		

		fanhui = (LinearLayout) findViewById(R.id.fanhui);
		fanhui.setVisibility(View.VISIBLE);
		fanhui.setOnClickListener(this);
		smitbtn.setOnClickListener(this);

	}

	/**
	 * Each list row is a whole section holding a GridView: history first when it exists, then the
	 * goods types. The two rows differ only in title, backing list and the flag passed to
	 * gotoType.
	 */
	public class VarietiesAdapter extends BaseAdapter {
		private Context mContext;
		public VarietiesAdapter(Context context) {
			this.mContext = context;
		}
		@Override
		public int getCount() {
			// Two rows when history exists (history and goods), otherwise one goods row.
			return historyData!=null?2:1;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// With history, position 0 is type 0 (history) and position 1 is type 1 (goods).
			// Without history, the single row at position 0 is type 1.
			return historyData!=null?(position < 1 ? 0 : 1):1;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			int type = getItemViewType(position);
			if (convertView == null) {
				holder = new ViewHolder();
				switch (type) {
					case 0:
						convertView = LayoutInflater.from(mContext).inflate(
								R.layout.city_hots, null);
						holder.gridview = (GridView) convertView.findViewById(R.id.gridview);
						holder.pb_item_LetterTag = (TextView) convertView
								.findViewById(R.id.pb_item_LetterTag);
						holder.pb_item_LetterTag.setText("历史纪录");
						holder.gridview.setSelector(new ColorDrawable(0));
						holder.gridview.setVerticalScrollBarEnabled(false);
						holder.gridview.setHorizontalScrollBarEnabled(false);
						holder.gridview.setAdapter(new HotAndDisAdapter( MoldSumActivity.this, historyData, 2,holder.gridview));
						holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
													View v, int position, long id) {
								gotoType(position, 0);
							}
						});

						convertView.setTag(holder);
						break;
					case 1:
						convertView = LayoutInflater.from(mContext).inflate(
								R.layout.city_hots, null);
						holder.gridview = (GridView) convertView
								.findViewById(R.id.gridview);
						holder.pb_item_LetterTag = (TextView) convertView
								.findViewById(R.id.pb_item_LetterTag);
						holder.pb_item_LetterTag.setText("货物品种");
						holder.gridview.setSelector(new ColorDrawable(0));
						holder.gridview
								.setVerticalScrollBarEnabled(false);
						holder.gridview
								.setHorizontalScrollBarEnabled(false);
						holder.gridview.setAdapter(new HotAndDisAdapter( MoldSumActivity.this, data, 2,holder.gridview));
						holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
													View v, int position, long id) {
								gotoType(position, 1);
							}
						});

						convertView.setTag(holder);
						break;
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			return convertView;
		}

		private class ViewHolder {
			TextView pb_item_LetterTag;
			GridView gridview;
		}

	}


	/**
	 * falg 0 reads the picked item from historyData and any other value reads it from data. The
	 * size check ignores positions past the list end. On a valid pick it shows the number row,
	 * records name and lxid, and moves focus and a forced soft keyboard to the amount field.
	 */
	public void gotoType(int position, int falg) {
		ll_number.setVisibility(View.VISIBLE);
		if (falg == 0) {
			if (position < historyData.size()) {
				selectTv.setText(historyData.get(position).getProductTypeName());
				lxid = historyData.get(position).getProductTypeId();
				productNum.setFocusable(true);
				productNum.setFocusableInTouchMode(true);
				productNum.requestFocus();
				inputManager.showSoftInput(productNum, InputMethodManager.SHOW_FORCED);
			}
		} else {
			if (position < data.size()) {
				selectTv.setText(data.get(position).getProductTypeName());
				lxid = data.get(position).getProductTypeId();
				productNum.setFocusable(true);
				productNum.setFocusableInTouchMode(true);
				productNum.requestFocus();
				inputManager.showSoftInput(productNum, InputMethodManager.SHOW_FORCED);
			}
		}
	}

	// 判断输入的小数点是否合法

	public boolean judge(char[] chars) {
		// Checks only dot placement and length, not whether characters are digits. A leading dot
		// fails, as does a second dot, a dot at index 6 or later, or a seventh character before
		// any dot. Digits after the dot are not limited.
		char dot = '.';
		int number = 0;// 表示输入的小数点次数
		// chars[0] needs a non-empty array, which onClick ensures by checking the length first.
		if (dot != chars[0]) {
			for (int i = 0; i < chars.length; i++) {
				if (dot == chars[i]) {
					// Examples: "12.5" passes, "1.2.3" fails on the second dot, "123456.7" fails
					// because the dot is at index 6, and "1234567" fails at index 6 with no dot
					// seen.
					if ((++number) > 1 || i > 5)// 保证小数点后缀和次数
					{
						return false;
					}
				} else if (number == 0 && i > 5)// 保证小数点前缀
				{
					return false;
				}
			}

		} else {

			return false;
		}

		return true;
	}

	/**
	 * 显示加载对话框
	 */
	public void showProgressDialog() {
		// mDialog is created in onCreate after setUpViews, so this guard covers calls before that.
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/**
	 * 关闭加载对话框
	 */
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fanhui:
				this.finish();
				break;
			case R.id.submit_tv:
				Intent intent = new Intent();
				// Submission needs a non-empty amount, a valid dot layout from judge and a
				// selected type name. Each failure shows its own toast and keeps the activity
				// open.
				if (productNum.getText().toString().length()!=0) {
					String input = productNum.getText().toString();
					char[] chars = input.toCharArray();
					String lx = selectTv.getText().toString();
					if (judge(chars)) {
						if (!"".equals(lx)) {
							// Rounded to two decimals. For example, 3.456 becomes 345.6 after
							// multiplying by 100, rounds to 346 and divides back to 3.46, which is
							// returned as the "ds" string.
							Float num = Float.parseFloat(input);
							//再进行判断.保留2位数
							num = Math.round(num.floatValue() * 100.0F) / 100.0F;
							intent.putExtra("lxid", lxid);
							intent.putExtra("lx", lx);
							intent.putExtra("ds", String.valueOf(num));
							setResult(RESULT_OK, intent);
							boolean isOpen = inputManager.isActive();
							if (isOpen)
								inputManager.hideSoftInputFromWindow(
										selectTv.getWindowToken(), 0);
							this.finish();
						}else Tools.showToast(MoldSumActivity.this, "请选择钢材类型!");
					} else Tools.showToast(MoldSumActivity.this, "请输入正确的吨数!");
				} else Tools.showToast(MoldSumActivity.this, "请输入吨数!");
				break;

			default:
				break;
		}

	}


}
