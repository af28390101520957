package io.dcloud.HBuilder.jutao.activity.home;

import android.os.Bundle;

import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.fragment.JuFenFragment;

/**
 * 剧粉圈: shows the fan-circle page (JuFenFragment) as a screen of its own, opened from the
 * points-task lists.
 */
public class JuFenActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new JuFenFragment()).commit();
		}
	}
}
