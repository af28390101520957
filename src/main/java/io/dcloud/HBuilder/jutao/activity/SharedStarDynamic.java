/*
 * Shows a shared star post (picture, name, date, text and source badge) passed in through intent
 * extras, and lets the user share it to Sina Weibo, WeChat friends or Moments, QQ, QQ Zone or
 * Instagram. onCreate reads the extras, creates the WeChat and QQ clients and looks up the views,
 * wires the click listeners, then fills the screen and loads the share image in the background.
 * That load produces the cropped bitmap and the smaller wxBitmap thumbnail that the WeChat and
 * Weibo paths read later. Each share action records its channel in swhere. When the QQ, QQ Zone or
 * Weibo callback reports success, onShared shows a toast and, unless the type is TFBY, sends a
 * share request whose reply reaches the handler.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.google.gson.Gson;
import com.selnerel.editor.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.Installation;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SharedStarDynamic extends BaseActivity implements View.OnClickListener{
	private ImageView sharedStarDynamicBack,fromWhere;
	private RoundImageView sharedStarDynamicPic;
	private TextView sharedStarDynamicName;
	private TextView sharedStarDynamicDate;
	private TextView sharedStarDynamicContent;
	private LinearLayout sharedStarDynamicXL;
	private LinearLayout sharedStarDynamicPYQ;
	private LinearLayout sharedStarDynamicQQ,sharedStarDynamicINS;
	private LinearLayout sharedStarDynamicWC;
	private LinearLayout sharedStarDynamicQQZ;
	
	
	/**
	 * Post data copied from the intent extras. An empty coverUrl makes the QQ, QQ Zone, Weibo and
	 * Instagram paths use headUrl as the share image instead of simageurl.
	 */
	private String name,scontent,userId,simageurl,spageurl,stitle,stype,coverUrl,date,from,headUrl;
	private Tencent mTencent;
	private IWXAPI api;
	private String postId;
	/**
	 * bitmap is the loaded share image, cropped so neither side exceeds the screen width. wxBitmap
	 * is the thumbnail used by WeChat and Weibo; both stay null until the image load completes.
	 */
	private Bitmap bitmap;
	private Bitmap wxBitmap;
	/**
	 * Channel name of the current share action, sent as shareType in the request made by onShared.
	 */
	private String swhere;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shared_star_dynamic);
		// getIntentData must come first so init has data. initParam must run before initEvent and
		// init, because both use the views it looks up.
		getIntentData();
		initParam();
		initEvent();
		init();
	}
	private void getIntentData(){
		Bundle bundle = getIntent().getExtras();
		// Stored as text; a missing extra reads as 0, so postId becomes "0".
		postId = bundle.getInt("postId")+"";
		name = bundle.getString("starName");
		scontent = bundle.getString("content");
		stitle = bundle.getString("title");
		stype = bundle.getString("type");
		userId = bundle.getString("userId");
		simageurl = bundle.getString("imgurl");
		// simageurl is normalized here, and init() may later replace it with the normalized headUrl.
		simageurl = BaseUtils.judgeImgUrl(simageurl);
		spageurl = bundle.getString("pageurl");
		date = bundle.getString("creationTime");
		coverUrl = bundle.getString("coverUrl");
		from = bundle.getString("from");
		headUrl = bundle.getString("headUrl");
	}
	private void initEvent() {
		sharedStarDynamicBack.setOnClickListener(this);
		sharedStarDynamicXL.setOnClickListener(this);
		sharedStarDynamicPYQ.setOnClickListener(this);
		sharedStarDynamicQQ.setOnClickListener(this);
		sharedStarDynamicQQZ.setOnClickListener(this);
		sharedStarDynamicWC.setOnClickListener(this);
		sharedStarDynamicINS.setOnClickListener(this);
	}
	
	private void init() {
		sharedStarDynamicPic.setType(1);
		// With no cover, the head picture is shown and also becomes simageurl, so the bitmap
		// loaded below comes from it.
		if(coverUrl.equals("")){
			ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(headUrl), sharedStarDynamicPic);
			simageurl = BaseUtils.judgeImgUrl(headUrl);
		}else{
			ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(coverUrl), sharedStarDynamicPic);
		}
		sharedStarDynamicName.setText(name);
		sharedStarDynamicDate.setText(date);
		// Only null falls back to the default prompt; an empty string is shown as is.
		if(scontent == null){
			sharedStarDynamicContent.setText("快来看看吧");
		}else{
			sharedStarDynamicContent.setText(scontent);
		}
		choosePic(from);
		// Loads asynchronously. If loading fails or is cancelled, bitmap and wxBitmap stay null:
		// WeChat then sends no thumbnail and Weibo falls back to the image URL.
		ImageLoader.getInstance().loadImage(simageurl, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String arg0, View arg1) {
				
			}
			
			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
				
			}

			@Override
			public void onLoadingComplete(String arg0, View arg1,
					Bitmap loadedImage) {
				WindowManager wm = SharedStarDynamic.this.getWindowManager();
				int width = wm.getDefaultDisplay().getWidth();
				// Crops from the top-left corner so that neither side exceeds the screen width. On
				// a 1080 px wide screen, a 1200x1600 image becomes 1080x1080, an 800x1600 image
				// becomes 800x1080, and a 600x400 image is used unchanged.
				if(loadedImage.getHeight()>width&&loadedImage.getWidth()>width){
					bitmap = Bitmap.createBitmap(loadedImage,0,0,width,width);
				}else if(loadedImage.getHeight()>width){
					bitmap = Bitmap.createBitmap(loadedImage,0,0,loadedImage.getWidth(),width);
				}else if(loadedImage.getWidth()>width){
					bitmap = Bitmap.createBitmap(loadedImage,0,0,width,loadedImage.getHeight());
				}else{
					bitmap = loadedImage;
				}
				//生成微信缩略图
				if(bitmap.getWidth()>500&&bitmap.getHeight()>500){
					// Only when both sides of the cropped image exceed 500 is a resampled copy
					// made, taken from the uncropped loadedImage; otherwise the cropped bitmap
					// itself serves as the thumbnail.
					wxBitmap = FileUtil.decodeSampledBitmapFromFile(loadedImage, 500, 500);
				}else {
					wxBitmap = bitmap;
				}
			}
			
			@Override
			public void onLoadingCancelled(String arg0, View arg1) {
				
			}
		});
	}

	/**
	 * Sets the badge for the four known source keys; any other key leaves the badge as the layout
	 * defines it.
	 */
	private void choosePic(String from) {
		switch (from) {
		case "xinlang":
			fromWhere.setImageResource(R.drawable.from_xinlang);
			break;
		case "twitter":
			fromWhere.setImageResource(R.drawable.from_twitter);
			break;
		case "facebook":
			fromWhere.setImageResource(R.drawable.fromfacebook);
			break;
		case "ins":
			fromWhere.setImageResource(R.drawable.from_ins);
			break;
		default:
			break;
		}
	}

	private void initParam() {
		//微信
		api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
		// Registration happens once here, before any sendtoWX call can reach api.sendReq.
		api.registerApp("WECHAT_APP_ID");
		//QQ
		mTencent = Tencent.createInstance("QQ_APP_ID", getApplicationContext());
		// The views are looked up here, so initEvent and init depend on this method having run.
		sharedStarDynamicBack = (ImageView) findViewById(R.id.sharedStarDynamicBack);
		sharedStarDynamicPic = (RoundImageView) findViewById(R.id.sharedStarDynamicPic);
		sharedStarDynamicName = (TextView) findViewById(R.id.sharedStarDynamicName);
		sharedStarDynamicDate = (TextView) findViewById(R.id.sharedStarDynamicDate);
		sharedStarDynamicContent = (TextView) findViewById(R.id.sharedStarDynamicContent);
		sharedStarDynamicXL = (LinearLayout) findViewById(R.id.sharedStarDynamicXL);
		sharedStarDynamicPYQ = (LinearLayout) findViewById(R.id.sharedStarDynamicPYQ);
		sharedStarDynamicQQ = (LinearLayout) findViewById(R.id.sharedStarDynamicQQ);
		sharedStarDynamicWC = (LinearLayout) findViewById(R.id.sharedStarDynamicWC);
		sharedStarDynamicQQZ = (LinearLayout) findViewById(R.id.sharedStarDynamicQQZ);
		sharedStarDynamicINS = (LinearLayout) findViewById(R.id.sharedStarDynamicINS);
		fromWhere = (ImageView) findViewById(R.id.fromWhere);
	}

	/**
	 * The QQ, QQ Zone and Weibo methods set swhere themselves, and Instagram sets it here.
	 * sendtoWX takes 0 for Moments and 1 for a friend chat.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sharedStarDynamicBack:
			finish();
			break;
		case R.id.sharedStarDynamicXL://分享新浪
			sendMultiMessage();
			break;
		case R.id.sharedStarDynamicPYQ://分享朋友圈
			sendtoWX(0);
			break;
		case R.id.sharedStarDynamicQQ://分享QQ
			sendtoQQ();
			break;
		case R.id.sharedStarDynamicWC://分享微信
			sendtoWX(1);
			break;
		case R.id.sharedStarDynamicQQZ://分享QQ空间
			shareToQzone();
			break;
		case R.id.sharedStarDynamicINS://分享INS
			swhere = "ins";
			showShare(SharedStarDynamic.this, Instagram.NAME, false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a OnekeyShare aimed at one platform; with showContentEdit false it shares silently,
	 * without the edit screen. All three callbacks are empty, so an Instagram share never reaches
	 * onShared.
	 */
	private void showShare(Context context, String platformToShare, boolean showContentEdit) {
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(!showContentEdit);
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}		
		oks.setTheme(OnekeyShareTheme.CLASSIC);//设置主题
		oks.setDialogMode();//是否用一个dialog形式显示分享
		oks.disableSSOWhenAuthorize();
		// text是分享文本，所有平台都需要这个字段
		if(scontent == null){
			oks.setText("快来看看吧");
		}else{
			oks.setText(scontent);
		}
		// With no cover, the raw headUrl is passed; otherwise simageurl, which getIntentData
		// already ran through BaseUtils.judgeImgUrl.
		if(coverUrl.equals("")){
			oks.setImageUrl(headUrl);
		}else{
			oks.setImageUrl(simageurl);
		}
		Bitmap	enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		String label = "剧淘";
		// The custom logo entry gets an empty listener, so tapping it does nothing.
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
			}
		};
		oks.setCustomerLogo(enableLogo, label, listener);
		oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			}
			
			@Override
			public void onCancel(Platform arg0, int arg1) {
			}
		});
		// 启动分享GUI
		oks.show(context);
	}

	/**
	 * Builds the QQ Zone bundle. An empty title becomes a single space and an empty summary
	 * becomes the default prompt; the image goes in as a one-element URL list.
	 */
	private void shareToQzone() {
		swhere = "qqzone";
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", TextUtils.isEmpty(stitle)?" ":stitle);//必填
		params.putString("summary", TextUtils.isEmpty(scontent)?"快来看看吧":scontent);//选填
		params.putString("targetUrl", spageurl);//必填
		ArrayList<String> imgs = new ArrayList<String>();
		if(coverUrl.equals("")){
			imgs.add(headUrl);
		}else{
			imgs.add(simageurl);
		}
		params.putStringArrayList("imageUrl", imgs);
		mTencent.shareToQzone(this, params, new mIUiListener());
	}
	/**
	 * Shared by the QQ and QQ Zone shares. Only onComplete leads anywhere, to onShared; cancel and
	 * error are ignored.
	 */
	private class mIUiListener implements IUiListener{

		@Override
		public void onCancel() {
			
		}

		@Override
		public void onComplete(Object arg0) {
			onShared();
		}

		@Override
		public void onError(UiError arg0) {
			
		}
		
	}
	/**
	 * Same fields as the QQ Zone share, except that the image is a single URL string and an app
	 * name is added.
	 */
	private void sendtoQQ() {
		swhere = "qqfriend";
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title",  TextUtils.isEmpty(stitle)?" ":stitle);//必填
		params.putString("summary", TextUtils.isEmpty(scontent)?"快来看看吧":scontent);//选填
		params.putString("targetUrl", spageurl);//必填
		if(coverUrl.equals("")){
			params.putString("imageUrl", headUrl);
		}else{
			params.putString("imageUrl", simageurl);
		}
		params.putString("appName", "剧淘");//选填
		mTencent.shareToQQ(this, params, new mIUiListener());
	}
	 /**
     * 分享新浪
     */
	private void sendMultiMessage() {
		// Weibo shares fall back to a different default text than the other paths when the content
		// is empty. Only onResult calls onShared.
		swhere = "weibo";
		UMImage image;
		if(coverUrl.equals("")) {
			image = new UMImage(this,headUrl);
		}else{
			// With a cover, the image is the WeChat thumbnail bitmap, or the image URL if that
			// bitmap has not finished loading.
			if(wxBitmap != null){
				image = new UMImage(this,wxBitmap);
			}else{
				image = new UMImage(this,simageurl);
			}
		}
		new ShareAction(SharedStarDynamic.this).setPlatform(SHARE_MEDIA.SINA)
		.setCallback(new UMShareListener() {
			
			@Override
			public void onResult(SHARE_MEDIA platform) {
				onShared();
			}
			
			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
			}
			
			@Override
			public void onCancel(SHARE_MEDIA platform) {
			}
		})
		.withText(TextUtils.isEmpty(scontent)?"来自剧淘":scontent)
		.withTargetUrl(spageurl)
		.withMedia(image)
		.share();
	}
	
	/**
	 * 分享微信
	 * @param type 0朋友圈，1微信好友
	 */
	private void sendtoWX(int type) {
		// Without the WeChat package, only a toast is shown and no request is built.
		boolean installed = isInstalled(this,"com.tencent.mm");
		if(!installed){
			Toast.makeText(this, "请安装微信客户端后重试", Toast.LENGTH_LONG).show();
		}else{
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = spageurl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = TextUtils.isEmpty(stitle)?" ":stitle;
			msg.description = TextUtils.isEmpty(scontent)?"快来看看吧":scontent;
			
			// The thumbnail is attached only after the background load has set wxBitmap.
			if(wxBitmap!=null){
				msg.thumbData = bmpToByteArray(wxBitmap, true);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The tag joins the channel, stype and postId with & and then the millisecond clock,
			// so stype A and postId 12 give wxfriend&A&12& followed by the time.
			req.transaction = buildTransaction("wxfriend&"+stype+"&"+postId+"&");
			// Type 0 switches to Moments: a wxcircle tag, the timeline scene, and the content text
			// replacing the title. Any other type keeps the request's default scene.
			if(type == 0){
				req.transaction = buildTransaction("wxcircle&"+stype+"&"+postId+"&");
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				msg.title = TextUtils.isEmpty(scontent)?"快来看看吧":scontent;
			}
			req.message = msg;
			api.sendReq(req);
		}
	}
	/**
	 * Always shows the success toast. The network request that follows, carrying the client id,
	 * postId, swhere, stype and BaseUtils.getAsignData, is skipped when stype is TFBY; handler is
	 * passed to receive the reply.
	 */
	private void onShared() {
		BaseUtils.showToast(this, "分享成功!");
		if(!stype.equals("TFBY")){
			HttpUtil.getDataFromNetwork(this,"http://api.share-stats.example/tv-web-mobile/statistic/share.do",
					new String[]{"clientId","bsId","shareType","bsType","asign"},
					new String[]{Installation.getID(this),postId,swhere,stype,BaseUtils.getAsignData(this)},
					0,handler,10);
		}
	}
	 /**
	  * Parses each reply into Collection. For what 0, the return code is checked but nothing
	  * follows. For what 2, success sets result 11, finishes and toasts; a failure toasts the text
	  * from BaseUtils.isSuccess.
	  */
	 private Handler handler = new Handler(){
		 public void handleMessage(android.os.Message msg) {
			 String result = (String) msg.obj;
			 Gson gson = new Gson();
			 Collection stringBean;
			 switch (msg.what) {
			case 0:
				 stringBean = gson.fromJson(result, Collection.class);
					String code = stringBean.getReturnCode();
					if(BaseUtils.isSuccess(code).equals("成功")){
					}
				break;
			case 2://删除
				stringBean = gson.fromJson(result, Collection.class);
				String code2 = stringBean.getReturnCode();
				if(BaseUtils.isSuccess(code2).equals("成功")){
					setResult(11);
					finish();
					BaseUtils.showToast(SharedStarDynamic.this,"删除成功");
				}else{
					BaseUtils.showToast(SharedStarDynamic.this,BaseUtils.isSuccess(code2));
				}
				break;
			default:
				break;
			}
		};
	 };
	 /**
	  * Appending the millisecond clock makes repeated shares carry distinct transaction strings; a
	  * null tag gives just the time.
	  */
	 private String buildTransaction(final String type) {
			return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
		}
	 /**
	  * Compresses at JPEG quality 100 first, then uses the size of that output to pick a lower
	  * quality when needed.
	  */
	 public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
	        ByteArrayOutputStream output = new ByteArrayOutputStream();
	        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
	        //按原图大小估算压缩质量
	        int quality = 3200000 / output.toByteArray().length;
	        // quality is 3200000 divided by the first output's length, so only outputs over 32000
	        // bytes are recompressed. For example, 64000 bytes gives quality 50 and 32001 bytes
	        // gives 99; outputs over 3200000 bytes give 0.
	        if(quality < 100){
	        	output.reset();
		        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
	        }
	        byte[] result = output.toByteArray();
	        try {
	            output.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return result;
	    }
	 /**
	  * Returns true when the package manager knows the package. A null or empty name returns false
	  * without a lookup, and a miss is caught as NameNotFoundException and returns false.
	  * GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but whose data was
	  * kept.
	  */
	 public static boolean isInstalled(Context context,String packageName) {
		if(packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(
			packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
		return true;
		} catch (PackageManager.NameNotFoundException e) {
		return false;
		}
	 }
	 
}
