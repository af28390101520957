/*
 * Fills a grid of circle records for typeId 105 and opens a topic screen when a cell is tapped.
 * onCreateView inflates the layout, finds the grid and starts a Volley POST to the listData
 * endpoint. When the reply arrives, it is parsed into ListDataBean, and its record list is stored
 * in a field and handed to a new JuFenQuanHuaxuAdaper. The click listener reads that same list by
 * position and passes the record id on as the int extra "topicId". The queue is created lazily and
 * stopped in onDestroy.
 */
package io.dcloud.HBuilder.jutao.fragment.jufenquan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import io.dcloud.HBuilder.jutao.activity.jufenquan.TopicActivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JuFenQuanHuaxuAdaper;
import io.dcloud.HBuilder.jutao.bean.ImageData;
import io.dcloud.HBuilder.jutao.bean.jufen.ListDataBean;
import io.dcloud.HBuilder.jutao.bean.jufen.RecordList;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.AutoRollLayoutBg;
import io.dcloud.HBuilder.jutao.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 探版
 */

public class JuFenQuanTanbanFragment extends BaseFragment {

    /**
     * Set in onCreateView before the request is sent, so onResponse can always reach it.
     */
    private MyGridView mygv_tanban;
    private AutoRollLayoutBg arl;
    /**
     * Assigned only in onResponse. The adapter and the click listener share this list, so grid
     * position i is element i.
     */
    private List<RecordList> recordList;
    /**
     * Created on the first request and reused; onDestroy stops it and clears it.
     */
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_jufenquan_tanban;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getContentLayoutRes returns, with no parent, and returns
        // it as the fragment's view.
        View view = inflater.inflate(R.layout.item_jufenquan_tanban, null);
        mygv_tanban = (MyGridView) view.findViewById(R.id.mygv_tanban);
        // Sent on every onCreateView, so a recreated view fetches the list again.
        getDataFromNetworkTanBan();
        return view;
    }

    private void getArlDataFromNet(View view) {
        arl = (AutoRollLayoutBg) view.findViewById(R.id.tanban_arl);
        List<ImageData> items = new ArrayList<>();
        items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        arl.setItems(items, R.drawable.shape_auto_roll_ring_red, R.drawable.shape_auto_roll_ring_gray);
        arl.setAllowAutoRoll(true);
    }

    private void getDataFromNetworkTanBan() {

        // Both listeners run on the main thread, which is why onResponse can touch the grid
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/tv-web-mobile/circle/listData.do", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("test", "成功娱乐");
                Gson gson = new Gson();
                ListDataBean listdatabeanInfos = gson.fromJson(s, ListDataBean.class);
                Log.i("test", "成功" + listdatabeanInfos.toString());
                // Every reply replaces the stored list and installs a new adapter over it, so the
                // grid shows only the latest page.
                recordList = listdatabeanInfos.getData().getRecordList();
                mygv_tanban.setAdapter(new JuFenQuanHuaxuAdaper(mContext, recordList));
                // Keeps the grid from taking focus.
                mygv_tanban.setFocusable(false);
                // The listener is attached only after data arrives, so taps before the first reply
                // do nothing.
                mygv_tanban.setOnItemClickListener(listener);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("test", "失败娱乐");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form fields sent in the POST body: page 1, 30 rows per page, empty title and
                // topicType, typeId 105.
                Map<String, String> map = new HashMap<String, String>();
                BaseUtils.getAsignData(getActivity());
                map.put("pageNum", "1");
                map.put("numPerPage", "30");
                map.put("title", "");
                map.put("topicType", "");
                map.put("typeId", "105");
                return map;
            }
        };
        // The tag lets a queue cancel every request marked "testPost" at once.
        stringRequest.setTag("testPost");
        //创建一个请求队列，然后将这个请求加入到请求队列里面去
        if (queues == null) {
            queues = Volley.newRequestQueue(getActivity());
        }
        queues.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        if (queues != null) {
            // stop halts the dispatch threads. Clearing the field lets the lazy check build a new
            // queue next time.
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }

    /**
     * Assigned at construction and attached to the grid in onResponse.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes the list the adapter was built from. For example, tapping the
            // third cell (i = 2) sends recordList.get(2).getId() as the int extra "topicId" to
            // TopicActivity.
            RecordList recordListBean = recordList.get(i);
            int id = recordListBean.getId();
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", id);
            StartActivityUtil.startActivity(getActivity(), TopicActivity.class, bundle);
        }
    };
}
