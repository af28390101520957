/*
 * Binds records of likes to list rows: each row shows the liker's avatar and nickname, a hot-user
 * marker, a preview taken from the liked topic's video or first image, and the topic's intro. Rows
 * are recycled through a ViewHolder stored in the view's tag. When the user or topic data is
 * missing, getView falls back to defaults: the default avatar, a hidden marker, an empty nickname,
 * a hidden preview, or a fixed notice. Tapping the avatar opens KAttentionActivity with the
 * liker's user id.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewsDianZanBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class NewsAttAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * getCount treats a null list as empty; otherwise positions index straight into it.
     */
    private List<NewsDianZanBean.DataBean.RecordListBean> recordList;

    public NewsAttAdapter(Context mContext, List<NewsDianZanBean.DataBean.RecordListBean> recordList) {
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
        // A new row is inflated and its children are cached once; a recycled row's holder is read
        // back from the tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_news_zanwo, null);
            holder = new ViewHolder(view);
            holder.riv_header = (RoundImageView) view.findViewById(R.id.riv_header);
            holder.kattention_vbg = (FrameLayout) view.findViewById(R.id.kattention_vbg);
            holder.tv_nikename = (TextView) view.findViewById(R.id.tv_nikename);
            holder.tv_name_star = (TextView) view.findViewById(R.id.tv_name_star);
            holder.iv_topic_img = (RoundImageView) view.findViewById(R.id.iv_topic_img);
            holder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Final so the avatar click listener captures the record bound to this row.
        final NewsDianZanBean.DataBean.RecordListBean myInfo = recordList.get(i);
        //头像
        if (myInfo.getBsUser() != null && myInfo.getBsUser().getHeadImgUrl() != null) {
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getBsUser().getHeadImgUrl()))
                    .placeholder(R.drawable.icon_item_header)
                    .error(R.drawable.icon_item_header)
                    .into(holder.riv_header);
        } else {
            // Cancelling any pending Picasso load stops an image requested for this view's earlier
            // record from arriving after the default avatar has been set.
            Picasso.with(mContext).cancelRequest(holder.riv_header);
            holder.riv_header.setImageResource(R.drawable.icon_item_header);
        }
        // Rebuilt on every bind so the id sent to KAttentionActivity follows the record now shown.
        holder.riv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("userId", "" + myInfo.getBsUserId());
                StartActivityUtil.startActivity(mContext, KAttentionActivity.class, b);
            }
        });
        //达人图标
        if (myInfo.getBsUser() == null){
            holder.kattention_vbg.setVisibility(View.INVISIBLE);
        }else {
            if (myInfo.getBsUser().getIsHotPeople().endsWith("Y")) {
                holder.kattention_vbg.setVisibility(View.VISIBLE);
            } else {
                holder.kattention_vbg.setVisibility(View.INVISIBLE);
            }
        }
        //昵称
        if (myInfo.getBsUser() != null && myInfo.getBsUser().getNickname() != null) {
            holder.tv_nikename.setText(myInfo.getBsUser().getNickname());
        } else {
            holder.tv_nikename.setText("");
        }

        //图片
        if (myInfo.getTrendsCotent() != null && myInfo.getTrendsCotent().getTopic() != null) {
            if (myInfo.getTrendsCotent().getTopic().getVideoUrl() != null) {
                // An empty videoUrl hides the preview without falling back to imgUrl, so videoUrl
                // "" with imgUrl "a.jpg" shows no image.
                if (!myInfo.getTrendsCotent().getTopic().getVideoUrl().equals("")) {
                    holder.iv_topic_img.setType(1);
                    holder.iv_topic_img.setBorderRadius(2);
                    holder.iv_topic_img.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).
                            load(BaseUtils.judgeImgUrl(myInfo.getTrendsCotent().getTopic().getVideoUrl()))
                            .placeholder(R.drawable.moren)
                            .error(R.drawable.moren)
                            .into(holder.iv_topic_img);
                } else {
                    holder.iv_topic_img.setVisibility(View.GONE);
                }
            } else if (myInfo.getTrendsCotent().getTopic().getImgUrl() != null) {
                if (!myInfo.getTrendsCotent().getTopic().getImgUrl().equals("")) {
                    // setType(1) and setBorderRadius(2) are applied right before each preview
                    // load, in both the video and the image branch.
                    holder.iv_topic_img.setType(1);
                    holder.iv_topic_img.setBorderRadius(2);
                    holder.iv_topic_img.setVisibility(View.VISIBLE);
                    // imgUrl can hold several comma-separated URLs, and only the first is loaded:
                    // "a.jpg,b.jpg" gives "a.jpg".
                    String[] imgUrlarr = myInfo.getTrendsCotent().getTopic().getImgUrl().split(",");
                    Picasso.with(mContext).
                            load(BaseUtils.judgeImgUrl(imgUrlarr[0]))
                            .placeholder(R.drawable.moren)
                            .error(R.drawable.moren)
                            .into(holder.iv_topic_img);
                } else {
                    holder.iv_topic_img.setVisibility(View.GONE);
                }
            } else {
                holder.iv_topic_img.setVisibility(View.GONE);
            }
        } else {
            // With no content or no topic there is nothing to preview, so the image is hidden.
            holder.iv_topic_img.setVisibility(View.GONE);
        }
        //话题
        if (myInfo.getTrendsCotent() != null) {
            if (myInfo.getTrendsCotent().getTopic() != null) {
                if (myInfo.getTrendsCotent().getTopic().getIntro() != null) {
                    // With a topic present, the intro is written only when it is non-null.
                    holder.tv_comment.setText(myInfo.getTrendsCotent().getTopic().getIntro());
                }
            } else {
                // A content record without a topic shows a fixed notice that the topic's comment
                // was deleted.
                holder.tv_comment.setText("话题的评论被删除了");
            }
        }
        return view;
    }

    /**
     * Caches the row's child views; the constructor tags the row view with this holder for reuse
     * in later getView calls.
     */
    private static class ViewHolder {
        RoundImageView riv_header;
        FrameLayout kattention_vbg;
        RelativeLayout rl_return;

        TextView tv_nikename;
        TextView tv_name_star;
        RoundImageView iv_topic_img;
        LinearLayout ll_detail;
        TextView tv_comment;
        TextView tv_content;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
