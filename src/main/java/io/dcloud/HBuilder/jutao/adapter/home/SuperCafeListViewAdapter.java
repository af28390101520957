/*
 * Adapts a list of ImageData into rows of super_cafe_list_item, each showing one image loaded by
 * Picasso. If the constructor gets null, it builds its own list of DEMO_COUNT entries that all use
 * DEMO_URL. The list is therefore never null, and getCount needs no null check.
 */
package io.dcloud.HBuilder.jutao.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.ImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand pictures of the 超级大咖 screen, one picture a row. With no list it shows the
 * screen's demo brand picture a few times, as its grid does.
 */
public class SuperCafeListViewAdapter extends BaseAdapter {

	private static final String DEMO_URL = "http://203.0.113.10:13580/tv/teleplay/goods/20151013/20151013092102145.JPG";
	/**
	 * Number of demo entries built when no list is given; with 3, the adapter shows three
	 * identical rows.
	 */
	private static final int DEMO_COUNT = 3;
	private Context mContext;
	private List<ImageData> datas;

	public SuperCafeListViewAdapter(Context mContext, List<ImageData> datas) {
		this.mContext = mContext;
		if (datas == null) {
			datas = new ArrayList<ImageData>();
			for (int i = 0; i < DEMO_COUNT; i++) {
				datas.add(new ImageData(DEMO_URL));
			}
		}
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no holder here, so the ImageView is looked up again with findViewById on every
		// bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.super_cafe_list_item, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.super_cafe_item_img);
		// moren is both the placeholder while loading and the image shown if the load fails.
		Picasso.with(mContext).load(datas.get(position).getImageAllUrl())
				.placeholder(R.drawable.moren).error(R.drawable.moren).into(img);
		return convertView;
	}
}
