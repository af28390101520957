/*
 * Loads a paged list of network-movie records from a remote list endpoint, shows it in a
 * pull-to-refresh list, and re-sorts it by a sort type stored in shared preferences.
 * onFragmentStartLazy, onActivityResult, the sort broadcast receiver and the refresh listener all
 * call getSPToNet or HttpUtil with this fragment's handler and message code 0. The handler parses
 * each JSON reply with Gson, replaces or extends dataList depending on the refresh flag, picks an
 * adapter by cType, and installs a new refresh listener for the next page. The receiver is
 * registered when the fragment starts and unregistered when it stops, and the fragment fields are
 * shared by all of these paths.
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
import io.dcloud.HBuilder.jutao.activity.movie.KNewMovieActivity;
import io.dcloud.HBuilder.jutao.adapter.movie.NetMovieListAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.NetMovieListCollectAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.NetMovieListCommentAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.NetMovieListScanAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.NetMovieListShareAdapter;
import io.dcloud.HBuilder.jutao.bean.movie.NetMovieListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy fragment whose list view pgv and context mContext come from BaseLazyFragment; the code
 * below uses them only after onCreateViewLazy has run.
 */
public class NetMovieFragment extends BaseLazyFragment {
    /**
     * Made visible before a reload triggered by a sort change or a returning detail screen, and
     * hidden by the handler when a reply arrives.
     */
    private MyProgressBar progressbar_loading;

    /**
     * Taken from the "itemName" argument and sent as the "label" parameter; getSPToNet blanks it
     * whenever keyName is non-empty, so only one filter is sent.
     */
    private String itemName;
    /**
     * Taken from the "keyName" argument and sent as the "mtName" parameter; blanked when itemName
     * is the filter in use.
     */
    private String keyName;
    private MyBroadcastReceiver mMyBroadcastReceiver;
    /**
     * Records of every page loaded so far; each adapter is built over this same list, and list
     * position p maps to index p - 2.
     */
    private List<NetMovieListBean.DataBean.NETMOVIEBean.RecordListBean> dataList = new ArrayList<>();
    /**
     * True makes the next reply replace dataList (page 1 reloads); false makes it append (pull-up
     * for the next page).
     */
    private boolean refresh;
    /**
     * Current sort key such as "TIME" or "LOVE"; it starts as "", so the first start with any
     * stored type differs and triggers a load.
     */
    private String cType = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Reads the two optional filter arguments; without a bundle both stay null, which
        // getSPToNet treats as an unfiltered request.
        progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyName = bundle.getString("keyName");
            itemName = bundle.getString("itemName");
        }
        pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two rows are not records, so position 2 opens dataList.get(0); request
                // code 2 is matched again in onActivityResult.
                if (position>=2){
                    String  mfId=""+dataList.get(position - 2).getId();
                    Intent intent =new Intent(getActivity(),KNewMovieActivity.class);
                    intent.putExtra("id",mfId);
                    startActivityForResult(intent,2);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns RESULT_OK, page 1 is reloaded under the current sort so
        // that changed counts show up; a missing stored type falls back to the createTime column.
        if (requestCode==2&&resultCode==Activity.RESULT_OK){
            String  brType=SPUtil.getString("configType",getActivity(),"SORTTYPE");
            refresh=true;
            progressbar_loading.setVisibility(View.VISIBLE);
            if (brType==null){
                getSPToNet("createTime");
            }else{
                getSPToNet(getType(cType));
            }
        }
    }

    // Maps a sort type to the column the list is ordered by
    private String getType(String type) {
        // Any type not listed, including "", falls back to "createTime"; for example "LOVE" gives
        // "collectCount".
        String mtype = "createTime";
        if (type.equals("TIME")) {
            mtype = "createTime";
        } else if (type.equals("RECOMMEND")) {
            mtype = "recommendCount";
        } else if (type.equals("ATTENTION")) {
            mtype = "browseCount";
        } else if (type.equals("SHARE")) {
            mtype = "shareCount";
        } else if (type.equals("LOVE")) {
            mtype = "collectCount";
        } else if (type.equals("COMMENT")) {
            mtype = "commentCount";
        }
        return mtype;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Reads the stored sort type on every start. With none stored, it loads by createTime and
        // records cType as "TIME"; if the stored type differs from cType it reloads page 1 with
        // the new type; if they match, no request is made and the loaded list stays.
        String mType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
        if (mType == null) {
            refresh=true;
            getSPToNet("createTime");
            cType = "TIME";
        } else if (cType != null && !cType.equals(mType)) {
            refresh=true;
            cType = mType;
            getSPToNet(getType(cType));
        }
        // A fresh receiver is created on each start; onFragmentStopLazy unregisters it, so starts
        // and stops must stay paired.
        mMyBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter sortFilter = new IntentFilter();
        sortFilter.addAction("SORT_ACTION");
        mContext.registerReceiver(mMyBroadcastReceiver, sortFilter);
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
     * Requests page 1 of ten records, with the given column as the sort order.
     */
    private void getSPToNet(String type) {
        if(!type.equals("createTime")&&keyName!=null){
            if (keyName.equals("")&&itemName.equals("")){
                HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                        new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                        new String[]{ "10", "1", "NETMOVIE", type,keyName,itemName}, 0,
                        handler, 10);
            }
        }
        // With no filter arguments at all, both filters become "" so that later equals checks and
        // request values are not null.
        if (keyName==null&&itemName==null){
            itemName="";
            keyName="";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                    new String[]{"10", "1", "NETMOVIE", type,keyName,itemName}, 0,
                    handler, 10);
        }else {
            // A non-empty keyName wins over itemName, which is cleared so that only "mtName"
            // filters the request.
            if (keyName!=null&&!keyName.equals("")){
                itemName="";
                HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                        new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                        new String[]{"10", "1", "NETMOVIE", type,keyName,itemName}, 0,
                        handler, 10);
            }else {
                // Otherwise a non-empty itemName is used alone, with keyName cleared.
                if (itemName!=null&&!itemName.equals("")){
                    keyName="";
                    HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                            new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                            new String[]{"10", "1", "NETMOVIE", type,keyName,itemName}, 0,
                            handler, 10);
                }else {
                        if (keyName.equals("")&&itemName.equals("")){
                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                    new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                    new String[]{"10", "1", "NETMOVIE", type,keyName,itemName}, 0,
                                    handler, 10);
                        }
                }
            }
        }

    }
    /**
     * Built without a looper argument, so messages run on the looper of the thread that constructs
     * the fragment; HttpUtil delivers replies to it with what = 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The reply body arrives as a String in msg.obj and is logged before parsing.
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    Log.i("long", "网络电影" + result);
                    if (progressbar_loading.getVisibility() == View.VISIBLE) {
                        progressbar_loading.setVisibility(View.GONE);
                    }
                    Gson gson = new Gson();
                    final NetMovieListBean NetMovieListInfo = gson.fromJson(result, NetMovieListBean.class);
                    // When the reply has no data part, nothing else happens: the list, the adapter
                    // and the refresh listener stay as they were, and the pull-to-refresh is not
                    // marked complete.
                    if (NetMovieListInfo.getData() != null) {
                        List<NetMovieListBean.DataBean.NETMOVIEBean.RecordListBean> recordList = NetMovieListInfo.getData().getNETMOVIE().getRecordList();
                        // Clearing only on refresh lets a pull-up reply append page n + 1 after
                        // the pages already shown.
                        if (refresh){
                            dataList.clear();
                        }
                        dataList.addAll(recordList);
                        pgv.onRefreshComplete();
                        final int currentPage = NetMovieListInfo.getData().getNETMOVIE().getCurrentPage();
                        final int totalPage = NetMovieListInfo.getData().getNETMOVIE().getPageCount();
                        pgv.setFocusable(false);
                        // A new adapter is set on every reply, chosen by cType: null, "TIME" and
                        // "RECOMMEND" share the plain adapter, while the other four types get
                        // their own adapter. An unmatched value such as "" leaves the previous
                        // adapter in place.
                        if (cType==null){
                            pgv.setAdapter(new NetMovieListAdapter(mContext, dataList));
                        }else if (cType.equals("TIME")){
                            pgv.setAdapter(new NetMovieListAdapter(mContext, dataList));
                        }else if (cType.equals("RECOMMEND")){
                            pgv.setAdapter(new NetMovieListAdapter(mContext, dataList));
                        }else if (cType.equals("ATTENTION")){
                            pgv.setAdapter(new NetMovieListScanAdapter(mContext, dataList));
                        }else if (cType.equals("SHARE")){
                            pgv.setAdapter(new NetMovieListShareAdapter(mContext, dataList));
                        }else if (cType.equals("LOVE")){
                            pgv.setAdapter(new NetMovieListCollectAdapter(mContext, dataList));
                        }else if (cType.equals("COMMENT")){
                            pgv.setAdapter(new NetMovieListCommentAdapter(mContext, dataList));
                        }
                        int numPerPage = NetMovieListInfo.getData().getNETMOVIE().getNumPerPage();
                        // Scrolls to the first row of the page just loaded, e.g. currentPage 3
                        // with numPerPage 10 selects row 22 (after the two leading rows), so appended rows come into view
                        // instead of the list jumping to the top.
                        pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage + (currentPage > 1 ? 2 : 0));
                        // The listener is replaced on every reply, so its captured currentPage and
                        // totalPage always describe the latest page received.
                        pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                            // Starts at the page just received and is increased before each
                            // next-page request, e.g. after page 1 a pull-up asks for page 2.
                            int current = currentPage;

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Pull-down reloads page 1 under the current sort and replaces the
                                // list.
                                refresh=true;
                                getSPToNet(getType(cType));
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Pull-up appends. On the last page no request is sent; the
                                // refresh indicator is closed after one second and a toast is
                                // shown.
                                refresh=false;
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pgv.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(getActivity(), "已到达最后一页~");
                                } else {
                                    current++;
                                    // Under "TIME" the filtered branches send "createTime"
                                    // directly, which is what getType("TIME") returns, so all
                                    // three branches sort the same way.
                                    if(cType.equals("TIME")){
                                        if (keyName.equals("")&&itemName.equals("")){
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                    new String[]{"10", ""+current, "NETMOVIE", getType(cType),keyName,itemName}, 0,
                                                    handler, 10);
                                        }else {
                                            // Same filter choice as in getSPToNet: keyName first
                                            // with itemName cleared, then itemName alone.
                                            if (keyName!=null&&!keyName.equals("")){
                                                itemName="";
                                                HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                        new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                        new String[]{"10", ""+current, "NETMOVIE", "createTime",keyName,itemName}, 0,
                                                        handler, 10);
                                            }else {
                                                if (itemName!=null&&!itemName.equals("")){
                                                    keyName="";
                                                    HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                            new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                            new String[]{"10", ""+current, "NETMOVIE", "createTime",keyName,itemName}, 0,
                                                            handler, 10);
                                                }
                                            }
                                        }

                                    }else{
                                        // For every other sort type the next page keeps the column
                                        // from getType(cType), so appended rows follow the same
                                        // order as the rows already shown.
                                        if (keyName.equals("")&&itemName.equals("")){
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                    new String[]{"10", ""+current, "NETMOVIE", getType(cType),keyName,itemName}, 0,
                                                    handler, 10);
                                        }else {
                                            // keyName filter, with itemName cleared so that only
                                            // "mtName" is sent.
                                            if (keyName!=null&&!keyName.equals("")){
                                                itemName="";
                                                HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                        new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                        new String[]{"10", ""+current, "NETMOVIE", getType(cType),keyName,itemName}, 0,
                                                        handler, 10);
                                            }else {
                                                // itemName filter, with keyName cleared so that only
                                                // "label" is sent.
                                                if (itemName!=null&&!itemName.equals("")){
                                                    keyName="";
                                                    HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                            new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                            new String[]{"10", ""+current, "NETMOVIE", getType(cType),keyName,itemName}, 0,
                                                            handler, 10);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Reacts to "SORT_ACTION" broadcasts sent while the fragment is started.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SORT_ACTION")) {
                // The new sort type is read back from shared preferences rather than from the
                // intent, then page 1 is reloaded with the spinner shown, replacing the list.
                cType=SPUtil.getString("configType",getActivity(),"SORTTYPE");
                refresh=true;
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
