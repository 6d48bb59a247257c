package com.brinevan.order.data;

import java.util.ArrayList;
import java.util.List;

/**
 * All districts, JSON {"district":[...]}, the districts of one city next to each other.
 */
public class AllDistrictData {
	private ArrayList<DistrictData> district;

	public int getCount() {
		return district.size();
	}

	public DistrictData getItem(int position) {
		return district.get(position);
	}

	public List<DistrictData> getdistrict() {
		return district;
	}

	public void setdistrict(ArrayList<DistrictData> district) {
		this.district = district;
	}
}
