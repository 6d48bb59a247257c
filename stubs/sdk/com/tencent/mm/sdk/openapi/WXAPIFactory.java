// Stand-in for the WeChat SDK (billing): no WeChat app; sendReq(PayReq) after registerApp opens <package>.wxapi.WXPayEntryActivity, whose handleIntent delivers PayResp errCode -2 (cancelled, unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	private static final String EXTRA_PAY_ERRCODE = "_wxapi_baseresp_errcode";

	/**
	 * The appId argument is ignored. registerApp accepts any non-null id without contacting
	 * WeChat.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			private boolean registered;

			public boolean registerApp(String id) {
				registered = id != null;
				return registered;
			}

			public boolean sendReq(BaseReq req) {
				// Only PayReq is handled. Any other request, such as a share message, returns
				// false here instead of being passed to WeChat.
				if (!registered || !(req instanceof PayReq))
					return false;
				Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.putExtra(EXTRA_PAY_ERRCODE, -2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// Only intents made by this sendReq are recognised; for any other intent it
				// returns false and calls no handler. onReq is never invoked.
				if (intent == null || !intent.hasExtra(EXTRA_PAY_ERRCODE))
					return false;
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(EXTRA_PAY_ERRCODE, -1);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
