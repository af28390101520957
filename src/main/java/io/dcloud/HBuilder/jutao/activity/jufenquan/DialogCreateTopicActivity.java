/*
 * Lets the user take a photo or pick one from the gallery for a new topic, then hands the path
 * over through shared preferences. The camera writes into cameraFile, a new file per tap; the
 * gallery returns a URI that Fileutil turns into a path. On success the path is saved under
 * "config"/topicImgPath and the dialog closes.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.utils.Fileutil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

import java.io.File;

/**
 * 创建话题时选择话题图片：拍照或从相册选择。
 * 选中的本地图片路径存入"config"的topicImgPath，由CreateTopicActivity在onResume中读取。
 */
public class DialogCreateTopicActivity extends Activity implements View.OnClickListener {
	private static final int REQUEST_CAMERA = 0;
	private static final int REQUEST_ALBUM = 1;
	private File cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_createtopic);
		findViewById(R.id.dct_mainll).setOnClickListener(this);
		findViewById(R.id.dct_camera).setOnClickListener(this);
		findViewById(R.id.dct_album).setOnClickListener(this);
		findViewById(R.id.dct_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dct_camera:
			// App-specific external storage can be unavailable, in which case the internal files
			// directory is used.
			File dir = getExternalFilesDir(null);
			if (dir == null) {
				dir = getFilesDir();
			}
			// The millisecond timestamp gives each shot its own file.
			cameraFile = new File(dir, "topic_" + System.currentTimeMillis() + ".jpg");
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(camera, REQUEST_CAMERA);
			break;
		case R.id.dct_album:
			Intent album = new Intent();
			album.setAction(Intent.ACTION_PICK);
			album.setType("image/*");
			startActivityForResult(album, REQUEST_ALBUM);
			break;
		// A tap on the outer layout closes the dialog the same way as cancel.
		case R.id.dct_mainll:
		case R.id.dct_cancel:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		String path = null;
		// With EXTRA_OUTPUT set the camera result carries no image data, so the saved file is
		// checked instead.
		if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
			path = cameraFile.getAbsolutePath();
		} else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
			path = Fileutil.getImageAbsolutePath(this, data.getData());
		}
		// With no usable path the dialog stays open for another try.
		if (path != null) {
			SPUtil.put("config", this, "topicImgPath", path);
			finish();
		}
	}
}
