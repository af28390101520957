/*
 * Shows two tabs, movies and goods, whose fragments share one container and are switched by hiding
 * and showing rather than replacing. onCreate wires the back button and both labels, reattaches
 * any fragments the framework restored by tag, then opens tab 0. Each click goes through
 * setTabSelection, which resets the labels, hides existing fragments, then highlights the chosen
 * label and adds its fragment on first use or shows the kept one; a null fragment field means not
 * yet added.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.fragment.collection.CollectGoodsFragment;
import io.dcloud.HBuilder.jutao.fragment.collection.CollectMovieFragment;

/**
 * 类的用途：收藏
 * 
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * collectGoods is bound to the view with id collect_product, which onClick maps to tab 1.
	 */
	private TextView collectMovie, collectGoods;
	private CollectMovieFragment mCollectMovieFragment;
	private CollectGoodsFragment mCollectGoodsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		initTopView();
		// After recreation the framework has already re-added the fragments under these tags;
		// without reattaching the fields, setTabSelection would add a second copy of each while
		// the old ones stayed in the container.
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			mCollectMovieFragment = (CollectMovieFragment) fragmentManager.findFragmentByTag("collect_movie");
			mCollectGoodsFragment = (CollectGoodsFragment) fragmentManager.findFragmentByTag("collect_goods");
		}
		setTabSelection(0);
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.collect_iv_back);
		ivBack.setOnClickListener(this);
		collectMovie = (TextView) findViewById(R.id.collect_movie);
		collectMovie.setOnClickListener(this);
		collectGoods = (TextView) findViewById(R.id.collect_product);
		collectGoods.setOnClickListener(this);
	}

	/**
	 * 选择Fragment
	 */
	@SuppressWarnings("deprecation")
	public void setTabSelection(int index) {
		// 重置标签
		clearSelection();
		// 开启一个Fragment事务
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 隐藏所有fragment
		hideFragments(transaction);
		// An index other than 0 or 1 leaves both fragments hidden and both labels unhighlighted,
		// and the transaction is still committed.
		switch (index) {
		case 0:
			// 当选择这个标签时，改变它的文字颜色
			collectMovie.setBackgroundResource(R.drawable.shape_collect_bg_white);
			collectMovie.setTextColor(getResources().getColor(R.color.yellow));
			if (mCollectMovieFragment == null) {
				// 如果mCollectMovieFragment为空，则创建一个，否则就重新显示出来
				mCollectMovieFragment = new CollectMovieFragment();
				// This tag must match the one looked up in onCreate for the fragment to be found
				// again after recreation.
				transaction.add(R.id.collect_fragment_container, mCollectMovieFragment, "collect_movie");
			} else {
				transaction.show(mCollectMovieFragment);
			}
			break;
		case 1:
			// 当选择这个标签时，改变它的文字颜色
			collectGoods.setBackgroundResource(R.drawable.shape_collect_bg_white);
			collectGoods.setTextColor(getResources().getColor(R.color.yellow));
			if (mCollectGoodsFragment == null) {
				// 如果mCollectGoodsFragment为空，则创建一个，否则就重新显示出来
				mCollectGoodsFragment = new CollectGoodsFragment();
				transaction.add(R.id.collect_fragment_container, mCollectGoodsFragment, "collect_goods");
			} else {
				transaction.show(mCollectGoodsFragment);
			}
			break;
		default:
			break;
		}
		// 提交事务
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// A fragment exists only once its tab has been chosen, e.g. before tab 1 is first opened
		// only the movie fragment has been created.
		if (mCollectMovieFragment != null) {
			transaction.hide(mCollectMovieFragment);
		}
		if (mCollectGoodsFragment != null) {
			transaction.hide(mCollectGoodsFragment);
		}

	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {
		collectMovie.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		collectMovie.setTextColor(getResources().getColor(R.color.white));
		collectGoods.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		collectGoods.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_iv_back:
			finish();
			break;
		case R.id.collect_movie:
			setTabSelection(0);
			break;
		case R.id.collect_product:
			setTabSelection(1);
			break;
		default:
			break;
		}

	}
}
