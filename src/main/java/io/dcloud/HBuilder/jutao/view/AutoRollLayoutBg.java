/*
 * Shows a looping full-bleed image carousel with small indicator dots and optional timed
 * auto-advance. setItems builds n + 2 pages through setIvs, with a copy of the last image in front
 * and of the first image at the end, and the page-change listener maps copies to the matching real
 * page's dot. When scrolling stops on a copy, it jumps without animation to the real page. A
 * Handler-posted runnable advances one page every ROLL_DELAY while allowAutoRoll is set and no
 * finger is down, and a GestureDetector turns a single tap into a click on the layout.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.interf.UrlInterf;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动滚动的view
 */
public class AutoRollLayoutBg extends FrameLayout {
    private Handler handler = new Handler();
    private LinearLayout dotContainer;
    private ViewPager vp;
    /**
     * Kept so the adapter can report zero pages when a null list was given.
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

    public AutoRollLayoutBg(Context context) {
        this(context, null);
    }

    public AutoRollLayoutBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRollLayoutBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.auto_roll_bg, this);
        vp = (ViewPager) findViewById(R.id.arl_view_pager);
        dotContainer = (LinearLayout) findViewById(R.id.arl_dot_container);
        vp.setOnTouchListener(otl);
        gestureDetector = new GestureDetector(mContext, ogl);
    }

    public void setItems(List<? extends UrlInterf> items, int resId, int normalId) {
        this.items = items;
        this.normalId = normalId;
        this.speId = resId;
        // Dots are cleared before the empty check, so an empty or null list shows no dots.
        dotContainer.removeAllViews();
        if (items == null || items.isEmpty()) {
            // Makes the pager ask getCount again; with a null list that count is 0.
            adapter.notifyDataSetChanged();
            return;
        }
        setIvs(items);
        // The first dot is lit because the pager is placed on page 1, the first real item.
        dotContainer.getChildAt(0).setBackgroundResource(speId);
        prePosition = 1;
        vp.setAdapter(adapter);
        // Page 1 is the first real item. prePosition is reset to 1 to match the highlighted first
        // dot.
        vp.setCurrentItem(1);
        vp.setOnPageChangeListener(opcl);
    }

    private List<ImageView> ivs;

    /* 首尾各多一页（最后一张和第一张的副本），用于循环滚动 */
    private void setIvs(List<? extends UrlInterf> items) {
        ivs = new ArrayList<>();
        // Dots here are 5dp, for example 10px at density 2, with an equal gap.
        int dotWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // For n = 3 items this builds pages 0 to 4: a copy of item 3, items 1 to 3, then a copy of
        // item 1.
        for (int i = 0; i < items.size() + 2; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                // Images skip reading from and writing to Picasso's memory cache and decode as
                // RGB_565, using 2 bytes per pixel instead of 4.
                Picasso.with(mContext)
                        .load(items.get(items.size() - 1).getImageAllUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.moren)
                        .into(iv);
            } else if (i == items.size() + 1) {
                Picasso.with(mContext)
                        .load(items.get(0).getImageAllUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.moren)
                        .into(iv);
            } else {
                Picasso.with(mContext)
                        .load(items.get(i - 1).getImageAllUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.moren)
                        .into(iv);
                // Dots are added only for real pages, so page p owns dot p - 1.
                addPoint(dotWidth);
            }
            ivs.add(iv);
        }

    }

    /**
     * Returns the prebuilt views from ivs and uses each view as its own key, so isViewFromObject
     * compares by identity.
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
     * Each dot is a dotWidth square with a right margin of the same size.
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
     * prePosition is the real page whose dot is lit; pos is the last selected page after copies
     * are mapped to real pages.
     */
    private int prePosition = 1;
    private int pos = 0;

    private ViewPager.OnPageChangeListener opcl = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // With n = 3, page 0 maps to 3 and page 4 maps to 1, so a copy lights the dot of the
            // image it shows.
            pos = position;
            if (pos == 0) {
                pos = ivs.size() - 2;
            } else if (pos == ivs.size() - 1) {
                pos = 1;
            }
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
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the slide stops, a copy is swapped for its real page without animation, for
                // example page 0 to page 3; that reselects the same pos, so the dots stay put.
                if (pos == ivs.size() - 2 || pos == 1) {
                    vp.setCurrentItem(pos, false);
                }
            }

        }
    };

    /**
     * A tick is posted whether or not rolling is allowed; a disallowed tick simply ends the chain.
     */
    public void setAllowAutoRoll(boolean allowAutoRoll) {
        this.allowAutoRoll = allowAutoRoll;
        handler.postDelayed(runnable, ROLL_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the timer, so reattaching restarts it; removing first avoids two
        // chains.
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
     * Delay between automatic page advances, in milliseconds.
     */
    private int ROLL_DELAY = 3000;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clearing pending copies before reposting merges duplicate posts into a single chain.
            handler.removeCallbacks(this);
            if (allowAutoRoll) {
                if (!isTouching) {
                    // While a finger is down the page is left alone, but the timer still reposts.
                    vp.setCurrentItem(vp.getCurrentItem() + 1, true);
                }
                handler.postDelayed(this, ROLL_DELAY);
            }

        }
    };
    private boolean isTouching = false;
    private View.OnTouchListener otl = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The gesture detector sees every event first, so taps are found while the pager still
            // swipes.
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
            // Returning false lets the ViewPager handle the event.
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
            // A single tap fires the layout's click listener.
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
     * Returns the raw page index, so the copies at each end give 0 and n + 1 rather than a real
     * item's page.
     */
    public int getItemIndex() {
        return vp.getCurrentItem();
    }
}
