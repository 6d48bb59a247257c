// Stand-in for the Alipay SDK (billing): no payment is made; pay() answers resultStatus 6001 (user cancelled, unpaid); only a test may set testPaid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** Set only by tests. */
	public static boolean testPaid = false;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (testPaid)
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
