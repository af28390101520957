/*
 * Shows a monthly star ranking one issue at a time, with arrows to step to the previous or next
 * issue. onViewCreated requests issue "0" and binds the views. Each successful reply is parsed
 * into MonthTop rows, sets the month title from TimeMap, records the first row's issue and
 * rebuilds the adapter. The arrows request the issue one below or above the one last shown, and
 * setMonthIssue decides which arrows are visible.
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
import io.dcloud.HBuilder.jutao.adapter.home.starlist.StarMonthAdapter;
import io.dcloud.HBuilder.jutao.bean.top.month.MonthTop;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarMonthFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Message code for every month request; the handler acts on no other code.
	 */
	private final static int MONTH = 0;
	private ListView plv;
	private TextView monthUp;
	private TextView monthDown;
	private TextView monthName;
	/**
	 * Issue of the first row in the last successful non-empty reply; the arrow requests count from
	 * it.
	 */
	private String issue;
	/**
	 * Set from the first successful reply and never changed after, so it marks the newest issue
	 * reachable with the down arrow.
	 */
	private String newIssue;
	private List<MonthTop> monthTopList = new ArrayList<MonthTop>();

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_star_month;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		HttpUtil.getDataFromNetwork(mContext, "http://api.tvstar.example/tv-web-mobile/starTop/listMonthTopStar.do", new String[] { "issue" }, new String[] { "0" }, MONTH, handler, 10);
		initView();
	}

	private void initView() {
		initTopView();
		initListView();
	}

	private void initTopView() {
		monthUp = (TextView) rootView.findViewById(R.id.star_month_up);
		monthDown = (TextView) rootView.findViewById(R.id.star_month_down);
		monthName = (TextView) rootView.findViewById(R.id.star_month_name);
		monthUp.setOnClickListener(this);
		monthDown.setOnClickListener(this);
	}

	private void setMonthIssue(MonthTop starMonthData) {
		issue = starMonthData.getIssue();
		if (newIssue == null) {
			newIssue = issue;
		}
		// With newIssue 12: at issue 12 up shows and down hides; at 11 both show; at 1 up hides.
		if (Integer.parseInt(issue) >= 2) {
			monthUp.setVisibility(View.VISIBLE);
		} else {
			monthUp.setVisibility(View.INVISIBLE);
		}

		if (Integer.parseInt(issue) < Integer.parseInt(newIssue)) {
			monthDown.setVisibility(View.VISIBLE);
		} else {
			monthDown.setVisibility(View.INVISIBLE);
		}
	}

	private void initListView() {
		plv = (ListView) rootView.findViewById(R.id.star_month_list);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			BaseUtils.logInfo("month", result);

			switch (msg.what) {
			case MONTH:
				// The list is replaced only after a successful response has been parsed.
				try {
					JSONObject allresult = new JSONObject(result);
					String code = allresult.getString("returnCode");
					if (BaseUtils.isSuccess(code).equals("成功")) {
						JSONObject data = allresult.getJSONObject("data");
						JSONArray jsonArray = data.getJSONArray("monthTopList");
						List<MonthTop> parsedList = new ArrayList<MonthTop>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object = (JSONObject) jsonArray.get(i);
							String objString = object.toString();
							parsedList.add(gson.fromJson(objString, MonthTop.class));
						}

						// Every TimeMap key except "arryMapTime" writes its value to monthName, so
						// with several such keys the last one iterated wins.
						JSONObject timeMap = data.getJSONObject("TimeMap");
						List<String> keys = new ArrayList<String>();
						Iterator<String> it = timeMap.keys();
						while (it.hasNext()) {
							keys.add(it.next().toString());
						}

						for (String string : keys) {
							if (!string.equals("arryMapTime")) {
								String issueInfo = timeMap.getString(string);
								monthName.setText(issueInfo);
							}
						}
						monthTopList.clear();
						monthTopList.addAll(parsedList);
						// monthTopList is never null; on an empty reply, issue and the arrows keep
						// their previous state.
						if (monthTopList != null && monthTopList.size() != 0) {
							MonthTop starMonthData = monthTopList.get(0);
							setMonthIssue(starMonthData);
						}
						plv.setAdapter(new StarMonthAdapter(mContext, monthTopList));

						plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Bundle bundle = new Bundle();
								// The click position is used directly as the monthTopList index.
								bundle.putString("starId", monthTopList.get(position).getStarId() + "");
								StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
							}
						});
					} else {
						BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
					}
				} catch (JSONException e) {
					// A parse error is only logged; no toast is shown.
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.star_month_up:
			// issue changes only when a reply arrives, so taps made before then request the same
			// issue again.
			int issueInt = Integer.parseInt(issue);
			issueInt = issueInt - 1;
			HttpUtil.getDataFromNetwork(mContext, "http://api.tvstar.example/tv-web-mobile/starTop/listMonthTopStar.do", new String[] { "issue" }, new String[] { issueInt + "" }, MONTH, handler, 10);
			break;
		case R.id.star_month_down:
			int iss = Integer.parseInt(issue);
			iss = iss + 1;
			HttpUtil.getDataFromNetwork(mContext, "http://api.tvstar.example/tv-web-mobile/starTop/listMonthTopStar.do", new String[] { "issue" }, new String[] { iss + "" }, MONTH, handler, 10);
			break;
		default:
			break;
		}
	}
}
