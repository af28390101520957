/*
 * Supplies list rows for followed stars, each showing a TelePlayStar's name and image. The list is
 * set by the constructor or replaced through updateListView, which triggers a redraw. getCount
 * needs a non-null list, and each row's id is its position.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class KAttentionStarAdapter extends BaseAdapter {


    private List<TelePlayStar> mlist;

    private LayoutInflater mInflater;


    public KAttentionStarAdapter(Context c, List<TelePlayStar> tpslist) {
        mlist = tpslist;
    }

    public void updateListView(List<TelePlayStar> tpslist) {
        this.mlist = tpslist;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView tTitle;
        public ImageView tImg;
        public TextView tContent;
        public TextView tDate;
    }


    public int getCount() {
        return mlist.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        mInflater = LayoutInflater.from(parent.getContext());
        // A fresh item_attention_superstar row is inflated on every call; convertView is not
        // reused and no holder is kept as a tag.
        View v = mInflater.inflate(R.layout.item_attention_superstar, null);
        ViewHolder holder = new ViewHolder();
        holder.tTitle = (TextView) v.findViewById(R.id.tv_star);
        holder.tImg = (ImageView) v.findViewById(R.id.riv_header);
        TelePlayStar tps = mlist.get(position);
        // A null entry still yields a row, left with the layout's own text and image.
        if (tps != null) {
            holder.tTitle.setText(tps.getStarName());
            // The star's image URL passes through BaseUtils.judgeImgUrl and loads with options
            // built around the moren drawable.
            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(tps.getImageUrl()),
                    holder.tImg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        }
        return v;
    }


}
