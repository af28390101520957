/*
 * Lists the products of one category in a grid that loads ten at a time as the user pulls up from
 * the bottom. onCreate reads the category id and title from the intent extras and requests page 1.
 * Each reply tagged 0 is appended to dataList, the grid gets a fresh adapter and scrolls to the
 * first item of the new page. A new refresh listener is then set that either asks for the next
 * page or, on the last page, shows a toast and ends the pull. Tapping an item opens
 * ProductDetailActivity with that product's id.
 */
package io.dcloud.HBuilder.jutao.activity.home.classify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.home.classify.ClassifyProAdapter;
import io.dcloud.HBuilder.jutao.bean.search.normal.likeListGoodsBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyToProductActivity extends BaseActivity
{

	private TextView tv_classify;

	private PullToRefreshGridView classify_gv;

	/**
	 * Holds every page loaded so far, in order; both the adapter and the item click listener index
	 * into it.
	 */
	private List<likeListGoodsBean.DataEntity.RecordListEntity> dataList = new ArrayList<likeListGoodsBean.DataEntity.RecordListEntity>();

	/**
	 * Category id from the extras; it is put into every page URL and stays 0 if no extras were
	 * passed.
	 */
	private int gtId;

	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				String result = (String) msg.obj;
				Log.i("test", result);

				likeListGoodsBean likeListGoodsInfos = gson.fromJson(result, likeListGoodsBean.class);
				List<likeListGoodsBean.DataEntity.RecordListEntity> recordList = likeListGoodsInfos.getData().getRecordList();
				// Pages are appended, never replaced, so the grid keeps earlier results as more
				// pages load.
				dataList.addAll(recordList);
				classify_gv.onRefreshComplete();
				classify_gv.setFocusable(false);
				classify_gv.setAdapter(new ClassifyProAdapter(ClassifyToProductActivity.this,
											dataList));
				final int currentPage = likeListGoodsInfos.getData().getCurrentPage();
				final	int totalPage = likeListGoodsInfos.getData().getPageCount();
				final	int numPerPage = likeListGoodsInfos.getData().getNumPerPage();
				// Scrolls to the first item of the page just added: for page 3 with 10 per page,
				// that is position (3-1)*10 = 20.
				classify_gv.getRefreshableView().setSelection((currentPage-1)*numPerPage);
				// Each reply installs a new listener that captures that page's numbers, so the
				// next pull always starts from the page loaded last.
				classify_gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>()
				{
					int current = currentPage;
					@Override
					public void onRefresh(PullToRefreshBase<GridView> refreshView)
					{
						// The check uses the captured currentPage, so once the last page has been
						// loaded, every later pull only shows the toast.
						if (currentPage >= totalPage)
						{
							// The pull animation is ended after a one-second delay on this handler
							// instead of at once.
							handler.postDelayed(new Runnable()
							{
								
								@Override
								public void run()
								{
									classify_gv.onRefreshComplete();
								}
							}, 1000);
							BaseUtils.showToast(ClassifyToProductActivity.this, "已到达最后一页~");
						}
						else
						{
							current++;
							String url;
								// The next page number is taken from the counter and the page size
								// is fixed at 10, the same as the first request.
								url = "http://api.shop.example/tv-web-mobile/goods/likeListGoods.do?pageNum="+current+"&numPerPage=10&gtId="+gtId+"";
							HttpUtil.getDataFromNetwork(ClassifyToProductActivity.this, url, null, null, 0, handler, 11);
						}
						
					}
				});
				
				
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classify_to_pro);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		tv_classify = (TextView) findViewById(R.id.tv_title);
		classify_gv = (PullToRefreshGridView) findViewById(R.id.classify_gv);
		classify_gv.setOnItemClickListener(listener);
		// Pulling only from the end of the grid triggers onRefresh, which makes it load more
		// rather than reload.
		classify_gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		Bundle bundle = getIntent().getExtras();
		// Without extras no request is sent and the grid stays empty.
		if (bundle != null)
		{
			String goodsName = bundle.getString("goodsName");
			tv_classify.setText(goodsName);

			gtId = bundle.getInt("productID");
			HttpUtil.getDataFromNetwork(this,
					"http://api.shop.example/tv-web-mobile/goods/likeListGoods.do?pageNum=1&numPerPage=10&gtId="+gtId+"", null, null, 0, handler, 11);
		}

	}

		/**
		 * 设置条目的点击事件，跳转到商品详情界面
		 */
		private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The clicked position is used as an index into the accumulated list to get the
				// product id to pass on.
				int productID = dataList.get(position).getId();
				Bundle bundle = new Bundle();
				bundle.putInt("productID", productID);
				StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bundle);
			}
		};

}
