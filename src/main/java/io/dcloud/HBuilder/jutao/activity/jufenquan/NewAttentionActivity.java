/*
 * Shows a profile screen as a two-row list: row 0 is a header with the user's picture, name,
 * signature and three tabs, and row 1 is a grid whose contents follow the selected tab. A tab
 * click slides a one-third-width cursor under that tab and hands the grid that tab's list with a
 * type code. A scroll listener moves the cursor back to the grid's current tab when the header
 * scrolls back into view. onCreate must build the header and the grid before setting the adapter,
 * because the adapter returns those two view instances.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyTabGridView;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NewAttentionActivity extends Activity implements View.OnClickListener {

	private static final String FILE_PATH = "/sdcard/sysvideocamera.3gp";
	private ListView lv_;
	private View headView;
	/**
	 * The list has exactly two rows and ignores convertView, so position 0 always gets the header
	 * and position 1 always gets the grid.
	 */
	BaseAdapter adapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return position == 0 ? headView : gridView;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return 2;
		}
	};
	private MyTabGridView gridView;
	private View rl_mood;
	private View rl_red;
	private View rl_star;
	List<String> moodDatas;
	List<String> starDatas;
	List<String> redDatas;
	// 游标 标识
	private View v_guide;
	private int dist;
	private int moveNum;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_fragment_attention);
		headView = View.inflate(this, R.layout.news_attention_header, null);
		headView.findViewById(R.id.iv_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseUtils.showToast(NewAttentionActivity.this, "调用系统的摄像头");
				StartActivityUtil.startActivity(NewAttentionActivity.this, CreateVideoActivity.class, null);
			}
		});
		headView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Each of the extras personalSign, nickName and imgPath is optional. A null or empty name
		// or signature leaves the layout's default text in place.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String personalSign = bundle.getString("personalSign");
			TextView tv_intro = (TextView) headView.findViewById(R.id.tv_intro);
			if (!(personalSign == null || personalSign.equals(""))) {
				tv_intro.setText(personalSign);
			}
			String nickName = bundle.getString("nickName");
			TextView tv_name = (TextView) headView.findViewById(R.id.tv_name);
			if (!(nickName == null || nickName.equals(""))) {
				tv_name.setText(nickName);
			}
			String imgPath = bundle.getString("imgPath");
			RoundImageView riv_header = (RoundImageView) headView.findViewById(R.id.riv_header);
			// Picasso shows the same header drawable while loading and on failure, so the avatar
			// is never left empty.
			Picasso.with(this).load(BaseUtils.judgeImgUrl(imgPath)).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).resizeDimen(R.dimen.personal_img_width,R.dimen.personal_img_height).into(riv_header);
		}

		// The grid must exist before the adapter is attached, since getView returns this field for
		// row 1.
		gridView = new MyTabGridView(this);
		gridView.setSelector(R.color.white);
		rl_mood = headView.findViewById(R.id.rl_mood);
		rl_red = headView.findViewById(R.id.rl_red);
		rl_star = headView.findViewById(R.id.rl_star);
		
		v_guide = headView.findViewById(R.id.v_guide);
		// This runs before the list is laid out, so the cursor already has its tab width on the
		// first draw.
		setGuideWidth();
		
		lv_ = (ListView) findViewById(R.id.lv_);
		lv_.setAdapter(adapter);
		initListener();
		getDataFormServer();

	}
	
	/**
	 * The cursor's right edge is moved to the goal tab's right edge. For example, if the goal's
	 * right is 720 and the cursor's right is 360, dist is 360; if they are equal, nothing
	 * animates.
	 */
	private void startAnimation(final View v_guide, final View goal) {
		moveNum = 0;
		v_guide.clearAnimation();
		dist = goal.getRight() - v_guide.getRight();
		if (dist != 0) {
			Animation animation = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime,
						Transformation t) {
					// Each frame moves the view only by the change since the last frame (d -
					// moveNum), so the total shift equals dist times the time. With dist 360, at
					// t=0.5 the cursor moves 180, and at t=1 it moves another 180.
					int d = (int) (dist * interpolatedTime);
					// layout() shifts the real view bounds rather than a drawing matrix, so the
					// cursor stays at its new place after the animation ends.
					v_guide.layout( v_guide.getLeft() + d - moveNum,v_guide.getTop(), v_guide.getRight() + d - moveNum,v_guide.getBottom());
					moveNum = d;
				}
			};
			animation.setFillAfter(true);
			animation.setDuration(300);
			v_guide.startAnimation(animation);
		}
	}
	
	private void setGuideWidth() {
		ViewGroup.LayoutParams params = v_guide.getLayoutParams();
		// One third of the display width matches one of the three tabs. For example, a
		// 1080-pixel-wide display gives a 360-pixel cursor.
		params.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
		v_guide.setLayoutParams(params);
	}
	
	
	/**
	 * true表示第一个条目可见，false表示不可见
	 */
	private boolean isFirstVisibleItem = true;
	private void initListener() {
		rl_mood.setOnClickListener(this);
		rl_red.setOnClickListener(this);
		rl_star.setOnClickListener(this);
		
		lv_.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				/**
				 * 当第一个条目可见的时候，firstVisibleItem == 0, 当第一个条目不可见的时候
				 * firstVisibleItem ==1
				 */
				if (firstVisibleItem == 0) {
					/**
					 * 如果之前是不可见的，需要恢复游标位置
					 */
					if (!isFirstVisibleItem) {
						// 当第一条目重新变成可见的时候需要根据gridView显示的位置，找到之前的游标位置
						// type 0 mood 1 star 2 red
						switch (gridView.type) {
							case 0:
								startAnimation(v_guide, rl_mood);
								break;

							case 1:
								startAnimation(v_guide, rl_star);
								break;

							case 2:
								startAnimation(v_guide, rl_red);
								break;

							default:
								break;
						}
						isFirstVisibleItem = true;
					}
				} else {
					// Any first visible row other than 0 means the header is off screen, which
					// arms the realignment for when it returns.
					isFirstVisibleItem = false;
				}
			}
		});
	}
	
	private void getDataFormServer() {
		moodDatas = new ArrayList<String>();
		starDatas = new ArrayList<String>();
		redDatas = new ArrayList<String>();
		// The grid starts on the mood tab, type 0, matching the cursor's initial position under
		// the first tab.
		gridView.setData(moodDatas, 0);
	}
	
	@Override
	public void onClick(View v) {
		// Each tab click both moves the cursor and swaps the grid's list and type code, so the
		// cursor and the grid always describe the same tab.
		switch (v.getId()) {
			case R.id.rl_star:
				startAnimation(v_guide, rl_star);
				gridView.setData(starDatas, 1);
				break;
	
			case R.id.rl_mood:
				startAnimation(v_guide, rl_mood);
				gridView.setData(moodDatas, 0);
				break;
				
			case R.id.rl_red:
				startAnimation(v_guide, rl_red);
				gridView.setData(redDatas, 2);
				break;
			default:
				break;
		}
	}
	
}
