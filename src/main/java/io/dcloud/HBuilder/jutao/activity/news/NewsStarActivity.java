/*
 * Loads the star-post comment messages in pages of 10 from NEWS_LIST and shows them in a
 * pull-to-refresh list. Pulling down or opening the screen calls loadPage(1), and pulling up calls
 * loadPage(current + 1) until totalPage is reached. Each HttpUtil response reaches the handler as
 * message 0, which merges the page into dataList and rebinds the list. The handler and the pull
 * listeners share current, totalPage and dataList.
 */
package io.dcloud.HBuilder.jutao.activity.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.adapter.NewsListAdapter;
import io.dcloud.HBuilder.jutao.bean.news.NewsListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星列表: comments on my star posts (messages of type MY_STARTRENDS_COMMENT). A tap opens the
 * post with its comments.
 */
public class NewsStarActivity extends BaseActivity {

	private static final String NEWS_LIST = "http://api.videoapp.example/tv-web-mobile/msg/list.do";
	private static final String MSG_TYPE = "MY_STARTRENDS_COMMENT";

	private PullToRefreshListView ptr;
	private String asign;
	/** Page last asked for; page 1 replaces the list, later pages are appended. */
	private int current = 1;
	/**
	 * Taken from each successful response's pageCount; until the first response it lets no further
	 * page be asked for.
	 */
	private int totalPage = 1;
	private List<NewsListBean.DataEntity.RecordListEntity> dataList = new ArrayList<NewsListBean.DataEntity.RecordListEntity>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				// The refresh spinner is stopped before parsing, so it also ends when the response
				// carries an error.
				ptr.onRefreshComplete();
				NewsListBean newsListInfos = gson.fromJson(result, NewsListBean.class);
				// isSuccess turns the return code into a message; any text other than 成功, or
				// missing data, is shown as a toast and the list is left unchanged.
				if (!BaseUtils.isSuccess(newsListInfos.getReturnCode()).equals("成功") || newsListInfos.getData() == null) {
					BaseUtils.showToast(NewsStarActivity.this, BaseUtils.isSuccess(newsListInfos.getReturnCode()));
					break;
				}
				NewsListBean.DataEntity data = newsListInfos.getData();
				// Page 1 (or lower) replaces the list, so a pull-down doesn't duplicate rows;
				// later pages are appended, and a null recordList adds nothing.
				if (data.getCurrentPage() <= 1) {
					dataList.clear();
				}
				if (data.getRecordList() != null) {
					dataList.addAll(data.getRecordList());
				}
				totalPage = data.getPageCount();
				ListView listView = ptr.getRefreshableView();
				// A new adapter is set on each response with the server's sysdate, so the list
				// jumps to the top and needs the setSelection below.
				listView.setAdapter(new NewsListAdapter(mContext, dataList, newsListInfos.getSysdate()));
				// 定位到当前页的第一条
				listView.setSelection((data.getCurrentPage() - 1) * data.getNumPerPage());
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_star);
		asign = BaseUtils.getAsignData(mContext);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ptr = (PullToRefreshListView) findViewById(R.id.news_star_ptr);
		ptr.setMode(PullToRefreshBase.Mode.BOTH);
		ptr.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
		ptr.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		ptr.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		ptr.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list's header row comes first, so rows start at position 1.
				Bundle bundle = new Bundle();
				bundle.putInt("postId", dataList.get(position - 1).getBsId());
				StartActivityUtil.startActivity(mContext, CommentsActivity.class, bundle);
			}
		});
		ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadPage(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// At the last page no request is made, so the handler finishes the pull itself
				// after 1000 ms while the toast explains why.
				if (current >= totalPage) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							ptr.onRefreshComplete();
						}
					}, 1000);
					BaseUtils.showToast(NewsStarActivity.this, "已到达最后一页~");
				} else {
					loadPage(current + 1);
				}
			}
		});
		loadPage(1);
	}

	/**
	 * Stores page in current before asking, and passes 0 so the response comes back to the handler
	 * as message 0.
	 */
	private void loadPage(int page) {
		current = page;
		HttpUtil.getDataFromNetwork(mContext, NEWS_LIST, new String[] { "pageNum", "numPerPage", "msgType", "asign" },
				new String[] { page + "", "10", MSG_TYPE, asign }, 0, handler, 10);
	}
}
