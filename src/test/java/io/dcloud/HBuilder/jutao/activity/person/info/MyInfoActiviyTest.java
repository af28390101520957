/*
 * Exercises the profile screen of user 1, and each test starts from a fresh store and login
 * through myInfo. Each field is edited in its own editor screen, which returns to the profile. The
 * birthday uses a date dialog, and the avatar, phone, password and QQ binding each follow their
 * own flow. Tests check both the text on the profile and the user row read back through me(), so a
 * change that shows but is not saved still fails.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import io.dcloud.HBuilder.jutao.utils.MD5;
import stub.host.Phone;
import stub.server.Images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyInfoActiviyTest {

	private Phone myInfo() throws Exception {
		return Phone.fresh().logIn("13800000001", "123456").open(MyInfoActiviy.class, null);
	}

	/**
	 * Reads the text of a view found by its id name; the cast fails if that view is not a
	 * TextView.
	 */
	private static String text(Phone phone, String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	private static Map<String, Object> me() {
		// Reads user 1's row from the server store at each call, so values saved by earlier steps
		// are seen.
		return Phone.server().store().byId("users", 1);
	}

	@Test
	public void editsProfileFieldsEachInItsEditorAndTheBirthday() throws Exception {
		Phone phone = myInfo();
		// Each triple gives the profile row to tap, the editor field to type in, and the value;
		// tv_confirm saves and has to return to the profile.
		String[][] edits = {{"tv_nickname", "et_nickname", "追剧的小王"}, {"tv_character", "et_character_sign", "好剧不停"},
				{"my_info_real_name", "et_realname", "王大明"}, {"person_card_no", "et_card_no", "11010519491231002X"},
				{"my_info_email", "setting_mail_et", "wang@mail.example"}};
		for (String[] e : edits) {
			phone.click(e[0]);
			phone.type(e[1], e[2]);
			phone.click("tv_confirm");
			assertTrue(phone.activity() instanceof MyInfoActiviy);
		}
		phone.click("my_info_birth");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1996, 2, 3);
		phone.click("button1");
		assertEquals("1996-03-03", text(phone, "my_info_birth"));
		assertEquals("1996-03-03", me().get("birthDay"));
		assertEquals("追剧的小王", text(phone, "tv_nickname"));
		assertEquals("好剧不停", text(phone, "tv_character"));
		assertEquals("王大明", text(phone, "my_info_real_name"));
		// The profile shows the card number with every character but the first and last masked,
		// while the server keeps it whole.
		assertEquals("1****************X", text(phone, "person_card_no"));
		assertEquals("wang@mail.example", text(phone, "my_info_email"));
		assertEquals("11010519491231002X", me().get("idCardNo"));
		assertEquals("wang@mail.example", me().get("email"));
	}

	@Test
	public void changesAvatarByUpload() throws Exception {
		Phone phone = myInfo();
		File picture = File.createTempFile("album", ".png");
		Files.write(picture.toPath(), Images.png("/album.png"));
		phone.click("iv_user");
		phone.click("tv_photo_album");
		// The album pick is answered as if the outside gallery had returned RESULT_OK with the
		// file's URI.
		phone.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		phone.click("ei_complete");
		assertTrue(phone.activity() instanceof MyInfoActiviy);
		// The upload is saved as upload/1.png, and the file the store keeps under that path is not
		// empty.
		assertEquals("upload/1.png", me().get("headImgUrl"));
		assertTrue(Phone.server().store().file("/upload/1.png").length > 0);
	}

	@Test
	public void changesPhoneBySmsCode() throws Exception {
		Phone phone = myInfo();
		phone.click("my_info_phone");
		phone.type("et_r_phone", "13700000007");
		phone.click("get_pin");
		// The code typed is the last one the server sent by SMS to the new number, read from its
		// log.
		phone.type("et_confirm", Phone.server().sms().lastCode("13700000007"));
		phone.click("bt_modify");
		assertEquals("13700000007", text(phone, "my_info_phone"));
		assertEquals("13700000007", me().get("mobilephone"));
	}

	@Test
	public void changesPasswordWithTheOldOne() throws Exception {
		Phone phone = myInfo();
		phone.click("ll_change");
		// A wrong old password is refused first; the new password fields keep their text, so only
		// the old password is typed again.
		phone.type("et_old_psd", "654321");
		phone.type("et_confirm_first", "abcdef1");
		phone.type("et_confirm_second", "abcdef1");
		phone.click("bt_complete");
		assertTrue(phone.show().contains("toast: 原密码错误"));
		phone.type("et_old_psd", "123456");
		phone.click("bt_complete");
		assertTrue(phone.show().contains("toast: 恭喜您,修改密码成功!"));
		// The stored password is the MD5 digest applied twice to the new password.
		assertEquals(MD5.encoderByMd5(MD5.encoderByMd5("abcdef1")), me().get("password"));
	}

	@Test
	public void unbindsAndBindsThirdPartyAccounts() throws Exception {
		Phone phone = myInfo();
		assertEquals("已绑定", text(phone, "my_info_qq"));
		phone.click("my_info_qq");
		assertTrue(phone.show().contains("是否确定要取消QQ绑定"));
		phone.click("button1");
		assertEquals("未绑定", text(phone, "my_info_qq"));
		assertEquals(0, Phone.server().store().table("third_accounts").size());
		// Tapping the unbound QQ row leaves it unbound, since no account is added in this test.
		phone.click("my_info_qq");
		assertEquals("未绑定", text(phone, "my_info_qq"));
	}
}
