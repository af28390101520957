/*
 * Shows user 1's collections: films filtered by kind through text tabs, and goods behind
 * collect_product.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Phone;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CollectionActivityTest {

	@Test
	public void showsCollectedFilmsByKindAndGoods() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(CollectionActivity.class, null);
		// A film row lists its title, its tags and a view count.
		assertTrue(phone.show().contains("[2] 最后一班地铁 | 都市 | 爱情 | 浏览 | 862"));
		phone.clickText("电视剧");
		assertTrue(phone.show().contains("[2] 青春的约定 | 青春 | 爱情 | 8.0 | 收藏 | 3452"));
		phone.clickText("动漫");
		phone.clickText("微电影");
		assertTrue(phone.show().contains("[2] 最后一班地铁"));
		phone.click("collect_product");
		String goods = phone.show();
		// The goods list starts with a header row giving the count, then each product with two
		// prices.
		assertTrue(goods, goods.contains("[1] 商品 | 2"));
		assertTrue(goods, goods.contains("[2] 林一凡同款连帽卫衣 | 199.0 | 299.0"));
	}
}
