/*
 * Tests the certification flow. A user with no application fills the form and is stopped until a
 * photo is attached. After submitting, that user returns to a page showing the pending state, and
 * the application is stored with status APPLY. A user whose application was decided sees the
 * result and can reach the Q&A page. The photo arrives as a gallery result through Robolectric's
 * shadow, and settle lets it upload before submit.
 */
package io.dcloud.HBuilder.jutao.activity.home.celebrity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BeCelebrityActivityTest {

	@Test
	public void anApplicationWithPhotoIsSentAndThenShownAsPending() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(BeCelebrityActivity.class, null);
		assertTrue(phone.show(), phone.show().contains("to_be_celebrity TextView \"提交个人资料申请认证\""));
		phone.click("to_be_celebrity");
		assertEquals(CelebrityRecognizeActivity.class, phone.activity().getClass());
		phone.type("celebrity_real_name", "王小明");
		phone.type("celebrity_phone", "13800000001");
		phone.type("celebrity_intro", "影评人，写了五年剧评");
		phone.click("celebrity_submit");
		// Name, phone and intro alone are refused; submitting needs a photo as well.
		assertTrue(phone.show(), phone.show().contains("toast: 请上传本人照片"));

		// the photo: the standard page, then the gallery's pick
		phone.click("celebrity_photo");
		// rl_upload on the photo page starts the image pick that receiveResult answers below.
		phone.click("rl_upload");
		File photo = File.createTempFile("photo", ".png");
		Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		// The result is delivered to whichever activity is on top once rl_upload has been tapped.
		Activity form = phone.activity();
		shadowOf(form).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		phone.settle();
		phone.click("celebrity_submit");

		// Submitting returns to BeCelebrityActivity, whose button text now reports the pending
		// application.
		assertEquals(BeCelebrityActivity.class, phone.activity().getClass());
		assertTrue(phone.show(), phone.show().contains("to_be_celebrity TextView \"小黄人申请中,请勿重复申请\""));
		Map<String, Object> apply = Phone.server().store().first("celebrity_applies", a -> Store.num(a, "userId") == 1);
		assertEquals("APPLY", apply.get("status"));
		assertEquals("王小明", apply.get("realName"));
		// The photo is stored under a celebrity/ path, not upload/ as other uploads are.
		assertTrue(String.valueOf(apply.get("imgUrl")).startsWith("celebrity/"));
	}

	@Test
	public void aDecidedApplicationShowsItsResult() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000002", "123456").open(BeCelebrityActivity.class, null);
		assertTrue(phone.show(), phone.show().contains("to_be_celebrity TextView \"已通过小黄人申请\""));
		phone.click("question");
		assertEquals(QAActivity.class, phone.activity().getClass());
	}
}
