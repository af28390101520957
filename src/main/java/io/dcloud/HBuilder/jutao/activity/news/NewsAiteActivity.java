/*
 * Shows two tabbed pages, a video list and a topic list, in a ViewPager driven by a scroll
 * indicator, and lets the user flip a read filter that is announced by broadcast rather than
 * applied here. onCreate wires the back button, the filter toggle on tv_read, the indicator
 * styling and the adapter, in that order. MyAdapter supplies a text view for each tab and creates
 * a fresh fragment for each page. The filter state lives in isAll, and each tap flips it and sends
 * an intent with action "STATE" and an "isRead" extra of "WEI" or "ALL", which the page fragments
 * can act on.
 */
package io.dcloud.HBuilder.jutao.activity.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewsAiteBean;
import io.dcloud.HBuilder.jutao.fragment.news.NewsAiteTopicFragment;
import io.dcloud.HBuilder.jutao.fragment.news.NewsAiteVideoFragment;
import io.dcloud.HBuilder.jutao.fragment.news.NewsVideoFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 艾特
 */
public class NewsAiteActivity extends BaseActivity {
	
	private ScrollIndicatorView scrollIndicatorView;
	private IndicatorViewPager indicatorViewPager;
	private MyAdapter mAdapter;
	private RelativeLayout nsf_title;
	private TextView tv_read;
	private PullToRefreshListView ptr; 
	private List<NewsAiteBean.DataBean.RecordListBean> dataList=new ArrayList<NewsAiteBean.DataBean.RecordListBean>();
	
	private String nickName;
	private String asign;
	private boolean refresh;
	/**
	 * 1 means the "all" filter is in effect, so the first tap switches to unread-only; it is
	 * public, so other classes can read or change it.
	 */
	public int isAll=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		nsf_title = (RelativeLayout) findViewById(R.id.nsf_title);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		     tv_read = (TextView) findViewById(R.id.tv_read);
		     tv_read.setOnClickListener(new View.OnClickListener() {
				 
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Trace: isAll starts at 1, so the first tap sets the label to "未读",
					// broadcasts "WEI" and sets isAll to 0, and the next tap reverses all three;
					// the label and the broadcast value must stay paired.
					if(isAll==1){
						tv_read.setText("未读");
						intent.putExtra("isRead", "WEI");
						intent.setAction("STATE");
						sendBroadcast(intent);
						isAll = 0;
					}else{
						tv_read.setText("全部");
						intent.putExtra("isRead", "ALL");
						intent.setAction("STATE");
						sendBroadcast(intent);
						isAll = 1;
					}
				}
			});
		
		scrollIndicatorView=(ScrollIndicatorView)findViewById(R.id.ns_indicator);
		scrollIndicatorView.setBackgroundColor(getResources().getColor(R.color.top_color));
		// The highlight bar has a fixed size of 60 x 22 dp centred behind the selected tab; both
		// size callbacks ignore the tab's measured size.
		scrollIndicatorView.setScrollBar(new DrawableBar(mContext, R.drawable.round_border_white_selector, ScrollBar.Gravity.CENTENT_BACKGROUND) {

			@Override
			public int getHeight(int tabHeight) {
				return BaseUtils.dip2px(mContext,22);
			}

			@Override
			public int getWidth(int tabWidth) {
				return BaseUtils.dip2px(mContext,60);
			}
		});
		
		scrollIndicatorView.setSplitAuto(false);
		// Tab text fades between top_color and white as the pager scrolls, so it stays readable on
		// both the white bar and the top_color strip.
		scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.top_color),Color.WHITE));
		final ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
		// With only two pages, a limit of 2 keeps both fragments alive while swiping, so neither
		// page is torn down and reloaded.
		viewPager.setOffscreenPageLimit(2);
		indicatorViewPager=new IndicatorViewPager(scrollIndicatorView, viewPager);
		mAdapter=new MyAdapter(getSupportFragmentManager());
		indicatorViewPager.setAdapter(mAdapter);
		 
	}
 
	/**
	 * Tab titles, the page count and the fragment switch are kept in step by hand, so adding a tab
	 * means changing all three.
	 */
	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		private String[] tabNames = { "视频","话题"}; 
		private LayoutInflater inflater;

		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
			inflater = LayoutInflater.from(getApplicationContext());
		}

		@Override
		public int getCount() {
			// Must match the length of tabNames, or getViewForTab would index past the array.
			return 2;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A recycled tab view is reused as is; the inflated layout's root must be a TextView
			// for the cast below to succeed.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tab_top3, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(tabNames[position]);
			int padding=BaseUtils.dip2px(mContext, 20);
		    textView.setPadding(padding, 0, padding, 0);
			return convertView;
		}
		
		@Override
		public Fragment getFragmentForPage(int position) {
			LazyFragment fragment;
			switch (position) {
			case 0:
				fragment=new NewsAiteVideoFragment();
				break;
			case 1:
				fragment=new NewsAiteTopicFragment();
				break;
				
			default:
				fragment=new NewsVideoFragment();
				break;
			}
			return fragment;
			
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager treat every page as changed whenever
			// notifyDataSetChanged is called, so the pages are rebuilt instead of kept.
			return  PagerAdapter.POSITION_NONE;
		}

	}
}
