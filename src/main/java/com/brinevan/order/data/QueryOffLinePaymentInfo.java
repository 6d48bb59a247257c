/*
 * Six payee strings, from company name and tax number to bank and account, each with a getter and
 * no setter, beside BaseData's result and error fields.
 */
package com.brinevan.order.data;

/**
 * Payee details for an offline bank transfer.
 */
public class QueryOffLinePaymentInfo extends BaseData {
	private String companyName;
	private String taxNum;
	private String companyAddr;
	private String phoneNum;
	private String bank;
	private String account;

	public String getCompanyName() {
		return companyName;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public String getCompanyAddr() {
		return companyAddr;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getBank() {
		return bank;
	}

	public String getAccount() {
		return account;
	}
}
