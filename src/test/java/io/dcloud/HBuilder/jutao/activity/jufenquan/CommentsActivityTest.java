/*
 * Tests the star post detail as user 1: writing and deleting a comment, replying, refusing to
 * delete others' comments, liking, reporting and refusing empty input. Each test opens post 1
 * through open() with the extras the star tab passes. It then checks both show() and the stub
 * Store's comments, praises and reports tables.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.ReportStarDynamic;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Star post detail (明星 tab rows open it with postId, position and frag=2). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommentsActivityTest {

	/**
	 * Passes postId, position 2 and frag 2 as ints, the way a star tab row opens this screen.
	 */
	private static Phone open(String user, int postId) throws Exception {
		Bundle b = new Bundle();
		b.putInt("postId", postId);
		b.putInt("position", 2);
		b.putInt("frag", 2);
		return Phone.fresh().logIn(user, "123456").open(CommentsActivity.class, b);
	}

	/**
	 * Counts stored comments whose content matches exactly, across every post.
	 */
	private static int comments(String content) {
		return Phone.server().store().where("comments", c -> content.equals(c.get("content"))).size();
	}

	@Test
	public void writesAndDeletesOwnComment() throws Exception {
		Phone phone = open("13800000001", 1);
		assertTrue(phone.show().contains("恭喜杀青！"));
		phone.type("et_comment", "期待上映");
		phone.click("tv_complete");
		String screen = phone.show();
		assertTrue(screen.contains("toast: 评论成功"));
		assertTrue(screen, screen.matches("(?s).*剧迷小王 \\| \\d+秒前 \\| 期待上映.*"));
		assertEquals(1, comments("期待上映"));

		// The new comment is row 2, so a long press there offers the delete menu.
		phone.longItem("ptr_lv", 2);
		phone.clickText("删除");
		phone.clickText("确定");
		screen = phone.show();
		assertTrue(screen.contains("toast: 删除成功"));
		// The leading "| " matches only a list row, so text left in the input box does not count.
		assertTrue(!screen.contains("| 期待上映"));
		assertEquals(0, comments("期待上映"));
	}

	@Test
	public void repliesToAnotherUsersComment() throws Exception {
		Phone phone = open("13800000001", 1);
		// Tapping another user's comment makes that user the reply target, shown as an @ hint in
		// the input box.
		phone.item("ptr_lv", 2);
		assertTrue(phone.show().contains("et_comment EditText hint \"@星光小黄人\""));
		phone.type("et_comment", "同喜");
		phone.click("tv_complete");
		assertTrue(phone.show().contains("@星光小黄人同喜"));
		// The reply is stored with replyUserId 2, the author of the tapped comment.
		assertEquals(1, Phone.server().store().where("comments", c -> "同喜".equals(c.get("content"))
				&& Store.num(c, "replyUserId") == 2).size());
	}

	@Test
	public void onlyOwnCommentsCanBeDeleted() throws Exception {
		Phone phone = open("13800000001", 1);
		// Row 2 holds 星光小黄人's comment, so user 1's long press shows no 删除 and the stored comment
		// stays.
		phone.longItem("ptr_lv", 2);
		assertTrue(!phone.show().contains("\"删除\""));
		assertEquals(1, comments("恭喜杀青！"));
	}

	@Test
	public void likesThePostAndReportsIt() throws Exception {
		Phone phone = open("13800000001", 1);
		phone.click(phone.activity().findViewById(R.id.ksc_like));
		// The post's like count goes from 1 to 2, and one POST praise row is stored for user 1.
		assertTrue(phone.show().contains("新电影今天杀青啦，感谢所有工作人员！ | 2 |"));
		assertEquals(1, Phone.server().store().where("praises", p -> "POST".equals(p.get("bsType"))
				&& Store.num(p, "bsId") == 1 && Store.num(p, "userId") == 1).size());

		phone.click("tv_menu");
		// txt_1 in the menu opens the report page.
		phone.click("txt_1");
		assertTrue(phone.activity() instanceof ReportStarDynamic);
		phone.click("laji");
		phone.click("submitteReport");
		// Submitting closes the report page and returns to the post, where the toast appears.
		assertTrue(phone.activity() instanceof CommentsActivity);
		assertTrue(phone.show().contains("toast: 举报成功"));
		// laji is stored as the cause 垃圾营销.
		assertEquals(1, Phone.server().store().where("reports", r -> "POST".equals(r.get("bsType"))
				&& Store.num(r, "bsId") == 1 && "垃圾营销".equals(r.get("cause"))).size());
	}

	@Test
	public void emptyCommentIsRefused() throws Exception {
		Phone phone = open("13800000001", 1);
		// Sending with the box empty is refused with a toast.
		phone.click("tv_complete");
		assertTrue(phone.show().contains("toast: 亲! 评论不能空哦"));
	}
}
