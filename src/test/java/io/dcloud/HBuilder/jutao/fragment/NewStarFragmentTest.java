/*
 * Tests the 明星 tab's three pages, 关注, 最新 and 全明星, against the stub server's attentions and praises
 * tables. starTab() opens MainActivity, switches to 明星 and sets the pager straight to the wanted
 * page; settle() then lets the screen load. row() and clickInRow() reach a view inside one list
 * row by its R id. userFollowingNoStar() empties user 2's attentions, so page 0 shows the
 * recommended stars. starFollow() finds one STAR attention of a user, which tells a follow from an
 * unfollow.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.PraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.R;

import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewStarFragmentTest {


	/** The 明星 tab on its page n (关注, 最新, 全明星), as a swipe leaves it. */
	private Phone starTab(Phone phone, int page) {
		phone.open(MainActivity.class, null);
		phone.clickText("明星");
		((ViewPager) phone.find("moretab_viewPager")).setCurrentItem(page, false);
		// The page is set with smooth scroll off and then settled, so its load finishes before the
		// tests read it.
		phone.settle();
		return phone;
	}

	/** Clicks the view with that id inside row n of a list or grid. */
	private void clickInRow(Phone phone, String listId, int n, int viewId) {
		// Looks the view up inside the row's own view, so the click lands on that row's control
		// and not on a same-id view in another row.
		phone.click(row(phone, listId, n).findViewById(viewId));
	}

	private static View row(Phone phone, String listId, int n) {
		return phone.row(listId, n);
	}

	/** Logged in as user 2, who then follows no star. */
	private static Phone userFollowingNoStar() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000002", "123456");
		// The removal follows the login, so user 2 is logged in but starts with no followed star.
		for (Map<String, Object> a : Phone.server().store().where("attentions", a -> Store.num(a, "userId") == 2)) {
			Phone.server().store().remove("attentions", a);
		}
		return phone;
	}

	private static Map<String, Object> starFollow(long userId, long starId) {
		// Matches user, type STAR and star id together, so null means no such follow is stored.
		return Phone.server().store().first("attentions", a -> Store.num(a, "userId") == userId
				&& "STAR".equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == starId);
	}

	@Test
	public void picksOfTheRecommendedStarsAreFollowedAndTheirPostsShown() throws Exception {
		Phone phone = starTab(userFollowingNoStar(), 0);
		// Records the name shown in grid row 1, so the later check follows whichever star sits
		// there.
		String picked = ((android.widget.TextView) row(phone, "gridViewInStar", 1).findViewById(R.id.starName)).getText().toString();
		// 提交 stays off until a star is picked
		phone.click("subInStar");
		// The submit with nothing picked stores no attention for user 2.
		assertTrue(Phone.server().store().where("attentions", a -> Store.num(a, "userId") == 2).isEmpty());
		clickInRow(phone, "gridViewInStar", 1, R.id.isToConcern);
		phone.click("subInStar");
		assertTrue(phone.show(), phone.show().contains("toast: 关注成功"));
		// Exactly one follow is added, for the one star ticked.
		List<Map<String, Object>> follows = Phone.server().store().where("attentions", a -> Store.num(a, "userId") == 2);
		assertEquals(1, follows.size());
		// the 关注 page now holds the followed star's posts
		String screen = phone.show();
		assertTrue(screen, screen.contains("ptr_new_star"));
		// After the submit, page 0 shows the post list instead of the grid, and the picked star's
		// post sits at row 2.
		assertTrue(screen, screen.contains("[2] " + picked + " | "));
	}

	@Test
	public void recommendedStarsNeedALoginToFollow() throws Exception {
		Phone phone = starTab(Phone.fresh(), 0);
		// The pick is made logged out, so the submit sends the user to LoginActivity first.
		clickInRow(phone, "gridViewInStar", 0, R.id.isToConcern);
		phone.click("subInStar");
		assertEquals(LoginActivity.class, phone.activity().getClass());
		phone.type("et_phone", "13800000002");
		phone.type("et_password", "123456");
		phone.click("bt_login");
		// After logging in, the follow picked earlier goes through without picking again.
		assertTrue(phone.show(), phone.show().contains("toast: 关注成功"));
	}

	@Test
	public void followedStarsPostsAreReadAndAStarIsUnfollowed() throws Exception {
		Phone phone = starTab(Phone.fresh().logIn("13800000001", "123456"), 0);
		String screen = phone.show();
		assertTrue(screen, screen.contains("[2] 林一凡 | 2016-09-18 | 取消关注"));
		assertTrue(screen, screen.contains("苏小雨"));
		// Row 3 is a post by star 2; its 取消关注 removes user 1's follow of that star, and that
		// star's posts leave the page.
		clickInRow(phone, "ptr_new_star", 3, R.id.tv_attention);
		assertNull(starFollow(1, 2));
		assertFalse(phone.show(), phone.show().contains("苏小雨"));
	}

	@Test
	public void aPostIsLikedItsLikersListedAndItsImagesViewed() throws Exception {
		Phone phone = starTab(Phone.fresh().logIn("13800000001", "123456"), 0);
		// row 2 is post 1 of 林一凡, liked once by user 2
		clickInRow(phone, "ptr_new_star", 2, R.id.ll_like);
		// Liking stores a praises row of type POST for user 1 and post 1.
		assertNotNull(Phone.server().store().first("praises", p -> Store.num(p, "userId") == 1
				&& "POST".equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == 1));
		// The like count on the row goes from 1 to 2.
		assertTrue(phone.show(), phone.show().contains("[2] 林一凡 | 2016-09-18 | 取消关注 | 新电影今天杀青啦，感谢所有工作人员！ | 2 |"));
		clickInRow(phone, "ptr_new_star", 2, R.id.ll_container);
		// Touching the row's container opens the likers list, which holds both likers.
		assertEquals(PraiseListActivity.class, phone.activity().getClass());
		String likers = phone.show();
		assertTrue(likers, likers.contains("剧迷小王"));
		assertTrue(likers, likers.contains("星光小黄人"));
		phone.back();
		View grid = row(phone, "ptr_new_star", 2).findViewById(R.id.ngl_images);
		// Child 1 of the image grid opens the pager at image_index 1; the default of -1 would
		// reveal a missing extra.
		phone.click(((android.view.ViewGroup) grid).getChildAt(1));
		assertEquals(ImagePagerActivity.class, phone.activity().getClass());
		assertEquals(1, phone.activity().getIntent().getIntExtra("image_index", -1));
	}

	@Test
	public void latestPostsFollowTheirStarFromTheRow() throws Exception {
		Phone phone = starTab(userFollowingNoStar(), 1);
		String screen = phone.show();
		// User 2 follows no star, so the rows of 最新 offer + 关注.
		assertTrue(screen, screen.contains("+ 关注"));
		clickInRow(phone, "ptr_new_star", 2, R.id.tv_attention);
		// One STAR attention now exists for user 2, and the row's label turns into 取消关注.
		assertEquals(1, Phone.server().store().where("attentions", a -> Store.num(a, "userId") == 2
				&& "STAR".equals(Store.str(a, "bsType"))).size());
		assertTrue(phone.show(), phone.show().contains("取消关注"));
	}

	@Test
	public void allStarsAreFilteredByJobAndArea() throws Exception {
		Phone phone = starTab(Phone.fresh(), 2);
		String screen = phone.show();
		assertTrue(screen, screen.contains("林一凡") && screen.contains("乔治"));
		// tv_singer keeps the singers, 苏小雨 and 安娜, and drops 林一凡.
		phone.click("tv_singer");
		screen = phone.show();
		assertTrue(screen, screen.contains("苏小雨") && screen.contains("安娜"));
		assertFalse(screen, screen.contains("林一凡"));
		// tv_om narrows the singers further, keeping 安娜 and dropping 苏小雨, so the two filters apply
		// together.
		phone.click("tv_om");
		screen = phone.show();
		assertTrue(screen, screen.contains("安娜"));
		assertFalse(screen, screen.contains("苏小雨"));
		phone.item("star_gv", 0);
		assertEquals(KStarDetailActivity.class, phone.activity().getClass());
		// The grid's first remaining star opens KStarDetailActivity with starId "4".
		assertEquals("4", phone.activity().getIntent().getStringExtra("starId"));
	}

	@Test
	public void aTagUnselectedAfterAPullUpReplacesTheList() throws Exception {
		Phone phone = starTab(Phone.fresh(), 2);
		phone.click("tv_singer");
		// The pull-up past the last singer page gives the last-page toast.
		phone.pull("star_gv", false);
		assertTrue(phone.show().contains("toast: 已到达最后一页~"));
		phone.click("tv_singer");
		String screen = phone.show();
		// Splitting on 苏小雨 gives 2 pieces only if the name appears once. So unselecting the tag
		// replaced the list instead of appending to the pulled one.
		assertEquals(screen, 2, screen.split("苏小雨").length);
		// With no tag left, the full list returns, 林一凡 included.
		assertTrue(screen, screen.contains("林一凡"));
	}
}
