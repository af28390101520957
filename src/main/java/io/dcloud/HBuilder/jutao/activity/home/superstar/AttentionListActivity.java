/*
 * Lists the users who follow a star, loaded page by page with pull-to-refresh at both ends.
 * onCreate reads starId from the extras and requests page 1 with 10 rows per page. Every response
 * reaches the same handler, which replaces or appends rows in datas, rebuilds the adapter and
 * scrolls to the first row of the loaded page. The handler also reinstalls the item and refresh
 * listeners. isRefresh is set by the refresh listener before each request and tells the handler
 * whether to clear the list first.
 */
package io.dcloud.HBuilder.jutao.activity.home.superstar;

import android.annotation.SuppressLint;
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
import io.dcloud.HBuilder.jutao.adapter.home.superstar.AttentionListAdapter;
import io.dcloud.HBuilder.jutao.bean.attention.Attention;
import io.dcloud.HBuilder.jutao.bean.attention.AttentionData;
import io.dcloud.HBuilder.jutao.bean.attention.AttentionList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class AttentionListActivity extends BaseActivity implements View.OnClickListener{

	private PullToRefreshListView plv ;
	/**
	 * Rows from every page loaded so far; a new adapter is built over this same list on each
	 * response.
	 */
	private List<AttentionList> datas = new ArrayList<AttentionList>();
	/**
	 * True after a pull-down, which reloads page 1, and false after a pull-up, which fetches the
	 * next page. It starts false, so the first page is appended to the empty list.
	 */
	private boolean isRefresh;
	private String starId;
	private MyProgressBar pb;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			BaseUtils.logInfo("yelloe", result);
			Attention attention = gson.fromJson(result,Attention.class);
			String code = attention.getReturnCode();
			if(BaseUtils.isSuccess(code).equals("成功")){
				AttentionData data = attention.getData();
				
				if(data!=null){
					List<AttentionList> recordList = data.getRecordList();
					final int currentPage = data.getCurrentPage();
					final int totalPage = data.getPageCount();
					int numPerPage = data.getNumPerPage();
					
					if(isRefresh){
						datas.clear();
					}
					
					datas.addAll(recordList);
					plv.onRefreshComplete();//刷新完成
					plv.setAdapter(new AttentionListAdapter(mContext,datas));
					// Scrolls to the first row of the page just received. Example: page 3 with 10
					// rows per page gives position 20; page 1 gives 0.
					plv.getRefreshableView().setSelection((currentPage-1)*numPerPage);
					if (pb.getVisibility()==View.VISIBLE) {
						pb.setVisibility(View.GONE);
					}
					plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Bundle bundle = new Bundle();
							// position is reduced by one because the pull-to-refresh list puts its
							// header at position 0, so position 1 maps to datas index 0.
							bundle.putString("userId", ""+datas.get(position-1).getUserId());
							StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
						}
					});
					// A new listener is installed on each response, with its page counter starting
					// from the page number just received.
					plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						
						int current = currentPage;
						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							isRefresh = true;
							String[] keys = {"pageNum","numPerPage","bsType","bsId"};
							String[] values = {"1","10",BsType.STAR.toString(),starId};
							HttpUtil.getDataFromNetwork(mContext, "http://api.starshop.example/tv-web-mobile/statistic/attentionList.do", keys, values, 0, handler, 10);
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							
							isRefresh = false;
							// The test compares the received page with the page count; for page 2
							// of 2 it only shows the last-page toast. It closes the refresh
							// indicator after 1000 ms, because no response will arrive to close
							// it.
							if(currentPage>=totalPage){
								//数据加载完毕，关闭刷新
								handler.postDelayed(new Runnable() {  
				                    @Override  
				                    public void run() {
				                    	plv.onRefreshComplete();  
				                    }  
				                }, 1000);
								BaseUtils.showToast(AttentionListActivity.this, "已到达最后一页~");
							}else{
								
								// Example: once page 1 has arrived, pulling up requests page 2.
								current = current + 1;
								String[] keys = {"pageNum","numPerPage","bsType","bsId"};
								String[] values = {""+current,"10",BsType.STAR.toString(),starId};
								HttpUtil.getDataFromNetwork(mContext, "http://api.starshop.example/tv-web-mobile/statistic/attentionList.do", keys, values, 0, handler, 10);
							}
						}
					});
					
				}
				
			}else{
				// On an error code, the refresh indicator stops and the error text is shown; datas
				// keeps its rows.
				plv.onRefreshComplete();
				BaseUtils.showToast(AttentionListActivity.this, BaseUtils.isSuccess(code));
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_attention_list);
		initView();
		Bundle bundle = getIntent().getExtras();
		// Without extras, no request is sent.
		if(bundle!=null){
			starId = bundle.getString("starId");
			String[] keys = {"pageNum","numPerPage","bsType","bsId"};
			String[] values = {"1","10",BsType.STAR.toString(),starId};
			HttpUtil.getDataFromNetwork(mContext, "http://api.starshop.example/tv-web-mobile/statistic/attentionList.do", keys, values, 0, handler, 10);
		}
	}
	
	private void initView() {
		initTopView();
		initListView();
	}


	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("关注人员列表");

		pb = (MyProgressBar) findViewById(R.id.attention_loading);
		ivBack.setOnClickListener(this);
	}


	private void initListView() {
		plv = (PullToRefreshListView) findViewById(R.id.attention_list);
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
