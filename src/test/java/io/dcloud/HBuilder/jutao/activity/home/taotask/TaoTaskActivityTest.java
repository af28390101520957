/*
 * Tests the points task screen for user 1: a daily sign-in that adds points only once, and the
 * point mall grid that opens an item's exchange detail. Both tests open TaoTaskActivity with no
 * extras. The sign-in result is checked on screen and in the Store's users table, and again after
 * the screen is reopened.
 */
package io.dcloud.HBuilder.jutao.activity.home.taotask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import io.dcloud.HBuilder.jutao.activity.person.exchange.ExchangeDetailActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaoTaskActivityTest {

	/**
	 * Logs in user 1 and opens the task screen with a null Bundle.
	 */
	private Phone tasks() throws Exception {
		return Phone.fresh().logIn("13800000001", "123456").open(TaoTaskActivity.class, null);
	}

	@Test
	public void signsInOnceADayForItsPoints() throws Exception {
		Phone phone = tasks();
		// the screen opens on its task pager: the points are above, a swipe away
		phone.find("taotask_point");
		String before = phone.show();
		// The seeded balance is 120, and the sign-in row offers +5 for today.
		assertTrue(before, before.contains("taotask_point TextView \"120\""));
		assertTrue(before, before.contains("taotask_qiandao_tv TextView \"签到\""));
		assertTrue(before, before.contains("taotask_qiandao_describe TextView \"今日签到+5\""));

		phone.click("taotask_qiandao");
		String after = phone.show();
		// 120 plus the 5 sign-in points gives 125.
		assertTrue(after, after.contains("taotask_point TextView \"125\""));
		assertTrue(after, after.contains("taotask_qiandao_tv TextView \"已签到\""));
		assertTrue(after, after.contains("toast: 恭喜您,签到成功!"));
		Map<String, Object> user = Phone.server().store().byId("users", 1);
		// The server's integral column must match the screen, which proves the points were stored
		// and not only displayed.
		assertEquals(125, Store.num(user, "integral"));

		// a second tap sends nothing; the next day's screen still says signed
		phone.click("taotask_qiandao");
		assertTrue(phone.show().contains("toast: 您已签到成功,请勿重复签到!"));
		// The balance stays at 125, so the second tap added nothing.
		assertEquals(125, Store.num(user, "integral"));
		phone.back();
		// Reopening reads the sign-in state back from the server, so 已签到 survives a fresh screen.
		phone.open(TaoTaskActivity.class, null);
		phone.find("taotask_qiandao_tv");
		assertTrue(phone.show().contains("taotask_qiandao_tv TextView \"已签到\""));
	}

	@Test
	public void pointMallListsGoodsForPointsAndOpensOne() throws Exception {
		Phone phone = tasks();
		phone.click("taotask_point_mall");
		assertEquals(PointMallActivity.class, phone.activity().getClass());
		String mall = phone.show();
		// The rows appear as [index] name | points, in seed order, separated by a newline and four
		// spaces in show() output.
		assertTrue(mall, mall.contains("[0] 剧淘定制帆布袋 | 300\n    [1] 剧淘定制马克杯 | 500\n    [2] 林一凡亲笔签名照 | 2000\n"));

		// Item 1 is the 500-point mug, and its name is expected on the detail page.
		phone.item("point_mall_gv", 1);
		assertEquals(ExchangeDetailActivity.class, phone.activity().getClass());
		assertTrue(phone.show().contains("剧淘定制马克杯"));
	}
}
