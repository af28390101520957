/*
 * Lists TV shows page by page together with the goods tied to each show. A page of shows,
 * requested five at a time, arrives as TELE_LIST; getTeleGoods keeps only shows with goods and
 * sends one goods request per show id. Each TELE_GOODS reply is stored against its show, and only
 * once every reply for the batch has succeeded is the adapter rebuilt from all shows and goods
 * loaded so far. Pull-up asks for the next page of shows and restarts the cycle.
 */
package io.dcloud.HBuilder.jutao.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.tele.play.MovieFashionGoodsAdapter;
import io.dcloud.HBuilder.jutao.bean.play.BaseTeleData;
import io.dcloud.HBuilder.jutao.bean.play.list.TeleList;
import io.dcloud.HBuilder.jutao.bean.play.list.TeleListData;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProduct;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductData;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeleProductActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Maps show id to show for the current page only; cleared on each new page so goods replies
	 * can be matched back to their show.
	 */
	private Map<Integer, BaseTeleData> baseTeleMap = new HashMap<Integer, BaseTeleData>();
	/**
	 * Goods per show, kept across pages so the rebuilt adapter sees every loaded show.
	 */
	private Map<BaseTeleData, List<UpProductDataRecord>> teleGoodsMap = new HashMap<BaseTeleData, List<UpProductDataRecord>>();
	/**
	 * All shows with goods across pages, in arrival order; the adapter gets its rows from this
	 * list.
	 */
	private List<BaseTeleData> baseTeleList = new ArrayList<BaseTeleData>();

	private static final int TELE_LIST = 0;
	private static final int TELE_GOODS = 1;

	private PullToRefreshListView plv;
	private MyProgressBar pb;

	/**
	 * requestCount counts successful goods replies for the current page and totalCount the
	 * requests sent; getTeleGoods resets both.
	 */
	private int requestCount;// 记录所有异步请求的次数
	private int totalCount;// 记录所有异步请求的总数

	/**
	 * Row to scroll to after the next rebuild: the number of shows already listed before the new
	 * page.
	 */
	private int index = 0;

	/**
	 * Set by a pull-up so the next list response ends the refresh animation.
	 */
	private boolean isRefresh;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case TELE_LIST:

				TeleList teleList = gson.fromJson(result, TeleList.class);
				String code = teleList.getReturnCode();

				// Any message other than "成功" completes a pending refresh and is shown as a toast.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					TeleListData teleListData = teleList.getData();
					if (teleListData == null) {
						break;
					}

					final int currentPage = teleListData.getCurrentPage();// 当前页
					final int totalPage = teleListData.getPageCount();// 总页数

					if (teleListData != null) {

						List<BaseTeleData> recordList = teleListData
								.getRecordList();

						if (recordList != null && recordList.size() != 0) {// 判断列表是否存在并有数据

							getTeleGoods(recordList);
						}

						if (isRefresh) {
							plv.onRefreshComplete();
							isRefresh = false;
						}

					}

					plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						// Captured page of the response that installed this listener; a pull-up
						// from page 2 of 4 requests pageNum 3, and that response replaces this
						// listener.
						int current = currentPage;

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {

						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							isRefresh = true;
							if (currentPage >= totalPage) {
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										plv.onRefreshComplete();
									}

								}, 1000);
								BaseUtils.showToast(TeleProductActivity.this,
										"已到达最后一页~");
							} else {
								HttpUtil.getDataFromNetwork(mContext,
										"http://api.shop.example/tv-web-mobile/teleplay/list.do",
										new String[] { "pageNum", "numPerPage" },
										new String[] { (current + 1) + "", 5 + "" },
										TELE_LIST, handler, 10);
							}

						}
					});

				} else {
					plv.onRefreshComplete();
					BaseUtils.showToast(TeleProductActivity.this,
							BaseUtils.isSuccess(code));
				}

				break;

			case TELE_GOODS:

				BaseUtils.logInfo("teleproduct", result);

				UpProduct upProduct = gson.fromJson(result, UpProduct.class);

				String code2 = upProduct.getReturnCode();

				if (BaseUtils.isSuccess(code2).equals("成功")) {

					requestCount++;

					UpProductData upProductData = upProduct.getData();
					List<UpProductDataRecord> goodsList = upProductData
							.getRecordList();
					// The show is found only through the tvId of the first goods record in the
					// reply.
					int tvId = goodsList.get(0).getTvId();

					BaseTeleData baseTeleData = baseTeleMap.get(tvId);
					teleGoodsMap.put(baseTeleData, goodsList);

					// A reply that does not report success is not counted, so the list is rebuilt
					// only when successful replies equal requests sent.
					if (requestCount == totalCount) {
						// 所有异步请求已经完毕，更新界面

						plv.setAdapter(new MovieFashionGoodsAdapter(
								baseTeleList, teleGoodsMap, mContext));

						plv.getRefreshableView()
								.setSelection(index);

						// Example: page 1 yields 3 shows with goods, so index becomes 3; page 2
						// adds 2 more, scrolls to row 3, then sets index to 5.
						index = teleGoodsMap.size();

						if (pb.getVisibility() == View.VISIBLE) {
							pb.setVisibility(View.GONE);
						}
					}

				} else {
					BaseUtils.showToast(TeleProductActivity.this,
							BaseUtils.isSuccess(code2));
				}

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tele_product);

		initView();

		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/teleplay/list.do",
				new String[] { "pageNum", "numPerPage" },
				new String[] { "1", "5" }, TELE_LIST, handler, 10);

	}

	private void initView() {
		initTopView();
		initListView();
	}

	private void initTopView() {

		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("剧中潮品购不停");
	}

	private void initListView() {
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);

		plv = (PullToRefreshListView) findViewById(R.id.tele_product_lv);
		plv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 允许上拉添加数据
	}

	private void getTeleGoods(List<BaseTeleData> recordList) {

		totalCount = 0;
		requestCount = 0;

		baseTeleMap.clear();

		for (BaseTeleData baseTeleData : recordList) {
			int goodsCount = baseTeleData.getGoodsCount();
			int tvId = baseTeleData.getId();
			// Shows with no goods are skipped and never appear in the list.
			if (goodsCount > 0) {// 只有当商品数大于0的时候才获取所有商品

				baseTeleList.add(baseTeleData);

				baseTeleMap.put(tvId, baseTeleData);
			}
		}

		// If no show on the page has goods, totalCount is 0, no goods request is sent and the list
		// stays as it was.
		totalCount = baseTeleMap.size();// 获取tvid的总条数作为异步请求的总次数

		for (Integer tvId : baseTeleMap.keySet()) {
			// 有多少个tvid就获取多少次的网络数据

			HttpUtil.getDataFromNetwork(
					mContext,
					"http://api.shop.example/tv-web-mobile/goods/listIsUpGoods.do?pageNum=1&numPerPage=5&tvId=" + tvId,
					null, null, TELE_GOODS, handler, 11);
		}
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
