/*
 * Tests the user hub that a topic page opens with an int userId, a nickName and an empty
 * personalSign; the viewer is always user 1. The ll_star, ll_fensi and ll_haoyou taps switch the
 * lists shown. A circle row opens JuFenQuanActivity with an int typeId.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.home.JuFenQuanActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AttentionActivityTest {

	/** User 1 opens the hub of a user, as a topic page does. */
	private Phone hub(int userId, String nickName) throws Exception {
		// The viewer is always user 1, whichever user's hub is opened.
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		Bundle b = new Bundle();
		b.putInt("userId", userId);
		b.putString("nickName", nickName);
		b.putString("personalSign", "");
		return phone.open(AttentionActivity.class, b);
	}

	@Test
	public void myCirclesAndStarsAreListed() throws Exception {
		Phone phone = hub(1, "剧迷小王");
		String screen = phone.show();
		assertTrue(screen, screen.contains("热剧"));
		phone.item("lv_gun", 0);
		assertEquals(JuFenQuanActivity.class, phone.activity().getClass());
		// The int typeId of circle row 0 is passed on; -1 would mean the extra was missing.
		assertEquals(109, phone.activity().getIntent().getIntExtra("typeId", -1));
		phone.back();
		// After going back, the star tab lists both followed stars.
		phone.click("ll_star");
		screen = phone.show();
		assertTrue(screen, screen.contains("林一凡") && screen.contains("苏小雨"));
	}

	@Test
	public void anotherUsersFansAndFriendsAreTheirs() throws Exception {
		Phone phone = hub(2, "星光小黄人");
		phone.click("ll_fensi");
		String screen = phone.show();
		// User 1, 剧迷小王, is among user 2's fans.
		assertTrue(screen, screen.contains("剧迷小王"));
		phone.click("ll_haoyou");
		screen = phone.show();
		// user 2 follows user 1 only
		assertTrue(screen, screen.contains("剧迷小王"));
		// The " |" after the name matches only a list row, so the hub's own title name does not
		// count.
		assertFalse(screen, screen.contains("星光小黄人 |"));
	}
}
