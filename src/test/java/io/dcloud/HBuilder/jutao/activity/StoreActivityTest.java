/*
 * Opens StoreActivity for shop 1002 without signing in. It checks that both the sale tab and a
 * category page list only that shop's goods, with the prices shown. The category test also sorts
 * by 价格, expecting the 150.0 lipstick above the 199.0 hoodie, and checks that the store's search
 * button opens NormalSearchActivity.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.home.classify.ClassifyDetailActivity;
import io.dcloud.HBuilder.jutao.activity.search.NormalSearchActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StoreActivityTest {

	private Phone store(int shopId) throws Exception {
		Bundle extras = new Bundle();
		extras.putInt("shopId", shopId);
		return Phone.fresh().open(StoreActivity.class, extras);
	}

	@Test
	public void saleTabShowsThisShopsDiscountedGoods() throws Exception {
		Phone phone = store(1002);
		phone.click("store_sale");
		String sale = phone.show();
		// Each row shows the sale price and then the original one, e.g. 199.0 and 299.0 for the
		// hoodie.
		assertTrue(sale, sale.contains("[0] 林一凡同款连帽卫衣 | ¥ | 199.0 |   ¥ | 299.0"));
		assertTrue(sale, sale.contains("苏小雨同款丝绒口红") && sale.contains("星光组合同款情侣手表"));
		// goods of the other shop (1001) are not this store's
		assertFalse(sale, sale.contains("T恤"));
	}

	@Test
	public void aCategoryOpensTheStoresGoodsSortedByEachTab() throws Exception {
		Phone phone = store(1002);
		phone.click("store_home_classify_ll");
		assertEquals(ClassifyDetailActivity.class, phone.activity().getClass());
		String all = phone.show();
		assertTrue(all, all.contains("[0] 林一凡同款连帽卫衣 | 199.0 | 299.0"));
		// T恤 goods belong to shop 1001, so they must not appear on this category page either.
		assertFalse(all, all.contains("T恤"));
		phone.clickText("价格");
		String byPrice = phone.show();
		assertTrue(byPrice, byPrice.contains("[0] 苏小雨同款丝绒口红 | 150.0 | 180.0\n    [1] 林一凡同款连帽卫衣"));

		phone.back();
		// Back on the store page, its search button opens the general search screen.
		phone.click("store_search");
		assertEquals(NormalSearchActivity.class, phone.activity().getClass());
	}
}
