/*
 * Binds records of mentions inside videos to list rows using the item_news_com_video layout. A row
 * shows the sender's avatar, nickname and time, an optional preview image, the video's name, and
 * the mention text with the mentioned nickname in red. A row view is inflated only when none is
 * recycled, and its child views are cached in a ViewHolder set as the view's tag. Images load
 * through Picasso with fixed placeholder and error drawables. A click listener rebuilt on each
 * bind opens KAttentionActivity for the sender.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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

public class NewsAiteVideoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is kept by reference; a null list gives a count of 0, so getView never indexes into
     * it.
     */
    private List<NewsAiteMeVideoBean.DataBean.RecordListBean> recordList;

    public NewsAiteVideoAdapter(Context mContext, List<NewsAiteMeVideoBean.DataBean.RecordListBean> recordList) {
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
        // Only the first bind of a row pays for inflation and findViewById; later binds read the
        // cached holder back from the tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_news_com_video, null);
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
        // Made final for capture by the avatar click listener at the end of this method.
        final NewsAiteMeVideoBean.DataBean.RecordListBean myInfo = recordList.get(i);
        //头像
        if (myInfo.getSendUserHeadImg() != null) {
            // The avatar URL is normalised by BaseUtils.judgeImgUrl before loading, and
            // icon_item_header covers both loading and failure.
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getSendUserHeadImg()))
                    .placeholder(R.drawable.icon_item_header)
                    .error(R.drawable.icon_item_header)
                    .into(holder.riv_header);
        }
        //图片
        if (myInfo.getAdditionalInfoMap().bizImg != null) {
            // The image view is made visible again here because a recycled row may arrive hidden
            // from a record without an image.
            holder.iv_topic_img.setVisibility(View.VISIBLE);
            Picasso.with(mContext).
                    load(BaseUtils.judgeImgUrl(myInfo.getAdditionalInfoMap().bizImg))
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .into(holder.iv_topic_img);
            // Logs the raw image value under the tag "long", before judgeImgUrl changes it.
            Log.i("long", myInfo.getAdditionalInfoMap().bizImg);
        } else {
            holder.iv_topic_img.setVisibility(View.GONE);
        }
        //昵称
        if (myInfo.getSendUserNickName() != null) {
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
        // The styled text needs both the mentioned nickname and the content; if either is missing,
        // the field is cleared.
        if (myInfo.getAdditionalInfoMap().atUserNickName != null && myInfo.getContent() != null) {
            // For atUserNickName "Bo" and content "nice", this builds "@Bo nice", eight characters
            // long.
            String mentionText = "@" + myInfo.getAdditionalInfoMap().atUserNickName + " " + myInfo.getContent();
            SpannableStringBuilder style = new SpannableStringBuilder(mentionText);
            // The red span runs from 0 to length+1, that is 0 to 3 for "Bo", covering "@Bo".
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, myInfo.getAdditionalInfoMap().atUserNickName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The black span runs from length+2 to the end, 4 to 8 for "Bo", so the space at index
            // 3 keeps the view's default colour.
            style.setSpan(new ForegroundColorSpan(Color.BLACK), myInfo.getAdditionalInfoMap().atUserNickName.length() + 2, mentionText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Exactly two lines, with overflow ellipsized at the end.
            holder.tv_content.setLines(2);
            holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_content.setText(style);
        } else {
            // Empty text stops a recycled row from keeping the previous record's styled mention.
            holder.tv_content.setText("");
        }
        // The sender id is turned into a string by concatenation and sent under the key "userId".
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
     * Caches the six child views of one row; its constructor attaches it to the row through
     * setTag.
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
