/*
 * Holds the carrier list for warehouse leasing, where each row has an id, logistics info and
 * company name, all as strings. The list is stored and returned by reference, with null when it
 * was never set.
 */
package com.brinevan.order.data;

import java.util.List;

/**
 * 仓储外租获取承运商列表
 *
 */
public class WarehouseData extends BaseData {
    
    private List<DistrictData> districtList;

    public List<DistrictData> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictData> districtList) {
        this.districtList = districtList;
    }

    /**
     * Inside this file the simple name DistrictData means this nested type, not any top-level type
     * of that name. Because it is an inner class, each instance needs an enclosing WarehouseData.
     */
    public class DistrictData {
        private String id;
        private String logisticsInfo;
        private String companyName;
        
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getLogisticsInfo() {
            return logisticsInfo;
        }
        public void setLogisticsInfo(String logisticsInfo) {
            this.logisticsInfo = logisticsInfo;
        }
        public String getCompanyName() {
            return companyName;
        }
        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
        
    }

}
