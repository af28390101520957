/*
 * Lists collected goods in a swipe list inside a pull-to-refresh scroll view, and lets a
 * right-side swipe action remove an item from the collection. onViewCreated sets up the top views,
 * caches asign and requests the first 15 goods. The handler's case 0 rebuilds the count and the
 * adapter from each response. A right click posts a collect request for that item, and case 1
 * reloads the list when the server answers 0000, so the view shows page 1 again after a removal.
 */
package io.dcloud.HBuilder.jutao.fragment.collection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.collection.DanPinSwipeAdapter;
import io.dcloud.HBuilder.jutao.bean.collent.CollectGoodsBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.SwipeListView;

import java.util.List;

/**
 * 单品页
 */
public class DanpinFragment extends BaseFragment {
	private SwipeListView slv_danpin;
	private LinearLayout llScroll;
	private MyProgressBar pb;
	private PullToRefreshScrollView psv;
	private String asign;
	private TextView collection_count;
	private String newStr;
	private List<CollectGoodsBean.DataEntity.RecordListEntity> listEntityInfos;
	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_collection_danpin;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initTopView must run first, because it finds pb and psv, and the handler calls psv when
		// a response arrives.
		initTopView();
		collection_count = (TextView)view.findViewById(R.id.collection_count);
		slv_danpin = (SwipeListView) view.findViewById(R.id.slv_danpin);
		// Computed once here and reused for every later list and collect request in this fragment.
		asign = BaseUtils.getAsignForGet(mContext);
		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listCollectGoods.do?pageNum=1&numPerPage=15&asign="+asign, null, null, 0, handler, 11);
	}

	private void initView() {

	}

	private void initTopView() {
		pb = (MyProgressBar) rootView.findViewById(R.id.progressbar_loading);
		psv = (PullToRefreshScrollView) rootView.findViewById(R.id.dan_pin_product_sv);
		// Pulling from the end reloads page 1 with 15 items rather than fetching a next page, so
		// each load replaces the list with the first page.
		psv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		psv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listCollectGoods.do?pageNum=1&numPerPage=15&asign="+asign, null, null, 0, handler, 11);
			}
		});
		llScroll = (LinearLayout) rootView.findViewById(R.id.dan_pin_product_sv_ll);
	}
	private Handler handler = new Handler(){

		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {

				case 0://0：收藏商品列表的标志
					// The spinner is stopped before parsing, so it also stops when the body is
					// empty or has no data.
					psv.onRefreshComplete();
						CollectGoodsBean listCollectGoodsInfos = gson.fromJson(result, CollectGoodsBean.class);
					if (listCollectGoodsInfos == null || listCollectGoodsInfos.getData() == null) {
						break;
					}
					listEntityInfos= listCollectGoodsInfos.getData().getRecordList();
					if (listEntityInfos!=null) {
						// The count shown is the number of records in this response, not a server
						// total.
						collection_count.setText(""+listEntityInfos.size());
					}
					slv_danpin.setFocusable(false);
					slv_danpin.setAdapter(new DanPinSwipeAdapter(getActivity(),
							slv_danpin.getRightViewWidth(), new DanPinSwipeAdapter.IOnItemRightClickListener() {
						@Override
						public void onRightClick(View v, int position) {
							//取消收藏
							int id = listEntityInfos.get(position).getId();
                            // Sent with bsType GOODS and flag 1, which is the value case 1
                            // handles.
                            HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/statistic/collect.do", new String[]{"asign","bsId","bsType"},new String[]{asign,id+"","GOODS"}, 1, handler, 10);
						}
					},listEntityInfos));
					break;
				case 1://取消收藏后的处理
					Log.i("test",result);
					Collection infos = gson.fromJson(result, Collection.class);
					// Only return code 0000 triggers a reload. Any other code leaves the list as
					// it was.
					if(infos.getReturnCode().equals("0000")){
						HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listCollectGoods.do?pageNum=1&numPerPage=15&asign="+asign, null, null, 0, handler, 11);
					}
					break;
			}
		}
	};
}
