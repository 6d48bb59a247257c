/*
 * Holds a brokerage summary and a list of brokerage entries, all stored as strings. The money
 * getters on both inner classes do not return the stored text. Each one parses the text as a
 * double, treats null as 0, and formats it with the pattern #0.00, so setters take raw text and
 * getters give two-decimal strings. Other fields are returned as stored.
 */
package com.brinevan.order.data;

import java.text.DecimalFormat;
import java.util.List;

public class MyMarginData extends BaseData {
	private BrokerageTotleData brokerageTotle;
	private List<BrokerageInfoData> brokerageInfoList;

	public BrokerageTotleData getBrokerageTotle() {
		return brokerageTotle;
	}

	public void setBrokerageTotle(BrokerageTotleData brokerageTotle) {
		this.brokerageTotle = brokerageTotle;
	}

	public List<BrokerageInfoData> getBrokerageInfoList() {
		return brokerageInfoList;
	}

	public void setBrokerageInfoList(List<BrokerageInfoData> brokerageInfoList) {
		this.brokerageInfoList = brokerageInfoList;
	}

	public class BrokerageInfoData {
		private String amount;
		private String amountOut;

		private String status;
		private String statusName;
		private String doTime;
		private String waybillId;
		private String remark;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatusName() {
			return statusName;
		}

		public void setStatusName(String statusName) {
			this.statusName = statusName;
		}

		public String getDoTime() {
			return doTime;
		}

		public void setDoTime(String doTime) {
			this.doTime = doTime;
		}

		public String getWaybillId() {
			return waybillId;
		}

		public void setWaybillId(String waybillId) {
			this.waybillId = waybillId;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		/**
		 * amount "3" returns "3.00", "0.5" returns "0.50", and null returns "0.00". Text that is
		 * not a number makes parseDouble throw NumberFormatException. DecimalFormat uses the
		 * default locale's decimal separator.
		 */
		public String getAmount() {

			DecimalFormat df = new DecimalFormat("#0.00");
			double money = Double.parseDouble(amount == null ? "0" : amount);
			return df.format(money);

		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		/**
		 * Uses the same parse-and-format path as getAmount, applied to amountOut.
		 */
		public String getAmountOut() {

			DecimalFormat df = new DecimalFormat("#0.00");
			double money = Double.parseDouble(amountOut == null ? "0" : amountOut);
			return df.format(money);
		}

		public void setAmountOut(String amountOut) {
			this.amountOut = amountOut;
		}

	}

	/**
	 * Summary totals. allMoney, validMoney and lockMoney get #0.00 formatting in their getters, so
	 * a null total reads as "0.00". bankName and bankCardNumberLt4 come back exactly as set.
	 */
	public class BrokerageTotleData {
		private String allMoney;
		private String validMoney;
		private String lockMoney;
		private String bankName;
		private String bankCardNumberLt4;

		public void setAllMoney(String allMoney) {
			this.allMoney = allMoney;
		}

		public String getBankCardNumberLt4() {
			return bankCardNumberLt4;
		}

		public void setBankCardNumberLt4(String bankCardNumberLt4) {
			this.bankCardNumberLt4 = bankCardNumberLt4;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public String getValidMoney() {
			DecimalFormat df = new DecimalFormat("#0.00");
			double money = Double.parseDouble(validMoney == null ? "0" : validMoney);
			return df.format(money);
		}

		public void setValidMoney(String validMoney) {
			this.validMoney = validMoney;
		}

		public String getLockMoney() {
			DecimalFormat df = new DecimalFormat("#0.00");
			double money = Double.parseDouble(lockMoney == null ? "0" : lockMoney);
			return df.format(money);
		}

		public void setLockMoney(String lockMoneny) {
			this.lockMoney = lockMoneny;
		}

		public String getAllMoney() {
			DecimalFormat df = new DecimalFormat("#0.00");
			double money = Double.parseDouble(allMoney == null ? "0" : allMoney);
			return df.format(money);
		}
	}

}
