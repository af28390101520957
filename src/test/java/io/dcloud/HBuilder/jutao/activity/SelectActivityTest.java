/*
 * Tests the options screen opened from a product's cart or buy button, as user 13800000001. open()
 * goes through ProductDetailActivity; choose() taps the option chip in select_list whose text
 * matches; inCart() reads user 1's cart quantity for one item from the stub server. The cases
 * cover a full choice added to the cart and a partial choice refused. They also cover an
 * out-of-stock item whose amount cannot rise, tick state kept per row, and 立即购买 going to order
 * confirmation without touching the cart.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import io.dcloud.HBuilder.jutao.activity.shopping.car.OrderConfirmActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Product options, from the product detail's 加入购物车 / 立即购买 (goods 1: colour 黑色/白色, size M/L). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SelectActivityTest {

	private static Phone open(String button) throws Exception {
		Bundle b = new Bundle();
		b.putInt("productID", 1);
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(ProductDetailActivity.class, b);
		phone.click(button);
		assertTrue(phone.activity() instanceof SelectActivity);
		return phone;
	}

	/** Taps an option chip inside the option list's row. */
	private static void choose(Phone phone, String value) {
		phone.click(find(phone.find("select_list"), value));
	}

	/**
	 * Depth-first search that checks a view before its children and returns the first TextView
	 * whose text equals text exactly, or null when none does.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static long inCart(long itemId) {
		// Quantity in the first carts row of user 1 for itemId. Comparing a reading before and
		// after an action shows the change that action made.
		Map<String, Object> row = Phone.server().store().first("carts", c -> Store.num(c, "userId") == 1 && Store.num(c, "itemId") == itemId);
		return Store.num(row, "quantity");
	}

	@Test
	public void addsChosenOptionsToCart() throws Exception {
		Phone phone = open("product_detail_add_car");
		long before = inCart(101);
		choose(phone, "黑色");
		choose(phone, "M");
		// With 黑色 and M both chosen, the total shows ¥89, and the cart line for item 101 must grow
		// by one.
		assertTrue(phone.show().contains("size_params_total TextView \"¥89\""));
		phone.click("size_params_shop");
		assertTrue(phone.activity() instanceof ProductDetailActivity);
		assertTrue(phone.show().contains("toast: 添加商品成功!"));
		assertEquals(before + 1, inCart(101));
	}

	@Test
	public void partialChoiceIsRefused() throws Exception {
		Phone phone = open("product_detail_add_car");
		choose(phone, "白色");
		phone.click("size_params_shop");
		// With only a colour picked, adding is refused and the options screen stays in front.
		assertTrue(phone.show().contains("toast: 请选择您喜欢的商品信息加入购物车!"));
		assertTrue(phone.activity() instanceof SelectActivity);
	}

	@Test
	public void anOptionOutOfStockIsNotRaised() throws Exception {
		Phone phone = open("product_detail_add_car");
		// 白色 L (item 104) has no stock
		choose(phone, "白色");
		choose(phone, "L");
		// The first row's + button must refuse to go past the stock, so the amount stays at 1.
		phone.click(phone.row("select_list", 0).findViewById(R.id.size_params_item_add));
		String screen = phone.show();
		assertTrue(screen, screen.contains("toast: 亲,商品不能再增加了,已经达到库存数量!"));
		assertEquals("1", ((TextView) phone.row("select_list", 0).findViewById(R.id.size_params_item_amount)).getText().toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachGoodsRowKeepsItsOwnTick() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		// goods 3 with a second item of goods 4, neither with options: two rows, both ticked
		List<Map<String, Object>> items = (List<Map<String, Object>>) Phone.server().store().byId("goods", 3).get("goodsItems");
		// Clearing goodsItemAttrs and appending a copy with id 401 and goodsId 4 changes goods 3's
		// item list before the product page opens. The screen then builds two rows without
		// options.
		items.get(0).put("goodsItemAttrs", new ArrayList<Object>());
		Map<String, Object> other = new LinkedHashMap<>(items.get(0));
		other.put("id", 401L);
		other.put("goodsId", 4L);
		items.add(other);
		Bundle b = new Bundle();
		b.putInt("productID", 3);
		phone.open(ProductDetailActivity.class, b).click("product_detail_add_car");
		// the first row is unticked
		phone.click(phone.row("select_list", 0).findViewById(R.id.size_params_item_cb));
		ListView list = (ListView) phone.find("select_list");
		// Asking the adapter for row 1 with no recycled view builds it from the adapter's own
		// data. A tick shared with row 0 would therefore show here as unchecked.
		View second = list.getAdapter().getView(1, null, list);
		assertTrue(((CheckBox) second.findViewById(R.id.size_params_item_cb)).isChecked());
	}

	@Test
	public void buysNow() throws Exception {
		Phone phone = open("product_detail_buy");
		long before = inCart(101);
		choose(phone, "黑色");
		choose(phone, "M");
		phone.click("size_params_shop");
		assertTrue(phone.activity() instanceof OrderConfirmActivity);
		assertTrue(phone.show().contains("《长城之上》同款铠甲纹T恤"));
		// Buying now goes to order confirmation and leaves the cart quantity for item 101
		// unchanged.
		assertEquals(before, inCart(101));
	}
}
