/*
 * Tests the share sheet with the extras its callers pass, signed in as 13800000001, and checks
 * both the screen and the rows the stub server stores. topic() builds the extras of a circle topic
 * row. Some tests change type to MIRO for a micro-film, or add userId and page for the author's
 * own topic. The cases cover reporting, a QQ share recorded as a share row, and a film share
 * raising the film's shareCount. They also cover shares that record nothing, an author deleting a
 * topic, and ShareDeleteActivity deleting one post but refusing another.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.os.Bundle;

import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import io.dcloud.HBuilder.jutao.activity.jufenquan.JuBaoActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The share sheet, opened the way its callers do (a circle topic row, a micro-film). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareActivityTest {

	/** The extras of a 剧粉圈 topic row's share button (JuFenItemAdapter). */
	private static Bundle topic(int id) {
		Bundle b = new Bundle();
		b.putInt("postId", id);
		b.putString("content", "欢乐颂里你最喜欢谁");
		b.putString("imgurl", "http://img.example/topic3.jpg");
		b.putString("title", "剧粉圈");
		b.putString("name", "星光小黄人");
		b.putString("type", "TOPIC");
		b.putString("pageurl", "http://www.example/share/topic/" + id);
		return b;
	}

	private static Phone open(Bundle extras) throws Exception {
		return Phone.fresh().logIn("13800000001", "123456").open(ShareActivity.class, extras);
	}

	@Test
	public void reportsATopic() throws Exception {
		Phone phone = open(topic(3));
		// share_jubao opens the report screen, addressed to the topic's name as @星光小黄人.
		phone.click("share_jubao");
		assertTrue(phone.activity() instanceof JuBaoActivity);
		assertTrue(phone.show().contains("jubao_name TextView \"@星光小黄人\""));
		phone.click("jubao_button");
		// A report with no reason is refused; jubao_02 then picks 广告骚扰.
		assertTrue(phone.show().contains("toast: 请选择举报原因"));
		phone.click("jubao_02");
		phone.click("jubao_button");
		assertTrue(phone.show().contains("toast: 举报成功"));
		assertTrue(phone.activity() instanceof ShareActivity);
		// After success the sheet is in front again, and the single reports row names TOPIC 3.
		List<Map<String, Object>> reports = Phone.server().store().table("reports");
		assertEquals(1, reports.size());
		assertEquals("TOPIC", reports.get(0).get("bsType"));
		assertEquals(3, Store.num(reports.get(0), "bsId"));
		assertEquals("广告骚扰", reports.get(0).get("cause"));
	}

	@Test
	public void sharesToQqAndPostsTheShare() throws Exception {
		Phone phone = open(topic(3));
		// Sets the reply the stubbed QQ SDK gives to the next share, here a success; the
		// ll_lianxiren share is recorded as shareType qqfriend.
		Tencent.setNextShareAnswer("{}");
		phone.click("ll_lianxiren");
		assertTrue(phone.show().contains("toast: 分享成功!"));
		List<Map<String, Object>> shares = Phone.server().store().table("shares");
		assertEquals(1, shares.size());
		assertEquals("qqfriend", shares.get(0).get("shareType"));
		assertEquals("TOPIC", shares.get(0).get("bsType"));
		assertEquals(3, Store.num(shares.get(0), "bsId"));
	}

	@Test
	public void filmShareCountsOnTheFilm() throws Exception {
		Bundle b = topic(1);
		b.putString("type", "MIRO");
		Phone phone = open(b);
		// A film's sheet does not show share_jubao at all.
		assertTrue(!phone.show().contains("share_jubao"));
		Tencent.setNextShareAnswer("{}");
		phone.click("ll_qqkongjian");
		// The ll_qqkongjian share is counted on microfilm 1, whose shareCount must be 9
		// afterwards.
		assertEquals(9, Store.num(Phone.server().store().byId("microfilms", 1), "shareCount"));
	}

	@Test
	public void cancelledOrMissingAppsShareNothing() throws Exception {
		Phone phone = open(topic(3));
		// With no WeChat client installed, only the install hint appears. The ll_lianxiren share
		// has no answer set, and the ll_xinlang share records nothing either, so shares stays
		// empty.
		phone.click("ll_weixin");
		assertTrue(phone.show().contains("toast: 请安装微信客户端后重试"));
		phone.click("ll_lianxiren");
		phone.click("ll_xinlang");
		assertTrue(Phone.server().store().table("shares").isEmpty());
	}

	@Test
	public void authorDeletesOwnTopic() throws Exception {
		Bundle b = topic(1);
		// With userId "1" (the signed-in user) and page "yellow", the sheet's button must read 删除.
		b.putString("userId", "1");
		b.putString("page", "yellow");
		Phone phone = open(b);
		assertTrue(phone.show().contains("share_jubao TextView \"删除\""));
		phone.click("share_jubao");
		phone.clickText("确定");
		assertTrue(phone.closed());
		assertNull(Phone.server().store().byId("topics", 1));
	}

	@Test
	public void deleteSheetDeletesOnlyOwnPost() throws Exception {
		Phone phone = open(topic(1));
		Bundle b = new Bundle();
		b.putInt("postId", 1002);
		// Post 1002 is deleted. Post 1001 is refused with the failure toast and kept.
		phone.open(ShareDeleteActivity.class, b);
		phone.click("ll_tv_delete");
		assertTrue(phone.show(), phone.show().contains("toast: 恭喜! 删除成功!"));
		assertNull(Phone.server().store().byId("circle_posts", 1002));
		b.putInt("postId", 1001);
		phone.open(ShareDeleteActivity.class, b);
		phone.click("ll_tv_delete");
		assertTrue(phone.show(), phone.show().contains("toast: 删除失败, 请稍后重试!"));
		assertNotNull(Phone.server().store().byId("circle_posts", 1001));
	}
}
