/*
 * Gives each install a stable random ID. The first call ever writes a UUID to an app-private file;
 * each process then reads the file once and returns the cached string. Synchronization stops two
 * first calls from both writing the file.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 每次安装唯一的标识：第一次调用时生成 UUID 并存入私有文件 INSTALLATION。
 */
public class Installation {

	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	public synchronized static String getID(Context context) {
		if (sID == null) {
			File file = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!file.exists()) {
					FileOutputStream out = new FileOutputStream(file);
					out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
					out.close();
				}
				FileInputStream in = new FileInputStream(file);
				byte[] bytes = new byte[(int) file.length()];
				int n = in.read(bytes);
				in.close();
				// Math.max guards against read returning -1 on an empty file, which gives an empty
				// ID instead of an exception.
				sID = new String(bytes, 0, Math.max(n, 0), "UTF-8");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
}
