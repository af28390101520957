/*
 * Shows a fixed image layout whose back image closes the screen; it keeps no state and sets no
 * result.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import io.dcloud.HBuilder.jutao.R;

public class CreateVideoImageActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createvideo_image);
		ImageView cvia_back=(ImageView) this.findViewById(R.id.cvia_back);
		cvia_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever screen started this one.
				CreateVideoImageActivity.this.finish();
			}
		});
		
	}

}
