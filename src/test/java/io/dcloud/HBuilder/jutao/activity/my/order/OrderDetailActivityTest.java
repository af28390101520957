/*
 * Tests OrderDetailActivity and the refund, return, courier and tracking screens reached from it.
 * detail() opens the order list through KOrderActivityTest.myOrders() and picks a tab and a row.
 * Each test then checks the screen and the order, item or refund record in the server store.
 * item() finds an order's line item by id, and reveal() scrolls a text into view so it can be
 * clicked. reason() picks from the reason popup that the refund and return forms share.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import io.dcloud.HBuilder.jutao.R;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order detail, opened from a row of my orders (KOrderActivity). Ongoing rows: [1] order 6
 * refunding, [2] order 2 paid (one hoodie, 199), [3] order 3 shipped by shunfeng SF1000000001.
 * Finished: [1] order 4, item 5 (2 lipsticks at 150) not returned, item 6 (a watch) whose return passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrderDetailActivityTest {

	private static Phone detail(String tab, int row) throws Exception {
		Phone phone = KOrderActivityTest.myOrders();
		phone.clickText(tab);
		phone.item("k_order_listview", row);
		return phone;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> item(long orderId, long itemId) {
		// Items are kept as a list of maps inside the order, so the cast is unchecked. Null is
		// returned when no item has the id.
		for (Map<String, Object> it : (List<Map<String, Object>>) Phone.server().store().byId("orders", orderId).get("items")) {
			if (Store.num(it, "id") == itemId) {
				return it;
			}
		}
		return null;
	}

	/** Scrolls the screen to the text, as the user does. */
	private static boolean reveal(Phone phone, View v, String text) {
		// contentEquals compares against any CharSequence, so styled text matches as long as its
		// characters do.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			// The rectangle is in the view's own coordinates and covers the whole view, which is
			// brought on screen at once.
			v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
			// Settling lets the scroll finish before the caller clicks.
			phone.settle();
			return true;
		}
		if (v instanceof ViewGroup) {
			// Children are searched depth first in order, so the first matching view wins.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (reveal(phone, ((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Picks a reason in the popup of a refund or return form. */
	private static void reason(Phone phone, int n) {
		phone.click("refund_reason_pop");
		phone.item("pop_refund_lv", n);
	}

	@Test
	public void asksForTheMoneyBackOfAPaidOrder() throws Exception {
		Phone phone = detail("进行中", 2);
		phone.click("order_detail_waiting_refund");
		phone.click("order_refund_submit");
		// Submitting without a reason is refused with a toast.
		assertTrue(phone.show().contains("toast: 请选择退款原因"));
		reason(phone, 2);
		phone.type("order_refund_describe", "买重了");
		phone.click("order_refund_submit");
		assertTrue(phone.activity() instanceof RefundDetailActivity);
		String screen = phone.show();
		assertTrue(screen, screen.contains("rd_tklx TextView \"仅退款\""));
		// The order holds one item, so the refund is that item's whole price.
		assertTrue(screen, screen.contains("rd_tkje TextView \"199.00\""));
		assertTrue(screen, screen.contains("rd_tkyy TextView \"不想要了\""));
		assertTrue(screen, screen.contains("rd_tksm TextView \"买重了\""));
		// The order itself moves to REFUNDING.
		assertEquals("REFUNDING", Phone.server().store().byId("orders", 2).get("status"));
	}

	@Test
	public void returnsAnItemOfAFinishedOrder() throws Exception {
		Phone phone = detail("已完成", 1);
		phone.clickText("申请退货");
		// The return applies to item 5, so the amount is 2 × 150 = 300.00; reason row 3 reads
		// 质量问题退货.
		reason(phone, 3);
		phone.click("order_refund_submit");
		assertTrue(phone.activity() instanceof RefundDetailActivity);
		String screen = phone.show();
		assertTrue(screen, screen.contains("rd_tklx TextView \"退款退货\""));
		assertTrue(screen, screen.contains("rd_tkje TextView \"300.00\""));
		assertTrue(screen, screen.contains("rd_tkyy TextView \"质量问题退货\""));
		// Only the item changes status, to CHECKING.
		assertEquals("CHECKING", item(4, 5).get("status"));
	}

	@Test
	public void entersTheShippingOfAnAcceptedReturn() throws Exception {
		Phone phone = detail("已完成", 1);
		reveal(phone, phone.activity().getWindow().getDecorView(), "修改物流");
		phone.clickText("修改物流");
		assertTrue(phone.activity() instanceof EditLogicActivity);
		// the last of the eleven couriers, below the popup's first rows
		phone.click("refund_reason_pop");
		phone.item("pop_refund_lv", 10);
		// Row 10 reads EMS; the popup is then opened again and row 0 replaces it.
		assertTrue(phone.show().contains("order_refund_reason TextView \"EMS\""));
		phone.click("refund_reason_pop");
		phone.item("pop_refund_lv", 0);
		// The waybill number goes into the field whose id is order_refund_money.
		phone.type("order_refund_money", "SF2000000009");
		phone.click("order_refund_submit");
		assertTrue(phone.activity() instanceof OrderDetailActivity);
		assertTrue(phone.show().contains("toast: 操作成功!"));
		Map<String, Object> refund = Phone.server().store().byId("refunds", 1);
		// Refund 1 keeps the courier from row 0 and the typed number, and item 6 moves to
		// REFUNDING_GOODS.
		assertEquals("顺丰速递", refund.get("logisticsCorp"));
		assertEquals("SF2000000009", refund.get("logisticsNo"));
		assertEquals("REFUNDING_GOODS", item(4, 6).get("status"));
	}

	@Test
	public void showsTheRefundOfARefundingOrder() throws Exception {
		Phone phone = detail("进行中", 1);
		// For a refunding order, the observe button opens the refund detail.
		phone.click("order_detail_doing_done_observe");
		assertTrue(phone.activity() instanceof RefundDetailActivity);
		String screen = phone.show();
		assertTrue(screen, screen.contains("rd_tkje TextView \"89.00\""));
		assertTrue(screen, screen.contains("rd_tkyy TextView \"不想要了\""));
		assertTrue(screen, screen.contains("rd_tksj TextView \"2016-09-16 18:00:00\""));
	}

	@Test
	public void tracksTheShipment() throws Exception {
		Phone phone = detail("进行中", 3);
		phone.click("order_detail_doing_done_observe");
		assertTrue(phone.activity() instanceof KLogisticActivity);
		WebView web = (WebView) phone.activity().findViewById(R.id.kl_wbv);
		// For a shipped order, observe opens KLogisticActivity instead. Its web view loads a
		// tracking URL built from order 3's courier code and waybill.
		assertEquals("http://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1000000001", shadowOf(web).getLastLoadedUrl());
	}
}
