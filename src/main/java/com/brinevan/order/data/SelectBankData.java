/*
 * Reply listing banks; each bankData entry, a non-static inner class, pairs a code value with its
 * description.
 */
package com.brinevan.order.data;

import java.util.List;

public class SelectBankData extends BaseData {
	private List<bankData> bankList;

	public List<bankData> getBankList() {
		return bankList;
	}

	public class bankData {
		private String codeValue;
		private String codeDesc;

		public String getCodeValue() {
			return codeValue;
		}

		public String getCodeDesc() {
			return codeDesc;
		}
	}
}
