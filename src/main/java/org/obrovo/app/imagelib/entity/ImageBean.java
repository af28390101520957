/*
 * Plain holder for a single path string, read and written through its getter and setter.
 */
package org.obrovo.app.imagelib.entity;

/**
 * 选图网格中的一张图片
 */
public class ImageBean {
	/** 图片的本地路径 */
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
