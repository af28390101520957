/*
 * Shows recommended entries from RecordList items, each with an image, title, today's activity
 * count, intro and a follow button whose look follows the record's isAttention flag. When the user
 * is logged in, tapping the button sends an attention request with the record id, topic type and
 * sign data. A Handler built for that tap parses the JSON reply with the shared Gson, flips the
 * flag between Y and N on success and calls notifyDataSetChanged so getView restyles the button.
 * When the user is not logged in, the tap opens the login screen with tvId and a flag, then
 * finishes the host activity.
 */
package io.dcloud.HBuilder.jutao.adapter.tele.play.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.tele.TelePlayDetailActivity;
import io.dcloud.HBuilder.jutao.bean.jufen.RecordList;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class TeleRecommendAdapter extends BaseAdapter implements ListAdapter {

    private Context mContext;
    private List<RecordList> datas;
    /**
     * Not used for any row; it is only handed to the login screen in the bundle built when the
     * user is not logged in.
     */
    private String tvId;
    /**
     * One Gson instance parses the reply of every click.
     */
    private Gson gson = new Gson();

    public TeleRecommendAdapter(Context mContext, List<RecordList> data, String tvId) {
        super();
        this.mContext = mContext;
        this.datas = data;
        this.tvId = tvId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is only asked for positions inside a non-null
        // list.
        return datas == null ? 0 : datas.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.tele_play_detail_recommend, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.img = (RoundImageView) convertView
                    .findViewById(R.id.tele_play_recommand_star_img);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.tele_play_recommand_star_tv);
            viewHolder.count = (TextView) convertView
                    .findViewById(R.id.tele_play_recommand_star_count);
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.tele_play_recommand_star_content);
            viewHolder.attention = (TextView) convertView
                    .findViewById(R.id.tele_play_recommand_star_care);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so both the click listener and the reply Handler can capture this row's record and
        // change its flag later.
        final RecordList recordList = datas.get(position);
        // 设置图片类型
        viewHolder.img.setType(1);
        // 设置图片
        Picasso.with(mContext)
                .load(recordList.getImageAllUrl())
                .placeholder(R.drawable.moren).error(R.drawable.moren)
                .resizeDimen(R.dimen.attention_top_width, R.dimen.attention_top_width).centerInside()
                .into(viewHolder.img);
        // 设置名字
        viewHolder.name.setText(recordList.getTitle());
        // 设置今日活跃度
        viewHolder.count.setText("今日" + recordList.getActivityPersonTotal());
        // 设置介绍
        viewHolder.content.setText(recordList.getIntro());

        // 设置关注显示
        // 显示
        if ("Y".equals(recordList.getIsAttention())) {
            // Followed: gray background with 14sp gray text. Any other value, including
            // null, shows the not-followed style, so every row is restyled.
            viewHolder.attention
                    .setBackgroundResource(R.drawable.shape_around_bg_gray);
            viewHolder.attention.setText("已关注");
            viewHolder.attention.setTextSize(14);
            viewHolder.attention.setTextColor(mContext.getResources()
                    .getColor(R.color.text_gray));
        } else {
            viewHolder.attention
                    .setBackgroundResource(R.drawable.shape_exchange_detail_bg);
            viewHolder.attention.setText("+关注");
            viewHolder.attention.setTextSize(16);
            viewHolder.attention.setTextColor(mContext.getResources()
                    .getColor(R.color.white));
        }

        // 设置关注监听
        viewHolder.attention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Created inside the click on the main thread, so this no-argument Handler binds
                // to the main Looper and handleMessage runs where views may be touched and
                // notifyDataSetChanged called.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Only messages with what equal to 0 are parsed; any other message is
                        // ignored.
                        if (msg.what == 0) {
                            String result = (String) msg.obj;
                            // The reply text must be JSON that fits Collection; its return code
                            // alone decides which branch runs below.
                            Collection collection = gson.fromJson(result,
                                    Collection.class);
                            String code = collection.getReturnCode();
                            // isSuccess maps the code to a message; only the text 成功 counts as
                            // success, and any other message is shown to the user as a toast.
                            if (BaseUtils.isSuccess(code).equals("成功")) {
                                // With a null flag nothing toggles and no refresh happens. For
                                // example, a flag of Y becomes N, and the refresh then draws the
                                // row with the +关注 style.
                                if (recordList.getIsAttention() != null) {
                                    // 显示
                                    if (recordList.getIsAttention().equals(
                                            "Y")) {
                                        BaseUtils.testToast(mContext, "取消了关注");
                                        recordList.setIsAttention("N");
                                    } else {
                                        BaseUtils.testToast(mContext, "进行了关注"
                                                + recordList.getId());
                                        recordList.setIsAttention("Y");
                                    }
                                    // Refreshing re-runs getView for the visible rows, which reads
                                    // the new flag and restyles the button.
                                    notifyDataSetChanged();
                                }
                            } else {
                                BaseUtils.showToast(mContext,
                                        BaseUtils.isSuccess(code));
                            }
                        }
                    }
                };

                // Parameter names and values are matched by position: bsId takes the record id,
                // bsType the topic type and asign the sign data from BaseUtils.
                if (BaseUtils.isLogin(mContext)) {
                    HttpUtil.getDataFromNetwork(
                            mContext,
                            "http://api.example/tv-web-mobile/statistic/attention.do",
                            new String[] { "bsId", "bsType", "asign" },
                            new String[] { recordList.getId() + "",
                                    BsType.TOPIC.toString(),
                                    BaseUtils.getAsignData(mContext) }, 0,
                            handler, 10);
                } else {
                    // Carries a source marker, tvId and loginFlag 6 to LoginActivity. The cast
                    // below requires mContext to be a TelePlayDetailActivity, which is finished
                    // after login starts.
                    Bundle bundle = new Bundle();
                    bundle.putString("teleRecommend", "teleRecommend");
                    bundle.putString("tvId", tvId);
                    bundle.putInt("loginFlag", 6);
                    StartActivityUtil.startActivity(mContext,
                            LoginActivity.class, bundle);
                    ((TelePlayDetailActivity)mContext).finish();
                }
            }
        });
        return convertView;
    }

    /**
     * Its constructor stores the holder as the row's tag, which is what the recycled branch of
     * getView reads back.
     */
    private class ViewHolder {
        public RoundImageView img;
        public TextView name;
        public TextView count;
        public TextView content;
        public TextView attention;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
