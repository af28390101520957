/*
 * Lists the stars a user follows, 10 per page, in a pull-to-load list, and opens a star's page
 * when a row is tapped. onViewCreated requests page 1 for either the stored user id or the
 * "userId" argument. Each Volley response reaches the handler as message 1, which appends the page
 * to starListInfos and either refreshes the existing adapter or builds a new one. A pull listener
 * installed with each response asks for the next page until the reported page count is reached.
 * The click listener reads the same starListInfos the adapter shows. The queue is created on first
 * use and stopped in onDestroy.
 */
package io.dcloud.HBuilder.jutao.fragment.attention;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import io.dcloud.HBuilder.jutao.activity.home.superstar.StarStarActivity;
import io.dcloud.HBuilder.jutao.adapter.attention.AttentionStarAdaper;
import io.dcloud.HBuilder.jutao.attention.bean.AttentionStarBean;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注明星片段
 */
public class AttentionStarFragment extends BaseFragment {
    /**
     * Id from the fragment arguments, used for every page when arguments were given.
     */
    private int userId;
    private String myUserId;

    private boolean formTopic;
    private Bundle bundle;
    private PullToRefreshListView ptr_lv_star;
    /**
     * Accumulates every loaded page. The adapter and the click listener both use it, so they index
     * the same rows.
     */
    private List<AttentionStarBean.DataEntity.RecordListEntity> starListInfos = new ArrayList<>();
    /**
     * Records of the most recent page only, before they are appended to starListInfos.
     */
    private List<AttentionStarBean.DataEntity.RecordListEntity> recordList;
    private RequestQueue queues;
    /**
     * Built for the first page and kept so that later pages only need notifyDataSetChanged.
     */
    private AttentionStarAdaper starAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_attention_star;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ptr_lv_star = (PullToRefreshListView) view.findViewById(R.id.ptr_lv_star);
        ptr_lv_star.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptr_lv_star.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_load));
        ptr_lv_star.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        ptr_lv_star.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));
        // Set once here; it stays correct across pages because it reads starListInfos at click
        // time.
        ptr_lv_star.setOnItemClickListener(listener);

        myUserId = SPUtil.getString("config", mContext, "userId");

        // Kept so that later page requests reuse the user chosen for page 1; any non-null bundle
        // selects the argument id.
        bundle = getArguments();
        if (bundle != null) {
            formTopic = true;
        }

        if (!formTopic) {
            myUserId = SPUtil.getString("config", mContext, "userId");
            // Emptied before page 1 so a recreated view does not show earlier rows a second time.
            starListInfos.clear();
            getDataFromNetwork("http://interface1.shop.example/tv-web-mobile/star/getAttention.do", new String[]{"userId", "pageNum", "numPerPage"}, new String[]{myUserId + "", "1", "10"}, 1);
        } else {
            // If the arguments lack "userId", this reads 0.
            userId = bundle.getInt("userId");
            formTopic = false;
            starListInfos.clear();
            getDataFromNetwork("http://interface1.shop.example/tv-web-mobile/star/getAttention.do", new String[]{"userId", "pageNum", "numPerPage"}, new String[]{userId + "", "1", "10"}, 1);
        }

    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    Log.i("test", "关注的明星列表" + result);
                    gson = new Gson();
                    AttentionStarBean starinfos = gson.fromJson(result, AttentionStarBean.class);
                    // When parsing yields null, nothing is rendered and the loading state is left
                    // unchanged.
                    if (starinfos != null) {
                        recordList = starinfos.getData().getRecordList();
                        final int currentPage = starinfos.getData().getCurrentPage();
                        final int totalPage = starinfos.getData().getPageCount();
                        starListInfos.addAll(recordList);
                        // Page 1, or a missing adapter, gets a fresh adapter on the shared list.
                        // Any later page reuses the adapter: page 2 just notifies it, giving 20
                        // rows when both pages are full.
                        if (currentPage > 1 && starAdapter != null) {
                            starAdapter.notifyDataSetChanged();
                        } else {
                            starAdapter = new AttentionStarAdaper(getActivity(), starListInfos);
                            ptr_lv_star.setAdapter(starAdapter);
                        }
                        ptr_lv_star.onRefreshComplete();
                        ptr_lv_star.setFocusable(false);
                        // Replaced on every response, so it always compares the latest page number
                        // with the page count.
                        ptr_lv_star.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                            int current = currentPage;

                            @Override
                            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                                // At or past the last page nothing is requested: the loading
                                // footer closes after 1000 ms and a last-page toast appears.
                                // Otherwise, for example on page 2 of 4, pageNum 3 is requested.
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ptr_lv_star.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(getContext(), "已到达最后一页~");
                                } else {
                                    int next = current + 1;
                                    // A null bundle means no arguments were given, so the stored
                                    // own id is sent, as for page 1.
                                    if (bundle == null) {
                                        getDataFromNetwork("http://interface1.shop.example/tv-web-mobile/star/getAttention.do",
                                                new String[]{"userId", "pageNum", "numPerPage"},
                                                new String[]{myUserId + "", next + "", "10"}, 1);
                                    } else {
                                        getDataFromNetwork("http://interface1.shop.example/tv-web-mobile/star/getAttention.do",
                                                new String[]{"userId", "pageNum", "numPerPage"},
                                                new String[]{userId + "", next + "", "10"}, 1);
                                    }

                                }
                            }
                        });
                    }
                    break;
            }
        }
    };
    private AdapterView.OnItemClickListener listener =new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Click positions run one ahead of the list, so position 1 maps to the first star. The
            // star id is passed as a string under "starId".
            String starId = starListInfos.get(position-1).getId() + "";
            Bundle bundle1 = new Bundle();
            bundle1.putString("starId", starId);
            StartActivityUtil.startActivity(mContext, StarStarActivity.class, bundle1);
        }
    };

    /**
     * Posts keys and values as form parameters and hands a successful body to the handler with
     * what equal to flag. A failure only ends the pull-to-load state and shows no toast.
     */
    protected void getDataFromNetwork(String url, final String keys[], final String values[], final int flag) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseUtils.logInfo("demo", "成功");
                handler.obtainMessage(flag, response).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseUtils.logInfo("demo", "失败");
                ptr_lv_star.onRefreshComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // Null arrays send an empty form. Otherwise pairs are matched by index over keys,
                // so values must be at least as long, and a repeated key keeps its last value.
                Map<String, String> map = new HashMap<String, String>();
                if (keys == null || values == null) {
                    return map;
                }
                for (int i = 0; i < keys.length; i++) {
                    map.put(keys[i], values[i]);
                }
                return map;
            }
        };

        stringRequest.setTag("testPost");
        if (queues == null) {
            queues = Volley.newRequestQueue(mContext);
        }
        // 将Request加入到队列当中
        queues.add(stringRequest);

    }

    @Override
    public void onDestroy() {
        // Stopping the queue ends its dispatching, and clearing the field makes any later call
        // create a new queue.
        if (queues != null) {
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }
}
