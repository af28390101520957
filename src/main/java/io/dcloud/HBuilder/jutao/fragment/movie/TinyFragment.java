/*
 * Shows a paged list of short films in a pull-to-refresh list, and reloads it whenever the sort
 * type or search filter changes. Each load goes through getSPToNet or the pull-up listener, which
 * call HttpUtil for ten rows per page with this fragment's handler. The handler parses the JSON
 * into FilmListBean, clears or appends dataList according to refresh, picks an adapter by cType
 * and installs a fresh pull listener tied to the page just shown. The sort type is read from
 * SPUtil when the fragment starts, on a SORT_ACTION broadcast and after the details screen returns
 * RESULT_OK, and getType turns it into the server's column name.
 */
package io.dcloud.HBuilder.jutao.fragment.movie;

import android.annotation.SuppressLint;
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

/**
 * The state below is shared by the handler, the pull listener, the broadcast receiver and the
 * lifecycle callbacks, so a change to one path affects the others.
 */
public class TinyFragment extends BaseLazyFragment {
    /**
     * Search filters from the arguments, null when there is no bundle or no key. getSPToNet and
     * the pull listener set one of them to "" so that only one filter is sent.
     */
    private String keyName, itemName;
    /**
     * Rows gathered across pages. Item clicks index into this list with a two-row offset, so it
     * must stay in the same order as the adapter.
     */
    private List<FilmListBean.DataBean.RecordListBean> dataList = new ArrayList<>();
    private String toNetKeyName = "";
    /**
     * Current sort type key such as TIME or SHARE. It starts empty, so the first start with a
     * non-empty stored type differs from it and triggers a load.
     */
    private String cType = "";
    /**
     * True when the next response should replace dataList (pull-down, sort change, return from
     * details) and false when it should be appended (pull-up).
     */
    private boolean refresh;
    private MyProgressBar progressbar_loading;
    /**
     * Created and registered in onFragmentStartLazy and unregistered in onFragmentStopLazy, so
     * each start must pair with one stop.
     */
    private MyBroadcastReceiver mMyBroadcastReceiver;
    private String brType;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    Log.i("long", "微电影" + result);
                    // Hides the spinner that onActivityResult or the receiver shows before a
                    // reload.
                    if (progressbar_loading.getVisibility() == View.VISIBLE) {
                        progressbar_loading.setVisibility(View.GONE);
                    }
                    Gson gson = new Gson();
                    FilmListBean FilmListInfo = gson.fromJson(result, FilmListBean.class);
                    // With no data, the list stops its refresh animation and keeps the old rows,
                    // adapter and listener.
                    if (null != FilmListInfo.getData()) {
                        List<FilmListBean.DataBean.RecordListBean> recordList = FilmListInfo.getData().getRecordList();
                        if (refresh) {
                            dataList.clear();
                        }
                        dataList.addAll(recordList);
                    } else {
                        pgv.onRefreshComplete();
                        return;
                    }

                    pgv.onRefreshComplete();
                    /*分页开始*/
                    final int currentPage = FilmListInfo.getData().getCurrentPage();
                    final int totalPage = FilmListInfo.getData().getPageCount();
                    pgv.setFocusable(false);
                    // Chooses the row layout by cType. Null, TIME and RECOMMEND share TinyAdapter,
                    // each count-based sort has its own adapter, and any other value leaves the
                    // previous adapter in place.
                    if (cType == null) {
                        pgv.setAdapter(new TinyAdapter(mContext, dataList));
                    } else if (cType.equals("TIME")) {
                        pgv.setAdapter(new TinyAdapter(mContext, dataList));
                    } else if (cType.equals("RECOMMEND")) {
                        pgv.setAdapter(new TinyAdapter(mContext, dataList));
                    } else if (cType.equals("ATTENTION")) {
                        pgv.setAdapter(new TinyScanAdapter(mContext, dataList));
                    } else if (cType.equals("SHARE")) {
                        pgv.setAdapter(new TinyShareAdapter(mContext, dataList));
                    } else if (cType.equals("LOVE")) {
                        pgv.setAdapter(new TinyCollectAdapter(mContext, dataList));
                    } else if (cType.equals("COMMENT")) {
                        pgv.setAdapter(new TinyCommentAdapter(mContext, dataList));
                    }
                    int numPerPage = FilmListInfo.getData().getNumPerPage();
                    // The adapter is rebuilt on every page, which would jump back to the top, so
                    // this scrolls to the first row of the page just loaded. For example, page 3
                    // with 10 per page selects row 22, after the two leading rows.
                    pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage + (currentPage > 1 ? 2 : 0));
                    // A new listener replaces the previous one on every page, so its current field
                    // always starts at the page just loaded.
                    pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        int current = currentPage;

                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            // Pull-down reloads from page 1 with the current sort and replaces
                            // dataList.
                            refresh = true;
                            getSPToNet(getType(cType));
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            refresh = false;
                            // The last-page test reflects the page the server reported.
                            if (currentPage >= totalPage) {
                                // Ends the pull-up animation after a one-second delay rather than
                                // at once.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pgv.onRefreshComplete();
                                    }
                                }, 1000);
                                BaseUtils.showToast(mContext, "已到达最后一页~");
                            } else {
                                // For example, after page 1 has loaded, next is 2 and the request
                                // asks for page 2 with ten rows.
                                int next = current + 1;
                                // For TIME, the keyword and label searches send publishTime
                                // directly, which is the same value getType("TIME") returns.
                                if (cType.equals("TIME")) {
                                    // With both filters empty, the column comes from
                                    // getType(cType).
                                    if (keyName.equals("") && itemName.equals("")) {
                                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                                                new String[]{"numPerPage", "pageNum", "filmType", "column",  "mtName", "label"},
                                                new String[]{"10", "" + next, "SMALLFILM", getType(cType), keyName,  itemName},
                                                0, handler, 10);
                                    } else if (keyName != null && !keyName.equals("")) {
                                        // A keyword search wins over an item label: itemName is
                                        // blanked so that only mtName filters.
                                        itemName = "";
                                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                                                new String[]{"numPerPage", "pageNum", "filmType", "column",  "mtName", "label"},
                                                new String[]{"10", "" + next, "SMALLFILM", "publishTime", keyName,  itemName},
                                                0, handler, 10);
                                    } else if (itemName != null && !itemName.equals("")) {
                                        // Only an item label is set, so keyName is blanked and the
                                        // request filters by label alone.
                                        keyName = "";
                                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                                                new String[]{"numPerPage", "pageNum", "filmType", "column",  "mtName", "label"},
                                                new String[]{"10", "" + next, "SMALLFILM", "publishTime", keyName,  itemName},
                                                0, handler, 10);
                                    }
                                } else {
                                    // Other sort types follow the same three filter cases but
                                    // always take the column from getType(cType).
                                    if (keyName.equals("") && itemName.equals("")) {
                                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                                                new String[]{"numPerPage", "pageNum", "filmType", "column",  "mtName", "label"},
                                                new String[]{"10", "" + next, "SMALLFILM", getType(cType), keyName,  itemName},
                                                0, handler, 10);
                                    } else if (keyName != null && !keyName.equals("")) {
                                        itemName = "";
                                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                                                new String[]{"numPerPage", "pageNum", "filmType", "column",  "mtName", "label"},
                                                new String[]{"10", "" + next, "SMALLFILM", getType(cType), keyName,  itemName},
                                                0, handler, 10);
                                    } else if (itemName != null && !itemName.equals("")) {
                                        keyName = "";
                                        // This branch sorts by cType, the current sort type,
                                        // whether it came from onReceive or the stored value.
                                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                                                new String[]{"numPerPage", "pageNum", "filmType", "column",  "mtName", "label"},
                                                new String[]{"10", "" + next, "SMALLFILM", getType(cType), keyName,  itemName},
                                                0, handler,  10);
                                    }
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);
        Bundle bundle = getArguments();
        if (null != bundle) {// 搜索
            keyName = bundle.getString("keyName");
            itemName = bundle.getString("itemName");
        }
        pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows 0 and 1 are not data rows. Position 2 maps to dataList index 0, and
                // position 5 maps to index 3.
                if (position >= 2) {
                    String mfId = dataList.get(position - 2).getId() + "";
                    Intent intent = new Intent(getActivity(), MiroVideoDetails.class);
                    intent.putExtra("mfId", mfId);
                    // Request code 2 is checked in onActivityResult, which reloads the list when
                    // details return RESULT_OK.
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String brType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
            refresh = true;
            progressbar_loading.setVisibility(View.VISIBLE);
            if (brType == null) {
                getSPToNet("publishTime");
            } else {
                getSPToNet(getType(cType));
            }
        }
    }

    /**
     * Maps a sort type key to the server column name, and null or an unrecognised key falls back
     * to publishTime. For example, LOVE gives collectCount and SHARE gives shareCount.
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
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        String mType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
        if (mType == null) {
            refresh = true;
            getSPToNet("publishTime");
            cType = "TIME";
        } else if (cType != null && !cType.equals(mType)) {
            refresh = true;
            cType = mType;
            getSPToNet(getType(cType));
        }
        // A new receiver for the SORT_ACTION broadcast is registered on each start.
        mMyBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter sortFilter = new IntentFilter();
        sortFilter.addAction("SORT_ACTION");
        mContext.registerReceiver(mMyBroadcastReceiver, sortFilter);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Releases the receiver registered at start, so a stopped fragment does not reload on sort
        // broadcasts.
        mContext.unregisterReceiver(mMyBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Requests page 1 sorted by the given column and chooses the filter case. Two nulls become
     * empty strings, a non-empty keyName clears itemName, a non-empty itemName clears keyName, and
     * two empty strings send no filter.
     */
    private void getSPToNet(String type) {
        if (!type.equals("publishTime")) {
            if (keyName != null && keyName.equals("") && itemName.equals("")) {
                HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                        new String[]{"numPerPage", "pageNum", "filmType", "column", "mtName", "label"},
                        new String[]{"10", "1", "SMALLFILM", type, keyName, itemName},
                        0, handler, 10);
            }
        }
        if (keyName == null && itemName == null) {
            itemName = "";
            keyName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                    new String[]{"numPerPage", "pageNum", "filmType", "column", "mtName", "label"},
                    new String[]{"10", "1", "SMALLFILM", type, keyName, itemName},
                    0, handler, 10);
        } else if (keyName != null && !keyName.equals("")) {
            itemName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                    new String[]{"numPerPage", "pageNum", "filmType", "column", "mtName", "label"},
                    new String[]{"10", "1", "SMALLFILM", type, keyName, itemName},
                    0, handler, 10);
        } else if (itemName != null && !itemName.equals("")) {
            keyName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                    new String[]{"numPerPage", "pageNum", "filmType", "column", "mtName", "label"},
                    new String[]{"10", "1", "SMALLFILM", type, keyName, itemName},
                    0, handler, 10);
        } else if (keyName.equals("") && itemName.equals("")) {
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.films.example/tv-web-mobile/microfilm/filmList.do",
                    new String[]{"numPerPage", "pageNum", "filmType", "column", "mtName", "label"},
                    new String[]{"10", "1", "SMALLFILM", type, keyName, itemName},
                    0, handler, 10);
        }
    }

    /**
     * Reacts to SORT_ACTION by reading the stored sort type again, showing the spinner and
     * reloading page 1 with refresh set, so the old rows are replaced.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SORT_ACTION")) {
                brType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
                cType = brType;
                refresh = true;
                progressbar_loading.setVisibility(View.VISIBLE);
                getSPToNet(getType(cType));
            }
        }
    }

    /**
     * Callback type that passes on a scroll position; nothing in this class implements or calls
     * it.
     */
    public static interface onScorllListener {
        public void onScorllChange(int scrollPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
