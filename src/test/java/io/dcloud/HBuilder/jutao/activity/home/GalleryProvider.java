package io.dcloud.HBuilder.jutao.activity.home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The phone's photo gallery (MediaStore images) for the tests: one photo in the "Camera" album. */
public class GalleryProvider extends ContentProvider {

	private static String photo;

	/** Puts a photo on the phone and returns its path. */
	public static String install() throws IOException {
		File file = File.createTempFile("photo", ".png");
		try (OutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		photo = file.getAbsolutePath();
		Robolectric.buildContentProvider(GalleryProvider.class).create("media");
		return photo;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor c = new MatrixCursor(projection);
		Object[] row = new Object[projection.length];
		for (int i = 0; i < projection.length; i++) {
			String col = projection[i];
			row[i] = MediaStore.Images.Media._ID.equals(col) ? "1"
					: MediaStore.Images.Media.DATA.equals(col) ? photo : "Camera";
		}
		c.addRow(row);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
