/*
 * Mutable holder for both ends of a freight query, each end described by a city and a county, by
 * name and by id. All eight fields are strings with plain getters and setters and no checks. A new
 * instance therefore holds null everywhere, and a name stays in step with its id only if the
 * caller sets both.
 */
package com.brinevan.order.data;

/**
 * Start and destination city and county (district) of a freight query.
 */
public class StarCityEndCityDate {
	private String starCityName;
	private String endCityName;
	private String starCountyName;
	private String endCountyName;
	/**
	 * The ids are independent of the names above; setting a name does not set its id.
	 */
	private String starCityId;
	private String endCityId;
	private String starCountyId;
	private String endCountyId;

	public String getStarCityName() {
		return starCityName;
	}

	public void setStarCityName(String starCityName) {
		this.starCityName = starCityName;
	}

	public String getEndCityName() {
		return endCityName;
	}

	public void setEndCityName(String endCityName) {
		this.endCityName = endCityName;
	}

	public String getStarCountyName() {
		return starCountyName;
	}

	public void setStarCountyName(String starCountyName) {
		this.starCountyName = starCountyName;
	}

	public String getEndCountyName() {
		return endCountyName;
	}

	public void setEndCountyName(String endCountyName) {
		this.endCountyName = endCountyName;
	}

	public String getStarCityId() {
		return starCityId;
	}

	public void setStarCityId(String starCityId) {
		this.starCityId = starCityId;
	}

	public String getEndCityId() {
		return endCityId;
	}

	public void setEndCityId(String endCityId) {
		this.endCityId = endCityId;
	}

	public String getStarCountyId() {
		return starCountyId;
	}

	public void setStarCountyId(String starCountyId) {
		this.starCountyId = starCountyId;
	}

	public String getEndCountyId() {
		return endCountyId;
	}

	public void setEndCountyId(String endCountyId) {
		this.endCountyId = endCountyId;
	}
}
