/*
 * Binds a list of movie records into ListView rows that show a poster, name, label grid, rating,
 * share count and browse count. getView inflates item_movie_list_share only when no recycled view
 * is passed in, and caches its children in a ViewHolder stored as the view's tag. On each call it
 * rewrites every field for the record at that position. This covers null values too, so a reused
 * row never shows data left over from an earlier record.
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
import io.dcloud.HBuilder.jutao.bean.movie.NetMovieListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class NetMovieListShareAdapter extends BaseAdapter {

    /**
     * Rows are read from this list, which the constructor stores as given. A null list counts as
     * zero rows.
     */
    private List<NetMovieListBean.DataBean.NETMOVIEBean.RecordListBean> recordList;
    private Context mContext;
    /**
     * This shared empty list goes to addMovieType when a record has no label string, so that call
     * never receives null.
     */
    private List<String> noLabels = new ArrayList<>();

    public NetMovieListShareAdapter(Context mContext, List<NetMovieListBean.DataBean.NETMOVIEBean.RecordListBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int i) {
        // Every position maps to a null item and id 0. getView does not use these and reads rows
        // straight from recordList by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row is inflated only when the ListView has no view to reuse. The ViewHolder
        // constructor sets itself as the view's tag, and the else branch reads it back with
        // getTag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_movie_list_share, null);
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
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The position is kept within range by getCount, since the ListView only asks for
        // positions below that count.
        NetMovieListBean.DataBean.NETMOVIEBean.RecordListBean myInfo = recordList.get(position);
        // When a URL is present, Picasso shows the moren drawable until the image arrives. The URL
        // first passes through BaseUtils.judgeImgUrl, and the image is resized to the pixel sizes
        // that BaseUtils.dip2px gives for 95 by 117.
        if (myInfo.getPosterImageUrl() != null) {
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren)
                    .resize(BaseUtils.dip2px(mContext, 95), BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        } else {
            // When there is no URL, any load still pending on this reused ImageView is cancelled
            // first, so it cannot finish later and cover the placeholder set next.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }
        if (myInfo.getMtName() != null) {
            viewHolder.tv_name.setText(myInfo.getMtName());
        } else {
            // A null name clears the text, because a reused row would otherwise keep the previous
            // record's name.
            viewHolder.tv_name.setText("");
        }
        // BaseUtils.getLabel splits the label string into a list, and addMovieType fills the grid
        // from it. This runs on every bind, whether the row is new or reused.
        if (myInfo.getLabel() != null) {
            List<String> lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, lists, 0);
        } else {
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, noLabels, 0);
        }
        // The float cast comes before the halving, so a recommend count of 7 gives 3.5 stars
        // rather than 3. The next line shows the raw 7.
        viewHolder.room_ratingbar.setRating((float) myInfo.getRecommendCount() / 2);
        viewHolder.tv_goal.setText(myInfo.getRecommendCount() + "");

        // The share and browse counters are each cleared to empty text when null, for the same
        // reuse reason as the name.
        if (myInfo.getShareCount() != null) {
            viewHolder.tv_share_count.setText(myInfo.getShareCount());
        } else {
            viewHolder.tv_share_count.setText("");
        }
        if (myInfo.getBrowseCount() != null) {
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        } else {
            viewHolder.tv_scan_count.setText("");
        }
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    private static class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        GridLayout gl_container;
        RatingBar room_ratingbar;
        TextView tv_goal;
        ImageView iv_share;
        TextView tv_share_count;
        ImageView iv_scan;
        TextView tv_scan_count;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
