/*
 * Lists the users who praised a post, loaded page by page with pull-to-refresh at both ends.
 * onCreate reads postId and type from the extras and requests page 1 of 10 rows with request code
 * POST_LIST. The handler hides the loading bar, parses the JSON into Praise and merges recordList
 * into datas according to isRefresh. It then rebuilds the adapter and scrolls to the start of the
 * loaded page. Each successful response replaces the refresh and item-click listeners, and a
 * tapped row opens KAttentionActivity with that user's id.
 */
package io.dcloud.HBuilder.jutao.activity.home.superstar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.adapter.home.superstar.PraiseListAdapter;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class PraiseListActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Request code passed to HttpUtil and returned as msg.what; the handler ignores any other
	 * value.
	 */
	private static final int POST_LIST = 0;
	private MyProgressBar mpb;
	private PullToRefreshListView plv;
	private int postId;
	/**
	 * Taken from the "type" extra and sent as bsType with every request, while postId goes as
	 * bsId.
	 */
	private String praiseType;
	private boolean isRefresh =false;
	private List<StarPostPraiseList> datas = new ArrayList<StarPostPraiseList>();
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
				// The bar is hidden before the switch, so any response removes it: success, error
				// code or unknown what.
				mpb.setVisibility(View.GONE);
			switch (msg.what) {
			case POST_LIST:
				BaseUtils.logInfo("topic", result);
				Praise praise= gson.fromJson(result,Praise.class);
				String code = praise.getReturnCode();
				if(BaseUtils.isSuccess(code).equals("成功")){
					PraiseData praiseData = praise.getData();
					final List<StarPostPraiseList> recordList = praiseData.getRecordList();
					final int currentPage = praiseData.getCurrentPage();
					final int totalPage = praiseData.getPageCount();
					final int numPerPage = praiseData.getNumPerPage();
					// Pull-down sets isRefresh so that the reloaded page 1 replaces the rows;
					// pull-up clears it so that the next page is appended.
					if(isRefresh){
						datas.clear();
					}
					datas.addAll(recordList);
					
					plv.setAdapter(new PraiseListAdapter(datas,mContext));
					// Example: currentPage 2 with numPerPage 10 selects row 10, the first row of
					// the second page.
					plv.getRefreshableView().setSelection((currentPage-1)*numPerPage);
					plv.onRefreshComplete();//刷新完成
					
					plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						// The counter is seeded with the page just received; each pull-up made
						// before the next response arrives raises it by one.
						int current = currentPage;
						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {	
							isRefresh = true;
							String[] keys = {"pageNum","numPerPage","bsType","bsId"};
							String[] values = {"1","10",praiseType,""+postId};
							HttpUtil.getDataFromNetwork(mContext, "http://api.starshop.example/tv-web-mobile/statistic/spraiseList.do", keys, values, POST_LIST, handler, 10);
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							
							isRefresh = false;
							// When the received page is at or past the page count, no request is
							// sent. The indicator is closed after 1000 ms and a last-page toast is
							// shown.
							if(currentPage>=totalPage){
								//数据加载完毕，关闭刷新
								handler.postDelayed(new Runnable() {  
				                    @Override  
				                    public void run() {
				                    	plv.onRefreshComplete();  
				                    }  
				                }, 1000);
								BaseUtils.showToast(PraiseListActivity.this, "已到达最后一页~");
							}else{
								
								current = current + 1;
								String[] keys = {"pageNum","numPerPage","bsType","bsId"};
								String[] values = {""+current,"10",praiseType,""+postId};
								HttpUtil.getDataFromNetwork(mContext, "http://api.starshop.example/tv-web-mobile/statistic/spraiseList.do", keys, values, POST_LIST, handler, 10);
							}
						}
					});
					plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// position is shifted down by one to skip the header row that the
							// pull-to-refresh list places at 0.
							StarPostPraiseList praiseUser = datas.get(position-1);
							Intent intent = new Intent(mContext,KAttentionActivity.class);
							intent.putExtra("userId", praiseUser.getUserId()+"");
							startActivity(intent);
						}
					});						
				}else{
					// An error code keeps the existing rows and toasts the text given by
					// BaseUtils.isSuccess.
					plv.onRefreshComplete();
					BaseUtils.showToast(PraiseListActivity.this, BaseUtils.isSuccess(code));
				}
				break;


			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_praise_list);
		
		mpb = (MyProgressBar) findViewById(R.id.praise_loading);
		
		initView();
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			// getInt yields 0 when the key is absent, and that 0 is then sent as bsId.
			postId = extras.getInt("postId");
			praiseType = extras.getString("type");
			String[] keys = {"pageNum","numPerPage","bsType","bsId"};
			String[] values = {"1","10",praiseType,""+postId};
			HttpUtil.getDataFromNetwork(mContext, "http://api.starshop.example/tv-web-mobile/statistic/spraiseList.do", keys, values, POST_LIST, handler, 10);
		}
	}
	
	private void initView() {
		initTopView();
		initListView();
	
	}
	
	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("点赞列表");
		ivBack.setOnClickListener(this);
	}
	
	private void initListView() {
		plv = (PullToRefreshListView) findViewById(R.id.praise_list);
		plv.setMode(PullToRefreshBase.Mode.BOTH);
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
