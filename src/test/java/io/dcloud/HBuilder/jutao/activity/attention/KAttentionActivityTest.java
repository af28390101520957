/*
 * Tests a user's home page opened with a userId extra: its follow button and fan count, the fan
 * and following lists it links to, and replacing the background picture. The follow helper looks
 * up the attentions row that links a fan to a user, so the asserts check the store and not only
 * the button text. The background test feeds a gallery result straight into the activity through
 * Robolectric's shadow. It then settles the phone so the upload finishes before anything is
 * checked.
 */
package io.dcloud.HBuilder.jutao.activity.attention;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import io.dcloud.HBuilder.jutao.activity.KAttFanListActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KAttentionActivityTest {

	private Phone userPage(Phone phone, String userId) {
		Bundle b = new Bundle();
		b.putString("userId", userId);
		return phone.open(KAttentionActivity.class, b);
	}

	/**
	 * Returns the first attentions row with bsType USER in which fan follows userId, comparing ids
	 * as numbers through Store.num; the asserts below treat no match as null.
	 */
	private static Object follow(long fan, long userId) {
		return Phone.server().store().first("attentions", a -> Store.num(a, "userId") == fan
				&& "USER".equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == userId);
	}

	@Test
	public void aUsersPageIsShownAndTheUserUnfollowedAndFollowedAgain() throws Exception {
		Phone phone = userPage(Phone.fresh().logIn("13800000001", "123456"), "2");
		String screen = phone.show();
		assertTrue(screen, screen.contains("kattention_tv_name_act TextView \"星光小黄人\""));
		assertTrue(screen, screen.contains("kattention_fanscount TextView \"1\""));
		assertTrue(screen, screen.contains("kattention_button TextView \"取消关注\""));
		// User 1 starts as a fan of user 2, with the button reading 取消关注 and the count 1; one tap
		// removes the row and drops the count to 0, and a second tap restores the row.
		phone.click("kattention_button");
		assertNull(follow(1, 2));
		screen = phone.show();
		assertTrue(screen, screen.contains("kattention_button TextView \"+关注\""));
		assertTrue(screen, screen.contains("kattention_fanscount TextView \"0\""));
		phone.click("kattention_button");
		assertNotNull(follow(1, 2));
	}

	@Test
	public void aUsersFansAndFollowingsAreListed() throws Exception {
		// Here user 2 views the page of user 1, which links to both the fan list and the following
		// list.
		Phone phone = userPage(Phone.fresh().logIn("13800000002", "123456"), "1");
		phone.click("kattention_fan_ll");
		assertEquals(KAttFanListActivity.class, phone.activity().getClass());
		String screen = phone.show();
		// user 1's fans: user 3 (followed last) and user 2
		assertTrue(screen, screen.contains("tv_title TextView \"粉丝列表\""));
		assertTrue(screen, screen.contains("[2] V | 星光小黄人"));
		phone.back();
		phone.click("kattention_att_ll");
		screen = phone.show();
		assertTrue(screen, screen.contains("tv_title TextView \"关注列表\""));
		// Position 1 of the following list is user 2; tapping it opens that user's page with
		// userId "2".
		assertTrue(screen, screen.contains("[1] V | 星光小黄人"));
		phone.item("praise_list", 1);
		assertEquals(KAttentionActivity.class, phone.activity().getClass());
		assertEquals("2", phone.activity().getIntent().getStringExtra("userId"));
	}

	@Test
	public void myBackgroundIsReplacedByAPickedPicture() throws Exception {
		Phone phone = userPage(Phone.fresh().logIn("13800000001", "123456"), "1");
		phone.click("kattention_card");
		phone.clickText("从相册选择");
		// The picture is a temp file holding only the four PNG signature bytes.
		File picture = File.createTempFile("background", ".png");
		Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		// Answers the ACTION_PICK image request started by 从相册选择 as if the gallery had returned
		// the file's URI.
		shadowOf(phone.activity()).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		// settle lets the upload and the toast run before they are checked.
		phone.settle();
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
		String bg = Store.str(Phone.server().store().byId("users", 1), "bgImgUrl");
		// The stored bgImgUrl is a relative upload/ path, not the local file URI.
		assertTrue(bg, bg.startsWith("upload/"));
	}
}
