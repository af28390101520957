// Stand-in for the lazy-loading Fragment of the tab indicator library the app was built with.
// onCreateView gives an empty container; the content (onCreateViewLazy, which calls setContentView)
// is made when the fragment is first visible to the user (its user-visible hint, which a ViewPager
// page gets when shown; true for a fragment outside a ViewPager). After that:
// onFragmentStartLazy when it is started and visible, onFragmentStopLazy when it stops or is hidden
// (always in pairs), onResumeLazy on each onResume, onDestroyViewLazy with onDestroyView.
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {

	private LayoutInflater mInflater;
	private FrameLayout mLayout;
	private Bundle mSavedInstanceState;
	private boolean mInit;
	private boolean mStarted;
	private boolean mLazyStarted;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		mSavedInstanceState = savedInstanceState;
		mLayout = new FrameLayout(inflater.getContext());
		if (getUserVisibleHint()) {
			initLazy();
		}
		return mLayout;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		boolean created = false;
		if (isVisibleToUser && mLayout != null && !mInit) {
			initLazy();
			created = true;
		}
		updateStarted();
		if (created && isResumed()) {
			onResumeLazy();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		mStarted = true;
		updateStarted();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mInit) {
			onResumeLazy();
		}
	}

	@Override
	public void onStop() {
		mStarted = false;
		updateStarted();
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		if (mInit) {
			onDestroyViewLazy();
		}
		mInit = false;
		mLayout = null;
		super.onDestroyView();
	}

	private void initLazy() {
		mInit = true;
		onCreateViewLazy(mSavedInstanceState);
	}

	private void updateStarted() {
		boolean start = mInit && mStarted && getUserVisibleHint();
		if (start && !mLazyStarted) {
			mLazyStarted = true;
			onFragmentStartLazy();
		} else if (!start && mLazyStarted) {
			mLazyStarted = false;
			onFragmentStopLazy();
		}
	}

	protected void onCreateViewLazy(Bundle savedInstanceState) {
	}

	protected void onFragmentStartLazy() {
	}

	protected void onFragmentStopLazy() {
	}

	protected void onResumeLazy() {
	}

	protected void onDestroyViewLazy() {
	}

	/** Puts the layout into this fragment's container, replacing what was there. */
	public void setContentView(int layoutResID) {
		mLayout.removeAllViews();
		mInflater.inflate(layoutResID, mLayout, true);
	}

	public View findViewById(int id) {
		return mLayout == null ? null : mLayout.findViewById(id);
	}

	public Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}
}
