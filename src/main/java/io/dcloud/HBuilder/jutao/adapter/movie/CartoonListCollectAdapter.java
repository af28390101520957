/*
 * Binds cartoon records to rows of the item_movie_list_col layout, showing a poster, a name, label
 * chips, a star rating with its number, and collect and browse counts. getCount sizes the list
 * from recordList, and the host view then calls getView per visible position. getView inflates a
 * row only when none is offered for reuse and keeps its child views in a ViewHolder stored as the
 * row's tag. It then binds the record at that position. The poster falls back to the moren
 * drawable, and the name and the two counts are written only when they are non-null.
 */
package io.dcloud.HBuilder.jutao.adapter.movie;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.movie.CartoonListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class CartoonListCollectAdapter extends BaseAdapter{

    private Context mContext;

    private List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> recordList;

    /**
     * Stores the given list itself, not a copy; null is allowed and yields zero rows.
     */
    public CartoonListCollectAdapter(Context context, List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> movieList) {

        mContext = context;
        recordList = movieList;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows.
        return recordList == null ? 0: recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; records are reached only through recordList inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Empty list used in place of a null label so addMovieType is always called with a list.
     */
    private List<String> noLabels = new ArrayList<>();
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView == null) {
            // Inflated only when the view supplies no row to recycle.
            convertView = View.inflate(mContext, R.layout.item_movie_list_col,null);
            // The constructor stores the holder as the row's tag, so a later getTag on a reused
            // row returns it.
            viewHolder = new  ViewHolder(convertView);

            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.gl_container = (GridLayout) convertView.findViewById(R.id.gl_container);
            viewHolder.room_ratingbar = (RatingBar) convertView.findViewById(R.id.room_ratingbar);
            viewHolder.tv_goal = (TextView) convertView.findViewById(R.id.tv_goal);
            viewHolder.iv_scan = (ImageView) convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_collect_count = (TextView) convertView.findViewById(R.id.tv_collect_count);
            viewHolder.iv_scan = (ImageView)convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = (TextView) convertView.findViewById(R.id.tv_scan_count);
        }else {
            // Reused row: take the cached holder rather than searching the view tree again.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //绑定数据
        CartoonListBean.DataBean.CARTOONBean.RecordListBean myInfo = recordList.get(position);

        //图片
        if(myInfo.getPosterImageUrl() != null) {
            // The URL passes through BaseUtils.judgeImgUrl, and the image is scaled to 95 by 117
            // dp in pixels with moren shown while loading.
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren) //下载时显示的图片
                    .resize(BaseUtils.dip2px(mContext, 95),BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        }else {
            // Drop any still-pending Picasso load on this recycled ImageView so it cannot
            // overwrite the placeholder set below.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }
        //名称
        if(myInfo.getMtName() != null) {
            viewHolder.tv_name.setText(myInfo.getMtName());
        }
        //标签
        List<String> lists ;
        if(myInfo.getLabel() != null) {
            // The label is split into strings by BaseUtils.getLabel, and addMovieType fills the
            // GridLayout with them.
            lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,lists,0);

        }else {
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,noLabels,0);
        }

        // 推荐
        viewHolder.room_ratingbar.setRating(((float) myInfo.getRecommendCount()/2));
        // The bar above got the count halved after a float cast, so 9 gives 4.5 instead of 4; this
        // text shows the unhalved 9.
        viewHolder.tv_goal.setText(""+ myInfo.getRecommendCount());

        //收藏数量
        if(myInfo.getCollectCount() != null) {
            // Collect count, written only when present.
            viewHolder.tv_collect_count.setText(myInfo.getCollectCount());
        }
        //浏览数量
        if(myInfo.getBrowseCount() != null) {
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        }

        return convertView;
    }

    /**
     * Cache of one row's child views, filled once when the row is inflated.
     */
    static private class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        GridLayout gl_container;
        RatingBar room_ratingbar;
        TextView tv_goal;
        ImageView iv_scan;
        TextView tv_scan_count;
        ImageView iv_collect;
        TextView tv_collect_count;



        /**
         * Self-tagging here is what getView's getTag cast depends on.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
