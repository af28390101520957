/*
 * Tests the coupon list of shop 1001, which is opened with shopId as a string extra. signedIn logs
 * in and waits for the login screen to close, and mine counts user 1's rows for one coupon in
 * user_coupons. Tests cover getting a coupon and the stamp that marks it, a refused get, opening a
 * coupon's info, and the login redirect when signed out.
 */
package io.dcloud.HBuilder.jutao.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StoreCouponActivityTest {

	/** The coupons of shop 1001, as ProductDetailActivity's "领优惠券" opens them. */
	private static Phone coupons(Phone phone) {
		Bundle extras = new Bundle();
		extras.putString("shopId", "1001");
		return phone.open(StoreCouponActivity.class, extras);
	}

	private static Phone signedIn() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		// Waits at most 20 times 0.5 and stops as soon as the login screen closes.
		for (int i = 0; i < 20 && !phone.closed(); i++) {
			phone.waitFor(0.5);
		}
		return phone;
	}

	private static int mine(long couponId) {
		return Phone.server().store().where("user_coupons", u -> Store.num(u, "userId") == 1
				&& Store.num(u, "couponId") == couponId).size();
	}

	@Test
	public void getsACouponAndShowsTheStamp() throws Exception {
		Phone phone = coupons(signedIn());
		String screen = phone.show();
		assertTrue(screen, screen.contains("[2] 旗舰店满99减10 | 有效期:2016-08-01 00:00:00 | 截止期:2099-12-31 23:59:59 | 满99使用 | 领取"));
		phone.clickIn("my_coupon_lv", 2, "shop_coupon_get", 0);
		// One tap on the row's get button adds exactly one user_coupons row for coupon 2.
		assertEquals(1, mine(2));
		View row = phone.row("my_coupon_lv", 2);
		// A coupon already got shows its stamp and hides its get button.
		assertEquals(View.VISIBLE, row.findViewById(R.id.shop_coupon_iv_get).getVisibility());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.shop_coupon_get).getVisibility());
		// the row scrolls away and its view shows coupon 1, then coupon 2 again
		ListView list = ((PullToRefreshListView) phone.find("my_coupon_lv")).getRefreshableView();
		// The recycled view is bound to coupon 1 and then to coupon 2, so the stamp and button
		// have to follow the coupon and not the view.
		row = list.getAdapter().getView(1, row, list);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.shop_coupon_iv_get).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.shop_coupon_get).getVisibility());
		row = list.getAdapter().getView(2, row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.shop_coupon_iv_get).getVisibility());
	}

	@Test
	public void aCouponAlreadyGotUpToItsLimitIsRefused() throws Exception {
		Phone phone = coupons(signedIn());
		phone.clickIn("my_coupon_lv", 1, "shop_coupon_get", 0);
		// Coupon 1 is already held, so the count stays at one and the error toast shows.
		assertEquals(1, mine(1));
		assertTrue(phone.show().contains("toast: 系统错误"));
	}

	@Test
	public void aRowOpensTheCouponInfo() throws Exception {
		Phone phone = coupons(signedIn());
		// Tapping the row itself, not its get button, opens the info screen.
		phone.item("my_coupon_lv", 1);
		String screen = phone.show();
		assertTrue(screen, screen.contains("coupon_info_name TextView \"旗舰店满199减20\""));
		assertTrue(screen, screen.contains("coupon_info_use_condition TextView \"使用条件: 满199使用\""));
	}

	@Test
	public void signedOutGoesToTheLoginAndCloses() throws Exception {
		Phone phone = coupons(Phone.fresh());
		phone.clickIn("my_coupon_lv", 2, "shop_coupon_get", 0);
		// When signed out, a get tap opens the login screen, and backing out of it also closes the
		// coupon list.
		assertTrue(phone.activity() instanceof LoginActivity);
		phone.back();
		assertTrue(phone.closed());
	}
}
