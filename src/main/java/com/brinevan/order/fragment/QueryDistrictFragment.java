package com.brinevan.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevan.order.data.CityData;

public abstract class QueryDistrictFragment extends BaseFragment {

	public abstract CityData getCityData();

	public abstract void returnData(String cityId, String cityName, String districtId, String districtName);

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
	}
}
