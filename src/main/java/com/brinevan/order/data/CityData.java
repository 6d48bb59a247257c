package com.brinevan.order.data;

/**
 * A city: its first district and the range startPosition..endPosition of its districts in the
 * district list; type tells which list (0 hot, 1 all, 3 history).
 */
public class CityData {
	private DistrictData district;
	private int startPosition;
	private int endPosition;
	private int type;

	public DistrictData getDistrict() {
		return district;
	}

	public void setDistrict(DistrictData district) {
		this.district = district;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public int getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(int endPosition) {
		this.endPosition = endPosition;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
