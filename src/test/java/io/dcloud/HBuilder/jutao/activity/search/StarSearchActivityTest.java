/*
 * Checks the star search: typing fills the suggestion list with matching names, Enter lists the
 * stars found, and a result opens that star's detail. The searched word is kept in the history
 * until it is cleared.
 */
package io.dcloud.HBuilder.jutao.activity.search;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StarSearchActivityTest {

	@Test
	public void suggestsWhileTypingAndListsStarsOnEnter() throws Exception {
		Phone phone = Phone.fresh().open(StarSearchActivity.class, null);
		phone.type("star_search_et", "林");
		String typing = phone.show();
		assertTrue(typing, typing.contains("star_search_history ListView\n    [0] 林一凡\n"));

		// The search runs on Enter in the box, not on a button.
		phone.key("star_search_et", KeyEvent.KEYCODE_ENTER);
		String result = phone.show();
		assertTrue(result, result.contains("star_search_result PullToRefreshGridView\n    [0] 3200 | 林一凡\n"));
		// Only one star matches, so there is no row [1].
		assertFalse(result, result.contains("[1]"));
		phone.item("star_search_result", 0);
		assertEquals(KStarDetailActivity.class, phone.activity().getClass());
		assertTrue(phone.show().contains("ksd_attention_count TextView \"3200人\""));
		phone.back();

		// the word is kept in the history, shown when the box is emptied, until it is cleared
		phone.type("star_search_et", "");
		// With the box empty the list shows the history, which holds the searched word rather than
		// the suggested name.
		assertTrue(phone.show().contains("star_search_history ListView\n    [0] 林\n"));
		phone.click("star_search_clear");
		assertFalse(phone.show().contains("[0] 林"));
	}
}
