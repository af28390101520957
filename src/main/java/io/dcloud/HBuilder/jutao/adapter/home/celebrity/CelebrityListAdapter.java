/*
 * Lists celebrity records as rows with a round avatar, a nickname and an attention count, one row
 * per record. getView inflates or reuses a row through a holder that tags itself onto the row
 * view, then binds the record at that position. The avatar and nickname are read from the record's
 * user.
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

public class CelebrityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CelebrityRecord> datas;

    public CelebrityListAdapter(Context mContext, List<CelebrityRecord> datas) {
        this.mContext = mContext;
        this.datas=datas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked to bind.
        return datas==null?0:datas.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.celebrity_list_item,parent,false);
            // Building the holder also tags it onto the new row, so the else branch can read it
            // back when the row is reused.
            viewHolder = new ViewHolder(convertView);
            viewHolder.starImg= (RoundImageView) convertView.findViewById(R.id.celebrity_list_star_img);
            viewHolder.starName= (TextView) convertView.findViewById(R.id.celebrity_list_star_name);
            viewHolder.fansCount= (TextView) convertView.findViewById(R.id.celebrity_list_star_count);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CelebrityRecord  celebrityRecord=datas.get(position);
        // Picasso resizes to a square, using the width dimension for both sides, scales the image
        // to fit inside it, and shows the default drawable while loading and on failure.
        Picasso
                .with(mContext)
                .load(celebrityRecord.getUser().getImageAllUrl())
                .resizeDimen(R.dimen.user_img_width, R.dimen.user_img_width)
                .centerInside()
                .placeholder(R.drawable.moren)//加载前的背景图
                .error(R.drawable.moren)//加载失败时显示
                .into(viewHolder.starImg);
        viewHolder.starName.setText(celebrityRecord.getUser().getNickname());
        // The empty-string prefix turns the count into text; an int passed straight to setText
        // would be read as a string resource id.
        viewHolder.fansCount.setText(""+celebrityRecord.getAttentionCount());
        return convertView;
    }

    private class ViewHolder{
        public RoundImageView starImg;
        public    TextView starName;
        public   TextView fansCount;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

}
