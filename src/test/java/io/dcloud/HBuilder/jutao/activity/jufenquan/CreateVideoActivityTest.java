/*
 * Tests uploading a micro-film as user 1. The flow starts on SelectWayActivity, takes a video from
 * the stub gallery, adds a title, description and label, and sends it. On success the screen
 * closes and one microfilm_uploads row plus its file land in the stub server. Missing title or
 * video, and an empty picker, are refused with prompts.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import com.telvora.recorder.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stub.host.Gallery;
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

	/** The phone's gallery holds a short MP4 (0:08) whose first frame is the cover. */
	private static Phone start() throws Exception {
		// Tapping sw_phone closes the chooser and leaves CreateVideoActivity in front.
		Phone phone = Phone.fresh();
		phone.logIn("13800000001", "123456").open(SelectWayActivity.class, null);
		phone.click("sw_phone");
		assertTrue(phone.activity() instanceof CreateVideoActivity);
		return phone;
	}

	@Test
	public void uploadsAFilm() throws Exception {
		Phone phone = start();
		phone.click("iv_add");
		// Grid item 0 opens the camera, as the last test shows, so item 1 is the first gallery
		// video.
		phone.item("ds_gridview", 1);
		phone.click("ds_confirm");
		// The picked clip's length shows as 0:08.
		assertTrue(phone.show().contains("video_time TextView \"0:08\""));
		phone.type("cv_et_title", "我的短片");
		phone.type("cv_et_content", "回家路上拍的");
		phone.click("cv_label_ll");
		phone.clickText("温情");
		phone.click("special_label_confirm");
		assertTrue(phone.show().contains("cv_label TextView \"温情\""));
		phone.click("tv_confirm");
		// Gives the upload a second to finish before the screen is expected to close.
		phone.waitFor(1);
		assertTrue(phone.closed());
		assertEquals("上传成功,请等待审核", ShadowToast.getTextOfLatestToast());
		List<Map<String, Object>> films = Phone.server().store().table("microfilm_uploads");
		assertEquals(1, films.size());
		Map<String, Object> film = films.get(0);
		assertEquals("我的短片", film.get("title"));
		assertEquals("温情", film.get("label"));
		assertEquals(1, Store.num(film, "userId"));
		// Strips the http scheme and host so that the stored URL becomes the server path of the
		// file.
		String path = Store.str(film, "videoUrl").replaceFirst("^http://[^/]*", "");
		// The stored file must have the gallery file's full byte length, so a cut-off upload fails
		// here.
		assertEquals(Gallery.item(3).length(), Phone.server().store().file(path).length);
	}

	@Test
	public void asksForWhatIsMissing() throws Exception {
		Phone phone = start();
		phone.click("tv_confirm");
		// The title is checked first; back dismisses the prompt.
		assertTrue(phone.show().contains("请输入标题"));
		phone.back();
		phone.type("cv_et_title", "我的短片");
		phone.type("cv_et_content", "简介");
		phone.click("tv_confirm");
		// With a title and description but no video, the prompt asks for a video and nothing is
		// stored.
		assertTrue(phone.show().contains("请上传视频"));
		assertTrue(Phone.server().store().table("microfilm_uploads").isEmpty());
	}

	@Test
	public void pickerWantsAVideoOrTheCamera() throws Exception {
		Phone phone = start();
		phone.click("iv_add");
		phone.click("ds_confirm");
		// Confirming with nothing picked is refused.
		assertTrue(phone.show().contains("toast: 请至少选择一个视频"));
		// Grid item 0 is the camera entry.
		phone.item("ds_gridview", 0);
		assertTrue(phone.activity() instanceof CameraActivity);
	}
}
