/*
 * Feeds auction records into a grid, one cell per record. Each cell shows the record's image,
 * loaded with Picasso, and its title, and cells are reused through a ViewHolder kept as the view's
 * tag.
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

public class JuFenQuanAuctionAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Held by reference; a null list counts as empty.
     */
    private List<RecordList> minfos;

    public JuFenQuanAuctionAdapter(Context mContext, List<RecordList> minfos) {
        this.mContext = mContext;
        this.minfos = minfos;
    }

    @Override
    public int getCount() {
        return minfos==null?0:minfos.size();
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
        if (convertView == null) {
            // Inflated with no parent, so the cell layout's root layout parameters are not applied
            // from a parent here.
            convertView = View.inflate(mContext, R.layout.jufenquan_auction_grid_item, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.jufenquan_auction_grid_iv = (ImageView) convertView.findViewById(R.id.iv_item);
            viewHolder.jufenquan_auction_grid_tv = (TextView) convertView.findViewById(R.id.tv_item);
        }  else  {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        final RecordList list = minfos.get(position);

        // The image is resized to the auction item dimensions and shows a placeholder while it
        // loads; no error image is set.
        Picasso.with(mContext).load(minfos.get(position).getImgUrl())
                .placeholder(R.drawable.pictureimg_2g)
                .resizeDimen(R.dimen.item_auction_width,R.dimen.item_auction_height)
                .into(viewHolder.jufenquan_auction_grid_iv);

        viewHolder.jufenquan_auction_grid_tv.setText(minfos.get(position).getTitle());

        // 价格控件未绑定时跳过
        if (viewHolder.jufenquan_auction_grid_sale_price != null) {
            viewHolder.jufenquan_auction_grid_sale_price.setText("没有字段");
        }
        if (viewHolder.jufenquan_auction_grid_original_price != null) {
            viewHolder.jufenquan_auction_grid_original_price.setText("没有字段");
        }

        return convertView;
    }

    /**
     * Its constructor stores the holder as the cell's tag so getView can recover it from a
     * recycled view.
     */
    private static class ViewHolder  {

        ImageView jufenquan_auction_grid_iv;
        TextView jufenquan_auction_grid_tv;

        TextView jufenquan_auction_grid_sale_price;
        TextView jufenquan_auction_grid_original_price;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
