/*
 * Turns a list of cartoon records into list rows that show a poster, a name, label chips, a star
 * rating and browse and comment counts. The host view asks getCount for the row total and then
 * calls getView for each visible position. getView inflates item_movie_list only when it has no
 * row to reuse, caches the child views in a ViewHolder that tags the row, and then binds the
 * record at that position. Posters load through Picasso and labels are laid out by
 * BaseUtils.addMovieType. A missing poster, name, browse or comment value falls back to the
 * placeholder image or to empty text.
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

public class CartoonListAdapter extends BaseAdapter{

    private Context mContext;

    private List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> recordList;

    /**
     * Keeps the caller's list by reference rather than a copy, so getCount and getView see later
     * changes to it; a null list is accepted and counts as empty.
     */
    public CartoonListAdapter(Context context, List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> movieList) {

        mContext = context;
        recordList = movieList;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so no position is ever requested from it.
        return recordList == null ? 0: recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads records from recordList itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Shared empty list handed to addMovieType when a record has no label, so that call still gets
     * a list and never null.
     */
    private List<String> noLabels = new ArrayList<>();
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView == null) {
            // Inflated with no parent, and only when no recycled row is offered.
            convertView = View.inflate(mContext, R.layout.item_movie_list,null);
            // The ViewHolder constructor tags the row with itself, which the getTag cast in the
            // else branch depends on when this row is reused.
            viewHolder = new  ViewHolder(convertView);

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
            // Recycled row: reuse the cached child views instead of calling findViewById again.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //绑定数据
        CartoonListBean.DataBean.CARTOONBean.RecordListBean myInfo = recordList.get(position);
        // The record is read from recordList at position, which getCount keeps in range. A poster
        // URL goes through BaseUtils.judgeImgUrl, and Picasso loads it resized to 95 by 117 dp
        // converted to pixels, showing moren until it arrives.
        if(myInfo.getPosterImageUrl() != null ) {
            // 海报
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren) //下载时显示的图片
                    .resize(BaseUtils.dip2px(mContext, 95),BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        }else {
            // Cancel any load still pending on this recycled ImageView, so a poster requested for
            // an earlier row cannot land later and replace the placeholder set next.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }
        if(myInfo.getMtName() != null ) {
            //名称
            viewHolder.tv_name.setText(myInfo.getMtName());
        }else {
            // Clear the name so a recycled row does not keep the previous record's title.
            viewHolder.tv_name.setText("");
        }
        List<String> lists ;
        if(myInfo.getLabel() != null) {
            // BaseUtils.getLabel turns the raw label value into a list of strings, which
            // addMovieType places into the GridLayout.
            lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,lists,0);

        }else {
            BaseUtils.addMovieType(mContext,viewHolder.gl_container,noLabels,0);
        }
        // 推荐
        viewHolder.room_ratingbar.setRating(((float) myInfo.getRecommendCount()/2));
        // One recommend count drives both widgets: the bar above gets it halved as a float, so 7
        // gives 3.5 stars where int division would give 3, and this label shows the raw 7.
        viewHolder.tv_goal.setText(""+ myInfo.getRecommendCount());
        //浏览数
        if(myInfo.getBrowseCount() != null) {
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        }else {
            // Empty text when the browse count is missing, so a reused row shows no stale number.
            viewHolder.tv_scan_count.setText("");
        }
        //评论数量
        if(myInfo.getCommentCount() != null) {
            viewHolder.tv_comment.setText(myInfo.getCommentCount());
        }else {
            // Same reset for a missing comment count.
            viewHolder.tv_comment.setText("");
        }
        return convertView;
    }

    /**
     * Child views of one row, looked up once at inflation and reused whenever the row is recycled.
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
         * Tagging the row here is what lets getView recover this holder later through getTag.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
