/*
 * Shows a six-page star ranking carousel with four category labels, and can advance it on a timer.
 * setItems fills the pages: page 0 repeats the last item, the middle pages hold the items in
 * order, and the page after them repeats the first, so when the pager stops on an end copy it is
 * moved without animation to the real page with the same content. The page listener keeps the lit
 * label in step with the page, and label clicks move the pager. setAllowAutoRoll starts a Handler
 * loop that steps one page every ROLL_DELAY ms unless a finger is down.
 */
package io.dcloud.HBuilder.jutao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.star.list.NewStarListActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.bean.top.week.DataArea;
import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StarListAutoRollLayout extends FrameLayout {
	List<? extends UrlInterf> items;
	private ViewPager vp;
	private Handler handler = new Handler();
	private LinearLayout classifyContainer;
	private TextView time;
	String[] values = { "内地", "港台", "欧美", "日韩" };
	private List<View> views;
	private Context mContext;
	// 以下代码起到无限循环的左滚动作用
	private PagerAdapter adapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			// The count is fixed at six, matching four items plus the two end copies that setViews
			// builds; before any items are set it is 0, so the pager shows nothing.
			return items == null ? 0 : 6;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are inflated without a parent in setViews, so the pager can attach them here;
			// destroyItem detaches the same view while the list keeps it for reuse.
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	};
	// 4个分类tv记录层动画
	private int prePosition = 1;
	/**
	 * pos holds the real page index after the end copies are folded in, and prePosition the page
	 * whose label is lit; prePosition starts at 1 because setItems opens on page 1 with the first
	 * label lit.
	 */
	private int pos = 0;
	private ViewPager.OnPageChangeListener opcl = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			pos = position;

			// With six pages, landing on page 0 gives pos 4 (the real last item) and landing on
			// page 5 gives pos 1, so the label index pos - 1 stays within 0 to 3.
			if (pos == 0) {
				pos = views.size() - 2;
			} else if (pos == views.size() - 1) {
				pos = 1;
			}

			if (pos != prePosition) {

				classifyContainer.getChildAt(pos - 1).setBackgroundResource(
						R.drawable.shape_star_list_roll_bg);
				// 设置文字颜色
				((TextView) classifyContainer.getChildAt(pos - 1))
						.setTextColor(getResources().getColor(R.color.white));

				classifyContainer.getChildAt(prePosition - 1)
						.setBackgroundResource(
								R.drawable.shape_star_list_roll_bg_tr);
				// 文字颜色
				((TextView) classifyContainer.getChildAt(prePosition - 1))
						.setTextColor(getResources().getColor(
								R.color.text_gray));

				prePosition = pos;

			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// 停止滑动时，从首尾的副本页无动画跳到对应的真实页
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// Once the scroll settles on a copy, it jumps without animation
				// to the matching real page. If the pager is already on that page, nothing visibly
				// changes.
				if (pos == views.size() - 2 || pos == 1)
					vp.setCurrentItem(pos, false);
			}
		}

	};
	private int ROLL_DELAY = 6000;
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Removing every queued copy of this runnable first means that however often
			// setAllowAutoRoll has posted it, only the one repost below stays pending; when
			// allowAutoRoll is false nothing is reposted and the loop ends.
			handler.removeCallbacks(this);
			if (allowAutoRoll) {
				if (!isTouching && !isClick) {
					// Stepping on from the last real page lands on the end copy; once scrolling
					// goes idle, the page listener jumps back to page 1, so the carousel keeps
					// moving in one direction.
					vp.setCurrentItem(vp.getCurrentItem() + 1, true);
				}
				// The delay is reposted even when a touch skips the step, so rolling resumes on
				// the first tick after release.
				handler.postDelayed(this, ROLL_DELAY);
			}

		}

	};
	private boolean allowAutoRoll;
	private boolean isTouching = false;
	private OnTouchListener otl = new OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The gesture detector sees every event first; returning false below leaves the event
			// to the pager, so swiping still works and the flag only pauses auto rolling.
			gestureDetector.onTouchEvent(event);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isTouching = true;
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				isTouching = false;
				break;
			}
			
			return false;
		}

	};
	private GestureDetector gestureDetector;
	private GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A single tap on the pager is reported as a click on this whole layout, so a click
			// listener set on the layout fires.
			performClick();
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

	};

	public StarListAutoRollLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	public StarListAutoRollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StarListAutoRollLayout(Context context) {
		this(context, null);
	}

	private void init() {
		View.inflate(getContext(), R.layout.star_list_auto_roll, this);
		vp = (ViewPager) findViewById(R.id.arl_vp);
		vp.setOnTouchListener(otl);
		gestureDetector = new GestureDetector(mContext, ogl);

		classifyContainer = (LinearLayout) findViewById(R.id.classify_container);
		time = (TextView) findViewById(R.id.top_star_time);
		setFocusable(false);
	}

	/** 以下所有都是起到循环往左滚动的作用 */
	public void setItems(final List<? extends UrlInterf> items) {
		this.items = items;
		// Labels are cleared before the early return, so an empty or null list leaves no stale
		// labels and a repeated call does not add a second row.
		classifyContainer.removeAllViews();
		if (items == null || items.isEmpty()) {
			return;
		}

		setViews(items);// 动态添加布局

		// 设置按钮选中效果
		classifyContainer.getChildAt(0).setBackgroundResource(
				R.drawable.shape_star_list_roll_bg);
		((TextView) classifyContainer.getChildAt(0)).setTextColor(getResources()
				.getColor(R.color.white));

		vp.setAdapter(adapter);
		// Page 1 is the first real item; the listener is attached afterwards, so this opening jump
		// is not reported and prePosition's starting value of 1 stays correct.
		vp.setCurrentItem(1);
		vp.setOnPageChangeListener(opcl);

	}

	private void addTextView(int dotWidth, final int i) {
		// 动态添加标签
		final TextView textView = new TextView(getContext());
		textView.setText(values[i]);
		textView.setTextColor(getResources().getColor(R.color.text_gray));
		textView.setTextSize(12f);
		textView.setBackgroundResource(R.drawable.shape_star_list_roll_bg_tr);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = dotWidth;
		textView.setLayoutParams(params);

		classifyContainer.addView(textView);
		
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Label i belongs to page i + 1 because page 0 is the end copy.
				fourChoiceClick(textView, i+1);
				
			}
		});
	}

	private boolean isClick = false;

	private void setViews(final List<? extends UrlInterf> items) {
		views = new ArrayList<View>();
		int dotWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());

		for (int i = 0; i < 6; i++) {

			View childView = LayoutInflater.from(mContext).inflate(
					R.layout.star_list_auto_roll_item, null);
			ImageView starImg = (ImageView) childView
					.findViewById(R.id.star_list_img);
			TextView starName = (TextView) childView
					.findViewById(R.id.star_list_name);
			TextView attentionCount = (TextView) childView
					.findViewById(R.id.star_list_attention_count);
			TextView praiseCount = (TextView) childView
					.findViewById(R.id.star_list_praise_count);
			TextView shareCount = (TextView) childView
					.findViewById(R.id.star_list_share_count);
			TextView commendCount = (TextView) childView
					.findViewById(R.id.star_list_commend_count);
			TextView starList = (TextView) childView
					.findViewById(R.id.check_star_list);
			UrlInterf data;
			DataArea imageBean = null;
			// With four items, page 0 shows item 3, pages 1 to 4 show items 0 to 3, and page 5
			// (items.size() + 1) shows item 0; only the real pages add a label, which gives four
			// labels.
			if (i == 0) {
				data = items.get(items.size() - 1);
				imageBean = (DataArea) data;
			} else if (i == items.size() + 1) {
				data = items.get(0);
				imageBean = (DataArea) data;
			} else {
				data = items.get(i - 1);
				imageBean = (DataArea) data;
				addTextView(dotWidth, i - 1);
			}
			if(imageBean!=null)
			{
				// The time header is shared, so it is rewritten on every pass and ends up showing
				// the period of the item on the last page built.
				setStarTopTime(imageBean.getStartTime(), imageBean.getEndTime(), imageBean.getIssue());
				Picasso.with(mContext).load(imageBean.getImageAllUrl()).placeholder(R.drawable.moren).error(R.drawable.moren).into(starImg);
				starName.setText(imageBean.getStarName());
				attentionCount.setText(getCountNum(imageBean.getAttentionTotal()));
				praiseCount.setText(getCountNum(imageBean.getPraiseTotal()));
				shareCount.setText(getCountNum(imageBean.getShareTotal()));
				commendCount.setText(getCountNum(imageBean.getCommentTotal()));
			}
			
			
			starList.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle=new Bundle();
					// The list screen gets the real index of the page showing now, not of this
					// page; for example, page 2 gives index 1.
					bundle.putInt("index", vp.getCurrentItem()-1);
					StartActivityUtil.startActivity(mContext, NewStarListActivity.class, bundle);
				}
			});
			starImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The star is chosen from the current page, not from the page this image sits
					// on, by the same minus-one mapping.
					if(items.get(vp.getCurrentItem()-1)!=null){
						Bundle bundle=new Bundle();
						bundle.putString("starId", ((DataArea)items.get(vp.getCurrentItem()-1)).getStarId()+"");
						StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
					}
				}
			});
			views.add(childView);
		}
	}

	private void fourChoiceClick(View v, int i) {
		// All labels are reset and the tapped one is lit directly; the smooth scroll below then
		// fires onPageSelected when the page changes, and that records the new page in
		// prePosition.
		for (int j = 0; j < classifyContainer.getChildCount(); j++) {
			TextView child = (TextView) classifyContainer.getChildAt(j);
			child.setTextColor(getResources().getColor(R.color.text_gray));
			child.setBackgroundResource(R.drawable.shape_star_list_roll_bg_tr);
		}

		((TextView) v).setTextColor(getResources()
				.getColor(R.color.white));
		((TextView) v)
				.setBackgroundResource(R.drawable.shape_star_list_roll_bg);

		vp.setCurrentItem(i);
		isClick=false;
	}

	public void setAllowAutoRoll(boolean allowAutoRoll) {
		this.allowAutoRoll = allowAutoRoll;
		// Every call queues the runnable again, even with false; its first run removes the extra
		// copies, and with false it stops without stepping.
		handler.postDelayed(runnable, ROLL_DELAY);
	}

	public int getItemIndex() {
		// The raw pager index is returned: 1 to 4 on the real pages with four items, and 0 or 5
		// while an end copy is showing before the jump back.
		return vp.getCurrentItem();
	}
	
	private String getCountNum(int num){
		String countNum = "";
		if(num>=1000){
			// Counts of 1000 and up are shown in thousands with one decimal: 1234 becomes "1.2k"
			// and 10500 becomes "10.5k", while 2000 formats as "2.0", whose last two characters
			// are cut to give "2k"; counts below 1000 are shown as plain numbers.
			double readNum = (double)num/1000;
			DecimalFormat df = new DecimalFormat("0.0");
			String number = df.format(readNum);
			if(number.endsWith("0")){
				countNum = number.subSequence(0, number.length()-2)+"k";
			}else{
				countNum = number+"k";
			}
		}else{
			countNum = num+"";
		}
		return countNum;
	}
	private void setStarTopTime(String starTime,String endTime,String issue) {
		// Both times must contain "-", or the header keeps its previous text. Each is split as
		// year-month-day, and the first two characters of the day part are kept, so a start of
		// "Y-MM-DDrest" with issue N gives "Y年第N期(MM.DD~MM.DD)", with the end year left out.
		if(starTime != null && starTime.contains("-") && endTime != null && endTime.contains("-")){
			String[] str = starTime.split("-");
			String[] end = endTime.split("-");
			String timeStr = str[0];
			timeStr += "年第";
			timeStr += issue;
			timeStr += "期(";
			timeStr += str[1];
			timeStr += ".";
			timeStr += str[2].subSequence(0, 2);
			timeStr += "~";
			timeStr += end[1];
			timeStr += ".";
			timeStr += end[2].subSequence(0, 2);
			timeStr += ")";
			time.setText(timeStr);
		}
		
	}
}
