/*
 * Binds a list of AttentionList entries to rows that each show an avatar and a nickname, reusing
 * row views through a tagged ViewHolder. getView loads the avatar with Picasso, using
 * icon_item_header as placeholder and error image, and falls back to ActionConstant.NO_NICKNAME
 * when the nickname is null or empty.
 */
package io.dcloud.HBuilder.jutao.adapter.home.superstar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.attention.AttentionList;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;

import java.util.List;

public class AttentionListAdapter extends BaseAdapter {

    private Context mContext;

    private List<AttentionList> datas;

    /**
     * Leaves both the context and the list null; getCount then returns 0, so no row is requested
     * and getView never reaches the null context.
     */
    public AttentionListAdapter() {

    }

    public AttentionListAdapter(Context mContext, List<AttentionList> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int positon) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and looks up the views only for a fresh row; a recycled row returns its holder
        // through the tag set in the ViewHolder constructor.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_star, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_item_fragment);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name_fragment_star);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AttentionList attention = datas.get(position);
        // The image is scaled into a square whose side is detail_header_width, and centerInside
        // keeps the whole picture visible instead of cropping it.
        Picasso.with(mContext).load(attention.getImageAllUrl())
                .placeholder(R.drawable.icon_item_header)
                .error(R.drawable.icon_item_header)
                .resizeDimen(R.dimen.detail_header_width, R.dimen.detail_header_width)
                .centerInside()
                .into(viewHolder.img);
        viewHolder.name.setText(attention.getNickName() != null && !"".equals(attention.getNickName()) ? attention.getNickName() : ActionConstant.NO_NICKNAME);
        return convertView;
    }


    private class ViewHolder {
        public ImageView img;
        public TextView name;
        public TextView tv_time;

        /**
         * Attaching the holder as the view's tag is what lets getView retrieve it when the row is
         * recycled.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
