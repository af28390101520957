/*
 * Feeds a list of followed-series records into rows of item_fragment_collection_dianshiju. Each
 * row is split into a left area that fills the row and a right area mRightWidth pixels wide.
 * getView reuses rows through a ViewHolder kept as the row's tag, sizes both areas, and binds
 * poster, name, episode progress and director. It also puts a click handler on the right area that
 * passes the row position to the IOnItemRightClickListener given to the constructor. The record
 * list is held by reference, not copied.
 */
package io.dcloud.HBuilder.jutao.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.collent.getMyteleplayBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * Row adapter for the series I follow. Each row has a left content area and a right action area
 * of fixed width; a tap on the right area is reported to the listener with the row position.
 */
public class DianShiJuSwipeAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Width in pixels for the right area of every row. It is applied on each getView call, not
	 * only when a row is inflated.
	 */
	private int mRightWidth;
	/**
	 * May be null, in which case the right-area click handler does nothing.
	 */
	private IOnItemRightClickListener mListener;
	private List<getMyteleplayBean.DataEntity.RecordListEntity> recordList;

	public DianShiJuSwipeAdapter(Context ctx, int rightWidth, IOnItemRightClickListener listener,
			List<getMyteleplayBean.DataEntity.RecordListEntity> recordList) {
		mContext = ctx;
		mRightWidth = rightWidth;
		mListener = listener;
		this.recordList = recordList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of calling size() on
		// null.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder item;
		// A row is inflated and its views looked up only when there is none to reuse; a reused row
		// gets its holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_collection_dianshiju, parent, false);
			item = new ViewHolder();
			item.item_left = convertView.findViewById(R.id.item_left);
			item.item_right = convertView.findViewById(R.id.item_right);
			item.iv_poster = (ImageView) convertView.findViewById(R.id.iv_item_left);
			item.tv_name = (TextView) convertView.findViewById(R.id.tv_dianshiju_name);
			item.tv_series = (TextView) convertView.findViewById(R.id.tv_dianshiju_series);
			item.tv_director = (TextView) convertView.findViewById(R.id.tv_dianshiju_director);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}

		// The left area fills the row and the right area takes mRightWidth pixels.
		item.item_left.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Layout params are set on every bind, so a reused row always carries the current
		// mRightWidth.
		item.item_right.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT));

		getMyteleplayBean.DataEntity.RecordListEntity tele = recordList.get(position);
		// With no poster URL, the pending Picasso request for this reused ImageView is cancelled
		// before moren is set, so an earlier row's load cannot finish later and replace it.
		if (tele.getPosterImageUrl() != null) {
			Picasso.with(mContext).load(BaseUtils.judgeImgUrl(tele.getPosterImageUrl())).placeholder(R.drawable.moren)
					.into(item.iv_poster);
		} else {
			Picasso.with(mContext).cancelRequest(item.iv_poster);
			item.iv_poster.setImageResource(R.drawable.moren);
		}
		item.tv_name.setText(tele.getMtName());
		// For currSeries 12 and seriesTotal 40 this reads 更新至12集 / 共40集.
		item.tv_series.setText("更新至" + tele.getCurrSeries() + "集 / 共" + tele.getSeriesTotal() + "集");
		// A null director leaves the field empty rather than showing the label alone.
		item.tv_director.setText(tele.getDirector() == null ? "" : "导演: " + tele.getDirector());
		// A new listener is set on each bind so a reused row reports its current position, not the
		// one it was built for; position is final so the inner class can capture it.
		item.item_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onRightClick(v, position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Receives the tapped view and the row position, which indexes the record list given to the
	 * adapter.
	 */
	public interface IOnItemRightClickListener {
		void onRightClick(View v, int position);
	}

	private class ViewHolder {
		View item_left;
		View item_right;
		ImageView iv_poster;
		TextView tv_name, tv_series, tv_director;
	}
}
