/*
 * Walks the shop's category tree from a top category to one sub-category's products and on into a
 * product's detail. It checks names and prices, and that goods from another sub-category are left
 * out.
 */
package io.dcloud.HBuilder.jutao.activity.home.classify;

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
public class ClassifyActivityTest {

	@Test
	public void picksACategoryThenASubCategoryThenAProduct() throws Exception {
		Phone phone = Phone.fresh().open(ClassifyActivity.class, null);
		String top = phone.show();
		for (String name : new String[] { "服饰", "配饰", "美妆", "周边" }) {
			assertTrue(top, top.contains("TextView \"" + name + "\""));
		}
		phone.clickText("服饰");
		String subs = phone.show();
		// The dump lists grid items indented under their grid, so matching with embedded newlines
		// pins both sub-categories and their order.
		assertTrue(subs, subs.contains("gv_item GridView\n    [0] 女装\n    [1] 男装\n"));

		phone.item("gv_item", 0);
		assertEquals(ClassifyToProductActivity.class, phone.activity().getClass());
		String goods = phone.show();
		assertTrue(goods, goods.contains("tv_title TextView \"女装\""));
		assertTrue(goods, goods.contains("[0] 《海边的夏天》女主同款碎花连衣裙 | 259.0 | 399.0"));
		assertTrue(goods, goods.contains("[1] 《青春的约定》同款校服外套"));
		// No T恤 appears, so products from other sub-categories are filtered out of 女装.
		assertFalse(goods, goods.contains("T恤"));

		phone.item("classify_gv", 0);
		assertEquals(ProductDetailActivity.class, phone.activity().getClass());
		// The detail page shows the sale price without decimals as 259, while the list showed
		// 259.0.
		assertTrue(phone.show().contains("product_detail_tv_sale_price TextView \"259\""));
	}
}
