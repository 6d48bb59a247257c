/*
 * Holds product types together with a flag and a maxId string, all set and read through plain
 * accessors. It extends BaseData and uses the same TypeData.ProductType element type as
 * HistoryVarietiesGatherData.
 */
package com.brinevan.order.data;

import java.util.List;

public class ProductData extends BaseData {
    private List<TypeData.ProductType> productList;
    private String flag;
    private String maxId;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMaxId() {
        return maxId;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public List<TypeData.ProductType> getProductList() {
        return productList;
    }

    public void setProductList(List<TypeData.ProductType> productList) {
        this.productList = productList;
    }

}
