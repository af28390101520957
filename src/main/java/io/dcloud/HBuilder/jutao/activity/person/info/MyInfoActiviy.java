/*
 * Shows and edits the signed-in user's profile, and links or unlinks third-party accounts. On
 * create it requests the profile fields and the list of linked accounts, and the main-thread
 * handler fills the rows from each parsed JSON reply. Each row opens an editor screen whose result
 * comes back through onActivityResult. A new avatar goes from the album to an image editor or crop
 * step, is written to a local JPEG, and is uploaded in two steps: fetch an upload URL, then post
 * the file and save the returned path to the profile. Each SDK login callback refills the shared
 * pairList, startBind posts it on a worker thread, and a successful BIND or CANCEL_BIND reply
 * triggers a new bind-list request that resets and re-marks the status labels.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.onekeyshare.login.LoginApi;
import cn.sharesdk.onekeyshare.login.OnLoginListener;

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
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.UploadBean;
import io.dcloud.HBuilder.jutao.bean.UploadData;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.bean.myinfo.QQ;
import io.dcloud.HBuilder.jutao.bean.myinfo.wchat.WXInfo;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.third.ThirdBindList;
import io.dcloud.HBuilder.jutao.bean.third.ThirdBindListData;
import io.dcloud.HBuilder.jutao.interf.BaseUIListener;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpClientUtil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.utils.ThirdLoginType;
import io.dcloud.HBuilder.jutao.view.RoundImageView;
import io.dcloud.HBuilder.jutao.view.birth.DatePicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActiviy extends BaseActivity implements OnClickListener{

    /**
     * Handler message codes and activity request codes are one shared set of ints, so each value
     * must stay distinct. REQUEST_BIRTH is also the handler code for the reply to saving the new
     * avatar path. The upload-URL request uses code 0 on its own handler, so it cannot reach the
     * BIND_LIST case.
     */
    private static final int BIND_LIST = 0x0000;
    private static final int USER_INFO = 0x0002;
    private static final int BIND = 0x0003;
    private static final int CANCEL_BIND = 0x0004;
    private static final int ON_COMPLETE = 0x0005;
    private static final int ON_ERROR = 0x0006;
    private static final int ON_CANCEL = 0x0007;
	private static final int REQUEST_NICK_NAME = 0x000A;
	private static final int REQUEST_BIRTH = 0x000B;
	private static final int REQUEST_SIGN = 0x000C;
	protected static final int REQUEST_REAL_NAME = 0x000D;
	protected static final int REQUEST_PHONE = 0x000E;
	private static final int IMAGE_CODE = 0x000f;
	private static final int CROP_PICTURE = 0x0010;
	 private static final int REQUEST_MODIFY_EMAIL=0x0011;
	 private static final int REQUEST_CARD_NO=0x0012;
    /**
     * Set to the running instance in onCreate and read by getInstance.
     */
    private static MyInfoActiviy myInfoActivity;
    private RoundImageView iv_user;
    private TextView tv_nickname;
    private TextView tv_character;
    private TextView userBirth;
    private TextView realName;
    private TextView telePhone;
    /**
     * The JPEG that the next upload sends. The crop paths and the resultCode 22 path assign it
     * before calling upLoadCreateTopicPic. The upload handler reads it only when the upload-URL
     * reply arrives.
     */
    private File file;
    private boolean pic;
	private Tencent mTencent;
    private TextView wXStatus;
    private TextView qQStatus;
    /**
     * A non-null open id means that platform is linked. onClick uses it to choose between the
     * unbind dialog and a new bind flow, and initBindStatus clears all of them before each
     * bind-list reply is applied.
     */
    private String qqOpenId;
    private String tbOpenId;
    private String wxOpenId;
	private IWXAPI api;
	private LinearLayout weiboll;
	/**
	 * Set to "weibo" when the Weibo row is tapped and never reset. From then on, every activity
	 * result is also passed to the Umeng share API.
	 */
	private String swhere="";
	private TextView wBStatus;
	private String wBOpenId;
	private TextView userEmail;
	private TextView tvCard;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
        	String result;
        	// A null msg.obj leaves result null. Any other object is turned into a string.
        	if (msg.obj==null) {
        		result=(String)msg.obj;
			}else {
				result = msg.obj.toString();
			}
            switch (msg.what) {
            // All labels and open ids are reset first, so a platform missing from the reply shows
            // as unbound instead of keeping an old state.
            case BIND_LIST://查询绑定状态的回调
            	initBindStatus();
            	BaseUtils.logInfo("bindList", result);
            	ThirdBindList thirdBindList= gson.fromJson(result, ThirdBindList.class);
            	String code = thirdBindList.getReturnCode();
				String isSuccess = BaseUtils.isSuccess(code);
				// BaseUtils.isSuccess maps the return code to a label, and only the success label
				// "成功" lets the data be applied. Any other code shows the server's message.
				if (isSuccess.equals("成功")) {
					List<ThirdBindListData> data = thirdBindList.getData();
					if (data!=null) {
					setBindData(data);
					}
				}else {
					BaseUtils.showToast(MyInfoActiviy.this,thirdBindList.getReturnMsg());
				}
            	break;
            case USER_INFO:
            	MyInfo info = gson.fromJson(result, MyInfo.class);
            	String returnCode = info.getReturnCode();
            	String isresult = BaseUtils.isSuccess(returnCode);
            	if (isresult.equals("成功")) {
            		MyInfoData data = info.getData();
            		if (data!=null) {
						initView(data);
					}
				}else {
					BaseUtils.showToast(MyInfoActiviy.this,info.getReturnMsg());
				}
            	break;
            case BIND:
            	// Closes the progress dialog that onClick showed when the bind flow started.
            	if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
            	Collection collection= gson.fromJson(result, Collection.class);
            	String returnCode3 = collection.getReturnCode();
            	if (BaseUtils.isSuccess(returnCode3).equals("成功")) {
            		// After a successful bind, the bind list is requested again so the labels and
            		// stored open ids come from the server rather than the local state.
            		HttpUtil.getDataFromNetwork(mContext,"http://api.service.example/tv-web-mobile/user/bindList.do" ,new String[]{"asign"},new String[]{BaseUtils.getAsignData(mContext)},BIND_LIST,handler,10);
				}else {
					BaseUtils.showToast(MyInfoActiviy.this,collection.getReturnMsg());
				}
            	break;
            case CANCEL_BIND:
            	// Same flow as BIND, but for the reply to the unbind request that
            	// showCancelBindDialog sends.
            	Collection cancel= gson.fromJson(result, Collection.class);
            	String returnCode2 = cancel.getReturnCode();
            	String issuccess = BaseUtils.isSuccess(returnCode2);
            	if (issuccess.equals("成功")) {
            		HttpUtil.getDataFromNetwork(mContext,"http://api.service.example/tv-web-mobile/user/bindList.do" ,new String[]{"asign"},new String[]{BaseUtils.getAsignData(mContext)},BIND_LIST,handler,10);
				}else {
					BaseUtils.showToast(MyInfoActiviy.this,cancel.getReturnMsg());
				}
            	break;
			// The QQ login result arrives here from listener.onComplete. ret 0 means success. The
			// openid and token are then set on mTencent before UserInfo is built, because UserInfo
			// reads them through getQQToken. The profile fetch result goes to BaseUIListener.
			case ON_COMPLETE:
				JSONObject obj = (JSONObject) msg.obj;
				try {
					int ret = obj.getInt("ret");
					if (ret == 0) {
						String openid = obj.getString("openid");
                    	String access_token = obj.getString("access_token");
                    	String expires_in = obj.getString("expires_in");
                    	if (mTencent != null) {
                    		mTencent.setOpenId(openid);
                    		mTencent.setAccessToken(access_token, expires_in);
                        	UserInfo info2 = new UserInfo(mContext, mTencent.getQQToken());
                        	info2.getUserInfo(new BaseUIListener(mContext, "get_simple_userinfo",openid));
                        	
                    	  }
                	 }
				  }catch (JSONException e) {
					e.printStackTrace();
				}
                break;
                
            // Gets the reply to the profile edit that saves the new avatar path. It is only
            // logged.
            case REQUEST_BIRTH:
            	String aaa=msg.obj.toString();
            	Log.i("", aaa);
				break;
			default:
				break;
			}
        };
    };
    /**
     * Static and public, and recreated on each onCreate. It is shown before each bind flow starts
     * and dismissed by the SDK callbacks, the BIND reply or onActivityResult.
     */
    public static ProgressDialog progressDialog;
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        myInfoActivity=this;
        initTopView();
        initBindView();
        // Both requests are sent together, each with its own message code and this handler, so the
        // replies are told apart by code and not by the order they arrive in.
        HttpUtil.getDataFromNetwork(mContext,"http://api.service.example/tv-web-mobile/user/edit.do" ,new String[]{"userId","asign"},new String[]{BaseUtils.getUserId(mContext),BaseUtils.getAsignData(mContext)},USER_INFO,handler,10);
        HttpUtil.getDataFromNetwork(mContext,"http://api.service.example/tv-web-mobile/user/bindList.do" ,new String[]{"asign"},new String[]{BaseUtils.getAsignData(mContext)},BIND_LIST,handler,10);
		// The WeChat and QQ SDK objects must exist before any bind tap, since bindWXLogin and
		// bindQQ use them without a null check.
		initWX();
   		initQQ();	
		//弹框
		progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
 		progressDialog.setMessage("授权窗口启动中,请稍等....");
 		progressDialog.setCancelable(true);
 		progressDialog.setCanceledOnTouchOutside(false);
    }
    public  static MyInfoActiviy getInstance(){
    	// Returns the last activity that ran onCreate. If none has run yet, it returns a new
    	// instance that was never started.
    	return myInfoActivity==null?new MyInfoActiviy():myInfoActivity;
    }
	/**
	 * Called for every successful USER_INFO reply. Each init method finds its view, sets the text,
	 * and replaces the click listener so it captures the new value.
	 */
	private void initView(MyInfoData data) {
		initImgView(data.getImageAllUrl());
        initNickName(data.getNickname());
        initSign(data.getPersonalSign());
        initUserID(data.getId()+"");
        initRealName(data.getRealName());
        initUserBirth(data.getBirthDay());
        initMobilePhone(data.getMobilephone());
        // 邮箱
        initEmail(data.getEmail());
        //证件号
        initCardNo(data.getIdCardNo());
        initChangePwd();
	}
	private void initBindView() {
		wXStatus = (TextView) findViewById(R.id.my_info_weixin);
		qQStatus = (TextView) findViewById(R.id.my_info_qq);
		wBStatus = (TextView) findViewById(R.id.my_info_weibo);
		weiboll = (LinearLayout) findViewById(R.id.myinfo_bdwebo);
		LinearLayout	info_ins_ll=(LinearLayout) findViewById(R.id.info_ins_ll);
		wXStatus.setOnClickListener(MyInfoActiviy.this);
		qQStatus.setOnClickListener(MyInfoActiviy.this);
		weiboll.setOnClickListener(MyInfoActiviy.this);
		info_ins_ll.setOnClickListener(MyInfoActiviy.this);
	}

	
	/**
	 * Sets every status label to "未绑定" (unbound) and clears every open id, as the baseline before
	 * setBindData marks what the server lists.
	 */
	private void initBindStatus() {
		qQStatus.setText("未绑定");
		wXStatus.setText("未绑定");
		wBStatus.setText("未绑定");
		qqOpenId=null;
		tbOpenId=null;
		 wxOpenId=null;
		 wBOpenId=null;
	}
	/**
	 * Matches "QQ" case-sensitively and the other types case-insensitively. TAOBAO only stores its
	 * open id because no label is shown for it. If a type appears twice, the last entry's open id
	 * wins.
	 */
	private void setBindData(List<ThirdBindListData> list) {
		for (ThirdBindListData data : list) {
			String thirdType = data.getThirdType();
			if (thirdType.equals("QQ")) {
				qQStatus.setText("已绑定");
				qqOpenId = data.getOpenId();
			} else if (thirdType.equalsIgnoreCase("TAOBAO")) {
				tbOpenId = data.getOpenId();
			} else if (thirdType.equalsIgnoreCase("WEIXIN")) {
				wXStatus.setText("已绑定");
				wxOpenId = data.getOpenId();
			}else if (thirdType.equalsIgnoreCase("WEIBO")) {
				wBStatus.setText("已绑定");
				wBOpenId = data.getOpenId();
			}
		}
	}
	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("我的资料");
		iv_user = (RoundImageView) findViewById(R.id.iv_user);
		iv_user.setOnClickListener(this);
	}
	/**
	 * Picasso shows the placeholder while loading and also on error, resized to a square
	 * myinfo_top_width and center-cropped. Both the avatar and its arrow open the photo dialog.
	 */
	private void initImgView(String imageUrl) {
		Picasso.with(this).load(imageUrl)
				.placeholder(R.drawable.pictureimg_2g)
				.error(R.drawable.pictureimg_2g)
				.resizeDimen(R.dimen.myinfo_top_width,
						R.dimen.myinfo_top_width)
				.centerCrop()
				.into(iv_user);
		findViewById(R.id.iv_user_arrow).setOnClickListener(this);
		iv_user.setOnClickListener(this);
	}
	private void initNickName(final String nickName) {
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		// An empty nickname shows "未设置" (not set). Because the editor receives the text as shown,
		// it gets that placeholder when no nickname exists.
		tv_nickname.setText(TextUtils.isEmpty(nickName)?"未设置":nickName);
		tv_nickname.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NickNameActivity.class);
				intent.putExtra("nickName", tv_nickname.getText().toString());
				startActivityForResult(intent, REQUEST_NICK_NAME);
			}
		});
	}
	private void initSign(final String sign) {
		tv_character = (TextView) findViewById(R.id.tv_character);
		// The listener captures the sign from this load. The REQUEST_SIGN result later replaces
		// the listener so the editor opens with the updated sign.
		tv_character.setText(TextUtils.isEmpty(sign) ? "这个人很懒,什么都没留下!"
				: sign);
		tv_character.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						CharacterSignActivity.class);
				intent.putExtra("sign", TextUtils.isEmpty(sign) ? "" : sign);
				startActivityForResult(intent, REQUEST_SIGN);
			}
		});
	}
	private void initUserID(String id) {
		TextView userID = (TextView) findViewById(R.id.my_info_id);
		userID.setText(id);
	}
	
	private void initUserBirth(String birth) {
		userBirth = (TextView) findViewById(R.id.my_info_birth);
		// The birthday is picked in a DatePicker dialog that is given the TextView and a default
		// date string, rather than in another activity.
		userBirth.setText(TextUtils.isEmpty(birth) ? "未设置" : birth);
		userBirth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePicker datePicker = new DatePicker(MyInfoActiviy.this);
				datePicker.selectDateDialog(userBirth, "1777-11-01");
			}
		});
	}
	private void initRealName(final String name) {
		realName = (TextView) findViewById(R.id.my_info_real_name);
		realName.setText(TextUtils.isEmpty(name) ? "未设置" : name);
		realName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, RealNameActivity.class);
				intent.putExtra("realName", TextUtils.isEmpty(name)?"":name);
				startActivityForResult(intent, REQUEST_REAL_NAME);
			}
		});
	}
	private void initMobilePhone(String phone) {
		telePhone = (TextView) findViewById(R.id.my_info_phone);
		// An empty phone shows "未绑定". The editor receives the displayed text, so it gets that
		// label when no phone is bound.
		telePhone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
		telePhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						ModifyNumberActivity.class);
				intent.putExtra("phone", telePhone.getText().toString());
				startActivityForResult(intent, REQUEST_PHONE);
			}
		});
	}
	private void initEmail(final String email) {
		userEmail = (TextView) findViewById(R.id.my_info_email);
		userEmail.setText(TextUtils.isEmpty(email)?"未绑定":email);
		userEmail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,SettingMailActivity.class);
				intent.putExtra("email", TextUtils.isEmpty(email)?"":email);
				startActivityForResult(intent, REQUEST_MODIFY_EMAIL);
				
			}
		});
	}
	private void initCardNo(final String cardNo) {
		tvCard = (TextView) findViewById(R.id.person_card_no);
		// An empty card number shows "未认证" (not verified). Otherwise only the masked form is
		// displayed and passed to the editor, never the full number.
		tvCard.setText(TextUtils.isEmpty(cardNo)?"未认证":getIdCard(cardNo));
		tvCard.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,CardNoActivity.class);
				intent.putExtra("cardNo", TextUtils.isEmpty(cardNo)?"":getIdCard(cardNo));
				startActivityForResult(intent, REQUEST_CARD_NO);
			}
		});
	}
	
	// 只保留证件号首尾各一位,其余以*遮盖
	private String getIdCard(String cardNo){
		// Example: "12345678" (8 characters) keeps "1", adds 8 - 2 = 6 stars and appends "8",
		// giving "1******8". A single character "7" gives "77", and two characters are returned
		// unchanged. An empty string throws, which initCardNo avoids by checking isEmpty first.
		String masked=cardNo.substring(0, 1);
		String last=cardNo.substring(cardNo.length()-1,cardNo.length());
		for (int i = 0; i <cardNo.length()-2; i++) {
			masked+="*";
		}
		return masked+last;
		
	}
	private void initChangePwd() {
		LinearLayout llChange = (LinearLayout) findViewById(R.id.ll_change);
		llChange.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActivityUtil.startActivity(mContext, ChangePasswordActivity.class,null);
			}
		});
	}
	private void showSelectDialog() {
		// The dialog is shown before its window is configured, so that the content view and the
		// bottom gravity apply to the created window. Only the cancel and album buttons are wired.
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.activity_jump_photo_dialog);
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		FrameLayout fl_cancel = (FrameLayout) window
				.findViewById(R.id.fl_cancel);
		TextView tv_photo_album = (TextView) window
				.findViewById(R.id.tv_photo_album);
		fl_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_photo_album.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {// 相册
				doAlbum();
				dialog.dismiss();
			}
		});
	}

	/**
	 * Offers the system crop screen for a picked image. Choosing "不需要" (no crop) decodes the full
	 * image, writes it as JPEG at quality 60 to temp/picture.jpg on external storage, and uploads
	 * it. Any old file with that name is deleted first.
	 */
	private void showCropDialog(final Intent data) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("图片裁剪");
		builder.setMessage("是否进行图片裁剪操作");
		builder.setPositiveButton("需要", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startPhotoZoom(data.getData());
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("不需要", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ContentResolver resolver = getContentResolver();
				if (data != null) {
					Uri uri = data.getData();
					BaseUtils.logInfo("uri", uri.toString());
					if (uri != null) {
						try {
							Bitmap bitmap = MediaStore.Images.Media.getBitmap(
									resolver, uri);
							
							File tempDir = new File(Environment
									.getExternalStorageDirectory()
									.getAbsolutePath() + "/temp");
							if (!tempDir.exists()) {
								tempDir.mkdirs();
							}
							File pictureFile = new File(Environment
									.getExternalStorageDirectory()
									.getAbsolutePath() + "/temp/",
									"picture.jpg");
							if (pictureFile.exists()) {
								pictureFile.delete();
							}
							file = pictureFile;
							pic = file != null;
							if (!pic) {
								BaseUtils
										.showToast(MyInfoActiviy.this,
												"图像保存失败，请检查SD卡是否连接正常");
							}
							FileOutputStream output = null;
							try {
								output = new FileOutputStream(pictureFile);
								bitmap.compress(Bitmap.CompressFormat.JPEG,
										60, output);
								output.flush();
								output.close();
								upLoadCreateTopicPic();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								if (output != null) {
									output.flush();
									output.close();
								}
							}
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private static int calculateInSampleSize(BitmapFactory.Options options,    
	        int reqWidth, int reqHeight) {    

	    // Returns the larger of the rounded height and width ratios, so both dimensions end up
	    // within the requested size. Example: 4000x3000 with 400x400 requested gives round(7.5) =
	    // 8 and round(10.0) = 10, so 10. An image already within both limits gets 1.
	    final int height = options.outHeight;    

	    final int width = options.outWidth;    

	    int inSampleSize = 1;    

	    if (height > reqHeight || width > reqWidth) {    

	        final int heightRatio = Math.round((float) height/ (float) reqHeight);    

	        final int widthRatio = Math.round((float) width / (float) reqWidth);    

	        inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;    

	    }    

	    return inSampleSize;    

	} 
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The progress dialog is closed first and the QQ row is clickable again, because any
		// result, including a cancelled SDK screen, ends the pending bind.
		super.onActivityResult(requestCode, resultCode, data);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			if (!qQStatus.isClickable()) {
				qQStatus.setClickable(true);
			}
		}
		if (swhere.equals("weibo")) {
			mShareAPI.onActivityResult(requestCode, resultCode, data);
		}
		
		// Called on every result so the QQ SDK can route its login result to listener. The Weibo
		// forwarding above depends on swhere having been set.
		Tencent.onActivityResultData(requestCode, resultCode, data, listener);
		// resultCode 22 is checked before requestCode, so any screen returning 22 with a
		// cropImagePath extra starts an upload of that file.
		if (resultCode==22) {
			String cropImagePath = data.getStringExtra("cropImagePath");
			try {
				file = new File(cropImagePath);
				upLoadCreateTopicPic();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}else {
			// Apart from the SDK forwarding and code 22, results other than RESULT_OK change
			// nothing.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case REQUEST_NICK_NAME:
					if (data!=null) {
						MyInfoData myInfoData = (MyInfoData) data.getSerializableExtra("myInfoData");
						tv_nickname.setText(myInfoData.getNickname());
					}
					break;
				case REQUEST_BIRTH:
					if (data!=null) {
						MyInfoData myInfoData = (MyInfoData) data.getSerializableExtra("myInfoData");
						userBirth.setText(myInfoData.getBirthDay());
					}
					break;
				case REQUEST_SIGN:
					if (data!=null) {
						// Updates the label and replaces the listener, so the next edit opens with
						// the value just saved and not the one captured in initSign.
						final MyInfoData myInfoData = (MyInfoData) data.getSerializableExtra("myInfoData");
						tv_character.setText(TextUtils.isEmpty(myInfoData.getPersonalSign())?"这个人很懒,什么都没有留下!":myInfoData.getPersonalSign());
						tv_character.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(mContext,
										CharacterSignActivity.class);
								intent.putExtra("sign", TextUtils.isEmpty(myInfoData.getPersonalSign()) ? "" : myInfoData.getPersonalSign());
								startActivityForResult(intent, REQUEST_SIGN);
							}
						});
					}
					break;
				case REQUEST_REAL_NAME:
					if (data!=null) {
						final MyInfoData myInfoData = (MyInfoData) data.getSerializableExtra("myInfoData");
						realName.setText(TextUtils.isEmpty(myInfoData.getRealName())?"未设置":myInfoData.getRealName());
						realName.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(mContext, RealNameActivity.class);
								intent.putExtra("realName", TextUtils.isEmpty(myInfoData.getRealName())?"":myInfoData.getRealName());
								startActivityForResult(intent, REQUEST_REAL_NAME);
							}
						});
					}
					break;
					
				case REQUEST_PHONE:
					if (data!=null) {
						String phone = data.getStringExtra("myInfoData");
						telePhone.setText(phone);
					}
					break;
				// The picked image URI is passed as a string to the image editor with request code
				// 1. When that editor returns resultCode 22, the upload branch above handles it.
				case IMAGE_CODE://图像裁剪
					if (data!=null) {
						Intent it = new Intent(this,IEditActivity.class);
						it.putExtra("path", data.getData().toString());
						startActivityForResult(it, 1);
					}
					break;
	            // startPhotoZoom asks for the crop inline (return-data), so the cropped 150x150
	            // bitmap is read from the "data" extra. It is written as JPEG at quality 80 to
	            // temp/cropPicture.jpg and then uploaded.
	            case CROP_PICTURE:
	                if (data != null) {  
	                	
	                    Bundle extras = data.getExtras();  
	                    if (extras != null) {  
	                        Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
	                        File tempDir = new File(Environment
	                                .getExternalStorageDirectory()
	                                .getAbsolutePath() + "/temp");
	                        
	                        if (!tempDir.exists()) {
	                            tempDir.mkdirs();
	                        }
	                        File pictureFile = new File(Environment
	                                .getExternalStorageDirectory()
	                                .getAbsolutePath() + "/temp/",
	                                "cropPicture.jpg");
	                        
	                        if (pictureFile.exists()) {
	                            pictureFile.delete();
	                        }
	                        // file is assigned before the write, so the upload that follows reads
	                        // this path.
	                        file = pictureFile;
	                        pic = file != null;
	                        if (!pic) {
	                            BaseUtils
	                                    .showToast(MyInfoActiviy.this,
	                                            "图像保存失败，请检查SD卡是否连接正常");
	                        }
	                        FileOutputStream output = null;
	                        try {
	                            output = new FileOutputStream(pictureFile);
	                            bitmap.compress(Bitmap.CompressFormat.JPEG,
	                                    80, output);
	                            output.flush();
	                            output.close();
	                            upLoadCreateTopicPic();
	                        } catch (FileNotFoundException e) {
	                            e.printStackTrace();
	                        } catch (IOException e) {
	                            e.printStackTrace();
	                        } finally {
	                            // The stream may already be closed after a successful write. This
	                            // inner try keeps a second close failure from escaping.
	                            if (output != null) {
	                                try {
	                                    output.flush();
	                                    output.close();
	                                } catch (IOException e) {
	                                    e.printStackTrace();
	                                }
	                            }
	                        }
	                    }  
	                }
	                break;
	            // Same pattern as REQUEST_SIGN: the label falls back to "未绑定", and the new
	            // listener carries the updated email into the next edit.
	            case REQUEST_MODIFY_EMAIL:// 修改邮箱的回调
	    			if (data!=null) {
	    				final MyInfoData myInfoData = (MyInfoData) data.getSerializableExtra("myInfoData");
	    				userEmail.setText(TextUtils.isEmpty(myInfoData.getEmail())?"未绑定":myInfoData.getEmail());
	    				userEmail.setOnClickListener(new OnClickListener() {
	    					@Override
							public void onClick(View v) {
								Intent intent = new Intent(mContext, SettingMailActivity.class);
								intent.putExtra("email", TextUtils.isEmpty(myInfoData.getEmail())?"":myInfoData.getEmail());
	    					    startActivityForResult(intent, REQUEST_MODIFY_EMAIL);
							}
	    				});
	    			}
	    			break;
				case REQUEST_CARD_NO://证件号回调
					if (data!=null) {
						final MyInfoData myInfoData = (MyInfoData) data.getSerializableExtra("myInfoData");
						// The returned card number is masked again through getIdCard before being
						// shown or passed on.
						tvCard.setText(TextUtils.isEmpty(myInfoData.getIdCardNo())?"未认证":getIdCard(myInfoData.getIdCardNo()));
						tvCard.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(mContext, CardNoActivity.class);
								intent.putExtra("cardNo", TextUtils.isEmpty(myInfoData.getIdCardNo())?"":getIdCard(myInfoData.getIdCardNo()));
								startActivityForResult(intent, REQUEST_CARD_NO);
							}
						});
					}
					break;
				default:
					break;
				}
			}
		}
	}



	private void doAlbum() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The result comes back to onActivityResult as IMAGE_CODE and goes on to the image editor.
		startActivityForResult(intent, IMAGE_CODE);
	}
	public void startPhotoZoom(Uri uri) {
		// Asks a crop activity for a 1:1 crop scaled to 150x150 px and returned inline. The result
		// comes back as CROP_PICTURE.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_PICTURE);
	}
	/**
	 * Stage one requests an upload URL. Stage two, inside uploadHandler, posts the file there as
	 * multipart form data. Stage three saves the returned path to the profile and shows it. The
	 * checked exception is declared so that callers handle it.
	 */
	protected void upLoadCreateTopicPic() throws FileNotFoundException {
		// 先获取上传地址,再上传头像文件
		Handler uploadHandler =  new Handler(){
			public void handleMessage(android.os.Message msg) {
				try {
					Gson  g = new Gson();
					final Collection col = g.fromJson(msg.obj.toString(), Collection.class);
					// Checks the literal "0000" return code directly. Any other code, including
					// null, ends with the failure toast and no upload.
					if (col.getReturnCode()!=null&&col.getReturnCode().equals("0000")) {
						MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
						RequestParams params = new RequestParams();
						multipartEntity.addPart("asign", 
								new StringBody(BaseUtils.getAsignData(mContext)));
						// The file field is read when this message arrives, not when the upload
						// began, so reassigning file in between would send the newer file.
						multipartEntity.addPart("file", new FileBody(file));
						multipartEntity.addPart("appversion", new StringBody(
								BaseUtils.getVersion(mContext)));
						multipartEntity.addPart(
								"uid",
								new StringBody(
										TextUtils.isEmpty(BaseUtils
												.getUserId(mContext)) ? "0"
												: BaseUtils
														.getUserId(mContext)));
						multipartEntity.addPart("platformtype",
								new StringBody("2"));
						multipartEntity.addPart("osversion",
								new StringBody(Build.VERSION.RELEASE));
						multipartEntity.addPart("machinemodel",
								new StringBody(Build.MODEL));
						params.setBodyEntity(multipartEntity);
						HttpUtils http = new HttpUtils();
						// 30 * 60 * 1000 = 1,800,000 ms, so both the connect and socket timeouts
						// are 30 minutes.
						http.configTimeout(30 * 60 * 1000);
						http.configSoTimeout(30 * 60 * 1000);
						String uploadUrl = col.getData();
						http.send(HttpRequest.HttpMethod.POST, uploadUrl,params, new RequestCallBack<String>() {
								@Override
								public void onStart() {
								}
	
								@Override
								public void onLoading(long total, long current,boolean isUploading) {
								}
	
								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									// A null response or body ends silently, without the failure
									// toast.
									if (responseInfo == null) {
										return;
									}
									if (responseInfo.result==null) {
										return;
									}
									UploadData uploadData = gson.fromJson(
											responseInfo.result,
											UploadData.class);
									if (uploadData.getReturnCode().equals("0000")) {
										UploadBean uploadBean = uploadData.getData();
										// Only a status ending in "1" counts as a stored file. Any
										// other status shows the failure toast.
										if (uploadBean.getStatus().endsWith("1")) {
											String storeHeadUrl = uploadBean.getPath();
											// Saves the new avatar path through the profile edit
											// endpoint. Its reply comes back to the main handler
											// as REQUEST_BIRTH and is only logged. The image view
											// and the "newHeadImgUrl" preference are updated right
											// away without waiting for that reply.
											HttpUtil.getDataFromNetwork(mContext,"http://api.service.example/tv-web-mobile/user/edit.do",new String[]{"headImgUrl","asign"},new String[]{storeHeadUrl,BaseUtils.getAsignData(mContext)},REQUEST_BIRTH,handler,10);
											Picasso.with(MyInfoActiviy.this)
											.load(BaseUtils
													.judgeImgUrl(storeHeadUrl))
											.placeholder(
													R.drawable.pictureimg_2g)
											.error(R.drawable.moren)
											.resizeDimen(
													R.dimen.myinfo_top_width,
													R.dimen.myinfo_top_width)
													.centerCrop()
													.into(iv_user);
												SPUtil.put("config",
														mContext, "newHeadImgUrl",
														storeHeadUrl);
										}else {
											//修改头像失败
											Toast.makeText(MyInfoActiviy.this, "头像上传失败!", Toast.LENGTH_LONG).show();
										}
									}
	
								}
	
								@Override
								public void onFailure(HttpException error, String msg) {
									Toast.makeText(MyInfoActiviy.this, "头像上传失败!",
											Toast.LENGTH_LONG).show();
								}
							});
					}else {
						Toast.makeText(MyInfoActiviy.this, "头像上传失败!", Toast.LENGTH_LONG).show();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					
				}
			};
		};
		// Code 0 goes to uploadHandler, not the main handler, so it does not reach the BIND_LIST
		// case.
		HttpUtil.getDataFromNetwork(mContext,"http://api.service.example/tv-web-mobile/getUploadUrl.do" ,new String[]{"asign"},new String[]{BaseUtils.getAsignData(mContext)},0,uploadHandler,10);
		
	}
	private void initWX() {
		// Creates the WeChat API object and registers the app id with it. bindWXLogin depends on
		// this having run.
		api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
	private void initQQ() {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
	}
	public void bindTBLogin() {
	}
	private void bindWXLogin() {
		// Without the WeChat app, the flow stops here, and the dialog onClick showed is closed so
		// it does not stay open.
		if (!api.isWXAppInstalled()) {
			BaseUtils.showToast(MyInfoActiviy.this, "检测到您的手机没有安装微信,请前往安装");
			if (progressDialog!=null&&progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			return;
		}
		 // Sends an auth request with the user-info scope. No callback for it is registered in
		 // this class; weiChatLogin is the public entry that takes the resulting profile.
		 SendAuth.Req req = new SendAuth.Req();
	        req.scope = "snsapi_userinfo";
	        req.state = "wechat_sdk_demo_test";
	        api.sendReq(req);
	}
	private void bindQQ() {
		// A valid session is logged out first, so a new login always runs. The result reaches
		// listener through Tencent.onActivityResultData.
		if (!mTencent.isSessionValid()) {

        	mTencent.login(MyInfoActiviy.this, "all", listener);
        	

        } else {
        	mTencent.logout(MyInfoActiviy.this);
        	mTencent.login(MyInfoActiviy.this, "all", listener); 
        }
	}
    public void weiChatLogin(WXInfo info) {
    	String nickname = info.getNickname();
    	if (nickname != null) {
    		try {
    			// The nickname is URL-encoded as ISO-8859-1 and then decoded as UTF-8. If either
    			// step throws, the value reached before the exception is kept.
    			nickname = URLEncoder.encode(nickname, "ISO-8859-1");
    			nickname = URLDecoder.decode(nickname,"UTF-8");
    		} catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		}
    	}
    	// The shared list is cleared so only this platform's fields are sent. The order is openId,
    	// thirdType, nickName, an empty mobilephone, then headImage.
    	pairList.clear();
		NameValuePair n1 = new BasicNameValuePair("openId",info.getOpenid());
		NameValuePair n2 = new BasicNameValuePair("thirdType",ThirdLoginType.WEIXIN.toString());
		NameValuePair n3 = new BasicNameValuePair("nickName",nickname==null?"":nickname);
		NameValuePair n5 = new BasicNameValuePair("mobilephone","");
		NameValuePair n4 = new BasicNameValuePair("headImage",info.getHeadimgurl()==null?"":info.getHeadimgurl());
		pairList.add(n1);
		pairList.add(n2);
		pairList.add(n3);
		pairList.add(n5);
		pairList.add(n4);
    	// 开启线程传值
    	startBind();
    }


	public void QQLogin(QQ qqInfo) {
		// Builds the same five fields as weiChatLogin, with thirdType QQ. Only nickName falls back
		// to an empty string.
		pairList.clear();
		NameValuePair n1 = new BasicNameValuePair("openId",qqInfo.getOpenid());
		NameValuePair n2 = new BasicNameValuePair("thirdType",ThirdLoginType.QQ.toString());
		NameValuePair n3 = new BasicNameValuePair("nickName",qqInfo.getNickname()==null?"":qqInfo.getNickname());
		NameValuePair n5 = new BasicNameValuePair("mobilephone","");
		NameValuePair n4 = new BasicNameValuePair("headImage",qqInfo.getHeadimgurl());
		pairList.add(n1);
		pairList.add(n2);
		pairList.add(n3);
		pairList.add(n5);
		pairList.add(n4);
		// 开启线程传值
		startBind();
	}
	/**
	 * onError and onCancel re-enable the QQ row only while the dialog is showing. onComplete
	 * always re-enables it and hands the response to the handler.
	 */
	IUiListener listener = new IUiListener() {
		@Override
		public void onError(UiError e) {
			handler.obtainMessage(ON_ERROR,e).sendToTarget();
			if (progressDialog != null && progressDialog.isShowing()) {
				qQStatus.setClickable(true);
				progressDialog.dismiss();
			}
			
		}
		@Override
		public void onComplete(Object response) {
			handler.obtainMessage(ON_COMPLETE, response).sendToTarget();
			qQStatus.setClickable(true);
		}

		@Override
		public void onCancel() {
			handler.sendEmptyMessage(ON_CANCEL);
			if (progressDialog != null && progressDialog.isShowing()) {
				qQStatus.setClickable(true);
				progressDialog.dismiss();
			}
		}

	};
	/**
	 * Shared by all four login callbacks. Each one clears and refills it and then calls startBind,
	 * which takes a copy.
	 */
	List<NameValuePair> pairList = new ArrayList<NameValuePair>();
	private void startBind() {
		// The copy is made on the calling thread, so the worker appends the common fields to its
		// own list, and a later clear of pairList cannot change a request already being sent.
		final List<NameValuePair> params = new ArrayList<NameValuePair>(pairList);
		new Thread(new Runnable() {
			@Override
			public void run() {
				NameValuePair n1 = new BasicNameValuePair("asign",BaseUtils.getAsignData(mContext));
				NameValuePair n2 = new BasicNameValuePair("platformtype","2");
				NameValuePair n3 = new BasicNameValuePair("osversion",android.os.Build.VERSION.RELEASE);
				NameValuePair n4 = new BasicNameValuePair("machinemodel",android.os.Build.MODEL);
				params.add(n1);
				params.add(n2);
				params.add(n3);
				params.add(n4);
				// Posted off the main thread with a 10000 timeout. The reply goes to handler as
				// BIND, which dismisses the dialog and refreshes the bind list.
				HttpClientUtil.getResponseStringFromURL("http://api.service.example/tv-web-mobile/user/thridBind.do",params, 10000, handler, BIND);//将第三方登录的数据进行传值给服务器
			}
		}).start();
	}
	private UMShareAPI mShareAPI;
	/**
	 * On success, the uid and the Weibo nickname and icon extras from the auth map fill pairList,
	 * with thirdType WEIBO. Errors and cancels only close the dialog.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {  
        @Override  
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {  
        	String uid = map.get("uid");
        	String nickName = map.get("com.sina.weibo.intent.extra.NICK_NAME");
        	String userIcon = map.get("com.sina.weibo.intent.extra.USER_ICON");
        	pairList.clear();
    		NameValuePair n1 = new BasicNameValuePair("openId",uid);
    		NameValuePair n2 = new BasicNameValuePair("thirdType",ThirdLoginType.WEIBO.toString());
    		NameValuePair n3 = new BasicNameValuePair("nickName",nickName==null?"":nickName);
    		NameValuePair n5 = new BasicNameValuePair("mobilephone","");
    		NameValuePair n4 = new BasicNameValuePair("headImage",userIcon==null?"":userIcon);
    		pairList.add(n1);
    		pairList.add(n2);
    		pairList.add(n3);
    		pairList.add(n5);
    		pairList.add(n4);
    		// 开启线程传值
    		startBind();
		} 
         
        @Override  
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {  
            if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
        }  
         
        @Override  
        public void onCancel(SHARE_MEDIA platform, int action) {  
            if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
        }  
    };  
	/** 是否去取消三方平台的绑定
	 * @param type (taobao,wexin,qq,weibo)
	 * @param openId
	 */
	private void showCancelBindDialog(String type,final String openId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("取消三方绑定");
		builder.setMessage("是否确定要取消"+type+"绑定");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Sends the stored open id to the unbind endpoint. The reply comes back as
				// CANCEL_BIND, and on success the bind list is requested again.
				HttpUtil.getDataFromNetwork(mContext, "http://api.service.example/tv-web-mobile/user/cancelbind.do", new String[] {"openId","asign"}, new String[] {openId,BaseUtils.getAsignData(mContext)}, CANCEL_BIND, handler, 10);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
		// onClick disabled the QQ row before calling this, so it is re-enabled once the dialog is
		// up.
		if (!qQStatus.isClickable()) {
            qQStatus.setClickable(true);
        }
		
	}
	@Override
	public void onClick(View v) {
		// Linked rows open the unbind dialog, and unlinked rows show the progress dialog and start
		// that platform's login. The QQ row is disabled before branching so repeated taps cannot
		// start a second login while one is pending.
		switch (v.getId()) {
		case R.id.iv_back:
			setResult(RESULT_CANCELED, null);
			finish();
			break;
		case R.id.iv_user:
		case R.id.iv_user_arrow:
			showSelectDialog();
			break;
		case R.id.my_info_taobao:
			if (tbOpenId!=null) {
				showCancelBindDialog("淘宝", tbOpenId);
			}else {
				BaseUtils.testToast(mContext, "点击进行绑定");
				bindTBLogin();
			}
			break;
		case R.id.my_info_weixin:
			if (wxOpenId!=null) {
				showCancelBindDialog("微信", wxOpenId);
			}else {
				progressDialog.show();
				// A "bind" marker is stored under the WeChat and QQ preference keys before login,
				// which lets code reading those keys tell a bind from a plain login.
				SPUtil.put("wxconfig", mContext, "wx", "bind");
				bindWXLogin();
			}
			break;
		case R.id.my_info_qq:
			qQStatus.setClickable(false);
			if (qqOpenId!=null) {
				showCancelBindDialog("QQ", qqOpenId);
			}else {
					progressDialog.show();
					SPUtil.put("qqconfig", mContext, "qq", "bind");
					bindQQ();
			}
			break;
	case R.id.myinfo_bdwebo:
		// Set before both branches, so later activity results are forwarded to the share API even
		// when the tap only opened the unbind dialog.
		swhere="weibo";
		if (wBOpenId!=null) {
			showCancelBindDialog("微博", wBOpenId);
		}else {
				progressDialog.show();
				 mShareAPI =UMShareAPI.get(this);
				SHARE_MEDIA platform = SHARE_MEDIA.SINA;
				// The redirect URL is set on the Umeng Config before doOauthVerify, so the OAuth
				// flow uses it. umAuthListener receives the result.
				Config.REDIRECT_URL="http://www.service.example";
				mShareAPI.doOauthVerify(this, platform, umAuthListener);		
			}
		break;
		case R.id.info_ins_ll:
		// The Instagram row always starts a new bind, since no open id is kept for it.
		progressDialog.show();
			loginIns(Instagram.NAME);
			break;
		default:
			break;
		}
	}
	/**Ins登陆
	 * @param platformName
	 */
	private void loginIns(String platformName) {
		// 初始化获取用户信息的api
				LoginApi api = new LoginApi();
				// 设置登陆的平台
				api.setPlatform(platformName);
				// 设置监听器，监听授权完成或取消
				api.setOnLoginListener(new OnLoginListener() {

					@Override
					public boolean onLogin(String platform, HashMap<String, Object> res) {
						// The login result is read from the "data" map: "full_name" for the
						// nickname, "id" for the open id and "profile_picture" for the avatar.
						// Returning true reports the login as handled.
						Map<String, String> map=((Map<String, String>)res.get("data"));
						String nickname =map.get("full_name").toString();
						pairList.clear();
				    		NameValuePair n1 = new BasicNameValuePair("openId",map.get("id").toString());
				    		NameValuePair n2 = new BasicNameValuePair("thirdType",ThirdLoginType.INS.toString());
				    		NameValuePair n3 = new BasicNameValuePair("nickName",nickname==null?"":nickname);
				    		NameValuePair n5 = new BasicNameValuePair("mobilephone","");
				    		NameValuePair n4 = new BasicNameValuePair("headImage",map.get("profile_picture").toString()==null?"":map.get("profile_picture").toString());
				    		pairList.add(n1);
				    		pairList.add(n2);
				    		pairList.add(n3);
				    		pairList.add(n5);
				    		pairList.add(n4);
				    		// 开启线程传值
				    		startBind();
						return true;
					}

					@Override
					public boolean onRegister(cn.sharesdk.onekeyshare.login.UserInfo userInfo) {
						// Returning false tells the login helper that no registration step was
						// handled here.
						return false;
					}
				});
				//授权
				api.login(this);	
	}
	
}
