/*
 * Loads one page of circle records with a Volley POST into a grid and routes taps to one of two
 * activities. onCreateView finds the grid and starts the request. The success callback parses the
 * body with Gson, keeps the record list in a field and binds the grid through
 * JuFenQuanHuaxuAdaper. The click handler indexes that field by the tapped position. The single
 * request queue is created on demand and is stopped and cleared in onDestroy.
 */
package io.dcloud.HBuilder.jutao.fragment.jufenquan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.HuaXuActivity;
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

public class JuFenQuanHuaxuFragment extends BaseFragment {

    private MyGridView mygv_huaxu;
    private AutoRollLayoutBg arl;
    /**
     * Written by the success callback and read by the click handler; it holds the list the grid's
     * current adapter shows.
     */
    private List<RecordList> recordList;
    private ImageView backTop;
    /**
     * Created when the first request is sent and set back to null in onDestroy.
     */
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        // Matches the layout inflated in onCreateView.
        return R.layout.item_jufenquan_huaxu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the XML root's layout params are not applied against the
        // container.
        View view = inflater.inflate(R.layout.item_jufenquan_huaxu, null);
        mygv_huaxu = ((MyGridView) view.findViewById(R.id.mygv_huaxu));
        // The grid stays empty until the response is delivered on the main thread.
        getDataFromNetworkHuaxu();
        return view;
    }

    /**
     * 获取轮播图数据
     */
    private void getArlDataFromNet(View view) {
        // Puts five fixed image entries and two ring-shape indicator drawables into the rolling
        // banner and enables auto-roll.
        arl = ((AutoRollLayoutBg) view.findViewById(R.id.open_arl));
        List<ImageData> items = new ArrayList<>();
        items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        arl.setItems(items, R.drawable.shape_auto_roll_ring_red, R.drawable.shape_auto_roll_ring_gray);
        arl.setAllowAutoRoll(true);
    }

    /**
     * 圈粉--花絮联网
     */
    private void getDataFromNetworkHuaxu() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.circle-service.example/tv-web-mobile/circle/listData.do",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("test", "成功娱乐");
                        Gson gson = new Gson();
                        ListDataBean listdatabeanInfos = gson.fromJson(response, ListDataBean.class);
                        Log.i("test", "成功" + listdatabeanInfos.toString());
                        // Overwrites any earlier list, keeping the click handler and the adapter
                        // on the same data.
                        recordList = listdatabeanInfos.getData().getRecordList();
                        mygv_huaxu.setAdapter(new JuFenQuanHuaxuAdaper(mContext, recordList));

                        mygv_huaxu.setFocusable(false);
                        // The click handler is attached only after recordList has been assigned.
                        mygv_huaxu.setOnItemClickListener(listener);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the code makes no retry of its own.
                Log.i("test", "失败花絮");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                BaseUtils.getAsignData(getActivity());
                // Page 1 with up to 30 entries, which is the largest page among the sibling
                // fragments. The title and topic-type filters are sent empty, and typeId 106 is
                // what separates this request from the others sent to the same endpoint.
                map.put("pageNum", "1");
                map.put("numPerPage", "30");
                map.put("title", "");
                map.put("topicType", "");
                map.put("typeId", "106");
                return map;
            }
        };
        //给请求设置标签
        stringRequest.setTag("testPost");
        //创建请求队列
        if (queues == null) {
            // Uses the host activity as the context, so the fragment must be attached when this
            // runs.
            queues = Volley.newRequestQueue(getActivity());
        }
        queues.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        if (queues != null) {
            // Stopping the queue ends its dispatch threads, and nulling the field means any later
            // request makes a new queue.
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }
    /**
     * GridView的item单击事件
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes recordList because the adapter was built from it.
            int topicId = recordList.get(position).getId();
            int userId = recordList.get(position).getUserId();
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            // Only topicId is put in the bundle; userId just chooses the target. A value of 0
            // opens HuaXuActivity and any other value opens TopicActivity. For example, id 12 with
            // userId 5 starts TopicActivity with topicId=12.
            if (userId==0){
                StartActivityUtil.startActivity(getActivity(), HuaXuActivity.class, bundle);
            }else {
                StartActivityUtil.startActivity(getActivity(), TopicActivity.class, bundle);
            }
        }
    };


}
