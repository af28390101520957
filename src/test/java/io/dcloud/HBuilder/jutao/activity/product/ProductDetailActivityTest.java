/*
 * Tests the goods detail screen, mostly on goods 3. hatPage logs in and waits for the login screen
 * to close, then open passes the goods id as productID and scrolls the shop row into view. Tests
 * compare the screen with the goods, shops, collects and carts tables of the server store. They
 * cover collect toggling, a missing shop, the login redirect when signed out, sharing, adding to
 * the cart and buying at once.
 */
package io.dcloud.HBuilder.jutao.activity.product;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.shopping.car.OrderConfirmActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProductDetailActivityTest {

	/** Signed in as user 1, on the detail page of goods 3 (the straw hat, one SKU 301). */
	private Phone hatPage() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		// Waits at most 20 times 0.5, and the loop ends early once the login screen has closed.
		for (int i = 0; i < 20 && !phone.closed(); i++) {
			phone.waitFor(0.5);
		}
		return open(phone, 3);
	}

	private static Phone open(Phone phone, int productId) {
		Bundle extras = new Bundle();
		extras.putInt("productID", productId);
		phone.open(ProductDetailActivity.class, extras);
		// the shop row lies below the picture: scroll down to it, as the user does
		View shop = phone.activity().findViewById(R.id.product_detail_coupon);
		shop.requestRectangleOnScreen(new Rect(0, 0, shop.getWidth(), shop.getHeight()), true);
		// settle runs the work the scroll queued before the caller reads the screen.
		phone.settle();
		return phone;
	}

	private static Map<String, Object> collect(long userId, long goodsId) {
		// Returns the collect row for that user and goods, or null when there is none, which the
		// toggle test checks after the second tap.
		return Phone.server().store().first("collects", c -> Store.num(c, "userId") == userId
				&& "GOODS".equals(c.get("bsType")) && Store.num(c, "bsId") == goodsId);
	}

	@Test
	public void showsPricesNameShopAndDetail() throws Exception {
		Phone phone = hatPage();
		String screen = phone.show();
		assertTrue(screen, screen.contains("product_detail_tv_sale_price TextView \"69\""));
		assertTrue(screen, screen.contains("product_detail_tv_original_price TextView \"89\""));
		assertTrue(screen, screen.contains("product_detail_tv_describe TextView \"《海边的夏天》同款草编遮阳帽\""));
		assertTrue(screen, screen.contains("product_detail_tv_store TextView \"剧淘官方旗舰店\""));
		assertTrue(screen, screen.contains("product_detail_new_store TextView \"热播剧中同款，官方正品保障\""));
		// Exactly one detail entry is listed for this goods.
		assertEquals(1, ((android.view.ViewGroup) phone.activity().findViewById(R.id.product_detail_lv)).getChildCount());
	}

	@Test
	public void collectTogglesTheHeartAndTheStore() throws Exception {
		Phone phone = hatPage();
		phone.click("product_detail_collect");
		assertNotNull(collect(1, 3));
		// The heart is compared by the resource its drawable was made from: new_praise_chosen when
		// collected, and new_praise_yuanshi once the second tap has removed the row.
		assertEquals(R.drawable.new_praise_chosen, shadowOf(heart(phone).getDrawable()).getCreatedFromResId());
		phone.click("product_detail_collect");
		assertNull(collect(1, 3));
		assertEquals(R.drawable.new_praise_yuanshi, shadowOf(heart(phone).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aProductWhoseShopIsGoneStillShows() throws Exception {
		Phone phone = Phone.fresh();
		Store store = Phone.server().store();
		// Removes the shop that goods 3 points to through its shopId before the screen opens, with
		// nobody logged in.
		store.remove("shops", store.byId("shops", Store.num(store.byId("goods", 3), "shopId")));
		String screen = open(phone, 3).show();
		assertTrue(screen, screen.contains("toast: 店铺不存在"));
		assertTrue(screen, screen.contains("product_detail_tv_sale_price TextView \"69\""));
	}

	private static android.widget.ImageView heart(Phone phone) {
		// The heart is the first child of the collect view.
		return (android.widget.ImageView) ((android.view.ViewGroup) phone.find("product_detail_collect")).getChildAt(0);
	}

	@Test
	public void collectWhenSignedOutOpensTheLogin() throws Exception {
		Phone phone = open(Phone.fresh(), 3);
		phone.click("product_detail_collect");
		assertTrue(phone.activity() instanceof LoginActivity);
	}

	@Test
	public void shareHandsTheGoodsToTheShareScreen() throws Exception {
		Phone phone = hatPage();
		phone.click("product_detail_iv_share");
		assertTrue(phone.activity() instanceof ShareActivity);
		Bundle extras = phone.activity().getIntent().getExtras();
		// The share screen receives the goods as type GOODS with postId 3 and the goods name.
		assertEquals("GOODS", extras.getString("type"));
		assertEquals(3, extras.getInt("postId"));
		assertEquals("《海边的夏天》同款草编遮阳帽", extras.getString("name"));
	}

	@Test
	public void addsTheChosenItemToTheCart() throws Exception {
		Phone phone = hatPage();
		phone.click("product_detail_add_car");
		// Picks the colour in the first row of the options list before the quantity is raised.
		phone.clickIn("select_list", 0, "\"米色\"", 0);
		phone.clickIn("select_list", 0, "size_params_item_add", 0);
		phone.click("size_params_shop");
		assertTrue(phone.activity() instanceof ProductDetailActivity);
		assertTrue(phone.show().contains("toast: 添加商品成功!"));
		Map<String, Object> row = Phone.server().store().first("carts", c -> Store.num(c, "userId") == 1 && Store.num(c, "itemId") == 301);
		// One tap on size_params_item_add makes the stored quantity for item 301 equal to 2.
		assertEquals(2, Store.num(row, "quantity"));
	}

	@Test
	public void addWithoutChoosingAskForAChoice() throws Exception {
		Phone phone = hatPage();
		phone.click("product_detail_add_car");
		phone.click("size_params_shop");
		assertTrue(phone.show().contains("toast: 请选择您喜欢的商品信息加入购物车!"));
		// Without a choice nothing is added, so user 1 still has four cart rows.
		assertEquals(4, Phone.server().store().where("carts", c -> Store.num(c, "userId") == 1).size());
	}

	@Test
	public void buyNowGoesToTheOrderConfirmationWithoutTheCart() throws Exception {
		Phone phone = hatPage();
		phone.click("product_detail_buy");
		phone.clickIn("select_list", 0, "\"米色\"", 0);
		phone.click("size_params_shop");
		assertTrue(phone.show(), phone.activity() instanceof OrderConfirmActivity);
		String screen = phone.show();
		// The confirmation lists the single chosen item at 69 × 1.
		assertTrue(screen, screen.contains("剧淘官方旗舰店 | 《海边的夏天》同款草编遮阳帽 | 颜色:米色 | ¥ | 69 | x | 1"));
		assertTrue(screen, screen.contains("order_confirm_total TextView \"77\""));
		// Buying at once leaves no cart row for item 301.
		assertNull(Phone.server().store().first("carts", c -> Store.num(c, "itemId") == 301));
	}
}
