/*
 * Reply listing product types: each ProductTypeData has a code value, its description and its
 * parent's description. ProductTypeData is a non-static inner class, tied to an enclosing
 * instance.
 */
package com.brinevan.order.data;

import java.util.List;

public class EdQueryCommodityTypeData extends BaseData {
	private List<ProductTypeData> productTypeList;

	public List<ProductTypeData> getProductTypeList() {
		return productTypeList;
	}

	public class ProductTypeData {
		private String codeValue;
		private String codeDesc;
		private String fatherCodeDesc;

		public String getCodeValue() {
			return codeValue;
		}

		public String getCodeDesc() {
			return codeDesc;
		}

		public String getFatherCodeDesc() {
			return fatherCodeDesc;
		}
	}
}
