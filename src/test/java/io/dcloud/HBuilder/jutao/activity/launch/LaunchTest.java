/*
 * Tests the launch flow from SplashActivity. A first run counts down, then shows the guide, whose
 * start button stores isOld in the configlogin preferences and opens the main tabs. A later run
 * skips the guide and shows a clickable launch picture before main. The tests also cover exiting
 * with two backs and closing the splash early. State between runs is held only in preferences
 * through SPUtil.
 */
package io.dcloud.HBuilder.jutao.activity.launch;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LaunchTest {

	/**
	 * The application context that SPUtil reads and writes preferences with.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstRunCountsDownThenGuideThenMainTabs() throws Exception {
		Phone phone = Phone.launch(SplashActivity.class);
		// The countdown starts at 3.
		assertTrue(phone.show().contains("splash_startnum TextView \"跳过 3\""));

		waitForGuide(phone);
		assertEquals(GuideActivity.class, phone.activity().getClass());
		phone.click("guide_start");
		// The guide marks the app as used, so later launches skip it.
		assertTrue(SPUtil.getBoolean("configlogin", context, "isOld"));
		assertEquals(MainActivity.class, phone.activity().getClass());
		String main = phone.show();
		for (String tab : new String[] { "首页", "视界", "明星", "我的" }) {
			assertTrue(tab, main.contains("tab_main_tv TextView \"" + tab + "\""));
		}
		// the home tab's micro-films come from the stub server's seed
		assertTrue(main, main.contains("回家的路"));
		phone.clickText("视界");
		assertTrue(phone.show().contains("最后一班地铁 | 都市 | 爱情"));
		phone.clickText("明星");
		// touched, not driven by keys: the star page keeps its title bar and the bottom tabs
		String stars = phone.show();
		// The star tab lists 林一凡 with 3200 followers, and the title bar and the bottom tabs stay
		// in place.
		assertTrue(stars, stars.contains("林一凡 | 3200 | 人关注") && stars.contains("nsf_title")
				&& stars.contains("tab_main_tv TextView \"我的\""));

		// 我的 asks for a login while logged out
		phone.clickText("我的");
		assertEquals(LoginActivity.class, phone.activity().getClass());
		phone.back();
		assertEquals(MainActivity.class, phone.activity().getClass());
	}

	@Test
	public void laterRunShowsTheLaunchPictureThenMain() throws Exception {
		Phone phone = Phone.launch(SplashActivity.class);
		waitForGuide(phone);
		phone.click("guide_start");
		// Restarting keeps the isOld flag, so this run goes without the guide.
		phone.restart(SplashActivity.class);
		// the picture /custom/picture.do names follows the first countdown, with a second one; it
		// opens what it promotes when tapped
		boolean pictureShown = false;
		// Waits at most 20 half-second steps while the splash is in front; |= keeps pictureShown
		// true once the picture has been seen with a click listener.
		for (int i = 0; i < 20 && phone.activity() instanceof SplashActivity; i++) {
			pictureShown |= phone.show().contains("splash_loading ImageView picture")
					&& phone.find("splash_loading").hasOnClickListeners();
			phone.waitFor(0.5);
		}
		assertTrue(pictureShown);
		assertEquals(MainActivity.class, phone.activity().getClass());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		// isOld is set first, so tapping splash_startnum skips the countdown and goes straight to
		// main.
		SPUtil.put("configlogin", context, "isOld", true);
		Phone phone = Phone.launch(SplashActivity.class);
		phone.click("splash_startnum");
		assertEquals(MainActivity.class, phone.activity().getClass());
		phone.back();
		// The first back only toasts and leaves main open.
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(phone.activity().isFinishing());

		SecurityManager before = System.getSecurityManager();
		// A SecurityManager whose checkExit throws turns the app's System.exit into an exception
		// the test can catch. The empty checkPermission allows everything else, including
		// restoring the old manager in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			phone.back();
			fail("the second back leaves the app");
		} catch (SecurityException exit) {
			// The message shows that the app exits with status 0.
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void leavingDuringTheCountdownOpensNothingLater() throws Exception {
		Phone phone = Phone.launch(SplashActivity.class);
		// Keeps the splash, because phone.activity() changes once it closes.
		Activity splash = phone.activity();
		phone.back();
		assertTrue(phone.closed());
		// Waits past the countdown to prove that no pending timer starts the next screen.
		phone.waitFor(5);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	/** The countdown runs on the app's own timer thread, which a busy machine can hold back. */
	private static void waitForGuide(Phone phone) {
		// Four seconds covers the 3-second countdown, and up to 12 more half-second waits allow 6
		// seconds of delay.
		phone.waitFor(4);
		for (int i = 0; i < 12 && phone.activity() instanceof SplashActivity; i++) {
			phone.waitFor(0.5);
		}
	}
}
