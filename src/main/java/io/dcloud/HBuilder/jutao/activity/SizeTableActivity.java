/*
 * Shows a fixed size chart. One row per entry in sizes is inflated from a row layout and appended
 * to a container, with each column's value read from the parallel int arrays at the same index.
 * The back button closes the screen.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

public class SizeTableActivity extends Activity implements View.OnClickListener{

	private PopupWindow popupWindow;

	private ImageView ivBack;
	//尺码表各列的数据
	private String[] sizes = {"S","M","L","XL"};
	/**
	 * Each of these arrays must hold at least as many entries as sizes, because the loop indexes
	 * all of them by the sizes index; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	private int[] jks = {33,34,35,36};
	private int[] ycs = {53,54,56,58};
	private int[] xws = {84,92,96,100};
	private int[] xcs = {56,57,58,59};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_size_table);
		initView();
	}
	//显示数据的方法
	private void initView() {
		initTopView();
		initSizeTable();
	}
	//初始化头部控件的方法
	private void initTopView() {
		ivBack = (ImageView) findViewById(R.id.size_table_back);
		ivBack.setOnClickListener(this);
	}

	private void initSizeTable() {
		LinearLayout sizeContainer = (LinearLayout) findViewById(R.id.size_table_container);
		setDataIntoSizeTable(sizeContainer);
	}
	
	private void setDataIntoSizeTable(ViewGroup viewGroup) {
		for(int i=0;i<sizes.length;i++){
			// Inflating with a null parent drops the row root's XML layout params, so addView
			// gives the row the container's defaults.
			View childView = LayoutInflater.from(this).inflate(R.layout.size_table_item, null);
			TextView size =(TextView)childView.findViewById(R.id.size_table_item_size);
			TextView jk =(TextView)childView.findViewById(R.id.size_table_item_jk);
			TextView yc =(TextView)childView.findViewById(R.id.size_table_item_yc);
			TextView xw =(TextView)childView.findViewById(R.id.size_table_item_xw);
			TextView xc =(TextView)childView.findViewById(R.id.size_table_item_xc);
			size.setText(sizes[i]);
			// The + "" turns the int into text, so setText treats it as characters rather than as
			// a string resource id.
			jk.setText(jks[i]+"");
			yc.setText(ycs[i]+"");
			xw.setText(xws[i]+"");
			xc.setText(xcs[i]+"");
			viewGroup.addView(childView);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.size_table_back:
			finish();
			break;
		}
	}
}
