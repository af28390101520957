/*
 * Feeds a list widget with one header row followed by one row per person entry, and animates a
 * heart icon when a row's collect state is changed on the server. getView picks the header or the
 * normal layout by position, reuses recycled rows through a ViewHolder kept in the view's tag, and
 * binds the image, title, browse count, labels and icon state from the entry at position minus
 * one. Tapping the icon sends a request through HttpUtil, and the reply comes back to a Handler,
 * which flips the entry's checked flag and then runs startAnim or endAnim. Both animations move
 * the icon through its bottom margin and scale it, and both finish in setAnimationEndStatus, which
 * reads the entry's current flag to choose the final icon.
 */
package io.dcloud.HBuilder.jutao.adapter.movie.collect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.home.HomePersonDetail;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

public class PersonCollectAdapter extends BaseAdapter {

    /**
     * View type ids. BaseAdapter requires them to lie between 0 and getViewTypeCount() minus one,
     * so a new row type also needs a higher type count.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_TOP = 1;

    private Context mContext;

    private List<HomePersonDetail> datas;

    /**
     * Number shown in the header row. The caller supplies it and it is not derived from datas, so
     * it can differ from the list size.
     */
    private int count;

    /**
     * Category key that setName turns into the header title.
     */
    private String className;

    /**
     * Bound to the thread that builds the adapter. startAnim posts the final icon reset through it
     * once the frame animation's total duration has passed.
     */
    private Handler handler = new Handler();

    /**
     * Parses the collect response body into a Collection inside the click handler.
     */
    private Gson gson = new Gson();

    /**
     * Leaves mContext, datas and className null. Binding the header would then throw in setName's
     * className.equals call, so only the four-argument constructor prepares the adapter for
     * display.
     */
    public PersonCollectAdapter() {
    }

    public PersonCollectAdapter(Context mContext, List<HomePersonDetail> datas, int count, String className) {
        this.mContext = mContext;
        this.datas = datas;
        this.count = count;
        this.className = className;
    }

    @Override
    public int getCount() {
        // The header row is always present, so a null list still yields one row and a list of 5
        // yields 6. Normal rows map position p to datas index p - 1.
        return datas == null ? 1 : datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. Every later position is a person row.
        return position == 0 ? TYPE_TOP : TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        // A new view gets a holder that tags itself onto the view. Only the fields for that row
        // type are filled, so each holder is tied to its type, and the two view types keep
        // recycled views within one type.
        if (convertView == null) {
            switch (type) {
                case TYPE_TOP:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.collect_top_layout, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    viewHolder.classifyName = (TextView) convertView.findViewById(R.id.collect_name);
                    viewHolder.collectCount = (TextView) convertView.findViewById(R.id.collect_count);
                    break;
                case TYPE_NORMAL:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.collect_person_item, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    viewHolder.collectImg = (ImageView) convertView.findViewById(R.id.collect_person_img);
                    viewHolder.collectName = (TextView) convertView.findViewById(R.id.collect_person_name);
                    viewHolder.labelContainer = (GridLayout) convertView.findViewById(R.id.collect_person_gl);
                    viewHolder.attentionCount = (TextView) convertView.findViewById(R.id.collect_person_attention_count);
                    viewHolder.attention = (ImageView) convertView.findViewById(R.id.collect_person_attention);
                    viewHolder.noattention = (ImageView) convertView.findViewById(R.id.collect_person_attention_none);
                    break;
            }
        } else {
            // The list recycles views by view type, so the tag holds a holder of the same type as
            // this row.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if ((type == TYPE_TOP)) {
            setName(viewHolder.classifyName);
            // Joining with "" passes a String. Passing the int directly would call the setText
            // overload that treats it as a string resource id.
            viewHolder.collectCount.setText("" + count);
        } else if (type == TYPE_NORMAL) {
            final HomePersonDetail homePersonDetail = datas.get(position - 1);
            // Picasso loads the image asynchronously. The placeholder shows while loading and also
            // on failure, and the image is resized to the dimensions from resources and centered
            // inside.
            Picasso.with(mContext)
                    .load(homePersonDetail.getImageAllUrl())
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .resizeDimen(R.dimen.home_person_img_width, R.dimen.home_person_img_height)
                    .centerInside()
                    .into(viewHolder.collectImg);
            viewHolder.collectName.setText(homePersonDetail.getTitle());
            // Same string conversion as the header count, so the number is not taken as a resource
            // id.
            viewHolder.attentionCount.setText("" + homePersonDetail.getBrowseCount());

            // A recycled row still holds the previous entry's label views, so the container is
            // cleared first. An empty or null label string leaves it empty.
            viewHolder.labelContainer.removeAllViews();
            if (!TextUtils.isEmpty(homePersonDetail.getLabel())) {
                List<String> labelList = BaseUtils.getLabel(homePersonDetail.getLabel());
                BaseUtils.addMovieType(mContext, viewHolder.labelContainer, labelList, 1);
            }

            // The icon is set from the stored flag on every bind, so a recycled row does not keep
            // another entry's state.
            if (homePersonDetail.isChecked()) {
                viewHolder.attention.setImageResource(R.drawable.collect_select);
            } else {
                viewHolder.attention.setImageResource(R.drawable.collect_yuanshi);
            }

            viewHolder.noattention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The click only sends the request. The flag and the animation change once the server
            // reply is handled.
            viewHolder.attention.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("HandlerLeak")
                @Override
                public void onClick(final View v) {
                    // A Handler built with no looper argument binds to the calling thread's
                    // looper. Click callbacks run on the main thread, so the flag change and the
                    // animations run there too.
                    Handler mHandler = new Handler() {
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            String result = (String) msg.obj;
                            // Only a message with what 0 is handled. Any other value is ignored.
                            switch (msg.what) {
                                case 0:
                                    Collection collection = gson.fromJson(result, Collection.class);
                                    // The helper maps the return code to a message, and only the
                                    // exact text "成功" counts as success. Any other text is shown
                                    // as a toast and the flag is left unchanged.
                                    if ((BaseUtils.isSuccess(collection.getReturnCode())).equals("成功")) {
                                        // The flag is flipped before the animation starts, and the
                                        // end callbacks later read the new value. For example, an
                                        // entry that was checked becomes unchecked, startAnim
                                        // runs, and the final icon is collect_yuanshi.
                                        boolean wasChecked = homePersonDetail.isChecked();
                                        homePersonDetail.setChecked(!wasChecked);
                                        if (wasChecked) {
                                            startAnim((ImageView) v, wasChecked, position - 1);
                                        } else {
                                            endAnim((ImageView) v, wasChecked, position - 1);
                                        }
                                    } else {
                                        BaseUtils.showToast(mContext, (BaseUtils.isSuccess(collection.getReturnCode())));
                                    }
                                    break;
                            }
                        }
                    };
                    String urlString = "http://api.sample.example/tv-web-mobile/microfilmCollect/collect.do";
                    // Parameter names and values pair up by index, so mfId carries the entry id
                    // and asign carries the value from BaseUtils.getAsignData.
                    HttpUtil.getDataFromNetwork(mContext, urlString, new String[]{"mfId", "asign"}, new String[]{"" + homePersonDetail.getId(), BaseUtils.getAsignData(mContext)}, 0, mHandler, 10);
                }
            });
        }
        return convertView;
    }

    /**
     * 取消关注
     */
    private void startAnim(final ImageView imageView, final boolean isChecked, final int position) {
        // Drops any view animation still attached before the property animators start.
        imageView.clearAnimation();
        AnimatorSet animatorSet = new AnimatorSet();
        // Lifts the icon's bottom margin from 0 to 40 dp while its scale grows from 1.0 to 1.1.
        // The set plays both together over 350 ms.
        ValueAnimator animTranslate = ValueAnimator.ofFloat(0, BaseUtils.dip2px(mContext, 40)).setDuration(350);

        PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.1F);
        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.1F);
        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(350);

        animatorSet.play(animTranslate).with(animScale);
        animatorSet.start();

        // The animators only produce values. These update listeners are what actually move and
        // scale the view.
        setOnTranslateListener(animTranslate, imageView);
        setOnScaleListener(animScale, imageView);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Scale snaps back to 1.0, but the margin stays at 40 dp until the delayed reset
                // below.
                imageView.setScaleX(1.0F);
                imageView.setScaleY(1.0F);

                // The click handler calls this with wasChecked true, so anim_heart is the drawable
                // used on that path.
                if (isChecked) {
                    imageView.setImageResource(R.drawable.anim_heart);
                } else {
                    imageView.setImageResource(R.drawable.anim_heart_back);
                }
                // The cast needs the drawable resource to be an animation-list. Any other drawable
                // type throws ClassCastException here.
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();

                // Sums the frame durations to get one pass through the frames. For example, 3
                // frames of 100 ms give 300 ms before the reset runs.
                int duration = 0;
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    duration = duration + animationDrawable.getDuration(i);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the flag from datas by index when the reset runs rather than using
                        // the captured isChecked, so the final icon follows the latest stored
                        // state.
                        if (!datas.get(position).isChecked()) {
                            setAnimationEndStatus(imageView, R.drawable.collect_yuanshi);
                        } else {
                            setAnimationEndStatus(imageView, R.drawable.collect_select);
                        }
                    }
                }, duration);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void endAnim(final ImageView imageView, final boolean isChecked, final int position) {
        imageView.clearAnimation();
        // Shows the checked icon at once, before any motion begins.
        imageView.setImageResource(R.drawable.collect_select);
        AnimatorSet animatorSet = new AnimatorSet();
        // First of four chained phases, each started from the previous one's end callback. The
        // phases are: rise to 40 dp and grow to 1.2 over 400 ms, fall back to 0 and shrink to 0.6
        // over 400 ms, grow to 1.1 over 400 ms, then settle to 1.0 over 200 ms, for 1400 ms in
        // total.
        ValueAnimator animTranslate = ValueAnimator.ofFloat(0, BaseUtils.dip2px(mContext, 40)).setDuration(400);

        PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.2F);
        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.2F);
        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(400);

        animatorSet.play(animTranslate).with(animScale);
        animatorSet.start();

        setOnTranslateListener(animTranslate, imageView);
        setOnScaleListener(animScale, imageView);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.clearAnimation();

                AnimatorSet animatorSet = new AnimatorSet();
                // Second phase: the margin runs back from 40 dp to 0 while the scale drops from
                // 1.2 to 0.6.
                ValueAnimator animTranslate = ValueAnimator.ofFloat(BaseUtils.dip2px(mContext, 40), 0).setDuration(400);
                PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.6f);
                PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.6f);
                ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(400);

                animatorSet.play(animTranslate).with(animScale);
                animatorSet.start();
                setOnTranslateListener(animTranslate, imageView);
                setOnScaleListener(animScale, imageView);

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The third and fourth phases only scale the icon. The margin is already
                        // back at 0.
                        PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.1f);
                        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.1f);
                        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(400);
                        animScale.start();
                        setOnScaleListener(animScale, imageView);
                        animScale.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f);
                                PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f);
                                ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(200);
                                animScale.start();
                                setOnScaleListener(animScale, imageView);
                                animScale.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                        // As in startAnim, the final icon comes from the entry's
                                        // current flag, read by index.
                                        if (!datas.get(position).isChecked()) {
                                            setAnimationEndStatus(imageView, R.drawable.collect_yuanshi);
                                        } else {
                                            setAnimationEndStatus(imageView, R.drawable.collect_select);
                                        }


                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });


                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 上下移动
     */
    private void setOnTranslateListener(ValueAnimator animator, final ImageView imageView) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The translate animators are built with ofFloat, so the animated value is a
                // Float.
                float cVal = (float) animation.getAnimatedValue();
                // The icon's parent must be a FrameLayout. Other layout params types throw
                // ClassCastException on every frame.
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                // The cast truncates toward zero, so a value of 39.7 px becomes a 39 px margin.
                // Setting the params again makes the view lay out at the new margin.
                linearParams.bottomMargin = (int) cVal;
                imageView.setLayoutParams(linearParams);

            }
        });
    }

    /**
     * 放大缩小
     */
    private void setOnScaleListener(ValueAnimator animator, final ImageView imageView) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Named values exist only for animators built from PropertyValuesHolders called
                // scaleX and scaleY. Any other animator returns null here, and unboxing it throws.
                float animatorValueScaleX = (float) animation.getAnimatedValue("scaleX");
                float animatorValueScaleY = (float) animation.getAnimatedValue("scaleY");

                imageView.setScaleX(animatorValueScaleX);
                imageView.setScaleY(animatorValueScaleY);

            }
        });
    }

    /**
     * 设置动画后的点亮和熄灭状态
     */
    @SuppressLint("RtlHardcoded")
    private void setAnimationEndStatus(ImageView imageView, int drawableId) {
        // Clears the margin left behind by the translate phases, then shows the final on or off
        // icon.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        lp.bottomMargin = 0;
        imageView.setLayoutParams(lp);
        imageView.setImageResource(drawableId);
    }

    private class ViewHolder {
        public TextView classifyName, collectCount,
                collectName, attentionCount;
        public GridLayout labelContainer;
        public ImageView collectImg, attention, noattention;

        public ViewHolder(View convertView) {
            // Storing the holder as the tag lets getView recover it when this view is recycled.
            convertView.setTag(this);
        }
    }

    private void setName(TextView view) {
        // Keys other than these three leave the text unchanged, so a recycled header keeps its
        // earlier title. A null className throws here.
        if (className.equals("SMALLFILM")) {
            view.setText("微电影");
        } else if (className.equals("PERSONALSHOW")) {
            view.setText("个人秀");
        } else if (className.equals("SHORTCARTOON")) {
            view.setText("动画短片");
        }
    }

}
