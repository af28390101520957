/*
 * Binds a user's collected movies into a list whose first row is a category header with a total
 * and whose later rows are movie cards. The constructor marks every movie as collected, and
 * getView inflates or recycles two row layouts through ViewHolder tags. Tapping a card's heart
 * sends a collect request; on a success reply the handler plays one of two icon animations and
 * flips the movie's checked flag, which the animation's final callback reads back from datas to
 * pick the resting icon. Both animations move the icon through its bottom margin and scale via
 * shared update listeners, and setAnimationEndStatus undoes the margin.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.movie.MovieDetailBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

/**
 * Description:电影收藏数据适配器
 */

public class PublishedCollectAdapter extends BaseAdapter {
    /**
     * Row type codes double as view-type indexes, so they must stay within 0 to
     * getViewTypeCount()-1: the header uses 1 and movie rows use 0.
     */
    private static final int TYPE_TOP = 1;//视频类别的标题
    private static final int TYPE_NORMAL = 0;//普通条目

    private Context mContext;
    /**
     * Shared by row binding and animation callbacks; row n (n ≥ 1) shows datas.get(n - 1), and the
     * animations index it with that already-shifted value.
     */
    private List<MovieDetailBean.MovieDetail> datas;



    /**
     * Created on the constructing thread; startAnim posts the resting-icon update on it once the
     * frame animation has had time to run.
     */
    private Handler handler = new Handler();
    /**
     * Reused to parse every collect reply into a Collection.
     */
    private Gson gson = new Gson();

    /**
     * Category code that setName turns into the header label.
     */
    private String className;
    /**
     * Total shown in the header row; it is passed in, not counted from datas.
     */
    private int count;

    public PublishedCollectAdapter(){}

    /**
     * Stores the arguments and marks every movie as collected, since every item in this list is
     * already collected; datas is walked here, so it must be non-null for this constructor.
     */
    public PublishedCollectAdapter(Context mContext,List<MovieDetailBean.MovieDetail> datas,int count,String className){
        this.mContext = mContext;
        this.datas = datas;
        this.count = count;
        this.className = className;
        for (MovieDetailBean.MovieDetail movieDetail : datas) {
            movieDetail.setChecked(true);//收藏之后checked变为true,需要给模型设置状态
        }
    }

    @Override
    public int getCount() {
        // One extra row for the header: three movies give four rows, and a null list gives only
        // the header.
        return datas == null ? 1 : datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows bind straight from datas, so getItem and getItemId return fixed placeholder values.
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
        // Only position 0 is the header; every later position is a movie row.
        return position == 0 ? TYPE_TOP : TYPE_NORMAL;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /**
         * 电影收藏视频类别的标题:collect_top_layout
         * 电影收藏普通条目:collect_published_item
         */
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        // With no recycled view, inflate this type's layout and fill a ViewHolder, whose
        // constructor tags the view so the else branch can get it back; the list hands back only
        // views of the same type because getItemViewType is overridden.
        if (convertView == null) {
            switch (type) {
                case TYPE_TOP:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.collect_top_layout, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    viewHolder.classifyName = (TextView) convertView.findViewById(R.id.collect_name);
                    viewHolder.collectCount = (TextView) convertView.findViewById(R.id.collect_count);
                    break;
                case TYPE_NORMAL:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.collect_published_item, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    viewHolder.collectImg = (ImageView) convertView.findViewById(R.id.collect_published_img);
                    viewHolder.collectName = (TextView) convertView.findViewById(R.id.collect_published_name);
                    viewHolder.labelContainer = (GridLayout) convertView.findViewById(R.id.collect_published_gl);
                    viewHolder.rb = (RatingBar) convertView.findViewById(R.id.collect_published_rb);
                    viewHolder.score = (TextView) convertView.findViewById(R.id.collect_published_score);
                    viewHolder.attentionCount = (TextView) convertView.findViewById(R.id.collect_published_attention_count);
                    viewHolder.attention = (ImageView) convertView.findViewById(R.id.collect_published_attention);
                    viewHolder.noattention = (ImageView) convertView.findViewById(R.id.collect_attention_none);
                    break;
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (type == TYPE_TOP) {
            setName(viewHolder.classifyName);
            // Appending an empty string turns the int total into text.
            viewHolder.collectCount.setText(count + "");
        } else if (type == TYPE_NORMAL) {
            // Subtract one to skip the header: position 1 maps to datas index 0.
            final MovieDetailBean.MovieDetail movieDetail = datas.get(position - 1);
            // Picasso loads the poster URL after BaseUtils.judgeImgUrl, shows the default image
            // while loading and on error, and resizes it to the two dimension resources, fitting
            // inside them.
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(movieDetail.getPosterImageUrl())).placeholder(R.drawable.moren).
                    error(R.drawable.moren).resizeDimen(R.dimen.collect_publish_img_width, R.dimen.collect_publish_img_height)
                    .centerInside().into(viewHolder.collectImg);
            viewHolder.collectName.setText(movieDetail.getMtName());
            viewHolder.attentionCount.setText(movieDetail.getBrowseCount()+"");
            viewHolder.noattention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Clear labels left by a recycled row before adding this movie's; a movie with an
            // empty label leaves the container empty.
            viewHolder.labelContainer.removeAllViews();
            if (!TextUtils.isEmpty(movieDetail.getLabel())){
                List<String> labelList = BaseUtils.getLabel(movieDetail.getLabel());
                BaseUtils.addMovieType(mContext, viewHolder.labelContainer, labelList, 1);//为标签容器绑定标签数据
            }
            // The bar gets half the recommend count, so a count of 7 shows 3.5 while the score
            // text shows the raw 7.
            viewHolder.rb.setRating(movieDetail.getRecommendCount()/2f);//设置评分
            viewHolder.score.setText(movieDetail.getRecommendCount()+"");//设置评分文字
            // The icon is reset from the flag on every bind, so a recycled row never keeps another
            // movie's heart state.
            if (movieDetail.isChecked()){
                viewHolder.attention.setImageResource(R.drawable.collect_select);
            }else {
                viewHolder.attention.setImageResource(R.drawable.collect_yuanshi);
            }
            viewHolder.attention.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("HandlerLeak")
                @Override
                public void onClick(final View v) {
                    // A new Handler per tap receives the collect reply; HttpUtil is given the
                    // movie id, user id and signature with this handler, and only messages whose
                    // what is 0 are acted on.
                    Handler mHandler = new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            String result = (String) msg.obj;
                            if (msg.what == 0){
                                Collection collection = gson.fromJson(result, Collection.class);
                                // The label from BaseUtils.isSuccess is compared; any other label
                                // is shown as a toast and the checked flag stays unchanged.
                                if (BaseUtils.isSuccess(collection.getReturnCode()).equals("成功")){
                                    //判断是否已经被收藏
                                    if (movieDetail.isChecked()){
                                        // The animation is picked from the flag before it flips: a
                                        // collected movie gets startAnim, an uncollected one gets
                                        // endAnim.
                                        startAnim((ImageView)v, movieDetail.isChecked(), position - 1);
                                    }else {
                                        endAnim((ImageView)v, movieDetail.isChecked(), position - 1);
                                    }
                                    // The flip runs right after the animation starts and before
                                    // any of its callbacks, so they read the new state; e.g. a
                                    // checked movie turns false here, and startAnim's delayed
                                    // runnable then shows collect_yuanshi.
                                    movieDetail.setChecked(!movieDetail.isChecked());
                                }else {
                                    BaseUtils.showToast(mContext, BaseUtils.isSuccess(collection.getReturnCode()));
                                }
                            }
                        }
                    };
                    //电影收藏接口
                    HttpUtil.getDataFromNetwork(mContext, "https://api.videoapp.example/tv-web-mobile/teleplay/collectTv.do",
                            new String[]{"tvId", "userId", "asign"},
                            new String[]{movieDetail.getId()+"", BaseUtils.getUserId(mContext), BaseUtils.getAsignData(mContext)}, 0, mHandler, 10);
                }
            });
        }
        return convertView;
    }

    /**
     * 执行收藏状态切换动画：平移缩放后播放帧动画
     */
    private void startAnim(final ImageView imageView, final boolean isChecked, final int position) {
        // Raises the icon by 40dp through its bottom margin while growing it to 1.1 over 350 ms,
        // then swaps in a frame-animation drawable and waits for its frames before setting the
        // resting icon.
        imageView.clearAnimation();
        AnimatorSet animatorSet = new AnimatorSet();
        // dip2px converts the 40dp lift into pixels, the unit the bottom margin uses.
        ValueAnimator animTranslate = ValueAnimator.ofFloat(0, BaseUtils.dip2px(mContext,40)).setDuration(350);
        PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f);
        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f);
        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(350);
        // play().with() runs the lift and the scale together, so both finish at 350 ms.
        animatorSet.play(animTranslate).with(animScale);
        animatorSet.start();
        // The animators only produce numbers; these listeners write each value into the icon's
        // margin and scale.
        setOnTranslateListener(animTranslate, imageView);
        setOnScaleListener(animScale, imageView);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Scale snaps back to 1, but the 40dp margin stays until setAnimationEndStatus
                // runs.
                imageView.setScaleX(1);
                imageView.setScaleY(1);
                // isChecked picks the forward or the reverse heart animation; both drawables must
                // be AnimationDrawables, because the next line casts to one.
                if (isChecked) {
                    imageView.setImageResource(R.drawable.anim_heart);
                } else {
                    imageView.setImageResource(R.drawable.anim_heart_back);
                }
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
                /**
                 * 获取动画时长
                 */
                int duration = 0;
                // Sums the frame durations, e.g. five 60 ms frames give a 300 ms delay, so the
                // resting icon appears right after the last frame.
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    duration += animationDrawable.getDuration(i);
                }
                /**
                 * 设置动画执行结束后收藏状态的显示
                 */
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the flag from datas rather than the isChecked argument, because
                        // the click handler flipped it after this animation began.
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

    /**
     * 执行收藏状态切换动画：多段平移与缩放
     */
    private void endAnim(final ImageView imageView, final boolean isChecked, final int position) {
        // Runs four chained stages, each started from the previous one's end callback: rise 40dp
        // while growing to 1.2 (400 ms), drop back while shrinking to 0.6 (400 ms), grow to 1.1
        // (400 ms), settle at 1 (200 ms), about 1.4 s in all, then set the resting icon.
        imageView.clearAnimation();
        // The collected icon is shown for the whole motion.
        imageView.setImageResource(R.drawable.collect_select);
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animTranslate = ValueAnimator.ofFloat(0, BaseUtils.dip2px(mContext,40)).setDuration(400);
        PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f);
        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f);
        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(400);
        animatorSet.play(animTranslate).with(animScale);
        animatorSet.start();
        /**
         * 为动画添加监听事件
         */
        setOnTranslateListener(animTranslate, imageView);
        setOnScaleListener(animScale, imageView);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Stage two starts where stage one ended, at a 40dp margin and scale 1.2, and
                // returns the margin to 0.
                imageView.clearAnimation();
                AnimatorSet animatorSet = new AnimatorSet();
                ValueAnimator animTranslate = ValueAnimator.ofFloat(BaseUtils.dip2px(mContext,40), 0).setDuration(400);
                PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.6f);
                PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.6f);
                ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(400);
                animatorSet.play(animTranslate).with(animScale);
                animatorSet.start();
                /**
                 * 为第二个动画添加监听事件
                 */
                setOnTranslateListener(animTranslate, imageView);
                setOnScaleListener(animScale, imageView);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        /**
                         * 第三个缩放动画
                         */
                        PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.1f);
                        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.1f);
                        // Stages three and four change only scale; the margin stays at the 0 left
                        // by stage two.
                        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(400);
                        animScale.start();
                        setOnScaleListener(animScale, imageView);
                        animScale.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                /**
                                 * 最后一个动画为恢复大小的动画，采用和第三个动画同样的策略
                                 */
                                PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f);
                                PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f);
                                // The last stage is half as long, 200 ms, a short settle from 1.1
                                // to normal size.
                                ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY).setDuration(200);
                                animScale.start();
                                setOnScaleListener(animScale, imageView);
                                animScale.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Same lookup as in startAnim: the flag in datas already
                                        // holds the toggled state, so the icon matches the
                                        // server-confirmed result.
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
     * 给上下移动动画添加监听事件
     */
    private void setOnTranslateListener(ValueAnimator animator,final ImageView imageView){
        // Each frame writes the animated value as the bottom margin in pixels; the cast requires
        // the icon's layout params to be FrameLayout.LayoutParams, so its parent must be a
        // FrameLayout, and setting the params again makes the view lay out anew.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams)imageView.getLayoutParams(); //取控件imageView当前的布局参数
                linearParams.bottomMargin = (int) cVal;
                imageView.setLayoutParams(linearParams);
            }
        });
    }

    /**
     * 设置缩放动画
     */
    private void setOnScaleListener(ValueAnimator animator,final ImageView imageView) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reads values by the names "scaleX" and "scaleY", so the animator must be built
                // from PropertyValuesHolders with those names, as every caller here does.
                float animatorValueScaleX = (Float) animation.getAnimatedValue("scaleX");
                float animatorValueScaleY = (Float) animation.getAnimatedValue("scaleY");
                imageView.setScaleX(animatorValueScaleX);
                imageView.setScaleY(animatorValueScaleY);
            }
        });
    }

    /**
     * 设置动画执行结束后的收藏状态
     */
    @SuppressLint("RtlHardcoded")
    private void setAnimationEndStatus(ImageView imageView, int background) {
        // Putting the margin back to 0 undoes any lift left by the animations before the final
        // icon is set.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        lp.bottomMargin = 0;
        imageView.setLayoutParams(lp);
        imageView.setImageResource(background);
    }

    /**
     * 设置类别名称
     */
    private void setName(TextView view){
        // Maps the category code to its Chinese label; any other code leaves the TextView's text
        // as it was.
        if (className.equals("MOVIE")){
            view.setText("电影");
        }else if (className.equals("TVPLAY")){
            view.setText("电视剧");
        }else if (className.equals("NETMOVIE")){
            view.setText("网络电影");
        }else if (className.equals("NETPLAY")){
            view.setText("网络剧");
        }else if (className.equals("CARTOON")){
            view.setText("动漫");
        }
    }

    /**
     * One holder class serves both row types; the fields of the other type stay null in each
     * instance.
     */
    private class ViewHolder {
        //视频类别的标题
        public TextView classifyName;
        public TextView collectCount;
        //普通条目
        public ImageView collectImg;//项目图片
        public TextView collectName;//项目名称
        public RatingBar rb;//项目评分
        public TextView score;//评分文本
        public GridLayout labelContainer;
        public TextView attentionCount;//关注的数量
        public ImageView attention;//关注执行动画的View
        public ImageView noattention;//关注的图标

        public ViewHolder(View convertView){
            // Tagging the row with its holder lets getView reuse the looked-up views instead of
            // calling findViewById on every bind.
            convertView.setTag(this);
        }
    }
}
