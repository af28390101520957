// Stand-in for the nine-grid image library the app was built with (a variant with two image
// lists: the shown thumbnails and the originals): the app says how a cell shows its image and what
// a click on a cell does.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {

	protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

	protected ImageView generateImageView(Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	/** index: the clicked cell; list: the shown images; listHD: the originals. */
	protected void onItemImageClick(Context context, int index, List<T> list, List<T> listHD) {
	}
}
