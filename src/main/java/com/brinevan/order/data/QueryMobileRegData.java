/*
 * BaseData reply plus a single queryFlag string read through its getter.
 */
package com.brinevan.order.data;

public class QueryMobileRegData extends BaseData {
	private String queryFlag;

	public String getQueryFlag() {
		return queryFlag;
	}
}
