/*
 * Tests the video dynamic of topic 5 as user 1 and as a guest. A like raises numberTotal and
 * stores a TOPIC praise row. A comment is stored as a circle_posts row under the topic and shown
 * with a relative time. A guest sees the comments without a login and with no loading text left on
 * screen.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's video dynamic (VideoMatchActivity opens it with topicId). Topic 5 has a video and one post. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserDynamicsDetTest {

	private static Bundle topic() {
		Bundle b = new Bundle();
		// topicId is passed as the String "5", not as an int.
		b.putString("topicId", "5");
		return b;
	}

	@Test
	public void likesAndComments() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(UserDynamicsDet.class, topic());
		String screen = phone.show();
		assertTrue(screen.contains("introInUserDync TextView \"影汇小助手：国庆档有哪些值得看的电影\""));
		assertTrue(screen.contains("期待湄公河行动"));
		// The topic starts with no likes.
		assertTrue(screen.contains("numberTotal TextView \"0\""));

		phone.click("dianzan");
		// One tap gives one like on screen and one praise row with bsType TOPIC, bsId 5 and userId
		// 1.
		assertTrue(phone.show().contains("numberTotal TextView \"1\""));
		assertEquals(1, Phone.server().store().where("praises", p -> "TOPIC".equals(p.get("bsType"))
				&& Store.num(p, "bsId") == 5 && Store.num(p, "userId") == 1).size());

		phone.type("et_comment", "一起去看");
		phone.click("miro_movie_complete");
		screen = phone.show();
		assertTrue(screen, screen.matches("(?s).*剧迷小王 \\| \\d+秒前 \\| 一起去看.*"));
		assertTrue(screen, screen.contains("toast: 评论成功"));
		// The comment is stored as a circle_posts row under topicId 5, not in the comments table.
		assertEquals(1, Phone.server().store().where("circle_posts", p -> "一起去看".equals(p.get("content"))
				&& Store.num(p, "topicId") == 5).size());
	}

	@Test
	public void guestSeesTheComments() throws Exception {
		// No login: the guest opens the same Bundle.
		Phone phone = Phone.fresh().open(UserDynamicsDet.class, topic());
		String screen = phone.show();
		assertTrue(screen.contains("期待湄公河行动"));
		// No 加载中... is left, so the comment load finished for the guest.
		assertTrue(!screen.contains("加载中..."));
	}
}
