/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.brinevan.order.data;

public class AllLogisticsData {
}
