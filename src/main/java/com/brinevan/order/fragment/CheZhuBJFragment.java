/*
 * Form fragment for entering a load place, an unload place, a goods type with tonnage, and a load
 * time. Clicking a row starts CityActivity or MoldSumActivity with request code 10, 11 or 12, or
 * opens a date-time picker on zhuang. The enclosing CheZhuBJOrderFragment calls activityResult,
 * which applies the returned extras. The chosen values are kept in public fields and in zhuang's
 * text, which the parent reads directly to validate and build its query.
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

import com.brinevan.order.activity.CityActivity;
import com.brinevan.order.activity.MoldSumActivity;
import com.brinevan.order.activity.R;
import com.brinevan.order.ui.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CheZhuBJFragment extends BaseFragment implements View.OnClickListener{
	
	private View v;
	private RelativeLayout queryaddress,zhuangxie,xieprovince,moldtunnage;
	private TextView unloadcity,unloadarea,loadingcity,loadingarea;
	/**
	 * Public because the parent parses its text as the load time in the yyyy-MM-dd HH:mm form.
	 */
	public TextView zhuang;
	/**
	 * The start and end city and district names and ids start as empty strings, so the parent can
	 * compare them with "" before any place is chosen. activityResult overwrites them with
	 * whatever extras come back.
	 */
	public String cityNameStart = "";
	public String cityIdStart="";
	public String districtNameStart = "";
	public String districtIdStart="";
    public String cityNameEnd = "";
	public String cityIdEnd="";
	public String districtNameEnd = "";
	public String districtIdEnd="";
	private TextView xie;
	public String time;
	private TextView mold;
	private TextView tunnage;
	/**
	 * goodsType, goodsTypeid and fromTunnage stay null until a request-12 result arrives, which is
	 * why the parent checks goodsType for null as well as for empty.
	 */
	public String goodsType;
	public String goodsTypeid;
	public String fromTunnage;
	/**
	 * These default to "1" and change only on a request-13 result. The parent's checkInput()
	 * treats an empty fromZhuang as incomplete input.
	 */
	public String fromZhuang="1", fromXie="1";

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and kept in v, so recreating the fragment's view reuses the
		// same widgets and the values they show. A reused view may still be attached to its
		// previous container, so it is removed there first, because a view can have only one
		// parent.
		if(v==null)
		{
			v= inflater.inflate(R.layout.fragment_query_chezhubj, null);
			initViewPager();
		}
		ViewGroup parent=(ViewGroup) v.getParent();
		if(parent!=null)
		{
			parent.removeView(v);
		}
		return v;
	}

	@Override
	public void onResume(){
		super.onResume();

	}
	/**
	 * Looks up the widgets and registers this fragment as the click listener of the four rows. It
	 * also fills zhuang with the current time in the pattern the parent later parses, so a load
	 * time is present before the user picks one.
	 */
	private void initViewPager() {
		queryaddress=(RelativeLayout) v.findViewById(R.id.queryaddress);
		zhuangxie=(RelativeLayout) v.findViewById(R.id.zhuang_xie);
		xieprovince=(RelativeLayout) v.findViewById(R.id.unload);
		moldtunnage=(RelativeLayout) v.findViewById(R.id.mold_tunnage);
		
		zhuang=(TextView) v.findViewById(R.id.zhuang);
		xie=(TextView) v.findViewById(R.id.xie);
		mold=(TextView)v.findViewById(R.id.mold);
		tunnage=(TextView)v.findViewById(R.id.tunnage);
		
		unloadcity=(TextView) v.findViewById(R.id.unload_city);
		unloadarea=(TextView) v.findViewById(R.id.unload_area);
		loadingcity=(TextView) v.findViewById(R.id.loading_city);
		loadingarea=(TextView) v.findViewById(R.id.loading_area);
		moldtunnage.setOnClickListener(this);

		queryaddress.setOnClickListener(this);
		zhuangxie.setOnClickListener(this);
		xieprovince.setOnClickListener(this);
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		zhuang.setText(sdf.format(new Date()));
		zhuang.setTextAppearance(v.getContext(), R.style.font_text);
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {

		// Each request code ties a launch to a branch of activityResult: 10 for the load place, 11
		// for the unload place, 12 for goods type and tonnage.
		switch (v.getId()) {
		case R.id.queryaddress:
			Intent intent=new Intent(getActivity(),CityActivity.class);
			// falg "1" goes with the load launch and "2" with the unload launch; type "CZBJ" is
			// sent on every launch here.
			intent.putExtra("falg", "1");
			intent.putExtra("type", "CZBJ");//价格查询
			startActivityForResult(intent, 10);
			break;
		case R.id.unload:
			Intent intentUnload=new Intent(getActivity(),CityActivity.class);
			intentUnload.putExtra("falg", "2");
			intentUnload.putExtra("type", "CZBJ");
			startActivityForResult(intentUnload, 11);
			break;
		case R.id.zhuang_xie:
			// The picker is given zhuang and the pattern yyyy-MM-dd HH:mm, the same one the parent
			// parses zhuang's text with.
			Calendar calendar = Calendar.getInstance();
			DateTimePickerDialog picker =new DateTimePickerDialog(getActivity());
			picker.timeType="yyyy-MM-dd HH:mm";
			picker.dateTimePicKDialog(zhuang, 0,calendar ,getActivity());
			time=zhuang.getText().toString();
			break;
		case R.id.mold_tunnage:
			Intent intentMold=new Intent(getActivity(),MoldSumActivity.class);
			intentMold.putExtra("type", "CZBJ");
			startActivityForResult(intentMold, 12);

			break;
		default:
			break;
		}
		
	}

	public void activityResult(int requestCode, int resultCode, Intent data) {
		// A result other than RESULT_OK, or one without an Intent, changes nothing.
		if(resultCode==Activity.RESULT_OK && data!=null)
		{
			// A non-empty startdistrictId means the result holds both ends of the route. All eight
			// place fields and all four labels are then set at once, and the method returns,
			// skipping the single-end branches below for that result.
			if (requestCode==10||requestCode==11){
				String startdistricId = data.getStringExtra("startdistrictId");
				if (startdistricId != null && !"".equals(startdistricId)) {

					String startdistricName = data.getStringExtra("startdistrictName");
					String endDistrictName = data.getStringExtra("endDistrictName");
					String endDistrictId = data.getStringExtra("endDistrictId");
					String startCityName = data.getStringExtra("startCityName");
					String startCityId = data.getStringExtra("startCityId");
					String endCityName = data.getStringExtra("endCityName");
					String endCityId = data.getStringExtra("endCityId");

					cityNameStart = startCityName;
					districtNameStart=startdistricName;
					districtIdStart=startdistricId;
					cityIdStart=startCityId;
					cityNameEnd=endCityName;
					districtNameEnd=endDistrictName;
					districtIdEnd=endDistrictId;
					cityIdEnd=endCityId;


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

			// Otherwise code 10 sets only the load side, from the single-end extras districtId,
			// cityName, cityId and districtName.
			if(requestCode==10)
			{
				String districtId = data.getStringExtra("districtId");
				String cityName = data.getStringExtra("cityName");
				String cityId = data.getStringExtra("cityId");
				String districtName = data.getStringExtra("districtName");
				loadingcity.setText(cityName);
				loadingcity.setTextAppearance(v.getContext(), R.style.font_text);
				loadingarea.setText(districtName);
				loadingarea.setTextAppearance(v.getContext(), R.style.font_text);
				cityIdStart=cityId;
				districtIdStart=districtId;
				cityNameStart = cityName;
				districtNameStart=districtName;
				districtIdStart=districtId;
				cityIdStart=cityId;
			}
			// Code 11 reads the same single-end extras but stores them as the unload side.
			if(requestCode==11)
			{
				String districtId = data.getStringExtra("districtId");
				String cityName = data.getStringExtra("cityName");
				String cityId = data.getStringExtra("cityId");
				String districtName = data.getStringExtra("districtName");
				unloadcity.setText(cityName);
				unloadcity.setTextAppearance(v.getContext(), R.style.font_text);
				unloadarea.setText(districtName);
				unloadarea.setTextAppearance(v.getContext(), R.style.font_text);
				cityIdEnd=cityId;
				districtIdEnd=districtId;
				cityNameEnd = cityName;
				districtNameEnd=districtName;
				districtIdEnd=districtId;
				cityIdEnd=cityId;
			}
			// The tonnage label appends 吨 to the ds extra, e.g. ds "5" shows as 5吨. mold shows lx,
			// while lxid is kept for the parent's intent.
			if(requestCode==12)
			{
				goodsTypeid=data.getExtras().getString("lxid");
				goodsType=data.getExtras().getString("lx");
				fromTunnage=data.getExtras().getString("ds");
				mold.setText(goodsType);
				mold.setTextAppearance(v.getContext(), R.style.font_text);
				tunnage.setText(fromTunnage+"吨");
				tunnage.setTextAppearance(v.getContext(), R.style.font_text);
			}
			if(requestCode==13)
			{
				fromZhuang=data.getExtras().getString("ass");
				fromXie=data.getExtras().getString("unass");
				zhuang.setText(fromZhuang+"装");
				zhuang.setTextAppearance(v.getContext(), R.style.font_text);
				xie.setText(fromXie+"卸");
				xie.setTextAppearance(v.getContext(), R.style.font_text);
			}
		}
	}

}
