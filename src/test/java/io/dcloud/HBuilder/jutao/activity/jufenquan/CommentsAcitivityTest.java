/*
 * Tests the comment list of star post 2 as user 2, 星光小黄人: the seeded comment shows first, then a
 * new comment is sent, lands on top of the list and is stored once in the comments table with bsId
 * 2.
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

/** All comments of a star post (SuperStarDetailActivity opens it with postId). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommentsAcitivityTest {

	@Test
	public void listsAndAddsComments() throws Exception {
		Bundle b = new Bundle();
		b.putInt("postId", 2);
		// postId is an int extra here.
		Phone phone = Phone.fresh().logIn("13800000002", "123456").open(CommentsAcitivity.class, b);
		assertTrue(phone.show().contains("剧迷小王 | 10年前 | 单曲循环中"));
		phone.type("et_comment", "MV很好看");
		phone.click("tv_complete");
		String screen = phone.show();
		// (?s) lets .* span the screen's newlines; \d+秒前 is used because the relative time of a
		// fresh comment depends on how long the test has run.
		assertTrue(screen, screen.matches("(?s).*\\[1\\] V \\| 星光小黄人 \\| \\d+秒前 \\| MV很好看.*"));
		// The older seeded comment moves down to row [2] once the new one is on top.
		assertTrue(screen.contains("[2] 剧迷小王 | 10年前 | 单曲循环中"));
		assertTrue(screen.contains("toast: 评论成功"));
		// Exactly one stored row proves the comment was sent once, to post 2, by user 2.
		assertEquals(1, Phone.server().store().where("comments", c -> "MV很好看".equals(c.get("content"))
				&& Store.num(c, "bsId") == 2 && Store.num(c, "userId") == 2).size());
	}
}
