/*
 * A three-column, non-scrolling grid filled by setData. Each cell is a TextView showing a
 * BaseTeleData's mtName, or String.valueOf of any other item, so a null item shows as "null".
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.superbean.in.MyTopicIn;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页里随标签切换内容的网格（不滚动，按内容展开）。type：0 心情，1 明星，2 红人。
 * 每格显示一项：剧的名字，或文字本身。
 */
public class MyTabGridView extends MyGridView {

	public int type;
	private List<?> datas = new ArrayList<Object>();

	public MyTabGridView(Context context) {
		this(context, null);
	}

	public MyTabGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(3);
		// adapter is already set here, because field initializers run before the constructor body
		// despite its later declaration.
		setAdapter(adapter);
	}

	public void setData(List<?> datas, int type) {
		// null becomes an empty list, so the adapter's size and get calls always have a list. type
		// is only stored; getView does not read it.
		this.datas = datas == null ? new ArrayList<Object>() : datas;
		this.type = type;
		adapter.notifyDataSetChanged();
	}

	private final TabAdapter adapter = new TabAdapter();

	private class TabAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused when it is a TextView; otherwise a new one is made.
			TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(8, 16, 8, 16);
			Object item = datas.get(position);
			tv.setText(item instanceof MyTopicIn.BaseTeleData ? ((MyTopicIn.BaseTeleData) item).mtName : String.valueOf(item));
			return tv;
		}
	}
}
