/*
 * Binds records of mentions inside topics to list rows: each row shows the sender's avatar,
 * nickname and send time, an optional topic image, the topic name, and the mention text with the
 * mentioned nickname in red. getView inflates the row layout only when the list offers no view to
 * recycle, and keeps the looked-up child views in a ViewHolder stored as the row's tag. Every bind
 * reads one record by position, loads images through Picasso, and attaches a fresh avatar click
 * listener that opens KAttentionActivity for the sender.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewsAiteMeVideoBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class NewAiteTopicAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference; getCount reports 0 when it is null, so getView is only asked for
     * positions that exist in a non-null list.
     */
    private List<NewsAiteMeVideoBean.DataBean.RecordListBean> recordList;

    public NewAiteTopicAdapter(Context mContext, List<NewsAiteMeVideoBean.DataBean.RecordListBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means the list has nothing to recycle, so the layout is inflated and its
        // children looked up once; a recycled row reuses the holder saved in its tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_news_aite_topic, null);
            // The constructor stores the holder as the view's tag, which the getTag branch below
            // depends on.
            holder = new ViewHolder(view);
            holder.riv_header = (RoundImageView) view.findViewById(R.id.riv_header);
            holder.tv_nikename = (TextView) view.findViewById(R.id.tv_nikename);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.iv_topic_img = (ImageView) view.findViewById(R.id.iv_topic_img);
            holder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Declared final so the click listener created further down can capture this row's record.
        final NewsAiteMeVideoBean.DataBean.RecordListBean myInfo = recordList.get(i);
        //头像
        if (myInfo.getSendUserHeadImg() != null) {
            // Picasso shows the default avatar while loading and if the load fails; the URL first
            // passes through BaseUtils.judgeImgUrl.
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getSendUserHeadImg()))
                    .placeholder(R.drawable.icon_item_header)
                    .error(R.drawable.icon_item_header)
                    .into(holder.riv_header);
        }
        //图片
        if (myInfo.getAdditionalInfoMap().bizImg != null) {
            // Visibility is set in both branches because a recycled row may have been hidden by an
            // earlier record.
            holder.iv_topic_img.setVisibility(View.VISIBLE);
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getAdditionalInfoMap().bizImg))
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .into(holder.iv_topic_img);
        } else {
            holder.iv_topic_img.setVisibility(View.GONE);
        }
        //昵称
        if(myInfo.getSendUserNickName()!=null){
            holder.tv_nikename.setText(myInfo.getSendUserNickName());
        }
        //发表时间
        if (myInfo.getSendtime() != null) {
            holder.tv_time.setText(BaseUtils.test.getShortTime(myInfo.getSendtime(), myInfo.getCreateTime()));
        }
        //评论
        if (myInfo.getAdditionalInfoMap().bizName != null) {
            holder.tv_comment.setText(myInfo.getAdditionalInfoMap().bizName);
        }
        if (myInfo.getAdditionalInfoMap().atUserNickName!=null&&myInfo.getContent()!=null){
            //昵称
            String mentionText = "@" + myInfo.getAdditionalInfoMap().atUserNickName + " " + myInfo.getContent();
            // For atUserNickName "Ann" and content "hi", the text is "@Ann hi", seven characters
            // long.
            SpannableStringBuilder style = new SpannableStringBuilder(mentionText);
            // Red covers the "@" plus the nickname, indices 0 to length+1 (0 to 4 for "Ann"); the
            // exclusive-inclusive flag lets text added at the end of the span pick up the colour.
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, myInfo.getAdditionalInfoMap().atUserNickName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Black starts at length+2 (5 for "Ann"), which leaves the separating space at index 4
            // outside both spans.
            style.setSpan(new ForegroundColorSpan(Color.BLACK), myInfo.getAdditionalInfoMap().atUserNickName.length() + 2, mentionText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Fixed at exactly two lines, with overflow cut at the end.
            holder.tv_content.setLines(2);
            holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_content.setText(style);
        } else {
            // Clearing the text keeps a recycled row from showing the previous record's mention.
            holder.tv_content.setText("");
        }
        // The listener is replaced on every bind so a recycled avatar opens the current record's
        // sender; the "" + concatenation turns sendUserId into the string the Bundle expects.
        holder.riv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("userId", "" + myInfo.sendUserId);
                StartActivityUtil.startActivity(mContext, KAttentionActivity.class, b);
            }
        });
        return view;
    }

    /**
     * Static so it holds no reference to the adapter; each field caches one child view of the row
     * layout.
     */
    private static class ViewHolder {
        RoundImageView riv_header;
        TextView tv_nikename;
        TextView tv_time;
        ImageView iv_topic_img;
        TextView tv_comment;
        TextView tv_content;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
