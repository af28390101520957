/*
 * Binds records of users who liked the current user's topic into rows. Each row shows the sender's
 * avatar and nickname, the topic image and text, a fixed message line and a short time label. Rows
 * are recycled through a ViewHolder kept in the row tag, and Picasso loads both images with
 * default drawables. Tapping the avatar opens KAttentionActivity for the sender's id. The adapter
 * makes no network calls and keeps only the context and the caller's list.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewsZanWoBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class NewsZanWoAdapter extends BaseAdapter {

    private Context mContext;
    private List<NewsZanWoBean.DataBean.RecordListBean> recordList;

    public NewsZanWoAdapter(Context context, List<NewsZanWoBean.DataBean.RecordListBean> list) {
        this.mContext = context;
        this.recordList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Rows use the item_news_com layout; the ViewHolder constructor tags the new view so
            // reused rows can fetch it.
            convertView = View.inflate(mContext, R.layout.item_news_com, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.riv_header = (RoundImageView) convertView.findViewById(R.id.riv_header);
            viewHolder.tv_nikename = (TextView) convertView.findViewById(R.id.tv_nikename);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.iv_topic_img = (ImageView) convertView.findViewById(R.id.iv_topic_img);
            viewHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            viewHolder.tv_red_name = (TextView) convertView.findViewById(R.id.tv_red_name);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsZanWoBean.DataBean.RecordListBean myInfo = recordList.get(position);
        if (myInfo.getSendUserHeadImg() != null) {
            // judgeImgUrl prepares the stored path before loading; the default avatar is used both
            // while loading and on error.
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getSendUserHeadImg())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).into(viewHolder.riv_header);
        } else {
            // Cancelling the pending request on this recycled view stops an earlier record's
            // avatar from arriving after the default is set.
            Picasso.with(mContext).cancelRequest(viewHolder.riv_header);
            viewHolder.riv_header.setImageResource(R.drawable.icon_item_header);
        }
        viewHolder.riv_header.setOnClickListener(new View.OnClickListener() {//其他用户的个人中心
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is turned into text by string concatenation before it goes into the
                // bundle.
                bundle.putString("userId", myInfo.sendUserId + "");
                StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
            }
        });
        // The topic image view is shown only when a topic image exists. Otherwise it is set to
        // GONE, so the row takes no space for it.
        if (myInfo.getAdditionalInfoMap().getUserTopicImg() != null) {
            viewHolder.iv_topic_img.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getAdditionalInfoMap().getUserTopicImg())).placeholder(R.drawable.moren).error(R.drawable.moren).into(viewHolder.iv_topic_img);
        } else {
            viewHolder.iv_topic_img.setVisibility(View.GONE);
        }
        if (myInfo.getSendUserNickName() != null) {
            // The same nickname fills two labels in the layout.
            viewHolder.tv_nikename.setText(myInfo.getSendUserNickName());
            viewHolder.tv_red_name.setText(myInfo.getSendUserNickName());
        }
        if (myInfo.getContent() != null) {
            // The content is only checked for null; the row always shows the same fixed phrase,
            // not the content itself.
            viewHolder.tv_content.setText("赞了你的话题，快去看看吧...");
        }
        if (myInfo.getAdditionalInfoMap().getUserTopicContent() != null) {
            viewHolder.tv_comment.setText(myInfo.getAdditionalInfoMap().getUserTopicContent());
        }
        if (myInfo.getSendtime() != null) {
            // getShortTime receives both the send time and the create time, though only the send
            // time is checked for null here.
            String times = BaseUtils.test.getShortTime(myInfo.getSendtime(), myInfo.getCreateTime());
            viewHolder.tv_time.setText(times);
        }
        return convertView;
    }

    private static class ViewHolder {
        RoundImageView riv_header;
        TextView tv_nikename;
        TextView tv_time;
        TextView tv_comment;
        TextView tv_red_name;
        ImageView iv_topic_img;
        TextView tv_content;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
