/*
 * Shows an update notice whose single button opens the main screen and finishes this activity, so
 * the notice is not left behind it.
 */
package io.dcloud.HBuilder.jutao.activity.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.MainActivity;

public class UpDateActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		findViewById(R.id.fl_iknow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(UpDateActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
