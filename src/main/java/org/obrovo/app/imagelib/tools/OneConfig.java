/*
 * Holds process-wide static settings for the image picker: the image cap, which defaults to 1 and
 * is read by HostActivity, and a save-path string that defaults to "/temp".
 */
package org.obrovo.app.imagelib.tools;

/**
 * 设置最大上传图片数
 */
public class OneConfig {
    public static int limit = 1;
    static String savePathString = "/temp";//图片保存位置

    public static void setLimit(int limit) {
        OneConfig.limit = limit;
    }

    public static int getLimit() {
        return limit;
    }

    public static void setSavePath(String path) {
        savePathString = path;
    }

    public static String getSavePath() {
        return savePathString;
    }
}
