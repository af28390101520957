/*
 * Helpers for picked images and files. getImageAbsolutePath turns a file, documents-provider or
 * content Uri into a filesystem path, querying the media DATA column through getDataColumn where
 * needed. getFileOrFilesSize sums sizes recursively and converts them into the unit chosen by a
 * SIZETYPE constant, and saveBitmap2File writes a bitmap into the cache folder as a JPEG.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件工具：由 Uri 取图片路径、文件或文件夹大小、把 Bitmap 存成文件。
 */
public class Fileutil {

	/** Size units of getFileOrFilesSize. */
	public static final int SIZETYPE_GB = 0;
	public static final int SIZETYPE_MB = 1;
	public static final int SIZETYPE_KB = 2;
	public static final int SIZETYPE_B = 3;

	/** The file path behind a picked image's Uri (file, media store or documents Uri), or null. */
	public static String getImageAbsolutePath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// E.g. "primary:DCIM/a.jpg" becomes the external storage directory plus
				// "/DCIM/a.jpg"; volumes other than primary fall through to null.
				String[] split = docId.split(":");
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				try {
					// The download document id must be a number; otherwise the parse throws and
					// null is returned.
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
							Long.valueOf(docId));
					return getDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			} else if ("com.android.providers.media.documents".equals(authority)) {
				String[] split = docId.split(":");
				// E.g. "image:42" picks the images table and looks up _ID 42; any type but video
				// or audio is treated as an image.
				Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
						: "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
						: MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
						new String[] { split.length > 1 ? split[1] : docId });
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		String column = MediaStore.MediaColumns.DATA;
		Cursor cursor = null;
		try {
			// Only the DATA column is requested; an empty result or any query error gives null,
			// and the cursor is closed on every path.
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/** The size of a file, or of all files under a folder, in sizeType's unit (SIZETYPE_*). */
	public static double getFileOrFilesSize(String path, int sizeType) {
		// A null path counts as 0 bytes; SIZETYPE_B and unknown types return plain bytes, and e.g.
		// 3,145,728 bytes in SIZETYPE_MB is 3.0.
		long size = path == null ? 0 : getSize(new File(path));
		switch (sizeType) {
		case SIZETYPE_GB:
			return size / (1024.0 * 1024 * 1024);
		case SIZETYPE_MB:
			return size / (1024.0 * 1024);
		case SIZETYPE_KB:
			return size / 1024.0;
		default:
			return size;
		}
	}

	private static long getSize(File file) {
		// A plain file or a missing path gives null here, so length() is used, which is 0 for a
		// missing file.
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		long size = 0;
		for (File f : files) {
			size += getSize(f);
		}
		return size;
	}

	/** Writes bitmap as a JPEG into the app's cache folder and returns the file, or null on failure. */
	public static File saveBitmap2File(Bitmap bitmap, Context context) {
		// The name is the current time in milliseconds, placed in the context's cache directory.
		File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
