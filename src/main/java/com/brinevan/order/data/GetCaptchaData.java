/*
 * Adds nothing to BaseData; only result, errorCode and errorstr apply.
 */
package com.brinevan.order.data;

public class GetCaptchaData extends BaseData {
}
