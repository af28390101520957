/*
 * Tests the general search screen across its types. The search helper opens a fresh screen, picks
 * a type from the popup when one is given, types the word and taps search. With null the type
 * stays the default, which the history labels 商品. Results open in their own screen, and histories
 * are kept per type and shown when the search screen opens again.
 */
package io.dcloud.HBuilder.jutao.activity.search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NormalSearchActivityTest {

	private Phone search(String type, String word) throws Exception {
		Phone phone = Phone.fresh().open(NormalSearchActivity.class, null);
		if (type != null) {
			phone.click("normal_search_ll_pop");
			// type is the view id of a popup entry, such as normal_search_pop_star.
			phone.click(type);
		}
		phone.type("normal_search_et", word);
		phone.click("normal_search_iv");
		return phone;
	}

	@Test
	public void searchesGoodsOpensOneAndKeepsTheWordInHistory() throws Exception {
		Phone phone = search(null, "T恤");
		assertEquals(SearchResultActivity.class, phone.activity().getClass());
		String result = phone.show();
		assertTrue(result, result.contains("tv_title TextView \"T恤\""));
		assertTrue(result, result.contains("[1] 《长城之上》同款铠甲纹T恤 | ¥ | 89.0"));
		// Only one goods matches, so there is no row [2].
		assertFalse(result, result.contains("[2]"));
		phone.item("normal_search_plv", 1);
		assertEquals(ProductDetailActivity.class, phone.activity().getClass());
		assertTrue(phone.show().contains("product_detail_tv_describe TextView \"《长城之上》同款铠甲纹T恤\""));

		phone.back();
		// Two backs leave the detail and the result screen, and cancel then closes the search
		// screen, so the reopened screen shows only what was kept.
		phone.back();
		phone.click("normal_search_cancel");
		phone.open(NormalSearchActivity.class, null);
		String again = phone.show();
		assertTrue(again, again.contains("normal_search_history_lv ListView\n    [0] T恤 | 商品\n"));
		// the hot words are the shop's most searched ones
		assertTrue(again, again.contains("TextView \"同款T恤\""));
	}

	@Test
	public void searchesStarsAndShowsByTheChosenType() throws Exception {
		// Star results show the name together with the role.
		Phone phone = search("normal_search_pop_star", "林");
		String stars = phone.show();
		assertTrue(stars, stars.contains("[1] 林一凡 | 演员"));

		phone.back();
		phone.click("normal_search_ll_pop");
		phone.click("normal_search_pop_tele");
		phone.type("normal_search_et", "长城");
		phone.click("normal_search_iv");
		String shows = phone.show();
		assertTrue(shows, shows.contains("tv_title TextView \"长城\""));
		// The show row lists the director, the leads and its count of goods.
		assertTrue(shows, shows.contains("长城之上 | 导演:张导 | 主演:林一凡,陈默 | 同款商品 | 2"));
	}

	@Test
	public void brandsAndEmptyWordsAreNotSearched() throws Exception {
		Phone phone = search("normal_search_pop_brand", "剧淘");
		assertEquals(NormalSearchActivity.class, phone.activity().getClass());
		assertTrue(phone.show().contains("toast: 品牌正在入驻,敬请期待~"));

		phone.click("normal_search_ll_pop");
		phone.click("normal_search_pop_product");
		// A word of only spaces is refused like an empty one, and the screen stays open.
		phone.type("normal_search_et", "  ");
		phone.click("normal_search_iv");
		assertEquals(NormalSearchActivity.class, phone.activity().getClass());
		assertTrue(phone.show().contains("toast: 请输入要搜索的内容!"));
	}

	@Test
	public void eachTypeKeepsAndClearsItsOwnHistory() throws Exception {
		Phone phone = search(null, "T恤");
		phone.back();
		phone.click("normal_search_ll_pop");
		phone.click("normal_search_pop_star");
		// The star type's history does not include the goods word.
		assertFalse(phone.show().contains("[0] T恤"));
		phone.type("normal_search_et", "林");
		phone.click("normal_search_iv");
		phone.back();

		phone.click("normal_search_ll_pop");
		phone.click("normal_search_pop_product");
		String goods = phone.show();
		assertTrue(goods, goods.contains("normal_search_history_lv ListView\n    [0] T恤 | 商品\n"));
		// tv_clear empties only the history of the type shown, so the star word stays.
		phone.click("tv_clear");
		assertFalse(phone.show().contains("[0] T恤"));
		phone.click("normal_search_ll_pop");
		phone.click("normal_search_pop_star");
		assertTrue(phone.show().contains("normal_search_history_lv ListView\n    [0] 林 | 明星\n"));
	}
}
