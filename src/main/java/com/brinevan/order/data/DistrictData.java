package com.brinevan.order.data;

/**
 * One district of a city; the ShortPy fields are lower-case pinyin initials.
 */
public class DistrictData {
	private String cityId;
	private String cityName;
	private String districtId;
	private String districtName;
	private String cityShortPy;
	private String disShortPy;

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getDistrictId() {
		return districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public String getCityShortPy() {
		return cityShortPy;
	}

	public String getDisShortPy() {
		return disShortPy;
	}
}
