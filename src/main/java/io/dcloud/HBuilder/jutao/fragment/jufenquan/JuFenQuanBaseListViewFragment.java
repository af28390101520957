/*
 * Shows a fan circle's star records in a list that only loads more when pulled up from the end.
 * onCreateView reads the circle id, shows it in a toast, sets up the list and requests page one
 * with ten records. getDataFromNetwork POSTs through a lazily made Volley queue and passes each
 * reply to the handler as message 0. The handler appends the parsed records, rebuilds an
 * ItemStarAdapter, scrolls to the new page and installs a listener that fetches the next page
 * until the last one. Two private helpers build a header row and a strip of round avatars.
 */
package io.dcloud.HBuilder.jutao.fragment.jufenquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.ItemStarAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.JuFenStarBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JuFenQuanBaseListViewFragment extends Fragment implements View.OnClickListener {
    /**
     * Grows across pages; it is cleared only just before the first request in onCreateView, never
     * when later replies arrive.
     */
    private List<JuFenStarBean.DataEntity.RecordListEntity> bigRecordList;//全局的数据记录


    private int circleId;
    private RequestQueue queues;

    public JuFenQuanBaseListViewFragment(){
        bigRecordList =  new ArrayList<>();
    }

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
        View view = View.inflate(getActivity(), R.layout.fragment_jufenquan_base_listview,null);

        // A tap on the all-stars row is routed to onClick below.
        view.findViewById(R.id.ll_all_star).setOnClickListener(this);//查看所有的明星
        Bundle arguments = getArguments();//获取传递进来的值
        if (arguments != null){
            // Without arguments circleId stays at 0 and no request is sent.
            circleId = arguments.getInt("id");
        }
        // Runs on every view creation, even without arguments, and then shows 0.
        BaseUtils.showToast(getActivity(),"circleId"+circleId);
        ptr_lv = (PullToRefreshListView) view.findViewById(R.id.ptr_lv);
        // Only pull-up is enabled, so the list can load more pages but offers no pull-down reload
        // of page 1.
        ptr_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//设置上拉刷新
        ptr_lv.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_load));
        ptr_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        ptr_lv.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        if (arguments != null){
            // The list outlives the view, so clearing it here keeps a recreated view from showing
            // the same records twice.
            bigRecordList.clear();
            getDataFromNetwork("http://api.ojutao.com/tv-web-mobile/circle/listData.do", new String[]{"pageNum","numPerPage","typeId"},new String[]{"1","10",circleId+""},0);
        }
        switch(circleId){
            default:
                break;

        }

        return view;
    }


    /**
     * 以POST方式请求数据,结果按flag交给handler处理
     */

    protected void getDataFromNetwork(String httpurl,final String[] params_name, final String[] params, final int flag) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, httpurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("test", "成功");
                        // The reply goes through the handler so that handleMessage makes all list
                        // changes.
                        handler.obtainMessage(flag, response).sendToTarget();


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {//请求错误的问题
                // On failure there is only a toast and the spinner stops; the list and the paging
                // listener are unchanged.
                BaseUtils.showToast(getActivity(),"请求错误");
                ptr_lv.onRefreshComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {//请求参数
                Map<String, String> map = new HashMap<>();
                // params needs at least params_name.length entries; a null array gives an empty
                // form.
                if (params_name!=null&&params!=null){
                    for (int i = 0; i < params_name.length; i++) {
                        map.put(params_name[i], params[i]);
                    }
                }

                return map;
            }

        };
        stringRequest.setTag("testPost");
        // One queue serves all page requests until onDestroy stops it and clears it.
        if (queues == null) {
            queues = Volley.newRequestQueue(getActivity());
        }
        queues.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        if (queues != null) {
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }

    private PullToRefreshListView ptr_lv;

    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0://明星的
                    Gson gson = new Gson();
                    String result = (String) msg.obj;
                    Log.i("test", "明星列表"+result);
                    final JuFenStarBean JuFenStarInfos = gson.fromJson(result, JuFenStarBean.class);
                    List<JuFenStarBean.DataEntity.RecordListEntity> recordList = JuFenStarInfos.getData().getRecordList();
                    // Replies always append, so two pages of 10 records give 20 rows.
                    bigRecordList.addAll(recordList);
                    ptr_lv.onRefreshComplete();
                    //listview 判断滑动

                    final int currentPage = JuFenStarInfos.getData().getCurrentPage();
                    final int totalPage = JuFenStarInfos.getData().getPageCount();
                    ptr_lv.setFocusable(false);
                    // Each reply gets a fresh adapter over the whole list, and the selection below
                    // brings the new page into view: page 2 with 10 records per page selects index
                    // 10.
                    ptr_lv.setAdapter(new ItemStarAdapter(getActivity(),bigRecordList));

                    int numPerPage = JuFenStarInfos.getData().getNumPerPage();
                    ptr_lv.getRefreshableView().setSelection(numPerPage*(currentPage-1));
                    // Replaced on each reply to capture that reply's page numbers; a
                    // single-direction listener suits the PULL_FROM_END mode.
                    ptr_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        private int current = currentPage;

                        @Override
                        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                            // Paging stops once currentPage reaches totalPage, for example 4 of 4,
                            // and the spinner is released after a one-second delay.
                            if (currentPage>=totalPage){//当前页已经大于  总页数
                                //判断是否到达最后一页
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ptr_lv.onRefreshComplete();
                                    }
                                },1000);

                                BaseUtils.showToast(getContext(),"已到达最后一页~");
                            }else{
                                // Requests the page after the one just shown, keeping 10 records
                                // per page and the same circle.
                                int next = current + 1;
                                getDataFromNetwork("http://api.ojutao.com/tv-web-mobile/circle/listData.do", new String[]{"pageNum","numPerPage","typeId"},new String[]{next+"","10",circleId+""},0);
                            }
                        }
                    });
                    break;
            }
        }
    };



    /**
     * Builds a vertical wrapper that holds the inflated attention header; a tap on its
     * rl_attention area shows a toast.
     */
    private LinearLayout initTopAttention() {
        LinearLayout headerView = new LinearLayout(getActivity());
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.removeAllViews();
        View linearLayout = View.inflate(getActivity(), R.layout.item_jufen_top_linearlayout, null);
        linearLayout.findViewById(R.id.rl_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtils.showToast(getActivity(),"哈哈");
            }
        });
        LinearLayout ll_circle_bean = (LinearLayout) linearLayout.findViewById(R.id.ll_circle);
        headerView.addView(linearLayout);
        return headerView;
    }

   /**
    * Replaces ll_top's children with one round image per record. Each image is wrap-sized with 10
    * px side margins and loaded by Picasso from the judged image URL, resized to a 40 dp square,
    * with a placeholder shown until it loads.
    */
   private void circle(LinearLayout ll_top, List<JuFenStarBean.DataEntity.RecordListEntity> bigList) {
       ll_top.removeAllViews();
        for (int i = 0; i < bigList.size(); i++) {
            RoundImageView view = (RoundImageView) View.inflate(getActivity(), R.layout.item_jufen_top_circle, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10,0,10,0);
            view.setLayoutParams(params);
           Picasso.with(getActivity()).load(BaseUtils.judgeImgUrl(bigList.get(i).getImgUrl())).placeholder(R.drawable.pictureimg_2g).resize(BaseUtils.dip2px(getActivity(), 40), BaseUtils.dip2px(getActivity(), 40)).into(view);
            ll_top.addView(view);
        }
    }



    @Override
    public void onClick(View v) {
        // Only the all-stars row is handled here, and a tap on it just shows a toast.
        switch (v.getId()){
            case R.id.ll_all_star://全部明星
                BaseUtils.showToast(getActivity(),"全部明星的页面");
                break;
        }
    }
}
