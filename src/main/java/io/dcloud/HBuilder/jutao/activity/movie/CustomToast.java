package io.dcloud.HBuilder.jutao.activity.movie;

import android.content.Context;
import android.widget.Toast;

/**
 * The fixed notice shown when an episode has no playable address.
 */
public class CustomToast {

	public static void ToastShow(Context context) {
		Toast.makeText(context, "暂无播放源，敬请期待", Toast.LENGTH_SHORT).show();
	}
}
