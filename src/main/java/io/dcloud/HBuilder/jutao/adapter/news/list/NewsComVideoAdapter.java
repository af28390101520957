/*
 * Feeds an AdapterView with one row per record, inflating item_news_com_video for new rows and
 * reusing recycled ones through a ViewHolder stored as the view's tag. Each bind fills the
 * sender's avatar, nickname and time, the record's content, and the film's image and name from the
 * record's additional info map. Every one of these gets a fallback when its value is null. Tapping
 * the avatar opens KAttentionActivity for the sender.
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
import io.dcloud.HBuilder.jutao.bean.news.NewsComVideoBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class NewsComVideoAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsComVideoBean.DataBean.RecordListBean> recordList;
    /**
     * The list is held by reference, and a null list gives zero rows through getCount.
     */
    public NewsComVideoAdapter(Context context, List<NewsComVideoBean.DataBean.RecordListBean> recordList){
        this.mContext=context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList==null?0:recordList.size();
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
        ViewHolder viewHolder=null;
        // Child views are looked up once per inflated row. Reused rows get the same holder back
        // from the tag the ViewHolder constructor set.
        if (convertView == null) {
            convertView=View.inflate(mContext, R.layout.item_news_com_video,null);
            viewHolder=new ViewHolder(convertView);
            viewHolder.riv_header= (RoundImageView) convertView.findViewById(R.id.riv_header);
            viewHolder.tv_nikename = (TextView)convertView.findViewById(R.id.tv_nikename);
            viewHolder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
            viewHolder.iv_topic_img = (ImageView) convertView.findViewById(R.id.iv_topic_img);
            viewHolder.tv_comment= (TextView) convertView.findViewById(R.id.tv_comment);
            viewHolder.tv_content= (TextView) convertView.findViewById(R.id.tv_content);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsComVideoBean.DataBean.RecordListBean myInfo = recordList.get(position);
        // When the avatar URL is null, the pending request on this reused view is cancelled and
        // the default picture is set directly. Otherwise a request started for an earlier row
        // could finish later and overwrite it.
        if(myInfo.getSendUserHeadImg()!=null){
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getSendUserHeadImg())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).into(viewHolder.riv_header);
        }else{
            Picasso.with(mContext).cancelRequest(viewHolder.riv_header);
            viewHolder.riv_header.setImageResource(R.drawable.icon_item_header);
        }
        // A missing film image hides the view with GONE so it takes no space. Any non-null value,
        // empty or not, is shown and passed through judgeImgUrl to Picasso.
        if(myInfo.getAdditionalInfoMap().getMicroFilmImg()!=null){
            viewHolder.iv_topic_img.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getAdditionalInfoMap().getMicroFilmImg())).placeholder(R.drawable.moren).error(R.drawable.moren).into(viewHolder.iv_topic_img);
        }else{
            viewHolder.iv_topic_img.setVisibility(View.GONE);
        }
        // Each text falls back to an empty string, so a reused row never keeps the earlier row's
        // nickname, content, film name or time.
        if(myInfo.getSendUserNickName()!=null) {
            viewHolder.tv_nikename.setText(myInfo.getSendUserNickName());
        }else{
            viewHolder.tv_nikename.setText("");
        }
        if(myInfo.getContent()!=null) {
            viewHolder.tv_content.setText(myInfo.getContent());
        }else{
            viewHolder.tv_content.setText("");
        }
        if(myInfo.getAdditionalInfoMap().getMicroFilmName()!=null) {
            viewHolder.tv_comment.setText(myInfo.getAdditionalInfoMap().getMicroFilmName());
        }else{
            viewHolder.tv_comment.setText("");
        }
        if(myInfo.getSendtime()!=null){
            String times= BaseUtils.test.getShortTime(myInfo.getSendtime(),myInfo.getCreateTime());
            viewHolder.tv_time.setText(times);
        }else{
            viewHolder.tv_time.setText("");
        }
        // The listener closes over this bind's record, so it always opens the sender of the row on
        // screen. sendUserId is read as a field and concatenated into the userId String extra.
        viewHolder.riv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("userId",""+myInfo.sendUserId);
                StartActivityUtil.startActivity(mContext,KAttentionActivity.class,bundle);
            }
        });
        return convertView;
    }
    /**
     * The holder stores itself as the row's tag when constructed, which is what the reuse branch
     * of getView relies on.
     */
    private static class ViewHolder {
        RoundImageView riv_header;
        TextView tv_nikename;
        TextView tv_time;
        ImageView iv_topic_img;
        TextView tv_comment;
        TextView tv_content;
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
