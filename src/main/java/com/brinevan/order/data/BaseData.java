package com.brinevan.order.data;

/**
 * Reply envelope: result "true" means success; errorstr and errorCode explain a failure.
 */
public class BaseData {
	private String result;
	private String errorCode;
	private String errorstr;

	public String getResult() {
		return result;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorstr() {
		return errorstr;
	}
}
