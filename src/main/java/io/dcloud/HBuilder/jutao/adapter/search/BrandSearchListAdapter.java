/*
 * Binds shop search results to list rows, each showing a round logo and the shop name. getView
 * inflates one layout against the parent without attaching it, keeps the child views in a holder
 * set as the view tag, and reuses that holder when the list hands back a recycled row.
 */
package io.dcloud.HBuilder.jutao.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.search.brand.ShopSearchDataRecord;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class BrandSearchListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopSearchDataRecord> recordList;

    public BrandSearchListAdapter(Context context, List<ShopSearchDataRecord> datas){
        this.mContext=context;
        this.recordList=datas;
    }

    @Override
    public int getCount() {
        return recordList==null?0:recordList.size();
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
            view = LayoutInflater.from(mContext).inflate(R.layout.brand_search_list_item_content, viewGroup, false);
            holder = new ViewHolder(view);
            // Cast to RoundImageView, so the brand_logo view in the layout must be that class or a
            // subclass.
            holder.brandLogo= (RoundImageView) view.findViewById(R.id.brand_logo);
            holder.brandName= (TextView) view.findViewById(R.id.brand_name);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        ShopSearchDataRecord record = recordList.get(i);
        // Both resize arguments use the same width dimen, which gives a square target; the default
        // drawable shows while loading and on failure.
        Picasso.with(mContext).load(record.getShopLogoAllUrl()).placeholder(R.drawable.moren).error(R.drawable.moren).resizeDimen(R.dimen.product_classify_img_width,R.dimen.product_classify_img_width).into(holder.brandLogo);
        holder.brandName.setText(record.getShopName());
        return view;
    }

    /**
     * Holder stored as the row tag by its constructor, so a recycled row skips the findViewById
     * calls.
     */
    private class ViewHolder{
        public RoundImageView brandLogo;
        public TextView brandName;

        public ViewHolder(View view){
            view.setTag(this);
        }

    }
}
