/*
 * Shows a two-tab screen in which tapping a header row swaps which of two task fragments is
 * visible in one shared container. Each fragment is created on its first selection and added under
 * a tag. After that, a selection only hides one and shows the other, so neither is rebuilt. After
 * recreation, onCreate looks both fragments up by tag before selecting tab 0. preView remembers
 * the highlighted header so the next selection can reset its style.
 */
package io.dcloud.HBuilder.jutao.activity.home.taotask;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.fragment.taotask.ChanceTaskFragment;
import io.dcloud.HBuilder.jutao.fragment.taotask.NormalTaskFragment;

/**
 * 淘任务详情界面
 */
public class TaoTaskDetailActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Each stays null until its tab is first selected or until it is found by tag after
     * recreation; setTabSelection uses null to decide between add and show.
     */
    private NormalTaskFragment mNormalTaskFragment;
    private ChanceTaskFragment mChanceTaskFragment;

    /**
     * preView holds the header row currently styled as selected; it is null until the first call
     * to setHorizontalScrollChildCurrentStyle.
     */
    private RelativeLayout rlNormal, rlChance, preView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_task_detail);
        initView();

        // The saved fragments must be fetched before setTabSelection runs. Otherwise a null field
        // would make it add a second instance under the same tag on top of the restored one.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mNormalTaskFragment = (NormalTaskFragment) fragmentManager.findFragmentByTag("normal_task");
            mChanceTaskFragment = (ChanceTaskFragment) fragmentManager.findFragmentByTag("chance_task");
        }
        //默认选中正常任务
        setTabSelection(0);
    }

    private void initView() {
        initTopView();
        initTwoView();
    }

    //显示顶端视图
    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("淘任务");
        ivBack.setOnClickListener(this);
    }

    private void initTwoView() {
        rlNormal = (RelativeLayout) findViewById(R.id.taotask_detail_normal);
        rlChance = (RelativeLayout) findViewById(R.id.taotask_detail_chance);

        rlNormal.setOnClickListener(this);
        rlChance.setOnClickListener(this);
    }

    /**
     * Expects child 0 of each header row to be a TextView and child 1 to be an indicator view. The
     * old row goes back to black with a hidden indicator, and the new row turns red with a visible
     * one.
     */
    private void setHorizontalScrollChildCurrentStyle(RelativeLayout view) {
        if (preView != null) {
            ((TextView) preView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
            preView.getChildAt(1).setVisibility(View.INVISIBLE);
        }
        ((TextView) view.getChildAt(0)).setTextColor(getResources().getColor(R.color.red));
        view.getChildAt(1).setVisibility(View.VISIBLE);
        preView = view;
    }

    /**
     * 根据传入的索引参数选中相应的Tab。
     *
     * @param index 每个Tab页对应的下标。0表示正常任务,1表示机会任务。
     */

    private void setTabSelection(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Any index other than 0 or 1 still commits the transaction, and the hide step has already
        // run, so both fragments end up hidden.
        switch (index) {
            case 0:
                //设置样式
                setHorizontalScrollChildCurrentStyle(rlNormal);

                if (mNormalTaskFragment == null) {
                    mNormalTaskFragment = new NormalTaskFragment();
                    transaction.add(R.id.taotask_fragment_container, mNormalTaskFragment, "normal_task");
                }
                else {
                    transaction.show(mNormalTaskFragment);
                }
                break;
            case 1:
                //设置样式
                setHorizontalScrollChildCurrentStyle(rlChance);

                if (mChanceTaskFragment == null) {
                    mChanceTaskFragment = new ChanceTaskFragment();
                    transaction.add(R.id.taotask_fragment_container, mChanceTaskFragment, "chance_task");
                }
                else {
                    transaction.show(mChanceTaskFragment);
                }
                break;
            default:
                break;
        }
        // Hiding, adding and showing all land in this single commit, so the switch takes effect as
        // one step.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A fragment not yet created is skipped, so on the first selection nothing is hidden.
        if (mNormalTaskFragment != null) {
            transaction.hide(mNormalTaskFragment);
        }

        if (mChanceTaskFragment != null) {
            transaction.hide(mChanceTaskFragment);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.taotask_detail_normal:
                setTabSelection(0);
                break;
            case R.id.taotask_detail_chance:
                setTabSelection(1);
                break;
        }

    }
}
