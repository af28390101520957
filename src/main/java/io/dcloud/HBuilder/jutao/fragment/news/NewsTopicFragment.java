/*
 * Shows a paged, pull-to-refresh list of comments on the user's topics, fetched from
 * commentMyTopicList.do and parsed with Gson. onCreateViewLazy builds the list, the item click
 * handling and a "STATE" broadcast receiver. onFragmentStartLazy, the receiver and the pull
 * listeners all send requests whose replies arrive in handler, which fills dataList and installs a
 * new pull listener for the page just received. The shared state field picks the isRead filter (0
 * sends an empty value, 1 sends "N"), and refresh decides whether a reply replaces or extends
 * dataList. The receiver is registered on the activity context and must be unregistered in
 * onDestroyViewLazy.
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
import io.dcloud.HBuilder.jutao.activity.news.NewsComActivity;
import io.dcloud.HBuilder.jutao.adapter.news.list.NewsComTopicAdapter;
import io.dcloud.HBuilder.jutao.adapter.news.list.NewsComVideoAdapter;
import io.dcloud.HBuilder.jutao.bean.news.NewsComTopicBean;
import io.dcloud.HBuilder.jutao.bean.news.setIsReadBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class NewsTopicFragment extends LazyFragment {
    protected PullToRefreshListView ptr;
    private Context mContext;
    private MyProgressBar progressbar_loading;
    /**
     * Backing list shared by the adapter and the click listener; handler clears or appends to it,
     * and the receiver empties it.
     */
    private List<NewsComTopicBean.DataBean.RecordListBean> dataList = new ArrayList<>();
    private MyBroadcastReceiver mMyBroadcastReceiver;
    private String asign;
    /**
     * True for page-1 loads so the next list reply replaces dataList; false for pull-up loads so
     * the reply is appended.
     */
    private boolean refresh;
    private NewsComActivity nca;
    /**
     * Filter mode copied from NewsComActivity.isAll or set by the receiver; starting at -1 makes
     * the first onFragmentStartLazy differ from 0 or 1 and load.
     */
    private int state = -1;
    /**
     * Kept so that later pages can notify the existing adapter instead of rebuilding the list.
     */
    private NewsComTopicAdapter topicAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.news_fragment_list);

        mContext = getActivity();
        // The cast requires the host activity to be a NewsComActivity; its isAll field is read on
        // every start.
        nca = (NewsComActivity) mContext;
        asign = BaseUtils.getAsignData(mContext);
        progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);
        ptr = (PullToRefreshListView) findViewById(R.id.ptr_lv);
        // BOTH enables pull-down (reload page 1) and pull-up (next page); the labels below change
        // only the end (pull-up) loading layout, because the proxy is requested with (false,
        // true).
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        ptr.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        ptr.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        ptr.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        ptr.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 对listiview的每一项添加监听
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // The list's header row takes position 0, so position - 1 indexes dataList. An
                // unread item sends a setIsRead.do request tagged 1 and is marked "Y" at once, so
                // a second click does not send it again.
                if (dataList.get(position - 1).getIsRead().equals("N")){
                    HttpUtil.getDataFromNetwork(mContext, "http://api.server.example/tv-web-mobile/msg/setIsRead.do", new String[]{"asign", "msgId"}, new String[]{BaseUtils.getAsignData(mContext), dataList.get(position - 1).getId() + ""}, 1, handler, 10);
                    dataList.get(position - 1).setIsRead("Y");
                }
                // bsId is passed to the topic detail screen as an int extra named topicId.
                int	topicId	= dataList.get(position - 1).getBsId();
                Bundle bundle = new Bundle();
                bundle.putInt("topicId",topicId);
                StartActivityUtil.startActivity(mContext, UserTopicDetails.class, bundle);
            }
        });
        // Registered on the activity context here and unregistered in onDestroyViewLazy; the two
        // calls must stay paired.
        mMyBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("STATE");
        mContext.registerReceiver(mMyBroadcastReceiver,intentFilter);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Reloads only when the activity's filter differs from the last one used, so returning
        // with the same filter keeps the current list. Example: isAll = 1 sends isRead "N",
        // pageNum 1, numPerPage 10, and tag 0 routes the reply to the list branch of handler.
        if (state != nca.isAll) {
            state = nca.isAll;
            refresh = true;
            if (state == 0) {
                HttpUtil.getDataFromNetwork(mContext, "http://api.server.example/tv-web-mobile/msg/commentMyTopicList.do", new String[]{"isRead", "pageNum", "numPerPage", "asign"}, new String[]{"", "1", "10", asign}, 0, handler, 10);
            } else if (state == 1) {
                HttpUtil.getDataFromNetwork(mContext, "http://api.server.example/tv-web-mobile/msg/commentMyTopicList.do", new String[]{"isRead", "pageNum", "numPerPage", "asign"}, new String[]{"N", "1", "10", asign}, 0, handler, 10);
            }
        }

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mContext.unregisterReceiver(mMyBroadcastReceiver);
    }

    /**
     * Handles replies by msg.what: 0 is a list page and 1 is a setIsRead reply; msg.obj is read as
     * the JSON string.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            final String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    Log.i("long", "评论我的话题" + result);
                    final NewsComTopicBean NewsComTopicInfos = gson.fromJson(result, NewsComTopicBean.class);
                    if (NewsComTopicInfos.getData() != null) {
                        List<NewsComTopicBean.DataBean.RecordListBean> recordList = NewsComTopicInfos.getData().getRecordList();
                        // Only loads that set refresh to true, which are always page-1 loads,
                        // discard the old rows.
                        if (refresh) {
                            dataList.clear();
                        }
                        dataList.addAll(recordList);
                        // Ends the pull animation in either direction.
                        ptr.onRefreshComplete();
                        final int currentPage = NewsComTopicInfos.getData().getCurrentPage();
                        final int totalPage = NewsComTopicInfos.getData().getPageCount();
                        ptr.setFocusable(false);
                        // For pages after the first, the existing adapter is notified so the list
                        // keeps its place; page 1, or a missing adapter, gets a new adapter bound
                        // to dataList.
                        if (currentPage > 1 && topicAdapter != null) {
                            topicAdapter.notifyDataSetChanged();
                        } else {
                            topicAdapter = new NewsComTopicAdapter(mContext,dataList);
                            ptr.setAdapter(topicAdapter);
                        }
                        progressbar_loading.setVisibility(View.GONE);
                        // Replaced on every list reply, so its captured currentPage and totalPage
                        // always describe the last page received.
                        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            int current = currentPage;

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = true;
                                if (state == 0) {
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.server.example/tv-web-mobile/msg/commentMyTopicList.do", new String[]{"isRead", "pageNum", "numPerPage", "asign"}, new String[]{"", "1", "10", asign}, 0, handler, 10);
                                }else if (state == 1) {
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.server.example/tv-web-mobile/msg/commentMyTopicList.do", new String[]{"isRead", "pageNum", "numPerPage", "asign"}, new String[]{"N", "1", "10", asign}, 0, handler, 10);
                                }

                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = false;
                                // Example: after page 2 of 3, pull-up requests page 3; after page
                                // 3 of 3, currentPage >= totalPage, so a toast shows and the
                                // spinner is stopped 1000 ms later through handler.
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ptr.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(mContext, "已到达最后一页~");
                                } else {
                                    // next comes from the captured page; when its reply arrives, a
                                    // new listener holding that page replaces this one.
                                    int next = current + 1;
                                    if (state == 0) {
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.server.example/tv-web-mobile/msg/commentMyTopicList.do", new String[]{"isRead", "pageNum", "numPerPage", "asign"}, new String[]{"", next + "", "10", asign}, 0, handler, 10);
                                    }else if (state == 1) {
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.server.example/tv-web-mobile/msg/commentMyTopicList.do", new String[]{"isRead", "pageNum", "numPerPage", "asign"}, new String[]{"N", next + "", "10", asign}, 0, handler, 10);
                                    }
                                }
                            }
                        });
                    } else {
                        // The reply had no data: stop the pull animation and hide the loading bar,
                        // leaving dataList as it was.
                        ptr.onRefreshComplete();
                        progressbar_loading.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    setIsReadBean setIsReadInfo = gson.fromJson((String) msg.obj, setIsReadBean.class);
                    // Only a "0000" return code broadcasts the ISREAD action; any other code sends
                    // nothing.
                    if (setIsReadInfo.getReturnCode().equals("0000")){
                        Intent intent = new Intent();
                        intent.setAction("ISREAD");
                        mContext.sendBroadcast(intent);
                    }
                    break;
            }
        }
    };
    /**
     * Handles "STATE" broadcasts with an isRead extra. "WEI" switches to state 0 (isRead sent
     * empty) and "ALL" switches to state 1 (isRead "N"); any other value is ignored. Each switch
     * empties dataList, shows an empty adapter and requests page 1.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("STATE".equals(intent.getAction())) {
                String isRead = intent.getStringExtra("isRead");
                if ("WEI".equals(isRead)) {
                    state = 0;
                    dataList.clear();
                    // An adapter with a null list blanks the view until the new page arrives.
                    ptr.setAdapter(new NewsComVideoAdapter(mContext, null));
                    HttpUtil.getDataFromNetwork(mContext, "http://api.server.example/tv-web-mobile/msg/commentMyTopicList.do", new String[]{"asign", "isRead", "pageNum", "numPerPage"}, new String[]{BaseUtils.getAsignData(mContext), "", "1", "10"}, 0, handler, 10);
                } else if ("ALL".equals(isRead)) {
                    state = 1;
                    dataList.clear();
                    ptr.setAdapter(new NewsComVideoAdapter(mContext, null));
                    HttpUtil.getDataFromNetwork(mContext, "http://api.server.example/tv-web-mobile/msg/commentMyTopicList.do", new String[]{"asign", "isRead", "pageNum", "numPerPage"}, new String[]{BaseUtils.getAsignData(mContext), "N", "1", "10"}, 0, handler, 10);
                }
            }
        }
    }
}
