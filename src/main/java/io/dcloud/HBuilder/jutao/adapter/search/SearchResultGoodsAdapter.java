/*
 * Binds product records from a search to list rows showing an image, the name, the sale price and
 * the market price. Rows come from one layout inflated against the parent without attaching it,
 * and the holder set as the view tag lets recycled rows skip the view lookups. Images load through
 * Picasso, resized to dimen sizes, with a default drawable as placeholder and error image.
 */
package io.dcloud.HBuilder.jutao.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;

import java.util.List;

public class SearchResultGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<UpProductDataRecord> datas;

    public SearchResultGoodsAdapter(Context context, List<UpProductDataRecord> datas){
        this.mContext=context;
        this.datas=datas;
    }

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if (view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.search_result_goods_item,viewGroup,false);
            // Creating the holder sets it as the view's tag, which the else branch reads back on
            // reuse.
            holder = new ViewHolder(view);

            holder.img= (ImageView) view.findViewById(R.id.search_result_img);
            holder.name= (TextView) view.findViewById(R.id.search_result_name);
            holder.price= (TextView) view.findViewById(R.id.search_result_price);
            holder.marketPrice= (TextView) view.findViewById(R.id.search_result_market_price);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        UpProductDataRecord record = datas.get(i);
        // The URL goes to Picasso as given; a new load into the same ImageView replaces any
        // earlier request still running for a recycled row.
        Picasso.with(mContext).load(record.getImageAllUrl()).placeholder(R.drawable.moren).error(R.drawable.moren).resizeDimen(R.dimen.tele_play_list_img_width,R.dimen.tele_play_list_img_height).into(holder.img);

        holder.name.setText(record.getGoodsName());
        // Prices become text through string concatenation and are shown without formatting, in
        // their plain string form.
        holder.price.setText(""+record.getSalePrice());
        holder.marketPrice.setText(""+record.getMarketPrice());
        return view;
    }

    /**
     * Holds the four child views of one row and tags the row with itself when it is created.
     */
    private class ViewHolder{
        public ImageView img;
        public TextView name;
        public TextView price;
        public TextView marketPrice;

        public ViewHolder(View view){
            view.setTag(this);
        }
    }
}
