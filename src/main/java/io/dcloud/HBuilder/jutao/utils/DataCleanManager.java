/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * the external one too; sizes are summed recursively and formatted by getFormatSize.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部 cache 目录）的大小与清理。
 */
public class DataCleanManager {

	public static String getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	/** Deletes everything inside dir, keeping dir itself. */
	private static void deleteDir(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// A subfolder is emptied before its own delete, since File.delete does not remove
				// a non-empty folder.
				deleteDir(f);
			}
			f.delete();
		}
	}

	private static long getFolderSize(File file) {
		if (file == null) {
			return 0;
		}
		File[] files = file.listFiles();
		if (files == null) {
			// listFiles gives null for a plain file, so its length is used instead.
			return file.length();
		}
		long size = 0;
		for (File f : files) {
			size += f.isDirectory() ? getFolderSize(f) : f.length();
		}
		return size;
	}

	/** Under 1 KB (an empty cache too) gives "0KB"; otherwise KB, MB, GB or TB with 2 decimals. */
	private static String getFormatSize(double size) {
		// E.g. 1,536,000 bytes is 1500 KB, and one more division gives 1.46484375 MB, printed
		// "1.46MB"; dividing stops at TB.
		double kb = size / 1024;
		if (kb < 1) {
			return "0KB";
		}
		String[] units = { "KB", "MB", "GB", "TB" };
		int i = 0;
		while (kb >= 1024 && i < units.length - 1) {
			kb /= 1024;
			i++;
		}
		return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
	}
}
