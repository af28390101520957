/*
 * Shows the user's orders in four swipeable tabs. An IndicatorViewPager ties a FixedIndicatorView
 * tab strip to a ViewPager. OrderTabAdapter supplies the tab labels from TAB_NAMES and one
 * KOrderFragment per page, telling each fragment its tab through the "cursor" argument. Selected
 * and unselected tabs use blue and gray text, with a blue bar under the current tab. When the
 * screen is opened with the PAY extra, the pager starts on the second tab instead of the first.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.fragment.my.order.KOrderFragment;

/**
 * 我的订单：待付款 / 进行中 / 已完成 / 已关闭 四个标签，每页一个 KOrderFragment（参数 cursor 0..3）。
 * 支付成功后带 PAY 打开，此时显示“进行中”。
 */
public class KOrderActivity extends BaseActivity {

	/**
	 * The order here fixes both the labels and the cursor value each fragment gets: 0 is 待付款, 1 is
	 * 进行中, 2 is 已完成 and 3 is 已关闭.
	 */
	private static final String[] TAB_NAMES = { "待付款", "进行中", "已完成", "已关闭" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_korder);

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("我的订单");
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.korder_indicator);
		indicator.setBackgroundColor(Color.WHITE);
		Resources res = getResources();
		int selectColor = res.getColor(R.color.blue);
		int unSelectColor = res.getColor(R.color.top_tab_gray);
		// ColorBar draws a bar of thickness 4 in the selected color along the bottom of the
		// current tab.
		indicator.setScrollBar(new ColorBar(mContext, selectColor, 4, ScrollBar.Gravity.BOTTOM));
		indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
		ViewPager viewPager = (ViewPager) findViewById(R.id.korder_viewPager);
		// A limit of length - 1, which is 3, keeps every page alive once it is created, so
		// switching tabs does not destroy and rebuild a page's view.
		viewPager.setOffscreenPageLimit(TAB_NAMES.length - 1);
		IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		indicatorViewPager.setAdapter(new OrderTabAdapter(getSupportFragmentManager()));

		// 刚付完款的订单在“进行中”（待发货）
		Bundle extras = getIntent().getExtras();
		// The extra's key and its expected value are both "PAY". Putting the literal first makes a
		// missing value count as false instead of throwing.
		if (extras != null && "PAY".equals(extras.getString("PAY"))) {
			// Passing false skips the scroll animation, so the screen opens already on tab 1.
			indicatorViewPager.setCurrentItem(1, false);
		}
	}

	private class OrderTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		private LayoutInflater inflater;

		public OrderTabAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return TAB_NAMES.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// Reuses a recycled tab view. The root of tab_top must be a TextView for the cast
			// below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tab_top, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(TAB_NAMES[position]);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			// Builds a new fragment on each call. The argument bundle is kept if the system
			// recreates the fragment.
			KOrderFragment fragment = new KOrderFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("cursor", position);
			fragment.setArguments(bundle);
			return fragment;
		}
	}
}
