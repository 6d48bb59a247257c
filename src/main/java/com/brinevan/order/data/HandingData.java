/*
 * Carries one leg's start and destination addresses, their logistics ids, a net weight and a
 * quantity, all as strings with plain accessors. It does not extend BaseData.
 */
package com.brinevan.order.data;

public class HandingData {
    /**
     * The addresses start empty and net weight starts at "0", so reads made before any setter
     * return those values. The logistics ids and the quantity start as null.
     */
    private String startAddr = "";
    private String startLogisticsId;
    private String destAddr = "";
    private String destLogisticsId;
    private String subNetWeight = "0";
    private String subQuantity;

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public String getDestAddr() {
        return destAddr;
    }

    public void setDestAddr(String destAddr) {
        this.destAddr = destAddr;
    }

    public String getSubNetWeight() {
        return subNetWeight;
    }

    public void setSubNetWeight(String subNetWeight) {
        this.subNetWeight = subNetWeight;
    }

    public String getSubQuantity() {
        return subQuantity;
    }

    public void setSubQuantity(String subQuantity) {
        this.subQuantity = subQuantity;
    }

    public String getStartLogisticsId() {
        return startLogisticsId;
    }

    public void setStartLogisticsId(String startLogisticsId) {
        this.startLogisticsId = startLogisticsId;
    }

    public String getDestLogisticsId() {
        return destLogisticsId;
    }

    public void setDestLogisticsId(String destLogisticsId) {
        this.destLogisticsId = destLogisticsId;
    }
}
