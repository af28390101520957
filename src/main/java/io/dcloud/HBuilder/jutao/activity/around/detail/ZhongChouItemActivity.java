/*
 * Builds an item detail screen from fixed sample values: an auto-rolling banner, a price with
 * smaller decimals, a progress bar with its percentage label, colour and size pickers, a
 * collapsible picture list and a record list. onCreate sets the layout and initView wires each
 * region in order. Each tappable view except the grid cells and the size table link registers the
 * activity, so one onClick switch routes by view id. Some taps show a toast and also open another
 * screen through StartActivityUtil: the size table, the shopping cart and SelectActivity. Fields
 * hold the highlighted colour and size views, whether pictures are expanded and whether the item
 * is a favourite.
 */
package io.dcloud.HBuilder.jutao.activity.around.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.SelectActivity;
import io.dcloud.HBuilder.jutao.activity.SizeTableActivity;
import io.dcloud.HBuilder.jutao.activity.shopping.car.ShoppingCarActivity;
import io.dcloud.HBuilder.jutao.adapter.around.detail.item.ReleaseItemBoughtListAdapter;
import io.dcloud.HBuilder.jutao.adapter.around.detail.item.ReleaseItemPicListAdapter;
import io.dcloud.HBuilder.jutao.bean.ImageData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.AutoRollLayout;
import io.dcloud.HBuilder.jutao.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 参与赞助界面
 */
public class ZhongChouItemActivity extends Activity implements OnClickListener{

	/**
	 * Colour labels; one grid cell is made per entry, in this order.
	 */
	private String[] colors = new String[]{"白色","灰色","红色","藏青色","蓝色",};
	private String[] size = new String[]{"M","S","L","XL"};
	/**
	 * Highlighted colour cell, or null; the click handler keeps at most one per group.
	 */
	private View preColorView;
	/**
	 * Highlighted size cell, or null, managed the same way as preColorView.
	 */
	private View preSizeView;
	//点击详情后关闭与开启详情图片的箭头
	private ImageView arrow;
	//控制箭头开启与关闭的boolean值
	private boolean isArrowOpen = false;
	//控制是否收藏
	private boolean isShouCang = false;
	/**
	 * Held as a field so onClick can swap its image on each favourite toggle.
	 */
	private ImageView ivShoucang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView looks every view up by id in this layout, so this call has to come first.
		setContentView(R.layout.activity_zhongchou_item);
		initView();
	}

	private void initView() {
		initTopView();
		getArlDataFromNet();
		initProductView();
		initPropertyView();
		// Sets arrow, which setAnimationOnArrow starts animations on, before any click can reach
		// it.
		initPicDetaiView();
		initJoinView();
		initBottomView();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.zhongchou_item_iv_back);
		ImageView ivCar = (ImageView) findViewById(R.id.zhongchou_item_iv_car);
		ImageView ivShare = (ImageView) findViewById(R.id.zhongchou_item_iv_share);
		ImageView ivZan = (ImageView) findViewById(R.id.zhongchou_item_iv_dianzan);
		ivBack.setOnClickListener(this);
		ivCar.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivZan.setOnClickListener(this);
	}
	
	/*
	 * 通过网络请求获取轮播图数据，以下是模拟数据
	 */
	private void getArlDataFromNet() {
		AutoRollLayout arl = (AutoRollLayout) findViewById(R.id.zhongchou_item_arl);
		List<ImageData> items = new ArrayList<ImageData>();
		items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
		items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
		items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
		items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
		// Items are set on the banner before auto roll is enabled.
		arl.setItems(items, R.drawable.shape_auto_roll_circle, R.drawable.shape_product_arl_gray, 0);
		arl.setAllowAutoRoll(true);
	}

	private void initProductView() {
		TextView view = (TextView) findViewById(R.id.zhongchou_item_product_name);
		TextView price = (TextView) findViewById(R.id.zhongchou_item_money);
		// "299.00" is drawn as "299" at normal size followed by ".00" at 0.7 size.
		setTextViewSize(price, "299.00");
		TextView view1 = (TextView) findViewById(R.id.zhongchou_item_ps);
		ProgressBar pb = (ProgressBar) findViewById(R.id.zhongchou_item_progressbar);
		pb.setMax(100);
		// Progress 68 of max 100; the label below reads it back, so it shows "68%". Because the
		// label prints raw progress, it only equals a percentage while max stays 100.
		pb.setProgress(68);
		TextView tvPercent = (TextView) findViewById(R.id.zhongchou_item_percent);
		int progress = pb.getProgress();
		tvPercent.setText(progress+"%");
		TextView view2 = (TextView) findViewById(R.id.zhongchou_item_remain_count);
		TextView view3 = (TextView) findViewById(R.id.zhongchou_item_ransom_done);
		TextView tvJoin = (TextView) findViewById(R.id.zhongchou_item_join_ransom);
		// The join label is handled in onClick, where it only shows a toast.
		tvJoin.setOnClickListener(this);
	}

	private void initPropertyView() {
		LinearLayout propertyContainer = (LinearLayout) findViewById(R.id.zhongchou_item_property_container);
		addViewIntoContainer(propertyContainer);
	}
	
	private void addViewIntoContainer(LinearLayout view){
		 // Removing old children first means a rebuild replaces the grids rather than duplicating
		 // them; colour goes first so its trailing divider separates it from sizes.
		 view.removeAllViews();
		 setContainerChildView(view, R.layout.size_params_item_color, R.id.size_params_item_color_gl, colors, R.layout.size_params_item_color_child, R.id.color_tv, 0);
		 setContainerChildView(view, R.layout.size_params_item_size, R.id.size_params_item_size_gl, size, R.layout.size_params_item_size_child, R.id.size_tv, 1);
	}

	private void initPicDetaiView() {
		arrow = (ImageView) findViewById(R.id.zhongchou_item_detail_open);
		arrow.setOnClickListener(this);
	}
	
	private void initJoinView() {
		TextView view = (TextView) findViewById(R.id.zhongchou_item_detail_ransom_time);
		FrameLayout ransomContainer = (FrameLayout) findViewById(R.id.zhongchou_item_detail_list_ransom_container);
		// Fills the record container once, using the same list layout and adapter type as the
		// bought records elsewhere.
		setBoughtDetail(ransomContainer);
	}

	private void initBottomView() {
		ivShoucang = (ImageView) findViewById(R.id.zhongchou_item_shoucang);
		TextView tvRansom = (TextView) findViewById(R.id.zhongchou_item_ransom);
		ivShoucang.setOnClickListener(this);
		tvRansom.setOnClickListener(this);
	}

	/**
	 * Builds one property block: inflates layoutID, fills its GridLayout with a child per entry in
	 * datas, then adds the block to parent. flag 0 means colours, with selection in preColorView
	 * and a divider after the block; flag 1 means sizes, with selection in preSizeView and the
	 * size table link made visible. An empty datas leaves the grid empty.
	 */
	private void setContainerChildView(ViewGroup parent,int layoutID,int resourceID,String [] datas,int childLayoutID,int childResourceID,final int flag){
		View propertyView = LayoutInflater.from(this).inflate(layoutID, null);
		GridLayout propertyGl = (GridLayout) propertyView.findViewById(resourceID);
		if(flag == 1){
			TextView sizeTable = (TextView) propertyView.findViewById(R.id.size_table);
			sizeTable.setVisibility(View.VISIBLE);
			sizeTable.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseUtils.testToast(ZhongChouItemActivity.this, "跳转到尺码表");
					// The third argument passed is null; only the target class is given.
					StartActivityUtil.startActivity(ZhongChouItemActivity.this, SizeTableActivity.class, null);
				}
			});
		}
		for(int i = 0;i < datas.length;i++){
			View ll = LayoutInflater.from(this).inflate(childLayoutID, null);
			TextView tv = (TextView) ll.findViewById(childResourceID);
			tv.setText(datas[i]);
			// Tapping an unselected cell restores the previous one to colour_normal and marks this
			// one colour_click; tapping the marked cell unmarks it, leaving nothing chosen.
			// Example: tap the second size, then the fourth: the second is reset and preSizeView
			// becomes the fourth.
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (flag) {
					case 0:
						if(preColorView != v){
							if(preColorView != null)
								preColorView.setBackground(getResources().getDrawable(R.drawable.colour_normal));
							v.setBackground(getResources().getDrawable(R.drawable.colour_click));
							preColorView = v;
						}else{
							v.setBackground(getResources().getDrawable(R.drawable.colour_normal));
							preColorView =null;
						}
						break;
					case 1:
						if(preSizeView != v){
							if(preSizeView != null)
								preSizeView.setBackground(getResources().getDrawable(R.drawable.colour_normal));
							v.setBackground(getResources().getDrawable(R.drawable.colour_click));
							preSizeView = v;
						}else{
							v.setBackground(getResources().getDrawable(R.drawable.colour_normal));
							preSizeView = null;
						}
					default:
						break;
					}
				}
			});
			propertyGl.addView(ll);
		}
		parent.addView(propertyView);
		// The divider goes only after the colour block.
		if(flag == 0){
			View horizontalView = LayoutInflater.from(this).inflate(R.layout.horizontal_divide_view, null);
			parent.addView(horizontalView);
		}
	}
	
	/*
	 * 点击详情中的箭头,箭头的改变采用动画的形式
	 */
	private void setAnimationOnArrow(final ViewGroup group,int animID){
		Animation arrowAnim = AnimationUtils.loadAnimation(this, animID);
		arrowAnim.setInterpolator(new LinearInterpolator());
		// Keeps the arrow in its final animated pose rather than returning to its start.
		arrowAnim.setFillAfter(true);
		arrow.startAnimation(arrowAnim);
		// By the time this listener runs, onClick has already flipped isArrowOpen, so true here
		// means the user just opened and false means they closed.
		arrowAnim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {	
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if(isArrowOpen){
					// Each open inflates a fresh list; the close branch clears every child of the
					// container, so toggling never leaves two lists.
					MyListView lvPic = (MyListView) LayoutInflater.from(ZhongChouItemActivity.this).inflate(R.layout.release_item_listview, null);
					lvPic.setFocusable(false);
					lvPic.setAdapter(new ReleaseItemPicListAdapter(ZhongChouItemActivity.this));
					group.addView(lvPic);
				}else{
					group.removeAllViews();
				}
			}
		});
	}
	/*
	 * 设置记录逐页中的添加listview
	 */
	private void setBoughtDetail(ViewGroup group){
		// Added once during onCreate and not removed by any shown path.
		MyListView lvBought = (MyListView) LayoutInflater.from(this).inflate(R.layout.release_item_listview, null);
		lvBought.setFocusable(false);
		lvBought.setAdapter(new ReleaseItemBoughtListAdapter(this));
		group.addView(lvBought);
	}
	
	// 最后3位字符按0.7倍字体大小显示
	private void setTextViewSize(TextView view,String text){
		SpannableString spanText = new SpannableString(text);
		// Cut point is three characters from the end: "299.00" keeps 0 to 3 at 1x and gives 3 to 6
		// a 0.7x span. Fewer than three characters makes the start index negative and setSpan
		// throws.
		spanText.setSpan(new RelativeSizeSpan(1f), 0,
				spanText.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new RelativeSizeSpan(0.7f), spanText.length()-3,
				spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		view.setText(spanText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhongchou_item_iv_back:
			finish();
			break;
		case R.id.zhongchou_item_iv_share:
			BaseUtils.testToast(this, "分享");
			break;
		case R.id.zhongchou_item_iv_car:
			BaseUtils.testToast(this, "跳转到购物车");
			StartActivityUtil.startActivity(this, ShoppingCarActivity.class, null);
			break;
		case R.id.zhongchou_item_iv_dianzan:
			TextView tvZan = (TextView) findViewById(R.id.zhongchou_item_tv_dianzan);
			// Parses the label's own text, so it must be an integer; non-numeric text throws
			// NumberFormatException. Example: "7" becomes "8".
			int count = Integer.parseInt(tvZan.getText().toString().trim());
			++count;
			tvZan.setText(count + "");
			break;
		case R.id.zhongchou_item_join_ransom:
			BaseUtils.testToast(this, "参与赎身");
			break;
		case R.id.zhongchou_item_detail_open:
			FrameLayout flContainer = (FrameLayout) findViewById(R.id.zhongchou_item_detail_list_container);
			// The flag is updated right after the animation starts, so onAnimationEnd reads the
			// post-click value.
			if(!isArrowOpen){
				setAnimationOnArrow(flContainer,R.anim.anim_arrow_open);
				isArrowOpen = true;
			}else{
				setAnimationOnArrow(flContainer,R.anim.anim_arrow_close);
				isArrowOpen = false;
			}
			break;
		case R.id.zhongchou_item_shoucang:
			// Kept only in memory, so the favourite mark resets whenever the activity is
			// recreated.
			if(!isShouCang){
				ivShoucang.setImageResource(R.drawable.shocuang22);
				isShouCang = true;
			}else{
				ivShoucang.setImageResource(R.drawable.shocuang2);
				isShouCang = false;
			}
			break;
		case R.id.zhongchou_item_ransom:
			BaseUtils.testToast(this, "点击了立即交赎金");
			// Opens SelectActivity with no extra data after the toast.
			StartActivityUtil.startActivity(this, SelectActivity.class, null);
			break;
		}
		
	}
	
}
