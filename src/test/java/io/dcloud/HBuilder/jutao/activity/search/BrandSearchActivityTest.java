/*
 * Checks that the brand search lists all shops at first, and that each search replaces the list
 * with only the shops whose names contain the typed word.
 */
package io.dcloud.HBuilder.jutao.activity.search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BrandSearchActivityTest {

	@Test
	public void listsShopsThenOnlyThoseNamedLikeEachSearch() throws Exception {
		Phone phone = Phone.fresh().open(BrandSearchActivity.class, null);
		String all = phone.show();
		assertTrue(all, all.contains("[1] 剧淘官方旗舰店\n") && all.contains("[2] 星光潮牌店\n"));

		phone.type("brand_search_et", "旗舰");
		phone.click("brand_search_iv");
		String first = phone.show();
		assertTrue(first, first.contains("[1] 剧淘官方旗舰店\n"));
		// No [2] row remains, so the shop that does not match is dropped from the list.
		assertFalse(first, first.contains("[2]"));

		// a second search shows its own shops only
		phone.type("brand_search_et", "星光");
		phone.click("brand_search_iv");
		String second = phone.show();
		assertTrue(second, second.contains("[1] 星光潮牌店\n"));
		assertFalse(second, second.contains("剧淘官方旗舰店"));
	}
}
