/*
 * Shows a user's profile page: a header with avatar, name, counts and a follow button sits above a
 * pull-to-refresh list that switches between three tabs, each with its own adapter and list. Every
 * request goes through HttpUtil with the shared handler and a code, and the handler's switch on
 * that code parses the JSON reply, appends the page to the matching list and stores currentPage
 * and totalPage, which pull-up paging then reads. The owner of the page comes from the yellowId
 * argument or, failing that, the logged-in user. Comparing the two decides whether the follow
 * button or the camera is shown. Broadcasts and activity results re-trigger tab clicks or reload
 * everything.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.KAttFanListActivity;
import io.dcloud.HBuilder.jutao.activity.KPraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CreateVideoActivity;
import io.dcloud.HBuilder.jutao.adapter.KAttentionCelebrityAdapter;
import io.dcloud.HBuilder.jutao.adapter.KAttentionStarAdapter;
import io.dcloud.HBuilder.jutao.adapter.KAttentionTopicAdapter;
import io.dcloud.HBuilder.jutao.bean.celebrity.Celebrity;
import io.dcloud.HBuilder.jutao.bean.celebrity.CelebrityRecord;
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.bean.myinfo.HomeInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.YellowInfo;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.star.SuperStar;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is also the click listener for the follow and fan count rows in the header, handled
 * in onClick at the bottom.
 */
public class KAttentionFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View viewFragment;
    private ImageView kattention_back, kattention_camera, kattention_card;
    private RoundImageView tx_iv;
    private TextView name_tv, qm_tv, count_tv0, count_tv1, count_tv2, text0, text1, text2, level_tv, count_fans, count_att, kattention_button;
    /**
     * Selects the active tab: 0 uses kta and topickList, 1 uses kafa and starList, 2 uses
     * celeadapter and celeList. Paging, item clicks and changeLine all switch on it.
     */
    private int current = 0;//0:心情  1:明星  2:热门人物
    private PullToRefreshListView mListView;
    private View xq_line, star_line, hr_line;
    private KAttentionTopicAdapter kta;
    private KAttentionStarAdapter kafa;
    private KAttentionCelebrityAdapter celeadapter;
    /**
     * Each list is shared with its adapter by reference, so clearing or appending here and then
     * calling updateListView is how the visible rows change.
     */
    private ArrayList<JufenItemBean.DataEntity.RecordListEntity> topickList = new ArrayList<>();
    private ArrayList<TelePlayStar> starList = new ArrayList<>();
    private ArrayList<CelebrityRecord> celeList = new ArrayList<>();
    /**
     * Paging state is shared across all three tabs and is overwritten by whichever list reply
     * arrives last; pull-up compares the two to decide whether another page exists.
     */
    private int currentPage = 0;
    private int totalPage = 0;
    private RelativeLayout rl_mood, rl_star, rl_red;
    private FrameLayout kattention_vbg;
    private TelePlayStar tps;
    /**
     * Id of the profile being shown, compared as a string with BaseUtils.getUserId to tell the
     * user's own page from someone else's.
     */
    public String userId = "";
    /**
     * Row index used after a child activity returns. The share callback sets it to the topic
     * position, and item clicks set it to the list position minus the header rows.
     */
    private int mIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is taken here, before any view exists, because the receivers below and every
        // request need it.
        mContext = getActivity();
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        IntentFilter filter1 = new IntentFilter("com.action.comment");
        IntentFilter filter2 = new IntentFilter("com.attention.yellow");
        // The same receiver is registered for three actions; the single unregisterReceiver call in
        // onDestroy removes it for all of them.
        mContext.registerReceiver(broadcastReceiver, filter);
        mContext.registerReceiver(broadcastReceiver, filter1);
        mContext.registerReceiver(broadcastReceiver, filter2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Reacts to broadcasts from other screens. Star and hot-people actions reload their tab by
     * simulating a tab click, and the comment action patches one topic's comment count in place.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("jason.broadcast.action")) {
                rl_star.performClick();
            } else if (intent.getAction().equals("com.action.comment")) {
                // A missing count defaults to -1, which the check below treats as no update.
                int counts = intent.getIntExtra("count", -1);
                int idx = intent.getIntExtra("index", 0);
                // The sender id arrives as an int and is turned into a string so it can be
                // compared with userId. Only updates meant for this page's owner are applied.
                String senderUserId = "" + intent.getIntExtra("userId", 0);
                if (senderUserId != null && senderUserId.equals(userId)) {
                    // Example: count 7 and index 3 with five topics loaded sets item 3's post
                    // count to 7. An index of 5 or more is ignored instead of throwing.
                    if (counts > -1 && topickList.size() > idx) {
                        JufenItemBean.DataEntity.RecordListEntity post = topickList.get(idx);
                        post.setPostCount(counts);
                        // The item is removed and re-added at the same index before the adapter is
                        // told to redraw from the list.
                        topickList.remove(idx);
                        topickList.add(idx, post);
                        kta.updateListView(topickList);
                    }
                }
            } else if (intent.getAction().equals("com.attention.yellow")) {
                rl_red.performClick();
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page owner may be passed as the yellowId argument. When it is absent, null or empty,
        // the page falls back to the logged-in user's own profile.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("yellowId");
        }
        if (userId == null || userId.equals("")) {
            userId = BaseUtils.getUserId(mContext);
        }
        // Inflated with a null parent, so the layout's root layout params are not applied against
        // the container.
        viewFragment = inflater.inflate(R.layout.fragment_kattention, null);
        mListView = (PullToRefreshListView) viewFragment.findViewById(R.id.kattention_listview);
        // Both directions are enabled: pull down reloads page one of the current tab, and pull up
        // loads the next page. Only the pull-up labels are customised.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Works on a copy so currentPage itself only changes when a reply arrives.
                // Example: currentPage 2 of totalPage 5 requests page 3, and the reply then sets
                // currentPage to 3.
                int currentP = currentPage;
                // At the last page no request is made, so nothing would call onRefreshComplete.
                // The delayed post stops the loading indicator after one second instead.
                if (currentPage >= totalPage) {
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Call onRefreshComplete when the list has been refreshed.
                            mListView.onRefreshComplete();
                        }
                    }, 1000);
                    BaseUtils.showToast(getContext(), "已到达最后一页~");
                } else {
                    currentP++;
                    switch (current) {
                        case 0://心情
                            // The fifth argument matches the handler case that parses this
                            // endpoint's reply: 0 for topics, 1 for stars and 3 for hot people.
                            HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/circle/listData.do", new String[]{"pageNum", "numPerPage", "loginUserId", "topicUserId"}, new String[]{currentP + "", "10", BaseUtils.getUserId(mContext), userId}, 0, handler, 10);
                            break;
                        case 1://明星
                            HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/star/getAttention.do", new String[]{"userId", "pageNum", "numPerPage", "asign"}, new String[]{userId, currentP + "", "10", BaseUtils.getAsignData(mContext)}, 1, handler, 10);
                            break;
                        case 2://热门人物
                            HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/user/attnhp.do", new String[]{"pageNum", "numPerPage", "userId", "asign"}, new String[]{currentP + "", "10", userId, BaseUtils.getAsignData(mContext)}, 3, handler, 10);
                            break;
                    }
                }
            }
        });
        // All three adapters are built once and swapped onto the list by the tab clicks; the topic
        // adapter is attached first by initDatas.
        kta = new KAttentionTopicAdapter(mContext, topickList);
        kafa = new KAttentionStarAdapter(mContext, starList);
        celeadapter = new KAttentionCelebrityAdapter(mContext, celeList);
        mListView.setOnItemClickListener(new onStarClick());
        // The profile header is added as a list header row, which is why item click positions are
        // shifted before indexing the lists.
        mListView.getRefreshableView().addHeaderView(getHeaderView());
        // Topic row buttons report their position and a type: 0 opens the list of users who liked
        // the topic, and 1 opens sharing.
        kta.clickCallBack(new KAttentionTopicAdapter.ICoallBack() {
            @Override
            public void onClickButton(int position, int type) {
                JufenItemBean.DataEntity.RecordListEntity mInfo = topickList.get(position);
                switch (type) {
                    case 0:
                        Intent intent = new Intent(mContext, KPraiseListActivity.class);
                        intent.putExtra("bsId", mInfo.getId() + "");
                        intent.putExtra("bsType", "TOPIC");
                        startActivity(intent);
                        break;
                    case 1:
                        // The position is remembered because the share screen can return result
                        // code 11, which removes this topic from the list.
                        mIndex = position;
                        Intent intent1 = new Intent(mContext, ShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("postId", mInfo.getId());
                        bundle.putString("content", mInfo.getShareContent());
                        bundle.putString("imgurl", mInfo.getShareImgUrl());
                        bundle.putString("title", mInfo.getShareTitle());
                        bundle.putString("type", "TOPIC");
                        bundle.putString("name", mInfo.getNickName());
                        bundle.putString("pageurl", mInfo.getSharePageUrl());
                        bundle.putString("userId", mInfo.getUserId() + "");
                        // The share screen is started for a result and told which page launched
                        // it; onActivityResult handles codes 11 and 13.
                        bundle.putString("page", "yellow");
                        intent1.putExtras(bundle);
                        startActivityForResult(intent1, 0);
                        break;
                }
            }
        });
        return viewFragment;
    }

    /**
     * Builds the header once and keeps its views in fields so handler case 2 can fill them. It
     * also wires the three tab rows to changePage and the follow and fan rows to this fragment.
     */
    private View getHeaderView() {
        View vg = LayoutInflater.from(mContext).inflate(R.layout.kattention_header, null);
        name_tv = (TextView) vg.findViewById(R.id.kattention_tv_name);
        qm_tv = (TextView) vg.findViewById(R.id.kattention_tv_intro);
        level_tv = (TextView) vg.findViewById(R.id.kattention_level);
        kattention_back = (ImageView) vg.findViewById(R.id.kattention_back);
        kattention_card = (ImageView) vg.findViewById(R.id.kattention_card);
        kattention_camera = (ImageView) vg.findViewById(R.id.kattention_camera);
        kattention_vbg = (FrameLayout) vg.findViewById(R.id.kattention_vbg);
        // The back arrow is always hidden in this fragment.
        kattention_back.setVisibility(View.INVISIBLE);
        tx_iv = (RoundImageView) vg.findViewById(R.id.kattention_riv_header);
        xq_line = vg.findViewById(R.id.kattention_xq_line);
        star_line = vg.findViewById(R.id.kattention_star_line);
        hr_line = vg.findViewById(R.id.kattention_red_line);
        count_tv0 = (TextView) vg.findViewById(R.id.kattention_count0);
        count_tv1 = (TextView) vg.findViewById(R.id.kattention_count1);
        count_tv2 = (TextView) vg.findViewById(R.id.kattention_count2);
        text0 = (TextView) vg.findViewById(R.id.kattention_text0);
        text1 = (TextView) vg.findViewById(R.id.kattention_text1);
        text2 = (TextView) vg.findViewById(R.id.kattention_text2);
        count_fans = (TextView) vg.findViewById(R.id.kattention_fanscount);
        count_att = (TextView) vg.findViewById(R.id.kattention_attcount);
        kattention_button = (TextView) vg.findViewById(R.id.kattention_button);
        rl_mood = (RelativeLayout) vg.findViewById(R.id.rl_mood);
        rl_star = (RelativeLayout) vg.findViewById(R.id.rl_star);
        rl_red = (RelativeLayout) vg.findViewById(R.id.rl_red);
        rl_mood.setOnClickListener(new changePage());
        rl_star.setOnClickListener(new changePage());
        rl_red.setOnClickListener(new changePage());
        LinearLayout att_ll = (LinearLayout) vg.findViewById(R.id.kattention_att_ll);
        LinearLayout fan_ll = (LinearLayout) vg.findViewById(R.id.kattention_fan_ll);
        att_ll.setOnClickListener(this);
        fan_ll.setOnClickListener(this);
        // Creating a video is started for a result, so returning with code 13 reloads the page.
        kattention_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CreateVideoActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        return vg;
    }

    /**
     * Loading starts only after the view exists, because the handler writes into header views and
     * the list adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas();
    }

    /**
     * Created with the no-argument constructor, so replies are handled on the thread that built
     * the fragment. Each case parses the reply with Gson and acts only when the return code is
     * "0000".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Gson gson = new Gson();
            String result = (String) msg.obj;
            String code = "";
            switch (msg.what) {
                case 0://心情列表
                    JufenItemBean JufenItemInfos = gson.fromJson(result, JufenItemBean.class);
                    code = JufenItemInfos.getReturnCode();
                    if (code != null && code.equals("0000")) {
                        List<JufenItemBean.DataEntity.RecordListEntity> rlist = JufenItemInfos.getData().getRecordList();
                        // Replies are appended, not replaced, so a tab reload must clear the list
                        // first; changePage and refreshDatas do that.
                        topickList.addAll(rlist);
                        currentPage = JufenItemInfos.getData().getCurrentPage();
                        totalPage = JufenItemInfos.getData().getPageCount();
                        kta.updateListView(topickList);
                    }
                    break;
                case 1://关注的明星列表
                    SuperStar superstar = gson.fromJson(result, SuperStar.class);
                    code = superstar.getReturnCode();
                    if (code != null && code.equals("0000")) {
                        List<TelePlayStar> listData = superstar.getData().getRecordList();
                        starList.addAll(listData);
                        currentPage = superstar.getData().getCurrentPage();
                        totalPage = superstar.getData().getPageCount();
                        kafa.updateListView(starList);
                    }
                    break;
                case 2://个人主页信息
                    HomeInfo homeinfo = gson.fromJson(result, HomeInfo.class);
                    code = homeinfo.getReturnCode();
                    if (code != null && code.equals("0000")) {
                        HomeInfo.HomeInfoData homedata = homeinfo.getData();
                        // The avatar is loaded with a placeholder and error image and resized to
                        // the header image dimension.
                        Picasso.with(mContext).load(BaseUtils.judgeImgUrl(homedata.getHeadImgUrl())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).resizeDimen(R.dimen.person_header_img_width, R.dimen.person_header_img_width).into(tx_iv);
                        count_tv0.setText(homedata.getTopicCount());
                        count_tv1.setText(homedata.getStarCount());
                        count_tv2.setText(homedata.getAttentionHotPeopleCount());
                        count_fans.setText(homedata.getFansCount());
                        count_att.setText(homedata.getAttentionCount());
                        name_tv.setText((homedata.getNickname() != null && !homedata.getNickname().equals("")) ? homedata.getNickname() : "昵称未设置");
                        // The follow button appears only when viewing another user. The
                        // visitor-attention flag "Y" shows the unfollow style and text; anything
                        // else shows the follow style.
                        if (!userId.equals(BaseUtils.getUserId(mContext))) {
                            kattention_button.setVisibility(View.VISIBLE);
                            if (homedata.getVisitorAttention() != null && homedata.getVisitorAttention().equals("Y")) {
                                kattention_button.setBackgroundResource(R.drawable.shape_around_bg_gray);
                                kattention_button.setText("取消关注");
                            } else {
                                kattention_button.setBackgroundResource(R.drawable.shape_exchange_detail_bg);
                                kattention_button.setText("+关注");
                            }
                            kattention_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The same endpoint serves both follow and unfollow. Its reply
                                    // goes to case 5, which refetches the profile so the button
                                    // text and counts reflect the new state.
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/attention.do", new String[]{"userId", "asign"}, new String[]{userId, BaseUtils.getAsignData(mContext)}, 5, handler, 10);
                                }
                            });
                        } else {
                            kattention_button.setVisibility(View.INVISIBLE);
                        }

                        // The camera is hidden first and shown again only for a hot person viewing
                        // their own page.
                        kattention_camera.setVisibility(View.INVISIBLE);
                        // Hot people get a card background built from their avatar. Other users
                        // instead get their personal sign written into the intro line, or an empty
                        // string when none is set.
                        if (homedata.getIsHotPeople() != null && homedata.getIsHotPeople().equals("Y")) {
                            kattention_vbg.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(homedata.getHeadImgUrl()), kattention_card, BaseUtils.getImageLoaderOptions(R.drawable.userhomebg));
                            if (userId.equals(BaseUtils.getUserId(mContext))) {
                                kattention_camera.setVisibility(View.VISIBLE);
                            }
                        } else {
                            kattention_vbg.setVisibility(View.INVISIBLE);
                            qm_tv.setText((homedata.getPersonalSign() != null && !homedata.getPersonalSign().equals("")) ? homedata.getPersonalSign() : "");
                        }
                    }
                    break;
                case 3://关注的热门人物
                    Celebrity celebrity = gson.fromJson(result, Celebrity.class);
                    code = celebrity.getReturnCode();
                    if (code != null && code.equals("0000")) {
                        List<CelebrityRecord> clelst = celebrity.getData().getRecordList();
                        celeList.addAll(clelst);
                        currentPage = celebrity.getData().getCurrentPage();
                        totalPage = celebrity.getData().getPageCount();
                        celeadapter.updateListView(celeList);
                    }
                    break;
                case 4://个人简介信息
                    YellowInfo yellow = gson.fromJson(result, YellowInfo.class);
                    code = yellow.getReturnCode();
                    if (code != null && code.equals("0000")) {
                        YellowInfo.YellowInfoData yid = yellow.getData();
                        qm_tv.setText((yid.getIntro() != null && !yid.getIntro().equals("")) ? yid.getIntro() : "");
                    }
                    break;
                case 5://关注/取消关注结果，成功后刷新主页信息
                    Collection clct = gson.fromJson(result, Collection.class);
                    code = clct.getReturnCode();
                    if (code != null && code.equals("0000")) {
                        // On success the profile is requested again with code 2, so the header is
                        // redrawn by case 2 rather than being edited here.
                        HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/user/userHome.do", new String[]{"userId", "asign"}, new String[]{userId, BaseUtils.getAsignData(mContext)}, 2, handler, 10);
                    }
                    break;
            }
            // Runs after every reply, successful or not, so a pending pull-to-refresh indicator
            // always stops.
            mListView.onRefreshComplete();
        }
    };

    /**
     * First load for the current userId: topics page one with code 0 and profile info with code 2.
     * The topic adapter is attached because tab 0 is the starting tab.
     */
    private void initDatas() {
        HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/circle/listData.do", new String[]{"loginUserId", "topicUserId", "asign"}, new String[]{BaseUtils.getUserId(mContext), userId, BaseUtils.getAsignData(mContext)}, 0, handler, 10);
        HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/user/userHome.do", new String[]{"userId", "asign"}, new String[]{userId, BaseUtils.getAsignData(mContext)}, 2, handler, 10);
        mListView.setAdapter(kta);
    }

    /**
     * Handles taps on the three tab rows. It refetches the profile counts, selects the tab, swaps
     * in its adapter, requests page one and clears that tab's list.
     */
    private class changePage implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/user/userHome.do", new String[]{"userId", "asign"}, new String[]{userId, BaseUtils.getAsignData(mContext)}, 2, handler, 10);
            switch (v.getId()) {
                case R.id.rl_mood:
                    current = 0;
                    mListView.setAdapter(kta);
                    HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/circle/listData.do", new String[]{"loginUserId", "topicUserId"}, new String[]{BaseUtils.getUserId(mContext), userId}, 0, handler, 10);
                    // Clearing after sending still works because the reply is handled by the
                    // handler only after this click handler has returned, so the new page lands in
                    // an empty list.
                    topickList.clear();
                    break;
                case R.id.rl_star:
                    current = 1;
                    mListView.setAdapter(kafa);
                    HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/star/getAttention.do", new String[]{"userId", "asign"}, new String[]{userId, BaseUtils.getAsignData(mContext)}, 1, handler, 10);
                    starList.clear();
                    break;
                case R.id.rl_red:
                    current = 2;
                    mListView.setAdapter(celeadapter);
                    HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/user/attnhp.do", new String[]{"userId", "asign"}, new String[]{userId, BaseUtils.getAsignData(mContext)}, 3, handler, 10);
                    celeList.clear();
                    break;
            }
            // Runs after current has been set, so the underline matches the tab just chosen.
            changeLine();
        }
    }

    /**
     * Shows the underline of the tab selected by current and hides the other two.
     */
    private void changeLine() {
        xq_line.setVisibility(View.INVISIBLE);
        star_line.setVisibility(View.INVISIBLE);
        hr_line.setVisibility(View.INVISIBLE);
        switch (current) {
            case 0:
                xq_line.setVisibility(View.VISIBLE);
                break;
            case 1:
                star_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                hr_line.setVisibility(View.VISIBLE);
                break;
        }
        count_tv0.setText(count_tv0.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 11 refetches the profile counts and drops the topic at mIndex. Result 13 reloads
        // the whole page for the same user.
        if (resultCode == 11) {
            HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/user/userHome.do", new String[]{"userId", "asign"}, new String[]{userId, BaseUtils.getAsignData(mContext)}, 2, handler, 10);
            topickList.remove(mIndex);
            kta.updateListView(topickList);
        } else if (resultCode == 13) {
            refreshDatas(userId);
        }
    }

    /**
     * Resets to the topic tab and empties all three lists before reloading, since replies only
     * append. The given id becomes the page owner.
     */
    private void refreshDatas(String sid) {
        current = 0;
        changeLine();
        userId = sid;
        topickList.clear();
        starList.clear();
        celeList.clear();
        initDatas();
    }

    /**
     * Opens detail for star and hot-person rows. Topic rows (tab 0) are handled by the adapter
     * callback instead.
     */
    private class onStarClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions count header rows, and the code treats the first two as headers. Example:
            // position 2 maps to list index 0, and positions 0 and 1 are ignored.
            mIndex = position - 2;
            if (mIndex >= 0) {
                switch (current) {
                    case 1:
                        tps = starList.get(mIndex);
                        int starId = tps.getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("starId", starId + "");
                        // The star id is sent as a string under starId.
                        StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
                        break;
                    case 2:
                        CelebrityRecord cr = celeList.get(mIndex);
                        Intent intent1 = new Intent(mContext, KAttentionActivity.class);
                        Bundle bundle1 = new Bundle();
                        // Opens another profile screen for the tapped person, passing their id as
                        // a string.
                        bundle1.putString("userId", cr.getUserId() + "");
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        break;
                }
            }
        }
    }

    /**
     * Both rows open the same list screen for this page's owner. The bsType value decides whether
     * it shows followed users or fans.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kattention_att_ll:
                Intent intent = new Intent(mContext, KAttFanListActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("bsType", "关注列表");
                startActivityForResult(intent, 0);
                break;
            case R.id.kattention_fan_ll:
                Intent intent1 = new Intent(mContext, KAttFanListActivity.class);
                intent1.putExtra("userId", userId);
                intent1.putExtra("bsType", "粉丝列表");
                startActivityForResult(intent1, 0);
                break;
        }
    }

    /**
     * Pull-down refresh. It requests the profile, then simulates a tap on the active tab, which
     * requests the profile again and reloads page one of that tab.
     */
    private void refreshList() {
        HttpUtil.getDataFromNetwork(mContext, "http://api.tvservice.example/tv-web-mobile/user/userHome.do", new String[]{"userId", "asign"}, new String[]{userId, BaseUtils.getAsignData(mContext)}, 2, handler, 10);
        switch (current) {
            case 0:
                rl_mood.performClick();
                break;
            case 1:
                rl_star.performClick();
                break;
            case 2:
                rl_red.performClick();
                break;
        }
    }
}
