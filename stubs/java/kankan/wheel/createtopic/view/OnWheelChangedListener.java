// Stand-in for the wheel picker library the app was built with: hears the picked row change.
package kankan.wheel.createtopic.view;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
