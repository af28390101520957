/*
 * Builds a static task list whose content comes from the subclass's getFlag value. Flag 0 shows
 * seven profile tasks, and tapping any of them opens MyInfoActiviy. Flag 1 shows five posting
 * tasks with point labels, and tapping any of them opens JuFenActivity. Any other flag leaves the
 * list without an adapter. The rows come from arrays built in code, not from a network reply.
 */
package io.dcloud.HBuilder.jutao.fragment.taotask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.JuFenActivity;
import io.dcloud.HBuilder.jutao.activity.person.info.MyInfoActiviy;
import io.dcloud.HBuilder.jutao.adapter.taotask.TaoTaskListAdapter;
import io.dcloud.HBuilder.jutao.bean.taotask.TaskDataRecordList;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskBaseFragment extends BaseFragment {
	private List<TaskDataRecordList> datas = new ArrayList<TaskDataRecordList>();
	private MyProgressBar pb;
	private ListView plv;

	/**
	 * Only logs a reply string under the tag integralTask; it does not touch the list.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			BaseUtils.logInfo("integralTask", result);
		}
	};

	/**
	 * Both shown subclasses return null here.
	 */
	abstract protected String getUrl();
    abstract protected int getFlag();

    @Override
	protected int getContentLayoutRes() {
		return R.layout.taotask_pull_list;
	}
   
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first because initListView uses plv.
        initView();
        initListView();
    }

    private void initView() {
		pb = (MyProgressBar) rootView.findViewById(R.id.progressbar_loading);
		plv = (ListView) rootView.findViewById(R.id.taotask_detail_lv);
	}

	private void initListView() {
		switch (getFlag()) {
		case 0:
			// The three arrays are parallel: row i uses bgIDs[i], drawableIDs[i] and taskNames[i],
			// so they must keep the same length. Mode 0 passes no point labels.
			int[] bgIDs = new int[] { R.drawable.shape_taotask_blue,
					R.drawable.shape_taotask_yellow, R.drawable.shape_taotask_z,
					R.drawable.shape_taotask_light_oriange,
					R.drawable.shape_taotask_pink,
					R.drawable.shape_taotask_green,
					R.drawable.shape_taotask_light_green };
			int[] drawableIDs = new int[] { R.drawable.tao_task_qianming,
					R.drawable.tao_task_phone, R.drawable.tao_task_email,
					R.drawable.tao_task_taobao, R.drawable.tao_task_weibo,
					R.drawable.tao_task_qq, R.drawable.tao_task_weixin };
			final String[] taskNames = new String[] { "个性签名", "绑定电话", "绑定邮箱",
					"绑定淘宝", "绑定微博", "绑定QQ", "绑定微信" };
			plv.setAdapter(new TaoTaskListAdapter(mContext, bgIDs, drawableIDs,
					taskNames, null, 0));
			plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The position is ignored; every row leads to the same screen.
					StartActivityUtil.startActivity(mContext,
							MyInfoActiviy.class, null);
				}
			});
			break;
		case 1:
			// Five parallel entries: row i pairs colorIDs[i], changeDrawables[i], changeNames[i]
			// and integrals[i], for example the first row shows "+50分/天".
			int[] colorIDs = new int[] { R.color.tao_task_normal_oriange,
					R.color.tao_task_normal_light_green, R.color.tao_task_normal_z,
					R.color.tao_task_normal_blue, R.color.tao_task_normal_yellow };
			int[] changeDrawables = new int[] { R.drawable.tao_task_fatie,
					R.drawable.tao_task_comment, R.drawable.tao_task_topic,
					R.drawable.tao_task_activity, R.drawable.tao_task_star };
			String[] changeNames = new String[] { "发表帖子", "发表评论", "发表话题",
					"参与剧粉圈活动", "明星动态评论" };
			String[] integrals = new String[] { "+50分/天", "+10分/天","+80分/天","+100分/天","+20分/天"};
			plv.setAdapter(new TaoTaskListAdapter(mContext, colorIDs,
					changeDrawables, changeNames, integrals, 1));
			plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					StartActivityUtil.startActivity(mContext,
							JuFenActivity.class, null);
				}
			});
			break;
		default:
			break;
		}

	}

}
