/*
 * Lists the stars a user follows, page by page, inside the pull-to-refresh scroll view of the host
 * KAttentionActivity. Requests to the attention endpoint go through HttpUtil and come back to
 * handler as message 0. There, isRefresh decides whether the page replaces starList or is added to
 * it. The first load, pull-down and the broadcast receiver all refetch without a page number;
 * pull-up asks for the page after currentPage until totalPage is reached. The receiver is
 * registered when the view is built and unregistered when it is destroyed, so those two lazy
 * callbacks must stay paired.
 */
package io.dcloud.HBuilder.jutao.activity.attention;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.movie.NoScrollListView;
import io.dcloud.HBuilder.jutao.adapter.KAttentionCelebrityAdapter;
import io.dcloud.HBuilder.jutao.adapter.KAttentionStarAdapter;
import io.dcloud.HBuilder.jutao.bean.star.SuperStar;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class KAStarListFragment extends LazyFragment {
    private NoScrollListView ka_star_listview;
    private Context mContext;
    private KAttentionStarAdapter kafa;
    private ArrayList<TelePlayStar> starList=new ArrayList<>();
    private int currentPage=0;
    private int totalPage=0;
    private boolean isRefresh=true;
    private KAttentionActivity kaa;
    private KAttentionCelebrityAdapter celeadapter;
    private String userId;
    /**
     * A "demo.broadcast.action" broadcast reloads the list exactly as a pull-down does: it marks a
     * refresh, resets the host's data through initDatas and sends the request again.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("demo.broadcast.action")) {
                isRefresh=true;
                kaa.initDatas();
                HttpUtil.getDataFromNetwork(mContext, "http://api.drama-shop.example/tv-web-mobile/star/getAttention.do", new String[]{"userId", "asign"},
                        new String[]{userId,BaseUtils.getAsignData(mContext)}, 0, handler, 10);
            }
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_kastarlist);
        mContext=getActivity();
        // The host must be a KAttentionActivity, because the scroll view and initDatas used below
        // belong to it; any other activity throws ClassCastException here.
        kaa=(KAttentionActivity)mContext;
        userId=getArguments().getString("userId");
        ka_star_listview= (NoScrollListView) findViewById(R.id.ka_star_listview);
        ka_star_listview.setOnItemClickListener(new onStarClick());
        IntentFilter filter = new IntentFilter("demo.broadcast.action");
        mContext.registerReceiver(broadcastReceiver, filter);
        // A missing userId argument means the logged-in user's own list. This fallback runs before
        // the first request, so that request carries an id.
        if(userId==null){
            userId=BaseUtils.getUserId(mContext);
        }
        // The adapter is built over starList itself, so handler edits that list in place instead
        // of replacing it.
        kafa=new KAttentionStarAdapter(mContext,starList);
        ka_star_listview.setAdapter(kafa);

        HttpUtil.getDataFromNetwork(mContext, "http://api.drama-shop.example/tv-web-mobile/star/getAttention.do", new String[]{"userId", "asign"},
                new String[]{userId,BaseUtils.getAsignData(mContext)}, 0, handler, 10);

        kaa.scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> pullToRefreshBase) {
                isRefresh=true;
                kaa.initDatas();
                HttpUtil.getDataFromNetwork(mContext, "http://api.drama-shop.example/tv-web-mobile/star/getAttention.do", new String[]{"userId", "asign"},
                        new String[]{userId,BaseUtils.getAsignData(mContext)}, 0, handler, 10);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Works on a copy so the currentPage field changes only when the server reports
                // the page it returned. For example, currentPage 2 with totalPage 3 requests
                // pageNum 3 with 10 items. At currentPage 3 no request is sent: a last-page toast
                // shows and the indicator closes after one second.
                int currentpage = currentPage;
                isRefresh = false;
                if (currentPage >= totalPage) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            kaa.scrollView.onRefreshComplete();
                        }
                    }, 1000);
                    BaseUtils.showToast(mContext, "已到达最后一页~");
                } else {
                    currentpage++;
                    HttpUtil.getDataFromNetwork(mContext, "http://api.drama-shop.example/tv-web-mobile/star/getAttention.do", new String[]{"numPerPage","pageNum","userId", "asign"},
                            new String[]{"10",currentpage + "",userId,BaseUtils.getAsignData(mContext)}, 0, handler, 10);
                }
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mContext.unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Gson gson = new Gson();
            String result = (String) msg.obj;
            // Only message 0 is parsed. Whatever the what value or return code, control falls
            // through to onRefreshComplete, so the pull indicator is closed.
            switch (msg.what) {
                case 0:
                    SuperStar data = gson.fromJson(result, SuperStar.class);
                        String code = data.getReturnCode();
                        // Only return code "0000" updates the list; any other code leaves starList
                        // and the page counters unchanged.
                        if(code != null && code.equals("0000")){
                            List<TelePlayStar> listData = data.getData().getRecordList();
                            if(isRefresh){
                                starList.clear();
                            }
                            // Drops null entries from the page in place. Stepping i back after a
                            // removal keeps the element that slid into slot i from being skipped;
                            // for example, [a, null, b] removes index 1 and then checks b at index
                            // 1.
                            for(int i=0;i<listData.size();i++){
                                TelePlayStar tps=listData.get(i);
                                if(tps==null){
                                    listData.remove(i);
                                    i--;
                                }
                            }
                            starList.addAll(listData);
                            // The server's page numbers replace the local ones, and
                            // onPullUpToRefresh compares them to decide whether more pages exist.
                            currentPage = data.getData().getCurrentPage();
                            totalPage = data.getData().getPageCount();
                            kafa.updateListView(starList);
                            // After an appended page the scroll view is nudged 100 pixels down,
                            // posted so that it runs after the new rows are laid out. After a
                            // refresh the flag is cleared so that later loads append.
                            if(!isRefresh){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        kaa.scrollView.getRefreshableView().smoothScrollTo(0, kaa.scrollView.getRefreshableView().getScrollY() + 100);
                                    }
                                });
                            }else{
                                isRefresh=false;
                            }
                        }
                        break;
            }
            kaa.scrollView.onRefreshComplete();
        }
    };


    private class onStarClick implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes starList directly, which holds because the adapter shows that same
            // list; the star's id is passed on as a string.
            TelePlayStar tps=starList.get(position);
            int starId=tps.getId();
            Bundle bundle=new Bundle();
            bundle.putString("starId",starId+"");
            StartActivityUtil.startActivity(mContext, KStarDetailActivity.class,bundle);
        }
    }

}
