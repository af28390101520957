/*
 * Fills rows of the item_movie_list_com layout from cartoon records, showing a poster, a name,
 * label chips, a star rating with its number, and comment and browse counts. The host view reads
 * getCount from recordList, then calls getView for each position it shows. getView inflates a row
 * only when none is offered for reuse, parks the child views in a ViewHolder tagged onto the row,
 * and binds that position's record. Posters load through Picasso with a placeholder. The name and
 * counts are set only when the record has them.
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

public class CartoonListCommentAdapter extends BaseAdapter{

    private Context mContext;

    private List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> recordList;

    /**
     * The list is kept by reference, so the adapter reflects whatever the caller later puts in it;
     * null means no rows.
     */
    public CartoonListCommentAdapter(Context context, List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> movieList) {

        mContext = context;
        recordList = movieList;
    }

    @Override
    public int getCount() {
        // Zero rows for a null list.
        return recordList == null ? 0: recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for any position; getView indexes recordList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stands in for a null label so addMovieType receives an empty list instead of null.
     */
    private List<String> noLabels = new ArrayList<>();
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView == null) {
            // A fresh row is built only when the view has none to recycle.
            convertView = View.inflate(mContext, R.layout.item_movie_list_com,null);
            // Creating the holder also tags the row with it, which the else branch relies on when
            // reading it back.
            viewHolder = new  ViewHolder(convertView);

            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.gl_container = (GridLayout) convertView.findViewById(R.id.gl_container);
            viewHolder.room_ratingbar = (RatingBar) convertView.findViewById(R.id.room_ratingbar);
            viewHolder.tv_goal = (TextView) convertView.findViewById(R.id.tv_goal);
            viewHolder.iv_scan = (ImageView) convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = (TextView) convertView.findViewById(R.id.tv_scan_count);
            viewHolder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);
            viewHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
        }else {
            // Recycled row: child views come from the cached holder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //绑定数据
        CartoonListBean.DataBean.CARTOONBean.RecordListBean myInfo = recordList.get(position);

        //图片
        if(myInfo.getPosterImageUrl() != null ) {
            // Picasso fetches the URL returned by BaseUtils.judgeImgUrl, resized to 95 by 117 dp
            // converted to pixels, with moren shown until it loads.
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren) //下载时显示的图片
                    .resize(BaseUtils.dip2px(mContext, 95),BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        } else {
            // Cancelling first stops an older request on this reused ImageView from finishing
            // later and covering the placeholder.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }
        //名称
        if(myInfo.getMtName() != null ) {
            //名称
            viewHolder.tv_name.setText(myInfo.getMtName());
        }

        //标签
        List<String> lists ;
        if(myInfo.getLabel() != null) {
            // BaseUtils.getLabel turns the label into a string list, and addMovieType lays it out
            // in the GridLayout.
            lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,lists,0);

        }else {
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,noLabels,0);
        }

        // 推荐
        viewHolder.room_ratingbar.setRating(((float) myInfo.getRecommendCount()/2));
        // The count is cast to float before halving for the bar above, so 5 shows 2.5 stars rather
        // than 2; this label shows the plain 5.
        viewHolder.tv_goal.setText(""+ myInfo.getRecommendCount());


        //评论数
        if(myInfo.getCommentCount()!= null) {
            // Comment count, set only when non-null.
            viewHolder.tv_comment.setText(myInfo.getCommentCount());
        }
        //浏览数量
        if(myInfo.getBrowseCount() != null) {
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        }

        return convertView;
    }

    /**
     * One row's child views, found once at inflation and reused across recycles.
     */
    static private class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        GridLayout gl_container;
        RatingBar room_ratingbar;
        TextView tv_goal;
        ImageView iv_scan;
        TextView tv_scan_count;
        ImageView iv_comment;
        TextView tv_comment;

        /**
         * Tagging the row with this holder lets getView fetch it again through getTag.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
