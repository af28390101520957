package io.dcloud.HBuilder.jutao.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.adapter.news.list.NewsFansAdapter;
import io.dcloud.HBuilder.jutao.bean.news.NewsFansBean;
import io.dcloud.HBuilder.jutao.bean.news.setIsReadBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class MyFansActivity extends BaseActivity {
private PullToRefreshListView ptr;
    private List<NewsFansBean.DataBean.RecordListBean> dataList = new ArrayList<>();
    private boolean refresh;
    public boolean isAll;
    private MyProgressBar progressbar_loading;
    private TextView tv_read;
    public int state = 3;//0请求全部消息，1和3请求未读消息
    private String asign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list_sys);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        asign = BaseUtils.getAsignData(mContext);
        tvTitle.setText("关注我");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //全部已读未读
        tv_read = (TextView)findViewById(R.id.tv_read);
        tv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAll){
                    tv_read.setText("未读");
                    state = 0;
                    dataList.clear();
                    ptr.setAdapter(new NewsFansAdapter(MyFansActivity.this,null));
                    HttpUtil.getDataFromNetwork(MyFansActivity.this,
                            "http://api.shop.example/tv-web-mobile/msg/attentionMeList.do",
                            new String[] {"pageNum","numPerPage","isRead","asign"},
                            new String[] {"1","10","",BaseUtils.getAsignData(MyFansActivity.this)},
                            0,
                            handler,
                            10);
                    isAll = true;
                }else {
                    tv_read.setText("全部");
                    state = 1;
                    dataList.clear();
                    ptr.setAdapter(new NewsFansAdapter(MyFansActivity.this,null));
                    HttpUtil.getDataFromNetwork(MyFansActivity.this,
                            "http://api.shop.example/tv-web-mobile/msg/attentionMeList.do",
                            new String[] {"pageNum","numPerPage","isRead","asign"},
                            new String[] {"1","10","N",BaseUtils.getAsignData(MyFansActivity.this)},
                            0,
                            handler,
                            10);
                    isAll = false;
                }
            }
        });
        progressbar_loading = (MyProgressBar)findViewById(R.id.progressbar_loading);
        ptr = (PullToRefreshListView)findViewById(R.id.ptr);
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        ptr.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        ptr.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        ptr.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        //点击条目
        ptr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               //条目消息为未读
                if (dataList.get(position - 1).getIsRead().equals("N")) {//点击列表修改已读未读
                    HttpUtil.getDataFromNetwork(mContext,
                            "http://api.shop.example/tv-web-mobile/msg/setIsRead.do",
                            new String[]
                                    {"asign", "msgId"},
                            new String[]
                                    {BaseUtils.getAsignData(mContext), dataList.get(position-1).getId()+""},
                            1,
                            handler,
                            10);
                    dataList.get(position-1).setIsRead("Y");
                }
                Bundle bundle = new Bundle();
                bundle.putString("userId", dataList.get(position-1).sendUserId+"");
                StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
            }
        });





        HttpUtil.getDataFromNetwork(this,
                "http://api.shop.example/tv-web-mobile/msg/attentionMeList.do",
                new String[] {"pageNum","numPerPage","isRead","asign"},
                new String[] {"1","10","N",BaseUtils.getAsignData(this)},
                0,
                handler,
                10);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;Log.i("long","关注我"+result);

            switch (msg.what) {
                case 0:
                    NewsFansBean NewsFansInfos = gson.fromJson(result, NewsFansBean.class);
                    if (NewsFansInfos.getData() != null) {
                        List<NewsFansBean.DataBean.RecordListBean> recordList =
                                NewsFansInfos.getData().getRecordList();

                        if (refresh) {
                            dataList.clear();
                        }
                        dataList.addAll(recordList);
                        ptr.onRefreshComplete();
                        final int currentPage = NewsFansInfos.getData().getCurrentPage();
                        final int totalPage = NewsFansInfos.getData().getPageCount();

                        ptr.setFocusable(false);
                        ptr.setAdapter(new NewsFansAdapter(MyFansActivity.this, dataList));
                        progressbar_loading.setVisibility(View.GONE);
                        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            int current = currentPage;
                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = true;
                                if (state == 3) {
                                    HttpUtil.getDataFromNetwork(MyFansActivity.this,
                                            "http://api.shop.example/tv-web-mobile/msg/attentionMeList.do",
                                            new String[]{"pageNum", "numPerPage", "isRead","asign"},
                                            new String[]{"1", "10","N",BaseUtils.getAsignData(MyFansActivity.this)},
                                            0,
                                            handler,
                                            10);
                                }else if(state==0){
                                    HttpUtil.getDataFromNetwork(MyFansActivity.this,
                                            "http://api.shop.example/tv-web-mobile/msg/attentionMeList.do",
                                            new String[]{"isRead", "pageNum", "numPerPage", "asign"},
                                            new String[]{"", "1", "10", asign},
                                            0,
                                            handler,
                                            10);

                                }else if (state ==1){
                                    HttpUtil.getDataFromNetwork(MyFansActivity.this,
                                            "http://api.shop.example/tv-web-mobile/msg/attentionMeList.do",
                                            new String[]{"isRead", "pageNum", "numPerPage", "asign"},
                                            new String[]{"N", "1", "10", asign},
                                            0,
                                            handler,
                                            10);
                                }
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                refresh = false;
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            ptr.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(MyFansActivity.this, "已到达最后一页~");
                                } else {
                                    current++;
                                    if (state == 3) {
                                        HttpUtil.getDataFromNetwork(MyFansActivity.this,
                                                "http://api.shop.example/tv-web-mobile/msg/attentionMeList.do",
                                                new String[]{"isRead", "pageNum", "numPerPage", "asign"},
                                                new String[]{"N", current + "", "10", asign},
                                                0,
                                                handler,
                                                10);

                                    }else if(state==0){
                                        HttpUtil.getDataFromNetwork(MyFansActivity.this,
                                                "http://api.shop.example/tv-web-mobile/msg/attentionMeList.do",
                                                new String[]{"isRead", "pageNum", "numPerPage", "asign"},
                                                new String[]{"", current + "", "10", asign},
                                                0,
                                                handler,
                                                10);

                                    }else if (state ==1){
                                        HttpUtil.getDataFromNetwork(MyFansActivity.this,
                                                "http://api.shop.example/tv-web-mobile/msg/attentionMeList.do",
                                                new String[]{"isRead", "pageNum", "numPerPage", "asign"},
                                                new String[]{"N", current + "", "10", asign},
                                                0,
                                                handler,
                                                10);
                                    }
                                }

                            }
                        });
                    }
                    break;

                //修改已读未读
                case 1:
                    Gson gson1 = new Gson();
                    setIsReadBean setIsReadInfo = gson1.fromJson((String)msg.obj,setIsReadBean.class);
                    if (setIsReadInfo.getReturnCode().equals("0000")){
                        //发送广播通知未读已读改变
                        Intent intent1 = new Intent();
                        intent1.setAction("ISREAD");
                        MyFansActivity.this.sendBroadcast(intent1);
                    }
                break;
            }
        }


    };
}
