/*
 * Activity whose onCreate only runs the base setup, with no layout or views set.
 */
package io.dcloud.HBuilder.jutao.activity.product;

import android.os.Bundle;

import io.dcloud.HBuilder.jutao.activity.BaseActivity;

/**
 * 图片点击详情
 * 
 */
public class ProductImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
