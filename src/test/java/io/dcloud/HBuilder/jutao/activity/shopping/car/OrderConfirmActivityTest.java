/*
 * Tests checkout from user 1's cart through the order confirmation and payment. cart logs in,
 * waits for the login screen to close, gives the user coupon 2 and opens the cart. confirmShirts
 * selects shop 1001's row, moves to the confirmation, applies the coupon and writes a message, and
 * pay picks the first payment method and confirms. Results are checked on screen and in the
 * orders, user_coupons and carts tables, with newestOrder taking the last orders row.
 */
package io.dcloud.HBuilder.jutao.activity.shopping.car;

import android.widget.EditText;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.my.order.KOrderActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Checkout from the cart of user 1 (see ShoppingCarActivityTest), who also holds shop 1001's 满99减10 coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrderConfirmActivityTest {

	private static Phone cart() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		// Waits at most 20 times 0.5, ending once the login screen has closed.
		for (int i = 0; i < 20 && !phone.closed(); i++) {
			phone.waitFor(0.5);
		}
		Map<String, Object> coupon = new LinkedHashMap<>();
		coupon.put("userId", 1L);
		coupon.put("couponId", 2L);
		coupon.put("status", "INIT");
		coupon.put("createTime", "2016-09-20 10:00:00");
		// The INIT row for coupon 2 is what puts the coupon on offer at checkout, and placing the
		// order turns it USED.
		Phone.server().store().insert("user_coupons", coupon);
		return phone.open(ShoppingCarActivity.class, null);
	}

	/** The T-shirts of shop 1001 (2 × 89, free freight) to the confirmation, with the coupon and a message. */
	private static Phone confirmShirts() throws Exception {
		Phone phone = cart();
		// Ticking the shop checkbox of row 1 selects that shop's goods for checkout.
		phone.clickIn("shopping_car_tv_compile_lv", 1, "shopping_car_store_cb", 0);
		phone.click("shopping_car_tv_compile_account");
		phone.clickIn("order_confirm_lv", 0, "order_confirm_coupon", 0);
		phone.clickIn("order_coupon_list", 1, "order_coupon_cb", 0);
		((EditText) phone.activity().findViewById(R.id.order_confirm_commend)).setText("请尽快发货");
		phone.settle();
		return phone;
	}

	private static Map<String, Object> newestOrder() {
		List<Map<String, Object>> orders = Phone.server().store().table("orders");
		// Takes the last row as the order just placed, which holds as long as new orders are
		// appended.
		return orders.get(orders.size() - 1);
	}

	private static void pay(Phone phone) {
		phone.click("order_confirm_pay");
		// Ticks the first payment method in the list before confirming.
		phone.clickIn("order_pay_list", 0, "order_confirm_pay_cb", 0);
		phone.click("order_pay_confirm");
	}

	@Test
	public void placesTheOrderAndShowsTheUnpaidAnswer() throws Exception {
		Phone phone = confirmShirts();
		String screen = phone.show();
		assertTrue(screen, screen.contains("order_confirm_default_address TextView \"收货地址: 浙江省 杭州市 西湖区 文三路100号3幢501室\""));
		assertTrue(screen, screen.contains("店铺优惠 | 满99减10.0元券"));
		// 2 × 89 = 178 with free freight, minus the 10 coupon, gives 168.
		assertTrue(screen, screen.contains("order_confirm_total TextView \"168\""));
		phone.click("order_confirm_pay");
		assertTrue(phone.show().contains("order_pay_total_price TextView \"¥168\""));
		phone.clickIn("order_pay_list", 0, "order_confirm_pay_cb", 0);
		phone.click("order_pay_confirm");
		assertTrue(phone.activity() instanceof OrderConfirmActivity);
		// PayTask is not primed here and the failure toast shows, yet the order is placed as INIT
		// with its coupon and message, and the cart row is gone.
		assertTrue(phone.show().contains("toast: 支付失败"));
		Map<String, Object> order = newestOrder();
		assertEquals("INIT", order.get("status"));
		assertEquals(10.0, ((Number) order.get("couponAmount")).doubleValue(), 0);
		assertEquals("请尽快发货", order.get("leaveMessage"));
		assertEquals("USED", Phone.server().store().first("user_coupons", u -> Store.num(u, "couponId") == 2).get("status"));
		assertNull(Phone.server().store().byId("carts", 1));
	}

	@Test
	public void aPaidAnswerOpensMyOrdersWithThePaidOrder() throws Exception {
		Phone phone = confirmShirts();
		// Primes the next PayTask answer with status 9000; the checks that follow expect the
		// success toast, the orders screen and an order in WAIT.
		PayTask.setNextResultStatus("9000");
		pay(phone);
		assertTrue(phone.activity() instanceof KOrderActivity);
		String screen = phone.show();
		assertTrue(screen, screen.contains("toast: 支付成功"));
		assertTrue(screen, screen.contains("[1] 剧淘官方旗舰店 | 待发货 | 《长城之上》同款铠甲纹T恤 | 颜色:黑色;尺码:M | ¥ | 89.0 | x | 2 | 共1件商品"));
		assertEquals("WAIT", newestOrder().get("status"));
	}

	@Test
	public void aCouponDialogOpenedAgainOffersOnlyThisShopsUsableCoupons() throws Exception {
		Phone phone = confirmShirts();
		phone.clickIn("order_confirm_lv", 0, "order_confirm_coupon", 0);
		String screen = phone.show();
		assertTrue(screen, screen.contains("[1] 满99减10.0\n"));
		// Only one coupon row is listed, the usable one of this shop.
		assertTrue(screen, !screen.contains("[2]"));
	}

	@Test
	public void totalsEachShopOnItsOwnAndAddsThemUp() throws Exception {
		Phone phone = cart();
		phone.clickIn("shopping_car_tv_compile_lv", 1, "shopping_car_store_cb", 0);
		phone.clickIn("shopping_car_tv_compile_lv", 3, "shopping_car_store_cb", 0);
		phone.click("shopping_car_tv_compile_account");
		String screen = phone.show();
		assertTrue(screen, screen.contains("剧淘官方旗舰店 | 《长城之上》同款铠甲纹T恤 | 颜色:黑色;尺码:M | ¥ | 89 | x | 2 | 配送方式 | 包邮 | 店铺优惠 | 不使用优惠券 | 买家留言: | 小计: ¥ | 178\n"));
		assertTrue(screen, screen.contains("星光潮牌店 | 苏小雨同款丝绒口红 | 色号:豆沙 | ¥ | 150 | x | 1 | 配送方式 | ¥6.0 | 店铺优惠 | 不使用优惠券 | 买家留言: | 小计: ¥ | 156\n"));
		// Shop 1001 comes to 178 with free freight and the other shop to 150 + 6.0 freight = 156,
		// so the total is 178 + 156 = 334.
		assertTrue(screen, screen.contains("order_confirm_total TextView \"334\""));
		// the coupon of shop 1001 is shown on its own row only
		phone.clickIn("order_confirm_lv", screen.contains("[0] 剧淘官方旗舰店") ? 0 : 1, "order_confirm_coupon", 0);
		phone.clickIn("order_coupon_list", 1, "order_coupon_cb", 0);
		screen = phone.show();
		assertTrue(screen, screen.contains("¥ | 89 | x | 2 | 配送方式 | 包邮 | 店铺优惠 | 满99减10.0元券 | 买家留言: | 小计: ¥ | 168\n"));
		assertTrue(screen, screen.contains("¥ | 150 | x | 1 | 配送方式 | ¥6.0 | 店铺优惠 | 不使用优惠券 | 买家留言: | 小计: ¥ | 156\n"));
		// Only shop 1001's subtotal drops by 10 to 168, so the total becomes 168 + 156 = 324.
		assertTrue(screen, screen.contains("order_confirm_total TextView \"324\""));
	}

	@Test
	public void withoutAnAddressTheOrderIsNotPlaced() throws Exception {
		Phone phone = cart();
		// The addresses are removed after the cart is open, so the confirmation finds none.
		Phone.server().store().table("addresses").removeIf(a -> Store.num(a, "userId") == 1);
		phone.clickIn("shopping_car_tv_compile_lv", 1, "shopping_car_store_cb", 0);
		phone.click("shopping_car_tv_compile_account");
		assertTrue(phone.show().contains("order_confirm_default_address TextView \"收货地址\""));
		phone.click("order_confirm_pay");
		assertTrue(phone.show().contains("toast: 请选择收货地址信息"));
		// The orders table keeps its 7 rows, so no order was added.
		assertEquals(7, Phone.server().store().table("orders").size());
	}
}
