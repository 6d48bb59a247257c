/*
 * Project codes; BaseConfig sends the chosen constant's name as projectCode.
 */
package com.brinevan.order.util;

public enum EnumApp {
	YGHZB,
	RRYG
}
