/*
 * Logs in as user 1, opens MainActivity's 我的 tab and checks the profile fields it shows. It then
 * works through a table of entry views, each paired with the activity it must open. Each entry is
 * clicked, the activity in front is compared with its pair, and back() returns to the tab so the
 * next click finds its view.
 */
package io.dcloud.HBuilder.jutao.fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.home.taotask.TaoTaskActivity;
import io.dcloud.HBuilder.jutao.activity.my.order.KOrderActivity;
import io.dcloud.HBuilder.jutao.activity.person.CollectionActivity;
import io.dcloud.HBuilder.jutao.activity.person.MyCommentActivity;
import io.dcloud.HBuilder.jutao.activity.person.MyCouponActivity;
import io.dcloud.HBuilder.jutao.activity.person.MyTopicActivity;
import io.dcloud.HBuilder.jutao.activity.person.NewsActivity;
import io.dcloud.HBuilder.jutao.activity.person.SettingActivity;
import io.dcloud.HBuilder.jutao.activity.person.address.AddressActivity;
import io.dcloud.HBuilder.jutao.activity.person.exchange.MyPointsActivity;
import io.dcloud.HBuilder.jutao.activity.shopping.car.ShoppingCarActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PersonFragmentTest {

	@Test
	public void showsMeAndOpensMyScreens() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(MainActivity.class, null);
		phone.clickText("我的");
		String screen = phone.show();
		// The nickname, the sign and a news count of 7 are user 1's values in the store.
		assertTrue(screen, screen.contains("person_nickname TextView \"剧迷小王\""));
		assertTrue(screen, screen.contains("person_sign TextView \"每天追一部好剧\""));
		assertTrue(screen, screen.contains("person_news_count TextView \"7\""));
		// Eleven pairs of view id and expected activity; covering a new entry means adding one
		// pair here.
		Object[][] doors = {{"person_news", NewsActivity.class}, {"person_comment", MyCommentActivity.class},
				{"person_collection", CollectionActivity.class}, {"person_topic", MyTopicActivity.class},
				{"person_address", AddressActivity.class}, {"person_coupon", MyCouponActivity.class},
				{"person_points", MyPointsActivity.class}, {"person_setting", SettingActivity.class},
				{"person_order", KOrderActivity.class}, {"person_cart", ShoppingCarActivity.class},
				{"person_task", TaoTaskActivity.class}};
		for (Object[] door : doors) {
			phone.click((String) door[0]);
			assertEquals(door[1], phone.activity().getClass());
			// Going back before the next click keeps the tab in front; without it, the next id
			// would be looked up on the opened activity.
			phone.back();
		}
	}
}
