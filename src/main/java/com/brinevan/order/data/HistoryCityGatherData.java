/*
 * Wraps a list of HistoryCityData. The list is a public field, so the getter returns that same
 * reference.
 */
package com.brinevan.order.data;

import java.util.ArrayList;

public class HistoryCityGatherData {
	public ArrayList<HistoryCityData> historyList;

	public ArrayList<HistoryCityData> getHistoryList() {
		return historyList;
	}

	public void setHistoryList(ArrayList<HistoryCityData> historyList) {
		this.historyList = historyList;
	}
}
