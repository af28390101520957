/*
 * Shows a store page with a header (back and search), a store image with a favourite toggle, and
 * four tabs whose fragments share one container. onCreate builds the views and keeps the intent
 * extras to pass as arguments to each tab fragment. After recreation it picks up the fragments the
 * FragmentManager restored, looked up by tag, and then opens tab 0. Each tab switch runs one
 * transaction that hides every existing fragment and then either shows the chosen one or creates
 * and adds it with its tag. So each fragment is created at most once per activity instance and
 * keeps its state while hidden. The favourite toggle only flips a flag and swaps the icon on
 * screen.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.search.NormalSearchActivity;
import io.dcloud.HBuilder.jutao.fragment.store.StoreHomeFragment;
import io.dcloud.HBuilder.jutao.fragment.store.StoreMatchFragment;
import io.dcloud.HBuilder.jutao.fragment.store.StoreNewFragment;
import io.dcloud.HBuilder.jutao.fragment.store.StoreSaleFragment;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

/**
 * 门店详情界面
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlHome;// 首页
    private RelativeLayout rlNew;
    private RelativeLayout rlSale;
    private RelativeLayout rlMatch;
    private LinearLayout llLove;
    /**
     * Favourite state, changed only in onClick; it starts false, so the first tap shows the
     * selected icon.
     */
    private boolean isSelected = false;
    /**
     * Intent extras handed to each newly created fragment through setArguments; null when the
     * intent carries no extras.
     */
    private Bundle bundle;

    /**
     * Each fragment field stays null until its tab is first chosen or a restored fragment is found
     * by tag; null means the fragment still has to be created and added.
     */
    private StoreHomeFragment mStoreHomeFragment;
    private StoreNewFragment mStoreNewFragment;
    private StoreSaleFragment mStoreSaleFragment;
    private StoreMatchFragment mStoreMatchFragment;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            int code = msg.what;
            switch (code) {

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        initView();

        bundle = getIntent().getExtras();
        // After recreation the FragmentManager has already re-added the old fragments, so they are
        // looked up by the same tags setTabSelection uses; without this a second copy of each
        // would be added. The tag strings must match those in setTabSelection.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mStoreHomeFragment = (StoreHomeFragment) fragmentManager.findFragmentByTag("store_home");
            mStoreNewFragment = (StoreNewFragment) fragmentManager.findFragmentByTag("store_new");
            mStoreSaleFragment = (StoreSaleFragment) fragmentManager.findFragmentByTag("store_sale");
            mStoreMatchFragment = (StoreMatchFragment) fragmentManager.findFragmentByTag("store_match");
        }
        // Always opens on the home tab, also after recreation; hideFragments first hides any
        // restored fragments and then home is shown.
        setTabSelection(0);
    }

    private void initView() {
        initTop();// 头部顶部部分
        initStoreImg();// 门店图片部分
        initFourLabelView();// 四个标签布局

    }

    /**
     * 设置头部的信息
     */
    private void initTop() {
        ImageView storeBack = (ImageView) findViewById(R.id.store_back);// 返回
        LinearLayout llSearch = (LinearLayout) findViewById(R.id.store_search);// 搜索
        EditText etSearch = (EditText) findViewById(R.id.store_et_search);

        storeBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        etSearch.setOnClickListener(this);
    }

    /**
     * 设置门店图片的信息
     */
    private void initStoreImg() {
        ImageView img = (ImageView) findViewById(R.id.store_img);// 图片
        llLove = (LinearLayout) findViewById(R.id.store_ll_shoucanng);// 收藏
        llLove.setOnClickListener(this);
    }

    /**
     * 设置首页、最新、热销、搭配的信息
     */
    private void initFourLabelView() {
        rlHome = (RelativeLayout) findViewById(R.id.store_home);// 首页
        rlNew = (RelativeLayout) findViewById(R.id.store_new);// 最新
        rlSale = (RelativeLayout) findViewById(R.id.store_sale);// 热销
        rlMatch = (RelativeLayout) findViewById(R.id.store_match);// 搭配

        rlHome.setOnClickListener(this);
        rlNew.setOnClickListener(this);
        rlSale.setOnClickListener(this);
        rlMatch.setOnClickListener(this);
    }

    /**
     * 设置四个标签当前样式
     *
     * @param currentView
     * @param preView1
     * @param preView2
     * @param preView3
     */
    private void setFourLabelCurrentStyle(RelativeLayout currentView, RelativeLayout preView1, RelativeLayout preView2, RelativeLayout preView3) {
        // Child 1 of each tab layout is its indicator, so the layout's child order must keep it at
        // index 1. The selected tab comes first and the other three follow in any order.
        currentView.getChildAt(1).setVisibility(View.VISIBLE);

        preView1.getChildAt(1).setVisibility(View.INVISIBLE);
        preView2.getChildAt(1).setVisibility(View.INVISIBLE);
        preView3.getChildAt(1).setVisibility(View.INVISIBLE);
    }

    /**
     * 设置选中的Tab
     *
     * @param index
     */
    private void setTabSelection(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding every existing fragment and then showing one in the same transaction leaves
        // exactly one visible. For example, with home already added and index 2 chosen, home is
        // hidden and the sale fragment is created and added under "store_sale". An index outside
        // 0..3 hides everything, shows nothing and still commits.
        hideFragments(transaction);// 隐藏全部的fragment

        switch (index) {
            case 0:
                setFourLabelCurrentStyle(rlHome, rlNew, rlSale, rlMatch);// 设置当前的标签样式
                // Arguments are set before the fragment is added, which is required because they
                // cannot be changed once the fragment is attached.
                if (mStoreHomeFragment == null) {
                    mStoreHomeFragment = new StoreHomeFragment();
                    mStoreHomeFragment.setArguments(bundle);
                    transaction.add(R.id.store_fragment_container, mStoreHomeFragment, "store_home");
                } else {
                    transaction.show(mStoreHomeFragment);
                }
                break;
            case 1:
                setFourLabelCurrentStyle(rlNew, rlHome, rlSale, rlMatch);
                if (mStoreNewFragment == null) {
                    mStoreNewFragment = new StoreNewFragment();
                    mStoreNewFragment.setArguments(bundle);
                    transaction.add(R.id.store_fragment_container, mStoreNewFragment, "store_new");
                } else {
                    transaction.show(mStoreNewFragment);
                }
                break;
            case 2:
                setFourLabelCurrentStyle(rlSale, rlHome, rlNew, rlMatch);
                if (mStoreSaleFragment == null) {
                    mStoreSaleFragment = new StoreSaleFragment();
                    mStoreSaleFragment.setArguments(bundle);
                    transaction.add(R.id.store_fragment_container, mStoreSaleFragment, "store_sale");
                } else {
                    transaction.show(mStoreSaleFragment);
                }
                break;
            case 3:
                setFourLabelCurrentStyle(rlMatch, rlHome, rlNew, rlSale);
                if (mStoreMatchFragment == null) {
                    mStoreMatchFragment = new StoreMatchFragment();
                    mStoreMatchFragment.setArguments(bundle);
                    transaction.add(R.id.store_fragment_container, mStoreMatchFragment, "store_match");
                } else {
                    transaction.show(mStoreMatchFragment);
                }
                break;
        }
        // commit only schedules the transaction; the fragment changes take effect on a later
        // main-thread pass.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each null check skips a fragment that has not been created yet, so nothing is hidden
        // that was never added.
        if (mStoreHomeFragment != null) {
            transaction.hide(mStoreHomeFragment);
        }
        if (mStoreNewFragment != null) {
            transaction.hide(mStoreNewFragment);
        }
        if (mStoreSaleFragment != null) {
            transaction.hide(mStoreSaleFragment);
        }
        if (mStoreMatchFragment != null) {
            transaction.hide(mStoreMatchFragment);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_back:// 返回
                finish();
                break;
            case R.id.store_search:// 搜索
            // Both the search bar container and its text field open the same search screen, with
            // no extras.
            case R.id.store_et_search:
                StartActivityUtil.startActivity(this, NormalSearchActivity.class, null);
                break;
            case R.id.store_ll_shoucanng:// 收藏
                // Each tap flips the flag and the icon in child 0 of the favourite layout:
                // unselected shows type_select, selected shows type_unselect.
                if (!isSelected) {
                    ImageView ivSelectedLove = (ImageView) llLove.getChildAt(0);
                    ivSelectedLove.setImageResource(R.drawable.type_select);
                    isSelected = true;
                } else {
                    ImageView ivUnSelectedLove = (ImageView) llLove.getChildAt(0);
                    ivUnSelectedLove.setImageResource(R.drawable.type_unselect);
                    isSelected = false;
                }
                break;
            // Each tab layout maps to its index in setTabSelection: home 0, new 1, sale 2, match
            // 3.
            case R.id.store_home:// 首页
                setTabSelection(0);
                break;
            case R.id.store_new:// 最新
                setTabSelection(1);
                break;
            case R.id.store_sale:// 热销
                setTabSelection(2);
                break;
            case R.id.store_match:// 搭配
                setTabSelection(3);
                break;
        }
    }

}
