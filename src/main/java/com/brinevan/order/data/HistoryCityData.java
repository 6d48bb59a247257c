package com.brinevan.order.data;

/**
 * A stored history city, JSON {"CityId":..,"CityName":..}.
 */
public class HistoryCityData {
	private String CityId;

	public String getCityId() {
		return CityId;
	}
}
