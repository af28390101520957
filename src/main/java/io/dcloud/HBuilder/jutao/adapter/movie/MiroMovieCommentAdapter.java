/*
 * Binds comment records to list rows, with a single empty-view row when there are none. The owner
 * passes a context, the records and a date string, and can later swap both in through
 * updateListView. getView reuses rows through a holder kept in the view's tag. It fills in the
 * avatar, name, content and time, marks replies with a coloured "@name" prefix, and opens a user
 * page when the avatar is tapped.
 */
package io.dcloud.HBuilder.jutao.adapter.movie;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.movie.MiroMovieComment;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class MiroMovieCommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Comment records, one per row; a null list is treated the same as an empty one by getCount
     * and getView.
     */
    private List<MiroMovieComment.MiroCom_ll> recordList;
    private String systemDate;

    public MiroMovieCommentAdapter(Context context, List<MiroMovieComment.MiroCom_ll> record_list, String sysDate) {
        mContext = context;
        recordList = record_list;
        systemDate = sysDate;
    }

    @Override
    public int getCount() {
        // An empty list still shows one row holding the empty view
        if (null == recordList || recordList.size() == 0) {
            return 1;
        }
        return recordList.size();
    }

    /**
     * Rows expose no item object and always report id 0, so records cannot be looked up by
     * position through these methods.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    /**
     * Replaces records and date together; notifyDataSetChanged then makes the list call getCount
     * and getView again.
     */
    public void updateListView(List<MiroMovieComment.MiroCom_ll> myRoom, String sysDate) {
        recordList = myRoom;
        systemDate = sysDate;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i,  View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is given; the holder constructor tags the
        // view, which is what lets the else branch get the same holder back.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_fragment_pinglun, null);
            viewHolder = new ViewHolder(view);
            viewHolder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            viewHolder.ll_empty = (LinearLayout) view.findViewById(R.id.item_comments_empty);
            viewHolder.riv_small_header = (RoundImageView) view.findViewById(R.id.riv_small_header);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.v_bg = (FrameLayout) view.findViewById(R.id.kattention_vbg);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The empty view is hidden first and shown again only in the no-records branch, since a
        // reused row may have shown either state.
        viewHolder.ll_empty.setVisibility(View.GONE);
        if(recordList != null && recordList.size()>0){
            final MiroMovieComment.MiroCom_ll rle = recordList.get(i);
            // The default avatar is set before the async load so a reused row does not show the
            // earlier record's avatar while the new one loads.
            viewHolder.riv_small_header.setImageResource(R.drawable.icon_item_header);
         ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(rle.getHeadUrl()), viewHolder.riv_small_header, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
            viewHolder.tv_name.setText(rle.getUserName());
            // A positive reply user id marks a reply, shown as "@" plus the replied-to nickname
            // (NO_NICKNAME when null) and then the content.
            if (rle.getReplyUserId()>0){
                String nameStr = rle.getReplyNickName()==null ? ActionConstant.NO_NICKNAME : rle.getReplyNickName()  ;
                String s = rle.getContent()==null ? "" : rle.getContent();
                SpannableStringBuilder builder = new SpannableStringBuilder("@").append(nameStr).append(s);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.reply_name));
                // The span covers only "@" and the nickname: for nickname "Tom" (length 3) it runs
                // from 0 to 4, so "@Tom" is coloured and the content stays plain.
                builder.setSpan(redSpan, 0, nameStr.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tv_content.setText(builder);
            } else {
                viewHolder.tv_content.setText(rle.getContent()==null ? "" : rle.getContent());
            }
            if(rle.getCreationTime()!=null){

            viewHolder.tv_time.setText(BaseUtils.test.getShortTime(rle.getCreationTime(),systemDate));
        } else {
            // Cleared so a reused row keeps no time from its earlier record.
            viewHolder.tv_time.setText("");
        }
            // A new listener is set on every bind so it captures this row's record; a tap puts its
            // user id under "userId" and starts KAttentionActivity.
            viewHolder.riv_small_header.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String userId =rle.getUserId();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
                }
            });
            // Only the exact string "Y" shows the frame; any other value makes it INVISIBLE, which
            // keeps its space in the layout.
            if(rle.getIsHotPeople().equals("Y")){
                viewHolder.v_bg.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.v_bg.setVisibility(View.INVISIBLE);
            }
        }else {
            viewHolder.ll_empty.setVisibility(View.VISIBLE);
        }


        return view;
    }

    /**
     * Child views of one row, found once when the row is inflated instead of on every bind.
     */
    private static class ViewHolder {
        LinearLayout ll_item ;
        LinearLayout ll_empty ;
        RoundImageView riv_small_header;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        public FrameLayout v_bg;


        public ViewHolder(View view) {
            view.setTag(this);
        }
    }

}
