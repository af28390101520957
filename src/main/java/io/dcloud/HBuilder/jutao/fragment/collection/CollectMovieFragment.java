/*
 * Hosts eight collection tabs in a scrolling indicator above a ViewPager, with one child fragment
 * per tab. initView sets up the indicator bar, tab colours and pager, then hands both to an
 * IndicatorViewPager. That pager's adapter supplies the tab text views and the page fragments. Tab
 * order is defined twice, by tabNames and by the switch in getFragmentForPage, and the two must
 * stay aligned. Pages go through the child fragment manager, so they are managed within this
 * fragment.
 */
package io.dcloud.HBuilder.jutao.fragment.collection;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.child.BaseCollectFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.child.CollectCartoonFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.child.CollectMovieListFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.child.CollectNetMovieFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.child.CollectNetPlayFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.child.CollectPersonShowFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.child.CollectShortMovieFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.child.CollectTinyFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.child.CollectTvPlayFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * @see 收藏的电影页面
 */
public class CollectMovieFragment extends BaseFragment {

    private IndicatorViewPager indicatorViewPager;
    private ViewPager moviePager;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_collect_movie;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        ScrollIndicatorView movieIndicator = (ScrollIndicatorView) rootView.findViewById(R.id.collect_movie_indicator);
        moviePager = (ViewPager) rootView.findViewById(R.id.collect_movie_viewPager);
        Resources res = getResources();
        //设置滚动条的模式和颜色
        movieIndicator.setScrollBar(new ColorBar(mContext,Color.parseColor("#4ab7fd"),4, ScrollBar.Gravity.BOTTOM));
        int selectColor = res.getColor(R.color.collect_blue);
        int unSelectColor = res.getColor(R.color.home_gray);
        // Tab text shifts between the selected and unselected colours while the pager scrolls.
        movieIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
        // A limit of 8 keeps every other one of the eight pages alive, so no page is torn down
        // when the user moves between tabs.
        moviePager.setOffscreenPageLimit(8);

        indicatorViewPager = new IndicatorViewPager(movieIndicator,moviePager);

        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

    }

    /**
     * Supplies tab labels and page fragments to the IndicatorViewPager. The page count is the
     * length of tabNames.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * The label order must match the case order in getFragmentForPage, because both are
         * indexed by the same position.
         */
        private String[] tabNames={"微电影","个人秀","动画短片","电影","电视剧","网络电影","网络剧","动漫"};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Recycled tab views are reused. The cast below requires the root of the tab_top
            // layout to be a TextView.
            if (convertView==null){
                convertView=inflater.inflate(R.layout.tab_top,container,false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside the eight labels.
            textView.setText(tabNames[position%tabNames.length]);
            textView.setTextColor(getResources().getColor(R.color.home_gray));
            // Converts 11 dp of horizontal padding to pixels for the current screen density.
            int padding= BaseUtils.dipToPix(11,getResources());
            textView.setPadding(padding,0,padding,0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // All eight fragments are built on every call and only the chosen one is returned.
            // Position 0 keeps CollectTinyFragment, and any position above 7 returns null.
            BaseCollectFragment fragment = new CollectTinyFragment();
            CollectPersonShowFragment mPersonShowFragment = new CollectPersonShowFragment();
            CollectShortMovieFragment mShortMovieFragment = new CollectShortMovieFragment();
            CollectMovieListFragment mMovieListFragment = new CollectMovieListFragment();
            CollectTvPlayFragment mTvPlayFragment = new CollectTvPlayFragment();
            CollectNetMovieFragment mNetMoiveFragment = new CollectNetMovieFragment();
            CollectNetPlayFragment mNetPlayFragment = new CollectNetPlayFragment();
            CollectCartoonFragment mCartoonFragment = new CollectCartoonFragment();

            switch (position) {
                case 0:
                    break;
                case 1:
                    fragment = mPersonShowFragment;
                    break;
                case 2:
                    fragment = mShortMovieFragment;
                    break;
                case 3:
                    fragment = mMovieListFragment;
                    break;
                case 4:
                    fragment = mTvPlayFragment;
                    break;
                case 5:
                    fragment = mNetMoiveFragment;
                    break;
                case 6:
                    fragment = mNetPlayFragment;
                    break;
                case 7:
                    fragment = mCartoonFragment;
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed when the data set changes,
            // so all pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
