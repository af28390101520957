/*
 * Shows one fan circle's topic list: the typeId extra, 0 when absent, is handed to
 * JuFenQuanBaseFragment, and the back button closes the screen.
 */
package io.dcloud.HBuilder.jutao.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.fragment.jufenquan.JuFenQuanBaseFragment;

/**
 * 单个圈子的话题列表，extras: typeId(int 圈子id)
 */
public class JuFenQuanActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jufen);
		findViewById(R.id.tv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("剧粉圈");
		// The fragment is added only on first creation; after recreation the fragment manager
		// restores it, and replacing it again would rebuild the list from scratch.
		if (savedInstanceState == null) {
			int typeId = 0;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				typeId = extras.getInt("typeId");
			}
			//JuFenQuanBaseFragment读取的参数名是"id"
			Bundle bundle = new Bundle();
			bundle.putInt("id", typeId);
			JuFenQuanBaseFragment fragment = new JuFenQuanBaseFragment();
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_jufen_container, fragment).commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		}
	}
}
