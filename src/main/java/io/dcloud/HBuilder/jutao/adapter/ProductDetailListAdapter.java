/*
 * Feeds a list of detail image URLs to a list, one full-width image per row, loaded with Picasso.
 * The rows are plain ImageViews built in code, so no row layout file is used.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * 商品详情图列表：每行一张详情图。列表为null时没有行。
 */
public class ProductDetailListAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> imgUrls;

	public ProductDetailListAdapter(Context context, List<String> imgUrls) {
		mContext = context;
		this.imgUrls = imgUrls;
	}

	@Override
	public int getCount() {
		return imgUrls == null ? 0 : imgUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imgUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = (ImageView) convertView;
		if (iv == null) {
			iv = new ImageView(mContext);
			// With adjustViewBounds and a WRAP_CONTENT height, each row takes the image's aspect
			// ratio at full width.
			iv.setAdjustViewBounds(true);
			iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Each bind starts a new Picasso load into the recycled view, and Picasso drops any
		// earlier request for that view. Until the load finishes, the moren placeholder is shown.
		Picasso.with(mContext).load(BaseUtils.judgeImgUrl(imgUrls.get(position))).placeholder(R.drawable.moren).into(iv);
		return iv;
	}
}
