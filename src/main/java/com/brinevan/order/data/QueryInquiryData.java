/*
 * Holds one page of inquiry rows plus paging counters and two tallies, as a mutable bean extending
 * BaseData with no logic beyond field access. Every numeric-looking value is kept as a String, so
 * callers parse it themselves and must handle null, empty or non-numeric text. The row list has no
 * initializer, so getData returns null until setData is called. Inquiry is a non-static inner
 * class, so each row is tied to an enclosing QueryInquiryData instance.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

public class QueryInquiryData extends BaseData {
	/**
	 * page, size, count and pageNum are stored as given; nothing here checks that they agree with
	 * each other or with the length of data.
	 */
	private String page;
	private String size;
	private String count;
	private String pageNum;
	private String inquiryNum;
	private String replyNum;
	/**
	 * Stays null when never set, unlike the list in QueryOrderData, which starts empty; iterate
	 * only after a null check.
	 */
	private ArrayList<Inquiry> data;
	/**
	 * Returns the stored list itself rather than a copy, so adding or removing entries through the
	 * result changes this object.
	 */
	public ArrayList<Inquiry> getData() {
		return data;
	}

	/**
	 * Keeps the caller's reference, so later changes the caller makes to that list show up here;
	 * passing null returns the field to its unset state.
	 */
	public void setData(ArrayList<Inquiry> data) {
		this.data = data;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	
	public String getInquiryNum() {
		return inquiryNum;
	}

	public void setInquiryNum(String inquiryNum) {
		this.inquiryNum = inquiryNum;
	}

	public String getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(String replyNum) {
		this.replyNum = replyNum;
	}

	/**
	 * One inquiry row; as an inner class it can only be created through an existing outer
	 * instance, for example outer.new Inquiry().
	 */
	public class Inquiry {
		private String waybillId;
		private String askArrivalTime;
		private String inquiryType;
		private String price;
		private String startAddres;
		private String endAddres;
		private String productTypeName;
		private String weight;
		private String number;
		/**
		 * These location ids sit beside the free-text startAddres and endAddres; nothing links the
		 * ids to the address text or checks them.
		 */
		private String startCityId;
		private String startDistrictId;
		private String endCityId;
		private String endDistrictId;
		private String productType;
		public String getStartCityId() {
			return startCityId;
		}

		public void setStartCityId(String startCityId) {
			this.startCityId = startCityId;
		}

		public String getStartDistrictId() {
			return startDistrictId;
		}

		public void setStartDistrictId(String startDistrictId) {
			this.startDistrictId = startDistrictId;
		}

		public String getEndCityId() {
			return endCityId;
		}

		public void setEndCityId(String endCityId) {
			this.endCityId = endCityId;
		}

		public String getEndDistrictId() {
			return endDistrictId;
		}

		public void setEndDistrictId(String endDistrictId) {
			this.endDistrictId = endDistrictId;
		}

		public String getProductType() {
			return productType;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		/**
		 * zdCount and xdCount are text like every other count here, with no parsing or default, so
		 * an unset value reads back as null.
		 */
		private String zdCount;
		private String xdCount;
		private String priceDesc;
		private String priceUnit;
		private String validTime;
		/**
		 * The flag and the button name are set independently; nothing here requires a button name
		 * when the flag has a value.
		 */
		private String selfSubmitFlag;
		private String selfSubmitButtonName;
		

		public String getZdCount() {
			return zdCount;
		}

		public void setZdCount(String zdCount) {
			this.zdCount = zdCount;
		}

		public String getXdCount() {
			return xdCount;
		}

		public void setXdCount(String xdCount) {
			this.xdCount = xdCount;
		}

		public String getPriceDesc() {
			return priceDesc;
		}

		public void setPriceDesc(String priceDesc) {
			this.priceDesc = priceDesc;
		}

		public String getPriceUnit() {
			return priceUnit;
		}

		public void setPriceUnit(String priceUnit) {
			this.priceUnit = priceUnit;
		}

		public String getValidTime() {
			return validTime;
		}

		public void setValidTime(String validTime) {
			this.validTime = validTime;
		}

		public String getSelfSubmitFlag() {
			return selfSubmitFlag;
		}

		public void setSelfSubmitFlag(String selfSubmitFlag) {
			this.selfSubmitFlag = selfSubmitFlag;
		}

		public String getSelfSubmitButtonName() {
			return selfSubmitButtonName;
		}

		public void setSelfSubmitButtonName(String selfSubmitButtonName) {
			this.selfSubmitButtonName = selfSubmitButtonName;
		}

		public String getWaybillId() {
			return waybillId;
		}

		public void setWaybillId(String waybillId) {
			this.waybillId = waybillId;
		}

		public String getAskArrivalTime() {
			return askArrivalTime;
		}

		public void setAskArrivalTime(String askArrivalTime) {
			this.askArrivalTime = askArrivalTime;
		}

		public String getInquiryType() {
			return inquiryType;
		}

		public void setInquiryType(String inquiryType) {
			this.inquiryType = inquiryType;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getStartAddres() {
			return startAddres;
		}

		public void setStartAddres(String startAddres) {
			this.startAddres = startAddres;
		}

		public String getEndAddres() {
			return endAddres;
		}

		public void setEndAddres(String endAddres) {
			this.endAddres = endAddres;
		}

		public String getProductTypeName() {
			return productTypeName;
		}

		public void setProductTypeName(String productTypeName) {
			this.productTypeName = productTypeName;
		}

		public String getWeight() {
			return weight;
		}

		public void setWeight(String weight) {
			this.weight = weight;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

	}

}
