/*
 * Builds the "my" page of the agent app: it fills the header from saved preferences, fetches order
 * counts in the background, shows them as badges and opens other screens when rows are tapped.
 * initView inflates the layout once, binds the views, wires the clicks and starts a GetDataThread
 * through loadData. The thread's reply comes back to mHandler, which copies the waiting sums into
 * the fields that num() reads and then calls num() to redraw the badges, signature and avatar.
 * onStart also calls num(), so the badges reflect the last stored reply. initViewPager must run
 * before num() or initView read preferences, because it is what assigns prefsUtils and the views.
 */
package com.brinevan.agent.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.agent.activity.AddBankCardActivity;
import com.brinevan.agent.activity.AgencyCompanyActivity;
import com.brinevan.agent.activity.MyMarginActivity;
import com.brinevan.agent.activity.R;
import com.brinevan.order.activity.InstallActivity;
import com.brinevan.order.activity.TailAfterActivity;
import com.brinevan.order.activity.TransferInfoActivity;
import com.brinevan.order.data.QueryOrderData;
import com.brinevan.order.fragment.BaseFragment;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.MyImageView;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

/**
 * 我的运钢
 * 
 */
public class RrYgFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept across initView calls so the layout is inflated and bound only on the first call and
     * reused afterwards.
     */
    private View rootView;
    private TextView user_id, signature, company_id, user_add;// 用户名，签名，公司名，区域名
    private LinearLayout with_vehicle, pick_up_goods, reach;
    // 待提车单数量,待提货单数量,待到货单数量
    private TextView with_vehicle_num, pick_up_goods_num, reach_num, title_name;
    private MyImageView img;
    private RelativeLayout all_indent_btn, shipping_btn, transfer_info;

    private ImageView tv_set_right;// 设置
    private PrefsUtils prefsUtils;
    private String urlimg;// 头像
    private GetDataThread mThread;// 获取数据
    private String url;
    /**
     * Holds the latest count data. It is handed to each new GetDataThread and replaced by whatever
     * object the handler receives on success.
     */
    private QueryOrderData querydata = new QueryOrderData();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case Constants.HAND_GET_DATA_SUCCESS:
                querydata = (QueryOrderData) msg.obj;
                // Copies the waiting sums into the NotCar/NotDelivery/NotArrive fields, because
                // num() only reads those fields.
                querydata.setNotCarNum(querydata.getWaitingCarSum());
                querydata.setNotDeliveryNum(querydata.getWaitingGetSum());
                querydata.setNotArriveNum(querydata.getWaitingArriveSum());
                num();
                break;
            case Constants.HAND_GET_DATA_FAIL:// 回传有错误报文
                if (msg.obj != null) {
                    Tools.showToast(getActivity(), msg.obj.toString());
                }
                break;
            case Constants.MSG_NET_NOT_CONNECTED:// 没有联网
                // Shown when loadData finds no network; no thread is started in that case.
                Tools.showToast(getActivity(), getResources()
                        .getString(R.string.net_not_connected));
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
    protected void startToFetchData(View containerView, Bundle savedInstanceState) {

    }

    /**
     * 未到货，未提货,未提车数量
     */
    private void num() {
        // A badge is shown only for a non-null, non-empty count other than "0". For example, "3"
        // shows "3", while "0", "" or null hides the badge. The "0".equals test is null-safe, so a
        // null value reaches the != null test and falls to GONE.
        if (!"0".equals(querydata.getNotCarNum())
                && querydata.getNotCarNum() != null
                && !"".equals(querydata.getNotCarNum())) {
            with_vehicle_num.setText(querydata.getNotCarNum());
            with_vehicle_num.setVisibility(View.VISIBLE);
        } else {

            with_vehicle_num.setVisibility(View.GONE);
        }

        // Same rule as above with the tests in a different order; both equals calls on literals
        // are null-safe, so the result is the same.
        if (!"0".equals(querydata.getNotDeliveryNum())
                && !"".equals(querydata.getNotDeliveryNum())
                && querydata.getNotDeliveryNum() != null) {
            pick_up_goods_num.setText(querydata.getNotDeliveryNum());
            pick_up_goods_num.setVisibility(View.VISIBLE);
        } else {
            pick_up_goods_num.setVisibility(View.GONE);
        }
        if (!"0".equals(querydata.getNotArriveNum())
                && !"".equals(querydata.getNotArriveNum())
                && querydata.getNotArriveNum() != null) {
            reach_num.setText(querydata.getNotArriveNum());
            reach_num.setVisibility(View.VISIBLE);
        } else {
            reach_num.setVisibility(View.GONE);
        }
        // A blank or whitespace-only signature is replaced by the welcome text, so the line never
        // stays empty after num().
        String userSign = prefsUtils.getValueFromKey("com.brinevan.orde.userSign");// 个性签名

        if (userSign != null && !"".equals(userSign.trim())) {
            signature.setText(userSign);
        } else {
            signature.setText("欢迎使用.");
        }
        // The avatar is requested only for a non-blank stored path, which is appended to a fixed
        // base address; otherwise the image view keeps whatever it showed before.
        urlimg = prefsUtils.getValueFromKey("com.brinevan.orde.userImgUrl");// 头像地址
        if (urlimg != null && !"".equals(urlimg.trim())) {
            img.setImageUrl("http://static.cargo-portal.example/www/uploadfile" + urlimg);
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws badges, signature and avatar each time the fragment starts, from the last reply
        // and current preferences. This relies on initView having already bound the views and set
        // prefsUtils.
        num();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // 视图只填充一次，复用前先从旧的父容器中移除
        if (rootView == null) {
            // Inflated without a parent; the caller attaches the returned view itself.
            rootView = inflater.inflate(R.layout.fragment_query2, null);
            // Must come before setonClice, which uses the views that initViewPager assigns.
            initViewPager();
            setonClice();
        }
        // A reused rootView may still be attached to the container of an earlier view; Android
        // refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);

        }
        // Runs on every initView call, not only on the first inflation, so the counts are
        // re-fetched whenever the view is recreated.
        url = Config.getInstance_2().getAgMy56steel();
        loadData(url);
        String username = prefsUtils
                .getValueFromKey("com.brinevan.logistics.user.name");// 用户姓名
        // String concatenation turns a missing name into "(null)".
        user_id.setText("(" + username + ")");
        String company = prefsUtils
                .getValueFromKey("com.brinevan.logistics.customername");// 公司名称
        company_id.setText(company);
        String useradd = prefsUtils
                .getValueFromKey("com.brinevan.logistics.name");// 区域级别的名字
        user_add.setText(useradd);
        return rootView;
    }

    protected void loadData(String url) {

        // When offline, the not-connected message is posted to the same handler, so it is shown
        // through the same path as other fetch errors.
        if (Tools.isNetworkConnected(getActivity())) {

            if (mThread != null && mThread.isRunning()) {// 停掉已经运行的线程
                mThread.interrupt();

            }

            // A new thread is created for every call; the handler receives its result.
            mThread = new GetDataThread(getActivity(), mHandler, url,
                    querydata);
            mThread.start();

        } else {
            mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
        }

    }

    /**
     * When the page becomes visible, only the signature is refreshed. Unlike num(), a blank stored
     * signature leaves the current text unchanged.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String userSign = prefsUtils.getValueFromKey("com.brinevan.orde.userSign");// 个性签名

            if (userSign != null && !"".equals(userSign.trim())) {
                signature.setText(userSign);
            }

        }

    }

    /**
     * Looks up every view and sets prefsUtils. The four account rows get their click listeners
     * here; the remaining clickable views are wired in setonClice.
     */
    private void initViewPager() {

        ImageView tv_title_right = (ImageView) rootView
                .findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_set_right = (ImageView) rootView.findViewById(R.id.tv_set_right);

        tv_set_right.setVisibility(View.VISIBLE);// 设置
        title_name = (TextView) rootView.findViewById(R.id.title_name);
        title_name.setText("我的运钢");
        user_id = (TextView) rootView.findViewById(R.id.user_id);
        user_add = (TextView) rootView.findViewById(R.id.user_add);
        company_id = (TextView) rootView.findViewById(R.id.company_id);
        signature = (TextView) rootView.findViewById(R.id.signature);
        img = (MyImageView) rootView.findViewById(R.id.img);
        // Assigned here, not at field declaration, so anything reading preferences depends on this
        // method having run.
        prefsUtils = PrefsUtils.getInstance();// xml存信息
        // 查订单
        with_vehicle = (LinearLayout) rootView.findViewById(R.id.with_vehicle);
        pick_up_goods = (LinearLayout) rootView.findViewById(R.id.pick_up_goods);
        reach = (LinearLayout) rootView.findViewById(R.id.reach);
        with_vehicle_num = (TextView) rootView.findViewById(R.id.with_vehicle_num);
        pick_up_goods_num = (TextView) rootView.findViewById(R.id.pick_up_goods_num);
        reach_num = (TextView) rootView.findViewById(R.id.reach_num);
        all_indent_btn = (RelativeLayout) rootView.findViewById(R.id.all_indent_btn);
        shipping_btn = (RelativeLayout) rootView.findViewById(R.id.shipping_btn);
        RelativeLayout my_agent = (RelativeLayout) rootView.findViewById(R.id.my_agent);// 我的代理
        RelativeLayout my_bzj_btn = (RelativeLayout) rootView
                .findViewById(R.id.my_bzj_btn);// 我的保证金
        RelativeLayout my_comm = (RelativeLayout) rootView.findViewById(R.id.my_comm);// 我的佣金
        RelativeLayout my_bank_card = (RelativeLayout) rootView
                .findViewById(R.id.my_bank_card);// 我的银行卡

        my_agent.setOnClickListener(this);
        my_bzj_btn.setOnClickListener(this);
        my_comm.setOnClickListener(this);
        my_bank_card.setOnClickListener(this);

        transfer_info = (RelativeLayout) rootView.findViewById(R.id.transfer_info);
    }

    private void setonClice() {
        img.setOnClickListener(this);
        with_vehicle.setOnClickListener(this);
        pick_up_goods.setOnClickListener(this);
        reach.setOnClickListener(this);
        all_indent_btn.setOnClickListener(this);
        shipping_btn.setOnClickListener(this);
        tv_set_right.setOnClickListener(this);

        transfer_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case opens a different screen. The three count tiles and the all-orders row all
        // open TailAfterActivity and differ only in the "status" extra they pass: "10", "20", "30"
        // or "00".
        switch (v.getId()) {

        case R.id.with_vehicle:

            Intent vehicleIntent = new Intent(getActivity(), TailAfterActivity.class);
            vehicleIntent.putExtra("status", "10");
            startActivity(vehicleIntent);
            break;
        case R.id.pick_up_goods:
            Intent pickUpIntent = new Intent(getActivity(), TailAfterActivity.class);
            pickUpIntent.putExtra("status", "20");
            startActivity(pickUpIntent);
            break;
        case R.id.reach:
            Intent reachIntent = new Intent(getActivity(), TailAfterActivity.class);
            reachIntent.putExtra("status", "30");
            startActivity(reachIntent);
            break;

        case R.id.all_indent_btn:
            Intent allOrdersIntent = new Intent(getActivity(), TailAfterActivity.class);
            allOrdersIntent.putExtra("status", "00");
            startActivity(allOrdersIntent);
            break;
        case R.id.my_agent:// 我的代理
            Intent agencyIntent = new Intent(getActivity(),
                    AgencyCompanyActivity.class);
            startActivity(agencyIntent);
            break;
        case R.id.my_bzj_btn:// 我的保证金
            // The deposit and commission rows share MyMarginActivity; only the "type" extra ("BZJ"
            // or "YJ") selects which one it shows.
            Intent marginIntent = new Intent(getActivity(), MyMarginActivity.class);
            marginIntent.putExtra("type", "BZJ");
            startActivity(marginIntent);
            break;
        case R.id.my_comm:// 我的佣金
            Intent commissionIntent = new Intent(getActivity(), MyMarginActivity.class);
            commissionIntent.putExtra("type", "YJ");
            startActivity(commissionIntent);
            break;
        case R.id.my_bank_card:// 我的银行卡
            Intent bankCardIntent = new Intent(getActivity(), AddBankCardActivity.class);
            startActivity(bankCardIntent);
            break;

        case R.id.transfer_info:// 转让信息
        {
            Intent transferIntent = new Intent(getActivity(),
                    TransferInfoActivity.class);
            startActivity(transferIntent);

        }
            break;

        case R.id.tv_set_right:// 设置
            Intent intent = new Intent(getActivity(), InstallActivity.class);
            startActivity(intent);
            break;

        default:
            break;
        }
    }
}
