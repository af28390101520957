/*
 * Shows the current user's recommended tasks in a list that only loads more on pull-up, ten per
 * page. onCreate requests page 1 with the user id; handleMessage parses each reply, appends its
 * records to datas and rebuilds the adapter. After each successful reply a new pull-up listener is
 * registered that remembers that reply's page and the page count derived from the total.
 */
package io.dcloud.HBuilder.jutao.activity.home.taotask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.taotask.TaoTaskDetailListAdapter;
import io.dcloud.HBuilder.jutao.bean.taotask.RecommendPointTask;
import io.dcloud.HBuilder.jutao.bean.taotask.RecommendPointTaskData;
import io.dcloud.HBuilder.jutao.bean.taotask.TaskDataRecordList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐任务界面
 */
public class TaoRecommendTaskActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView plv;
	/**
	 * Only ever appended to, because there is no refresh path; its size grows by one page per
	 * successful reply.
	 */
	private List<TaskDataRecordList> datas=new ArrayList<TaskDataRecordList>();
	private MyProgressBar pb;//刚打开进入首页时的加载进度条
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch(msg.what){
				case 0:
					RecommendPointTask recommendPointTask = gson.fromJson(result, RecommendPointTask.class);
					String code=recommendPointTask.getReturnCode();
					// Any other code only ends the loading state; the list stays as it is.
					if(BaseUtils.isSuccess(code).equals("成功")){
						RecommendPointTaskData recommendPointTaskData=recommendPointTask.getData();
						if(recommendPointTaskData!=null){
							final int currentPage = recommendPointTaskData.getCurrentPage();
							// Ceiling division by the page size of 10: a total of 25 gives
							// (25+9)/10 = 3 pages, 20 gives 2, and 0 gives 0, so an empty result
							// stops any further loading.
							final int totalPage = (recommendPointTaskData.getTotalCount() + 9) / 10;//每页10条
							List<TaskDataRecordList> recordList = recommendPointTaskData.getRecordList();
							datas.addAll(recordList);
							
							plv.onRefreshComplete();
							// The 0 passed as the type selects this screen's row layout in the
							// adapter; the adapter is rebuilt over the full list each time.
							plv.setAdapter(new TaoTaskDetailListAdapter(mContext, datas, 0));//类型参数传0
							// Hidden on every successful reply, not just the first, since setting
							// GONE again has no effect.
							pb.setVisibility(View.GONE);
							
							//刷新列表界面的上拉加载更多
							plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
								// Copied from the reply's page; because the listener is replaced
								// on each reply, the increment below always asks for the page
								// after the one just shown.
								int current =currentPage;
								
								@Override
								public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
								}

								@Override
								public void onPullUpToRefresh(
										PullToRefreshBase<ListView> refreshView) {
									// On or past the last page no request is made; closing the
									// spinner after one second keeps the pull animation visible
									// while the toast appears.
									if(currentPage>=totalPage){
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												plv.onRefreshComplete();
											}
										},1000L);
										BaseUtils.showToast(TaoRecommendTaskActivity.this, "已到达最后一页~");
									}else{
										current += 1;
										// Sends the same user id as the first load so that
										// following pages belong to the same user's task list.
										HttpUtil.getDataFromNetwork(mContext,
												"http://api.mall.example/tv-web-mobile/integralTask/getRecommendTask.do",
												new String[]{"pageNum","numPerPage","userId"},
												new String[]{current+"","10", BaseUtils.getUserId(mContext)},
												0,handler,10
										);
									}
								}
							});
						}
					}else{
						// Ends both loading indicators so the user can pull again.
						plv.onRefreshComplete();
						pb.setVisibility(View.GONE);
					}
					break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView runs before the request so that plv and pb exist when the reply is handled.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tao_task_recommend);
		initView();

		//首页数据请求，加载数据
		HttpUtil.getDataFromNetwork(mContext, 
				"http://api.mall.example/tv-web-mobile/integralTask/getRecommendTask.do", 
				new String[]{"pageNum","numPerPage","userId"},
				new String[]{"1","10", BaseUtils.getUserId(mContext)},
				0,handler,10
				);
	}
	
	/**
	 * 初始化界面
	 */
	private void initView() {
		initTopView();
		initListView();
	}

	/**
	 * 初始化标题头界面
	 */
	private void initTopView() {
		//返回
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		//标题
		TextView tvTitle=(TextView) findViewById(R.id.tv_title);
		tvTitle.setText("推荐任务");
	}
	
	/**
	 * 初始化推荐任务列表数据
	 */
	private void initListView() {
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		plv = (PullToRefreshListView) findViewById(R.id.taotask_recommend_lv);
		plv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//只能上拉加载更多，禁用下拉刷新
	}
	//布局文件的点击事件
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
