/*
 * Shows the users who praised one item, loaded once from the server into a list whose rows open
 * that user's page. onCreate reads bsId and bsType from the launching Intent and binds the adapter
 * to the shared spplist field. Only when bsId is present does it start the request. The reply
 * comes back through mHandler, which hides the progress bar and swaps the parsed records into
 * spplist and the adapter. Row clicks read the same spplist field, so they see whichever list the
 * handler last stored.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JFPraiseListAdapter;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JuFenPraiseList;
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class KPraiseListActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView plv;
	private String bsId;
	private String bsType;
	private JFPraiseListAdapter praiseAdapter;
	private MyProgressBar mpb;
	/**
	 * Starts empty so the adapter can be built before data arrives; the handler later replaces
	 * this reference rather than filling it.
	 */
	private List<JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity> spplist = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_praise_list);

		mpb = (MyProgressBar) findViewById(R.id.praise_loading);
		initTopView();
		initListView();

		bsId = getIntent().getStringExtra("bsId");
		bsType = getIntent().getStringExtra("bsType");

		praiseAdapter = new JFPraiseListAdapter(mContext, spplist);
		plv.setAdapter(praiseAdapter);
		plv.setOnItemClickListener(new listOnClick());
		// Without bsId no request is sent, and since only mHandler hides mpb, the progress bar
		// then stays visible.
		if (bsId != null) {
			// Asks for page 1 with 100 entries per page; pull-to-refresh is disabled, so no later
			// page is fetched. The reply reaches mHandler with what set to 0.
			HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/statistic/spraiseList.do",
					new String[]{"pageNum", "numPerPage", "bsId", "bsType", "asign"},
					new String[]{"1", "100", bsId, bsType, BaseUtils.getAsignData(mContext)}, 0, mHandler, 10);
		}
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("点赞列表");
		ivBack.setOnClickListener(this);
	}

	private void initListView() {
		plv = (PullToRefreshListView) findViewById(R.id.praise_list);
		plv.setMode(PullToRefreshBase.Mode.DISABLED);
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
			// Subtracts one from position before indexing spplist, treating the list's first
			// reported row as a non-data row; the user id is passed on as a string.
			JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity myInfo = spplist.get(position - 1);
			Intent intent = new Intent(mContext, KAttentionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", myInfo.getUserId() + "");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			mpb.setVisibility(View.GONE);
			switch (msg.what) {
			case 0:
				Gson gson = new Gson();
				JuFenPraiseList collect = gson.fromJson(result, JuFenPraiseList.class);
				String code = collect.getReturnCode();
				// isSuccess maps the return code to a message, and only the text 成功 counts as
				// success; any other text is shown as a toast and the list is left as it was.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					spplist = collect.getData().getRecordList();
					praiseAdapter.updateListView(spplist);
				} else {
					BaseUtils.showToast(KPraiseListActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			}
		};
	};

}
