/*
 * Lists on-shelf products in a grid that pages on pull-up, narrowed to one show when a tvId extra
 * is given, and opens a product's detail page on tap. onCreate builds the page-1 URL with ten per
 * page, appends tvId when present, and sends it. handler parses the JSON reply, appends its
 * records to recordList and binds a new adapter. Each successful page installs a refresh listener
 * holding that page's number. Pulling up then requests the next page with the same tvId filter, or
 * on the last page shows a toast and closes the spinner after a second.
 */
package io.dcloud.HBuilder.jutao.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.tele.play.product.TelePlayProductAllGridAdapter;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProduct;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductData;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示全部上架潮品，传入剧id时只显示该剧的潮品
 * 
 */
public class TelePlayProductDetailActivity extends BaseActivity implements View.OnClickListener {

	private List<UpProductDataRecord> recordList;
	private PullToRefreshGridView gv;
	private String allUrl;
	/**
	 * One Bundle is reused for every tap; its "productID" entry is overwritten before each detail
	 * page starts.
	 */
	private Bundle bundle; // bundle
	private String tvId;

	public TelePlayProductDetailActivity() {
		recordList = new ArrayList<UpProductDataRecord>();
		bundle = new Bundle();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tele_play_product_detail);
		initView();

		// 获取所有的全部潮品
		allUrl = "http://api.mall.example/tv-web-mobile/goods/listIsUpGoods.do" + "?pageNum=1&numPerPage=10";
		// 接收传递过来的数据
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		if (data != null) {
			// 1.剧id
			tvId = data.getString("tvId");
			if (tvId != null) {
				// The filter goes into the query string, e.g. tvId "7" gives
				// "...?pageNum=1&numPerPage=10&tvId=7".
				allUrl = allUrl + "&tvId=" + tvId;
			}
		}

		// The key and value arrays are null because every parameter is already in the URL.
		HttpUtil.getDataFromNetwork(mContext, allUrl.toString(), null, null, 0, handler, 11);
	}

	// 初始化所有控件
	private void initView() {
		initTopView();
		initGridView();
	}

	// 初始化头部导航条
	private void initTopView() {
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("全部潮品");
		back.setOnClickListener(this);
	}

	// 初始化GridView
	private void initGridView() {
		gv = (PullToRefreshGridView) findViewById(R.id.tele_play_detail);

		// 设置刷新模式为PULL_FROM_END：
		// 只能上拉加载下一页
		gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				UpProduct upProduct = gson.fromJson(result, UpProduct.class);
				BaseUtils.logInfo("result", result);
				final String code = upProduct.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					// 全部潮品
					UpProductData upProductData = upProduct.getData();
					final int currentPage = upProductData.getCurrentPage();
					final int totalPage = upProductData.getPageCount();
					int numPerPage = upProductData.getNumPerPage();
					List<UpProductDataRecord> upProductRecordList = upProductData.getRecordList();
					recordList.addAll(upProductRecordList);
					gv.onRefreshComplete();
					gv.setAdapter(new TelePlayProductAllGridAdapter(mContext, recordList));
					// Keeps the view at the start of the newly appended page, e.g. page 2 with 10
					// per page selects index 10.
					gv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);

					// 滚动到底部上拉时,再发起HTTP请求,获取下一页的记录
					gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
						// Each page replaces this listener. current holds the page received;
						// the next request asks for the page after it.
						int current = currentPage;

						@Override
						public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
							// Compares the page numbers captured when this listener was installed,
							// e.g. page 4 of 4 ends with the toast and sends no request.
							if (currentPage >= totalPage) {
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										// 刷新视图
										gv.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(TelePlayProductDetailActivity.this, "已到达最后一页~");
							} else {
								// The next-page URL repeats the tvId filter, so later pages stay
								// limited to the same show as page 1.
								if (tvId != null) {
									HttpUtil.getDataFromNetwork(mContext,
											"http://api.mall.example/tv-web-mobile/goods/listIsUpGoods.do"
													+ "?pageNum=" + (current + 1) + "&numPerPage=10" + "&tvId=" + tvId,
											null, null, 0, handler, 11);
								} else {
									HttpUtil.getDataFromNetwork(mContext,
											"http://api.mall.example/tv-web-mobile/goods/listIsUpGoods.do"
													+ "?pageNum=" + (current + 1) + "&numPerPage=10", null, null, 0,
											handler, 11);
								}
							}

						}
					});
					gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The grid position is used directly as the index into recordList,
							// with no offset.
							bundle.putInt("productID", recordList.get(position).getId());
							BaseUtils.testToast(mContext, recordList.get(position).getId() + "");
							StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bundle);
						}
					});
				} else {
					// On failure the refresh is still completed so the spinner does not stay open,
					// and the text from isSuccess is shown as a toast.
					gv.onRefreshComplete();
					BaseUtils.showToast(TelePlayProductDetailActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			}
		}
	};

}
