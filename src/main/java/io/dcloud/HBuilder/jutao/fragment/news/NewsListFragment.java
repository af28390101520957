/*
 * Shows one type of message, named by msgType in the fragment arguments, as a list that loads more
 * pages on pull-up, and lets the user delete every loaded message at once. Each request goes
 * through getDataFromNetwork, a Volley POST whose reply reaches the handler with a flag: 1 for a
 * list page, 2 for a delete result. The list case rebuilds the adapter, replaces the pull listener
 * so it asks for the next page, and rebuilds ids, the joined ids of all loaded messages that the
 * delete dialog sends. A successful delete reloads page one and broadcasts "tell".
 */
package io.dcloud.HBuilder.jutao.fragment.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.NewsListAdapter;
import io.dcloud.HBuilder.jutao.bean.news.NewsListBean;
import io.dcloud.HBuilder.jutao.bean.tiezi.BaseCodeBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListFragment extends Fragment {

    private MyListView mlv_news;
    private PullToRefreshScrollView prs_news;
    /**
     * Rows of all loaded pages; a page 1 reply clears it and later pages append.
     */
    private List<NewsListBean.DataEntity.RecordListEntity> recordListInfos = new ArrayList<>();
    private String asign;
    private String msgType;
    /**
     * Comma-joined ids of every loaded row, with a trailing comma, or null when no rows are
     * loaded.
     */
    private String ids;
    private TextView tv_clear;
    /**
     * Created on the first request and reused for later ones; stopped and cleared in onDestroy.
     */
    private RequestQueue queues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_fragment_news, null);
        prs_news = (PullToRefreshScrollView) view.findViewById(R.id.prs_news);

        // PULL_FROM_END allows only pull-up, so the user can load more pages but cannot refresh
        // from the top.
        prs_news.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        prs_news.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        prs_news.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        prs_news.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        tv_clear = (TextView) view.findViewById(R.id.tv_clear);

        asign = BaseUtils.getAsignData(getContext());

        //获得数据
        Bundle bundle = getArguments();
        // Without arguments no request is sent and the list stays empty.
        if (bundle != null) {
            msgType = bundle.getString("msgType");
            Log.i("test", "拿到的id" + msgType);
            getDataFromNetwork("http://api.video-news.example/tv-web-mobile/msg/list.do", new String[]{"asign", "pageNum", "numPerPage", "msgType"},
                    new String[]{asign, "1", "10", msgType}, 1);
        }

        mlv_news = (MyListView) view.findViewById(R.id.mlv_news);

        return view;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://一级页面
                    String result = (String) msg.obj;
                    Gson gson = new Gson();
                    NewsListBean NewsListInfos = gson.fromJson(result, NewsListBean.class);
                    // A returnCode of "1001" only shows a log-in prompt; the rows and the clear
                    // button are left untouched.
                    if (NewsListInfos.getReturnCode().equals("1001")) {
                        BaseUtils.showToast(getContext(), "亲! 请先登录哦!");
                    } else {
                        List<NewsListBean.DataEntity.RecordListEntity> recordList = NewsListInfos.getData().getRecordList();
                        String sysdate = NewsListInfos.getSysdate();
                        // Page 1 replaces the rows, which covers both the first load and the
                        // reload after a delete; other pages append.
                        if (NewsListInfos.getData().getCurrentPage() == 1) {
                            recordListInfos.clear();
                        }
                        recordListInfos.addAll(recordList);
                        prs_news.onRefreshComplete();
                        final int currentPage = NewsListInfos.getData().getCurrentPage();
                        final int totalPage = NewsListInfos.getData().getPageCount();
                        mlv_news.setFocusable(false);
                        mlv_news.setAdapter(new NewsListAdapter(getContext(), recordListInfos, sysdate));
                        prs_news.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                            // Copy of this reply's page; e.g. after page 1 of 3, pull-up asks for
                            // page 2, and that reply installs a new listener holding 2.
                            int current = currentPage;


                            @Override
                            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                // currentPage and totalPage come from the reply that installed
                                // this listener; on the last page no request is sent, a toast is
                                // shown and the loader is closed one second later.
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            prs_news.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(getActivity(), "已到达最后一页~");
                                } else {
                                    getDataFromNetwork("http://api.video-news.example/tv-web-mobile/msg/list.do",
                                            new String[]{"asign", "pageNum", "numPerPage", "msgType"},
                                            new String[]{asign, (current + 1) + "", "10", msgType}, 1);
                                }

                            }
                        });
                        if (recordListInfos != null) {
                            ids = null;
                            // For ids 12, 15 and 20 this builds "12,15,20,"; the trailing comma is
                            // cut off before logging and before sending.
                            for (int i = 0; i < recordListInfos.size(); i++) {
                                String newid = String.valueOf(recordListInfos.get(i).getId());
                                if (ids == null) {
                                    ids = newid + ",";
                                } else {
                                    ids = ids + (newid + ",");
                                }
                            }
                        }
                        // With no rows ids stays null and the clear button loses its listener, so
                        // the dialog, which trims ids, opens only while ids is set.
                        if (ids != null) {
                            Log.i("test", ids.substring(0, ids.length() - 1));
                            tv_clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog();
                                }
                            });
                        } else {
                            tv_clear.setOnClickListener(null);
                        }
                    }

                    break;
                case 2: //删除
                    String resultDelete = (String) msg.obj;
                    Gson gsonDelete = new Gson();
                    BaseCodeBean BaseCodeInfos = gsonDelete.fromJson(resultDelete, BaseCodeBean.class);
                    Log.i("test", BaseCodeInfos.toString());
                    // On "0000" the list reloads from page 1 with 20 rows per page and "tell" is
                    // broadcast; other codes change nothing.
                    if (BaseCodeInfos.getReturnCode().equals("0000")) {
                        getDataFromNetwork("http://api.video-news.example/tv-web-mobile/msg/list.do", new String[]{"asign", "pageNum", "numPerPage", "msgType"},
                                new String[]{asign, "1", "20", msgType}, 1);

                        Intent intent = new Intent();
                        intent.setAction("tell");
                        getActivity().sendBroadcast(intent);
                    }
                    break;
            }
        }
    };

    /**
     * 用volley请求数据
     */

    protected void getDataFromNetwork(String url, final String[] keys, final String[] values, final int flag) {
        // Success passes the raw body to the handler with flag as msg.what; failure only closes
        // the loader and shows a toast.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        BaseUtils.logInfo("demo", "成功");
                        //把result传递到handler处理
                        handler.obtainMessage(flag, result).sendToTarget();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseUtils.logInfo("demo", "失败");
                prs_news.onRefreshComplete();
                BaseUtils.showToast(getActivity(), "请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Keys and values are paired by index, so values must be at least as long as keys;
                // if either array is null no fields are sent, and a repeated key keeps its last
                // value.
                if (keys != null && values != null) {
                    for (int i = 0; i < keys.length; i++) {
                        map.put(keys[i], values[i]);
                    }
                }

                return map;

            }
        };
        request.setTag("testPost");

        // The queue is built lazily from the activity on the first request.
        if (queues == null) {
            queues = Volley.newRequestQueue(getActivity());
        }
        //RequestQueue添加StringRequest对象
        queues.add(request);
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts dispatch of pending requests, and nulling it makes any later
        // call build a new queue.
        if (queues != null) {
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }

    /**
     * 弹窗提醒
     **/
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("注意!");
        builder.setMessage("亲! 您确定要删除");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends ids without its trailing comma, e.g. "12,15,20", so it deletes every
                // loaded message; flag 2 routes the reply to the handler's delete case.
                getDataFromNetwork("http://api.video-news.example/tv-web-mobile/msg/del.do", new String[]{"asign", "ids"}, new String[]{asign, ids.substring(0, ids.length() - 1)}, 2);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //在调用AlertDialog.Builder对象的create()方法
        builder.create().show();
    }
}
