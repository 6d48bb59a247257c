/*
 * Shows a price quote page for a route. When the page becomes visible, every price row is reset to
 * a loading state, a query URL is built from the page returned by getQueryFragment, and a
 * GetDataThread is started whose results come back through mHandler. The handler fills the main
 * price, the "T+0", "T+1" and "T+2" rows and the row for products of type "2", and enables or
 * disables the two buttons from the response. It falls back to "暂无报价" on failure or when there is
 * no network. The response replaces mData, which updateTishi and updateStartTishi later read to
 * fill the shared tishi view they position inside rl_father.
 */
package com.brinevan.order.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.order.activity.R;
import com.brinevan.order.data.QueryPriceDate;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

/**
 * Subclasses supply the query page and the route, goods and handling texts; layout, loading state,
 * the request and result display are all handled here.
 */
@SuppressLint("NewApi") 
public abstract class GongChengPSOrdersFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Root view, inflated once and kept for the fragment's lifetime; it also serves as the "views
	 * are ready" check in setUserVisibleHint.
	 */
	private View v;

	private TextView startAdd, stopAdd, tv_tihuo_time, tv_product, yuan,
			yuandun, tv_zx, tv_price_infor, tv_tihuo_mt,
			tv_price_mt_yuandun, tv_tihuo_ht,
			tv_price_ht_yuandun, tv_dache,
			tv_price_dp_yuandun, tv_tishi, tv_starttishi;
	public TextView tv_price_mt_yuan, tv_price_ht_yuan, tv_price_dp_yuan;
	private View loadingView, loadingView_mt, loadingView_ht, loadingView_dp;

	private Animation loadingAnimation;
	private Animation loadingAnimation_mt;
	private Animation loadingAnimation_ht;
	private Animation loadingAnimation_dp;

	private Button zzbutton, rgbutton;
	private String url;
	
	public String priceygw;
	/**
	 * Detached view inflated alongside v and re-added to rl_father each time updateTishi or
	 * updateStartTishi repositions it; a click on it hides it.
	 */
	public View tishi;
	private RelativeLayout rl_father;

	private LinearLayout lly_mrth;

	private LinearLayout lly_hrth;

	private LinearLayout lly_dapinche;

	private GongChengPSQueryFragment query;

	/**
	 * Latest quote response; it starts empty, is handed to each GetDataThread and is replaced by
	 * the object carried in a success message.
	 */
	public QueryPriceDate mData = new QueryPriceDate();
	// 初始化fragment
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and every findViewById lookup happen only on the first call, so later calls
		// return the same tree with its current texts and visibility.
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_orders, null);
			tishi = inflater.inflate(R.layout.activity_tishi, null);

			rl_father = (RelativeLayout) v.findViewById(R.id.rl_father);

			// Must run before the visibility check below, because setUserVisibleHint dereferences
			// the fields assigned here.
			InitViewPager();

			// A page marked visible before its view existed fetches its quote now.
			if (getUserVisibleHint()) setUserVisibleHint(true);
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}
		return v;
	}

	private void InitViewPager() {
		startAdd = (TextView) v.findViewById(R.id.start_add);
		yuan = (TextView) v.findViewById(R.id.yuan);
		yuandun = (TextView) v.findViewById(R.id.yuandun);
		yuandun.setVisibility(View.GONE);
		stopAdd = (TextView) v.findViewById(R.id.stop_add); 
		zzbutton = (Button) v.findViewById(R.id.zz_button);
		tv_price_infor = (TextView) v.findViewById(R.id.tv_price_infor);

		// 第一个视图
		tv_tihuo_time = (TextView) v.findViewById(R.id.tv_tihuo_time);
		tv_product = (TextView) v.findViewById(R.id.tv_product);
		tv_zx = (TextView) v.findViewById(R.id.tv_zx);
		loadingView = v.findViewById(R.id.v_loading);

		// 第二个视图
		tv_tihuo_mt = (TextView) v.findViewById(R.id.tv_tihuo_mt);
		tv_price_mt_yuan = (TextView) v.findViewById(R.id.tv_price_mt_yuan);
		tv_price_mt_yuandun = (TextView) v
				.findViewById(R.id.tv_price_mt_yuandun);
		lly_mrth = (LinearLayout) v.findViewById(R.id.lly_mrth);

		loadingView_mt = v.findViewById(R.id.v_loading_mt);

		// 第三个视图
		tv_tihuo_ht = (TextView) v.findViewById(R.id.tv_tihuo_ht);
		tv_price_ht_yuan = (TextView) v.findViewById(R.id.tv_price_ht_yuan);
		tv_price_ht_yuandun = (TextView) v
				.findViewById(R.id.tv_price_ht_yuandun);
		lly_hrth = (LinearLayout) v.findViewById(R.id.lly_hrth);
		loadingView_ht = v.findViewById(R.id.v_loading_ht);

		// 第四个视图
		tv_dache = (TextView) v.findViewById(R.id.tv_dache);
		tv_price_dp_yuan = (TextView) v.findViewById(R.id.tv_price_dp_yuan);
		tv_price_dp_yuandun = (TextView) v
				.findViewById(R.id.tv_price_dp_yuandun);
		lly_dapinche = (LinearLayout) v.findViewById(R.id.lly_dapinche);
		loadingView_dp = v.findViewById(R.id.v_loading_dp);

		tv_tishi = (TextView) v.findViewById(R.id.tv_tishi);
		tv_starttishi = (TextView) v.findViewById(R.id.tv_starttishi);
		tv_starttishi.setVisibility(View.VISIBLE);
		// 为菊花设置动画
		loadingAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.tip);
		loadingAnimation_mt = AnimationUtils.loadAnimation(getActivity(),
				R.anim.tip);
		loadingAnimation_ht = AnimationUtils.loadAnimation(getActivity(),
				R.anim.tip);
		loadingAnimation_dp = AnimationUtils.loadAnimation(getActivity(),
				R.anim.tip);

		loadingAnimation.setInterpolator(new LinearInterpolator());
		loadingAnimation_mt.setInterpolator(new LinearInterpolator());
		loadingAnimation_ht.setInterpolator(new LinearInterpolator());
		loadingAnimation_dp.setInterpolator(new LinearInterpolator());

		rgbutton = (Button) v.findViewById(R.id.rg_button);
		zzbutton.setOnClickListener(this);
		rgbutton.setOnClickListener(this);
		lly_hrth.setOnClickListener(this);
		lly_mrth.setOnClickListener(this);
		lly_dapinche.setOnClickListener(this);
		tv_tishi.setOnClickListener(this);
		tv_starttishi.setOnClickListener(this);
		tishi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tishi.setVisibility(View.GONE);
			}
		});
		// Runs before the tree is laid out, so the anchor width and screen positions read in
		// updateTishi may still be zero at this point.
		updateTishi(0);
	}
	
	public void updateTishi(int index) {
		// Removing first lets the same view be re-added on every call without an "already has a
		// parent" error; removeView does nothing when tishi is not a child.
		rl_father.removeView(tishi);
		tishi.setBackground(getActivity().getResources().getDrawable(
				R.drawable.custom_info_bubble));
		if(mData!=null&&mData.getCpProductList()!=null&&mData.getCpProductList().size()>0){
			TextView tv = (TextView) tishi.findViewById(R.id.tv_tishicontent);
			// The text depends only on the first product entry: code "10" selects R.string.dcguize
			// and any other code selects R.string.pcguize. With no list, the previous text stays.
			if("10".equals(mData.getCpProductList().get(0).getCpProductCode())){
				tv.setText(R.string.dcguize);
			}else{
				tv.setText(R.string.pcguize);
			}
		}
		float anchorWidth = tv_tishi.getWidth();
		int[] anchorLocation = new int[2];
		tv_tishi.getLocationOnScreen(anchorLocation);
		int[] parentLocation = new int[2];

		rl_father.getLocationOnScreen(parentLocation);
		float parentX = parentLocation[0];
		float parentY = parentLocation[1];

		float anchorX = anchorLocation[0];
		float anchorY = anchorLocation[1];

		int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED specs gives the natural size of the detached view, which has
		// no laid-out size yet.
		tishi.measure(widthSpec, heightSpec);

		float tipWidth = tishi.getMeasuredWidth();
		float tipHeight = tishi.getMeasuredHeight();

		// Converts screen positions to rl_father coordinates and puts the tip's one-third point
		// over the anchor's center, above the anchor. Example: anchorX 300, parentX 20, tipWidth
		// 240 and anchorWidth 60 give x = 300-20-80+30 = 230; anchorY 500, parentY 100 and
		// tipHeight 80 give y = 320, so the tip's bottom edge meets the anchor's top.
		float x = anchorX - parentX - tipWidth / 3 + anchorWidth / 2;
		float y = anchorY - parentY - tipHeight;

		tishi.setX(x);
		tishi.setY(y);
		// index sets the drawing order among rl_father's children; lower indexes draw beneath
		// higher ones.
		rl_father.addView(tishi, index);
	}
	
	public void updateStartTishi(int index) {
		// Same detach-and-re-add approach as updateTishi, but anchored to tv_starttishi and using
		// the background drawn for a tip placed below its anchor.
		rl_father.removeView(tishi);
		tishi.setBackground(getActivity().getResources().getDrawable(
				R.drawable.custom_info_bubble_up));

		//更新内容
		if(mData!=null&&mData.getLoisticsinfo()!=null&&mData.getLoisticsinfo().length>0){
			TextView tv = (TextView) tishi.findViewById(R.id.tv_tishicontent);
			StringBuffer stringBuffer=new StringBuffer("");
			// Joins the entries with "\n" and no trailing newline, so {"a","b"} becomes "a\nb";
			// with no entries the old text stays.
			for (int i = 0; i < mData.getLoisticsinfo().length; i++) {
				if(i+1>=mData.getLoisticsinfo().length){
					stringBuffer.append(mData.getLoisticsinfo()[i]);
				}else{
					stringBuffer.append(mData.getLoisticsinfo()[i]+"\n");
				}
			}
			tv.setText(stringBuffer.toString());
		}
		float anchorWidth = tv_starttishi.getWidth();
		int[] anchorLocation = new int[2];
		tv_starttishi.getLocationOnScreen(anchorLocation);
		int[] parentLocation = new int[2];

		rl_father.getLocationOnScreen(parentLocation);
		float parentX = parentLocation[0];
		float parentY = parentLocation[1];

		float anchorX = anchorLocation[0];
		float anchorY = anchorLocation[1];

		int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		tishi.measure(widthSpec, heightSpec);

		float tipWidth = tishi.getMeasuredWidth();

		float x = anchorX - parentX - tipWidth / 3 + anchorWidth / 2;
		// Only x reuses the one-third rule; y puts the tip's top edge at the anchor's bottom, e.g.
		// anchorY 500, parentY 100 and height 40 give 440.
		float y = anchorY - parentY + tv_starttishi.getHeight();//向下偏自己的高度

		tishi.setX(x);
		tishi.setY(y);
		rl_father.addView(tishi, index);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// While v is null the fields below are still null, so the reset is skipped.
		if (isVisibleToUser && v != null) {
			lly_mrth.setVisibility(View.GONE);
			lly_hrth.setVisibility(View.GONE);
			lly_dapinche.setVisibility(View.GONE);
			tishi.setVisibility(View.INVISIBLE);

			yuan.setText("");
			yuan.setVisibility(View.GONE);
			yuandun.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			tv_price_mt_yuan.setVisibility(View.GONE);
			tv_price_mt_yuandun.setVisibility(View.GONE);
			loadingView_mt.setVisibility(View.VISIBLE);
			tv_price_ht_yuan.setVisibility(View.GONE);
			tv_price_ht_yuandun.setVisibility(View.GONE);
			loadingView_ht.setVisibility(View.VISIBLE);

			if (loadingAnimation != null) {
				loadingView.startAnimation(loadingAnimation);

			}
			if (loadingAnimation_ht != null) {
				loadingView_ht.startAnimation(loadingAnimation_ht);

			}
			if (loadingAnimation_mt != null) {
				loadingView_mt.startAnimation(loadingAnimation_mt);

			}
			if (loadingAnimation_dp != null) {
				loadingView_dp.startAnimation(loadingAnimation_dp);

			}
			// Both buttons stay disabled until the response's button list enables them.
			zzbutton.setClickable(false);
			zzbutton.setBackgroundResource(R.drawable.anniu8);
			rgbutton.setClickable(false);
			rgbutton.setBackgroundResource(R.drawable.anniu8);
			// 起始地址

			/* 获取当前的线路地址 */
			startAdd.setText(getCityInforStart());
			stopAdd.setText(getCityInforStop());
			// 获取查询费率的url
			query = getQueryFragment();
			// The query fields come from the page returned by getQueryFragment.
			url = BaseConfig.getInstance().getEdQueryPrice(
					query.goodsTypeid,
					query.fromTunnage,
					query.cityIdStart,
					"",
					query.cityIdEnd,
					query.districtIdEnd, query.fromZhuang, query.fromXie);
			// Starts the request; its result reaches mHandler, which updates the rows reset above.
			loadData(url);
			tv_zx.setText(getGoodsTypeAndTunnage());
			tv_product.setText(getHandling());

		} else {
			// On becoming invisible only the spinners stop; the null checks cover calls made
			// before initView.
			if(loadingView!=null){
			loadingView.clearAnimation();
			}
			if(loadingView_mt!=null){
			loadingView_mt.clearAnimation();
			}
			if(loadingView_ht!=null){
			loadingView_ht.clearAnimation();
			}
			if(loadingView_dp!=null){
			loadingView_dp.clearAnimation();
			}
		}
	}

	/**
	 * Shows "暂无报价" in the "T+1" and "T+2" price fields, hides their rows, units and spinners, and
	 * hides tv_tihuo_time.
	 */
	public void setMHWuJia() {
		// 暂无报价
			tv_tihuo_time.setVisibility(View.GONE);
			lly_mrth.setVisibility(View.GONE);
			tv_price_mt_yuan.setText("暂无报价");
			tv_price_mt_yuan.setVisibility(View.VISIBLE);
			tv_price_mt_yuandun.setVisibility(View.GONE);
			loadingView_mt.clearAnimation();
			loadingView_mt.setVisibility(View.GONE);
			lly_hrth.setVisibility(View.GONE);
			loadingView_ht.setVisibility(View.GONE);
			tv_price_ht_yuan.setText("暂无报价");
			tv_price_ht_yuan.setVisibility(View.VISIBLE);
			tv_price_ht_yuandun.setVisibility(View.GONE);
			loadingView_ht.clearAnimation();
	}

	/**
	 * Same fallback for the main price: stops its spinner, shows "暂无报价" in yuan and disables
	 * zzbutton.
	 */
	public void setbtnzizu() {
		// 暂无报价
			loadingView.clearAnimation();
			loadingView.setVisibility(View.GONE);
			yuan.setVisibility(View.VISIBLE);
			yuan.setText("暂无报价");
			zzbutton.setBackgroundResource(R.drawable.anniu8);
			zzbutton.setClickable(false);
	}

	public  abstract GongChengPSQueryFragment getQueryFragment();

	/* 获取查询页面填写若干内容 */
	public  abstract String getCityInforStart();

	/* 获取查询页面填写若干内容 */
	public  abstract String getCityInforStop();

	public  abstract String getGoodsTypeAndTunnage();

	public   abstract String getHandling();

	
	/**
	 * Most recent request thread; loadData interrupts it if it is still running before starting
	 * the next one.
	 */
	private GetDataThread mThread;

	/* 处理线程发来的信息 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that constructs the fragment,
		// so the results of GetDataThread are applied to the views on that thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// No network: every price field falls back to "暂无报价" and the type "2" row is hidden.
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(getActivity(), getResources().getString(R.string.net_not_connected));
				setbtnzizu();
				setMHWuJia();
				lly_dapinche.setVisibility(View.GONE);
				loadingView_dp.clearAnimation();
				break;
			case Constants.HAND_GET_DATA_SUCCESS:
				// 去掉加载动画
				loadingView.setVisibility(View.GONE);
				loadingView_mt.setVisibility(View.GONE);
				loadingView_ht.setVisibility(View.GONE);

				loadingView_dp.setVisibility(View.GONE);
				loadingView_dp.clearAnimation();
				// mData is replaced as a whole, so later tishi texts reflect this response.
				mData = (QueryPriceDate) msg.obj;
				if (mData.getCpProductList() != null
						&& mData.getCpProductList().size() > 0) {
					lly_dapinche.setVisibility(View.VISIBLE);
					// Only entries of type "2" fill the row, and if several match, the last one's
					// values remain; the row stays visible even when none match.
					for (QueryPriceDate.CPTProductData cptProductData : mData.getCpProductList()) {
						if (cptProductData.getCpProductType().equals("2")) {
							tv_dache.setText(cptProductData.getCpProductName());
							tv_price_dp_yuan.setVisibility(View.VISIBLE);
							tv_price_dp_yuandun.setVisibility(View.VISIBLE);
							tv_price_dp_yuan.setText(cptProductData.getCpProductPrice());
							tv_price_dp_yuandun.setText(cptProductData
									.getCpProductPriceUnit());
						}
					}
				}else{
					lly_dapinche.setVisibility(View.GONE);
				}
				if (mData.getTproductList() != null
						&& mData.getTproductList().size() > 0) {
					tv_tihuo_time.setVisibility(View.VISIBLE);

					tv_price_mt_yuan.setVisibility(View.VISIBLE);
					tv_price_mt_yuandun.setVisibility(View.VISIBLE);
					tv_price_ht_yuan.setVisibility(View.VISIBLE);
					tv_price_ht_yuandun.setVisibility(View.VISIBLE);
					// Each of the three codes fills its own fields and other codes are ignored; if
					// "T+1" or "T+2" is missing, its row stays hidden from the reset in
					// setUserVisibleHint.
					for (QueryPriceDate.TProductData tProductData : mData.getTproductList()) {
						if (tProductData.getTproductCode().equals("T+0")) {

							tv_tihuo_time.setText("("
									+ tProductData.getTproductName() + ")");
							
							yuan.setText(tProductData.getTproductPrice());
							yuan.setVisibility(View.VISIBLE);
							yuandun.setText(tProductData.getTproductPriceUnit());
							yuandun.setVisibility(View.VISIBLE);

							loadingView.clearAnimation();
							tv_price_infor.setText(tProductData.getTdescribe());
						}
						else if (tProductData.getTproductCode().equals(
								"T+1")) {
							lly_mrth.setVisibility(View.VISIBLE);
							tv_tihuo_mt.setText(tProductData.getTproductName());
							tv_price_mt_yuan.setText(tProductData
									.getTproductPrice());
							tv_price_mt_yuandun.setText(tProductData
									.getTproductPriceUnit());
							loadingView_mt.clearAnimation();
						}
						else if (tProductData.getTproductCode().equals(
								"T+2")) {
							lly_hrth.setVisibility(View.VISIBLE);
							tv_tihuo_ht.setText(tProductData.getTproductName());
							tv_price_ht_yuan.setText(tProductData
									.getTproductPrice());
							tv_price_ht_yuandun.setText(tProductData
									.getTproductPriceUnit());
							loadingView_ht.clearAnimation();
						}
					}

				} else {
					// A missing or empty list is treated as no quote at all.
					setMHWuJia();
					setbtnzizu();
					lly_dapinche.setVisibility(View.GONE);
				}
				// The button list needs at least two entries: index 0 drives rgbutton and index 1
				// drives zzbutton. Only isUse "1" makes a button clickable with background anniu3;
				// any other value disables it with anniu8. Both buttons take their label from
				// their entry.
				if (!"1".equals(mData.getSingleButtonList().get(0).getIsUse())) {
					rgbutton.setClickable(false);
					rgbutton.setText(mData.getSingleButtonList().get(0)
							.getButtonName());
					rgbutton.setBackgroundResource(R.drawable.anniu8);
				} else {
					rgbutton.setClickable(true);
					rgbutton.setText(mData.getSingleButtonList().get(0)
							.getButtonName());
					rgbutton.setBackgroundResource(R.drawable.anniu3);
				}

				if (!"1".equals(mData.getSingleButtonList().get(1).getIsUse())) {
					zzbutton.setClickable(false);
					zzbutton.setText(mData.getSingleButtonList().get(1)
							.getButtonName());
					zzbutton.setBackgroundResource(R.drawable.anniu8);
				} else {
					zzbutton.setClickable(true);
					zzbutton.setText(mData.getSingleButtonList().get(1)
							.getButtonName());
					zzbutton.setBackgroundResource(R.drawable.anniu3);
				}
				break;
			// Failure shares the default branch; without a message object nothing changes and the
			// spinners keep running.
			case Constants.HAND_GET_DATA_FAIL:

			default:
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
					setbtnzizu();
					setMHWuJia();
					lly_dapinche.setVisibility(View.GONE);
					loadingView_dp.clearAnimation();
				}
				break;

			}
		}

	};

	protected  void loadData(String url) {
		// Without a network no thread starts; the not-connected message goes through the same
		// handler, so the fallback display is handled in one place.
		if(Tools.isNetworkConnected(getActivity())){//有网络
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(getActivity(), mHandler,
					url, mData);
			mThread.start();
		}else{
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);//没连接网络发送异常
		}
	}

	/**
	 * Left empty; loading is driven by setUserVisibleHint instead.
	 */
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {

	}

}
