/*
 * Reply with a flag, a maxId string and a list of ListData entries. Each ListData, a non-static
 * inner class, pairs one DistrictData with its changeType code, and all values are read-only here.
 */
package com.brinevan.order.data;

import java.util.List;

/**
 * District changes since maxId; changeType "A" add, "U" update, "D" delete.
 */
public class UpdateCityDistrictData extends BaseData {
	private String flag;
	private String maxId;
	private List<ListData> data;

	public String getFlag() {
		return flag;
	}

	public String getMaxId() {
		return maxId;
	}

	public List<ListData> getData() {
		return data;
	}

	public class ListData {
		private DistrictData district;
		private String changeType;

		public DistrictData getDistrict() {
			return district;
		}

		public String getChangeType() {
			return changeType;
		}
	}
}
