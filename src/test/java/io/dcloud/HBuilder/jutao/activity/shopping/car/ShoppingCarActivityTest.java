/*
 * Drives ShoppingCarActivity for user 1 against the stub server, then checks both the rendered
 * screen and the carts table. Every test logs in and waits for closed() before it opens the cart.
 * Tests that alter the store first make their change between that wait and the open, so the cart's
 * first load already sees it. Screen checks are substring matches on Phone.show(), whose list rows
 * read "[index] field | field". Store checks go through row(), which reads one carts record by its
 * id.
 */
package io.dcloud.HBuilder.jutao.activity.shopping.car;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * User 1's cart holds: shop 1001's T-shirt (cart 1, 2 of SKU 101), shop 1002's lipstick (cart 2),
 * a pillow not on sale yet (cart 3) and a T-shirt no longer sold (cart 4). Rows: [1] shop 1001,
 * [2] shop 1002 invalid, [3] shop 1002 on sale, [4] shop 1002 not yet on sale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShoppingCarActivityTest {

	/**
	 * Polls at most 20 times, half a second apart (ten seconds in all), and stops early once
	 * closed() is true; the cart opens whether or not that happened.
	 */
	private static Phone cart() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		for (int i = 0; i < 20 && !phone.closed(); i++) {
			phone.waitFor(0.5);
		}
		return phone.open(ShoppingCarActivity.class, null);
	}

	/**
	 * Returns whatever the carts table holds under that id, so a null result tells the tests that
	 * an item was deleted.
	 */
	private static Map<String, Object> row(long cartId) {
		return Phone.server().store().byId("carts", cartId);
	}

	@Test
	public void showsTheCartByShopAndStatusWithTheTickedTotal() throws Exception {
		Phone phone = cart();
		String screen = phone.show();
		// The count is 4 because the cart holds four entries, carts 1 to 4, across the two shops.
		assertTrue(screen, screen.contains("shopping_car_goods_count TextView \"4\""));
		assertTrue(screen, screen.contains("[1] 剧淘官方旗舰店 | 《长城之上》同款铠甲纹T恤 | 颜色:黑色;尺码:M | ¥ | 89.0 | 2"));
		assertTrue(screen, screen.contains("[2] 星光潮牌店 | 失效 | 失效 | 《都市侦探》旧款印花T恤"));
		assertTrue(screen, screen.contains("[4] 星光潮牌店 | 未上架 | 未上架 | 《熊猫小侠》限定毛绒抱枕"));
		// Ticking the shop box on row 1 ticks its T-shirts, and ticking the child box on row 3
		// adds shop 1002's on-sale item.
		phone.clickIn("shopping_car_tv_compile_lv", 1, "shopping_car_store_cb", 0);
		phone.clickIn("shopping_car_tv_compile_lv", 3, "shopping_car_item_child_cb", 0);
		screen = phone.show();
		// 328.00 is 2 × 89.0 = 178.00 for the T-shirts plus 150.00 from row 3; with the two
		// T-shirts counted, the total of 3 leaves one item from row 3.
		assertTrue(screen, screen.contains("shopping_car_tv_compile_total TextView \"328.00\""));
		assertTrue(screen, screen.contains("shopping_car_tv_compile_count TextView \"3\""));
	}

	@Test
	public void editedQuantitiesStopAtTheStockAndAreSaved() throws Exception {
		// Logs in by hand instead of calling cart(), so the stock can be lowered before the
		// activity first loads the goods.
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		for (int i = 0; i < 20 && !phone.closed(); i++) {
			phone.waitFor(0.5);
		}
		// only 3 of SKU 101 are left
		@SuppressWarnings("unchecked")
		Map<String, Object> sku = ((List<Map<String, Object>>) Phone.server().store().byId("goods", 1).get("goodsItems")).get(0);
		sku.put("store", 3L);
		phone.open(ShoppingCarActivity.class, null);
		// The first click on shopping_car_compile enters editing, where the add buttons work; the
		// click at the end leaves editing.
		phone.click("shopping_car_compile");
		phone.clickIn("shopping_car_tv_compile_lv", 1, "shopping_car_item_child_cb", 0);
		// With stock 3 and quantity 2, the first add reaches 3 and the second is refused with the
		// toast, so the row stays at 3.
		phone.clickIn("shopping_car_tv_compile_lv", 1, "shopping_car_item_child_add", 0);
		phone.clickIn("shopping_car_tv_compile_lv", 1, "shopping_car_item_child_add", 0);
		String screen = phone.show();
		assertTrue(screen, screen.contains("toast: 对不起,您选择的商品已经超出库存范围!"));
		assertTrue(screen, screen.contains("[1] 剧淘官方旗舰店 | 《长城之上》同款铠甲纹T恤 | 颜色:黑色;尺码:M | ¥ | 89.0 | 3"));
		phone.click("shopping_car_compile");
		// The quantity is read from the store only after the second compile click, so this checks
		// what is saved when editing ends.
		assertEquals(3, Store.num(row(1), "quantity"));
	}

	@Test
	public void deletesTheTickedItemsAfterConfirming() throws Exception {
		Phone phone = cart();
		phone.click("shopping_car_compile");
		// Nothing is ticked yet, so the delete is refused with a toast and no dialog.
		phone.click("shopping_car_tv_done_delete");
		assertTrue(phone.show().contains("toast: 请选择您要删除的商品!"));
		// Ticking row 3's shop selects only the lipstick, cart 2, hence the dialog's count of 1.
		phone.clickIn("shopping_car_tv_compile_lv", 3, "shopping_car_store_cb", 0);
		phone.click("shopping_car_tv_done_delete");
		assertTrue(phone.show().contains("您确认要删除选中的1件商品么?"));
		phone.clickText("确定");
		// The confirm removes cart 2 from the store, while cart 1 of the other shop stays.
		assertNull(row(2));
		assertNotNull(row(1));
		String screen = phone.show();
		assertTrue(screen, screen.contains("shopping_car_goods_count TextView \"3\""));
		assertTrue(screen, !screen.contains("苏小雨同款丝绒口红"));
	}

	@Test
	public void clearsTheInvalidGoodsOnce() throws Exception {
		// Logs in by hand so the extra carts are in the store before the cart's first load.
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		for (int i = 0; i < 20 && !phone.closed(); i++) {
			phone.waitFor(0.5);
		}
		// eight more items of one T-shirt each: twelve items, more than a page of ten
		for (int i = 0; i < 8; i++) {
			// Copies cart 1 without its id, so the copies don't carry cart 1's id; quantity 1
			// tells each copy from the original's 2.
			Map<String, Object> more = new HashMap<>(row(1));
			more.remove("id");
			more.put("quantity", 1L);
			Phone.server().store().insert("carts", more);
		}
		phone.open(ShoppingCarActivity.class, null);
		phone.click("shopping_car_compile");
		// In editing mode, delete_failure removes the no-longer-sold item, cart 4, but keeps cart
		// 3, which is only not yet on sale.
		phone.click("shopping_car_tv_done_delete_failure");
		assertNull(row(4));
		assertNotNull(row(3));
		String screen = phone.show();
		assertTrue(screen, !screen.contains("失效 | 失效"));
		// the oldest item, the two T-shirts of cart 1, is still listed
		assertTrue(screen, screen.contains("颜色:黑色;尺码:M | ¥ | 89.0 | 2"));
		// A second clear finds nothing invalid left and answers with a toast instead of deleting.
		phone.click("shopping_car_tv_done_delete_failure");
		assertTrue(phone.show().contains("toast: 亲,没有失效商品哦~"));
	}
}
