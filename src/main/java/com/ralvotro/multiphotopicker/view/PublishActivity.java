/*
 * Compose screen for a post of text plus up to MAX_IMAGES pictures. Pictures arrive through the
 * picker broadcast into images, which PublishImageAdapter shows and reorders in place. Sending
 * runs a chain: uploadNext requests an upload URL, handler receives it and calls uploadImage, and
 * its success callback stores the returned path, advances uploadIndex and calls uploadNext again.
 * Once every image is done, submit posts the text with the comma-joined paths, and handler reports
 * the outcome. Any failure ends the chain and closes the dialog.
 */
package com.ralvotro.multiphotopicker.view;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.ralvotro.multiphotopicker.model.ImageItem;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.home.express.ExpressActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.UploadBean;
import io.dcloud.HBuilder.jutao.bean.UploadData;
import io.dcloud.HBuilder.jutao.bean.jufen.AddTopic;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布：文字加最多9张图片。extras: circleId(int 圈子id，1为爆料)，JUMP(int 1 = 打开后直接进入相册)。
 * 先逐张上传图片（getUploadUrl.do 取上传地址，再以multipart上传），再提交话题：
 * 爆料走 /usertopic/addTopic.do 并广播ExpressActivity.action；圈子话题走 /circle/addTopic.do。
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Caps images here and in the adapter, and sets how many more the picker may add.
	 */
	private static final int MAX_IMAGES = 9;
	/**
	 * msg.what codes passed to HttpUtil and switched on in handler to tell the three replies
	 * apart.
	 */
	private static final int UPLOAD_URL = 0;
	private static final int ADD_EXPRESS = 1;
	private static final int ADD_TOPIC = 2;

	/**
	 * 1, also the default, selects the express flow; any other value posts a circle topic with
	 * this id as typeId.
	 */
	private int circleId;
	private EditText et_publish_content;
	private PublishImageAdapter adapter;
	private final List<ImageItem> images = new ArrayList<ImageItem>();
	/**
	 * Server paths from successful uploads, in the order of images; cleared at each send.
	 */
	private final List<String> uploadedPaths = new ArrayList<String>();
	/**
	 * Index of the image being uploaded; handler reads it to choose the file once the upload URL
	 * arrives.
	 */
	private int uploadIndex;
	private ProgressDialog dialog;

	/**
	 * Appends picks until images holds MAX_IMAGES and drops the rest. Picks accumulate across
	 * album visits rather than replacing earlier ones.
	 */
	private BroadcastReceiver chooseReceiver = new BroadcastReceiver() {
		@SuppressWarnings("unchecked")
		@Override
		public void onReceive(Context context, Intent intent) {
			List<ImageItem> incoming = (List<ImageItem>) intent.getSerializableExtra(ImageBucketChooseActivity.EXTRA_IMAGE_LIST);
			if (incoming != null) {
				for (ImageItem item : incoming) {
					if (images.size() < MAX_IMAGES) {
						images.add(item);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Each case parses the reply and compares the text from BaseUtils.isSuccess with the success
	 * string.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case UPLOAD_URL:
				Collection collection = gson.fromJson(result, Collection.class);
				if (BaseUtils.isSuccess(collection.getReturnCode()).equals("成功") && collection.getData() != null) {
					// The data string is used as the upload target for images[uploadIndex]; the
					// chain continues in uploadImage's callback.
					uploadImage(collection.getData(), new File(images.get(uploadIndex).sourcePath));
				} else {
					uploadFailed();
				}
				break;
			case ADD_EXPRESS:
				Collection added = gson.fromJson(result, Collection.class);
				// Submit replies close the dialog on both outcomes, while the upload step leaves
				// it open until the chain ends.
				dialog.dismiss();
				if (BaseUtils.isSuccess(added.getReturnCode()).equals("成功")) {
					BaseUtils.showToast(mContext, "发布成功");
					sendBroadcast(new Intent(ExpressActivity.action));
					finish();
				} else {
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(added.getReturnCode()));
				}
				break;
			case ADD_TOPIC:
				AddTopic addTopic = gson.fromJson(result, AddTopic.class);
				dialog.dismiss();
				if (BaseUtils.isSuccess(addTopic.getReturnCode()).equals("成功")) {
					BaseUtils.showToast(mContext, "恭喜! 成功创建话题!");
					finish();
				} else if (addTopic.getReturnCode().equals("1001")) {
					BaseUtils.showToast(mContext, "还未登录哦! 亲!");
				} else {
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(addTopic.getReturnCode()));
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		// With no extras the screen runs in express mode without jumping; getInt gives 0 for a
		// missing JUMP.
		circleId = 1;
		int jump = 0;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			circleId = extras.getInt("circleId", 1);
			jump = extras.getInt("JUMP");
		}
		((TextView) findViewById(R.id.tv_publish_title)).setText(circleId == 1 ? "发布爆料" : "发布话题");
		et_publish_content = (EditText) findViewById(R.id.et_publish_content);
		DragGridView gv_publish_images = (DragGridView) findViewById(R.id.gv_publish_images);
		adapter = new PublishImageAdapter(mContext, images, MAX_IMAGES);
		gv_publish_images.setAdapter(adapter);
		gv_publish_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the add cell reacts to taps; image cells are removed through their own
				// delete button.
				if (adapter.isAddItem(position)) {
					openAlbum();
				}
			}
		});
		findViewById(R.id.tv_publish_cancel).setOnClickListener(this);
		findViewById(R.id.tv_publish_send).setOnClickListener(this);
		// Registered here and unregistered in onDestroy, so album picks reach this screen for as
		// long as it exists.
		registerReceiver(chooseReceiver, new IntentFilter(ImageBucketChooseActivity.ACTION_CHOOSE));
		dialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
		dialog.setMessage("发布中,请稍候...");
		dialog.setCanceledOnTouchOutside(false);
		// JUMP == 1 opens the album at once, with the full allowance because images is still
		// empty.
		if (jump == 1) {
			openAlbum();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(chooseReceiver);
	}

	private void openAlbum() {
		Intent intent = new Intent(mContext, ImageBucketChooseActivity.class);
		// Allowance is the remaining room, e.g. 9 - 4 = 5 when four images are already chosen.
		intent.putExtra(ImageBucketChooseActivity.EXTRA_CAN_ADD_IMAGE_SIZE, MAX_IMAGES - images.size());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_publish_cancel:
			finish();
			break;
		case R.id.tv_publish_send:
			if (!BaseUtils.isLogin(mContext)) {
				StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
				return;
			}
			// Text or at least one image is enough to post.
			if (TextUtils.isEmpty(et_publish_content.getText().toString().trim()) && images.isEmpty()) {
				BaseUtils.showToast(mContext, "亲! 请输入您的内容哦!");
				return;
			}
			dialog.show();
			// Resetting the chain state means a retry after a failure uploads again from the first
			// image.
			uploadedPaths.clear();
			uploadIndex = 0;
			uploadNext();
			break;
		}
	}

	/** 上传下一张图片，全部上传完后提交 */
	private void uploadNext() {
		// With no images this goes straight to submit with an empty imgUrl.
		if (uploadIndex >= images.size()) {
			submit();
			return;
		}
		HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/getUploadUrl.do",
				new String[] { "asign" }, new String[] { BaseUtils.getAsignData(mContext) }, UPLOAD_URL, handler, 10);
	}

	/**
	 * Posts one file as multipart form data together with asign, version and device fields; uid
	 * falls back to "0" when empty. The upload counts only if the reply parses to a data object
	 * with status "1". Any other reply, a network failure or an encoding error ends the chain
	 * through uploadFailed.
	 */
	private void uploadImage(String url, File file) {
		try {
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			entity.addPart("asign", new StringBody(BaseUtils.getAsignData(mContext)));
			entity.addPart("file", new FileBody(file));
			entity.addPart("appversion", new StringBody(BaseUtils.getVersion(mContext)));
			entity.addPart("uid", new StringBody(TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext)));
			entity.addPart("platformtype", new StringBody("2"));
			entity.addPart("osversion", new StringBody(Build.VERSION.RELEASE));
			entity.addPart("machinemodel", new StringBody(Build.MODEL));
			RequestParams params = new RequestParams();
			params.setBodyEntity(entity);
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					UploadData uploadData = responseInfo == null || responseInfo.result == null ? null
							: gson.fromJson(responseInfo.result, UploadData.class);
					UploadBean uploadBean = uploadData == null ? null : uploadData.getData();
					if (uploadBean != null && "1".equals(uploadBean.getStatus())) {
						uploadedPaths.add(uploadBean.getPath());
						uploadIndex++;
						uploadNext();
					} else {
						uploadFailed();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					uploadFailed();
				}
			});
		} catch (UnsupportedEncodingException e) {
			uploadFailed();
		}
	}

	/**
	 * Ends the chain; paths already uploaded stay in uploadedPaths until the next send clears
	 * them.
	 */
	private void uploadFailed() {
		dialog.dismiss();
		BaseUtils.showToast(mContext, "图片上传失败!");
	}

	/**
	 * Example: uploaded paths a and b give imgUrl "a,b". Express posts send content as is, while
	 * circle topics send it URL-encoded in UTF-8 as intro, with a fixed topicType and an empty
	 * videoUrl and userLocation.
	 */
	private void submit() {
		String content = et_publish_content.getText().toString().trim();
		String imgUrl = TextUtils.join(",", uploadedPaths);
		String asign = BaseUtils.getAsignData(mContext);
		if (circleId == 1) {
			HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/usertopic/addTopic.do",
					new String[] { "asign", "typeId", "content", "imgUrl" },
					new String[] { asign, "" + circleId, content, imgUrl }, ADD_EXPRESS, handler, 10);
		} else {
			String intro = "";
			try {
				intro = URLEncoder.encode(content, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			HttpUtil.getDataFromNetwork(mContext, "http://api.mediaapp.example/tv-web-mobile/circle/addTopic.do",
					new String[] { "asign", "typeId", "imgUrl", "videoUrl", "topicType", "intro", "userLocation" },
					new String[] { asign, "" + circleId, imgUrl, "", "TOPIC_COMMON", intro, "" }, ADD_TOPIC, handler, 10);
		}
	}
}
