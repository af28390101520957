/*
 * Collects a title (up to 20 characters), a cover image and a video, uploads both files, then
 * registers them as a new topic entry. The click handler checks title, cover and video in that
 * order and shows a prompt for the first one missing. It also sends the user to login when there
 * is no user id. Cover and video are chosen through action sheets that start the camera, the
 * gallery, a recorder or a video picker, and onActivityResult stores the chosen local paths. Each
 * file upload first fetches an upload address and then posts the file there. The topic request is
 * sent only after both resulting server paths are non-empty.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvora.recorder.CameraActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.DialogSelectVideoActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.UploadData;
import io.dcloud.HBuilder.jutao.bean.activity.vo.GetForceDialog;
import io.dcloud.HBuilder.jutao.bean.jufen.AddTopic;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.Fileutil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

public class JoinVideoMatchActivity extends BaseActivity implements View.OnClickListener {
	private static final int IMAGE_CODE = 15;
	private EditText et_title;
	private TextView tv_count;
	private ImageView iv_cover;
	private ImageView create_video_player;
	private ProgressDialog progressDialog;
	/**
	 * Local file path of the chosen cover image. It is set from the camera or the gallery result,
	 * and a null value means no cover has been chosen yet.
	 */
	private String path;
	private String title;
	private ImageView icon_player;
	/**
	 * Server paths returned by the two uploads. They stay empty until an upload succeeds, and
	 * addMiroFilm checks for that emptiness.
	 */
	private String myImagePath = "";
	private String myVideoPath = "";
	/**
	 * Local path of the recorded or picked video, taken from the "path" extra of the result
	 * Intent; null means no video yet.
	 */
	private String videoPath;
	/**
	 * Target file handed to the camera app through EXTRA_OUTPUT, read back when request code 14
	 * returns.
	 */
	private String cameraPath;
	/**
	 * Caps the title at 20 characters by deleting the excess just before the cursor and updating
	 * the counter. Example: 20 characters with the cursor at 10, then 3 characters pasted, gives
	 * length 23, excess 3 and editStart 13, so characters 10..13 are removed and the cursor goes
	 * back to 10.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = et_title.getSelectionStart();
			editEnd = et_title.getSelectionEnd();
			// The counter shows the length before any trimming, so it can briefly read more than
			// 20.
			tv_count.setText("" + temp.length());
			if (temp.length() > 20) {
				Toast.makeText(JoinVideoMatchActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
				int excess = temp.length() - 20;
				// If the cursor sits before the excess begins, the cut instead starts at index 20,
				// which trims the tail of the text.
				int tempSelection = editStart >= excess ? editStart - excess : 20;
				s.delete(tempSelection, tempSelection + excess);
				// setText on the same EditText fires this watcher again, but the text is now 20
				// characters long, so no further trimming happens.
				et_title.setText(s);
				et_title.setSelection(tempSelection);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_video_macth);
		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		et_title = (EditText) findViewById(R.id.et_title);
		tv_count = (TextView) findViewById(R.id.tv_count);
		et_title.addTextChangedListener(mTextWatcher);
		iv_cover = (ImageView) findViewById(R.id.iv_cover);
		create_video_player = (ImageView) findViewById(R.id.create_video_player);
		icon_player = (ImageView) findViewById(R.id.icon_player);

		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.rl_cover).setOnClickListener(this);
		findViewById(R.id.rl_video).setOnClickListener(this);
		findViewById(R.id.fl_comfirm).setOnClickListener(this);
	}

	@Override public void onClick(View view) {
		// The title is re-read and trimmed on every click, so input made only of whitespace counts
		// as empty.
		title = et_title.getText().toString().trim();
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.rl_cover:
				if (TextUtils.isEmpty(title)) {
					jumpForceDialog(1);
				} else {
					showActionSheet();
				}
				break;
			case R.id.rl_video:
				if (TextUtils.isEmpty(title)) {
					jumpForceDialog(1);
				} else {
					// The video sheet opens only after a cover exists, so the user must pick the
					// cover first.
					if (path == null) {
						jumpForceDialog(2);
					} else {
						showVideoSheet();
					}
				}
				break;
			case R.id.fl_comfirm:
				if (TextUtils.isEmpty(title)) {
					jumpForceDialog(1);
				} else {
					if (path == null) {
						jumpForceDialog(2);
					} else {
						if (videoPath == null) {
							jumpForceDialog(3);
						} else {
							// A null user id means nobody is logged in; the login screen opens and
							// nothing is uploaded.
							String userId = BaseUtils.getUserId(mContext);
							if (userId == null) {
								StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
							} else {
								progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
								progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								progressDialog.setMessage("视频上传中,请稍候...");
								// Subtracting the current progress from itself resets the bar to
								// zero.
								progressDialog.incrementProgressBy(-progressDialog.getProgress());
								progressDialog.setCancelable(false);
								progressDialog.show();
								// Clearing both server paths stops values from an earlier attempt
								// from satisfying addMiroFilm before this attempt's uploads
								// finish.
								myImagePath = "";
								myVideoPath = "";
								File fileVideo;
								try {
									fileVideo = new File(videoPath);
									File fileImg = new File(path);
									// Both uploads start one after the other and run
									// independently. Whichever finishes second sees both paths
									// filled and triggers the topic request.
									upLoadCreateTopicPic(true, fileVideo);
									upLoadCreateTopicPic(false, fileImg);

								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
				break;
		}
	}

	/**
	 * 跳出提示对话框
	 *
	 * @param messageType 1:请输入标题 2:请上传封面 3:请上传视频
	 */
	private void jumpForceDialog(int messageType) {
		final GetForceDialog.Builder forceBuilder = new GetForceDialog.Builder(mContext);
		switch (messageType) {
			case 1:
				forceBuilder.setMessage("请输入标题");
				break;
			case 2:
				forceBuilder.setMessage("请上传封面");
				break;
			case 3:
				forceBuilder.setMessage("请上传视频");
				break;
		}
		forceBuilder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		GetForceDialog dialog = forceBuilder.create();
		dialog.show();
	}

	private void showActionSheet() {
		// Sheet item 1 starts the camera and item 2 opens the gallery; actionListner handles the
		// choice.
		ActionSheetDialog asd = new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true);
		asd.txt_0.setText("拍摄照片");
		asd.txt_1.setText("从相册选择");
		asd.show(new actionListner());
	}

	private void showVideoSheet() {
		ActionSheetDialog asd = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
		// This sheet gets no custom labels. Index 1 starts the recorder and index 2 starts the
		// video picker (see actionVideoListner).
		asd.show(new actionVideoListner());
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both video routes use request code 0, so the two sources are told apart by resultCode.
		// CameraActivity.RESULT_RECORDED marks a recording and 22 marks a picked video. Both put
		// the file path in the "path" extra.
		if (resultCode == CameraActivity.RESULT_RECORDED) {
			videoPath = data.getStringExtra("path");
			icon_player.setVisibility(View.VISIBLE);
			Bitmap bitmap = getVideoThumbnail(videoPath);
			create_video_player.setImageBitmap(bitmap);
		} else if (resultCode == 22) {
			videoPath = data.getStringExtra("path");
			icon_player.setVisibility(View.VISIBLE);
			Bitmap bitmap = getVideoThumbnail(videoPath);
			create_video_player.setImageBitmap(bitmap);
		}

		// Request code 14 is the photo taken with the camera and IMAGE_CODE (15) is the gallery
		// pick. These branches set the cover path independently of the video branches above.
		switch (requestCode) {
			case 14:
				// The camera app writes straight to cameraPath, so the result counts only if that
				// file now exists; otherwise the previous cover stays.
				if (cameraPath != null && new File(cameraPath).exists()) {
					path = cameraPath;
					Bitmap bm = BitmapFactory.decodeFile(path);
					iv_cover.setImageBitmap(bm);
				}
				break;
			case IMAGE_CODE:
				if (data != null) {
					Uri uri = data.getData();
					path = Fileutil.getImageAbsolutePath(this, uri);
					if (path != null) {
						ImageLoader.getInstance().displayImage("file://" + path, iv_cover);
					}
				}
				break;
		}
	}
	/**
	 * Returns one frame of the video at filePath as the preview bitmap, or null if the retriever
	 * throws. The retriever is released in finally on both outcomes.
	 */
	public Bitmap getVideoThumbnail(String filePath) {
		Bitmap b = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(filePath);
			b = retriever.getFrameAtTime();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return b;
	}
	/**
	 * Launches the video source picked in the sheet. The recorder gets "hd" false and the picker
	 * gets "hd" true. Both use request code 0, and onActivityResult reads the path.
	 */
	private class actionVideoListner implements ActionSheetDialog.OnSheetItemClickListener {
		@Override public void onClick(int index) {
			switch (index) {
				case 1:
					Intent it = new Intent(JoinVideoMatchActivity.this, CameraActivity.class);
					it.putExtra("hd", false);
					startActivityForResult(it, 0);
					break;
				case 2:

					Intent it1 = new Intent(JoinVideoMatchActivity.this, DialogSelectVideoActivity.class);
					it1.putExtra("hd", true);

					startActivityForResult(it1, 0);
					break;
			}
		}
	}

	/**
	 * Item 1 stores a new timestamp-named jpg in a temporary folder on external storage and starts
	 * the camera with it as the output file. Item 2 opens the image gallery.
	 */
	private class actionListner implements ActionSheetDialog.OnSheetItemClickListener {
		@Override public void onClick(int index) {
			switch (index) {
				case 1:
					Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File vFile = new File(Environment.getExternalStorageDirectory() + "/jutaoTmp/", String.valueOf(System.currentTimeMillis()) + ".jpg");
					// Creates the parent folder when the file is new, or deletes an existing file
					// with the same name so the camera writes a fresh one.
					if (!vFile.exists()) {
						File vDirPath = vFile.getParentFile();
						vDirPath.mkdirs();
					} else {
						if (vFile.exists()) {
							vFile.delete();
						}
					}
					cameraPath = vFile.getPath();
					Uri cameraUri = Uri.fromFile(vFile);
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
					startActivityForResult(openCameraIntent, 14);
					break;
				case 2:
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, IMAGE_CODE);
					break;
			}
		}
	}

	/**
	 * Receives the topic-creation response (what 0). A return code ending in "0000" counts as
	 * success: the dialog closes, a toast shows and the screen finishes. Any other code closes the
	 * dialog and shows a server-error toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
				case 0:
					Log.i("demo", result);
					AddTopic addTopicInfo = gson.fromJson(result, AddTopic.class);
					String code = addTopicInfo.getReturnCode();
					if (code.endsWith("0000")) {
						progressDialog.dismiss();
						BaseUtils.showToast(JoinVideoMatchActivity.this, "上传成功!");
						finish();
					} else {
						progressDialog.dismiss();
						BaseUtils.showToast(JoinVideoMatchActivity.this, "服务器错误!");
					}
					break;
				default:
					break;
			}
		}
	};

	@SuppressWarnings("deprecation")
	protected void upLoadCreateTopicPic(boolean isvideo, File fileP) throws FileNotFoundException, UnsupportedEncodingException {
		RequestParams params = new RequestParams();
		MultipartEntity me = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		me.addPart("asign", new StringBody(BaseUtils.getAsignData(this)));
		FileBody file = new FileBody(fileP);
		me.addPart("file", file);
		me.addPart("appversion", new StringBody(BaseUtils.getVersion(mContext)));
		params.setBodyEntity(me);
		final HttpUtils http = new HttpUtils();
		// 设置超时时间
		http.configTimeout(1800000);
		http.configSoTimeout(1800000);
		// Final copies so the anonymous handler and callback below can read the flag and the
		// request body.
		final boolean video = isvideo;
		final RequestParams body = params;
		// 先取上传地址，再上传；视频和封面都上传后再报名
		Handler urlHandler = new Handler() {
			public void handleMessage(Message msg) {
				Collection col = gson.fromJson((String) msg.obj, Collection.class);
				// Anything other than return code "0000" stops this file's upload and shows a
				// failure toast. The other file's upload continues on its own.
				if (!"0000".equals(col.getReturnCode())) {
					progressDialog.dismiss();
					BaseUtils.showToast(JoinVideoMatchActivity.this, "上传失败!");
					return;
				}
				// col.getData() is the upload address returned by the server; the prepared
				// multipart body is posted there.
				http.send(HttpRequest.HttpMethod.POST, col.getData(), body, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						UploadData up = gson.fromJson(responseInfo.result, UploadData.class);
						// Success needs both return code "0000" and status "1". Only then is the
						// returned path normalized with judgeImgUrl and stored.
						if ("0000".equals(up.getReturnCode()) && "1".equals(up.getData().getStatus())) {
							if (video) {
								myVideoPath = BaseUtils.judgeImgUrl(up.getData().getPath());
							} else {
								myImagePath = BaseUtils.judgeImgUrl(up.getData().getPath());
							}
							// Called after each successful upload; it acts only once both server
							// paths are set.
							addMiroFilm();
						} else {
							progressDialog.dismiss();
							BaseUtils.showToast(JoinVideoMatchActivity.this, "上传失败!");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.dismiss();
						BaseUtils.showToast(JoinVideoMatchActivity.this, "上传失败!");
					}
				});
			}
		};
		// Requests the upload address with the asign value; the answer arrives in urlHandler.
		HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/getUploadUrl.do", new String[] { "asign" },
				new String[] { BaseUtils.getAsignData(mContext) }, 0, urlHandler, 10);
	}

	private void addMiroFilm() {
		// Posts the topic only when both server paths are non-empty. It sends the title as intro,
		// the two server paths, a fixed type id and the common topic type; the response goes to
		// handler.
		if (!myImagePath.equals("") && !myVideoPath.equals("")) {

			HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/circle/addTopic.do", new String[] { "asign", "intro", "imgUrl", "videoUrl", "typeId", "topicType" },
					new String[] { BaseUtils.getAsignData(mContext), title, myImagePath, myVideoPath, "155", "TOPIC_COMMON" }, 0, handler, 10);
		}
	}
}
