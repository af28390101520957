/*
 * Sets up a pull-to-refresh list page and collapses or expands two shared bars, the parent
 * fragment's `nsf_title` and the host activity's `indator_rl`, as the user scrolls. Scroll
 * callbacks and raw touch movement both decide a direction and call `showEdit`, which animates
 * both bars' heights together between 0 and the activity's `bottomHeight`. The `expressDoor`
 * button is shown and hidden in step with the bars. The flags `isplaying` and `isvisible` track
 * whether an animation is running and which state the bars are in. Subclasses must call
 * `super.onCreateViewLazy` first, because that call inflates the layout and creates `ptr`.
 */
package io.dcloud.HBuilder.jutao.fragment.star;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.home.express.ExpressActivity;
import io.dcloud.HBuilder.jutao.fragment.NewStarFragment;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

/**
 * 明星分页的基础类
 *
 */
public class StarBaseLazyFragment extends LazyFragment {

    /**
     * The refreshable list shared with subclasses; it exists only after `onCreateViewLazy` has
     * run.
     */
    protected PullToRefreshListView ptr;
    protected MainActivity ma;
    protected Context mContext;
    private NewStarFragment starFragment;

    private ImageView expressDoor;

    /**
     * Holds -1 while no gesture is in progress; `ACTION_UP` resets it so the next move starts from
     * a fresh reference point.
     */
    private float lastY = -1;
    private boolean ismoving;
    private boolean isuped;
    /**
     * Stays 0 until the first `showEdit` call reads the activity's bar height.
     */
    private int mHeight = 0;
    /**
     * True while a collapse or expand animation runs; `showEdit` drops any request made during
     * that time.
     */
    private boolean isplaying = false;
    /**
     * Starts true because the bars are assumed to be expanded when the page first appears.
     */
    private boolean isvisible = true;

    /**
     * Receives the message posted by the delayed thread in `onScroll` and expands the bars. The
     * work is handed to this handler so that it runs on the handler's looper rather than on the
     * sleeping thread.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showEdit(true);
            expressDoor.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be inflated before any `findViewById` call below, or they find nothing.
        setContentView(R.layout.fragment_exist_attention);
        mContext = getActivity();
        // Both casts fail with a `ClassCastException` unless the host is `MainActivity` and the
        // parent fragment is `NewStarFragment`.
        ma = (MainActivity) mContext;
        starFragment = (NewStarFragment) getParentFragment();

        ptr = (PullToRefreshListView) findViewById(R.id.ptr_new_star);
        // `BOTH` enables pull-down refresh and pull-up loading more.
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        expressDoor = (ImageView) findViewById(R.id.express_door);
        expressDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快递门的点击事件
                StartActivityUtil.startActivity(mContext, ExpressActivity.class, null);
            }
        });

        // 抬高ListView
        View vg = LayoutInflater.from(mContext).inflate(R.layout.view_empty_fifty, null);
        // This extra header shifts adapter positions, so the subclass's item click treats
        // positions below 2 as non-data rows.
        ptr.getRefreshableView().addHeaderView(vg);

        ptr.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Compares with the previous first visible row to find the scroll direction. For
                // example, going from row 3 to row 4 hides the bars, and going from row 4 to row 3
                // shows them.
                if (firstVisibleItem > firstItem) {
                    showEdit(false);
                    expressDoor.setVisibility(View.INVISIBLE);
                } else if (firstVisibleItem < firstItem) {
                    showEdit(true);
                    expressDoor.setVisibility(View.VISIBLE);
                }
                firstItem = firstVisibleItem;
                // Each `onScroll` call made at the top starts its own thread. That thread waits
                // 200 ms and then asks `delayHandler` to expand the bars, so they reappear once
                // scrolling settles at the top.
                if (firstVisibleItem == 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            delayHandler.sendEmptyMessage(0);
                        }
                    }).start();
                }

            }
        });
        // Two separate listener instances share this fragment's fields, so a gesture seen by
        // either view updates the same `lastY` and `downY`.
        ptr.getRefreshableView().setOnTouchListener(new ontc());
        ptr.setOnTouchListener(new ontc());
    }

    private float downY = -1;
    /**
     * The last first-visible position reported by `onScroll`; the touch handler also reads it.
     */
    private int firstItem = 0;

    class ontc implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getRawY();
                    downY = event.getRawY();
                    ismoving = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastY == -1) {
                        lastY = event.getRawY();
                    }
                    if (downY == -1) {
                        downY = event.getRawY();
                    }
                    // `lastY` is only set on `DOWN` or on the first `MOVE`, so `diffY` measures
                    // from the start of the gesture, not from the previous event.
                    final float diffY = event.getRawY() - lastY;
                    // An upward drag hides the bars only once the list is past its two top rows,
                    // which keeps the bars open near the top. A downward drag always shows them.
                    if (diffY < 0 && firstItem > 1) {
                        showEdit(false);
                        expressDoor.setVisibility(View.INVISIBLE);
                    } else if (diffY > 0) {
                        showEdit(true);
                        expressDoor.setVisibility(View.VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastY = -1;
                    return ismoving;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the list still scrolls normally.
            return false;
        }
    }

    /**
     * Animates both bars only when the requested state differs from `isvisible` and no animation
     * is running. For example, with `mHeight` 150, `show=true` and `isvisible=false`, both heights
     * go from 0 to 150 over 200 ms, and then `isvisible` becomes true. A request made
     * mid-animation is dropped, not queued.
     */
    private void showEdit(boolean show) {
        if (mHeight <= 0) {
            mHeight = ma.bottomHeight;
        }
        if (!isplaying) {//禁止执行后面的事情
            if (show && !isvisible) {
                ValueAnimator anim = ValueAnimator.ofFloat(0, mHeight).setDuration(200L);
                isplaying = true;
                anim.start();
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float cVal = (Float) animation.getAnimatedValue();
                        // Both bars must sit in a `RelativeLayout` parent, or these casts throw.
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) starFragment.nsf_title.getLayoutParams();
                        linearParams.height = (int) cVal;
                        starFragment.nsf_title.setLayoutParams(linearParams);

                        RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) ma.indator_rl.getLayoutParams();
                        linearParams1.height = (int) cVal;
                        ma.indator_rl.setLayoutParams(linearParams1);
                    }
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing `isplaying` only at the end is what blocks overlapping
                        // animations; `isvisible` is flipped only once the bars have fully opened.
                        isplaying = false;
                        isvisible = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } else if (!show && isvisible) {
                // The mirror of the expand path: the height goes from `mHeight` down to 0, and
                // `isvisible` becomes false at the end.
                ValueAnimator anim = ValueAnimator.ofFloat(mHeight, 0).setDuration(200L);
                isplaying = true;
                anim.start();

                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float cVal = (Float) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) starFragment.nsf_title.getLayoutParams();
                        linearParams.height = (int) cVal;
                        starFragment.nsf_title.setLayoutParams(linearParams);

                        RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) ma.indator_rl.getLayoutParams();
                        linearParams1.height = (int) cVal;
                        ma.indator_rl.setLayoutParams(linearParams1);
                    }
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isplaying = false;
                        isvisible = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }
    }

    /**
     * Uses -100 as a first-start sentinel. The first start only changes it to -1. Later starts
     * re-read the real title height, because another page may have collapsed or expanded the
     * shared bars in the meantime.
     */
    private int titleHeight = -100;

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (titleHeight != -100) {
            titleHeight = starFragment.nsf_title.getHeight();
            // Resyncs `isvisible` with the bar's measured height, so that `showEdit` animates only
            // when the state really differs.
            if (titleHeight <= 0) {
                isvisible = false;
            } else {
                isvisible = true;
            }
            // Below position 2 only the top rows are in view, so the bars are reopened.
            if (ptr.getRefreshableView().getFirstVisiblePosition() < 2) {
                showEdit(true);
                expressDoor.setVisibility(View.VISIBLE);
            }
        } else {
            titleHeight = -1;
        }
    }
}
