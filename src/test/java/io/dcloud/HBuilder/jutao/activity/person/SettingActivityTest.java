/*
 * Checks the settings screen of a logged-in user. Feedback is stored on the server, the contact
 * dialog opens and closes, and the cache size is shown and then cleared. Logging out ends the
 * session both on the device and on the server.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Phone settings() throws Exception {
		// A 2048-byte file is written into the cache directory before the screen opens, so the
		// size reads 2048 / 1024 = 2.00KB, and after clearing it reads 0KB.
		java.nio.file.Files.write(new java.io.File(context.getCacheDir(), "pic.cache").toPath(), new byte[2048]);
		return Phone.fresh().logIn("13800000001", "123456").open(SettingActivity.class, null);
	}

	@Test
	public void sendsFeedbackShowsContactAndClearsCache() throws Exception {
		Phone phone = settings();
		phone.click("ll_yonghufankui");
		phone.type("feed_back_info", "希望多些纪录片");
		phone.type("feed_back_phone", "13800000001");
		phone.click("feed_back_submit");
		assertTrue(phone.activity() instanceof SettingActivity);
		// The stored content joins the typed text and the phone number as "text 联系方式:phone".
		assertEquals("希望多些纪录片 联系方式:13800000001", Phone.server().store().table("feedbacks").get(0).get("content"));
		phone.click("ll_contact");
		assertTrue(phone.activity() instanceof DialogActivity);
		phone.click("dialog_contact_cancel");
		assertTrue(phone.show().contains("cache_size TextView \"2.00KB\""));
		phone.click("ll_clean");
		assertTrue(phone.show().contains("toast: 清理完成"));
		assertTrue(phone.show().contains("cache_size TextView \"0KB\""));
	}

	@Test
	public void logsOut() throws Exception {
		Phone phone = settings();
		phone.click("fl_exit");
		// button1 is the positive button of the exit confirmation dialog.
		phone.click("button1");
		assertTrue(phone.closed());
		assertFalse(BaseUtils.isLogin(context));
		// Logging out clears user 1's passport on the server, not only the local login state.
		assertNull(Phone.server().store().byId("users", 1).get("passport"));
	}
}
