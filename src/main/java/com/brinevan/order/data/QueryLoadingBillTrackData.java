/*
 * Holds a list of trace entries for a loading bill and a list of image entries, each element a
 * non-static inner class tied to an enclosing QueryLoadingBillTrackData instance. Apart from field
 * access, the only behaviour is that getResultWeight turns null into an empty string and two
 * setters of the trace entry write a debug log line each time they run. Both lists are null until
 * set, and the getters return the stored references, so callers share and can modify them.
 */
package com.brinevan.order.data;

import android.util.Log;

import java.util.ArrayList;

/**
 * 实载物流轨迹
 *
 */
public class QueryLoadingBillTrackData extends BaseData {
	/**
	 * The field shares its name with its element class, which Java allows because types and
	 * variables are resolved separately; its accessors are getLdata and setLdata, not named after
	 * the field.
	 */
	private ArrayList<loadingBillTrackDate> loadingBillTrackDate;
	/**
	 * Public as well as wrapped by getImgList and setImgList, so other code can read or assign it
	 * directly without the accessors.
	 */
	public ArrayList<imgList> imgList;

	public ArrayList<loadingBillTrackDate> getLdata() {
		return loadingBillTrackDate;
	}

	public void setLdata(ArrayList<loadingBillTrackDate> ldata) {
		loadingBillTrackDate = ldata;
	}

	public ArrayList<imgList> getImgList() {
		return imgList;
	}

	public void setImgList(ArrayList<imgList> imgList) {
		this.imgList = imgList;
	}

	/**
	 * One image entry; type, path and date are plain text with no format check.
	 */
	public class imgList{
		private String type;
		private String path;
		private String date;
		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}
		
	}

	/**
	 * One trace entry; several fields carry numeric suffixes such as 10, 20 and 40, each set and
	 * read independently, and nothing here checks that related ones are filled together.
	 */
	public class loadingBillTrackDate {

		private String traceTime;
		private String type30;
		private String traceTime40;
		private String filepathT4;
		private String type40;
		private String persPath;
		private String mPhone;
		private String vehicle;
		private String persName;
		private String waybillId;
		private String loadingBillId;
		private String traceTime20;
		private String filePathT20;
		private String type20;
		private String type10;
		private String traceTime10;
		private String filePathT1;
		private String filePathT3;
		private String resultWeight;

		/**
		 * The only getter in this class that never returns null: an unset weight reads back as "",
		 * so callers can display it directly but cannot tell unset from empty.
		 */
		public String getResultWeight() {
			if (resultWeight == null)
				return "";
			return resultWeight;
		}

		public void setResultWeight(String resultWeight) {
			this.resultWeight = resultWeight;
		}

		public String getLoadingBillId() {
			return loadingBillId;
		}

		/**
		 * Besides storing the id, writes it to the Android debug log under tag "aaa" on every
		 * call, null included.
		 */
		public void setLoadingBillId(String loadingBillId) {
			this.loadingBillId = loadingBillId;
			 Log.d("aaa", "loadingBillId=" + this.loadingBillId);
		}

		public String getWaybillId() {
			return waybillId;
		}

		/**
		 * Logs the new value at debug level in the same way as setLoadingBillId.
		 */
		public void setWaybillId(String waybillId) {
			this.waybillId = waybillId;
			 Log.d("aaa", "waybillId=" + this.waybillId);
		}

		public String getPersName() {
			return persName;
		}

		public void setPersName(String persName) {
			this.persName = persName;
		}

		public String getVehicle() {
			return vehicle;
		}

		public void setVehicle(String vehicle) {
			this.vehicle = vehicle;
		}

		public String getmPhone() {
			return mPhone;
		}

		public void setmPhone(String mPhone) {
			this.mPhone = mPhone;
		}

		public String getPersPath() {
			return persPath;
		}

		public void setPersPath(String persPath) {
			this.persPath = persPath;
		}

		public String getType40() {
			return type40;
		}

		public void setType40(String type40) {
			this.type40 = type40;
		}

		public String getTraceTime40() {
			return traceTime40;
		}

		public void setTraceTime40(String traceTime40) {
			this.traceTime40 = traceTime40;
		}

		public String getFilepathT4() {
			return filepathT4;
		}

		public void setFilepathT4(String filepathT4) {
			this.filepathT4 = filepathT4;
		}

		public String getType30() {
			return type30;
		}

		public void setType30(String type30) {
			this.type30 = type30;
		}

		public String getTraceTime() {
			return traceTime;
		}

		public void setTraceTime(String traceTime) {
			this.traceTime = traceTime;
		}

		public String getFilePathT3() {
			return filePathT3;
		}

		public void setFilePathT3(String filePathT3) {
			this.filePathT3 = filePathT3;
		}

		public String getType20() {
			return type20;
		}

		public void setType20(String type20) {
			this.type20 = type20;
		}

		public String getTraceTime20() {
			return traceTime20;
		}

		public void setTraceTime20(String traceTime20) {
			this.traceTime20 = traceTime20;
		}

		public String getFilePathT20() {
			return filePathT20;
		}

		public void setFilePathT20(String filePathT20) {
			this.filePathT20 = filePathT20;
		}

		public String getType10() {
			return type10;
		}

		public void setType10(String type10) {
			this.type10 = type10;
		}

		public String getTraceTime10() {
			return traceTime10;
		}

		public void setTraceTime10(String traceTime10) {
			this.traceTime10 = traceTime10;
		}

		public String getFilePathT1() {
			return filePathT1;
		}

		public void setFilePathT1(String filePathT1) {
			this.filePathT1 = filePathT1;
		}

	}
}
