/*
 * Login reply whose fields are strings read through getters only: user and customer ids and names,
 * invoice company name and tax number, signature, head image URL and token, plus flag and
 * forceChangePwd. Result and error fields come from BaseData, and nothing here checks or converts
 * any value.
 */
package com.brinevan.order.data;

public class AppLoginData extends BaseData {
	private String flag;
	private String forceChangePwd;
	private String userId;
	private String customerId;
	private String customerName;
	private String invoiceCompanyName;
	private String invoiceTax;
	private String userName;
	private String signature;
	private String headImgUrl;
	private String token;

	public String getFlag() {
		return flag;
	}

	public String getForceChangePwd() {
		return forceChangePwd;
	}

	public String getUserId() {
		return userId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getInvoiceCompanyName() {
		return invoiceCompanyName;
	}

	public String getInvoiceTax() {
		return invoiceTax;
	}

	public String getUserName() {
		return userName;
	}

	public String getSignature() {
		return signature;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getToken() {
		return token;
	}
}
