// Stand-in for the WeChat SDK: a media message.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public String description;
	public IMediaObject mediaObject;

	public interface IMediaObject {
	}
}
