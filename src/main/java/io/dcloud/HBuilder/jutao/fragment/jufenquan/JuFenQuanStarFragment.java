/*
 * Shows the star list screen. Once the view exists, it POSTs a fixed first-page query for typeId
 * 104 to the circle listData endpoint. The request goes through a Volley queue that the fragment
 * creates on first use. The reply is parsed with Gson into a ListDataBean and logged. onDestroy
 * stops the queue and clears the field, so any later request builds a new queue.
 */
package io.dcloud.HBuilder.jutao.fragment.jufenquan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.superstar.StarStarActivity;
import io.dcloud.HBuilder.jutao.bean.jufen.ListDataBean;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 明星大咖
 */

public class JuFenQuanStarFragment extends BaseFragment {
    /**
     * Looked up in onViewCreated from the layout that getContentLayoutRes names.
     */
    private MyListView lv_fragment_jufenquan_star;
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        // Layout resource this fragment supplies to BaseFragment; the list view id is looked up
        // inside it.
        return R.layout.item_jufenquan_star;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv_fragment_jufenquan_star = (MyListView) view.findViewById(R.id.lv_fragment_jufenquan_star);
        // The request is sent once per view creation, so recreating the view sends it again.
        getDataFromNetworkStar();
    }

    private void getDataFromNetworkStar() {

        // Volley delivers both listeners on the main thread. On success the body string is parsed
        // into ListDataBean and only logged here.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/tv-web-mobile/circle/listData.do", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("test", "成功明星页面");
                Gson gson = new Gson();
                ListDataBean listdatabeanInfos = gson.fromJson(s, ListDataBean.class);
                Log.i("test", "成功" + listdatabeanInfos.toString());

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("test", "失败明星页面");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams while building the request body, so these pairs are
                // form-encoded into the POST: page 1, 20 rows per page, empty title and topicType,
                // typeId 104.
                Map<String, String> map = new HashMap<String, String>();
                BaseUtils.getAsignData(getActivity());
                map.put("pageNum", "1");
                map.put("numPerPage", "20");
                map.put("title", "");
                map.put("topicType", "");
                map.put("typeId", "104");
                return map;
            }
        };
        // The tag groups requests so that a queue can cancel them together by this tag.
        stringRequest.setTag("testPost");
        //创建一个请求队列，然后将这个请求加入到请求队列里面去
        if (queues == null) {
            // The queue is built lazily and reused by later calls while the field stays set.
            queues = Volley.newRequestQueue(getActivity());
        }
        queues.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        if (queues != null) {
            // stop halts the queue's dispatch threads. Nulling the field makes the lazy check
            // above build a fresh queue if a request is sent again.
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            StartActivityUtil.startActivity(mContext, StarStarActivity.class, null);
        }
    };
}
