/*
 * Binds point-priced product records to grid cells of a single layout, each cell showing the
 * record's first image, goods name and integral price. A cell is inflated once, its child views
 * are kept in a holder stored as the view tag, and a recycled cell reuses that holder. Images load
 * through Picasso with a default drawable while loading and on error, resized to dimen values and
 * center-cropped.
 */
package io.dcloud.HBuilder.jutao.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProductRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class MyPointsAdapter extends BaseAdapter {

    private Context mContext;
    private List<PointProductRecord> recordList;
    public MyPointsAdapter(Context context, List<PointProductRecord> datas){
        mContext=context;
        recordList=datas;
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
            // Inflates with a null parent, so layout params declared on the layout's root are not
            // used, since no parent is given to build them.
            view=View.inflate(mContext, R.layout.my_point_gv_item,null);
            holder = new ViewHolder(view);
            holder.img= (ImageView) view.findViewById(R.id.my_point_gv_item_img);
            holder.name= (TextView) view.findViewById(R.id.my_point_gv_item_tv);
            holder.point= (TextView) view.findViewById(R.id.my_point_gv_item_amount);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        PointProductRecord pointProductRecord = recordList.get(i);
        String imageAllUrl = pointProductRecord.getImageAllUrl();
        // splitUrl turns the record's image string into a list, and only its first entry is
        // loaded; an empty list makes get(0) throw.
        List<String> list = BaseUtils.splitUrl(imageAllUrl);
        Picasso.with(mContext).load(BaseUtils.judgeImgUrl(list.get(0))).
                placeholder(R.drawable.moren).error(R.drawable.moren).resizeDimen(R.dimen.point_img_width,R.dimen.point_img_height).
                centerCrop().into(holder.img);

        holder.name.setText(pointProductRecord.getGoodsName());
        // Concatenating with an empty string turns the price into text, so setText takes a
        // CharSequence and the number is never read as a resource id.
        holder.point.setText(""+pointProductRecord.getIntegralPrice());
        return view;
    }

    private class ViewHolder{
        public ImageView img;
        public TextView name;
        public TextView point;

        public ViewHolder(View view){
            view.setTag(this);
        }
    }
}
