/*
 * Feeds an AdapterView with one row per record in the list given at construction, and reports zero
 * rows when that list is null. getView inflates item_news_com only when no recycled view is passed
 * in. It caches the row's child views in a ViewHolder kept as the view's tag, then fills the
 * avatar, badge, nickname, time, text, topic intro and picture from the record at that position.
 * Images load asynchronously through Picasso after each URL goes through BaseUtils.judgeImgUrl.
 * Tapping the avatar opens KAttentionActivity with the record's user id.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

import android.content.Context;
import android.os.Bundle;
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
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewsComBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class NewsComAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsComBean.DataBean.RecordListBean> recordList;
    /**
     * The caller's list is stored by reference rather than copied, so changes the caller makes to
     * it appear the next time the adapter is asked to redraw.
     */
    public NewsComAdapter(Context context, List<NewsComBean.DataBean.RecordListBean> recordList){
        this.mContext=context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both yield 0 rows, so getView is never reached for either.
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // No record is exposed through the adapter: this returns null for every position and
        // getItemId returns 0, so code reading rows back must use its own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and the findViewById lookups happen only for a fresh row. A recycled
        // convertView already carries its ViewHolder as a tag, set by the ViewHolder constructor,
        // so the lookups are not repeated while scrolling.
        if (convertView == null) {
            convertView=View.inflate(mContext, R.layout.item_news_com,null);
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

        // Every step below writes into views that may still hold an earlier row's data, so a
        // branch that leaves a view untouched keeps what that earlier row showed.
        final NewsComBean.DataBean.RecordListBean myInfo=recordList.get(position);
        if (myInfo.getBsUser().getHeadImgUrl() != null) {
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getBsUser().getHeadImgUrl())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).into(viewHolder.riv_header);
        }
        // The listener is replaced on each bind and captures the final myInfo, so a recycled row
        // opens the user of the record it now shows. The id is converted to a String by
        // concatenation and passed under the key userId.
        viewHolder.riv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("userId",""+myInfo.getBsUserId());
                StartActivityUtil.startActivity(mContext,KAttentionActivity.class,bundle);
            }
        });
        // The badge appears only when the flag string ends with Y. Otherwise INVISIBLE hides it
        // but keeps its space in the layout, so the row's other views do not shift.
        if (myInfo.getBsUser().getIsHotPeople().endsWith("Y")) {

            viewHolder.kattention_vbg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.kattention_vbg.setVisibility(View.INVISIBLE);
        }
        if (myInfo.getBsUser().getNickname() != null) {
            viewHolder.tv_nikename.setText(myInfo.getBsUser().getNickname());
        }
        if (myInfo.getSendtime() != null) {
            // The shown text is whatever BaseUtils.test.getShortTime derives from the send time
            // and the creation time together.
            String times = BaseUtils.test.getShortTime(myInfo.getSendtime(),myInfo.getCreateTime());
            viewHolder.tv_times.setText(times);
        }
        // This is the first pass for the picture: an empty URL on the record hides the view, and
        // any other URL is loaded. The topic block below may overwrite both the visibility and the
        // image.
        if(myInfo.getImgUrl().equals("")){
            viewHolder.iv_topic_img.setVisibility(View.GONE);
        }else{
            viewHolder.iv_topic_img.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getImgUrl())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).into(viewHolder.iv_topic_img);
        }
        if (myInfo.getContent() != null) {
            viewHolder.tv_content.setText(myInfo.getContent());
        } else {
            viewHolder.tv_content.setText("");
        }
        // The comment line shows the topic intro when there is one, and a fixed notice when there
        // is trend content but no topic. It is left unchanged when there is no trend content or
        // the intro is null.
        if(myInfo.getTrendsCotent()!=null){
            if(myInfo.getTrendsCotent().getTopic()!=null){
                if(myInfo.getTrendsCotent().getTopic().getIntro()!=null){
                    viewHolder.tv_comment.setText(myInfo.getTrendsCotent().getTopic().getIntro());
                }
            }else{
                viewHolder.tv_comment.setText("话题的内容被删除了");
            }
        }
        // Topic picture: the video cover if present, otherwise the first of the comma-separated images
        if(myInfo.getTrendsCotent()!=null&&myInfo.getTrendsCotent().getTopic()!=null){
            // A non-null video URL wins even if the topic also has images, and an empty string in
            // either field hides the picture. A later into() on the same ImageView supersedes the
            // earlier load from the record's own URL.
            if(myInfo.getTrendsCotent().getTopic().getVideoUrl()!=null){
                if (!myInfo.getTrendsCotent().getTopic().getVideoUrl().equals("")) {
                    viewHolder.iv_topic_img.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getTrendsCotent().getTopic().getVideoUrl())).placeholder(R.drawable.moren).error(R.drawable.moren).into(viewHolder.iv_topic_img);
                }else{
                    viewHolder.iv_topic_img.setVisibility(View.GONE);
                }

            }else if(myInfo.getTrendsCotent().getTopic().getImgUrl()!=null){
                if (!myInfo.getTrendsCotent().getTopic().getImgUrl().equals("")) {
                    viewHolder.iv_topic_img.setVisibility(View.VISIBLE);
                    // Only the first entry is loaded, so a value such as a.jpg,b.jpg shows a.jpg.
                    // A string without commas yields a one-element array holding the whole string.
                    String[] imgUrlarr=myInfo.getTrendsCotent().getTopic().getImgUrl().split(",");
                    Picasso.with(mContext).load(BaseUtils.judgeImgUrl(imgUrlarr[0])).placeholder(R.drawable.moren).error(R.drawable.moren).into(viewHolder.iv_topic_img);
                }else{
                    viewHolder.iv_topic_img.setVisibility(View.GONE);
                }

            }
        }
        return convertView;
    }
    /**
     * Caches the row's child views. The constructor registers the holder as the row's tag, which
     * is what lets getView get it back from a recycled convertView.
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
