/*
 * Shows one kind of search result (goods, stars or TV series), chosen by the searchFlag extra and
 * fetched from the server one page at a time. onCreate reads the extras and binds the title, back
 * button, progress bar and pull-to-refresh list. sendHttpRequest then stores the search terms and
 * requests page 1. Each JSON reply reaches the handler, which appends the records to a per-type
 * list, rebuilds the adapter, scrolls to the new page and installs click and pull-up listeners
 * that capture that reply's page numbers. Pulling up at the list end requests the next page with
 * the stored terms, and the cycle repeats until the last page.
 */
package io.dcloud.HBuilder.jutao.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import io.dcloud.HBuilder.jutao.activity.tele.TelePlayDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.search.SearchResultGoodsAdapter;
import io.dcloud.HBuilder.jutao.adapter.tele.play.StarListAdapter;
import io.dcloud.HBuilder.jutao.adapter.tele.play.TelePlayListAdapter;
import io.dcloud.HBuilder.jutao.bean.play.BaseTeleData;
import io.dcloud.HBuilder.jutao.bean.play.list.TeleList;
import io.dcloud.HBuilder.jutao.bean.play.list.TeleListData;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProduct;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductData;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.bean.star.SuperStar;
import io.dcloud.HBuilder.jutao.bean.star.SuperStarData;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通搜索的搜索结果展示--根据传递过来的搜索类型展示搜索的信息
 */
public class SearchResultActivity extends BaseActivity implements OnClickListener{
	/**
	 * These values serve both as the searchFlag read from the extras and as the message tag the
	 * handler switches on, so a request made with one constant is parsed by the matching branch.
	 */
	private static final int SEARCH_GOODS = 0;  //根据类型标识判断是否是查询商品列表的消息
	private static final int SEARCH_BRAND = 1; //查询品牌列表
	private static final int SEARCH_STAR = 2;  //查询明星信息
	private static final int SEARCH_TELE = 3;  //查询电视剧信息
	
	/**
	 * Holds the extras for the detail screens. One instance is reused on every item click, so keys
	 * put by earlier clicks stay in it. The local bundle in onCreate with the same name is a
	 * different object.
	 */
	private Bundle bundle = new Bundle();
	private PullToRefreshListView plv;
	private TextView tvTitle;
	private MyProgressBar pb;
	/**
	 * Accumulated records for each result type. Every successful reply appends to these and none
	 * clears them, and the adapters are built over them, so the list shows all pages loaded so
	 * far.
	 */
	private List<UpProductDataRecord> goodsDatas = new ArrayList<UpProductDataRecord>();
	private List<TelePlayStar> starDatas = new ArrayList<TelePlayStar>();
	private List<BaseTeleData> teleDatas = new ArrayList<BaseTeleData>();
	
	/**
	 * Search terms stored by sendHttpRequest and reused by the pull-up listeners, so later pages
	 * repeat the first query.
	 */
	private String goodsName;
	private String starName;
	private String mtName;
	private String shopId;
	private String gtId;
	
	//处理搜索请求返回的结果
	private Handler handler = new Handler(){
		
		// Runs on the main thread for each reply. msg.obj is read as the JSON string, and msg.what
		// is matched against the same constants passed to HttpUtil.getDataFromNetwork.
		public void handleMessage(android.os.Message msg) {
			
			String result = (String) msg.obj;
			BaseUtils.logInfo("search", result);
			
			switch (msg.what) {
			//不同的类型标识调用的解析的对象的方式不同
			case SEARCH_GOODS: {
				UpProduct upProduct = gson.fromJson(result,UpProduct.class);
				String code = upProduct.getReturnCode();
				// isSuccess maps the return code to a message. Only "成功" counts as success, and
				// any other text is shown as a toast in the else branch.
				if(BaseUtils.isSuccess(code).equals("成功")){
					UpProductData upProductData = upProduct.getData();
					final int currentPage = upProductData.getCurrentPage();//当前页
					final int totalPage = upProductData.getPageCount();//总页数
					final int numPerPage = upProductData.getNumPerPage();//一页有多少条数据
					List<UpProductDataRecord> recordList = upProductData.getRecordList();//获得数据列表
					// An empty or missing list still falls through: the toast is shown, the
					// adapter is rebuilt and the progress bar is hidden. Only a null list is
					// skipped when appending.
					if(recordList == null || recordList.size() == 0){
						BaseUtils.showToast(SearchResultActivity.this, "对不起,未搜索到商品结果");
					}
					if(recordList != null){
						goodsDatas.addAll(recordList);
					}
					plv.onRefreshComplete();
					// The adapter is rebuilt over the whole accumulated list on each reply instead
					// of being notified of new rows.
					plv.setAdapter(new SearchResultGoodsAdapter(mContext,goodsDatas));
					// Jumps to the first row of the page just loaded. For page 3 with 10 per page,
					// (3 - 1) * 10 = 20, the index where the third page's records start.
					plv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
					
					//隐藏缓冲动画
					if(pb.getVisibility() == View.VISIBLE){
						pb.setVisibility(View.GONE);
					}
					
					// This listener is replaced on every reply. position - 1 maps a list row to
					// its index in goodsDatas, so the first data row is taken to be at position 1.
					plv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							bundle.putInt("productID", goodsDatas.get(position - 1).getId());//传递商品的id
							StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bundle);
						}
					});
					
					//设置刷新监听
					plv.setOnRefreshListener(new OnRefreshListener2<ListView>() {
						
						int current = currentPage;
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							
						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							
							// On or past the last page no request is sent. The footer is reset
							// after one second and a toast tells the user there is no more data.
							if (currentPage >= totalPage) {
								//将上拉刷新状态设置成刷新完毕状态
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										plv.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(SearchResultActivity.this, "已到达最后一页~");
							} else {
								// Asks for page current + 1 with 10 per page, sending null shopId
								// and gtId as empty strings. The reply returns to this same
								// handler tagged SEARCH_GOODS.
								HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/goods/likeListGoods.do", new String[]{"pageNum", "numPerPage","goodsName","shopId","gtId"}, new String[]{(current + 1) + "", "10",goodsName,shopId == null ? "" : shopId,gtId == null ? "" : gtId}, SEARCH_GOODS, handler, 10);
							}
							
						}
					});
				}else{
					// On failure the return-code message is shown and the refresh ends, while the
					// progress bar and any earlier listeners are left as they were.
					BaseUtils.showToast(SearchResultActivity.this, BaseUtils.isSuccess(code));
					plv.onRefreshComplete();
				}
				break;
			}
			// Brand results are never requested, so this tag has nothing to parse.
			case SEARCH_BRAND:
				break;
			// Follows the same flow as the goods branch, for star records. The clicked star's id
			// goes into the extras as a string under "starId".
			case SEARCH_STAR: {
				SuperStar superStar = gson.fromJson(result,SuperStar.class);
				String code_star = superStar.getReturnCode();
				if(BaseUtils.isSuccess(code_star).equals("成功")){
					SuperStarData superStarData = superStar.getData();
					final int currentPage = superStarData.getCurrentPage();//当前页
					final int totalPage = superStarData.getPageCount();//总页数
					final int numPerPage = superStarData.getNumPerPage();//一页有多少条数据
					List<TelePlayStar> recordList = superStarData.getRecordList();//获得数据列表
					if(recordList == null || recordList.size() == 0){
						BaseUtils.showToast(SearchResultActivity.this, "对不起,未搜索到明星信息");
					}
					if(recordList != null){
						starDatas.addAll(recordList);
					}
					plv.onRefreshComplete();
					plv.setAdapter(new StarListAdapter(mContext,starDatas));
					plv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
					
					//隐藏缓冲动画
					if(pb.getVisibility() == View.VISIBLE){
						pb.setVisibility(View.GONE);
					}
					
					plv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							bundle.putString("starId", starDatas.get(position - 1).getId() + "");//传递明星的id
							StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
						}
					});
					
					//设置刷新监听
					plv.setOnRefreshListener(new OnRefreshListener2<ListView>() {
						
						int current = currentPage;
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							
						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							
							if (currentPage >= totalPage) {
								//将上拉刷新状态设置成刷新完毕状态
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										plv.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(SearchResultActivity.this, "已到达最后一页~");
							} else {
								// Requests the next page of stars for the stored starName, ten at
								// a time, tagged SEARCH_STAR.
								HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/star/list.do", new String[]{"pageNum", "numPerPage","starName"}, new String[]{(current + 1) + "", "10",starName}, SEARCH_STAR, handler, 10);
							}
							
						}
					});
				}else{
					BaseUtils.showToast(SearchResultActivity.this, BaseUtils.isSuccess(code_star));
					plv.onRefreshComplete();
				}
				break;
			}
			// Follows the same flow for TV series. The id is passed as a string under "tvId", and
			// later pages are queried by mtName.
			case SEARCH_TELE: {
				TeleList teleList = gson.fromJson(result,TeleList.class);
				String code_tele = teleList.getReturnCode();
				if(BaseUtils.isSuccess(code_tele).equals("成功")){
					TeleListData teleListData = teleList.getData();
					final int currentPage = teleListData.getCurrentPage();//当前页
					final int totalPage = teleListData.getPageCount();//总页数
					final int numPerPage = teleListData.getNumPerPage();//一页有多少条数据
					List<BaseTeleData> datas = teleListData.getRecordList();//获得数据列表
					if(datas == null || datas.size() == 0){
						BaseUtils.showToast(SearchResultActivity.this, "对不起,未搜索到电视剧信息");
					}
					if(datas != null){
						teleDatas.addAll(datas);
					}
					plv.onRefreshComplete();
					plv.setAdapter(new TelePlayListAdapter(mContext,teleDatas));
					plv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
					
					//隐藏缓冲动画
					if(pb.getVisibility() == View.VISIBLE){
						pb.setVisibility(View.GONE);
					}
					
					plv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							bundle.putString("tvId", teleDatas.get(position - 1).getId() + "");//传递电视剧的id
							StartActivityUtil.startActivity(mContext, TelePlayDetailActivity.class, bundle);
						}
					});
					
					//设置刷新监听
					plv.setOnRefreshListener(new OnRefreshListener2<ListView>() {
						
						int current = currentPage;
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							
						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							
							if (currentPage >= totalPage) {
								//将上拉刷新状态设置成刷新完毕状态
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										plv.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(SearchResultActivity.this, "已到达最后一页~");
							} else {
								HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/teleplay/list.do", new String[]{"pageNum", "numPerPage","mtName"}, new String[]{(current + 1) + "", "10",mtName}, SEARCH_TELE, handler, 10);
							}
							
						}
					});
				}else{
					BaseUtils.showToast(SearchResultActivity.this, BaseUtils.isSuccess(code_tele));
					plv.onRefreshComplete();
				}
				break;
			}

			default:
				break;
			}
		};
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		
		// Without extras nothing is initialised or requested, and the screen stays on its bare
		// layout.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			//获得查询的类型
			int flag = bundle.getInt("searchFlag");
			// initView must run first because sendHttpRequest writes to tvTitle and the handler
			// uses plv and pb.
			initView();
			//发送查询的网络请求
			sendHttpRequest(flag,bundle);
		}
	}


	private void initView() {
		initTopView();
		initListView();
	}

	/**
	 * 发送查询的网络请求
	 * @param flag 查询的类型
	 * @param bundle 查询的内容
	 */
	private void sendHttpRequest(int flag, Bundle bundle) {
		// Stores the search terms in fields for later pages, shows the term as the title, and
		// requests page 1 with 10 per page. An unknown flag does nothing.
		switch (flag) {
		case SEARCH_GOODS:
			goodsName = bundle.getString("goodsName");
			shopId = bundle.getString("shopId");
			gtId = bundle.getString("gtId");
			tvTitle.setText(goodsName);
			HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/goods/likeListGoods.do", new String[]{"pageNum", "numPerPage","goodsName","shopId","gtId"}, new String[]{"1", "10",goodsName,shopId == null ? "" : shopId,gtId == null ? "" : gtId}, SEARCH_GOODS, handler, 10);
			break;
		case SEARCH_BRAND:
			// Brand search only shows a test toast, and no request is made.
			BaseUtils.testToast(mContext,"品牌");
			break;
		case SEARCH_STAR:
			starName = bundle.getString("starName");
			tvTitle.setText(starName);
			HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/star/list.do", new String[]{"pageNum", "numPerPage","starName"}, new String[]{"1", "10",starName}, SEARCH_STAR, handler, 10);
			break;
		case SEARCH_TELE:
			mtName = bundle.getString("mtName");
			tvTitle.setText(mtName);
			HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/teleplay/list.do", new String[]{"pageNum", "numPerPage","mtName"}, new String[]{"1", "10",mtName}, SEARCH_TELE, handler, 10);
			
			break;
		default:
			break;
		}
		
	}


	private void initTopView() {
		// The back button routes to this activity's onClick, which finishes the activity.
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		tvTitle = (TextView) findViewById(R.id.tv_title);
	}


	private void initListView() {
		plv = (PullToRefreshListView) findViewById(R.id.normal_search_plv);
		// Only pulling from the end is enabled, so new pages load at the bottom and the pull-down
		// callbacks stay empty.
		plv.setMode(Mode.PULL_FROM_END);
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
