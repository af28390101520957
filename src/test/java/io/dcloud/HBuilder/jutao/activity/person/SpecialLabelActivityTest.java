/*
 * Checks the label picker when it is opened with one label already set. A common label is added by
 * a tap and an own label by typing and pressing Enter, and all of them are returned to the caller.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SpecialLabelActivityTest {

	@Test
	public void picksCommonAndOwnLabelsForAVideo() throws Exception {
		Bundle b = new Bundle();
		b.putString("label", "搞笑");
		Phone phone = Phone.fresh().open(SpecialLabelActivity.class, b);
		Activity screen = phone.activity();
		phone.clickText("青春");
		phone.type("special_label_et", "追剧");
		// The Enter key event adds the typed word, not a button; settle lets the updates it causes
		// run before the confirm tap.
		phone.find("special_label_et").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		phone.settle();
		phone.click("special_label_confirm");
		assertTrue(phone.closed());
		assertEquals(12, shadowOf(screen).getResultCode());
		// The labels are joined with 、 in the order they were picked, starting with the one passed
		// in.
		assertEquals("搞笑、青春、追剧", shadowOf(screen).getResultIntent().getStringExtra("label"));
	}
}
