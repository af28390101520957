/*
 * Fetches one page of circle records with a Volley POST, binds them to a grid through
 * JuFenQuanOpenAdaper and opens a detail activity on tap. onCreateView makes the grid
 * non-focusable first and then starts the request. Unlike the sibling fragments, the success
 * callback guards against malformed JSON and against a missing data object before it stores the
 * record list. The click listener indexes that stored list by position. The request queue is
 * created on the first request and is stopped and cleared in onDestroy.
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
import com.google.gson.JsonSyntaxException;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.HuoDongDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JuFenQuanOpenAdaper;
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

public class JuFenQuanOpenFragment extends BaseFragment {
    private MyGridView mygv_open;
    private AutoRollLayoutBg arl;
    /**
     * Set only after the response has parsed and passed the null checks, and read by the click
     * listener.
     */
    private List<RecordList> recordList;
    private ImageView backTop;
    /**
     * Lazily created; null again after onDestroy.
     */
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        // Same layout onCreateView inflates.
        return R.layout.item_jufenquan_open;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout params are not applied against the
        // container.
        View view = inflater.inflate(R.layout.item_jufenquan_open, null);
        mygv_open = ((MyGridView) view.findViewById(R.id.mygv_open));
        // Runs before the request so the grid is already non-focusable while it waits for data;
        // the success callback sets the same flag again after binding.
        initData();
        getDataFromNetworkOpen();
        return view;
    }

    /**
     * 让GridView不获取焦点
     */
    private void initData() {
        mygv_open.setFocusable(false);

    }

    /**
     * 获取轮播图数据
     */
    private void getArlDataFromNet(View view) {
        // Fills the rolling banner found by open_arl with five fixed image entries and two
        // ring-shape indicator drawables, then enables auto-roll.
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
     * 圈粉--发布会联网
     */
    private void getDataFromNetworkOpen() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.circle-service.example/tv-web-mobile/circle/listData.do",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("test", "成功发布会");
                        Gson gson = new Gson();
                        ListDataBean listdatabeanInfos;
                        try {
                            // A body that is not valid JSON for ListDataBean throws
                            // JsonSyntaxException. The callback then logs and returns, leaving the
                            // grid and recordList unchanged.
                            listdatabeanInfos = gson.fromJson(response,
                                    ListDataBean.class);
                        } catch (JsonSyntaxException e) {
                            Log.i("test", "失败发布会");
                            return;
                        }
                        // Gson returns null for an empty body, and a body without a data object
                        // leaves getData() null. Either case returns here before getRecordList
                        // would be called on null.
                        if (listdatabeanInfos == null || listdatabeanInfos.getData() == null) {
                            Log.i("test", "失败发布会");
                            return;
                        }
                        Log.i("test", "成功" + listdatabeanInfos.toString());
                        recordList = listdatabeanInfos.getData().getRecordList();
                        // A new adapter per successful response keeps the grid bound to the list
                        // just stored.
                        mygv_open.setAdapter(new JuFenQuanOpenAdaper(mContext, recordList));

                        mygv_open.setFocusable(false);
                        // Attached only after recordList has been assigned from a parsed response.
                        mygv_open.setOnItemClickListener(listener);
                        
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged; no retry is made here.
                Log.i("test", "失败发布会");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                BaseUtils.getAsignData(getActivity());
                // Page 1 with 10 entries and empty title and topic-type filters. typeId 102
                // distinguishes this request from the sibling fragments on the same endpoint.
                map.put("pageNum", "1");
                map.put("numPerPage", "10");
                map.put("title", "");
                map.put("topicType", "");
                map.put("typeId", "102");
                return map;
            }
        };
        //给请求设置标签
        stringRequest.setTag("testPost");
        //创建请求队列
        if (queues == null) {
            // Needs the host activity, so the fragment must be attached when this runs.
            queues = Volley.newRequestQueue(getActivity());
        }
        queues.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        if (queues != null) {
            // Stops the dispatchers, and clearing the field lets a later request create a fresh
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
            // position indexes recordList because the adapter was built from that list.
            int topicId = recordList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            // Only topicId is passed. Every tap opens HuoDongDetailActivity, whatever the record's
            // userId; for example, id 21 starts it with topicId=21.
            StartActivityUtil.startActivity(getActivity(), HuoDongDetailActivity.class, bundle);
        }
    };


}
