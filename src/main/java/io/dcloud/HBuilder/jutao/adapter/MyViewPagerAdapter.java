/*
 * Supplies the pages of a recycling pager, one per TaskDataRecordList. Each page shows the task's
 * first image, a badge chosen from its integral value, and the task name. Page views carry their
 * ViewHolder as a tag. addAll appends records to the same list the constructor received and
 * refreshes the pager. Tapping any page image opens JuFenActivity, whichever page it is.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.JuFenActivity;
import io.dcloud.HBuilder.jutao.activity.home.taotask.TaoTaskActivity;
import io.dcloud.HBuilder.jutao.bean.taotask.TaskDataRecordList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RecyclingPagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends RecyclingPagerAdapter {

	private Context mContext;
	private List<TaskDataRecordList> datas;
	private Activity activity;

	public MyViewPagerAdapter(Context context, List<TaskDataRecordList> list, TaoTaskActivity taoTaskActivity) {
		mContext = context;
		datas = list;
		activity = taoTaskActivity;
	}

	/**
	 * This changes the caller's list object; getCount and getView read it directly, so the new
	 * pages appear after the notify.
	 */
	public void addAll(List<TaskDataRecordList> list) {
		datas.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.tao_task_viewpager_item, null);
			holder = new ViewHolder(convertView);
			holder.img = (ImageView) convertView
					.findViewById(R.id.tao_task_pager_item_iv);
			holder.integralImg = (ImageView) convertView
					.findViewById(R.id.tao_task_pager_item_integral);
			holder.name = (TextView) convertView
					.findViewById(R.id.tao_task_pager_item_name);
		}
		// The holder is read back in both paths because the holder constructor above already
		// tagged the new view with itself.
		holder = (ViewHolder) convertView.getTag();

		final TaskDataRecordList dataRecordList = datas.get(position);

		//加载图片
		String imageAllUrl = dataRecordList.getImageAllUrl();
		// Only the first entry of the split URL string is loaded. It is resized to the pager
		// dimension resources and uses the same fallback image while loading and on error.
		List<String> splitUrl = BaseUtils.splitUrl(imageAllUrl);
		Picasso.with(mContext).load(BaseUtils.judgeImgUrl(splitUrl.get(0)))
		.resizeDimen(R.dimen.tao_task_pager_width, R.dimen.tao_task_pager_height)
		.placeholder(R.drawable.moren)
		.error(R.drawable.moren)
		.into(holder.img);
		
		holder.img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StartActivityUtil.startActivity(mContext, JuFenActivity.class, null);
			}
		});

		// 加载积分图片
		int integralValue = dataRecordList.getIntegralValue();
		int drawableID = getDrawable(integralValue);
		// -1 means this value has no badge; clearing the drawable keeps a recycled page from
		// showing the previous task's badge.
		if (drawableID != -1)
			holder.integralImg.setImageResource(drawableID);
		else
			holder.integralImg.setImageDrawable(null);

		// 加载文字
		holder.name.setText(dataRecordList.getTaskName());

		return convertView;
	}

	public class ViewHolder {
		ImageView img;
		ImageView integralImg;
		TextView name;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}

	/**
	 * Maps exact integral values to badge drawables: 1, 10, 20, 30, 50 and 80 each have one, and
	 * any other value, e.g. 15, returns -1.
	 */
	private int getDrawable(int integral) {
		int drawableID = -1;
		switch (integral) {
		case 1:
			drawableID = R.drawable.tao_task_integral1;
			break;
		case 10:
			drawableID = R.drawable.tao_task_integral10;
			break;
		case 20:
			drawableID = R.drawable.tao_task_integral20;
			break;
		case 30:
			drawableID = R.drawable.tao_task_integral30;
			break;
		case 50:
			drawableID = R.drawable.tao_task_integral50;
			break;
		case 80:
			drawableID = R.drawable.tao_task_integral80;
			break;

		default:
			break;
		}
		return drawableID;

	}

}
