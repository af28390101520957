/*
 * Shows a paged list of funding records with pull-up loading and opens a detail screen for a
 * tapped row. onCreate requests page 1 with 10 per page. Each response handled by the handler
 * appends its records to datas, rebuilds the adapter over the whole list, and installs fresh
 * pull-up and item-click listeners that capture that page's numbers. A pull-up either requests the
 * next page, whose response repeats the cycle, or, on the last page, shows a toast and ends the
 * refresh after a second.
 */
package io.dcloud.HBuilder.jutao.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.around.detail.AroundDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.AroundListAdapter;
import io.dcloud.HBuilder.jutao.bean.around.Funding;
import io.dcloud.HBuilder.jutao.bean.around.FundingData;
import io.dcloud.HBuilder.jutao.bean.around.FundingDataDetail;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.FundingType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我有周边界面
 *
 */
public class AroundActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to pull from the end only, so the gesture only loads further pages and never reloads
	 * from the top.
	 */
	private PullToRefreshListView aroundListView;

	/**
	 * The values arrays built in onCreate and onPullUpToRefresh are matched to these names by
	 * position: page number, page size, then activity type.
	 */
	String[] keys = { "pageNum", "numPerPage", "actType" };// 发送请求所需要的键
	/**
	 * Holds every record loaded so far across pages; both the adapter and the item click index
	 * into it.
	 */
	private List<FundingDataDetail> datas = new ArrayList<FundingDataDetail>();

	private static final int FUNDING = 0;
	private static final int DERIVATIVE = 1;

	/**
	 * One Bundle is reused for every item click, so its fundingId entry is overwritten on each
	 * tap.
	 */
	private Bundle bundle = new Bundle();// 集合数据传输Bundle

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case FUNDING:
				Funding funding = gson.fromJson(result, Funding.class);

				String code = funding.getReturnCode();

				// isSuccess turns the return code into a message; only "成功" counts as success, and
				// any other code leaves the list unchanged with no message.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					FundingData fundingData = funding.getData();

					if (fundingData != null) {
						int currentPage = fundingData.getCurrentPage();// 当前页数
						final int totalPage = fundingData.getPageCount();// 总页数
						int numPerPage = fundingData.getNumPerPage();// 每页总数

						List<FundingDataDetail> recordList = fundingData
								.getRecordList();

						datas.addAll(recordList);

						aroundListView.setAdapter(new AroundListAdapter(
								mContext, datas));
						// Scrolls to the first row of the page just appended: for page 3 at 10 per
						// page this selects row (3 - 1) * 10 = 20.
						aroundListView.getRefreshableView()
								.setSelection((currentPage - 1) * numPerPage);

						aroundListView.onRefreshComplete();

						// 上拉加载更多
						aroundListView
								.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

									@Override
									public void onPullDownToRefresh(
											PullToRefreshBase<ListView> refreshView) {
									}

									@Override
									public void onPullUpToRefresh(
											PullToRefreshBase<ListView> refreshView) {
										// current is a copy of the page this listener was
										// installed for, so incrementing it asks for exactly the
										// next page, e.g. page 2 of 5 requests pageNum 3.
										int current = currentPage;
										// On the last page no request is sent; the refresh is
										// closed one second later and a toast reports the end.
										if (currentPage >= totalPage) {
											handler.postDelayed(
													new Runnable() {
														@Override
														public void run() {
															aroundListView
																	.onRefreshComplete();
														}
													}, 1000);
											BaseUtils.showToast(
													AroundActivity.this,
													"已到达最后一页~");
										} else {
											current++;
											String[] values = {
													current + "",
													10 + "",
													FundingType.FUNDING
															.toString() };
											HttpUtil.getDataFromNetwork(
													mContext, "http://api.shop.example/tv-web-mobile/funding/list.do",
													keys, values, FUNDING,
													handler, 10);
										}

									}
								});

						// 给listview添加条目点击监听器
						aroundListView
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										// Positions are read as one past the data index, so row
										// position 1 maps to datas.get(0).
										bundle.putInt(
												"fundingId",
												datas.get(position - 1).getId());

										StartActivityUtil.startActivity(
												mContext,
												AroundDetailActivity.class,
												bundle);
									}
								});
					}
				}

				break;

			case DERIVATIVE:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_around);

		initView();

		// 获取网络数据
		String[] values = { 1 + "", 10 + "", FundingType.FUNDING.toString() };

		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/funding/list.do", keys, values,
				FUNDING, handler, 10);

	}

	private void initView() {
		initTopView();
		initListView();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);

		tvTitle.setText("我有周边");
		ivBack.setOnClickListener(this);
	}

	private void initListView() {
		aroundListView = (PullToRefreshListView) findViewById(R.id.around_lv);
		aroundListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 允许上拉添加数据
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:

			finish();

			break;

		default:
			break;
		}
	}
}
