/*
 * Shows a pull-to-refresh list of topic reply messages, fetched ten per page from the
 * replyMyCommentToTopicList endpoint and parsed with Gson in one shared Handler. The host
 * NewsAiteActivity's isAll value, or a STATE broadcast, sets the filter: state 0 sends an empty
 * isRead, and state 1 sends N. Each list response adds its rows to dataList, which is cleared
 * first when refresh is set, then rebuilds the adapter and the paging listener. Tapping a row
 * marks it read on the server and locally, then opens a topic detail or comments screen chosen by
 * bizType. A successful read reply is announced with an ISREAD broadcast.
 */
package io.dcloud.HBuilder.jutao.fragment.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.UserTopicDetails;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.activity.news.NewsAiteActivity;
import io.dcloud.HBuilder.jutao.adapter.news.list.NewAiteTopicAdapter;
import io.dcloud.HBuilder.jutao.adapter.news.list.NewsComVideoAdapter;
import io.dcloud.HBuilder.jutao.bean.news.NewsAiteMeVideoBean;
import io.dcloud.HBuilder.jutao.bean.news.setIsReadBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on LazyFragment, so views are set up in onCreateViewLazy and the receiver stays registered
 * from there until onDestroyViewLazy.
 */
public class NewsAiteTopicFragment extends LazyFragment {
    private Context mContext;
    protected PullToRefreshListView ptr;  //Pulltorefresh 组件
    private List<NewsAiteMeVideoBean.DataBean.RecordListBean> dataList = new ArrayList<>(); //列表数据
    private String asign; //当前登录Token
    /**
     * Read by case 0 of the handler: true makes the next response replace dataList, and false
     * appends to it. It starts false, so the first load appends to the empty list.
     */
    private boolean refresh; //是否刷新
    private MyProgressBar progressbar_loading; //进度


    private MyBroadcastReceiver mMyBroadcastReceiver;
    private NewsAiteActivity naa;
    /**
     * Current filter, -1 until the first start. 0 requests with an empty isRead and 1 requests
     * with isRead N. It is compared with naa.isAll, so a restart with an unchanged value does not
     * fetch again.
     */
    private int state = -1;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.news_fragment_list);
        mContext = getActivity();
        // The host activity must be a NewsAiteActivity, because its isAll field drives the filter
        // in onFragmentStartLazy.
        naa = (NewsAiteActivity) mContext;
        asign = BaseUtils.getAsignData(mContext);//当前登录人的Token
        //进度
        progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);
        //3.1 初始化Pulltorefresh组件
        ptr = (PullToRefreshListView) findViewById(R.id.ptr_lv);
        // BOTH lets a pull-down reload page 1 and a pull-up load the next page. The labels below
        // apply only to the footer end, because the second argument is true.
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        //3.2设置pulltorefresh文字提示状态
        ptr.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_load));
        ptr.getLoadingLayoutProxy(false,true).setRefreshingLabel(getString(R.string.loading));
        ptr.getLoadingLayoutProxy(false,true).setReleaseLabel(getString(R.string.release_to_load));
        ptr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position-1 is used because the pull-to-refresh list puts its header row at
                // position 0. Only unread (N) rows send the setIsRead call, and the 1 passed here
                // matches the case 1 branch of handler. The row is set to Y locally right away,
                // without waiting for the reply.
                if(dataList.get(position-1).getIsRead().equals("N")){
                    HttpUtil.getDataFromNetwork(mContext,
                            "http://api.videoapp.example/tv-web-mobile/msg/setIsRead.do",
                            new String[]{"asign","msgId"},
                            new String[]{BaseUtils.getAsignData(mContext),
                                    dataList.get(position-1).getId()+""},
                            1,handler,10);
                    dataList.get(position-1).setIsRead("Y");
                }
                // bizType picks the target. USERTOPIC opens UserTopicDetails with topicId, and
                // STARTOPIC opens CommentsActivity with postId, both taken from bsId. Any other
                // type opens nothing.
                if (dataList.get(position-1).getAdditionalInfoMap().bizType.equals("USERTOPIC")){
                    int topicId = dataList.get(position-1).getBsId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("topicId",topicId);
                    StartActivityUtil.startActivity(mContext, UserTopicDetails.class,bundle);
                }else if(dataList.get(position-1).getAdditionalInfoMap().bizType.equals("STARTOPIC")){
                    int postId = dataList.get(position-1).getBsId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("postId",postId);
                    StartActivityUtil.startActivity(mContext, CommentsActivity.class,bundle);
                }
                }
        });
        mMyBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("STATE");
        // Registered on the activity context here and unregistered in onDestroyViewLazy, so the
        // two calls must stay paired.
        mContext.registerReceiver(mMyBroadcastReceiver,filter);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Fetches page 1 again only when the activity's isAll differs from the last value used.
        // For example, a first start with isAll 1 moves state from -1 to 1 and requests unread (N)
        // items. Values other than 0 or 1 update state but send no request.
        if(state!=naa.isAll){
            state = naa.isAll;
            if (state==0){
                HttpUtil.getDataFromNetwork(mContext,
                        "http://api.videoapp.example/tv-web-mobile/msg/replyMyCommentToTopicList.do",
                        new String[]{"isRead","pageNum","numPerPage","asign"},
                        new String[]{"","1","10",asign},
                        0,handler,10);
            }else if (state==1){
                HttpUtil.getDataFromNetwork(mContext,
                        "http://api.videoapp.example/tv-web-mobile/msg/replyMyCommentToTopicList.do",
                        new String[]{"isRead","pageNum","numPerPage","asign"},
                        new String[]{"N","1","10",asign},
                        0,handler,10);
            }
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Pairs with the registerReceiver call in onCreateViewLazy, so STATE broadcasts stop
        // reaching this fragment once its view is gone.
        mContext.unregisterReceiver(mMyBroadcastReceiver);
    }

    /**
     * 3 handler处理数据
     * 3.1 定义
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // msg.obj is read as the raw JSON string, and what selects the parser: 0 for a list
            // page, 1 for a setIsRead reply.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    //3.2 取出数据
                    Log.i("long","@话题的"+result);
                    final NewsAiteMeVideoBean NewsAiteMeVideoInfos = gson.fromJson(result, NewsAiteMeVideoBean.class);
                    // Only a response that carries a data object changes the list, the adapter or
                    // the listener.
                    if(NewsAiteMeVideoInfos.getData()!=null){
                        //3.6 设置adapter
                        List<NewsAiteMeVideoBean.DataBean.RecordListBean> recordList = NewsAiteMeVideoInfos.getData().getRecordList();
                        if (refresh) {
                            dataList.clear();
                        }
                        // Example: with refresh false and 10 rows shown, a page-2 response of 10
                        // rows makes dataList 20 long. After a pull-down refresh, the list is
                        // cleared first and holds only page 1.
                        dataList.addAll(recordList);
                        ptr.onRefreshComplete();
                        final int currentPage = NewsAiteMeVideoInfos.getData().getCurrentPage();//当前页
                        final int totalPage = NewsAiteMeVideoInfos.getData().getPageCount();//总页数
                        ptr.setFocusable(false);
                        // A new adapter is built over the same dataList on every response, so the
                        // list redraws from the combined data.
                        ptr.setAdapter(new NewAiteTopicAdapter(mContext, dataList));
                        //3.8 隐藏进度
                        progressbar_loading.setVisibility(View.GONE);
                        // The listener is replaced after every response, so it captures that
                        // response's currentPage and totalPage. current starts from currentPage
                        // and is incremented before each next-page request.
                        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            int current = currentPage;

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Setting refresh here makes the coming page-1 response replace
                                // the list instead of appending to it.
                                refresh = true;
                                if (state==0){
                                    HttpUtil.getDataFromNetwork(mContext,
                                            "http://api.videoapp.example/tv-web-mobile/msg/replyMyCommentToTopicList.do",
                                            new String[]{"isRead","pageNum","numPerPage","asign"},
                                            new String[]{"","1","10",asign},
                                            0,handler,10);
                                }else if (state==1){
                                    HttpUtil.getDataFromNetwork(mContext,
                                            "http://api.videoapp.example/tv-web-mobile/msg/replyMyCommentToTopicList.do",
                                            new String[]{"isRead","pageNum","numPerPage","asign"},
                                            new String[]{"N","1","10",asign},
                                            0,handler,10);
                                }
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = false;
                                // When the captured page is the last one, the footer is closed
                                // after a one-second delay through the same handler, and a toast
                                // is shown instead of sending a request.
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ptr.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(mContext, "已到达最后一页~");
                                } else {
                                    // Example: with currentPage 1 and totalPage 3, the first
                                    // pull-up requests page 2.
                                    current++;
                                    if (state==0){
                                        HttpUtil.getDataFromNetwork(mContext,
                                                "http://api.videoapp.example/tv-web-mobile/msg/replyMyCommentToTopicList.do",
                                                new String[]{"isRead","pageNum","numPerPage","asign"},
                                                new String[]{"",current+"","10",asign},
                                                0,handler,10);
                                    }else if (state==1){
                                        HttpUtil.getDataFromNetwork(mContext,
                                                "http://api.videoapp.example/tv-web-mobile/msg/replyMyCommentToTopicList.do",
                                                new String[]{"isRead","pageNum","numPerPage","asign"},
                                                new String[]{"N",current+"","10",asign},
                                                0,handler,10);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 1:
                    //3.2 取出数据
                    final setIsReadBean setIsReadInfo = gson.fromJson((String) msg.obj, setIsReadBean.class);
                    // Only return code 0000 sends the ISREAD broadcast. Any other code produces no
                    // broadcast.
                    if(setIsReadInfo.getReturnCode().equals("0000")){
                        Intent intent = new Intent();
                        intent.setAction("ISREAD");
                        mContext.sendBroadcast(intent);
                    }
                    break;

            }
        }
    };

    //广播接收
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // WEI selects state 0 with an empty isRead, and ALL selects state 1 with isRead N. Any
            // other extra value changes nothing. The list is emptied and given an empty
            // NewsComVideoAdapter before page 1 is requested, and refresh keeps its old value.
            if(intent.getAction().equals("STATE")){
                if(intent.getStringExtra("isRead").equals("WEI")){
                    // Because state is set here, the next onFragmentStartLazy fetches again if
                    // naa.isAll differs from it.
                    state = 0;
                    dataList.clear();
                    ptr.setAdapter(new NewsComVideoAdapter(mContext,null));
                    HttpUtil.getDataFromNetwork(mContext,
                            "http://api.videoapp.example/tv-web-mobile/msg/replyMyCommentToTopicList.do",
                            new String[]{"asign","isRead","pageNum","numPerPage"},
                            new String[]{BaseUtils.getAsignData(mContext),"","1","10"},
                            0,handler,10);
                }else if(intent.getStringExtra("isRead").equals("ALL")) {
                    state = 1;
                    dataList.clear();
                    ptr.setAdapter(new NewsComVideoAdapter(mContext,null));
                    HttpUtil.getDataFromNetwork(mContext,
                            "http://api.videoapp.example/tv-web-mobile/msg/replyMyCommentToTopicList.do",
                            new String[]{"asign","isRead","pageNum","numPerPage"},
                            new String[]{BaseUtils.getAsignData(mContext),"N","1","10"},
                            0,handler,10);
                }
            }
        }
    }


}
