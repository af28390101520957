/*
 * Builds a three-tab star screen whose first tab switches between StarDynamic and
 * ExistAttentionFragment, depending on whether the current user follows any stars. The integer
 * flag holds that choice and is read by the adapter whenever page 0 is built. Each lazy start, and
 * each "getAttention" broadcast, requests the user's attention count; the handler then updates
 * flag, and may fetch the followed-star list as a second step. When flag changes, setSelection
 * rebuilds every page and jumps to the first tab. The cuser field records which user the current
 * first tab was built for, so that a rebuild only happens on a user change.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.socialize.utils.Log;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.star.list.NewStarListActivity;
import io.dcloud.HBuilder.jutao.bean.getAttentionBean;
import io.dcloud.HBuilder.jutao.bean.star.FollowStarBean;
import io.dcloud.HBuilder.jutao.fragment.star.ExistAttentionFragment;
import io.dcloud.HBuilder.jutao.fragment.star.StarNewDynamicFragment;
import io.dcloud.HBuilder.jutao.fragment.star.list.AllStarFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

public class NewStarFragment extends LazyFragment implements View.OnClickListener {
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private int flag = -1;//关注页显示哪个fragment: 0 为 StarDynamic, 其余为 ExistAttentionFragment
    /**
     * Stays -1 until the user first changes page, so every "mIndex < 1" check treats that state as
     * being on the follow tab.
     */
    private int mIndex = -1;//当前viewPage的编号
    private Context mContext;
    private MyAdapter mAdapter;
    private MyReceiver receiver;
    private int kill;//收到广播后置为1
    private boolean  hasLogin;//是否登陆过
    /**
     * Handles network replies. The request code passed to HttpUtil (0 for getAttention, 1 for
     * followStar) is the case that handles its reply here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("2.9", (String) msg.obj);
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    getAttentionBean info = gson.fromJson((String) msg.obj, getAttentionBean.class);
                    // A zero total leaves flag at 0 and asks followStar for the first 10 followed
                    // stars. Case 1 then settles flag and refreshes the page; this branch does not
                    // refresh it.
                    if (info.getData() != null) {
                        if (info.getData().getTotalCount() == 0) {
                            HttpUtil.getDataFromNetwork(mContext, "http://api.service.example/tv-web-mobile/stardynamics/followStar.do",
                                    new String[]{"pageNum", "numPerPage", "userId"},
                                    new String[]{"1", "10", BaseUtils.getUserId(mContext)}, 1,
                                    handler, 10);
                            flag = 0;
                            cuser = BaseUtils.getUserId(mContext);
                        } else {
                            // A non-zero total only rebuilds when the user differs from the one
                            // last handled. For example, cuser is "00" and user A has 3
                            // attentions: flag becomes 1, cuser becomes A, and tab 0 is rebuilt as
                            // ExistAttentionFragment. A later start as A leaves everything as is.
                            if (!cuser.equals(BaseUtils.getUserId(mContext))) {
                                flag = 1;
                                cuser = BaseUtils.getUserId(mContext);
                                setSelection();
                            }
                        }
                    }
                    break;
                case 1:
                    Log.i("2.10", (String) msg.obj);
                    FollowStarBean FollowStarInfo = gson.fromJson((String) msg.obj, FollowStarBean.class);
                    // Only a "0000" return code changes flag. A total of 0 selects StarDynamic,
                    // and anything else selects ExistAttentionFragment.
                    if (FollowStarInfo.getReturnCode().equals("0000")) {
                        if (FollowStarInfo.getData().getTotalCount() == 0) {
                            flag = 0;
                        } else {
                            flag = 1;
                        }
                        // Refreshes only while the follow tab is shown or no page has been chosen
                        // yet, so a user viewing another tab is not pulled back to tab 0.
                        if (mIndex < 1) {
                            setSelection();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * "00" marks that no logged-in user has been handled yet. It is set again on logout, so that
     * the next login differs from it and forces a rebuild.
     */
    private String cuser = "00";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_star);
        mContext = getActivity();
        nsf_title = (RelativeLayout) findViewById(R.id.nsf_title);
        if (BaseUtils.getUserId(mContext) == null){
            hasLogin = false;
        }else {
            hasLogin = true;
        }
        findViewById(R.id.iv_star_list).setOnClickListener(this);
        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.ns_indicator);
        scrollIndicatorView.setBackgroundColor(getResources().getColor(R.color.top_color));
        // The slider is a fixed 60x22 dp background drawn behind the selected tab, whatever the
        // tab's own size.
        scrollIndicatorView.setScrollBar(new DrawableBar(mContext, R.drawable.round_border_white_selector, ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getHeight(int tabHeight) {
                return BaseUtils.dip2px(mContext, 22);
            }

            @Override
            public int getWidth(int tabWidth) {
                return BaseUtils.dip2px(mContext, 60);
            }
        });
        int select_color = getResources().getColor(R.color.top_color);
        int unSelect_color = Color.WHITE;
        scrollIndicatorView.setSplitAuto(false);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(select_color, unSelect_color));
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        // With only three pages, a limit of 4 keeps all of them alive after they are created.
        viewPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        mAdapter = new MyAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(mAdapter);
        // Unregisters any receiver left from an earlier view creation before registering the new
        // one, so a single instance receives the two actions.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("getAttention");
        filter.addAction("getAttentionFormList");
        mContext.registerReceiver(receiver, filter);
        // Only onPageSelected matters; it tracks the page index that the "mIndex < 1" checks rely
        // on.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//监听当前第几个tab
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public RelativeLayout nsf_title;//明星标题栏
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Rechecks attentions only for the follow tab. A logged-in user gets a one-item query,
        // because only its total count is read in case 0.
        if (mIndex < 1) {
            if (BaseUtils.isLogin(mContext)) {
                HttpUtil.getDataFromNetwork(mContext, "http://api.service.example/tv-web-mobile/star/getAttention.do",
                        new String[]{"userId", "pageNum", "numPerPage"},
                        new String[]{BaseUtils.getUserId(mContext), "1", "1"}, 0, handler, 10);
            } else {
                // When logged out, the follow tab must be StarDynamic. The pages are rebuilt only
                // if flag was something else, which avoids a needless reset to tab 0.
                cuser = "00";
                if (flag != 0) {
                    flag = 0;
                    setSelection();
                }
            }
        }
    }
    /**
     * Since getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager drop and
     * recreate every page. Page 0 is then built again from the current flag, and the pager moves
     * to it without animation.
     */
    private void setSelection() {
        mAdapter.notifyDataSetChanged();
        indicatorViewPager.setCurrentItem(0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateViewLazy, using the same activity context.
        getActivity().unregisterReceiver(receiver);
    }

    //黑色列表点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_star_list:
                StartActivityUtil.startActivity(mContext, NewStarListActivity.class, null);
                break;
        }
    }

    //广播
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Assumes the user now follows a star. The first tab is rebuilt at once unless the
            // sender passed flag 1 or another tab is shown. The count is then fetched again to
            // confirm it.
            if (intent.getAction().equals("getAttention")) {
                flag = 1;
                int intentFlag = intent.getIntExtra("flag", -1);
                if ((intentFlag != 1) && (mIndex < 1)) {
                    setSelection();
                }
                HttpUtil.getDataFromNetwork(mContext, "http://api.service.example/tv-web-mobile/star/getAttention.do",
                        new String[]{"userId", "pageNum", "numPerPage"},
                        new String[]{BaseUtils.getUserId(mContext), "1", "1"}, 0, handler, 10);
            } else if(intent.getAction().equals("getAttentionFormList")){
                // This action always shows StarDynamic and rebuilds the pages, whatever tab is
                // visible.
                flag = 0;
                setSelection();
            }
            kill = 1;
        }
    }
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabNames = {"关注", "最新", "全明星"};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Tab views are inflated with the application context rather than the activity.
            inflater = LayoutInflater.from(getApplicationContext());
        }
        @Override
        public int getCount() {
            return tabNames.length;
        }
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Reuses a given tab view and inflates one only when none is passed in. Text and
                // 20 dp side padding are set on every call.
                convertView = inflater.inflate(R.layout.tab_top3, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            int padding = BaseUtils.dip2px(mContext, 20);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }
        @Override
        public Fragment getFragmentForPage(int position) {
            switch (position) {
                case 0:
                    // Logged-out users always get StarDynamic, and flag is reset so that later
                    // checks agree with it.
                    if (!BaseUtils.isLogin(mContext)) {
                        if (flag != 0) {
                            flag = 0;
                        }
                    }
                    if (flag == 0) {
                        return new StarDynamic();
                    } else {
                        return new ExistAttentionFragment();
                    }
                case 1:
                    return new StarNewDynamicFragment();
                case 2:
                    return new AllStarFragment();
            }
            // Any position outside 0 to 2 falls back to StarDynamic.
            return new StarDynamic();
        }
        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, which is how setSelection forces page 0 to be recreated
            // from the new flag.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
