package com.brinevan.pay.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus = "";

	public PayResult(String rawResult) {
		if (rawResult == null)
			return;
		Matcher m = Pattern.compile("resultStatus=\\{([^}]*)\\}").matcher(rawResult);
		if (m.find())
			resultStatus = m.group(1);
	}

	/**
	 * 9000 成功，8000 处理中，其他失败
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
