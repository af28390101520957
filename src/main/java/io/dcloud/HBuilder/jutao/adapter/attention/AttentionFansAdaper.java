/*
 * Shows a fans list in which each row has an avatar, a nickname and a follow area. Tapping the
 * follow area posts asign and the row's fansId to the attention endpoint. A Handler made for that
 * tap parses the reply, and when the return code is "0000" it posts the fans-list query for page
 * 1, ten per page, with the stored userId. That reply reaches the field handler as what 0, which
 * replaces recordList with the parsed records and redraws. Both posts go through one static Volley
 * queue shared by every instance of this class.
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
import io.dcloud.HBuilder.jutao.attention.bean.AttentionFansBean;
import io.dcloud.HBuilder.jutao.attention.bean.DataEntityInfos;
import io.dcloud.HBuilder.jutao.bean.tiezi.BaseCodeBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionFansAdaper extends BaseAdapter {
    /**
     * Set by the constructor and later replaced wholesale by the field handler whenever a fresh
     * fans list arrives.
     */
    private List<DataEntityInfos> recordList;
    private Context mContext;

    public AttentionFansAdaper(Context context, List<DataEntityInfos> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up once per inflated row and kept in the ViewHolder, which tags itself
        // onto the row in its constructor.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fragment_attention_fans, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.riv_fans_img = (RoundImageView) convertView.findViewById(R.id.riv_fans_img);
            viewHolder.tv_fans_name = (TextView) convertView.findViewById(R.id.tv_fans_name);
            viewHolder.rl_attention = (RelativeLayout) convertView.findViewById(R.id.rl_attention);

            viewHolder.tv_attention = (TextView) convertView.findViewById(R.id.tv_attention);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null image or nickname shows the placeholder or an empty name, so a recycled row does
        // not keep the previous row's picture or name.
        if (recordList.get(position).getFansImg() != null) {
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(recordList.get(position).getFansImg()))
                    .placeholder(R.drawable.pictureimg_2g)
                    .resizeDimen(R.dimen.fens_top_width,R.dimen.fens_top_width)
                    .into(viewHolder.riv_fans_img);
        } else {
            // Cancelling drops any Picasso load still pending for this recycled view, so it cannot
            // overwrite the placeholder later.
            Picasso.with(mContext).cancelRequest(viewHolder.riv_fans_img);
            viewHolder.riv_fans_img.setImageResource(R.drawable.pictureimg_2g);
        }
        if (recordList.get(position).getFansNickName() != null) {
            viewHolder.tv_fans_name.setText("" + recordList.get(position).getFansNickName());
        } else {
            viewHolder.tv_fans_name.setText("");
        }

        // Read again on every bind from the "config" preferences. The listener captures these
        // values and fansId, not the position, so a tap sends the id the row held when it was
        // bound.
        final String userId = SPUtil.getString("config", mContext, "userId");
        final String asign = BaseUtils.getAsignData(mContext);
        final int fansId = recordList.get(position).getFansId();
        viewHolder.rl_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful follow request, reload the fans list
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
                                getDataFromNetwork("http://api.tvapp.example/tv-web-mobile/fansList.do", new String[]{"userId", "pageNum", "numPerPage"}, new String[]{String.valueOf(userId), "1", "10"},0);
                            }

                        }
                    }
                };

                // Uses what 1, the only value the per-tap handler acts on, so the reply reaches
                // the code above.
                getDataFromNetworkAtt("http://api.tvapp.example/tv-web-mobile/attention.do", new String[]{"asign", "userId"}, new String[]{asign, String.valueOf(fansId)}, 1,handler);
                // Shows the fansId as a toast right after the request is queued, before any reply
                // arrives.
                BaseUtils.showToast(mContext, String.valueOf(fansId));


            }
        });
        return convertView;
    }

    /**
     * Its constructor stores it as the row's tag; the view fields are filled by getView after
     * construction.
     */
    private static class ViewHolder {
        RoundImageView riv_fans_img;
        TextView tv_fans_name;
        TextView tv_attention;
        RelativeLayout rl_attention;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
    /**
     * Created when the adapter is constructed, so it delivers on that thread's looper. It handles
     * only what 0, the fans-list reply: the JSON is parsed into AttentionFansBean, its record list
     * replaces recordList, and the list redraws.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String result = (String) msg.obj;
                    Gson gson=new Gson();
                    AttentionFansBean attentionFansBeaninfos = gson.fromJson(result, AttentionFansBean.class);
                    recordList = attentionFansBeaninfos.getData().getRecordList();
                    notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Created once on first use and shared by all instances of this adapter.
     */
    private static RequestQueue sQueue;

    /**
     * synchronized, so two first calls from different threads cannot build two queues. It uses the
     * application context, so the queue does not hold a reference to the Activity or view context.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }
    /**
     * Posts keys and values as form parameters and forwards the raw response body to the given
     * handler, with what set to flag. The error listener does nothing, so on failure the handler
     * gets no message.
     */
    protected void getDataFromNetworkAtt(String url ,final String[] keys,final String[] values,final int flag, final Handler handler ) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handler.obtainMessage(flag,s).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String,String> map = new HashMap<String, String>();
                // Pairs keys[i] with values[i], so values must be at least as long as keys. If
                // either array is null, the request goes out with no parameters.
                if (keys != null && values!= null){
                    for (int i = 0;i < keys.length;i++){
                        map.put(keys[i],values[i]);
                    }
                }
                return map;
            }
        };
        // Volley can find or cancel requests with this tag as a group.
        stringRequest.setTag("testPost");
        // All calls share one RequestQueue.
        RequestQueue queues = getQueue(mContext);
        queues.add(stringRequest);
    }

    /**
     * Works like getDataFromNetworkAtt, but it always replies to the field handler and logs a
     * fixed tag on both success and failure.
     */
    protected void getDataFromNetwork(String url ,final String[] keys,final String[] values,final int flag) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                BaseUtils.logInfo("demo","成功");
                handler.obtainMessage(flag, s).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                BaseUtils.logInfo("demo","失败");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String,String> map = new HashMap<String, String>();
                // Same pairing rule: keys and values must match in order, and a null array sends
                // an empty parameter map.
                if (keys != null && values!= null){
                    for (int i = 0;i < keys.length;i++){
                        map.put(keys[i],values[i]);
                    }
                }
                return map;
            }
        };
        stringRequest.setTag("testPost");
        RequestQueue queues = getQueue(mContext);
        queues.add(stringRequest);
    }

}
