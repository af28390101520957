/*
 * Covers the first login of user 13800000003, who lands on ImproveInfoActivity and sets an avatar,
 * a nickname and a sex before confirming. The avatar comes from an outside picker, which is
 * answered with a temporary PNG. Confirming closes the screen, leaves the app logged in and saves
 * all three values on user 3 in the server store.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import stub.host.Phone;
import stub.server.Images;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImproveInfoActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstLoginCompletesNicknameSexAndAvatar() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000003", "123456");
		assertTrue(phone.show(), phone.activity() instanceof ImproveInfoActivity);
		File picture = File.createTempFile("album", ".png");
		Files.write(picture.toPath(), Images.png("/album.png"));
		phone.click("improve_info_img");
		// Answers the outside picker that the avatar click started, with RESULT_OK and the file's
		// Uri.
		phone.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		phone.click("ei_complete");
		// a name of sixteen characters is cut to fifteen
		phone.type("improve_info_name", "一二三四五六七八九十一二三四五六");
		assertTrue(phone.show().contains("toast: 请将字数控制在15字以内"));
		// The field keeps only the first fifteen characters.
		assertEquals("一二三四五六七八九十一二三四五", ((EditText) phone.find("improve_info_name")).getText().toString());
		phone.type("improve_info_name", "新剧迷");
		phone.click("improve_info_girl");
		phone.click("improve_info_confirm");
		assertTrue(phone.closed());
		assertTrue(BaseUtils.isLogin(context));
		Map<String, Object> user = Phone.server().store().byId("users", 3);
		assertEquals("新剧迷", user.get("nickname"));
		// Choosing improve_info_girl saves sex F.
		assertEquals("F", user.get("sex"));
		String head = Store.str(user, "headImgUrl");
		// The uploaded avatar is saved under upload/1.png.
		assertTrue(head, head.endsWith("upload/1.png"));
	}
}
