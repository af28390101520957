package io.dcloud.HBuilder.jutao.activity.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnerel.editor.IEditActivity;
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
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.UploadBean;
import io.dcloud.HBuilder.jutao.bean.UploadData;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpClientUtil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 完善个人信息
 * 
 */
public class ImproveInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView						userConfirm;
	private RoundImageView					userHeader;
	private EditText						userName;
	private LinearLayout preView;
	private String selectSex;
	private String storeName;
	private String storeHeadUrl;
	private String storeSex;
	private final String ACTION_IMPROVE = "improve";
	private File file;
	private static final int IMAGE_CODE = 0;
	
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			String result=(String) msg.obj;
			switch (msg.what) {
			case 0:
				MyInfo myInfo=gson.fromJson(result, MyInfo.class);
				String code=myInfo.getReturnCode();
				if(BaseUtils.isSuccess(code).equals("成功")){
					if(myInfo.getData()!=null){
						BaseUtils.logInfo("userInfon", myInfo.getData().toString());
						SPUtil.put("config", mContext, "sex", myInfo.getData().getSex());
						SPUtil.put("config", mContext, "newNickname", myInfo.getData().getNickname());
						BaseUtils.logInfo("userInfon", SPUtil.getString("config", mContext, "newNickname"));
						//发送广播
						Intent intent=new Intent(ACTION_IMPROVE);
						sendBroadcast(intent);
						BaseUtils.showToast(ImproveInfoActivity.this, "恭喜您,个人资料完善成功!");
						finish();//销毁页面
					}
				}else{
					BaseUtils.showToast(ImproveInfoActivity.this, myInfo.getReturnMsg());
				}
				break;

			default:
				break;
			}
		};
	};
	private List<NameValuePair> pairList=new ArrayList<NameValuePair>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_improve_info);
		Bundle bundle=getIntent().getExtras();
		if (bundle!=null) {
			storeName=bundle.getString("userName");
			storeHeadUrl=bundle.getString("headUrl");
			storeSex=bundle.getString("sex");
		}
		
		initView();

	}
	
	private void initView() {
		// 顶部
		initTopView();
		// 个人信息
		initInfoView();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("个人资料");
		tvTitle.setTextColor(getResources().getColor(R.color.white));
	}
	
	private void initInfoView() {
		userHeader = (RoundImageView) findViewById(R.id.improve_info_img);
		Picasso.with(mContext).load(BaseUtils.judgeImgUrl(storeHeadUrl)).resizeDimen(R.dimen.person_header_img_width, R.dimen.person_header_img_width).centerInside().into(userHeader);
		userHeader.setOnClickListener(this);
		userName = (EditText) findViewById(R.id.improve_info_name);
		if (storeName!=null) {
			userName.setText(storeName);
			userName.setSelection(storeName.length());
		}
		LinearLayout isMan = (LinearLayout) findViewById(R.id.improve_info_man);
		isMan.setOnClickListener(this);
		LinearLayout isGirl = (LinearLayout) findViewById(R.id.improve_info_girl);
		isGirl.setOnClickListener(this);
		LinearLayout isSecret = (LinearLayout) findViewById(R.id.improve_info_secret);
		isSecret.setOnClickListener(this);
		if (storeSex!=null) {
			//是男还是女还是保密
			if (storeSex.equals("F")) {
				selectUserSex(isGirl);
			}else if(storeSex.equals("M")){
				selectUserSex(isMan);
			}else if (storeSex.equals("X")) {
				selectUserSex(isSecret);
			}
		}
		
		userConfirm = (TextView) findViewById(R.id.improve_info_confirm);
		//昵称输入框
		userName.addTextChangedListener(new TextWatcher() {
			
			private int	editEnd;
			private int	editStart;
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp=s;
				String str = s.toString();
				if (!TextUtils.isEmpty(str) 
						&& !TextUtils.isEmpty(selectSex)
						&& !TextUtils.isEmpty(storeHeadUrl)) {
					userConfirm.setBackgroundResource(R.drawable.shape_improve_info_confirm);
					userConfirm.setTextColor(getResources().getColor(R.color.white));
					userConfirm.setOnClickListener(ImproveInfoActivity.this);
				}else{
					userConfirm.setBackgroundResource(R.drawable.shape_improve_info_confirm_no);
					userConfirm.setTextColor(getResources().getColor(R.color.improve_info_confirm_no_text));
					userConfirm.setClickable(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					//光标开始位置	   
					editStart = userName.getSelectionStart() ;
					editEnd = userName.getSelectionEnd() ;
					if (temp.length() > 15) {
						BaseUtils.showToast(mContext, "请将字数控制在15字以内");
						int excess = temp.length() - 15;
						int tempSelection = editStart >= excess ? editStart - excess : 15 ;//设置光标
						s.delete(tempSelection, tempSelection + excess); //删除多余输入的字（不会显示出来）
						userName.setText(s);
						userName.setSelection(tempSelection);
					}
			}
		});
	}
	
	/**
	 * 用户输入信息的过滤
	 * @param name
	 * @return true:非法,false:合法
	 */
	private boolean userNameFilter(String name){
	     String regEx="^[\u4e00-\u9fa5a-zA-Z0-9]{1,15}"; 
	     Pattern pattern = Pattern.compile(regEx);
	     Matcher matcher= pattern.matcher(name);
	     return !matcher.matches();
	}
	
	/**
	 * 用户选择性别
	 * @param view
	 */
	private void selectUserSex(LinearLayout view){
		if (preView!=null) {
			((ImageView)preView.getChildAt(0)).setImageResource(R.drawable.sex_yuanshi);
		}
		switch (view.getId()) {
		case R.id.improve_info_man:
			selectSex="M";
			((ImageView)view.getChildAt(0)).setImageResource(R.drawable.sex_man);
			break;

		case R.id.improve_info_girl:
			selectSex="F";
			((ImageView)view.getChildAt(0)).setImageResource(R.drawable.sex_girl);
			break;
			
		case R.id.improve_info_secret:
			selectSex="X";
			((ImageView)view.getChildAt(0)).setImageResource(R.drawable.sex_secret);
			break;
		default:
			break;
		}
		preView=view;
	}
	
	private void doAlbum() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, IMAGE_CODE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == IMAGE_CODE && resultCode == RESULT_OK){
			if(data != null){
				Intent intent = new Intent(this,IEditActivity.class);
				intent.putExtra("path", data.getData().toString());
				startActivityForResult(intent, 1);
			}
		}else if(resultCode == 22){
			String path = data.getStringExtra("cropImagePath");
			try {
				file = new File(path);
				upLoadCreateTopicPic();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	protected void upLoadCreateTopicPic() throws FileNotFoundException {
		Handler uploadHandler = new Handler(){
			public void handleMessage(Message msg) {
				try {
					Gson gson = new Gson();
					Collection collection = gson.fromJson(msg.obj.toString(), Collection.class);
					if(collection.getReturnCode() != null && collection.getReturnCode().equals("0000")){
						MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
						RequestParams params = new RequestParams();
						entity.addPart("asign", new StringBody(BaseUtils.getAsignData(mContext)));
						entity.addPart("file", new FileBody(file));
						entity.addPart("appversion", new StringBody(BaseUtils.getVersion(mContext)));
						entity.addPart("uid", new StringBody(TextUtils.isEmpty(BaseUtils.getUserId(mContext))?"0":BaseUtils.getUserId(mContext)));
						entity.addPart("platformtype", new StringBody("2"));
						entity.addPart("osversion", new StringBody(Build.VERSION.RELEASE));
						entity.addPart("machinemodel", new StringBody(Build.MODEL));
						params.setBodyEntity(entity);
						HttpUtils http = new HttpUtils();
						http.configTimeout(1000*30*60);
						http.configSoTimeout(1000*30*60);
						String uploadUrl = collection.getData();
						http.send(HttpRequest.HttpMethod.POST, uploadUrl, params, new RequestCallBack<String>() {

							@Override
							public void onStart() {
							}

							@Override
							public void onLoading(long total, long current, boolean isUploading) {
							}
							
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								if(responseInfo != null && responseInfo.result != null){
									UploadData uploadData = ImproveInfoActivity.this.gson.fromJson(responseInfo.result, UploadData.class);
									if(uploadData.getReturnCode().equals("0000")){
										UploadBean uploadBean = uploadData.getData();
										if(uploadBean.getStatus().endsWith("1")){
											storeHeadUrl=uploadBean.getPath();
											HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/user/edit.do", new String[]{"headImgUrl","asign"}, new String[]{BaseUtils.judgeImgUrl(storeHeadUrl),
													BaseUtils.getAsignData(mContext)}, 1, handler, 10);
											Picasso.with(ImproveInfoActivity.this).load(BaseUtils.judgeImgUrl(storeHeadUrl)).resizeDimen(R.dimen.person_header_img_width, R.dimen.person_header_img_width).centerCrop().into(userHeader);
											//将头像保存到SP
											SPUtil.put("config", mContext, "newHeadImgUrl", storeHeadUrl);
											if (!TextUtils.isEmpty(userName.getText().toString()) 
													&& !TextUtils.isEmpty(selectSex)) {
												userConfirm.setBackgroundResource(R.drawable.shape_improve_info_confirm);
												userConfirm.setTextColor(getResources().getColor(R.color.white));
												userConfirm.setOnClickListener(ImproveInfoActivity.this);
											}else{
												userConfirm.setBackgroundResource(R.drawable.shape_improve_info_confirm_no);
												userConfirm.setTextColor(getResources().getColor(R.color.improve_info_confirm_no_text));
												userConfirm.setClickable(false);
											}
										}else{
											Toast.makeText(ImproveInfoActivity.this, "头像上传失败!", Toast.LENGTH_LONG).show();	
										}
									}
								}
							}
							
							@Override
							public void onFailure(HttpException error, String msg) {
								Toast.makeText(ImproveInfoActivity.this, "头像上传失败!", Toast.LENGTH_LONG).show();
							}
						});
					}else{
						Toast.makeText(ImproveInfoActivity.this, "头像上传失败!", Toast.LENGTH_LONG).show();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			};
		};
		HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/getUploadUrl.do", new String[]{"asign"}, new String[]{BaseUtils.getAsignData(mContext)},0, uploadHandler, 10);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.improve_info_img:
			doAlbum();
			break;
		case R.id.improve_info_man:
		case R.id.improve_info_girl:
		case R.id.improve_info_secret:
			selectUserSex((LinearLayout)v);
			String name=userName.getText().toString();
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(storeHeadUrl)) {
				userConfirm.setBackgroundResource(R.drawable.shape_improve_info_confirm_no);
				userConfirm.setTextColor(getResources().getColor(R.color.improve_info_confirm_no_text));
				userConfirm.setClickable(false);
			}else{
				userConfirm.setBackgroundResource(R.drawable.shape_improve_info_confirm);
				userConfirm.setTextColor(getResources().getColor(R.color.white));
				userConfirm.setOnClickListener(this);
			}
			break;
			
		case R.id.improve_info_confirm:
			final String nickName=userName.getText().toString();
			if (userNameFilter(nickName)) {
				BaseUtils.showToast(mContext, "请输入中文,字母或者数字,勿输入其他符号!");
				return;//返回
			}
			pairList.clear();
			BasicNameValuePair pair=new BasicNameValuePair("nickname", nickName);
			BasicNameValuePair pair1=new BasicNameValuePair("sex", selectSex);
			BasicNameValuePair pair2=new BasicNameValuePair("asign", BaseUtils.getAsignData(mContext));
			BasicNameValuePair pair3=new BasicNameValuePair("appversion", BaseUtils.getVersion(mContext));
			BasicNameValuePair pair4=new BasicNameValuePair("platformtype", "2");
			BasicNameValuePair pair5=new BasicNameValuePair("osversion", Build.VERSION.RELEASE);
			BasicNameValuePair pair6=new BasicNameValuePair("machinemodel", Build.MODEL);
			BasicNameValuePair pair7=new BasicNameValuePair("uid", TextUtils.isEmpty(BaseUtils.getUserId(mContext))?"0":BaseUtils.getUserId(mContext));
			pairList.add(pair);
			pairList.add(pair1);
			pairList.add(pair2);
			pairList.add(pair3);
			pairList.add(pair4);
			pairList.add(pair5);
			pairList.add(pair6);
			pairList.add(pair7);
			final List<NameValuePair> requestPairs = new ArrayList<NameValuePair>(pairList);
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					HttpClientUtil.getResponseStringFromURL("http://api.videoshop.example/tv-web-mobile/user/edit.do", requestPairs, 10000, handler, 0);
				}
			}).start();
			
			break;

		default:
			break;
		}
	}

}
