/*
 * Runs a two-page freight flow in a ClickViewPager: page 0 collects the route and goods (query),
 * and page 1 shows prices and order buttons (orders). The order page is an anonymous
 * GongChengPSOrdersFragment whose getters and click handlers read query's public fields directly.
 * The search button checks the input, saves the destination to a history string in PrefsUtils on a
 * background thread, and moves to page 1. Price tiles either send the user to login or open a
 * billing intent with the matching product's time and price. The manual-order button confirms in a
 * dialog, then submits through GetDataThread, with the result handled in mSubmitHandler.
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

/**
 * Subclasses supply FanhuiShow. The static mPosition is shared by every instance, so the page
 * index it holds is not per fragment.
 */
public abstract class GongChengPSFragment extends BaseFragment implements
		View.OnClickListener {

	private Button button;
	/**
	 * Holds at most one submission thread; a new submission interrupts the previous one if it is
	 * still running.
	 */
	private GetDataThread mThread;

	// 提交信息时返回的实体
	private SubmitAssessData sadata = new SubmitAssessData();
	/**
	 * The mPosition.
	 */
	public static int mPosition = 0;
	/**
	 * Page list for the adapter: index 0 is query and index 1 is orders, as added in
	 * InitViewPager.
	 */
	private ArrayList<Fragment> fragmentsList;
	public ClickViewPager mPager;
	private SupportFragmentAdapter mSupFraAdapter;
	public LinearLayout layBtn;

	// 临时城市对象，
	private StarCityEndCityDate data = new StarCityEndCityDate();
	/**
	 * Source of every route and goods value used by the order page, intdata, checkInput and the
	 * submission URL.
	 */
	private GongChengPSQueryFragment query;
	/**
	 * 下单页面
	 */
	private GongChengPSOrdersFragment orders;
	/**
	 * Inflated once and reused on later initView calls, so InitViewPager runs only once per
	 * instance.
	 */
	private View parentView;
	private BaseApplication app;
	private String url;

	/**
	 * 提交报价
	 * 
	 * @param url
	 */
	protected void loadGetVerificationData(String url) {
		if (Tools.isNetworkConnected(getActivity())) {
			// Only the reference in mThread is checked, so only the latest thread can be
			// interrupted.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// sadata is handed to the thread as the response entity; the handler later replaces it
			// with msg.obj.
			mThread = new GetDataThread(getActivity(), mSubmitHandler, url, sadata);
			mThread.start();
		} else {
			// The offline case goes through the same handler, so every outcome reaches the user as
			// a message on the handler's thread.
			mSubmitHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mSubmitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				sadata = (SubmitAssessData) msg.obj;
				// The flag must parse as an integer. The value 1 means the order was accepted; any
				// other number shows the server's errorstr.
				if (Integer.parseInt(sadata.getFlag()) == 1) {
					Tools.commonDialogOneBtn(getActivity(), "下单信息已提交",
							"请等待工作人员处理", "我知道了");
				} else {
					Tools.showToast(getActivity(), sadata.getErrorstr());
				}
				break;
			case Constants.HAND_GET_DATA_FAIL:
				// A failure with no obj attached shows nothing.
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(getActivity(),
						getResources().getString(R.string.net_not_connected));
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
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (parentView == null) {
			parentView = inflater.inflate(R.layout.fragment_query_orders, null);

			InitViewPager();
		}
		// A View may have only one parent, so a reused parentView is detached from its old
		// container before being returned.
		ViewGroup parent = (ViewGroup) parentView.getParent();
		if (parent != null) {
			parent.removeView(parentView);
		}
		return parentView;
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
	}

	/**
	 * 刷新Page位置
	 * 
	 * @param position
	 */
	public void refreshPos(int position) {
		// Comparing against the static mPosition makes a repeated call with the current page a
		// no-op.
		if (mPosition != position) {
			mPosition = position;
			mPager.setCurrentItem(position);
		}
	}

	/**
	 * 初始化ViewPager.
	 */
	@SuppressLint("ValidFragment")
	private void InitViewPager() {
		// Assumes the application object is a BaseApplication; app supplies the session id and the
		// billing intent.
		app = (BaseApplication) getActivity().getApplicationContext();
		mPager = (ClickViewPager) parentView.findViewById(R.id.vPager);
		// A limit of 2 keeps both pages in memory, so query's fields stay available while page 1
		// is shown.
		mPager.setOffscreenPageLimit(2);
		fragmentsList = new ArrayList<Fragment>();
		button = (Button) parentView.findViewById(R.id.searche_price_button);
		button.setOnClickListener(this);
		layBtn = (LinearLayout) parentView.findViewById(R.id.button1);
		query = new GongChengPSQueryFragment();

		// Each getter joins query fields into display text. For example, cityNameStart "A" and
		// districtNameStart "B" give "A B", and fromZhuang 2 with fromXie 1 gives "2装1卸".
		orders = new GongChengPSOrdersFragment() {
			@Override
			public String getCityInforStart() {
				return query.cityNameStart + " " + query.districtNameStart;
			};

			@Override
			public String getCityInforStop() {
				return query.cityNameEnd + " " + query.districtNameEnd;
			};

			@Override
			public String getHandling() {
				return query.goodsType + "  " + query.fromTunnage + "吨";
			};

			@Override
			public String getGoodsTypeAndTunnage() {
				return query.fromZhuang + "装" + query.fromXie + "卸";
			};

			@Override
			public void onClick(View v) {

				// The four tiles share one path; the two T+ tiles first return early when their
				// price text reads "暂无报价".
				switch (v.getId()) {
				case R.id.lly_dapinche:
				case R.id.lly_mrth:
				case R.id.lly_hrth:
				case R.id.zz_button:
					// 无报价时不下单
					if (v.getId() == R.id.lly_hrth) {
						if (orders.tv_price_ht_yuan.getText().toString()
								.equals("暂无报价")) {
							return;
						}
					}
					if (v.getId() == R.id.lly_mrth) {
						if (orders.tv_price_mt_yuan.getText().toString()
								.equals("暂无报价")) {
							return;
						}
					}

					// Without a session, LoginActivity opens with request code 6, which lies in
					// the 4–20 range that activityResult forwards.
					if (TextUtils.isEmpty(app.getSessionId())) {// 判断是否登录

						Intent intent = new Intent(getActivity(),
								LoginActivity.class);
						startActivityForResult(intent, 6);

					} else if ("1".equals(mData
							.getSingleButtonList().get(1).getIsUse())) {
						// 发布订单
						Intent intent = app.getEdBillIntent();

						// Tile-to-product mapping: lly_mrth uses T+1, lly_hrth uses T+2,
						// lly_dapinche uses the car-pool product of type "2", and zz_button uses
						// T+0. Only the first match is used, and with no match no time or price
						// extra is added.
						if (v.getId() == R.id.lly_mrth) {
							for (QueryPriceDate.TProductData tProductData : orders.mData
									.getTproductList()) {
								if (tProductData.getTproductCode().equals("T+1")) {
									intent.putExtra("startTime",
											tProductData.getStartThTime());
									intent.putExtra("priceygwTure",
											tProductData.getTproductPrice());
									break;
								}
							}
						} else if (v.getId() == R.id.lly_hrth) {

							for (QueryPriceDate.TProductData tProductData : orders.mData
									.getTproductList()) {
								if (tProductData.getTproductCode().equals("T+2")) {
									intent.putExtra("startTime",
											tProductData.getStartThTime());
									intent.putExtra("priceygwTure",
											tProductData.getTproductPrice());
									break;
								}
							}
						} else if (v.getId() == R.id.lly_dapinche) {
							for (QueryPriceDate.CPTProductData cptProductData : orders.mData
									.getCpProductList()) {
								if (cptProductData.getCpProductType().equals("2")) {
									intent.putExtra("cpStartThTime",
											cptProductData.getStartThTime());
									intent.putExtra("cpPriceType",
											cptProductData.getCpProductCode());
									intent.putExtra("priceygwTure",
											cptProductData.getCpProductPrice());
									break;
								}
							}
						} else {
							for (QueryPriceDate.TProductData tProductData : orders.mData
									.getTproductList()) {
								if (tProductData.getTproductCode().equals("T+0")) {
									intent.putExtra("startTime",
											tProductData.getStartThTime());
									intent.putExtra("priceygwTure",
											tProductData.getTproductPrice());
									break;
								}
							}
						}

						// Route and goods extras are added for every tile, whatever product was
						// matched.
						intent.putExtra("startLogisticsName",
								query.cityNameStart);// 发货地
						intent.putExtra("startLogisticsId",
								query.cityIdStart);// 发货地Id
						intent.putExtra("cityNameEnd", query.cityNameEnd);// 目的地
						intent.putExtra("cityIdEnd", query.cityIdEnd);// 目的地Id
						intent.putExtra("districtNameEnd",
								query.districtNameEnd);// 目的地
						intent.putExtra("districtIdEnd", query.districtIdEnd);// 目的地Id
						intent.putExtra("moldlx", query.goodsType);// 货物类型
						intent.putExtra("moldlxid", query.goodsTypeid);// 货物类型id
						intent.putExtra("tunnagedun", query.fromTunnage);// 货物吨数
						intent.putExtra("zhuangshu", query.fromZhuang);// 装卸
						intent.putExtra("xieshu", query.fromXie);// 装卸
						startActivity(intent);
					}
					break;
				case R.id.rg_button:

					// Confirmation comes first; the order is placed only from the dialog's
					// positive button.
					commonDialogTwoBtn(getActivity(), "下  单", "是否确认下单!",
							"取消", "确定");

					break;

				case R.id.tv_tishi:
					// tv_tishi and tv_starttishi share one tishi view. Each click fills it with
					// its own text before showing it, or hides it if it is already visible.
					if (orders.tishi.getVisibility() != View.VISIBLE) {
						orders.updateTishi(2);
						orders.tishi.setVisibility(View.VISIBLE);
					} else {
						orders.tishi.setVisibility(View.GONE);
					}
					break;
				case R.id.tv_starttishi:
					if (orders.tishi.getVisibility() != View.VISIBLE) {
						orders.updateStartTishi(2);
						orders.tishi.setVisibility(View.VISIBLE);
					} else {
						orders.tishi.setVisibility(View.GONE);
					}
					break;

				}
			}

			public void commonDialogTwoBtn(Context context, String title,
					String content, String nButtonName, String pButtonName) {

				// A null content shows no dialog at all.
				if (content != null) {
					TwoButtonDialog.Builder alert = new TwoButtonDialog.Builder(
							context);
					alert.setTitle(title);
					alert.setMessage(content);
					alert.setPositiveButton(pButtonName,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Without a session the order goes to ManualOrdersActivitty
									// with the query values. With a session it is submitted
									// directly, and the result arrives in mSubmitHandler.
									if (TextUtils.isEmpty(app.getSessionId())) {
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
									} else {
										// The request carries "1", null, the stored user id and
										// the query values in this order; the response reaches
										// mSubmitHandler.
										url = BaseConfig
												.getInstance()
												.getURL_getsubmitOrderArtificial(
														"1",
														null,
														PrefsUtils
																.getInstance()
																.getValueFromKey(
																		"com.brinevan.logistics.userId"),
														query.goodsTypeid,query.goodsType,
														query.fromTunnage,
														query.cityIdStart,
														query.districtIdStart,
														query.cityIdEnd,
														query.districtIdEnd,
														query.fromZhuang,
														query.fromXie);
										loadGetVerificationData(url);
									}
									// The dialog is dismissed on both branches, after the intent
									// or request has been started.
									dialog.dismiss();
								}
							}).setNegativeButton(nButtonName,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					alert.create().show();
				}
			}

			// Gives the order page direct access to the query fragment shared with this host.
			@Override
			public GongChengPSQueryFragment getQueryFragment() {
				return query;
			}

		};

		fragmentsList.add(query);
		fragmentsList.add(orders);

		mSupFraAdapter = new SupportFragmentAdapter(getChildFragmentManager(),
				fragmentsList);
		mPager.setAdapter(mSupFraAdapter);
		// Resets the shared static position so that refreshPos and toFirst start from page 0.
		mPosition = 0;
		mPager.setCurrentItem(0);
		FanhuiShow(View.GONE);
	}

	/**
	 * Receives VISIBLE when the results page is shown and GONE whenever the pager returns to page
	 * 0.
	 */
	public abstract void FanhuiShow(int visibility);

	/**
	 * 跳转到第一页.
	 * 
	 * @param type
	 *            the type
	 * @return true, if successful
	 */
	public boolean toFirst(int type) {
		boolean handled = true;
		// Returns false on page 0 so the caller can handle back itself. Otherwise it posts type
		// (101 or 102) to mHandler after 100 ms and returns true; other types are ignored there.
		if (mPosition == 0) {

			handled = false;
		} else {
			mHandler.sendEmptyMessageDelayed(type, 100);
			handled = true;
		}
		return handled;
	}

	/**
	 * The mHandler.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 101 jumps without animation and sets mPosition directly. 102 goes through
			// refreshPos, which moves only if mPosition is not already 0.
			case 101:
				if (layBtn != null) {
					layBtn.setVisibility(View.VISIBLE);
				}
				mPosition = 0;
				mPager.setCurrentItem(0, false);
				FanhuiShow(View.GONE);
				break;
			case 102:
				if (layBtn != null) {
					layBtn.setVisibility(View.VISIBLE);
				}
				refreshPos(0);
				FanhuiShow(View.GONE);
				break;

			default:
				break;
			}
		}
	};

	private void processData(StarCityEndCityDate endCityDate) {
		// Builds one history entry: "CityId":"<id>","CityName":"<name>". tempStr keeps only the id
		// part, to detect whether that city is stored.
		StringBuffer sb = new StringBuffer();
		sb.append("\"CityId\":\"");
		sb.append(endCityDate.getEndCityId());
		sb.append("\"");
		String tempStr = sb.toString();
		System.out.println(tempStr);
		sb.append(",\"CityName\":\"");
		sb.append(endCityDate.getEndCityName());
		sb.append("\"");
		String content = PrefsUtils.getInstance().getValueFromKey(
				"history_GCPSend_content");
		String newContent = "";
		if (!"".equals(content) && content != null) {
			String delStr = "";
			// An existing entry is removed by splitting on the full id-and-name text. The empty
			// braces left behind are then stripped, so an id stored with a different name is not
			// removed.
			if (content.indexOf(tempStr) >= 0) {

				String[] arrStr = content.split(sb.toString());
				for (String ts : arrStr) {
					delStr += ts;
				}
				delStr = delStr.replaceAll("\\{\\},", "").replaceAll(",\\{\\}", "")
						.replaceAll("\\{\\}", "");
				content = delStr;
			}
			// Pieces split on "}," count the stored entries. With 10 entries the loop sums pieces
			// 0 and 1, and stops at i=2 because only 8 remain. The two oldest are cut, so after
			// appending the list holds at most 9.
			String[] arrStr = content.split("\\},");
			if (arrStr.length >= 9) {
				int start = content.indexOf("[");
				int end = -1;
				for (int i = 0; i < arrStr.length; i++) {
					if (arrStr.length - i < 9) {
						break;
					}
					// Each piece is counted with its two-character "}," delimiter. Because end
					// starts at -1, end+1 is the end index just past the last removed delimiter.
					end += (arrStr[i]).length() + 2;
				}
				// The cut starts after "[" and ends after the last summed "},". For example, with
				// "historyList":[{A},{B},..., it removes "{A},".
				String cut = (String) content.subSequence(start + 1, end + 1);
				content = content.replace(cut, "");
			}
			// A remaining "}" means the list still has entries, so the new one is appended with a
			// comma. Otherwise, as in "historyList":[], it goes in bare. The trailing "]" is
			// dropped and added back after the entry.
			if (content.indexOf("}") > 0) {
				newContent = content.substring(0, content.length() - 1) + ",{"
						+ sb.toString() + "}]";
			} else {
				newContent = content.substring(0, content.length() - 1) + "{"
						+ sb.toString() + "}]";
			}
		} else {
			newContent = "\"historyList\":[{" + sb.toString() + "}]";
		}
		PrefsUtils.getInstance().setValue("history_GCPSend_content", newContent);
		System.out.println(newContent);
	}

	/**
	 * Copies the query's start and end names and ids into data, which processData then stores as
	 * history.
	 */
	public void intdata() {
		data.setStarCityName(query.cityNameStart);// 起运市
		data.setEndCityName(query.cityNameEnd);// 到达市
		data.setEndCountyName(query.districtNameEnd);// 到达县
		data.setStarCountyName(query.districtNameStart);// 起运县
		data.setEndCityId(query.cityIdEnd);// 到达市ID
		data.setEndCountyId(query.districtIdEnd);// 到达县ID
		data.setStarCityId(query.cityIdStart);// 起运市ID
		data.setStarCountyId(query.districtIdStart);// 起运县ID
	}

	public String checkInput() {
		String tishi = null;
		// Returns the message for the first missing field, checked in order: start city, end city,
		// goods type, loading count. It returns null when all are present, and null and "" count
		// alike.
		if ("".equals(query.cityNameStart) || query.cityNameStart == null) {
			tishi = "请输入起始城市";
		} else if ("".equals(query.cityNameEnd) || query.cityNameEnd == null) {
			tishi = "请输入到达城市";
		} else if ("".equals(query.goodsType) || query.goodsType == null) {
			tishi = "请输入货物信息";
		} else if ("".equals(query.fromZhuang) || query.fromZhuang == null) {
			tishi = "请输入完整信息";
		}
		return tishi;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searche_price_button:
			String tishi = checkInput();
			if (tishi != null) {
				Tools.showToast(getActivity(), tishi);
				return;
			}
			// The order matters: check, copy into data, save history off the UI thread, then show
			// page 1 and hide the search buttons.
			intdata();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 保存历史记录
					processData(data);
				}
			}).start();
			refreshPos(1);
			FanhuiShow(View.VISIBLE);

			layBtn.setVisibility(View.GONE);
			break;
		}
	}

	public void activityResult(int requestCode, int resultCode, Intent data) {
		// Only codes 4–20 with RESULT_OK and non-null data are passed on to query.
		if (requestCode > 3 && requestCode <= 20 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// query handles the actual result; this fragment only filters and forwards it.
				query.activityResult(requestCode, resultCode, data);
			}
		}

	}

}
