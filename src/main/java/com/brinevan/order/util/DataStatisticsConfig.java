/*
 * Sends usage-statistics events as one-off GET requests. DOMAIN is fixed when the class loads,
 * from BaseConfig.environmentFlag. request URL-encodes the parameter and joins it to a header. The
 * header holds os type, a fixed version of 1, a timestamp and the stored user name and id. The
 * call runs on a new thread that always closes its client and only prints failures.
 */
package com.brinevan.order.util;

import android.content.Context;

import com.brinevan.order.net.ProxyHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

public class DataStatisticsConfig {

	public static final String DOMAIN = BaseConfig.environmentFlag == 1 ? "http://api.logistics.example/lpapi/appDataStatistics.htm"
			: "http://test.logistics.example/ttlp/appDataStatistics.htm";

	private static String getURL_header() {
		StringBuffer sb = new StringBuffer();
		sb.append(DOMAIN).append("?").append("ostype=1").append("&version=1").append("&timestamp=")
				.append(System.currentTimeMillis()).append(getURL_MemberUserIds());
		return sb.toString();
	}

	/**
	 * If encoding fails the name stays null and is sent as the text "null". A missing stored name
	 * reads as "" and is sent empty.
	 */
	public static String getURL_MemberUserIds() {
		String username = null;
		try {
			username = URLEncoder.encode(PrefsUtils.getInstance().getValueFromKey(Constants.NAME), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return "&userName=" + username + "&userId="
				+ PrefsUtils.getInstance().getValueFromKey(Constants.USER_ID);// 用户Id
	}

	/**
	 * Returns at once; the caller never learns whether the request succeeded.
	 */
	public static void request(String operationType, String parameter, Context context){

		try {
			parameter = URLEncoder.encode(parameter, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = getURL_header() + "&operationType=" + operationType + "&parameter=" + parameter;
		final ProxyHttpClient httpClient = new ProxyHttpClient(context);
		final HttpGet request = new HttpGet(url);
		Runnable networkTask = new Runnable() {
			public void run() {
				try {
					httpClient.executeSafely(request);

				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Runs after success or any caught failure, so each client is closed exactly
					// once on this thread.
					httpClient.close();
				}
			}
		};
		new Thread(networkTask).start();
	}
}
