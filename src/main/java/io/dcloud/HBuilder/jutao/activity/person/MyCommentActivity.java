package io.dcloud.HBuilder.jutao.activity.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.news.NewsCircleActivity;
import io.dcloud.HBuilder.jutao.activity.news.NewsStarActivity;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

/**
 * 我的评星圈
 * 
 */
public class MyCommentActivity extends BaseActivity {

	private TextView tv_circle;
	private TextView tv_star;
	private String userId;
	private int topicCount;
	private int starCount;
	private final String ACTION_NAME = "read";

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 1:
				final MyInfo myInfo = gson.fromJson(result, MyInfo.class);
				if (myInfo.getData() != null) {
					final String headImgUrl = myInfo.getData().getHeadImgUrl();
					final String isYelPeople = myInfo.getData().getIsHotPeople();
					final String nickName = myInfo.getData().getNickname();
					
					findViewById(R.id.ll_star).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									bundle.putString("headImgUrl", headImgUrl);
									bundle.putString("isYelPeople",isYelPeople);
									bundle.putString("nickName", nickName);
									bundle.putString("userId", userId);

									StartActivityUtil.startActivity(MyCommentActivity.this,
											NewsStarActivity.class, bundle);
									if (starCount != 0) {
										// 发送广播(设置为已读)
										Intent mIntent = new Intent(ACTION_NAME);
										mIntent.putExtra("count", starCount);
										mIntent.putExtra("type", "star");
										sendBroadcast(mIntent);
										starCount = 0;
										tv_star.setText("");
									}
								}
							});
					findViewById(R.id.ll_movie).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									bundle.putString("headImgUrl", headImgUrl);
									bundle.putString("isYelPeople",isYelPeople);
									bundle.putString("nickName", nickName);
									bundle.putString("userId", userId);

									StartActivityUtil.startActivity(MyCommentActivity.this,
											NewsCircleActivity.class, bundle);
									if (topicCount != 0) {
										// 发送广播(设置为已读)
										Intent mIntent = new Intent(ACTION_NAME);
										mIntent.putExtra("count", topicCount);
										mIntent.putExtra("type", "circle");
										sendBroadcast(mIntent);
										topicCount = 0;
										tv_circle.setText("");
									}
								}
							});
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_com);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		userId = BaseUtils.getUserId(this);
		String asign = BaseUtils.getAsignData(this);
		HttpUtil.getDataFromNetwork(this, "http://api.videoshop.example/tv-web-mobile/user/edit.do",
				new String[] { "userId", "asign" }, new String[] { userId,
						asign }, 1, handler, 10);

		tv_circle = (TextView) findViewById(R.id.tv_circle);
		tv_star = (TextView) findViewById(R.id.tv_star);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			topicCount = bundle.getInt("topic");
			starCount = bundle.getInt("star");
			if (topicCount != 0) {
				tv_circle.setText("" + topicCount);
			}
			if (starCount != 0) {
				tv_star.setText("" + starCount);
			}
		}

	}
}
