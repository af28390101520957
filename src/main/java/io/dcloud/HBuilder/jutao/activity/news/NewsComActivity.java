/*
 * Shows the comment messages as two swipeable tabs, 视频 and 话题, whose pages come from MyAdapter
 * through an IndicatorViewPager that ties the ScrollIndicatorView tab strip to the ViewPager. The
 * header button does not reload any data itself. It flips isAll, relabels itself and sends a
 * broadcast with the chosen filter, so isAll and the label must change together. The back button
 * only finishes the activity.
 */
package io.dcloud.HBuilder.jutao.activity.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewsMyMicFilmComBean;
import io.dcloud.HBuilder.jutao.fragment.news.NewsTopicFragment;
import io.dcloud.HBuilder.jutao.fragment.news.NewsVideoFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 消息
 * * 我的-消息-评论
 */

public class NewsComActivity extends BaseActivity {
    private PullToRefreshListView ptr;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private MyAdapter mAdapter;
    private boolean refresh;
    private String asign;
    private RelativeLayout nsf_title;
    private TextView tv_read;
    private List<NewsMyMicFilmComBean.DataBean.RecordListBean> dataList = new ArrayList<>();
    /**
     * Starts at 1, matching the 全部 filter; each tap of tv_read flips it between 1 and 0, and the
     * branch it was in decides what is broadcast next.
     */
    public int isAll = 1;//1表示全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);

        nsf_title = (RelativeLayout) findViewById(R.id.nsf_title);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_read = (TextView) findViewById(R.id.tv_read);
        tv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // From 1 (all) the tap switches to 0, broadcasts isRead=WEI and relabels the
                // button 未读; from 0 it broadcasts isRead=ALL, shows 全部 and goes back to 1. Only
                // receivers registered for action STATE get it.
                if (isAll == 1) {
                    tv_read.setText("未读");
                    intent.putExtra("isRead", "WEI");
                    intent.setAction("STATE");
                    sendBroadcast(intent);
                    isAll = 0;
                } else {
                    tv_read.setText("全部");
                    intent.putExtra("isRead", "ALL");
                    intent.setAction("STATE");
                    sendBroadcast(intent);
                    isAll = 1;
                }
            }
        });
        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.ns_indicator);
        scrollIndicatorView.setBackgroundColor(getResources().getColor(R.color.top_color));
        // The highlight drawn behind the selected tab is sized from BaseUtils.dip2px of 60 and 22,
        // so it ignores the tab's measured width and height.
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
        // The text transition fades each tab title between top_color and white as the selection
        // moves.
        scrollIndicatorView.setSplitAuto(false);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.top_color), Color.WHITE));

        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        // A limit of 2 covers every other page of this two-tab adapter, so neither fragment is
        // released while the user switches tabs.
        viewPager.setOffscreenPageLimit(2); //这是缓存ViewPager的数量
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(mAdapter);
    }

    // 顶部TabFragment
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabNames = {"视频", "话题"};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused as is; the cast below requires tab_top3 to inflate a
            // TextView as its root.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top3, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);

            // The 20 padding is passed through dip2px and applied left and right only, which
            // widens the tab around its title.
            int padding = BaseUtils.dip2px(mContext, 20);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            LazyFragment fragment = null;
            // getCount limits positions to 0 and 1; any other position would still get a video
            // fragment.
            switch (position) {
                case 0:
                    fragment = new NewsVideoFragment();
                    break;
                case 1:
                    fragment = new NewsTopicFragment();
                    break;
                default:
                    fragment = new NewsVideoFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager treat every page as changed when the adapter
            // is notified, so pages are rebuilt instead of kept.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
