/*
 * Holds the result of a waybill detail query as string fields plus four kinds of nested rows:
 * loading lines, attachment images, price items and confirmed fees. Callers fill it through the
 * setters and read it back through the getters, and no method computes one field from another.
 * Only getPaymentStatus and getPaymentType turn null into an empty string. Every other getter
 * returns the stored value, or the same list or array reference that was set, so null comes
 * through unchanged. The nested row classes are inner (non-static) classes, so each row object
 * belongs to an enclosing instance of this class.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

/**
 * Adds this detail's own fields to those inherited from BaseData. Amounts, weights, counts, dates
 * and flags are all kept as strings, so parsing and checking are left to whoever reads them. Most
 * fields have a getter and setter pair, but the outer startAddres and endAddres have none in this
 * class.
 */
public class QueryWaybillDetailData extends BaseData{

    /**
     * Raw flag string with no default in its getter, so it reads as null until setAgentComfrimFlag
     * is called.
     */
    private String agentComfrimFlag;

    /**
     * Like the other plain fields, it is null until set, and no set of allowed values is enforced.
     */
    private String sureStatus;

    /**
     * Set separately from agCustomerId, and nothing here keeps the agent's name and id in step.
     */
    private String agCustomerName;

    private String agCustomerId;

    /**是否允许线下修改保证金*/
    private String cautionMoneyFlag;
   /**保证金*/
    private String cautionMoney;
    
    /** 货拼标识 1是,0否*/
    private String shareFlag;
    /**运价类型：1:按吨；2：按车*/
    private String cpPriceType;
    
    /** 优惠券编号 (货物id) */
    private String coiponUsed;
    /** 附加价格标识(App端展示用)*/
    private String appBatchId;

    /**支付状态（0：未支付；1：已支付*/
    private String paymentStatus;
    /**支付方式*/
    private String paymentType;
    /**支付描述*/
    private String[] feeType;

    public String getAgentComfrimFlag() {
        return agentComfrimFlag;
    }

    public void setAgentComfrimFlag(String agentComfrimFlag) {
        this.agentComfrimFlag = agentComfrimFlag;
    }

    public String getSureStatus() {
        return sureStatus;
    }

    public void setSureStatus(String sureStatus) {
        this.sureStatus = sureStatus;
    }

    /**
     * 代理人客户id
     * @return
     */
    public String getAgCustomerId() {
        return agCustomerId;
    }
    /**
     * 代理人客户id
     * @param agCustomerId
     */
    public void setAgCustomerId(String agCustomerId) {
        this.agCustomerId = agCustomerId;
    }
    /**
     * 代理人姓名
     * @return
     */
    public String getAgCustomerName() {
        return agCustomerName;
    }
    /**
     * 代理人姓名
     * @param agCustomerName
     */
    public void setAgCustomerName(String agCustomerName) {
        this.agCustomerName = agCustomerName;
    }
    
    /**
     * Returns the deposit string exactly as set, with no null default and no formatting. Whether
     * it may be changed offline is held separately in cautionMoneyFlag.
     */
    public String getCautionMoney() {
        return cautionMoney;
    }

    public void setCautionMoney(String cautionMoney) {
        this.cautionMoney = cautionMoney;
    }

    public String getCautionMoneyFlag() {
        return cautionMoneyFlag;
    }

    public void setCautionMoneyFlag(String cautionMoneyFlag) {
        this.cautionMoneyFlag = cautionMoneyFlag;
    }

    /**
     * Returns the stored string as set; the 1/0 meaning given in the field comment is not checked,
     * so other values or null pass through.
     */
    public String getShareFlag() {
		return shareFlag;
	}

	public void setShareFlag(String shareFlag) {
		this.shareFlag = shareFlag;
	}

	/**
	 * Stored and returned unchanged; the per-ton or per-truck choice is never validated here.
	 */
	public String getCpPriceType() {
        return cpPriceType;
    }

    public void setCpPriceType(String cpPriceType) {
        this.cpPriceType = cpPriceType;
    }

    public String getCoiponUsed() {
        return coiponUsed;
    }

    public void setCoiponUsed(String coiponUsed) {
        this.coiponUsed = coiponUsed;
    }

    public String getAppBatchId() {
        return appBatchId;
    }

    public void setAppBatchId(String appBatchId) {
        this.appBatchId = appBatchId;
    }

    public String getPaymentStatus() {
        // A null status comes back as "", so callers can use equals or isEmpty without a null
        // guard. A status that was never set and one set to "" look the same through this getter.
        return paymentStatus == null ? "" : paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentType() {
        // Uses the same null-to-empty rule as getPaymentStatus. The setter still stores null, so
        // the field itself can be null even though this getter never returns it.
        return paymentType == null ? "":paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns the array itself, not a copy, so writing to its elements changes this object.
     * Returns null if the array was never set.
     */
    public String[] getFeeType() {
        return feeType;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show
     * through getFeeType.
     */
    public void setFeeType(String[] feeType) {
        this.feeType = feeType;
    }

    /** 出发地详细地址 */
    private String startAddres;
    /** 目的地详细地址 */
    private String endAddres;

    /** 货品类型名称 */
    private String productTypeName;

    /** 重量（吨） */
    private String weight;

    /** 零担数 */
    private String zdCount;

    /** 吨带数 */
    private String xdCount;

    /** 要求起运日期 */
    private String askDeliveryTime;

    /** 要求到达日期 */
    private String askArrivalTime;

    /** 是否需要装卸（0：否，1：是） */
    private String iszx;

    /** 货物分类ID */
    private String iszxPriceAdd;

    /** 发票类型名称 */
    private String invoiceTypeName;

    /** 发票抬头 */
    private String invoiceCompanyName;

    /** 运输要求 */
    private String remark;

    /** 装卸数据 */
    private ArrayList<ZxData> zxData;

    /** 是否已支付 */
    private String isPay;

    /** 总运费需付 */
    private String totalFee;

    /** 支付项 */
    private ArrayList<priceList> priceList;

    /** 货物Id */
    private String waybillId;

    /** 运费说明 */
    private String totalPriceDesc;

    /** 需付运费小计 */
    private String totalPrice;

    /** 确认费用显示（0：显示，1：不显示） */
    private String confrimFeeFlag;

    /** 复重重量 */
    private String fdWeight;

    /** 复重金额 */
    private String feeAmount;

    /** 运单附件 */
    private ArrayList<imgList> imgList;
    /** 确认费用 */
    private ArrayList<confrimFeeData> confrimFeeData;

    /**
     * 获取商品类型名
     *
     * @return
     */
    public String getProductTypeName() {
        return productTypeName;
    }

    /**
     * 设置商品类型名
     *
     * @param productTypeName
     */
    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    /**
     * 获取重量
     *
     * @return
     */
    public String getWeight() {
        return weight;
    }

    /**
     * 设置重量
     *
     * @param weight
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * 获取零担吨数
     *
     * @return
     */
    public String getZdCount() {
        return zdCount;
    }

    /**
     * 设置零担吨数
     *
     * @param zdCount
     */
    public void setZdCount(String zdCount) {
        this.zdCount = zdCount;
    }

    /**
     * 获取吨带吨数
     *
     * @return
     */
    public String getXdCount() {
        return xdCount;
    }

    /**
     * 设置吨带吨数
     *
     * @param xdCount
     */
    public void setXdCount(String xdCount) {
        this.xdCount = xdCount;
    }

    /**
     * 获取要求起运日期
     *
     * @return
     */
    public String getAskDeliveryTime() {
        return askDeliveryTime;
    }

    /**
     * 设置要求起运日期
     *
     * @param askDeliveryTime
     */
    public void setAskDeliveryTime(String askDeliveryTime) {
        this.askDeliveryTime = askDeliveryTime;
    }

    /**
     * 获取要求到达日期
     *
     * @return
     */
    public String getAskArrivalTime() {
        return askArrivalTime;
    }

    /**
     * 设置要求到达日期
     *
     * @param askArrivalTime
     */
    public void setAskArrivalTime(String askArrivalTime) {
        this.askArrivalTime = askArrivalTime;
    }

    /**
     * 获取是否需要装卸（0：否，1：是）
     *
     * @return
     */
    public String getIszx() {
        // Returns the raw string; the 0/1 meaning in the doc comment is not checked, so any other
        // value or null passes through.
        return iszx;
    }

    /**
     * 设置是否需要装卸（0：否，1：是）
     *
     * @param iszx
     */
    public void setIszx(String iszx) {
        this.iszx = iszx;
    }

    /**
     * 获取货物分类ID:0为普货；1为散货
     *
     * @return
     */
    public String getIszxPriceAdd() {
        return iszxPriceAdd;
    }

    /**
     * 设置货物分类ID:0为普货;1为散货
     *
     * @param iszxPriceAdd
     */
    public void setIszxPriceAdd(String iszxPriceAdd) {
        this.iszxPriceAdd = iszxPriceAdd;
    }

    /**
     * 获取发票类型名称
     *
     * @return
     */
    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    /**
     * 设置发票类型名称
     *
     * @param invoiceTypeName
     */
    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    /**
     * 获取发票抬头
     *
     * @return
     */
    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    /**
     * 设置发票抬头
     *
     * @param invoiceCompanyName
     */
    public void setInvoiceCompanyName(String invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }

    /**
     * 获取运输要求
     *
     * @return
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置运输要求
     *
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取单价
     *
     * @return
     */
    public String getPrice() {
        // Reads the price field declared at the very end of the class. Nothing here derives it
        // from the rows in priceList.
        return price;
    }

    /**
     * 设置单价
     *
     * @param price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 获取装卸数据
     *
     * @return
     */
    public ArrayList<ZxData> getZxData() {
        // Returns the live list, so adding or removing rows through it changes this object's
        // state. Returns null when no list was set.
        return zxData;
    }

    /**
     * 设置装卸数据
     *
     * @param zxData
     */
    public void setZxData(ArrayList<ZxData> zxData) {
        this.zxData = zxData;
    }

    /**
     * 获取是否已支付
     *
     * @return
     */
    public String getIsPay() {
        return isPay;
    }

    /**
     * 设置是否已支付
     *
     * @param isPay
     */
    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    /**
     * 获取总运费需付
     *
     * @return
     */
    public String getTotalFee() {
        return totalFee;
    }

    /**
     * 设置总运费需付
     *
     * @param totalFee
     */
    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * 获取支付项List
     *
     * @return
     */
    public ArrayList<priceList> getPriceList() {
        // Same reference rule as getZxData: the returned list is the stored one, not a copy.
        return priceList;
    }

    /**
     * 设置支付项List
     *
     * @param priceList
     */
    public void setPriceList(ArrayList<priceList> priceList) {
        this.priceList = priceList;
    }

    /**
     * 获取货物id
     *
     * @return
     */
    public String getWaybillId() {
        return waybillId;
    }

    /**
     * 设置货物id
     *
     * @param waybillId
     */
    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    /**
     * 获取运费说明
     *
     * @return
     */
    public String getTotalPriceDesc() {
        return totalPriceDesc;
    }

    /**
     * 设置运费说明
     *
     * @param totalPriceDesc
     */
    public void setTotalPriceDesc(String totalPriceDesc) {
        this.totalPriceDesc = totalPriceDesc;
    }

    /**
     * 获取需付运费小计
     *
     * @return
     */
    public String getTotalPrice() {
        // totalPrice, totalFee and the rows in priceList are each set on their own; no method sums
        // the rows or checks that the totals agree.
        return totalPrice;
    }

    /**
     * 设置需付运费小计
     *
     * @param totalPrice
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * 获取确认费用显示
     *
     * @return
     */
    public String getConfrimFeeFlag() {
        // Returns the raw flag string; the display rule (0 shows, 1 hides) is left to the caller.
        return confrimFeeFlag;
    }

    /**
     * 设置确认费用显示
     *
     * @param confrimFeeFlag
     */
    public void setConfrimFeeFlag(String confrimFeeFlag) {
        this.confrimFeeFlag = confrimFeeFlag;
    }

    /**
     * 获取复重
     *
     * @return
     */
    public String getFdWeight() {
        // Neither fdWeight nor feeAmount is computed from the other or from weight; each holds
        // only what its setter stored.
        return fdWeight;
    }

    /**
     * 设置复重
     *
     * @param fdWeight
     */
    public void setFdWeight(String fdWeight) {
        this.fdWeight = fdWeight;
    }

    /**
     * 获取复重金额
     *
     * @return
     */
    public String getFeeAmount() {
        return feeAmount;
    }

    /**
     * 设置复重金额
     *
     * @param feeAmount
     */
    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    /**
     * 获取运单附件
     *
     * @return
     */
    public ArrayList<imgList> getImgList() {
        // Returns the stored attachment list reference, or null if none was set.
        return imgList;
    }

    /**
     * 设置运单附件
     *
     * @param imgList
     */
    public void setImgList(ArrayList<imgList> imgList) {
        this.imgList = imgList;
    }

    /**
     * 获取确认费用List
     *
     * @return
     */
    public ArrayList<confrimFeeData> getConfrimFeeData() {
        return confrimFeeData;
    }

    /**
     * 设置确认费用List
     *
     * @param confrimFeeData
     */
    public void setConfrimFeeData(ArrayList<confrimFeeData> confrimFeeData) {
        this.confrimFeeData = confrimFeeData;
    }

    /**
     * Inner class, so creating one needs an enclosing instance, for example outer.new ZxData(). It
     * declares its own startAddres and endAddres fields, which hide the outer class's fields of
     * the same names.
     */
    public class ZxData {
        /** 货品类型名称 */
        private String productTypeName;

        /** 总重量 */
        private String weight;

        /** 总数量 */
        private String number;

        /**
         * 获取货品类型名称
         *
         * @return
         */
        public String getProductTypeName() {
            return productTypeName;
        }

        /**
         * 设置货品类型名称
         *
         * @param productTypeName
         */
        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        /**
         * 获取总重量
         *
         * @return
         */
        public String getWeight() {
            return weight;
        }

        /**
         * 设置总重量
         *
         * @param weight
         */
        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * 获取总数量
         *
         * @return
         */
        public String getNumber() {
            return number;
        }

        /**
         * 设置总数量
         *
         * @param number
         */
        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * 获取出发地详细地址
         *
         * @return
         */
        public String getStartAddres() {
            // Reads ZxData's own startAddres, not the outer object's field with the same name, so
            // the two values never affect each other.
            return startAddres;
        }

        /**
         * 设置出发地详细地址
         *
         * @param startAddres
         */
        public void setStartAddres(String startAddres) {
            // this.startAddres names the ZxData field here, and the enclosing object's startAddres
            // is left unchanged.
            this.startAddres = startAddres;
        }

        /**
         * 获取目的地详细地址
         *
         * @return
         */
        public String getEndAddres() {
            return endAddres;
        }

        /**
         * 设置目的地详细地址
         *
         * @param endAddres
         */
        public void setEndAddres(String endAddres) {
            this.endAddres = endAddres;
        }

        /** 出发地详细地址 */
        private String startAddres;

        /** 目的地详细地址 */
        private String endAddres;
    }

    /**
     * One attachment row with a path, a name and a remark. The setters store the values as given,
     * so the three-character limit in the name comment is not enforced. The class name is also the
     * element type of the outer imgList field.
     */
    public class imgList {
        /** 运单附件图片路径 */
        private String path;

        /** 运单附件图片名称，或者拍照说明（三个字以内） */
        private String imageName;

        /** 附件备注 */
        private String remark;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One price line with its description. The price is a string, so adding the lines into a total
     * is left to the caller.
     */
    public class priceList {

        /**价格*/
        private String price;

        /**价格说明*/
        private String priceDesc;

        public String getPriceDesc() {
            return priceDesc;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }


    /**
     * One confirmed fee entry. Its single feeType string is separate from the outer class's String
     * array of the same name, and the two are not linked.
     */
    public class confrimFeeData {
        /** 费用类型 */
        private String feeType;

        /** 费用 */
        private String settleAmount;

        /** 支付方式 */
        private String invoiceTypeName;

        /** 业务类型 */
        private String bussinessType;

        public String getFeeType() {
            return feeType;
        }

        public void setFeeType(String feeType) {
            this.feeType = feeType;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        public String getInvoiceTypeName() {
            return invoiceTypeName;
        }

        public void setInvoiceTypeName(String invoiceTypeName) {
            this.invoiceTypeName = invoiceTypeName;
        }

        public String getBussinessType() {
            return bussinessType;
        }

        public void setBussinessType(String bussinessType) {
            this.bussinessType = bussinessType;
        }
    }

    /**
     * Backing field for getPrice and setPrice. Java lets methods use a field declared later in the
     * class body, so placing it after the nested classes changes nothing.
     */
    private String price;
}
