/*
 * Stand-in for the phone's gallery (MediaStore, authority "media"): two pictures in the "Camera" album, one
 * in "Screenshots", and one short video, as files that the app reads by their paths. The video's first frame is
 * given to the phone's media decoder (Robolectric's MediaMetadataRetriever), which cannot decode a file itself.
 * Phone installs it on every fresh phone, and answers a picker or the camera with one of its items (Phone.pick).
 */
package stub.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Gallery extends ContentProvider {

	private static final int[] COLOURS = { 0xffd04040, 0xff40a040, 0xff4060d0 };
	private static final String[] VIDEO_COLUMNS = { MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
			MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.DISPLAY_NAME,
			MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
			MediaStore.Video.Media.DURATION };
	private static final List<File> items = new ArrayList<>();

	/** Puts the pictures and the video on the phone. */
	static void install() throws IOException {
		items.clear();
		for (int colour : COLOURS) {
			File file = File.createTempFile("photo", ".png");
			Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			picture.eraseColor(colour);
			try (OutputStream out = new FileOutputStream(file)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			items.add(file);
		}
		File video = File.createTempFile("video", ".mp4");
		Files.write(video.toPath(), new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2' });
		items.add(video);
		// getFrameAtTime() asks the decoder for the frame at 1 µs: the video opens on a plain amber picture
		Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		frame.eraseColor(0xffe0a020);
		ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);
		Robolectric.buildContentProvider(Gallery.class).create("media");
	}

	/** Item n of the gallery: the pictures first, then the video. */
	public static File item(int n) {
		return items.get(n);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		boolean videos = uri.getPath().contains("/video/");
		String[] columns = projection != null ? projection : VIDEO_COLUMNS;
		MatrixCursor c = new MatrixCursor(columns);
		for (int n = 0; n < items.size(); n++) {
			File file = items.get(n);
			if (videos != file.getName().endsWith(".mp4")) {
				continue;
			}
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				String col = columns[i];
				row[i] = MediaStore.MediaColumns._ID.equals(col) ? String.valueOf(n + 1)
						: MediaStore.MediaColumns.DATA.equals(col) ? file.getAbsolutePath()
						: MediaStore.MediaColumns.SIZE.equals(col) ? String.valueOf(file.length())
						: MediaStore.MediaColumns.MIME_TYPE.equals(col) ? getType(Uri.fromFile(file))
						: MediaStore.MediaColumns.DURATION.equals(col) ? "8000"
						: MediaStore.MediaColumns.DISPLAY_NAME.equals(col) || MediaStore.MediaColumns.TITLE.equals(col)
								? file.getName() : n == 2 ? "Screenshots" : "Camera";
			}
			c.addRow(row);
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return uri.getPath().endsWith(".mp4") ? "video/mp4" : "image/png";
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
