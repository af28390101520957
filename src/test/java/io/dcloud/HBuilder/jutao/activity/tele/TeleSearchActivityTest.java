/*
 * Reaches the 视界 tab's search screen without logging in. It checks that a typed keyword or a
 * picked catalogue opens MovieActivity titled with that choice, whose tabs list only the matching
 * titles. searchScreen() builds that starting point for each test, and tab() switches a result tab
 * and reads the screen.
 */
package io.dcloud.HBuilder.jutao.activity.tele;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.MovieActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TeleSearchActivityTest {

	/** 视界 → the search icon, as a user gets there. */
	private Phone searchScreen() throws Exception {
		Phone phone = Phone.fresh().open(MainActivity.class, null);
		phone.clickText("视界");
		phone.click("iv_search");
		return phone;
	}

	private static String tab(Phone phone, String name) {
		phone.clickText(name);
		// Waits a second after the switch so the tab's results are loaded before the screen is
		// read.
		phone.waitFor(1);
		return phone.show();
	}

	@Test
	public void searchesByKeyword() throws Exception {
		Phone phone = searchScreen();
		phone.click("tele_search_iv");
		// An empty keyword stays on the search screen and shows a toast.
		assertTrue(phone.show().contains("toast: 请输入要搜索的内容!"));
		phone.type("tele_search_et", "青春");
		phone.click("tele_search_iv");
		assertEquals(MovieActivity.class, phone.activity().getClass());
		assertTrue(phone.show().contains("tv_title TextView \"青春\""));
		String s = tab(phone, "电视剧");
		assertTrue(s, s.contains("[2] 青春的约定 | 青春 | 爱情"));
		// The single match sits at row 2; nothing at row 3 shows that no other play matched.
		assertFalse(s, s.contains("[3]"));
		phone.back();
		phone.click("tele_search_et");
		// After going back, touching the field opens a pop-up holding the keyword just searched.
		assertTrue(phone.show(), phone.show().contains("popup:\n") && phone.show().contains("青春"));
	}

	@Test
	public void filtersByCatalogue() throws Exception {
		Phone phone = searchScreen();
		String s = phone.show();
		assertTrue(s, s.contains("[0] 爱情") && s.contains("[2] 悬疑"));
		// Grid item 2 is 悬疑, so the results open under that title and each tab is filtered by it.
		phone.item("tele_search_gv", 2);
		assertTrue(phone.show().contains("tv_title TextView \"悬疑\""));
		s = tab(phone, "电视剧");
		assertTrue(s, s.contains("[2] 都市侦探 | 悬疑 | 刑侦"));
		assertFalse(s, s.contains("[3]"));
		s = tab(phone, "网络电影");
		assertTrue(s, s.contains("[2] 午夜出租车 | 悬疑 | 惊悚"));
	}
}
