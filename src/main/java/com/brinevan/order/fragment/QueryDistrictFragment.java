/*
 * Shows the districts of a city supplied by the subclass through getCityData, and hands the tapped
 * one to returnData. showDistricts runs on the data step and again each time the page becomes
 * visible. It slices the hot or full district list between the city's start and end positions and
 * rebuilds the grid adapter. The view is inflated once and reused.
 */
package com.brinevan.order.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.brinevan.order.activity.R;
import com.brinevan.order.adapter.HotAndDisAdapter;
import com.brinevan.order.data.CityData;
import com.brinevan.order.data.DistrictData;
import com.brinevan.order.util.StrJson;

import java.util.List;

/**
 * 区县选择：显示所选城市的区县，点击返回
 */
public abstract class QueryDistrictFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private View v;
	private TextView cityName;
	private GridView gridview;
	private List<DistrictData> districts;

	public abstract CityData getCityData();

	public abstract void returnData(String cityId, String cityName, String districtId, String districtName);

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_query_district, null);
			cityName = (TextView) v.findViewById(R.id.city_name);
			gridview = (GridView) v.findViewById(R.id.gridview);
			gridview.setSelector(new ColorDrawable(0));
			gridview.setOnItemClickListener(this);
		}
		// A reused view may still sit in an old parent. A View can have only one parent, so it is
		// detached before being returned.
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}
		return v;
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		showDistricts();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			showDistricts();
		}
	}

	// 城市在区县页创建后才选，每次显示时重新读取
	private void showDistricts() {
		CityData city = getCityData();
		// setUserVisibleHint can arrive before initView, while v is still null; nothing is shown
		// until both the view and the city exist.
		if (v == null || city == null) {
			return;
		}
		// 0 热门城市的区县在热门区域列表中，1、3 在全部区域列表中
		List<DistrictData> all = (city.getType() == 0 ? StrJson.getHotDistricts() : StrJson.getAllDistricts()).getdistrict();
		// The end is inclusive: start 4, end 7 gives indices 4 to 7, which is four districts.
		// subList is a view over the shared list, not a copy.
		districts = all.subList(city.getStartPosition(), city.getEndPosition() + 1);
		cityName.setText(city.getDistrict().getCityName());
		gridview.setAdapter(new HotAndDisAdapter(getActivity(), districts, 1, gridview));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Guards against a position past the slice, which is then ignored.
		if (position < districts.size()) {
			DistrictData district = districts.get(position);
			returnData(district.getCityId(), district.getCityName(), district.getDistrictId(), district.getDistrictName());
		}
	}
}
