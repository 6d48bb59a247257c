/*
 * Reply holding a uuId and an image URL, beside BaseData's result fields.
 */
package com.brinevan.order.data;

public class AuthImageLoginData extends BaseData {
	private String uuId;
	private String imageURL;

	public String getUuId() {
		return uuId;
	}

	public String getImageURL() {
		return imageURL;
	}
}
