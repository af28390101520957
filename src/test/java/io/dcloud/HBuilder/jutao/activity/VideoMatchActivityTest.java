package io.dcloud.HBuilder.jutao.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.telvora.recorder.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h2000dp")
public class VideoMatchActivityTest {

	/** Taps a link of the contest page (the WebView shows no page here, so its client gets the link). */
	private static void tapLink(Phone phone, String url) {
		WebView page = (WebView) phone.activity().findViewById(io.dcloud.HBuilder.jutao.R.id.wb);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
		phone.settle();
	}

	@Test
	public void sharesTheContestAndJoinsWithAnUploadedVideo() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(VideoMatchActivity.class, null);
		phone.waitFor(1);
		phone.click("iv_share");
		assertEquals(ShareActivity.class, phone.activity().getClass());
		assertEquals("二次元视频大赛", phone.activity().getIntent().getStringExtra("title"));
		assertEquals("TFBY", phone.activity().getIntent().getStringExtra("type"));
		phone.back();
		tapLink(phone, "http://www.drama-shop.example/participation");
		assertEquals(JoinVideoMatchActivity.class, phone.activity().getClass());
		phone.click("fl_comfirm");
		assertTrue(phone.show().contains("请输入标题"));
		phone.clickText("我知道了");
		phone.type("et_title", "初音翻跳");
		File cover = File.createTempFile("cover", ".png");
		Files.write(cover.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		File video = File.createTempFile("entry", ".mp4");
		Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
		phone.click("rl_cover");
		phone.clickText("从相册选择");
		phone.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
		phone.click("rl_video");
		phone.clickText("拍摄");
		assertEquals(CameraActivity.class, phone.activity().getClass());
		Activity recorder = phone.activity();
		recorder.setResult(11, new Intent().putExtra("path", video.getAbsolutePath()).putExtra("duration", "00:08"));
		recorder.finish();
		phone.settle();
		phone.click("fl_comfirm");
		phone.waitFor(2);
		assertTrue(phone.show().contains("toast: 上传成功!"));
		assertEquals(VideoMatchActivity.class, phone.activity().getClass());
		Map<String, Object> entry = Phone.server().store().first("topics", t -> Store.num(t, "typeId") == 155);
		assertNotNull(entry);
		assertEquals("初音翻跳", entry.get("title"));
		assertTrue(String.valueOf(entry.get("videoUrl")).endsWith(".mp4"));
		assertNotNull(Phone.server().store().file(new java.net.URL(String.valueOf(entry.get("videoUrl"))).getPath()));
	}
}
