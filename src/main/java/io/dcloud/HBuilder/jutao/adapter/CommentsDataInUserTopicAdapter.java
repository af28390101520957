/*
 * Turns a list of topic comment records into list rows, reusing each row's child views through a
 * holder kept in the row's tag. When the list is empty it reports one row and shows a placeholder
 * layout instead of comment content. A filled row loads the avatar, name, relative time and text,
 * and tints the mention when the comment is a reply. Tapping the avatar opens a user page with
 * that commenter's id. upDateList swaps in a new list and asks the list view to redraw.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.UserTopicDetails;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.UserTopicCommentsBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class CommentsDataInUserTopicAdapter extends BaseAdapter {

    private static final String TAG = "CommentsDataInUserTopicAdapter";

    private List<UserTopicCommentsBean.DataBean.RecordListBean> commentDataList;


    private LayoutInflater layoutInflater;
    private Context context;

    public CommentsDataInUserTopicAdapter(Context context, List<UserTopicCommentsBean.DataBean.RecordListBean> commentDataList) {
        this.context = context;
        this.commentDataList = commentDataList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as the backing data, then triggers a rebind of every
     * visible row.
     */
    public void upDateList(List<UserTopicCommentsBean.DataBean.RecordListBean> commentDataList) {
        this.commentDataList = commentDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still yields one row, so getView runs once to show the placeholder, and
        // nothing should ask for an item while the list is empty.
        return commentDataList.size() == 0 ? 1 : commentDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated; a recycled row gets them
        // back from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(
                    R.layout.comments_usertopic_item_layout, null);
            viewHolder.commentsUserHeadIcon = (RoundImageView) convertView.findViewById(R.id.headIconInUserTopicItem);
            viewHolder.commentsUserName = (TextView) convertView.findViewById(R.id.userNameInUserTopicItem);
            viewHolder.commentsContent = (TextView) convertView.findViewById(R.id.contentInUserTopicItem);
            viewHolder.commentsDate = (TextView) convertView.findViewById(R.id.dateInUserTopicItem);
            viewHolder.replySomeOne = (TextView) convertView.findViewById(R.id.replySomeOne);
            viewHolder.judgeIsZero = (LinearLayout) convertView.findViewById(R.id.judgeIsZero);
            viewHolder.reallyContent = (LinearLayout) convertView.findViewById(R.id.reallyContent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list size, not the position, chooses placeholder or content, and both visibilities
        // are set each time because a recycled row may carry either state.
        if (commentDataList.size() > 0) {

            viewHolder.judgeIsZero.setVisibility(View.GONE);
            viewHolder.reallyContent.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(commentDataList.get(position).getImgUrl()), viewHolder.commentsUserHeadIcon);
            // The listener is replaced on every bind and captures this call's position, so a
            // recycled row opens the user of the comment it now shows.
            viewHolder.commentsUserHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bun = new Bundle();
                    bun.putString("userId", commentDataList.get(position).getUserId() + "");
                    StartActivityUtil.startActivity(context, KAttentionActivity.class, bun);
                }
            });
            // Uses a fixed fallback name when the record has no nickname.
            viewHolder.commentsUserName.setText(commentDataList.get(position).getNickName() != null ? commentDataList.get(position).getNickName() : "某神奇用户");
            // The relative time is measured against the shared sysdate value held by
            // UserTopicDetails, not the device clock.
            viewHolder.commentsDate.setText(BaseUtils.test.getShortTime(commentDataList.get(position).getCreationTime(), UserTopicDetails.sysdate));

            if (commentDataList.get(position).getReplyNickName() != null) {

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("回复 @" + commentDataList.get(position).getReplyNickName().toString() + ": " + commentDataList.get(position).getContent());
                ForegroundColorSpan replySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.light_blue));
                // The span ends at name length plus 5, which covers the four-character prefix and
                // the colon. For the name "Ann" the text is "回复 @Ann: …" and the span 0 to 8 tints
                // "回复 @Ann:", leaving the body uncolored.
                spannableStringBuilder.setSpan(replySpan, 0, commentDataList.get(position).getReplyNickName().toString().length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.commentsContent.setText(spannableStringBuilder);
            } else {
                viewHolder.commentsContent.setText(commentDataList.get(position).getContent());
            }

            // Rows for the signed-in user's own comments get the description "active"; other rows
            // have it cleared so a recycled row does not keep the mark.
            if (String.valueOf(commentDataList.get(position).getUserId()).equals(BaseUtils.getUserId(context))) {
                convertView.setContentDescription("active");
            } else {
                convertView.setContentDescription(null);
            }

        } else {

            viewHolder.judgeIsZero.setVisibility(View.VISIBLE);
            viewHolder.reallyContent.setVisibility(View.GONE);

        }
        return convertView;
    }


    /**
     * Caches one row's child views so scrolling does not repeat findViewById.
     */
    private class ViewHolder {
        private RoundImageView commentsUserHeadIcon;
        private TextView commentsUserName;
        private TextView commentsContent;
        private TextView replySomeOne;
        private TextView commentsDate;
        private LinearLayout judgeIsZero;
        private LinearLayout reallyContent;
    }
}
