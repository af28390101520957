/*
 * Shows the signed-in user's header and the entries of the personal area. showUser reads nickname,
 * avatar, sign, hot flag and background from the "config" preferences, while loadCounts sends two
 * unread-count requests whose answers come back through handler, told apart by NEWS_COUNT or
 * COMMENT_COUNT, to fill the two badges. A receiver registered with the view reacts to login,
 * ISREAD and read broadcasts, and onClick opens each entry's screen, giving the comment screen
 * both unread comment counts.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.activity.home.taotask.TaoTaskActivity;
import io.dcloud.HBuilder.jutao.activity.my.order.KOrderActivity;
import io.dcloud.HBuilder.jutao.activity.person.CollectionActivity;
import io.dcloud.HBuilder.jutao.activity.person.MyCommentActivity;
import io.dcloud.HBuilder.jutao.activity.person.MyCouponActivity;
import io.dcloud.HBuilder.jutao.activity.person.MyTopicActivity;
import io.dcloud.HBuilder.jutao.activity.person.NewsActivity;
import io.dcloud.HBuilder.jutao.activity.person.SettingActivity;
import io.dcloud.HBuilder.jutao.activity.person.address.AddressActivity;
import io.dcloud.HBuilder.jutao.activity.person.exchange.MyPointsActivity;
import io.dcloud.HBuilder.jutao.activity.shopping.car.ShoppingCarActivity;
import io.dcloud.HBuilder.jutao.bean.news.NewsClassifyBean;
import io.dcloud.HBuilder.jutao.bean.news.NewsCountBean;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

/**
 * 我的: the logged-in user (from the "config" preferences that login and the profile editors
 * write) and the entries to the personal screens, with the unread message counts.
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Message codes passed with each request in loadCounts; handleMessage switches on them to tell
	 * the two answers apart.
	 */
	private static final int NEWS_COUNT = 0;
	private static final int COMMENT_COUNT = 1;

	private ImageView ivBg;
	private RoundImageView ivHead;
	private TextView tvNickname;
	private TextView tvV;
	private TextView tvSign;
	private TextView tvNewsCount;
	private TextView tvCommentCount;
	/** Unread comments on my videos (视界) and on my star posts (明星), for MyCommentActivity. */
	private int circleCount;
	private int starCount;
	/**
	 * Registered in onViewCreated and unregistered in onDestroyView, so it lives as long as the
	 * fragment's view.
	 */
	private PersonReceiver receiver;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			// An answer can arrive after the view is destroyed or after a logout; it is dropped
			// then, so no badge is set on a dead view or shown on a logged-out screen.
			if (getView() == null || !BaseUtils.isLogin(mContext)) {
				return;
			}
			switch (msg.what) {
			case NEWS_COUNT:
				NewsCountBean countBean = gson.fromJson(result, NewsCountBean.class);
				// An answer counts only when isSuccess maps its return code to "成功" and data is
				// present; otherwise the badge keeps the zero set by loadCounts.
				if (BaseUtils.isSuccess(countBean.getReturnCode()).equals("成功") && countBean.getData() != null) {
					NewsCountBean.DataBean data = countBean.getData();
					// The news badge is the sum of the five message kinds, e.g. 2 at-me, 0
					// follows, 3 comments, 1 like and 0 system messages give 6.
					setCount(tvNewsCount, data.getAtMeMsgCount() + data.getAttentionMeMsgCount()
							+ data.getCommentMeMsgCount() + data.getSpraiseMeMsgCount() + data.getSystemMsgCount());
				}
				break;
			case COMMENT_COUNT:
				NewsClassifyBean classifyBean = gson.fromJson(result, NewsClassifyBean.class);
				if (BaseUtils.isSuccess(classifyBean.getReturnCode()).equals("成功") && classifyBean.getData() != null) {
					NewsClassifyBean.DataEntity data = classifyBean.getData();
					// A missing section counts as 0, so with no video comment stats and 4 unread
					// star comments the badge shows 4; both totals are kept for the comment screen
					// and for read broadcasts.
					circleCount = data.getMY_MICROFILM_COMMENT() == null ? 0 : data.getMY_MICROFILM_COMMENT().getNotReadCount();
					starCount = data.getMY_STARTRENDS_COMMENT() == null ? 0 : data.getMY_STARTRENDS_COMMENT().getNotReadCount();
					setCount(tvCommentCount, circleCount + starCount);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_person;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ivBg = (ImageView) view.findViewById(R.id.person_bg);
		ivHead = (RoundImageView) view.findViewById(R.id.person_head);
		tvNickname = (TextView) view.findViewById(R.id.person_nickname);
		tvV = (TextView) view.findViewById(R.id.person_v);
		tvSign = (TextView) view.findViewById(R.id.person_sign);
		tvNewsCount = (TextView) view.findViewById(R.id.person_news_count);
		tvCommentCount = (TextView) view.findViewById(R.id.person_comment_count);
		view.findViewById(R.id.person_header).setOnClickListener(this);
		int[] entries = { R.id.person_news, R.id.person_comment, R.id.person_collection, R.id.person_topic,
				R.id.person_order, R.id.person_cart, R.id.person_address, R.id.person_coupon, R.id.person_points,
				R.id.person_task, R.id.person_setting };
		// Every entry shares this fragment as its listener; onClick switches on the view id.
		for (int id : entries) {
			view.findViewById(id).setOnClickListener(this);
		}

		receiver = new PersonReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("login");
		filter.addAction("ISREAD");
		filter.addAction("read");
		// Each onViewCreated registers one receiver and each onDestroyView removes it, so
		// recreating the view does not stack receivers.
		getActivity().registerReceiver(receiver, filter);

		// The header is filled at once; the counts arrive later through handler.
		showUser();
		loadCounts();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The profile editors change the nickname, avatar and sign while this page is covered.
		showUser();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * Fills the header from the stored login; logged out, it shows the defaults.
	 */
	private void showUser() {
		// Logged out, every value stays null, so each view below falls back to its default.
		boolean login = BaseUtils.isLogin(mContext);
		String head = login ? SPUtil.getString("config", mContext, "newHeadImgUrl") : null;
		String nickname = login ? SPUtil.getString("config", mContext, "newNickname") : null;
		String sign = login ? SPUtil.getString("config", mContext, "personalLabel") : null;
		String hot = login ? SPUtil.getString("config", mContext, "isHotPeople") : null;
		String bg = login ? SPUtil.getString("config", mContext, "bgImgUrl") : null;

		if (TextUtils.isEmpty(head)) {
			ivHead.setImageResource(R.drawable.icon_item_header);
		} else {
			// Placeholder and error both use the default avatar, so it shows while loading and
			// after a failed load.
			Picasso.with(mContext).load(BaseUtils.judgeImgUrl(head)).placeholder(R.drawable.icon_item_header)
					.error(R.drawable.icon_item_header).into(ivHead);
		}
		if (TextUtils.isEmpty(bg)) {
			// Clearing the drawable removes the previous user's background after a logout.
			ivBg.setImageDrawable(null);
		} else {
			Picasso.with(mContext).load(BaseUtils.judgeImgUrl(bg)).into(ivBg);
		}
		if (!login) {
			tvNickname.setText("未登录");
		} else {
			tvNickname.setText(TextUtils.isEmpty(nickname) ? ActionConstant.NO_NICKNAME : nickname);
		}
		// Only the exact value "Y" shows the badge view; "N", null or anything else hides it.
		tvV.setVisibility("Y".equals(hot) ? View.VISIBLE : View.GONE);
		tvSign.setText(TextUtils.isEmpty(sign) ? "这个人很懒,什么都没留下!" : sign);
	}

	/**
	 * Asks for the unread counts of the logged-in user; logged out, the badges are cleared.
	 */
	private void loadCounts() {
		// Counts and badges are reset before asking, so a logout or a failed request leaves no old
		// numbers behind.
		circleCount = 0;
		starCount = 0;
		setCount(tvNewsCount, 0);
		setCount(tvCommentCount, 0);
		if (!BaseUtils.isLogin(mContext)) {
			return;
		}
		// Both requests send the same asign value, and each carries its message code so handler
		// can route the answer.
		String asign = BaseUtils.getAsignData(mContext);
		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/msg/statByType.do",
				new String[] { "asign" }, new String[] { asign }, NEWS_COUNT, handler, 10);
		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/msg/stat.do",
				new String[] { "asign" }, new String[] { asign }, COMMENT_COUNT, handler, 10);
	}

	/**
	 * Shows count as text when positive; zero or a negative value clears and hides the badge.
	 */
	private void setCount(TextView badge, int count) {
		if (count > 0) {
			badge.setText(count + "");
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setText("");
			badge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_header:
			// 我的主页
			Bundle home = new Bundle();
			// The stored user id picks whose page KAttentionActivity shows.
			home.putString("userId", BaseUtils.getUserId(mContext));
			StartActivityUtil.startActivity(mContext, KAttentionActivity.class, home);
			break;
		case R.id.person_news:
			StartActivityUtil.startActivity(mContext, NewsActivity.class, null);
			break;
		case R.id.person_comment:
			Bundle counts = new Bundle();
			// The comment screen receives the video count under "topic" and the star count under
			// "star", as last fetched or lowered by read broadcasts.
			counts.putInt("topic", circleCount);
			counts.putInt("star", starCount);
			StartActivityUtil.startActivity(mContext, MyCommentActivity.class, counts);
			break;
		case R.id.person_collection:
			StartActivityUtil.startActivity(mContext, CollectionActivity.class, null);
			break;
		case R.id.person_topic:
			StartActivityUtil.startActivity(mContext, MyTopicActivity.class, null);
			break;
		case R.id.person_order:
			StartActivityUtil.startActivity(mContext, KOrderActivity.class, null);
			break;
		case R.id.person_cart:
			StartActivityUtil.startActivity(mContext, ShoppingCarActivity.class, null);
			break;
		case R.id.person_address:
			StartActivityUtil.startActivity(mContext, AddressActivity.class, null);
			break;
		case R.id.person_coupon:
			StartActivityUtil.startActivity(mContext, MyCouponActivity.class, null);
			break;
		case R.id.person_points:
			StartActivityUtil.startActivity(mContext, MyPointsActivity.class, null);
			break;
		case R.id.person_task:
			StartActivityUtil.startActivity(mContext, TaoTaskActivity.class, null);
			break;
		case R.id.person_setting:
			StartActivityUtil.startActivity(mContext, SettingActivity.class, null);
			break;
		default:
			break;
		}
	}

	private class PersonReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("login".equals(action)) {
				// Sent after a login and after a logout.
				showUser();
				loadCounts();
			} else if ("ISREAD".equals(action)) {
				// ISREAD only refetches the counts; the header is left as it is.
				loadCounts();
			} else if ("read".equals(action)) {
				// MyCommentActivity opened a section: its comments no longer count as new.
				int count = intent.getIntExtra("count", 0);
				// A type other than circle or star changes no count and only redraws the badge.
				if ("circle".equals(intent.getStringExtra("type"))) {
					// The subtraction is clamped at 0, e.g. circleCount 5 and count 7 give 0, not
					// -2.
					circleCount = Math.max(0, circleCount - count);
				} else if ("star".equals(intent.getStringExtra("type"))) {
					starCount = Math.max(0, starCount - count);
				}
				setCount(tvCommentCount, circleCount + starCount);
			}
		}
	}
}
