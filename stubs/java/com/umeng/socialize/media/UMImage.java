// Stand-in for Umeng social 5.x (com.umeng.socialize.media), which cannot be had: the picture of a
// share, from a URL or a bitmap (which may be null).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	private String url;
	private Bitmap bitmap;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
