// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which cannot be had: the message a WeChat
// share carries.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** What a message carries (a web page here). */
	public interface IMediaObject {
	}
}
