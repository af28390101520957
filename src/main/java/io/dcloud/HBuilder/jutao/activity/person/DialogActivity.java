/*
 * Shows the service phone number and mail address from string resources. A single onClick handles
 * both buttons: call opens the dialer with the number and closes this screen, and cancel only
 * closes it.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;

/**
 * 联系我们: a small dialog-like screen with the service phone and mail; "拨打电话" opens the
 * dialer with the number filled in.
 */
public class DialogActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_contact);
		TextView tvPhone = (TextView) findViewById(R.id.dialog_contact_phone);
		tvPhone.setText("客服电话: " + getString(R.string.contact_phone));
		TextView tvEmail = (TextView) findViewById(R.id.dialog_contact_email);
		tvEmail.setText("客服邮箱: " + getString(R.string.contact_email));
		findViewById(R.id.dialog_contact_cancel).setOnClickListener(this);
		findViewById(R.id.dialog_contact_call).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_contact_call:
			// ACTION_DIAL only fills in the number and the user still places the call, so no call
			// permission is needed here.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_phone)));
			startActivity(intent);
			// Finishing right after starting the dialer keeps this screen from showing again when
			// the user comes back.
			finish();
			break;
		case R.id.dialog_contact_cancel:
			finish();
			break;
		default:
			break;
		}
	}
}
