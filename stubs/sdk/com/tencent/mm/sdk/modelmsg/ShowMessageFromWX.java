// Stand-in for the WeChat SDK: a message shown from WeChat (the stand-in never sends one).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class ShowMessageFromWX {

	public static class Req extends BaseReq {
		public WXMediaMessage message;
	}
}
