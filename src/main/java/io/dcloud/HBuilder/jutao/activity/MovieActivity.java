/*
 * Hosts eight video-category list pages in a ViewPager under a scrolling tab strip, with a title
 * bar, a search button and a sort popup. The filter fields type, keyName and itemName first come
 * from the launching intent's extras. A "search" broadcast or an activity result can replace them,
 * and each replacement installs a new MyAdapter so the pages are rebuilt from a fresh arguments
 * bundle built from those fields. Picking a sort row stores the choice under SORTTYPE through
 * SPUtil and then broadcasts SORT_ACTION. onGetMoreTeleSourceListener switches tabs from outside,
 * and the receiver registered at the end of onCreate is unregistered in onDestroy.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import io.dcloud.HBuilder.jutao.activity.tele.TeleSearchActivity;
import io.dcloud.HBuilder.jutao.fragment.movie.BaseLazyFragment;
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
 * 微电影,个人秀,动画短片,电影,电视剧,网络电影,网络剧,动漫
 *
 */
public class MovieActivity extends BaseActivity implements MainActivity.GetMoreTeleSource {
    /**
     * rl_create is an ImageView; tapping it opens the sort popup anchored under it.
     */
    private ImageView iv_search,rl_create;//搜索按钮
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    public LinearLayout ll_top;//头部布局
    /**
     * Stays 0 until the posted runnable in onCreate runs after the header has been laid out.
     */
    public int bottomHeight;//头部布局高度
    public ScrollIndicatorView scrollIndicatorView;
    public boolean isplaying=false;//判断当前是否正在视频列表中播放
    private TextView tv_title;//title
    public boolean isvisible=true;//判断当前页面是否处于可见状态
    /**
     * Built on the first tap of rl_create and reused afterwards, so the row selection survives
     * between openings.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_time,ll_recommend,ll_attention,ll_share,ll_love,ll_comment;
    /**
     * The current filter: getFragmentForPage reads these fields each time it builds a page, so
     * they must be assigned before a new adapter is set.
     */
    private String type,keyName,itemName;
    private static final int REQUEST_SEARCH=1;
    /**
     * The same string is matched in the receiver and added to the filter in
     * registerBoradcastReceiver, so changing it here changes both.
     */
    private final String ACTION_NAME="search";

    /**
     * 广播，接收搜索界面传来的数据
     * **/
    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent data) {
            if (data.getAction().equals(ACTION_NAME)){
                if (data!=null){
                    type=data.getStringExtra("type");
                    keyName=data.getStringExtra("keyName");
                    itemName=data.getStringExtra("itemName");
                    // keyName wins over itemName for both the title and the rebuild; if both are
                    // null, neither the adapter nor the title changes, although type has still
                    // been overwritten.
                    if (keyName!=null){
                        //设置viewpager适配器，根据关键字查询列表
                        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                        tv_title.setText(keyName);
                    }else if (itemName!=null){
                        //设置viewpager适配器，根据分类,推荐等查询列表
                        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                        tv_title.setText(itemName);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        //获取头部布局高度
        ll_top.post(new Runnable() {
            @Override
            public void run() {
                // Runs once the view is laid out; before that getHeight would give 0.
                bottomHeight = ll_top.getHeight();
            }
        });
        //back
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title=(TextView)findViewById(R.id.tv_title);
        //接收传来的类型
        Bundle bundle=getIntent().getExtras();
        // Without extras the filter fields stay null, so every page receives null values in its
        // arguments and the title keeps its layout text.
        if (bundle!=null){
            String jump=bundle.getString("jump");
            type=bundle.getString("type");
            keyName=bundle.getString("keyName");
            itemName=bundle.getString("itemName");
            // The title then becomes keyName; the branches below can replace it with itemName when
            // keyName is null.
            if (jump!=null&&jump.equals("JUMP")){
                tv_title.setText(keyName);
            }
            if (keyName!=null){
                tv_title.setText(keyName);
            }else if (itemName!=null){
                tv_title.setText(itemName);
            }

        }

        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.movie_indicator);

        iv_search=(ImageView)findViewById(R.id.iv_search);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.startActivity(mContext,TeleSearchActivity.class,null);
            }
        });

        rl_create=(ImageView)findViewById(R.id.rl_create);
        rl_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap inflates and shows the popup; later taps reshow the same window at
                // the same offsets.
                if (popupWindow==null){
                    showPopupWindow(v);
                }else{
                    // The offsets are 12.5 dp to the right and 33 dp upward from the anchor's
                    // lower left corner, converted to pixels.
                    popupWindow.showAsDropDown(rl_create, BaseUtils.dip2px(mContext,12.5), -BaseUtils.dip2px(mContext,33));
                }
            }
        });

        Resources res = getResources();
        int selectColor = res.getColor(R.color.blue);
        int unSelectColor = res.getColor(R.color.top_tab_gray);

        scrollIndicatorView.setBackgroundColor(Color.WHITE);
        // A blue bar of size 4 is drawn along the bottom edge of the selected tab.
        scrollIndicatorView.setScrollBar(new ColorBar(mContext,res.getColor(R.color.blue), 4, ScrollBar.Gravity.BOTTOM));
        // Tab text colour moves between blue for the selected tab and gray for the others as the
        // pager scrolls.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));

        viewPager = (ViewPager) findViewById(R.id.movie_viewPager);
        // With 8 tabs, a limit of 8 keeps every page that has been created alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(8);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // The filter fields were read from the extras above, so the first set of pages already
        // uses them.
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // The receiver is registered only after indicatorViewPager exists, since onReceive sets a
        // new adapter on it.
        registerBoradcastReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Request and result codes are not checked; any returned non-null intent replaces the
            // filter, with keyName taking precedence over itemName as in the receiver.
            if (data!=null){
                type=data.getStringExtra("type");
                keyName=data.getStringExtra("keyName");
                itemName=data.getStringExtra("itemName");
                if (keyName!=null){
                    BaseUtils.testToast(mContext,keyName);
                    indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                    tv_title.setText(keyName);
                }else if (itemName!=null){
                    indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                    tv_title.setText(itemName);
            }
        }
    }

    /**
     * 根据"更多"传来的类型切换ViewPager页
     */
    @Override
    public void onGetMoreTeleSourceListener(String type, String className,boolean isShow) {
        if (type!=null){
            // When type ends with "more", className must be non-null. An unmatched className leaves
            // the current page unchanged. The indices follow the tab order in MyAdapter.tabNames.
            if (type.endsWith("more")){
                // Each className is compared with an enum constant's toString(); for example
                // HomePlayType.MOVIE selects page 3, the 电影 tab.
                if (className.equals(HomePlayType.SMALLFILM.toString())){
                    viewPager.setCurrentItem(0);
                }else if (className.equals(HomePlayType.PERSONALSHOW.toString())){
                    viewPager.setCurrentItem(1);
                }else if (className.equals(HomePlayType.SHORTCARTOON.toString())){
                    viewPager.setCurrentItem(2);
                }else if (className.equals(HomePlayType.MOVIE.toString())){
                    viewPager.setCurrentItem(3);
                }else if (className.equals(HomePlayType.TVPLAY.toString())){
                    viewPager.setCurrentItem(4);
                }else if (className.equals(HomePlayType.NETMOVIE.toString())){
                    viewPager.setCurrentItem(5);
                }else if (className.equals(HomePlayType.NETPLAY.toString())){
                    viewPager.setCurrentItem(6);
                }else if (className.equals(HomePlayType.CARTOON.toString())){
                    viewPager.setCurrentItem(7);
                }
            }
        }
    }

    /**
     * 显示弹框
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.windows_pop_tiny_movie,
                null);
        // The six rows are kept in fields so the shared listener can switch their selected state;
        // the time row starts selected whatever SORTTYPE is stored.
        ll_time=(LinearLayout)contentView.findViewById(R.id.ll_time);
        ll_recommend=(LinearLayout)contentView.findViewById(R.id.ll_recommend);
        ll_attention=(LinearLayout)contentView.findViewById(R.id.ll_attention);
        ll_share=(LinearLayout)contentView.findViewById(R.id.ll_share);
        ll_love=(LinearLayout)contentView.findViewById(R.id.ll_love);
        ll_comment=(LinearLayout)contentView.findViewById(R.id.ll_comment);
        ll_time.setSelected(true);
        ll_recommend.setSelected(false);
        ll_attention.setSelected(false);
        ll_share.setSelected(false);
        ll_love.setSelected(false);
        ll_comment.setSelected(false);
        // All six rows share one listener that branches on the tapped view's id.
        ll_time.setOnClickListener(listener);
        ll_recommend.setOnClickListener(listener);
        ll_attention.setOnClickListener(listener);
        ll_share.setOnClickListener(listener);
        ll_love.setOnClickListener(listener);
        ll_comment.setOnClickListener(listener);
        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置可以触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(true);
        // 以下拉的方式显示，并且可以设置显示的位置
        popupWindow.showAsDropDown(rl_create, BaseUtils.dip2px(mContext,12.5), -BaseUtils.dip2px(mContext,33));
    }

    /**
     * For the tapped row it stores the sort key, marks only that row selected and broadcasts
     * SORT_ACTION; a click from a view with any other id only dismisses the popup.
     */
    View.OnClickListener listener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The intent carries no extras; the sort key travels through SPUtil, which is why the
            // put in each case comes before sendBroadcast.
            final Intent sortIntent=new Intent();
            sortIntent.setAction("SORT_ACTION");
            switch (v.getId()){
                case R.id.ll_time:
                    SPUtil.put("configType",mContext,"SORTTYPE","TIME");
                    ll_time.setSelected(true);
                    ll_recommend.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_share.setSelected(false);
                    ll_love.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;
                case R.id.ll_recommend:
                    SPUtil.put("configType",mContext,"SORTTYPE","RECOMMEND");
                    ll_recommend.setSelected(true);
                    ll_time.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_share.setSelected(false);
                    ll_love.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;
                case R.id.ll_attention:
                    SPUtil.put("configType",mContext,"SORTTYPE","ATTENTION");
                    ll_attention.setSelected(true);
                    ll_time.setSelected(false);
                    ll_recommend.setSelected(false);
                    ll_share.setSelected(false);
                    ll_love.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;
                case R.id.ll_share:
                    SPUtil.put("configType",mContext,"SORTTYPE","SHARE");
                    ll_share.setSelected(true);
                    ll_time.setSelected(false);
                    ll_recommend.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_love.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;
                case R.id.ll_love:
                    SPUtil.put("configType",mContext,"SORTTYPE","LOVE");
                    ll_love.setSelected(true);
                    ll_time.setSelected(false);
                    ll_recommend.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_share.setSelected(false);
                    ll_comment.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;
                case R.id.ll_comment:
                    SPUtil.put("configType",mContext,"SORTTYPE","COMMENT");
                    ll_comment.setSelected(true);
                    ll_love.setSelected(false);
                    ll_time.setSelected(false);
                    ll_recommend.setSelected(false);
                    ll_attention.setSelected(false);
                    ll_share.setSelected(false);
                    mContext.sendBroadcast(sortIntent);
                    break;
            }
            // The popup closes after each tap, whichever row was chosen.
            if (popupWindow!=null&&popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
    };

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver(){
        // Only the "search" action is added, so onReceive sees only that action.
        IntentFilter myIntentFilter=new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the end of onCreate; each registration needs exactly one
        // matching unregister.
        super.onDestroy();
        //注销广播
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * ViewPager适配器
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * The order of these names fixes the page indices used by the switch in getFragmentForPage
         * and by onGetMoreTeleSourceListener, so all three must stay aligned.
         */
        private String[] tabNames = {"微电影", "个人秀", "动画短片", "电影", "电视剧", "网络电影", "网络剧", "动漫"};
        private LayoutInflater inflater = LayoutInflater.from(mContext);

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Eight tabs, so valid positions run from 0 to 7.
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside the array.
            textView.setText(tabNames[position % tabNames.length]);
            // 10 dp of horizontal padding, converted to pixels for this device.
            int padding = BaseUtils.dipToPix(10, getResources());
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // All eight fragments are created on every call, but only the one for this position is
            // returned; a position outside 0 to 7 returns null.
            BaseLazyFragment fragment = null;
            TinyFragment mTinyFragment=new TinyFragment();
            PersonShowFragment mPersonShowFragment=new PersonShowFragment();
            ShortMovieFragment mShortMovieFragment=new ShortMovieFragment();
            MovieListFragment mMovieListFragment=new MovieListFragment();
            TvPlayFragment mTvPlayFragment=new TvPlayFragment();
            NetMovieFragment mNetMoiveFragment=new NetMovieFragment();
            NetPlayFragment mNetPlayFragment=new NetPlayFragment();
            CartoonFragment mCartoonFragment=new CartoonFragment();
            // The bundle copies the filter fields as they are at call time, so pages built after a
            // filter change receive the new values.
            Bundle bundle=new Bundle();
            bundle.putString("itemName",itemName);
            bundle.putString("keyName",keyName);
            bundle.putString("type",type);
            switch (position) {
                case 0:
                    fragment = mTinyFragment;
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = mPersonShowFragment;
                    fragment.setArguments(bundle);
                    break;
                case 2:
                    fragment = mShortMovieFragment;
                    fragment.setArguments(bundle);
                    break;
                case 3:
                    fragment = mMovieListFragment;
                    fragment.setArguments(bundle);
                    break;
                case 4:
                    fragment = mTvPlayFragment;
                    fragment.setArguments(bundle);
                    break;
                case 5:
                    fragment = mNetMoiveFragment;
                    fragment.setArguments(bundle);
                    break;
                case 6:
                    fragment = mNetPlayFragment;
                    fragment.setArguments(bundle);
                    break;
                case 7:
                    fragment = mCartoonFragment;
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every object makes the ViewPager treat all current pages
            // as removed whenever it rechecks positions, so pages are recreated with the current
            // filter instead of being kept.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
