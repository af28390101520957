/*
 * Base for fragments: onAttach stores the host as mContext, onCreateView inflates the subclass's
 * getContentLayoutRes layout into rootView, and subclasses share one Gson for parsing answers.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

/**
 * 碎片基类：onCreateView 填充 getContentLayoutRes() 给出的布局到 rootView；
 * mContext 为宿主界面（onAttach 时设置）。
 */
public abstract class BaseFragment extends Fragment {

	protected Context mContext;
	protected Gson gson = new Gson();
	protected View rootView;

	protected abstract int getContentLayoutRes();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(getContentLayoutRes(), container, false);
		return rootView;
	}
}
