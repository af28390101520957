/*
 * Shows a points history screen with two tabs, one for points earned and one for points spent,
 * each backed by a fragment in the same container. Taps on the two tab labels call
 * setTabSelection, which hides whichever fragments exist, recolours the labels, and then shows the
 * chosen fragment or adds it the first time. The two fragment fields are the shared state: they
 * start null, are filled on first use or recovered from the fragment manager after recreation, and
 * decide whether a fragment is added or only shown.
 */
package io.dcloud.HBuilder.jutao.activity.person.exchange;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.fragment.point.PointGetFragment;
import io.dcloud.HBuilder.jutao.fragment.point.PointUseFragment;

//积分记录
public class PointsRecordActivity extends BaseActivity implements View.OnClickListener {
    // 获取积分页面\使用积分页面
    private TextView pointGet, pointUse;
    /**
     * Null until the spending tab is first opened, or until the fragment is found again by its tag
     * after recreation.
     */
    private PointUseFragment mPointUseFragment;
    private PointGetFragment mPointGetFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointsrecord);
        initView();
        // After recreation the fragment manager has already restored the fragments, so they are
        // looked up by the same tags used in setTabSelection; with the fields left null, a second
        // copy of each would be added to the container.
        if (savedInstanceState != null) {
            mPointGetFragment = (PointGetFragment) getSupportFragmentManager()
                    .findFragmentByTag("pointGet");
            mPointUseFragment = (PointUseFragment) getSupportFragmentManager()
                    .findFragmentByTag("pointUse");
        }
        // Every creation, recreation included, opens on the earned tab whatever tab was showing
        // before.
        setTabSelection(0);// 0:代表获取积分

    }

    private void initView() {
        // 头部返回布局
        initTopView();

        // 初始化2个选项
        initTwoChoiceView();
    }

    // 头部返回布局
    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
    }

    // 初始化2个选项
    private void initTwoChoiceView() {
        pointGet = (TextView) findViewById(R.id.tv_huoqu);
        pointUse = (TextView) findViewById(R.id.tv_xiaofei);
        pointGet.setOnClickListener(this);
        pointUse.setOnClickListener(this);
    }

    // 修改TextView的背景和文字颜色
    private void setProductInfoColor(TextView tvCurrent, TextView tvPre,
                                     int ResourceID) {
        // The selected label gets the given drawable background and white text, while the other
        // becomes transparent with black text, so one of the two labels is highlighted at a time.
        tvCurrent.setBackground(getResources().getDrawable(ResourceID));
        tvPre.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
        tvCurrent.setTextColor(getResources().getColor(R.color.white));
        tvPre.setTextColor(getResources().getColor(R.color.black));
    }

    private void setTabSelection(int index) {
        // 获取一个Fragment管理类
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启一个事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏现有的Fragment
        hideFragments(transaction);

        // Both fragments are hidden first and then one is shown, so only the chosen one stays
        // visible; an index other than 0 or 1 hides both and highlights neither label.
        switch (index) {
            case 0:
                setProductInfoColor(pointGet, pointUse,
                        R.drawable.shape_pointrecord_top_left_bg);
                if (mPointGetFragment == null) {
                    mPointGetFragment = new PointGetFragment();
                    transaction.add(R.id.point_record_container,mPointGetFragment, "pointGet");
                } else {
                    transaction.show(mPointGetFragment);
                }
                break;
            case 1:
                setProductInfoColor(pointUse, pointGet,
                        R.drawable.shape_pointrecord_top_right_bg);
                if (mPointUseFragment == null) {
                    mPointUseFragment = new PointUseFragment();
                    transaction.add(R.id.point_record_container,
                            mPointUseFragment, "pointUse");
                } else {
                    transaction.show(mPointUseFragment);
                }
                break;
        }
        // The hide, add and show steps are applied together by this single commit.
        transaction.commit();
    }

    /**
     * Hides only fragments that already exist; a null field means that tab has never been added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mPointGetFragment != null) {
            transaction.hide(mPointGetFragment);
        }
        if (mPointUseFragment != null) {
            transaction.hide(mPointUseFragment);
        }
    }

    /**
     * 点击事件的处理
     */
    @Override
    public void onClick(View v) {
        // The back arrow closes the screen, and the two labels map to tab indexes 0 and 1.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_huoqu:
                setTabSelection(0);
                break;
            case R.id.tv_xiaofei:
                setTabSelection(1);
                break;
            default:
                break;
        }
    }

}
