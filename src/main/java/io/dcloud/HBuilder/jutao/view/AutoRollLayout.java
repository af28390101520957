/*
 * Shows a looping image carousel with a row of indicator dots and optional timed auto-advance.
 * setItems builds one ImageView per page through setIvs, with an extra copy of the last image in
 * front and of the first image at the end, then hands the prebuilt views to the pager adapter. The
 * page-change listener maps each page to its dot and, once scrolling stops on a copy, jumps
 * without animation to the matching real page so the loop looks seamless. A Handler-posted
 * runnable advances one page per ROLL_DELAY while allowAutoRoll is set and no finger is down.
 * Touches also feed a GestureDetector that turns a single tap into a click on the whole layout.
 */
package io.dcloud.HBuilder.jutao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailData;
import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动滚动的view
 */
public class AutoRollLayout extends FrameLayout {
    private Handler handler = new Handler();
    private LinearLayout dotContainer;
    private ViewPager vp;
    /**
     * Kept so the adapter can report zero pages while no list, or a null list, has been given.
     */
    List<? extends UrlInterf> items;
    /**
     * normalId is the background of unselected dots and speId that of the selected dot.
     */
    private int normalId;
    private int speId;
    private Context mContext;
    private GestureDetector gestureDetector;
    private boolean allowAutoRoll;

    public AutoRollLayout(Context context) {
        this(context, null);
    }

    public AutoRollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.auto_roll, this);
        vp = (ViewPager) findViewById(R.id.arl_vp);
        dotContainer = (LinearLayout) findViewById(R.id.arl_dot_container);
        vp.setOnTouchListener(otl);
        gestureDetector = new GestureDetector(mContext, ogl);
    }
    /**
     * Chooses how setIvs builds pages: 0 gives one page per item, 1 gives one page per URL split
     * out of the first item's image field.
     */
    private int flag;
    public void setItems(List<? extends UrlInterf> items, int resId, int normalId, int flag) {
        this.items = items;
        this.normalId = normalId;
        this.speId = resId;
        this.flag=flag;
        // Dots are cleared before the empty check, so a null or empty list leaves no old dots
        // behind.
        dotContainer.removeAllViews();
        if (items == null || items.isEmpty()) {
            return;
        }
        setIvs(items);
        // The pager starts on page 1, the first real item, so the first dot is highlighted to
        // match.
        dotContainer.getChildAt(0).setBackgroundResource(speId);
        prePosition = 1;
        vp.setAdapter(adapter);
        // Page 0 is a copy of the last item, so page 1 is the first real item. The change listener
        // is attached afterwards, and prePosition is reset to 1 to match.
        vp.setCurrentItem(1);
        vp.setOnPageChangeListener(opcl);
    }

    private List<ImageView> ivs;

    /* 首尾各多一页（最后一张和第一张的副本），用于循环滚动 */
    private void setIvs(List<? extends UrlInterf> items) {
        // With n real images the list holds n + 2 pages; for n = 3, page 0 copies image 3, pages 1
        // to 3 are images 1 to 3, and page 4 copies image 1.
        ivs = new ArrayList<>();
        // Converts 10dp to pixels for the dot size and gap, for example 20px at density 2.
        int dotWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        switch (flag){
            case 0:
                for (int i = 0; i < items.size() + 2; i++) {
                    ImageView iv = new ImageView(getContext());
                    FrameLayout.LayoutParams params=new LayoutParams(R.dimen.tele_play_img_width,R.dimen.tele_play_img_height);
                    iv.setLayoutParams(params);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (i == 0) {
                        Picasso.with(mContext)
                                .load(items.get(items.size() - 1).getImageAllUrl())
                                .resizeDimen(R.dimen.tele_play_img_width, R.dimen.tele_play_img_height)
                                .placeholder(R.drawable.moren)
                                .error(R.drawable.moren)
                                .centerInside()
                                .into(iv);
                    } else if (i == items.size() + 1) {
                        Picasso.with(mContext)
                                .load(items.get(0).getImageAllUrl())
                                .resizeDimen(R.dimen.tele_play_img_width, R.dimen.tele_play_img_height)
                                .placeholder(R.drawable.moren)
                                .error(R.drawable.moren)
                                .centerInside()
                                .into(iv);
                    } else {
                        Picasso.with(mContext)
                                .load(items.get(i - 1).getImageAllUrl())
                                .resizeDimen(R.dimen.tele_play_img_width, R.dimen.tele_play_img_height)
                                .placeholder(R.drawable.moren)
                                .error(R.drawable.moren)
                                .centerInside()
                                .into(iv);
                        // Dots are added only for real pages, so the dot for page p is child p - 1
                        // of dotContainer.
                        addPoint(dotWidth);
                    }
                    ivs.add(iv);
                }
                break;
            case 1:
                // Only the first item is read here; its single image field is split into the list
                // of URLs that become pages.
                List<String> urlList = splitUrl(items);
                for (int i = 0; i < urlList.size() + 2; i++) {
                    ImageView iv = new ImageView(getContext());
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (i == 0) {
                        // Both resize dimensions use the width resource, so these images are
                        // decoded square.
                        Picasso.with(mContext)
                                .load(BaseUtils.judgeImgUrl(urlList.get(urlList.size() - 1)))
                                .resizeDimen(R.dimen.tele_play_img_width, R.dimen.tele_play_img_width)
                                .placeholder(R.drawable.moren)
                                .error(R.drawable.moren)
                                .centerInside()
                                .into(iv);
                    } else if (i == urlList.size() + 1) {
                        Picasso.with(mContext)
                                .load(BaseUtils.judgeImgUrl(urlList.get(0)))
                                .resizeDimen(R.dimen.tele_play_img_width, R.dimen.tele_play_img_width)
                                .placeholder(R.drawable.moren)
                                .error(R.drawable.moren)
                                .centerInside()
                                .into(iv);
                    } else {
                        Picasso.with(mContext)
                                .load(BaseUtils.judgeImgUrl(urlList.get(i - 1)))
                                .resizeDimen(R.dimen.tele_play_img_width, R.dimen.tele_play_img_width)
                                .placeholder(R.drawable.moren)
                                .error(R.drawable.moren)
                                .centerInside()
                                .into(iv);
                        addPoint(dotWidth);
                    }
                    ivs.add(iv);
                }
                break;
        }

    }

    /**
     * The cast requires the first item to be a ProductDetailData; any other UrlInterf throws
     * ClassCastException.
     */
    private List<String> splitUrl(List<? extends UrlInterf> items) {
        ProductDetailData productDetailData=(ProductDetailData)items.get(0);
        String imageAllUrl=productDetailData.getImageAllUrl();
        return BaseUtils.splitUrl(imageAllUrl);
    }

    /**
     * Pages are the prebuilt views in ivs: instantiateItem attaches the stored view and returns it
     * as its own key, so isViewFromObject can compare by identity.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : ivs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(ivs.get(position));
            return ivs.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    /**
     * Each dot is a dotWidth square with a right margin of the same size, added to the end of the
     * row.
     */
    private void addPoint(int dotWidth) {
        View point = new View(getContext());
        point.setBackgroundResource(normalId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
        params.rightMargin = dotWidth;
        point.setLayoutParams(params);
        dotContainer.addView(point);
    }

    /**
     * prePosition is the real page (1 to n) whose dot is lit; pos is the last selected page after
     * copies are mapped to real pages.
     */
    private int prePosition = 1;
    private int pos = 0;

    private ViewPager.OnPageChangeListener opcl = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // With n = 3, selecting page 0 gives pos 3 and selecting page 4 gives pos 1, so a copy
            // lights the dot of the image it shows.
            pos = position;
            if (pos == 0) {
                pos = ivs.size() - 2;
            } else if (pos == ivs.size() - 1) {
                pos = 1;
            }
            // The old dot is cleared only when the page really changed; on a no-op the same dot
            // would be set and then cleared.
            if (pos != prePosition) {
                dotContainer.getChildAt(pos - 1).setBackgroundResource(speId);
                dotContainer.getChildAt(prePosition - 1).setBackgroundResource(normalId);
                prePosition = pos;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Waiting for idle lets the slide onto a copy finish before the silent jump to the
            // real page, for example from page 4 to page 1; the jump then selects pos again, so no
            // dot changes.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (pos == ivs.size() - 2 || pos == 1) {
                    vp.setCurrentItem(pos, false);
                }
            }

        }
    };

    /**
     * A tick is posted even when the flag is false; that tick just stops. Earlier pending ticks
     * are not removed here, but the runnable clears duplicates when it runs.
     */
    public void setAllowAutoRoll(boolean allowAutoRoll) {
        this.allowAutoRoll = allowAutoRoll;
        handler.postDelayed(runnable, ROLL_DELAY);
    }

    /**
     * Delay between automatic page advances, in milliseconds.
     */
    private int ROLL_DELAY = 6000;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Removing pending copies of itself first leaves only the one repost below, so several
            // posts merge into one chain.
            handler.removeCallbacks(this);
            if (allowAutoRoll) {
                if (!isTouching) {
                    // From the last real page this moves onto the trailing copy, whose idle
                    // handling returns to page 1. While a finger is down the page stays but the
                    // timer keeps going.
                    vp.setCurrentItem(vp.getCurrentItem() + 1, true);
                }
                handler.postDelayed(this, ROLL_DELAY);
            }

        }
    };
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the timer, so it is restarted here; removing first avoids a second
        // chain.
        if (allowAutoRoll) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, ROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    /**
     * Set by the pager's touch listener; while true, auto-advance skips moving the page.
     */
    private boolean isTouching = false;
    private View.OnTouchListener otl = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            // Every event goes to the gesture detector first, so taps are detected even though the
            // pager handles the swipe.
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isTouching = false;
                    break;
            }
            // Returning false leaves the event to the ViewPager so swiping still works.
            return false;
        }
    };
    private GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener() {


        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap fires the layout's own click listener; callers can then ask
            // getItemIndex which page was tapped.
            performClick();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * Returns the pager's page index, which for real pages is the 1-based item number; the
     * trailing copy and anything past it map to 1. With n = 3, page 4 returns 1.
     */
    public int getItemIndex() {
        int ri = vp.getCurrentItem();
        if (ri >= ivs.size() - 1) {
            ri = 1;
        }
        return ri;
    }
}
