package io.dcloud.HBuilder.jutao.activity.person;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.news.MyFansActivity;
import io.dcloud.HBuilder.jutao.activity.news.NewsAiteActivity;
import io.dcloud.HBuilder.jutao.activity.news.NewsAttActivity;
import io.dcloud.HBuilder.jutao.activity.news.NewsComActivity;
import io.dcloud.HBuilder.jutao.activity.news.NewsSysActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewsCountBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

/**
 * 消息详情界面
 * 
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_pinglun_me;// 评论我的
	private TextView tv_aite_me;// 艾特我的
	private TextView tv_zan;// 点赞
	private TextView tv_fans;// 新的粉丝
	private TextView tv_system;// 系统消息

	private MyBroadcastReceiver mMyBroadcastReceiver;
	private int my_com_star;// 点赞数
	private int my_microfilm_comment;// 新评论条数
	private final String ACTION_NAME = "read";
	private String nickName;

	Bundle bundle = new Bundle();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 1:
				Log.i("long", "个人信息" + result);
				NewsCountBean NewsCountInfos = gson.fromJson(result,
						NewsCountBean.class);
				if (NewsCountInfos.getReturnCode().equals("0000")) {
					if (NewsCountInfos.getData().getAtMeMsgCount() != 0) {
						tv_aite_me.setText(NewsCountInfos.getData()
								.getAtMeMsgCount() + "");
					} else {
						tv_aite_me.setText("");
					}
					if (NewsCountInfos.getData().getAttentionMeMsgCount() != 0) {
						tv_fans.setText(NewsCountInfos.getData()
								.getAttentionMeMsgCount() + "");
					} else {
						tv_fans.setText("");
					}
					if (NewsCountInfos.getData().getCommentMeMsgCount() != 0) {
						tv_pinglun_me.setText(NewsCountInfos.getData()
								.getCommentMeMsgCount() + "");
					} else {
						tv_pinglun_me.setText("");
					}
					if (NewsCountInfos.getData().getSpraiseMeMsgCount() != 0) {
						tv_zan.setText(NewsCountInfos.getData()
								.getSpraiseMeMsgCount() + "");
					} else {
						tv_zan.setText("");
					}
					if (NewsCountInfos.getData().getSystemMsgCount() != 0) {
						tv_system.setText(NewsCountInfos.getData()
								.getSystemMsgCount() + "");
					} else {
						tv_system.setText("");
					}
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);

		mMyBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter readFilter = new IntentFilter();
		readFilter.addAction("ISREAD");
		mContext.registerReceiver(mMyBroadcastReceiver, readFilter); //注册广播
		
		initView();
		// 请求消息数量
		HttpUtil.getDataFromNetwork(this,
				"http://api.shop.example/tv-web-mobile/msg/statByType.do",
				new String[] { "asign" },
				new String[] { BaseUtils.getAsignData(mContext) },1, handler,
				10);

	}

	private void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		tv_pinglun_me = (TextView) findViewById(R.id.tv_pinglun_me);
		tv_aite_me = (TextView) findViewById(R.id.tv_aite_me);
		tv_zan = (TextView) findViewById(R.id.tv_zan);
		tv_fans = (TextView) findViewById(R.id.tv_fans);
		tv_system = (TextView) findViewById(R.id.tv_system);

		findViewById(R.id.ll_pinglun_me).setOnClickListener(this);
		findViewById(R.id.ll_aite_me).setOnClickListener(this);
		findViewById(R.id.ll_zan).setOnClickListener(this);
		findViewById(R.id.ll_fans).setOnClickListener(this);
		findViewById(R.id.ll_system).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 最后注销广播
		unregisterReceiver(mMyBroadcastReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_pinglun_me:// 评论我
			StartActivityUtil.startActivity(this, NewsComActivity.class, null);
			break;
		case R.id.ll_aite_me:// 艾特我
			StartActivityUtil.startActivity(this, NewsAiteActivity.class, null);
			break;
		case R.id.ll_zan:// 点赞
			StartActivityUtil.startActivity(this, NewsAttActivity.class, null);
			break;
		case R.id.ll_fans:// 粉丝
			StartActivityUtil.startActivity(this, MyFansActivity.class, null);
			break;
		case R.id.ll_system:// 系统
			StartActivityUtil.startActivity(this, NewsSysActivity.class, null);
			break;
		}

	}

	private class MyBroadcastReceiver extends BroadcastReceiver { // 定义内部类

		private MyBroadcastReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("ISREAD")){
				HttpUtil.getDataFromNetwork(NewsActivity.this,
						"http://api.shop.example/tv-web-mobile/msg/statByType.do",
						new String[] { "asign" },
						new String[] { BaseUtils.getAsignData(mContext) },1, handler,
						10);
			}
		}
	}
}
