/*
 * Fills rows of item_fragment_attention_no_fans from a list of DataEntityInfos, and each row shows
 * a round avatar and a nickname. getView reuses recycled rows through a ViewHolder kept in the row
 * tag. It loads the avatar with Picasso, resized to the fens_top_width dimension on both sides,
 * and falls back to the pictureimg_2g drawable when there is no image URL.
 */
package io.dcloud.HBuilder.jutao.adapter.attention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.attention.bean.DataEntityInfos;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class AttentionNoFansAdaper extends BaseAdapter {

    private Context mContext;

    /**
     * Held by reference. A null list gives zero rows, and each position indexes straight into it.
     */
    private List<DataEntityInfos> recordList;

    public AttentionNoFansAdaper(Context context,List<DataEntityInfos> recordList){
        mContext = context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList==null?0:recordList.size();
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
        if(convertView == null){
            convertView = View.inflate(mContext,R.layout.item_fragment_attention_no_fans,null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.riv_fans_img = (RoundImageView) convertView.findViewById(R.id.riv_fans_img);
            viewHolder.tv_fans_name = (TextView) convertView.findViewById(R.id.tv_fans_name);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only a null URL takes the fallback; an empty string still goes through
        // BaseUtils.judgeImgUrl and Picasso. The fallback cancels any pending request on this
        // ImageView, so a recycled row cannot later receive another position's avatar.
        if(recordList.get(position).getFansImg()!=null){
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(recordList.get(position).getFansImg()))
                    .placeholder(R.drawable.pictureimg_2g)
                    .resizeDimen(R.dimen.fens_top_width,R.dimen.fens_top_width)
                    .into(viewHolder.riv_fans_img);
        }else{
            Picasso.with(mContext).cancelRequest(viewHolder.riv_fans_img);
            viewHolder.riv_fans_img.setImageResource(R.drawable.pictureimg_2g);
        }

        // The name is cleared when absent, so a recycled row does not keep the previous position's
        // nickname.
        if(recordList.get(position).getFansNickName()!=null){
            viewHolder.tv_fans_name.setText(""+recordList.get(position).getFansNickName());
        }else{
            viewHolder.tv_fans_name.setText("");
        }
        return convertView;
    }

    private static class ViewHolder{

        RoundImageView riv_fans_img;
        TextView tv_fans_name;
        /**
         * Tagging the row here lets getView recover this holder with getTag when the row comes
         * back as convertView.
         */
        public ViewHolder(View convertView){
            convertView.setTag(this);
        }
    }
}
