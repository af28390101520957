/*
 * Base for the collection tabs: subclasses supply a category name and a flag, and this class
 * loads, pages and reopens that category's saved items. onCreateViewLazy inflates the layout and
 * binds the views, and onFragmentStartLazy sends the first request when the list for the flag is
 * empty. Flag 0 uses collectList.do and fills personDatas, and flag 1 uses getMyCollectTv.do and
 * fills publishedDatas. Each reply is handled in the matching case of the handler, which rebuilds
 * the adapter and installs new click and refresh listeners bound to that reply's page numbers.
 */
package io.dcloud.HBuilder.jutao.fragment.collection.child;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MiroVideoDetails;
import io.dcloud.HBuilder.jutao.activity.movie.KNewMovieActivity;
import io.dcloud.HBuilder.jutao.adapter.movie.collect.PersonCollectAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.collect.PublishedCollectAdapter;
import io.dcloud.HBuilder.jutao.bean.collent.movie.CollectPerson;
import io.dcloud.HBuilder.jutao.bean.collent.movie.CollectPersonData;
import io.dcloud.HBuilder.jutao.bean.collent.movie.CollectPublished;
import io.dcloud.HBuilder.jutao.bean.collent.movie.CollectPublishedData;
import io.dcloud.HBuilder.jutao.bean.home.HomePersonDetail;
import io.dcloud.HBuilder.jutao.bean.movie.MovieDetailBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏抽取的父fragment
 */
public abstract class BaseCollectFragment extends LazyFragment {
	private PullToRefreshListView plv;
	private MyProgressBar pb;
	private Gson gson = new Gson();

	/**
	 * Sent as filmType or type in every request and passed to both adapters.
	 */
	protected abstract String getClassifyName();

	private Context mContext;

	/**
	 * Pages accumulate here, flag 0 in personDatas and flag 1 in publishedDatas; onDestroyViewLazy
	 * empties both so a new view reloads from page 1.
	 */
	private List<HomePersonDetail> personDatas = new ArrayList<>();
	private List<MovieDetailBean.MovieDetail> publishedDatas = new ArrayList<>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
				case 0://拉取个人的数据
					CollectPerson personCollect = gson.fromJson(result, CollectPerson.class);
					String code = personCollect.getReturnCode();
					// The refresh indicator is closed before the code check, so a failed reply
					// still ends the pull gesture.
					plv.onRefreshComplete();
					if (BaseUtils.isSuccess(code).equals("成功")) {
						CollectPersonData personData = personCollect.getData();
						if (personData != null) {
							List<HomePersonDetail> recordList = personData.getRecordList();
							final int totalCount = personData.getTotalCount();
							final int currentPage = personData.getCurrentPage();
							final int totalPage = personData.getPageCount();
							final int numPerPage = personData.getNumPerPage();
							// A pull-down or a return from a detail screen sets this flag so the
							// reply replaces the list; a pull-up clears it so the reply is
							// appended.
							if (isPersonRefresh) {
								personDatas.clear();
							}
							personDatas.addAll(recordList);
							plv.onRefreshComplete();
							// The adapter is rebuilt over the whole list each time, so the
							// selection moves the view to the first row of the page just loaded;
							// for example, currentPage 3 with numPerPage 10 selects row 20.
							plv.setAdapter(new PersonCollectAdapter(mContext, personDatas, totalCount, getClassifyName()));
							plv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
							if (pb.getVisibility() == View.VISIBLE) {
								pb.setVisibility(View.GONE);
							}
							plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// Positions 0 and 1 open nothing; position 2 maps to
									// personDatas index 0, and position 5 maps to index 3.
									if (position >= 2) {
										Bundle bundle = new Bundle();
										bundle.putString("mfId", personDatas.get(position - 2).getId() + "");
										Intent intent = new Intent(mContext, MiroVideoDetails.class);
										intent.putExtras(bundle);
										// Request code 10 makes onActivityResult reload the person
										// list from page 1 when the detail screen returns.
										startActivityForResult(intent, 10);
									}

								}
							});
							plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
								// The listener is replaced on each reply, so current holds the
								// page of the latest reply and next is one past it.
								int current = currentPage;

								@Override
								public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
									isPersonRefresh = true;
									HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmCollect/collectList.do",
											new String[]{"pageNum", "numPerPage", "filmType", "asign"}, new String[]{"1", "10", getClassifyName(), BaseUtils.getAsignData(mContext)}, getClassifyFlag(), handler, 10);
								}

								@Override
								public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
									// On the last page no request is sent, so the indicator is
									// closed after a 1000 ms delay and a toast is shown; for
									// example, currentPage 2 with totalPage 2 stops here.
									if (currentPage >= totalPage) {
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												plv.onRefreshComplete();
											}
										}, 1000);
										BaseUtils.showToast(mContext, "已到达最后一页~");
									} else {
										// A reply for page 2 leads to a request for pageNum 3,
										// whose reply is appended.
										int next = current + 1;
										isPersonRefresh = false;
										HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmCollect/collectList.do",
												new String[]{"pageNum", "numPerPage", "filmType", "asign"}, new String[]{next + "", "10", getClassifyName(), BaseUtils.getAsignData(mContext)}, getClassifyFlag(), handler, 10);
									}
								}
							});
						}
					} else {
						BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
					}
					break;
				case 1://拉取收藏影视的数据
					BaseUtils.logInfo("label", "请求了一次");
					CollectPublished publishedData = gson.fromJson(result, CollectPublished.class);

					String code1 = publishedData.getReturnCode();
					// Same flow as case 0, but for publishedDatas and the getMyCollectTv.do
					// endpoint, which also sends the user id.
					plv.onRefreshComplete();
					if (BaseUtils.isSuccess(code1).equals("成功")) {
						CollectPublishedData collectPublishedData = publishedData.getData();
						if (collectPublishedData != null) {
							List<MovieDetailBean.MovieDetail> recordList = collectPublishedData.getRecordList();
							final int totalCount = collectPublishedData.getTotalCount();
							final int currentPage = collectPublishedData.getCurrentPage();
							final int totalPage = collectPublishedData.getPageCount();
							final int numPerPage = collectPublishedData.getNumPerPage();
							if (isPublishedRefresh) {
								publishedDatas.clear();
							}
							publishedDatas.addAll(recordList);
							plv.onRefreshComplete();
							plv.setAdapter(new PublishedCollectAdapter(mContext, publishedDatas, totalCount, getClassifyName()));
							plv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
							if (pb.getVisibility() == View.VISIBLE) {
								pb.setVisibility(View.GONE);
							}
							plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									if (position >= 2) {
										Bundle bundle = new Bundle();
										bundle.putString("id", publishedDatas.get(position - 2).getId() + "");
										Intent intent = new Intent(mContext, KNewMovieActivity.class);
										intent.putExtras(bundle);
										// Request code 11 makes onActivityResult reload this list
										// from page 1.
										startActivityForResult(intent, 11);
									}
								}
							});
							plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
								int current = currentPage;

								@Override
								public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
									isPublishedRefresh = true;
									HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/teleplay/getMyCollectTv.do"
											, new String[]{"pageNum", "numPerPage", "userId", "type", "asign"}, new String[]{"1", "10", BaseUtils.getUserId(mContext), getClassifyName(), BaseUtils.getAsignData(mContext)}, getClassifyFlag(), handler, 10);
								}

								@Override
								public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
									if (currentPage >= totalPage) {
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												plv.onRefreshComplete();
											}
										}, 1000);
										BaseUtils.showToast(mContext, "已到达最后一页~");
									} else {
										int next = current + 1;
										isPublishedRefresh = false;
										HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/teleplay/getMyCollectTv.do"
												, new String[]{"pageNum", "numPerPage", "userId", "type", "asign"}, new String[]{next + "", "10", BaseUtils.getUserId(mContext), getClassifyName(), BaseUtils.getAsignData(mContext)}, getClassifyFlag(), handler, 10);
									}
								}
							});
						}
					} else {
						BaseUtils.showToast(mContext, BaseUtils.isSuccess(code1));
					}
					break;
			}
		}
	};

	/**
	 * 0 selects the collectList.do request and handler case 0; 1 selects getMyCollectTv.do and
	 * case 1.
	 */
	protected abstract int getClassifyFlag();

	/**
	 * Both start false, so the first reply is appended to the empty list.
	 */
	private boolean isPersonRefresh;
	private boolean isPublishedRefresh;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		// mContext is set here, before any request is sent, because every request and adapter uses
		// it.
		mContext = getActivity();
		setContentView(R.layout.fragment_tiny);
		initView();
	}

	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
		// A request is sent only when the list for this flag is empty, so coming back to a tab
		// that still holds data sends nothing.
		if (getClassifyFlag() == 0 && personDatas.size() == 0) {
			HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmCollect/collectList.do",
					new String[]{"pageNum", "numPerPage", "filmType", "asign"}, new String[]{"1", "10", getClassifyName(), BaseUtils.getAsignData(mContext)}, getClassifyFlag(), handler, 10);
		} else if (getClassifyFlag() == 1 && publishedDatas.size() == 0) {
			HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/teleplay/getMyCollectTv.do"
					, new String[]{"pageNum", "numPerPage", "userId", "type", "asign"}, new String[]{"1", "10", BaseUtils.getUserId(mContext), getClassifyName(), BaseUtils.getAsignData(mContext)}, getClassifyFlag(), handler, 10);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from a detail screen reloads the list from page 1 with replace set, and the
		// progress bar stays shown until the reply hides it.
		if (requestCode == 10) {
			isPersonRefresh = true;
			pb.setVisibility(View.VISIBLE);
			HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmCollect/collectList.do",
					new String[]{"pageNum", "numPerPage", "filmType", "asign"}, new String[]{"1", "10", getClassifyName(), BaseUtils.getAsignData(mContext)}, getClassifyFlag(), handler, 10);
		} else if (requestCode == 11) {
			isPublishedRefresh = true;
			pb.setVisibility(View.VISIBLE);
			HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/teleplay/getMyCollectTv.do"
					, new String[]{"pageNum", "numPerPage", "userId", "type", "asign"}, new String[]{"1", "10", BaseUtils.getUserId(mContext), getClassifyName(), BaseUtils.getAsignData(mContext)}, getClassifyFlag(), handler, 10);
		}
	}

	private void initView() {
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		plv = (PullToRefreshListView) findViewById(R.id.ptr_lv);
		// BOTH turns on pull-down to reload and pull-up for the next page, which are the two
		// callbacks set in the handler.
		plv.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		// Clearing here makes onFragmentStartLazy fetch again when the view is recreated.
		personDatas.clear();
		publishedDatas.clear();
	}
}
