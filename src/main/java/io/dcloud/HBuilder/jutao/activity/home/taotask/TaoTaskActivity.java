/*
 * Runs the points-task screen: it shows the user's point balance, a daily sign-in button, a
 * carousel of recommended tasks, tiles for account-binding tasks and a paged grid of goods bought
 * with points. onCreate sends four independent requests through HttpUtil, each tagged with one of
 * the message codes, and the shared handler parses each JSON reply with gson and updates the
 * views. The handler and the click listeners share state through fields: isSign gates the sign-in
 * request, isRefresh decides whether a goods page replaces or extends datas, and the two bind-task
 * lists feed the task tiles. Replies can arrive in any order, and initView binds every view the
 * handler writes to before any request is sent.
 */
package io.dcloud.HBuilder.jutao.activity.home.taotask;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.person.exchange.ExchangeDetailActivity;
import io.dcloud.HBuilder.jutao.activity.person.info.MyInfoActiviy;
import io.dcloud.HBuilder.jutao.adapter.MyViewPagerAdapter;
import io.dcloud.HBuilder.jutao.adapter.person.MyPointsAdapter;
import io.dcloud.HBuilder.jutao.adapter.taotask.TaoTaskGridAdapter;
import io.dcloud.HBuilder.jutao.bean.BindTask;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProduct;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProductData;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProductRecord;
import io.dcloud.HBuilder.jutao.bean.taotask.RecommendPointTask;
import io.dcloud.HBuilder.jutao.bean.taotask.RecommendPointTaskData;
import io.dcloud.HBuilder.jutao.bean.taotask.TaskDataRecordList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyGridView;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.ScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class TaoTaskActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout doSign;
	/**
	 * Message codes passed with each request and switched on in the handler, so each reply reaches
	 * the parser for its own JSON shape.
	 */
	private static final int USER_INFO = 0;
	private static final int RECOMMEND_LIST = 1;
	private static final int SIGN = 2;
	private static final int INTEGRAL_GOODS = 3;
	private static final int INTEGRAL = 4;
	private PullToRefreshScrollView sv;
	private TextView tvPoint;
	private TextView tvSign;
	private TextView tvSignDescribe;
	private MyGridView myGridView;
	/**
	 * Goods shown in the grid, accumulated across pages. Item clicks index into it by position, so
	 * it must keep the same order as the adapter built from it.
	 */
	private List<PointProductRecord> datas = new ArrayList<PointProductRecord>();
	/**
	 * Set to true by a pull-down, so the next goods reply clears datas before adding page 1. A
	 * pull-up sets it to false, so the next page is appended. The INTEGRAL case also reads it to
	 * decide whether to clear the bind-task lists.
	 */
	private boolean isRefresh;
	/**
	 * Whether today's sign-in is done, as reported by the task list or by a successful sign-in.
	 * The sign-in click sends no request while it is true. It starts false, so a tap before the
	 * task list arrives still sends the request.
	 */
	private boolean isSign;
	private MyProgressBar pb;
	private LinearLayout taskContainer;

	/**
	 * Binding tasks from the task list, split by status "finish" or "notfinish". A task with any
	 * other status goes into neither list. getIntegralTask picks its tiles from these lists.
	 */
	private List<TaskDataRecordList> bindDoneTasks = new ArrayList<TaskDataRecordList>();
	private List<TaskDataRecordList> bindUnDoTasks = new ArrayList<TaskDataRecordList>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Points value of the SIGN task, stored by the INTEGRAL case and reused by the SIGN case
		// for the "tomorrow" text. It stays 0 if the task list has not arrived or held no SIGN
		// task.
		private int integral;

		public void handleMessage(Message msg) {

			// Each case parses this text with the bean type that matches its request. A return
			// code that isSuccess does not map to "成功" is shown to the user as the text isSuccess
			// returns.
			String result = (String) msg.obj;
			switch (msg.what) {
			// 获取最新的积分
			case USER_INFO:
				MyInfo myInfo = gson.fromJson(result, MyInfo.class);
				String code = myInfo.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					MyInfoData myInfoData = myInfo.getData();
					if (myInfoData != null) {
						// This local shadows the handler's integral field, so the balance shown
						// here never changes the sign-in reward used by the SIGN case.
						int integral = myInfoData.getIntegral();
						tvPoint.setText("" + integral);
					}
				} else {
					BaseUtils.showToast(TaoTaskActivity.this,
							BaseUtils.isSuccess(code));
				}
				break;
			// 获取推荐列表
			case RECOMMEND_LIST:
				RecommendPointTask recommendPointTask = gson.fromJson(result,
						RecommendPointTask.class);

				String code1 = recommendPointTask.getReturnCode();
				if (BaseUtils.isSuccess(code1).equals("成功")) {
					RecommendPointTaskData taskData = recommendPointTask
							.getData();
					if (taskData != null) {
						List<TaskDataRecordList> recordList = taskData
								.getRecordList();
						if (recordList != null) {
							// The carousel is built only here, so it stays empty until the
							// recommend list succeeds with a non-null record list.
							initRecommendView(recordList);
						}
					}

					// 设置进度条消失
					if (pb.getVisibility() == View.VISIBLE) {
						pb.setVisibility(View.GONE);
					}
				} else {
					pb.setVisibility(View.GONE);
					BaseUtils
							.showToast(TaoTaskActivity.this,
									BaseUtils.isSuccess(code1));
				}
				break;

			// 进行签到
			case SIGN:

				BaseUtils.logInfo("sign", result);
				Collection collection = gson.fromJson(result, Collection.class);
				String s = collection.getReturnCode();
				if (BaseUtils.isSuccess(s).equals("成功")) {

					// After a successful sign-in the state flips locally rather than re-reading
					// the task list. The balance is fetched again with USER_INFO so tvPoint shows
					// the points just earned.
					isSign = true;
					tvSign.setText("已签到");
					tvSignDescribe.setText("明日签到+" + integral);

					HttpUtil.getDataFromNetwork(mContext,
							"http://api.points-shop.example/tv-web-mobile/user/edit.do",
							new String[] { "userId", "asign" },
							new String[] { BaseUtils.getUserId(mContext),
									BaseUtils.getAsignData(mContext) },
							USER_INFO, handler, 10);
					BaseUtils.showToast(TaoTaskActivity.this, "恭喜您,签到成功!");
				} else {
					BaseUtils.showToast(TaoTaskActivity.this,
							BaseUtils.isSuccess(s));
				}

				break;
			case INTEGRAL_GOODS:
				PointProduct pointProduct = gson.fromJson(result,
						PointProduct.class);
				String code2 = pointProduct.getReturnCode();
				BaseUtils.logInfo("collection", result);
				if (BaseUtils.isSuccess(code2).equals("成功")) {
					PointProductData pointProductData = pointProduct.getData();
					if (pointProductData != null) {
						// These are held as finals so the refresh listener built below can compare
						// the page just loaded with the page count. A new listener replaces the
						// old one on every goods reply, so its counter always starts from the
						// latest page.
						final int currentPage = pointProductData
								.getCurrentPage();
						final int totalPage = pointProductData.getPageCount();

						List<PointProductRecord> recordList = pointProductData
								.getRecordList();

						// Example: after a pull-down, page 1 arrives, datas is cleared and holds
						// only page 1's records. After a pull-up, page 2 is appended, giving up to
						// 20 items at numPerPage 10.
						if (isRefresh) {
							datas.clear();
						}
						datas.addAll(recordList);

						sv.onRefreshComplete();
						// A new adapter is set for every page instead of updating the old one. It
						// also replaces the TaoTaskGridAdapter installed by initGridView.
						myGridView.setAdapter(new MyPointsAdapter(mContext,
								datas));

						sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
							int current = currentPage;

							@Override
							public void onPullDownToRefresh(
									PullToRefreshBase<ScrollView> refreshView) {

								// Pull-down reloads the balance, the recommend carousel and goods
								// page 1, but not the task list, so the sign-in state and binding
								// tiles keep their earlier values.
								isRefresh = true;

								HttpUtil.getDataFromNetwork(
										mContext,
										"http://api.points-shop.example/tv-web-mobile/user/edit.do",
										new String[] { "userId", "asign" },
										new String[] {
												BaseUtils.getUserId(mContext),
												BaseUtils
														.getAsignData(mContext) },
										USER_INFO, handler, 10);

								HttpUtil.getDataFromNetwork(
										mContext,
										"http://api.points-shop.example/tv-web-mobile/integralTask/getRecommendTask.do",
										new String[] { "pageNum",
												"numPerPage", "userId" },
										new String[] {
												"1",
												"10",
												BaseUtils.getUserId(mContext) },
										RECOMMEND_LIST, handler, 10);

								HttpUtil.getDataFromNetwork(
										mContext,
										"http://api.points-shop.example/tv-web-mobile/goods/listIntegralGoods.do",
										new String[] { "pageNum",
												"numPerPage" },
										new String[] { "" + 1, "10" },
										INTEGRAL_GOODS, handler, 10);
							}

							@Override
							public void onPullUpToRefresh(
									PullToRefreshBase<ScrollView> refreshView) {

								// Example: with currentPage 3 and totalPage 3 no request is sent.
								// The spinner is closed one second later through the handler, and
								// a last-page toast is shown.
								if (currentPage >= totalPage) {

									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											sv.onRefreshComplete();
										}
									}, 1000);

									BaseUtils.showToast(TaoTaskActivity.this,
											"已到达最后一页~");
								} else {
									isRefresh = false;

									// current starts at the page just loaded, so after page 2 this
									// asks for page 3. That reply builds a new listener with the
									// new page numbers.
									current += 1;
									HttpUtil.getDataFromNetwork(
											mContext,
											"http://api.points-shop.example/tv-web-mobile/goods/listIntegralGoods.do",
											new String[] { "pageNum",
													"numPerPage" },
											new String[] { current + "", "10" },
											INTEGRAL_GOODS, handler, 10);
								}

							}
						});

						myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Bundle bundle = new Bundle();
								// position maps straight into datas, the list the current adapter
								// was built from, and its id is passed on as productID.
								bundle.putInt("productID", datas.get(position)
										.getId());
								StartActivityUtil.startActivity(mContext,
										ExchangeDetailActivity.class, bundle);
							}
						});
					}
				} else {
					sv.onRefreshComplete();
					BaseUtils.showToast(TaoTaskActivity.this,
							BaseUtils.isSuccess(code2));
				}
				break;

			case INTEGRAL:

				// The lists are cleared only when isRefresh is set. Otherwise anything added
				// earlier stays, since this case appends to them.
				if (isRefresh) {
					bindDoneTasks.clear();
					bindUnDoTasks.clear();
				}

				RecommendPointTask integralTask = gson.fromJson(result,
						RecommendPointTask.class);
				String code4 = integralTask.getReturnCode();
				if (BaseUtils.isSuccess(code4).equals("成功")) {
					RecommendPointTaskData taskData = integralTask.getData();
					if (taskData != null) {
						List<TaskDataRecordList> recordList = taskData
								.getRecordList();
						if (recordList != null) {

							for (TaskDataRecordList taskDataRecordList : recordList) {// 遍历bean
								String type = taskDataRecordList.getTaskType();

								String name = taskDataRecordList.getTaskName();

								// Binding tasks are recognised by the name containing "绑定", not by
								// type. judgeTaskType maps the type to an icon later.
								if (name.contains("绑定")) {
									BaseUtils.logInfo("tao",
											taskDataRecordList.toString());
									if (taskDataRecordList.getTaskStatus()
											.equals("notfinish")) {
										bindUnDoTasks.add(taskDataRecordList);
									} else if (taskDataRecordList
											.getTaskStatus().equals("finish")) {

										bindDoneTasks.add(taskDataRecordList);
									}
								}
								// The SIGN task drives the sign-in button. "notfinish" shows
								// today's reward and allows a sign-in. Any other status marks the
								// sign-in done and shows tomorrow's reward.
								if (type.equalsIgnoreCase("SIGN")) {
									String status = taskDataRecordList
											.getTaskStatus();
									integral = taskDataRecordList
											.getIntegralValue();
									if (status.equalsIgnoreCase("notfinish")) {
										tvSign.setText("签到");
										isSign = false;
										tvSignDescribe.setText("今日签到+"
												+ integral);

									} else {
										tvSign.setText("已签到");
										isSign = true;
										tvSignDescribe.setText("明日签到+"
												+ integral);
									}
								}
							}
							// This runs once after all records are sorted, so the tiles reflect
							// the whole list.
							setIntegralTask();
						}

					}
				} else {
					BaseUtils.showToast(TaoTaskActivity.this,
							BaseUtils.isSuccess(code4));
				}

				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tao_task);
		// 沉浸效果
		setTranslucentStatus();
		initView();
		// 获取最新的用户积分
		HttpUtil.getDataFromNetwork(mContext,
				"http://api.points-shop.example/tv-web-mobile/user/edit.do",
				new String[] { "userId", "asign" },
				new String[] { BaseUtils.getUserId(mContext),
						BaseUtils.getAsignData(mContext) }, USER_INFO, handler,
				10);

		// The requests go out back to back without waiting, so the handler may get the replies in
		// any order. The task list asks for 50 records, while the paged lists ask for 10.
		HttpUtil.getDataFromNetwork(mContext,
				"http://api.points-shop.example/tv-web-mobile/integralTask/getRecommendTask.do",
				new String[] { "pageNum", "numPerPage", "userId" },
				new String[] { "1", "10", BaseUtils.getUserId(mContext) },
				RECOMMEND_LIST, handler, 10);

		HttpUtil.getDataFromNetwork(mContext,
				"http://api.points-shop.example/tv-web-mobile/goods/listIntegralGoods.do",
				new String[] { "pageNum", "numPerPage" },
				new String[] { "" + 1, "10" },
				INTEGRAL_GOODS, handler, 10);

		HttpUtil.getDataFromNetwork(mContext,
				"http://api.points-shop.example/tv-web-mobile/integralTask/getTaskList.do",
				new String[] { "pageNum", "numPerPage", "userId" },
				new String[] { 1 + "", 50 + "",
						BaseUtils.getUserId(mContext) }, INTEGRAL, handler,
				10);

	}

	/**
	 * Binds all views and listeners before onCreate sends any request, since the handler writes
	 * into these fields.
	 */
	private void initView() {
		initTopView();
		initFourView();
		initGridView();
		initBottomView();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.taotask_iv_back);
		sv = (PullToRefreshScrollView) findViewById(R.id.tao_task_sv);
		// BOTH enables pull-down to reload and pull-up for the next goods page. The listener for
		// them is attached only once the first goods page arrives.
		sv.setMode(PullToRefreshBase.Mode.BOTH);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		tvPoint = (TextView) findViewById(R.id.taotask_point);
		tvSign = (TextView) findViewById(R.id.taotask_qiandao_tv);

		doSign = (LinearLayout) findViewById(R.id.taotask_qiandao);
		doSign.setOnClickListener(this);
		tvSignDescribe = (TextView) findViewById(R.id.taotask_qiandao_describe);
		ivBack.setOnClickListener(this);

	}

	/**
	 * 推荐赚点 viewPager
	 * 
	 * @param recordList
	 */
	private void initRecommendView(List<TaskDataRecordList> recordList) {
		List<TaskDataRecordList> recommendList = new ArrayList<TaskDataRecordList>();

		for (TaskDataRecordList taskDataRecordList : recordList) {
			// Only records whose recommend flag is exactly "Y" go into the carousel.
			if (taskDataRecordList.getRecommend().equals("Y")) {
				recommendList.add(taskDataRecordList);
			}
		}

		TextView tvRecommendMore = (TextView) findViewById(R.id.taotask_recommend_more);
		tvRecommendMore.setOnClickListener(this);
		// The more link has a click handler but is kept INVISIBLE, which hides it while keeping
		// its space in the layout.
		tvRecommendMore.setVisibility(View.INVISIBLE);
		ViewPager vp = (ViewPager) findViewById(R.id.tao_task_pager);
		vp.setPageTransformer(true, new ScalePageTransformer());
		vp.setAdapter(new MyViewPagerAdapter(mContext, recommendList, this));
		// The carousel opens on the middle page, e.g. 5 recommended tasks open on index 2. Setting
		// the offscreen limit to the count keeps every page attached instead of recreating pages
		// while swiping.
		vp.setCurrentItem(recommendList.size() / 2);
		vp.setOffscreenPageLimit(recommendList.size());
	}

	/**
	 * 赚点任务
	 */
	private void initFourView() {
		taskContainer = (LinearLayout) findViewById(R.id.taotask_container);
	}

	/**
	 * 兑点商城
	 */
	private void initGridView() {
		myGridView = (MyGridView) findViewById(R.id.taotask_gv);
		// This adapter stays until the first successful goods reply replaces it with a
		// MyPointsAdapter.
		myGridView.setAdapter(new TaoTaskGridAdapter(mContext));
	}

	/**
	 * 底部两个按钮
	 */
	private void initBottomView() {
		LinearLayout llGetPoint = (LinearLayout) findViewById(R.id.taotask_get_point);
		LinearLayout llPointMall = (LinearLayout) findViewById(R.id.taotask_point_mall);
		llGetPoint.setOnClickListener(this);
		llPointMall.setOnClickListener(this);
	}

	// 沉浸效果
	@SuppressLint("InlinedApi")
	private void setTranslucentStatus() {
		// FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), so older devices keep the normal
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			// 设置沉浸状态栏
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Chooses which binding tasks to show: all unfinished ones if there are any, otherwise up to
	 * the first three finished ones. For example, 0 unfinished and 5 finished gives finished items
	 * 0 to 2, while 2 unfinished gives those 2 whatever the finished count. Records whose type
	 * judgeTaskType does not know are dropped, so the result can be shorter than the selection.
	 */
	private List<BindTask> getIntegralTask() {
		// This local datas shadows the goods list field of the same name.
		List<TaskDataRecordList> datas = new ArrayList<TaskDataRecordList>();
		List<BindTask> tasks = new ArrayList<BindTask>();

		// 如果没有要处理的任务就显示前三条已完成的任务
		if (bindUnDoTasks.size() == 0) {

			if (bindDoneTasks.size() <= 3) {
				datas.addAll(bindDoneTasks);
			} else {
				for (int i = 0; i < 3; i++) {
					datas.add(bindDoneTasks.get(i));
				}
			}
		} else {
			datas.addAll(bindUnDoTasks);
		}
		for (TaskDataRecordList taskDataRecordList : datas) {
			BindTask judgeTaskType = judgeTaskType(
					taskDataRecordList.getTaskType(),
					taskDataRecordList.getIntegralValue());
			if (judgeTaskType != null) {
				tasks.add(judgeTaskType);
			}
		}
		return tasks;
	}

	/**
	 * Inflates one tile per chosen task into taskContainer and shows the container, or hides it
	 * when no task is chosen.
	 */
	private void setIntegralTask() {
		List<BindTask> integralTask = getIntegralTask();
		if (integralTask.size() == 0) {
			taskContainer.setVisibility(View.GONE);
		} else {

			for (int i = 0; i < integralTask.size(); i++) {
				View childView = LayoutInflater.from(mContext).inflate(
						R.layout.tao_task_integral_item, null);
				LinearLayout parent = (LinearLayout) childView
						.findViewById(R.id.taotask_ll);
				ImageView taskImg = (ImageView) childView
						.findViewById(R.id.taotask_img);
				TextView taskName = (TextView) childView
						.findViewById(R.id.taotask_name);

				// Background colours cycle pink, yellow, green by index. For example, the fifth
				// tile (i = 4, 4 % 3 = 1) is yellow.
				if (i % 3 == 0) {
					parent.setBackgroundColor(getResources().getColor(
							R.color.tao_task_bg_pink));
				} else if (i % 3 == 1) {
					parent.setBackgroundColor(getResources().getColor(
							R.color.yellow));
				} else if (i % 3 == 2) {
					parent.setBackgroundColor(getResources().getColor(
							R.color.green));
				}

				taskImg.setImageResource(integralTask.get(i).getImgId());
				// The label is the task name, a plus sign and its points. For example, a WEIXIN
				// task worth 10 shows "绑定微信+10".
				taskName.setText(integralTask.get(i).getTaskName() + "+"
						+ integralTask.get(i).getIntegral());
				// Every tile opens MyInfoActiviy, whichever task it shows.
				childView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 跳转到用户信息界面
						StartActivityUtil.startActivity(mContext,
								MyInfoActiviy.class, null);
					}
				});

				taskContainer.addView(childView);
			}

			taskContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Maps a task type, compared case-insensitively, to the label and icon of a binding tile and
	 * carries the points through. IDCARDNO reuses the edit icon. Any other type returns null,
	 * which getIntegralTask skips.
	 */
	private BindTask judgeTaskType(String type, int integral) {

		if (type.equalsIgnoreCase("TAOBAO")) {
			return new BindTask("绑定淘宝", R.drawable.tao_task_taobao, integral);
		} else if (type.equalsIgnoreCase("WEIXIN")) {
			return new BindTask("绑定微信", R.drawable.tao_task_weixin, integral);
		} else if (type.equalsIgnoreCase("WEIBO")) {
			return new BindTask("绑定微博", R.drawable.tao_task_weibo, integral);
		} else if (type.equalsIgnoreCase("QQ")) {
			return new BindTask("绑定QQ", R.drawable.tao_task_qq, integral);
		} else if (type.equalsIgnoreCase("TELEPHONE")) {
			return new BindTask("绑定电话", R.drawable.tao_task_phone, integral);
		} else if (type.equalsIgnoreCase("EMAIL")) {
			return new BindTask("绑定邮箱", R.drawable.tao_task_email, integral);
		} else if (type.equalsIgnoreCase("IDCARDNO")) {
			return new BindTask("绑定身份证号", R.drawable.tao_task_edit, integral);
		} else {
			return null;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 积分任务的 推荐赚点更多
		case R.id.taotask_recommend_more:
			StartActivityUtil.startActivity(mContext,
					TaoTaskDetailActivity.class, null);

			break;
		// 签到
		case R.id.taotask_qiandao:
			// isSign blocks repeat sign-in requests. The SIGN reply sets it to true, not this
			// click.
			if (isSign) {
				BaseUtils.showToast(TaoTaskActivity.this, "您已签到成功,请勿重复签到!");
			} else {
				HttpUtil.getDataFromNetwork(mContext,
						"http://api.points-shop.example/tv-web-mobile/userSign.do",
						new String[] { "asign" },
						new String[] { BaseUtils.getAsignData(mContext) },
						SIGN, handler, 10);
			}

			break;
		// 返回
		case R.id.taotask_iv_back:
			finish();
			break;
		// 赚取积分
		case R.id.taotask_get_point:
			// The more link and the earn-points button both open TaoTaskDetailActivity.
			StartActivityUtil.startActivity(mContext,
					TaoTaskDetailActivity.class, null);
			break;
		// 兑点商城
		case R.id.taotask_point_mall:
			StartActivityUtil.startActivity(mContext, PointMallActivity.class,
					null);
			break;

		default:
			break;
		}
	}

}
