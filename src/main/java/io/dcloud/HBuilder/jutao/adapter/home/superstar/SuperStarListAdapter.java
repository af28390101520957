/*
 * Binds a list of TelePlayStar records to grid cells, each showing a round image, a name and a
 * follower count. getView reuses a cell through the ViewHolder that its constructor stores as the
 * view's tag. It gives positions 0 to 2 a 50dp top spacer, then loads one image with Picasso from
 * the first non-null of three sources. getAttentionCount turns counts of 10000 or more into a
 * one-decimal string ending in "w".
 */
package io.dcloud.HBuilder.jutao.adapter.home.superstar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class SuperStarListAdapter extends BaseAdapter {
    //声明变量
    private Context mContext;
    /**
     * May be null; getCount then reports zero rows, so getView never indexes into it.
     */
    private List<TelePlayStar> datas;
    
    public SuperStarListAdapter(Context mContext, List<TelePlayStar> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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
        ViewHolder viewHolder = null;
        // A new cell is inflated against the parent but not attached to it. The ViewHolder
        // constructor sets itself as the tag, which the else branch reads back on reuse.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.super_star_grid_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.starImg = (RoundImageView) convertView.findViewById(R.id.super_star_grid_img);
            viewHolder.starName = (TextView) convertView.findViewById(R.id.super_star_grid_name);
            viewHolder.starAttention = (TextView) convertView.findViewById(R.id.super_star_grid_attention);
            viewHolder.grid_emp = convertView.findViewById(R.id.grid_emp);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 第一行顶部留出空白
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.grid_emp.getLayoutParams();
        // Positions 0 to 2 get the spacer. Every other position resets the height to 0, because a
        // recycled cell may still carry the 50dp height from an earlier row.
        if(position < 3){
            lp.height = BaseUtils.dip2px(mContext, 50);
        }else{
            lp.height = 0;
        }
        viewHolder.grid_emp.setLayoutParams(lp);

        TelePlayStar starData = datas.get(position);
        viewHolder.starImg.setType(1);
        // Sources are tried in order: secondary thumbnail, vague thumbnail, full URL. The first
        // two go through judgeImgUrl and are scaled with centerInside. The full URL is loaded as
        // given and cropped with centerCrop. If all three are null, no request is made and the
        // image view is left as it was.
        if(starData.getSecondary_thumbnail() != null) {
            String imgUrl = BaseUtils.judgeImgUrl(starData.getSecondary_thumbnail());
            Picasso.with(mContext)
                    .load(imgUrl)
                    .resize(BaseUtils.dip2px(mContext, 125), BaseUtils.dip2px(mContext, 139))
                    .centerInside()
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .into(viewHolder.starImg);
        }else if(starData.getVague_thumbnail() != null){
            String imgUrl = BaseUtils.judgeImgUrl(starData.getVague_thumbnail());
            Picasso.with(mContext)
                    .load(imgUrl)
                    .resize(BaseUtils.dip2px(mContext, 125), BaseUtils.dip2px(mContext, 139))
                    .centerInside()
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .into(viewHolder.starImg);
        }else if(starData.getImageAllUrl() != null){
            Picasso.with(mContext)
                    .load(starData.getImageAllUrl())
                    .resize(BaseUtils.dip2px(mContext, 125), BaseUtils.dip2px(mContext, 139))
                    .centerCrop()
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .into(viewHolder.starImg);
        }
        viewHolder.starName.setText(starData.getStarName());
        viewHolder.starAttention.setText(getAttentionCount(starData.getAttentionCount()));
        return convertView;
    }

    /**
     * Counts of 10000 or more keep one decimal of ten-thousands, rounded on the hundreds digit.
     * For example, 12345 gives 1, 2 and 3, so "1.2w"; 12560 rounds up to "1.3w"; 19600 has
     * thousand 9, so it carries to "2.0w". Smaller counts, including negative ones, are printed as
     * they are, e.g. 9999 gives "9999".
     */
    private String getAttentionCount(int attentionCount) {
        String result = "";
        if(attentionCount >= 10000){
            int tenThousand = attentionCount/10000;
            int thousand = attentionCount%10000/1000;
            int hundred = attentionCount%10000%1000/100;
            if(hundred >= 5){
                if(thousand == 9){
                    tenThousand = tenThousand + 1;
                    thousand = 0;
                }else{
                    thousand = thousand + 1;
                }
            }
            result = tenThousand + "." + thousand + "w";
        }else{
            result = attentionCount + "";
        }
        return result;
    }

    /**
     * Cached child views for one cell. The constructor registers the holder as the view's tag, so
     * getView must build it before it fills in the fields.
     */
    private  class ViewHolder{
        public View grid_emp;
        public RoundImageView starImg;
        public TextView starName;
        public TextView starAttention;

        public ViewHolder(View view){
            view.setTag(this);
        }
    }
}
