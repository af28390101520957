/*
 * Opens the crowdfunding list, picks project 1 and checks that its detail fragment lists both
 * tiers with their progress. The fragment container is located before the dump is read, because
 * the tiers are shown inside that fragment.
 */
package io.dcloud.HBuilder.jutao.activity.home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.around.detail.AroundDetailActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AroundActivityTest {

	@Test
	public void opensAProjectAndShowsItsTiers() throws Exception {
		Phone phone = Phone.fresh().open(AroundActivity.class, null);
		String projects = phone.show();
		// The target amount is shown as a decimal, 50000.0, after the 目标金额 label.
		assertTrue(projects, projects.contains("[1] 《长城之上》限量手办众筹 | 目标金额: ¥ | 50000.0"));

		phone.item("around_lv", 1);
		assertEquals(AroundDetailActivity.class, phone.activity().getClass());
		phone.find("around_detail_fragment_container");
		String tiers = phone.show();
		assertTrue(tiers, tiers.contains("《长城之上》限量版手办"));
		assertTrue(tiers, tiers.contains("《长城之上》剧组签名海报"));
		// 126 of 300 copies taken: 42%, 174 left
		assertTrue(tiers, tiers.contains("42%") && tiers.contains("174"));
	}
}
