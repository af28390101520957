/*
 * Lets a logged-in user report a micro-film. The screen shows its thumbnail, title and author,
 * offers eight mutually exclusive reasons, and submits the chosen one. onCreate must run initView
 * before getIntentData and initEvent, since both use the views it looks up. Each reason tap resets
 * all icons, marks the tapped one, stores its text in cause and sets is_ok; commit then needs a
 * login and is_ok before it posts mfId, cause and asign. The thumbnail and mfId are read from
 * static members of MiroVideoDetails, so that screen must have filled them before this one opens.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.FitSharedRoundImageView;

public class ComplainMovie extends BaseActivity implements View.OnClickListener {

	private FitSharedRoundImageView miroMoviePic;
	private TextView miroMovieTitle;
	private FrameLayout back_to_complain;
	private ImageView lajiyinxiao;
	private ImageView xujiaxinxi;
	private ImageView youhaixinxi;
	private ImageView weifaxinxi;
	private ImageView yinhuiseqin;
	private ImageView renshenggongji;

	private ImageView copy;

	private ImageView gudongtaidu;

	private TextView commit;
	/**
	 * Text of the selected reason, sent as the "cause" parameter; null until a reason is tapped.
	 */
	private String cause;
	private TextView author_name;

	/**
	 * 如果选择了一个复选框，才可以提交信息
	 */
	private boolean is_ok = false;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String result = msg.obj.toString();
			switch (msg.what) {
			case 0:
				Collection collection = gson.fromJson(result, Collection.class);
				String code = collection.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					Toast.makeText(mContext, "举报成功", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				break;
			}
		};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complain_movie);
		initView();
		getIntentData();
		initEvent();
		init();

	}

	/**
	 * 初始化设置
	 */
	private void init() {
		miroMoviePic.setType(1);
	}

	private void initEvent() {
		back_to_complain.setOnClickListener(this);
		lajiyinxiao.setOnClickListener(this);
		xujiaxinxi.setOnClickListener(this);
		youhaixinxi.setOnClickListener(this);
		weifaxinxi.setOnClickListener(this);
		yinhuiseqin.setOnClickListener(this);
		renshenggongji.setOnClickListener(this);
		copy.setOnClickListener(this);
		gudongtaidu.setOnClickListener(this);
		commit.setOnClickListener(this);
	}

	private void initView() {
		miroMoviePic = (FitSharedRoundImageView) findViewById(R.id.miroMoviePic);
		miroMovieTitle = (TextView) findViewById(R.id.miroMovieTitle);
		back_to_complain = (FrameLayout) findViewById(R.id.back_to_complain);
		lajiyinxiao = (ImageView) findViewById(R.id.lajiyinxiao);
		xujiaxinxi = (ImageView) findViewById(R.id.xujiaxinxi);
		youhaixinxi = (ImageView) findViewById(R.id.youhaixinxi);
		weifaxinxi = (ImageView) findViewById(R.id.weifaxinxi);
		yinhuiseqin = (ImageView) findViewById(R.id.yinhuiseqin);
		renshenggongji = (ImageView) findViewById(R.id.renshenggongji);
		copy = (ImageView) findViewById(R.id.copy);
		gudongtaidu = (ImageView) findViewById(R.id.gudongtaidu);
		commit = (TextView) findViewById(R.id.commit);
		author_name = (TextView) findViewById(R.id.author_name);
	}

	private void getIntentData() {
		/*
		 * 通直接接视频新闻的截图
		 */
		Drawable drawable = MiroVideoDetails.videoPlay.thumbImageView
				.getDrawable();
		// A null drawable or one that is not a BitmapDrawable fails the instanceof test and gives
		// a null bitmap, which selects the default image below.
		Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable)
				.getBitmap() : null;

		Intent intent = this.getIntent();

		if (bitmap == null) {// 如果获取不到视频的截图就设置为默认的图像
			miroMoviePic.setImageResource(R.drawable.moren);
		} else {
			miroMoviePic.setImageBitmap(bitmap);
		}

		miroMovieTitle.setText(intent.getStringExtra("miroMovieName"));
		// If the "authorName" extra is missing, String.format renders the null as text, so the
		// label reads "@null".
		author_name.setText(String.format("@%s",
				intent.getStringExtra("authorName")));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_to_complain:
			finish();
			break;

		// Every reason case follows the same steps: clear all icons, mark this one, enable and
		// restyle commit, store the reason text and set is_ok. Clearing first is what keeps the
		// selection to one reason.
		case R.id.lajiyinxiao:
			clearAllState();
			lajiyinxiao.setImageResource(R.drawable.invite_cb_y);
			// Nothing in this class disables commit again, so it stays enabled once any reason has
			// been picked.
			commit.setEnabled(true);
			commit.setBackgroundResource(R.drawable.star_dynamic);
			cause = "垃圾营销";
			is_ok = true;
			break;
		case R.id.xujiaxinxi:
			clearAllState();
			xujiaxinxi.setImageResource(R.drawable.invite_cb_y);
			commit.setEnabled(true);
			commit.setBackgroundResource(R.drawable.star_dynamic);
			cause = "虚假信息";
			is_ok = true;
			break;
		case R.id.youhaixinxi:
			clearAllState();
			youhaixinxi.setImageResource(R.drawable.invite_cb_y);
			commit.setEnabled(true);
			commit.setBackgroundResource(R.drawable.star_dynamic);
			cause = "有害信息";
			is_ok = true;
			break;
		case R.id.weifaxinxi:
			clearAllState();
			weifaxinxi.setImageResource(R.drawable.invite_cb_y);
			commit.setEnabled(true);
			commit.setBackgroundResource(R.drawable.star_dynamic);
			cause = "违法信息";
			is_ok = true;
			break;
		case R.id.yinhuiseqin:
			clearAllState();
			yinhuiseqin.setImageResource(R.drawable.invite_cb_y);
			commit.setEnabled(true);
			commit.setBackgroundResource(R.drawable.star_dynamic);
			cause = "淫秽色情";
			is_ok = true;
			break;
		case R.id.renshenggongji:
			clearAllState();
			renshenggongji.setImageResource(R.drawable.invite_cb_y);
			commit.setEnabled(true);
			commit.setBackgroundResource(R.drawable.star_dynamic);
			cause = "人身攻击";
			is_ok = true;
			break;
		case R.id.copy:
			clearAllState();
			copy.setImageResource(R.drawable.invite_cb_y);
			commit.setEnabled(true);
			commit.setBackgroundResource(R.drawable.star_dynamic);
			cause = "涉嫌抄袭";
			is_ok = true;
			break;
		case R.id.gudongtaidu:
			clearAllState();
			gudongtaidu.setImageResource(R.drawable.invite_cb_y);
			commit.setEnabled(true);
			commit.setBackgroundResource(R.drawable.star_dynamic);
			cause = "鼓动台独";
			is_ok = true;
			break;
		case R.id.commit:
			// Login is checked before the selection, so a logged-out user who has picked no reason
			// is sent to login instead of seeing the prompt to choose one.
			if (BaseUtils.isLogin(mContext)) {
				if (is_ok) {
					HttpUtil.getDataFromNetwork(
							mContext,
							"http://api.dramashop.example/tv-web-mobile/microfilmImpeach/microfilmImpeach.do",
							new String[] { "mfId", "cause", "asign" },
							new String[] { MiroVideoDetails.mfId, cause,BaseUtils.getAsignData(mContext) },
							0, handler, 10);
				} else {
					BaseUtils.showToast(mContext, "请选择举报原因");
				}
			} else {
				StartActivityUtil
						.startActivity(mContext, LoginActivity.class, null);
			}

			break;
		}
	}

	/**
	 * Resets all eight reason icons to the unselected image; called before the tapped icon is
	 * marked so only one shows as checked.
	 */
	private void clearAllState() {
		lajiyinxiao.setImageResource(R.drawable.sex_yuanshi);
		xujiaxinxi.setImageResource(R.drawable.sex_yuanshi);
		youhaixinxi.setImageResource(R.drawable.sex_yuanshi);
		weifaxinxi.setImageResource(R.drawable.sex_yuanshi);
		yinhuiseqin.setImageResource(R.drawable.sex_yuanshi);
		renshenggongji.setImageResource(R.drawable.sex_yuanshi);
		copy.setImageResource(R.drawable.sex_yuanshi);
		gudongtaidu.setImageResource(R.drawable.sex_yuanshi);
	}

}
