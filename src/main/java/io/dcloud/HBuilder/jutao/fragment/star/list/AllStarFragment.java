/*
 * Shows a paged, filterable grid of stars and collapses or restores a header as the user scrolls.
 * Requests go out through HttpUtil with a message code and the shared handler. The handler parses
 * the JSON reply, fills starList or searchStarList, rebuilds the adapter, and installs new
 * item-click and pull-to-refresh listeners that carry the page just loaded. Profession and region
 * tags toggle codes in proflists and arealists, which getCanShu joins into the job and starType
 * parameters of a fresh page-1 request. Touch, scroll and lifecycle hooks call showEdit, which
 * animates the parent's title bar, the activity's indicator bar and this fragment's tag bar
 * between zero and a height read from MainActivity.
 */
package io.dcloud.HBuilder.jutao.fragment.star.list;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.home.express.ExpressActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.search.StarSearchActivity;
import io.dcloud.HBuilder.jutao.adapter.home.superstar.SuperStarListAdapter;
import io.dcloud.HBuilder.jutao.bean.star.SuperStar;
import io.dcloud.HBuilder.jutao.bean.star.SuperStarData;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.fragment.NewStarFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Views and the first request are set up in onCreateViewLazy, so view fields such as pgv, pb and
 * expressDoor stay null until it has run; the handler, the listeners and onFragmentStartLazy all
 * use them without checks.
 */
public class AllStarFragment extends LazyFragment implements View.OnClickListener {

    /**
     * 明星列表
     */
    private static final int SUPER_STAR = 0;
    /**
     * 搜索明星
     */
    private static final int SEARCH_SUPER_STAR = 1;
    /**
     * Set to the host activity in onCreateViewLazy and passed to HttpUtil, adapters, toasts and
     * activity starts.
     */
    protected Context mContext;
    /**
     * Tag views: singer, voicer, actor and else are profession filters, while nd, gt, rh and om
     * are region filters. Each is styled by turnCorAndBack or turnCorAndBackNull to show whether
     * it is selected.
     */
    private TextView tv_singer, tv_voicer, tv_actor, tv_else, tv_nd, tv_gt, tv_rh, tv_om;
    private PullToRefreshGridView pgv;
    private MyProgressBar pb;
    private ImageView expressDoor;
    private LinearLayout all_star_tc;
    /**
     * Rows of the filtered list, in page order. New pages are appended unless isRefresh is true,
     * in which case the list is cleared first.
     */
    private List<TelePlayStar> starList = new ArrayList<>();
    /**
     * Rows of the name search, kept apart from starList so the two modes page independently;
     * isSearchRefresh decides whether a reply replaces or extends it.
     */
    private List<TelePlayStar> searchStarList = new ArrayList<>();
    /**
     * Each firstClick flag is true while its tag is selected, so the next click on that tag
     * removes its code. A pull-down refresh resets all eight flags to false together with both
     * code lists.
     */
    private boolean firstClickAct;
    private boolean firstClickVO;
    private boolean firstClickEL;
    private boolean firstClickSin;
    private boolean firstClickND;
    private boolean firstClickGT;
    private boolean firstClickRH;
    private boolean firstClickOM;
    /**
     * Selected profession codes, in click order, sent as the job parameter.
     */
    private List<String> proflists = new ArrayList<>();
    /**
     * Selected region codes, each wrapped in single quotes, sent as the starType parameter.
     */
    private List<String> arealists = new ArrayList<>();
    /**
     * First visible grid position, written by onScroll and read by the touch listener to decide
     * whether the header may be hidden.
     */
    private int firstItem = 0;
    private boolean isuped;
    private boolean ismoving;
    /**
     * Raw Y of the last ACTION_DOWN. The value -1 marks that no gesture is in progress, so the
     * next ACTION_MOVE takes its own position as the start.
     */
    private float lastY;
    /**
     * Height the header animates to. It stays 0 until showEdit first copies
     * MainActivity.bottomHeight into it.
     */
    private int mHeight;
    /**
     * 结果工具
     */
    protected Gson gson = new Gson();
    /**
     * 用于获取网络数据
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Both request codes come back here with the reply text in msg.obj. The reply is parsed
        // into SuperStar before the switch, so both cases share the same bean and the same
        // return-code check.
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;//json
            BaseUtils.logInfo("superStar", result);

            SuperStar starData = gson.fromJson(result, SuperStar.class);
            final String code = starData.getReturnCode();

            switch (msg.what) {

                case SUPER_STAR:
                    Log.i("long", result);
                    // The page is used only when BaseUtils.isSuccess maps the code to the success
                    // text; otherwise that same text is shown as a toast.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        SuperStarData starPage = starData.getData();
                        if (starPage != null) {
                            final int currentPage = starPage.getCurrentPage();
                            final int totalPage = starPage.getPageCount();
                            int numPerPage = starPage.getNumPerPage();
                            final List<TelePlayStar> recordList = starPage.getRecordList();
                            // Page-1 requests from a tag click or pull-down set isRefresh, so the
                            // old rows are dropped. A pull-up clears the flag, so the next page is
                            // added to the rows already shown.
                            if (isRefresh) {
                                starList.clear();
                            }
                            starList.addAll(recordList);
                            // The adapter is rebuilt over the whole list on each reply, which
                            // moves the grid back to the top, so the next line scrolls to the
                            // first row of the page just received.
                            pgv.setAdapter(new SuperStarListAdapter(mContext, starList));
                            // Example: with currentPage 3 and numPerPage 12, the selection is (3 -
                            // 1) * 12 = 24, the first row of the third page, because pages 1 and 2
                            // fill positions 0 to 23.
                            pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
                            pgv.onRefreshComplete();
                            // The progress bar shows only until the first successful reply; after
                            // that the grid stays visible.
                            if (pb.getVisibility() == View.VISIBLE) {
                                pb.setVisibility(View.GONE);
                                pgv.setVisibility(View.VISIBLE);
                            }
                            // Installed again on each reply so it reads starList; position indexes
                            // straight into that list, and the star id goes to KStarDetailActivity
                            // as a string under "starId".
                            pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext, KStarDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    String starId = "" + starList.get(position).getId();
                                    bundle.putString("starId", starId);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                            // A new listener is installed on each reply. Its current field starts
                            // at the page just loaded, and currentPage and totalPage are captured
                            // from that reply.
                            pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                                int current = currentPage;

                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                                    isRefresh = false;
                                    // Example: with totalPage 5 and currentPage 5, no request is
                                    // sent. A toast says the last page is reached, and the refresh
                                    // indicator is closed one second later through the handler.
                                    if (currentPage >= totalPage) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pgv.onRefreshComplete();
                                            }
                                        }, 1000);
                                        BaseUtils.showToast(mContext, "已到达最后一页~");
                                    } else {
                                        // Only this listener's copy is advanced; the page counter
                                        // in the next listener comes from the server's reply.
                                        current++;
                                        // Selecting all four professions sends an empty job, the
                                        // same as no job filter; the region filter is still sent.
                                        if ((getCanShu(proflists).split(",")).length == 4) {
                                            HttpUtil.getDataFromNetwork(mContext, "http://api.stars.example/tv-web-mobile/star/getAttentionList.do",
                                                    new String[]{"pageNum", "numPerPage", "job", "starType"},
                                                    new String[]{current + "", "12", "", getCanShu(arealists)}, SUPER_STAR, handler, 10
                                            );
                                        } else {
                                            HttpUtil.getDataFromNetwork(mContext, "http://api.stars.example/tv-web-mobile/star/getAttentionList.do",
                                                    new String[]{"pageNum", "numPerPage", "job", "starType"},
                                                    new String[]{current + "", "12", getCanShu(proflists), getCanShu(arealists)}, SUPER_STAR, handler, 10
                                            );
                                        }

                                    }
                                }

                                // Pulling down clears every tag, restores every tag style and
                                // reloads page 1 with no filters. isRefresh is set so the reply
                                // replaces starList.
                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                                    isRefresh = true;
                                    proflists.clear();
                                    arealists.clear();
                                    firstClickAct = firstClickVO = firstClickEL = firstClickSin = firstClickND = firstClickGT = firstClickRH = firstClickOM = false;
                                    turnCorAndBackNull(tv_actor);
                                    turnCorAndBackNull(tv_voicer);
                                    turnCorAndBackNull(tv_singer);
                                    turnCorAndBackNull(tv_else);
                                    turnCorAndBackNull(tv_nd);
                                    turnCorAndBackNull(tv_gt);
                                    turnCorAndBackNull(tv_rh);
                                    turnCorAndBackNull(tv_om);
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.stars.example/tv-web-mobile/star/getAttentionList.do",
                                            new String[]{"pageNum", "numPerPage", "job", "starType"},
                                            new String[]{"1", "12", getCanShu(proflists), getCanShu(arealists)}, SUPER_STAR, handler, 10
                                    );
                                }
                            });
                        }
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
                // Same paging flow as the filtered list, but it reads searchStarList and
                // isSearchRefresh, and it pages with the list.do endpoint and searchStarName.
                case SEARCH_SUPER_STAR:
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        SuperStarData starPage = starData.getData();
                        if (starPage != null) {
                            final int currentPage = starPage.getCurrentPage();
                            final int totalPage = starPage.getPageCount();
                            int numPerPage = starPage.getNumPerPage();
                            final List<TelePlayStar> recordList = starPage.getRecordList();
                            if (isSearchRefresh) {
                                searchStarList.clear();
                            }
                            searchStarList.addAll(recordList);
                            pgv.setAdapter(new SuperStarListAdapter(mContext, searchStarList));
                            pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
                            pgv.onRefreshComplete();
                            if (pb.getVisibility() == View.VISIBLE) {
                                pb.setVisibility(View.GONE);
                                pgv.setVisibility(View.VISIBLE);
                            }
                            // An empty search result is reported and followed by a page-1 request
                            // for the filtered list with the current tags. That reply arrives as
                            // SUPER_STAR and swaps the grid back to starList.
                            if (searchStarList.size() == 0) {

                                BaseUtils.showToast(mContext, "对不起,未搜索到结果!");

                                HttpUtil.getDataFromNetwork(mContext, "http://api.stars.example/tv-web-mobile/star/getAttentionList.do",
                                        new String[]{"pageNum", "numPerPage", "job", "starType"},
                                        new String[]{"1", "12", getCanShu(proflists), getCanShu(arealists)}, SUPER_STAR, handler, 10
                                );
                            }
                            // Indexes searchStarList, which this case put into the adapter, so
                            // positions match the search rows.
                            pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    String starId = "" + searchStarList.get(position).getId();
                                    bundle.putString("starId", starId);
                                    StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
                                }
                            });
                            pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                                int current = currentPage;

                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                                    isSearchRefresh = false;
                                    // Ends paging once the page just loaded is the last one, in
                                    // the same way as the filtered list.
                                    if (currentPage >= totalPage) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pgv.onRefreshComplete();
                                            }
                                        }, 1000);
                                        BaseUtils.showToast(mContext, "已到达最后一页~");
                                    } else {
                                        current++;
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.stars.example/tv-web-mobile/star/list.do",
                                                new String[]{"pageNum", "numPerPage", "starName"},
                                                new String[]{current + "", "12", searchStarName}, SEARCH_SUPER_STAR, handler, 10
                                        );
                                    }
                                }

                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                                    // Reloads page 1 of the same search name, and isSearchRefresh
                                    // makes the reply replace the current search rows.
                                    isSearchRefresh = true;
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.stars.example/tv-web-mobile/star/list.do",
                                            new String[]{"pageNum", "numPerPage", "starName"},
                                            new String[]{"1", "12", searchStarName}, SEARCH_SUPER_STAR, handler, 10
                                    );
                                }
                            });
                        }
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
            }
        }
    };
    /**
     * True when the next SEARCH_SUPER_STAR reply should replace searchStarList instead of
     * extending it.
     */
    private boolean isSearchRefresh;
    /**
     * Name sent as starName on every search paging request.
     */
    private String searchStarName;
    /**
     * True when the next SUPER_STAR reply should replace starList. Each tag click and pull-down
     * sets it, and a pull-up clears it.
     */
    private boolean isRefresh;
    /**
     * Parent fragment whose nsf_title bar showEdit resizes; it is read in onCreateViewLazy from
     * getParentFragment.
     */
    private NewStarFragment nsf;
    /**
     * Receives the delayed message started in onScroll and restores the header and the express
     * button on the handler's own thread instead of the worker thread.
     */
    Handler hdl = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showEdit(true);
            expressDoor.setVisibility(View.VISIBLE);
        }
    };
    /**
     * True while a header animation runs, so showEdit ignores calls until that animation ends.
     */
    private boolean isplaying = false;
    protected MainActivity ma;
    /**
     * Whether the header is taken as expanded. showEdit sets it false when the title bar has no
     * height, and each animation sets it when it ends.
     */
    private boolean isvisible = true;
    private boolean includeS = false;

    /**
     * When the fragment starts again with the grid scrolled near the top, at position 0 or 1, the
     * header and express button are shown again.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (pgv.getRefreshableView().getFirstVisiblePosition() < 2) {
            showEdit(true);
            expressDoor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the views, wires every click, scroll and touch listener, then requests page 1 with 12
     * rows. Both code lists are still empty here, so job and starType go out as empty strings.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_all_star);
        mContext = getActivity();
        // Casts assume the host is MainActivity and the parent is NewStarFragment; showEdit reads
        // bottomHeight, indator_rl and nsf_title through them.
        ma = (MainActivity) getActivity();
        nsf = (NewStarFragment) getParentFragment();
        RelativeLayout rl_jump_search = (RelativeLayout) findViewById(R.id.rl_jump_search);
        rl_jump_search.setOnClickListener(this);
        View jumpSearch = findViewById(R.id.ll_jump_search);
        tv_actor = (TextView) findViewById(R.id.tv_actor);
        tv_voicer = (TextView) findViewById(R.id.tv_voicer);
        tv_singer = (TextView) findViewById(R.id.tv_singer);
        tv_else = (TextView) findViewById(R.id.tv_else);
        all_star_tc = (LinearLayout) findViewById(R.id.all_star_tc);
        tv_nd = (TextView) findViewById(R.id.tv_nd);
        tv_gt = (TextView) findViewById(R.id.tv_gt);
        tv_rh = (TextView) findViewById(R.id.tv_rh);
        tv_om = (TextView) findViewById(R.id.tv_om);
        expressDoor = (ImageView) findViewById(R.id.express_door);
        expressDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.startActivity(mContext, ExpressActivity.class, null);
            }
        });
        jumpSearch.setOnClickListener(this);
        tv_singer.setOnClickListener(this);
        tv_actor.setOnClickListener(this);
        tv_voicer.setOnClickListener(this);
        tv_else.setOnClickListener(this);
        tv_nd.setOnClickListener(this);
        tv_gt.setOnClickListener(this);
        tv_rh.setOnClickListener(this);
        tv_om.setOnClickListener(this);
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
        pgv = (PullToRefreshGridView) findViewById(R.id.star_gv);
        // BOTH enables pull-down, which reloads, and pull-up, which loads the next page. The
        // listeners for these are installed only after the first successful reply.
        pgv.setMode(PullToRefreshBase.Mode.BOTH);
        pgv.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Saved for the touch listener, which only hides the header once the grid is past
                // position 1.
                firstItem = firstVisibleItem;
                Log.i("---", firstVisibleItem + "");
                // At the top of the grid, a worker thread waits 200 ms and then messages hdl,
                // which shows the header. onScroll can fire often at position 0, so several such
                // threads may run, and each one ends by calling showEdit(true).
                if (firstVisibleItem == 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            hdl.sendEmptyMessage(0);
                        }
                    }).start();

                }

            }
        });
        pgv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start point is kept for the whole gesture: lastY is not moved during
                        // ACTION_MOVE, so diffY is measured from the touch-down position.
                        lastY = event.getRawY();
                        ismoving = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        lastY = -1; // reset
                        // Ends the gesture with lastY back at the -1 marker so the next move
                        // starts from its own position.
                        return ismoving;
                    case MotionEvent.ACTION_MOVE:
                        if (lastY == -1) {
                            lastY = event.getRawY();
                        }
                        float diffY = event.getRawY() - lastY;
                        // A finger moving up (diffY below 0) past position 1 hides the header and
                        // the express button, and any downward movement shows them. A diffY of
                        // exactly 0 changes nothing.
                        if (diffY < 0 && firstItem > 1) {
                            showEdit(false);
                            expressDoor.setVisibility(View.INVISIBLE);

                        } else if (diffY > 0) {
                            showEdit(true);
                            expressDoor.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }

                // Returning false lets the grid and the pull-to-refresh wrapper still receive the
                // touch, so scrolling keeps working.
                return false;
            }
        });
        HttpUtil.getDataFromNetwork(mContext, "http://api.stars.example/tv-web-mobile/star/getAttentionList.do",
                new String[]{"pageNum", "numPerPage", "job", "starType"},
                new String[]{"1", "12", getCanShu(proflists), getCanShu(arealists)}, SUPER_STAR, handler, 10
        );
    }

    /**
     * Joins codes with commas, with no separator after the last one. Example: ["singer", "cv"]
     * gives "singer,cv", while an empty or null list gives "". Since "".split(",") yields one
     * element, the four-profession check never matches an empty list.
     */
    private String getCanShu(List<String> codes) {
        String joined = "";
        if (codes != null) {
            for (int i = 0; i < codes.size(); i++) {
                if (i != codes.size() - 1) {
                    joined += codes.get(i) + ",";
                } else {
                    joined += codes.get(i);
                }
            }
        }
        return joined;
    }

    /**
     * Each tag click toggles its own flag. On select it highlights the tag, adds its code and
     * requests page 1; on deselect it restores the style, removes the code and requests again.
     * Profession codes go to proflists and region codes, quoted, to arealists.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_singer:
                if (!firstClickSin) {
                    isRefresh = true;
                    turnCorAndBack(tv_singer);
                    proflists.add("singer");
                    getClick();
                    firstClickSin = true;
                } else {
                    turnCorAndBackNull(tv_singer);
                    proflists.remove("singer");
                    getClick();
                    firstClickSin = false;
                }
                break;
            case R.id.tv_actor:
                if (!firstClickAct) {
                    isRefresh = true;
                    turnCorAndBack(tv_actor);
                    proflists.add("actor");
                    getClick();
                    firstClickAct = true;
                } else {
                    turnCorAndBackNull(tv_actor);
                    proflists.remove("actor");
                    getClick();
                    firstClickAct = false;
                }
                break;
            case R.id.tv_nd:
                if (!firstClickND) {
                    isRefresh = true;
                    turnCorAndBack(tv_nd);
                    // Region codes are stored with surrounding single quotes, so getCanShu
                    // produces for example 'ND','GT' for starType; the remove call must use the
                    // same quoted text to find the entry.
                    arealists.add("\'ND\'");
                    getClick();
                    firstClickND = true;
                } else {
                    turnCorAndBackNull(tv_nd);
                    arealists.remove("\'ND\'");
                    getClick();
                    firstClickND = false;
                }
                break;
            case R.id.tv_gt:
                if (!firstClickGT) {
                    isRefresh = true;
                    turnCorAndBack(tv_gt);
                    arealists.add("\'GT\'");
                    getClick();
                    firstClickGT = true;
                } else {
                    turnCorAndBackNull(tv_gt);
                    arealists.remove("\'GT\'");
                    getClick();
                    firstClickGT = false;
                }
                break;
            case R.id.tv_rh:
                if (!firstClickRH) {
                    isRefresh = true;
                    turnCorAndBack(tv_rh);
                    arealists.add("\'RH\'");
                    getClick();
                    firstClickRH = true;
                } else {
                    turnCorAndBackNull(tv_rh);
                    arealists.remove("\'RH\'");
                    getClick();
                    firstClickRH = false;
                }
                break;
            case R.id.tv_om:
                if (!firstClickOM) {
                    isRefresh = true;
                    turnCorAndBack(tv_om);
                    arealists.add("\'OM\'");
                    getClick();
                    firstClickOM = true;
                } else {
                    turnCorAndBackNull(tv_om);
                    arealists.remove("\'OM\'");
                    getClick();
                    firstClickOM = false;
                }
                break;
            // Both search views open StarSearchActivity without extras.
            case R.id.rl_jump_search:
            case R.id.ll_jump_search:
                StartActivityUtil.startActivity(mContext, StarSearchActivity.class, null);
                break;
            case R.id.tv_voicer:
                if (!firstClickVO) {
                    isRefresh = true;
                    turnCorAndBack(tv_voicer);
                    proflists.add("cv");
                    getClick();
                    firstClickVO = true;
                } else {
                    turnCorAndBackNull(tv_voicer);
                    proflists.remove("cv");
                    getClick();
                    firstClickVO = false;
                }
                break;
            case R.id.tv_else:
                if (!firstClickEL) {
                    isRefresh = true;
                    turnCorAndBack(tv_else);
                    proflists.add("other");
                    getClick();
                    firstClickEL = true;
                } else {
                    turnCorAndBackNull(tv_else);
                    proflists.remove("other");
                    getClick();
                    firstClickEL = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selected style: white text on the filled tag background.
     */
    private void turnCorAndBack(TextView textView) {
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackgroundResource(R.drawable.shape_item_pro_area);
    }

    /**
     * Unselected style, also used when a pull-down resets all tags.
     */
    private void turnCorAndBackNull(TextView textView) {
        textView.setTextColor(Color.parseColor("#96a6b3"));
        textView.setBackgroundResource(R.drawable.shape_item_pro_area_null);
    }

    /**
     * Reloads page 1 with 12 rows, using the current tag selection, and is called after every tag
     * toggle.
     */
    private void getClick() {
        // a filter change, selecting or unselecting a tag, starts a new list
        isRefresh = true;
        // all four professions selected: send no job filter
        if (getCanShu(proflists).split(",").length == 4) {
            HttpUtil.getDataFromNetwork(mContext, "http://api.stars.example/tv-web-mobile/star/getAttentionList.do",
                    new String[]{"pageNum", "numPerPage", "job", "starType"},
                    new String[]{"1", "12", "", getCanShu(arealists)}, SUPER_STAR, handler, 10
            );
        } else {
            HttpUtil.getDataFromNetwork(mContext, "http://api.stars.example/tv-web-mobile/star/getAttentionList.do",
                    new String[]{"pageNum", "numPerPage", "job", "starType"},
                    new String[]{"1", "12", getCanShu(proflists), getCanShu(arealists)}, SUPER_STAR, handler, 10
            );
        }
    }

    /**
     * Animates the header over 200 ms between 0 and mHeight. On each frame it sets the same value
     * as the height of nsf_title and indator_rl and as the top margin of all_star_tc, so the tag
     * bar moves with the bars above it. Example: with mHeight 120, a frame at 60 sets both heights
     * and the margin to 60.
     */
    private void showEdit(boolean show) {
        // Read lazily because bottomHeight may not be known when the view is created; once a
        // positive value is cached it is never read again.
        if (mHeight <= 0) {
            mHeight = ma.bottomHeight;
        }
        if (!isplaying) {
            int ch = nsf.nsf_title.getHeight();
            // A title bar with no height is treated as collapsed, so a show request will expand it
            // even if isvisible says otherwise.
            if (ch <= 0) {
                isvisible = false;
            }
            // Showing only starts from a collapsed state, and hiding (below) only from an expanded
            // one, so repeated calls in the same direction do nothing.
            if (show && !isvisible) {
                ValueAnimator anim = ValueAnimator.ofFloat(0, mHeight).setDuration(200);

                // Set before start so that touch and scroll events arriving during the 200 ms run
                // are ignored.
                isplaying = true;
                anim.start();
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float cVal = (Float) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) nsf.nsf_title.getLayoutParams();
                        linearParams.height = (int) cVal;
                        nsf.nsf_title.setLayoutParams(linearParams);
                        RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) ma.indator_rl.getLayoutParams();
                        linearParams1.height = (int) cVal;
                        ma.indator_rl.setLayoutParams(linearParams1);

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) all_star_tc.getLayoutParams();
                        lp.topMargin = (int) cVal;
                        all_star_tc.setLayoutParams(lp);
                    }
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the end of the animation clears isplaying and records the new
                        // state.
                        isplaying = false;
                        isvisible = true;

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });

            } else if (!show && isvisible) {
                // Same per-frame updates as the show branch, running from mHeight down to 0.
                ValueAnimator anim = ValueAnimator.ofFloat(mHeight, 0).setDuration(200);

                isplaying = true;
                anim.start();
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float cVal = (Float) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) nsf.nsf_title.getLayoutParams();
                        linearParams.height = (int) cVal;
                        nsf.nsf_title.setLayoutParams(linearParams);

                        RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) ma.indator_rl.getLayoutParams();
                        linearParams1.height = (int) cVal;
                        ma.indator_rl.setLayoutParams(linearParams1);

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) all_star_tc.getLayoutParams();
                        lp.topMargin = (int) cVal;
                        all_star_tc.setLayoutParams(lp);
                    }
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Marks the header collapsed, so the next showEdit(true) will expand it
                        // again.
                        isplaying = false;
                        isvisible = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
            }
        }
    }
}
