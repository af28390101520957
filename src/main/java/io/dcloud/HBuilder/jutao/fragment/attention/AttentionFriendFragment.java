/*
 * Loads one user's list from the attention-list service, ten records at a time, into a list inside
 * a pull-to-refresh scroll view. The user id comes from the arguments when present, otherwise from
 * preferences. Requests go through getDataFromNetwork, whose Volley success callback passes the
 * body to the handler. The handler appends the page, resets the adapter over all loaded rows and
 * installs a refresh listener. That listener requests the next page until the server's page count
 * is reached.
 */
package io.dcloud.HBuilder.jutao.fragment.attention;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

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
import io.dcloud.HBuilder.jutao.adapter.attention.AttentionFriendAdaper;
import io.dcloud.HBuilder.jutao.attention.bean.AttentionFriendBean;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionFriendFragment extends BaseFragment {
    /**
     * The scroll view owns the pull gesture and the spinner, while mlv_friend inside it shows the
     * rows. So the adapter goes on the inner list and the refresh callbacks on the outer view.
     */
    private PullToRefreshScrollView lv_attention_fragment_friend;
    private MyListView mlv_friend;
    private String userId;
    private List<AttentionFriendBean.DataEntity.RecordListEntity> friendListInfos = new ArrayList<>();
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_attention_friend;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv_attention_fragment_friend = (PullToRefreshScrollView) view.findViewById(R.id.lv_attention_fragment_friend);
        // Only pulling past the bottom loads more, and the three labels apply to that end's
        // loading layout.
        lv_attention_fragment_friend.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        lv_attention_fragment_friend.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        lv_attention_fragment_friend.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        lv_attention_fragment_friend.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        mlv_friend = (MyListView) view.findViewById(R.id.mlv_friend);

        // With arguments, their int id is turned into a string. Without them, the id stored in
        // preferences is used.
        userId = getArguments() != null ? String.valueOf(getArguments().getInt("userId")) : SPUtil.getString("config", mContext, "userId");
        Log.i("test", userId);
        // Cleared before page 1 because every reply is appended to this list.
        friendListInfos.clear();
        getDataFromNetwork("http://interface1.example/tv-web-mobile/attentionList.do",
                new String[]{"userId", "pageNum", "numPerPage"},
                new String[]{String.valueOf(userId), "1", "10"}, 1);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    Log.i("test", "关注的好友列表" + result);
                    gson = new Gson();
                    AttentionFriendBean friendInfos = gson.fromJson(result, AttentionFriendBean.class);
                    final List<AttentionFriendBean.DataEntity.RecordListEntity> recordListfriend = friendInfos.getData().getRecordList();
                    final int currentPage = friendInfos.getData().getCurrentPage();
                    final int totalPage = friendInfos.getData().getPageCount();
                    // Each reply appends its page, and a new adapter wraps the whole list. For
                    // example, three pages of ten give thirty rows.
                    friendListInfos.addAll(recordListfriend);
                    lv_attention_fragment_friend.onRefreshComplete();
                    mlv_friend.setFocusable(false);
                    mlv_friend.setAdapter(new AttentionFriendAdaper(getActivity(), friendListInfos));

                    // Replaced on every reply, so it holds that reply's page numbers. After
                    // currentPage 1 of pageCount 2, a pull requests page 2. Once currentPage
                    // reaches pageCount, a pull only toasts the last-page message and ends the
                    // spinner after 1000 ms.
                    lv_attention_fragment_friend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                        int current = currentPage;
                        @Override
                        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                            if (currentPage >= totalPage) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        lv_attention_fragment_friend.onRefreshComplete();
                                    }
                                },1000);
                                BaseUtils.showToast(getContext(), "已到达最后一页~");
                            }else {
                                int next = current + 1;
                                getDataFromNetwork("http://interface1.example/tv-web-mobile/attentionList.do",
                                        new String[]{"userId", "pageNum", "numPerPage"},
                                        new String[]{String.valueOf(userId), String.valueOf(next), "10"}, 1);
                            }

                        }
                    });

                    break;

            }
        }
    };

    /**
     * Form POST whose body reaches the handler with what equal to flag. On failure only the
     * spinner stops, so the next pull asks for the same page again.
     */
    protected void getDataFromNetwork( String url, final String[] keys, final String[] values, final int flag) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Log.i("test", "成功");
                handler.obtainMessage(flag, result).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("test", "失败" + volleyError.toString());
                lv_attention_fragment_friend.onRefreshComplete();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Null arrays give an empty body. Otherwise values must be at least as long as
                // keys, since each key takes the value at its own index.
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
        // The queue is built lazily on the first request and shared by every later one until
        // onDestroy.
        if (queues == null) {
            queues = Volley.newRequestQueue(mContext);
        }
        queues.add(request);
    }

    @Override
    public void onDestroy() {
        // Stopping and clearing the queue halts its dispatching. A later request would create a
        // new queue.
        if (queues != null) {
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }
}
