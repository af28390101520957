/*
 * Shows the full introduction of one teleplay, identified by the "tvId" extra. onCreate sends a
 * single detail request, adding the user id only when someone is logged in, and the reply returns
 * to the handler as JSON text under tag 0. On success the handler runs initView, which binds the
 * views, fills the header, info fields, star names and synopsis, and builds the episode grid; it
 * then swaps the loading bar for the scroll content. A blurred copy of the header image arrives
 * later through onDownLoadListener, and the more-episodes link opens a bottom dialog that lists
 * the episodes.
 */
package io.dcloud.HBuilder.jutao.activity.tele;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.IntroducionAdapter;
import io.dcloud.HBuilder.jutao.bean.play.BaseTeleData;
import io.dcloud.HBuilder.jutao.bean.play.detail.TelePlayDetail;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.interf.OnDownLoadListener;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BlurImagesUtil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.FoldTextView;
import io.dcloud.HBuilder.jutao.view.MyGridView;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.List;

public class IntroductionActivity extends BaseActivity implements View.OnClickListener {
	private String tvId;
	private String[] keys;
	private String[] values;
	private LinearLayout llScroll;
	private MyProgressBar pb;
	private LinearLayout llBg;
	/**
	 * Receives network replies on the main thread: msg.obj carries the response body as a string
	 * and msg.what carries the tag given to HttpUtil, which here is only 0.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			final String result = (String) msg.obj;
			BaseUtils.logInfo("teleDetail", result);
			switch (msg.what) {
			case 0:
				BaseUtils.logInfo("teledetail", "introduce" + result);
				final TelePlayDetail data = gson.fromJson(result, TelePlayDetail.class);
				String code = data.getReturnCode();
				// isSuccess turns the return code into a message. Only the success text renders
				// the page; any other message is shown as a toast while the loading bar stays up.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					BaseTeleData baseTeleData = data.getData();
					// initView must run before the next two lines, because pb and llScroll are
					// only looked up inside initTopView.
					initView(baseTeleData);
					pb.setVisibility(View.GONE);
					llScroll.setVisibility(View.VISIBLE);
				} else {
					BaseUtils.showToast(IntroductionActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduction);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			tvId = bundle.getString("tvId");
		}
		if (BaseUtils.isLogin(mContext)) {
			String userId = BaseUtils.getUserId(mContext);
			keys = new String[] { "tvId", "userId" };
			values = new String[] { tvId, userId };
		} else {
			keys = new String[] { "tvId" };
			values = new String[] { tvId };
		}
		HttpUtil.getDataFromNetwork(mContext, "http://api.tvmall.example/tv-web-mobile/teleplay/teleplayInfo.do", keys, values, 0, handler, 10);
	}

	/**
	 * Order matters here: initTopView assigns pb and llScroll, and the handler uses them as soon
	 * as this returns.
	 */
	private void initView(BaseTeleData data) {
		initTopView();
		initBaseInfoView(data);
		initSeriesView(data);
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.introduce_iv_back);
		ivBack.setOnClickListener(this);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		llScroll = (LinearLayout) findViewById(R.id.introduce_ll_scroll);
	}

	@SuppressWarnings("deprecation")
	private void initBaseInfoView(BaseTeleData data) {
		ImageView introduceImg = (ImageView) findViewById(R.id.introduce_img);
		Picasso.with(mContext).load(BaseUtils.judgeImgUrl(data.getImageHeaderUrl())).placeholder(R.drawable.moren).error(R.drawable.moren)
				.resizeDimen(R.dimen.tele_play_introduce_img_width, R.dimen.tele_play_introduce_img_height).centerInside().into(introduceImg);
		// llBg has to be set before the blur download starts, since onDownLoadListener writes its
		// result into it.
		llBg = (LinearLayout) findViewById(R.id.introduce_bg);
		BlurImagesUtil blurImagesUtil = new BlurImagesUtil(10, 10, 4);
		blurImagesUtil.getBitMBitmap(data.getImageHeaderUrl(), mContext, onDownLoadListener);
		TextView teleName = (TextView) findViewById(R.id.introduce_tele_name);
		teleName.setText(data.getMtName());
		TextView telePlayCount = (TextView) findViewById(R.id.introduce_tele_play_count);
		TextView teleNewCount = (TextView) findViewById(R.id.introduce_tele_new_count);
		teleNewCount.setText(data.getCurrSeries() + "");
		TextView teleTotalCount = (TextView) findViewById(R.id.introduce_tele_total_count);
		teleTotalCount.setText(data.getSeriesTotal() + "");
		TextView teleScore = (TextView) findViewById(R.id.introduce_tele_score);
		teleScore.setText(data.getScore() + "");
		TextView teleArea = (TextView) findViewById(R.id.introduce_tele_area);
		teleArea.setText(data.getArea());
		TextView teleYears = (TextView) findViewById(R.id.introduce_tele_years);
		teleYears.setText(data.getYear());
		TextView teleType = (TextView) findViewById(R.id.introduce_tele_type);
		teleType.setText(data.getType());
		TextView teleDirector = (TextView) findViewById(R.id.introduce_tele_director);
		teleDirector.setText(data.getDirector());
		TextView teleStars = (TextView) findViewById(R.id.introduce_tele_stars);
		List<TelePlayStar> stars = data.getStars();
		// Names are joined with single spaces and no trailing separator, so stars A, B and C give
		// "A B C". A null or empty list leaves the field blank.
		String starsName = "";
		if (stars != null) {
			for (int i = 0; i < stars.size(); i++) {
				TelePlayStar telePlayStar = stars.get(i);
				starsName += (i > 0 ? " " : "") + telePlayStar.getStarName();
			}
		}
		teleStars.setText(starsName);
		FoldTextView ftv_context = (FoldTextView) findViewById(R.id.ftv_context);
		ftv_context.setText(data.getIntro());
	}

	private void initSeriesView(final BaseTeleData data) {
		LinearLayout llSeries = (LinearLayout) findViewById(R.id.introduce_ll_series);
		// A current episode count of 0 hides the whole episodes block. Otherwise the inline grid
		// gets that count with adapter mode 0.
		if (data.getCurrSeries() == 0) {
			llSeries.setVisibility(View.GONE);
		} else {
			llSeries.setVisibility(View.VISIBLE);
			TextView updateInfo = (TextView) findViewById(R.id.introduce_tele_update_info);
			updateInfo.setText(data.getPeriodUpdated());
			MyGridView seriesGrid = (MyGridView) findViewById(R.id.introduce_tele_series_gv);
			seriesGrid.setAdapter(new IntroducionAdapter(this, data.getCurrSeries(), 0));
			TextView moreSeries = (TextView) findViewById(R.id.introduce_tele_more_series);
			// The link to the full list appears only past 8 episodes: 12 shows it and 8 hides it.
			// Its click handler captures data, so the dialog uses the same reply.
			if (data.getCurrSeries() <= 8) {
				moreSeries.setVisibility(View.GONE);
			} else {
				moreSeries.setVisibility(View.VISIBLE);
				moreSeries.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getAllSeries(data);
					}
				});
			}
		}
	}

	/**
	 * Callback for BlurImagesUtil. Success sets the blurred drawable as the page background;
	 * failure leaves the layout's background in place. View.setBackground needs API 16, hence the
	 * NewApi suppression.
	 */
	OnDownLoadListener onDownLoadListener = new OnDownLoadListener() {
		@SuppressLint("NewApi")
		public void onDownLoadSuccess(Drawable drawable) {
			llBg.setBackground(drawable);
		};
		@Override
		public void onDownLoadFail() {}
	};

	private void getAllSeries(BaseTeleData data) {
		// The window's content is replaced only after show(), once the dialog has installed its
		// own layout, so the custom grid is not overwritten by it.
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.introduce_series_grid);
		// Full width, anchored to the bottom edge and using the mystyle animations, so the list
		// appears as a bottom sheet.
		window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		TextView name = (TextView) window.findViewById(R.id.introduce_name);
		name.setText(data.getMtName());
		GridView seriesGrid = (GridView) window.findViewById(R.id.introduce_grid);
		// Uses the same adapter as the inline grid, but with mode 1 and the full current episode
		// count.
		seriesGrid.setAdapter(new IntroducionAdapter(this, data.getCurrSeries(), 1));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.introduce_iv_back:
			finish();
			break;
		}
	}

}
