/*
 * A list page, used as a lazy fragment inside either MainActivity (within a MovieFragment parent)
 * or MovieActivity, that hides and shows the host's top bar as the user scrolls. The page is a
 * pull-to-refresh list; touch and scroll events on it decide the direction, and showEdit runs a
 * 200 ms animation that resizes the host's top views. Shared fields tie these together: firstItem
 * comes from the scroll listener, lastY from the touch listener, and isplaying together with the
 * host's isvisible flag keeps animations from overlapping or repeating.
 */
package io.dcloud.HBuilder.jutao.fragment.movie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.MovieActivity;
import io.dcloud.HBuilder.jutao.fragment.MovieFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

public class BaseLazyFragment extends LazyFragment {
	protected Context mContext;
	/**
	 * Set only when the host is MainActivity; otherwise mov is set instead, and isMain records
	 * which of the two showEdit must use.
	 */
	protected MainActivity ma;
	protected MovieActivity mov;
	private MovieFragment movieFragment;
	private boolean isMain;
	/**
	 * Full height of the top bar in pixels, read from the host's bottomHeight; showEdit animates
	 * between 0 and this value.
	 */
	private int mHeight;
	/**
	 * True while a show or hide animation runs; showEdit starts nothing new until onAnimationEnd
	 * clears it.
	 */
	private boolean isplaying=false;

	/**
	 * 最后y坐标，抬起后置为-1
	 */
	private float lastY;
	private boolean ismoving;
	private boolean isuped;
	
	
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		mContext = getActivity();
		// Any host that is not a MainActivity is cast to MovieActivity, so this fragment can only
		// be hosted by one of those two activities.
		if(getActivity() instanceof MainActivity){
			ma=(MainActivity) mContext;
			mHeight=ma.bottomHeight;
			// Only the MainActivity path keeps the parent fragment, because there the top-bar
			// views and isvisible flag live on MovieFragment rather than on the activity.
			movieFragment = (MovieFragment) getParentFragment();
			isMain=true;
		}else{
			mov=(MovieActivity) mContext;
			mHeight=mov.bottomHeight;
			isMain=false;
		}
		setContentView(R.layout.fragment_tiny);
		
		pgv = (PullToRefreshListView)findViewById(R.id.ptr_lv);
		// BOTH allows pull-down refresh and pull-up load-more; the proxy calls below pass (false,
		// true) so only the bottom loading layout gets the load-more labels.
		pgv.setMode(PullToRefreshBase.Mode.BOTH);
		
		pgv.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
		pgv.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		pgv.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		View emptyview = LayoutInflater.from(mContext).inflate(R.layout.view_empty_fifty, null);
		View fifty_v = emptyview.findViewById(R.id.fifty_view);
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)fifty_v.getLayoutParams();
		// The blank header is set to 85dp so the first list row starts below that band rather than
		// at the very top of the list.
		llp.height=BaseUtils.dip2px(mContext, 85);
		fifty_v.setLayoutParams(llp);
		pgv.getRefreshableView().addHeaderView(emptyview);
		
		pgv.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Saved for the touch listener, which will not hide the bar while the first
				// visible item index is 1 or less.
				firstItem=firstVisibleItem;
				if(firstVisibleItem==0){
					// Each scroll callback at the top spawns a thread that waits 200 ms and then
					// posts message 0 to hdl, so the bar is shown shortly after the list reaches
					// its top.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							hdl.sendEmptyMessage(0);
						}
					}).start();
					
				}
			}
		});
		
		// One listener is attached to both the pull-to-refresh wrapper and its inner ListView;
		// both share the outer lastY, ismoving and firstItem fields.
		pgv.setOnTouchListener(new ontc());
		pgv.getRefreshableView().setOnTouchListener(new ontc());
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		if(!isMain){

		}
	}

	/**
	 * Decides the swipe direction from raw screen Y and calls showEdit: a finger moving up hides
	 * the bar, a finger moving down shows it.
	 */
	class ontc implements android.view.View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean result=false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getRawY();
				ismoving=false;
				break;
			case MotionEvent.ACTION_MOVE:
				// lastY is -1 after an ACTION_UP, so a move that arrives without a fresh
				// ACTION_DOWN uses its own position as the starting point.
				if (lastY == -1) {
					lastY = event.getRawY();
				}
				// lastY is not updated during moves, so diffY is measured from the touch-down
				// point; for example, down at 500 and move to 460 gives -40, which is a hide
				// request.
				float diffY = event.getRawY() - lastY;
				if (diffY < 0) {
					if(firstItem>1){
						showEdit(false);
					}
				} else if (diffY > 0) {
					showEdit(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				lastY = -1;
				result=ismoving;
				break;
			default:
				break;
			}
			// Returning false lets the list keep handling the event itself, so scrolling and
			// pull-to-refresh still work under this listener.
			return result;
		}
		
	}

	private int firstItem=0;
	/**
	 * The pull-to-refresh list from fragment_tiny, assigned in onCreateViewLazy.
	 */
	PullToRefreshListView pgv;
	/**
	 * Handler created without a looper argument, bound to the looper of the thread that builds the
	 * fragment; it lets the sleeping thread from onScroll run showEdit(true) on that thread.
	 */
	Handler hdl = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			showEdit(true);
		}
	};
	
	
	
	
	
	

	
	
	/**
	 * Expands the top bar when show is true and it is hidden, and collapses it when show is false
	 * and it is visible; any other call, or any call while isplaying is true, does nothing.
	 */
	private void showEdit(boolean show){
		// bottomHeight may still be 0 when the fragment is created, so a non-positive height is
		// read again from the host before each animation.
		if(mHeight<=0){
			if(isMain){
				mHeight=ma.bottomHeight;
			}else{
				mHeight=mov.bottomHeight;
			}
		}
		
		if(isMain){
			if(!isplaying){
				if(show && !movieFragment.isvisible){
					// Animated values go from 0 to mHeight; each frame sets ll_top's height and
					// scrollIndicatorView's top margin to the same value, so the indicator stays
					// just below the bar. With mHeight 150, a frame at 74.6 gives 74 for both,
					// because the int cast truncates.
					ValueAnimator anim=ValueAnimator.ofFloat(0,mHeight).setDuration(200);
					isplaying=true;
					anim.start();
					anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float cVal = (Float) animation.getAnimatedValue();
							RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) movieFragment.ll_top.getLayoutParams(); //取控件当前的布局参数
							linearParams.height = (int) cVal;
							movieFragment.ll_top.setLayoutParams(linearParams);
							
							RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)movieFragment.scrollIndicatorView.getLayoutParams(); //取控件当前的布局参数
							lp.topMargin = (int) cVal;
							movieFragment.scrollIndicatorView.setLayoutParams(lp);
							if(isMain){
								// On MainActivity, indator_rl also follows the animated value, so
								// the activity's own strip resizes along with the fragment's bar.
								RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) ma.indator_rl.getLayoutParams(); //取控件当前的布局参数
								linearParams1.height = (int) cVal;
								ma.indator_rl.setLayoutParams(linearParams1);
							}
						}
					});
					
					anim.addListener(new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							isplaying=false;
							// isvisible is only flipped once the animation ends, so a show or hide
							// request made during the animation sees the previous state as well as
							// isplaying.
							movieFragment.isvisible=true;
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {
							
						}
					});
				}else if(!show && movieFragment.isvisible){
					// The reverse of the show path: values run from mHeight down to 0, collapsing
					// ll_top and moving the indicator back to the top.
					ValueAnimator anim=ValueAnimator.ofFloat(mHeight,0).setDuration(200);
					isplaying=true;
					anim.start();
					anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float cVal = (Float) animation.getAnimatedValue();
							RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) movieFragment.ll_top.getLayoutParams(); //取控件当前的布局参数
							linearParams.height = (int) cVal;
							movieFragment.ll_top.setLayoutParams(linearParams);
							
							RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)movieFragment.scrollIndicatorView.getLayoutParams(); //取控件当前的布局参数
							lp.topMargin = (int) cVal;
							movieFragment.scrollIndicatorView.setLayoutParams(lp);
							if(isMain){
								RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) ma.indator_rl.getLayoutParams(); //取控件当前的布局参数
								linearParams1.height = (int) cVal;
								ma.indator_rl.setLayoutParams(linearParams1);
							}
						}
					});
					anim.addListener(new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							isplaying=false;
							movieFragment.isvisible=false;
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {
							
						}
					});
				}
			}
		}else{
			// The MovieActivity path combines the isplaying and direction checks in one condition
			// and resizes only ll_top and scrollIndicatorView, which belong to the activity
			// itself.
			if(!isplaying && show && !mov.isvisible){
				ValueAnimator anim=ValueAnimator.ofFloat(0,mHeight).setDuration(200);
				isplaying=true;
				anim.start();
				anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float cVal = (Float) animation.getAnimatedValue();
						RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mov.ll_top.getLayoutParams(); //取控件当前的布局参数
						linearParams.height = (int) cVal;
						mov.ll_top.setLayoutParams(linearParams);
						
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mov.scrollIndicatorView.getLayoutParams(); //取控件当前的布局参数
						lp.topMargin = (int) cVal;
						mov.scrollIndicatorView.setLayoutParams(lp);
					}
				});
				
				anim.addListener(new Animator.AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						isplaying=false;
						mov.isvisible=true;
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						
					}
				});
			}else if(!isplaying && !show && mov.isvisible){
				ValueAnimator anim=ValueAnimator.ofFloat(mHeight,0).setDuration(200);
				isplaying=true;
				anim.start();
				anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float cVal = (Float) animation.getAnimatedValue();
						RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mov.ll_top.getLayoutParams(); //取控件当前的布局参数
						linearParams.height = (int) cVal;
						mov.ll_top.setLayoutParams(linearParams);
						
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mov.scrollIndicatorView.getLayoutParams(); //取控件当前的布局参数
						lp.topMargin = (int) cVal;
						mov.scrollIndicatorView.setLayoutParams(lp);
					}
				});
				anim.addListener(new Animator.AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						isplaying=false;
						// Marks the bar as hidden, so the next show request (a downward swipe, or
						// the list reaching its top) will expand it again.
						mov.isvisible=false;
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						
					}
				});
			}
		}
	}

	
}
