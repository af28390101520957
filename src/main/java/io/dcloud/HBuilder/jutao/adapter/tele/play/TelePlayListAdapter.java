/*
 * Shows TV-play entries as tele_list_item rows, each with a Picasso-loaded poster, a title, the
 * director, a comma-joined cast, a goods count, and praise and collect counters with their state
 * icons. getItemViewType picks the normal or recommended layout from the bean's recommend flag,
 * and getView fills a recycled or freshly inflated row through a tagged ViewHolder. Tapping the
 * praise or collect area sends a request through HttpUtil when the user is logged in, or calls the
 * GotoLogin callback otherwise. A per-click Handler parses the reply and, on success, flips the
 * flag and count on the bean itself and calls notifyDataSetChanged so the row redraws from the
 * changed data.
 */
package io.dcloud.HBuilder.jutao.adapter.tele.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.play.BaseTeleData;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

public class TelePlayListAdapter extends BaseAdapter {
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_RECOMMEND = 1;
	private Context mContext;
	private List<BaseTeleData> datas;
	/**
	 * Request codes passed to HttpUtil and matched against msg.what in the click handlers, so the
	 * praise reply can be told apart from the collect reply.
	 */
	private static final int PRAISE = 11; // 点赞
	private static final int COLLECT = 0; // 收藏
	private Gson gson = new Gson();
	Bundle bundle = new Bundle();

	public TelePlayListAdapter() {

	}

	// 指当前一行被点
	private int index = -1;

	public TelePlayListAdapter(Context mContext, List<BaseTeleData> datas) {
		super();
		this.mContext = mContext;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	/**
	 * Callback the host supplies so a tap by a logged-out user can open a login screen. It must be
	 * set through setLoginInterface before such a tap, since the click listeners call it without a
	 * null check.
	 */
	public static interface GotoLogin {
		void showLogin();
	}

	private GotoLogin loginInterface;

	public void setLoginInterface(GotoLogin loginInterface) {
		this.loginInterface = loginInterface;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// 如果recommend等于Y代表type为1,即推荐
		String recommend = datas.get(position).getRecommend();
		// A null recommend or any value other than "Y" gives TYPE_NORMAL; only "Y" gives
		// TYPE_RECOMMEND.
		return recommend != null ? recommend.equals("Y") ? TYPE_RECOMMEND : TYPE_NORMAL : TYPE_NORMAL;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflating against parent without attaching gives the row the parent's layout params
			// while leaving attachment to the ListView.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.tele_list_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.tele_img);
			viewHolder.mtName = (TextView) convertView
					.findViewById(R.id.tele_name);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.tele_label);
			viewHolder.director = (TextView) convertView
					.findViewById(R.id.tele_author);
			viewHolder.stars = (TextView) convertView
					.findViewById(R.id.tele_actor);
			viewHolder.productCount = (TextView) convertView
					.findViewById(R.id.tele_product_count);
			viewHolder.isSpraise = (ImageView) convertView
					.findViewById(R.id.tele_praise);
			viewHolder.praiseCount = (TextView) convertView
					.findViewById(R.id.tele_praise_count);
			viewHolder.isCollect = (ImageView) convertView
					.findViewById(R.id.tele_collect);
			viewHolder.collectCount = (TextView) convertView
					.findViewById(R.id.tele_collect_count);
			viewHolder.praiseClick = (LinearLayout) convertView
					.findViewById(R.id.tele_praise_click);
			viewHolder.collectClick = (LinearLayout) convertView
					.findViewById(R.id.tele_collect_click);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final BaseTeleData baseTeleData = datas.get(position);
		Picasso.with(mContext).load(baseTeleData.getImageAllUrl())
				.resizeDimen(R.dimen.tele_play_list_img_width,
						R.dimen.tele_play_list_img_height).centerInside()
				.placeholder(R.drawable.moren).error(R.drawable.moren)
				.into(viewHolder.img);
		switch (type) {
		case TYPE_NORMAL:
			viewHolder.label.setVisibility(View.GONE);
			viewHolder.mtName.setText(baseTeleData.getMtName());
			break;
		case TYPE_RECOMMEND:
			// Recommended rows show the label and put leading spaces before the title.
			viewHolder.label.setVisibility(View.VISIBLE);
			viewHolder.mtName.setText("         " + baseTeleData.getMtName());
			break;

		}
		String director = "导演:" + baseTeleData.getDirector();
		viewHolder.director.setText(director);
		// Builds the cast line from getStars(), which must not be null. The first name follows the
		// prefix directly and each later name is preceded by a comma, so stars A and B give
		// "主演:A,B" and an empty list gives just "主演:".
		String actors = "主演:";
		List<TelePlayStar> stars = baseTeleData.getStars();
		for (int i = 0; i < stars.size(); i++) {
			TelePlayStar star = stars.get(i);
			String name = star.getStarName();
			if (i == 0) {
				actors += name;
			} else {
				actors = actors + "," + name;
			}
		}
		viewHolder.stars.setText(actors);
		viewHolder.productCount.setText(baseTeleData.getGoodsCount() + "");
		// Appending "" turns each count into text; an int passed straight to setText would be
		// looked up as a string resource id.
		viewHolder.praiseCount.setText(baseTeleData.getPraiseCount() + "");
		viewHolder.collectCount.setText(baseTeleData.getCollectCount() + "");
		String praise = baseTeleData.getIsspraise();
		String collect = baseTeleData.getIscollect();
		// Only "Y" and "N" change the icon; a null or any other flag leaves whatever image the
		// view already holds.
		if (collect != null) {
			if (collect.equals("Y")) {
				viewHolder.isCollect
						.setImageResource(R.drawable.new_praise_chosen);
			} else if (collect.equals("N")) {
				viewHolder.isCollect
						.setImageResource(R.drawable.new_praise_yuanshi);
			}
		}
		if (praise != null) {
			if (praise.equals("Y")) {
				viewHolder.isSpraise.setImageResource(R.drawable.yidianzan);
			} else if (praise.equals("N")) {
				viewHolder.isSpraise
						.setImageResource(R.drawable.new_dianzangrey);
			}
		}
		// Listeners are set on every bind so a recycled row's click areas act on the item now
		// shown, which is captured through the final position and baseTeleData.
		viewHolder.collectClick.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("HandlerLeak")
			@Override
			public void onClick(View v) {
				/**
				 * 点击后活的该条数据对应的index并刷新当前widget
				 * 
				 */

				index = position;
				// Created inside onClick, which runs on the main thread, so handleMessage also
				// runs there and may touch the views and call notifyDataSetChanged.
				Handler handler = new Handler() {
					public void handleMessage(Message msg) {
						String result = (String) msg.obj;
						Collection collection = gson.fromJson(result,
								Collection.class);
						switch (msg.what) {
						case COLLECT:
							String code = collection.getReturnCode();
							// The code counts as success when BaseUtils.isSuccess returns "成功".
							// Otherwise the returned text is shown as a toast and the bean is left
							// unchanged.
							if (BaseUtils.isSuccess(code).equals("成功")) {
								// Toggles the collect flag and moves the count with it: "N" with a
								// count of 5 becomes "Y" with 6, and "Y" with 6 goes back to "N"
								// with 5. A flag that is neither leaves both as they were.
								if ("N".equals(baseTeleData.getIscollect())) {
									baseTeleData.setIscollect("Y");
									int collectCount = baseTeleData
											.getCollectCount();
									collectCount++;
									baseTeleData.setCollectCount(collectCount);
								} else if ("Y".equals(baseTeleData.getIscollect())) {
									baseTeleData.setIscollect("N");
									int collectCount = baseTeleData
											.getCollectCount();
									collectCount--;
									baseTeleData.setCollectCount(collectCount);
								}
								// Redraws the list so this row picks up the updated icon and count
								// from the bean.
								notifyDataSetChanged();
							} else {
								BaseUtils.showToast(mContext,
										BaseUtils.isSuccess(code));
							}
							break;

						}
					};
				};
				// The request carries the item id, the TELEPLAY type and the asign value, and tags
				// the reply with COLLECT so the handler's switch accepts it.
				if (BaseUtils.isLogin(mContext)) {
					HttpUtil.getDataFromNetwork(mContext,
							"https://api.tvshop.example/tv-web-mobile/statistic/collect.do",
							new String[] { "bsId",
									"bsType", "asign" }, new String[] {
									baseTeleData.getId() + "",
									BsType.TELEPLAY.toString(),
									BaseUtils.getAsignData(mContext) },
							COLLECT, handler, 10);
				} else {
					loginInterface.showLogin();
				}
			}
		});
		viewHolder.praiseClick.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("HandlerLeak")
			@Override
			public void onClick(View v) {
				// 点击后活的该条数据对应的index并刷新当前widget
				index = position;
				Handler handler = new Handler() {
					public void handleMessage(Message msg) {
						String result = (String) msg.obj;
						Collection collection = gson.fromJson(result,
								Collection.class);
						switch (msg.what) {
						// Same flow as the collect handler, applied to the praise flag and praise
						// count with request code PRAISE.
						case PRAISE:
							String code = collection.getReturnCode();
							if (BaseUtils.isSuccess(code).equals("成功")) {
								if ("N".equals(baseTeleData.getIsspraise())) {
									baseTeleData.setIsspraise("Y");
									int praiseCount = baseTeleData
											.getPraiseCount();
									praiseCount++;
									baseTeleData.setPraiseCount(praiseCount);
								} else if ("Y".equals(baseTeleData.getIsspraise())) {
									baseTeleData.setIsspraise("N");
									int praiseCount = baseTeleData
											.getPraiseCount();
									praiseCount--;
									baseTeleData.setPraiseCount(praiseCount);
								}
								notifyDataSetChanged();
							} else {
								BaseUtils.showToast(mContext,
										BaseUtils.isSuccess(code));
							}

							break;

						}
					};
				};

				if (BaseUtils.isLogin(mContext)) {
					HttpUtil.getDataFromNetwork(mContext,
							"https://api.tvshop.example/tv-web-mobile/statistic/spraise.do",
							new String[] { "bsId",
									"bsType", "asign" }, new String[] {
									baseTeleData.getId() + "",
									BsType.TELEPLAY.toString(),
									BaseUtils.getAsignData(mContext) },
							PRAISE, handler, 10);

				} else {
					loginInterface.showLogin();
				}
			}
		});
		return convertView;
	}

	/**
	 * Static so holders keep no reference to the adapter; the constructor stores the holder as the
	 * row's tag for reuse in getView.
	 */
	private static class ViewHolder {

		public ImageView img;
		public TextView mtName;
		public TextView label;
		public TextView director;
		public TextView stars;
		public TextView productCount;
		public ImageView isSpraise;
		public TextView praiseCount;
		public ImageView isCollect;
		public TextView collectCount;
		public LinearLayout praiseClick;
		public LinearLayout collectClick;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}

}
