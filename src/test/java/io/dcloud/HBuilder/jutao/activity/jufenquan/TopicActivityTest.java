/*
 * Tests the topic page and its linked screens as user 1. These are following a topic, posting with
 * a photo, opening a post to comment on it, and the dates of an event topic. It also covers the
 * praise list and editing posts only when they belong to the user. Network answers arrive late, so
 * until() polls show() for the expected text before the asserts run. Results are checked both on
 * screen and in the stub Store's attentions and circle_posts tables.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.HBuilder.jutao.activity.PicSkipActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TopicActivityTest {

	/** As the circle pages open it: topicId an int. */
	private Phone topic() throws Exception {
		// topicId is an int extra here, unlike the String that UserDynamicsDet reads.
		Bundle b = new Bundle();
		b.putInt("topicId", 1);
		Phone p = Phone.fresh().logIn("13800000001", "123456").open(TopicActivity.class, b);
		// Returns only after the topic title has arrived.
		until(p, "琅琊榜追剧讨论");
		return p;
	}

	/** The screen once it shows text (the phone may be slow to bring network answers in). */
	private static String until(Phone p, String text) {
		// Polls at most 20 times with half-second waits, then returns the screen even if the text
		// never came, so the caller's assert reports what was shown.
		for (int i = 0; i < 20 && !p.show().contains(text); i++) {
			p.waitFor(0.5);
		}
		return p.show();
	}

	@Test
	public void showsTheTopicWithItsPostsAndFollowsIt() throws Exception {
		Phone p = topic();
		String screen = p.show();
		assertTrue(screen, screen.contains("tv_title TextView \"琅琊榜追剧讨论\"") && screen.contains("tv_user_name TextView \"剧迷小王\""));
		assertTrue(screen, screen.contains("star_info_attention TextView \"+关注\""));
		// Brings the posts list into view; its rows load after the header.
		p.find("mlv_down");
		screen = until(p, "剧迷小王 : 同感");
		// Post [0] carries its seeded reply, shown as 剧迷小王 : 同感.
		assertTrue(screen, screen.contains("[0] 星光小黄人 | 10年前 | 第一集就被圈粉了") && screen.contains("剧迷小王 : 同感"));
		assertTrue(screen, screen.contains("[1] 剧迷小王 | 10年前 | 靖王也很好看"));

		p.click("star_info_attention");
		assertTrue(p.show(), until(p, "已关注").contains("star_info_attention TextView \"已关注\""));
		// Following stores one attentions row with bsType TOPIC for user 1 and topic 1.
		assertEquals(1, Phone.server().store().where("attentions",
				a -> Store.num(a, "userId") == 1 && "TOPIC".equals(a.get("bsType")) && Store.num(a, "bsId") == 1).size());
	}

	@Test
	public void writesAPostWithAPhoto() throws Exception {
		Phone p = topic();
		p.click("fl_fayitie");
		p.type("et_content", "今晚大结局");
		// Picks the first image of the first album and finishes the selection.
		p.item("image_selector", 0);
		p.item("lv_bucket", 0);
		p.item("gv_bucket_image", 0);
		p.click("tv_bucket_finish");
		// The picked photo shows as row [0] with its 删除 action.
		assertTrue(p.show(), p.show().contains("[0] 删除"));
		p.click("tv_send");
		assertTrue(p.show(), until(p, "toast: 发帖成功").contains("toast: 发帖成功") && p.activity() instanceof TopicActivity);

		List<Map<String, Object>> posts = Phone.server().store().table("circle_posts");
		// The newest post is the last row of circle_posts.
		Map<String, Object> post = posts.get(posts.size() - 1);
		assertEquals("今晚大结局", post.get("content"));
		assertEquals(1L, Store.num(post, "topicId"));
		String img = (String) post.get("imgUrl");
		// imgUrl is relative and starts with upload/, so the file lookup needs a leading slash.
		assertTrue(img, img.startsWith("upload/") && Phone.server().store().file("/" + img) != null);
		p.back();
		Bundle b = new Bundle();
		b.putInt("topicId", 1);
		// Reopening the topic makes it reload from the server, where the new post follows the two
		// seeded ones as row [2].
		p.open(TopicActivity.class, b);
		until(p, "琅琊榜追剧讨论");
		p.find("mlv_down");
		until(p, "今晚大结局");
		assertTrue(p.show(), p.show().matches("(?s).*\\[2\\] 剧迷小王 \\| \\d+秒前 \\| 今晚大结局.*"));
	}

	@Test
	public void opensAPostAndCommentsOnIt() throws Exception {
		Phone p = topic();
		p.find("mlv_down");
		until(p, "第一集就被圈粉了");
		// Tapping post 0 opens PicSkipActivity, whose comment count starts at the one seeded
		// reply.
		p.item("mlv_down", 0);
		assertTrue(p.activity() instanceof PicSkipActivity);
		String screen = until(p, "tv_comment TextView \"1\"");
		assertTrue(screen, screen.contains("tv_nickname TextView \"星光小黄人\"") && screen.contains("tv_contentB TextView \"第一集就被圈粉了\""));
		assertTrue(screen, screen.contains("tv_comment TextView \"1\""));

		p.type("et_comment", "我也是");
		// The comment is sent with the Enter key rather than a button, and the count rises to 2.
		p.key("et_comment", KeyEvent.KEYCODE_ENTER);
		until(p, "tv_comment TextView \"2\"");
		p.find("prl_pinglun");
		screen = p.show();
		assertTrue(screen, screen.contains("tv_comment TextView \"2\"") && screen.contains("我也是") && screen.contains("同感"));
		p.click("ll_jubao");
		p.click("share_jubao");
		// The report menu's share_jubao puts 星光小黄人, the author of the post, on screen as an @
		// reply target.
		assertTrue(p.show(), p.show().contains("\"@星光小黄人\""));
	}

	@Test
	public void anEventShowsItsFirstAndLastDay() throws Exception {
		Phone p = Phone.fresh();
		// Copies topic 1 into a new map, so removing its id and changing its type leave the seeded
		// row as it was; insert then assigns a fresh id.
		Map<String, Object> t = new LinkedHashMap<>(Phone.server().store().byId("topics", 1));
		t.remove("id");
		t.put("topicType", "TOPIC_ACTIVITY");
		t.put("activityStartTime", "2016-09-28 09:00:00");
		t.put("activityEndTime", "2016-10-07 18:00:00");
		Bundle b = new Bundle();
		b.putInt("topicId", (int) Store.num(Phone.server().store().insert("topics", t), "id"));
		p.open(HuoDongDetailActivity.class, b);
		// Month and day are shown separately for the start and end times, with leading zeros kept.
		String screen = until(p, "tv_second_date TextView \"07\"");
		assertTrue(screen, screen.contains("tv_first_month TextView \"09\"") && screen.contains("tv_first_date TextView \"28\""));
		assertTrue(screen, screen.contains("tv_second_month TextView \"10\"") && screen.contains("tv_second_date TextView \"07\""));
	}

	@Test
	public void theStarPostsPraiseListOpens() throws Exception {
		Bundle b = new Bundle();
		b.putInt("myIndex", 1);
		// A guest can open the praise list; only its title is checked.
		assertTrue(Phone.fresh().open(JFStarPraiseListActivity.class, b).show().contains("tv_title TextView \"点赞列表\""));
	}

	@Test
	public void editsOnlyOwnPost() throws Exception {
		Phone p = Phone.fresh().logIn("13800000001", "123456");
		Bundle b = new Bundle();
		// Post 1001 is 星光小黄人's, so user 1's edit is refused and the stored content is unchanged.
		b.putInt("postId", 1001);
		b.putString("contentB", "第一集就被圈粉了");
		p.open(ModifyTieZiActivity.class, b);
		p.type("et_content", "改过了");
		p.click("tv_complete");
		assertTrue(p.show(), p.show().contains("toast: 修改失败, 请稍后重试!"));
		assertEquals("第一集就被圈粉了", Phone.server().store().byId("circle_posts", 1001).get("content"));
		// The same Bundle is reused with only postId changed, and post 1002 accepts the edit.
		b.putInt("postId", 1002);
		p.open(ModifyTieZiActivity.class, b);
		p.type("et_content", "改过了");
		p.click("tv_complete");
		assertTrue(p.show(), p.show().contains("toast: 恭喜! 修改成功!"));
		assertEquals("改过了", Phone.server().store().byId("circle_posts", 1002).get("content"));
	}
}
