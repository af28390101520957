// Stand-in for the tab indicator library the app was built with: ties an Indicator to a
// ViewPager. Picking a tab shows its page; a page change (or swipe) moves the selected tab, the bar
// and the colours. IndicatorFragmentPagerAdapter gives one tab view and one Fragment per page.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

	private final Indicator mIndicator;
	private final ViewPager mViewPager;

	public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
		mIndicator = indicator;
		mViewPager = viewPager;
		indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
			@Override
			public void onItemSelected(View selectItemView, int select, int preSelect) {
				mViewPager.setCurrentItem(select, false);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				mIndicator.setCurrentItem(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/** Also used to replace the adapter: the pages are then made anew. */
	public void setAdapter(IndicatorPagerAdapter adapter) {
		mViewPager.setAdapter(adapter.getPagerAdapter());
		mIndicator.setAdapter(adapter.getIndicatorAdapter());
		mIndicator.setCurrentItem(mViewPager.getCurrentItem());
	}

	public void setCurrentItem(int item, boolean anim) {
		mViewPager.setCurrentItem(item, anim);
		mIndicator.setCurrentItem(item);
	}

	public interface IndicatorPagerAdapter {
		PagerAdapter getPagerAdapter();

		Indicator.IndicatorAdapter getIndicatorAdapter();

		void notifyDataSetChanged();
	}

	/**
	 * Pages are Fragments from getFragmentForPage, added to the given FragmentManager while the
	 * ViewPager keeps them and removed when it drops them; the shown page's user-visible hint is
	 * true, the others' false (LazyFragment reads it).
	 */
	public static abstract class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {

		private final PagerAdapter mPagerAdapter;
		private final Indicator.IndicatorAdapter mIndicatorAdapter = new Indicator.IndicatorAdapter() {
			@Override
			public int getCount() {
				return IndicatorFragmentPagerAdapter.this.getCount();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getViewForTab(position, convertView, parent);
			}
		};

		public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
			mPagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
				@Override
				public Fragment getItem(int position) {
					return getFragmentForPage(position);
				}

				@Override
				public int getCount() {
					return IndicatorFragmentPagerAdapter.this.getCount();
				}

				@Override
				public int getItemPosition(Object object) {
					return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
				}
			};
		}

		public abstract int getCount();

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);

		public abstract Fragment getFragmentForPage(int position);

		/** As PagerAdapter.getItemPosition: POSITION_NONE makes notifyDataSetChanged rebuild the page. */
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_UNCHANGED;
		}

		@Override
		public void notifyDataSetChanged() {
			mPagerAdapter.notifyDataSetChanged();
			mIndicatorAdapter.notifyDataSetChanged();
		}

		@Override
		public PagerAdapter getPagerAdapter() {
			return mPagerAdapter;
		}

		@Override
		public Indicator.IndicatorAdapter getIndicatorAdapter() {
			return mIndicatorAdapter;
		}
	}
}
