/*
 * Lets the user pick a province, then a city, then a district from one list that changes with each
 * tap. readRegions loads a nested LinkedHashMap from a raw text file. showLevel refills the shared
 * items list according to the province and city fields and refreshes the adapter. Each tap sets
 * the next unset field, and the third tap returns the full choice and closes the screen. Back,
 * from the button or the system key, clears the deepest set field and shows that level again.
 */
package io.dcloud.HBuilder.jutao.activity.person.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择: province, then city, then district. Extras province, city and area are the current
 * choice (may be absent). The result (code 456) carries province, city, area and adb, the three
 * joined by spaces as AddressAddActivity splits them.
 */
public class AddressChooseActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The caller must check for this result code, not RESULT_OK, to read the choice.
	 */
	private static final int RESULT_ADDRESS = 456;

	/** province -> city -> districts, in the order of res/raw/regions.txt. */
	private Map<String, Map<String, List<String>>> regions = new LinkedHashMap<>();
	/**
	 * This list is shared with the adapter. showLevel edits it in place, so the adapter must be
	 * notified after each change.
	 */
	private List<String> items = new ArrayList<>();
	private ArrayAdapter<String> adapter;
	private TextView tvSelected;
	/**
	 * Null means no province has been chosen yet. Whether province and city are null is the only
	 * state that decides which level is shown.
	 */
	private String province;
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_choose);
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("选择地区");
		tvSelected = (TextView) findViewById(R.id.address_choose_selected);
		Intent intent = getIntent();
		String oldProvince = intent.getStringExtra("province");
		if (!TextUtils.isEmpty(oldProvince)) {
			// The old choice is set as a hint, so it shows only while the text is empty. showLevel
			// sets the text to "" at the province level and replaces it at deeper levels.
			tvSelected.setHint("当前: " + oldProvince + " " + intent.getStringExtra("city") + " "
					+ intent.getStringExtra("area"));
		}
		// Must run before showLevel first fills items from regions.
		readRegions();

		ListView lv = (ListView) findViewById(R.id.address_choose_lv);
		adapter = new ArrayAdapter<>(mContext, R.layout.address_choose_item, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = items.get(position);
				// Each tap fills the first level that is still unset; when both province and city
				// are set, the tap is on a district.
				if (province == null) {
					province = name;
				} else if (city == null) {
					city = name;
				} else {
					Intent data = new Intent();
					data.putExtra("province", province);
					data.putExtra("city", city);
					data.putExtra("area", name);
					// The three names are joined with single spaces: province A, city B and
					// district C give "A B C".
					data.putExtra("adb", province + " " + city + " " + name);
					setResult(RESULT_ADDRESS, data);
					finish();
					return;
				}
				showLevel();
			}
		});
		showLevel();
	}

	private void readRegions() {
		BufferedReader reader = null;
		try {
			// Each line has the form province|city|district,district,... and the file is read as
			// UTF-8.
			reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.regions), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines with fewer than three fields, blank lines included, are skipped; any
				// fields after the third are ignored.
				String[] parts = line.trim().split("\\|");
				if (parts.length < 3) {
					continue;
				}
				// A province listed on several lines collects all of its cities, and a city that
				// appears again replaces its earlier district list.
				Map<String, List<String>> cities = regions.get(parts[0]);
				if (cities == null) {
					cities = new LinkedHashMap<>();
					regions.put(parts[0], cities);
				}
				List<String> districts = new ArrayList<>();
				// split drops trailing empty strings, so a trailing comma adds no empty district,
				// but an empty entry in the middle does.
				for (String district : parts[2].split(",")) {
					districts.add(district);
				}
				cities.put(parts[1], districts);
			}
		} catch (IOException e) {
			// After a read error, whatever was loaded so far is all the list will show.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Lists the provinces, the cities of the chosen province, or the districts of the chosen city.
	 */
	private void showLevel() {
		// Runs after every level change, including the ones made by goBack.
		items.clear();
		if (province == null) {
			items.addAll(regions.keySet());
			tvSelected.setText("");
		} else if (city == null) {
			items.addAll(regions.get(province).keySet());
			tvSelected.setText(province);
		} else {
			items.addAll(regions.get(province).get(city));
			tvSelected.setText(province + " " + city);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Goes up one level; at the provinces it closes without a result.
	 */
	private void goBack() {
		if (city != null) {
			city = null;
			showLevel();
		} else if (province != null) {
			province = null;
			showLevel();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			goBack();
			break;
		default:
			break;
		}
	}
}
