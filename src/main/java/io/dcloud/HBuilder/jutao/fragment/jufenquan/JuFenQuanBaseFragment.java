/*
 * Shows one fan circle's posts in a pull-to-refresh list and pages through them from the server.
 * onCreateView reads the circle id, sends the first page request and wires the create row
 * according to that id. getDataFromNetwork POSTs form fields through a lazily created Volley queue
 * and hands each reply to the handler as message 0. The handler parses the JSON, merges it into
 * dataList according to the refresh flag set by the last pull, rebuilds the adapter and reinstalls
 * the pull listener with the new page numbers. onDestroy stops the queue.
 */
package io.dcloud.HBuilder.jutao.fragment.jufenquan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvotro.multiphotopicker.view.PublishActivity;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.superstar.SuperStarListActivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JuFenItemAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.interf.OnJuFenRefreshListener;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JuFenQuanBaseFragment extends Fragment {
    private Context mContext;
    private int circleId;
    /**
     * Records gathered across pages; only the handler fills it, and it clears it only when refresh
     * is true.
     */
    List<JufenItemBean.DataEntity.RecordListEntity> dataList;//全局的数据记录
    /**
     * Optional callback whose getJuFenClassify runs on each pull-down; when it is null that call
     * is skipped.
     */
    private OnJuFenRefreshListener listener;
    /**
     * Set true by pull-down and false by pull-up before their requests; it starts false, so the
     * first reply appends to the empty list.
     */
    private boolean refresh;
    /**
     * Created by the first request and reused for later pages; onDestroy stops it and sets it back
     * to null.
     */
    private RequestQueue queues;
public JuFenQuanBaseFragment(){
    dataList = new ArrayList<>();
}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set here, before onCreateView, because inflation, requests and toasts
        // all use it.
        mContext = getActivity();
    }
    public void setOnJuFenRefreshListener(OnJuFenRefreshListener listener){
        this.listener = listener;
    }

    private PullToRefreshListView ptr_lv;
    /**
     * Read once when the view is created and used to decide whether requests carry loginUserId,
     * although the value sent is read again at each request.
     */
    private String userId;


    /**
     * 在onCreate()方法之后执行
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_jufenquan_base,null);
        Bundle arguments = getArguments();//获取传递进来的值
        if (arguments != null){
            // getInt gives 0 when the key is missing, and 0 matches no case in the switch below.
            circleId = arguments.getInt("id");
            Log.i("test","拿到的id"+circleId);
            userId = BaseUtils.getUserId(getActivity());

            // A logged-in user's requests carry a fourth field, loginUserId; both branches ask for
            // page 1 with 20 records per page.
            if(userId!=null){
                getDataFromNetwork("http://api.ojutao.com/tv-web-mobile/circle/listData.do", new String[]{"pageNum","numPerPage","typeId","loginUserId"},new String[]{"1","20",circleId+"",BaseUtils.getUserId(getActivity())},0);
            }else{
                getDataFromNetwork("http://api.ojutao.com/tv-web-mobile/circle/listData.do", new String[]{"pageNum","numPerPage","typeId"},new String[]{"1","20",circleId+""},0);
            }
        }
        ptr_lv = (PullToRefreshListView) view.findViewById(R.id.ptr_lv);
        // BOTH enables a pull-down reload and a pull-up for the next page; only the end loading
        // layout gets the custom labels.
        ptr_lv.setMode(PullToRefreshBase.Mode.BOTH);
        ptr_lv.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_load));
        ptr_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        ptr_lv.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));


        ImageView pen = (ImageView) view.findViewById(R.id.pen);
        TextView tv_create = (TextView) view.findViewById(R.id.tv_create);
        // Circles 108, 115 and 126 turn the create row into a link to the star list. The listed
        // ids below them show the pen and open the publish screen with the circle id. Any other
        // id, including 0, leaves the row without a click handler.
        switch(circleId){
            case 108://明星
            case 115://明星
            case 126://明星
                tv_create.setText("所有明星>>");
                view.findViewById(R.id.rl_create).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartActivityUtil.startActivity(mContext,SuperStarListActivity.class,null);
                    }
                });
                break;
            case 109:
            case 127:
            case 116:
            case 117:
            case 151:
            case 118:
            case 152:
            case 119:
            case 150:
            case 154:
            case 120:
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
            case 113:
            case 110:
                pen.setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_create).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // circleId is read from the field when the row is clicked, so the value is
                        // the one set in onCreateView.
                        final Bundle bundle =new Bundle();
                        bundle.putInt("circleId",circleId);
                        StartActivityUtil.startActivity(mContext,PublishActivity.class,bundle);
                    }
                });
                    break;
        }

        return view;
    }

    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Gson gson =new Gson();
                    final String result = (String) msg.obj;
                    JufenItemBean JufenItemInfos = gson.fromJson(result, JufenItemBean.class);
                    // The reply must carry data.recordList in the shape of JufenItemBean for the
                    // steps below to run.
                    List<JufenItemBean.DataEntity.RecordListEntity> recordList = JufenItemInfos.getData().getRecordList();


                    // refresh reflects the last pull gesture, so a pull-down reply replaces the
                    // list, while the first reply and pull-up replies append to it.
                    if(refresh){//如果是刷新操作,就清屏
                        dataList.clear();
                    }

                    dataList.addAll(recordList);
                    ptr_lv.onRefreshComplete();
                    ptr_lv.setFocusable(false);
                    Log.i("test",""+dataList.size());

                    // The image count comes from splitting the comma-separated imgUrl, so
                    // "a.jpg,b.jpg,c.jpg" gives 3. A null imgUrl keeps the earlier count, and
                    // every record is counted again on each reply.
                    for (int i =0;i<dataList.size();i++){
                        String MyImgUrl = dataList.get(i).getImgUrl();
                        if(MyImgUrl!=null){
                            String[] strs = MyImgUrl.split(",");
                            dataList.get(i).setImgCount(strs.length);
                        }
                    }
                    // A new adapter over the whole list is set on every reply, and the selection
                    // below then moves to the newly loaded page.
                    ptr_lv.setAdapter(new JuFenItemAdapter(mContext,dataList));
                    //listview 判断滑动
                    final int currentPage = JufenItemInfos.getData().getCurrentPage();
                    final int totalPage = JufenItemInfos.getData().getPageCount();
                    int numPerPage = JufenItemInfos.getData().getNumPerPage();
                    // Scrolls to the first record of the page just loaded: page 3 with 20 records
                    // per page selects index 40.
                    ptr_lv.getRefreshableView().setSelection(numPerPage*(currentPage-1));
                    // The listener is replaced on each reply so that it captures that reply's
                    // currentPage and totalPage; none is installed until the first reply arrives.
                    ptr_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        private int current = currentPage;

                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新操作
                            // Marks the next reply as a replacement for dataList, then asks for
                            // page 1 again.
                            refresh = true;
                            if(listener!=null){
                                listener.getJuFenClassify();
                            }
                            if(userId!=null){
                                getDataFromNetwork("http://api.ojutao.com/tv-web-mobile/circle/listData.do", new String[]{"pageNum","numPerPage","typeId","loginUserId"},new String[]{"1","20",circleId+"",BaseUtils.getUserId(getActivity())},0);
                            }else{
                                getDataFromNetwork("http://api.ojutao.com/tv-web-mobile/circle/listData.do", new String[]{"pageNum","numPerPage","typeId"},new String[]{"1","20",circleId+""},0);
                            }
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            refresh = false;
                            // For example, currentPage 3 of totalPage 3 ends paging: the spinner
                            // is closed after one second and a toast says the last page is
                            // reached.
                            if (currentPage>=totalPage){//当前页已经大于  总页数
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ptr_lv.onRefreshComplete();
                                    }
                                },1000);
                                BaseUtils.showToast(getContext(),"已到达最后一页~");
                            }else{
                                // current equals the captured currentPage, so after page 2 of 5
                                // this asks for page 3 with 20 records per page.
                                int next = current + 1;
                                if(userId!=null){
                                    getDataFromNetwork("http://api.ojutao.com/tv-web-mobile/circle/listData.do", new String[]{"pageNum","numPerPage","typeId","loginUserId"},new String[]{next+"","20",circleId+"",BaseUtils.getUserId(getActivity())},0);
                                }else{
                                    getDataFromNetwork("http://api.ojutao.com/tv-web-mobile/circle/listData.do", new String[]{"pageNum","numPerPage","typeId"},new String[]{next+"","20",circleId+""},0);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };




    /**
     * Sends a POST to httpurl with params_name[i]=params[i] as form fields, then posts the
     * response string to handler as a message whose what is flag and whose obj is the body.
     */
    protected void getDataFromNetwork(String httpurl,final String[] params_name, final String[] params, final int flag) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, httpurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("test", "成功");
                        // Going through the handler keeps every list update inside handleMessage.
                        handler.obtainMessage(flag, response).sendToTarget();


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {//请求错误的问题
                // On any failure a toast is shown and the pull spinner is stopped; dataList and
                // the current pull listener stay as they were.
                BaseUtils.showToast(mContext,"请求错误");
                ptr_lv.onRefreshComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {//请求参数
                Map<String, String> map = new HashMap<String, String>();
                // params needs at least as many entries as params_name; if either array is null,
                // no fields are sent, and a repeated name keeps its last value.
                if (params_name!=null&&params!=null){
                    for (int i = 0; i < params_name.length; i++) {
                        map.put(params_name[i], params[i]);
                    }
                }

                return map;
            }

        };
        stringRequest.setTag("testPost");
        // The queue is built on first use and reused for every later page request.
        if (queues == null) {
            queues = Volley.newRequestQueue(mContext);
        }
        queues.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers; because the field is set to null, a later
        // request would build a new queue.
        if (queues != null) {
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }
}
