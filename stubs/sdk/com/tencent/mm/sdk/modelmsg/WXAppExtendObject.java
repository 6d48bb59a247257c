// Stand-in for the WeChat SDK: app-extend media object.
package com.tencent.mm.sdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
	public String filePath;
}
