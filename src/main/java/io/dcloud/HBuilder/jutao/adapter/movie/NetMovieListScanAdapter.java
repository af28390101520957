/*
 * Binds each online-movie record to a row showing a poster, name, label chips, rating, score, and
 * browse and comment counts. When the widget has no row to recycle, getView inflates one and keeps
 * its child views in a ViewHolder attached as the row's tag; a recycled row gives back that
 * holder. All bound fields are then reset from the record at the position, with null values mapped
 * to defaults so earlier content does not linger.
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

public class NetMovieListScanAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is stored as given; getView reads it by position, so its size must cover
     * every position the widget requests.
     */
    private List<NetMovieListBean.DataBean.NETMOVIEBean.RecordListBean> recordList;
    /**
     * This empty list is passed when a record has no label, so addMovieType still runs for that
     * row.
     */
    private List<String> noLabels = new ArrayList<String>();

    public NetMovieListScanAdapter(Context context, List<NetMovieListBean.DataBean.NETMOVIEBean.RecordListBean> recordList) {
        this.mContext = context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        // A missing list reports zero rows to the widget.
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
            // The holder attaches itself as the row's tag here, and the reuse branch depends on
            // that tag being set.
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
        NetMovieListBean.DataBean.NETMOVIEBean.RecordListBean myInfo = recordList.get(position);
        // A null poster URL cancels any pending load and shows the moren image.
        if (myInfo.getPosterImageUrl() != null) {
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getPosterImageUrl()))
                    .placeholder(R.drawable.moren)
                    .resize(BaseUtils.dip2px(mContext, 95), BaseUtils.dip2px(mContext, 117))
                    .into(viewHolder.iv_img);
        } else {
            // The cancel matters for recycled rows: a load still running for a previous record
            // would otherwise overwrite the default image.
            Picasso.with(mContext).cancelRequest(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }
        if (myInfo.getMtName() != null) {
            viewHolder.tv_name.setText(myInfo.getMtName());
        } else {
            viewHolder.tv_name.setText("");
        }
        if (myInfo.getLabel() != null) {
            // getLabel turns the label value into the strings that addMovieType lays out; the
            // trailing 0 is passed on both branches.
            List<String> lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, lists, 0);
        } else {
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, noLabels, 0);
        }
        // Float division halves the recommend count, so 8 gives 4.0 and 7 gives 3.5.
        viewHolder.room_ratingbar.setRating(myInfo.getRecommendCount() / 2f);
        // The undivided count is shown as text, with "" making it a String.
        viewHolder.tv_goal.setText(myInfo.getRecommendCount() + "");
        // A null count clears the text.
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
