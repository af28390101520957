/*
 * Binds a list of goods-type entries into grid cells of classify_grid_item, each with an image and
 * the type name. getCount treats a null list as empty. getView reuses cells through a ViewHolder
 * stored as the cell's tag. Image URLs pass through BaseUtils.judgeImgUrl before Picasso loads
 * them.
 */
package io.dcloud.HBuilder.jutao.adapter.home.classify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.classify.GetGoodsTypeBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * 分类页右侧的子分类格子：图片和分类名。一级分类没有子分类时列表为 null，格子为空。
 */
public class ClassityAdapter extends BaseAdapter {

	private Context mContext;
	private List<GetGoodsTypeBean.DataEntity> list;

	public ClassityAdapter(Context context, List<GetGoodsTypeBean.DataEntity> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Null counts as zero, so getView is never asked for a cell of a null list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// The cell is inflated with no parent, so the XML root's layout params are not
			// resolved against the grid here.
			convertView = View.inflate(mContext, R.layout.classify_grid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.classify_item_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.classify_item_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetGoodsTypeBean.DataEntity entity = list.get(position);
		// moren serves as placeholder and as error image, so a reused cell shows moren rather than
		// the previous entry's image while loading and after a failed load.
		Picasso.with(mContext).load(BaseUtils.judgeImgUrl(entity.getImgUrl()))
				.placeholder(R.drawable.moren)
				.error(R.drawable.moren)
				.into(viewHolder.img);
		viewHolder.name.setText(entity.getTypeName());
		return convertView;
	}

	private static class ViewHolder {
		ImageView img;
		TextView name;
	}
}
