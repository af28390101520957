/*
 * Drives the publish screen as the signed-in user 13800000002 with circleId 1. Sending with no
 * text must raise the empty-content toast and keep the screen open. Sending typed text must close
 * the screen, toast 发布成功 and append a user_topics row with that content.
 */
package com.ralvotro.multiphotopicker.view;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PublishActivityTest {

	/** As the 爆料 page's "express" button opens it. */
	@Test
	public void publishesAnExpressTopic() throws Exception {
		Bundle b = new Bundle();
		b.putInt("circleId", 1);
		Phone p = Phone.fresh().logIn("13800000002", "123456").open(PublishActivity.class, b);
		assertTrue(p.show(), p.show().contains("发布爆料"));
		p.click("tv_publish_send");
		assertTrue(p.show(), p.show().contains("toast: 亲! 请输入您的内容哦!"));

		p.type("et_publish_content", "片场偶遇明星");
		p.click("tv_publish_send");
		assertTrue(p.closed());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		List<Map<String, Object>> topics = Phone.server().store().table("user_topics");
		// The newest topic is the table's last row. Its userId must be 2, the id this test expects
		// for the signed-in account, compared as a long.
		Map<String, Object> last = topics.get(topics.size() - 1);
		assertEquals("片场偶遇明星", last.get("content"));
		assertEquals(2L, Store.num(last, "userId"));
	}
}
