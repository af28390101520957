/*
 * Checks the avatar flow end to end. A 400×300 PNG is written to a temp file; user 13800000001
 * opens 我的资料 and taps the avatar, then 相册; the gallery's answer is fed in by hand. The crop screen
 * must then open. Confirming it must return to 我的资料 with a 300×300 crop.png saved, and with an
 * upload/…png path stored as user 1's headImgUrl whose file on the stub server is not empty.
 */
package com.selnerel.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import io.dcloud.HBuilder.jutao.activity.person.info.MyInfoActiviy;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new avatar: 我的资料 → 相册 → the gallery's photo → crop → the cropped picture is uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IEditActivityTest {

	@Test
	public void cropsAndUploadsANewAvatar() throws Exception {
		File photo = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Any real image works here; the expected 300×300 crop matches the shorter side of
			// this 400×300 picture.
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(MyInfoActiviy.class, null);
		phone.click("iv_user");
		phone.click("tv_photo_album");
		// the gallery (outside the app) answers with the chosen photo
		shadowOf(phone.activity()).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		phone.settle();
		assertTrue(phone.activity() instanceof IEditActivity);

		phone.click("ei_complete");
		assertTrue(phone.activity() instanceof MyInfoActiviy);
		// The cropped file is read back from FileUtil.SDCARD_PAHT; its decoded size shows a square
		// 300×300 crop was saved.
		Bitmap crop = BitmapFactory.decodeFile(FileUtil.SDCARD_PAHT + "/crop.png");
		assertEquals(300, crop.getWidth());
		assertEquals(300, crop.getHeight());
		String head = Store.str(Phone.server().store().byId("users", 1), "headImgUrl");
		assertTrue(head, head.startsWith("upload/") && head.endsWith(".png"));
		assertTrue(Phone.server().store().file("/" + head).length > 0);
	}
}
