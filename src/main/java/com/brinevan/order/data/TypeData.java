/*
 * Goods type list that, unlike the BaseData replies, has setters and no result or error fields.
 * ProductType is a non-static inner class, so each instance needs an enclosing TypeData;
 * fatherProductName can be set but has no getter.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

/**
 * Goods types, JSON {"productType":[{"productTypeId":..,"productTypeName":..}]}.
 */
public class TypeData {
	private ArrayList<ProductType> productType;

	public ArrayList<ProductType> getProductType() {
		return productType;
	}

	public void setProductType(ArrayList<ProductType> productType) {
		this.productType = productType;
	}

	public class ProductType {
		private String productTypeId;
		private String productTypeName;
		private String fatherProductName;

		public String getProductTypeId() {
			return productTypeId;
		}

		public void setProductTypeId(String productTypeId) {
			this.productTypeId = productTypeId;
		}

		public String getProductTypeName() {
			return productTypeName;
		}

		public void setProductTypeName(String productTypeName) {
			this.productTypeName = productTypeName;
		}

		public void setFatherProductName(String fatherProductName) {
			this.fatherProductName = fatherProductName;
		}
	}
}
