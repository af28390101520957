/*
 * Tests the user-topic feed logged in as user 1: liking a topic and listing its likers, opening an
 * author's page, publishing, sharing, deleting one's own topic and reporting another's. row
 * returns a list row's view, so a test can click a view inside it by resource id. The delete and
 * report tests open a topic's detail and go through its moreInfo menu. That menu deletes for the
 * author and reports for anyone else.
 */
package io.dcloud.HBuilder.jutao.activity.home.express;

import android.view.View;

import com.ralvotro.multiphotopicker.view.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.ReportStarDynamic;
import io.dcloud.HBuilder.jutao.activity.UserTopicDetails;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExpressActivityTest {

	private Phone express() throws Exception {
		return Phone.fresh().logIn("13800000001", "123456").open(ExpressActivity.class, null);
	}

	/**
	 * Position n in express_list; row 1 is topic 1 by user 2 and row 2 is topic 2 by user 1.
	 */
	private static View row(Phone phone, int n) {
		return phone.row("express_list", n);
	}

	@Test
	public void topicsAreListedLikedAndTheirLikersShown() throws Exception {
		Phone phone = express();
		String screen = phone.show();
		assertTrue(screen, screen.contains("星光小黄人 | 2016-09-18 20:00:00 | 片场偶遇男主角，本人比电视上还帅！ | 1 |"));
		// topic 2, by user 1 and liked by nobody yet
		phone.click(row(phone, 2).findViewById(R.id.ll_like));
		// The like writes a USERTOPIC praise by user 1 on topic 2, and the row's count rises to 1.
		assertNotNull(Phone.server().store().first("praises", p -> Store.num(p, "userId") == 1
				&& "USERTOPIC".equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == 2));
		screen = phone.show();
		assertTrue(screen, screen.contains("听说这部剧下个月开播，有人知道具体时间吗？ | 1 |"));
		// The row's container opens the likers' list for that topic, where 剧迷小王 now appears.
		phone.click(row(phone, 2).findViewById(R.id.ll_container));
		assertEquals(UserTopicPraiseListActivity.class, phone.activity().getClass());
		assertTrue(phone.show(), phone.show().contains("剧迷小王"));
	}

	@Test
	public void anAuthorsPictureOpensTheirHomePage() throws Exception {
		Phone phone = express();
		// The author's round picture opens their home page with userId "2" as a string extra.
		phone.click(row(phone, 1).findViewById(R.id.riv_img));
		assertEquals(KAttentionActivity.class, phone.activity().getClass());
		assertEquals("2", phone.activity().getIntent().getStringExtra("userId"));
	}

	@Test
	public void aPublishedTopicHeadsTheList() throws Exception {
		Phone phone = express();
		// The express view opens the photo picker's PublishActivity; sending text alone returns to
		// the list.
		phone.click("express");
		assertEquals(PublishActivity.class, phone.activity().getClass());
		phone.type("et_publish_content", "今晚的大结局太好哭了");
		phone.click("tv_publish_send");
		assertEquals(ExpressActivity.class, phone.activity().getClass());
		String screen = phone.show();
		// The new topic takes row 1 under 剧迷小王's name, ahead of the seeded topics.
		assertTrue(screen, screen.contains("[1] 剧迷小王 | "));
		assertTrue(screen, screen.contains("今晚的大结局太好哭了"));
	}

	@Test
	public void aTopicIsSharedFromItsRow() throws Exception {
		Phone phone = express();
		phone.click(row(phone, 1).findViewById(R.id.rl_share));
		assertEquals(SharedUserTopicActivity.class, phone.activity().getClass());
		assertTrue(phone.show(), phone.show().contains("片场偶遇男主角，本人比电视上还帅！"));
	}

	@Test
	public void myOwnTopicIsDeletedFromItsPage() throws Exception {
		Phone phone = express();
		// Row 2 is user 1's own topic, so the menu item deletes it after the 确定 dialog; the app
		// returns to the list, and the row is gone from both the store and the screen.
		phone.item("express_list", 2);
		assertEquals(UserTopicDetails.class, phone.activity().getClass());
		phone.click("moreInfo");
		phone.click("reportUserTopic");
		phone.clickText("确定");
		assertEquals(ExpressActivity.class, phone.activity().getClass());
		assertNull(Phone.server().store().byId("user_topics", 2));
		assertFalse(phone.show(), phone.show().contains("听说这部剧下个月开播"));
	}

	@Test
	public void anotherUsersTopicIsReported() throws Exception {
		Phone phone = express();
		phone.item("express_list", 1);
		phone.click("moreInfo");
		phone.click("reportUserTopic");
		assertEquals(ReportStarDynamic.class, phone.activity().getClass());
		// The laji option is stored as the cause 垃圾营销; submitting returns to the detail page and
		// files a reports row for topic 1.
		phone.click("laji");
		phone.click("submitteReport");
		assertEquals(UserTopicDetails.class, phone.activity().getClass());
		assertNotNull(Phone.server().store().first("reports", r -> "USERTOPIC".equals(Store.str(r, "bsType"))
				&& Store.num(r, "bsId") == 1 && "垃圾营销".equals(Store.str(r, "cause"))));
	}
}
