/*
 * Runs a two-page ViewPager: page 0 is a QueryFragment that collects a route and goods, and page 1
 * is an anonymous OrdersFragment that reads those fields back from it. A valid search copies the
 * query into a StarCityEndCityDate, writes four history lists to preferences on a background
 * thread, moves to page 1 and calls the subclass's FanhuiShow(View.VISIBLE). toFirst later posts a
 * delayed message that returns the pager to page 0. Clicks on page 1 either start login, open the
 * bill screen with the chosen product's data, or confirm a manual order sent through
 * GetDataThread, whose result arrives on mSubmitHandler. The static mPosition holds the current
 * page for all instances.
 */
package com.brinevan.order.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinevan.order.activity.BaseApplication;
import com.brinevan.order.activity.LoginActivity;
import com.brinevan.order.activity.ManualOrdersActivitty;
import com.brinevan.order.activity.R;
import com.brinevan.order.adapter.SupportFragmentAdapter;
import com.brinevan.order.data.QueryPriceDate;
import com.brinevan.order.data.StarCityEndCityDate;
import com.brinevan.order.data.SubmitAssessData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.ClickViewPager;
import com.brinevan.order.ui.TwoButtonDialog;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

import java.util.ArrayList;

public abstract class QuerfOrderFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Page order fixes the indexes used everywhere: the query page is 0 and the orders page is 1.
	 */
	private ArrayList<Fragment> fragmentsList;

	// 当前页
	public static int mPosition = 0;

	/**
	 * refreshPos and toFirst decide by mPosition, not by the pager's own current item, so moving
	 * mPager directly without updating mPosition puts them out of step.
	 */
	public ClickViewPager mPager;

	private SupportFragmentAdapter mSupFraAdapter;

	/**
	 * Inflated once and reused each time the view is recreated; see initView.
	 */
	private View parentView;

	/**
	 * Its overrides read route and goods fields straight from query, so query must exist before
	 * any of them run.
	 */
	private OrdersFragment orders;

	private BaseApplication app;

	/**
	 * One record reused for every search: intdata overwrites it and the history thread reads it.
	 */
	private StarCityEndCityDate data = new StarCityEndCityDate();

	/**
	 * Handed to each GetDataThread and replaced by the returned object on success.
	 */
	private SubmitAssessData sadata = new SubmitAssessData();

	private Button button;

	private QueryFragment query;

	/**
	 * Last manual-order submit URL built in the confirm dialog.
	 */
	private String url;
	/**
	 * At most one request thread is tracked; a newer request interrupts one still running.
	 */
	private GetDataThread mThread;

	/**
	 * Receives GetDataThread's outcome on the main thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mSubmitHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case Constants.HAND_GET_DATA_SUCCESS:
					sadata = (SubmitAssessData)msg.obj;
					// A flag of 1 shows a one-button notice that the order was submitted and staff
					// will handle it; any other value shows the returned error text. The flag must
					// parse as an integer.
					if(Integer.parseInt(sadata.getFlag())==1){
						Tools.commonDialogOneBtn(getActivity(), "下单信息已提交", "请等待工作人员处理", "我知道了");
					}else {
						Tools.showToast(getActivity(),sadata.getErrorstr());
					}
					break;
				case Constants.HAND_GET_DATA_FAIL:
					// Failure and unknown codes show msg.obj only when it is present.
					if (msg.obj != null) {
						Tools.showToast(getActivity(), msg.obj.toString());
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
		};
	};

	/**
	 * Starts a request for url when online; offline it posts MSG_NET_NOT_CONNECTED so the same
	 * handler shows the message.
	 */
	protected void loadGetVerificationData(String url) {
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// sadata is passed in, and on success mSubmitHandler swaps in the result object.
			mThread = new GetDataThread(getActivity(), mSubmitHandler, url, sadata);
			mThread.start();
		} else {
			mSubmitHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}
	/**
	 * Handles the page-return messages that toFirst posts after 100 ms.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// 101 jumps to page 0 without animation and resets mPosition unconditionally.
				case 101:
					if(layBtn!=null) layBtn.setVisibility(View.VISIBLE);
					mPosition = 0;
					mPager.setCurrentItem(0, false);
					FanhuiShow(View.GONE);
					break;
				// 102 goes through refreshPos, which animates and does nothing if mPosition is
				// already 0; it then falls into default, which only breaks.
				case 102:
					if(layBtn!=null) layBtn.setVisibility(View.VISIBLE);
					refreshPos(0);
					FanhuiShow(View.GONE);
				default:
					break;
			}
		};
	};
	/**
	 * Layout found by id button1; it is null until InitViewPager runs, hence the null checks in
	 * mHandler. A search hides it and a return message shows it again.
	 */
	public LinearLayout layBtn;
	/**
	 * Left empty: all setup happens in initView through InitViewPager.
	 */
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first call inflates and builds the pager, so child fragments and listeners are
		// created once per instance; later calls return the cached view.
		if (parentView == null) {
			parentView = inflater.inflate(R.layout.fragment_query_orders, null);
			InitViewPager();
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) parentView.getParent();
		if (parent != null) {
			parent.removeView(parentView);
		}
		return parentView;
	}

	/**
	 * Moves only when the target differs from mPosition, e.g. two refreshPos(1) calls scroll once.
	 */
	public void refreshPos(int position) {
		if (mPosition != position) {
			mPosition = position;
			mPager.setCurrentItem(position);
		}
	}

	@SuppressLint("ValidFragment")
	private void InitViewPager() {
		// The application object supplies the session id and the bill intent used on page 1.
		app = (BaseApplication) getActivity().getApplicationContext();
		mPager = (ClickViewPager) parentView.findViewById(R.id.vPager);
		// A limit of 2 keeps both pages alive, so the query page's fields survive while page 1 is
		// shown.
		mPager.setOffscreenPageLimit(2);
		fragmentsList = new ArrayList<Fragment>();

		button = (Button) parentView.findViewById(R.id.searche_price_button);
		button.setOnClickListener(this);
		layBtn = (LinearLayout) parentView.findViewById(R.id.button1);
		// Created before orders because every override below dereferences query.
		query = new QueryFragment();
		orders = new OrdersFragment() {
			// City and district are joined with one space, e.g. city "X" and district "Y" give "X
			// Y"; getCityInforStop does the same for the end.
			@Override
			public String getCityInforStart() {
				return query.cityNameStart + " " + query.districtNameStart;
			}

			@Override
			public String getCityInforStop() {
				return query.cityNameEnd + " " + query.districtNameEnd;
			}

			@Override
			public void onClick(View v) {
				// Maps the clicked view id to a case number; an unknown id stays 0 and reaches
				// default.
				int clicked = 0;
				if (v.getId() == R.id.tv_tishi) {
					clicked = 1;
				} else if (v.getId() == R.id.lly_dapinche) {
					clicked = 2;
				} else if (v.getId() == R.id.lly_hrth) {
					clicked = 3;
				} else if (v.getId() == R.id.lly_mrth) {
					clicked = 4;
				} else if (v.getId() == R.id.zz_button) {
					clicked = 5;
				} else if (v.getId() == R.id.rg_button) {
					clicked = 6;
				}
				switch (clicked) {
					case 1:
						// orders is this same anonymous instance, so orders.tishi and tishi are
						// one view: a non-visible view is shown after updateTishi(2), a visible
						// one is hidden.
						if (orders.tishi.getVisibility() != View.VISIBLE) {
							orders.updateTishi(2);
							tishi.setVisibility(View.VISIBLE);
						} else {
							orders.tishi.setVisibility(View.GONE);
						}
						break;
					case 3:
						// No break: a T+2 click passes by the T+1 price check below, which only
						// a T+1 click takes. Cases 3 and 4 then continue into the shared login
						// and bill flow with cases 2 and 5.
						if (orders.tv_price_ht_yuan.getText().toString().equals("暂无报价"))
							return;
					case 4:
						if (clicked == 4 && orders.tv_price_mt_yuan.getText().toString().equals("暂无报价"))
							return;
					// Cases 2 to 5 share this path. Without a session it starts LoginActivity with
					// request code 6, which lies outside the 0 to 3 range that activityResult
					// forwards.
					case 2:
					case 5:
						if (TextUtils.isEmpty(app.getSessionId())) {
							Intent intent = new Intent(getActivity(), LoginActivity.class);
							startActivityForResult(intent, 6);
						} else {
							// The bill screen opens only when entry 1 of the single-button list
							// has isUse "1"; otherwise the click does nothing. The list needs at
							// least two entries.
							if ("1".equals(orders.mData.getSingleButtonList().get(1).getIsUse())) {
								Intent intent = app.getBillIntent();
								// Each button puts the first matching product's start time and
								// price: lly_mrth uses T+1, lly_hrth T+2, lly_dapinche the first
								// CPTProductData of type "2" plus its code, and zz_button T+0.
								// With no match those extras are absent.
								if (v.getId() == R.id.lly_mrth) {
									for (QueryPriceDate.TProductData tProductData : orders.mData.getTproductList()) {
										if (tProductData.getTproductCode().equals("T+1")) {
											intent.putExtra("startTime", tProductData.getStartThTime());
											intent.putExtra("priceygwTure", tProductData.getTproductPrice());
											break;
										}
									}
								} else if (v.getId() == R.id.lly_hrth) {
									for (QueryPriceDate.TProductData tProductData : orders.mData.getTproductList()) {
										if (tProductData.getTproductCode().equals("T+2")) {
											intent.putExtra("startTime", tProductData.getStartThTime());
											intent.putExtra("priceygwTure", tProductData.getTproductPrice());
											break;
										}
									}
								} else if (v.getId() == R.id.lly_dapinche) {
									for (QueryPriceDate.CPTProductData cptProductData : orders.mData.getCpProductList()) {
										if (cptProductData.getCpProductType().equals("2")) {
											intent.putExtra("cpStartThTime", cptProductData.getStartThTime());
											intent.putExtra("cpPriceType", cptProductData.getCpProductCode());
											intent.putExtra("priceygwTure", cptProductData.getCpProductPrice());
											break;
										}
									}
								} else {
									for (QueryPriceDate.TProductData tProductData : orders.mData.getTproductList()) {
										if (tProductData.getTproductCode().equals("T+0")) {
											intent.putExtra("startTime", tProductData.getStartThTime());
											intent.putExtra("priceygwTure", tProductData.getTproductPrice());
											break;
										}
									}
								}

								// The query page's route and goods fields are added for every
								// product choice.
								intent.putExtra("cityNameStart", query.cityNameStart);
								intent.putExtra("cityIdStart", query.cityIdStart);
								intent.putExtra("districtNameStart", query.districtNameStart);
								intent.putExtra("districtIdStart", query.districtIdStart);
								intent.putExtra("cityNameEnd", query.cityNameEnd);
								intent.putExtra("cityIdEnd", query.cityIdEnd);
								intent.putExtra("districtNameEnd", query.districtNameEnd);
								intent.putExtra("districtIdEnd", query.districtIdEnd);
								intent.putExtra("moldlx", query.goodsType);
								intent.putExtra("moldlxid", query.goodsTypeid);
								intent.putExtra("tunnagedun", query.fromTunnage);
								intent.putExtra("zhuangshu", query.fromZhuang);
								intent.putExtra("xieshu", query.fromXie);
								startActivity(intent);
							}
						}
						break;
					// rg_button asks for confirmation before a manual order.
					case 6:
						commonDialogTwoBtn(getActivity(), "下  单", "是否确认下单!", "取消", "确定");
						break;
					default:
						break;
				}
			}

			// Builds a TwoButtonDialog with cancel and confirm; a null message shows nothing.
			public void commonDialogTwoBtn(Context mContext, String titleStr, String msgStr, String nButtonStr,
										   String pButtonStr) {
				if (msgStr != null) {
					TwoButtonDialog.Builder alert = new TwoButtonDialog.Builder(mContext);
					alert.setTitle(titleStr);
					alert.setMessage(msgStr);
					alert.setPositiveButton(pButtonStr, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Without a session the order goes to ManualOrdersActivitty with the
							// query fields; with one it is submitted directly using the stored
							// user id, and the result comes back on mSubmitHandler.
							if(TextUtils.isEmpty(app.getSessionId())){
								Intent intent = new Intent(getActivity(), ManualOrdersActivitty.class);
								Log.i("aaa",query.cityIdStart+"-----------"+query.districtIdStart+"-----------"+query.goodsType);
								intent.putExtra("startCity", query.cityIdStart);
								intent.putExtra("startDistrict", query.districtIdStart);
								intent.putExtra("productTypeName", query.goodsType);
								intent.putExtra("productType", query.goodsTypeid);
								intent.putExtra("netWeight", query.fromTunnage);
								intent.putExtra("destCity", query.cityIdEnd);
								intent.putExtra("destDistrict", query.districtIdEnd);
								intent.putExtra("startCnt", query.fromZhuang);
								intent.putExtra("destCnt", query.fromXie);
								getActivity().startActivity(intent);
							}else {
								url = BaseConfig.getInstance().getURL_getsubmitOrderArtificial("1",null,PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.userId"),query.goodsTypeid,query.goodsType,query.fromTunnage,query.cityIdStart,query.districtIdStart,query.cityIdEnd,query.districtIdEnd,query.fromZhuang,query.fromXie);
								loadGetVerificationData(url);
							}
							// Dismissed in both branches after the action has started.
							dialog.dismiss();
						}
					}).setNegativeButton(nButtonStr, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					alert.create().show();
				}
			}

			@Override
			public QueryFragment getQueryFragment() {
				return query;
			};

			// Returns goods type and tonnage, e.g. "A" and "30" give "A  30吨".
			@Override
			public String getHandling() {
				return query.goodsType+"  "+query.fromTunnage+"吨";
				
			}

			// Returns the load and unload counts, e.g. 2 and 1 give "2装1卸".
			@Override
			public String getGoodsTypeAndTunnage() {
				return query.fromZhuang + "装" + query.fromXie + "卸";
			}
		};
		fragmentsList.add(query);
		fragmentsList.add(orders);

		// ViewPager的adapter
		mSupFraAdapter = new SupportFragmentAdapter(getChildFragmentManager(), fragmentsList);
		mPager.setAdapter(mSupFraAdapter);
		// Starting on page 0 with FanhuiShow(View.GONE) keeps the view state in line with
		// mPosition's reset.
		mPosition = 0;
		mPager.setCurrentItem(0);
		FanhuiShow(View.GONE);
	}

	/**
	 * Called with View.GONE whenever page 0 is shown and with View.VISIBLE after a search.
	 */
	public abstract void FanhuiShow(int visibility);

	/**
	 * Returns true and schedules message what (101 or 102 in mHandler) only when not on page 0;
	 * mPosition changes when the message runs 100 ms later, not here.
	 */
	public boolean toFirst(int what) {
		if (mPosition != 0) {
			mHandler.sendEmptyMessageDelayed(what, 100);
			return true;
		}
		return false;
	}

	/**
	 * 重要两个城市数据（历史记录）
	 */
	private void processData(StarCityEndCityDate data) {
		// Builds the record body without braces, ids first and names after; tempStr holds only the
		// ids part and detects an earlier entry for the same route.
		StringBuffer buf = new StringBuffer();
		buf.append("\"starCityId\":\"" + data.getStarCityId() + "\"");
		buf.append(",\"endCityId\":\"" + data.getEndCityId() + "\"");
		buf.append(",\"starCountyId\":\"" + data.getStarCountyId() + "\"");
		buf.append(",\"endCountyId\":\"" + data.getEndCountyId() + "\"");
		String tempStr = buf.toString();
		System.out.println(tempStr);
		buf.append(",\"starCityName\":\"" + data.getStarCityName() + "\"");
		buf.append(",\"endCityName\":\"" + data.getEndCityName() + "\"");
		buf.append(",\"starCountyName\":\"" + data.getStarCountyName() + "\"");
		buf.append(",\"endCountyName\":\"" + data.getEndCountyName() + "\"");
		// The stored value has the form "historyList":[{...},{...}] with no outer braces; null or
		// empty starts a new list.
		String content = PrefsUtils.getInstance().getValueFromKey("history_list_content");
		if (!"".equals(content) && content != null) {
			String delStr = "";
			if (content.indexOf(tempStr) >= 0) {
				// Splitting on the full record and rejoining removes every earlier copy but leaves
				// its braces; the record text is used as a regex. If the ids match but the names
				// differ, nothing is removed and a second entry is added.
				String[] arrStr = content.split(buf.toString());
				for (String ts : arrStr) {
					delStr = delStr + ts;
				}
				// Example: [{A},{B}] with B repeated becomes [{A},{}] and then [{A}]; a lone [{B}]
				// becomes [{}] and then [].
				delStr = delStr.replaceAll("\\{\\},", "").replaceAll(",\\{\\}", "").replaceAll("\\{\\}", "");
				content = delStr;
			}
			// Drops the closing ] and appends the new record, with a comma only if an entry
			// remains, so the newest entry is always last. This list has no size cap.
			if (content.indexOf("}") > 0) {

				content = content.substring(0, content.length() - 1) + ",{" + buf.toString() + "}]";
			} else {
				content = content.substring(0, content.length() - 1) + "{" + buf.toString() + "}]";
			}
		} else {
			content = "\"historyList\":[{" + buf.toString() + "}]";
		}
		PrefsUtils.getInstance().setValue("history_list_content", content);
		System.out.println(content);
	}
	/**
	 * 起始城市数据（历史记录）
	 */
	private void processStartCityData(StarCityEndCityDate data) {
		// Same scheme as processData, keyed on the start city id alone, with a cap on entries.
		StringBuffer buf = new StringBuffer();
		buf.append("\"CityId\":\"" + data.getStarCityId() + "\"");
		String tempStr = buf.toString();
		System.out.println(tempStr);
		buf.append(",\"CityName\":\"" + data.getStarCityName() + "\"");
		String content = PrefsUtils.getInstance().getValueFromKey("history_start_content");
		if (!"".equals(content) && content != null) {
			String delStr = "";
			if (content.indexOf(tempStr) >= 0) {
				String[] arrStr = content.split(buf.toString());
				for (String ts : arrStr) {
					delStr = delStr + ts;
				}
				delStr = delStr.replaceAll("\\{\\},", "").replaceAll(",\\{\\}", "").replaceAll("\\{\\}", "");
				content = delStr;
			}
			// Splitting on }, gives one piece per entry, e.g. 10 entries give 10 pieces.
			String[] arrStr = content.split("\\},");
			// With n pieces and n of 9 or more, the oldest n-8 entries are cut so that 9 remain
			// after appending.
			if (arrStr.length >= 9) {
				int start = content.indexOf("[");
				int end = -1;
				for (int i = 0; i < arrStr.length; i++) {
					// end sums each cut piece's length plus 2 for the split-off "}," and starts at
					// -1; the first piece also holds the prefix up to "[". Example: n = 10 sums
					// pieces 0 and 1, so the cut runs from just after "[" through the comma after
					// the second entry.
					if (arrStr.length - i >= 9) {
						end += arrStr[i].length() + 2;
					}
				}
				// replace removes every occurrence of the cut text.
				String cut = (String) content.subSequence(start + 1, end + 1);
				content = content.replace(cut, "");
			}
			if (content.indexOf("}") > 0) {

				content = content.substring(0, content.length() - 1) + ",{" + buf.toString() + "}]";
			} else {
				content = content.substring(0, content.length() - 1) + "{" + buf.toString() + "}]";
			}
		} else {
			content = "\"historyList\":[{" + buf.toString() + "}]";
		}
		PrefsUtils.getInstance().setValue("history_start_content", content);
		System.out.println(content);
	}
	/**
	 * 品种（历史记录）
	 */
	private void processVarieties(String varities,String goodsTypeid) {
		// Same capped scheme keyed on the product type id; Pattern.quote makes the split match the
		// record literally.
		StringBuffer buf = new StringBuffer();
		buf.append("\"productTypeId\":\"" + goodsTypeid + "\"");
		String tempStr = buf.toString();
		System.out.println(tempStr);
		buf.append(",\"productTypeName\":\"" + varities + "\"");
		String content = PrefsUtils.getInstance().getValueFromKey("history_varieties_content");
		if (!"".equals(content) && content != null) {
			String delStr = "";
			if (content.indexOf(tempStr) >= 0) {
				String[] arrStr = content.split(java.util.regex.Pattern.quote(buf.toString()));
				for (String ts : arrStr) {
					delStr = delStr + ts;
				}
				delStr = delStr.replaceAll("\\{\\},", "").replaceAll(",\\{\\}", "").replaceAll("\\{\\}", "");
				content = delStr;
			}
			String[] arrStr = content.split("\\},");
			if (arrStr.length >= 9) {
				int start = content.indexOf("[");
				int end = -1;
				for (int i = 0; i < arrStr.length; i++) {
					if (arrStr.length - i >= 9) {
						end += arrStr[i].length() + 2;
					}
				}
				String cut = (String) content.subSequence(start + 1, end + 1);
				content = content.replace(cut, "");
			}
			if (content.indexOf("}") > 0) {

				content = content.substring(0, content.length() - 1) + ",{" + buf.toString() + "}]";
			} else {
				content = content.substring(0, content.length() - 1) + "{" + buf.toString() + "}]";
			}
		} else {
			content = "\"historyList\":[{" + buf.toString() + "}]";
		}
		PrefsUtils.getInstance().setValue("history_varieties_content", content);
		System.out.println(content);
	}
	
	/**
	 * 到达城市数据（历史记录）
	 */
	private void processEndCityData(StarCityEndCityDate data) {
		// Same capped scheme as processStartCityData, under its own key, with the end city's id
		// and name.
		StringBuffer buf = new StringBuffer();
		buf.append("\"CityId\":\"" + data.getEndCityId() + "\"");
		String tempStr = buf.toString();
		System.out.println(tempStr);
		buf.append(",\"CityName\":\"" + data.getEndCityName() + "\"");
		String content = PrefsUtils.getInstance().getValueFromKey("history_end_content");
		if (!"".equals(content) && content != null) {
			String delStr = "";
			if (content.indexOf(tempStr) >= 0) {
				String[] arrStr = content.split(buf.toString());
				for (String ts : arrStr) {
					delStr = delStr + ts;
				}
				delStr = delStr.replaceAll("\\{\\},", "").replaceAll(",\\{\\}", "").replaceAll("\\{\\}", "");
				content = delStr;
			}
			String[] arrStr = content.split("\\},");
			if (arrStr.length >= 9) {
				int start = content.indexOf("[");
				int end = -1;
				for (int i = 0; i < arrStr.length; i++) {
					if (arrStr.length - i >= 9) {
						end += arrStr[i].length() + 2;
					}
				}
				String cut = (String) content.subSequence(start + 1, end + 1);
				content = content.replace(cut, "");
			}
			if (content.indexOf("}") > 0) {

				content = content.substring(0, content.length() - 1) + ",{" + buf.toString() + "}]";
			} else {
				content = content.substring(0, content.length() - 1) + "{" + buf.toString() + "}]";
			}
		} else {
			content = "\"historyList\":[{" + buf.toString() + "}]";
		}
		PrefsUtils.getInstance().setValue("history_end_content", content);
		System.out.println(content);
	}

	/**
	 * 页面取数据
	 */
	public void intdata() {
		// Copies the query page's current names and ids into the shared record the history writers
		// read.
		data.setStarCityName(query.cityNameStart);
		data.setEndCityName(query.cityNameEnd);
		data.setEndCountyName(query.districtNameEnd);
		data.setStarCountyName(query.districtNameStart);

		data.setEndCityId(query.cityIdEnd);
		data.setEndCountyId(query.districtIdEnd);
		data.setStarCityId(query.cityIdStart);
		data.setStarCountyId(query.districtIdStart);

	}

	/**
	 * Checks start city, end city, goods type and load count in that order and returns the first
	 * missing one's prompt, or null when all four are set; no other field is checked.
	 */
	public String checkInput() {
		if ("".equals(query.cityNameStart) || query.cityNameStart == null) {
			return "请输入起始城市";
		} else if ("".equals(query.cityNameEnd) || query.cityNameEnd == null) {
			return "请输入到达城市";
		} else if ("".equals(query.goodsType) || query.goodsType == null) {
			return "请输入货物信息";
		} else if ("".equals(query.fromZhuang) || query.fromZhuang == null) {
			return "请输入完整信息";
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		String tishi;
		switch (v.getId()) {
			case R.id.searche_price_button:
				tishi = checkInput();
				if (tishi != null) {
					Tools.showToast(getActivity(), tishi);
				} else {
					intdata();
					// The four history writes run off the main thread, reading data and query
					// while the pager has already moved on.
					new Thread(new Runnable() {

						@Override
						public void run() {
							processData(data);
							processEndCityData(data);
							processStartCityData(data);
							processVarieties(query.goodsType,query.goodsTypeid);
						}
					}).start();
					// The pager switches at once without waiting for the writes, and layBtn stays
					// hidden until a return message shows it.
					refreshPos(1);
					FanhuiShow(View.VISIBLE);
					layBtn.setVisibility(View.GONE);
				}
				break;
		}
	}

	/**
	 * Forwards results for request codes 0 to 3 to query, only with RESULT_OK and non-null data;
	 * any other result is dropped here.
	 */
	public void activityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode >= 0 && requestCode <= 3 && resultCode == Activity.RESULT_OK && null != data) {
			query.activityResult(requestCode, resultCode, data);
		}
	}

}
