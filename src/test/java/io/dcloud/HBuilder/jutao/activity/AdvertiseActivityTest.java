/*
 * Reaches the home banner through the splash screen and checks where each advertisement page
 * leads. banner() stores the isOld flag, passes the splash, jumps the banner pager to page n and
 * taps it. One test does this signed in: it expects the 小黄人 page, with its WebView image and a
 * link to BeCelebrityActivity. The other runs signed out: it expects the 聚星榜 page to open
 * NewStarListActivity, and the 小黄人 page to send the user to LoginActivity.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.home.celebrity.BeCelebrityActivity;
import io.dcloud.HBuilder.jutao.activity.launch.SplashActivity;
import io.dcloud.HBuilder.jutao.activity.home.star.list.NewStarListActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdvertiseActivityTest {

	/** Taps the n-th picture (from 1) of the home banner, swiped to as a user does. */
	static Phone banner(Phone phone, int n) {
		// Written before the splash opens, so the value is already in the configlogin preferences
		// when that screen starts.
		SPUtil.put("configlogin", RuntimeEnvironment.getApplication(), "isOld", true);
		phone.open(SplashActivity.class, null);
		phone.click("splash_startnum");
		((ViewPager) phone.find("arl_vp")).setCurrentItem(n, false);
		// setCurrentItem with smoothScroll false switches pages at once, so this tap lands on page
		// n.
		phone.click("auto_roll");
		return phone;
	}

	@Test
	public void minionsBannerShowsItsPageAndLeadsToTheApplication() throws Exception {
		Phone phone = banner(Phone.fresh().logIn("13800000001", "123456"), 5);
		assertEquals(AdvertiseActivity.class, phone.activity().getClass());
		String page = phone.show();
		assertTrue(page, page.contains("tv_title TextView \"剧淘·小黄人\""));
		assertTrue(page, page.contains("tv_advertise TextView \"我要加入小黄人计划\""));
		// The WebView is looked up by its resource id; its shadow records the last URL given to
		// loadUrl.
		WebView web = (WebView) phone.activity().findViewById(io.dcloud.HBuilder.jutao.R.id.wv_advertise);
		assertEquals("http://img.example/ad-minions.jpg", shadowOf(web).getLastLoadedUrl());

		phone.click("ll_advertise");
		assertEquals(BeCelebrityActivity.class, phone.activity().getClass());
	}

	@Test
	public void starListBannerLeadsToTheListAndMinionsAsksALogin() throws Exception {
		Phone phone = banner(Phone.fresh(), 6);
		assertTrue(phone.show().contains("tv_advertise TextView \"去聚星榜看看\""));
		phone.click("ll_advertise");
		assertEquals(NewStarListActivity.class, phone.activity().getClass());

		// Two backs leave the star list and the advertisement, returning to the screen that holds
		// the banner.
		phone.back();
		phone.back();
		((ViewPager) phone.find("arl_vp")).setCurrentItem(5, false);
		phone.click("auto_roll");
		phone.click("ll_advertise");
		// Signed out, the 小黄人 button leads to the login screen instead.
		assertEquals(LoginActivity.class, phone.activity().getClass());
	}
}
