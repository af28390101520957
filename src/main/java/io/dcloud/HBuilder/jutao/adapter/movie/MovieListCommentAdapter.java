/*
 * Binds movie records to rows of item_movie_list_com, each showing a poster, name, label tags, a
 * star rating with its score, and comment and browse counts. A row is inflated only when no
 * recycled view is supplied; otherwise its holder comes back from the view tag that the holder's
 * constructor set. The name, poster, labels, rating and counts are all rewritten on every bind,
 * with blanks or defaults for missing values, so reused rows carry nothing over.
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
import io.dcloud.HBuilder.jutao.bean.movie.MovieListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieListCommentAdapter extends BaseAdapter {
    /**
     * Empty list passed on for records that have no label; this class never fills it.
     */
    private List<String> noLabels = new ArrayList<String>();
    private Context mContext;
    private List<MovieListBean.DataBean.MOVIEBean.RecordListBean> recordList;

    public MovieListCommentAdapter(Context context, List<MovieListBean.DataBean.MOVIEBean.RecordListBean> record_list) {
        mContext = context;
        recordList = record_list;
    }

    @Override
    public int getCount() {
        // A null list means zero rows, so getView is not reached with a null list.
        return recordList == null ? 0 : recordList.size();
    }

    /**
     * No item object is exposed, and each row's id is 0.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_movie_list_com, null);
            viewHolder = new ViewHolder(view);
            viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.gl_container = (GridLayout) view.findViewById(R.id.gl_container);
            viewHolder.room_ratingbar = (RatingBar) view.findViewById(R.id.room_ratingbar);
            viewHolder.tv_goal = (TextView) view.findViewById(R.id.tv_goal);
            viewHolder.iv_scan = (ImageView) view.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = (TextView) view.findViewById(R.id.tv_scan_count);
            viewHolder.iv_comment = (ImageView) view.findViewById(R.id.iv_comment);
            viewHolder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final MovieListBean.DataBean.MOVIEBean.RecordListBean myInfo = recordList.get(i);
        if (myInfo.getPosterImageUrl() != null) {

            // Loads the poster through Picasso with moren as placeholder, resized to 95 by 117 dp
            // converted to pixels by dip2px.
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl())).placeholder(R.drawable.moren).resize(BaseUtils.dip2px(mContext,95),BaseUtils.dip2px(mContext,117)).into(viewHolder.iv_img);
        } else {
            // The cancel keeps a still-running load from the row's earlier record from replacing
            // the default image.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }
        if (myInfo.getMtName() != null) {
            viewHolder.tv_name.setText(myInfo.getMtName());
        } else {
            // Cleared so a reused row does not show the earlier movie's name.
            viewHolder.tv_name.setText("");
        }
        if (myInfo.getLabel() != null) {
            List<String> lists =null;
           // The label string is turned into a list by getLabel and laid out in the grid by
           // addMovieType.
           lists= BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, lists, 0);
        } else {
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, noLabels, 0);
        }
        // Dividing after the float cast keeps halves: a recommend count of 5 becomes 2.5 stars.
        viewHolder.room_ratingbar.setRating((float) myInfo.getRecommendCount() / 2);
        // Made into a string first, because setText with an int treats it as a resource id.
        viewHolder.tv_goal.setText(myInfo.getRecommendCount() + "");
        // The comment and browse counts are set when not null, and cleared otherwise.
        if (myInfo.getCommentCount() != null) {
            viewHolder.tv_comment.setText(myInfo.getCommentCount());
        } else {
            viewHolder.tv_comment.setText("");
        }
        if (myInfo.getBrowseCount() != null) {
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        } else {
            viewHolder.tv_scan_count.setText("");
        }

        return view;
    }

    /**
     * Child views of one row, found once at inflation time.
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

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
