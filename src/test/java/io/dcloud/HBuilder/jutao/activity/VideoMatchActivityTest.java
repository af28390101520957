/*
 * Follows a video contest reached from banner 8 from end to end: share extras, an empty-title
 * refusal, picking a cover and a video, upload, and a comment on the new entry. After the upload
 * it reads the topics row back from the store. That row's id then finds the comment in
 * circle_posts, tying the upload and the comment together.
 */
package io.dcloud.HBuilder.jutao.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import io.dcloud.HBuilder.jutao.activity.jufenquan.UserDynamicsDet;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoMatchActivityTest {

	@Test
	public void sharesTheContestAndJoinsWithAnUploadedVideo() throws Exception {
		Phone phone = AdvertiseActivityTest.banner(Phone.fresh().logIn("13800000001", "123456"), 8);
		assertEquals(VideoMatchActivity.class, phone.activity().getClass());
		phone.click("iv_share");
		assertEquals(ShareActivity.class, phone.activity().getClass());
		// The share screen receives the contest's title and the type TFBY as intent extras.
		assertEquals("二次元视频大赛", phone.activity().getIntent().getStringExtra("title"));
		assertEquals("TFBY", phone.activity().getIntent().getStringExtra("type"));
		phone.back();
		phone.link("我要参赛");
		assertEquals(JoinVideoMatchActivity.class, phone.activity().getClass());
		// Submitting with no title raises a dialog that must be dismissed with 我知道了 before the
		// form can be filled in.
		phone.click("fl_comfirm");
		assertTrue(phone.show().contains("请输入标题"));
		phone.clickText("我知道了");
		phone.type("et_title", "初音翻跳");
		phone.click("rl_cover");
		phone.clickText("从相册选择");
		// pick(1) chooses from the gallery opened by 从相册选择, while the video is chosen from the
		// app's own grid and then confirmed.
		phone.pick(1);
		phone.click("rl_video");
		phone.clickText("从手机选择");
		phone.item("ds_gridview", 1);
		phone.click("ds_confirm");
		phone.click("fl_comfirm");
		// The upload finishes later than the tap, so waitFor(2) gives it time before the toast is
		// looked for.
		phone.waitFor(2);
		assertTrue(phone.show().contains("toast: 上传成功!"));
		assertEquals(VideoMatchActivity.class, phone.activity().getClass());
		// The entry is found by typeId 155; its videoUrl must end in .mp4 and name a file the
		// store holds under the URL's path.
		Map<String, Object> entry = Phone.server().store().first("topics", t -> Store.num(t, "typeId") == 155);
		assertNotNull(entry);
		assertEquals("初音翻跳", entry.get("title"));
		assertTrue(String.valueOf(entry.get("videoUrl")).endsWith(".mp4"));
		assertNotNull(Phone.server().store().file(new java.net.URL(String.valueOf(entry.get("videoUrl"))).getPath()));

		phone.link("初音翻跳");
		assertEquals(UserDynamicsDet.class, phone.activity().getClass());
		phone.pull("scrollViewInUserDynamics", true);
		phone.type("et_comment", "好棒");
		phone.click("miro_movie_complete");
		assertTrue(phone.show().contains("toast: 评论成功"));
		assertNotNull(Phone.server().store().first("circle_posts",
				p -> "好棒".equals(p.get("content")) && Store.num(p, "topicId") == Store.num(entry, "id")));
	}
}
