/*
 * Shows up to six play entries, each with a Picasso-loaded image, a name and a second line whose
 * use depends on a mode flag given at construction. getView inflates or reuses a row through a
 * self-tagging holder and binds the entry at that position.
 */
package io.dcloud.HBuilder.jutao.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.home.PlayDetail;

import java.util.List;

public class HomePublishedAdapter extends BaseAdapter {

    private Context mContext;
    private List<PlayDetail> datas;
    /**
     * Mode chosen by the caller: 1 shows an episode-count line, 2 hides that line, and any other
     * value leaves its text and visibility as they were.
     */
    private int flag;

    public HomePublishedAdapter() {
    }

    public HomePublishedAdapter(Context mContext,List<PlayDetail> datas,int flag) {
        this.mContext = mContext;
        this.datas=datas;
        this.flag=flag;
    }

    @Override
    public int getCount() {
        // Caps the row count at six, so eight entries show only the first six.
        return datas==null?0:datas.size()>6?6:datas.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_publish_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.img= (ImageView) convertView.findViewById(R.id.home_publish_item_img);
            viewHolder.time= (TextView) convertView.findViewById(R.id.home_publish_item_time);
            viewHolder.name= (TextView) convertView.findViewById(R.id.home_publish_item_name);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PlayDetail playDetail=datas.get(position);

        // The default drawable shows while loading and on failure, and the image is resized to the
        // dimension resources and scaled to fit inside them.
        Picasso
                .with(mContext)
                .load(playDetail.getImageAllUrl())
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .resizeDimen(R.dimen.tele_play_hot_list_img_width,R.dimen.tele_play_hot_list_img_height)
                .centerInside()
                .into(viewHolder.img);
        // Visibility is set in both branches because a recycled row may come from either state;
        // INVISIBLE still reserves the line's space in the layout.
        if(flag==1){
            viewHolder.time.setText("共"+playDetail.getSeriesTotal()+"集");
            viewHolder.time.setVisibility(View.VISIBLE);
        }else if(flag==2){
            viewHolder.time.setVisibility(View.INVISIBLE);
        }
        viewHolder.name.setText(playDetail.getMtName());
        return convertView;
    }

    private class ViewHolder{
        public    ImageView img;
        public  TextView name,time;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

}
