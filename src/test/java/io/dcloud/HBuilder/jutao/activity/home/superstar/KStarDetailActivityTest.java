/*
 * Robolectric tests that drive the star detail screen through the Phone harness, which runs
 * against a stub server Store. Each test starts from Phone.fresh(), logs in a seeded user by
 * number and password, and opens KStarDetailActivity through star(). It then reads the rendered
 * text from show() and checks the Store's attentions table after taps. The report test opens
 * ReportStarDynamic directly, with the extras that screen reads.
 */
package io.dcloud.HBuilder.jutao.activity.home.superstar;

import android.os.Bundle;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.ReportStarDynamic;
import io.dcloud.HBuilder.jutao.activity.SharedStarDynamic;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KStarDetailActivityTest {


	/**
	 * The starId goes in as a String extra; open returns the same phone, so calls can chain.
	 */
	private Phone star(Phone phone, String starId) {
		Bundle b = new Bundle();
		b.putString("starId", starId);
		return phone.open(KStarDetailActivity.class, b);
	}

	@Test
	public void profileShowsTheStarAndItsPostsBehindTheArrow() throws Exception {
		// User 13800000001 already follows star 1 in the seed, so the button starts at 取消关注.
		Phone phone = star(Phone.fresh().logIn("13800000001", "123456"), "1");
		String screen = phone.show();
		assertTrue(screen, screen.contains("ksd_starname_tv TextView \"林一凡\""));
		assertTrue(screen, screen.contains("ksd_birthday_tv TextView \"1990-02-14  内地  水瓶座\""));
		assertTrue(screen, screen.contains("ksd_attention_button TextView \"取消关注\""));
		// Star 1's relation strip holds two child views.
		assertEquals(2, ((ViewGroup) phone.find("ksd_mxgx_ll")).getChildCount());
		// The posts are hidden until the arrow is tapped, so show() lists them only after this
		// click.
		phone.click("ksd_arrow");
		screen = phone.show();
		assertTrue(screen, screen.contains("[2] 林一凡 | 2016-09-18 | 新电影今天杀青啦，感谢所有工作人员！"));
		assertTrue(screen, screen.contains("[3] 林一凡 | 2016-09-17 | 今天的片场花絮"));
	}

	@Test
	public void followingTheStarCountsTheFollowerAndListsThem() throws Exception {
		// User 13800000002 does not follow star 1, so the button starts at +关注.
		Phone phone = star(Phone.fresh().logIn("13800000002", "123456"), "1");
		assertTrue(phone.show(), phone.show().contains("ksd_attention_button TextView \"+关注\""));
		phone.click("ksd_attention_button");
		String screen = phone.show();
		assertTrue(screen, screen.contains("ksd_attention_button TextView \"取消关注\""));
		// Following adds one to the count: LaunchTest sees 3200 followers for 林一凡, so this screen
		// shows 3201人.
		assertTrue(screen, screen.contains("ksd_attention_count TextView \"3201人\""));
		// Following writes one attentions row with userId 2, bsType STAR and bsId 1; first gives
		// null when no row matches, which the unfollow test relies on.
		assertNotNull(Phone.server().store().first("attentions", a -> Store.num(a, "userId") == 2
				&& "STAR".equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == 1));
		phone.click("ksd_att_container");
		assertEquals(AttentionListActivity.class, phone.activity().getClass());
		screen = phone.show();
		assertTrue(screen, screen.contains("[1] 星光小黄人"));
		assertTrue(screen, screen.contains("[2] 剧迷小王"));
		// Row 1 of the follower list is 剧迷小王, whose userId reaches KAttentionActivity as the
		// String "2".
		phone.item("attention_list", 1);
		assertEquals(KAttentionActivity.class, phone.activity().getClass());
		assertEquals("2", phone.activity().getIntent().getStringExtra("userId"));
	}

	@Test
	public void unfollowingTheStarNeedsNoSecondPage() throws Exception {
		// User 1 follows star 2 in the seed, so a single tap unfollows with no confirmation page.
		Phone phone = star(Phone.fresh().logIn("13800000001", "123456"), "2");
		phone.click("ksd_attention_button");
		assertTrue(phone.show(), phone.show().contains("ksd_attention_button TextView \"+关注\""));
		assertNull(Phone.server().store().first("attentions", a -> Store.num(a, "userId") == 1
				&& "STAR".equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == 2));
	}

	@Test
	public void aPostIsSharedFromItsRow() throws Exception {
		Phone phone = star(Phone.fresh().logIn("13800000001", "123456"), "1");
		phone.click("ksd_arrow");
		// Row 2 of kstar_detail_lv is the post shown as [2]; its rl_share child opens the share
		// page.
		clickInRow(phone, "kstar_detail_lv", 2, R.id.rl_share);
		assertEquals(SharedStarDynamic.class, phone.activity().getClass());
		String screen = phone.show();
		assertTrue(screen, screen.contains("sharedStarDynamicName TextView \"林一凡\""));
		assertTrue(screen, screen.contains("新电影今天杀青啦，感谢所有工作人员！"));
		phone.click("sharedStarDynamicWC");
		// The test device has no WeChat client, so sharing to WeChat only toasts.
		assertTrue(phone.show(), phone.show().contains("toast: 请安装微信客户端后重试"));
	}

	@Test
	public void aPostIsReportedWithTheChosenCause() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		Bundle b = new Bundle();
		b.putString("postId", "1");
		b.putString("starName", "林一凡");
		b.putString("imgUrl", "http://img.example/star1.jpg");
		b.putString("content", "新电影今天杀青啦，感谢所有工作人员！");
		phone.open(ReportStarDynamic.class, b);
		// xujia selects the report cause before it is submitted.
		phone.click("xujia");
		phone.click("submitteReport");
		// The activity closes on success, so the toast is read from ShadowToast rather than from
		// show().
		assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.closed());
	}

	/** Clicks the view with that id inside row n of a pull-to-refresh list. */
	private void clickInRow(Phone phone, String listId, int n, int viewId) {
		// row gives the row's view; findViewById picks the child inside that row, not the first
		// match on the screen.
		phone.click(phone.row(listId, n).findViewById(viewId));
	}
}
