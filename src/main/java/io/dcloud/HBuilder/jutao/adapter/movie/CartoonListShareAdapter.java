/*
 * Builds rows of the item_movie_list_share layout from cartoon records, showing a poster, a name,
 * label chips, a star rating with its number, and share and browse counts. The host view takes the
 * row count from getCount, then asks getView for each visible position. getView inflates a row
 * only when it is given none to reuse, keeps the child views in a ViewHolder tagged onto the row,
 * and binds that position's record. A missing poster falls back to the moren drawable. Missing
 * share and browse counts clear their text, and a missing name leaves the name view unchanged.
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

public class CartoonListShareAdapter extends BaseAdapter {

    private Context mContext;

    private List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> recordList;

    /**
     * The list is stored by reference, not copied, so the caller's later edits show through; null
     * is treated as an empty list.
     */
    public CartoonListShareAdapter(Context context, List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> movieList) {

        mContext = context;
        recordList = movieList;
    }

    @Override
    public int getCount() {
        // Null list means 0 rows.
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView uses recordList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private List<String> noLabels = new ArrayList<>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated with no parent, and only when no recycled view is offered.
            convertView = View.inflate(mContext, R.layout.item_movie_list_share, null);
            // The ViewHolder tags the row with itself, which is what the getTag cast below relies
            // on.
            viewHolder = new ViewHolder(convertView);

            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.gl_container = (GridLayout) convertView.findViewById(R.id.gl_container);
            viewHolder.room_ratingbar = (RatingBar) convertView.findViewById(R.id.room_ratingbar);
            viewHolder.tv_goal = (TextView) convertView.findViewById(R.id.tv_goal);
            viewHolder.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);
            viewHolder.tv_share_count = (TextView) convertView.findViewById(R.id.tv_share_count);
            viewHolder.iv_scan = (ImageView) convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = (TextView) convertView.findViewById(R.id.tv_scan_count);
        } else {
            // Recycled row: reuse the holder instead of looking the children up again.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //绑定数据
        CartoonListBean.DataBean.CARTOONBean.RecordListBean myInfo = recordList.get(position);

        //图片
        if(myInfo.getPosterImageUrl() != null) {
            // BaseUtils.judgeImgUrl prepares the URL, and Picasso loads it scaled to 95 by 117 dp
            // converted to pixels, with moren shown until done.
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren) //下载时显示的图片
                    .resize(BaseUtils.dip2px(mContext, 95),BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        } else {
            // Stop any load still pending for this reused ImageView so an older poster cannot
            // replace the placeholder.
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
            // BaseUtils.getLabel splits the label into strings, and addMovieType fills the
            // GridLayout with them.
            lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,lists,0);

        }else {
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,noLabels,0);
        }
        // 推荐
        viewHolder.room_ratingbar.setRating(((float) myInfo.getRecommendCount()/2));
        // The count is cast to float before halving for the bar above, so 7 gives 3.5 stars rather
        // than 3; this label shows the raw 7.
        viewHolder.tv_goal.setText(""+ myInfo.getRecommendCount());
        //share
        if(myInfo.getShareCount() != null) {
            viewHolder.tv_share_count.setText(myInfo.getShareCount());
        } else {
            // Empty text when the share count is missing, so a reused row shows no stale number.
            viewHolder.tv_share_count.setText("");
        }
        //浏览数量
        if(myInfo.getBrowseCount() != null) {
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        } else {
            // Same reset for a missing browse count.
            viewHolder.tv_scan_count.setText("");
        }

        return convertView;
    }

    /**
     * Child views of one row, looked up once and reused whenever the row is recycled.
     */
    static private class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        GridLayout gl_container;
        RatingBar room_ratingbar;
        TextView tv_goal;
        ImageView iv_scan;
        TextView tv_scan_count;
        ImageView iv_share;
        TextView tv_share_count;



        /**
         * Tagging the row with this holder lets getView retrieve it through getTag.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
