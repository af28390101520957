/*
 * Shows eight swipeable video category pages under a scrolling tab strip, along with a search
 * button and a dropdown popup for choosing a sort order. onAttach stores the host activity, and
 * onCreateView registers this fragment with MainActivity and links the ScrollIndicatorView and
 * ViewPager through IndicatorViewPager and the inner MyAdapter. MainActivity can later call
 * onGetMoreTeleSourceListener to jump to the tab for a content type. One shared click listener
 * serves the search icon and the popup's six sort rows; a sort choice is saved to preferences and
 * then announced with a broadcast.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.tele.TeleSearchActivity;
import io.dcloud.HBuilder.jutao.fragment.movie.CartoonFragment;
import io.dcloud.HBuilder.jutao.fragment.movie.MovieListFragment;
import io.dcloud.HBuilder.jutao.fragment.movie.NetMovieFragment;
import io.dcloud.HBuilder.jutao.fragment.movie.NetPlayFragment;
import io.dcloud.HBuilder.jutao.fragment.movie.PersonShowFragment;
import io.dcloud.HBuilder.jutao.fragment.movie.ShortMovieFragment;
import io.dcloud.HBuilder.jutao.fragment.movie.TinyFragment;
import io.dcloud.HBuilder.jutao.fragment.movie.TvPlayFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HomePlayType;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

/**
 * Receives "show more" requests from MainActivity through GetMoreTeleSource. The tab index order
 * used in onGetMoreTeleSourceListener, tabNames and getFragmentForPage must stay the same, or a
 * request will open the wrong page.
 */
public class MovieFragment extends Fragment implements MainActivity.GetMoreTeleSource ,TinyFragment.onScorllListener{

    /**
     * Holds the host activity, set in onAttach. Every later use depends on onAttach having run
     * first.
     */
    private Context mContext;
    private MainActivity mainActivity;

    public boolean isvisible = true;
    public LinearLayout ll_top;

    private LinearLayout ll_time;
    private LinearLayout ll_recommend;
    private LinearLayout ll_attention;
    private LinearLayout ll_share;
    private LinearLayout ll_love;
    private LinearLayout ll_comment;

    private ImageView iv_time;
    private TextView tv_time;

    private ImageView iv_search;
    private ImageView rl_create;

    public ScrollIndicatorView scrollIndicatorView;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    public static String SORT_ACTION = "com.sort";

    private PopupWindow popupWindow;

    private TinyFragment.onScorllListener scorllListener;

    private void setonScorllListener(TinyFragment.onScorllListener scorllListener){
        this.scorllListener = scorllListener;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = getActivity();
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((MainActivity) mContext).setOnGetMoreTeleSourceListener(this);

        // Inflating with a null parent means the root's layout_ attributes in fragment_movie are
        // not applied against the container.
        View viewFragment = inflater.inflate(R.layout.fragment_movie, null);

        scrollIndicatorView = (ScrollIndicatorView)viewFragment.findViewById(R.id.movie_indicator);

        ll_top = (LinearLayout) viewFragment.findViewById(R.id.ll_top);
        iv_search = (ImageView) viewFragment.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(listener);

        rl_create = (ImageView) viewFragment.findViewById(R.id.rl_create);
        // The popup is built lazily on the first tap and then reused. Later taps only show it
        // again at the same position: x offset from dip2px of 12.5 and y offset from dip2px of
        // -33, so it sits up and over the anchor.
        rl_create.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if(popupWindow == null){
                    showPopupWindow(v);
                }else{
                    popupWindow.showAsDropDown(rl_create, BaseUtils.dip2px(getActivity(), 12.5), -BaseUtils.dip2px(getActivity(), 33));
                }
            }
        });

        scrollIndicatorView.setBackgroundColor(Color.WHITE);
        // 设置滚动条
        final Resources res = getResources();
        int selectColor = res.getColor(R.color.blue);
        int unSelectColor = res.getColor(R.color.top_tab_gray);
        // The sliding underline uses the same blue as the selected tab text, with a height
        // argument of 4, placed at the bottom of the strip.
        scrollIndicatorView.setScrollBar(new ColorBar(mContext, res.getColor(R.color.blue), 4, ScrollBar.Gravity.BOTTOM));

        scrollIndicatorView.setOnTransitionListener(
                new OnTransitionTextListener().setColor(selectColor, unSelectColor));

        viewPager = (ViewPager) viewFragment.findViewById(R.id.movie_viewPager);
        // With eight tabs, the farthest page is 7 positions away, so a limit of 8 keeps every
        // created page in memory.
        viewPager.setOffscreenPageLimit(8);// 由于这里采用懒加载fragment,所以应该吧缓存的fragment数目修改大一点
        // IndicatorViewPager keeps the tab strip and pager in sync both ways, so tapping a tab
        // changes the page and swiping moves the highlight.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        return viewFragment;
    }


    /**
     * Builds the sort popup and stores it in popupWindow. The six row fields stay null until this
     * runs, which is fine because the listener's sort cases only fire from these rows.
     */
    private void showPopupWindow(View view){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.windows_pop_tiny_movie, null);

        iv_time = (ImageView) contentView.findViewById(R.id.iv_time);
        tv_time = (TextView) contentView.findViewById(R.id.tv_time);
        ll_time = (LinearLayout) contentView.findViewById(R.id.ll_time);
        ll_recommend = (LinearLayout) contentView.findViewById(R.id.ll_recommend);
        ll_attention = (LinearLayout) contentView.findViewById(R.id.ll_attention);
        ll_share = (LinearLayout) contentView.findViewById(R.id.ll_share);
        ll_love = (LinearLayout) contentView.findViewById(R.id.ll_love);
        ll_comment = (LinearLayout) contentView.findViewById(R.id.ll_comment);

        // On first build, "time" starts as the selected sort, whatever value is already stored in
        // preferences.
        ll_time.setSelected(true);
        ll_recommend.setSelected(false);
        ll_attention.setSelected(false);
        ll_share.setSelected(false);
        ll_love.setSelected(false);
        ll_comment.setSelected(false);

        ll_time.setOnClickListener(listener);
        ll_recommend.setOnClickListener(listener);
        ll_attention.setOnClickListener(listener);
        ll_share.setOnClickListener(listener);
        ll_love.setOnClickListener(listener);
        ll_comment.setOnClickListener(listener);

        /**
         * 1. 布局：就是PopupWindow中加载显示的View。
         * 2. 宽高：可以使用自定义的宽高数值，也可以使用WindowManager.LayoutParams中的常量。
         * 3. 焦点：可以设置PopupWindow是否获得焦点，默认不获得焦点。
         */
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // Outside touches only reach the touch interceptor below when outside-touchable is on.
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // An ACTION_OUTSIDE touch closes the popup and is consumed. Every other event returns
        // false so the rows still get their clicks.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        popupWindow.showAsDropDown(rl_create, BaseUtils.dip2px(getActivity(), 12.5), -BaseUtils.dip2px(getActivity(), 33));
    }

    /**
     * Maps a content type name to its tab index. Example: type "homemore" with className equal to
     * HomePlayType.MOVIE.toString() selects tab 3, "电影". Nothing happens if type is null, does not
     * end in "more", or if no class name matches. A null className throws once type ends in
     * "more".
     */
    @Override
    public void onGetMoreTeleSourceListener(String type,String className,boolean isShow) {
        if(type!=null) {
            if(type.endsWith("more")&&className.equals(HomePlayType.SMALLFILM.toString())){
                viewPager.setCurrentItem(0);
            }
            else if(type.endsWith("more")&&className.equals(HomePlayType.PERSONALSHOW.toString())){
                viewPager.setCurrentItem(1);
            }
            else if(type.endsWith("more")&&className.equals(HomePlayType.SHORTCARTOON.toString())){
                viewPager.setCurrentItem(2);
            }
            else if(type.endsWith("more")&&className.equals(HomePlayType.MOVIE.toString())){
                viewPager.setCurrentItem(3);
            }
            else if(type.endsWith("more")&&className.equals(HomePlayType.TVPLAY.toString())){
                viewPager.setCurrentItem(4);
            }
            else if(type.endsWith("more")&&className.equals(HomePlayType.NETMOVIE.toString())){
                viewPager.setCurrentItem(5);
            }
            else if(type.endsWith("more")&&className.equals(HomePlayType.NETPLAY.toString())){
                viewPager.setCurrentItem(6);
            }
            else if(type.endsWith("more")&&className.equals(HomePlayType.CARTOON.toString())){
                viewPager.setCurrentItem(7);
            }

        }
    }

    /**
     * Handles both the search icon and the six popup rows. A fresh intent is built on every click,
     * but it is only broadcast by the sort cases.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent sortIntent = new Intent();
            sortIntent.setAction("SORT_ACTION");
            switch (v.getId()) {
                case R.id.iv_search:
                    // Search opens TeleSearchActivity with FLAG set to FRAGJUMP.
                    Bundle bundle = new Bundle();
                    bundle.putString("FLAG", "FRAGJUMP");
                    StartActivityUtil.startActivity(getActivity(), TeleSearchActivity.class ,bundle);
                    break;

                case R.id.ll_time: // 时间
                    // Each sort case follows the same three steps: store its SORTTYPE value in the
                    // "configType" preferences, mark only its own row as selected, then broadcast.
                    // The value is saved before the broadcast goes out.
                    SPUtil.put("configType", MovieFragment.this.getActivity(), "SORTTYPE", "TIME");
                    ll_time.setSelected(true);
                    ll_recommend.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_share.setSelected(false);
                    ll_love.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;

                case R.id.ll_recommend: // 推荐
                    SPUtil.put("configType", MovieFragment.this.getActivity(), "SORTTYPE", "RECOMMEND");
                    ll_recommend.setSelected(true);
                    ll_time.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_share.setSelected(false);
                    ll_love.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;

                case R.id.ll_attention: // 关注
                    SPUtil.put("configType", MovieFragment.this.getActivity(), "SORTTYPE", "ATTENTION");
                    ll_attention.setSelected(true);
                    ll_time.setSelected(false);
                    ll_recommend.setSelected(false);
                    ll_share.setSelected(false);
                    ll_love.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;

                case R.id.ll_share: // 分享
                    SPUtil.put("configType", MovieFragment.this.getActivity(), "SORTTYPE", "SHARE");
                    ll_share.setSelected(true);
                    ll_time.setSelected(false);
                    ll_recommend.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_love.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;

                case R.id.ll_love: // 喜爱
                    SPUtil.put("configType", MovieFragment.this.getActivity(), "SORTTYPE", "LOVE");
                    ll_love.setSelected(true);
                    ll_time.setSelected(false);
                    ll_recommend.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_share.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;

                case R.id.ll_comment: // 评论
                    SPUtil.put("configType", MovieFragment.this.getActivity(), "SORTTYPE", "COMMENT");
                    ll_comment.setSelected(true);
                    ll_love.setSelected(false);
                    ll_time.setSelected(false);
                    ll_recommend.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_share.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;
            }
            // Runs after every case, including search, so any click through this listener closes
            // an open popup.
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }

    };



    @Override
    public void onScorllChange(int index) {

    }

    /**
     * Supplies tab labels and page fragments to IndicatorViewPager. The tab count comes from
     * tabNames, so adding a tab also means adding a switch case in getFragmentForPage and, if
     * needed, a mapping in onGetMoreTeleSourceListener.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private String[] tabNames = { "微电影", "个人秀", "动画短片","电影", "电视剧", "网络电影","网络剧", "动漫"};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given. The root of tab_top must be a
            // TextView, or the cast below fails.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // Since the pager only asks for positions 0 through 7, the modulo leaves the index
            // unchanged.
            textView.setText(tabNames[position % tabNames.length]);
            // Adds 10 dp of horizontal padding on each side, converted by BaseUtils.dipToPix, to
            // space the tabs apart in the scrolling strip.
            int padding = BaseUtils.dipToPix(10F, getResources());
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call constructs all eight page fragments and returns only the one matching
            // position. Any position outside 0–7 returns null.
            TinyFragment common = new TinyFragment();
            PersonShowFragment personshow = new PersonShowFragment();
            ShortMovieFragment shortmovie = new ShortMovieFragment();
            MovieListFragment movie = new MovieListFragment();
            TvPlayFragment tvplay = new TvPlayFragment();
            NetMovieFragment netMoive = new NetMovieFragment();
            NetPlayFragment netPlay = new NetPlayFragment();
            CartoonFragment cartoon = new CartoonFragment();

            Bundle args = new Bundle();
            args.putInt("cursor", position);
            switch (position) {
                case 0:
                    return common;
                case 1:
                    return personshow;
                case 2:
                    return shortmovie;
                case 3:
                    return movie;
                case 4:
                    return tvplay;
                case 5:
                    return netMoive;
                case 6:
                    return netPlay;
                case 7:
                    return cartoon;
                default:
                    return null;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed whenever the
            // adapter is notified, so all pages are torn down and rebuilt instead of kept.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
