/*
 * Lets a user compose a video post from a title, an intro, labels and a recorded or picked video,
 * whose thumbnail becomes the cover. Confirming validates the fields, then uploads the video and
 * the cover separately. Each upload first asks the server for an upload URL, then posts the file
 * there as multipart. Each successful upload stores its returned path, and whichever finishes
 * second triggers the publish request with both paths. Results from the select dialog, camera and
 * label screens arrive through onActivityResult, and the counts written by the two text watchers
 * are read back at confirm time for the length limits.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvora.recorder.CameraActivity;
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

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayer;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.person.SpecialLabelActivity;
import io.dcloud.HBuilder.jutao.bean.UploadBean;
import io.dcloud.HBuilder.jutao.bean.UploadData;
import io.dcloud.HBuilder.jutao.bean.attention.addTopicBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.Fileutil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyAlertDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class CreateVideoActivity extends BaseActivity implements View.OnClickListener {
	private EditText cv_et_title,cv_et_content;
	private TextView cv_titlecount,cv_contentcount,cv_label,video_time;
	private ImageView iv_add;
	private RelativeLayout cv_bll;
	/**
	 * labelText is shown on screen, while mylabel is the same list with commas as separators for
	 * the server. The image and video paths stay empty until their uploads succeed, which
	 * addMiroFilm relies on. filPath is the local video that was chosen.
	 */
	private String labelText="",mylabel="",myImagePath="",myVideoPath="",mytitle,mycontent,asign,filPath;
	private MyAlertDialog myAlert;
	/**
	 * Created only by the video upload; failure callbacks of both uploads and the publish handler
	 * dismiss it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Thumbnail of the chosen video, later saved to a file and uploaded as the cover.
	 */
	private Bitmap mybitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_create_video);
		asign=BaseUtils.getAsignData(this);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
		findViewById(R.id.cv_label_ll).setOnClickListener(this);
		cv_et_title=(EditText) findViewById(R.id.cv_et_title);
		cv_et_content=(EditText) findViewById(R.id.cv_et_content);
		cv_et_title.addTextChangedListener(new titleWatcher());
		cv_et_content.addTextChangedListener(new contentWatcher());
		cv_titlecount=(TextView) findViewById(R.id.cv_titlecount);
		cv_contentcount=(TextView) findViewById(R.id.cv_contentcount);
		cv_label=(TextView) findViewById(R.id.cv_label);
		iv_add=(ImageView) findViewById(R.id.iv_add);
		cv_bll=(RelativeLayout) findViewById(R.id.cv_bll);
		// An alpha of 120 out of 255 makes the overlay that holds the duration about half
		// transparent.
		cv_bll.getBackground().setAlpha(120);
		video_time=(TextView) findViewById(R.id.video_time);
		findViewById(R.id.iv_back).setOnClickListener(this);
		iv_add.setOnClickListener(this);
	}
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        Intent it=null;
        // Dispatches on resultCode, not requestCode: every screen here is started with request
        // code 0, so the result code alone tells which case applies.
        switch (resultCode) {  
        case CameraActivity.RESULT_RECORDED:
        case 22:
        	// The result carries the video path and a display-ready duration string; center-crop
        	// scaling is set before the thumbnail goes in.
        	cv_bll.setVisibility(View.VISIBLE);
        	filPath=data.getStringExtra("path");
        	String timed = data.getStringExtra("duration");
        	video_time.setText(timed);
        	iv_add.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	iv_add.setImageResource(R.drawable.moren);
        	mybitmap=getVideoThumbnail(filPath);
        	iv_add.setImageBitmap(mybitmap);
        	break;
        case 12:
        	// Labels arrive joined by '、' for display, and mylabel gets them joined by commas
        	// instead, e.g. 'a、b' becomes 'a,b'.
        	labelText=data.getStringExtra("label");
			mylabel=labelText.replaceAll("、", ",");
			if(labelText==null||labelText.equals("")){
				cv_label.setText("标签");
			}else{
				cv_label.setText(labelText);
			}
        	break;
        case 23:
        	// Opens the recorder, whose RESULT_RECORDED answer comes back to this same method.
        	it=new Intent(this,CameraActivity.class);
			startActivityForResult(it,0);
			break;
        default:  
            break;  
        }  
    }  
	/**
	 * Highest byte count seen for the video upload, so a report that is lower or equal does not
	 * move the bar; starting at -1 lets a first report of 0 through.
	 */
	private long lastUploadedBytes=-1;
	/**
	 * Uploads one file in two requests: the upload-URL request at the end returns an address, and
	 * mhand then posts the file to it. isvideo picks whether the returned path fills myVideoPath
	 * or myImagePath, and only the video upload shows a progress dialog.
	 */
	protected void upLoadCreateTopicPic(final boolean isvideo,final File fileP) {
		if(isvideo){
		    progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("视频上传中,请稍候...");
			// Subtracting the current progress puts the bar back to zero.
			progressDialog.incrementProgressBy(-progressDialog.getProgress());
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		Handler mhand=new Handler(){
            public void handleMessage(android.os.Message msg) {
    			try {
    				Gson gs = new Gson();
    				Collection col = gs.fromJson(msg.obj.toString(), Collection.class);
    				// Any return code other than '0000', null included, ends this upload with a
    				// failure toast.
    				if(col.getReturnCode()==null||!col.getReturnCode().equals("0000")){
    					progressDialog.dismiss();
    					Toast.makeText(CreateVideoActivity.this, "发表失败!", Toast.LENGTH_LONG).show();
    					return;
    				}
    				RequestParams params=new RequestParams();
					MultipartEntity me=new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE); 
					// The data field of the URL response is the address the file is posted to.
					final String uurl=col.getData(); 
					me.addPart("asign", new StringBody(asign));
    	    		me.addPart("file", new FileBody(fileP));
    	    		me.addPart("appversion", new StringBody(BaseUtils.getVersion(mContext)));
    	    		// uid falls back to '0' when no user id is stored.
    	    		me.addPart("uid", new StringBody(TextUtils.isEmpty(BaseUtils.getUserId(mContext))?"0":BaseUtils.getUserId(mContext)));
    	    		me.addPart("platformtype", new StringBody("2"));
    	    		me.addPart("osversion", new StringBody(android.os.Build.VERSION.RELEASE));
    	    		me.addPart("machinemodel", new StringBody(android.os.Build.MODEL));
					params.setBodyEntity(me);
    				HttpUtils http = new HttpUtils();
    				// Connect and socket timeouts of 30 minutes (1000*60*30 ms) leave room for
    				// long video uploads.
    				http.configTimeout(1000*60*30);
        			http.configSoTimeout(1000 * 60 * 30);
    				http.send(HttpRequest.HttpMethod.POST,
    						uurl, params,
    						new RequestCallBack<String>() {
    							@Override
    							public void onStart() {
    							}

								@Override
								public void onLoading(long total, long current, boolean isUploading) {
									// Progress is kept in whole megabytes, for the video only: at
									// 5,242,880 of 10,485,760 bytes the max becomes 10 and the
									// increment moves the bar to 5.
									if(isUploading&&isvideo&&(current>lastUploadedBytes)){
										lastUploadedBytes=current;
										progressDialog.setMax((int) total/1024/1024);
										progressDialog.incrementProgressBy((int) current/1024/1024-progressDialog.getProgress());
									}
								}
    							@Override
    							public void onSuccess(
    									ResponseInfo<String> responseInfo) {
    								// Status '1' inside a '0000' response marks a stored file; its
    								// path, passed through judgeImgUrl, is kept for publishing.
    								UploadData col = gson.fromJson(responseInfo.result, UploadData.class);
    								if(col.getReturnCode().equals("0000")){
    									UploadBean ub=col.getData();
    									if(ub.getStatus().equals("1")){
    										if(isvideo){
    											myVideoPath=BaseUtils.judgeImgUrl(ub.getPath());
    										}else{
    											myImagePath=BaseUtils.judgeImgUrl(ub.getPath());
    										}
											// Reached after each successful upload, but it
											// publishes only on the second one, once both paths
											// are set.
											addMiroFilm();
    									}else{
    										progressDialog.dismiss();
    										Toast.makeText(CreateVideoActivity.this, "上传失败!", Toast.LENGTH_LONG).show();
    									}
    									
    								}else{
    									progressDialog.dismiss();
    									Toast.makeText(CreateVideoActivity.this, "上传失败!", Toast.LENGTH_LONG).show();
    								}
    							}
    							@Override
    							public void onFailure(HttpException error, String msg) {
    								progressDialog.dismiss();
    								Toast.makeText(CreateVideoActivity.this, "发表失败!", Toast.LENGTH_LONG).show();
    							}
    						});
    			} catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
					progressDialog.dismiss();
					Toast.makeText(CreateVideoActivity.this, "发表失败!", Toast.LENGTH_LONG).show();
    			}
            };
        };
        // The response to this request is handed to mhand above.
        HttpUtil.getDataFromNetwork(mContext,"http://api.videoshop.example/tv-web-mobile/getUploadUrl.do",
				new String[]{"asign"},
				new String[]{BaseUtils.getAsignData(mContext)},0,mhand,10);  
	}
	private void addMiroFilm() {
		// publish only once both the video and the cover have been uploaded
		if(myImagePath.equals("")||myVideoPath.equals("")){
			return;
		}
		String asign=BaseUtils.getAsignData(CreateVideoActivity.this);
		// Sends the title, video URL, comma-joined labels, intro and cover; handler reads the
		// reply under message code 0.
		HttpUtil.getDataFromNetwork(mContext,"http://api.videoshop.example/tv-web-mobile/microfilm/add.do",
				new String[]{
				"title","videoUrl","label","intro","cover","asign"},
				new String[]{
				mytitle,myVideoPath,mylabel,mycontent,myImagePath,asign},0,handler,10);  
	}

	/**
	 * A return code ending in '0000' dismisses the dialog, hands result code 13 to the caller and
	 * closes the screen. Any other code keeps the screen open with an error toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Log.i("demo", result);
				addTopicBean addTopicInfos = gson.fromJson(result, addTopicBean.class);
				if (addTopicInfos.getReturnCode().endsWith("0000")) {
					progressDialog.dismiss();
					BaseUtils.showToast(CreateVideoActivity.this, "上传成功,请等待审核");
					CreateVideoActivity.this.setResult(13);
					finish();
				} else {
					progressDialog.dismiss();
					BaseUtils.showToast(CreateVideoActivity.this, "服务器错误!");
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Tries a micro-kind thumbnail first; if none is produced, it falls back to the frame
	 * MediaMetadataRetriever picks on its own. Retriever errors are logged and leave null, and the
	 * retriever is released in every case.
	 */
	public static Bitmap getVideoThumbnail(String filePath) {
	       Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);
	       if (bitmap == null) {
	    	   MediaMetadataRetriever retriever = new MediaMetadataRetriever(); 
	    	   try {  
	    		   retriever.setDataSource(filePath);  
	    		   bitmap = retriever.getFrameAtTime();  
	    		   } 
	    	   catch(IllegalArgumentException e) {  
	    		   e.printStackTrace();  
	    		   }  
	    	   catch (RuntimeException e) {  
	    		   e.printStackTrace();  
	    		   } 
	    	   finally {  
	    		   try {  
	    			   retriever.release();  
	    			   }  
	    		   catch (Exception e) {  
	    			   e.printStackTrace();  
	    			   }  
	    		   }  
	    	 }
	       return bitmap;
	    }
	@Override
	public void onClick(View v) {
		Intent it=null;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_add:
			// The dialog's answer comes back to onActivityResult as a result code.
			it=new Intent(this,DialogSelectVideoActivity.class);
			startActivityForResult(it,0);
			break;
		case R.id.cv_label_ll:
			Bundle b = new Bundle();
			// The current labels are passed along so the label screen can start from them.
			b.putString("label", labelText);
			it = new Intent(mContext, SpecialLabelActivity.class);
			it.putExtras(b);
			startActivityForResult(it,0);
			break;
		case R.id.tv_confirm:
        	// Checks run in the order title, intro, video, label, then the length limits. The
        	// first failure shows an alert and stops, so an empty title is reported even when no
        	// video was chosen.
        	mytitle=cv_et_title.getText().toString();
        	mycontent=cv_et_content.getText().toString();
        	if(mytitle.equals("")){
				myAlert=new MyAlertDialog(mContext);
				myAlert.setTitle("请输入标题");	
				break;
			}
        	if(mycontent.equals("")){
				myAlert=new MyAlertDialog(mContext);
				myAlert.setTitle("请输入简介");	
				break;
			}
        	if(filPath==null||filPath.equals("")){
				myAlert=new MyAlertDialog(mContext);
				myAlert.setTitle("请上传视频");	
				break;
			}
        	if(mylabel==null||mylabel.equals("")){
				myAlert=new MyAlertDialog(mContext);
				myAlert.setTitle("请选择标签");	
				break;
			}
			// The limits compare the watcher counts, not characters: a 16-character Chinese title
			// (32 GBK bytes, count 16) fails, while 30 ASCII letters (count 15) pass.
			if(Integer.valueOf(cv_titlecount.getText().toString())>15){
				myAlert=new MyAlertDialog(mContext);
				myAlert.setTitle("标题不能超过15个字符");		
			}else if(Integer.valueOf(cv_contentcount.getText().toString())>300){
				myAlert=new MyAlertDialog(mContext);
				myAlert.setTitle("简介不能超过300个字符");		
			}else{
				// Both uploads start at once and run on their own, video first.
				File fileVideo=new File(filPath);
				File fileImg=Fileutil.saveBitmap2File(mybitmap, mContext);
				upLoadCreateTopicPic(true,fileVideo);
				upLoadCreateTopicPic(false,fileImg);
			}
			break;
		default:
			break;
		}
	}
	class titleWatcher implements TextWatcher{
       @Override
       public void beforeTextChanged(CharSequence s, int start, int count,int after) {
       }
       @Override
       public void onTextChanged(CharSequence s, int start, int before, int count) {
       }
       @Override
       public void afterTextChanged(Editable s) {
	                // Count is GBK bytes halved and rounded up, so a Chinese character counts 1
	                // and an ASCII character counts half; 'ab中' is 4 bytes, which gives a count of
	                // 2.
	                try {
						byte[] tmpl = s.toString().getBytes("GBK");
						cv_titlecount.setText(String.valueOf((int) Math.ceil(tmpl.length / 2.0)));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
	   }
   }  
	class contentWatcher implements TextWatcher{
	       @Override
	       public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	       }
	       @Override
	       public void onTextChanged(CharSequence s, int start, int before, int count) {
	       }
	       @Override
	       public void afterTextChanged(Editable s) {
		                // Uses the same half-byte count as the title, checked against 300 on
		                // confirm.
		                try {
							byte[] tmpl = s.toString().getBytes("GBK");
							cv_contentcount.setText(String.valueOf((int) Math.ceil(tmpl.length / 2.0)));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
		   }
	   }
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops any JCVideoPlayer playback when the screen leaves the foreground.
		JCVideoPlayer.releaseAllVideos();
	}
}
