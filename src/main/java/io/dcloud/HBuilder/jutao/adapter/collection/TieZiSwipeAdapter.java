/*
 * Binds a list of post records to swipeable rows. Each row has a full-width left part with an
 * image, an avatar, a nickname, a relative creation time and the content, plus a fixed-width right
 * part whose clicks go to a listener. getView inflates or reuses a row, resets both parts' layout
 * params, fills each field from the record at that position, and wires the right part to report
 * that position. The nested helper parses creation timestamps and turns their age into the short
 * label getView shows.
 */
package io.dcloud.HBuilder.jutao.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.collent.getMyPostBean;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TieZiSwipeAdapter extends BaseAdapter {

	private Context mContext = null;
	/**
	 * Width given to the right part of every row, applied as a layout param on each bind.
	 */
	private int mRightWidth = 0;
	/**
	 * May be null, in which case taps on the right part are ignored.
	 */
	private IOnItemRightClickListener mListener = null;

	/**
	 * Held by reference as passed in, so later changes to this list show after the adapter is
	 * notified; a null list gives zero rows.
	 */
	private List<getMyPostBean.DataEntity.RecordListEntity> recordList;


	public TieZiSwipeAdapter(Context ctx, int rightWidth, IOnItemRightClickListener listener,List<getMyPostBean.DataEntity.RecordListEntity> recordList) {
		mContext = ctx;
		mRightWidth = rightWidth;
		mListener = listener;
		this.recordList=recordList;
	}

	@Override
	public int getCount() {
		return recordList==null?0:recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and shift when records are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder item = null;
		// A new row is inflated and its child views are looked up once, then stored as the tag so
		// rebinding a recycled view skips the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_collection_tiezi, parent, false);
			item = new ViewHolder();
			item.item_left = convertView.findViewById(R.id.item_left);
			item.item_right = convertView.findViewById(R.id.item_right);
			item.iv_item_left= (ImageView) convertView.findViewById(R.id.iv_item_left);
			item.riv_img= (RoundImageView) convertView.findViewById(R.id.riv_img);
			item.tv_nickname= (TextView) convertView.findViewById(R.id.tv_nickname);
			item.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
			item.tv_content= (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}

		// Params are rebuilt on every bind so a recycled row always has the left part filling the
		// parent and the right part exactly mRightWidth wide.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		item.item_left.setLayoutParams(lp1);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.FILL_PARENT);
		item.item_right.setLayoutParams(lp2);

		// Each field is bound when it is non-null. A null field clears that view, so a recycled
		// row shows nothing from the post it showed before.
		if(recordList.get(position).getImgUrl()!=null){
			// The relative image path is joined to a fixed host prefix, and Picasso shows the
			// default drawable while loading and resizes to the dimension resources.
			String tieZiPath= "http://file.mediahost.example/"+recordList.get(position).getImgUrl();

			Picasso
					.with(mContext)
					.load(tieZiPath)
					.placeholder(R.drawable.moren)
					.resizeDimen(R.dimen.tiezi_col_img_width, R.dimen.tiezi_col_img_height)
					.into(item.iv_item_left);
		}else{
			// Cancelling any pending load for this reused view stops an older request from
			// replacing the default drawable when it finishes.
			Picasso.with(mContext).cancelRequest(item.iv_item_left);
			item.iv_item_left.setImageResource(R.drawable.moren);
		}

		if(recordList.get(position).getHeadUrl()!=null){
			// The width dimension is used for both sides, so the avatar is resized to a square.
			String tieZiHeaderPath= "http://file.mediahost.example/"+recordList.get(position).getHeadUrl();
			Picasso
					.with(mContext)
					.load(tieZiHeaderPath)
					.placeholder(R.drawable.moren)
					.resizeDimen(R.dimen.tiezi_col_img_width, R.dimen.tiezi_col_img_width)
					.into(item.riv_img);
		}else{
			Picasso.with(mContext).cancelRequest(item.riv_img);
			item.riv_img.setImageResource(R.drawable.moren);
		}
		if(recordList.get(position).getNickName()!=null){
			item.tv_nickname.setText(recordList.get(position).getNickName());
		}else{
			item.tv_nickname.setText("");
		}

		if(recordList.get(position).getCreateTime()!=null){
			// The raw timestamp is shown as an age label; for example, a post 90000 seconds old
			// reads as one day.
			String shortTime=test.getShortTime(recordList.get(position).getCreateTime());
			item.tv_time.setText(shortTime);
		}else{
			item.tv_time.setText("");
		}

		if (recordList.get(position).getContent()!=null){
			item.tv_content.setText(recordList.get(position).getContent());
		}else{
			item.tv_content.setText("");
		}
		// A fresh listener is set on each bind and captures this call's position, so a recycled
		// row reports the record it now shows.
		item.item_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onRightClick(v, position);
				}
			}
		});

		return convertView;
	}

	public interface IOnItemRightClickListener {
		void onRightClick(View v, int position);
	}

	private class ViewHolder {
		View item_left;
		View item_right;
		ImageView iv_item_left;
		RoundImageView riv_img;
		TextView tv_nickname,tv_time,tv_content;
	}

	public static class test {

		/**
		 * 将 yyyy-MM-dd HH:mm:ss 格式的字符串转换为时间，解析失败返回 null
		 *
		 * @param time
		 * @return
		 */
		public static Date getDateByString(String time) {
			// Returns null for null input or for text that does not match the pattern; a
			// ParseException is printed and swallowed, never thrown.
			Date date=null;
			if(time!=null){
				String date_format = "yyyy-MM-dd HH:mm:ss";
				// A new formatter is built per call and parses in the default locale and time
				// zone.
				SimpleDateFormat format = new SimpleDateFormat(date_format);
				try {
					date = format.parse(time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			return date;
		}



		/**
		 * Returns null when the time is null or cannot be parsed.
		 */
		public static String getShortTime(String time) {
			String shortstring = null;

			//当前时间
			long now = Calendar.getInstance().getTimeInMillis();
			Date date=test.getDateByString(time);
			if(date!=null){

				//差值
				long deltime = (now - date.getTime()) / 1000;
				// Units are checked from largest to smallest with strict greater-than, and a year
				// counts as 365 days; exactly 3600 seconds is not over an hour, so it reads as 60
				// minutes.
				if (deltime > 31536000L) {
					shortstring = (int) (deltime / 31536000L) + "年前";
				} else if (deltime > 86400L) {
					shortstring = (int) (deltime / 86400L) + "天前";
				} else if (deltime > 3600L) {
					shortstring = (int) (deltime / 3600L) + "小时前";
				} else if (deltime > 60L) {
					shortstring = (int) (deltime / 60L) + "分前";
				} else if (deltime > 1L) {
					shortstring = deltime + "秒前";
				} else {
					// Any age of one second or less, including zero and negative values, reads as
					// one second.
					shortstring = "1秒前";
				}
			}
			return shortstring;
		}

	}
}
