/*
 * Keeps the agent customer list and lets one entry be chosen as the default. Select rewrites
 * defaultAgentFlag on every entry: "1" at the given index and "0" everywhere else, so at most one
 * entry is flagged. Records are string holders with paired accessors.
 */
package com.brinevan.order.data;

import java.util.List;

public class MyAgencyData extends BaseData {
	private List<AgentCustomerData> agentCustomerList;

	public List<AgentCustomerData> getAgentCustomerList() {
		return agentCustomerList;
	}

	public void setAgentCustomerList(List<AgentCustomerData> agentCustomerList) {
		this.agentCustomerList = agentCustomerList;
	}

	/**
	 * For four entries, Select(3) yields 0, 0, 0, 1. An out-of-range index clears every flag to 0.
	 * The list has to be set before the call, because a null list throws at size().
	 */
	public void Select(int index) {
		for (int i = 0; i < agentCustomerList.size(); i++) {

			if (i == index) {
				agentCustomerList.get(i).setDefaultAgentFlag("1");
			} else {
				agentCustomerList.get(i).setDefaultAgentFlag("0");
			}

		}
	}

	/**
	 * A non-static inner class; an instance needs an enclosing MyAgencyData object.
	 */
	public class AgentCustomerData {
		private String id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		private String agCustomerId;
		private String agCustomerName;
		private String agUserId;
		private String agUserName;
		private String agMobile;
		private String agRet1;
		private String defaultAgentFlag;

		public String getAgCustomerId() {
			return agCustomerId;
		}

		public void setAgCustomerId(String agCustomerId) {
			this.agCustomerId = agCustomerId;
		}

		public String getAgCustomerName() {
			return agCustomerName;
		}

		public void setAgCustomerName(String agCustomerName) {
			this.agCustomerName = agCustomerName;
		}

		public String getAgUserId() {
			return agUserId;
		}

		public void setAgUserId(String agUserId) {
			this.agUserId = agUserId;
		}

		public String getAgUserName() {
			return agUserName;
		}

		public void setAgUserName(String agUserName) {
			this.agUserName = agUserName;
		}

		public String getAgMobile() {
			return agMobile;
		}

		public void setAgMobile(String agMobile) {
			this.agMobile = agMobile;
		}

		public String getAgRet1() {
			return agRet1;
		}

		public void setAgRet1(String agRet1) {
			this.agRet1 = agRet1;
		}

		public String getDefaultAgentFlag() {
			return defaultAgentFlag;
		}

		public void setDefaultAgentFlag(String defaultAgentFlag) {
			this.defaultAgentFlag = defaultAgentFlag;
		}

	}
}
