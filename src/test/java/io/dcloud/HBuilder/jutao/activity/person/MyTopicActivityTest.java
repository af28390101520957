/*
 * Checks, for a logged-in user, that the topic list shows a topic with its join and post counts
 * and that tapping the topic opens the topic screen with its title.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.jufenquan.TopicActivity;
import stub.host.Phone;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyTopicActivityTest {

	@Test
	public void showsMyTopicsAndOpensOne() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(MyTopicActivity.class, null);
		assertTrue(phone.show(), phone.show().contains("[0] 琅琊榜追剧讨论 | 参与 | 0 | 帖子 | 2"));
		// Position 0 of the pgv grid is the same row that the list check above shows as [0].
		phone.item("pgv", 0);
		assertTrue(phone.activity() instanceof TopicActivity);
		assertTrue(phone.show().contains("tv_title TextView \"琅琊榜追剧讨论\""));
	}
}
