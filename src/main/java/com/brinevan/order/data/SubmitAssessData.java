/*
 * BaseData reply plus a single flag string, read through getFlag.
 */
package com.brinevan.order.data;

public class SubmitAssessData extends BaseData {
	private String flag;

	public String getFlag() {
		return flag;
	}
}
