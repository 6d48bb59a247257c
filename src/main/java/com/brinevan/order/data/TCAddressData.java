/*
 * Carries a list of DistrictData rows; lineList is public, so it can be read or replaced without
 * its accessors.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

/**
 * 运价行情查询
 *
 */
public class TCAddressData extends BaseData {
    
    public ArrayList<DistrictData> lineList;

    public ArrayList<DistrictData> getLineList() {
        return lineList;
    }

    public void setLineList(ArrayList<DistrictData> lineList) {
        this.lineList = lineList;
    }
}
