/*
 * Drives the wish screen reached from banner 7 through the Phone harness and checks both the
 * screen dump and the server store. The first test posts a wish as a logged-in user and checks
 * that it is listed, toasted, cleared from the input and stored as the last activity_comments row.
 * The second starts as a guest, is sent to login on sending, comes back, and has a whitespace-only
 * wish refused.
 */
package io.dcloud.HBuilder.jutao.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TFAdvertiseActivityTest {

	@Test
	public void sendsAWishThatTopsTheList() throws Exception {
		// AdvertiseActivityTest.banner taps banner index 7 on a phone that is already logged in;
		// the assert below pins that this banner leads to TFAdvertiseActivity.
		Phone phone = AdvertiseActivityTest.banner(Phone.fresh().logIn("13800000001", "123456"), 7);
		assertEquals(TFAdvertiseActivity.class, phone.activity().getClass());
		String before = phone.show();
		assertTrue(before, before.contains("[2] 红人 | 星光小黄人 | 3L | 一起走花路吧"));

		phone.type("tf_et_comment", "加油加油");
		phone.click("tf_tv_complete");
		String after = phone.show();
		// The new wish, floor 4L, now holds list position 2, which the seeded 3L entry held
		// before, so the newest wish is listed first.
		assertTrue(after, after.contains("[2] 剧迷小王 | 4L | 加油加油 | "));
		assertTrue(after, after.contains("toast: 祝福已送上"));
		// The dump shows the field's hint rather than text, meaning the input was emptied after
		// sending.
		assertTrue(after, after.contains("tf_et_comment EditText hint"));
		List<Map<String, Object>> wishes = Phone.server().store().table("activity_comments");
		assertEquals("加油加油", wishes.get(wishes.size() - 1).get("content"));
	}

	@Test
	public void aGuestLogsInFirstAndAnEmptyWishIsNotSent() throws Exception {
		Phone phone = Phone.fresh().open(TFAdvertiseActivity.class, null);
		phone.type("tf_et_comment", "加油");
		phone.click("tf_tv_complete");
		assertEquals(LoginActivity.class, phone.activity().getClass());
		phone.type("et_phone", "13800000001");
		phone.type("et_password", "123456");
		phone.click("bt_login");
		assertEquals(TFAdvertiseActivity.class, phone.activity().getClass());

		phone.type("tf_et_comment", "   ");
		phone.click("tf_tv_complete");
		assertTrue(phone.show().contains("toast: 亲! 祝福不能为空哦"));
		// Three rows, matching the seeded list that ends at floor 3L, means neither the send made
		// before login nor the blank wish was stored.
		assertEquals(3, Phone.server().store().table("activity_comments").size());
	}
}
