/*
 * Feeds an AdapterView with one row per record, inflating item_news_micro_film for new rows and
 * reusing recycled ones through a ViewHolder kept as the view's tag. Each bind fills the avatar
 * and nickname from the record's nested user object, plus the time, content, film title and image.
 * Each nested object is null-checked before it is read.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.news.NewsMyMicFilmComBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class NewsMyComCirAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsMyMicFilmComBean.DataBean.RecordListBean> recordList;
    /**
     * The list is kept by reference, and a null list gives zero rows.
     */
    public NewsMyComCirAdapter(Context context, List<NewsMyMicFilmComBean.DataBean.RecordListBean> recordList){
        this.mContext=context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position yields a null item and an id of 0, so rows can only be read back from the
        // caller's list.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView=View.inflate(mContext, R.layout.item_news_micro_film,null);
            viewHolder=new ViewHolder(convertView);
            viewHolder.riv_header= (RoundImageView) convertView.findViewById(R.id.riv_header);
            viewHolder.kattention_vbg= (FrameLayout) convertView.findViewById(R.id.kattention_vbg);
            viewHolder.tv_nikename= (TextView) convertView.findViewById(R.id.tv_nikename);
            viewHolder.tv_times= (TextView) convertView.findViewById(R.id.tv_times);
            viewHolder.iv_topic_img= (ImageView) convertView.findViewById(R.id.iv_topic_img);
            viewHolder.tv_comment= (TextView) convertView.findViewById(R.id.tv_comment);
            viewHolder.tv_content= (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.ll_detail= (LinearLayout) convertView.findViewById(R.id.ll_detail);

        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NewsMyMicFilmComBean.DataBean.RecordListBean myInfo=recordList.get(position);
        // Both guards check the nested user first, so a record without one skips the avatar and
        // nickname instead of failing.
        if(myInfo.getBsUser()!=null&&myInfo.getBsUser().getHeadImgUrl()!=null) {
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getBsUser().getHeadImgUrl())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).into(viewHolder.riv_header);
        }
        if (myInfo.getBsUser()!=null&&myInfo.getBsUser().getNickname() != null) {
            viewHolder.tv_nikename.setText(myInfo.getBsUser().getNickname());
        }
        if (myInfo.getSendtime() != null) {
            String times = BaseUtils.test.getShortTime(myInfo.getSendtime(),myInfo.getCreateTime());
            viewHolder.tv_times.setText(times);
        }
        if (myInfo.getContent() != null) {
            viewHolder.tv_content.setText(myInfo.getContent());
        }
        // The && chain short-circuits, so the title is read only when the trend content and its
        // film are both non-null.
        if (myInfo.getTrendsCotent() != null && myInfo.getTrendsCotent().getMicrofilm()!= null && myInfo.getTrendsCotent().getMicrofilm().getTitle() != null) {
            viewHolder.tv_comment.setText(myInfo.getTrendsCotent().getMicrofilm().getTitle());
        }
        // With no image URL, the pending load on this reused view is cancelled and its drawable
        // cleared, so no earlier picture remains. Visibility is not changed, so the view keeps its
        // space.
        if (myInfo.getImgUrl() != null) {
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getImgUrl())).placeholder(R.drawable.moren).error(R.drawable.moren).into(viewHolder.iv_topic_img);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.iv_topic_img);
            viewHolder.iv_topic_img.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * The holder adds itself as the row's tag in its constructor, so getView can recover it from a
     * recycled view.
     */
    private static class ViewHolder {
        RoundImageView riv_header;
        FrameLayout kattention_vbg;
        TextView tv_nikename;
        TextView tv_times;
        ImageView iv_topic_img;
        TextView tv_comment;
        TextView tv_content;
        RelativeLayout rl_return;
        LinearLayout ll_detail;
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
