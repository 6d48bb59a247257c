/*
 * Holds pricing options for a query: two product lists with parallel fields, a list of button
 * entries, a String array of logistics info and several quotation and price text fields, in a
 * mutable bean extending BaseData. Nothing is computed; each getter returns the stored value or
 * reference as is, and each collection stays null until its setter is called. The three row types
 * are non-static inner classes, so each instance needs an enclosing QueryPriceDate instance.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

/**
 * 查询物流信息
 *
 */
public class QueryPriceDate extends BaseData {
	/**
	 * No initializers, so unlike QueryOrderData callers must null-check each list before
	 * iterating.
	 */
	private ArrayList<CPTProductData> cpProductList;
	private ArrayList<TProductData> tproductList;
	/**
	 * The type argument names the inner class singleButtonList, which shares the field's name;
	 * Java resolves the type and the variable separately.
	 */
	private  ArrayList<singleButtonList> singleButtonList;
	/**
	 * Kept as an array, not a list; getLoisticsinfo returns this same array, so writing an element
	 * through the result changes this object.
	 */
	private String[] loisticsinfo;
	private String quotationType;
	private String quotationTypeName;
	private String quotationTypeDescribe;
	/**
	 * priceText and priceFlag are set separately; nothing here ensures a text exists when the flag
	 * has a value.
	 */
	private String priceText;
	private String priceFlag;
	
	
	public String[] getLoisticsinfo() {
		return loisticsinfo;
	}

	public void setLoisticsinfo(String[] loisticsinfo) {
		this.loisticsinfo = loisticsinfo;
	}

	public ArrayList<CPTProductData> getCpProductList() {
		return cpProductList;
	}

	public void setCpProductList(ArrayList<CPTProductData> cpProductList) {
		this.cpProductList = cpProductList;
	}

	public ArrayList<TProductData> getTproductList() {
		return tproductList;
	}

	
	public void setTproductList(ArrayList<TProductData> tproductList) {
		this.tproductList = tproductList;
	}

	public ArrayList<singleButtonList> getSingleButtonList() {
		return singleButtonList;
	}

	public void setSingleButtonList(
			ArrayList<singleButtonList> singleButtonList) {
		this.singleButtonList = singleButtonList;
	}

	

	public String getQuotationType() {
		return quotationType;
	}

	public void setQuotationType(String quotationType) {
		this.quotationType = quotationType;
	}

	public String getQuotationTypeName() {
		return quotationTypeName;
	}

	public void setQuotationTypeName(String quotationTypeName) {
		this.quotationTypeName = quotationTypeName;
	}

	public String getQuotationTypeDescribe() {
		return quotationTypeDescribe;
	}

	public void setQuotationTypeDescribe(String quotationTypeDescribe) {
		this.quotationTypeDescribe = quotationTypeDescribe;
	}

	public String getPriceText() {
		return priceText;
	}

	public void setPriceText(String priceText) {
		this.priceText = priceText;
	}

	public String getPriceFlag() {
		return priceFlag;
	}

	public void setPriceFlag(String priceFlag) {
		this.priceFlag = priceFlag;
	}

	/**
	 * One button entry; isUse is text rather than a boolean, so callers compare its value
	 * themselves, and an unset value reads as null.
	 */
	public class singleButtonList {
		private String isUse;
		private String buttonName;
		

		public String getButtonName() {
			return buttonName;
		}

		public void setButtonName(String buttonName) {
			this.buttonName = buttonName;
		}

		public String getIsUse() {
			return isUse;
		}

		public void setIsUse(String isUse) {
			this.isUse = isUse;
		}
		
	}
	/**
	 * Carries code, name, price, price unit, type and startThTime, the same set as TProductData
	 * under different prefixes, so code handling both must map each field by name.
	 */
	public class CPTProductData {
		private String cpProductCode;
		private String cpProductName;
		private String cpProductPrice;
		private String cpProductPriceUnit;
		private String cpProductType;
		
		public String getCpProductCode() {
			return cpProductCode;
		}

		public void setCpProductCode(String cpProductCode) {
			this.cpProductCode = cpProductCode;
		}

		public String getCpProductName() {
			return cpProductName;
		}

		public void setCpProductName(String cpProductName) {
			this.cpProductName = cpProductName;
		}

		public String getCpProductPrice() {
			return cpProductPrice;
		}

		public void setCpProductPrice(String cpProductPrice) {
			this.cpProductPrice = cpProductPrice;
		}

		
		public String getCpProductPriceUnit() {
			return cpProductPriceUnit;
		}

		public void setCpProductPriceUnit(String cpProductPriceUnit) {
			this.cpProductPriceUnit = cpProductPriceUnit;
		}

		/**
		 * Declared among the methods but an ordinary field like the others; it reads back null
		 * until setStartThTime is called.
		 */
		private String startThTime;
		
		public String getStartThTime() {
			return startThTime;
		}

		public void setStartThTime(String startThTime) {
			this.startThTime = startThTime;
		}

		public String getCpProductType() {
			return cpProductType;
		}

		public void setCpProductType(String cpProductType) {
			this.cpProductType = cpProductType;
		}
	}
	/**
	 * Counterpart of CPTProductData with t-prefixed names plus tdescribe; prices and units stay
	 * text and no conversion happens.
	 */
	public class TProductData {
		private String tdescribe;
		private String tproductCode;
		private String tproductName;
		private String tproductPrice;
		private String tproductPriceUnit;
		private String startThTime;
		private String tproductType;
		
		public String getTdescribe() {
			return tdescribe;
		}

		public void setTdescribe(String tdescribe) {
			this.tdescribe = tdescribe;
		}

		public String getTproductCode() {
			return tproductCode;
		}

		public void setTproductCode(String tproductCode) {
			this.tproductCode = tproductCode;
		}

		public String getTproductName() {
			return tproductName;
		}

		public void setTproductName(String tproductName) {
			this.tproductName = tproductName;
		}

		public String getTproductPrice() {
			return tproductPrice;
		}

		public void setTproductPrice(String tproductPrice) {
			this.tproductPrice = tproductPrice;
		}

		public String getTproductPriceUnit() {
			return tproductPriceUnit;
		}

		public void setTproductPriceUnit(String tproductPriceUnit) {
			this.tproductPriceUnit = tproductPriceUnit;
		}

		public String getStartThTime() {
			return startThTime;
		}

		public void setStartThTime(String startThTime) {
			this.startThTime = startThTime;
		}

		public String getTproductType() {
			return tproductType;
		}

		public void setTproductType(String tproductType) {
			this.tproductType = tproductType;
		}
	}
}
