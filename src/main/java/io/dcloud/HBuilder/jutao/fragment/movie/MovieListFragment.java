/*
 * Shows a paged list of movies fetched from the TvList.do endpoint, sorted by a column taken from
 * a saved sort type and optionally filtered by a search keyword or a tag passed in the fragment
 * arguments. Requests go out through HttpUtil with this fragment's handler. The handler parses
 * each JSON reply, merges it into dataList, rebuilds the adapter for the current sort, and
 * installs a pull-to-refresh listener that reloads page 1 or fetches the next page. The refresh
 * flag, cType, keyName and itemName are shared between the request code and the handler, so
 * refresh must be set before each request is sent. A SORT_ACTION broadcast, received only between
 * start and stop, and a successful return from the movie detail screen both reload page 1.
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
import io.dcloud.HBuilder.jutao.adapter.movie.MovieListAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.MovieListCollectAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.MovieListCommentAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.MovieListScanAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.MovieListShareAdapter;
import io.dcloud.HBuilder.jutao.bean.movie.MovieListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MovieListFragment extends BaseLazyFragment {

    /**
     * Holds the rows of every page loaded since the last refresh; the handler appends to it and
     * clears it first only when refresh is true, and item clicks index into it.
     */
    private List<MovieListBean.DataBean.MOVIEBean.RecordListBean> dataList = new ArrayList<MovieListBean.DataBean.MOVIEBean.RecordListBean>();//返回数据集合

    private MyBroadcastReceiver mMyBroadcastReceiver;
    /**
     * Current sort name (TIME, RECOMMEND, ATTENTION, SHARE, LOVE or COMMENT); it picks both the
     * request column through getType and the adapter in the handler. It starts empty and is set in
     * onFragmentStartLazy or by a SORT_ACTION broadcast.
     */
    private String cType = "";
    private MyProgressBar progressbar_loading;
    /**
     * At most one of keyName and itemName goes out non-empty: the request code blanks the other
     * when one is set, and keyName takes precedence.
     */
    private String keyName;
    private String itemName;
    /**
     * Read by the handler when a reply arrives: true replaces dataList with the reply, false
     * appends to it. Every page-1 request sets it to true first, and pull-up sets it to false.
     */
    private boolean refresh;

    /**
     * Created without a Looper argument, so it runs on the thread that built the fragment; only
     * message code 0 is acted on, and msg.obj is cast to the raw JSON reply string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0: {
                    Log.i("long", "MovieList" + result);
                    if (progressbar_loading.getVisibility() == View.VISIBLE)
                        progressbar_loading.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    // A null data section leaves the rows, the adapter and the refresh listener
                    // untouched, so pgv.onRefreshComplete is not called for that reply.
                    MovieListBean MovieListInfo = gson.fromJson(result, MovieListBean.class);//解析返回数据
                    //判断返回数据是否为空
                    if (MovieListInfo.getData() != null) {
                        //得到数据集合
                        final List<MovieListBean.DataBean.MOVIEBean.RecordListBean> recordList = MovieListInfo.getData().getMOVIE().getRecordList();
                        // Clearing before addAll is what makes pull-down and sort changes replace
                        // the list instead of stacking page 1 onto the earlier pages.
                        if (refresh) dataList.clear();
                        dataList.addAll(recordList);
                        pgv.onRefreshComplete();
                        int currentPage = MovieListInfo.getData().getMOVIE().getCurrentPage();//当前页
                        final int totalPage = MovieListInfo.getData().getMOVIE().getPageCount();//数据总共有多少页
                        pgv.setFocusable(false);
                        // A fresh adapter is built on every reply over the same dataList; TIME,
                        // RECOMMEND and a null cType share MovieListAdapter, and the other four
                        // sorts each get their own adapter. A cType matching none of these keeps
                        // whatever adapter was set before.
                        if (cType == null) {
                            pgv.setAdapter(new MovieListAdapter(
                                    mContext, dataList));
                        } else if (cType.equals("TIME")) {
                            pgv.setAdapter(new MovieListAdapter(
                                    mContext, dataList));
                        } else if (cType.equals("RECOMMEND")) {
                            pgv.setAdapter(new MovieListAdapter(
                                    mContext, dataList));
                        } else if (cType.equals("ATTENTION")) {
                            pgv.setAdapter(new MovieListScanAdapter(
                                    mContext, dataList));
                        } else if (cType.equals("SHARE")) {
                            pgv.setAdapter(new MovieListShareAdapter(
                                    mContext, dataList));
                        } else if (cType.equals("LOVE")) {
                            pgv.setAdapter(new MovieListCollectAdapter(
                                    mContext, dataList));
                        } else if (cType.equals("COMMENT")) {

                            pgv.setAdapter(new MovieListCommentAdapter(
                                    mContext, dataList));
                        }
                        int numPerPage = MovieListInfo.getData().getMOVIE().getNumPerPage();
                        // The selection keeps the list at the first row of the page just loaded:
                        // with page 3 and 10 per page it jumps to position 22, past the two leading rows, so appending a page
                        // doesn't scroll back to the top when the adapter is replaced.
                        pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage + (currentPage > 1 ? 2 : 0));
                        // The listener is replaced on every reply, so its captured currentPage and
                        // totalPage always describe the latest page received.
                        pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            // Starts at the page just loaded and is increased before each pull-up
                            // request; after receiving page 2 of 5, a pull-up asks for pageNum 3.
                            int current = currentPage;

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Pull-down goes back to page 1 with the current sort and marks
                                // the reply to replace the list.
                                refresh = true;
                                getSPToNet(getType(cType));
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = false;
                                // Compares the page from the reply, not current; on the last page
                                // (say page 5 of 5) no request is sent, the refresh indicator is
                                // closed after 1000 ms and a toast is shown.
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
                                    // For TIME the column is always createTime: getType maps TIME
                                    // to createTime, and the filtered branches pass it literally.
                                    if (cType.equals("TIME")) {
                                        // Same precedence as getSPToNet: with no filter only the
                                        // sort column is sent, a keyword blanks the tag, and a tag
                                        // alone blanks the keyword.
                                        if (keyName.equals("") && itemName.equals("")) {
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", (current + ""), "MOVIE", getType(cType), keyName, itemName}, 0, handler, 10);
                                        } else if (keyName != null && !keyName.equals("")) {
                                            itemName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", (current + ""), "MOVIE", "createTime", keyName, itemName}, 0, handler, 10);
                                        } else if (itemName != null && !itemName.equals("")) {
                                            keyName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", (current + ""), "MOVIE", "createTime", keyName, itemName}, 0, handler, 10);
                                        }
                                    } else {
                                        // Other sorts send getType(cType) as the column in every
                                        // branch, with the same keyword-over-tag rule.
                                        if (keyName.equals("") && itemName.equals("")) {
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", (current + ""), "MOVIE", getType(cType), keyName, itemName}, 0, handler, 10);
                                        } else if (keyName != null && !keyName.equals("")) {
                                            itemName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", (current + ""), "MOVIE", getType(cType), keyName, itemName}, 0, handler, 10);
                                        } else if (itemName != null && !itemName.equals("")) {
                                            keyName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                                                    new String[]{"10", (current + ""), "MOVIE", getType(cType), keyName, itemName}, 0, handler, 10);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);
        // Arguments are optional; without them keyName and itemName stay null, and getSPToNet
        // turns them into empty strings on its first request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyName = bundle.getString("keyName");//搜索关键字
            itemName = bundle.getString("itemName");//标签
        }
        /**
         * listview点击监听事件
         */
        pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 open nothing; position 2 maps to dataList index 0, and
                // position 5 maps to index 3.
                if (position >= 2) {
                    String mfId = dataList.get(position - 2).getId()+"";
                    Intent intent = new Intent(getActivity(), KNewMovieActivity.class);
                    intent.putExtra("id", mfId);
                    // Request code 2 is what onActivityResult checks before reloading the list
                    // once the detail screen returns RESULT_OK.
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // brType only decides between the two calls; when a saved sort exists, the column
            // still comes from cType, not from brType.
            String brType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
            refresh = true;
            progressbar_loading.setVisibility(View.VISIBLE);
            // With no saved sort the list reloads by createTime; refresh is already true, so page
            // 1 replaces the current rows.
            if (brType == null) {
                getSPToNet("createTime");
            } else {
                getSPToNet(getType(cType));
            }
        }
    }

    /**
     * 内部类
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to SORT_ACTION. It rereads the saved sort into cType, shows the loading
            // bar and reloads page 1, so the handler swaps in the adapter for the new sort.
            if (intent.getAction().equals("SORT_ACTION")) {
                cType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
                refresh = true;
                progressbar_loading.setVisibility(View.VISIBLE);
                getSPToNet(getType(cType));
            }

        }
    }

    /**
     * Maps a sort name to the server column sent as the column parameter, and any unrecognised
     * name falls back to createTime. type must not be null, because equals is called on it.
     */
    private String getType(String type) {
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
        // On each start the saved sort is compared with cType, so the list is reloaded only on the
        // first start or when the sort changed while the fragment was stopped.
        String mType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
        // No saved sort: load page 1 by createTime and treat the sort as TIME. cType is set after
        // the call, and the handler reads it when the reply message is processed.
        if (mType == null) {

            refresh = true;
            getSPToNet("createTime");
            cType = "TIME";
        } else {
            // A saved sort equal to cType sends nothing, so returning to the fragment keeps the
            // rows already loaded.
            if (cType != null && !cType.equals(mType)) {
                refresh = true;
                cType = mType;
                getSPToNet(getType(cType));
            }
        }
        // A new receiver is created and registered on every start and unregistered in
        // onFragmentStopLazy, so starts and stops must alternate.
        mMyBroadcastReceiver = new MyBroadcastReceiver();
        //注册广播
        IntentFilter sortFilter = new IntentFilter();
        sortFilter.addAction("SORT_ACTION");
        mContext.registerReceiver(mMyBroadcastReceiver, sortFilter);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Pairs with the registration in onFragmentStartLazy, so SORT_ACTION broadcasts stop
        // reaching the fragment while it is stopped.
        getActivity().unregisterReceiver(mMyBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 网络请求
     *
     * @param type
     */
    private void getSPToNet(String type) {
        if (!type.equals("createTime")) {
            if (keyName != null && keyName.equals("") && itemName.equals("")) {
                // Every page-1 request sends 10 rows per page, pageNum 1, type MOVIE, the sort
                // column, the keyword as mtName and the tag as label.
                HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                        new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                        new String[]{"10", "1", "MOVIE", type, keyName, itemName}, 0, handler, 10);
            }
        }
        // A null keyword and tag (no arguments) are turned into empty strings here, so later
        // requests and the pull-up branches can call equals on them.
        if (keyName == null && itemName == null) {
            itemName = "";
            keyName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                    new String[]{"10", "1", "MOVIE", type, keyName, itemName}, 0, handler, 10);
        } else if (keyName != null && !keyName.equals("")) {
            // A keyword wins over a tag: with keyName "abc" and itemName "x", the request sends
            // mtName=abc and an empty label.
            itemName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                    new String[]{"10", "1", "MOVIE", type, keyName, itemName}, 0, handler, 10);
        } else if (itemName != null && !itemName.equals("")) {
            // Only a tag is set: the keyword is blanked and the tag goes out as label.
            keyName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                    new String[]{"10", "1", "MOVIE", type, keyName, itemName}, 0, handler, 10);
        } else if (keyName.equals("") && itemName.equals("")) {
            // Neither filter is set, so only the sort column selects the rows.
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.movies.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"},
                    new String[]{"10", "1", "MOVIE", type, keyName, itemName}, 0, handler, 10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
