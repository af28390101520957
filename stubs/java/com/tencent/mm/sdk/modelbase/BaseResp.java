// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which cannot be had: the common type of
// WeChat's answers; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public int errCode;
}
