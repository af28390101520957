/*
 * Drives the messages screen of a logged-in user through the Phone harness and checks it against
 * the server store. The first test follows the system messages from the unread count to a
 * message's detail and back. The second opens each other message kind in turn.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewsActivityTest {

	private Phone news() throws Exception {
		return Phone.fresh().logIn("13800000001", "123456").open(NewsActivity.class, null);
	}

	@Test
	public void systemMessagesUnreadFirstAndReadOnTap() throws Exception {
		Phone phone = news();
		assertTrue(phone.show().contains("tv_system TextView \"2\""));
		// The badge read 2 before this tap. The list that opens holds only unread messages, so the
		// welcome message is absent.
		phone.click("ll_system");
		String unread = phone.show();
		assertTrue(unread, unread.contains("[2] 2016-09-11 | 09:05:00 | 你的订单已发货，请注意查收"));
		assertFalse(unread, unread.contains("欢迎来到剧淘"));
		phone.click("tv_read");
		assertTrue(phone.show().contains("[3] 2016-09-01 | 10:00:00 | 欢迎来到剧淘"));
		// Opening the detail marks message 9 as read, so after two backs the badge drops from 2 to
		// 1.
		phone.clickIn("ptr", 2, "rl_jump", 0);
		assertTrue(phone.show().contains("tv_detail TextView \"你的订单已发货，请注意查收\""));
		assertEquals("Y", Phone.server().store().byId("messages", 9).get("isRead"));
		phone.back();
		phone.back();
		assertTrue(phone.show().contains("tv_system TextView \"1\""));
	}

	@Test
	public void eachKindListsItsMessages() throws Exception {
		Phone phone = news();
		String[][] kinds = {{"ll_pinglun_me", "这个视频真好看 | 回家的路"}, {"ll_aite_me", "@剧迷小王 说得太对了，厨房好温馨 | 小王的厨房"},
				{"ll_zan", "赞了你的话题，快去看看吧... | 我心中的年度最佳国产剧"}, {"ll_fans", "[1] 星光小黄人 | 星光小黄人"}};
		for (String[] kind : kinds) {
			phone.click(kind[0]);
			assertTrue(kind[0], phone.show().contains(kind[1]));
			// Back returns to the messages screen, where the next kind's view id has to be found.
			phone.back();
		}
	}
}
