/*
 * Turns a list of RecordList entries into list rows built from the item_fragment_jufenquan_open
 * layout. Each row shows a Picasso-loaded image, a space-padded title, an apply count and a post
 * count. getCount tells the host view how many rows to request, and getView fills each one,
 * reusing a recycled row when it is given one. The caller's list is stored as passed in, not
 * copied.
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
import io.dcloud.HBuilder.jutao.bean.jufen.RecordList;

import java.util.List;

public class JuFenQuanHuaxuAdaper extends BaseAdapter {
    private List<RecordList> minfos;
    private Context mContext;

    public JuFenQuanHuaxuAdaper(Context context, List<RecordList> minfos) {
        this.mContext = context;
        this.minfos = minfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives, and
        // then no rows are requested.
        return minfos == null ? 0 : minfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here and 0 from getItemId, so AdapterView.getItemAtPosition
        // yields null for this adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a brand-new row inflates the layout and looks up its children. The ViewHolder
        // constructor stores itself as the row's tag, and the else branch reads that tag back on
        // reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fragment_jufenquan_open, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
            viewHolder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            viewHolder.tv_applycount = (TextView) convertView.findViewById(R.id.tv_applycount);
            viewHolder.tv_postcount = (TextView) convertView.findViewById(R.id.tv_postcount);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecordList mminfo = minfos.get(position);
        // The placeholder shows while loading, and the bitmap is scaled to the item_open_width by
        // item_open_height dimension resources. Calling into() again on a recycled ImageView
        // replaces Picasso's earlier request for that view.
        Picasso.with(mContext).load(minfos.get(position).getImageAllUrl()).placeholder(R.drawable.pictureimg_2g).resizeDimen(R.dimen.item_open_width, R.dimen.item_open_height).into(viewHolder.iv_item);
        viewHolder.tv_item.setText("          " + minfos.get(position).getTitle());
        // Prefixing "" builds a String, so setText does not pick the int overload, which treats
        // its argument as a string resource id.
        viewHolder.tv_applycount.setText("" + minfos.get(position).getApplyCount());
        viewHolder.tv_postcount.setText("" + minfos.get(position).getPostCount());
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_item;
        TextView tv_item;
        TextView tv_applycount;
        TextView tv_postcount;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
