/*
 * Screen that shows the image named by the "path" intent extra in a crop view. On complete it
 * writes the cropped image as crop.png under FileUtil.SDCARD_PAHT, returns that path to the caller
 * and closes. Cancel just closes.
 */
package com.selnerel.editor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.utils.Fileutil;

public class IEditActivity extends BaseActivity implements View.OnClickListener {
	private CropImageView civ;
	private String iPath ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editimage);
		Uri uri = Uri.parse(getIntent().getStringExtra("path"));
		iPath = Fileutil.getImageAbsolutePath(this, uri);
		Drawable dr = Drawable.createFromPath(iPath);
		// A null drawable means the resolved file path could not be decoded, so the URI is read
		// through the content resolver instead.
		if(dr==null){
			InputStream in = null;
			try {
				in = getContentResolver().openInputStream(uri);
				dr = Drawable.createFromStream(in, null);
			} catch (IOException e) {
				dr = null;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}
		civ = (CropImageView) findViewById(R.id.ei_iv);
		civ.setDrawable(dr, 300, 300);
		findViewById(R.id.ei_cancel).setOnClickListener(this);
		findViewById(R.id.ei_complete).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ei_cancel :
			finish();
			break;
		case R.id.ei_complete :
			FileUtil.writeImage(civ.getCropImage(), FileUtil.SDCARD_PAHT+"/crop.png", 100);
			Intent data = new Intent();  
	        data.putExtra("cropImagePath", FileUtil.SDCARD_PAHT+"/crop.png");  
	        // The caller gets result code 22 and the path in the cropImagePath extra.
	        setResult(22, data); 
			finish();
			
			break;
		default:
			break;
		}
	}
}
