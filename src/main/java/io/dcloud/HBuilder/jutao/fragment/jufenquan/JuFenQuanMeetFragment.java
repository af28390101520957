/*
 * Shows a small grid of circle records together with an auto-rolling image banner; every tap opens
 * the same detail activity. onCreateView finds the grid, starts a Volley POST and fills the
 * banner. The success callback parses the JSON with Gson, stores the record list and binds it
 * through JuFenQuanHuaxuAdaper. The click listener reads the stored list by position. The request
 * queue is created on the first request and is stopped and cleared in onDestroy.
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
import io.dcloud.HBuilder.jutao.activity.jufenquan.HuoDongDetailActivity;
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

public class JuFenQuanMeetFragment extends BaseFragment {

    private MyGridView mygv_meet;
    private AutoRollLayoutBg arl;
    private List<ListDataBean> infos;
    /**
     * Assigned only in the success callback, and indexed by the click listener with grid
     * positions.
     */
    private List<RecordList> recordList;
    /**
     * Created lazily and dropped in onDestroy.
     */
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        // The same layout onCreateView inflates.
        return R.layout.item_jufenquan_meet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the XML root's layout params are not resolved against the container
        // here.
        View view = inflater.inflate(R.layout.item_jufenquan_meet, null);
        mygv_meet = ((MyGridView) view.findViewById(R.id.mygv_meet));
        // The request is only queued here, so the banner below is filled right away while the grid
        // fills later, once the response is delivered on the main thread.
        getDataFromNetworkMeet();//见面会

        getArlDataFromNet(view);//轮播图数据

        return view;
    }

    /**
     * 获取轮播图数据
     */
    private void getArlDataFromNet(View view) {
        // Needs the inflated view, because the banner is looked up inside it by meet_arl.
        arl = ((AutoRollLayoutBg) view.findViewById(R.id.meet_arl));
        List<ImageData> items = new ArrayList<>();
        items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        // Five fixed entries, with two ring-shape drawables for the indicator.
        arl.setItems(items, R.drawable.shape_auto_roll_ring_red, R.drawable.shape_auto_roll_ring_gray);
        arl.setAllowAutoRoll(true);
    }

    /**
     * 圈粉--见面会
     */
    private void getDataFromNetworkMeet() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.circle-service.example/tv-web-mobile/circle/listData.do",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("test", "成功见面会");
                        Gson gson = new Gson();
                        ListDataBean listdatabeanInfos = gson.fromJson(response, ListDataBean.class);
                        Log.i("test", "成功" + listdatabeanInfos.toString());
                        // Replaces any earlier list, so the adapter and the listener always share
                        // one list.
                        recordList = listdatabeanInfos.getData().getRecordList();
                        mygv_meet.setAdapter(new JuFenQuanHuaxuAdaper(mContext, recordList));
                        mygv_meet.setFocusable(false);
                        // Attached only after recordList is set, so a tap always finds the list
                        // filled.
                        mygv_meet.setOnItemClickListener(listener);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logged; the grid keeps its previous content.
                Log.i("test", "失败见面会");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                BaseUtils.getAsignData(getActivity());
                map.put("pageNum", "1");
                // Page 1 with just 2 entries. The title and topic-type filters are empty, and
                // typeId 100 distinguishes this request from the sibling fragments, which send
                // 102, 103 and 106.
                map.put("numPerPage", "2");
                map.put("title", "");
                map.put("topicType", "");
                map.put("typeId", "100");
                return map;
            }
        };
        //给请求设置标签
        stringRequest.setTag("testPost");
        //创建请求队列
        if (queues == null) {
            // Built from the host activity, which must be attached at this point.
            queues = Volley.newRequestQueue(getActivity());
        }
        queues.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        if (queues != null) {
            // Halts the queue's dispatchers; nulling the field makes any later request build a new
            // queue.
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
            // position maps directly onto recordList because the adapter wraps that list.
            int topicId = recordList.get(position).getId();
            int userId = recordList.get(position).getUserId();
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            bundle.putInt("userId", userId);
            // There is no branch on userId here. Every tap opens HuoDongDetailActivity with both
            // ids; for example, id 8 and userId 3 give topicId=8 and userId=3.
            StartActivityUtil.startActivity(mContext, HuoDongDetailActivity.class, bundle);
        }
    };


}
