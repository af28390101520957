/*
 * Feeds TeleSearchRecord entries into grid cells of search_grid_item, each showing a catalogue
 * name and a cover. getView reuses cells through a ViewHolder tag. Covers with a URL go through
 * BaseUtils.judgeImgUrl and Universal Image Loader, and cells without one show the moren drawable.
 */
package io.dcloud.HBuilder.jutao.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.play.TeleSearchRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * The catalogue grid of the filter search page: one cell per catalogue, its cover and name.
 */
public class SearchGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<TeleSearchRecord> recordList;

	public SearchGridViewAdapter(Context context, List<TeleSearchRecord> datas) {
		this.mContext = context;
		this.recordList = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as an empty grid.
		return recordList == null ? 0 : recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return recordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_grid_item, parent, false);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.search_grid_item_iv);
			holder.tv = (TextView) convertView.findViewById(R.id.search_grid_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TeleSearchRecord record = recordList.get(position);
		// The name is set on every bind, so a reused cell never shows the previous catalogue's
		// name.
		holder.tv.setText(record.getCatalogName());
		// A null URL skips the loader and sets moren directly.
		if (record.getImgUrl() != null) {
			ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(record.getImgUrl()), holder.iv,
					BaseUtils.getImageLoaderOptions(R.drawable.moren));
		} else {
			holder.iv.setImageResource(R.drawable.moren);
		}
		return convertView;
	}

	private static class ViewHolder {
		ImageView iv;
		TextView tv;
	}
}
