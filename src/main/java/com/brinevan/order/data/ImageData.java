/*
 * Holds the banner list, a bannerVersion string and imgTopPath. BannerData is a non-static inner
 * class with a single filePath each, and all values are read through getters.
 */
package com.brinevan.order.data;

import java.util.List;

/**
 * Top banner list: each file is fetched from imgTopPath + filePath.
 */
public class ImageData extends BaseData {
	private List<BannerData> bannerList;
	private String bannerVersion;
	private String imgTopPath;

	public List<BannerData> getBannerList() {
		return bannerList;
	}

	public String getBannerVersion() {
		return bannerVersion;
	}

	public String getImgTopPath() {
		return imgTopPath;
	}

	public class BannerData {
		private String filePath;

		public String getFilePath() {
			return filePath;
		}
	}
}
