/*
 * Holds freight withdrawal detail records as a list of BorkerageInfoData rows. Most row getters
 * return the stored string unchanged. The three money getters, getRestMoney, getAmount and
 * getAmountOut, instead parse their field as a double and format it to two decimals, treating null
 * as "0".
 */
package com.brinevan.order.data;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 运费提现明细
 *
 */
public class WithdrawalSubsidiaryData extends BaseData {

    private List<BorkerageInfoData> brokerageInfoList;

    public List<BorkerageInfoData> getBrokerageInfoList() {
        return brokerageInfoList;
    }

    public void setBrokerageInfoList(List<BorkerageInfoData> brokerageInfoList) {
        this.brokerageInfoList = brokerageInfoList;
    }

    /**
     * Inner class, so each row needs an enclosing WithdrawalSubsidiaryData. status and statusName
     * are set separately, and neither is derived from the other.
     */
    public class BorkerageInfoData {

        private String remark;

        private String waybillId;

        private String amount;

        private String doTime;

        private String status;
        private String statusName;

        private String restMoney;

        private String bankCardNumberLt4;

        private String amountOut;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRestMoney() {
            // "#0.00" always prints at least one integer digit and exactly two decimals: "12.5"
            // gives "12.50", ".5" gives "0.50" and null gives "0.00". The decimal separator
            // follows the default locale.
            DecimalFormat df = new DecimalFormat("#0.00");
            // Only null is replaced by "0". An empty or non-numeric string makes
            // Double.parseDouble throw NumberFormatException out of this getter.
            return df.format(Double.parseDouble(restMoney == null ? "0" : restMoney));
        }

        public void setRestMoney(String restMoney) {
            this.restMoney = restMoney;
        }

        public String getBankCardNumberLt4() {
            return bankCardNumberLt4;
        }

        public void setBankCardNumberLt4(String bankCardNumberLt4) {
            this.bankCardNumberLt4 = bankCardNumberLt4;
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

        public String getAmount() {
            DecimalFormat df = new DecimalFormat("#0.00");
            // Same parse-and-format steps as getRestMoney, so "100" reads back as "100.00", while
            // the setter keeps the original string.
            return df.format(Double.parseDouble(amount == null ? "0" : amount));
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmountOut() {
            DecimalFormat df = new DecimalFormat("#0.00");
            // Same formatting as getAmount. A null amountOut reads as "0.00", so it cannot be told
            // apart from a real zero.
            return df.format(Double.parseDouble(amountOut == null ? "0" : amountOut));
        }

        public void setAmountOut(String amountOut) {
            this.amountOut = amountOut;
        }
    }
}
