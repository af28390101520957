/*
 * Shows a pageable list of PERSONALSHOW films from the filmList endpoint, ten per request,
 * filtered by an optional keyName or itemName argument and sorted by a category. The category
 * string cType comes from the "configType" value in SPUtil storage. It is read when the fragment
 * starts, when a SORT_ACTION broadcast arrives, or when a details screen returns OK. getType turns
 * the category into the column parameter, and getSPToNet sends the first-page request. The handler
 * parses each response into dataList, picks an adapter for the category and installs the pull
 * listener that reloads or pages on.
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
import io.dcloud.HBuilder.jutao.activity.MiroVideoDetails;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyCollectAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyCommentAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyScanAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyShareAdapter;
import io.dcloud.HBuilder.jutao.bean.movie.FilmListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class PersonShowFragment extends BaseLazyFragment {
    private MyProgressBar progressbar_loading;
    /**
     * Shared by the handler, which fills it, and the click listener, which reads it; list row
     * positions run two ahead of indexes here.
     */
    private List<FilmListBean.DataBean.RecordListBean> dataList = new ArrayList<>();
    /**
     * Read from the fragment arguments; before sending, getSPToNet and the pull-up listener blank
     * the other one whenever one is non-empty, so a request carries either an mtName or a label
     * filter.
     */
    private String keyName,itemName;//标签
    /**
     * Set before every request and read when its response arrives: true makes the handler clear
     * dataList first, false makes it append the new page.
     */
    private boolean refresh;
    private String toNetKeyName = "";
    private MyBroadcastReceiver mMyBroadcastReceiver;
    /**
     * Starts empty so that the first onFragmentStartLazy with a stored type loads data; the values
     * TIME, RECOMMEND, ATTENTION, SHARE, LOVE and COMMENT choose both the adapter and the sort
     * column.
     */
    private String cType = "";//分类
    private String brType;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        progressbar_loading= (MyProgressBar) findViewById(R.id.progressbar_loading);
        Bundle bundle = getArguments();
        if (null != bundle) {
            keyName = bundle.getString("keyName");
            itemName = bundle.getString("itemName");
        }
        pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are not backed by dataList, so position 2 opens dataList[0];
                // request code 2 is the one onActivityResult checks to reload.
                if (position>=2){
                    String mfId = dataList.get(position-2).getId()+"";
                    Intent intent = new Intent(getActivity(), MiroVideoDetails.class);
                    intent.putExtra("mfId",mfId);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the JSON text of a filmList response; what 0 is the only case handled.
            String result = (String) msg.obj;
            switch (msg.what){
                case 0:
                    Log.i("long","个人秀"+result);
                    if(progressbar_loading.getVisibility() == View.VISIBLE){
                        progressbar_loading.setVisibility(View.GONE);
                    }
                    Gson gson = new Gson();
                    final FilmListBean FilmListInfo = gson.fromJson(result, FilmListBean.class);
                    // With no data object the list, adapter and pull listener are left as they
                    // were.
                    if (FilmListInfo.getData() != null){
                        List<FilmListBean.DataBean.RecordListBean> recordList = FilmListInfo.getData().getRecordList();
                        if (refresh){
                            dataList.clear();
                        }
                        dataList.addAll(recordList);
                        pgv.onRefreshComplete();
                        final int currentPage = FilmListInfo.getData().getCurrentPage();
                        final int totalPage = FilmListInfo.getData().getPageCount();
                        pgv.setFocusable(false);
                        // A new adapter is built over the same dataList on every response; a null
                        // cType falls back to TinyAdapter, and a value outside the listed six
                        // leaves the current adapter in place.
                        if (cType == null){
                            pgv.setAdapter(new TinyAdapter(mContext,dataList));
                        }else if (cType.equals("TIME")){
                            pgv.setAdapter(new TinyAdapter(mContext,dataList));
                        }else if (cType.equals("RECOMMEND")){
                            pgv.setAdapter(new TinyAdapter(mContext,dataList));
                        }else if (cType.equals("ATTENTION")){
                            pgv.setAdapter(new TinyScanAdapter(mContext,dataList));
                        }else if (cType.equals("SHARE")){
                            pgv.setAdapter(new TinyShareAdapter(mContext,dataList));
                        }else if (cType.equals("LOVE")){
                            pgv.setAdapter(new TinyCollectAdapter(mContext,dataList));
                        }else if (cType.equals("COMMENT")){
                            pgv.setAdapter(new TinyCommentAdapter(mContext,dataList));
                        }
                        // This scrolls to the first row of the page just loaded; for example, page
                        // 3 at 10 per page selects row 22, after the two leading rows.
                        int numPerPage = FilmListInfo.getData().getNumPerPage();
                        pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage + (currentPage > 1 ? 2 : 0));
                        // Replaced on every response, so currentPage and totalPage are those of
                        // the latest page, and the current counter restarts from it each time.
                        pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            int current = currentPage;
                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Pull-down always reloads page one with the current sort column
                                // and, through refresh, replaces the list.
                                refresh=true;
                                getSPToNet(getType(cType));
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = false;
                                // On the last page no request is sent, so the indicator is ended
                                // after a one-second delay and a last-page toast is shown; for
                                // example page 3 of 3 stops here.
                                if (currentPage>=totalPage){
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pgv.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(mContext, "已到达最后一页~");
                                }else {
                                    // After a page 2 response, current becomes 3 and that page is
                                    // requested; with refresh false the handler appends its rows.
                                    current = current + 1;
                                    // The keyed TIME branches send the literal "publishTime", the
                                    // same column getType gives for TIME.
                                    if (cType.equals("TIME")){
                                        if (keyName.equals("")&&itemName.equals("")){
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                                                    new String[]{"numPerPage", "pageNum", "filmType","column","mtName", "label"}, new String[]{"10","" + current,"PERSONALSHOW",getType(cType),keyName,itemName}, 0, handler, 10);
                                        }else if(keyName != null && !keyName.equals("")) {
                                            itemName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                                                    new String[]{"numPerPage", "pageNum", "filmType","column","mtName", "label"}, new String[]{"10","" + current,"PERSONALSHOW","publishTime",keyName,itemName}, 0, handler, 10);
                                        }else if(itemName != null && !itemName.equals("")){
                                            keyName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                                                    new String[]{"numPerPage", "pageNum", "filmType","column","mtName", "label"}, new String[]{"10","" + current,"PERSONALSHOW","publishTime",keyName,itemName}, 0, handler, 10);
                                        }
                                    }else {
                                        if (keyName.equals("")&&itemName.equals("")){
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                                                    new String[]{"numPerPage", "pageNum", "filmType","column","mtName", "label"}, new String[]{"10","" + current,"PERSONALSHOW",getType(cType),keyName,itemName}, 0, handler, 10);
                                        }else if( keyName != null && !keyName.equals("")){
                                            itemName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                                                    new String[]{"numPerPage", "pageNum", "filmType","column","mtName", "label"}, new String[]{"10","" + current,"PERSONALSHOW",getType(cType),keyName,itemName}, 0, handler, 10);
                                        }else if(itemName != null && !itemName.equals("")){
                                            keyName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                                                    new String[]{"numPerPage", "pageNum", "filmType","column","mtName", "label"}, new String[]{"10","" + current,"PERSONALSHOW",getType(cType),keyName,itemName}, 0, handler, 10);
                                        }
                                    }
                                }
                            }
                        });
                 }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a details screen started by the click listener and finished with RESULT_OK reloads
        // page one; a missing stored type falls back to publishTime, otherwise the current cType
        // is used, not the stored value.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String configType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
            refresh=true;
            progressbar_loading.setVisibility(View.VISIBLE);
            if (configType == null) {
                getSPToNet("publishTime");
            } else {
                getSPToNet(getType(cType));
            }
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // A missing stored type loads by publishTime and marks the category as TIME.
        String mType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
        if (mType == null) {
            refresh=true;
            getSPToNet("publishTime");
            cType = "TIME";
        }else if(cType != null && !cType.equals(mType)){
            refresh=true;
            cType = mType;
            getSPToNet(getType(cType));
        }
        /**
         * 注册广播接收,
         * 用于排序后的展示
         */
        mMyBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter sortFilter=new IntentFilter();
        sortFilter.addAction("SORT_ACTION");
        mContext.registerReceiver(mMyBroadcastReceiver, sortFilter);
    }

    /**
     * Maps a category to the server sort column: ATTENTION gives browseCount, SHARE shareCount,
     * LOVE collectCount, COMMENT commentCount; TIME, RECOMMEND, null and any other value give
     * publishTime.
     */
    private String getType(String type) {
        String mtype = "publishTime";
        if (type != null) {
            if (type.equals("TIME")) {
                mtype = "publishTime";
            } else if (type.equals("RECOMMEND")) {
                mtype = "publishTime";
            } else if (type.equals("ATTENTION")) {
                mtype = "browseCount";
            } else if (type.equals("SHARE")) {
                mtype = "shareCount";
            } else if (type.equals("LOVE")) {
                mtype = "collectCount";
            } else if (type.equals("COMMENT")) {
                mtype = "commentCount";
            }
        }
        return mtype;
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        /**
         *  销毁广播接收者
         */
        mContext.unregisterReceiver(mMyBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Every request here asks for page 1 at 10 per page with filmType PERSONALSHOW, the given
     * column, keyName as mtName and itemName as label.
     */
    private void getSPToNet(String type) {
        /**
         * 如果不是最新页面单独处理的话,这个判空一定要加在判是否是最新页之前
         * 这个是拿第一次进入的标签进行传递请求
         */
        if (!type.equals("publishTime")){
            if (keyName != null && keyName.equals("")&&itemName.equals("")){
                HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                        new String[]{"numPerPage", "pageNum","filmType", "column", "mtName", "label"}, new String[]{"10","1","PERSONALSHOW",type, keyName,itemName}, 0, handler, 10);
            }
        }
        // With no arguments both filters become empty strings, so later equals calls on them in
        // this class work on strings.
        if (keyName == null&&itemName == null){
            itemName = "";
            keyName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                    new String[]{"numPerPage", "pageNum","filmType", "column", "mtName", "label"}, new String[]{"10","1","PERSONALSHOW",type, keyName,itemName}, 0, handler, 10);
        }else if (keyName != null && !keyName.equals("")) {
            itemName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                    new String[]{"numPerPage", "pageNum","filmType", "column", "mtName", "label"}, new String[]{"10","1","PERSONALSHOW",type, keyName,itemName}, 0, handler, 10);
        }else if (itemName != null && !itemName.equals("")) {
            // Reached only when keyName is null or empty, so the label filter is sent with an
            // empty mtName.
            keyName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                    new String[]{"numPerPage", "pageNum","filmType", "column", "mtName", "label"}, new String[]{"10","1","PERSONALSHOW",type, keyName,itemName}, 0, handler, 10);
        }else if (keyName.equals("")&&itemName.equals("")){
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.filmapp.example/tv-web-mobile/microfilm/filmList.do",
                    new String[]{"numPerPage", "pageNum","filmType", "column", "mtName", "label"}, new String[]{"10","1","PERSONALSHOW",type, keyName,itemName}, 0, handler, 10);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Refreshes the list when the sort order changes; registered and unregistered by the start and
     * stop callbacks above.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SORT_ACTION")) {
                // The new order is read from storage rather than from the intent, and cType takes
                // it, so the next response also picks the matching adapter.
                brType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
                cType = brType;
                refresh = true;
                progressbar_loading.setVisibility(View.VISIBLE);
                getSPToNet(getType(cType));
            }
        }
    }
}
