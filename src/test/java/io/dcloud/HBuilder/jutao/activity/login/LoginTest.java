package io.dcloud.HBuilder.jutao.activity.login;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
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
}
