/*
 * Shows the user's collected goods in a pull-to-refresh list backed by datas. onViewCreated
 * requests page 1. For each page, the handler either replaces or extends datas, depending on
 * isRefresh. It then rebuilds the adapter, scrolls to the page's first row and reinstalls the
 * click and refresh listeners. Pull-down, and a RESULT_OK return from the product detail screen,
 * reload page 1 in replace mode; pull-up loads the next page in append mode. isRefresh must be set
 * before each request, because the handler reads it only when the response arrives.
 */
package io.dcloud.HBuilder.jutao.fragment.collection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.movie.collect.GoodsCollectAdapter;
import io.dcloud.HBuilder.jutao.bean.collent.CollectGoodsBean;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsFragment extends BaseFragment {

	private PullToRefreshListView plv;
	private MyProgressBar pb;
	/**
	 * Records shown by the adapter. List positions map to this list with an offset of two.
	 */
	private List<CollectGoodsBean.DataEntity.RecordListEntity> datas = new ArrayList<CollectGoodsBean.DataEntity.RecordListEntity>();
	/**
	 * When true, the next successful response replaces datas instead of extending it.
	 */
	private boolean isRefresh;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
				case 0: //收藏商品列表
					CollectGoodsBean collectGoods = gson.fromJson(result, CollectGoodsBean.class);
					String code = collectGoods.getReturnCode();
					if (BaseUtils.isSuccess(code).equals("成功")) {
						CollectGoodsBean.DataEntity data = collectGoods.getData();
						if (data != null) {
							List<CollectGoodsBean.DataEntity.RecordListEntity> recordList = data.getRecordList();
							final int totalPage = data.getPageCount();
							int currentPage = data.getCurrentPage();
							int numPerPage = data.getNumPerPage();
							int totalCount = data.getTotalCount();
							if (isRefresh) {
								datas.clear();
							}
							// A response with a null record list is not guarded here, so data must
							// always carry a list.
							datas.addAll(recordList);
							//进度条消失
							if (pb.getVisibility() == View.VISIBLE) {
								pb.setVisibility(View.GONE);
							}
							plv.onRefreshComplete();
							plv.setAdapter(new GoodsCollectAdapter(mContext, datas, totalCount));
							// Scrolls to the first row of the page just received: page 3 with 10
							// per page selects index 20.
							plv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
							plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									if (position >= 2) { //因为有两个头
										Bundle bundle = new Bundle();
										// List position 2 maps to datas index 0. Request code 10
										// is what onActivityResult checks to decide whether to
										// reload.
										bundle.putInt("productID", datas.get(position - 2).getId());
										Intent intent = new Intent(mContext, ProductDetailActivity.class);
										intent.putExtras(bundle);
										startActivityForResult(intent, 10);
									}
								}
							});
							plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
								// Page counter for pull-up. It starts at the page of the response
								// that installed this listener and grows by one per request.
								int current = currentPage;

								@Override
								public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
									isRefresh = true;
									HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listCollectGoods.do", new String[]{"pageNum", "numPerPage", "asign"}, new String[]{"1", "10", BaseUtils.getAsignData(mContext)}, 0, handler, 10);
								}

								@Override
								public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
									// The last-page test reads the captured currentPage of that
									// response, not the counter. The spinner is stopped after one
									// second through the handler.
									if (currentPage >= totalPage) {
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												plv.onRefreshComplete();
											}
										}, 1000);
										BaseUtils.showToast(mContext, "已到达最后一页~");
									} else {
										current++;
										isRefresh = false;
										HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listCollectGoods.do", new String[]{"pageNum", "numPerPage", "asign"}, new String[]{current + "", "10", BaseUtils.getAsignData(mContext)}, 0, handler, 10);
									}
								}
							});
						}
					} else {
						// On a failure code only the toast is shown; datas, the adapter, the
						// spinner and the progress bar keep their state.
						BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
					}
					break;

			}
		}
	};

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_tiny;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		plv = (PullToRefreshListView) rootView.findViewById(R.id.ptr_lv);
		plv.setMode(PullToRefreshBase.Mode.BOTH);
		pb = (MyProgressBar) rootView.findViewById(R.id.progressbar_loading);
		// isRefresh is still false here, so the first page is appended to the empty list.
		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listCollectGoods.do", new String[]{"pageNum", "numPerPage", "asign"}, new String[]{"1", "10", BaseUtils.getAsignData(mContext)}, 0, handler, 10);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the detail screen with RESULT_OK reloads page 1 in replace mode and shows
		// the progress bar again until the handler hides it.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			isRefresh = true;
			pb.setVisibility(View.VISIBLE);
			HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listCollectGoods.do?pageNum=1&numPerPage=10&asign="+BaseUtils.getAsignForGet(mContext), null, null, 0, handler, 11);
		}
	}
}
