// Stand-in for the wheel picker library the app was built with: gives the rows of a WheelView.
package kankan.wheel.createtopic.view;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}
