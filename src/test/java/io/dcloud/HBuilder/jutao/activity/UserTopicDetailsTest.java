/*
 * Exercises the topic detail screen for topic 1 under different logged-in users, checking screen
 * dumps and the store's user_topic_comments, praises and user_topics tables. Each test gets a
 * fresh phone from open, which logs in first and then starts UserTopicDetails with topicId as a
 * string extra. send taps the cover view to expose the input, then types and completes. Later
 * sends in the same test type straight into the field, which stays reachable after the first send.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import io.dcloud.HBuilder.jutao.R;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 爆料 detail (ExpressActivity rows open it with topicId). Topic 1 is user 2's; user 1 has liked it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserTopicDetailsTest {

	/**
	 * The topicId extra is put as a String "1", not an int; user is the login phone number, and
	 * both accounts used here share the password 123456.
	 */
	private static Phone open(String user) throws Exception {
		Bundle b = new Bundle();
		b.putString("topicId", "1");
		return Phone.fresh().logIn(user, "123456").open(UserTopicDetails.class, b);
	}

	/**
	 * Matches rows by exact content, so the checks below find a comment by its text whatever id
	 * the store gave it.
	 */
	private static List<Map<String, Object>> comments(String content) {
		return Phone.server().store().where("user_topic_comments", c -> content.equals(c.get("content")));
	}

	private static void send(Phone phone, String text) {
		phone.click("commentCoverInUserTopic");
		phone.type("commentsWordsInUserTopic", text);
		phone.click("commentsCompleteInUserTopic");
	}

	@Test
	public void commentsRepliesAndDeletes() throws Exception {
		Phone phone = open("13800000001");
		assertTrue(phone.show().contains("[1] 星光小黄人 | 2016-09-18 20:00:00 | 片场偶遇男主角，本人比电视上还帅！ | 1 | 分享 | 评论 | (2)"));
		send(phone, "加油");
		String screen = phone.show();
		assertTrue(screen.contains("toast: 评论成功"));
		// The regex allows any number of seconds in the relative time; (3) is the comment count
		// going from 2 to 3 after this send.
		assertTrue(screen, screen.matches("(?s).*\\[4\\] 剧迷小王 \\| \\d+秒前 \\| 加油.*"));
		assertTrue(screen.contains("(3)"));

		// Tapping row 3, the comment by 星光小黄人, makes that user the reply target; the hint shows
		// the @ name and the stored replyUserId of 2 confirms it.
		phone.item("listViewInUserTopicDetails", 3);
		assertTrue(phone.show().contains("hint \"@星光小黄人\""));
		phone.type("commentsWordsInUserTopic", "在哪里拍的");
		phone.click("commentsCompleteInUserTopic");
		assertEquals(2, Store.num(comments("在哪里拍的").get(0), "replyUserId"));
		assertTrue(phone.show().contains("回复 @星光小黄人: 在哪里拍的"));

		// Long-pressing another user's comment offers no 删除 option; row 4, the user's own 加油
		// comment, does.
		phone.longItem("listViewInUserTopicDetails", 3);
		assertTrue(!phone.show().contains("\"删除\""));
		phone.longItem("listViewInUserTopicDetails", 4);
		phone.clickText("删除");
		screen = phone.show();
		assertTrue(screen.contains("toast: 删除成功"));
		assertTrue(!screen.contains("| 加油"));
		assertTrue(comments("加油").isEmpty());

		// the reply went to that comment only: the next comment is no reply
		phone.type("commentsWordsInUserTopic", "拍得真好");
		phone.click("commentsCompleteInUserTopic");
		assertEquals(0, Store.num(comments("拍得真好").get(0), "replyUserId"));
		assertTrue(!phone.show().contains("回复 @星光小黄人: 拍得真好"));
	}

	@Test
	public void sameCommentTwiceIsRefused() throws Exception {
		Phone phone = open("13800000001");
		send(phone, "好帅");
		phone.type("commentsWordsInUserTopic", "好帅");
		phone.click("commentsCompleteInUserTopic");
		// Only the first 好帅 goes through send; the second is typed straight into the open field,
		// and the count of one shows the server refused the duplicate.
		assertTrue(phone.show().contains("不能在短时间内发布相同评论"));
		assertEquals(1, comments("好帅").size());
	}

	@Test
	public void likeTurnsOverAndBack() throws Exception {
		Phone phone = open("13800000001");
		like(phone);
		assertTrue(phone.show().contains("toast: 取消成功"));
		// User 1 had already liked topic 1, so the first tap removes the like and the count drops
		// from 1 to 0.
		assertTrue(phone.show().contains("片场偶遇男主角，本人比电视上还帅！ | 0 |"));
		like(phone);
		assertTrue(phone.show().contains("toast: 点赞成功"));
		assertTrue(phone.show().contains("片场偶遇男主角，本人比电视上还帅！ | 1 |"));
		// After unlike and like again exactly one USERTOPIC praise on topic 1 remains, so liking
		// again does not stack rows.
		assertEquals(1, Phone.server().store().where("praises", p -> "USERTOPIC".equals(p.get("bsType"))
				&& Store.num(p, "bsId") == 1).size());
	}

	@Test
	public void authorDeletesTheTopic() throws Exception {
		// User 2 is the author, so the moreInfo menu's reportUserTopic entry deletes the topic
		// once 确定 confirms it; the screen closes and the row is gone from the store.
		Phone phone = open("13800000002");
		phone.click("moreInfo");
		phone.click("reportUserTopic");
		phone.clickText("确定");
		assertTrue(phone.closed());
		assertNull(Phone.server().store().byId("user_topics", 1));
	}

	@Test
	public void othersReportTheTopic() throws Exception {
		// For a user who is not the author, the same menu item is labelled 举报 and opens
		// ReportStarDynamic instead.
		Phone phone = open("13800000001");
		phone.click("moreInfo");
		assertTrue(phone.show().contains("reportUserTopic TextView \"举报\""));
		phone.click("reportUserTopic");
		assertTrue(phone.activity() instanceof ReportStarDynamic);
	}

	/** Taps the like button in the list header. */
	private static void like(Phone phone) {
		// Looks the view up by resource id on the current activity and clicks it directly, rather
		// than naming it as the other taps do.
		phone.click(phone.activity().findViewById(R.id.likeLayoutInUserTopic));
	}
}
