/*
 * Opens MainActivity's home tab on a fresh phone. It checks the feed, the banner, the swap, the
 * search, the version check, the once-only celebrity notice and the shake entry. Tests that need a
 * user log in before home() opens the activity. The version test inserts its app_versions row
 * before that open, so the start-up check finds it. Results are read from Phone.show() text, the
 * activity left in front with its intent extras, and the stub server's tables.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.home.ShakeActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.movie.KNewMovieActivity;
import io.dcloud.HBuilder.jutao.activity.MovieActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeFragmentTest {

	/** The home tab, as the splash leaves it. */
	private Phone home(Phone phone) {
		// Opens MainActivity without logging in or waiting, so callers must set up the phone and
		// the store beforehand.
		return phone.open(MainActivity.class, null);
	}

	@Test
	public void feedShowsEverySectionAndTheBannerOpensItsTitle() throws Exception {
		Phone phone = home(Phone.fresh());
		String screen = phone.show();
		assertTrue(screen, screen.contains("回家的路"));
		phone.click("auto_roll");
		assertEquals(KNewMovieActivity.class, phone.activity().getClass());
		// Clicking the banner's first picture opens the title with its id passed as the string
		// "1".
		assertEquals("1", phone.activity().getIntent().getStringExtra("id"));
	}

	@Test
	public void bannerRollsOnPastItsLastPictureAndMoreOpensTheChosenList() throws Exception {
		Phone phone = home(Phone.fresh());
		ViewPager banner = (ViewPager) phone.find("arl_vp");
		assertEquals(1, banner.getCurrentItem());
		// a picture every 6 s: past the eighth and last, the roll starts over at the first
		phone.waitFor(57);
		// 57 s holds nine 6 s steps. Starting from page 1, nine steps round eight pictures land on
		// page 2, since (1 − 1 + 9) mod 8 + 1 = 2.
		assertEquals(2, banner.getCurrentItem());

		phone.click("home_person_show_more");
		// The more link opens the movie pager on page 1, whose list holds the outing row.
		assertEquals(1, ((ViewPager) phone.find("movie_viewPager")).getCurrentItem());
		assertTrue(phone.show(), phone.show().contains("周末去露营 | 旅行 | 户外"));
	}

	@Test
	public void swapRefillsTheSectionWithTheNextBatch() throws Exception {
		Phone phone = home(Phone.fresh());
		phone.click("home_mini_movie_change");
		String screen = phone.show();
		// After one swap, the section's first slot holds a different title, 最后一班地铁.
		assertTrue(screen, screen.contains("[0] 最后一班地铁"));
	}

	@Test
	public void searchOpensTheMovieListAndKeepsTheHistory() throws Exception {
		Phone phone = home(Phone.fresh());
		phone.type("home_search_et", "长城");
		phone.click("iv_search");
		assertEquals(MovieActivity.class, phone.activity().getClass());
		// The keyword reaches MovieActivity as the keyName extra and is kept, so the history
		// pop-up lists it first, at row 0.
		assertEquals("长城", phone.activity().getIntent().getStringExtra("keyName"));
		phone.back();
		phone.click("home_search_et");
		assertTrue(phone.show().contains("popup:"));
		assertTrue(phone.show().contains("[0] 长城"));
	}

	@Test
	public void aNewerVersionOnTheServerIsOffered() throws Exception {
		Phone phone = Phone.fresh();
		Map<String, Object> v = new LinkedHashMap<>();
		v.put("appCount", 290L);
		v.put("versionName", "2.9.0");
		v.put("isUp", "N");
		v.put("url", "http://www.example/app/jutao-2.9.0.apk");
		Phone.server().store().insert("app_versions", v);
		// The version row is inserted before home opens, so the start-up check sees the newer
		// appCount and shows a dialog offering 暂不更新.
		String screen = home(phone).show();
		assertTrue(screen, screen.contains("dialog:"));
		assertTrue(screen, screen.contains("暂不更新"));
	}

	@Test
	public void theCelebrityResultIsToldOnceAfterLogin() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000002", "123456");
		String screen = home(phone).show();
		assertTrue(screen, screen.contains("home_celebrity_confirm TextView \"我知道了\""));
		// Confirming dismisses the notice for good: after going back and reopening MainActivity,
		// it is no longer shown.
		phone.click("home_celebrity_confirm");
		phone.back();
		phone.open(MainActivity.class, null);
		assertFalse(phone.show().contains("home_celebrity_confirm"));
	}

	@Test
	public void shakeWinsACouponForTheLoggedInUser() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		home(phone).click("home_shake");
		assertEquals(ShakeActivity.class, phone.activity().getClass());
		// The coupon count is read before the shake, so the check holds whatever coupons the store
		// starts with.
		int before = Phone.server().store().table("user_coupons").size();
		phone.click("shake_img");
		assertTrue(phone.show(), phone.show().contains("恭喜您摇到一张优惠券"));
		assertEquals(before + 1, Phone.server().store().table("user_coupons").size());
	}

	@Test
	public void shakeAsksForALoginWhenLoggedOut() throws Exception {
		Phone phone = home(Phone.fresh());
		phone.click("home_shake");
		// Logged out, the shake entry opens LoginActivity instead of ShakeActivity.
		assertEquals(LoginActivity.class, phone.activity().getClass());
	}
}
