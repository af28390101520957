/*
 * Shows a crowdfunding item's detail page: a pull-to-refresh scroll view with two tabs, a paged
 * supporter list loaded over HTTP and a grid of related products. The first selection of tab 0
 * runs 100 ms after onCreate. Selecting tab 0 clears the collected records, resets nextPage to 1
 * and requests page 1. Replies arrive on the handler with what FUNDING (0). A page is appended
 * only when its currentPage equals nextPage; then nextPage advances and a new pull-up listener is
 * installed that either requests nextPage or reports the last page. Tab 1 shows a grid with a
 * fixed adapter and sends no request.
 */
package io.dcloud.HBuilder.jutao.activity.around.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.around.detail.AroundDetailFListAdapter;
import io.dcloud.HBuilder.jutao.adapter.around.detail.AroundDetailZListAdapter;
import io.dcloud.HBuilder.jutao.bean.around.detail.FundingDetail;
import io.dcloud.HBuilder.jutao.bean.around.detail.FundingDetailData;
import io.dcloud.HBuilder.jutao.bean.around.detail.FundingDetailRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyGridView;
import io.dcloud.HBuilder.jutao.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边详情界面
 */
public class AroundDetailActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshScrollView phs;
	private MyListView mlv;
	/**
	 * Tab layout highlighted last; null before the first selection.
	 */
	private RelativeLayout preView;
	private Bundle bundle;
	/**
	 * Built from the int extra "fundingId". Bundle.getInt gives 0 when the key is absent, and the
	 * field stays null when there are no extras at all.
	 */
	private String fundingId;
	private static final int FUNDING = 0;// 支持者
	private static final int DERIVATIVE = 1;// 周边产品
	private FrameLayout flContainer;
	private RelativeLayout rlPay;
	private RelativeLayout rlRelease;
	/**
	 * Parameter names matched by position with each values array: page number, page size ("10")
	 * and fundingId.
	 */
	String[] keys = new String[] { "pageNum", "numPerPage", "fundingId" };
	/**
	 * Holds every page loaded so far. Each accepted response appends to it, and selecting tab 0
	 * clears it.
	 */
	private List<FundingDetailRecord> datas = new ArrayList<FundingDetailRecord>();
	/**
	 * Page number the next accepted reply must carry; it starts at 1 and is reset to 1 by tab 0.
	 */
	private int nextPage = 1;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			int code = msg.what;
			switch (code) {
			case 0:// 支持者列表
				FundingDetail fundingDetail = gson.fromJson(result,
						FundingDetail.class);
				String successCode = fundingDetail.getReturnCode();
				String isSuccess0 = BaseUtils.isSuccess(successCode);
				// Only the "成功" result from BaseUtils.isSuccess leads to processing the page; any
				// other code falls through to onRefreshComplete.
				if (isSuccess0.equals("成功")) {
					FundingDetailData fundingDetailData = fundingDetail
							.getData();
					// This guard drops stale or repeated pages. For example, page 1 arrives while
					// nextPage is 1, so its records are appended and nextPage becomes 2; a late
					// reply for page 2 that arrives after tab 0 has reset nextPage to 1 is
					// ignored.
					if (fundingDetailData != null
							&& fundingDetailData.getCurrentPage() == nextPage) {
						final int currentPage = fundingDetailData
								.getCurrentPage();
						nextPage = currentPage + 1;
						final int totalPage = fundingDetailData.getPageCount();
						List<FundingDetailRecord> recordList = fundingDetailData
								.getRecordList();
						datas.addAll(recordList);
						// A new adapter is built over the whole accumulated list each time, so the
						// list shows every page loaded so far.
						mlv.setAdapter(new AroundDetailZListAdapter(mContext,
								datas));
						phs.onRefreshComplete();
						// The listener is replaced on each accepted page and captures that page's
						// currentPage and totalPage. Only pull-up fires, because the mode is
						// PULL_FROM_END.
						phs.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
							// 得到当前页码
							int current = currentPage;

							@Override
							public void onPullDownToRefresh(
									PullToRefreshBase<ScrollView> refreshView) {
							}

							@Override
							public void onPullUpToRefresh(
									PullToRefreshBase<ScrollView> refreshView) {
								// On the last page, for example page 3 of 3, no request is sent;
								// the toast appears and the refresh indicator is cleared after one
								// second.
								if (currentPage >= totalPage) {
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											phs.onRefreshComplete();
										}
									}, 1000);
									BaseUtils.showToast(
											AroundDetailActivity.this,
											"已到达最后一页~");
								} else {
									// 做上拉加载更多
									current = nextPage;
									// 联网请求更多数据
									String[] values = new String[] {
											String.valueOf(current), "10",
											fundingId };

									// FUNDING as the message code sends the reply back to case 0
									// of this handler, where the page-number guard checks it.
									HttpUtil.getDataFromNetwork(
											mContext,
											"http://interface1.shop.example/tv-web-mobile/funding/goods.do",
											keys, values, FUNDING, handler, 10);
								}
							};
						});
					}
				}
				// Runs on every case-0 path, including failed or dropped replies, so the pull-up
				// indicator is always cleared.
				phs.onRefreshComplete();

				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_around_detail);
		bundle = getIntent().getExtras();
		if (bundle != null) {
			fundingId = String.valueOf(bundle.getInt("fundingId"));
			BaseUtils.testToast(mContext,
					new StringBuilder(String.valueOf(fundingId)).toString());
		}
		initView();
		// Posting to the handler runs the first tab selection on the main thread 100 ms after
		// onCreate returns, which starts the first page request.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				setTabSelection(0);// 初始化就进行一次
			}
		}, 100);

	}

	private void initView() {
		initTopView();
		initBodyView();
		initTwoView();
	}

	/**
	 * 
	 * @category 设置头部的信息
	 * 
	 */
	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.around_detail_back);
		ivBack.setOnClickListener(this);
		ImageView ivShare = (ImageView) findViewById(R.id.around_detail_share);
		ivShare.setOnClickListener(this);

		phs = (PullToRefreshScrollView) findViewById(R.id.phs);
		// Only pulling from the end is enabled, so only onPullUpToRefresh is ever triggered and
		// the empty pull-down callback is never used.
		phs.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		phs.getRefreshableView().scrollBy(0, 0);// 设置偏移量

	}

	/**
	 * 
	 * @category 设置身体部分的信息
	 * 
	 */
	private void initBodyView() {
		ImageView topImage = (ImageView) findViewById(R.id.around_detail_top_iv);
		TextView nameView = (TextView) findViewById(R.id.around_detail_name);
		TextView moneyStart = (TextView) findViewById(R.id.around_detail_money_start);
		TextView moneyEnd = (TextView) findViewById(R.id.around_detail_money_end);
		LinearLayout ll = (LinearLayout) findViewById(R.id.around_detail_check_support);
		ll.setOnClickListener(this);
		TextView describeView = (TextView) findViewById(R.id.around_detail_describe);
		TextView moneySupportCountView = (TextView) findViewById(R.id.around_detail_money_support_count);
		TextView goalCountView = (TextView) findViewById(R.id.around_detail_goal_count);
		TextView remainView = (TextView) findViewById(R.id.around_detail_remain);
		TextView attentionCountView = (TextView) findViewById(R.id.around_detail_attention_count);
		TextView supportPersonCountView = (TextView) findViewById(R.id.around_detail_support_person_count);

		// Fixed prices; for example "199.00" shows "199" at normal size and ".00" at 70%.
		setTextViewSize(moneyStart, "199.00");
		setTextViewSize(moneyEnd, "329.00");

		flContainer = (FrameLayout) findViewById(R.id.around_detail_fragment_container);

	}

	/**
	 * 
	 * @category 设置下方两个标签的
	 * 
	 */
	private void initTwoView() {
		rlPay = (RelativeLayout) findViewById(R.id.zc_product);
		rlRelease = (RelativeLayout) findViewById(R.id.release);
		rlPay.setOnClickListener(this);
		rlRelease.setOnClickListener(this);
	}

	private void setHorizontalScrollChildCurrentStyle(
			RelativeLayout layoutCurrent) {
		// The previous tab is reset first (child 0 text black, child 1 indicator hidden). Choosing
		// the same tab again resets it and then highlights it red again.
		if (preView != null) {

			TextView tvBefore = (TextView) preView.getChildAt(0);
			tvBefore.setTextColor(getResources().getColor(R.color.black));
			View vwBefore = preView.getChildAt(1);
			vwBefore.setVisibility(View.INVISIBLE);
		}

		TextView tvCurrent = (TextView) layoutCurrent.getChildAt(0);
		tvCurrent.setTextColor(getResources().getColor(R.color.red));
		View vwCurrent = layoutCurrent.getChildAt(1);
		vwCurrent.setVisibility(View.VISIBLE);

		preView = layoutCurrent;
	}

	/**
	 * 设置选中的tab
	 * 
	 * @param index
	 */
	private void setTabSelection(int index) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Each selection discards the previous list or grid. Tab 0 inflates a fresh list view, so
		// mlv points to the new one and later pages set their adapters on it.
		flContainer.removeAllViews();// 每次点击删除所有的view

		switch (index) {
		case 0:
			setHorizontalScrollChildCurrentStyle(rlPay);
			mlv = (MyListView) inflater.inflate(
					R.layout.activity_around_detail_fund_list, null);
			mlv.setFocusable(false);
			flContainer.addView(mlv);
			// 从第一页重新加载，清除旧数据
			datas.clear();
			nextPage = 1;
			// The first request always asks for page "1" with page size "10"; the reply must then
			// match nextPage 1.
			String[] values = new String[] { "1", "10", fundingId };
			HttpUtil.getDataFromNetwork(mContext,
					"http://interface1.shop.example/tv-web-mobile/funding/goods.do",
					keys, values, FUNDING, handler, 10);
			break;

		case 1:
			// The grid's adapter is built from the context alone; nextPage and datas are left as
			// they are.
			setHorizontalScrollChildCurrentStyle(rlRelease);
			MyGridView mgv = (MyGridView) inflater.inflate(
					R.layout.activity_around_detail_release_gv, null);
			mgv.setFocusable(false);
			mgv.setAdapter(new AroundDetailFListAdapter(mContext));
			flContainer.addView(mgv);
			break;

		default:
			break;
		}

	}

	/**
	 * 设置TextView中的文字大小
	 * 
	 * @param textView
	 * @param content
	 */
	private void setTextViewSize(TextView textView, String content) {
		// content must be at least three characters long, or the span bounds become negative. The
		// last three characters, such as ".00", are shown at 70% size.
		SpannableString spanText = new SpannableString(content);// 需要显示的内容

		// 变化一部分文字的大小
		spanText.setSpan(new RelativeSizeSpan(1f), 0, spanText.length() - 3,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new RelativeSizeSpan(0.7f), spanText.length() - 3,
				spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(spanText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.around_detail_back:
			finish();
			break;

		// Sharing and the check-support link only show a test toast.
		case R.id.around_detail_share:
			BaseUtils.testToast(this, "点击进行分享操作");
			break;
		case R.id.around_detail_check_support:
			BaseUtils.testToast(this, "查看更多支持项");
			break;
		// Tab layouts map to setTabSelection indices: supporter list 0, product grid 1.
		case R.id.zc_product:
			setTabSelection(0);
			break;
		case R.id.release:
			setTabSelection(1);
			break;
		}
	}

}
