/*
 * Shows a paged, sortable list of web-drama records in a pull-to-refresh list and opens a detail
 * screen when a row is tapped. getSPToNet asks the TvList.do endpoint for page 1 with the current
 * sort column and at most one filter: mtName from keyName, or label from itemName. The handler
 * parses each JSON reply, replaces or extends dataList according to refresh, picks an adapter for
 * the sort type and installs a pull-up listener that requests the next page. cType is read from
 * SPUtil at fragment start and again on each SORT_ACTION broadcast, and each change reloads from
 * page 1.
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
import io.dcloud.HBuilder.jutao.adapter.movie.NetPlayListAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.NetPlayListCollectAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.NetPlayListCommentAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.NetPlayListScanAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.NetPlayListShareAdapter;
import io.dcloud.HBuilder.jutao.bean.movie.NetPlayListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class NetPlayFragment extends BaseLazyFragment {
    /**
     * Rows shown in the list, accumulated across pages; the handler clears it only when refresh is
     * set. A list position p maps to index p - 2 here, because the list shows two rows ahead of
     * the data.
     */
    private List<NetPlayListBean.DataBean.NETPLAYBean.RecordListBean> dataList = new ArrayList<>();
    /**
     * When true, the next reply replaces dataList (pull-down, sort change, return from the detail
     * screen); when false, the reply is appended (pull-up for the next page).
     */
    private boolean refresh;
    /**
     * Filter values from the fragment arguments, sent as mtName and label. Requests clear one when
     * the other is non-empty, so at most one filter is sent, and two null values both become empty
     * strings.
     */
    private String keyName;
    private String itemName;
    private String broType;
    private MyProgressBar progressbar_loading;
    /**
     * Sort type name such as TIME or COMMENT, which getType maps to a server column. It starts
     * empty, so the first start with a non-empty stored sort type differs from it and triggers a
     * load.
     */
    private String cType = "";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 0 is handled; every request here passes 0 together with this
            // handler, and the raw JSON reply is read from obj.
            String result = (String) msg.obj;
            Gson gson;
            NetPlayListBean NetPlayListInfo;
            switch (msg.what) {
                case 0:
                    Log.i("long", "网络剧" + result);
                    // Hides the loading bar that sort changes and returns from the detail screen
                    // show before they reload.
                    if (progressbar_loading.getVisibility() == View.VISIBLE) {
                        progressbar_loading.setVisibility(View.GONE);
                    }
                    gson = new Gson();
                    NetPlayListInfo = gson.fromJson(result, NetPlayListBean.class);
                    // With no data object, the list, adapter and refresh listener stay as they
                    // were; only the progress bar has been hidden.
                    if (NetPlayListInfo.getData() != null) {
                        final List<NetPlayListBean.DataBean.NETPLAYBean.RecordListBean> recordList = NetPlayListInfo.getData().getNETPLAY().getRecordList();
                        if (refresh) {
                            dataList.clear();
                        }
                        dataList.addAll(recordList);
                        // Ends the pull-to-refresh indicator started by either pull direction.
                        pgv.onRefreshComplete();
                        final int currentPage = NetPlayListInfo.getData().getNETPLAY().getCurrentPage();
                        final int totalPage = NetPlayListInfo.getData().getNETPLAY().getPageCount();
                        pgv.setFocusable(false);
                        // A new adapter is built on every reply over the same dataList. TIME,
                        // RECOMMEND and null use the plain adapter, and the other four types each
                        // get their own. Any other value, such as the initial empty cType, leaves
                        // the current adapter in place.
                        if (cType == null) {
                            pgv.setAdapter(new NetPlayListAdapter(mContext, dataList));
                        } else {
                            if (cType.equals("TIME")) {
                                pgv.setAdapter(new NetPlayListAdapter(mContext, dataList));
                            } else if (cType.equals("RECOMMEND")) {
                                pgv.setAdapter(new NetPlayListAdapter(mContext, dataList));
                            } else if (cType.equals("ATTENTION")) {
                                pgv.setAdapter(new NetPlayListScanAdapter(mContext, dataList));
                            } else if (cType.equals("SHARE")) {
                                pgv.setAdapter(new NetPlayListShareAdapter(mContext, dataList));
                            } else if (cType.equals("LOVE")) {
                                pgv.setAdapter(new NetPlayListCollectAdapter(mContext, dataList));
                            } else if (cType.equals("COMMENT")) {
                                pgv.setAdapter(new NetPlayListCommentAdapter(mContext, dataList));
                            }
                        }
                        // A new adapter resets the scroll position, so this moves to the first row
                        // of the page just loaded. For example, page 3 at 10 per page selects
                        // position 22, after the two leading rows. Page 1 stays at the top.
                        int numPerPage = NetPlayListInfo.getData().getNETPLAY().getNumPerPage();
                        pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage + (currentPage > 1 ? 2 : 0));
                        // A fresh listener replaces the previous one on every reply, so its
                        // captured currentPage and totalPage describe the latest page. For
                        // example, after page 2 of 5 arrives, one pull-up sets current to 3 and
                        // requests page 3; that reply installs a new listener starting from 3.
                        pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            int current = currentPage;

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Pull-down reloads page 1 with the current sort and replaces the
                                // list.
                                refresh = true;
                                getSPToNet(getType(cType));
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = false;
                                // On the last page no request is sent. The handler closes the
                                // indicator after 1000 ms, and a toast says the last page has been
                                // reached.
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
                                    // Each branch below requests page current with 10 rows per
                                    // page. In the TIME branch the column is the literal
                                    // createTime, which is also what getType returns for TIME, so
                                    // both outer branches send the same sort column.
                                    if (cType.equals("TIME")) {
                                        if (keyName.equals("") && itemName.equals("")) {
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", current + "", "NETPLAY", getType(cType), keyName, itemName}, 0, handler, 10);
                                        } else if (keyName != null && !keyName.equals("")) {
                                            //更新数据,清空label
                                            itemName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", current + "", "NETPLAY", "createTime", keyName, itemName}, 0, handler, 10);
                                        } else if (itemName != null && !itemName.equals("")) {
                                            //更新数据,清空mtName
                                            keyName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", current + "", "NETPLAY", "createTime", keyName, itemName}, 0, handler, 10);
                                        }
                                    } else {
                                        //更新数据
                                        if (keyName.equals("") && itemName.equals("")) {
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", current + "", "NETPLAY", getType(cType), keyName, itemName}, 0, handler, 10);
                                        } else if (keyName != null && !keyName.equals("")) {
                                            //更新数据,清空label
                                            itemName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", current + "", "NETPLAY", getType(cType), keyName, itemName}, 0, handler, 10);
                                        } else if (itemName != null && !itemName.equals("")) {
                                            //更新数据,清空mtName
                                            keyName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                                                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", current + "", "NETPLAY", getType(cType), keyName, itemName}, 0, handler, 10);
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

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        //控件初始化
        progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);

        // Filters come only from the arguments. Without arguments both stay null, and the first
        // getSPToNet call sets both to empty strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyName = bundle.getString("keyName");
            itemName = bundle.getString("itemName");
        }
        // Positions 0 and 1 are not data rows and are ignored; position 2 opens dataList[0].
        // Request code 2 is the code onActivityResult checks before it reloads.
        pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 2) {
                    String mfId = dataList.get(position - 2).getId() + "";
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
        // Reloads page 1 only when the detail screen opened from a row click finishes with
        // RESULT_OK. With no stored sort type it sorts by createTime; otherwise it uses cType's
        // column, not the stored value.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String brType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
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
     * Maps a sort type name to the server column used for ordering, for example COMMENT to
     * commentCount. Unknown names, including the empty string, fall back to createTime. The
     * argument must not be null, because equals is called on it.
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

    private MyBroadcastReceiver mMyBroadcastReceiver;

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // With no stored sort type, the list loads by createTime and cType becomes TIME. Otherwise
        // a reload happens only when the stored type differs from cType, so returning to the
        // fragment with an unchanged sort keeps the current list and page.
        String mType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
        if (mType == null) {
            refresh = true;
            getSPToNet("createTime");
            cType = "TIME";
        } else {
            if (cType != null) {
                if (!cType.equals(mType)) {
                    refresh = true;
                    cType = mType;
                    getSPToNet(getType(cType));
                }
            }
        }
        // A new receiver is registered on each start and unregistered in onFragmentStopLazy, so
        // SORT_ACTION broadcasts reach this fragment only between start and stop.
        mMyBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter sortFilter = new IntentFilter();
        sortFilter.addAction("SORT_ACTION");
        mContext.registerReceiver(mMyBroadcastReceiver, sortFilter);

    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SORT_ACTION")) {
                // Takes the newly stored sort type, shows the progress bar and reloads page 1, so
                // the list is replaced in the new order.
                cType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
                refresh = true;
                progressbar_loading.setVisibility(View.VISIBLE);
                getSPToNet(getType(cType));
            }
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Removes the receiver registered at the last start, so sort broadcasts stop arriving
        // while the fragment is stopped.
        getActivity().unregisterReceiver(mMyBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Requests page 1 of 10 rows ordered by the given column. The reply replaces or extends
     * dataList according to refresh, so callers set refresh before calling.
     */
    private void getSPToNet(String type) {
        // For a column other than createTime with both filters empty, this block sends a request
        // on its own, before the chain below is checked.
        if (!type.equals("createTime")) {
            if (keyName != null && keyName.equals("") && itemName.equals("")) {
                //更新数据
                HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                        new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", "1", "NETPLAY", type, keyName, itemName}, 0, handler, 10);
            }
        }
        // The chain sends one request chosen by filter state. Two null filters become empty
        // strings and no filter is sent. A non-empty keyName clears itemName; otherwise a
        // non-empty itemName clears keyName; two empty filters send none. Example: keyName abc
        // with itemName x sends mtName=abc and an empty label.
        if (keyName == null && itemName == null) {
            itemName = "";
            keyName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", "1", "NETPLAY", type, keyName, itemName}, 0, handler, 10);
        } else if (keyName != null && !keyName.equals("")) {
            itemName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", "1", "NETPLAY", type, keyName, itemName}, 0, handler, 10);
        } else if (itemName != null && !itemName.equals("")) {
            keyName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", "1", "NETPLAY", type, keyName, itemName}, 0, handler, 10);
        } else if (keyName.equals("") && itemName.equals("")) {
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.mediahub.example/tv-web-mobile/teleplay/TvList.do",
                    new String[]{"numPerPage", "pageNum", "type", "column", "mtName", "label"}, new String[]{"10", "1", "NETPLAY", type, keyName, itemName}, 0, handler, 10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
