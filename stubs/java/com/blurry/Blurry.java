// Stand-in for the blur library the app was built with: Blurry.with(context).radius(r)
// .sampling(s).capture(view).into(imageView) copies what the view shows (an ImageView's bitmap, or
// the view drawn), scaled down by the sampling factor, blurs it with a box blur of the radius and
// shows it in the ImageView. A view with nothing to copy leaves the ImageView as it is.
package com.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class Blurry {

	public static Composer with(Context context) {
		return new Composer(context);
	}

	public static class Composer {
		private final Context mContext;
		private int mRadius = 25;
		private int mSampling = 1;

		Composer(Context context) {
			mContext = context;
		}

		public Composer radius(int radius) {
			mRadius = radius;
			return this;
		}

		public Composer sampling(int sampling) {
			mSampling = sampling;
			return this;
		}

		public ImageComposer capture(View view) {
			return new ImageComposer(this, view);
		}
	}

	public static class ImageComposer {
		private final Composer mComposer;
		private final View mView;

		ImageComposer(Composer composer, View view) {
			mComposer = composer;
			mView = view;
		}

		public void into(ImageView target) {
			Bitmap source = copy(mView);
			if (source == null) {
				return;
			}
			int sampling = Math.max(1, mComposer.mSampling);
			int w = Math.max(1, source.getWidth() / sampling);
			int h = Math.max(1, source.getHeight() / sampling);
			Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
			if (small == source) {
				small = source.copy(Bitmap.Config.ARGB_8888, true);
			}
			int[] pixels = new int[w * h];
			small.getPixels(pixels, 0, w, 0, 0, w, h);
			int radius = Math.max(0, mComposer.mRadius);
			boxBlur(pixels, w, h, radius, true);
			boxBlur(pixels, w, h, radius, false);
			Bitmap out = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
			target.setImageDrawable(new BitmapDrawable(mComposer.mContext.getResources(), out));
		}

		private static Bitmap copy(View view) {
			if (view instanceof ImageView) {
				Drawable drawable = ((ImageView) view).getDrawable();
				if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
					return ((BitmapDrawable) drawable).getBitmap();
				}
			}
			if (view.getWidth() <= 0 || view.getHeight() <= 0) {
				return null;
			}
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			return bitmap;
		}

		/** Averages each pixel with the radius pixels on either side, along rows or columns. */
		private static void boxBlur(int[] pixels, int w, int h, int radius, boolean rows) {
			if (radius == 0) {
				return;
			}
			int lines = rows ? h : w;
			int length = rows ? w : h;
			int[] line = new int[length];
			for (int l = 0; l < lines; l++) {
				for (int i = 0; i < length; i++) {
					line[i] = pixels[rows ? l * w + i : i * w + l];
				}
				long a = 0, r = 0, g = 0, b = 0;
				int count = 0;
				for (int i = -radius; i <= radius; i++) {
					if (i >= 0 && i < length) {
						int c = line[i];
						a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
						count++;
					}
				}
				for (int i = 0; i < length; i++) {
					pixels[rows ? l * w + i : i * w + l] = (int) (a / count) << 24 | (int) (r / count) << 16
							| (int) (g / count) << 8 | (int) (b / count);
					int out = i - radius;
					if (out >= 0) {
						int c = line[out];
						a -= c >>> 24; r -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
						count--;
					}
					int in = i + radius + 1;
					if (in < length) {
						int c = line[in];
						a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
						count++;
					}
				}
			}
		}
	}
}
