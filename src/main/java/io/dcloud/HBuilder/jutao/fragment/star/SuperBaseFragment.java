/*
 * Loads a paged star list from a URL the subclass supplies and adds each page to a pull-up list.
 * onViewCreated finds the views, clears starList and requests page 1 with 10 rows per page. The
 * handler parses each reply, rebuilds the adapter over all rows loaded so far, scrolls to the new
 * page and installs click and pull-up listeners tied to that reply's page numbers. Pulling up asks
 * for the next page until the last page is reached.
 */
package io.dcloud.HBuilder.jutao.fragment.star;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.tele.play.StarListAdapter;
import io.dcloud.HBuilder.jutao.bean.star.SuperStar;
import io.dcloud.HBuilder.jutao.bean.star.SuperStarData;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseFragment extends BaseFragment {
	private List<TelePlayStar> starList = new ArrayList<TelePlayStar>();
	/**
	 * One Bundle is reused for every click, so each launch carries only the latest "starId".
	 */
	private Bundle bundle = new Bundle();
	private PullToRefreshListView lv;
	private MyProgressBar pb;


	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			BaseUtils.logInfo("superStar", result);
			// Message codes 0 to 3 are all parsed the same way; any other code is ignored.
			switch (msg.what) {
			case 0:
			case 1:
			case 2:
			case 3:
				final SuperStar starData = gson.fromJson(result, SuperStar.class);
				BaseUtils.logInfo("superStar", starData.toString());
				String code = starData.getReturnCode();
				
				// isSuccess maps the return code to a message; anything other than "成功" is shown
				// as a toast after hiding the spinner and ending the refresh.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					SuperStarData starPage = starData.getData();
					if (starPage != null) {
						final int currentPage = starPage.getCurrentPage();
						final int totalPage = starPage.getPageCount();
						final int numPerPage = starPage.getNumPerPage();
						List<TelePlayStar> recordList = starPage.getRecordList();
						// Rows build up across pages; starList is only emptied in onViewCreated.
						starList.addAll(recordList);

						lv.setAdapter(new StarListAdapter(mContext, starList));
						pb.setVisibility(View.GONE);
						// Scrolls to the first row of the page just loaded: page 3 at 10 per page
						// selects position 20.
						lv.getRefreshableView().setSelection((currentPage-1)*numPerPage);
						lv.onRefreshComplete();

						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// A click position is one ahead of its starList index, so position
								// 1 opens starList.get(0).
								String starId = starList.get(position - 1).getId()+"";
								bundle.putString("starId", starId);
								StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
							}

						});

						lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
							// Each reply installs a new listener, so current holds that reply's
							// page and the next pull asks for current + 1.
							int current = currentPage;
							@Override
							public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
								
							}

							@Override
							public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
								if (currentPage >= totalPage) {
									// On the last page no request is sent, and the refresh
									// indicator closes after one second.
									handler.postDelayed(new Runnable() {

										@Override
										public void run() {

											lv.onRefreshComplete();
										}

									}, 1000);
									BaseUtils.showToast(mContext, "已到达最后一页~");
								} else {
									int next = current + 1;
									HttpUtil.getDataFromNetwork(mContext, getUrl(), new String[] { "pageNum", "numPerPage" }, new String[] { next + "", "10" }, getFlag(), handler, 10);

								}

							}
						});

					}
				} else {
					pb.setVisibility(View.GONE);
					lv.onRefreshComplete();
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				break;
			default:
				break;
			}
		};
	};

	
	
    @Override
    protected int getContentLayoutRes() {
        return R.layout.super_star_base;
    }
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv = (PullToRefreshListView) rootView.findViewById(R.id.super_star_pull_list);
		// Only pulling from the end is enabled, so onPullDownToRefresh never fires.
		lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pb = (MyProgressBar) rootView.findViewById(R.id.progressbar_loading);
		// starList outlives the view; without this clear, a recreated view would show every row
		// twice.
		starList.clear();
		HttpUtil.getDataFromNetwork(mContext, getUrl(), new String[] { "pageNum", "numPerPage" }, new String[] { "1", "10" }, getFlag(), handler, 10);
	}

	
	
	/**
	 * Endpoint for the paged request; it decides which star list is loaded.
	 */
	protected abstract String getUrl();
	
	protected abstract int getFlag();
}
