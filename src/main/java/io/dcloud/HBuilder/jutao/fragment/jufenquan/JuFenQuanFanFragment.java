/*
 * Shows a grid of circle records fetched with one Volley POST and opens a detail screen when a
 * cell is tapped. onCreateView inflates the layout, finds the grid and starts the request. The
 * success callback parses the JSON with Gson, stores the record list in a field and binds the grid
 * to it through JuFenQuanHuaxuAdaper. The click listener reads that same field by position. The
 * request queue is created on the first request and is stopped and dropped in onDestroy.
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
import io.dcloud.HBuilder.jutao.activity.jufenquan.EntertainmentActivity;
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

public class JuFenQuanFanFragment extends BaseFragment {
    private AutoRollLayoutBg arl;
    private MyGridView mygv_fan;
    /**
     * Set only by the success callback and read only by the click listener. Grid positions index
     * into it because the adapter is built from this same list.
     */
    private List<RecordList> recordList;
    /**
     * Built on the first request and nulled in onDestroy, so any request made after that would
     * build a fresh queue.
     */
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        // Same layout that onCreateView inflates directly.
        return R.layout.item_jufenquan_fan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params of the XML root are not resolved here and the view
        // is not attached; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.item_jufenquan_fan, null);
        mygv_fan = ((MyGridView) view.findViewById(R.id.mygv_fan));
        // The request starts before the view is returned, so the grid stays empty until Volley
        // delivers the response on the main thread.
        getDataFromNetworkFan();
        return view;
    }

    /**
     * 获取轮播图数据
     */
    private void getArlDataFromNet(View view) {
        // Fills the rolling banner with five fixed image entries and two ring-shape indicator
        // drawables, then turns auto-roll on.
        arl = ((AutoRollLayoutBg) view.findViewById(R.id.fan_arl));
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
     * 圈粉--粉宝联网
     */
    private void getDataFromNetworkFan() {
        // POST whose form body Volley builds from the map returned by getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.circle-service.example/tv-web-mobile/circle/listData.do",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("test", "成功娱乐");
                        Gson gson = new Gson();
                        ListDataBean listdatabeanInfos = gson.fromJson(response, ListDataBean.class);
                        Log.i("test", "成功" + listdatabeanInfos.toString());
                        // Replaces any earlier list, so the listener set below always indexes the
                        // list the current adapter shows.
                        recordList = listdatabeanInfos.getData().getRecordList();
                        mygv_fan.setAdapter(new JuFenQuanHuaxuAdaper(mContext, recordList));

                        mygv_fan.setFocusable(false);
                        // The listener is attached only after recordList has been assigned, so a
                        // tap cannot reach the field before it holds data.
                        mygv_fan.setOnItemClickListener(listener);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged; the grid keeps whatever it showed before, and the code
                // schedules no retry of its own.
                Log.i("test", "失败娱乐");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                BaseUtils.getAsignData(getActivity());
                // Asks for page 1 with 10 entries and empty title and topic-type filters. typeId
                // 103 is the only value that sets this request apart from the sibling fragments,
                // which send 100, 102 and 106 to the same endpoint.
                map.put("pageNum", "1");
                map.put("numPerPage", "10");
                map.put("title", "");
                map.put("topicType", "");
                map.put("typeId", "103");
                return map;
            }
        };
        //给请求设置标签
        stringRequest.setTag("testPost");
        //创建请求队列
        if (queues == null) {
            // Built from the host activity, so this must run while the fragment is attached.
            queues = Volley.newRequestQueue(getActivity());
        }
        queues.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        if (queues != null) {
            // Stops the queue's dispatchers for this fragment, and clearing the field lets a later
            // call build a new queue instead of reusing the stopped one.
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
            // position comes from the grid whose adapter wraps recordList, so it indexes the same
            // list.
            int topicId = recordList.get(position).getId();
            int userId = recordList.get(position).getUserId();
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            bundle.putInt("userId", userId);
            // A userId of 0 opens EntertainmentActivity and any other value opens TopicActivity;
            // both receive topicId and userId. For example, a record with id 57 and userId 0
            // starts EntertainmentActivity with topicId=57 and userId=0.
            if (userId==0){
                StartActivityUtil.startActivity(mContext, EntertainmentActivity.class, bundle);
            }else {
                StartActivityUtil.startActivity(mContext, TopicActivity.class, bundle);
            }
        }
    };
}
