/*
 * Turns RecordList entries into rows of the item_fragment_jufenquan_open layout. Each row shows a
 * play marker only when the record has a video URL, a 172×114 dp centre-cropped image, a
 * URL-decoded and space-padded title, the browse total and the post count. A ViewHolder is created
 * once per inflated row and kept as the row's tag, so later getView calls on a recycled row go
 * straight to binding. A null list yields zero rows.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.jufen.RecordList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RecyclableImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class JuFenQuanOpenAdaper extends BaseAdapter {
    private List<RecordList> minfos;
    private Context mContext;

    public JuFenQuanOpenAdaper(Context context, List<RecordList> minfos) {
        this.mContext = context;
        this.minfos = minfos;
    }

    @Override
    public int getCount() {
        return minfos == null ? 0 : minfos.size();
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
        // A fresh row resolves each child once, including the v_bofang marker. Recycled rows reuse
        // the holder stored by the ViewHolder constructor.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fragment_jufenquan_open, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.iv_item = (RecyclableImageView) convertView.findViewById(R.id.iv_item);
            viewHolder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            viewHolder.tv_applycount = (TextView) convertView.findViewById(R.id.tv_applycount);
            viewHolder.tv_postcount = (TextView) convertView.findViewById(R.id.tv_postcount);
            viewHolder.v_bofang = convertView.findViewById(R.id.v_bofang);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecordList mminfo = minfos.get(position);
        // Both branches are needed because a recycled row may still carry the other state.
        // INVISIBLE keeps the marker's space in the layout, so rows with and without video line up
        // the same way.
        if (minfos.get(position).getVideoUrl() == null || minfos.get(position).getVideoUrl().equals("")) {
            viewHolder.v_bofang.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.v_bofang.setVisibility(View.VISIBLE);
        }

        System.out.println(minfos.get(position).getImageAllUrl());
        // dip2px converts the dp box to pixels for the current screen density. centerCrop fills
        // the box and trims the overflow. RGB_565 stores 2 bytes per pixel instead of ARGB_8888's
        // 4 and drops alpha. The moren drawable is shown if the load fails.
        Picasso.with(mContext)
                .load(minfos.get(position).getImageAllUrl())
                .error(R.drawable.moren)
                .resize(BaseUtils.dip2px(mContext, 172), BaseUtils.dip2px(mContext, 114))
                .config(Bitmap.Config.RGB_565)
                .centerCrop()
                .into(viewHolder.iv_item);
        try {
            // URLDecoder turns %XX sequences into UTF-8 characters and '+' into spaces, so
            // "a+b%21" shows as "a b!".
            viewHolder.tv_item.setText("          " + URLDecoder.decode(minfos.get(position).getTitle(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The first counter here is the browse total from the record's stat object, not the apply
        // count used by the other RecordList adapter. Both values go through "" so setText
        // receives text.
        viewHolder.tv_applycount.setText("" + minfos.get(position).getStat().getBrowseTotal());
        viewHolder.tv_postcount.setText("" + minfos.get(position).getPostCount());
        return convertView;
    }

    /**
     * Holds the row's views, including the play marker, so each recycled row binds without
     * searching its view tree again.
     */
    private static class ViewHolder {
        RecyclableImageView iv_item;
        TextView tv_item;
        TextView tv_applycount;
        TextView tv_postcount;
        View v_bofang;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
