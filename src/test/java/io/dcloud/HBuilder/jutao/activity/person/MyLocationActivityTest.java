/*
 * Place search on MyLocationActivity, where each confirm sends the typed text and lists the places
 * found. The empty list is first told it is idle, and then two searches are run. The second answer
 * must replace the first rather than add to it.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyLocationActivityTest {

	@Test
	public void aSecondSearchListsOnlyItsOwnPlaces() throws Exception {
		Phone phone = Phone.fresh().open(MyLocationActivity.class, null);
		// the empty list comes to rest at its end before any answer
		((MyLocationActivity) phone.activity()).onScrollStateChanged((ListView) phone.find("my_location_lv"),
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		phone.type("my_location_et_search", "西湖");
		phone.click("my_location_tv_confirm");
		// The first search must list its place.
		assertTrue(phone.show(), phone.show().contains("杭州市西湖区龙井路1号"));
		phone.type("my_location_et_search", "银泰");
		phone.click("my_location_tv_confirm");
		String screen = phone.show();
		assertTrue(screen, screen.contains("杭州市上城区延安路258号") && screen.contains("杭州市拱墅区丰潭路380号"));
		// No place from the first search may remain after the second.
		assertFalse(screen, screen.contains("杭州市西湖区龙井路1号"));
	}
}
