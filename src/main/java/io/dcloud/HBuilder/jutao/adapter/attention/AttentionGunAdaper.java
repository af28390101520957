/*
 * Binds a list of CircleBean entries to rows of item_fragment_attention_gun for a ListView-style
 * host. getCount reports the list size, and getView fills one row for each position. Each newly
 * inflated row gets a ViewHolder that stores itself as the row's tag, so recycled rows skip the
 * findViewById lookups. A row shows an image loaded through Picasso from BaseUtils.judgeImgUrl, a
 * type name, attention and topic counts, and a today count whose views are hidden when that count
 * is zero or less.
 */
package io.dcloud.HBuilder.jutao.adapter.attention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.jufen.CircleBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class AttentionGunAdaper extends BaseAdapter{

    private Context mContext;

    /**
     * The constructor keeps this reference rather than a copy, so changes the caller makes to the
     * list appear after the host redraws. A null list yields zero rows.
     */
    private List<CircleBean> infos;

    public AttentionGunAdaper(Context context,List<CircleBean> infos){
        mContext = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {

        return infos == null?0:infos.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(convertView==null){
            convertView = View.inflate(mContext, R.layout.item_fragment_attention_gun,null);
            // The ViewHolder constructor tags convertView with itself. The getTag cast in the else
            // branch relies on that tag when the row is recycled.
            viewHolder = new ViewHolder(convertView);
            viewHolder.iv_classify = (ImageView) convertView.findViewById(R.id.iv_classify);
            viewHolder.tv_classify = (TextView) convertView.findViewById(R.id.tv_classify);
            viewHolder.tv_star_count = (TextView) convertView.findViewById(R.id.tv_star_count);
            viewHolder.tv_img_count = (TextView) convertView.findViewById(R.id.tv_img_count);
            viewHolder.tv_scan_count = (TextView) convertView.findViewById(R.id.tv_scan_count);
            viewHolder.tv_rl_count = (RelativeLayout) convertView.findViewById(R.id.tv_rl_count);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null or empty URL skips loading. The else branch cancels any pending Picasso request
        // on this recycled ImageView, so a late image for an earlier position cannot replace the
        // default drawable.
        if(infos.get(position).getImgUrl()!=null&&!infos.get(position).getImgUrl().equals("")){
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(infos.get(position).getImgUrl()))
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .into(viewHolder.iv_classify);
        }else{
            Picasso.with(mContext).cancelRequest(viewHolder.iv_classify);
            viewHolder.iv_classify.setImageResource(R.drawable.moren);
        }

        if(infos.get(position).getTypeName()!=null){
            viewHolder.tv_classify.setText(infos.get(position).getTypeName());
        }

        // Counts are concatenated with an empty string first, because setText with a bare int
        // would treat the number as a string resource id.
        viewHolder.tv_star_count.setText(""+infos.get(position).getAttentionCount());
        viewHolder.tv_img_count.setText(""+infos.get(position).getTopicCount());
        // For example, a today count of 3 shows "3" with both views visible. A count of 0 blanks
        // the text and makes both views INVISIBLE, which keeps their space in the layout, unlike
        // GONE.
        if(infos.get(position).getTodayTopicCount()>0){
            viewHolder.tv_scan_count.setText(""+infos.get(position).getTodayTopicCount());
            viewHolder.tv_rl_count.setVisibility(View.VISIBLE);
            viewHolder.tv_scan_count.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_scan_count.setText("");
            viewHolder.tv_rl_count.setVisibility(View.INVISIBLE);
            viewHolder.tv_scan_count.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches one row's child views. It is created only for freshly inflated rows.
     */
    private static class ViewHolder {

        ImageView iv_classify;
        TextView tv_classify;
        TextView tv_star_count;
        TextView tv_img_count;
        TextView tv_scan_count;
        RelativeLayout tv_rl_count;

        public ViewHolder(View convertView){
            convertView.setTag(this);
        }
    }
}
