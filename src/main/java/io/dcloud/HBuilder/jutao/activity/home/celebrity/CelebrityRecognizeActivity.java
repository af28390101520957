/*
 * Collects a celebrity-verification application and sends it to the server. Tapping the photo
 * opens UpLoadStandardActivity; only when it returns RESULT_OK does the gallery picker open, and
 * the picked image is uploaded at once as a multipart POST whose returned server path is kept in
 * imgUrl. submit() checks the fields, requires imgUrl, then posts everything under APPLY; handler
 * closes the screen with RESULT_OK on success. One ProgressDialog covers both the upload and the
 * submit.
 */
package io.dcloud.HBuilder.jutao.activity.home.celebrity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.UploadBean;
import io.dcloud.HBuilder.jutao.bean.UploadData;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.constant.UrlConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.Fileutil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * 小黄人认证申请：填写真实姓名、联系电话、个人简介并上传一张本人照片，提交后返回 RESULT_OK，
 * BeCelebrityActivity 随即重新查询审核状态。
 */
public class CelebrityRecognizeActivity extends BaseActivity implements View.OnClickListener {

	private static final int APPLY = 0;
	/** 照片标准页返回 */
	private static final int REQUEST_STANDARD = 1;
	/** 相册返回 */
	private static final int REQUEST_IMAGE = 2;

	private EditText etName;
	private EditText etPhone;
	private EditText etIntro;
	private ImageView ivPhoto;
	/**
	 * Set only after a successful upload; a later failed upload leaves the previous path in place.
	 */
	private String imgUrl; // 已上传照片的服务器路径
	private ProgressDialog dialog;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case APPLY:
				// The dialog was shown in submit(), so it is dismissed first, whatever the
				// outcome.
				dialog.dismiss();
				Collection collection = gson.fromJson((String) msg.obj, Collection.class);
				String code = collection.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					BaseUtils.showToast(mContext, "申请已提交，请耐心等待审核");
					// RESULT_OK tells the caller an application was sent, so it can query the
					// review status again.
					setResult(RESULT_OK);
					finish();
				} else {
					BaseUtils.showToast(mContext, collection.getReturnMsg() != null ? collection.getReturnMsg()
							: BaseUtils.isSuccess(code));
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_celebrity_recognize);
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("小黄人认证");
		etName = (EditText) findViewById(R.id.celebrity_real_name);
		etPhone = (EditText) findViewById(R.id.celebrity_phone);
		etIntro = (EditText) findViewById(R.id.celebrity_intro);
		ivPhoto = (ImageView) findViewById(R.id.celebrity_photo);
		ivPhoto.setOnClickListener(this);
		findViewById(R.id.celebrity_submit).setOnClickListener(this);
		dialog = new ProgressDialog(mContext);
		dialog.setMessage("提交中,请稍候...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.celebrity_photo:
			// 先看照片标准，确认后再选图
			startActivityForResult(new Intent(mContext, UpLoadStandardActivity.class), REQUEST_STANDARD);
			break;
		case R.id.celebrity_submit:
			submit();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Second step of the photo chain: the standard page was accepted, so the gallery opens;
		// cancelling either page ends the chain with nothing changed.
		if (requestCode == REQUEST_STANDARD && resultCode == RESULT_OK) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_IMAGE);
		} else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String path = Fileutil.getImageAbsolutePath(this, data.getData());
			if (path != null) {
				uploadPhoto(path);
			}
		}
	}

	private void submit() {
		String name = etName.getText().toString().trim();
		String phone = etPhone.getText().toString().trim();
		String intro = etIntro.getText().toString().trim();
		// Checks run in this order and stop at the first failure with one toast; the photo comes
		// last, so empty text fields are reported before a missing photo.
		if (TextUtils.isEmpty(name)) {
			BaseUtils.showToast(mContext, "请输入真实姓名");
		} else if (!BaseUtils.isMobile(phone)) {
			BaseUtils.showToast(mContext, "请输入正确的手机号");
		} else if (TextUtils.isEmpty(intro)) {
			BaseUtils.showToast(mContext, "请填写个人简介");
		} else if (TextUtils.isEmpty(imgUrl)) {
			BaseUtils.showToast(mContext, "请上传本人照片");
		} else {
			dialog.show();
			HttpUtil.getDataFromNetwork(mContext, UrlConstant.CELEBRITY_APPLY,
					new String[] { "realName", "phone", "intro", "imgUrl", "asign" },
					new String[] { name, phone, intro, imgUrl, BaseUtils.getAsignData(mContext) }, APPLY, handler, 10);
		}
	}

	/** 把选中的照片传到 /hp/uploadImg.do，成功后显示并记下服务器路径 */
	private void uploadPhoto(String path) {
		dialog.show();
		try {
			// Each StringBody constructor can throw UnsupportedEncodingException; the catch below
			// dismisses the dialog shown just above.
			MultipartEntity me = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			me.addPart("asign", new StringBody(BaseUtils.getAsignData(mContext)));
			me.addPart("file", new FileBody(new File(path)));
			me.addPart("appversion", new StringBody(BaseUtils.getVersion(mContext)));
			// An empty user id is sent as "0".
			me.addPart("uid", new StringBody(TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0"
					: BaseUtils.getUserId(mContext)));
			me.addPart("platformtype", new StringBody("2"));
			me.addPart("osversion", new StringBody(Build.VERSION.RELEASE));
			me.addPart("machinemodel", new StringBody(Build.MODEL));
			RequestParams params = new RequestParams();
			params.setBodyEntity(me);
			new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlConstant.UPLOAD_IMG, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							dialog.dismiss();
							UploadData upload = responseInfo == null || responseInfo.result == null ? null
									: gson.fromJson(responseInfo.result, UploadData.class);
							// Success needs both returnCode "0000" in the envelope and status "1"
							// in the data; anything else, including an empty body, is treated as a
							// failed upload.
							UploadBean ub = upload != null && "0000".equals(upload.getReturnCode()) ? upload.getData()
									: null;
							if (ub != null && "1".equals(ub.getStatus())) {
								imgUrl = ub.getPath();
								// The path goes through judgeImgUrl only for display; imgUrl keeps
								// the path as returned, which is what submit() sends.
								ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(imgUrl), ivPhoto);
							} else {
								BaseUtils.showToast(mContext, "图片上传失败!");
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Network failure: the dialog closes and imgUrl keeps its previous
							// value.
							dialog.dismiss();
							BaseUtils.showToast(mContext, "图片上传失败!");
						}
					});
		} catch (UnsupportedEncodingException e) {
			dialog.dismiss();
			BaseUtils.showToast(mContext, "图片上传失败!");
		}
	}
}
