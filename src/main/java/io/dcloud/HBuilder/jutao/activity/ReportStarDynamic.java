/*
 * Lets the user report a post, picture or topic by choosing one reason and submitting it. onCreate
 * must find the views first, then read the intent extras, then attach listeners, and finally fill
 * the header from those extras. Tapping a reason icon resets all eight icons, checks the tapped
 * one and stores its text in cause, so only one reason is ever selected. Submit sends cause to one
 * of two endpoints chosen by reportType, and the handler closes the screen on success or shows the
 * server's message on failure.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

/**
 * 
 * [对明星动态，图片，帖子进行各种各样的举报]
 */
public class ReportStarDynamic extends BaseActivity implements View.OnClickListener {
	private TextView reportStarName;
	private TextView reportStarContent;
	private TextView submitteReport;
	private RoundImageView reportStarImageView;
	private ImageView laji;
	private ImageView xujia;
	private ImageView youhai;
	private ImageView weifa;
	private ImageView sex;
	private ImageView renshen;
	private ImageView copy;
	private ImageView gudong;
	private FrameLayout backInStar;
	/**
	 * Id of the reported item, sent as topicId or postId depending on reportType.
	 */
	private String postId;
	private String name;
	private String imageUrl;
	private String content;
	/**
	 * Only "userTopic" selects the topic endpoint; any other value, including the default
	 * "otherType", uses the general one.
	 */
	private String reportType;// 举报类型，决定提交的接口
	/**
	 * Starts empty and is replaced by a reason tap.
	 */
	private String cause = "";// 选中的举报原因
	/**
	 * Shown on submit and dismissed in both handler branches.
	 */
	private ProgressDialog progressDialog;// 加载动画

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initParam must run before init and initEvent use the views, and getIntentData must run
		// before init reads name, imageUrl and content.
		setContentView(R.layout.report_star_dynamic);
		// 初始化所有的属性
		initParam();
		// 获取Intent的数据
		getIntentData();
		// 初始化所有的监听事件
		initEvent();

		init();
	}

	private void init() {
		reportStarImageView.setType(1);
		// The header shows the name with a leading "@".
		reportStarName.setText("@" + name);
		// 判断图片是否存在
		if (imageUrl.equals("nothing")) {
			// Callers pass the literal "nothing" when there is no picture; GONE also removes the
			// image's space from the layout.
			reportStarImageView.setVisibility(View.GONE);
		} else {
			// Any other value goes through judgeImgUrl before it is loaded by the shared
			// ImageLoader.
			ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(imageUrl),
					reportStarImageView);
		}

		reportStarContent.setText(content);
	}

	/**
	 * 初始化所有的监听事件
	 */
	private void initEvent() {
		// All eight reason icons, the back area and submit share onClick, which branches on view
		// id.
		laji.setOnClickListener(this);
		xujia.setOnClickListener(this);
		youhai.setOnClickListener(this);
		weifa.setOnClickListener(this);
		sex.setOnClickListener(this);
		renshen.setOnClickListener(this);
		copy.setOnClickListener(this);
		gudong.setOnClickListener(this);
		backInStar.setOnClickListener(this);
		submitteReport.setOnClickListener(this);
	}

	/**
	 * 获取Intent的数据
	 */
	private void getIntentData() {
		// Reads the extras; getString with a default returns "otherType" when reportType is
		// missing or null.
		Bundle bundle = getIntent().getExtras();
		postId = bundle.getString("postId");
		name = bundle.getString("starName");
		imageUrl = bundle.getString("imgUrl");
		content = bundle.getString("content");
		// 获取上个的报备类型
		reportType = bundle.getString("reportType", "otherType");
	}

	/**
	 * 初始化所有的属性
	 */
	private void initParam() {
		reportStarName = (TextView) findViewById(R.id.reportStarName);
		reportStarContent = (TextView) findViewById(R.id.reportStarContent);
		submitteReport = (TextView) findViewById(R.id.submitteReport);
		reportStarImageView = (RoundImageView) findViewById(R.id.reportStarImageView);
		laji = (ImageView) findViewById(R.id.laji);
		xujia = (ImageView) findViewById(R.id.xujia);
		youhai = (ImageView) findViewById(R.id.youhai);
		weifa = (ImageView) findViewById(R.id.weifa);
		sex = (ImageView) findViewById(R.id.sex);
		renshen = (ImageView) findViewById(R.id.renshen);
		copy = (ImageView) findViewById(R.id.copy);
		gudong = (ImageView) findViewById(R.id.gudong);
		backInStar = (FrameLayout) findViewById(R.id.backInStar);
		// 第二个参数为对话框主题
		progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);

	}

	/**
	 * Only code 0 is handled, and both submit requests use that code.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Collection data = gson.fromJson(result, Collection.class);
				String returnCode = data.getReturnCode();
				if (BaseUtils.isSuccess(returnCode).equals("成功")) {
					progressDialog.dismiss();
					// The application context outlives this activity, which finishes right after
					// the toast.
					BaseUtils.showToast(getApplicationContext(), "举报成功");
					finish();
				} else {
					// On failure the dialog closes but the screen stays open, so the user can
					// submit again.
					progressDialog.dismiss();
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(returnCode));
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * [操作代码板块]
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copy:
			// 涉嫌抄袭
			clearAllState();
			// Every reason case follows the same steps: reset all icons, check this one, enable
			// submit and store the reason text.
			copy.setImageResource(R.drawable.invite_cb_y);
			submitteReport.setEnabled(true);
			submitteReport.setBackgroundResource(R.drawable.star_dynamic);
			cause = "涉嫌抄袭";
			break;
		case R.id.backInStar:
			// 返回按钮
			finish();
			break;
		case R.id.laji:
			// 垃圾营销
			clearAllState();
			laji.setImageResource(R.drawable.invite_cb_y);
			submitteReport.setEnabled(true);
			submitteReport.setBackgroundResource(R.drawable.star_dynamic);
			cause = "垃圾营销";
			break;
		case R.id.xujia:
			// 虚假信息
			clearAllState();
			xujia.setImageResource(R.drawable.invite_cb_y);
			submitteReport.setEnabled(true);
			submitteReport.setBackgroundResource(R.drawable.star_dynamic);
			cause = "虚假信息";
			break;
		case R.id.youhai:
			// 有害信息
			clearAllState();
			youhai.setImageResource(R.drawable.invite_cb_y);
			submitteReport.setEnabled(true);
			submitteReport.setBackgroundResource(R.drawable.star_dynamic);
			cause = "有害信息";
			break;
		case R.id.weifa:
			// 违法信息
			clearAllState();
			weifa.setImageResource(R.drawable.invite_cb_y);
			submitteReport.setEnabled(true);
			submitteReport.setBackgroundResource(R.drawable.star_dynamic);
			cause = "违法信息";
			break;
		case R.id.sex:
			// 色情
			clearAllState();
			sex.setImageResource(R.drawable.invite_cb_y);
			submitteReport.setEnabled(true);
			submitteReport.setBackgroundResource(R.drawable.star_dynamic);
			cause = "淫秽色情";
			break;
		case R.id.renshen:
			// 人身攻击
			clearAllState();
			renshen.setImageResource(R.drawable.invite_cb_y);
			submitteReport.setEnabled(true);
			submitteReport.setBackgroundResource(R.drawable.star_dynamic);
			cause = "人身攻击";
			break;
		case R.id.gudong:
			// 鼓动台独
			clearAllState();
			gudong.setImageResource(R.drawable.invite_cb_y);
			submitteReport.setEnabled(true);
			submitteReport.setBackgroundResource(R.drawable.star_dynamic);
			cause = "鼓动台独";
			break;
		case R.id.submitteReport:
			// Guests are sent to login with no extras and this screen stays open; nothing is sent.
			if (BaseUtils.isLogin(mContext)) {// 判断用户是否登录
				// 根据类型从而判断从那个路径上传数据
				if (reportType.equals("userTopic")) {
					// The topic endpoint names the id parameter "topicId"; the general endpoint
					// below calls it "postId".
					HttpUtil.getDataFromNetwork(
							mContext,
							"http://api.sample-host.example/tv-web-mobile/userTopicImpeach/addImpeach.do",
							new String[] { "topicId", "cause", "asign" },
							new String[] { postId, cause,
									BaseUtils.getAsignData(mContext) }, 0, handler, 10);
				} else {
					HttpUtil.getDataFromNetwork(
							mContext,
							"http://api.sample-host.example/tv-web-mobile/impeach/addImpeach.do",
							new String[] { "postId", "cause", "asign" },
							new String[] { postId, cause,
									BaseUtils.getAsignData(mContext) }, 0, handler, 10);
				}
				// The dialog appears after the request is queued and stays until the handler's
				// reply.
				progressDialog.show();
			} else {
				StartActivityUtil.startActivity(mContext, LoginActivity.class,
						null);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 每次点击后,切换不同的图片
	 */
	private void clearAllState() {
		// 清除所有选项的勾选状态
		laji.setImageResource(R.drawable.sex_yuanshi);
		// Resets every reason icon to unchecked so that the caller can check exactly one.
		xujia.setImageResource(R.drawable.sex_yuanshi);
		youhai.setImageResource(R.drawable.sex_yuanshi);
		weifa.setImageResource(R.drawable.sex_yuanshi);
		sex.setImageResource(R.drawable.sex_yuanshi);
		renshen.setImageResource(R.drawable.sex_yuanshi);
		copy.setImageResource(R.drawable.sex_yuanshi);
		gudong.setImageResource(R.drawable.sex_yuanshi);
	}
}
