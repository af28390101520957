/*
 * Shows one shop's category listing as six fragments that share a single container, with the
 * visible one picked by a row of header tabs and two price-sort arrows. The shop id comes from the
 * launching intent and is handed to each fragment when it is first created. setTabSelection hides
 * every fragment that already exists and then adds or shows the requested one in a single
 * transaction. changeBackground moves the pink highlight from the previous header to the new one.
 * onClick maps each view id to a tab index, and the views must be bound in initView before the
 * first setTabSelection call.
 */
package io.dcloud.HBuilder.jutao.activity.home.classify;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.fragment.classity.detail.ClassifyAllFragment;
import io.dcloud.HBuilder.jutao.fragment.classity.detail.ClassifyDiscountFragment;
import io.dcloud.HBuilder.jutao.fragment.classity.detail.ClassifyNewFragment;
import io.dcloud.HBuilder.jutao.fragment.classity.detail.ClassifyPriceDownFragment;
import io.dcloud.HBuilder.jutao.fragment.classity.detail.ClassifyPriceFragment;
import io.dcloud.HBuilder.jutao.fragment.classity.detail.ClassifyPriceUpFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * 首页分类详情Activity
 */
public class ClassifyDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sort arrows beside the price header; onClick swaps their red and black drawables so the one
     * last tapped is red.
     */
    private ImageView priceUp, priceDown;
    /**
     * preView remembers the header highlighted last, so changeBackground can reset it; it stays
     * null until the first selection.
     */
    private RelativeLayout rlAll, rlNew, rlAmount, rlPrice, preView;
    /**
     * The same Bundle instance is passed to setArguments of every fragment this activity creates,
     * with shopId written into it before each selection.
     */
    private Bundle bundle = new Bundle();
    /**
     * Stays 0 when the intent carries no extras.
     */
    private int shopId;
	/**
	 * A null reference means that fragment has not been added yet; both hideFragments and
	 * setTabSelection branch on this.
	 */
	private ClassifyAllFragment mClassifyAllFragment;
	private ClassifyNewFragment mClassifyNewFragment;
	private ClassifyDiscountFragment mClassifyDiscountFragment;
	private ClassifyPriceFragment mClassifyPriceFragment;
	private ClassifyPriceUpFragment mClassifyPriceUpFragment;
	private ClassifyPriceDownFragment mClassifyPriceDownFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_detail);
        // Must run before setTabSelection(0), because changeBackground dereferences rlAll and the
        // other header views bound here.
        initView();
        // This local bundle shadows the field of the same name; it is used only to read the
        // incoming shopId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getInt("shopId");
        }
        BaseUtils.logInfo("shopId", "分类" + shopId);
        // After recreation the FragmentManager has already restored the fragments added before, so
        // they are looked up by the tags used in transaction.add. Without this, the null checks in
        // setTabSelection would add a second copy on top of each restored fragment. Fragments
        // never added before stay null.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mClassifyAllFragment = (ClassifyAllFragment) fragmentManager.findFragmentByTag("classify_all");
            mClassifyNewFragment = (ClassifyNewFragment) fragmentManager.findFragmentByTag("classify_new");
            mClassifyDiscountFragment = (ClassifyDiscountFragment) fragmentManager.findFragmentByTag("classify_discount");
            mClassifyPriceFragment = (ClassifyPriceFragment) fragmentManager.findFragmentByTag("classify_price");
            mClassifyPriceUpFragment = (ClassifyPriceUpFragment) fragmentManager.findFragmentByTag("classify_price_up");
            mClassifyPriceDownFragment = (ClassifyPriceDownFragment) fragmentManager.findFragmentByTag("classify_price_down");
        }
        // The all tab is always selected first, including after recreation.
        setTabSelection(0);
    }

    private void initView() {
        initTopView();
        initFourSelectView();
        initUpDown();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.classify_detail_back);
        ImageView ivCar = (ImageView) findViewById(R.id.classify_detail_car);
        ivBack.setOnClickListener(this);
        ivCar.setOnClickListener(this);
    }

    private void initFourSelectView() {
        rlAll = (RelativeLayout) findViewById(R.id.classify_detail_all);
        rlNew = (RelativeLayout) findViewById(R.id.classify_detail_new);
        rlAmount = (RelativeLayout) findViewById(R.id.classify_detail_amount);
        rlPrice = (RelativeLayout) findViewById(R.id.classify_detail_price);
        rlAll.setOnClickListener(this);
        rlNew.setOnClickListener(this);
        rlAmount.setOnClickListener(this);
        rlPrice.setOnClickListener(this);
    }

    private void initUpDown() {
        priceUp = (ImageView) findViewById(R.id.classify_detail_price_up);
        priceDown = (ImageView) findViewById(R.id.classify_detail_price_down);
        priceUp.setOnClickListener(this);
        priceDown.setOnClickListener(this);
    }

	/**
	 * 根据传入的index将对应的tab设为选中状态。
	 *
	 */
	private void setTabSelection(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Hides and the following add or show go into one transaction, so for index 0 to 5 only
		// the chosen fragment ends up visible. Any other index hides everything and leaves the
		// headers unchanged.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
        // Written before the switch so that a fragment created in this call sees the current
        // shopId.
        bundle.putInt("shopId",shopId);
		switch (index) {
			case 0:
				changeBackground(rlAll);
				if (mClassifyAllFragment == null) {
					// 如果mClassifyAllFragment为空，则创建一个并添加到界面上
					mClassifyAllFragment = new ClassifyAllFragment();
					// Each fragment is created and added only on its first selection; later
					// selections just show the cached instance.
					mClassifyAllFragment.setArguments(bundle);
					transaction.add(R.id.classify_fragment_container, mClassifyAllFragment, "classify_all");
				} else {
					// 如果mClassifyAllFragment不为空，则直接将它显示出来
					transaction.show(mClassifyAllFragment);
				}
				break;
			case 1:
				changeBackground(rlNew);
				if (mClassifyNewFragment == null) {
					// 如果mClassifyNewFragment为空，则创建一个并添加到界面上
					mClassifyNewFragment = new ClassifyNewFragment();
					mClassifyNewFragment.setArguments(bundle);
					transaction.add(R.id.classify_fragment_container, mClassifyNewFragment, "classify_new");
				} else {
					// 如果mClassifyNewFragment不为空，则直接将它显示出来
					transaction.show(mClassifyNewFragment);
				}
				break;
			case 2:
				changeBackground(rlAmount);
				if (mClassifyDiscountFragment == null) {
					// 创建该Fragment并添加到Activity中
					mClassifyDiscountFragment = new ClassifyDiscountFragment();
					mClassifyDiscountFragment.setArguments(bundle);
					transaction.add(R.id.classify_fragment_container, mClassifyDiscountFragment, "classify_discount");
				} else {
					// 显示该Fragment
					transaction.show(mClassifyDiscountFragment);
				}
				break;
			// Cases 3, 4 and 5 all highlight rlPrice, so the price header stays selected while
			// switching among the three price fragments.
			case 3:
				changeBackground(rlPrice);
				if (mClassifyPriceFragment == null) {
					// 创建该Fragment并添加到Activity中
					mClassifyPriceFragment = new ClassifyPriceFragment();
					mClassifyPriceFragment.setArguments(bundle);
					transaction.add(R.id.classify_fragment_container, mClassifyPriceFragment, "classify_price");
				} else {
					// 显示该Fragment
					transaction.show(mClassifyPriceFragment);
				}
				break;
			case 4:
				changeBackground(rlPrice);
				if (mClassifyPriceUpFragment == null) {
					// 创建该Fragment并添加到Activity中
					mClassifyPriceUpFragment = new ClassifyPriceUpFragment();
					mClassifyPriceUpFragment.setArguments(bundle);
					transaction.add(R.id.classify_fragment_container, mClassifyPriceUpFragment, "classify_price_up");
				} else {
					// 显示该Fragment
					transaction.show(mClassifyPriceUpFragment);
				}
				break;
			case 5:
				changeBackground(rlPrice);
				if (mClassifyPriceDownFragment == null) {
					// 创建该Fragment并添加到Activity中
					mClassifyPriceDownFragment = new ClassifyPriceDownFragment();
					mClassifyPriceDownFragment.setArguments(bundle);
					transaction.add(R.id.classify_fragment_container, mClassifyPriceDownFragment, "classify_price_down");
				} else {
					// 显示该Fragment
					transaction.show(mClassifyPriceDownFragment);
				}

				break;
			default:
				break;
		}
		// Commits the hide, add and show operations together as one batch.
		transaction.commit();
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 *
	 * @param transaction Fragment事务，用于对Fragment执行操作
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Only fragments already created are hidden, because hide needs an existing instance.
		if (mClassifyAllFragment != null) {
			transaction.hide(mClassifyAllFragment);
		}
		if (mClassifyNewFragment != null) {
			transaction.hide(mClassifyNewFragment);
		}
		if (mClassifyDiscountFragment != null) {
			transaction.hide(mClassifyDiscountFragment);
		}
		if (mClassifyPriceFragment != null) {
			transaction.hide(mClassifyPriceFragment);
		}
		if (mClassifyPriceUpFragment != null) {
			transaction.hide(mClassifyPriceUpFragment);
		}
		if (mClassifyPriceDownFragment != null) {
			transaction.hide(mClassifyPriceDownFragment);
		}
	}

    /**
     * Assumes each header's child 0 holds the label and child 1 is an indicator view. For rlPrice
     * the label TextView is nested one level deeper, inside a RelativeLayout, which is why both
     * steps branch on rlPrice. Example: going from all to new turns rlAll's text black and hides
     * its indicator, then turns rlNew's text pink and shows its indicator.
     */
    private void changeBackground(RelativeLayout view) {
        if (preView != null) {
            if (preView != rlPrice) {
                ((TextView) preView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
            } else {
                ((TextView) ((RelativeLayout) preView.getChildAt(0)).getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
            }
            // Hides the previous header's indicator child.
            preView.getChildAt(1).setVisibility(View.INVISIBLE);
        }
        if (view != rlPrice) {
            ((TextView) view.getChildAt(0)).setTextColor(getResources().getColor(R.color.pink));
        } else {
            ((TextView) ((RelativeLayout) view.getChildAt(0)).getChildAt(0)).setTextColor(getResources().getColor(R.color.pink));
        }
        view.getChildAt(1).setVisibility(View.VISIBLE);
        // Stored so the next call knows which header to reset.
        preView = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classify_detail_back:
                finish();
                break;
            case R.id.classify_detail_car:
                // The cart icon only shows a toast here.
                BaseUtils.testToast(ClassifyDetailActivity.this, "跳转到购物车界面");
                break;
            case R.id.classify_detail_all:
                setTabSelection(0);
                break;
            case R.id.classify_detail_new:
                setTabSelection(1);
                break;
            case R.id.classify_detail_amount:
                setTabSelection(2);
                break;
            case R.id.classify_detail_price:
                setTabSelection(3);
                break;
            // Tapping an arrow selects its own price fragment (4 or 5) and turns that arrow red
            // and the other black; tab 3 leaves the arrow icons unchanged.
            case R.id.classify_detail_price_up:
                setTabSelection(4);
                priceUp.setImageResource(R.drawable.red_up);
                priceDown.setImageResource(R.drawable.black_down);
                break;
            case R.id.classify_detail_price_down:
                setTabSelection(5);
                priceDown.setImageResource(R.drawable.red_down);
                priceUp.setImageResource(R.drawable.black_up);
                break;
        }
    }
}
