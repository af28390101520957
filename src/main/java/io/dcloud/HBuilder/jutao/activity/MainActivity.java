/*
 * Hosts the app's four bottom tabs on a pager that can't be swiped, with each tab backed by a
 * fragment that MyAdapter creates. Tab switches made in code go through setTabSelection, which
 * first notifies any GetMoreTeleSource listener and then moves the pager without animation. The
 * fourth tab opens only for a logged-in user; otherwise LoginActivity starts. A "login" broadcast
 * caught by mBroadcastReceiver then selects the tab index it carries. The receiver is registered
 * in onCreate and unregistered in onDestroy, and the back key needs two presses within two seconds
 * to end the process.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayer;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.fragment.HomeFragment;
import io.dcloud.HBuilder.jutao.fragment.MovieFragment;
import io.dcloud.HBuilder.jutao.fragment.NewStarFragment;
import io.dcloud.HBuilder.jutao.fragment.PersonFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

public class MainActivity extends BaseActivity {
	private Indicator indicator;
	private IndicatorViewPager indicatorViewPager;
	private final String ACTION_NAME = "login";
	public int bottomHeight;
	public String mType = "TIME";
	public boolean isplaying = false;
	public boolean isvisible = true;
	public RelativeLayout indator_rl;
	private long exitTime = 0;
	private GetMoreTeleSource moreTeleSourceListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Resets the stored SORTTYPE to TIME each time the activity is created, matching the mType
		// default.
		SPUtil.put("configType", MainActivity.this, "SORTTYPE", "TIME");

		indator_rl = (RelativeLayout) findViewById(R.id.indator_rl);

		SViewPager viewPager = (SViewPager) findViewById(R.id.tabmain_viewPager);
		indicator = (Indicator) findViewById(R.id.tabmain_indicator);
		// Height of the bottom tab bar in pixels, converted from 50dp.
		bottomHeight = BaseUtils.dip2px(mContext, 50);

		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
		// With swiping off, pages change only through the indicator or setTabSelection.
		viewPager.setCanScroll(false);
		// 设置viewpager保留界面不重新加载的页面数量
		viewPager.setOffscreenPageLimit(4);

		registerBoradcastReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		/**
		 * tabNames and tabIcons are read with the same position, so both arrays must keep the same
		 * order and length; getCount follows tabNames.
		 */
		private String[] tabNames = { "首页", "视界", "明星", "我的" };
		private int tabIcons[] = { R.drawable.maintab_1_selector, R.drawable.maintab_2_selector, R.drawable.maintab_3_selector,
				R.drawable.maintab_4_selector };
		private LayoutInflater inflater;

		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
			inflater = LayoutInflater.from(getApplicationContext());
		}

		@Override
		public int getCount() {
			return tabNames.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				// 主页下面items预览图
				convertView = inflater.inflate(R.layout.tab_main, container, false);
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.tab_main_img);
			TextView textView = (TextView) convertView.findViewById(R.id.tab_main_tv);

			iv.setImageResource(tabIcons[position]);
			textView.setText(tabNames[position]);
			// Position 3 gets its own click listener that checks login first; a logged-out user is
			// sent to LoginActivity with loginFlag 0, and the selected tab stays as it was.
			if (position == 3) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (BaseUtils.isLogin(mContext)) {
							setTabSelection(3, null, null, false);
						} else {
							Bundle bundle = new Bundle();
							bundle.putInt("loginFlag", 0);
							StartActivityUtil.startActivity(mContext, LoginActivity.class, bundle);
						}
					}
				});
			}
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			Fragment fragment;
			switch (position) {
			case 0:
				// 首页
				fragment = new HomeFragment();
				break;
			case 1:
				// 视界
				fragment = new MovieFragment();
				break;
			case 2:
				// 明星
				fragment = new NewStarFragment();
				break;
			case 3:
				// 我的
				fragment = new PersonFragment();
				break;
			// Positions outside 0 to 3 fall back to a new HomeFragment.
			default:
				fragment = new HomeFragment();
				break;
			}
			return fragment;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {// 监听返回键
			// exitTime starts at 0, so the first press only shows the hint and records the time; a
			// second press inside 2000 ms, for example 1500 ms after the first, exits.
			if ((SystemClock.uptimeMillis() - exitTime) > 2000) {
				BaseUtils.showToast(this, "再按一次退出应用");
				exitTime = SystemClock.uptimeMillis();
			} else {
				finish();
				// Clears the configthird preferences and reports the kill to analytics before
				// System.exit ends the process.
				SPUtil.clearSP("configthird",mContext);
				MobclickAgent.onKillProcess(MainActivity.this);
				System.exit(0);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerBoradcastReceiver in onCreate, so the receiver lives only as long as
		// the activity.
		unregisterReceiver(mBroadcastReceiver);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ACTION_NAME)) {
				// A broadcast without a loginFlag extra selects tab 0.
				int index = intent.getIntExtra("loginFlag", 0);
				setTabSelection(index, null, null, false);
			}
		}
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any playing video whenever the activity leaves the foreground.
		JCVideoPlayer.releaseAllVideos();
	}

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ACTION_NAME);
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	public void setTabSelection(int index, String type, String className, boolean isShow) {
		// The listener receives type, className and isShow before the page changes; with no
		// listener set, only the page changes.
		if (moreTeleSourceListener != null) {
			moreTeleSourceListener.onGetMoreTeleSourceListener(type, className, isShow);
		}
		indicatorViewPager.setCurrentItem(index, false);
	}
	
	public void setOnGetMoreTeleSourceListener(GetMoreTeleSource listener){
		this.moreTeleSourceListener = listener;
	}
	
	public interface GetMoreTeleSource {
		void onGetMoreTeleSourceListener(String type, String className, boolean isShow);
	}
}
