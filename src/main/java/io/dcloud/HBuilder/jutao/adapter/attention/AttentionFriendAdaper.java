/*
 * Shows the list of users the current user follows, one row each with an avatar, a nickname and a
 * follow area. Tapping the follow area posts asign and the row's attentionedId to the attention
 * endpoint. A Handler made for that tap parses the reply, and when the return code is "0000" it
 * posts the followed-list query for page 1, ten per page, with the stored userId. That reply
 * reaches the field handler as what 0, which replaces recordList and redraws. Both posts use one
 * static Volley queue shared by all instances of this class.
 */
package io.dcloud.HBuilder.jutao.adapter.attention;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.attention.bean.AttentionFriendBean;
import io.dcloud.HBuilder.jutao.bean.tiezi.BaseCodeBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionFriendAdaper extends BaseAdapter {
    /**
     * Set by the constructor and replaced wholesale by the field handler when a fresh followed
     * list arrives.
     */
    private List<AttentionFriendBean.DataEntity.RecordListEntity> recordList;
    private Context mContext;


    public AttentionFriendAdaper(Context context, List<AttentionFriendBean.DataEntity.RecordListEntity> list) {
        mContext = context;
        recordList = list;


    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return recordList == null ? 0 : recordList.size();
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
        // Views are looked up once per inflated row; the ViewHolder constructor tags itself onto
        // the row so recycled rows reuse it.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fragment_attention_friend, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.riv_friend_img = (RoundImageView) convertView.findViewById(R.id.riv_friend_img);
            viewHolder.tv_friend_name = (TextView) convertView.findViewById(R.id.tv_friend_name);
            viewHolder.rl_attention = (RelativeLayout) convertView.findViewById(R.id.rl_attention);

            viewHolder.tv_attention = (TextView) convertView.findViewById(R.id.tv_attention);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null image shows the placeholder and a null nickname clears the name, so a recycled
        // row does not keep the previous row's content.
        if (recordList.get(position).getAttentionedImg() != null) {
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(recordList.get(position).getAttentionedImg()))
                    .placeholder(R.drawable.pictureimg_2g)
                    .resizeDimen(R.dimen.attention_top_width, R.dimen.attention_top_width)
                    .into(viewHolder.riv_friend_img);
        } else {
            // Loading the placeholder through Picasso replaces any load still pending for this
            // view, so a recycled row cannot later show the previous user's image.
            Picasso.with(mContext).load(R.drawable.pictureimg_2g).into(viewHolder.riv_friend_img);
        }
        if (recordList.get(position).getAttentionedNickName() != null) {
            viewHolder.tv_friend_name.setText(recordList.get(position).getAttentionedNickName());
        } else {
            viewHolder.tv_friend_name.setText("");
        }

        // Read again on every bind from the "config" preferences. The listener captures these
        // values and attentionedId, not the position, so a tap acts on the user the row showed
        // when bound.
        final String userId = SPUtil.getString("config", mContext, "userId");
        final String asign = BaseUtils.getAsignData(mContext);
        final int attentionedId = recordList.get(position).getAttentionedId();
        viewHolder.rl_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful follow request, reload the followed list
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 1) {
                            String result = (String) msg.obj;
                            Log.i("test", result);
                            Gson gson = new Gson();
                            BaseCodeBean BaseCodeInfos = gson.fromJson(result, BaseCodeBean.class);
                            if (BaseCodeInfos.getReturnCode().equals("0000")) {
                                // Posted with what 0, which is the one case the field handler
                                // processes.
                                getDataFromNetwork("http://api.tvapp.example/tv-web-mobile/attentionList.do", new String[]{"userId", "pageNum", "numPerPage"}, new String[]{String.valueOf(userId), "1", "10"}, 0);
                            }
                        }
                    }
                };
                getDataFromNetworkAtt("http://api.tvapp.example/tv-web-mobile/attention.do", new String[]{"asign", "userId"},
                        new String[]{asign, String.valueOf(attentionedId)}, 1, handler);
                // Toasts the id right after the request is queued, before any reply.
                BaseUtils.showToast(mContext, String.valueOf(attentionedId));

            }
        });

        return convertView;
    }

    /**
     * Its constructor stores it as the row's tag; getView fills in the view fields afterwards.
     */
    private static class ViewHolder {
        RoundImageView riv_friend_img;
        TextView tv_friend_name;
        TextView tv_attention;
        RelativeLayout rl_attention;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

    /**
     * Bound to the looper of the thread that built the adapter. It handles only what 0: the
     * followed-list JSON is parsed into AttentionFriendBean, its record list replaces recordList,
     * and the list redraws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    Log.i("test", "关注的好友列表" + result);
                    Gson gson = new Gson();
                    AttentionFriendBean friendInfos = gson.fromJson(result, AttentionFriendBean.class);
                    recordList = friendInfos.getData().getRecordList();
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Posts keys and values as form parameters and forwards the raw body to the given handler,
     * with what set to flag. The error listener is empty, so a failed request sends no message.
     */
    protected void getDataFromNetworkAtt(String url, final String[] keys, final String[] values, final int flag, final Handler handler) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handler.obtainMessage(flag, s).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                // keys[i] is paired with values[i], so values needs at least as many entries as
                // keys. A null array sends no parameters.
                if (keys != null && values != null) {
                    for (int i = 0; i < keys.length; i++) {
                        map.put(keys[i], values[i]);
                    }
                }
                return map;
            }
        };
        // Volley can cancel or find requests with this tag together.
        stringRequest.setTag("testPost");
        // All requests share one RequestQueue.
        RequestQueue queues = getQueue(mContext);
        queues.add(stringRequest);
    }

    /**
     * Same request shape as getDataFromNetworkAtt, but it always replies to the field handler and
     * logs a fixed tag on success and on failure.
     */
    protected void getDataFromNetwork(String url, final String[] keys, final String[] values, final int flag) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                BaseUtils.logInfo("demo", "成功");
                handler.obtainMessage(flag, s).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                BaseUtils.logInfo("demo", "失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                // Same pairing rule as above: keys and values must line up by index, and a null
                // array gives an empty map.
                if (keys != null && values != null) {
                    for (int i = 0; i < keys.length; i++) {
                        map.put(keys[i], values[i]);
                    }
                }
                return map;
            }
        };
        stringRequest.setTag("testPost");
        RequestQueue queues = getQueue(mContext);
        queues.add(stringRequest);
    }

    /**
     * Created once on first use and shared by every instance of this adapter.
     */
    private static RequestQueue sQueue;

    /**
     * synchronized, so concurrent first calls build only one queue. It uses the application
     * context, so the queue does not keep an Activity alive.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

}
