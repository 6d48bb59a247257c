/*
 * Shows a freight price quote for the route and goods that a subclass supplies through the
 * abstract getters, and starts a new fetch whenever the page is marked visible after its view
 * exists. setUserVisibleHint puts every price row into a spinning loading state and builds the
 * query URL from the QueryFragment fields. It hands that URL to loadData, which starts a
 * GetDataThread that reports back through mHandler. The handler fills the main, "T+1", "T+2" and
 * type-"2" rows from the returned QueryPriceDate. On failure it shows a toast and falls back to
 * placeholder text through setMHWuJia and setbtnzizu. The view is inflated once and reused, and
 * updateTishi repositions the tishi overlay inside rl_father.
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

public abstract class OrdersFragment extends BaseFragment implements View.OnClickListener {

    public String priceygw;
    private TextView yuan;
    private TextView yuandun, startAdd, stopAdd;
    private Button zzbutton;
    private TextView tv_price_ht_yuandun;
    TextView tv_price_ht_yuan;
    private TextView tv_price_mt_yuandun;
    TextView tv_price_mt_yuan;
    private TextView tv_price_dp_yuandun, tv_price_dp_yuan;
    private TextView tv_price_infor;
    private TextView tv_tihuo_time, tv_product, tv_tishi;
    private TextView tv_tihuo_ht, tv_tihuo_mt, tv_dache, tv_zx;
    private View v;
    public View tishi;
    private LinearLayout lly_mrth, lly_hrth, lly_dapinche;
    private RelativeLayout rl_father;
    private Animation loadingAnimation, loadingAnimation_mt, loadingAnimation_ht, loadingAnimation_dp;
    /**
     * Latest quote. It starts as an empty QueryPriceDate so updateTishi can read it before any
     * response arrives. Each new GetDataThread receives it, and a success message replaces it with
     * the object that message carries.
     */
    public QueryPriceDate mData = new QueryPriceDate();
    private View loadingView, loadingView_mt, loadingView_ht, loadingView_dp;
    private Button rgbutton;
    /**
     * Fetch started by the last loadData call; a new call interrupts it if it is still running
     * before replacing it.
     */
    private GetDataThread mThread;
    private QueryFragment query;
    private String url;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // All four spinners are hidden first, but only the type-"2" spinner's animation is
                // cleared here. The other three are cleared as their matching rows are filled
                // below.
                case Constants.HAND_GET_DATA_SUCCESS:
                    loadingView.setVisibility(View.GONE);
                    loadingView_mt.setVisibility(View.GONE);
                    loadingView_ht.setVisibility(View.GONE);
                    loadingView_dp.setVisibility(View.GONE);
                    loadingView_dp.clearAnimation();
                    mData = (QueryPriceDate) msg.obj;
                    // The type-"2" container is shown whenever the list is non-empty. Its price
                    // views are filled and shown only for an entry whose type is exactly "2", and
                    // if several entries match, the last one wins.
                    if (mData.getCpProductList() != null && mData.getCpProductList().size() > 0) {
                        lly_dapinche.setVisibility(View.VISIBLE);
                        for (QueryPriceDate.CPTProductData cptProductData : mData.getCpProductList()) {
                            if (cptProductData.getCpProductType().equals("2")) {
                                tv_dache.setText(cptProductData.getCpProductName());
                                tv_price_dp_yuan.setVisibility(View.VISIBLE);
                                tv_price_dp_yuandun.setVisibility(View.VISIBLE);
                                tv_price_dp_yuan.setText(cptProductData.getCpProductPrice());
                                tv_price_dp_yuandun.setText(cptProductData.getCpProductPriceUnit());
                            }
                        }
                    } else {
                        lly_dapinche.setVisibility(View.GONE);

                    }
                    // The main price and its unit become visible only when a "T+0" entry is
                    // present. The "T+1" and "T+2" containers appear only if their codes are in
                    // the list, because setUserVisibleHint hid them.
                    if (mData.getTproductList() != null && mData.getTproductList().size() > 0) {
                        tv_tihuo_time.setVisibility(View.VISIBLE);
                        tv_price_mt_yuan.setVisibility(View.VISIBLE);
                        tv_price_mt_yuandun.setVisibility(View.VISIBLE);
                        tv_price_ht_yuan.setVisibility(View.VISIBLE);
                        tv_price_ht_yuandun.setVisibility(View.VISIBLE);
                        for (QueryPriceDate.TProductData tProductData : mData.getTproductList()) {
                            if (tProductData.getTproductCode().equals("T+0")) {
                                tv_tihuo_time.setText("(" + tProductData.getTproductName() + ")");
                                yuan.setText(tProductData.getTproductPrice());
                                yuan.setVisibility(View.VISIBLE);
                                yuandun.setText(tProductData.getTproductPriceUnit());
                                yuandun.setVisibility(View.VISIBLE);
                                loadingView.clearAnimation();
                                tv_price_infor.setText(tProductData.getTdescribe());
                            } else if (tProductData.getTproductCode().equals("T+1")) {
                                lly_mrth.setVisibility(View.VISIBLE);
                                tv_tihuo_mt.setText(tProductData.getTproductName());
                                tv_price_mt_yuan.setText(tProductData.getTproductPrice());
                                tv_price_mt_yuandun.setText(tProductData.getTproductPriceUnit());
                                loadingView_mt.clearAnimation();
                            } else if (tProductData.getTproductCode().equals("T+2")) {
                                lly_hrth.setVisibility(View.VISIBLE);
                                tv_tihuo_ht.setText(tProductData.getTproductName());
                                tv_price_ht_yuan.setText(tProductData.getTproductPrice());
                                tv_price_ht_yuandun.setText(tProductData.getTproductPriceUnit());
                                loadingView_ht.clearAnimation();
                            }
                        }

                    } else {
                        // A missing or empty list puts the placeholder into the main, "T+1" and
                        // "T+2" price views and disables zzbutton. It also hides the type-"2"
                        // container again, even if the block above had shown it.
                        setMHWuJia();
                        setbtnzizu();
                        lly_dapinche.setVisibility(View.GONE);
                    }

                    // Index 0 of the button list drives rgbutton and index 1 drives zzbutton. An
                    // isUse of exactly "1" enables the button; any other value, null included,
                    // disables it, and the server-supplied name is shown either way. Because this
                    // runs after the branches above, it sets zzbutton's final state even when
                    // setbtnzizu has just disabled it.
                    if (!"1".equals(mData.getSingleButtonList().get(0).getIsUse())) {
                        rgbutton.setClickable(false);
                        rgbutton.setText(mData.getSingleButtonList().get(0).getButtonName());
                        rgbutton.setBackgroundResource(R.drawable.anniu8);
                    } else {
                        rgbutton.setClickable(true);
                        rgbutton.setText(mData.getSingleButtonList().get(0).getButtonName());
                        rgbutton.setBackgroundResource(R.drawable.anniu3);
                    }

                    if (!"1".equals(mData.getSingleButtonList().get(1).getIsUse())) {
                        zzbutton.setClickable(false);
                        zzbutton.setText(mData.getSingleButtonList().get(1).getButtonName());
                        zzbutton.setBackgroundResource(R.drawable.anniu8);
                    } else {
                        zzbutton.setClickable(true);
                        zzbutton.setText(mData.getSingleButtonList().get(1).getButtonName());
                        zzbutton.setBackgroundResource(R.drawable.anniu3);
                    }

                    break;
                case Constants.HAND_GET_DATA_FAIL:
                    // A failure message with no obj leaves the spinners and the loading state as
                    // they were.
                    if (msg.obj != null) {
                        Tools.showToast(getActivity(), msg.obj.toString());
                        setbtnzizu();
                        setMHWuJia();
                        lly_dapinche.setVisibility(View.GONE);
                        loadingView_dp.clearAnimation();
                    }
                    break;
                // loadData posts this itself when there is no connection, so no thread exists for
                // that request.
                case Constants.MSG_NET_NOT_CONNECTED:
                    Tools.showToast(getActivity(), getResources().getString(R.string.net_not_connected));
                    setbtnzizu();
                    setMHWuJia();
                    lly_dapinche.setVisibility(View.GONE);
                    loadingView_dp.clearAnimation();
                    break;
                // Any other what value that carries a non-null obj is handled exactly like a
                // failure.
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

    /**
     * Left empty; in this class the fetch starts from setUserVisibleHint.
     */
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and the overlay are inflated only on the first call, so later calls return
        // the same widgets and the state they already show.
        if (null == v) {
            v = inflater.inflate(R.layout.fragment_orders, null);
            tishi = inflater.inflate(R.layout.activity_tishi, null);
            rl_father = (RelativeLayout) v.findViewById(R.id.rl_father);
            InitViewPager();
            // A page marked visible before its view existed fetches its quote now.
            if (getUserVisibleHint()) setUserVisibleHint(true);
        }

        // The cached view may still be attached to a container from an earlier creation, and
        // adding a view that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            parent.removeView(v);
        }
        return v;
    }

    /**
     * Binds every widget field from v, so it must run after v is inflated and before any handler
     * message or visibility call touches the fields. It registers this fragment as the click
     * listener for both buttons, the three product rows and the tishi label.
     */
    private void InitViewPager() {
        startAdd = (TextView) v.findViewById(R.id.start_add);
        yuan = (TextView) v.findViewById(R.id.yuan);
        yuandun = (TextView) v.findViewById(R.id.yuandun);
        yuandun.setVisibility(View.GONE);
        stopAdd = (TextView) v.findViewById(R.id.stop_add);
        zzbutton = (Button) v.findViewById(R.id.zz_button);

        tv_price_infor = (TextView) v.findViewById(R.id.tv_price_infor);
        tv_tihuo_time = (TextView) v.findViewById(R.id.tv_tihuo_time);
        tv_product = (TextView) v.findViewById(R.id.tv_product);
        tv_zx = (TextView) v.findViewById(R.id.tv_zx);
        loadingView = v.findViewById(R.id.v_loading);
        tv_tihuo_mt = (TextView) v.findViewById(R.id.tv_tihuo_mt);
        tv_price_mt_yuan = (TextView) v.findViewById(R.id.tv_price_mt_yuan);
        tv_price_mt_yuandun = (TextView) v.findViewById(R.id.tv_price_mt_yuandun);
        lly_mrth = (LinearLayout) v.findViewById(R.id.lly_mrth);
        loadingView_mt = v.findViewById(R.id.v_loading_mt);
        tv_tihuo_ht = (TextView) v.findViewById(R.id.tv_tihuo_ht);
        tv_price_ht_yuan = (TextView) v.findViewById(R.id.tv_price_ht_yuan);
        tv_price_ht_yuandun = (TextView) v.findViewById(R.id.tv_price_ht_yuandun);
        lly_hrth = (LinearLayout) v.findViewById(R.id.lly_hrth);
        loadingView_ht = v.findViewById(R.id.v_loading_ht);
        tv_dache = (TextView) v.findViewById(R.id.tv_dache);
        tv_price_dp_yuan = (TextView) v.findViewById(R.id.tv_price_dp_yuan);
        tv_price_dp_yuandun = (TextView) v.findViewById(R.id.tv_price_dp_yuandun);
        lly_dapinche = (LinearLayout) v.findViewById(R.id.lly_dapinche);
        loadingView_dp = v.findViewById(R.id.v_loading_dp);
        tv_tishi = (TextView) v.findViewById(R.id.tv_tishi);

        // Each spinner gets its own instance of the same animation, so each one can be started and
        // cleared on its own. The linear interpolator keeps the spin at a constant speed.
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        loadingAnimation_mt = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        loadingAnimation_ht = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        loadingAnimation_dp = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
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

        // Tapping the overlay hides it; setUserVisibleHint also makes it INVISIBLE on each visit.
        tishi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                tishi.setVisibility(View.GONE);
            }
        });
        // Runs before layout, so the label's width and the position reads in updateTishi see
        // zeros on this first call.
        updateTishi(0);
    }

    /**
     * Detaches the overlay and updates its text from the first type entry. It then measures the
     * overlay at its natural size and re-adds it to rl_father at child position index, which sets
     * its drawing order among the siblings.
     */
    public void updateTishi(int index) {
        rl_father.removeView(tishi);
        // With no quote data or an empty list the text is left unchanged, and only the position is
        // recomputed.
        if ((mData == null) || (mData.getCpProductList() == null) || (mData.getCpProductList().size() <= 0))
            ;
        else {
            TextView tv = (TextView) tishi.findViewById(R.id.tv_tishicontent);
            // The text depends only on the first entry's code: "10" selects one string resource
            // and any other value selects the other.
            if ("10".equals(mData.getCpProductList().get(0).getCpProductCode())) {
                tv.setText(R.string.dcguize);
            } else {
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
        // A size of 0 with UNSPECIFIED lets the overlay measure to its content size, whatever the
        // parent's bounds are.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        tishi.measure(widthSpec, heightSpec);
        float tipWidth = tishi.getMeasuredWidth();
        float tipHeight = tishi.getMeasuredHeight();
        // The overlay's bottom edge sits on the label's top edge, and the label's centre falls one
        // third of the way across the overlay. Example: label at screen x 300 with width 60,
        // parent at x 0, overlay width 150 gives x = 300 - 0 - 50 + 30 = 280. The overlay spans
        // 280 to 430, and the label centre at 330 is 50 px in.
        float x = anchorX - parentX - tipWidth / 3 + anchorWidth / 2;
        float y = anchorY - parentY - tipHeight;
        tishi.setX(x);
        tishi.setY(y);
        rl_father.addView(tishi, index);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
            if (null != loadingAnimation) {
                loadingView.startAnimation(loadingAnimation);
            }
            if (null != loadingAnimation_ht) {
                loadingView_ht.startAnimation(loadingAnimation_ht);
            }
            if (null != loadingAnimation_mt) {
                loadingView_mt.startAnimation(loadingAnimation_mt);
            }
            if (null != loadingAnimation_dp) {
                loadingView_dp.startAnimation(loadingAnimation_dp);
            }
            zzbutton.setClickable(false);
            zzbutton.setBackgroundResource(R.drawable.anniu8);
            rgbutton.setClickable(false);
            rgbutton.setBackgroundResource(R.drawable.anniu8);
            startAdd.setText(getCityInforStart());
            stopAdd.setText(getCityInforStop());
            // The URL is rebuilt from the query fragment's current fields on every visit, so
            // changes made there since the last visit are picked up.
            query = getQueryFragment();
            url = BaseConfig.getInstance().getQueryPrice(query.goodsTypeid, query.fromTunnage, "", "", "", query.cityIdStart, query.districtIdStart,
                    "", query.cityIdEnd, query.districtIdEnd, query.fromZhuang, query.fromXie);
            loadData(url);
            tv_zx.setText(getGoodsTypeAndTunnage());
            tv_product.setText(getHandling());
        } else {
            if (null != loadingView)
                loadingView.clearAnimation();
            if (null != loadingView_mt)
                loadingView_mt.clearAnimation();
            if (null != loadingView_ht)
                loadingView_ht.clearAnimation();
            if (null != loadingView_dp)
                loadingView_dp.clearAnimation();
        }
    }

    /**
     * Puts the placeholder into the "T+1" and "T+2" price views and stops and hides their
     * spinners. It also hides lly_mrth, lly_hrth and the delivery-time label, which come back only
     * when a later success shows them.
     */
    public void setMHWuJia() {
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
     * Same fallback for the main price: it stops and hides the spinner, shows the placeholder and
     * disables zzbutton. rgbutton keeps whatever state it already had.
     */
    public void setbtnzizu() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        yuan.setVisibility(View.VISIBLE);
        yuan.setText("暂无报价");
        zzbutton.setBackgroundResource(R.drawable.anniu8);
        zzbutton.setClickable(false);
    }

    protected void loadData(String url) {
        // Without a connection no thread is started; the handler's no-network branch applies the
        // fallback instead.
        if (Tools.isNetworkConnected(getActivity())) {
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }

            mThread = new GetDataThread(getActivity(), mHandler, url, mData);
            mThread.start();
        } else {
            mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
        }
    }

    /**
     * All five getters are read each time the page becomes visible with its view in place, and
     * their values go straight into the labels and the query URL.
     */
    public abstract String getCityInforStart();

    public abstract String getCityInforStop();

    public abstract String getHandling();

    public abstract QueryFragment getQueryFragment();

    public abstract String getGoodsTypeAndTunnage();
}
