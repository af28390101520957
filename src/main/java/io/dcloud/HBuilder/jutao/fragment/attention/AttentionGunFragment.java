/*
 * Shows the circles a user follows. onViewCreated posts an asign value and a user id to the
 * attention-circle endpoint. The Volley response reaches the handler as message 1. The handler
 * parses it into CircleBean items, fills lv_gun, and makes a tapped row open JuFenQuanActivity for
 * that circle. The id sent is the stored id of the logged-in user when the fragment has no
 * arguments, and the "userId" argument when it has them. The request queue is created on the first
 * request and stopped in onDestroy.
 */
package io.dcloud.HBuilder.jutao.fragment.attention;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.JuFenQuanActivity;
import io.dcloud.HBuilder.jutao.adapter.attention.AttentionGunAdaper;
import io.dcloud.HBuilder.jutao.attention.bean.AttentionTopicBean;
import io.dcloud.HBuilder.jutao.bean.jufen.CircleBean;
import io.dcloud.HBuilder.jutao.bean.jufen.getAttentionCircleBean;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注帖子圈子片段
 */
public class AttentionGunFragment extends BaseFragment {
    /**
     * Id read from the fragment arguments; it is sent only when arguments exist.
     */
    private int userId;
    /**
     * Logged-in user's id, read from the "config" preferences under "userId"; it is sent when the
     * fragment has no arguments.
     */
    private String myUserId;

    /**
     * True only between finding arguments and choosing the request branch; the argument branch
     * sets it back to false.
     */
    private boolean formTopic;
    private ListView lv_gun;
    private List<AttentionTopicBean.DataEntity.RecordListEntity> topicListInfos = new ArrayList<>();
    /**
     * Created lazily by getDataFromNetwork, then stopped and cleared in onDestroy.
     */
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_attention_gun;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv_gun = (ListView) view.findViewById(R.id.lv_gun);
        // Value sent as the "asign" parameter in both request branches below.
        String asign = BaseUtils.getAsignData(mContext);
        myUserId = SPUtil.getString("config", mContext, "userId");

        Bundle bundleForMine = getActivity().getIntent().getExtras();
        if (bundleForMine != null) {
            bundleForMine.getInt("userId");
        }
        // Any non-null arguments bundle selects the argument user id, whether or not it holds
        // "userId"; if the key is missing, getInt yields 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            formTopic = true;
        }
        if (!formTopic) {
            myUserId = SPUtil.getString("config", mContext, "userId");
            BaseUtils.showToast(getActivity(),"直接点进来的");
            getDataFromNetwork("http://interface1.shop.example/tv-web-mobile/circleType/getAttentionCircle.do", new String[]{"asign", "userId"}, new String[]{asign, myUserId},1);
        } else {
            userId = bundle.getInt("userId");
            formTopic = false;
            BaseUtils.showToast(getActivity(),"话题界面跳过来的");
            getDataFromNetwork("http://interface1.shop.example/tv-web-mobile/circleType/getAttentionCircle.do", new String[]{"asign", "userId"}, new String[]{asign, userId + ""},1);
        }

    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    Log.i("test", "圈子分类__________" + result);
                    // Parses the body with the inherited gson. The list returned by getData serves
                    // both as the adapter's data and as the lookup for clicks.
                    getAttentionCircleBean getAttentionCircleInfos = gson.fromJson(result, getAttentionCircleBean.class);
                    final List<CircleBean> infos = getAttentionCircleInfos.getData();
                    lv_gun.setFocusable(false);
                    lv_gun.setAdapter(new AttentionGunAdaper(getActivity(),infos));
                    lv_gun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Position indexes infos directly, so row order must match the
                            // adapter's. The circle id is passed to JuFenQuanActivity as "typeId".
                            int typeId = infos.get(position).getId();
                            Bundle bundle=new Bundle();
                            bundle.putInt("typeId",typeId);
                            StartActivityUtil.startActivity(mContext,JuFenQuanActivity.class,bundle);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Sends a form-encoded POST. On success the raw body goes to the handler with what set to
     * flag; the handler renders only flag 1. On failure the user sees only a toast.
     */
    protected void getDataFromNetwork(String url, final String keys[], final String values[], final int flag) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseUtils.logInfo("demo", "成功");
                handler.obtainMessage(flag, response).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseUtils.logInfo("demo", "失败");
                BaseUtils.showToast(mContext, "请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Null keys or values send no parameters. Otherwise pairs are matched by index
                // over keys, so values needs at least as many entries, and a repeated key keeps
                // its last value.
                if (keys == null || values == null) {
                    return map;
                }
                for (int i = 0; i < keys.length; i++) {
                    map.put(keys[i], values[i]);
                }
                return map;
            }
        };

        stringRequest.setTag("testPost");
        if (queues == null) {
            queues = Volley.newRequestQueue(mContext);
        }
        // 将Request加入到队列当中
        queues.add(stringRequest);

    }

    @Override
    public void onDestroy() {
        // Stopping the queue ends its dispatching, and clearing the field makes any later request
        // build a new queue.
        if (queues != null) {
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }
}
