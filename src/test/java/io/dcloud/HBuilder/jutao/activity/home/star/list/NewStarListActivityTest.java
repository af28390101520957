/*
 * Tests the star ranking screen's three tabs: the live ranking ordered by score, the weekly issues
 * with back and forward arrows, and the monthly ranking with its rules page. An arrow appears only
 * when there is an issue to move to. So the missing star_week_down on the newest issue and the
 * missing star_week_up on the oldest pin the bounds.
 */
package io.dcloud.HBuilder.jutao.activity.home.star.list;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewStarListActivityTest {

	@Test
	public void liveRankingOrdersEachAreaByScoreAndOpensAStar() throws Exception {
		Phone phone = Phone.fresh().open(NewStarListActivity.class, null);
		String screen = phone.show();
		// 苏小雨 has two likes on her post, 林一凡 one; 林一凡 rose from third in the last week
		assertTrue(screen, screen.contains("[2] 1 | 苏小雨 | 代表作:《作品2》 | 41.0 | 0"));
		assertTrue(screen, screen.contains("[3] 2 | 林一凡 | 代表作:《作品1》 | 40.0 | 1"));
		// Row 3 is 林一凡, so tapping it opens KStarDetailActivity with starId "1".
		phone.item("star_dynamic_list", 3);
		assertEquals(KStarDetailActivity.class, phone.activity().getClass());
		assertEquals("1", phone.activity().getIntent().getStringExtra("starId"));
	}

	@Test
	public void weeklyRankingStepsBackAnIssueAndForwardAgain() throws Exception {
		Phone phone = Phone.fresh().open(NewStarListActivity.class, null);
		phone.click("new_star_list_week");
		String screen = phone.show();
		// The weekly tab opens on the newest issue, the 2nd of 2016, covering 09.12 to 09.18.
		assertTrue(screen, screen.contains("star_week_name TextView \"2016年第2期(09.12~09.18)\""));
		assertTrue(screen, screen.contains("[1] 1 | 苏小雨 | 综合评分:133.5 | 1 | 上榜次数 | 2 | 上周排名"));
		assertFalse(screen, screen.contains("star_week_down"));
		// star_week_up moves to the older issue, so up steps back in time and down steps forward
		// again.
		phone.click("star_week_up");
		screen = phone.show();
		assertTrue(screen, screen.contains("star_week_name TextView \"2016年第1期(09.05~09.11)\""));
		assertTrue(screen, screen.contains("[1] 1 | 林一凡 | 综合评分:140.5"));
		assertFalse(screen, screen.contains("star_week_up"));
		phone.click("star_week_down");
		assertTrue(phone.show(), phone.show().contains("2016年第2期(09.12~09.18)"));
	}

	@Test
	public void monthlyRankingAndItsRules() throws Exception {
		Phone phone = Phone.fresh().open(NewStarListActivity.class, null);
		phone.click("new_star_list_month");
		String screen = phone.show();
		assertTrue(screen, screen.contains("star_month_name TextView \"2016年8月\""));
		assertTrue(screen, screen.contains("[0] 1 | 苏小雨 | 综合评分:140.5"));
		// star_month_up likewise moves to the previous month, from 8月 to 7月.
		phone.click("star_month_up");
		assertTrue(phone.show(), phone.show().contains("star_month_name TextView \"2016年7月\""));
		phone.click("new_star_question");
		assertEquals(StarRuleActivity.class, phone.activity().getClass());
	}
}
