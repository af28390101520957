/*
 * Shows four message-setting toggle buttons from the layout and routes their clicks to onClick.
 * Each click on a button installs a new change listener on that same button, replacing any earlier
 * one. The listeners' bodies are empty, so the activity keeps no record of any toggle's state.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.view.MyToggleButton;

public class MessageSettingActivity extends Activity implements View.OnClickListener {
	private MyToggleButton mtb_one,mtb_two,mtb_three,mtb_four;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting);
		
		initMyToggleButton();
	}

	private void initMyToggleButton() {
		mtb_one = (MyToggleButton) findViewById(R.id.mtb_one);
		mtb_two = (MyToggleButton) findViewById(R.id.mtb_two);
		mtb_three = (MyToggleButton) findViewById(R.id.mtb_three);
		mtb_four = (MyToggleButton) findViewById(R.id.mtb_four);
		mtb_one.setOnClickListener(this);
		mtb_two.setOnClickListener(this);
		mtb_three.setOnClickListener(this);
		mtb_four.setOnClickListener(this);        
	}

	@Override
	public void onClick(View v) {
		// Listeners are attached on click, so a button has no change listener from this activity
		// until it has been clicked once.
		switch (v.getId()) {
		case R.id.mtb_one:
			mtb_one.setOnToggleButtonChangeListener(new MyToggleButton.OnToggleButtonChangeListener() {
				@Override
				public void onToggleButtonChange(boolean isOpen) {
				}
			});
			break;
		case R.id.mtb_two:
			mtb_two.setOnToggleButtonChangeListener(new MyToggleButton.OnToggleButtonChangeListener() {
				@Override
				public void onToggleButtonChange(boolean isOpen) {
				}
			});
			break;
		case R.id.mtb_three:
			mtb_three.setOnToggleButtonChangeListener(new MyToggleButton.OnToggleButtonChangeListener() {
				@Override
				public void onToggleButtonChange(boolean isOpen) {
				}
			});
			break;
		case R.id.mtb_four:
			mtb_four.setOnToggleButtonChangeListener(new MyToggleButton.OnToggleButtonChangeListener() {
				@Override
				public void onToggleButtonChange(boolean isOpen) {
				}
			});
			break;

		default:
			break;
		}
		
	}

}
