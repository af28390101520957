/*
 * Builds a showcase screen from fixed content: a top bar, an eight-cell image grid, a nested list
 * and an auto-rolling banner, with every click routed through one onClick. The grid and banner
 * load images from hard-coded URLs rather than from a list request.
 */
package io.dcloud.HBuilder.jutao.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.search.BrandSearchActivity;
import io.dcloud.HBuilder.jutao.adapter.home.SuperCafeListViewAdapter;
import io.dcloud.HBuilder.jutao.bean.ImageData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.AutoRollLayout;
import io.dcloud.HBuilder.jutao.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级大咖的跳转界面
 * 
 */
public class SuperCafeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_super_cafe);

		initView();

	}

	private void initView() {
		initTopView();
		initGridView();
		initListView();
		getArlDataFromNet();
	}

	/**
	 * 初始化顶部布局
	 */
	private void initTopView() {
		ImageView dapaBack = (ImageView) findViewById(R.id.dapa_back);
		dapaBack.setOnClickListener(this);

		ImageView classifyIv = (ImageView) findViewById(R.id.dapa_classify);
		classifyIv.setOnClickListener(this);
	}

	/**
	 * 初始化九宫格
	 */
	private void initGridView() {

		// 加载网络图片

		GridLayout dapaGv = (GridLayout) findViewById(R.id.dapa_gv);

		// Requires dapa_gv to hold at least eight ImageView children; each of the first eight
		// loads the same image URL through Picasso.
		for (int i = 0; i < 8; i++) {
			ImageView iv = (ImageView) dapaGv.getChildAt(i);

			String url = "http://203.0.113.10:13580/tv/teleplay/goods/20151013/20151013092102145.JPG";

			Picasso.with(this).load(url).into(iv);
		}

		LinearLayout llMore = (LinearLayout) findViewById(R.id.dapa_more);
		llMore.setOnClickListener(this);
		
	}

	/**
	 * 初始化中下listview列表
	 */
	private void initListView() {
		MyListView dapaiLv = (MyListView) findViewById(R.id.dapa_lv);
		
		dapaiLv.setFocusable(false);// 列表不获取焦点

		dapaiLv.setAdapter(new SuperCafeListViewAdapter(this, null));
		
	}

	/**
	 * 设置轮播图数据
	 */
	private void getArlDataFromNet() {
		
		AutoRollLayout arl = (AutoRollLayout) findViewById(R.id.dapa_auto_roll);

		// 传递给轮播条的图片数据
		List<ImageData> items = new ArrayList<ImageData>();
		// Two passes over two URLs give the banner four items, alternating between the two images.
		for (int i = 0; i < 2; i++) {
			items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
			items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
		}

		arl.setItems(items, R.drawable.shape_dapai_arl_pink,
				R.drawable.shape_dapai_arl_white, 0);
		// 开启轮播
		arl.setAllowAutoRoll(true);
		
		arl.setOnClickListener(this);
	}
	
	/**
	 * Back finishes the screen, the classify icon only shows a test toast, and the more row opens
	 * BrandSearchActivity without extras; any other id, including the banner's, falls through with
	 * no action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dapa_back:
			
			finish();
			
			break;
		case R.id.dapa_classify://跳转到商品分类界面
			
			BaseUtils.testToast(this, "跳转到商品分类界面");
			
			break;
		case R.id.dapa_more:
			
			StartActivityUtil.startActivity(mContext, BrandSearchActivity.class, null);
			
			break;
			
		}

	}
}
