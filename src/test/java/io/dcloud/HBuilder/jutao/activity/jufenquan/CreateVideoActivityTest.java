package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.telvora.recorder.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Upload a micro-film: 手机上传 on SelectWayActivity (which closes itself), a video from the phone's
 * gallery, a label, a title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CreateVideoActivityTest {

	private String video;

	/** The phone's gallery holds one MP4 of 1:05 whose first frame is the cover. */
	@Before
	public void gallery() throws Exception {
		File f = File.createTempFile("film", ".mp4");
		Files.write(f.toPath(), new byte[4096]);
		video = f.getPath();
		ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(new String[] {"_id", "title", "album", "artist", "_display_name",
						"mime_type", "_data", "_size", "duration"});
				c.addRow(new Object[] {1, "film", "", "", "film.mp4", "video/mp4", video, "4096", 65000});
				return c;
			}

			@Override
			public String getType(Uri uri) {
				return null;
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
		});
	}

	private static Phone start() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(SelectWayActivity.class, null);
		phone.click("sw_phone");
		assertTrue(phone.activity() instanceof CreateVideoActivity);
		return phone;
	}

	@Test
	public void uploadsAFilm() throws Exception {
		Phone phone = start();
		phone.click("iv_add");
		phone.item("ds_gridview", 1);
		phone.click("ds_confirm");
		assertTrue(phone.show().contains("video_time TextView \"1:05\""));
		phone.type("cv_et_title", "我的短片");
		phone.type("cv_et_content", "回家路上拍的");
		phone.click("cv_label_ll");
		phone.clickText("温情");
		phone.click("special_label_confirm");
		assertTrue(phone.show().contains("cv_label TextView \"温情\""));
		phone.click("tv_confirm");
		phone.waitFor(1);
		assertTrue(phone.closed());
		assertEquals("上传成功,请等待审核", ShadowToast.getTextOfLatestToast());
		List<Map<String, Object>> films = Phone.server().store().table("microfilm_uploads");
		assertEquals(1, films.size());
		Map<String, Object> film = films.get(0);
		assertEquals("我的短片", film.get("title"));
		assertEquals("温情", film.get("label"));
		assertEquals(1, Store.num(film, "userId"));
		String path = Store.str(film, "videoUrl").replaceFirst("^http://[^/]*", "");
		assertEquals(4096, Phone.server().store().file(path).length);
	}

	@Test
	public void asksForWhatIsMissing() throws Exception {
		Phone phone = start();
		phone.click("tv_confirm");
		assertTrue(phone.show().contains("请输入标题"));
		phone.back();
		phone.type("cv_et_title", "我的短片");
		phone.type("cv_et_content", "简介");
		phone.click("tv_confirm");
		assertTrue(phone.show().contains("请上传视频"));
		assertTrue(Phone.server().store().table("microfilm_uploads").isEmpty());
	}

	@Test
	public void pickerWantsAVideoOrTheCamera() throws Exception {
		Phone phone = start();
		phone.click("iv_add");
		phone.click("ds_confirm");
		assertTrue(phone.show().contains("toast: 请至少选择一个视频"));
		phone.item("ds_gridview", 0);
		assertTrue(phone.activity() instanceof CameraActivity);
	}
}
