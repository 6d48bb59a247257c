/*
 * Bound bank card reply: holder name, card number, branch and bank name as strings with getters
 * only, plus BaseData's result and error fields.
 */
package com.brinevan.order.data;

/**
 * The bound bank card.
 */
public class AddBankCardData extends BaseData {
	private String bankUserName;
	private String bankCardNumber;
	private String bankBranchName;
	private String bankName;

	public String getBankUserName() {
		return bankUserName;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public String getBankName() {
		return bankName;
	}
}
