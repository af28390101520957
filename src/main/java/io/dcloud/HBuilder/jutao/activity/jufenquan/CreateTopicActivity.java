/*
 * Creates a discussion topic in the circle whose id comes from the launching intent, optionally
 * with a chosen image. Tapping the image opens a picker activity. On return, onResume reads the
 * stored path, decodes the image scaled to screen size and makes the image view non-clickable.
 * That clickable flag is what the complete button later reads to decide whether to send an image
 * URL. The POST is built with Volley, and a successful reply is passed back to the caller with
 * result code 2 before the screen closes.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.jufen.AddTopic;
import io.dcloud.HBuilder.jutao.bean.jufen.AddTopicData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CreateTopicActivity extends BaseActivity implements View.OnClickListener {
	private String myIntro;
	private EditText et_content;
	private String topic;
	private int typeId;
	private String myContent; // 用户输入的话题内容
	private RoundImageView riv_bg;
	private String topicImgPathsc;
	private View v_one;
	private View v_two;
	private View v_del_one;
	private View v_del_two;
	private RequestQueue queues;
	/**
	 * Static and filled in onCreate; GetLocalOrNetBitmap divides by both values, so they must be
	 * set before it is called.
	 */
	private static int screenWidth=0;
	private static int screenHeight=0;


	@Override
	protected void onResume() {
		String topicImgPath = SPUtil.getString("config", this, "topicImgPath");
		if (topicImgPath!=null) {
			// The "file:" scheme makes URL.openStream read the stored local path instead of going
			// to the network.
			String uri = "file:"+topicImgPath;
			Bitmap bitmap = CreateTopicActivity.GetLocalOrNetBitmap(uri);
			if (bitmap!=null) {
				riv_bg.setImageBitmap(bitmap);
				// Turning clickability off marks an image as chosen; tv_complete and v_del_one
				// both use this flag as the image state.
				riv_bg.setClickable(false);
				v_one = findViewById(R.id.v_one);
				v_one.setVisibility(View.GONE);
				v_two = findViewById(R.id.v_two);
				v_two.setVisibility(View.GONE);
				v_del_one = findViewById(R.id.v_del_one);
				v_del_one.setOnClickListener(this);
				v_del_one.setVisibility(View.VISIBLE);
				v_del_two = findViewById(R.id.v_del_two);
				v_del_two.setVisibility(View.VISIBLE);
			}
		}
		// super.onResume runs only after the image state is restored.
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createtopic);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		et_content = (EditText) findViewById(R.id.et_content);
		riv_bg = (RoundImageView) findViewById(R.id.riv_bg);
		riv_bg.setType(1);
		riv_bg.setBorderRadius(10);
		iv_back.setOnClickListener(this);
		riv_bg.setOnClickListener(this);
		findViewById(R.id.tv_complete).setOnClickListener(this);

		//拿到上级界面传过来的圈子ID.
		Bundle extras = getIntent().getExtras();
		if (extras!=null) {
			// typeId stays 0 when the intent has no extras.
			typeId = extras.getInt("circleId");
		}

	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_complete:
			// 点击完成发回网络
			String s = et_content.getText().toString().trim();
			try {
				// Trimmed text encodes to an empty string when nothing was typed, which the check
				// below catches; if encoding throws, myContent keeps its previous value.
				myContent = URLEncoder.encode(s, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(myContent)) {
				BaseUtils.showToast(CreateTopicActivity.this, "亲! 请输入您的内容哦!");
				break;
			}

			//话题图片没更改,是其默认图片的时候
			if (!TextUtils.isEmpty(myContent)&&riv_bg.isClickable()) {
				//调网络
				getDataFromNetwork();
			}

			//已选择图片并更改了其默认图片的时候
			else if (!TextUtils.isEmpty(myContent)&&!riv_bg.isClickable()) {
				//把存已经选择图片的本地路径给网络请求的图片地址变量
				String topicImgPath = SPUtil.getString("config", CreateTopicActivity.this, "topicImgPath");
				// The stored local path is appended to the file host to form the image URL sent as
				// imgUrl.
				topicImgPathsc = "http://file.mediaapp.example/" + topicImgPath;
				//调网络
				getDataFromNetwork();
			}
			break;
		case R.id.riv_bg:
			StartActivityUtil.startActivity(CreateTopicActivity.this, DialogCreateTopicActivity.class, null);
			break;
		case R.id.v_del_one:
			// Puts back the default picture and re-enables clicking, so the next tap opens the
			// picker and the next submit takes the no-image branch.
			riv_bg.setImageResource(R.drawable.huati_picture);
			v_del_one.setVisibility(View.INVISIBLE);
			v_del_two.setVisibility(View.INVISIBLE);
			v_one.setVisibility(View.VISIBLE);
			v_two.setVisibility(View.VISIBLE);
			riv_bg.setClickable(true);
			break;
		}
	}

	/**
	 * 获取本地或网络图片资源,按屏幕尺寸缩放
	 */
	public static Bitmap GetLocalOrNetBitmap(String url)
	{
		Bitmap bitmap = null;
		InputStream in = null;
		BufferedOutputStream out = null;
		try
		{
			in = new BufferedInputStream(new URL(url).openStream(), 2*1024);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 2*1024);
			copy(in, out);
			out.flush();
			byte[] data = dataStream.toByteArray();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// With inJustDecodeBounds set, the first decode fills outWidth and outHeight without
			// allocating pixels.
			opts.inJustDecodeBounds=true;
			BitmapFactory.decodeByteArray(data, 0, data.length,opts);
			int imageWidth = opts.outWidth;
			int imageHeight = opts.outHeight;
			int scale = 1;
			// Integer division, so any image smaller than the screen in a dimension gives 0 for
			// that ratio.
			int scaleWidth = imageWidth/screenWidth;
			int scaleHeight = imageHeight/screenHeight;
			// The larger ratio wins if it exceeds 1, otherwise 1. For a 3000x2000 image on a
			// 1080x1920 screen, the ratios are 2 and 1, so the scale is 2.
			scale=scaleWidth>=scaleHeight&&scaleWidth>1?scaleWidth:(scaleHeight>scaleWidth&&scaleHeight>1?scaleHeight:1);
			opts.inSampleSize=scale;
			opts.inJustDecodeBounds=false;
			// The second pass decodes pixels at 1/scale of each dimension.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,opts);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(in);
			closeQuietly(out);
		}

		return bitmap;
	}

	/**
	 * Null is ignored and close failures are only logged, so cleanup in finally cannot throw.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read.
	 */
	private static void copy(InputStream in, OutputStream out)
			throws IOException
	{
		byte[] b = new byte[1024];
		int read;
		while ((read = in.read(b)) != -1)
		{
			out.write(b, 0, read);
		}
	}

	/**
	 * Volley calls getParams when it builds the body, so the fields are read at send time, not
	 * here. The RequestQueue is made on the first call and reused.
	 */
	protected void getDataFromNetwork() {
		StringRequest strRequest = new StringRequest(Request.Method.POST, "http://api.mediaapp.example/tv-web-mobile/circle/addTopic.do",
				new Response.Listener<String>() {

					public void onResponse(String response) {
						Log.i("test", "成功");
						// The reply is parsed with the gson instance inherited from BaseActivity.
						AddTopic addTopicInfos = gson.fromJson(response, AddTopic.class);
						Log.i("test", addTopicInfos.toString());
						// Return code "1001" is treated as not logged in; the screen stays open
						// and no result is set.
						if (addTopicInfos.getReturnCode().equals("1001")) {
							Toast.makeText(CreateTopicActivity.this, "还未登录哦! 亲!", Toast.LENGTH_SHORT).show();
						}
						else {
							AddTopicData addTopicDatainfos = addTopicInfos.getData();
							// 把成功的结果返回给上级界面.
							Intent intent = new Intent();
							intent.putExtra("addTopicDatainfos", addTopicDatainfos);
							// Result code 2 with the parsed topic data lets the calling screen add
							// the new topic.
							setResult(2, intent);
							BaseUtils.showToast(CreateTopicActivity.this, "恭喜! 成功创建话题!");
							finish();
						}
					}
				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError arg0) {
						Log.i("test", "失败");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				String asign = BaseUtils.getAsignData(CreateTopicActivity.this);
				map.put("asign", asign);
				map.put("typeId", typeId+"");
				if (topicImgPathsc!=null) {
					map.put("imgUrl", topicImgPathsc);
				}
				else {
					// When no image was chosen, imgUrl is still sent as an empty string.
					map.put("imgUrl", "");
				}
				map.put("videoUrl", "");
				map.put("topicType", "TOPIC_COMMON");
				map.put("intro", myContent);
				map.put("userLocation", "");

				Log.i("demo","圈子id"+typeId+"图片地址"+topicImgPathsc+"我的内容"+myContent);

				return map;
			}
		};
		// The tag groups this request so it can be cancelled or tracked by name in the queue.
		strRequest.setTag("testPost");
		if (queues == null) {
			queues = Volley.newRequestQueue(this);
		}
		queues.add(strRequest);
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers when the screen is destroyed; nothing is
		// stopped if no request was ever made.
		if (queues != null) {
			queues.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
