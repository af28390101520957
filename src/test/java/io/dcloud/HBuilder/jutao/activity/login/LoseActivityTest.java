/*
 * Password reset through an SMS code for the account 13800000002. reset() opens the
 * forgot-password form from LoginActivity and requests a code for a number with no account, then
 * for the real one. It then types either the given code or the one the server last sent, sets
 * newpass1 twice and submits. Each test then tries to log in with newpass1.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.test.platform.app.InstrumentationRegistry;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import stub.host.Phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoseActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Phone reset(String code) throws Exception {
		Phone phone = Phone.fresh();
		// driven by keys (a keyboard or D-pad), where a button that turns clickable takes the focus
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
		phone.open(LoginActivity.class, null).click("lose_psw");
		phone.type("et_l_phone", "13900000009");
		// 13900000009 is the number RegisterActivityTest registers as new, so no account has it
		// here.
		phone.click("get_l_pin");
		phone.type("et_l_phone", "13800000002");
		phone.click("get_l_pin");
		// A null code means the last SMS code the server sent to this number.
		phone.type("et_l_confirm", code != null ? code : Phone.server().sms().lastCode("13800000002"));
		phone.type("et_l_psd", "newpass1");
		phone.type("et_l_confirm_psd", "newpass1");
		phone.click("bt_complete");
		return phone;
	}

	@Test
	public void resetsPasswordBySmsThenLogsInWithIt() throws Exception {
		Phone phone = reset(null);
		assertTrue(phone.show().contains("toast: 修改密码成功"));
		// A successful reset returns to LoginActivity, where the new password must now work.
		assertTrue(phone.activity() instanceof LoginActivity);
		phone.type("et_phone", "13800000002");
		phone.type("et_password", "newpass1");
		phone.click("bt_login");
		assertTrue(phone.closed());
		assertTrue(BaseUtils.isLogin(context));
	}

	@Test
	public void wrongCodeKeepsTheOldPassword() throws Exception {
		// 000000 is not the code that was sent, so the reset is refused and the failing login
		// below shows the old password still stands.
		Phone phone = reset("000000");
		assertTrue(phone.show().contains("toast: 验证码错误"));
		phone.back();
		phone.type("et_phone", "13800000002");
		phone.type("et_password", "newpass1");
		phone.click("bt_login");
		assertFalse(BaseUtils.isLogin(context));
	}
}
