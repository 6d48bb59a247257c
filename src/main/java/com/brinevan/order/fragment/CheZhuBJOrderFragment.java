/*
 * Abstract host fragment that places one CheZhuBJFragment in a ClickViewPager and owns the query
 * button beneath it. On a click it validates the child's public fields, moves a past load time up
 * to the current time, logs a statistics event, and starts the intent from getSelectDriverIntent
 * with the route, goods and time as extras. activityResult forwards results to the child.
 * Subclasses supply FanhuiShow, which is called with View.GONE at setup and whenever mHandler
 * returns to the first page. loadGetVerificationData and mSubmitHandler form a separate submit
 * path that runs a GetDataThread and reports the outcome through a dialog or toasts.
 */
package com.brinevan.order.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brinevan.order.activity.BaseApplication;
import com.brinevan.order.activity.R;
import com.brinevan.order.adapter.SupportFragmentAdapter;
import com.brinevan.order.data.StarCityEndCityDate;
import com.brinevan.order.data.SubmitAssessData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.ClickViewPager;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.DataStatisticsConfig;
import com.brinevan.order.util.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public abstract class CheZhuBJOrderFragment extends BaseFragment implements View.OnClickListener{
    private BaseApplication app;
    private View parentView;
    /**
     * Static, so the current page index is shared by every instance of this class; refreshPos and
     * mHandler keep it in step with mPager.
     */
    public static int mPosition=0;
    public ClickViewPager mPager;
    private SupportFragmentAdapter mSupFraAdapter;
    private ArrayList<Fragment> fragmentsList;
    public LinearLayout layBtn;
    private CheZhuBJFragment query;
    private Button button;
    /**
     * intdata() fills data from the child's fields. sadata is passed to each GetDataThread and is
     * replaced by the object in a success message.
     */
    private StarCityEndCityDate data = new StarCityEndCityDate();
    private SubmitAssessData sadata = new SubmitAssessData();
    private String url;
    private GetDataThread mThread;


    /**
     * Handles the submit path's messages. On success, msg.obj must be a SubmitAssessData: flag "1"
     * brings up a one-button dialog, and any other integer shows its errorstr as a toast. Failure
     * and unknown codes toast msg.obj when it is present.
     */
    @SuppressLint("HandlerLeak")
    private Handler mSubmitHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                case Constants.HAND_GET_DATA_SUCCESS: {
                    sadata = (SubmitAssessData) msg.obj;

                    if (Integer.parseInt(sadata.getFlag())==1){
                        Tools.commonDialogOneBtn(getActivity(), "下单信息已提交","请等待工作人员处理","我知道了" );
                    }else {
                        Tools.showToast(getActivity(), sadata.getErrorstr());
                    }
                }
                break;
                case Constants.HAND_GET_DATA_FAIL: {
                    if (msg.obj != null) {
                        Tools.showToast(getActivity(), msg.obj.toString());
                    }
                }
                break;
                case Constants.MSG_NET_NOT_CONNECTED: {
                    Tools.showToast(getActivity(), getResources().getString(R.string.net_not_connected));
                }
                break;
                default: {
                    if (msg.obj != null) {
                        Tools.showToast(getActivity(), msg.obj.toString());
                    }
                }
                break;

            }
        }
    };
    protected void loadGetVerificationData(String url) {
        // A thread still running from an earlier call is interrupted before the new one starts,
        // and mThread then refers only to the new thread.
        if (Tools.isNetworkConnected(getActivity())) {
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
            mThread = new GetDataThread(getActivity(), this.mSubmitHandler, url, sadata);
            mThread.start();

        } else {
            // Not connected: mSubmitHandler shows the toast
            mSubmitHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
        }
    }
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same inflate-once pattern as the child: parentView and its pager are built a single time
        // and detached from any previous parent before being returned again.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.fragment_query_orders, null);
            InitViewPager();
        }
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        return parentView;
    }

    /**
     * setCurrentItem is skipped when the stored index already equals position, so repeated calls
     * do not move the pager.
     */
    public void refreshPos(int position) {
        if (mPosition != position) {
            mPosition = position;
            mPager.setCurrentItem(position);
        }
    }

    public abstract void FanhuiShow(int visibility);

    @SuppressLint("ValidFragment")
    private void InitViewPager() {
        // getActivity() is available here because this runs from initView during onCreateView.
        app=(BaseApplication)getActivity().getApplicationContext();
        mPager = (ClickViewPager) parentView.findViewById(R.id.vPager);
        mPager.setOffscreenPageLimit(2);

        fragmentsList = new ArrayList<Fragment>();

        button = (Button) parentView.findViewById(R.id.searche_price_button);
        button.setOnClickListener(this);
        layBtn = (LinearLayout) parentView.findViewById(R.id.button1);
        query = new CheZhuBJFragment();
        fragmentsList.add(query);
        // The adapter uses the child fragment manager, so query is managed as a child of this
        // fragment.
        mSupFraAdapter = new SupportFragmentAdapter(getChildFragmentManager(), fragmentsList);
        mPager.setAdapter(mSupFraAdapter);
        mPager.setCurrentItem(0);
        FanhuiShow(View.GONE);
    }

    /**
     * Returns false without posting anything when already on page 0. Otherwise it delivers what to
     * mHandler after 100 ms (101 or 102 are the codes acted on) and returns true, so the caller
     * can treat the event as handled.
     */
    public boolean toFirst(int what) {
        if (mPosition == 0) {
            return false;
        }
        mHandler.sendEmptyMessageDelayed(what, 100);
        return true;

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // 101 jumps straight to page 0 without animation and sets mPosition itself. 102
                // goes through refreshPos, which moves only if mPosition still differs from 0 when
                // the message arrives. Both cases show layBtn and call FanhuiShow(View.GONE).
                case 101: {
                    if (layBtn != null) {
                        layBtn.setVisibility(View.VISIBLE);
                    }
                    mPosition = 0;
                    mPager.setCurrentItem(0, false);
                    FanhuiShow(View.GONE);
                }
                break;
                case 102: {
                    if (layBtn != null) {
                        layBtn.setVisibility(View.VISIBLE);
                    }
                    refreshPos(0);
                    FanhuiShow(View.GONE);
                }
                break;

                default:
                    break;
            }
        };
    };
    /**
     * Copies the child's eight place fields into data, with district values going to the County
     * setters.
     */
    public void intdata()
    {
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
     * Returns null when all four values are present. Otherwise it returns the message for the
     * first missing one, checked in the order start city, end city, goods type, fromZhuang. For
     * example, with a start city chosen and cityNameEnd still "", it returns the end-city message
     * without looking at goods.
     */
    public String checkInput(){
        if(!"".equals(query.cityNameStart) && query.cityNameStart!=null)
        {
            if(!"".equals(query.cityNameEnd) && query.cityNameEnd!=null)
            {
                if(!"".equals(query.goodsType) && query.goodsType!=null)
                {
                    if(!"".equals(query.fromZhuang) && query.fromZhuang!=null)
                    {
                        return null;
                    }
                    else
                        return "请输入完整信息";
                }
                else
                    return "请输入货物信息";

            }
            else
                return "请输入到达城市";
        }
        else
            return "请输入起始城市";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.searche_price_button:
                // Same order as checkInput(), without the load-count check.
                if (query.cityNameStart.equals("")){
                    Tools.showToast(getActivity(), "请输入起始城市");
                }else if (query.cityNameEnd.equals("")){
                    Tools.showToast(getActivity(), "请输入到达城市");
                }else if (query.goodsType == null || query.goodsType.equals("")){
                    Tools.showToast(getActivity(), "请输入货物信息");
                }else {
                    // The parsed load time takes the current seconds, so the comparison works at
                    // minute level. For example, 10:05 shown at 10:05:30.4 becomes 10:05:30.0,
                    // which is earlier than now, so the text is rewritten to the current minute;
                    // 10:06 stays as it is. Text that does not match the pattern throws
                    // ParseException, which is printed, and the text is sent unchanged.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date date = sdf.parse(query.zhuang.getText().toString());
                        Calendar loadTime = Calendar.getInstance();
                        loadTime.setTime(date);
                        Calendar now = Calendar.getInstance();
                        loadTime.set(Calendar.SECOND,now.get(Calendar.SECOND));
                        if (loadTime.getTimeInMillis()<now.getTimeInMillis()) {
                            query.zhuang.setText(sdf.format(now.getTime()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

                    // paramsKey is the JSON of the empty map, {}, sent with the Button_Query
                    // event.
                    String paramsKey = gson.toJson(map);
                    DataStatisticsConfig.request("Button_Query",paramsKey,getActivity());

                    // Extras come straight from the child's fields, so a value not yet chosen,
                    // such as weight before a request-12 result, is put as null.
                    Intent intent = app.getSelectDriverIntent();
                    intent.putExtra("startCity",query.cityNameStart);
                    intent.putExtra("startCityId",query.cityIdStart);
                    intent.putExtra("startDistrict",query.districtNameStart);
                    intent.putExtra("startDistrictId",query.districtIdStart);
                    intent.putExtra("endCity",query.cityNameEnd);
                    intent.putExtra("endCityId",query.cityIdEnd);
                    intent.putExtra("endDistrict",query.districtNameEnd);
                    intent.putExtra("endDistrictId",query.districtIdEnd);
                    intent.putExtra("productTypeId",query.goodsTypeid);
                    intent.putExtra("product_name",query.goodsType);
                    intent.putExtra("weight",query.fromTunnage);
                    intent.putExtra("startThTime",query.zhuang.getText().toString());
                    startActivity(intent);

                }


                break;

            default:
                break;
        }
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 4 through 20 with RESULT_OK and a non-null Intent reach the child;
        // for example, 12 is forwarded, while 3 and 21 are not.
        if(requestCode>3&&requestCode<=20)
        {
            if(resultCode==Activity.RESULT_OK && data!=null)
                query.activityResult(requestCode, resultCode, data);
        }
    }

}
