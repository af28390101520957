/*
 * Opens MyCommentActivity with counts of one topic comment and one star-post comment. From there
 * the test reaches NewsCircleActivity and NewsStarActivity.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.activity.news.NewsCircleActivity;
import io.dcloud.HBuilder.jutao.activity.news.NewsStarActivity;
import stub.host.Phone;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyCommentActivityTest {

	@Test
	public void showsCommentsOnMyFilmsAndStarPosts() throws Exception {
		Bundle counts = new Bundle();
		counts.putInt("topic", 1);
		counts.putInt("star", 1);
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(MyCommentActivity.class, counts);
		// The topic count passed in the extras shows on tv_circle.
		assertTrue(phone.show().contains("tv_circle TextView \"1\""));
		phone.click("ll_movie");
		assertTrue(phone.activity() instanceof NewsCircleActivity);
		assertTrue(phone.show().contains("[1] 星光小黄人 | 10年前 | 拍得真好，看哭了 | 回家的路"));
		phone.back();
		phone.click("ll_star");
		assertTrue(phone.activity() instanceof NewsStarActivity);
		assertTrue(phone.show().contains("[1] 星光小黄人 | 期待上映"));
		phone.back();
		// After the lists have been opened, tv_circle shows no text at all.
		assertTrue(phone.show().contains("tv_circle TextView\n"));
	}
}
