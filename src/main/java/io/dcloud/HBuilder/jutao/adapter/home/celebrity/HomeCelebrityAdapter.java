/*
 * Binds celebrity records to rows in the hot-star layout, each with a round avatar, a nickname and
 * an attention count. getView inflates or reuses a row through a self-tagging holder, then binds
 * the record at that position. The avatar and nickname come from the record's user.
 */
package io.dcloud.HBuilder.jutao.adapter.home.celebrity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.celebrity.CelebrityRecord;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class HomeCelebrityAdapter extends BaseAdapter {

    private Context mContext;
    private List<CelebrityRecord> datas;

    public HomeCelebrityAdapter(Context mContext,List<CelebrityRecord> datas) {
        this.mContext = mContext;
        this.datas=datas;
    }

    @Override
    public int getCount() {
        // Returns the full list size with no null check and no cap, so a list must be supplied
        // before the adapter is attached.
        return datas.size();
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
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_hot_star_item,parent,false);
            // Constructing the holder tags it onto the new row, so the else branch can read it
            // back on reuse.
            viewHolder = new ViewHolder(convertView);
            viewHolder.starImg= (RoundImageView) convertView.findViewById(R.id.home_hot_star_img);
            viewHolder.starName= (TextView) convertView.findViewById(R.id.home_hot_star_name);
            viewHolder.fansCount= (TextView) convertView.findViewById(R.id.home_hot_star_count);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
       // The record's user must be non-null, because both the avatar URL and the nickname are read
       // from it.
       CelebrityRecord  celebrityRecord=datas.get(position);

        Picasso
                .with(mContext)
                .load(celebrityRecord.getUser().getImageAllUrl())
                .resizeDimen(R.dimen.user_img_width, R.dimen.user_img_width)
                .centerInside()
                .placeholder(R.drawable.moren)//加载前的背景图
                .error(R.drawable.moren)//加载失败时显示
                .into(viewHolder.starImg);
        viewHolder.starName.setText(celebrityRecord.getUser().getNickname());
        // The empty-string prefix converts the count to text instead of calling the resource-id
        // overload of setText.
        viewHolder.fansCount.setText(""+celebrityRecord.getAttentionCount());
        return convertView;
    }

    private class ViewHolder{
        public    RoundImageView starImg;
        public    TextView starName;
        public    TextView fansCount;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

}
