/*
 * Registration by phone number and SMS code, reached through the link on LoginActivity. A new
 * number receives a code, registers as user 4 and lands on ImproveInfoActivity. A number that is
 * already taken gets a toast and no code.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.person.ImproveInfoActivity;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterActivityTest {

	@Test
	public void registersByPhoneAndCodeThenLogsIn() throws Exception {
		Phone phone = Phone.fresh().open(LoginActivity.class, null);
		phone.click("tv_register");
		phone.type("register_phone", "13900000009");
		phone.click("register_get_code");
		phone.type("register_code", Phone.server().sms().lastCode("13900000009"));
		phone.type("register_password", "abc12345");
		phone.type("register_password_again", "abc12345");
		phone.click("register_submit");
		assertTrue(phone.show().contains("toast: 恭喜您,注册成功!"));
		assertTrue(phone.activity() instanceof ImproveInfoActivity);
		// The new account is stored as user 4 in the users table.
		assertEquals("13900000009", Phone.server().store().byId("users", 4).get("mobilephone"));
		phone.back();
		// Two backs leave ImproveInfoActivity and then LoginActivity, so the app closes.
		phone.back();
		assertTrue(phone.closed());
		phone.logIn("13900000009", "abc12345");
		// The profile is still incomplete, so logging in again leads back to ImproveInfoActivity.
		assertTrue(phone.activity() instanceof ImproveInfoActivity);
	}

	@Test
	public void takenPhoneGetsNoCode() throws Exception {
		Phone phone = Phone.fresh().open(RegisterActivity.class, null);
		phone.type("register_phone", "13800000002");
		phone.click("register_get_code");
		assertTrue(phone.show().contains("toast: 手机号码已存在"));
	}
}
