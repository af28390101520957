/*
 * Covers the fan-circle screens: circle tabs and their topic lists, search, likes and liker lists,
 * posts under a topic, publishing with photos, and the assistant's page. Network answers can
 * arrive late, so until polls the screen dump and returns the last dump whether or not the text
 * appeared, and callers then assert on it. jufen logs in as 剧迷小王 and opens JuFenActivity. It waits
 * for the third row by 星光小黄人, which marks the first list as loaded.
 */
package io.dcloud.HBuilder.jutao.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import io.dcloud.HBuilder.jutao.activity.home.superstar.PraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ElseCommentsAcitivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.JFPraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.JuFenSearchActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.JutaoAssActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JuFenActivityTest {

	private Phone jufen() throws Exception {
		Phone p = Phone.fresh().logIn("13800000001", "123456").open(JuFenActivity.class, null);
		until(p, "[3] 星光小黄人");
		return p;
	}

	/** The screen once it shows text (the phone may be slow to bring network answers in). */
	private static String until(Phone p, String text) {
		// At most 20 waits of 0.5 each, stopping as soon as the text shows; if it never does, the
		// last dump goes back and serves as the failing assert's message.
		for (int i = 0; i < 20 && !p.show().contains(text); i++) {
			p.waitFor(0.5);
		}
		return p.show();
	}

	/**
	 * Reads a server table at call time, so sizes taken before and after an action can be
	 * compared.
	 */
	private static List<Map<String, Object>> rows(String table) {
		return Phone.server().store().table(table);
	}

	@Test
	public void browsesTheCirclesAndEachCirclesTopics() throws Exception {
		Phone p = jufen();
		String screen = p.show();
		assertTrue(screen, screen.contains("\"热剧\"") && screen.contains("\"综艺\""));
		assertFalse("circle 108 is not shown", screen.contains("\"全部\""));
		assertTrue(screen, screen.contains("[1] 剧迷小王 | 梅长苏太帅了，大家一起来聊聊剧情 | 1 | 2"));
		assertTrue(screen, screen.contains("[2] 影汇 | 影汇小助手：本周你在追哪部剧？"));

		p.clickText("明星");
		// Switching to the 明星 tab replaces the list: its topics appear, the link to all stars
		// shows, and the 热剧 topic is gone.
		screen = until(p, "片场路透照来了");
		assertTrue(screen, screen.contains("[1] 星光小黄人 | 片场路透照来了 | 0 | 0"));
		assertTrue(screen, screen.contains("所有明星>>") && !screen.contains("梅长苏"));
	}

	/** A topic's text comes URL-encoded; one stored as typed, with a bare "%", shows as it is. */
	@Test
	public void aTopicTextWithABarePercentShowsAsItIs() throws Exception {
		Phone p = Phone.fresh();
		// The store row is edited before the app opens, so the first load already carries the raw
		// text with its bare %.
		Phone.server().store().byId("topics", 1).put("intro", "梅长苏100%还原");
		p.logIn("13800000001", "123456").open(JuFenActivity.class, null);
		String screen = until(p, "[3] 星光小黄人");
		assertTrue(screen, screen.contains("[1] 剧迷小王 | 梅长苏100%还原 | 1 | 2"));
	}

	/** As the 圈子 tab of a user page opens one circle: typeId. */
	@Test
	public void oneCirclesFeedOpensOnItsOwn() throws Exception {
		Bundle b = new Bundle();
		// typeId goes in as an int extra; only that circle's topic is listed, so no row [2]
		// appears.
		b.putInt("typeId", 121);
		Phone p = Phone.fresh().open(JuFenQuanActivity.class, b);
		String screen = until(p, "国庆档");
		assertTrue(screen, screen.contains("[1] 影汇 | 播放 | 影汇小助手：国庆档有哪些值得看的电影 | 0 | 1"));
		assertFalse(screen, screen.contains("[2]"));
	}

	@Test
	public void searchCoversTheCircleGroupOrSaysNothingFound() throws Exception {
		Phone p = jufen();
		p.type("et_search", "路透");
		p.click("iv_new_search");
		String screen = until(p, "片场路透照来了");
		assertTrue(screen, p.activity() instanceof JuFenSearchActivity);
		assertTrue("热剧 searches its group, 明星 included: " + screen, screen.contains("[0] 星光小黄人 | 片场路透照来了"));

		// Back returns to the circle screen, so the second search starts from the same field.
		p.back();
		p.type("et_search", "没有这个词");
		p.click("iv_new_search");
		assertTrue(p.show(), until(p, "toast: 亲! 没有搜索到哦!").contains("toast: 亲! 没有搜索到哦!"));
	}

	@Test
	public void likeTurnsOverAndShowsWhoLiked() throws Exception {
		Phone p = jufen();
		p.clickText("明星");
		until(p, "片场路透照来了");
		// clickIn taps the named child view inside list row 1, here the like button of the 明星
		// topic, which the store records as topic 4.
		p.clickIn("ptr_lv", 1, "super_star_detail_item_praise", 0);
		assertTrue(p.show(), until(p, "片场路透照来了 | 1 | 0").contains("[1] 星光小黄人 | 片场路透照来了 | 1 | 0"));
		assertEquals(1, Phone.server().store().where("praises",
				r -> Store.num(r, "userId") == 1 && "TOPIC".equals(r.get("bsType")) && Store.num(r, "bsId") == 4).size());

		// The avatar strip in the same row opens the likers' list, where the current user 剧迷小王 now
		// appears.
		p.clickIn("ptr_lv", 1, "super_star_detail_item_star_container", 0);
		assertTrue(p.activity() instanceof PraiseListActivity);
		assertTrue(p.show(), until(p, "[1] 剧迷小王").contains("[1] 剧迷小王"));

		p.back();
		p.clickIn("ptr_lv", 1, "super_star_detail_item_praise", 0);
		assertTrue("a second tap takes the like back: " + p.show(), until(p, "片场路透照来了 | 0 | 0").contains("[1] 星光小黄人 | 片场路透照来了 | 0 | 0"));
	}

	@Test
	public void readsAndAddsPostsUnderATopic() throws Exception {
		Phone p = jufen();
		p.clickIn("ptr_lv", 1, "super_star_detail_item_commend", 0);
		assertTrue(p.activity() instanceof ElseCommentsAcitivity);
		String screen = until(p, "靖王也很好看");
		// Seeded posts show 10年前 as their age, while a new post shows a count of seconds.
		assertTrue(screen, screen.contains("星光小黄人: | 10年前 | 第一集就被圈粉了") && screen.contains("剧迷小王: | 10年前 | 靖王也很好看"));

		p.type("et_comment", "梅长苏下线了吗");
		p.click("tv_complete");
		screen = until(p, "梅长苏下线了吗");
		assertTrue(screen, screen.contains("toast: 评论成功") && screen.matches("(?s).*\\[3\\] 剧迷小王: \\| \\d+秒前 \\| 梅长苏下线了吗.*"));
	}

	@Test
	public void enterKeySendsThePostToTheTopicToo() throws Exception {
		Phone p = jufen();
		p.clickIn("ptr_lv", 1, "super_star_detail_item_commend", 0);
		until(p, "靖王也很好看");
		// The comments count is taken before sending, so the last assert can show that enter wrote
		// to circle_posts only.
		int comments = rows("comments").size();
		p.type("et_comment", "回车发帖");
		// Pressing enter in the field sends the post just as tapping tv_complete does.
		p.key("et_comment", KeyEvent.KEYCODE_ENTER);
		assertTrue(p.show(), until(p, "回车发帖").contains("回车发帖"));
		Map<String, Object> last = rows("circle_posts").get(rows("circle_posts").size() - 1);
		assertEquals("回车发帖", last.get("content"));
		// topicId 1 ties the post to the first-row topic whose comments page was opened.
		assertEquals(1L, Store.num(last, "topicId"));
		assertEquals("no comment lands on a star post", comments, rows("comments").size());
	}

	@Test
	public void publishesATopicWithTwoPhotosInTheCircle() throws Exception {
		Phone p = jufen();
		p.click("rl_create");
		p.type("et_publish_content", "新剧开播啦");
		// Tapping the add slot opens the bucket picker; the first two images of bucket 0 are
		// chosen and the picker finished, after which the publish grid shows a row [1] with 删除.
		p.item("gv_publish_images", 0);
		p.item("lv_bucket", 0);
		p.item("gv_bucket_image", 0);
		p.item("gv_bucket_image", 1);
		p.click("tv_bucket_finish");
		assertTrue(p.show(), p.show().contains("[1] 删除"));
		p.click("tv_publish_send");
		assertTrue(p.show(), until(p, "toast: 恭喜! 成功创建话题!").contains("toast: 恭喜! 成功创建话题!"));

		Map<String, Object> topic = rows("topics").get(rows("topics").size() - 1);
		// The new topic row has typeId 109, and imgUrl lists both uploads separated by commas,
		// each an upload/ path that the store holds as a file under a leading slash.
		assertEquals(109L, Store.num(topic, "typeId"));
		String[] imgs = ((String) topic.get("imgUrl")).split(",");
		assertEquals(2, imgs.length);
		for (String img : imgs) {
			assertTrue(img, img.startsWith("upload/") && Phone.server().store().file("/" + img) != null);
		}
		p.back();
		// Reopening the circle screen fetches the list again, and the new topic heads it.
		p.open(JuFenActivity.class, null);
		assertTrue(p.show(), until(p, "新剧开播啦").contains("[1] 剧迷小王 | 新剧开播啦 | 0 | 0"));
	}

	@Test
	public void assistantPageListsItsTopicsWithPostsAndLikers() throws Exception {
		Phone p = jufen();
		p.clickText("电影");
		until(p, "国庆档有哪些值得看的电影");
		// The post view of row 1 under 电影 opens the assistant's page, which lists only that
		// author's topics.
		p.clickIn("ptr_lv", 1, "super_star_detail_item_post", 0);
		assertTrue(p.activity() instanceof JutaoAssActivity);
		String screen = until(p, "本周你在追哪部剧");
		assertTrue(screen, screen.contains("影汇小助手：本周你在追哪部剧？") && screen.contains("影汇小助手：国庆档有哪些值得看的电影"));
		assertFalse("only the assistant's topics: " + screen, screen.contains("梅长苏"));

		// Row 3 is liked first, and after a wait its liker list is opened; the same row's comment
		// view then leads to its posts.
		p.clickIn("ptr_lv", 3, "super_star_detail_item_praise", 0);
		p.waitFor(1);
		p.clickIn("ptr_lv", 3, "super_star_detail_item_star_container", 0);
		assertTrue(p.activity() instanceof JFPraiseListActivity);
		assertTrue(p.show(), until(p, "剧迷小王").contains("剧迷小王"));
		p.back();
		p.clickIn("ptr_lv", 3, "super_star_detail_item_commend", 0);
		assertTrue(p.activity() instanceof ElseCommentsAcitivity);
		assertTrue(p.show(), until(p, "期待湄公河行动").contains("期待湄公河行动"));
	}
}
