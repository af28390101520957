/*
 * Shows the guide images in a ViewPager with a button whose label changes on the last page.
 * Pressing the button on any page stores IS_OLD=true in "configlogin", opens MainActivity and
 * closes the guide.
 */
package io.dcloud.HBuilder.jutao.activity.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.constant.SPConstant;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

/**
 * First-run guide: a few pages to swipe through, with a button ("跳过", on the last page
 * "立即体验") that opens main. From then on SplashActivity finds configlogin/isOld set and no
 * longer comes here.
 */
public class GuideActivity extends BaseActivity {

	/**
	 * Array order is display order; adding a drawable adds a page and moves the "立即体验" label to
	 * the new last page.
	 */
	private int[] pages = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
	private TextView tvStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		tvStart = (TextView) findViewById(R.id.guide_start);
		viewPager.setAdapter(new GuideAdapter());
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// pages.length - 1 is 2, so only the third page shows "立即体验"; swiping back brings
				// "跳过" again.
				tvStart.setText(position == pages.length - 1 ? "立即体验" : "跳过");
			}
		});
		tvStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is written before leaving so the guide is skipped on the next start.
				SPUtil.put("configlogin", mContext, SPConstant.IS_OLD, true);
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				finish();
			}
		});
	}

	private class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(mContext);
			// FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(pages[position]);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
