/*
 * Follows one path through the 电视剧 search as user 1. The keyword 青春 lists a play, and its row
 * opens the play's page. There the collect control changes both the shown count and the collects
 * table. The poster then opens IntroductionActivity, with its episode list and a dialog of all
 * episodes.
 */
package io.dcloud.HBuilder.jutao.activity.tele;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.search.NormalSearchActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 电视剧 search: NormalSearchActivity (as StoreActivity opens it) → results → the play's page → its introduction. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TelePlayDetailActivityTest {

	@Test
	public void findsAPlayByNameOpensItsPageAndIntroduction() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(NormalSearchActivity.class, null);
		phone.click("normal_search_ll_pop");
		// The search type is picked from the pop-up before typing, so the keyword goes to the play
		// search.
		phone.click("normal_search_pop_tele");
		phone.type("normal_search_et", "青春");
		phone.click("normal_search_iv");
		String s = phone.show();
		assertTrue(s, s.contains("[1] 青春的约定 | 导演:郑导 | 主演:林一凡,苏小雨"));
		phone.item("normal_search_plv", 1);
		s = phone.show();
		assertTrue(s, s.contains("tv_title TextView \"青春的约定\""));
		assertTrue(s, s.contains("tele_play_star_name TextView \"林一凡\""));
		assertTrue(s, s.contains("tele_play_collect_count TextView \"167\""));
		assertTrue(s, s.contains("[0] 《青春的约定》同款校服外套"));
		phone.click("tele_play_praise_click");
		// The drop from 167 to 166, with no collects row left for user 1 and play 4, shows the
		// click took back a collect user 1 already had.
		assertTrue(phone.show().contains("tele_play_collect_count TextView \"166\""));
		assertNull(Phone.server().store().first("collects", c -> Store.num(c, "userId") == 1
				&& "TELEPLAY".equals(c.get("bsType")) && Store.num(c, "bsId") == 4));
		phone.click("tele_play_img");
		assertEquals(IntroductionActivity.class, phone.activity().getClass());
		s = phone.show();
		assertTrue(s, s.contains("introduce_tele_new_count TextView \"32\""));
		assertTrue(s, s.contains("introduce_tele_stars TextView \"林一凡 苏小雨\""));
		// Rows are numbered from 0 and labelled from 1 with two digits, so row 7 reads 08 and row
		// 29 reads 30.
		assertTrue(s, s.contains("[7] 08"));
		phone.click("introduce_tele_more_series");
		s = phone.show();
		// The dialog holds all 32 episodes, matching the count of 32 shown on the page.
		assertTrue(s, s.contains("dialog:") && s.contains("[29] 30") && s.contains("... 32 rows"));
	}
}
