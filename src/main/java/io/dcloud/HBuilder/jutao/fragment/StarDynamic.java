/*
 * Shows a grid of recommended stars fetched from the server six at a time, lets the user pick some
 * and follow them, and slides the parent's title bar and the activity's indicator bar in and out
 * as the user scrolls. onCreateViewLazy finds the views, builds the adapter over data_ll and
 * requests a list; the shared handler parses the reply and passes the new list to the adapter.
 * Submit joins the ids of the selected positions from the adapter's flags and posts them. A
 * logged-out user is sent to login, and onResumeLazy resends the selection when they return.
 * showEdit animates both bar heights between 0 and mHeight.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.home.express.ExpressActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.TJStarDynamicAdapter;
import io.dcloud.HBuilder.jutao.bean.StarInfoRecommend;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.SuitGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SDCallBack so the adapter can change the submit button's state and background through
 * onClickButton.
 */
public class StarDynamic extends LazyFragment implements View.OnClickListener,TJStarDynamicAdapter.SDCallBack{
	private Context mContext;
	private SuitGridView gridView;//星动gridview
	private LinearLayout change_another;//换一换
	private TextView subInStar;//提交
	private List<StarInfoRecommend.StarInfoRecommend_ll> data_ll;//数据集合
	public static LinearLayout prePage;
	private ProgressDialog progressDialog;
	private TJStarDynamicAdapter starDynamicAdapter;
	/**
	 * Comma-terminated ids of the selected stars; for example, selected ids 3 and 7 give "3,7,".
	 */
	private String bsIds="";
	/**
	 * Template of six false entries; it is cloned on each reset, so the adapter gets a fresh array
	 * and never writes into this one.
	 */
	private boolean[] clearedFlags={false,false,false,false,false,false};//点击变化用的状态参数
	private NewStarFragment nsf;
	protected MainActivity ma;
	private ImageView expressDoor;
	private int firstItem=0;
	private int mHeight;//频道栏高度
	/**
	 * Set while a show or hide animation runs, so showEdit ignores any request made during it.
	 */
	private boolean isplaying=false;//动画播放状态
	private boolean isvisible=true;//可见性标志位
	private Gson gson=new Gson();
	private boolean isAttentioned=false;
	/**
	 * Last measured title height; -100 until onFragmentStartLazy measures it.
	 */
	private int ch=-100;
	
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.star_dynamic);
		mContext=getActivity();
		// These casts require the host to be MainActivity and the parent to be NewStarFragment, or
		// they throw ClassCastException.
		ma=(MainActivity)getActivity();
		nsf=(NewStarFragment)getParentFragment();//获取父Fragment
		// initParam must run first, because init and initEvent use the views, adapter and
		// progressDialog it creates, and the handler needs the adapter when the list reply
		// arrives.
		initParam();
		initNetData();
		initEvent();
		init();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
		// A zero height means an earlier hide left the bar collapsed, so isvisible becomes false
		// and the showEdit(true) below animates it back.
		ch = nsf.nsf_title.getHeight();
		if(ch<=0){
			isvisible=false;
		}else{
			isvisible=true;
		}
		showEdit(true);
		expressDoor.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		showEdit(true);
		expressDoor.setVisibility(View.VISIBLE);
		// isAttentioned is set only when submit is tapped while logged out, so coming back logged
		// in resends that selection; it is cleared only when the follow succeeds.
		if(BaseUtils.isLogin(mContext)&&isAttentioned){
			for(int i=0;i<data_ll.size();i++){
				// Indexes flags by position in data_ll, so flags must hold at least data_ll.size()
				// entries; the six entries of clearedFlags match the page size of six requested from
				// the server.
				if(starDynamicAdapter.flags[i]){
					bsIds+=data_ll.get(i).getId()+",";
				}
			}
			// what=1 sends the reply to the follow branch of handler.
			HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/stardynamics/attention.do", 
					new String[]{"userId","bsIds","bsType"}, new String[]{BaseUtils.getUserId(mContext),bsIds,"STAR"},
					1, handler, 10);
			progressDialog.show();
		}
	}

	/**初始化监听事件*/
	private void initEvent() {
		change_another.setOnClickListener(this);
		subInStar.setOnClickListener(this);
	}

	private void init() {
		progressDialog.setMessage("请稍候……");
		gridView.setAdapter(starDynamicAdapter);
	}

	/**从网络读取数据*/
	private void initNetData() {
		// what=0 sends the reply to the list branch of handler, which replaces data_ll.
		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/stardynamics/recommendList.do", 
				new String[]{"numPerPage"}, new String[]{"6"}, 0, handler, 10);
	}

	/**初始化参数*/
	private void initParam() {
		gridView=(SuitGridView) findViewById(R.id.gridViewInStar);
		change_another=(LinearLayout) findViewById(R.id.change_another);
		subInStar=(TextView) findViewById(R.id.subInStar);
		data_ll=new ArrayList<StarInfoRecommend.StarInfoRecommend_ll>();
		prePage=(LinearLayout) findViewById(R.id.prePage);
		progressDialog=new ProgressDialog(mContext);
		starDynamicAdapter=new TJStarDynamicAdapter(data_ll, getActivity(),progressDialog);
		starDynamicAdapter.clickCallBack(this);
		ScrollView sd_scrollview=(ScrollView) findViewById(R.id.sd_scrollview);
		sd_scrollview.setOnTouchListener(new ScrollTouchListener());
		expressDoor=(ImageView) findViewById(R.id.express_door);
		expressDoor.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.express_door:/**进入快递助手页面**/
			StartActivityUtil.startActivity(mContext, ExpressActivity.class, null);
			break;
		case R.id.change_another://换一换
			/**从网络读取数据*/
			HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/stardynamics/recommendList.do", 
					new String[]{"numPerPage"}, new String[]{"6"}, 0, handler, 10);
			// A new page makes the old selections meaningless, so every position is cleared while
			// the request runs.
			starDynamicAdapter.flags=clearedFlags.clone();
			progressDialog.show();
			break;
		case R.id.subInStar:/**关注入口*/
			/**判断是否处于登陆状态*/
			if(BaseUtils.isLogin(mContext)){
				// Reset first so ids left over from an earlier submit are not sent again.
				bsIds="";
				for(int i=0;i<data_ll.size();i++){
					if(starDynamicAdapter.flags[i]){
						bsIds+=data_ll.get(i).getId()+",";
					}
				}
				HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/stardynamics/attention.do", 
						new String[]{"userId","bsIds","bsType"}, new String[]{BaseUtils.getUserId(mContext),bsIds,"STAR"},
						1, handler, 10);
				progressDialog.show();
			}else{
				isAttentioned=true;
				StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * msg.obj carries the response text and msg.what picks the branch: 0 for the recommend list, 1
	 * for the follow result.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			String result=(String) msg.obj;
			switch (msg.what) {
			case 0:
				StarInfoRecommend data=gson.fromJson(result, StarInfoRecommend.class);
				String code=data.getReturnCode();
				// Dismissed before the code is checked, so a failed reply also closes the dialog.
				progressDialog.dismiss();
				// isSuccess turns the code into a message; any text other than "成功" is shown to
				// the user as a toast.
				if(BaseUtils.isSuccess(code).equals("成功")){
					StarInfoRecommend.StarInfoRecommend_l data_l=data.getData();
					// data_ll is replaced by the server list and the same reference is given to
					// the adapter, so the index loops over flags read the list the grid shows.
					data_ll=data_l.getStarList();
					starDynamicAdapter.updateData(data_ll);
				}else{
					BaseUtils.showToast(mContext,BaseUtils.isSuccess(code));
				}
				break;
			case 1:
				Collection collection=gson.fromJson(result, Collection.class);
				String code_l=collection.getReturnCode();
				if(BaseUtils.isSuccess(code_l).equals("成功")){
					progressDialog.dismiss();
					isAttentioned=false;
					Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
					bsIds="";
					starDynamicAdapter.flags=clearedFlags.clone();
					// Stays disabled until the adapter enables it again through onClickButton.
					subInStar.setEnabled(false);
					Intent intent=new Intent();
					intent.setAction("getAttention");//定义动作
					// The "getAttention" broadcast lets registered receivers refresh their
					// followed lists.
					mContext.sendBroadcast(intent);//发送广播
				}else{
					progressDialog.dismiss();
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code_l));
				}
				break;
			default:
				break;
			}
		};
	};
	@Override
	public void onClickButton(boolean enabled, int bgid) {
		subInStar.setBackgroundResource(bgid);
		subInStar.setEnabled(enabled);
	}
	
	/***
	 * 滑动时显示或隐藏标题栏
	 * */
	class ScrollTouchListener implements View.OnTouchListener{
		/**
		 * -1 after ACTION_UP, so the next move takes a fresh baseline; for example, down at y=500
		 * and a move to 480 gives diffY=-20, which hides the bars.
		 */
		private float lastY;
		/**
		 * Reset to false on ACTION_DOWN and never set true here, so onTouch returns false and the
		 * ScrollView still scrolls normally.
		 */
		private boolean ismoving;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean ret=false;
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				lastY=event.getRawY();
				ismoving=false;
				break;
			case MotionEvent.ACTION_MOVE:
				if(lastY==-1){
					lastY=event.getRawY();
				}
				float diffY=event.getRawY()-lastY;
				// A zero difference changes nothing, so a touch that stays in place keeps the bars
				// as they are.
				if(diffY<0){
					//向上
					//隐藏
					showEdit(false);
					expressDoor.setVisibility(View.INVISIBLE);
				}else if(diffY>0){
					//向下
					//显示
					showEdit(true);
					expressDoor.setVisibility(View.VISIBLE);
				}
				break;
			case MotionEvent.ACTION_UP:
				lastY=-1;
				ret = (ismoving);
				break;
			}
			return ret;
		}
	}
	
	/**
	 * Any message restores the title bar and the express button, whatever its what or obj.
	 */
	Handler hdl=new Handler(){
		public void handleMessage(Message msg) {
			showEdit(true);
			expressDoor.setVisibility(View.VISIBLE);
		};
	};
	
	private void showEdit(final boolean show){
		// mHeight is read from the activity's bottomHeight until it is positive, so a zero value
		// before layout is read again on the next call.
		if(mHeight<=0){
			mHeight=ma.bottomHeight;
		}
		//播放时不可执行动画
		if(!isplaying){
			// Only a real state change animates: showing when hidden goes from 0 to mHeight over
			// 200 ms, and a request that matches the current state does nothing.
			if(show&&!isvisible){
				//显示
				ValueAnimator anim = ValueAnimator.ofFloat(0,mHeight).setDuration(200);
				isplaying=true;
				anim.start();
				anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
					    float cVal = (Float) animation.getAnimatedValue();
					    // Each frame sets the title and the indicator bar to the same height, so
					    // the two bars move together.
					    RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) nsf.nsf_title.getLayoutParams(); //取当前的布局参数
					    linearParams.height = (int) cVal;// 控件的高强制设成
					    nsf.nsf_title.setLayoutParams(linearParams); //应用布局参数
					    RelativeLayout.LayoutParams linearParams1 =(RelativeLayout.LayoutParams) ma.indator_rl.getLayoutParams(); //取当前的布局参数
					    linearParams1.height = (int) cVal;// 控件的高强制设成
					    ma.indator_rl.setLayoutParams(linearParams1); //应用布局参数
					}
				});

				anim.addListener(new Animator.AnimatorListener() {
					public void onAnimationStart(Animator animation) {}
					public void onAnimationRepeat(Animator animation) {}
					public void onAnimationEnd(Animator animation) {
						// isvisible changes only when the animation ends, so a new scroll during
						// the animation cannot start a second one.
						isplaying=false;
						isvisible=true;
					}
					public void onAnimationCancel(Animator animation) {}
				});
				
			}else if(!show&&isvisible){
				//隐藏
				ValueAnimator anim = ValueAnimator.ofFloat(mHeight,0).setDuration(200);
				isplaying=true;
				anim.start();
				anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
					    float cVal = (Float) animation.getAnimatedValue();
					    RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) nsf.nsf_title.getLayoutParams(); //取当前的布局参数
					    linearParams.height = (int) cVal;// 控件的高强制设成
					    nsf.nsf_title.setLayoutParams(linearParams); //应用布局参数
					    RelativeLayout.LayoutParams linearParams1 =(RelativeLayout.LayoutParams) ma.indator_rl.getLayoutParams(); //取当前的布局参数
					    linearParams1.height = (int) cVal;// 控件的高强制设成
					    ma.indator_rl.setLayoutParams(linearParams1); //应用布局参数
					}
				});

				anim.addListener(new Animator.AnimatorListener() {
					public void onAnimationStart(Animator animation) {}
					public void onAnimationRepeat(Animator animation) {}
					public void onAnimationEnd(Animator animation) {
						isplaying=false;
						isvisible=false;
					}
					public void onAnimationCancel(Animator animation) {}
				});
				
			}
		}
	}
}
