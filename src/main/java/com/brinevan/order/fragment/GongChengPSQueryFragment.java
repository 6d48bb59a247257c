/*
 * Builds a query form with four rows, each opening a picker activity, and shows the returned
 * choices in text views while keeping them in public string fields. initView inflates the layout
 * once, and initViewPager binds the rows and labels and registers this fragment as their click
 * listener. onClick starts a picker with a request code from 10 to 13, and activityResult uses the
 * same code to choose which extras to read and which labels to update. activityResult is a plain
 * public method, so results reach it only when a caller passes in the request code, result code
 * and intent.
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
import com.brinevan.order.activity.WarehouseActivity;

public class GongChengPSQueryFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Kept across view rebuilds, so the form and its chosen values survive when the fragment's
	 * view is recreated.
	 */
	private View rootView;

	/**
	 * 工程配送搬迁装车地
	 */

	private RelativeLayout queryaddress;
	/**
	 * 工程配送装卸数
	 */
	private RelativeLayout zhuangxie;
	/**
	 * 工程配送卸车地
	 */
	private RelativeLayout xieprovince;
	private TextView zhuang;
	private TextView xie;

	/**
	 * 模具吨位
	 */
	private RelativeLayout moldtunnage;
	private TextView mold;
	private TextView tunnage;

	private TextView unloadcity;
	private TextView unloadarea;
	private TextView loadingcity;
	private TextView loadingarea;
	/**
	 * Loading and unloading place picks. They stay empty until the matching picker returns, then
	 * take whatever extras it sent, which can be null.
	 */
	public String cityNameStart = "";
	public String cityIdStart = "";
	public String districtNameStart = "";
	public String districtIdStart = "";
	public String cityNameEnd = "";
	public String cityIdEnd = "";
	public String districtNameEnd = "";
	public String districtIdEnd = "";

	/**
	 * These stay null until request 12 returns.
	 */
	public String fromTunnage;
	public String goodsType;
	public String goodsTypeid;
	/**
	 * The default counts of "1" give the labels "1装" and "1卸" before request 13 returns.
	 */
	public String fromZhuang = "1";
	public String fromXie = "1";

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates and binds only on the first call; later calls reuse the same view and keep its
		// text.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_query, null);
			initViewPager();

		}
		// A reused view may still be attached to the container from an earlier call, and a View
		// can have only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);

		}
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initViewPager() {
		// 装车地
		queryaddress = (RelativeLayout) rootView
				.findViewById(R.id.queryaddress);
		zhuangxie = (RelativeLayout) rootView.findViewById(R.id.zhuang_xie);
		xieprovince = (RelativeLayout) rootView.findViewById(R.id.unload);
		moldtunnage = (RelativeLayout) rootView
				.findViewById(R.id.mold_tunnage);

		zhuang = (TextView) rootView.findViewById(R.id.zhuang);
		xie = (TextView) rootView.findViewById(R.id.xie);

		mold = (TextView) rootView.findViewById(R.id.mold);
		tunnage = (TextView) rootView.findViewById(R.id.tunnage);
		unloadcity = (TextView) rootView.findViewById(R.id.unload_city);
		unloadarea = (TextView) rootView.findViewById(R.id.unload_area);

		loadingcity = (TextView) rootView.findViewById(R.id.loading_city);
		loadingarea = (TextView) rootView.findViewById(R.id.loading_area);
		// All four rows share this fragment's onClick, which switches on the view id.
		moldtunnage.setOnClickListener(this);
		queryaddress.setOnClickListener(this);
		zhuangxie.setOnClickListener(this);
		xieprovince.setOnClickListener(this);
		
		zhuang.setText(fromZhuang + "装");
		zhuang.setTextAppearance(rootView.getContext(), R.style.font_text);
		xie.setText(fromXie + "卸");
		xie.setTextAppearance(rootView.getContext(), R.style.font_text);
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {
		// Each request code here must match the branch in activityResult that reads that picker's
		// extras: 10 warehouse, 11 unload place, 12 mold and tonnage, 13 load and unload counts.
		switch (v.getId()) {
		// 装车地
		case R.id.queryaddress:
			Intent intentWarehouse = new Intent(getActivity(),
					WarehouseActivity.class);
			startActivityForResult(intentWarehouse, 10);
			break;
		// 卸车地
		case R.id.unload:
			Intent intentUnload = new Intent(getActivity(), CityActivity.class);
			intentUnload.putExtra("type", "GCPS");
			intentUnload.putExtra("falg", "2");
			startActivityForResult(intentUnload, 11);
			break;
		case R.id.zhuang_xie:
			Intent intentCount = new Intent(getActivity(), AssActivity.class);
			startActivityForResult(intentCount, 13);
			break;
		// 吨位
		case R.id.mold_tunnage:
			Intent intentMold = new Intent(getActivity(), MoldSumActivity.class);
			intentMold.putExtra("type", "GCPS");
			startActivityForResult(intentMold, 12);
			break;
		}
	}

	public void activityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or a null intent leaves every field and label as it was.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// 搬迁装车地
				if (requestCode == 10) {
					String cityNameStartCity = data
							.getStringExtra("name");
					String cityIdStartCity = data
							.getStringExtra("id");
					loadingcity.setText(cityNameStartCity);
					loadingcity.setTextAppearance(rootView.getContext(),
							R.style.font_text);
					cityIdStart = cityIdStartCity;
					cityNameStart = cityNameStartCity;
					cityIdStart = cityIdStartCity;
				}
				// 卸车地
				if (requestCode == 11) {
					String districtIdEndDistrict = data
							.getStringExtra("districtId");
					String cityNameEndCity = data
							.getStringExtra("cityName");
					String cityIdEndCity = data
							.getStringExtra("cityId");
					String districtNameEndDistrict = data
							.getStringExtra("districtName");
					unloadcity.setText(cityNameEndCity);
					unloadcity.setTextAppearance(rootView.getContext(),
							R.style.font_text);
					unloadarea.setText(districtNameEndDistrict);
					unloadarea.setTextAppearance(rootView.getContext(),
							R.style.font_text);
					cityIdEnd = cityIdEndCity;
					districtIdEnd = districtIdEndDistrict;
					cityNameEnd = cityNameEndCity;
					districtNameEnd = districtNameEndDistrict;
					districtIdEnd = districtIdEndDistrict;
					cityIdEnd = cityIdEndCity;
				}
				if (requestCode == 12) {
					goodsTypeid = data.getExtras().getString("lxid");
					goodsType = data.getExtras().getString("lx");
					fromTunnage = data.getExtras().getString("ds");
					mold.setText(goodsType);
					mold.setTextAppearance(rootView.getContext(),
							R.style.font_text);
					// Adds the unit suffix, so a "ds" of "5" reads "5吨". A missing "ds" gives
					// "null吨" through string concatenation.
					tunnage.setText(fromTunnage + "吨");
					tunnage.setTextAppearance(rootView.getContext(),
							R.style.font_text);
				}
				if (requestCode == 13) {
					// Replaces the defaults; for example, ass "2" and unass "3" give "2装" and
					// "3卸".
					fromZhuang = data.getExtras().getString("ass");
					fromXie = data.getExtras().getString("unass");
					zhuang.setText(fromZhuang + "装");
					zhuang.setTextAppearance(rootView.getContext(),
							R.style.font_text);
					xie.setText(fromXie + "卸");
					xie.setTextAppearance(rootView.getContext(),
							R.style.font_text);
				}
			}
		}
	}

}
