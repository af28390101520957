/*
 * Shows task records in one of two modes set by flag. With flag 0, a record's type picks the view
 * type, and each row binds an image loaded with Picasso, a name, points and a status-based button
 * label. The sign-in row's button sends a sign request through HttpUtil. On success it marks the
 * record finished and redraws. With flag 1, row 0 uses a separate layout, and the other rows only
 * get their button label.
 */
package io.dcloud.HBuilder.jutao.adapter.taotask;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.taotask.TaskDataRecordList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

public class TaoTaskDetailListAdapter extends BaseAdapter {
	private Context mContext;
	private List<TaskDataRecordList> recordList;
	/**
	 * Fixed at construction; it chooses the layouts, the view types and the binding in getView.
	 */
	private int flag;
	private static final int TYPE_SPE = 0;
	private static final int TYPE_NORMAL = 1;
	private Gson gson = new Gson();

	public TaoTaskDetailListAdapter(Context mContext,
			List<TaskDataRecordList> datas, int flag) {
		super();
		this.mContext = mContext;
		this.flag = flag;
		recordList = datas;
	}

	@Override
	public int getCount() {
		return recordList == null ? 0 : recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = TYPE_SPE;
		if (flag == 0) {
			TaskDataRecordList taskDataRecordList = recordList.get(position);
			// Records whose task type equals "SIGN" get the special type; getTaskType must not be
			// null here.
			viewType = taskDataRecordList.getTaskType().equals("SIGN") ? TYPE_SPE : TYPE_NORMAL;
		} else if (flag == 1) {
			viewType = position == 0 ? TYPE_SPE : TYPE_NORMAL;
		} else {
			// The list does not recycle these rows.
			viewType = AdapterView.ITEM_VIEW_TYPE_IGNORE;
		}
		return viewType;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			// The layout is chosen first by mode, then by view type within mode 1.
			switch (flag) {
			case 0:
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.taotask_detail_list_item, parent, false);
				break;
			case 1:
				if (type == TYPE_SPE) {
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.taotask_detail_lv_new, parent, false);
				} else if (type == TYPE_NORMAL) {
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.taotask_detail_list_item, parent, false);
				}
				break;
			}
			viewHolder = new ViewHolder(convertView);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.taotask_detail_item_iv);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.taotask_detail_item_name);
			viewHolder.point = (TextView) convertView
					.findViewById(R.id.taotask_detail_item_point);
			viewHolder.submit = (TextView) convertView
					.findViewById(R.id.taotask_detail_item_bt);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (flag == 0) {
			final TaskDataRecordList taskDataRecordList = recordList
					.get(position);
			// Loads asynchronously into the image, resized to the header-width dimension on both
			// sides, with the same drawable as placeholder and on error.
			Picasso.with(mContext)
					.load(taskDataRecordList.getImageAllUrl())
					.resizeDimen(R.dimen.tieziDe_header_width,
							R.dimen.tieziDe_header_width)
					.placeholder(R.drawable.moren).error(R.drawable.moren)
					.into(viewHolder.img);
			viewHolder.name.setText(taskDataRecordList.getTaskName());
			// Appending an empty string makes a String, so setText treats the value as text even
			// if the getter returns a number.
			viewHolder.point.setText(taskDataRecordList.getIntegralValue() + "");
			
			// The click handler checks this copy from bind time, so a status change reaches it
			// only after a redraw rebinds the row.
			final String taskStatus = taskDataRecordList.getTaskStatus();
			switch (type) {
			case TYPE_SPE:
				if (taskStatus.equals("notfinish")) {
					viewHolder.submit.setText("签到");
				}else {
					viewHolder.submit.setText("已签到");
				}
				viewHolder.submit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Created inside the click, which runs on the UI thread, so handleMessage
						// also runs there; it reads the response JSON as a String from msg.obj.
						Handler handler = new Handler(){
							@Override
							public void handleMessage(Message msg) {
								String result = (String) msg.obj;
								Collection collection = gson.fromJson(result, Collection.class);
								String code = collection.getReturnCode();
								// Only a success result marks the record finished and redraws,
								// which turns the label to the signed text; other codes leave the
								// row as it is.
								if (BaseUtils.isSuccess(code).equals("成功")) {
									BaseUtils.showToast(mContext, "恭喜您,签到成功!");
									taskDataRecordList.setTaskStatus("finish");
									notifyDataSetChanged();
								}
							}
						};
						// The request goes out only while the captured status is "notfinish";
						// otherwise the user is told not to sign again.
						if (taskStatus.equals("notfinish")) {
							HttpUtil.getDataFromNetwork(mContext, "https://api.shop.example/tv-web-mobile/userSign.do", new String [] {"asign"}, 
									new String[] {BaseUtils.getAsignData(mContext)}, 0, handler, 10);
						}else {
							BaseUtils.showToast(mContext, "您已签到成功,请勿重复签到~");
						}
					}
				});
				
				break;
			// In mode 0 normal rows get only their label; no click handler is bound.
			case TYPE_NORMAL:
				if (taskStatus.equals("notfinish")) {
					viewHolder.submit.setText("去完成");
				}else {
					viewHolder.submit.setText("已完成");
				}
				break;
			}
		} else if (flag == 1) {
			// In mode 1 the header row binds nothing, and normal rows get only a fixed label.
			switch (type) {
			case TYPE_SPE:
				break;
			case TYPE_NORMAL:
				viewHolder.submit.setText("去完成");
				break;
			}
		}
		return convertView;
	}

	private class ViewHolder {
		public ImageView img;
		public TextView name;
		public TextView point;
		public TextView submit;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}
}
