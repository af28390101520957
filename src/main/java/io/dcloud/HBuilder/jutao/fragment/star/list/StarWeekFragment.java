/*
 * Shows a weekly star ranking split into four region lists, with header images and paging between
 * issues. Loading happens in two stages through one Handler. The week-champion reply fills the
 * header image URLs and then requests issue 0 of the ranking. Each ranking reply rebuilds the
 * region map, reads the issue number from TimeMap, updates the paging buttons and installs a new
 * StarWeekAdapter for the selected region. Page clicks and region changes reuse the shared fields
 * handlerAllDatas, urlDatas, issue and index.
 */
package io.dcloud.HBuilder.jutao.fragment.star.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.home.starlist.StarWeekAdapter;
import io.dcloud.HBuilder.jutao.bean.top.week.DataArea;
import io.dcloud.HBuilder.jutao.bean.top.week.TopStar;
import io.dcloud.HBuilder.jutao.bean.top.week.TopStarData;
import io.dcloud.HBuilder.jutao.bean.top.week.WeekStarMap;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarWeekFragment extends BaseFragment implements
		View.OnClickListener, StarWeekAdapter.SelectChangeListener {

	/**
	 * Values of msg.what that decide which handler branch parses a reply.
	 */
	private static final int WEEK_WINNER = 0;
	private static final int WEEK = 1;
	private TextView pageUp;
	private TextView pageDown;
	private TextView weekName;
	private ListView plv;
	private StarWeekAdapter starWeekAdapter;
	/**
	 * Region lists keyed 0 to 3 in the order ND, GT, OM, RH; rebuilt on every ranking reply.
	 */
	private Map<Integer, List<DataArea>> handlerAllDatas;
	private String issue;
	/**
	 * Set only by the first issue seen, so it holds the newest issue and limits forward paging.
	 */
	private String newIssue;
	/**
	 * Four header image URLs in the same region order; an entry is null when that region has no
	 * data.
	 */
	private List<String> urlDatas;
	/**
	 * Selected region key into handlerAllDatas; it starts at 0 and changes only through
	 * selectChanged.
	 */
	private int index;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_star_week;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化界面
        HttpUtil.getDataFromNetwork(mContext,"http://api.startop.example/tv-web-mobile/starTop/getWeekChampion.do", null,
                null, WEEK_WINNER, handler, 10);
        initView();
    }

    private void initView() {
		initTopView();
		initListView();
	}

	private void initTopView() {
		pageUp = (TextView) rootView.findViewById(R.id.star_week_up);
		pageDown = (TextView) rootView.findViewById(R.id.star_week_down);
		weekName = (TextView) rootView.findViewById(R.id.star_week_name);
		pageUp.setOnClickListener(this);
		pageDown.setOnClickListener(this);
	}

	private void initListView() {
		plv = (ListView) rootView.findViewById(R.id.star_week_list);
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				//--头部为0
				if (position>=1) {
					Bundle bundle=new Bundle();
					// Position 0 is the header row, so list row n maps to item n-1 of the selected
					// region's list.
					bundle.putString("starId", handlerAllDatas.get(index).get(position-1).getStarId()+"");
					StartActivityUtil.startActivity(mContext,KStarDetailActivity.class,bundle);
				}
					
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case WEEK_WINNER:
				//--- 获取本周的冠军
				TopStar topStar = gson.fromJson(result, TopStar.class);
					String code = topStar.getReturnCode();
					if (BaseUtils.isSuccess(code).equals("成功")) {
						//--- 获取本周的榜单
						HttpUtil.getDataFromNetwork(mContext,"http://api.startop.example/tv-web-mobile/starTop/listWeekTopStar.do",new String[]{"issue"},new String[]{0+""}, WEEK, handler,10);
						TopStarData topStarData = topStar.getData();
						urlDatas = handleTopStarData(topStarData);
					}else {
						BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
					}
				break;
			case WEEK://---处理每个地区的周明星数据
				BaseUtils.logInfo("wkkk", result);
				try {
					JSONObject allresult = new JSONObject(result);
					String code2 = allresult.getString("returnCode");
					BaseUtils.testToast(mContext,BaseUtils.isSuccess(code2));
					if (BaseUtils.isSuccess(code2).equals("成功")) {
						JSONObject data = allresult.getJSONObject("data");
						JSONObject weekInfo = data.getJSONObject("WeekStarMap");
						String jsonString = weekInfo.toString();
						WeekStarMap weekStarMap = gson.fromJson(jsonString, WeekStarMap.class);
						handlerAllDatas = handlerAllDatas(weekStarMap);
						JSONObject timeMap = data.getJSONObject("TimeMap");
						List<String> keys = new ArrayList<String>();
						@SuppressWarnings("unchecked")
						Iterator<String> keys2 = timeMap.keys();
						while(keys2.hasNext()){
						keys.add(keys2.next() + "");
						}
						// Every TimeMap key except arryMapTime is taken as an issue number and
						// must parse as an int; if there are several, the last one sets the label
						// and buttons.
						for (String string : keys) {
							if (!string.equals("arryMapTime")) {
								getIssueInfo(string);
								String issueInfo = timeMap.getString(string);
								BaseUtils.logInfo("issue",issueInfo);
								weekName.setText(issueInfo);
							}
						}
						// The adapter is rebuilt on each reply so it shows the current index with
						// the new data.
						starWeekAdapter = new StarWeekAdapter(mContext, index,	handlerAllDatas.get(index),urlDatas);
						starWeekAdapter.setOnSelectChangedListener(StarWeekFragment.this);
						plv.setAdapter(starWeekAdapter);
					}else {
						BaseUtils.showToast(mContext, BaseUtils.isSuccess(code2));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * -------处理每周明星头部轮播的数据
	 */
	private List<String> handleTopStarData(TopStarData data){
		List<String> newDatas=new ArrayList<String>();
		// The fixed add order keeps each URL at the same position as its region key in
		// handlerAllDatas.
		newDatas.add(getDataAreaTop(data.getND()));
		newDatas.add(getDataAreaTop(data.getGT()));
		newDatas.add(getDataAreaTop(data.getOM()));
		newDatas.add(getDataAreaTop(data.getRH()));
		return newDatas;
	}
	private String getDataAreaTop(DataArea areaList){
		return areaList!=null?areaList.getImageHeaderUrl():null;
	}
	/**
	 * 期数的对比，决定翻页按钮是否显示
	 */
	private void getIssueInfo(String issueNumber) {
		// Example: with newIssue 5 and issue 3, both buttons show; issue 1 hides up; issue 5 hides
		// down.
		issue=issueNumber;
		if (newIssue==null) {
			newIssue = issueNumber;
		}
		if (Integer.parseInt(issue)>=2) {
			pageUp.setVisibility(View.VISIBLE);
		}else {
			pageUp.setVisibility(View.INVISIBLE);
		}
		if (Integer.parseInt(issue)<Integer.parseInt(newIssue)) {
			pageDown.setVisibility(View.VISIBLE);
		}else {
			pageDown.setVisibility(View.INVISIBLE);
		}
		
	}

	@SuppressLint("UseSparseArrays")
	private Map<Integer, List<DataArea>> handlerAllDatas(WeekStarMap topStarData) {
		Map<Integer, List<DataArea>> areaMap = new HashMap<Integer, List<DataArea>>();
		areaMap.put(0, topStarData.getND());
		areaMap.put(1, topStarData.getGT());
		areaMap.put(2, topStarData.getOM());
		areaMap.put(3, topStarData.getRH());
		return areaMap;
	}

	/**
	 * 设置顶部的显示时间issue是期数
	 */
	private void setStarTopTime(String timeStar, String timeEnd, String issue) {
		// Dates are split on "-" into year, month, day, and only the first two characters of the
		// day are used. The label becomes year, 年第, issue, 期, then the start month.day~end
		// month.day in parentheses.
		String[] startTime = timeStar.split("-");
		String[] endTime = timeEnd.split("-");
		String text = startTime[0];
		text += "年"+"第"+issue;
		text += "期"+"("+startTime[1]+".";
		text += startTime[2].subSequence(0, 2)+"~";
		text += endTime[1]+".";
		text += endTime[2].subSequence(0, 2)+")";
		weekName.setText(text);
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.star_week_up:
			// The previous or next issue is requested, and its WEEK reply updates issue and the
			// buttons again.
			int issueInt=Integer.parseInt(issue);
			issueInt--;
			HttpUtil.getDataFromNetwork(mContext, "http://api.startop.example/tv-web-mobile/starTop/listWeekTopStar.do",new String[]{"issue"}, new String[]{issueInt+""}, WEEK, handler, 10);
			break;
		case R.id.star_week_down:
			int iss=Integer.parseInt(issue);
			iss++;
			HttpUtil.getDataFromNetwork(mContext, "http://api.startop.example/tv-web-mobile/starTop/listWeekTopStar.do",new String[]{"issue"}, new String[]{iss+""}, WEEK, handler, 10);
			break;
		default:
			break;
		}
	}
	@Override
	public void selectChanged(int index) {
		this.index=index;
		starWeekAdapter = null;
		// Changing the region rebuilds the adapter from the stored data and header URLs without a
		// new request.
		starWeekAdapter = new StarWeekAdapter(mContext, index,handlerAllDatas.get(index), urlDatas);
		starWeekAdapter.setOnSelectChangedListener(this);
		plv.setAdapter(starWeekAdapter);
	}

}
