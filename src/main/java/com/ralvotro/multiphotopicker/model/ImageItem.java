/*
 * Serializable value for one gallery image, passed from the album picker to the publish screen;
 * isSelected drives the picker's check mark.
 */
package com.ralvotro.multiphotopicker.model;

import java.io.Serializable;

/**
 * 相册中的一张图片，随"image_list"广播传递
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String imageId;
	/** 图片文件的本地路径 */
	public String sourcePath;
	public boolean isSelected;

	public ImageItem() {
	}
}
