/*
 * Loads one user's follower list from the server, ten records per page, into a list that loads
 * more when pulled up. The user is the id in the arguments bundle when there is one, otherwise the
 * id kept in preferences. Each page request goes through getDataFromNetwork, whose Volley callback
 * hands the body to the handler. The handler appends the records, rebuilds the adapter over the
 * whole list and installs a refresh listener. That listener asks for the page after the one just
 * received, until the server's page count is reached.
 */
package io.dcloud.HBuilder.jutao.fragment.attention;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.attention.AttentionFansAdaper;
import io.dcloud.HBuilder.jutao.attention.bean.AttentionFansBean;
import io.dcloud.HBuilder.jutao.attention.bean.DataEntityInfos;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionFansFragment extends BaseFragment  {

    private MyListView mlv_fans;
    private String myUserId;
    private int userId;
    private boolean formTopic;
    private List<DataEntityInfos> fansListInfos = new ArrayList<>();
    private PullToRefreshListView ptr_lv_fans;
    /**
     * Kept after onViewCreated because the refresh listener checks it to choose between the
     * argument user id and the stored one.
     */
    private Bundle bundle;
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_attention_fans;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ptr_lv_fans = (PullToRefreshListView) view.findViewById(R.id.ptr_lv_fans);
        // PULL_FROM_END means only pulling past the bottom triggers a load, so the labels are set
        // only on the end loading layout.
        ptr_lv_fans.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptr_lv_fans.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        ptr_lv_fans.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        ptr_lv_fans.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        myUserId = SPUtil.getString("config", mContext, "userId");

        bundle = getArguments();

        // formTopic is set from the presence of arguments and reset to false right after use, so
        // it chooses only the first request. Later pages decide by checking bundle instead.
        if (bundle != null) {
            formTopic = true;
        }
        if (!formTopic) {
            myUserId = SPUtil.getString("config", mContext, "userId");
            // The list is cleared before page 1 is requested because every reply is appended to
            // it.
            fansListInfos.clear();
            BaseUtils.showToast(getActivity(),myUserId + "我的id");
            getDataFromNetwork("http://interface1.example/tv-web-mobile/fansList.do",
                    new String[]{"userId", "pageNum", "numPerPage"},
                    new String[]{String.valueOf(myUserId), "1", "10"}, 1);

        } else {
            // getInt returns 0 when the bundle has no "userId" key, and page 1 is then requested
            // for user 0.
            userId = bundle.getInt("userId");
            formTopic = false;
            fansListInfos.clear();
            getDataFromNetwork("http://interface1.example/tv-web-mobile/fansList.do",
                    new String[]{"userId", "pageNum", "numPerPage"},
                    new String[]{String.valueOf(userId), "1", "10"}, 1);

        }

    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    Log.i("test", "关注的粉丝列表" + result);
                    gson = new Gson();
                    AttentionFansBean attentionFansBeaninfos = gson.fromJson(result, AttentionFansBean.class);
                    final List<DataEntityInfos> recordList = attentionFansBeaninfos.getData().getRecordList();
                    final int currentPage = attentionFansBeaninfos.getData().getCurrentPage();
                    final int totalPage = attentionFansBeaninfos.getData().getPageCount();
                    // Records add up across pages, and a new adapter is built over the full list
                    // each time. For example, after pages 1 and 2 of ten records each, the adapter
                    // gets all twenty.
                    fansListInfos.addAll(recordList);
                    ptr_lv_fans.onRefreshComplete();
                    ptr_lv_fans.setFocusable(false);
                    ptr_lv_fans.setAdapter(new AttentionFansAdaper(getActivity(), fansListInfos));
                    // The listener is replaced on every reply, so it always holds the latest
                    // reply's page numbers. With currentPage 2 and pageCount 3, a pull asks for
                    // page 3. The reply to that has currentPage 3, so the next pull only shows the
                    // last-page toast and ends the spinner after 1000 ms.
                    ptr_lv_fans.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        int current =  currentPage;
                        @Override
                        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                            if (currentPage >= totalPage) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ptr_lv_fans.onRefreshComplete();
                                    }
                                },1000);
                                BaseUtils.showToast(getContext(), "已到达最后一页~");
                            } else {
                                int next = current + 1;
                                // bundle still shows whose list this is, because formTopic was
                                // reset after the first request.
                                if (bundle == null) {
                                    getDataFromNetwork("http://interface1.example/tv-web-mobile/fansList.do", new String[]{
                                                    "userId", "pageNum", "numPerPage"},
                                            new String[]{String.valueOf(myUserId), String.valueOf(next), "10"}, 1);
                                } else {
                                    getDataFromNetwork("http://interface1.example/tv-web-mobile/fansList.do", new String[]{
                                                    "userId", "pageNum", "numPerPage"},
                                            new String[]{String.valueOf(userId), String.valueOf(next), "10"}, 1);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Sends a form POST and forwards the body to the handler, with what set to flag. A failure
     * only stops the pull spinner. Nothing is appended, the current listener stays in place, and
     * the next pull asks for the same page again.
     */
    protected void getDataFromNetwork( String url, final String[] keys, final String[] values, final int flag) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                BaseUtils.logInfo("demo", "成功");
                handler.obtainMessage(flag, result).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                BaseUtils.logInfo("demo", "失败");
                ptr_lv_fans.onRefreshComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Null arrays give an empty body. Otherwise each key takes the value at its index,
                // so values must be at least as long as keys or this throws.
                if (keys == null || values == null) {
                    return map;
                } else {
                    for (int i = 0; i < keys.length; i++) {
                        map.put(keys[i], values[i]);
                    }

                    return map;
                }
            }
        };
        request.setTag("testPost");
        // The queue is created on the first request and reused by later ones.
        if (queues == null) {
            queues = Volley.newRequestQueue(mContext);
        }
        queues.add(request);
    }

    @Override
    public void onDestroy() {
        // Stopping and dropping the queue ends its dispatching. A request sent after this would
        // build a new queue.
        if (queues != null) {
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }
}
