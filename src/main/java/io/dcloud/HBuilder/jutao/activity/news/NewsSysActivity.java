package io.dcloud.HBuilder.jutao.activity.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.news.list.NewsSysAdapter;
import io.dcloud.HBuilder.jutao.bean.news.NewSysBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 消息
 * * 我的-消息-系统
 */

public class NewsSysActivity extends BaseActivity {
    private static final String SYS_URL = "https://api.media-app.example/tv-web-mobile/msg/systemList.do";

    private PullToRefreshListView ptr;
    private boolean refresh;
    private String asign;
    private TextView tv_read;
    private MyProgressBar progressbar_loading;
    /**
     * Starts false. A click while false loads all (empty isRead) and sets it true; a click while
     * true loads unread ("N") and sets it false.
     */
    public boolean isAll;
    private List<NewSysBean.DataBean.RecordListBean> dataList = new ArrayList<>();
    /**
     * 3 until the first toggle, then 0 for all (empty isRead) or 1 for unread ("N"). States 3 and
     * 1 both request "N".
     */
    public int state = 3;//表示未赋值

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 网络请求到的数据
                    Log.i("long", "系统的" + (String) msg.obj);
                    NewSysBean NewSysInfo = gson.fromJson((String) msg.obj, NewSysBean.class);
                    if (NewSysInfo.getData() != null) {
                        List<NewSysBean.DataBean.RecordListBean> recordList = NewSysInfo.getData().getRecordList();
                        // refresh is true only after a pull-down, which replaces the list. The
                        // first load and pull-ups append. A filter toggle clears dataList itself
                        // before its request.
                        if (refresh) {
                            dataList.clear();
                        }
                        dataList.addAll(recordList);
                        ptr.onRefreshComplete();
                        int currentPage = NewSysInfo.getData().getCurrentPage();
                        int totalPage = NewSysInfo.getData().getPageCount();
                        ptr.setFocusable(false);
                        // A new adapter wraps the shared dataList on every response.
                        ptr.setAdapter(new NewsSysAdapter(NewsSysActivity.this, dataList));
                        progressbar_loading.setVisibility(View.GONE);

                        // The listener is replaced on every response, so it always sees that
                        // response's currentPage and totalPage.
                        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            // Starts at the page just received and is incremented before each
                            // pull-up request. After page 2 arrives, the next pull-up asks for
                            // page 3.
                            int current = currentPage;

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Pull-down always reloads page 1 with the filter chosen by state.
                                refresh = true;
                                if (state == 3) {
                                    HttpUtil.getDataFromNetwork(NewsSysActivity.this, SYS_URL,
                                            new String[]{"isRead", "pageNum", "numPerPage","asign"},
                                            new String[]{"N", "1", "10",asign}, 0, handler, 10);
                                } else if (state == 0) {
                                    HttpUtil.getDataFromNetwork(NewsSysActivity.this, SYS_URL,
                                            new String[]{"isRead", "pageNum", "numPerPage","asign"},
                                            new String[]{"", "1", "10",asign}, 0, handler, 10);
                                } else if (state == 1) {
                                    HttpUtil.getDataFromNetwork(NewsSysActivity.this, SYS_URL,
                                            new String[]{"isRead", "pageNum", "numPerPage","asign"},
                                            new String[]{"N", "1", "10",asign}, 0, handler, 10);
                                }
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = false;
                                // On the last page no request is sent. onRefreshComplete is posted
                                // 1 s later instead of being called inside this callback.
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ptr.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(NewsSysActivity.this, "已到达最后一页~");
                                } else {
                                    current++;
                                    if (state == 3) {
                                        HttpUtil.getDataFromNetwork(NewsSysActivity.this, SYS_URL,
                                                new String[]{"isRead", "pageNum", "numPerPage","asign"},
                                                new String[]{"N", current + "", "10",asign}, 0, handler, 10);
                                    } else if (state == 0) {
                                        HttpUtil.getDataFromNetwork(NewsSysActivity.this, SYS_URL,
                                                new String[]{"isRead", "pageNum", "numPerPage","asign"},
                                                new String[]{"", current + "", "10",asign}, 0, handler, 10);
                                    } else if (state == 1) {
                                        HttpUtil.getDataFromNetwork(NewsSysActivity.this, SYS_URL,
                                                new String[]{"isRead", "pageNum", "numPerPage","asign"},
                                                new String[]{"N", current + "", "10",asign}, 0, handler, 10);
                                    }
                                }
                            }

                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list_sys);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        asign = BaseUtils.getAsignData(this);
        tv_read = (TextView) findViewById(R.id.tv_read);
        tv_read.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The old rows are dropped, and an empty adapter is shown before the request, so
                // rows from the previous filter never mix with the new ones.
                if (!isAll) {
                    tv_read.setText("未读");
                    state = 0;
                    dataList.clear();
                    ptr.setAdapter(new NewsSysAdapter(NewsSysActivity.this, null));
                    HttpUtil.getDataFromNetwork(NewsSysActivity.this, SYS_URL,//全部
                            new String[]{"isRead", "pageNum", "numPerPage", "asign"},
                            new String[]{"", "1", "10", asign},
                            0, handler, 10);
                    isAll = true;
                } else {
                    tv_read.setText("全部");
                    state = 1;
                    dataList.clear();
                    ptr.setAdapter(new NewsSysAdapter(NewsSysActivity.this, null));
                    HttpUtil.getDataFromNetwork(NewsSysActivity.this, SYS_URL,//未读
                            new String[]{"isRead", "pageNum", "numPerPage", "asign"},
                            new String[]{"N", "1", "10", asign},
                            0, handler, 10);
                    isAll = false;
                }
            }
        });
        progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);
        tv_title.setText("系统消息");

        ptr = (PullToRefreshListView) findViewById(R.id.ptr);

        // BOTH enables pull-down to reload and pull-up to load the next page. The labels below
        // change only the pull-up (end) loading layout.
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        ptr.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_load));
        ptr.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        ptr.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));
        // 联网查询数据
        HttpUtil.getDataFromNetwork(this, SYS_URL,
                new String[]{"isRead", "pageNum", "numPerPage", "asign"},
                new String[]{"N", "1", "10", asign},
                0, handler, 10);

    }
}
