/*
 * Holds one page of orders with paging fields, several per-status tallies and a list of Order
 * rows, as a mutable bean extending BaseData. All counts and flags are Strings stored and returned
 * unchanged, so interpreting or summing them is left to callers. The order list starts as an empty
 * ArrayList, so getOrder returns a usable list until setOrder replaces it, possibly with null.
 * Order is a non-static inner class, so each row belongs to an enclosing QueryOrderData instance.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

/**
 * 卡车相关订单
 *
 */
public class QueryOrderData extends BaseData {
	/**
	 * Raw text only; a caller computing the next page must parse page, size and count itself and
	 * handle null, since no arithmetic or validation happens here.
	 */
	private String page;
	private String size;
	private String count;
	private String pageNum;
	/**
	 * The not...Num tallies and the waiting...Sum tallies below are set independently; nothing
	 * here checks them against each other, against count, or against the size of the order list.
	 */
	private String notCarNum;
	private String notDeliveryNum;
	private String notArriveNum;
	private String notEvaluationNum;
	private String notConfirmFeeNum;
	private String waitingCarSum;
	private String waitingGetSum;
	private String waitingArriveSum;
	/**
	 * Initialized eagerly so a fresh object reports zero orders instead of null; after
	 * setOrder(null), getOrder returns null.
	 */
	private ArrayList<Order> data = new ArrayList<Order>();
	
	public String getWaitingCarSum() {
		return waitingCarSum;
	}

	public void setWaitingCarSum(String waitingCarSum) {
		this.waitingCarSum = waitingCarSum;
	}

	public String getWaitingGetSum() {
		return waitingGetSum;
	}

	public void setWaitingGetSum(String waitingGetSum) {
		this.waitingGetSum = waitingGetSum;
	}

	public String getWaitingArriveSum() {
		return waitingArriveSum;
	}

	public void setWaitingArriveSum(String waitingArriveSum) {
		this.waitingArriveSum = waitingArriveSum;
	}

	/**
	 * Accessors for data are named getOrder and setOrder; the returned list is the live one, so
	 * edits through it change this object.
	 */
	public ArrayList<Order> getOrder() {
		return data;
	}

	public void setOrder(ArrayList<Order> data) {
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
	
	public String getNotCarNum() {
		return notCarNum;
	}
	

	public void setNotCarNum(String notCarNum) {
		this.notCarNum = notCarNum;
	}

	public String getNotDeliveryNum() {
		return notDeliveryNum;
	}

	public void setNotDeliveryNum(String notDeliveryNum) {
		this.notDeliveryNum = notDeliveryNum;
	}

	public String getNotArriveNum() {
		return notArriveNum;
	}

	

	public void setNotArriveNum(String notArriveNum) {
		this.notArriveNum = notArriveNum;
	}

	public String getNotEvaluationNum() {
		return notEvaluationNum;
	}

	public void setNotEvaluationNum(String notEvaluationNum) {
		this.notEvaluationNum = notEvaluationNum;
	}

	public String getNotConfirmFeeNum() {
		return notConfirmFeeNum;
	}

	public void setNotConfirmFeeNum(String notConfirmFeeNum) {
		this.notConfirmFeeNum = notConfirmFeeNum;
	}


	/**
	 * One order row; orderType and orderTypeId are separate strings with nothing keeping them
	 * consistent.
	 */
	public class Order {
		private String waybillId;
		private String askArrivalTime;
		private String orderType;
		private String plateNumber;
		private String startAddres;
		private String endAddres;
		private String productTypeName;
		private String weight;
		private String number;
		/**
		 * zdCount and xdCount are stored as text beside weight and number; none of them is parsed
		 * or checked here.
		 */
		private String zdCount;
		private String xdCount;
		private String price;
		/**
		 * These flags are plain Strings with no boolean conversion, so callers compare the text
		 * themselves, and an unset flag reads back as null.
		 */
		private String confrimFeeFlag;
		private String carpoolingFlag;
		private String shareFlag;
		private String agCustomerName;
		private String orderTypeId;
		public String getOrderTypeId() {
			return orderTypeId;
		}

		public void setOrderTypeId(String orderTypeId) {
			this.orderTypeId = orderTypeId;
		}

		public String getAgCustomerName() {
			return agCustomerName;
		}

		public void setAgCustomerName(String agCustomerName) {
			this.agCustomerName = agCustomerName;
		}

		public String getCarpoolingFlag() {
			return carpoolingFlag;
		}

		public void setCarpoolingFlag(String carpoolingFlag) {
			this.carpoolingFlag = carpoolingFlag;
		}

		public String getShareFlag() {
			return shareFlag;
		}

		public void setShareFlag(String shareFlag) {
			this.shareFlag = shareFlag;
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

		public String getOrderType() {
			return orderType;
		}

		public void setOrderType(String orderType) {
			this.orderType = orderType;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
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

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getConfrimFeeFlag() {
			return confrimFeeFlag;
		}

		public void setConfrimFeeFlag(String confrimFeeFlag) {
			this.confrimFeeFlag = confrimFeeFlag;
		}

	}

}
