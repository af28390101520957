/*
 * Builds an attention page from a two-row list: a header holding three tabs, a sliding guide bar
 * and a camera button, then a grid whose data and type follow the selected tab. onViewCreated
 * inflates the header and creates the grid before any list row is drawn. It then wires the
 * listeners and sends one request, whose reply fills the mood, star and red lists in RequestData.
 * A tab click slides the guide under that tab and loads its list into the grid. Scrolling back to
 * the top replays the slide for the grid's current type. Pull-to-refresh and load-more only close
 * their indicator after a delay and request nothing new.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CreateVideoActivity;
import io.dcloud.HBuilder.jutao.interf.YellowPeopleInterface;
import io.dcloud.HBuilder.jutao.superbean.BaseBean;
import io.dcloud.HBuilder.jutao.superbean.in.MyTopicIn;
import io.dcloud.HBuilder.jutao.superbean.out.MyTopicOut;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpManager;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyRefreshListView;
import io.dcloud.HBuilder.jutao.view.MyTabGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewAttentionFragment extends BaseFragment implements View.OnClickListener, HttpManager.Requester {

    private View rl_mood;
    private View rl_red;
    private View rl_star;
    private View rl_title_main;
    private View headView;
    private View v_guide;
    /**
     * Horizontal distance, in pixels, from the guide's right edge to the target tab's right edge,
     * set by startAnimation.
     */
    private int dist;

    private MyTabGridView gridView;
    private MyRefreshListView lv_;
    /**
     * Offset already applied during the running slide, so each frame moves the guide only by the
     * change since the last frame.
     */
    private int moveNum;
    /**
     * Starts true because the list opens with its first row showing.
     */
    private boolean isFirstVisibleItem = true;
    private YellowPeopleInterface listener;

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header and grid must exist before the adapter draws rows, since the adapter returns
        // these same instances.
        headView = View.inflate(getActivity(), R.layout.news_attention_header,
                null);
        gridView = new MyTabGridView(getActivity());
        gridView.setSelector(R.color.white);
        headView.findViewById(R.id.iv_camera).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartActivityUtil.startActivity(getActivity(), CreateVideoActivity.class, null);
                    }
                });
        rl_mood = headView.findViewById(R.id.rl_mood);
        rl_red = headView.findViewById(R.id.rl_red);
        rl_star = headView.findViewById(R.id.rl_star);
        v_guide = headView.findViewById(R.id.v_guide);
        // Gives the guide one third of the screen width, one part per tab; for example, a
        // 1080-pixel-wide display yields 360.
        setGuideWidth();
        lv_ = (MyRefreshListView) view.findViewById(R.id.lv_);
        lv_.setAdapter(adapter);
        // Runs after the tabs and the list are looked up, because it attaches listeners to them.
        initListener();
        getDataFormServer();

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Shows the "yellowId" argument in a test toast when arguments were supplied.
            BaseUtils.testToast(mContext, bundle.getString("yellowId"));
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.new_fragment_attention;
    }

    @SuppressWarnings("deprecation")
    private void setGuideWidth() {
        ViewGroup.LayoutParams params = v_guide.getLayoutParams();
        params.width = ((WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
        v_guide.setLayoutParams(params);
    }

    private void initListener() {
        rl_mood.setOnClickListener(this);
        rl_red.setOnClickListener(this);
        rl_star.setOnClickListener(this);
        lv_.setScrollListener(new MyRefreshListView.ScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // The slide replays only when the first row comes back into view after being
                // scrolled away, not on every scroll callback at the top. Types 0, 1 and 2 map to
                // mood, star and red, the same as in onClick.
                if (firstVisibleItem == 0) {// 第一条可见了
                    if (!isFirstVisibleItem) {// 展示动态view
                        switch (gridView.type) {
                            case 0:
                                startAnimation(v_guide, rl_mood);
                                break;
                            case 1:
                                startAnimation(v_guide, rl_star);
                                break;
                            case 2:
                                startAnimation(v_guide, rl_red);
                                break;
                        }
                        isFirstVisibleItem = true;
                    }
                } else {
                    isFirstVisibleItem = false;
                }
                headView.getTop();
            }

        });
        // Refresh and load-more only close the indicator after 2000 ms. The Timer runs off the UI
        // thread, so the list call is posted to the UI thread through the list itself.
        lv_.setOnRefreshListener(new MyRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        lv_.post(new Runnable() {
                            @Override
                            public void run() {
                                lv_.onRefreshComplete();
                            }
                        });
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        lv_.post(new Runnable() {
                            @Override
                            public void run() {
                                lv_.onRefreshComplete();
                            }
                        });
                    }
                }, 2000);

            }
        });
    }

    private void getDataFormServer() {
        // The reply is delivered to RequestData, because this fragment is passed as the requester.
        HttpManager.init(getActivity());
        String userId = BaseUtils.getUserId(getActivity());
        MyTopicOut myTopicOut = new MyTopicOut(0, 10, "", userId);
        HttpManager.post(myTopicOut, MyTopicIn.class, this);
    }

    /**
     * Always two rows: row 0 is the header and row 1 is the grid. convertView is ignored, so the
     * same two views are returned every time.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            if (0 == position) {
                v = headView;
            } else {
                v = gridView;
            }
            return v;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_star:
                startAnimation(v_guide, rl_star);
                gridView.setData(starDatas, 1);
                break;
            case R.id.rl_mood:
                startAnimation(v_guide, rl_mood);
                gridView.setData(moodDatas, 0);
                break;
            case R.id.rl_red:
                startAnimation(v_guide, rl_red);
                gridView.setData(redDatas, 2);

                // Only the red tab also notifies the registered listener, with a fixed id string,
                // and only if one was set.
                if (null != listener) {
                    listener.getYellowPeopleInfo("11111");
                }
                break;
        }
    }

    /**
     * The guide is moved by calling layout on each frame, not by a transform. For example, with
     * dist 360, moveNum 100 and interpolatedTime 0.5, d is 180, so the guide shifts by 80 and
     * moveNum becomes 180. At the end the total shift equals dist. The guide and the tab are
     * aligned by their right edges. A dist of 0 means the guide is already in place, so no
     * animation starts.
     */
    private void startAnimation(final View v_guide, View goal) {
        // Resetting the offset and clearing the previous animation stops a slide that is still
        // running from adding its leftover offset to the new one.
        moveNum = 0;
        v_guide.clearAnimation();
        dist = goal.getRight() - v_guide.getRight();
        if (0 != dist) {
            Animation animation = new Animation() {

                @Override
                protected void applyTransformation(float interpolatedTime,
                        Transformation t) {
                    int d = (int) (dist * interpolatedTime);
                    v_guide.layout(v_guide.getLeft() + d - moveNum, v_guide.getTop(),
                            v_guide.getRight() + d - moveNum, v_guide.getBottom());
                    moveNum = d;
                }
            };
            animation.setFillAfter(true);
            animation.setDuration(300);
            v_guide.startAnimation(animation);
        }

    }

    List<MyTopicIn.BaseTeleData> moodDatas;
    List<MyTopicIn.BaseTeleData> starDatas;
    List<MyTopicIn.BaseTeleData> redDatas;

    @Override
    public void RequestData(BaseBean in) {
        // Mood gets the server list. Star gets a full copy. Red gets a copy without two records:
        // remove(0) then remove(1) drops original indices 0 and 2, so [A,B,C,D] becomes [B,D];
        // with fewer records only those of the two that exist are dropped.
        if (in.isSuccess) {
            // Successful replies of any other bean type are ignored.
            if (in instanceof MyTopicIn) {
                MyTopicIn topicIn = (MyTopicIn) in;
                // Mood holds the reply's own list object. Red and star are copies, so removing
                // records from red leaves mood and star unchanged.
                moodDatas = topicIn.data.recordList;
                gridView.setData(moodDatas, 0);
                redDatas = new ArrayList<MyTopicIn.BaseTeleData>();
                redDatas.addAll(moodDatas);
                if (!redDatas.isEmpty()) {
                    redDatas.remove(0);
                }
                if (redDatas.size() > 1) {
                    redDatas.remove(1);
                }

                starDatas = new ArrayList<MyTopicIn.BaseTeleData>();
                starDatas.addAll(moodDatas);
            }
        } else {
            // On failure the server's error text is shown and the three lists keep their previous
            // values.
            BaseUtils.showToast(getActivity(), in.errorInfo);
        }
    }

    /**
     * The listener is optional; onClick checks for null before using it.
     */
    public void setOnClickYellowPeopleListener(YellowPeopleInterface listener) {
        this.listener = listener;
    }
}
