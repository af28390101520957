/*
 * Photo picking for a refund, through the album picker opened over RefundMoneyActivity. picker()
 * builds the extras the refund screen reads and opens it as user 1. It then opens
 * ImageBucketChooseActivity on top with the room left. The tests check that picks come back into
 * RefundMoneyActivity.mDataList in the order chosen and never beyond that room.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.os.Bundle;

import com.google.gson.Gson;
import com.ralvotro.multiphotopicker.view.ImageBucketChooseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.bean.order.OrderList;
import stub.host.Gallery;
import stub.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Gallery photos (the phone's: two in Camera, one in Screenshots) as refund evidence: the refund screen's
 * 从相册选择 opens ImageBucketChooseActivity with can_add_image_size = 3 − chosen, and takes the "com.photo.choose" broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RefundMoneyActivityTest {

	@Before
	public void noPhotosYet() {
		// mDataList is static, so it is emptied before each test to keep one test's photos out of
		// the next.
		RefundMoneyActivity.mDataList.clear();
	}

	/** The refund screen as the order detail opens it, then its album picker. */
	private static Phone picker(int canAdd) throws Exception {
		Bundle b = new Bundle();
		// Gson fills only the id and amount of the order.
		b.putSerializable("order", new Gson().fromJson("{\"id\":\"3\",\"amount\":\"89.00\"}", OrderList.class));
		b.putString("orderdtid", "5");
		b.putString("goodsid", "1");
		b.putString("url", "http://api.shop.example/tv-web-mobile/refundment/add.do");
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(RefundMoneyActivity.class, b);
		Bundle size = new Bundle();
		size.putInt("can_add_image_size", canAdd);
		return phone.open(ImageBucketChooseActivity.class, size);
	}

	@Test
	public void picksPhotosForTheRefund() throws Exception {
		Phone phone = picker(3);
		String screen = phone.show();
		assertTrue(screen.contains("Camera | 2张"));
		assertTrue(screen.contains("Screenshots | 1张"));
		phone.item("lv_bucket", 0);
		phone.item("gv_bucket_image", 0);
		phone.item("gv_bucket_image", 1);
		// The finish label shows chosen over allowed: two of three.
		assertTrue(phone.show().contains("tv_bucket_finish TextView \"完成(2/3)\""));
		phone.click("tv_bucket_finish");
		assertTrue(phone.activity() instanceof RefundMoneyActivity);
		assertEquals(2, RefundMoneyActivity.mDataList.size());
		// Photos come back in the order they were picked, Gallery item 0 first.
		assertEquals(Gallery.item(0).getAbsolutePath(), RefundMoneyActivity.mDataList.get(0).sourcePath);
		assertEquals(Gallery.item(1).getAbsolutePath(), RefundMoneyActivity.mDataList.get(1).sourcePath);
	}

	@Test
	public void noMoreThanTheRoomLeft() throws Exception {
		Phone phone = picker(1);
		phone.item("lv_bucket", 0);
		phone.item("gv_bucket_image", 0);
		// With room for only one, a second pick is refused with a toast.
		phone.item("gv_bucket_image", 1);
		assertTrue(phone.show().contains("toast: 最多选择1张图片"));
		// Tapping photo 0 again unpicks it, which frees the room for photo 1.
		phone.item("gv_bucket_image", 0);
		phone.item("gv_bucket_image", 1);
		phone.click("tv_bucket_finish");
		assertEquals(1, RefundMoneyActivity.mDataList.size());
		assertEquals(Gallery.item(1).getAbsolutePath(), RefundMoneyActivity.mDataList.get(0).sourcePath);
	}
}
