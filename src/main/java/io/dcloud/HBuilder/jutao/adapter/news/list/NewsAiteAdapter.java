/*
 * Binds records of mentions to list rows. Each row shows the sender's avatar, a marker if the
 * sender is flagged as a hot user, the nickname, the send time, the content, and the signed-in
 * user's nickname passed to the constructor. Rows are recycled through a ViewHolder kept in the
 * view's tag. Most text fields are reset to empty when their data is missing, so recycled rows do
 * not keep stale values. Tapping the avatar opens KAttentionActivity with the sender's id.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewsAiteBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class NewsAiteAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsAiteBean.DataBean.RecordListBean> recordList;
    /**
     * Shown unchanged in every row; it never varies with position.
     */
    private String nickName;


    public NewsAiteAdapter(Context mContext, List<NewsAiteBean.DataBean.RecordListBean> recordList, String nickName) {
        this.mContext = mContext;
        this.recordList = recordList;
        this.nickName = nickName;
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
        // Inflation and view lookups happen only for a new row; recycled rows come back with their
        // holder in the tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_news_aite, null);
            holder = new ViewHolder(view);
            holder.riv_header = (RoundImageView) view.findViewById(R.id.riv_header);
            holder.kattention_vbg = (FrameLayout) view.findViewById(R.id.kattention_vbg);
            holder.tv_nikename = (TextView) view.findViewById(R.id.tv_nikename);
            holder.tv_times = (TextView) view.findViewById(R.id.tv_times);
            holder.tv_my_nickname = (TextView) view.findViewById(R.id.tv_my_nickname);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Written on every bind, even though the value is the same for all rows.
        holder.tv_my_nickname.setText(nickName);
        final NewsAiteBean.DataBean.RecordListBean myInfo = recordList.get(i);
        // Loads the avatar only when both the user object and its image URL exist; the default
        // avatar covers loading and errors.
        if (myInfo.getBsUser() != null && myInfo.getBsUser().getHeadImgUrl() != null) {
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(myInfo.getBsUser().getHeadImgUrl()))
                    .placeholder(R.drawable.icon_item_header)
                    .error(R.drawable.icon_item_header)
                    .into(holder.riv_header);
        }
        // A new listener on each bind captures this row's record, so the id passed to
        // KAttentionActivity matches the row currently shown.
        holder.riv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("userId", "" + myInfo.getBsUserId());
                StartActivityUtil.startActivity(mContext, KAttentionActivity.class, b);
            }
        });
        // The marker appears only when the flag equals "Y" exactly. INVISIBLE, unlike GONE, keeps
        // the marker's space in the layout, so the row keeps its alignment.
        if (myInfo.getBsUser() != null && myInfo.getBsUser().getIsHotPeople().equals("Y")) {
            holder.kattention_vbg.setVisibility(View.VISIBLE);
        } else {
            holder.kattention_vbg.setVisibility(View.INVISIBLE);
        }
        //昵称
        if (myInfo.getBsUser() != null && myInfo.getBsUser().getNickname() != null) {
            holder.tv_nikename.setText(myInfo.getBsUser().getNickname());
        } else {
            holder.tv_nikename.setText("");
        }
        //时间
        if (myInfo.getBsUser() != null && myInfo.getSendtime() != null) {
            holder.tv_times.setText(BaseUtils.test.getShortTime(myInfo.getSendtime(), myInfo.getCreateTime()));
        } else {
            holder.tv_times.setText("");
        }
        //发的内容
        if (myInfo.getBsUser() != null && myInfo.getContent() != null) {
            holder.tv_content.setText(myInfo.getContent());
        } else {
            holder.tv_content.setText("");
        }
        return view;
    }

    /**
     * The constructor tags the row view with the holder; getView fills in the child fields right
     * after creating it.
     */
    private static class ViewHolder {
        RoundImageView riv_header;
        FrameLayout kattention_vbg;
        TextView tv_nikename;
        TextView tv_times;
        TextView tv_my_nickname;
        TextView tv_content;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
