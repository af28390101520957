/*
 * Inflates activity_apply_for_v and does nothing else; it has no listeners, state or network
 * calls.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.Activity;
import android.os.Bundle;

import io.dcloud.HBuilder.jutao.R;

public class ApplyForVActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for_v);
		
	}
}
