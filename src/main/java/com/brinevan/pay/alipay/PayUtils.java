package com.brinevan.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付宝、微信支付
 */
public class PayUtils {
	public static final int SDK_PAY_FLAG = 1;
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	public static final String SELLER = "YOUR_ALIPAY_SELLER_ID";
	/** 与WXPayEntryActivity相同的微信AppID */
	public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";

	/**
	 * 支付宝支付，结果以 what=1, obj=PayResult 发给handler
	 */
	public static void pay(final Activity activity, final Handler handler, String outTradeNo, String subject,
			String body, String price) {
		final String orderInfo = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\""
				+ outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		new Thread() {
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, true);
				Message msg = Message.obtain();
				msg.what = SDK_PAY_FLAG;
				msg.obj = new PayResult(result);
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 微信支付，结果由WXPayEntryActivity显示
	 */
	public static void payWX(Activity activity, Handler handler, String prepayid, String noncestr,
			String timestamp, String sign) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
		api.registerApp(WX_APP_ID);
		PayReq req = new PayReq();
		req.appId = WX_APP_ID;
		req.partnerId = WX_PARTNER_ID;
		req.prepayId = prepayid;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.sign = sign;
		if (!api.sendReq(req)) {
			handler.sendMessage(handler.obtainMessage(2, "微信支付启动失败"));
		}
	}
}
