// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which cannot be had: the common type of
// requests handed to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;
}
