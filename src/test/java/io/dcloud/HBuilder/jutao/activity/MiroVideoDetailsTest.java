/*
 * Exercises the micro-film details screen against the stub server, opened with an mfId extra the
 * way a list row opens it. film() starts a fresh phone, signed in as 13800000001 when asked, and
 * rows() filters a server table by one column. The tests check the details shown for films 5 and
 * 6, then collecting, unfollowing, sharing and reporting film 5. Next they check that a page lying
 * under another film's page still acts on its own film. Last comes the comment tab: posting,
 * replying to a row and deleting by long press.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MiroVideoDetailsTest {

	/** Film mfId opened as a list row opens it, by user 13800000001 when signed in. */
	private Phone film(boolean signedIn, String mfId) throws Exception {
		Bundle b = new Bundle();
		b.putString("mfId", mfId);
		Phone phone = Phone.fresh();
		if (signedIn) {
			phone.logIn("13800000001", "123456");
		}
		return phone.open(MiroVideoDetails.class, b);
	}

	private static List<Map<String, Object>> rows(String table, String key, Object value) {
		// The expected value is turned into a String and compared with Store.str of the column, so
		// callers may pass an int like 5 or the String "5".
		return Phone.server().store().where(table, r -> String.valueOf(value).equals(Store.str(r, key)));
	}

	@Test
	public void watchesAFilmAndSeesItsDetails() throws Exception {
		Phone phone = film(false, "5");
		String s = phone.show();
		assertTrue(s, s.contains("miroMovie_title TextView \"街头吉他手\""));
		assertTrue(s, s.contains("\"类型：个人秀\""));
		assertTrue(s, s.contains("\"发布时间：2016-06-26\""));
		assertTrue(s, s.contains("watch_number_another TextView \"1856\""));
		assertTrue(s, s.contains("id1 TextView \"音乐\""));
		assertTrue(s, s.contains("original_author TextView \"星光小黄人\""));
		assertTrue(s, s.contains("is_popular TextView \"热门\""));
		assertTrue(s, s.contains("introf_content TextView \"街头吉他手：音乐主题的短片。\""));
		// Once 播放 is tapped, its label must be gone from the screen.
		phone.clickText("播放");
		assertFalse(phone.show().contains("\"播放\""));
	}

	@Test
	public void aReprintShowsItsOriginalAuthor() throws Exception {
		String s = film(false, "6").show();
		assertTrue(s, s.contains("is_original_one TextView \"原作者：户外频道\""));
		assertTrue(s, s.contains("miroMovie_type TextView \"类型：个人秀\""));
	}

	@Test
	public void collectsFollowsSharesAndReports() throws Exception {
		Phone phone = film(true, "5");
		phone.click("collection_num_another");
		assertTrue(phone.show().contains("toast: 收藏成功"));
		assertTrue(phone.show().contains("collection_number_another TextView \"76\""));
		// Collecting film 5 must leave exactly one MICROFILM collect row for it, and the shown
		// count becomes 76.
		assertEquals(1, rows("collects", "bsId", 5).stream().filter(c -> "MICROFILM".equals(c.get("bsType"))).count());
		phone.click("is_concern");
		// The toast reads 取消关注, so this tap removes a follow that was already there: user 1 must
		// no longer follow user 2.
		assertTrue(phone.show().contains("toast: 取消关注成功"));
		assertEquals(0, rows("attentions", "userId", 1).stream().filter(a -> "USER".equals(a.get("bsType")) && Store.num(a, "bsId") == 2).count());
		phone.click("shared_in_miroMovie");
		assertEquals(ShareActivity.class, phone.activity().getClass());
		assertEquals("MIRO", phone.activity().getIntent().getStringExtra("type"));
		phone.back();
		phone.click("complain");
		// 提交 stays off until a reason is picked
		phone.click("commit");
		// Without a reason, the commit tap stores no report for film 5.
		assertTrue(rows("impeaches", "mfId", 5).isEmpty());
		phone.click("lajiyinxiao");
		phone.click("commit");
		assertTrue(phone.show().contains("toast: 举报成功"));
		assertEquals(MiroVideoDetails.class, phone.activity().getClass());
		// The reason picked through lajiyinxiao is stored as the cause 垃圾营销.
		assertEquals("垃圾营销", rows("impeaches", "mfId", 5).get(0).get("cause"));
	}

	@Test
	public void actsOnItsOwnFilmAfterAnotherFilmsPageCloses() throws Exception {
		Phone phone = film(true, "1");
		// Film 5's page is opened on top of film 1's and then closed. If the two pages shared
		// state, the collect below would land on film 5, which the last assertion rules out.
		Bundle other = new Bundle();
		other.putString("mfId", "5");
		phone.open(MiroVideoDetails.class, other);
		phone.back();
		phone.click("collection_num_another");
		assertTrue(phone.show().contains("toast: 收藏成功"));
		assertEquals(1, rows("collects", "bsId", 1).stream().filter(c -> "MICROFILM".equals(c.get("bsType"))).count());
		assertTrue(rows("collects", "bsId", 5).isEmpty());
	}

	@Test
	public void readsPostsRepliesToAndDeletesComments() throws Exception {
		Phone phone = film(true, "1");
		phone.clickText("吐槽");
		phone.waitFor(1);
		phone.find("frag_mc_listview");
		String s = phone.show();
		assertTrue(s, s.contains("comment_num TextView \"2\""));
		// Row 0 is a reply, shown as @name before its text; row 1 is a plain comment.
		assertTrue(s, s.contains("[0] 剧迷小王 | 10年前 | @星光小黄人谢谢喜欢"));
		assertTrue(s, s.contains("星光小黄人 | 10年前 | 看哭了，想家"));
		phone.click("miro_movie_complete");
		assertTrue(phone.show().contains("toast: 亲! 吐槽不能空哦"));
		// Tapping row 1 makes the next comment a reply to that row's author, shown as the input's
		// hint.
		phone.item("frag_mc_listview", 1);
		assertTrue(phone.show().contains("et_comment EditText hint \"@星光小黄人\""));
		phone.type("et_comment", "同意楼上");
		phone.click("miro_movie_complete");
		s = phone.show();
		assertTrue(s, s.contains("toast: 吐槽成功"));
		assertTrue(s, s.contains("comment_num TextView \"3\""));
		assertTrue(s, s.contains("同意楼上"));
		// The reply is stored with replyUserId 2, the author of row 1.
		assertEquals("2", Store.str(rows("comments", "content", "同意楼上").get(0), "replyUserId"));
		// The new comment sits in row 0, so a long press there and 确定 delete it, and the count
		// drops from 3 back to 2.
		phone.longItem("frag_mc_listview", 0);
		phone.clickText("确定");
		s = phone.show();
		assertTrue(s, s.contains("toast: 删除成功"));
		assertTrue(s, s.contains("comment_num TextView \"2\""));
		assertTrue(rows("comments", "content", "同意楼上").isEmpty());
	}
}
