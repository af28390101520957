/*
 * Shows two product grids loaded over HTTP, optionally narrowed by a tvId extra: a four-item grid
 * from the tomorrow-new-goods endpoint and a paged grid from the up-goods endpoint. onCreate
 * starts both requests, and each reply reaches the handler as a JSON string tagged with
 * UP_GOODS_LIST or TOMORROW_NEW_GOODS. Each up-goods page is appended to recordList, and after
 * every page initScrollView installs a pull-up listener that fetches the next page until 24 items
 * or the last page is reached. Past that point the more link opens TelePlayProductDetailActivity
 * with the same tvId.
 */
package io.dcloud.HBuilder.jutao.activity.product;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.tele.play.product.TelePlayProductAllGridAdapter;
import io.dcloud.HBuilder.jutao.adapter.tele.play.product.TelePlayProductNewGridAdapter;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProduct;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductData;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyGridView;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName TelePlayProductActivity 
 * @Description 剧中潮品
 */
public class TelePlayProductActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Values of Message.what handed to HttpUtil, so the handler can tell which endpoint a reply
	 * belongs to.
	 */
	private static final int UP_GOODS_LIST = 0;	
	private static final int TOMORROW_NEW_GOODS = 1;
	private MyGridView newGv,allGv;
	private TextView allProductMore;
	private PullToRefreshScrollView sv;
	private MyProgressBar pb;
	private LinearLayout llScroll;
	/**
	 * Shared by both grids' item clicks; each click overwrites productID before starting
	 * ProductDetailActivity.
	 */
	private Bundle bundle = new Bundle();
	/**
	 * Every up-goods record loaded so far, in page order; it grows with each successful page and
	 * backs both the all-goods grid and its click positions.
	 */
	private List<UpProductDataRecord> recordList = new ArrayList<UpProductDataRecord>();
	private String allUrl,
				   newUrl,
				   tvId;
	/**
	 * msg.obj carries the raw response body; the views used here are assigned in initView, so they
	 * must be set before any reply is handled.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case UP_GOODS_LIST:	
				BaseUtils.logInfo("allProduct",result);
				UpProduct upProduct = gson.fromJson(result, UpProduct.class);
				BaseUtils.logInfo("result", result);
				String code = upProduct.getReturnCode();
				// isSuccess turns the return code into text; only 成功 counts as success, and any
				// other text is shown to the user as the error.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					UpProductData upProductData = upProduct.getData();
					int currentPage =upProductData.getCurrentPage();
					int totalPage =upProductData.getPageCount();
					int numPerPage =upProductData.getNumPerPage();
					// Hides the "more" link while fewer than 24 items fit in the pages so far;
					// for example, page 2 of 10 per page gives 20, so the link stays hidden.
					if(currentPage*numPerPage<24)
						allProductMore.setVisibility(View.GONE);
					else
						allProductMore.setVisibility(View.VISIBLE);
					// Re-installs the pull-up listener with this page's numbers, so the next pull
					// asks for the page after the one just received.
					initScrollView(currentPage,totalPage,numPerPage);
					List<UpProductDataRecord>upProductRecordList = upProductData.getRecordList();
					// Appends rather than replaces, so page 2 follows page 1; a new adapter over
					// the whole list is then set.
					recordList.addAll(upProductRecordList);
					sv.onRefreshComplete();
					allGv.setAdapter(new TelePlayProductAllGridAdapter(mContext,recordList));
					// The spinner covers only the first load; whichever branch handles the first
					// reply swaps it for the scroll content.
					if(pb.getVisibility()!=View.GONE){
						pb.setVisibility(View.GONE);
						llScroll.setVisibility(View.VISIBLE);
					}
					allGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							bundle.putInt("productID", recordList.get(position).getId());
							BaseUtils.testToast(mContext, recordList.get(position).getId()+"");
							StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bundle);
						}
					});
				} else {
					BaseUtils.showToast(TelePlayProductActivity.this, BaseUtils.isSuccess(code));
					sv.onRefreshComplete();
					if(pb.getVisibility()!=View.GONE){
						pb.setVisibility(View.GONE);
						llScroll.setVisibility(View.VISIBLE);
					}
				}
				break;
				
			case TOMORROW_NEW_GOODS:
				UpProduct upProduct1 = gson.fromJson(result, UpProduct.class);
				BaseUtils.logInfo("result", "new"+result);
				String code1 = upProduct1.getReturnCode();
				if (BaseUtils.isSuccess(code1).equals("成功")) {
					UpProductData upProductData1 = upProduct1.getData();
					// Final so the click listener reads this reply's list; unlike the up-goods
					// grid, this grid is replaced, not extended.
					final List<UpProductDataRecord>upProductRecordList1 = upProductData1.getRecordList();
					newGv.setAdapter(new TelePlayProductNewGridAdapter(mContext, upProductRecordList1));
					newGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							bundle.putInt("productID", upProductRecordList1.get(position).getId());
							StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bundle);
						}
					});
				} else {
					BaseUtils.showToast(TelePlayProductActivity.this, BaseUtils.isSuccess(code1));
				}
				break;
			default:
				break;
			}
			

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tele_play_product);
		allUrl = "http://api.shop.example/tv-web-mobile/goods/listIsUpGoods.do?pageNum=1&numPerPage=10";
		newUrl = "http://api.shop.example/tv-web-mobile/goods/listTomorrowNewGoods.do?pageNum=1&numPerPage=4";
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			tvId = extras.getString("tvId");
			if(tvId!=null){
				// Added only when the extra is present; otherwise both endpoints are called
				// without tvId.
				allUrl += "&tvId="+tvId;
				newUrl += "&tvId="+tvId;
			}
		}
		// Each reply is dispatched by its what code, not by the order the requests were sent.
		HttpUtil.getDataFromNetwork(mContext, newUrl.toString(), null, null, TOMORROW_NEW_GOODS, handler, 11);
		HttpUtil.getDataFromNetwork(mContext, allUrl.toString(), null, null, UP_GOODS_LIST, handler, 11);
		initView();
	}

	private void initView() {
		initTopView();
		initAllView();
		initNewView();
	}
	
	private void initTopView() {
		sv = (PullToRefreshScrollView) findViewById(R.id.tele_play_product_sv);
		// Only pull-from-end is enabled, so onPullDownToRefresh is not triggered.
		sv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		llScroll = (LinearLayout) findViewById(R.id.tele_play_product_sv_ll);
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvtitle = (TextView) findViewById(R.id.tv_title);
		tvtitle.setText("剧中潮品");
		ivBack.setOnClickListener(this);
	}

	
	private void initScrollView(final int currentPage, final int totalPage, final int numPerPage) {
		sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			// Page just loaded; the next request asks for current+1. With 10 per page: after page
			// 1 a pull loads page 2, after page 2 (20 items) page 3, and after page 3 (30 items)
			// the 24 cap stops further loads.
			int current = currentPage;
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if(currentPage>=totalPage){
					//当前已加载总页码>=最大页码，toast提示
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							sv.onRefreshComplete();
						}
					}, 1000);
					BaseUtils.showToast(TelePlayProductActivity.this, "已到达最后一页~");
				}else if(currentPage*numPerPage>=24){
					//当前已加载条数>=24，提示点击查看更多
					BaseUtils.showToast(TelePlayProductActivity.this, "亲,点击查看更多,获取更多商品资讯哦!");
					sv.onRefreshComplete();
				}else{
					//  未到达最后一页，加载更多
					if(tvId!=null){
						// Builds the URL anew rather than from allUrl, keeping numPerPage at 10
						// and adding tvId only when set.
						HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listIsUpGoods.do?pageNum="+(current+1)+"&numPerPage=10"+"&tvId="+tvId, null, null, UP_GOODS_LIST ,handler, 11);
					}else{
						HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listIsUpGoods.do?pageNum="+(current+1)+"&numPerPage=10", null, null, UP_GOODS_LIST ,handler, 11);
					}
				}
			}
		});
	}

	private void initNewView() {
		newGv = (MyGridView) findViewById(R.id.tele_play_product_gv);
		TextView tvMore = (TextView) findViewById(R.id.tele_play_product_more);
		
	}

	private void initAllView() {
		allGv = (MyGridView) findViewById(R.id.tele_play_product_all_gv);
		allProductMore = (TextView) findViewById(R.id.tele_play_all_product_more);
		allProductMore.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tele_play_all_product_more:
			// A new Bundle rather than the shared field, so a productID left from an earlier item
			// click is not forwarded.
			Bundle bundle = new Bundle();
			if(tvId!=null)
				bundle.putString("tvId", tvId);
			StartActivityUtil.startActivity(mContext, TelePlayProductDetailActivity.class, bundle);
			break;

		default:
			break;
		}
	}

}
