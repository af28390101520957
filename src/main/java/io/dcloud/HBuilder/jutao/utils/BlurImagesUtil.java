/*
 * Downloads an image on a worker thread, blurs it and hands the result to a listener on the main
 * thread. Each of the iterations passes applies a box blur of hRadius along rows, then one of
 * vRadius along columns; boxBlur writes its output transposed, so one routine covers both
 * directions.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import io.dcloud.HBuilder.jutao.interf.OnDownLoadListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片并做模糊处理（横向、纵向盒式模糊，重复 iterations 次），结果在主线程回调。
 */
public class BlurImagesUtil {

	private int hRadius;
	private int vRadius;
	private int iterations;

	public BlurImagesUtil(int hRadius, int vRadius, int iterations) {
		this.hRadius = hRadius;
		this.vRadius = vRadius;
		this.iterations = iterations;
	}

	/** Loads url (a server path is completed by judgeImgUrl) off the main thread and blurs it. */
	public void getBitMBitmap(final String url, final Context context, final OnDownLoadListener listener) {
		// Made before the thread starts so that the callback always goes to the main looper,
		// whatever thread calls this.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				Bitmap blurred = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(BaseUtils.judgeImgUrl(url)).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					conn.disconnect();
					if (bitmap != null) {
						blurred = blur(bitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Whether the download failed, threw or decoded to null, one callback is posted:
				// success with the blurred drawable or onDownLoadFail.
				final Bitmap result = blurred;
				main.post(new Runnable() {
					public void run() {
						if (result != null) {
							listener.onDownLoadSuccess(new BitmapDrawable(context.getResources(), result));
						} else {
							listener.onDownLoadFail();
						}
					}
				});
			}
		}.start();
	}

	private Bitmap blur(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();
		// in and out swap roles within a pass, and after each pass the pixels are back in in, in
		// their original order; with iterations 0 the loop is skipped and an unblurred copy is
		// returned.
		int[] in = new int[width * height];
		int[] out = new int[width * height];
		src.getPixels(in, 0, width, 0, 0, width, height);
		for (int i = 0; i < iterations; i++) {
			// Each pass blurs the rows and writes them transposed, so the second call blurs the columns.
			boxBlur(in, out, width, height, hRadius);
			boxBlur(out, in, height, width, vRadius);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(in, 0, width, 0, 0, width, height);
		return result;
	}

	/** Averages each pixel of every row over 2 * radius + 1 neighbours, writing out transposed. */
	private static void boxBlur(int[] in, int[] out, int width, int height, int radius) {
		// Sliding window sum: each row starts with the 2·radius+1 pixels around x = 0, edges
		// repeated through clamp, then each step adds the pixel entering on the right and drops
		// the one leaving on the left. With radius 1, x = 0 averages pixels 0, 0 and 1.
		int div = 2 * radius + 1;
		for (int y = 0; y < height; y++) {
			int row = y * width;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				int p = in[row + clamp(i, width)];
				// Alpha uses >>> so the top byte is read as unsigned.
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int x = 0; x < width; x++) {
				// Integer division rounds each average down; storing at x·height + y turns the row
				// into a column of the transposed image.
				out[x * height + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
				int p1 = in[row + clamp(x + radius + 1, width)];
				int p2 = in[row + clamp(x - radius, width)];
				a += (p1 >>> 24) - (p2 >>> 24);
				r += ((p1 >> 16) & 0xff) - ((p2 >> 16) & 0xff);
				g += ((p1 >> 8) & 0xff) - ((p2 >> 8) & 0xff);
				b += (p1 & 0xff) - (p2 & 0xff);
			}
		}
	}

	private static int clamp(int i, int size) {
		return i < 0 ? 0 : i >= size ? size - 1 : i;
	}
}
