/*
 * Shows the upload-standard screen, and a tap anywhere on its main layout returns RESULT_OK to the
 * caller and closes with a slide-down animation.
 */
package io.dcloud.HBuilder.jutao.activity.home.celebrity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import io.dcloud.HBuilder.jutao.R;

public class UpLoadStandardActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload);
		findViewById(R.id.rl_upload).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 关闭当前页面，返回成功结果
				setResult(RESULT_OK);
				finish();
				// Called right after finish so that the slide animation replaces the default exit
				// transition.
				overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			}
		});
	}
}
