/*
 * Shows a two-action dialog on a topic screen: the first action's text comes from the caller, and
 * mark decides whether that action deletes the topic after a confirmation or opens the report
 * screen with the topic's details. The delete result goes to the handler of the UserTopicDetails
 * screen that opened the dialog, so the context passed in must be that activity.
 */
package io.dcloud.HBuilder.jutao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.ReportStarDynamic;
import io.dcloud.HBuilder.jutao.activity.UserTopicDetails;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.List;

public class UserTopicDialog extends Dialog implements android.view.View.OnClickListener {
	
	private TextView reportUserTopic;
	private TextView cancelInUserTopic;
	private UserTopicDetails userTopicDetails;
	private Context context;
	private String content;
	private String topicId;
	private boolean mark;
	private List<String> list;
	
	public UserTopicDialog(Context context,int theme,String content,boolean mark,String topicId,List<String> list) {
		super(context,theme);
		this.context=context;
		this.content=content;
		this.mark=mark;
		this.topicId=topicId;
		this.list=list;
		// initParam must run first, because it sets the content view and finds the two TextViews
		// that initEvent and init then use.
		initParam();
		initEvent();
		init();
	}
	private void initEvent() {
		reportUserTopic.setOnClickListener(this);
		cancelInUserTopic.setOnClickListener(this);
	}
	private void init(){
		reportUserTopic.setText(content);
	}
	private void initParam() {
		setContentView(R.layout.user_topic_dialog);
		userTopicDetails=(UserTopicDetails) context;
		reportUserTopic=(TextView)findViewById(R.id.reportUserTopic);
		cancelInUserTopic=(TextView)findViewById(R.id.cancelInUserTopic);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelInUserTopic:
			dismiss();
			break;
		case R.id.reportUserTopic:
			if(mark){//操作删除话题
				// Deletion starts only once the user confirms; the request carries topicId and the
				// value from BaseUtils.getAsignData.
				BaseUtils.showDialog(context, "", "是否删除该话题", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								HttpUtil.getDataFromNetwork(context, "http://api.service.example/tv-web-mobile/usertopic/del.do",
										new String[]{"topicId","asign"},
										new String[]{topicId,BaseUtils.getAsignData(context)},
										3, userTopicDetails.handler, 10);
							}
					});
			}else{//操作举报话题
				Bundle bundle=new Bundle();
				bundle.putString("postId", topicId);
				bundle.putString("starName", userTopicDetails.userNameInUserTopic.getText().toString());
				bundle.putString("content", userTopicDetails.contentInUserTopic.getText().toString());
				// An empty image list is sent as the text "nothing" rather than as an empty value.
				bundle.putString("imgUrl", list.size()==0 ? "nothing" : list.get(0));
				bundle.putString("reportType", "userTopic");
				StartActivityUtil.startActivity(context, ReportStarDynamic.class , bundle);
			}
			// dismiss runs as soon as either branch returns, for delete and for report alike.
			dismiss();
			break;
		default:
			break;
		}
	}
}
