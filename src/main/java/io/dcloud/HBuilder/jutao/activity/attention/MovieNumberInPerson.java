/*
 * Shows a user's micro-films in a grid inside the pull-to-refresh scroll view of the host
 * KAttentionActivity. onViewCreated sends the first request, builds the grid and adapter over
 * movieList, and installs refresh listeners on the host's scroll view. Replies reach handler as
 * message 0. There, isRefresh decides whether movieList is replaced or extended, and the reply's
 * page counters limit further pull-up loads.
 */
package io.dcloud.HBuilder.jutao.activity.attention;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MiroVideoDetails;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.PersonHomeMovieAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.Person_home_movie;
import io.dcloud.HBuilder.jutao.bean.jufen.Person_home_movie.person_home_movie_l.person_home_movie_ll;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MovieNumberInPerson extends BaseFragment {

	private MyGridView movieGridView;
	private List<person_home_movie_ll> movieList=new ArrayList<person_home_movie_ll>();
	private int currentPage=0;
	private int totalPage=0;
	private boolean isRefresh=true;
	private PersonHomeMovieAdapter phma;
	private KAttentionActivity kaa;
	private String userId;

	@Override
	protected int getContentLayoutRes() {
		return R.layout.movie_number_show;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// mContext comes from BaseFragment and must be a KAttentionActivity, because the scroll
		// view and initDatas belong to it.
		kaa=(KAttentionActivity) mContext;
		userId=getArguments().getString("userId");
		getNetData();
		initView(view);
		doMain();

		kaa.scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> pullToRefreshBase) {
				isRefresh=true;
				kaa.initDatas();
				getNetData();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> pullToRefreshBase) {
				// Asks for the page after currentPage with 10 items. When currentPage has reached
				// totalPage, no request is sent: a last-page toast shows and the indicator closes
				// after one second.
				int currentpage = currentPage;
				isRefresh = false;
				if (currentPage >= totalPage) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							kaa.scrollView.onRefreshComplete();
						}
					}, 1000);
					BaseUtils.showToast(mContext, "已到达最后一页~");
				} else {
					currentpage++;
					HttpUtil.getDataFromNetwork(mContext, "http://api.drama-shop.example/tv-web-mobile/microfilm/filmList.do", new String[]{"numPerPage", "pageNum","userId","asign"},
							new String[]{"10", currentpage + "",userId,BaseUtils.getAsignData(mContext)}, 0, handler, 10);
				}
            }
        });
	}

	private void doMain() {
		movieGridView.setAdapter(phma);
	}

	private void initView(View view) {
		phma=new PersonHomeMovieAdapter(mContext,movieList);
		movieGridView = (MyGridView) view.findViewById(R.id.gridView);
		movieGridView.setOnItemClickListener(new mirOnclick());
	}
	
	/**
	 * Used for the first load and for pull-down refresh. It sends only userId, without the page
	 * parameters and asign that pull-up adds.
	 */
	private void getNetData() {
		HttpUtil.getDataFromNetwork(mContext, "http://api.drama-shop.example/tv-web-mobile/microfilm/filmList.do",new String[]{"userId"},new String[]{userId},0,handler,10);
	}
	
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			String result=(String) msg.obj;
			switch (msg.what) {
			case 0:
				Person_home_movie person_home_movie=gson.fromJson(result, Person_home_movie.class);
				String code=person_home_movie.getReturnCode();
				if(code != null && code.equals("0000")){
					List<person_home_movie_ll> rlist=person_home_movie.getData().getRecordList();
					// The flag is saved before it is cleared, so the scroll step below still knows
					// whether this reply was a refresh (replace) or a pull-up page (append).
					boolean wasRefresh = isRefresh;
					if(isRefresh){
						isRefresh = false;
						movieList.clear();
					}
					movieList.addAll(rlist);
					// The server-reported page numbers replace the local ones, so the next pull-up
					// compares against them.
					currentPage = person_home_movie.getData().getCurrentPage();
					totalPage = person_home_movie.getData().getPageCount();
					phma.updateListView(movieList);
					if(!wasRefresh){
						handler.post(new Runnable() {
							@Override
							public void run() {
								kaa.scrollView.getRefreshableView().smoothScrollTo(0, kaa.scrollView.getRefreshableView().getScrollY() + 100);
							}
						});
					}
				}else{
					// Any other return code shows the message that BaseUtils.isSuccess gives for
					// it and leaves the grid as it was.
					BaseUtils.showToast(mContext,BaseUtils.isSuccess(code));
				}
				break;
			}
			// Runs for every message, so the pull indicator closes even when the reply is not a
			// success.
			kaa.scrollView.onRefreshComplete();
		}
	};

	private class mirOnclick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes movieList, the same list the adapter displays; the film's id is
			// passed on as mfId.
			person_home_movie_ll phm=movieList.get(position);
			Bundle b=new Bundle();
			b.putString("mfId", phm.getId());
			StartActivityUtil.startActivity(mContext, MiroVideoDetails.class,b);
		}
		
	}

}
