/*
 * Shows a horizontally scrolling strip of hot stars, loaded page by page from the server, above
 * four tabs that switch between star-list fragments. onCreate asks HttpUtil for page 1 with
 * HOT_STAR_LIST as the message code. The reply comes back through the handler, which parses it
 * with Gson, appends the page to recordList, redraws the whole strip and installs a pull-up
 * listener that asks for the next page. Tab clicks go through onClick to setTabSelection, which
 * hides every created fragment, adds or shows the chosen one by tag and calls changeBackgroud to
 * move the highlight.
 */
package io.dcloud.HBuilder.jutao.activity.home.superstar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.search.NormalSearchActivity;
import io.dcloud.HBuilder.jutao.bean.StarHorizontalScrollViewData;
import io.dcloud.HBuilder.jutao.bean.star.SuperStar;
import io.dcloud.HBuilder.jutao.bean.star.SuperStarData;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.fragment.star.ActorFragment;
import io.dcloud.HBuilder.jutao.fragment.star.ActressFragment;
import io.dcloud.HBuilder.jutao.fragment.star.SuperStarFragment;
import io.dcloud.HBuilder.jutao.fragment.star.TeamFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级明星Activity
 *
 */
public class SuperStarActivity extends BaseActivity implements
        View.OnClickListener {

	/**
	 * Message code sent with each hot-star request and matched in the handler's switch, which has
	 * no case for any other code.
	 */
	private static final int HOT_STAR_LIST = 0;

	private MyProgressBar pb;
	private LinearLayout hllScroll;
	private PullToRefreshHorizontalScrollView hsv;

	private LinearLayout ll;

	private RelativeLayout rlStar;
	private RelativeLayout rlMen;
	private RelativeLayout rlWomen;
	private RelativeLayout rlTeam;
	
	/**
	 * Tab that is highlighted now; changeBackgroud reads it to reset the old tab, and it is null
	 * until the first call.
	 */
	private RelativeLayout preView;

	private SuperStarFragment mSuperStarFragment;
	private ActorFragment mActorFragment;
	private ActressFragment mActressFragment;
	private TeamFragment mTeamFragment;

	private Gson gson = new Gson();
	List<StarHorizontalScrollViewData> starDatas;
	/**
	 * Every page received so far, in arrival order; it is only appended to, so it grows with each
	 * page and setStarData redraws all of it.
	 */
	private List<TelePlayStar> recordList = new ArrayList<TelePlayStar>();
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The cast expects msg.obj to hold the response text as a String.
			String result = (String) msg.obj;
			SuperStar superStar;
			switch (msg.what) {
			case HOT_STAR_LIST:
				BaseUtils.logInfo("hotStar", result);
				superStar = gson.fromJson(result, SuperStar.class);
				String code = superStar.getReturnCode();
				// isSuccess maps the return code to a message; "成功" is the success text, and any
				// other text is shown as a toast in the else branch.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					SuperStarData superStarData = superStar.getData();
					if (superStarData == null) {
						return;
					}
					// Final copies so the listener built below can read this response's page
					// numbers.
					final int currentPage = superStarData.getCurrentPage();
					final int totalPage = superStarData.getPageCount();
					List<TelePlayStar> telePlayStarList = superStarData.getRecordList();
					recordList.addAll(telePlayStarList);

					hsv.onRefreshComplete();
					setStarData(ll, recordList);
					pb.setVisibility(View.GONE);
					hllScroll.setVisibility(View.VISIBLE);
					// Each successful page replaces the listener, so the page numbers it holds
					// always come from the latest response.
					hsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
						int current = currentPage;
						public void onPullDownToRefresh(
								PullToRefreshBase<HorizontalScrollView> refreshView) {
						}

						// Example: with currentPage 2 and totalPage 3, a pull-up asks for pageNum
						// 3; that reply installs a listener with current 3, and the next pull-up
						// takes the last-page branch.
						public void onPullUpToRefresh(
								PullToRefreshBase<HorizontalScrollView> refreshView) {
							if (currentPage >= totalPage) {
								// On the last page no request is sent; the spinner is closed 1000
								// ms later through the handler.
								handler.postDelayed(new Runnable() {
									public void run() {
										hsv.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(SuperStarActivity.this, "已到达最后一页~");
							} else {
								// Same request as in onCreate, with pageNum current + 1 and 10
								// items per page; the reply comes back to this handler under
								// HOT_STAR_LIST.
								HttpUtil.getDataFromNetwork(mContext,
										"http://api.example/tv-web-mobile/star/getHotStar.do",
										new String[] { "pageNum", "numPerPage" },
										new String[] { (current + 1) + "", "10" }, HOT_STAR_LIST, handler, 10);
							}
						}
					});
				} else {
					// On a failure code the spinner is closed and nothing is appended, so the same
					// page can be pulled again.
					hsv.onRefreshComplete();
					BaseUtils.showToast(SuperStarActivity.this,
							BaseUtils.isSuccess(code));
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_star);
		initView();
		// The first page loads before the tabs are set up; until the handler runs, pb is not
		// hidden and hllScroll is not shown.
		HttpUtil.getDataFromNetwork(mContext,
				"http://api.example/tv-web-mobile/star/getHotStar.do",
				new String[] { "pageNum", "numPerPage" },
				new String[] { 1 + "", "10" }, HOT_STAR_LIST, handler, 10);
		// After recreation the fragment manager already holds the tagged fragments, so they are
		// looked up by tag and setTabSelection shows them instead of adding new ones.
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			mSuperStarFragment = (SuperStarFragment) fragmentManager.findFragmentByTag("super_star");
			mActorFragment = (ActorFragment) fragmentManager.findFragmentByTag("actor");
			mActressFragment = (ActressFragment) fragmentManager.findFragmentByTag("actress");
			mTeamFragment = (TeamFragment) fragmentManager.findFragmentByTag("team");
		}
		setTabSelection(0);
	}

	private void initView() {
		initStarListView();
		initStarChangeView();
		initTopView();
	}

	private void initStarListView() {
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		hllScroll = (LinearLayout) findViewById(R.id.super_star_hsv_ll);
		hsv = (PullToRefreshHorizontalScrollView) findViewById(R.id.super_star_hsv);
		// Only a pull past the end of the strip starts a refresh, and that refresh loads the next
		// page.
		hsv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		ll = (LinearLayout) findViewById(R.id.juxing_container);
	}

	private void initStarChangeView() {
		rlStar = (RelativeLayout) findViewById(R.id.super_star);
		rlMen = (RelativeLayout) findViewById(R.id.super_men);
		rlWomen = (RelativeLayout) findViewById(R.id.super_women);
		rlTeam = (RelativeLayout) findViewById(R.id.super_team);
		rlStar.setOnClickListener(this);
		rlMen.setOnClickListener(this);
		rlWomen.setOnClickListener(this);
		rlTeam.setOnClickListener(this);
	}

	private void initTopView() {
		ImageView iconBack = (ImageView) findViewById(R.id.icon_back);
		ImageView iconSearch = (ImageView) findViewById(R.id.icon_search);
		iconBack.setOnClickListener(this);
		iconSearch.setOnClickListener(this);
	}
	/**
	 * Shared by every item's click listener; each click overwrites "starId" before starting
	 * StarStarActivity.
	 */
	Bundle bundle = new Bundle();
	/**
	 * Rebuilds view from scratch with one item per entry in datas; Picasso loads each image at the
	 * super_star dimensions and uses the default drawable while loading and on error.
	 */
	private void setStarData(LinearLayout view, final List<TelePlayStar> datas) {
		view.removeAllViews();
		for (int i = 0; i < datas.size(); i++) {
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.horizontal_scroll_item_juxing, null);
			ImageView starItem = (ImageView) itemView.findViewById(R.id.iv_star);
			Picasso.with(this)
					.load(datas.get(i).getImageAllUrl())
					.placeholder(R.drawable.moren)
					.error(R.drawable.moren)
					.resizeDimen(R.dimen.super_star_width,
							R.dimen.super_star_height).centerInside()
					.into(starItem);
			final int starId = datas.get(i).getId();
			view.addView(itemView);
			// getChildAt(i) is the item just added, because the container was emptied before the
			// loop.
			view.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					bundle.putString("starId", starId+"");
					StartActivityUtil.startActivity(mContext, StarStarActivity.class, bundle);
				}
			});
		}
	}

	/**
	 * Index 0 to 3 selects rlStar, rlMen, rlWomen or rlTeam and its fragment, which is created
	 * once and later only shown; any other index only hides all fragments.
	 */
	private void setTabSelection(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 0:
			changeBackgroud(rlStar);
			if (mSuperStarFragment == null) {
				mSuperStarFragment = new SuperStarFragment();
				transaction.add(R.id.super_star_fragment_container, mSuperStarFragment, "super_star");
			} else {
				transaction.show(mSuperStarFragment);
			}
			break;
		case 1:
			changeBackgroud(rlMen);
			if (mActorFragment == null) {
				mActorFragment = new ActorFragment();
				transaction.add(R.id.super_star_fragment_container, mActorFragment, "actor");
			} else {
				transaction.show(mActorFragment);
			}
			break;
		case 2:
			changeBackgroud(rlWomen);
			if (mActressFragment == null) {
				mActressFragment = new ActressFragment();
				transaction.add(R.id.super_star_fragment_container, mActressFragment, "actress");
			} else {
				transaction.show(mActressFragment);
			}
			break;
		case 3:
			changeBackgroud(rlTeam);
			if (mTeamFragment == null) {
				mTeamFragment = new TeamFragment();
				transaction.add(R.id.super_star_fragment_container, mTeamFragment, "team");
			} else {
				transaction.show(mTeamFragment);
			}
			break;
		}
		transaction.commit();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (mSuperStarFragment != null) {
			transaction.hide(mSuperStarFragment);
		}
		if (mActorFragment != null) {
			transaction.hide(mActorFragment);
		}
		if (mActressFragment != null) {
			transaction.hide(mActressFragment);
		}
		if (mTeamFragment != null) {
			transaction.hide(mTeamFragment);
		}

	}

	/**
	 * Example: moving from rlStar to rlTeam turns rlStar gray and its child at index 1 back to
	 * star_divider, then turns rlTeam yellow. The child at index 1 of rlTeam is never recolored,
	 * whether the tab is gaining or losing the highlight.
	 */
	private void changeBackgroud(RelativeLayout view) {
		if (preView != null) {
			if (preView != rlTeam) {
				preView.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.star_divider));
			}
			preView.setBackgroundColor(getResources().getColor(R.color.star_gray));
		}
		if (view != rlTeam) {
			view.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.yellow));
		}
		view.setBackgroundColor(getResources().getColor(R.color.yellow));
		preView = view;
	}
	@Override
	public void onClick(View v) {
		// Handles clicks from the back and search icons and the four tabs, whose listeners are set
		// in initView.
		switch (v.getId()) {
		case R.id.icon_back:
			finish();
			break;
		case R.id.icon_search:
			StartActivityUtil.startActivity(this, NormalSearchActivity.class,
					null);
			break;
		case R.id.super_star:
			setTabSelection(0);
			break;
		case R.id.super_men:
			setTabSelection(1);
			break;
		case R.id.super_women:
			setTabSelection(2);
			break;
		case R.id.super_team:
			setTabSelection(3);
			break;
		default:
			break;
		}
	}

}
