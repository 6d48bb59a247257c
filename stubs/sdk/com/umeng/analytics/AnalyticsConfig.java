// Stand-in for the Umeng analytics SDK: settings are ignored.
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
	}
}
