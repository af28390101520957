/*
 * Shows the like list of a single star post chosen by the myIndex extra. It requests star-post
 * data with numPerPage 1 and pageNum myIndex, so the one record in the reply is the post at that
 * position. The handler stores that record's like list in spraiseList and binds it to the list
 * view. Tapping a row opens KAttentionActivity for the user in that row.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JFStarPraiseListAdapter;
import io.dcloud.HBuilder.jutao.attention.bean.StarPostDataBean;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.List;

public class JFStarPraiseListActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView plv;
	private MyProgressBar mpb;
	// 点赞人的集合接口
	List<StarPostDataBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_praise_list);
		mpb = (MyProgressBar) findViewById(R.id.praise_loading);
		initView();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getInt gives 0 when the key is absent, so page 0 is then requested.
			int myIndex = extras.getInt("myIndex");
			// 获取数据
			HttpUtil.getDataFromNetwork(mContext, "http://api.service.example/tv-web-mobile/circlepost/starPostData.do",
					new String[] { "pageNum", "numPerPage" }, new String[] { "" + myIndex, "1" }, 0, mHandler, 10);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Hidden for every message before anything is parsed; only what 0 carries a reply to
			// read.
			mpb.setVisibility(View.GONE);
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				StarPostDataBean StarPostDataInfos = gson.fromJson(result, StarPostDataBean.class);
				// Only the first record is read, which, with one record per page, is the post
				// requested in onCreate. The list is kept in the field so row clicks can look up
				// users.
				spraiseList = StarPostDataInfos.getData().getRecordList().get(0).getSpraiseList();
				plv.setAdapter(new JFStarPraiseListAdapter(mContext, spraiseList));
				break;
			}
		}
	};

	private void initView() {
		initTopView();
		initListView();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("点赞列表");
		ivBack.setOnClickListener(this);
	}

	private void initListView() {
		// 初始化点赞列表
		plv = (PullToRefreshListView) findViewById(R.id.praise_list);
		// Registered before any data arrives; it reads spraiseList as last set by the handler.
		plv.setOnItemClickListener(new listOnClick());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	private class listOnClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent i = new Intent(JFStarPraiseListActivity.this, KAttentionActivity.class);
			// Subtracts one for the leading header row, so position 1 is spraiseList index 0.
			String userId = "" + spraiseList.get(position - 1).getUserId();
			i.putExtra("userId", userId);
			startActivity(i);
		}

	}
}
