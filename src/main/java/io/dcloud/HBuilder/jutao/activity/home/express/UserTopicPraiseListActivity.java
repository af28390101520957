/*
 * Shows the paginated list of users who praised a topic, ten per page, and opens a user's page
 * when a row is tapped. onCreate asks for page 1 for the postId extra. The handler parses each
 * reply, then replaces or appends rows, rebuilds the adapter and scrolls to the newest page. It
 * also registers a new refresh listener holding that reply's page numbers. Pull-down reloads page
 * 1, and pull-up asks for the next page unless the last one has been reached.
 */
package io.dcloud.HBuilder.jutao.activity.home.express;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.adapter.UserTopicPraiseListAdapter;
import io.dcloud.HBuilder.jutao.bean.user.topic.UserToicPraiseData;
import io.dcloud.HBuilder.jutao.bean.user.topic.UserTopicPraise;
import io.dcloud.HBuilder.jutao.bean.user.topic.UserTopicPraiseList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class UserTopicPraiseListActivity extends BaseActivity implements View.OnClickListener {
    private static final String PRAISE_LIST_URL = "http://api.app.example/tv-web-mobile/usertopic/spraiseList.do";
    private PullToRefreshListView plv;
    private MyProgressBar mpb;
    /**
     * Rows accumulated across pages; cleared only when the reply belongs to a pull-down refresh.
     */
    private List<UserTopicPraiseList> datas;
    private static final int POST_LIST = 0;
    /**
     * Set before each request to tell the handler whether to replace or append the rows.
     */
    private boolean isRefresh = false;
    /**
     * Topic id from the extras; stays 0 when there are no extras, and then no initial request is
     * made.
     */
    private int postId;

    public UserTopicPraiseListActivity() {
        super();
        datas = new ArrayList<>();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            // The progress bar is hidden on every reply, success or failure.
            mpb.setVisibility(View.GONE);
            switch (msg.what) {
                case POST_LIST:
                    UserTopicPraise praise = gson.fromJson(result, UserTopicPraise.class);
                    String code = praise.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        UserToicPraiseData data = praise.getData();
                        final List<UserTopicPraiseList> recordList = data.getRecordList();
                        final int currentPage = data.getCurrentPage();
                        final int totalPage = data.getPageCount();
                        int numPerPage = data.getNumPerPage();
                        if (isRefresh) {
                            datas.clear();
                        }
                        datas.addAll(recordList);
                        // A new adapter is set on each reply instead of refreshing the existing
                        // one.
                        UserTopicPraiseListAdapter adapter = new UserTopicPraiseListAdapter(datas, mContext);
                        plv.setAdapter(adapter);
                        ListView listView = plv.getRefreshableView();
                        // Scrolls to the first row of the page just received: page 3 with 10 per
                        // page selects row 20, page 1 selects row 0.
                        listView.setSelection((currentPage - 1) * numPerPage);
                        plv.onRefreshComplete();
                        // Replaces the previous listener on every successful reply; it holds this
                        // reply's currentPage and totalPage, and current starts at currentPage and
                        // advances on each pull-up.
                        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            private int current = currentPage;

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                isRefresh = true;
                                HttpUtil.getDataFromNetwork(mContext,
                                        PRAISE_LIST_URL,
                                        new String[]{"pageNum", "numPerPage", "topicId"},
                                        new String[]{"1", "10", postId + ""}, POST_LIST, handler, 10);
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                isRefresh = false;
                                // The last-page test uses the captured currentPage, e.g. 2 of 2
                                // shows the toast; the delayed onRefreshComplete stops the pull-up
                                // indicator after one second.
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            plv.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(UserTopicPraiseListActivity.this, "已到达最后一页~");
                                } else {
                                    current++;
                                    HttpUtil.getDataFromNetwork(mContext,
                                            PRAISE_LIST_URL,
                                            new String[]{"pageNum", "numPerPage", "topicId"},
                                            new String[]{current + "", "10", postId + ""}, POST_LIST, handler, 10);
                                }
                            }
                        });
                        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The pull-to-refresh header takes position 0 of the wrapped
                                // ListView, so adapter rows start at position 1.
                                UserTopicPraiseList praise = datas.get(position - 1);
                                Intent intent = new Intent(mContext, KAttentionActivity.class);
                                intent.putExtra("userId", praise.getUserId() + "");
                                startActivity(intent);
                            }
                        });
                    } else {
                        // On failure the refresh indicator is stopped and the status text derived
                        // from the code is shown.
                        plv.onRefreshComplete();
                        BaseUtils.showToast(UserTopicPraiseListActivity.this, BaseUtils.isSuccess(code));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_list);
        mpb = (MyProgressBar) findViewById(R.id.praise_loading);
        initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            postId = extras.getInt("postId");
            HttpUtil.getDataFromNetwork(mContext,
                    PRAISE_LIST_URL,
                    new String[]{"pageNum", "numPerPage", "topicId"},
                    new String[]{"1", "10", postId + ""}, POST_LIST, handler, 10);
        }
    }

    private void initView() {
        initTopView();
        initListView();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("点赞列表");
        ivBack.setOnClickListener(this);
    }

    private void initListView() {
        plv = (PullToRefreshListView) findViewById(R.id.praise_list);
        // BOTH enables pull-down and pull-up, which the handler's listener later tells apart.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        // Until a page arrives, a pull either way asks for page 1 again.
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                HttpUtil.getDataFromNetwork(mContext,
                        PRAISE_LIST_URL,
                        new String[]{"pageNum", "numPerPage", "topicId"},
                        new String[]{"1", "10", postId + ""}, POST_LIST, handler, 10);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
