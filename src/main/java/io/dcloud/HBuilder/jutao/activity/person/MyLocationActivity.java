package io.dcloud.HBuilder.jutao.activity.person;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.person.MyLocationListAdapter;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLocationActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener {
	private EditText etSearch;
	private ListView lvResult;
	private MyLocationListAdapter mAdapter;
	private PoiSearch mPoiSearch;
	private List<String> locations = new ArrayList<String>();
	private String keyWord;
	private int totalPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_my_location);
		initView();
	}

	private void initView() {
		initTopView();
		initSearchView();
	}

	private void initTopView() {
		TextView tvCancel = (TextView) findViewById(R.id.my_location_tv_cancel);
		TextView tvConfirm = (TextView) findViewById(R.id.my_location_tv_confirm);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	private void initSearchView() {
		etSearch = (EditText) findViewById(R.id.my_location_et_search);
		lvResult = (ListView) findViewById(R.id.my_location_lv);
		lvResult.setOnScrollListener(this);
	}

	/**
	 * 搜索地址
	 */
	private void search(String key, int currentPage) {
		mPoiSearch = PoiSearch.newInstance();
		PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
		// 设置搜索的城市
		citySearchOption.city("杭州");
		// 设置搜索的建筑物
		citySearchOption.keyword(key);
		// 设置分页索引
		citySearchOption.pageNum(currentPage);
		mPoiSearch.searchInCity(citySearchOption);
		mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
	}

	OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
		@Override
		public void onGetPoiResult(PoiResult poiResult) {// 获取POI检索结果
			if (poiResult == null) {
				Toast.makeText(MyLocationActivity.this, "未找到结果",
						Toast.LENGTH_LONG).show();
			} else if (poiResult.getAllPoi() != null) {
				List<PoiInfo> allAddr = poiResult.getAllPoi();
				totalPage = poiResult.getTotalPageNum();
				for (int i = 0; i < allAddr.size(); i++) {
					PoiInfo location = allAddr.get(i);
					String addr = location.address;
					locations.add(addr);
				}
			}
			mAdapter = new MyLocationListAdapter(locations,
					MyLocationActivity.this);
			lvResult.setAdapter(mAdapter);
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult poiDetaileResult) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_location_tv_cancel:
			finish();
			break;
		case R.id.my_location_tv_confirm:
			keyWord = etSearch.getText().toString().trim();
			if (TextUtils.isEmpty(keyWord)) {
				Toast.makeText(this, "亲,请输入搜索条件", Toast.LENGTH_SHORT).show();
			} else {
				locations.clear();
				pageIndex = 0;
				search(keyWord, 0);
				BaseUtils.testToast(this, keyWord);
			}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 判断滚动到底部
			if (lvResult.getLastVisiblePosition() == (lvResult.getCount() - 1)) {
				if (pageIndex < totalPage) {
					pageIndex++;
					search(keyWord, pageIndex);
				}
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	// 当前分页序号
	private int pageIndex = 0;
}
