/*
 * Exercises the 视界 tab of MainActivity on a fresh phone. Each of its tabs lists rows page by page,
 * and a pull-up past the last page gives a toast. Rows open their detail screens with the row's
 * id, and the sort pop-up reorders the rows by the chosen count. shown() opens the tab, and tab()
 * switches tabs and waits a second before reading.
 */
package io.dcloud.HBuilder.jutao.fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.MiroVideoDetails;
import io.dcloud.HBuilder.jutao.activity.movie.KNewMovieActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MovieFragmentTest {

	/** MainActivity's 视界 tab, as the app shows it after the start. */
	private Phone shown() throws Exception {
		Phone phone = Phone.fresh().open(MainActivity.class, null);
		phone.clickText("视界");
		return phone;
	}

	private static String tab(Phone phone, String name) {
		phone.clickText(name);
		phone.waitFor(1);
		return phone.show();
	}

	@Test
	public void browsesTheTabsPageByPageAndOpensRows() throws Exception {
		Phone phone = shown();
		String s = phone.show();
		assertTrue(s, s.contains("[2] 纸飞机 | 青春 | 校园 | 1193 | 23\n    [3] 最后一班地铁"));
		// Pulling up asks for the next page; there is none, so only the last-page toast appears.
		phone.pull("ptr_lv", false);
		assertTrue(phone.show().contains("toast: 已到达最后一页~"));
		phone.item("ptr_lv", 3);
		assertEquals(MiroVideoDetails.class, phone.activity().getClass());
		// Row 3 opens MiroVideoDetails with its id as the string extra mfId.
		assertEquals("2", phone.activity().getIntent().getStringExtra("mfId"));
		phone.back();
		s = tab(phone, "电视剧");
		assertTrue(s, s.contains("[2] 都市侦探 | 悬疑 | 刑侦 | 8 | 4678 | 71\n    [3] 大宋风云"));
		s = tab(phone, "动漫");
		assertTrue(s, s.contains("[4] 熊猫小侠 | 冒险 | 儿童"));
		phone.item("ptr_lv", 4);
		assertEquals(KNewMovieActivity.class, phone.activity().getClass());
		// In the 动漫 tab, row 4 opens KNewMovieActivity instead, with id "13".
		assertEquals("13", phone.activity().getIntent().getStringExtra("id"));
	}

	@Test
	public void sortsByTheChosenCount() throws Exception {
		Phone phone = shown();
		phone.click("rl_create");
		assertTrue(phone.show().contains("popup:"));
		phone.click("ll_love");
		String s = phone.show();
		// After ll_love, rows read 49 and then 37, the larger count first.
		assertTrue(s, s.contains("[2] 纸飞机 | 青春 | 校园 | 49 | 1193\n    [3] 最后一班地铁 | 都市 | 爱情 | 37"));
		s = tab(phone, "电视剧");
		assertTrue(s, s.contains("[2] 都市侦探"));
		phone.click("rl_create");
		phone.click("ll_comment");
		s = phone.show();
		// Sorting the 电视剧 tab by comments puts 71 before 60.
		assertTrue(s, s.contains("[2] 都市侦探 | 悬疑 | 刑侦 | 8 | 71 | 4678\n    [3] 大宋风云 | 古装 | 历史 | 8 | 60"));
	}
}
