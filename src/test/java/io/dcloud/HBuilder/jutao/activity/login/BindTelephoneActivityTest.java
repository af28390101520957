/*
 * Tests binding a QQ account that the server keeps with userId 0 to a phone number. The account is
 * bound after SMS code confirmation. A known number binds and logs in; an unknown number leads
 * through registration and ends on ImproveInfoActivity. bindScreen inserts the third_accounts row,
 * opens the bind screen over the login screen, requests and types the code, and submits. Results
 * are checked in the Store and in preferences.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;
import io.dcloud.HBuilder.jutao.activity.person.ImproveInfoActivity;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BindTelephoneActivityTest {

	/**
	 * The application context used for the login check and the preferences.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** The bind screen as thirdLogin.do's 10010014 opens it, for a QQ account the server keeps unbound. */
	private Phone bindScreen(String number) throws Exception {
		Phone phone = Phone.fresh();
		// driven by keys (a keyboard or D-pad): the button pressed has the focus
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
		Map<String, Object> third = new LinkedHashMap<>();
		// userId 0 marks the account as not yet bound.
		third.put("userId", 0L);
		third.put("thirdType", "QQ");
		third.put("openId", "qq-open-9");
		Phone.server().store().insert("third_accounts", third);
		Bundle b = new Bundle();
		b.putString("openId", "qq-open-9");
		// The bind screen opens on top of LoginActivity, as it does after a third-party login.
		phone.open(LoginActivity.class, null).open(BindTelephoneActivity.class, b);
		phone.type("et_r_phone", number);
		// get_pin is pressed with a D-pad key, which needs the touch mode set above.
		phone.key("get_pin", KeyEvent.KEYCODE_DPAD_CENTER);
		// The stub SMS service gives the last code it sent to that number.
		phone.type("et_confirm", Phone.server().sms().lastCode(number));
		phone.click("bt_modify");
		return phone;
	}

	@Test
	public void bindsPhoneBySmsCodeAndLogsIn() throws Exception {
		Phone phone = bindScreen("13800000002");
		// On success the screen closes and the user is logged in.
		assertTrue(phone.closed());
		assertTrue(BaseUtils.isLogin(context));
		Map<String, Object> third = Phone.server().store().first("third_accounts", t -> "qq-open-9".equals(t.get("openId")));
		// The account is now bound to user 2, the owner of 13800000002.
		assertEquals(2, Store.num(third, "userId"));
		// The bound user's personal label is saved to the config preferences.
		assertEquals("爱明星也爱生活", SPUtil.getString("config", context, "personalLabel"));
	}

	@Test
	public void unknownPhoneRegistersAndBinds() throws Exception {
		Phone phone = bindScreen("13900000008");
		// An unknown number gets the registration prompt.
		assertTrue(phone.show().contains("该手机号尚未注册,是否立即注册?"));
		phone.click("register_y");
		phone.type("register_phone", "13900000008");
		phone.click("register_get_code");
		phone.type("register_code", Phone.server().sms().lastCode("13900000008"));
		phone.type("register_password", "abc12345");
		phone.type("register_password_again", "abc12345");
		phone.click("register_submit");
		assertTrue(phone.activity() instanceof ImproveInfoActivity);
		Map<String, Object> third = Phone.server().store().first("third_accounts", t -> "qq-open-9".equals(t.get("openId")));
		// The account is bound to the newly registered user, id 4.
		assertEquals(4, Store.num(third, "userId"));
	}
}
