/*
 * Turns network play records into ListView rows from item_movie_list_scan, showing a poster, name,
 * label grid, rating, browse count and comment count. A view is inflated only when none is
 * supplied for reuse. Its children are cached in a ViewHolder saved as the view's tag. Each
 * getView call rewrites every field from the record at that position. Null values are swapped for
 * moren or empty text, so nothing lingers from a record shown earlier in a reused row.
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
import io.dcloud.HBuilder.jutao.bean.movie.NetPlayListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class NetPlayListScanAdapter extends BaseAdapter {

    /**
     * The constructor's list is kept as given and read on each bind. A null list counts as zero
     * rows.
     */
    private List<NetPlayListBean.DataBean.NETPLAYBean.RecordListBean> recordList;
    private Context mContext;
    /**
     * This empty list is given to addMovieType whenever a record's label is null, so that method
     * always receives a list.
     */
    private List<String> noLabels = new ArrayList<>();

    public NetPlayListScanAdapter(Context mContext, List<NetPlayListBean.DataBean.NETPLAYBean.RecordListBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int i) {
        // A null item and id 0 come back for any position, because getView reads rows straight
        // from recordList.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated only when convertView is null. The ViewHolder constructor tags
        // the view with the holder, which getTag returns when the row is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_movie_list_scan, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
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
        NetPlayListBean.DataBean.NETPLAYBean.RecordListBean myInfo = recordList.get(position);
        // When a poster URL exists, Picasso loads the judgeImgUrl result into the image, with
        // moren as the placeholder while loading and a resize to dip2px(95) by dip2px(117).
        if (myInfo.getPosterImageUrl() != null) {
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren)
                    .resize(BaseUtils.dip2px(mContext, 95), BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        } else {
            // When no URL exists, any request still pending on this reused view is cancelled, so
            // an older poster cannot overwrite moren.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }
        if (myInfo.getMtName() != null) {
            viewHolder.tv_name.setText(myInfo.getMtName());
        } else {
            // A null name is written as empty text, clearing the title a reused row showed before.
            viewHolder.tv_name.setText("");
        }
        // The label string becomes a list through BaseUtils.getLabel, and addMovieType fills the
        // grid from it on every bind.
        if (myInfo.getLabel() != null) {
            List<String> lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, lists, 0);
        } else {
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, noLabels, 0);
        }
        // Casting before halving keeps the fraction: a count of 1 gives 0.5 stars, while tv_goal
        // prints "1".
        viewHolder.room_ratingbar.setRating((float) myInfo.getRecommendCount() / 2);
        viewHolder.tv_goal.setText(myInfo.getRecommendCount() + "");

        // The browse and comment counters fall back to empty text when null, so reused rows drop
        // their previous counts.
        if (myInfo.getBrowseCount() != null) {
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        } else {
            viewHolder.tv_scan_count.setText("");
        }
        if (myInfo.getCommentCount() != null) {
            viewHolder.tv_comment.setText(myInfo.getCommentCount());
        } else {
            viewHolder.tv_comment.setText("");
        }
        return convertView;
    }

    /**
     * Holds one row's child views, found once when the row is inflated.
     */
    private static class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        GridLayout gl_container;
        RatingBar room_ratingbar;
        TextView tv_goal;

        ImageView iv_scan;
        TextView tv_scan_count;
        ImageView iv_comment;
        TextView tv_comment;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

}
