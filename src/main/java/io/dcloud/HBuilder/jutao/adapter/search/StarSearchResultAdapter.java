/*
 * Binds star records to list rows with a round portrait, an attention count and the star's name.
 * The portrait source is chosen in order: the secondary thumbnail, then the full image URL, and
 * otherwise the default drawable. Rows share one layout and keep their child views in a holder set
 * as the view tag, which getView reads back for recycled rows.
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
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class StarSearchResultAdapter extends BaseAdapter {

    private Context mContext;
    private List<TelePlayStar> datas;

    /**
     * Leaves the context and the list null, so getCount reports 0 rows until an instance is built
     * with data.
     */
    public StarSearchResultAdapter(){

    }

    public StarSearchResultAdapter(Context context, List<TelePlayStar> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.star_search_result_item, viewGroup, false);
            holder = new ViewHolder(view);

            holder.img = (RoundImageView) view.findViewById(R.id.star_search_result_item_img);
            holder.collectCount = (TextView) view.findViewById(R.id.star_search_result_item_count);
            holder.starName = (TextView) view.findViewById(R.id.star_search_reuslt_item_name);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TelePlayStar telePlayStar = datas.get(i);

        // The thumbnail goes through judgeImgUrl and the full image URL does not; both load into
        // 125 by 139 dp, converted to pixels with dip2px and scaled to fit inside those bounds.
        if(telePlayStar.getSecondary_thumbnail() != null) {
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(telePlayStar.getSecondary_thumbnail())).resize(BaseUtils.dip2px(mContext, 125), BaseUtils.dip2px(mContext, 139)).centerInside().placeholder(R.drawable.moren).error(R.drawable.moren).into(holder.img);
        }else{
            if(telePlayStar.getImageAllUrl() != null) {
                Picasso.with(mContext).load(telePlayStar.getImageAllUrl()).resize(BaseUtils.dip2px(mContext, 125), BaseUtils.dip2px(mContext, 139)).centerInside().placeholder(R.drawable.moren).error(R.drawable.moren).into(holder.img);
            }else{
                // With no URL, any pending request for this recycled ImageView is cancelled first,
                // so an older load cannot later replace the default image.
                Picasso.with(mContext).cancelRequest(holder.img);
                holder.img.setImageResource(R.drawable.moren);
            }
        }
        // Sets the RoundImageView type to 1 on every bind, recycled rows included.
        holder.img.setType(1);


        // Concatenation turns the count into text, so setText takes a CharSequence and the number
        // is never read as a resource id.
        holder.collectCount.setText("" + telePlayStar.getAttentionCount());
        holder.starName.setText(telePlayStar.getStarName());
        return view;
    }

    /**
     * Holder for one row's three child views, stored as the row's tag by its constructor.
     */
    private class ViewHolder {
        public RoundImageView img;
        public TextView collectCount;
        public TextView starName;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
