/*
 * Top-up reply fields, all strings with getters only, including the timestamp. The class holds
 * both payment groups side by side; it neither checks which one the server filled nor converts any
 * value.
 */
package com.brinevan.order.data;

/**
 * Top-up order: outTrade* for Alipay, prepayid..sign for WeChat Pay.
 */
public class SubmitRechargeData extends BaseData {
	private String outTradeNo;
	private String outTradeName;
	private String outTradeDescribe;
	private String prepayid;
	private String noncestr;
	private String wxtimestamp;
	private String sign;

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getOutTradeName() {
		return outTradeName;
	}

	public String getOutTradeDescribe() {
		return outTradeDescribe;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getWxtimestamp() {
		return wxtimestamp;
	}

	public String getSign() {
		return sign;
	}
}
