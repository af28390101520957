package io.dcloud.HBuilder.jutao.activity.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.PublicFriendsListAdapter;
import io.dcloud.HBuilder.jutao.view.MyListView;

public class PublicActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public);
		initView();
	}

	private void initView() {
		initTopView();
		initListView();
	}

	private void initTopView() {
		TextView tvCancel = (TextView) findViewById(R.id.public_tv_cancel);
		tvCancel.setOnClickListener(this);
	}

	private void initListView() {
		MyListView lv = (MyListView) findViewById(R.id.public_lv);
		lv.setFocusable(false);
		lv.setAdapter(new PublicFriendsListAdapter(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.public_tv_cancel:
			finish();
			break;
		}
	}

}
