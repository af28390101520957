/*
 * Searches star posts by keyword and lists the matching ones. onCreate sends the keyword from the
 * intent as the content parameter. The handler binds the returned records to the list, or shows a
 * not-found toast when none come back.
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
import io.dcloud.HBuilder.jutao.adapter.jufenquan.SuperStarDetailForSerAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.StarPostDataBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

// 明星帖子搜索
public class JuFenStarSearchActivity extends BaseActivity {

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
			// No paging parameters are sent, only the keyword under content.
			HttpUtil.getDataFromNetwork(mContext, "http://api.service.example/tv-web-mobile/circlepost/starPostData.do",
					new String[] { "content" }, new String[] { myKeys}, 0, mHandler, 10);
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only what 0 is handled, and its obj is read as the JSON reply text.
			switch (msg.what) {
			case 0:
				Log.i("long", (String) msg.obj);
				StarPostDataBean StarPostDataInfos = gson.fromJson((String) msg.obj,
						StarPostDataBean.class);
				List<StarPostDataBean.DataEntity.RecordListEntity> recordList = StarPostDataInfos
						.getData().getRecordList();
				// Null and empty record lists both count as no results; the list view is then left
				// without an adapter.
				if (null != recordList && recordList.size() > 0) {
					lv.setAdapter(new SuperStarDetailForSerAdapter(mContext, recordList));
				} else {
					BaseUtils.showToast(JuFenStarSearchActivity.this, "亲! 明星没有搜索到哦!");
				}
				break;
			}
		}
	};
}
