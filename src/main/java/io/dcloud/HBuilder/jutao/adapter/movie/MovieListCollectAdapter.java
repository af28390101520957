/*
 * Binds movie records to rows of item_movie_list_col, each showing a poster, name, label tags, a
 * star rating with its score, and collect and browse counts. New rows are inflated only when the
 * list gives no recycled view; otherwise the holder is read back from the tag that its constructor
 * set. Poster, labels, rating and both counts are rewritten on every bind, so a reused row does
 * not keep them from the record it showed before.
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

public class MovieListCollectAdapter extends BaseAdapter {
    /**
     * Empty list used for records with no label; this class never adds to it.
     */
    private List<String> noLabels = new ArrayList<String>();
    private Context mContext;
    private List<MovieListBean.DataBean.MOVIEBean.RecordListBean> recordList;

    public MovieListCollectAdapter(Context context, List<MovieListBean.DataBean.MOVIEBean.RecordListBean> record_list) {
        mContext = context;
        recordList = record_list;
    }

    @Override
    public int getCount() {
        // Zero rows when the list is null, so getView never indexes a null list.
        return recordList == null ? 0 : recordList.size();
    }

    /**
     * Rows carry no item object, and every id is 0.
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
            view = View.inflate(mContext, R.layout.item_movie_list_col, null);
            viewHolder = new ViewHolder(view);
            viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.gl_container = (GridLayout) view.findViewById(R.id.gl_container);
            viewHolder.room_ratingbar = (RatingBar) view.findViewById(R.id.room_ratingbar);
            viewHolder.tv_goal = (TextView) view.findViewById(R.id.tv_goal);
            viewHolder.iv_scan = (ImageView) view.findViewById(R.id.iv_scan);
            viewHolder.tv_collect_count = (TextView) view.findViewById(R.id.tv_collect_count);
            viewHolder.iv_scan = (ImageView) view.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = (TextView) view.findViewById(R.id.tv_scan_count);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final MovieListBean.DataBean.MOVIEBean.RecordListBean myInfo = recordList.get(i);
        // Picasso shows moren while the poster loads and scales it to 95 by 117 dp, turned into
        // pixels by dip2px.
        if (myInfo.getPosterImageUrl() != null) {
     Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl())).placeholder(R.drawable.moren).resize(BaseUtils.dip2px(mContext,95),BaseUtils.dip2px(mContext,117)).into(viewHolder.iv_img);

        } else {
            // Cancelling first stops an earlier load still bound to this reused view from
            // overwriting the default image.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }
        if (myInfo.getMtName() != null) {
            viewHolder.tv_name.setText(myInfo.getMtName());
        }
        // getLabel turns the label into a list of strings, and addMovieType lays them out in the
        // grid.
        if (myInfo.getLabel() != null) {
            List<String> lists =null;
           lists= BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, lists, 0);
        } else {
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, noLabels, 0);
        }
        // Casting before dividing keeps the half: a recommend count of 9 gives 4.5 stars, not 4.
        viewHolder.room_ratingbar.setRating((float) myInfo.getRecommendCount() / 2);
        // The concatenation makes a string; handing an int to setText would make it look up a
        // resource id.
        viewHolder.tv_goal.setText(myInfo.getRecommendCount() + "");
        // The collect and browse counts are cleared when the record does not carry them.
        if (myInfo.getCollectCount() != null) {
            viewHolder.tv_collect_count.setText(myInfo.getCollectCount());
        } else {
            viewHolder.tv_collect_count.setText("");
        }
        if (myInfo.getBrowseCount() != null) {
            viewHolder.tv_scan_count.setText(myInfo.getBrowseCount());
        } else {
            viewHolder.tv_scan_count.setText("");
        }

        return view;
    }

    /**
     * One row's child views, filled in once when the row is inflated.
     */
    private static class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        GridLayout gl_container;
        RatingBar room_ratingbar;
        TextView tv_goal;
        ImageView iv_scan;
        ImageView iv_collect;
        TextView tv_collect_count;
        TextView tv_scan_count;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
