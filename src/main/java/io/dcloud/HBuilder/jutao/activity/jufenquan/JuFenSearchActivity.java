/*
 * Searches common topics for the keyword and type id passed in the intent, and lists the matching
 * records. onCreate sends a single request. The handler fills the list when records come back, or
 * shows a not-found toast when none do.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JuFenItemAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

// 帖子搜索
public class JuFenSearchActivity extends BaseActivity {

	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jufen_search);
		// 1，左上角回退按钮的点击事件
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 初始化前面的控件
		lv = (ListView) findViewById(R.id.lv);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String myKeys = bundle.getString("myKeys");
			// getInt gives 0 when typeId is absent, so 0 is sent in that case.
			int typeId= bundle.getInt("typeId");
			// intro carries the keyword, and topicType is fixed to TOPIC_COMMON.
			HttpUtil.getDataFromNetwork(mContext, "http://api.service.example/tv-web-mobile/circle/listData.do",
					new String[] { "intro", "topicType", "typeId" },
					new String[] { myKeys, "TOPIC_COMMON", "" + typeId }, 0, mHandler, 10);
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only what 0 is handled, and its obj is read as the JSON reply text.
			switch (msg.what) {
			case 0:
				Log.i("long", (String) msg.obj);
				JufenItemBean JufenItemInfos = gson.fromJson((String) msg.obj,
						JufenItemBean.class);
				List<JufenItemBean.DataEntity.RecordListEntity> recordList = JufenItemInfos
						.getData().getRecordList();
				// A null or empty record list leaves the list view without an adapter and only
				// shows the not-found toast.
				if (null != recordList && recordList.size() > 0) {
					lv.setAdapter(new JuFenItemAdapter(mContext, recordList));
				} else {
					BaseUtils.showToast(JuFenSearchActivity.this, "亲! 没有搜索到哦!");
				}
				break;
			}
		}
	};
}
