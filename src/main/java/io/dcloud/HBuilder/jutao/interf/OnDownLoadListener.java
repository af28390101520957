/*
 * Lets a caller learn the result of an image download asynchronously.
 */
package io.dcloud.HBuilder.jutao.interf;

import android.graphics.drawable.Drawable;

public interface OnDownLoadListener {

	/** 图片下载成功的回调 */
	void onDownLoadSuccess(Drawable drawable);
	/** 图片下载失败的回调 */
	void onDownLoadFail();
}
