/*
 * The coupon list of user 1, whose rows show name, amount, spending threshold and status. One
 * coupon each is expired, used and usable.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyCouponActivityTest {

	@Test
	public void listsMyCouponsByStatusAndOpensTheUsableOne() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(MyCouponActivity.class, null);
		String screen = phone.show();
		assertTrue(screen, screen.contains("[1] 潮牌店中秋券 | ¥ | 15.0 | 满 | 100 | 可用   | 已过期"));
		assertTrue(screen, screen.contains("[2] 潮牌店满300减50 | ¥ | 50.0 | 满 | 300 | 可用   | 已使用"));
		assertTrue(screen, screen.contains("[3] 旗舰店满199减20 | ¥ | 20.0 | 满 | 199 | 可用   | 可使用"));
		// Tapping my_coupon_click in the usable row shows its expiry and 立即使用. A second tap hides
		// them again.
		phone.clickIn("my_coupon_lv", 3, "my_coupon_click", 0);
		assertTrue(phone.show().contains("到期时间:2099-12-31 23:59:59 | 立即使用"));
		phone.clickIn("my_coupon_lv", 3, "my_coupon_click", 0);
		assertFalse(phone.show().contains("立即使用"));
	}
}
