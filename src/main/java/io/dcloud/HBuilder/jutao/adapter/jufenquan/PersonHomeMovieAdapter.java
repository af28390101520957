/*
 * Shows a list of movie entries as rows of home_self_item, each with a cover image and a title.
 * updateListView replaces the list and calls notifyDataSetChanged, so the view asks getCount and
 * getView again. Covers are loaded by Universal Image Loader, with options from BaseUtils built
 * around the moren drawable.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.jufen.Person_home_movie.person_home_movie_l.person_home_movie_ll;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * The micro films of a user's home page: cover and title.
 */
public class PersonHomeMovieAdapter extends BaseAdapter {

	private Context mContext;
	private List<person_home_movie_ll> datas;

	public PersonHomeMovieAdapter(Context mContext, List<person_home_movie_ll> datas) {
		this.mContext = mContext;
		this.datas = datas;
	}

	/** shows the given list from now on */
	public void updateListView(List<person_home_movie_ll> datas) {
		// The list is swapped by reference, not copied; passing null empties the view, since
		// getCount treats null as zero.
		this.datas = datas;
		// Without this call the view would keep showing the old rows after the list is swapped.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_self_item, parent, false);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.home_self_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.home_self_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		person_home_movie_ll movie = datas.get(position);
		// displayImage on a reused ImageView replaces any load still pending for it, so a fast
		// scroll does not leave an old cover in place.
		ImageLoader.getInstance().displayImage(movie.getImageAllUrl(), holder.img,
				BaseUtils.getImageLoaderOptions(R.drawable.moren));
		holder.name.setText(movie.getTitle());
		return convertView;
	}

	private class ViewHolder {
		public ImageView img;
		public TextView name;
	}
}
