/*
 * Adapts TV-play records to rows of item_movie_list_share, each with poster, name, labels, a star
 * rating, recommend count, share count and browse count. Rows are recycled: a new one is inflated
 * and its child views are looked up once into a ViewHolder kept in the view's tag, while a reused
 * one hands that holder back through getTag. getView then copies the record at the given position
 * into the holder's views. It loads the poster with Picasso and builds the label views through
 * BaseUtils.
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

public class TvPlayListShareAdapter extends BaseAdapter {

    private Context mContext;
    private List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> recordList;
    /**
     * Stands in for a missing label so BaseUtils.addMovieType is always given a non-null list;
     * nothing is added to it.
     */
    private List<String> noLabels = new ArrayList<String>();

    public TvPlayListShareAdapter(Context mContext, List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;

    }

    @Override
    public int getCount() {
        // Zero rows for a null list, so no getView call reaches recordList.get.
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
            convertView = View.inflate(mContext, R.layout.item_movie_list_share, null);
            viewHolder = new ViewHolder(convertView);

            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);// 图片
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.gl_container = (GridLayout) convertView.findViewById(R.id.gl_container);
            viewHolder.room_ratingbar = (RatingBar) convertView.findViewById(R.id.room_ratingbar);
            viewHolder.tv_goal = (TextView) convertView.findViewById(R.id.tv_goal);
            viewHolder.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);
            viewHolder.tv_share_count = (TextView) convertView.findViewById(R.id.tv_share_count);
            viewHolder.iv_scan = (ImageView) convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = (TextView) convertView.findViewById(R.id.tv_scan_count);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        TvPlayListBean.DataBean.TVPLAYBean.RecordListBean myInfo = recordList.get(position);


        if(myInfo.getPosterImageUrl() != null){
            // The poster URL goes through BaseUtils.judgeImgUrl before loading; the placeholder
            // shows while it loads, and the image is resized to the sizes BaseUtils.dip2px gives
            // for 95 and 117.
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren)
                    .resize(BaseUtils.dip2px(mContext, 95), BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        } else {
            // Cancelling here keeps a poster request started for this ImageView by an earlier row
            // from replacing the placeholder.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }

        if(myInfo.getMtName() != null ){
            viewHolder.tv_name.setText(myInfo.getMtName());// 标题
        }


        // 标签
        if(myInfo.getLabel() != null ){
            List<String> lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, lists, 0);
        }
        else{
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, noLabels, 0);
        }



        // The float cast comes first, so an odd count such as 5 gives 2.5 stars rather than 2.
        viewHolder.room_ratingbar
                .setRating((float) (myInfo.getRecommendCount()) / 2);
        viewHolder.tv_goal.setText(myInfo.getRecommendCount() + "");// 推荐指数

        // Share and browse counts are set only when non-null.
        if(myInfo.getShareCount() != null ){
            viewHolder.tv_share_count.setText(myInfo.getShareCount());
        }

        if(myInfo.getBrowseCount() != null ){
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        }
        return convertView;
    }

    private static class ViewHolder {

        ImageView iv_img;// 图片
        TextView tv_name, tv_scan_count, tv_share_count;

        GridLayout gl_container;
        RatingBar room_ratingbar;// 控制星级
        TextView tv_goal;// 评分

        ImageView iv_scan, iv_share;


        /**
         * Tags the row with this holder at creation, which is what lets getView skip the lookups
         * on recycled rows.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }

    }
}
