/*
 * Tests the order list KOrderActivity and the actions its rows lead to. myOrders() logs in user 1
 * and opens the list. status() reads an order's status from the server store, so each test checks
 * the stored change as well as the screen. Paying moves order 1 from INIT to WAIT, and cancelling
 * moves it to CLOSE. Confirming receipt moves order 3 to FINISH, and deleting marks order 4 with
 * deleted Y.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.os.Bundle;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My orders in tabs, as the 我的 page opens them (or a finished payment, with extra PAY: the ongoing
 * tab first). User 1 has order 1 unpaid (shop 1001, 259 + 69 + 10 freight), 2 paid, 3 shipped,
 * 6 refunding, 4 finished and 5 closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KOrderActivityTest {

	/**
	 * OrderDetailActivityTest calls this as well.
	 */
	static Phone myOrders() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		// Polls at most 20 times at 0.5 each, about 10 in all, and stops as soon as the login
		// screen has closed. The list opens either way.
		for (int i = 0; i < 20 && !phone.closed(); i++) {
			phone.waitFor(0.5);
		}
		return phone.open(KOrderActivity.class, null);
	}

	private static String status(long orderId) {
		// String.valueOf turns a missing status into the text "null", so the assertion fails on
		// the value rather than throwing.
		return String.valueOf(Phone.server().store().byId("orders", orderId).get("status"));
	}

	@Test
	public void listsMyOrdersByState() throws Exception {
		Phone phone = myOrders();
		String screen = phone.show();
		// The total 338.00 is 259 + 69 for the two items plus 10 freight.
		assertTrue(screen, screen.contains("[1] 剧淘官方旗舰店 | 待付款 | 《海边的夏天》女主同款碎花连衣裙 | 尺码:M | ¥ | 259.0 | x | 1 | 《海边的夏天》同款草编遮阳帽 | 颜色:米色 | ¥ | 69.0 | x | 1 | 共2件商品 本店合计:  | ¥338.00 | (含运费¥10.0) | 取消订单 | 付款"));
		phone.clickText("进行中");
		screen = phone.show();
		assertTrue(screen, screen.contains("[1] 剧淘官方旗舰店 | 退款中"));
		assertTrue(screen, screen.contains("[2] 星光潮牌店 | 待发货"));
		assertTrue(screen, screen.contains("[3] 剧淘官方旗舰店 | 待收货 | 《星际归途》同款帆布双肩包"));
		phone.clickText("已完成");
		assertTrue(phone.show().contains("[1] 星光潮牌店 | 交易成功"));
		phone.clickText("已关闭");
		assertTrue(phone.show().contains("[1] 剧淘官方旗舰店 | 交易关闭"));
		// Row 1 of the closed tab is order 5, whose detail lists its item.
		phone.item("k_order_listview", 1);
		assertTrue(phone.activity() instanceof OrderDetailActivity);
		assertTrue(phone.show().contains("my_order_list_child_item_name TextView \"《青春的约定》同款校服外套\""));
	}

	@Test
	public void paysAnUnpaidOrderLater() throws Exception {
		Phone phone = myOrders();
		phone.item("k_order_listview", 1);
		phone.click("order_detail_waiting_pay");
		assertTrue(phone.show().contains("order_pay_total_price TextView \"¥338.00\""));
		// Ticks the first payment method in the pay list before confirming.
		phone.clickIn("order_pay_list", 0, "order_confirm_pay_cb", 0);
		phone.click("order_pay_confirm");
		// With no result status set, the payment fails and order 1 stays INIT.
		assertTrue(phone.show().contains("toast: 支付失败"));
		assertEquals("INIT", status(1));
		// With the next result status set to 9000, the same payment succeeds and returns to the
		// list.
		PayTask.setNextResultStatus("9000");
		phone.click("order_pay_confirm");
		assertTrue(phone.activity() instanceof KOrderActivity);
		assertTrue(phone.show().contains("[1] 剧淘官方旗舰店 | 待发货 | 《海边的夏天》女主同款碎花连衣裙"));
		assertEquals("WAIT", status(1));
	}

	@Test
	public void cancelsAnUnpaidOrderFromTheList() throws Exception {
		Phone phone = myOrders();
		phone.clickIn("k_order_listview", 1, "my_order_waiting_cancel", 0);
		phone.clickText("确定");
		assertEquals("CLOSE", status(1));
		String screen = phone.show();
		assertTrue(screen, screen.contains("toast: 操作成功"));
		assertTrue(screen, !screen.contains("待付款 | 《海边的夏天》"));
	}

	@Test
	public void confirmsTheReceiptOfAShippedOrder() throws Exception {
		Phone phone = myOrders();
		phone.clickText("进行中");
		// Row 3 of the ongoing tab is the shipped order 3.
		phone.item("k_order_listview", 3);
		phone.click("order_detail_doing_done_confirm");
		phone.clickText("确定");
		// Confirming shows a result dialog, and that dialog's own 确定 returns to the list.
		assertTrue(phone.show().contains("message TextView \"操作成功\""));
		phone.clickText("确定");
		assertTrue(phone.activity() instanceof KOrderActivity);
		assertEquals("FINISH", status(3));
		assertTrue(!phone.show().contains("《星际归途》同款帆布双肩包"));
	}

	@Test
	public void deletesAFinishedOrder() throws Exception {
		Phone phone = myOrders();
		phone.clickText("已完成");
		// In the finished tab this button deletes the order instead of cancelling it.
		phone.clickIn("k_order_listview", 1, "my_order_waiting_cancel", 0);
		phone.clickText("确定");
		assertEquals("Y", Phone.server().store().byId("orders", 4).get("deleted"));
		String screen = phone.show();
		assertTrue(screen, screen.contains("toast: 操作成功"));
		assertTrue(screen, !screen.contains("交易成功"));
	}

	@Test
	public void afterAPaymentShowsTheOngoingOrdersFirst() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		for (int i = 0; i < 20 && !phone.closed(); i++) {
			phone.waitFor(0.5);
		}
		Bundle extras = new Bundle();
		extras.putString("PAY", "PAY");
		phone.open(KOrderActivity.class, extras);
		String screen = phone.show();
		// No tab is clicked, yet rows [1] and [3] are those of the ongoing tab.
		assertTrue(screen, screen.contains("[1] 剧淘官方旗舰店 | 退款中"));
		assertTrue(screen, screen.contains("[3] 剧淘官方旗舰店 | 待收货 | 《星际归途》同款帆布双肩包"));
	}
}
