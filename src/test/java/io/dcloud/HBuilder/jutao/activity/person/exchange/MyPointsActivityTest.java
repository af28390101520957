/*
 * Checks the points screen of a logged-in user: the balance and the goods list, a goods detail
 * with its coupon link, and the earned and spent history tabs.
 */
package io.dcloud.HBuilder.jutao.activity.person.exchange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.product.StoreCouponActivity;
import stub.host.Phone;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyPointsActivityTest {

	@Test
	public void showsBalanceGoodsDetailAndHistory() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(MyPointsActivity.class, null);
		String screen = phone.show();
		assertTrue(screen, screen.contains("my_point_inte TextView \"120\""));
		assertTrue(screen, screen.contains("[0] 剧淘定制帆布袋 | 300"));
		phone.item("gv_jifen", 0);
		assertTrue(phone.activity() instanceof ExchangeDetailActivity);
		assertTrue(phone.show().contains("exchange_detail_tv_describe TextView \"剧淘定制帆布袋\""));
		phone.click("exchange_detail_coupon");
		assertTrue(phone.activity() instanceof StoreCouponActivity);
		// Two backs leave the coupon screen and the detail and return to the points screen.
		phone.back();
		phone.back();
		// fl_research opens the history, which lists earned points first; tv_xiaofei switches it
		// to spending, where amounts are negative.
		phone.click("fl_research");
		assertTrue(phone.show().contains("[4] 绑定QQ | +20 | 2016-04-01 10:00:00"));
		phone.click("tv_xiaofei");
		assertTrue(phone.show().contains("[1] 参与拍卖 | -50 | 2016-09-18 20:00:00"));
	}
}
