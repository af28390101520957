/*
 * Renders AttentionCommentList entries into item_fragment_pinglun rows. Each row has an avatar, a
 * name followed by a colon, URL-decoded content, a relative time and a marker frame for hot
 * people. The systemDate string given at construction is passed with each entry's creation time to
 * BaseUtils.test.getShortTime, so every row's time is computed against that same value. Tapping a
 * row opens KAttentionActivity with the comment author's id as a string extra named userId.
 */
package io.dcloud.HBuilder.jutao.adapter.attention;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.attention.comment.AttentionCommentList;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class AttentionPingLunAdapter extends BaseAdapter {

    private Context mContext;

    private List<AttentionCommentList> recordList;

    /**
     * Reference time for getShortTime. Nothing in the adapter reassigns it after construction.
     */
    private String systemDate;

    public AttentionPingLunAdapter(Context mContext,List<AttentionCommentList> datasList,String sysDate) {
        this.mContext = mContext;
        this.recordList = datasList;
        this.systemDate = sysDate;
    }


    @Override
    public int getCount() {
        return recordList == null?0:recordList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView == null){
            convertView = View.inflate(mContext,R.layout.item_fragment_pinglun,null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            viewHolder.riv_small_header = (RoundImageView) convertView.findViewById(R.id.riv_small_header);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.v_bg = (FrameLayout) convertView.findViewById(R.id.kattention_vbg);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The avatar URL is taken from getImgUrl first and from getHeadUrl only when that is null.
        // Either one goes through judgeImgUrl and is resized to a square of the
        // tiezi_small_header_width dimension, with icon_item_header shown while loading and on
        // error.
        if(recordList.get(position).getImgUrl()!=null){
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(recordList.get(position).getImgUrl()))
                    .placeholder(R.drawable.icon_item_header)
                    .error(R.drawable.icon_item_header)
                    .resizeDimen(R.dimen.tiezi_small_header_width,R.dimen.tiezi_small_header_width)
                    .into(viewHolder.riv_small_header);

        }else if(recordList.get(position).getHeadUrl()!=null){
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(recordList.get(position).getHeadUrl()))
                    .placeholder(R.drawable.icon_item_header)
                    .error(R.drawable.icon_item_header)
                    .resizeDimen(R.dimen.tiezi_small_header_width,R.dimen.tiezi_small_header_width)
                    .into(viewHolder.riv_small_header);
        }

        if(recordList.get(position).getNickName()!=null){
            // For example, a nickname "abc" is shown as "abc:", while an empty nickname shows
            // ActionConstant.NO_NICKNAME instead.
            viewHolder.tv_name.setText(recordList.get(position).getNickName()!=null&&!recordList.get(position).getNickName().equals("")?recordList.get(position).getNickName()+":":ActionConstant.NO_NICKNAME);
        }

        if(recordList.get(position).getContent()!=null){
            String myNeedIntro;
            try {
                // Content is stored URL-encoded and decoded as UTF-8, so "a%20b" and "a+b" both
                // show as "a b". If decoding throws UnsupportedEncodingException, the text view is
                // left unchanged. A malformed escape such as a lone "%" makes decode throw
                // IllegalArgumentException, in which case the stored text is shown as is.
                myNeedIntro = URLDecoder.decode(recordList.get(position).getContent(),"utf-8");
                viewHolder.tv_content.setText(myNeedIntro);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                viewHolder.tv_content.setText(recordList.get(position).getContent());
            }
        }

        if(recordList.get(position).getCreationTime()!=null){
            viewHolder.tv_time.setText(BaseUtils.test.getShortTime(recordList.get(position).getCreationTime(),systemDate));
        }

        // A new listener is set on each bind and replaces the one from the row's previous use. As
        // a result, the captured final position always matches the entry the row now shows.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id becomes a string in the bundle. For example, 42 is sent as "42"
                // under the key userId, and StartActivityUtil launches the profile screen with it.
                int id = recordList.get(position).getUserId();
                String userId = id+"";
                Bundle bundle = new Bundle();
                bundle.putString("userId",userId);
                StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
            }
        });

        // Only the exact string "Y" shows the frame; null, "N" or "y" hide it. INVISIBLE keeps the
        // frame's space, so the row layout does not shift between the two cases.
        if(recordList.get(position).getIsHotPeople()!=null&&recordList.get(position).getIsHotPeople().equals("Y")){
            viewHolder.v_bg.setVisibility(View.VISIBLE);
        }else{
            viewHolder.v_bg.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    /**
     * Holds one row's views. Its constructor attaches it as the row tag, which the recycled-row
     * branch of getView reads back.
     */
    private static class ViewHolder {

        LinearLayout ll_item;
        RoundImageView riv_small_header;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        public FrameLayout v_bg;

        public ViewHolder(View convertView){
            convertView.setTag(this);
        }

    }
}
