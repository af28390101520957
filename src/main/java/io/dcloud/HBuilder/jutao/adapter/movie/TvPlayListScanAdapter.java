/*
 * Fills rows from item_movie_list_scan with a TV-play record's poster, name, labels, half-scaled
 * star rating, recommend count, browse count and comment count. getView either inflates a row and
 * caches its child views in a ViewHolder set as the row's tag, or pulls that holder from a
 * recycled row. It then writes the record at the given position into those views. The poster,
 * labels and rating are set on every call, while the name and the two counts are written only when
 * non-null.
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

public class TvPlayListScanAdapter extends BaseAdapter {

    private Context mContext;
    private List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> recordList;
    /**
     * Shared empty label list, used so BaseUtils.addMovieType receives a list even for records
     * whose label is null.
     */
    private List<String> noLabels = new ArrayList<String>();

    public TvPlayListScanAdapter(Context mContext, List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;

    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, which keeps getView from indexing into it.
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
            convertView = View.inflate(mContext, R.layout.item_movie_list_scan, null);
            // The holder tags the row in its constructor, so later getTag calls on this recycled
            // row return the holder whose fields are set just below.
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
            // With no poster URL the row shows the moren drawable, and the cancel keeps an older
            // Picasso request on this reused ImageView from overwriting it.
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


        // Rating is the recommend count over two as a float; for example, 9 yields 4.5 stars.
        viewHolder.room_ratingbar
                .setRating((float) (myInfo.getRecommendCount()) / 2);
        viewHolder.tv_goal.setText(myInfo.getRecommendCount() + "");// 推荐指数

        if(myInfo.getBrowseCount() != null ){
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        }

        if(myInfo.getCommentCount() != null ){
            viewHolder.tv_comment.setText(myInfo.getCommentCount());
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


        /**
         * Registers the holder as the row's tag so getView's else branch can recover it without
         * repeating the findViewById lookups.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }

    }
}
