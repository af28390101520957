/*
 * A PagerAdapter that reuses page views. destroyItem removes a page and keeps it in scrap, and
 * instantiateItem hands the most recently kept one to getView as convertView, or null when scrap
 * is empty.
 */
package io.dcloud.HBuilder.jutao.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 像 BaseAdapter 一样回收页面的 PagerAdapter：移除的页面留作下次 getView 的 convertView。
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final List<View> scrap = new ArrayList<View>();

	public abstract View getView(int position, View convertView, ViewGroup container);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
		View view = getView(position, convertView, container);
		// getView's result is added to the container, so it must not still have another parent.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		scrap.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are their own keys, because instantiateItem returns the view itself.
		return view == object;
	}

	/** Pages are rebuilt on a data change, so each one is asked for again. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
