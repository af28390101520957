/*
 * Feeds an AdapterView with one row per record, inflating item_fragment_attention_me for new rows
 * and reusing recycled ones through a ViewHolder kept as the view's tag. Each bind shows the
 * sender's avatar, writes the sender's nickname into two text views, and shows a time derived from
 * the send and creation times. Rows have no click handling here.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.news.NewsFansBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class NewsFansAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsFansBean.DataBean.RecordListBean> recordList;
    /**
     * The list is kept by reference, and a null list gives zero rows.
     */
    public NewsFansAdapter(Context context, List<NewsFansBean.DataBean.RecordListBean> recordList){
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
        if (convertView == null) {
            convertView=View.inflate(mContext, R.layout.item_fragment_attention_me,null);
            viewHolder=new ViewHolder(convertView);
            viewHolder.iv_item_fragment= (RoundImageView) convertView.findViewById(R.id.iv_item_fragment);
            viewHolder.kattention_vbg= (FrameLayout) convertView.findViewById(R.id.kattention_vbg);
            viewHolder.tv_name_fragment_star= (TextView) convertView.findViewById(R.id.tv_name_fragment_star);
            viewHolder.tv_name_star = (TextView)convertView.findViewById(R.id.tv_name_star);
            viewHolder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsFansBean.DataBean.RecordListBean myInfo = recordList.get(position);
        // The avatar is loaded only when a URL is present. Otherwise the image view keeps what it
        // last showed.
        if(myInfo.getSendUserHeadImg()!=null){
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getSendUserHeadImg())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).into(viewHolder.iv_item_fragment);
        }
        // The same nickname goes into both text views, and both are cleared to empty text when it
        // is null, so reused rows do not keep an earlier name.
        if(myInfo.getSendUserNickName()!=null) {
            viewHolder.tv_name_fragment_star.setText(myInfo.getSendUserNickName());
            viewHolder.tv_name_star.setText(myInfo.getSendUserNickName());
        } else {
            viewHolder.tv_name_fragment_star.setText("");
            viewHolder.tv_name_star.setText("");
        }
        // The time comes from BaseUtils.test.getShortTime using both the send time and the
        // creation time, and is cleared when there is no send time.
        if(myInfo.getSendtime()!=null){
            String times= BaseUtils.test.getShortTime(myInfo.getSendtime(),myInfo.getCreateTime());
            viewHolder.tv_time.setText(times);
        } else {
            viewHolder.tv_time.setText("");
        }
        return convertView;
    }

    private String getTime(String sendTime) {
        String time=null;
        if(sendTime!=null&&sendTime.contains(" ")){
            String[] timelist=sendTime.split(" ");
            time=timelist[1].substring(0,5);
        }
        return time;
    }


    /**
     * The constructor registers the holder as the row's tag, which getView reads back for recycled
     * rows.
     */
    private static class ViewHolder {
        RoundImageView iv_item_fragment;
        FrameLayout kattention_vbg;
        TextView tv_name_fragment_star;
        TextView tv_name_star;
        TextView tv_time;
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
