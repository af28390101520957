/*
 * Checks the goods screen of show 1 without a login. It covers the new-goods grid, the full grid
 * with sale and original prices, and that each grid opens the detail of its own goods.
 */
package io.dcloud.HBuilder.jutao.activity.product;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TelePlayProductActivityTest {

	@Test
	public void showsTheNewAndAllGoodsOfOneShowAndOpensOne() throws Exception {
		Bundle extras = new Bundle();
		// tvId is passed as a string.
		extras.putString("tvId", "1");
		Phone phone = Phone.fresh().open(TelePlayProductActivity.class, extras);
		String goods = phone.show();
		assertTrue(goods, goods.contains("tv_title TextView \"剧中潮品\""));
		// one goods comes tomorrow (its cell shows its picture and 抢先收藏)
		assertTrue(goods, goods.contains("tele_play_product_gv MyGridView\n    [0] 抢先收藏\n  - TextView \"全部商品\""));
		assertTrue(goods, goods.contains("[0] 《长城之上》同款铠甲纹T恤 | 89.0 | 129.0"));
		assertTrue(goods, goods.contains("[1] 林一凡同款连帽卫衣 | 199.0 | 299.0"));
		// goods of other shows, and crowdfunding tiers of this one, are not listed
		assertFalse(goods, goods.contains("连衣裙") || goods.contains("手办"));

		// Position 1 of the full grid is the second goods listed there, and its detail opens.
		phone.item("tele_play_product_all_gv", 1);
		assertEquals(ProductDetailActivity.class, phone.activity().getClass());
		assertTrue(phone.show().contains("product_detail_tv_describe TextView \"林一凡同款连帽卫衣\""));
		phone.back();
		// The single new-goods cell opens a goods that is not in the full grid.
		phone.item("tele_play_product_gv", 0);
		assertTrue(phone.show().contains("product_detail_tv_describe TextView \"《长城之上》同款将军披风\""));
	}
}
