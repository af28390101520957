/*
 * Shows a paged list of TV series in a pull-to-refresh list, fetched from a remote endpoint and
 * sorted by a column derived from a stored sort type. Loads start from onFragmentStartLazy, from a
 * SORT_ACTION broadcast, from a result returned by the detail screen, or from pull gestures. Each
 * load goes through getSPToNet or a direct page request, and every response lands in the handler.
 * The handler parses the JSON, replaces or extends dataList according to the shared refresh flag,
 * picks an adapter by cType, and installs a new refresh listener holding that response's page
 * numbers. keyName and itemName from the arguments act as filters, and a non-empty keyName takes
 * precedence and clears itemName.
 */
package io.dcloud.HBuilder.jutao.fragment.movie;

import android.app.Activity;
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

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.movie.KNewMovieActivity;
import io.dcloud.HBuilder.jutao.adapter.movie.TvPlayListAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TvPlayListCollectAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TvPlayListCommentAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TvPlayListScanAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TvPlayListShareAdapter;
import io.dcloud.HBuilder.jutao.bean.movie.TvPlayListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视剧
 */

public class TvPlayFragment extends BaseLazyFragment {
    /**
     * Made visible when a sort broadcast or a returned result starts a reload, and hidden when the
     * handler processes the next response.
     */
    private MyProgressBar progressbar_loading;

    private MainActivity mainActivity;

    /**
     * Rows of every page loaded so far, in order; list position p shows dataList index p - 2,
     * because the first two list positions are not rows from this list.
     */
    private List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> dataList = new ArrayList<>();

    /**
     * Decides whether the next response replaces dataList (true) or is appended to it (false); it
     * is set before each request and read when a response arrives, so overlapping requests share
     * one value.
     */
    private boolean refresh;

    /**
     * Filter sent as the mtName request parameter; taken from the arguments and possibly reset to
     * "" by the request paths.
     */
    private String keyName;
    /**
     * Filter sent as the label request parameter; cleared to "" whenever a non-empty keyName is
     * used.
     */
    private String itemName;
    private String broType;
    /**
     * Sort type last applied; it starts as "" so the first non-null stored type differs from it
     * and triggers a load, and it becomes null when no type is stored.
     */
    private String cType = "";
    private String toNetKeyName = "";

    /**
     * A new instance is created on each lazy start and unregistered on the matching stop.
     */
    private MyBroadcastReceiver mMyBroadcastReceiver;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);

        // Without arguments both filters stay null, and getSPToNet later turns them into "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyName = bundle.getString("keyName");
            itemName = bundle.getString("itemName");
        }

        pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are not data rows; for example, position 5 opens the item at
                // dataList index 3, passing its id as a string extra.
                if (position >= 2) {
                    String mfId = "" + dataList.get(position - 2).getId();
                    Intent intent = new Intent(getActivity(), KNewMovieActivity.class);
                    intent.putExtra("id", mfId);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one used when opening KNewMovieActivity.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The stored value only decides between the default column and cType; the column
            // itself comes from cType as held since the last start or broadcast.
            String brType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
            // A returned result reloads from page 1 and replaces the list.
            refresh = true;
            progressbar_loading.setVisibility(View.VISIBLE);
            if (brType == null) {
                getSPToNet("createTime");
            } else {
                getSPToNet(getType(cType));
            }
        }
    }

    /**
     * 根据排序类型获取请求的排序字段
     */
    private String getType(String type) {
        // Null or unmatched types fall back to this column; for example, "SHARE" gives
        // "shareCount", while "TIME" and anything unknown give "createTime".
        String mtype = "createTime";
        if ("TIME".equals(type)) {
            mtype = "createTime";
        } else if ("RECOMMEND".equals(type)) {
            mtype = "recommendCount";
        } else if ("ATTENTION".equals(type)) {
            mtype = "browseCount";
        } else if ("SHARE".equals(type)) {
            mtype = "shareCount";
        } else if ("LOVE".equals(type)) {
            mtype = "collectCount";
        } else if ("COMMENT".equals(type)) {
            mtype = "commentCount";
        }
        return mtype;
    }


    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Null until a sort type has been saved under these preference keys.
        String mType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
        if (mType == null) {//尚未保存排序类型
            refresh = true;
            getSPToNet("createTime");
            // cType becomes null here, so the handler uses TvPlayListAdapter and any later
            // non-null stored type counts as a change.
            cType = mType;
        } else {//不是第一次
            // An unchanged type sends no request, so returning to the fragment keeps the loaded
            // pages.
            if (!mType.equals(cType)) {//排序类型改变时重新加载，根据cType判断布局的填充
                refresh = true;
                cType = mType;
                getSPToNet(getType(cType));
            }
        }

        //注册排序广播
        mMyBroadcastReceiver = new MyBroadcastReceiver();//创建广播接收者对象
        // Registration runs on every lazy start and is undone in onFragmentStopLazy, so starts and
        // stops must alternate for each receiver to be unregistered exactly once.
        IntentFilter sortFilter = new IntentFilter();
        sortFilter.addAction("SORT_ACTION");
        mContext.registerReceiver(mMyBroadcastReceiver, sortFilter);//注册广播接收者
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        getActivity().unregisterReceiver(mMyBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs there and updates views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 0 are handled, and obj carries the response JSON text.
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0: {
                    Log.i("long", "电视剧" + result);
                    if (progressbar_loading.getVisibility() == View.VISIBLE) {
                        progressbar_loading.setVisibility(View.GONE);
                    }
                    Gson gson = new Gson();
                    final TvPlayListBean TvPlayListInfo = gson.fromJson(result, TvPlayListBean.class);
                    // A response without data leaves the list, the adapter and the refresh
                    // listener as they were.
                    if (TvPlayListInfo.getData() != null) {
                        List<TvPlayListBean.DataBean.TVPLAYBean.RecordListBean> recordList = TvPlayListInfo.getData().getTVPLAY().getRecordList();
                        if (refresh) {
                            dataList.clear();//如果刷新，则清空原来的集合，再添加新的数据
                        }
                        dataList.addAll(recordList);
                        // Ends any running pull animation before the adapter is rebuilt.
                        pgv.onRefreshComplete();
                        final int currentPage = TvPlayListInfo.getData().getTVPLAY().getCurrentPage();
                        final int totalPage = TvPlayListInfo.getData().getTVPLAY().getPageCount();
                        pgv.setFocusable(false);
                        // A new adapter wrapping all of dataList is set after each response; null,
                        // "TIME" and "RECOMMEND" share one layout, and any other value sets no
                        // adapter.
                        if (cType == null) {
                            pgv.setAdapter(new TvPlayListAdapter(mContext, dataList));
                        } else if (cType.equals("TIME")) {//根据排序的不同显示布局的不同
                            pgv.setAdapter(new TvPlayListAdapter(mContext, dataList));
                        } else if (cType.equals("RECOMMEND")) {
                            pgv.setAdapter(new TvPlayListAdapter(mContext, dataList));
                        } else if (cType.equals("ATTENTION")) {
                            pgv.setAdapter(new TvPlayListScanAdapter(mContext, dataList));
                        } else if (cType.equals("SHARE")) {
                            pgv.setAdapter(new TvPlayListShareAdapter(mContext, dataList));
                        } else if (cType.equals("LOVE")) {
                            pgv.setAdapter(new TvPlayListCollectAdapter(mContext, dataList));
                        } else if (cType.equals("COMMENT")) {
                            pgv.setAdapter(new TvPlayListCommentAdapter(mContext, dataList));
                        }
                        //恢复listView滑动的位置
                        int numPerPage = TvPlayListInfo.getData().getTVPLAY().getNumPerPage();
                        // Scrolls to the first row of the page just loaded. For example, page 3
                        // with 10 per page selects position 22, after the two leading rows.
                        pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage + (currentPage > 1 ? 2 : 0));
                        // This listener replaces the previous one on every response, and current
                        // starts at that response's page; after page 2 arrives, a pull-up asks for
                        // page 3.
                        pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            int current = currentPage;

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Pull-down restarts from page 1 with the current sort column and
                                // replaces the list.
                                refresh = true;
                                //获取下拉刷新的数据
                                getSPToNet(getType(cType));
                            }


                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // The next page is appended to the list once it arrives.
                                refresh = false;
                                // The check uses the page of the response that installed this
                                // listener; on the last page no request is made, a toast is shown,
                                // and the indicator closes after 1000 ms.
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pgv.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(getActivity(), "已到达最后一页~");
                                } else {
                                    // Advances before the request, so a second pull-up before any
                                    // response asks for the page after that.
                                    current++;
                                    // Under the "TIME" sort the filtered requests send
                                    // "createTime", which getType also returns for "TIME", so all
                                    // three branches send the same column.
                                    if ("TIME".equals(cType)) {
                                        // Calls equals directly on both filters, so they must be
                                        // non-null; getSPToNet sets them to "" when both start
                                        // null.
                                        if (keyName.equals("") && itemName.equals("")) {//都为空
                                            HttpUtil.getDataFromNetwork(
                                                    getActivity(),
                                                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", current + "", "TVPLAY" , getType(cType), keyName, itemName},
                                                    0, handler,
                                                    10);//电视剧
                                        } else if (keyName != null && !keyName.equals("")) {//keyName不为空
                                            // A non-empty keyName takes precedence and clears
                                            // itemName, which also affects later requests.
                                            itemName = "";
                                            HttpUtil.getDataFromNetwork(
                                                    getActivity(),
                                                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", current + "", "TVPLAY", "createTime", keyName, itemName},
                                                    0, handler,
                                                    10);//电视剧
                                        } else if (itemName != null && !itemName.equals("")) {//itemName不为空
                                            // Reached only when keyName is empty, so clearing it
                                            // changes nothing in the request.
                                            keyName = "";
                                            HttpUtil.getDataFromNetwork(
                                                    getActivity(),
                                                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", current + "", "TVPLAY", "createTime", keyName, itemName},
                                                    0, handler,
                                                    10);//电视剧
                                        }
                                    } else {
                                        // Other sort types follow the same filter rules but send
                                        // the column from getType.
                                        if (keyName.equals("") && itemName.equals("")) {//都为空
                                            HttpUtil.getDataFromNetwork(
                                                    getActivity(),
                                                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", current + "", "TVPLAY", getType(cType), keyName, itemName},
                                                    0, handler,
                                                    10);//电视剧
                                        } else if (keyName != null && !keyName.equals("")) {//keyName不为空
                                            // Same precedence rule as the time-sorted branch:
                                            // keyName wins over itemName.
                                            itemName = "";
                                            HttpUtil.getDataFromNetwork(
                                                    getActivity(),
                                                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", current + "", "TVPLAY", getType(cType), keyName, itemName},
                                                    0, handler,
                                                    10);//电视剧
                                        } else if (itemName != null && !itemName.equals("")) {//itemName不为空
                                            // keyName is already empty here, so only the label
                                            // filter carries a value.
                                            keyName = "";
                                            HttpUtil.getDataFromNetwork(
                                                    getActivity(),
                                                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", current + "", "TVPLAY", getType(cType), keyName, itemName},
                                                    0, handler,
                                                    10);//电视剧
                                        }
                                    }
                                }
                            }
                        });
                    }

                    break;
                }
            }
        }
    };

    /**
     * Requests page 1 of ten rows sorted by the given column, with keyName as mtName and itemName
     * as label; the response reaches the handler.
     */
    private void getSPToNet(String type) {
        // For a column other than "createTime" with both filters empty, a request is sent here,
        // and the chain below is still evaluated afterwards.
        if (!type.equals("createTime")) {
            if (keyName != null) {
                if (keyName.equals("") && itemName.equals("")) {//都为空
                    HttpUtil.getDataFromNetwork(
                            getActivity(),
                            "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                            new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                            new String[]{"10", 1 + "", "TVPLAY", type, keyName, itemName},
                            0, handler,
                            10);//电视剧
                }
            }
        }
        // Both filters null means no arguments were given; they become "" so later equals calls on
        // them do not fail.
        if (keyName == null && itemName == null) {
            itemName = "";
            keyName = "";
            HttpUtil.getDataFromNetwork(
                    getActivity(),
                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                    new String[]{"10", 1 + "", "TVPLAY", type, keyName, itemName},
                    0, handler,
                    10);//电视剧
        } else if (keyName != null && !keyName.equals("")) {//keyName不为空
            // keyName takes precedence, and itemName is cleared so only mtName carries a value.
            itemName = "";
            HttpUtil.getDataFromNetwork(
                    getActivity(),
                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                    new String[]{"10", 1 + "", "TVPLAY", type, keyName, itemName},
                    0, handler,
                    10);//电视剧
        } else if (itemName != null && !itemName.equals("")) {//itemName不为空
            // Only itemName is set, so keyName is cleared and the request filters by label alone.
            keyName = "";
            HttpUtil.getDataFromNetwork(
                    getActivity(),
                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                    new String[]{"10", 1 + "", "TVPLAY", type, keyName, itemName},
                    0, handler,
                    10);//电视剧
        } else if (keyName.equals("") && itemName.equals("")) {//都为空
            // Both filters are empty, so the request is unfiltered.
            HttpUtil.getDataFromNetwork(
                    getActivity(),
                    "http://api.tvlist.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                    new String[]{"10", 1 + "", "TVPLAY", type, keyName, itemName},
                    0, handler,
                    10);//电视剧
        }
    }

    /**
     * Reacts to sort changes while the fragment is started, reloading the list with the newly
     * stored sort type.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("SORT_ACTION")) {//排序的广播
                // cType is updated before the request, so the handler chooses the adapter that
                // matches the new sort.
                cType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
                refresh = true;
                // The progress bar stays visible until the handler processes the response.
                progressbar_loading.setVisibility(View.VISIBLE);
                getSPToNet(getType(cType));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
