/*
 * Bitmap file helpers built on Bitmap.compress. Images are written to disk in a format chosen from
 * the file name. Bitmaps are downscaled by re-encoding them to JPEG and decoding with a
 * power-of-two sample size.
 */
package com.selnerel.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具：裁剪结果的保存位置、写图片、按尺寸缩小图片
 */
public class FileUtil {

	/** 裁剪图片等临时文件的目录 */
	public static String SDCARD_PAHT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jutao";

	/**
	 * 把图片写到path，png后缀存PNG，其余存JPEG。目录不存在时先创建。
	 */
	public static void writeImage(Bitmap bitmap, String path, int quality) {
		// A null bitmap writes nothing and creates no file.
		if (bitmap == null) {
			return;
		}
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// Only a .png suffix, in any letter case, gives PNG; a.jpg or a.webp are written as JPEG.
		// PNG output ignores quality.
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(format, quality, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 按2的幂缩小图片，使宽高都不小于reqWidth/reqHeight的前提下尽量小（用作分享缩略图）
	 */
	public static Bitmap decodeSampledBitmapFromFile(Bitmap src, int reqWidth, int reqHeight) {
		if (src == null) {
			return null;
		}
		int inSampleSize = 1;
		int width = src.getWidth();
		int height = src.getHeight();
		// Example: a 1200x800 image with a 300x300 request. A factor of 2 gives 600x400 and
		// passes; 4 would give 300x200, whose height is too small, so inSampleSize stays 2.
		while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// inSampleSize applies only when decoding encoded data, hence the lossless-quality JPEG
		// round trip; if decoding fails, src is returned unchanged.
		src.compress(Bitmap.CompressFormat.JPEG, 100, out);
		byte[] data = out.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		Bitmap sampled = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		return sampled != null ? sampled : src;
	}
}
