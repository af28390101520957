/*
 * Shows up to four person entries, each as a title and an image loaded through the shared
 * Universal Image Loader instance. getView inflates or reuses a row through a holder that tags
 * itself onto the row view, then binds the entry at that position.
 */
package io.dcloud.HBuilder.jutao.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.home.HomePersonDetail;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class HomePersonAdapter extends BaseAdapter {


    private Context mContext;
    private List<HomePersonDetail> datas;

    /**
     * Leaves context and data null, so getCount returns zero and getView is not reached.
     */
    public HomePersonAdapter() {
    }

    public HomePersonAdapter(Context mContext,List<HomePersonDetail> datas) {
        this.mContext = mContext;
        this.datas=datas;
    }

    @Override
    public int getCount() {
        // Caps the row count at four, so a list of ten entries shows only its first four, while
        // three entries show three.
        return datas==null?0:datas.size()>4?4:datas.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_self_item,parent,false);
            // The holder's constructor stores itself as the row's tag, which the recycled branch
            // reads back.
            viewHolder = new ViewHolder(convertView);
            viewHolder.img= (ImageView) convertView.findViewById(R.id.home_self_item_img);
            viewHolder.name= (TextView) convertView.findViewById(R.id.home_self_item_name);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomePersonDetail homePersonDetail=datas.get(position);

        // Display options come from a shared helper and use the default drawable.
        ImageLoader.getInstance().displayImage(homePersonDetail.getImageAllUrl(),viewHolder.img, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        viewHolder.name.setText(homePersonDetail.getTitle());
        return convertView;
    }

    private class ViewHolder{
        public   ImageView img;
        public    TextView name;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

}
