/*
 * Tests KNewMovieActivity, opened by title id as user 13800000001, across its detail view and its
 * 选集, 吐槽 and 周边 tabs. Each test checks the screen dump and also the rows the server store holds
 * afterwards. Scores, collects and comments are looked up by user and title through row().
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import fm.jiecao.jiecaovideoplayer_lib.JCFullScreenActivity;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KNewMovieActivityTest {

	/** Title id opened as a 视界 row opens it, by user 13800000001. */
	private Phone title(String id) throws Exception {
		Bundle b = new Bundle();
		b.putString("id", id);
		// Login comes first so that ratings, collects and comments are written for user 1, which
		// the row() lookups rely on.
		return Phone.fresh().logIn("13800000001", "123456").open(KNewMovieActivity.class, b);
	}

	/** Opens a tab and waits for its page to scroll in and load. */
	private static void tab(Phone phone, String name) {
		phone.clickText(name);
		phone.waitFor(1);
	}

	private static Map<String, Object> row(String table, long userId, String key, long value) {
		// Store.num reads both fields as long, so rows match on numeric value. The deletion test
		// expects null when no row matches.
		return Phone.server().store().first(table, r -> Store.num(r, "userId") == userId && Store.num(r, key) == value);
	}

	@Test
	public void opensATitleRatesCollectsSharesAndSeesItsActors() throws Exception {
		Phone phone = title("5");
		String s = phone.show();
		assertTrue(s, s.contains("md_moviename AppCompatTextView \"大宋风云\""));
		assertTrue(s, s.contains("md_mvdirector AppCompatTextView \"导演: 陈导\""));
		assertTrue(s, s.contains("md_mvarea AppCompatTextView \"产地: 中国大陆\""));
		assertTrue(s, s.contains("mtype_1 AppCompatTextView \"历史\""));
		assertTrue(s, s.contains("- TextView \"安娜\"") && s.contains("- TextView \"花泽美咲\""));
		phone.click("movie_detail_rate");
		((RatingBar) phone.find("dialog_rate_bar")).setRating(4.5f);
		phone.clickText("确定");
		assertTrue(phone.show().contains("toast: 打分成功"));
		assertTrue(phone.show().contains("movie_detail_rate AppCompatTextView \"重新打分\""));
		// The 4.5 stars set on the bar are stored as score 9, twice the star value; the button
		// then reads 重新打分.
		assertEquals(9L, Store.num(row("scores", 1, "tvId", 5), "score"));
		phone.click("md_collectionll");
		// Collecting raises the shown count to 196 and adds a collects row for title 5.
		assertTrue(phone.show().contains("md_collectioncount AppCompatTextView \"196\""));
		assertNotNull(row("collects", 1, "bsId", 5));
		phone.clickText("分享");
		assertEquals(ShareActivity.class, phone.activity().getClass());
		assertEquals("MOVIE", phone.activity().getIntent().getStringExtra("type"));
		phone.back();
		// The first child of the actor container opens that star's detail with starId 4.
		phone.click(((ViewGroup) phone.find("movie_actor_container")).getChildAt(0));
		assertEquals(KStarDetailActivity.class, phone.activity().getClass());
		assertEquals("4", phone.activity().getIntent().getStringExtra("starId"));
	}

	@Test
	public void playsAnEpisodeAndResumesWhereItLeft() throws Exception {
		Phone phone = title("4");
		tab(phone, "选集");
		phone.find("movie_epi_indicator");
		String s = phone.show();
		assertTrue(s, s.contains("- TextView \"31-32\""));
		// Grid rows count from zero: row 2 is the third episode, which plays tv4-3 under the title
		// 第3集.
		phone.touchRow("movie_epi_gridview", 2, false);
		assertEquals(JCFullScreenActivity.class, phone.activity().getClass());
		assertEquals("http://video.example/tv4-3.mp4", phone.activity().getIntent().getStringExtra("url"));
		assertEquals("第3集", phone.activity().getIntent().getStringExtra("title"));
		// On a first play the player gets position -1, meaning there is no point to resume from.
		assertEquals(-1, phone.activity().getIntent().getIntExtra("position", 0));
		phone.back();
		assertEquals(KNewMovieActivity.class, phone.activity().getClass());
		phone.touchRow("movie_epi_gridview", 2, false);
		// After the player has been left once, the same episode opens again with a position of
		// zero or more.
		assertTrue(phone.activity().getIntent().getIntExtra("position", -1) >= 0);
	}

	@Test
	public void playsALinkedEpisodeOnItsPage() throws Exception {
		Phone phone = title("12");
		tab(phone, "选集");
		// Episodes of title 12 open a web page instead of the player; row 0 carries ep=1.
		phone.touchRow("movie_epi_gridview", 0, false);
		assertEquals(OutWebViewActivity.class, phone.activity().getClass());
		assertEquals("http://www.drama-shop.example/play/12?ep=1", phone.activity().getIntent().getStringExtra("url"));
		assertTrue(phone.show().contains("\"深夜食堂话\""));
	}

	@Test
	public void commentsRepliesAndDeletes() throws Exception {
		Phone phone = title("4");
		// The send button md_complete is not on screen before the comment tab is open.
		assertFalse(phone.show().contains("md_complete"));
		tab(phone, "吐槽");
		phone.find("frag_mc_listview");
		String s = phone.show();
		assertTrue(s, s.contains("mc_count AppCompatTextView \"1\""));
		assertTrue(s, s.contains("[1] 星光小黄人 | 10年前 | 每周五准时追"));
		// Row 1 is the entry shown as [1]; tapping it aims the reply at that entry's author, as
		// the hint shows.
		phone.touchRow("frag_mc_listview", 1, false);
		assertTrue(phone.show().contains("md_commentet AppCompatEditText hint \"@星光小黄人\""));
		phone.type("md_commentet", "我也是");
		phone.click("md_complete");
		s = phone.show();
		assertTrue(s, s.contains("toast: 吐槽成功"));
		assertTrue(s, s.contains("mc_count AppCompatTextView \"2\""));
		assertTrue(s, s.contains("[1] 剧迷小王 | "));
		// The reply is saved for user 1 on title 4 with replyUserId 2, the author replied to.
		assertEquals(2L, Store.num(row("comments", 1, "bsId", 4), "replyUserId"));
		// A confirmed long press on the new first row deletes it and drops the count back to 1.
		phone.touchRow("frag_mc_listview", 1, true);
		phone.clickText("确定");
		s = phone.show();
		assertTrue(s, s.contains("toast: 删除成功"));
		assertTrue(s, s.contains("mc_count AppCompatTextView \"1\""));
		assertNull(row("comments", 1, "bsId", 4));
	}

	@Test
	public void browsesTheGoodsOfATitleAndOpensOne() throws Exception {
		Phone phone = title("1");
		tab(phone, "周边");
		phone.find("md_product_gridview");
		String s = phone.show();
		assertTrue(s, s.contains("mp_count AppCompatTextView \"2\""));
		assertTrue(s, s.contains("¥"));
		// The goods tab lists two priced products; row 1 opens ProductDetailActivity.
		phone.touchRow("md_product_gridview", 1, false);
		assertEquals(ProductDetailActivity.class, phone.activity().getClass());
	}
}
