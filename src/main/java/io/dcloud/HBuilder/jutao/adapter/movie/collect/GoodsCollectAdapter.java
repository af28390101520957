/*
 * Shows a list of collected goods: position 0 is a header row with a title and a count, and each
 * later row shows one record's image, name, sale and market price, and a toggle icon. Tapping the
 * icon sends a network request. When the reply reports success, the record's checked flag is
 * flipped and one of two animations plays on the icon. startAnim rises the icon and then plays a
 * frame animation. endAnim runs a chain of bounce stages. Both move the icon's bottom margin
 * through setOnTranslateListener and its scale through setOnScaleListener. Both finish in
 * setAnimationEndStatus, which picks the icon from the record's flag at that moment.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.collent.CollectGoodsBean.DataEntity.RecordListEntity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

public class GoodsCollectAdapter extends BaseAdapter {
	private List<RecordListEntity> datas;
	private Context mContext;
	/**
	 * Number shown in the header row; it is passed in by the caller and is not derived from the
	 * size of datas.
	 */
	private int count;
	private Gson gson = new Gson();
	// item种类--品类页
	private static final int TYPE_TOP = 1;
	// item种类--普通页
	private static final int TYPE_NORMAL = 0;
	/**
	 * Used only by startAnim to post the final reset after the frame animation; it is created on
	 * the thread that constructs the adapter.
	 */
	private Handler handler = new Handler();

	/**
	 * Leaves datas and mContext null, so getCount reports just the header row.
	 */
	public GoodsCollectAdapter() {
		super();
	}

	public GoodsCollectAdapter(Context mContext,
			List<RecordListEntity> datas, int count) {
		super();
		this.mContext = mContext;
		this.datas = datas;
		this.count = count;
		// Every record starts checked, so each goods row first shows the collect_select icon.
		for (RecordListEntity recordListEntity : datas) {
			//给每一个条目添加检查状态
			recordListEntity.setChecked(true);
		}
	}

	@Override
	public int getCount() {
		// One extra slot for the header row, so 3 records give 4 rows and a null list gives only
		// the header.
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
		// Two view types let the ListView recycle header and goods rows separately, so a recycled
		// convertView always has the layout for its own type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 is the header; every other position is a goods row.
		return position  == 0 ? TYPE_TOP : TYPE_NORMAL;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		// A freshly inflated view gets a new holder, whose constructor stores itself as the view's
		// tag; a recycled view reads that same holder back from its tag.
		if (convertView == null) {
			switch (type) {
			case TYPE_NORMAL:
				convertView = LayoutInflater.from(mContext)
						.inflate(R.layout.collect_goods_item, parent, false);
				viewHolder = new ViewHolder(convertView);
				viewHolder.collectImg = (ImageView) convertView
						.findViewById(R.id.collect_goods_img);
				viewHolder.collectName = (TextView) convertView
						.findViewById(R.id.collect_goods_name);
				viewHolder.goodsPrice = (TextView) convertView
						.findViewById(R.id.collect_goods_price);
				viewHolder.goodsMarket = (TextView) convertView
						.findViewById(R.id.collect_goods_market_price);
			  viewHolder.attention = (ImageView) convertView
					.findViewById(R.id.collect_goods_attention);
				viewHolder.noattention = (ImageView) convertView
						.findViewById(R.id.collect_goods_attention_none);
				break;
			case TYPE_TOP:
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.collect_top_layout, parent, false);
				viewHolder = new ViewHolder(convertView);
				viewHolder.classifyName = (TextView) convertView
						.findViewById(R.id.collect_name);
				viewHolder.collectCount = (TextView) convertView
						.findViewById(R.id.collect_count);
				break;
			}
			
		} else {
			// The recycled view has the same type as this position, so the holder already has the
			// fields that the binding below needs.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (type == TYPE_TOP) {
			viewHolder.classifyName.setText("商品");
			viewHolder.collectCount.setText(count+"");
		} else if (type == TYPE_NORMAL) {
			// Rows are offset by the header, so position 1 binds datas[0]; the image URL comes
			// from the first entry of the record's comma-separated imgUrl.
			final RecordListEntity goodsDetail = datas.get(position - 1);
			//设置图片
			Picasso.with(mContext)
					.load(BaseUtils.judgeImgUrl(getFirstImg(goodsDetail
							.getImgUrl())))
					.placeholder(R.drawable.moren)
					.error(R.drawable.moren)
					.resizeDimen(R.dimen.collection_img_width,
							R.dimen.collection_img_height).centerInside()
					.into(viewHolder.collectImg);
			//设置标题
			viewHolder.collectName.setText(goodsDetail.getGoodsName());
			//设置价格
			viewHolder.goodsPrice.setText(goodsDetail.getSalePrice() + "");
			// Prices are shown as their plain string form, with no formatting.
			viewHolder.goodsMarket.setText(goodsDetail.getMarketPrice() + "");
			//根据检查状态改变选中状态
			if (goodsDetail.isChecked()) {
				
				// The icon mirrors the checked flag on every bind, so recycled rows never keep
				// another record's state.
				viewHolder.attention.setImageResource(R.drawable.collect_select);
			}else {
				viewHolder.attention.setImageResource(R.drawable.collect_yuanshi);
			}
			//不选中时要做的事情
			viewHolder.noattention.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//啥也不干
				}
			});
			//选中时候要执行的事情
			viewHolder.attention.setOnClickListener(new View.OnClickListener() {

				// Each click makes a new Handler that captures this row's record, the clicked view
				// and the position, so the reply updates the record that was tapped.
				@SuppressLint("HandlerLeak")
				@Override
				public void onClick(final View v) {
					Handler mHandler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							// The reply is expected as a JSON string in msg.obj; only messages
							// with what == 0 are handled, and any others are ignored.
							String result = (String) msg.obj;
							if (msg.what == 0) {
								Collection collection = gson.fromJson(result,
										Collection.class);
								// isSuccess turns the return code into text; only "成功" counts as
								// success, and any other text is shown to the user as a toast.
								if (BaseUtils.isSuccess(collection
										.getReturnCode()).equals("成功")) {
									// The checked flag is read and flipped when each reply
									// arrives, so every accepted toggle flips it once, even
									// while an earlier animation still runs.
									boolean wasChecked = goodsDetail.isChecked();
									goodsDetail.setChecked(!wasChecked);
									// Example: a record that starts checked has wasChecked true on
									// its first successful reply, so its flag becomes false and
									// startAnim plays anim_heart; the next success runs endAnim
									// instead.
									if (wasChecked) {
										startAnim((ImageView) v, wasChecked,position - 1);
 									}
									else {
										endAnim((ImageView) v, wasChecked, position - 1);
 									}
								} else {
									BaseUtils.showToast(mContext, BaseUtils
											.isSuccess(collection.getReturnCode()));
								}
								// 有异常则吐司异常信息
								// 成功则显示完成动画
							}
						}
					};
					// The same request carries the record id, the goods business type and the
					// asign value for both directions; which animation runs is decided from the
					// local flag once the reply arrives.
					HttpUtil.getDataFromNetwork(mContext,
							"http://api.shop.example/tv-web-mobile/statistic/collect.do", new String[] { "bsId",
									"bsType", "asign" }, new String[] {
									goodsDetail.getId() + "",
									BsType.GOODS.toString(),
									BaseUtils.getAsignData(mContext) }, 0,
							mHandler, 10);
				}
			});
		}
		// The header row returns its view without a click handler.
		return convertView;
	}

	/**
	 * 停止的时候执行的动画
	 * @param imageView
	 */
	private void endAnim(final ImageView imageView, final boolean isChecked, final int position) {
		//清除之前可能已经启动的点赞动画
		imageView.clearAnimation();
		//设置点赞完成的图片
		imageView.setImageResource(R.drawable.collect_select);
		//动画集合设置
		final AnimatorSet animatorSet = new AnimatorSet();
		//位移属性动画设置
		ValueAnimator animTranslate = ValueAnimator.ofFloat(BaseUtils.dip2px(mContext, 20),BaseUtils.dip2px(mContext, 60));
		// Stage one of four, 400ms: bottom margin rises from 20dp to 60dp while the icon grows
		// from 1.0 to 1.2.
		animTranslate.setDuration(400);
		//缩放属性动画设置
		PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f);
        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f);
        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY);
        animScale.setDuration(400);
        //动画集合与动画组合
        animatorSet.play(animTranslate).with(animScale);
        // Translate and scale play together, so both stages end at the same time and the end
        // listener fires once.
        animatorSet.start();
        setOnTranslateListener(animTranslate, imageView);
        setOnScaleListener(animScale, imageView);
        animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				//清除之前可能已经启动的点赞动画
				imageView.clearAnimation();
				//动画集合设置
				final AnimatorSet animatorSet = new AnimatorSet();
				//位移属性动画设置
				ValueAnimator animTranslate = ValueAnimator.ofFloat(BaseUtils.dip2px(mContext, 60),BaseUtils.dip2px(mContext, 20));
				// Stage two, 400ms: margin falls from 60dp back to 20dp while the scale shrinks
				// from 1.2 to 0.6.
				animTranslate.setDuration(400);
				//缩放属性动画设置
				PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.6f);
		        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.6f);
		        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY);
		        animScale.setDuration(400);
		        //动画集合与动画组合
		        animatorSet.play(animTranslate).with(animScale);
		        animatorSet.start();
		        setOnTranslateListener(animTranslate, imageView);
		        setOnScaleListener(animScale, imageView);
		        animatorSet.addListener(new Animator.AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						//缩放属性动画设置
						PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.1f);
				        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.1f);
				        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY);
				        // Stage three, 400ms: scale only, 0.6 to 1.1, so the margin stays at 20dp.
				        animScale.setDuration(400);
				        animScale.start();
				        setOnScaleListener(animScale, imageView);
				        animScale.addListener(new Animator.AnimatorListener() {
							
							@Override
							public void onAnimationStart(Animator animation) {
								
							}
							
							@Override
							public void onAnimationRepeat(Animator animation) {
								
							}
							
							@Override
							public void onAnimationEnd(Animator animation) {
								//缩放属性动画设置
								PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f);
						        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f);
						        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY);
						        // Stage four, 200ms: scale settles from 1.1 to 1.0; the whole
						        // chain takes 1400ms before the end state is set.
						        animScale.setDuration(200);
						        animScale.start();
						        setOnScaleListener(animScale, imageView);
						        animScale.addListener(new Animator.AnimatorListener() {
									
									@Override
									public void onAnimationStart(Animator animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animator animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animator animation) {
										// Same end state as startAnim: the icon for the record's
										// current checked flag and the margin back at 20dp.
										if (!datas.get(position).isChecked()){
											setAnimationEndStatus(imageView, R.drawable.collect_yuanshi);
										}else {
											setAnimationEndStatus(imageView, R.drawable.collect_select);
										}
									}
									
									@Override
									public void onAnimationCancel(Animator animation) {
										
									}
								});
							}
							
							@Override
							public void onAnimationCancel(Animator animation) {
								
							}
						});
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						
					}
				});
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	/**
	 * 开始的时候执行的动画
	 * @param imageView
	 * @param position
	 */
	private void startAnim(final ImageView imageView, final boolean isChecked, final int position) {
		//清除之前可能已经启动的点赞动画
		imageView.clearAnimation();
		//动画集合设置
		final AnimatorSet animatorSet = new AnimatorSet();
		//位移属性动画设置
		ValueAnimator animTranslate = ValueAnimator.ofFloat(BaseUtils.dip2px(mContext, 20),BaseUtils.dip2px(mContext, 60));
		// 350ms rise: margin goes from 20dp to 60dp and the scale from 1.0 to 1.1, shorter and
		// smaller than the first stage of endAnim.
		animTranslate.setDuration(350);
		//缩放属性动画设置
		PropertyValuesHolder mPropertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f);
        PropertyValuesHolder mPropertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f);
        ValueAnimator animScale = ValueAnimator.ofPropertyValuesHolder(mPropertyValuesHolderScaleX, mPropertyValuesHolderScaleY);
        animScale.setDuration(350);
        //动画集合与动画组合
        animatorSet.play(animTranslate).with(animScale);
        animatorSet.start();
        setOnTranslateListener(animTranslate, imageView);
        setOnScaleListener(animScale, imageView);
        animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Scale is reset by hand because the frame animation is shown in place of the
				// scaled icon; the margin stays at 60dp until the posted reset.
				imageView.setScaleX(1.0f);
				imageView.setScaleY(1.0f);
				// isChecked is the value before the flip, so a record that was checked plays
				// anim_heart, and otherwise anim_heart_back.
				if (isChecked){
					imageView.setImageResource(R.drawable.anim_heart);
				}else {
					imageView.setImageResource(R.drawable.anim_heart_back);
				}
				// The cast requires both heart drawables to be frame animations.
				AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
				animationDrawable.start();
				int duration = 0;
				// The wait is the sum of all frame durations; for example, 10 frames of 50ms give
				// a 500ms delay before the reset.
				for(int i = 0; i < animationDrawable.getNumberOfFrames(); ++i){
					duration += animationDrawable.getDuration(i);
				}
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// The flag is read when the runnable runs, so a toggle that lands during
						// the frame animation still decides the final icon.
						if (!datas.get(position).isChecked()){
							setAnimationEndStatus(imageView, R.drawable.collect_yuanshi);
						}else {
							setAnimationEndStatus(imageView, R.drawable.collect_select);
						}
					}
				}, duration);
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	/**
	 * 位移属性动画设置
	 * @param animator
	 */
	private void setOnTranslateListener(ValueAnimator animator, final ImageView imageView) {
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is in pixels from dip2px; the int cast truncates it, so 52.5
                // becomes a 52px margin.
                float cVal = (Float) animation.getAnimatedValue();
                // This cast needs the icon's parent to be a FrameLayout; the margin is written
                // back with setLayoutParams so the layout updates on every frame.
                FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.bottomMargin = (int) cVal;
                imageView.setLayoutParams(layoutParams);
            }
        });
	}
	
	/**
	 * 缩放属性动画设置
	 * @param animator
	 * @param imageView
	 */
	private void setOnScaleListener(ValueAnimator animator, final ImageView imageView) {
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// This listener is added only to animators built from the "scaleX" and "scaleY"
				// holders, since those names are looked up here.
				float animatorValueScaleX = (Float) animation.getAnimatedValue("scaleX");
                float animatorValueScaleY = (Float) animation.getAnimatedValue("scaleY");
                imageView.setScaleX(animatorValueScaleX);
				imageView.setScaleY(animatorValueScaleY);
			}
		});
	}
	/**
	 * 设置动画结束之后的状态，之所以写这个方法，是因为动画执行完成后，imageview的特征会改变，进而影响后面的使用
	 * 应该把这些改变的状态重置称为最本质状态
	 * @param imageView
	 * @param resId
	 */
	@SuppressLint("RtlHardcoded")
	private void setAnimationEndStatus(ImageView imageView, final int resId) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView
				.getLayoutParams();
		// 20dp is where both translate animations start, so the icon returns to its resting height
		// whichever path ran.
		lp.bottomMargin = BaseUtils.dip2px(mContext, 20);
		imageView.setLayoutParams(lp);
		imageView.setImageResource(resId);
	}
	private class ViewHolder {
		public ImageView collectImg;
		public TextView collectName;
		public TextView goodsPrice;
		public TextView goodsMarket;
		public ImageView attention;
		public ImageView noattention;

		public TextView classifyName;// 类别名字
		public TextView collectCount;// 数量

		public ViewHolder(View convertView) {
			// Storing the holder as the tag is what lets getView reuse it for recycled views.
			convertView.setTag(this);
		}
	}

	/*
	 * 截取字符串中的第一张图片
	 */
	private String getFirstImg(String path) {
		// 至少有一个图片
		if (path != null) {
			// 可能是,叠叠乐
			if (path.contains(",")) {
				// 有多个图片
				String[] images = path.split(",");
				// For "a.jpg,b.jpg" only "a.jpg" is kept; a path with no comma is returned
				// unchanged, and null stays null.
				path = images[0];
			}
		} else {
			path = null;
		}
		return path;
	}
}
