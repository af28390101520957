/*
 * Maps cartoon records to rows of the item_movie_list_scan layout, showing a poster, a name, label
 * chips, a star rating with its number, and browse and comment counts. The host view gets the row
 * total from getCount, then calls getView for each visible position. getView inflates a row only
 * when none is passed in for reuse, caches the child views in a ViewHolder tagged onto the row,
 * and binds the record at that position. A missing poster shows the moren placeholder. The name
 * and both counts are written only when present.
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

public class CartoonListScanAdapter extends BaseAdapter{

    private Context mContext;

    private List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> recordList;

    /**
     * The caller's list is held directly rather than copied; null is accepted and treated as
     * empty.
     */
    public CartoonListScanAdapter(Context context, List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> movieList) {

        mContext = context;
        recordList = movieList;
    }

    @Override
    public int getCount() {
        // A null list produces 0 rows.
        return recordList == null ? 0: recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for every position; records are read from recordList in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Empty list passed instead of a null label so addMovieType always gets a list.
     */
    private List<String> noLabels = new ArrayList<>();
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CartoonListScanAdapter.ViewHolder viewHolder;
        if(convertView == null) {
            // Inflate a new row only when no recycled one is supplied.
            convertView = View.inflate(mContext, R.layout.item_movie_list_scan,null);
            // The constructor tags the row with the holder; the getTag cast in the else branch
            // depends on that.
            viewHolder = new  CartoonListScanAdapter.ViewHolder(convertView);

            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.gl_container = (GridLayout) convertView.findViewById(R.id.gl_container);
            viewHolder.room_ratingbar = (RatingBar) convertView.findViewById(R.id.room_ratingbar);
            viewHolder.tv_goal = (TextView) convertView.findViewById(R.id.tv_goal);
            viewHolder.iv_scan = (ImageView) convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = (TextView) convertView.findViewById(R.id.tv_scan_count);
            viewHolder.iv_comment = (ImageView)convertView.findViewById(R.id.iv_comment);
            viewHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
        }else {
            // Reused row: its holder already holds the looked-up child views.
            viewHolder = (CartoonListScanAdapter.ViewHolder) convertView.getTag();
        }

        //绑定数据
        CartoonListBean.DataBean.CARTOONBean.RecordListBean myInfo = recordList.get(position);
        // The record comes from recordList at the position getCount allows. A present URL goes
        // through BaseUtils.judgeImgUrl, and Picasso loads it at 95 by 117 dp in pixels, showing
        // moren meanwhile.
        if(myInfo.getPosterImageUrl() != null ) {
            // 海报
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren) //下载时显示的图片
                    .resize(BaseUtils.dip2px(mContext, 95),BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        } else {
            // Cancel a pending load left on this recycled ImageView so it cannot replace the
            // placeholder after it is set.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }
        if(myInfo.getMtName() != null ) {
            //名称
            viewHolder.tv_name.setText(myInfo.getMtName());
        }
        List<String> lists ;
        if(myInfo.getLabel() != null) {
            // The raw label becomes a list through BaseUtils.getLabel, and addMovieType places
            // that list in the GridLayout.
            lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,lists,0);

        }else {
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,noLabels,0);
        }
        // 推荐
        viewHolder.room_ratingbar.setRating(((float) myInfo.getRecommendCount()/2));
        // The bar above received the count as a float halved, so 3 gives 1.5 stars rather than 1;
        // this text keeps the raw 3.
        viewHolder.tv_goal.setText(""+ myInfo.getRecommendCount());
        //浏览数
        if(myInfo.getBrowseCount() != null) {
            // Browse count, set only when the record has one.
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        }
        //评论数量
        if(myInfo.getCommentCount() != null) {
            viewHolder.tv_comment.setText(myInfo.getCommentCount());
        }
        return convertView;
    }

    /**
     * Per-row cache of child views, filled once at inflation.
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
         * Storing the holder as the tag is what lets recycled rows skip the findViewById lookups.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
