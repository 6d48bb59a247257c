/*
 * Collects the criteria for a freight query: loading and unloading city and district, goods type
 * with tonnage, and the fromZhuang and fromXie counts. The layout is inflated once and cached in
 * v. Four rows start picker activities with request codes 0 to 3, and activityResult reads their
 * results back. It copies the picked values into the public fields, where other code can read
 * them, and shows them in the matching labels.
 */
package com.brinevan.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.order.activity.AssActivity;
import com.brinevan.order.activity.CityActivity;
import com.brinevan.order.activity.MoldSumActivity;
import com.brinevan.order.activity.R;

public class QueryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view cached across initView calls, so labels and picked values survive when the
     * fragment's view is rebuilt.
     */
    private View v;
    public String goodsTypeid;//货物类型id
    /**
     * The start and end place fields start as "" rather than null. Later they take whatever
     * getStringExtra returns for the picked keys.
     */
    public String cityNameStart = "";
    public String cityIdStart = "";
    public String districtNameStart = "";
    public String districtIdStart = "";
    /**
     * Stays null until a request-2 result arrives, as do goodsTypeid and goodsType.
     */
    public String fromTunnage;//吨数
	public String cityNameEnd="";
	public String cityIdEnd="";
	public String districtNameEnd="";
	public String districtIdEnd="";
	public String goodsType;
	/**起始地*/
	private RelativeLayout queryaddress;
	private RelativeLayout moldtunnage;
	private RelativeLayout zhuangxie;
	private RelativeLayout xieprovince;
	private TextView zhuang;
	private TextView xie;
	private TextView mold;
	private TextView tunnage;
	private TextView unloadcity;
	private TextView unloadarea;
	private TextView loadingcity;
	private TextView loadingarea;
	/**
	 * Both default to "1", so the labels read "1装" and "1卸" until a request-3 result replaces
	 * them.
	 */
	public String fromZhuang = "1";//装
	public String fromXie = "1";  //卸
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
            // Inflate and wire the views only on the first call; initViewPager reads from v, so it
            // must run after inflation.
            if (v == null) {
                v = inflater.inflate(R.layout.fragment_query, null);
                initViewPager();
            }
    
            // The cached view may still be attached to the previous container, and Android throws
            // IllegalStateException when a view that already has a parent is added again.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            return v;
    }
       
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {
    }
    
    public void onResume()
    {
        super.onResume();
    };
    
    /**
     * Only the four RelativeLayout rows get this fragment as click listener. The text views inside
     * them only display values.
     */
    private void initViewPager() {
    	queryaddress = (RelativeLayout) v.findViewById(R.id.queryaddress);
    	zhuangxie = (RelativeLayout) v.findViewById(R.id.zhuang_xie);
    	xieprovince = (RelativeLayout) v.findViewById(R.id.unload);
    	moldtunnage = (RelativeLayout) v.findViewById(R.id.mold_tunnage);
    	zhuang = (TextView) v.findViewById(R.id.zhuang);
    	xie = (TextView) v.findViewById(R.id.xie);
    	mold = (TextView) v.findViewById(R.id.mold);
    	tunnage = (TextView) v.findViewById(R.id.tunnage);
    	unloadcity = (TextView) v.findViewById(R.id.unload_city);
    	unloadarea = (TextView) v.findViewById(R.id.unload_area);
    	loadingcity = (TextView) v.findViewById(R.id.loading_city);
    	loadingarea = (TextView) v.findViewById(R.id.loading_area);
	moldtunnage.setOnClickListener(this);
  	queryaddress.setOnClickListener(this);
	zhuangxie.setOnClickListener(this);
	xieprovince.setOnClickListener(this);
	// The initial counts are shown with the same suffix and style that a request-3 result uses
	// later.
	zhuang.setText(fromZhuang+"装");
	zhuang.setTextAppearance(v.getContext(), R.style.font_text);
	xie.setText(fromXie+"卸");
	xie.setTextAppearance(v.getContext(), R.style.font_text);
    }
    
    @Override
    public void onClick(View view) {
    	// Request codes pair each row with its result branch in activityResult: 0 queryaddress, 1
    	// unload, 2 mold_tunnage, 3 zhuang_xie.
    	switch (view.getId()) {
    	case R.id.queryaddress:
    	 Intent intent = new Intent(getActivity(), CityActivity.class);
    	 // The "falg" extra, "1" here and "2" for unload, lets CityActivity tell the two requests
    	 // apart.
    	 intent.putExtra("falg", "1");
    	 startActivityForResult(intent, 0);
    	 break;
    	case R.id.unload:
    	 Intent intentUnload = new Intent(getActivity(), CityActivity.class);
    	 intentUnload.putExtra("falg", "2");
    	 startActivityForResult(intentUnload, 1);
    	 break;
    	case R.id.zhuang_xie:
    	 Intent intentCount = new Intent(getActivity(), AssActivity.class);
    	 startActivityForResult(intentCount, 3);
    	 break;
    	case R.id.mold_tunnage:
    	 Intent intentMold = new Intent(getActivity(), MoldSumActivity.class);
    	 startActivityForResult(intentMold, 2);
    	 break;
    	default:
    	 break;
    	}
    };
    
    
  //处理二级界面的返回结果
    public void activityResult(int requestCode, int resultCode, Intent data) {
    	// A cancelled picker or a result without data changes nothing.
    	if (resultCode == Activity.RESULT_OK&&data!=null) {
    		// For request 0 or 1, a non-empty startdistrictId means the result carries both ends.
    		// All eight fields and four labels are set, and the early return skips the single-end
    		// branches. For example, a request-1 result with startdistrictId "5" also overwrites
    		// the loading labels.
    		if(requestCode==0||requestCode==1){
    		String startdistricId = data.getStringExtra("startdistrictId");
    		if(startdistricId!=null&&!"".equals(startdistricId)){
    			String startdistricName = data.getStringExtra("startdistrictName");
    			String endDistrictName = data.getStringExtra("endDistrictName");
    			String endDistrictId = data.getStringExtra("endDistrictId");
    			String startCityName = data.getStringExtra("startCityName");
    			String startCityId = data.getStringExtra("startCityId");
    			String endCityName = data.getStringExtra("endCityName");
    			String endCityId = data.getStringExtra("endCityId");
    			
    			cityNameStart = startCityName;
    			districtNameStart = startdistricName;
    			districtIdStart = startdistricId;
    			cityIdStart = startCityId;
    			
    			cityNameEnd = endCityName;
        		districtNameEnd = endDistrictName;
        		districtIdEnd = endDistrictId;
        		cityIdEnd = endCityId;
        		loadingcity.setText(startCityName);
        		loadingcity.setTextAppearance(v.getContext(), R.style.font_text);
        		loadingarea.setText(startdistricName);
        		loadingarea.setTextAppearance(v.getContext(), R.style.font_text);
	    		unloadcity.setText(endCityName);
	    		unloadcity.setTextAppearance(v.getContext(), R.style.font_text);
	    		unloadarea.setText(endDistrictName);
	    		unloadarea.setTextAppearance(v.getContext(), R.style.font_text);
	    		return;
    			}
	    		
    		}
            // Without startdistrictId, request 0 updates only the loading side, from the plain
            // districtId, cityName, cityId and districtName keys.
            if (requestCode == 0) {
            	String districtId = data.getStringExtra("districtId");
            	String cityName = data.getStringExtra("cityName");
            	String cityId = data.getStringExtra("cityId");
            	String districtName = data.getStringExtra("districtName");
            	loadingcity.setText(cityName);
            	loadingcity.setTextAppearance(v.getContext(), R.style.font_text);
            	loadingarea.setText(districtName);
            	loadingarea.setTextAppearance(v.getContext(), R.style.font_text);
    			cityIdStart = cityId;
    			districtIdStart = districtId;
    			cityNameStart = cityName;
    			districtNameStart = districtName;
    			districtIdStart = districtId;
    			cityIdStart = cityId;
            }
            // Request 1 reads the same plain keys but fills the unloading fields and labels.
            if (requestCode == 1) {
            	String districtId = data.getStringExtra("districtId");
            	String cityName = data.getStringExtra("cityName");
            	String cityId = data.getStringExtra("cityId");
            	String districtName = data.getStringExtra("districtName");
    			unloadcity.setText(cityName);
    			unloadcity.setTextAppearance(v.getContext(), R.style.font_text);
    			unloadarea.setText(districtName);
    			unloadarea.setTextAppearance(v.getContext(), R.style.font_text);
    			cityIdEnd = cityId;
				districtIdEnd = districtId;
				cityNameEnd = cityName;
				districtNameEnd = districtName;
				districtIdEnd = districtId;
				cityIdEnd = cityId;
            }
            // Request 2 reads "lxid", "lx" and "ds" through getExtras(). The tonnage is shown with
            // a suffix, so "10" is displayed as "10吨".
            if(requestCode==2) {
    			goodsTypeid = data.getExtras().getString("lxid");//货物类型
    			goodsType = data.getExtras().getString("lx");
    			fromTunnage = data.getExtras().getString("ds");//吨数
    			mold.setText(goodsType);
    			mold.setTextAppearance(v.getContext(), R.style.font_text);
    			tunnage.setText(fromTunnage+"吨");
    			tunnage.setTextAppearance(v.getContext(), R.style.font_text);
            }
            // Request 3 replaces both counts and redraws the labels with the same suffixes used at
            // start-up.
            if(requestCode==3){
            	fromZhuang = data.getExtras().getString("ass");
                fromXie = data.getExtras().getString("unass");
            	zhuang.setText(fromZhuang+"装");
            	zhuang.setTextAppearance(v.getContext(), R.style.font_text);
            	xie.setText(fromXie+"卸");
            	xie.setTextAppearance(v.getContext(), R.style.font_text);
            }
        }
    }

}
