/*
 * Robolectric tests of LoginActivity. Each test starts from Phone.fresh() and checks both the
 * screen and the stored login state. A correct number and password close the screen, mark the app
 * logged in and keep the number in the "config" preferences. For a user with an incomplete
 * profile, a correct login goes to ImproveInfoActivity instead. Bad input, a refused password and
 * the third-party rows must all leave the app logged out.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.person.ImproveInfoActivity;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void logsInWithPhoneAndPassword() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456");
		assertTrue(phone.closed());
		assertTrue(BaseUtils.isLogin(context));
		assertEquals("13800000001", SPUtil.getString("config", context, "mobilephone"));
	}

	@Test
	public void keepsNoPlainPasswordWhileInfoIsImproved() throws Exception {
		// For user 13800000003 a correct login lands on ImproveInfoActivity instead of closing the
		// screen.
		Phone phone = Phone.fresh().logIn("13800000003", "123456");
		assertTrue(phone.activity() instanceof ImproveInfoActivity);
		// The saved "password" value must not be the typed text; having no saved value also
		// passes.
		assertFalse("123456".equals(SPUtil.getString("config", context, "password")));
		// Going back and pressing login again, without retyping, must reach ImproveInfoActivity a
		// second time.
		phone.back();
		phone.click("bt_login");
		assertTrue(phone.activity() instanceof ImproveInfoActivity);
	}

	@Test
	public void checksNumberAndPasswordBeforeAsking() throws Exception {
		Phone phone = Phone.fresh().open(LoginActivity.class, null);
		// Each case breaks one rule: ten digits, eleven digits starting with 12, and a
		// five-character password outside the 6 to 16 range.
		String[][] cases = {{"1380000000", "123456", "请确认您输入的手机号是11位数字"},
				{"12800000001", "123456", "亲,请确认您输入的是11位合法手机号码"},
				{"13800000001", "12345", "对不起,请确认您输入的密码是6-16位!"}};
		for (String[] c : cases) {
			phone.type("et_phone", c[0]);
			phone.type("et_password", c[1]);
			phone.click("bt_login");
			assertTrue(phone.show(), phone.show().contains("toast: " + c[2]));
		}
		assertFalse(BaseUtils.isLogin(context));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		// The server refuses 654321 for this number; its own message shows as a toast and the
		// screen stays open.
		Phone phone = Phone.fresh().logIn("13800000001", "654321");
		assertTrue(phone.show().contains("toast: 用户名或密码错误"));
		assertFalse(phone.closed());
		assertFalse(BaseUtils.isLogin(context));
	}

	@Test
	public void thirdPartySignInsEndAtTheirStandIns() throws Exception {
		Phone phone = Phone.fresh().open(LoginActivity.class, null);
		phone.click("rl_qq");
		assertFalse(phone.show().contains("登录中"));
		phone.click("rl_wx");
		assertTrue(phone.show().contains("toast: 检测到您的手机没有安装微信,请前往安装"));
		phone.click("rl_wb");
		assertFalse(phone.show().contains("登录中"));
		phone.click("rl_ins");
		assertTrue(phone.show().contains("toast: Instagram登录不可用"));
		assertFalse(BaseUtils.isLogin(context));
		// After all four rows have been tapped, third_accounts holds exactly one row.
		assertTrue(Phone.server().store().table("third_accounts").size() == 1);
	}
}
