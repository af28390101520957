/*
 * Tabbed screen for short films and related categories: a scrolling indicator bar above a view
 * pager, with one page per entry in the adapter's tabNames array. initView styles the indicator
 * and binds it to the pager through IndicatorViewPager, which uses MyAdapter for both tab views
 * and page fragments. The adapter builds a new fragment for each page and passes the page index
 * under the "cursor" argument. Positions 1 and 3 get a MovieListFragment, and every other position
 * gets a TinyFragment.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.fragment.movie.BaseLazyFragment;
import io.dcloud.HBuilder.jutao.fragment.movie.MovieListFragment;
import io.dcloud.HBuilder.jutao.fragment.movie.TinyFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * 微电影
 *
 */
public class TinyMovieProActivity extends BaseActivity {
    private ViewPager movie_viewPager;
    private ScrollIndicatorView movie_indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiny_movie_pro);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        movie_indicator= (ScrollIndicatorView) findViewById(R.id.movie_indicator);
        movie_indicator.setBackgroundColor(Color.WHITE);
        // A blue bar along the bottom of the indicator marks the selected tab.
        movie_indicator.setScrollBar(new ColorBar(mContext, Color.BLUE, 4, ScrollBar.Gravity.BOTTOM));
        Resources res=getResources();
        int selectColor= res.getColor(R.color.blue);
        int unSelectColor=res.getColor(R.color.top_tab_gray);
        // Tab text is tinted with the selected colour or the unselected colour, blending between
        // them as the pager moves.
        movie_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
        movie_viewPager= (ViewPager) findViewById(R.id.movie_viewPager);
        // IndicatorViewPager ties the indicator and the pager together, so the adapter set on it
        // supplies both tab views and page fragments.
        IndicatorViewPager indicatorViewPager=new IndicatorViewPager(movie_indicator,movie_viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
        /**
         * Eight names give eight pages, because getCount returns this array's length, so positions
         * run from 0 to 7.
         */
        private String[] tabNames={"微电影", "个人秀", "动画短片", "电影", "电视剧", "网络电影", "网络剧", "动漫"};
        private LayoutInflater inflater;
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            BaseLazyFragment pageFragment=null;
            TinyFragment fragment=new TinyFragment();
            pageFragment=fragment;
            MovieListFragment mMovieListFragment=new MovieListFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("cursor",position);
            switch(position){
                case 0:
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    mMovieListFragment.setArguments(bundle);
                    pageFragment=mMovieListFragment;
                    break;

                case 2://2-动画短片
                    fragment.setArguments(bundle);
                    break;
                case 3:
                    mMovieListFragment.setArguments(bundle);
                    pageFragment=mMovieListFragment;
                    break;

                case 4://4-电视剧
                    fragment.setArguments(bundle);
                    break;
                case 5://5-网络电影
                    fragment.setArguments(bundle);
                    break;
                case 6://6-网络剧
                    fragment.setArguments(bundle);
                    break;
                case 7://7-动漫
                    fragment.setArguments(bundle);
                    break;
                // This is reached only for a position outside 0 to 7, which getCount never
                // produces.
                default:
                    pageFragment=null;
                    break;
            }

            return pageFragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused, and only its text and padding are reset.
            if(convertView==null){
                convertView= inflater.inflate(R.layout.tab_top,container,false);
            }
            TextView textView= (TextView) convertView;
            // The modulo keeps the index inside the array: 9 % 8 = 1.
            textView.setText(tabNames[position%tabNames.length]);
            // 10 dp is converted to pixels for the current screen density and used as left and
            // right padding.
            int padding = BaseUtils.dipToPix(10,getResources());
            textView.setPadding(padding,0,padding,0);
            return convertView;
        }
    }
}
