/*
 * Drives a teleplay's detail page: the title, header image, collect state and count, a strip of
 * star avatars, and a paged grid of linked goods inside a pull-to-refresh scroll view. onCreate
 * builds the request parameters from the "tvId" extra and the login state, then loadPlayAndGoods
 * sends a detail request and asks for the first goods page. Both replies, and collect replies too,
 * return to one handler, which tells them apart by msg.what. Goods pages accumulate in goodsList,
 * and isRefresh decides whether the next reply replaces or extends it. Collecting needs a login;
 * after a login or a successful collect, the detail is fetched again with the user id so the icon
 * and count match the server.
 */
package io.dcloud.HBuilder.jutao.activity.tele;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.tele.play.product.TelePlayProductAllGridAdapter;
import io.dcloud.HBuilder.jutao.bean.play.BaseTeleData;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.play.detail.TelePlayDetail;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProduct;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductData;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.constant.KeyConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyGridView;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视剧详情页面
 */
@SuppressLint("InflateParams") public class TelePlayDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * TELE_PRODUCT, COLLECT and ALL_DATA are Handler message tags. TELE_LOGIN is an activity
	 * request code, so sharing the value 0 with ALL_DATA does not clash.
	 */
	private static final int TELE_PRODUCT = 2;
	private static final int COLLECT = 1;
	private static final int ALL_DATA = 0;
	private static final int TELE_LOGIN = 0;
	private PullToRefreshScrollView psv;
	private Context mContext = this;
	private String tvId;
	private String[] keys;
	private String[] values;
	private LinearLayout llScroll;
	private MyProgressBar pb;

	private List<UpProductDataRecord> goodsList = new ArrayList<UpProductDataRecord>();
	/**
	 * Every reply arrives here with the body in msg.obj as a string and the request's tag in
	 * msg.what, so each case parses a different response type.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final String result = (String) msg.obj;
			BaseUtils.logInfo("tele", result);
			switch (msg.what) {
			case ALL_DATA:
				BaseUtils.logInfo("teledetail", result);
				TelePlayDetail telePlayDetailData = gson.fromJson(result, TelePlayDetail.class);
				String code = telePlayDetailData.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					BaseTeleData data = telePlayDetailData.getData();
					// A success with no data still reveals the content and hides the loading bar,
					// leaving the layout's defaults visible.
					if (data != null) {
						initView(data);
					}
					llScroll.setVisibility(View.VISIBLE);
					if (pb.getVisibility() == View.VISIBLE) {
						pb.setVisibility(View.GONE);
					}

				} else {
					BaseUtils.showToast(TelePlayDetailActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			case COLLECT:
				Collection collection = gson.fromJson(result, Collection.class);
				String collectCode = collection.getReturnCode();
				// The collect reply carries no new state. On success the detail is fetched again
				// with the user id, and its iscollect and collectCount values redraw the icon and
				// counter.
				if (BaseUtils.isSuccess(collectCode).equals("成功")) {
					HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/teleplay/teleplayInfo.do", new String[] { "tvId", "userId" }, new String[] { tvId, BaseUtils.getUserId(mContext) }, ALL_DATA, handler,
							10);
				} else {
					BaseUtils.showToast(TelePlayDetailActivity.this, BaseUtils.isSuccess(collectCode));
				}
				break;
			case TELE_PRODUCT:
				BaseUtils.logInfo("teleProduct", result);
				UpProduct upProduct = gson.fromJson(result, UpProduct.class);
				String upcode = upProduct.getReturnCode();
				if (BaseUtils.isSuccess(upcode).equals("成功")) {
					UpProductData data = upProduct.getData();
					if (data != null) {
						int totalCount = data.getTotalCount();
						// A total of 0 skips initProduct, so the goods block keeps its layout
						// visibility. A listener is still attached here because none exists until
						// a goods reply arrives. Pull-down reloads everything, while pull-up only
						// ends the spinner, posted so it runs after the pull callback returns.
						if (totalCount != 0) {
							initProduct(data);
						} else {
							psv.onRefreshComplete();
							psv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
								@Override
								public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
									isRefresh = true;
									loadPlayAndGoods();
								}

								@Override
								public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											psv.onRefreshComplete();
										}
									});
								}
							});
						}
					}
				} else {
					// The spinner is stopped on failure as well, otherwise a pending pull would
					// stay open.
					psv.onRefreshComplete();
					BaseUtils.showToast(TelePlayDetailActivity.this, BaseUtils.isSuccess(upcode));
				}
				break;
			default:
				break;
			}

		}

	};
	/**
	 * True when the next goods reply should replace goodsList instead of being appended to it.
	 * Pull-down sets it and pull-up clears it. It starts false, which works because the list
	 * starts empty.
	 */
	private boolean isRefresh = false;
	/**
	 * Shared by all star clicks. Each click overwrites "starId" before starting the star page, so
	 * the last star tapped wins.
	 */
	Bundle bundle = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tele_play);
		// Must run before any request, since the handler and onActivityResult use the psv and pb
		// assigned here.
		initPullScrollView();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			tvId = bundle.getString("tvId");
		}

		// userId is sent only when someone is logged in. The keys and values built here are reused
		// by every later pull-down reload.
		if (BaseUtils.isLogin(mContext)) {
			String userId = BaseUtils.getUserId(mContext);
			keys = new String[] { "tvId", "userId" };
			values = new String[] { tvId, userId };
		} else {
			keys = new String[] { "tvId" };
			values = new String[] { tvId };

		}
		loadPlayAndGoods();
	}

	/** Asks for the play's detail and the first page of its goods. */
	private void loadPlayAndGoods() {
		// The two requests are independent, and their replies may arrive in either order. The
		// goods request always asks for page 1 with 10 per page, with its parameters built into
		// the URL instead of passed as keys and values.
		HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/teleplay/teleplayInfo.do", keys, values, ALL_DATA, handler, 10);
		HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/goods/listIsUpGoods.do" + "?pageNum=1" + "&numPerPage=" + 10 + "&tvId=" + tvId, null, null, TELE_PRODUCT, handler,
				11);
	}

	private void initView(BaseTeleData data) {
		initTopView(data);
		initTopImg(data);
		initHorizontalScrollView(data);
	}

	private void initTopView(BaseTeleData data) {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(data.getMtName());
		// These are the same views initPullScrollView already looked up, so the assignments repeat
		// the earlier ones.
		llScroll = (LinearLayout) findViewById(R.id.tele_play_sv_ll);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);

	}

	private void initPullScrollView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		psv = (PullToRefreshScrollView) findViewById(R.id.tele_play_sv);
		llScroll = (LinearLayout) findViewById(R.id.tele_play_sv_ll);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		// Mode.BOTH pairs pull-down (reload everything) with pull-up (next goods page). The
		// listener is attached when a goods reply arrives, in initProduct or for an empty reply.
		psv.setMode(PullToRefreshBase.Mode.BOTH);

	}

	private void initTopImg(BaseTeleData data) {
		ImageView image = (ImageView) findViewById(R.id.tele_play_img);
		Picasso.with(mContext).load(data.getImageHeaderUrl()).resizeDimen(R.dimen.tele_play_img_width, R.dimen.tele_play_img_height).centerInside().placeholder(R.drawable.moren).error(R.drawable.moren)
				.into(image);
		image.setOnClickListener(this);
		ImageView ivCollect = (ImageView) findViewById(R.id.tele_play_collect);
		// "Y" picks the chosen icon and "N" the plain one. Null or any other value leaves whatever
		// image the view already shows.
		String collectString = data.getIscollect();
		if (collectString != null) {
			if (collectString.equals("Y")) {
				ivCollect.setImageResource(R.drawable.new_praise_chosen);
			} else if (collectString.equals("N")) {
				ivCollect.setImageResource(R.drawable.new_praise_yuanshi);
			}
		}

		findViewById(R.id.tele_play_praise_click).setOnClickListener(this);
		TextView collectCount = (TextView) findViewById(R.id.tele_play_collect_count);
		collectCount.setText(data.getCollectCount() + "");

	}

	private void initHorizontalScrollView(BaseTeleData data) {
		LinearLayout llStars = (LinearLayout) findViewById(R.id.tele_play_detail_stars);
		LinearLayout llContainer = (LinearLayout) findViewById(R.id.tele_play_ll_img_container);
		if (data != null) {
			BaseUtils.logInfo("starData", data.toString());
			List<TelePlayStar> stars = data.getStars();
			if (stars != null) {
				if (stars.size() != 0) {
					// Old avatars are removed first so that a pull-down reload does not duplicate
					// the strip.
					llContainer.removeAllViews();
					for (int i = 0; i < stars.size(); i++) {
						final TelePlayStar telePlayStar = stars.get(i);
						// The item is inflated without a parent, so its root layout params are
						// dropped and addView below gives it the container's defaults.
						View childView = LayoutInflater.from(mContext).inflate(R.layout.horizontal_scroll_item_tele_play, null);
						RoundImageView starImg = (RoundImageView) childView.findViewById(R.id.tele_play_star_img);
						Picasso.with(mContext).load(telePlayStar.getImageAllUrl()).resizeDimen(R.dimen.tele_play_star_img_width, R.dimen.tele_play_star_img_height).placeholder(R.drawable.moren)
								.error(R.drawable.moren).into(starImg);
						starImg.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								bundle.putString("starId", telePlayStar.getId() + "");
								StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
							}
						});
						TextView tvName = (TextView) childView.findViewById(R.id.tele_play_star_name);
						String name = telePlayStar.getStarName();
						tvName.setText(name);
						llContainer.addView(childView);
					}
					// The heading and the container are shown only when at least one star exists;
					// a null or empty list hides both.
					llStars.setVisibility(View.VISIBLE);
					llContainer.setVisibility(View.VISIBLE);
				} else {
					llStars.setVisibility(View.GONE);
					llContainer.setVisibility(View.GONE);
				}
			} else {
				llStars.setVisibility(View.GONE);
				llContainer.setVisibility(View.GONE);
			}

		}

	}

	private void initProduct(UpProductData upProductData) {
		LinearLayout tele_play_goods = (LinearLayout) findViewById(R.id.tele_play_goods);
		tele_play_goods.setVisibility(View.VISIBLE);
		TextView product_count = (TextView) findViewById(R.id.tele_play_product_count);
		product_count.setText(upProductData.getTotalCount() + "");
		MyGridView goodsContainer = (MyGridView) findViewById(R.id.tele_play_goods_gv);
		psv.onRefreshComplete();
		List<UpProductDataRecord> recordList = upProductData.getRecordList();
		final int currentPage = upProductData.getCurrentPage();
		final int totalPage = upProductData.getPageCount();
		int numPerPage = upProductData.getNumPerPage();
		// Pull-down replies clear the list first, while pull-up replies append: 10 loaded items
		// plus a second page of 10 give 20.
		if (isRefresh) {
			goodsList.clear();
		}
		goodsList.addAll(recordList);
		// A new adapter wraps the whole accumulated list each time. setSelection then jumps to the
		// first item of the page just added, so page 3 with 10 per page selects index 30.
		goodsContainer.setAdapter(new TelePlayProductAllGridAdapter(mContext, goodsList));
		goodsContainer.setSelection((currentPage - 1) * numPerPage);
		goodsContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putInt("productID", goodsList.get(position).getId());
				StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bundle);
			}
		});
		// The listener is replaced on every goods reply so that it captures that reply's
		// currentPage and totalPage. Pull-up asks for current + 1, so page 2 of 5 asks for
		// pageNum=3.
		psv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			int current = currentPage;

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isRefresh = true;
				loadPlayAndGoods();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// On the last page no request is sent. The spinner closes after 1000 ms and a
				// last-page toast appears.
				if (currentPage >= totalPage) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							psv.onRefreshComplete();
						}
					}, 1000);
					BaseUtils.showToast(TelePlayDetailActivity.this, "已到达最后一页~");
				} else {
					// isRefresh is cleared so the coming page is appended to the list.
					isRefresh = false;
					HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/goods/listIsUpGoods.do" + "?pageNum=" + (current + 1) + "&numPerPage=" + 10 + "&tvId=" + tvId, null, null, TELE_PRODUCT, handler,
							11);

				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the collect button requests TELE_LOGIN, and only when nobody is logged in.
		switch (requestCode) {
		case TELE_LOGIN:
			if (resultCode == Activity.RESULT_OK) {
				// The loading bar shows until the refetched detail arrives. This request includes
				// the newly available user id.
				pb.setVisibility(View.VISIBLE);
				HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/teleplay/teleplayInfo.do", new String[] { "tvId", "userId" }, new String[] { tvId, BaseUtils.getUserId(mContext) }, ALL_DATA, handler,
						10);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// Tapping the header image opens IntroductionActivity for the same tvId.
		case R.id.tele_play_img:
			Bundle intro = new Bundle();
			intro.putString("tvId", tvId);
			StartActivityUtil.startActivity(mContext, IntroductionActivity.class, intro);
			break;
		case R.id.tele_play_praise_click:
			if (BaseUtils.isLogin(mContext)) {
				// KeyConstant.attentionKeys must line up with these three values in order. The
				// reply comes back tagged COLLECT.
				HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/statistic/collect.do", KeyConstant.attentionKeys, new String[] { tvId, BsType.TELEPLAY.toString(), BaseUtils.getAsignData(mContext) }, COLLECT, handler, 10);
			} else {
				// Login is started for a result so that onActivityResult can fetch the detail
				// again afterwards.
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivityForResult(intent, TELE_LOGIN);
			}
			break;
		}
	}

}
