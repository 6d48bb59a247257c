/*
 * Carries the settings returned for placing an order: time values, flags and ids, three lists of
 * nested records for fares, payment methods and product surcharges, and one nested customer
 * record. Every scalar is a String, so each time, price or flag is raw text, and the caller does
 * any parsing or comparing. Each nested class is a non-static inner class, tied to an enclosing
 * OrderRequirementsData instance, and holds only string fields with paired accessors. Nothing in
 * this file derives one field from another.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

public class OrderRequirementsData extends BaseData {


    /**
     * thTimeChangeFlag and captchaFlag hold whatever text is set; this class never checks or
     * converts them.
     */
    private String thTimeChangeFlag;
    private String currentTime;
    private String captchaFlag;
    /**
     * Times come in pairs, a value and a matching Min value, and both stay raw strings that are
     * never compared here.
     */
    private String startThTime;
    private String needDeliveryTime;
    private String startThTimeMin;
    private String needDeliveryTimeMin;
    private String waybillId20;
    private String orderType;
    private String transportLineId;
    private String batchId;
    /**
     * specHour is text too; an hour count is only usable after the caller parses it.
     */
    private String specHour;
    /**
     * The field and its element type share the name fareList. Java keeps type names and field
     * names apart, so fareList in a type position means the nested class and elsewhere means this
     * list. The same holds for paymentMethodList.
     */
    public ArrayList<fareList> fareList;
    public ArrayList<paymentMethodList> paymentMethodList;
    /**
     * Unlike the two public lists above, this list is private and reached only through its getter
     * and setter.
     */
    private ArrayList<productAddPriceData> productAddPriceList;

    /**
     * Despite the Map in its name, this holds a single AgCustomerInfo object, which is null until
     * set.
     */
    private AgCustomerInfo ag4CustomerInfoMap;

    public String getCaptchaFlag() {
        return captchaFlag;
    }

    public void setCaptchaFlag(String captchaFlag) {
        this.captchaFlag = captchaFlag;
    }

    public String getWaybillId20() {
        return waybillId20;
    }

    public void setWaybillId20(String waybillId20) {
        this.waybillId20 = waybillId20;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTransportLineId() {
        return transportLineId;
    }

    public void setTransportLineId(String transportLineId) {
        this.transportLineId = transportLineId;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public AgCustomerInfo getAg4CustomerInfoMap() {
        return ag4CustomerInfoMap;
    }

    public void setAg4CustomerInfoMap(AgCustomerInfo ag4CustomerInfoMap) {
        this.ag4CustomerInfoMap = ag4CustomerInfoMap;
    }


    public String getSpecHour() {
        return specHour;
    }

    public void setSpecHour(String specHour) {
        this.specHour = specHour;
    }

    public String getThTimeChangeFlag() {
        return thTimeChangeFlag;
    }

    public void setThTimeChangeFlag(String thTimeChangeFlag) {
        this.thTimeChangeFlag = thTimeChangeFlag;
    }


    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public ArrayList<productAddPriceData> getProductAddPriceList() {
        return productAddPriceList;
    }

    /**
     * Stores the list passed in, not a copy, so later changes the caller makes to that list show
     * up here.
     */
    public void setProductAddPriceList(ArrayList<productAddPriceData> productAddPriceList) {
        this.productAddPriceList = productAddPriceList;
    }

    public String getStartThTime() {
        return startThTime;
    }

    public void setStartThTime(String startThTime) {
        this.startThTime = startThTime;
    }

    public String getNeedDeliveryTime() {
        return needDeliveryTime;
    }

    public void setNeedDeliveryTime(String needDeliveryTime) {
        this.needDeliveryTime = needDeliveryTime;
    }

    public String getStartThTimeMin() {
        return startThTimeMin;
    }

    public void setStartThTimeMin(String startThTimeMin) {
        this.startThTimeMin = startThTimeMin;
    }

    public String getNeedDeliveryTimeMin() {
        return needDeliveryTimeMin;
    }

    public void setNeedDeliveryTimeMin(String needDeliveryTimeMin) {
        this.needDeliveryTimeMin = needDeliveryTimeMin;
    }


    /**
     * Returns the same list as the public field, so replacing one replaces both.
     */
    public ArrayList<paymentMethodList> getPaymentMethodList() {
        return paymentMethodList;
    }

    public void setPaymentMethodList(ArrayList<paymentMethodList> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }


    public ArrayList<fareList> getFareList() {
        return fareList;
    }

    public void setFareList(ArrayList<fareList> fareList) {
        this.fareList = fareList;
    }

    /**
     * One customer record with six string fields: ids, names, raleId and mobile. Each has a getter
     * and setter, and nothing is derived.
     */
    public class AgCustomerInfo {
        private String customerId;
        private String raleId;
        private String customerName;
        private String userId;
        private String userName;
        private String mobile;

        public String getRaleId() {
            return raleId;
        }

        public void setRaleId(String raleId) {
            this.raleId = raleId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

    }

    /**
     * One fare entry with a start and end time, a fare type, a price and its description.
     * farePrice is declared after its accessors, which Java allows because field order does not
     * affect method access.
     */
    public class fareList {
        private String startTime;
        private String endTime;
        private String fareType;
        private String farePriceDesc;


        public String getFarePriceDesc() {
            return farePriceDesc;
        }

        public void setFarePriceDesc(String farePriceDesc) {
            this.farePriceDesc = farePriceDesc;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFarePrice() {
            return farePrice;
        }

        public void setFarePrice(String farePrice) {
            this.farePrice = farePrice;
        }

        public String getFareType() {
            return fareType;
        }

        public void setFareType(String fareType) {
            this.fareType = fareType;
        }

        private String farePrice;
    }


    /**
     * One payment option: title, value and detail text, plus a price with its type and
     * description. All of them are strings returned as set.
     */
    public class paymentMethodList {
        private String paymentDeail;
        private String paymentTitle;
        private String paymentValue;

        private String price;
        private String priceType;

        private String priceDesc;

        public String getPriceDesc() {
            return priceDesc;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        public String getPaymentValue() {
            return paymentValue;
        }

        public void setPaymentValue(String paymentValue) {
            this.paymentValue = paymentValue;
        }

        public String getPaymentTitle() {
            return paymentTitle;
        }

        public void setPaymentTitle(String paymentTitle) {
            this.paymentTitle = paymentTitle;
        }

        public String getPaymentDeail() {
            return paymentDeail;
        }

        public void setPaymentDeail(String paymentDeail) {
            this.paymentDeail = paymentDeail;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }
    }

    /**
     * One product surcharge: code, name and serial, the added price with its description, and an
     * isHotDay flag. productSerial is declared at the end, after its accessors.
     */
    public class productAddPriceData {
        private String productCode;
        private String productName;
        private String productAddPrice;
        private String productAddPriceDesc;

        /**
         * Kept as text; nothing here turns it into a boolean.
         */
        private String isHotDay;

        public String getProductAddPriceDesc() {
            return productAddPriceDesc;
        }

        public void setProductAddPriceDesc(String productAddPriceDesc) {
            this.productAddPriceDesc = productAddPriceDesc;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductAddPrice() {
            return productAddPrice;
        }

        public void setProductAddPrice(String productAddPrice) {
            this.productAddPrice = productAddPrice;
        }

        public String getProductSerial() {
            return productSerial;
        }

        public void setProductSerial(String productSerial) {
            this.productSerial = productSerial;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getIsHotDay() {
            return isHotDay;
        }

        public void setIsHotDay(String isHotDay) {
            this.isHotDay = isHotDay;
        }

        private String productSerial;

    }
}
