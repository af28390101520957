/*
 * Shows a pageable list of cartoon records fetched from a list endpoint, ten per page, sorted by a
 * key saved in shared preferences and optionally filtered by a name or label taken from the
 * fragment arguments. Requests go out through HttpUtil with the handler as target. The handler
 * parses the JSON, appends or replaces rows in dataList, picks an adapter by the sort key and
 * installs a pull-to-refresh listener that reloads page 1 or fetches the next page. Pull-down, a
 * sort broadcast, a result from the detail screen, and a changed or missing saved sort at start
 * all reload page 1 with refresh set. The receiver is registered on each start and unregistered on
 * each stop.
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
import io.dcloud.HBuilder.jutao.adapter.movie.CartoonListAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.CartoonListCollectAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.CartoonListCommentAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.CartoonListScanAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.CartoonListShareAdapter;
import io.dcloud.HBuilder.jutao.bean.movie.CartoonListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class CartoonFragment extends BaseLazyFragment {
    private MyProgressBar progressbar_loading;
    /**
     * Rows shown by every adapter this fragment sets. Responses append to it, and a response that
     * arrives while refresh is true replaces it. The list view has two leading rows, so list
     * position p maps to index p - 2.
     */
    private List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> dataList = new ArrayList<>();
    /**
     * Name filter read from the arguments and sent as mtName. getSPToNet and the pull-up paths
     * keep at most one of keyName and itemName non-empty, and a non-empty keyName wins.
     */
    private String keyName;
    /**
     * Label filter read from the arguments and sent as label; it is blanked whenever keyName is
     * non-empty.
     */
    private String itemName;
    /**
     * Tells the handler whether the next response starts a fresh list (true) or adds a page
     * (false). Pull-down, sort changes, start and the detail result set it; only pull-up clears
     * it.
     */
    private boolean refresh;
    private String toNetKeyName = "";
    /**
     * Current sort key such as TIME or LOVE. It starts empty, so at the first start a saved sort
     * type never equals it and triggers a load. getType maps it to the column sent to the server,
     * and the handler uses it to pick the adapter.
     */
    private String cType = "";
    private String broType;
    private MyBroadcastReceiver mMyBroadcastReceiver;
    /**
     * Receives network results. Only message what 0 is handled, and its obj must be a JSON string
     * in the CartoonListBean shape; any other what is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final String result = (String) msg.obj;

            switch (msg.what) {
                case 0:

                    Log.i("long", "卡通" + result);
                    if (progressbar_loading.getVisibility() == View.VISIBLE) {
                        progressbar_loading.setVisibility(View.GONE);
                    }
                    Gson gson = new Gson();
                    final CartoonListBean CartoonListInfo = gson.fromJson(result, CartoonListBean.class);
                    // When data is absent nothing changes: the list, the adapter and the pull
                    // listener keep their old state, and the pull indicator is not closed.
                    if (CartoonListInfo.getData() != null) {
                        List<CartoonListBean.DataBean.CARTOONBean.RecordListBean> recordList = CartoonListInfo.getData().getCARTOON().getRecordList();


                        // Clearing only here, after the new page has parsed, keeps the old rows
                        // visible until the response arrives.
                        if (refresh) {
                            dataList.clear();
                        }
                        dataList.addAll(recordList);
                        pgv.onRefreshComplete();
                        final int currentPage = CartoonListInfo.getData().getCARTOON().getCurrentPage();
                        final int totalPage = CartoonListInfo.getData().getCARTOON().getPageCount();


                        pgv.setFocusable(false);
                        // Adapter choice by sort key: null, TIME and RECOMMEND use the plain list
                        // adapter, and the others each get their own adapter. A key matching none
                        // of these leaves the previous adapter in place.
                        if (cType == null) {
                            pgv.setAdapter(new CartoonListAdapter(mContext, dataList));

                        } else if (cType.equals("TIME")) {
                            pgv.setAdapter(new CartoonListAdapter(mContext, dataList));

                        } else if (cType.equals("RECOMMEND")) {

                            pgv.setAdapter(new CartoonListAdapter(mContext, dataList));

                        } else if (cType.equals("ATTENTION")) {

                            pgv.setAdapter(new CartoonListScanAdapter(mContext, dataList));

                        } else if (cType.equals("SHARE")) {
                            pgv.setAdapter(new CartoonListShareAdapter(mContext, dataList));

                        } else if (cType.equals("LOVE")) {
                            pgv.setAdapter(new CartoonListCollectAdapter(mContext, dataList));

                        } else if (cType.equals("COMMENT")) {
                            pgv.setAdapter(new CartoonListCommentAdapter(mContext, dataList));

                        }


                        int numPerPage = CartoonListInfo.getData().getCARTOON().getNumPerPage();
                        // A new adapter is set on every response, so this jumps to the first row
                        // of the page just loaded. For example, page 3 at 10 per page selects row
                        // 22, after the two leading rows. Page 1 stays at the top.
                        pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage + (currentPage > 1 ? 2 : 0));


                        // A fresh listener replaces the old one on each response, so its page
                        // counter always starts from the page just loaded.
                        pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            // Starts at the page of the response that installed this listener, and
                            // pull-up requests current + 1. For example, after page 2 of 5 the
                            // next pull-up asks for page 3, and that response installs a new
                            // listener starting at 3.
                            int current = currentPage;

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = true;

                                // Reloads page 1 with the current sort; the response replaces
                                // dataList because refresh is now true.
                                getSPToNet(getType(cType));

                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = false;

                                // On the last page no request is sent. The pull indicator is
                                // closed after a one second delay through the same handler, and a
                                // last-page toast is shown.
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
                                    // For TIME the column is always createTime, either through
                                    // getType or written out. The branches mirror getSPToNet:
                                    // empty filters send both blank, a non-empty keyName wins and
                                    // blanks itemName, and otherwise a non-empty itemName blanks
                                    // keyName. Both filters must be non-null here, since equals is
                                    // called on them.
                                    if (cType.equals("TIME")) {
                                        if (keyName.equals("") && itemName.equals("")) {
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                    new String[]{"10", current + "", "CARTOON", getType(cType), keyName, itemName}, 0, handler, 10);
                                        } else if (keyName != null && !keyName.equals("")) {
                                            itemName="";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                    new String[]{"10", current + "", "CARTOON", "createTime", keyName, itemName}, 0, handler, 10);
                                        } else if(itemName!= null && !itemName.equals("")){
                                            keyName = "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                    new String[]{"10", current + "", "CARTOON", "createTime", keyName, itemName}, 0, handler, 10);
                                        }

                                    } else {
                                        // Same filter rules for the other sort keys, with the
                                        // column taken from getType.
                                        if (keyName.equals("") && itemName.equals("")) {
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                    new String[]{"10", current + "", "CARTOON", getType(cType), keyName, itemName}, 0, handler, 10);
                                        } else if (keyName != null && !keyName.equals("")) {
                                            itemName= "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                    new String[]{"10", current + "", "CARTOON", getType(cType), keyName,itemName}, 0, handler, 10);
                                        }else if(itemName!= null && !itemName.equals("")){
                                            keyName= "";
                                            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                                                    new String[]{"10", current + "", "CARTOON", getType(cType), keyName, itemName}, 0, handler, 10);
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
        // The progress bar stays visible until a parsed response hides it.
        progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);
        progressbar_loading.setVisibility(View.VISIBLE);
        // Without arguments both filters stay null; getSPToNet later turns that pair into two
        // empty strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyName = bundle.getString("keyName");
            itemName = bundle.getString("itemName");
        }
        pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are the leading rows and are ignored; position 2 opens
                // dataList[0].
                if (position >= 2) {
                    String mfId = "" + dataList.get(position - 2).getId();


                    // Opens the detail screen with the record id passed as a string extra.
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
        // Request code 2 matches the detail screen opened on item click. The reload uses cType,
        // not the value read here.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // With no saved sort the reload falls back to createTime.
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
     * Maps a sort key to the server column name; any unrecognised key, including an empty one,
     * yields createTime. The key must not be null, since equals is called on it. Example: LOVE
     * gives collectCount.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();


        // A null saved sort key means none has been stored yet.
        final String mType = SPUtil.getString("configType", getActivity(), "SORTTYPE");

        // With no saved sort the list loads by createTime and cType becomes TIME. cType is set
        // after the request is made, and the handler reads it when the response arrives to choose
        // the adapter.
        if (mType == null) {


            refresh = true;
            getSPToNet("createTime");
            cType = "TIME";
        } else {
            // A saved key equal to cType means the list already matches it, so starting the
            // fragment again keeps the loaded rows and sends no request.
            if (cType != null && !cType.equals(mType)) {
                refresh = true;
                cType = mType;

                getSPToNet(getType(cType));
            }
        }

        // A new receiver is created and registered on every start and stored in one field. Each
        // start must therefore be followed by a stop before the next start, or the earlier
        // receiver is replaced without being unregistered.
        mMyBroadcastReceiver = new MyBroadcastReceiver();
        //动态注册广播接收者
        IntentFilter sortFilter = new IntentFilter();
        sortFilter.addAction("SORT_ACTION");
        mContext.registerReceiver(mMyBroadcastReceiver, sortFilter);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Releases the receiver created by the latest start.
        getActivity().unregisterReceiver(mMyBroadcastReceiver);
    }

    /**
     * Requests page 1 of ten records sorted by type. The filters decide the parameters: both null
     * become empty strings, a non-empty keyName blanks itemName, and otherwise a non-empty
     * itemName blanks keyName. These writes persist, so later pull-up pages keep the same single
     * filter. Example: keyName A and itemName B send mtName A and an empty label.
     */
    private void getSPToNet(String type) {

        // For a column other than createTime with both filters empty, this block sends a page 1
        // request before the chain below is checked.
        if (!type.equals("createTime")) {
            if (keyName != null  && keyName.equals("") && itemName.equals("")) {
                HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                        new String[]{"10", "1", "CARTOON", type, keyName,itemName}, 0, handler, 10);
            }
        }


        if (keyName == null&&itemName==null) {
            itemName="";
            keyName = "";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                    new String[]{"10", "1", "CARTOON", type, keyName,itemName}, 0, handler, 10);

        } else if (keyName != null && !keyName.equals("")) {
            itemName= "";

            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do",new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                    new String[]{"10", "1", "CARTOON", type, keyName,itemName}, 0, handler, 10);

        }else if(itemName!= null && !itemName.equals("")){
           keyName="";
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                    new String[]{"10", "1", "CARTOON", type, keyName,itemName}, 0, handler, 10);
        } else if (keyName.equals("")&&itemName.equals("")) {
            HttpUtil.getDataFromNetwork(getActivity(), "http://api.video-app.example/tv-web-mobile/teleplay/TvList.do", new String[]{"numPerPage", "pageNum", "type", "column","mtName","label"},
                    new String[]{"10", "1", "CARTOON", type, keyName,itemName}, 0, handler, 10);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Reacts to the SORT_ACTION broadcast registered in onFragmentStartLazy. It adopts the saved
     * sort key as cType, shows the progress bar and reloads page 1 as a fresh list.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("SORT_ACTION")) {

                cType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
                refresh = true;
                progressbar_loading.setVisibility(View.VISIBLE);
                getSPToNet(getType(cType));

            }
        }
    }

}
