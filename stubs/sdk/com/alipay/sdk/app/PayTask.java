// Stand-in for the Alipay SDK (billing): no payment is made; pay() always answers resultStatus 6001 (user cancelled, unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
