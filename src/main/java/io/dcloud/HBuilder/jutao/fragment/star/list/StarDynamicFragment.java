/*
 * Shows a star ranking split into four areas, with a countdown that reloads the data when it ends.
 * Each successful reply binds the views, resets the countdown from the reply's time and builds the
 * adapter for the area chosen by index. The adapter calls selectChanged to switch area using the
 * cached per-area lists. The countdown runnable runs on the same handler, so each reload, hide and
 * view destruction first removes pending runs, keeping a single chain alive.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.home.starlist.StarDynamicAdapter;
import io.dcloud.HBuilder.jutao.bean.top.dynamic.StarData;
import io.dcloud.HBuilder.jutao.bean.top.dynamic.StarDynamic;
import io.dcloud.HBuilder.jutao.bean.top.dynamic.StarDynamicData;
import io.dcloud.HBuilder.jutao.bean.top.dynamic.StarList;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：动态梯队
 */
public class StarDynamicFragment extends BaseFragment implements StarDynamicAdapter.SelectChangeListener {

	/**
	 * Message code for the ranking reply, and the only code the handler acts on.
	 */
	private static final int DYMIC = 0;
	private PullToRefreshListView plv;
	private TextView time;

	/**
	 * Countdown in seconds, as getDownTime reads it; each successful reply resets it and the
	 * runnable lowers it.
	 */
	private long systemTime;
	private List<String> fourAreaImgs;

	/**
	 * Keys 0 to 3, one per area, filled by handleDynamicData; index picks the list shown.
	 */
	private Map<Integer, List<StarData>> dynamicData;

	/**
	 * Area shown: the "index" argument if one is given, else 0, and later whatever selectChanged
	 * sets.
	 */
	private int index = 0;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case DYMIC:
				StarDynamic starDynamic = gson.fromJson(result, StarDynamic.class);
				String code = starDynamic.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					// Removes any pending countdown before posting a new one, so two chains never
					// tick together.
					handler.removeCallbacks(runnable);
					// Views are looked up here, not in onViewCreated, so time and plv stay null
					// until the first successful reply; the runnable is posted only after this
					// call.
					initView();
					StarDynamicData starDynamicData = starDynamic.getData();
					systemTime = starDynamicData.getTime();
					post(runnable);
					StarList starList = starDynamicData.getStarList();
					if (starList != null) {
						dynamicData = handleDynamicData(starList);
						fourAreaImgs = getFourAreaImgs(starList);
						List<StarData> datas = dynamicData.get(index);
						starDynamicAdapter = new StarDynamicAdapter(mContext, index, datas, fourAreaImgs);
						starDynamicAdapter.setOnSelectChangedListener(StarDynamicFragment.this);
						plv.setAdapter(starDynamicAdapter);
						plv.onRefreshComplete();
					}

					plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							handler.removeCallbacks(runnable);
							HttpUtil.getDataFromNetwork(mContext, "http://api.tvstar.example/tv-web-mobile/starTop/listOftenTopStar.do", null, null, DYMIC, handler, 10);

						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

						}

					});

				} else {
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
					// plv is non-null only after an earlier successful reply; the countdown then
					// restarts from the unchanged systemTime.
					if (plv != null) {
						plv.onRefreshComplete();
						handler.removeCallbacks(runnable);
						post(runnable);
					}
				}
				break;

			default:
				break;
			}
		};
	};
	private StarDynamicAdapter starDynamicAdapter;

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_star_dynamic;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again refetches, which restarts the countdown; hiding it stops the
		// countdown.
		if (!hidden) {
			HttpUtil.getDataFromNetwork(mContext, "http://api.tvstar.example/tv-web-mobile/starTop/listOftenTopStar.do", null, null, DYMIC, handler, 10);
		} else {
			handler.removeCallbacks(runnable);
		}
	};

	@Override
	public void onDestroyView() {
		// Stops the countdown before the view goes, so the runnable no longer writes to time.
		handler.removeCallbacks(runnable);
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		HttpUtil.getDataFromNetwork(mContext, "http://api.tvstar.example/tv-web-mobile/starTop/listOftenTopStar.do", null, null, DYMIC, handler, 10);
		Bundle arguments = getArguments();
		if (arguments != null) {
			index = arguments.getInt("index");
		}
	}

	private void initView() {

		time = (TextView) rootView.findViewById(R.id.star_dynamic_time);
		plv = (PullToRefreshListView) rootView.findViewById(R.id.star_dynamic_list);
		plv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 and 1 are not star rows; position 2 opens the first star of the
				// current area.
				if (position >= 2) {
					Bundle bundle = new Bundle();
					bundle.putString("starId", dynamicData.get(index).get(position - 2).getStarId() + "");
					StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
				}
			}
		});
	}

	@Override
	public void selectChanged(int index) {
		this.index = index;
		starDynamicAdapter = null;
		// Rebuilds from cached data; changing area sends no request.
		starDynamicAdapter = new StarDynamicAdapter(mContext, index, dynamicData.get(index), fourAreaImgs);
		starDynamicAdapter.setOnSelectChangedListener(StarDynamicFragment.this);
		plv.setAdapter(starDynamicAdapter);

	}

	// Counts down once a second and reloads the list when the countdown reaches zero
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// At zero systemTime is not lowered and the runnable keeps rescheduling, so the
			// request is sent again each second until a handled reply removes the chain and
			// restarts it.
			if (getDownTime(systemTime).equals("00:00")) {
				HttpUtil.getDataFromNetwork(mContext, "http://api.tvstar.example/tv-web-mobile/starTop/listOftenTopStar.do", null, null, DYMIC, handler, 10);
			} else {
				systemTime--;
			}
			time.setText(getDownTime(systemTime));
			handler.postDelayed(this, 1000);

		}
	};

	private String getDownTime(long systemTime) {
		// One-digit minutes get a leading 0: 125 seconds gives "02:05", 600 gives "10:00".
		String minute = padTwoDigits(systemTime / 60 + "");
		long second = systemTime % 60;
		String myEndSecond = padTwoDigits(second + "");
		return minute + ":" + myEndSecond;
	}

	/**
	 * Pads a one-digit number, so "5" becomes "05".
	 */
	private String padTwoDigits(String number) {
		return number.length() == 1 ? ("0" + number) : number;
	}

	@SuppressLint("UseSparseArrays")
	private Map<Integer, List<StarData>> handleDynamicData(StarList starList) {
		// Key order (0 ND, 1 GT, 2 OM, 3 RH) must match getFourAreaImgs so that index picks the
		// same area in both.
		Map<Integer, List<StarData>> starDataMap = new HashMap<Integer, List<StarData>>();

		starDataMap.put(0, starList.getND());
		starDataMap.put(1, starList.getGT());
		starDataMap.put(2, starList.getOM());
		starDataMap.put(3, starList.getRH());

		return starDataMap;

	}

	private List<String> getFourAreaImgs(StarList starList) {
		List<String> starImgList = new ArrayList<String>();
		// One entry per area in the same order as handleDynamicData; an empty or missing area
		// gives null.
		starImgList.add(getAreaTopImg(starList.getND()));
		starImgList.add(getAreaTopImg(starList.getGT()));
		starImgList.add(getAreaTopImg(starList.getOM()));
		starImgList.add(getAreaTopImg(starList.getRH()));

		return starImgList;
	}

	// 获取某个领域上的明星图片地址
	private String getAreaTopImg(List<StarData> starList) {
		return (starList == null || starList.size() == 0) ? null : starList.get(0).getImageAllUrl();
	}
}
