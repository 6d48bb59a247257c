/*
 * Carries the product types a carrier's line can transport, as a list of TypeData.ProductType
 * stored and returned by reference.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

/**
 * 点击T查询该承运商的线路下 可配置运输的产品
 *
 */
public class TCProduct extends BaseData {

    private ArrayList<TypeData.ProductType> productTypeList;

    public ArrayList<TypeData.ProductType> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(ArrayList<TypeData.ProductType> productTypeList) {
        this.productTypeList = productTypeList;
    }
}
