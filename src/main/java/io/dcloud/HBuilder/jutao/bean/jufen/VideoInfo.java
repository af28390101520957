/*
 * Plain serializable record of one video's details, whose public fields callers read and write
 * directly.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    public int id;
    /**
     * Transient, so serialization skips it and it reads as null after deserialization.
     */
    public transient Bitmap img;
    public String title;
    public String album;
    public String artist;
    public String duration;
    public String size;
    public String path;
    public String displayName;
    public String mimeType;
}
