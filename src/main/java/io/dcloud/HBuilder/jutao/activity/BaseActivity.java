package io.dcloud.HBuilder.jutao.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;

/**
 * 所有界面的基类：mContext 指向界面本身，gson 用于解析服务器返回的 JSON。
 */
public class BaseActivity extends FragmentActivity {

	/** The activity itself, set before any subclass field or onCreate code runs. */
	protected Context mContext = this;
	protected Gson gson = new Gson();
}
