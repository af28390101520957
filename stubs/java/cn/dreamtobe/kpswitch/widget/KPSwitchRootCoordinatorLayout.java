// Stand-in for a root layout the app added to the keyboard/panel switching library (kpswitch,
// served at 1.6.1): a support CoordinatorLayout that, like the library's KPSwitchRoot* layouts,
// lets KPSwitchRootLayoutHandler see keyboard changes before each measure.
package cn.dreamtobe.kpswitch.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

import cn.dreamtobe.kpswitch.handler.KPSwitchRootLayoutHandler;

public class KPSwitchRootCoordinatorLayout extends CoordinatorLayout {

	private final KPSwitchRootLayoutHandler mConflictHandler;

	public KPSwitchRootCoordinatorLayout(Context context) {
		super(context);
		mConflictHandler = new KPSwitchRootLayoutHandler(this);
	}

	public KPSwitchRootCoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mConflictHandler = new KPSwitchRootLayoutHandler(this);
	}

	public KPSwitchRootCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mConflictHandler = new KPSwitchRootLayoutHandler(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mConflictHandler.handleBeforeMeasure(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
