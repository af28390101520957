/*
 * Supplies one row of item_movie_list_col per TV-play record, with a Picasso-loaded poster, the
 * name, label chips, a rating bar, the recommend count, and collect and browse counts. A view is
 * inflated only when the list has none to recycle; the ViewHolder built with it is stored as the
 * view's tag so later binds reuse its child views. Each bind sets the poster, name, labels, rating
 * and counts again, with moren or empty text where the record holds null, so a reused row does not
 * show the earlier record's values. Records come from the constructor's list, kept by reference.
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

public class TvPlayListCollectAdapter extends BaseAdapter {

    private Context mContext;
    private List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> recordList;
    /**
     * Empty list handed to addMovieType for records without a label, so the call still runs on
     * every bind.
     */
    private List<String> noLabels = new ArrayList<String>();


    /**
     * The list is stored as given, not copied; changes to it show after the adapter is told its
     * data changed.
     */
    public TvPlayListCollectAdapter(Context context, List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> recordListes) {
        mContext = context;
        this.recordList = recordListes;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be set before data arrives.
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
            convertView = View.inflate(mContext, R.layout.item_movie_list_col, null);
            // The holder's constructor tags the view with it, and the else branch reads that tag
            // when the view is reused.
            viewHolder = new ViewHolder(convertView);


            viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);

            viewHolder.gl_container = convertView.findViewById(R.id.gl_container);

            viewHolder.room_ratingbar = convertView.findViewById(R.id.room_ratingbar);

            viewHolder.tv_goal = convertView.findViewById(R.id.tv_goal);
            viewHolder.iv_scan = convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_collect_count = convertView.findViewById(R.id.tv_collect_count);
            viewHolder.iv_scan = convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = convertView.findViewById(R.id.tv_scan_count);

        } else {
            // A recycled row keeps its holder as tag, so no lookups run again.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions requested stay below getCount, so the list is non-null and the index valid.
        TvPlayListBean.DataBean.TVPLAYBean.RecordListBean myInfo = recordList.get(position);


        if (myInfo.getPosterImageUrl() != null) {
            // The URL passes through BaseUtils.judgeImgUrl and 95 by 117 through BaseUtils.dip2px;
            // Picasso then decodes the poster at that size, with moren shown until it loads.
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl())).placeholder(R.drawable.moren).resize(BaseUtils.dip2px(mContext, 95),
                    BaseUtils.dip2px(mContext, 117)).into(viewHolder.iv_img);
        } else {
            // Cancelling stops a poster still loading for an earlier record from covering the
            // placeholder on this reused ImageView.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }


        if (myInfo.getMtName() != null) {
            viewHolder.tv_name.setText(myInfo.getMtName());
        } else {
            // Blanking the text keeps a reused row from showing the previous name.
            viewHolder.tv_name.setText("");
        }

        if (myInfo.getLabel() != null) {
            //电影类型标签处理

            List<String> lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, lists, 0);
        } else {
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, noLabels, 0);
        }

        // The cast makes the division floating point, so a recommend count of 7 becomes 3.5 stars
        // instead of 3.
        viewHolder.room_ratingbar.setRating((float) myInfo.getRecommendCount() / 2);


        // Concatenation turns the count into a String, so setText shows it as text rather than as
        // a string resource id.
        viewHolder.tv_goal.setText("" + myInfo.getRecommendCount());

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


        return convertView;
    }


    /**
     * Cache of one row's child views, filled at inflation and reused on each later bind of that
     * row.
     */
    private static class ViewHolder {
        ImageView iv_img;//图片
        TextView tv_name;//标题


        GridLayout gl_container;

        RatingBar room_ratingbar;
        TextView tv_goal;

        ImageView iv_collect;
        TextView tv_collect_count;
        ImageView iv_scan;
        TextView tv_scan_count;


        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
