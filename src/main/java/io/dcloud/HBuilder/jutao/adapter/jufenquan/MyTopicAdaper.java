/*
 * Binds myTopicBean records to the same item_fragment_jufenquan_open rows as the RecordList
 * adapters. Each row shows an image, the plain title, an apply count and a post count, and the
 * play marker is hidden every time. Rows are reused through a ViewHolder that attaches itself as
 * the row's tag when a row is first inflated. A null list gives zero rows.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.myinfo.myTopicBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class MyTopicAdaper extends BaseAdapter {
    private List<myTopicBean.DataEntity.RecordListEntity> recordList;
    private Context mContext;

    public MyTopicAdaper(Context context, List<myTopicBean.DataEntity.RecordListEntity> recordList) {
        this.mContext = context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        // Null is treated as an empty list, so no row positions are requested.
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is inflated and its children located only when no recycled row is supplied.
        // Otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fragment_jufenquan_open, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
            viewHolder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            viewHolder.tv_applycount = (TextView) convertView.findViewById(R.id.tv_applycount);
            viewHolder.tv_postcount = (TextView) convertView.findViewById(R.id.tv_postcount);
            viewHolder.v_bofang = convertView.findViewById(R.id.v_bofang);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The marker is hidden on every bind, whatever state a recycled row had. INVISIBLE keeps
        // its space so the row layout matches the other adapters using this layout.
        viewHolder.v_bofang.setVisibility(View.INVISIBLE);
        // No request is made for a null URL, so a recycled row then keeps its previous image.
        if (recordList.get(position).getImgUrl() != null) {
            // Picasso rejects centerCrop unless a resize is also given, which resizeDimen supplies
            // here. The moren drawable covers both the loading and the failed states.
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(recordList.get(position).getImgUrl())).placeholder(R.drawable.moren).error(R.drawable.moren).resizeDimen(R.dimen.item_open_width, R.dimen.item_open_height).centerCrop().into(viewHolder.iv_item);
        }
        // The title is set as received, with no padding and no URL decoding. A null title shows as
        // empty text.
        viewHolder.tv_item.setText(recordList.get(position).getTitle());
        // Prefixing "" sends a String to setText rather than the int overload meant for resource
        // ids.
        viewHolder.tv_applycount.setText("" + recordList.get(position).getApplyCount());
        viewHolder.tv_postcount.setText("" + recordList.get(position).getPostCount());
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_item;
        TextView tv_item;
        TextView tv_applycount;
        TextView tv_postcount;
        View v_bofang;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
