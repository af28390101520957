/*
 * Binds a list of TV-play records to rows inflated from item_movie_list_com, showing poster, name,
 * labels, a star rating, recommend count, browse count and comment count. A list view calls
 * getCount to learn how many rows exist, then calls getView for each visible position. getView
 * either reuses a recycled row through the ViewHolder stored in its tag, or inflates a new row and
 * caches its child views. The record list is held by reference from the constructor, so each
 * getView call reads whatever the list holds at that moment.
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
import io.dcloud.HBuilder.jutao.bean.movie.TvPlayListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class TvPlayListCommentAdapter extends BaseAdapter {

    private Context mContext;
    private List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> recordList;
    /**
     * Empty list handed to BaseUtils.addMovieType when a record has no label, so that call always
     * gets a list rather than null; nothing is ever added to it.
     */
    private List<String> noLabels = new ArrayList<String>();


    public TvPlayListCommentAdapter(Context mContext, List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any position and never
        // reads from the null list.
        return recordList == null ? 0 : recordList.size();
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_movie_list_com, null);
            // Constructing the holder tags the new row with it before its fields are filled; the
            // else branch below reads the same object back with getTag.
            viewHolder = new ViewHolder(convertView);

            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);// 图片
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.gl_container = (GridLayout) convertView.findViewById(R.id.gl_container);
            viewHolder.room_ratingbar = (RatingBar) convertView.findViewById(R.id.room_ratingbar);
            viewHolder.tv_goal = (TextView) convertView.findViewById(R.id.tv_goal);
            viewHolder.iv_scan = (ImageView) convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = (TextView) convertView.findViewById(R.id.tv_scan_count);
            viewHolder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);
            viewHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        TvPlayListBean.DataBean.TVPLAYBean.RecordListBean myInfo = recordList.get(position);


        if(myInfo.getPosterImageUrl() != null){
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren)
                    .resize(BaseUtils.dip2px(mContext, 95), BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        } else {
            // Cancelling any pending Picasso load for this reused ImageView stops an earlier row's
            // poster from arriving after the placeholder is set.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }

        if(myInfo.getMtName() != null ){
            viewHolder.tv_name.setText(myInfo.getMtName());// 标题
        } else {
            // Recycled rows keep their old text, so a null name is cleared to an empty string
            // rather than skipped.
            viewHolder.tv_name.setText("");
        }

        // 标签
        if(myInfo.getLabel() != null ){
            List<String> lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, lists, 0);
        }
        else{
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, noLabels, 0);
        }


        // The recommend count is cast to float before halving, so 7 gives 3.5 stars instead of the
        // 3 that integer division would give.
        viewHolder.room_ratingbar
                .setRating((float) (myInfo.getRecommendCount()) / 2);
        viewHolder.tv_goal.setText(myInfo.getRecommendCount() + "");// 推荐指数

        if(myInfo.getCommentCount() != null ){
            viewHolder.tv_comment.setText(myInfo.getCommentCount());
        } else {
            viewHolder.tv_comment.setText("");
        }

        if(myInfo.getBrowseCount() != null ){
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        } else {
            viewHolder.tv_scan_count.setText("");
        }


        return convertView;
    }

    private static class ViewHolder {

        ImageView iv_img;// 图片
        TextView tv_name, tv_scan_count, tv_comment;

        GridLayout gl_container;
        RatingBar room_ratingbar;// 控制星级
        TextView tv_goal;// 评分

        ImageView iv_scan, iv_comment;



        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }

    }
}
