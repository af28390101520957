/*
 * Full-screen viewer that pages through a list of image URLs. A missing list becomes empty, the
 * start index is used only if it falls inside the list, and the "n/total" indicator follows every
 * page change. Each page is a fresh ImageView loaded by ImageLoader; tapping it closes the viewer.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图，左右滑动切换。extras: image_urls(ArrayList<String> 图片地址), image_index(int 起始位置)。
 * 点击图片关闭。
 */
public class ImagePagerActivity extends BaseActivity {

	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";

	private ViewPager vp_image;
	private TextView tv_indicator;
	private List<String> urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		vp_image = (ViewPager) findViewById(R.id.vp_image);
		tv_indicator = (TextView) findViewById(R.id.tv_indicator);
		vp_image.setAdapter(new ImagePagerAdapter());
		vp_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		// An index outside 0..size-1 is ignored and the pager stays on page 0.
		if (index >= 0 && index < urls.size()) {
			vp_image.setCurrentItem(index);
		}
		// Called directly because staying on page 0 fires no page change, so the listener alone
		// would never set the first text.
		showIndicator(vp_image.getCurrentItem());
	}

	private void showIndicator(int position) {
		// Example: position 1 of 5 URLs shows "2/5"; an empty list shows nothing.
		tv_indicator.setText(urls.size() == 0 ? "" : (position + 1) + "/" + urls.size());
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ImagePagerActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// Each URL is loaded exactly as passed in the extra.
			ImageLoader.getInstance().displayImage(urls.get(position), imageView);
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages leaving the pager's kept range are removed here and rebuilt by instantiateItem
			// when they come back.
			container.removeView((View) object);
		}
	}
}
