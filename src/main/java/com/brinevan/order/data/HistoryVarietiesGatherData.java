/*
 * Wraps a list of TypeData.ProductType entries in a public field, which the getter and setter read
 * and replace directly.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

public class HistoryVarietiesGatherData {
	public ArrayList<TypeData.ProductType> historyList;

	public ArrayList<TypeData.ProductType> getHistoryList() {
		return historyList;
	}

	public void setHistoryList(ArrayList<TypeData.ProductType> historyList) {
		this.historyList = historyList;
	}
}
