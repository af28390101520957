/*
 * Binds system-notice records into list rows showing a date part, a time part and the message
 * text. Tapping a row reports an unread record as read to the server, then opens either a notice
 * detail screen or a user home screen. getView reuses rows through a ViewHolder kept in the row's
 * tag, and attaches a new click listener on each bind. The server reply comes back through the
 * adapter's handler, which parses it with Gson and broadcasts the "ISREAD" action when the return
 * code is "0000".
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.activity.news.NewsSysDeDetailActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewSysBean;
import io.dcloud.HBuilder.jutao.bean.news.setIsReadBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.List;

public class NewsSysAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is stored by reference and read on every getView, so changes the caller
     * makes show after notifyDataSetChanged.
     */
    private List<NewSysBean.DataBean.RecordListBean> recordList;

    public NewsSysAdapter(Context context, List<NewSysBean.DataBean.RecordListBean> list) {
        this.mContext = context;
        this.recordList = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows instead of a crash.
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return fixed values for every position; getView reads recordList
        // directly, so nothing here relies on them.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // For a new row the ViewHolder constructor stores itself as the view's tag, which is
            // what lets the else branch below fetch it back on reuse.
            convertView = View.inflate(mContext, R.layout.item_news_sys, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.tv_time_right = (TextView) convertView.findViewById(R.id.tv_time_right);
            viewHolder.tv_time_left = (TextView) convertView.findViewById(R.id.tv_time_left);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.rl_jump = (RelativeLayout) convertView.findViewById(R.id.rl_jump);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below captures this position's record rather than whatever
        // the row shows later.
        final NewSysBean.DataBean.RecordListBean myInfo = recordList.get(position);
        // The send time is split on spaces: a value "x y" puts "x" in the left label and "y" in
        // the right one.
        if (myInfo.getSendtime() != null) {
            viewHolder.tv_time_left.setText(getRightLeftTime(myInfo.getSendtime())[0]);
            viewHolder.tv_time_right.setText(getRightLeftTime(myInfo.getSendtime())[1]);
        }
        if (myInfo.getContent() != null) {
            viewHolder.tv_content.setText(myInfo.getContent());
        }
        // The listener is replaced on every bind, so a recycled row always acts on the record it
        // currently shows.
        viewHolder.rl_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only records flagged "N" are reported; request code 1 is the value the handler's
                // case 1 matches against msg.what.
                if (myInfo.getIsRead().equals("N")) {
                    HttpUtil.getDataFromNetwork(mContext, "http://api.tv-shop.example/tv-web-mobile/msg/setIsRead.do", new String[]{"asign", "msgId"}, new String[]{BaseUtils.getAsignData(mContext), myInfo.getId() + ""}, 1, handler, 10);
                }
                // A null gotopage opens the detail screen with the time and content.
                // "userHomePage" opens KAttentionActivity with the signed-in user's id from
                // BaseUtils. Any other value opens nothing.
                if (myInfo.gotopage == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TIME", myInfo.getSendtime());
                    bundle.putString("CONTENT", myInfo.getContent());
                    StartActivityUtil.startActivity(mContext, NewsSysDeDetailActivity.class, bundle);
                } else if (myInfo.gotopage.equals("userHomePage")) {
                    Bundle bundle = new Bundle();
                    String userId = BaseUtils.getUserId(mContext);
                    bundle.putString("userId", userId + "");
                    StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
                }
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        TextView tv_time_right;
        TextView tv_time_left;
        TextView tv_content;
        RelativeLayout rl_jump;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }

    /**
     * Returns every space-separated piece of the time, so two spaces give three pieces. A null
     * time or one without a space gives null.
     */
    private String[] getRightLeftTime(String time) {
        if (time != null && time.contains(" ")) {
            return time.split(" ");
        } else {
            return null;
        }
    }

    /**
     * Created with no Looper argument, so its messages are handled on the thread that built the
     * adapter. msg.obj is expected to hold the response text.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 1:
                    setIsReadBean setIsReadInfo = gson.fromJson(result, setIsReadBean.class);
                    String code = setIsReadInfo.getReturnCode();
                    // Only return code "0000" sends the broadcast; any other code is ignored
                    // silently.
                    if (code.equals("0000")) {
                        Intent intent = new Intent();
                        intent.setAction("ISREAD");
                        mContext.sendBroadcast(intent);
                    }


                    break;
            }
        }
    };

}
