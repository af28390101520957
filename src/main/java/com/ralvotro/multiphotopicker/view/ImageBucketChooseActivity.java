/*
 * Album picker. A background thread reads every image row from the media store, newest-modified
 * first, and groups the rows by bucket name; the handler then shows the names in the list on the
 * main thread. Tapping a bucket swaps the list for a grid of that bucket's images. Taps in the
 * grid toggle isSelected and membership in selected, capped at availableSize. The finish button
 * broadcasts selected and closes; back from the grid returns to the list instead of leaving.
 */
package com.ralvotro.multiphotopicker.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvotro.multiphotopicker.model.ImageItem;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册选图：先列出相册，点开后在图片网格中勾选，最多can_add_image_size张。
 * 完成时以广播"com.photo.choose"发出所选图片（"image_list"，ArrayList&lt;ImageItem&gt;）。
 */
public class ImageBucketChooseActivity extends BaseActivity implements View.OnClickListener {
	public static final String ACTION_CHOOSE = "com.photo.choose";
	public static final String EXTRA_IMAGE_LIST = "image_list";
	public static final String EXTRA_CAN_ADD_IMAGE_SIZE = "can_add_image_size";

	/**
	 * Cap from the caller's can_add_image_size extra, 9 when absent; the grid's tap handler adds
	 * only while selected.size() is below it.
	 */
	private int availableSize;
	private ListView lv_bucket;
	private GridView gv_bucket_image;
	private TextView tv_bucket_title;
	private TextView tv_bucket_finish;
	//相册名 -> 该相册的图片，按修改时间倒序
	private final Map<String, List<ImageItem>> buckets = new LinkedHashMap<String, List<ImageItem>>();
	/**
	 * Copy of the bucket keys, taken by handler once loading is done; the list adapter and bucket
	 * clicks index through it, so the list stays empty until then.
	 */
	private final List<String> bucketNames = new ArrayList<String>();
	/**
	 * Points at a bucket's own list rather than a copy, so toggling isSelected marks the same
	 * ImageItem that selected holds.
	 */
	private List<ImageItem> shownImages = new ArrayList<ImageItem>();
	/**
	 * Picks across all buckets in tap order; this exact list is sent in the finish broadcast.
	 */
	private final ArrayList<ImageItem> selected = new ArrayList<ImageItem>();
	private BucketAdapter bucketAdapter;
	private ImageAdapter imageAdapter;

	/**
	 * Runs on the main thread after loadImages returns; the message content is ignored, and an
	 * empty result only shows a no-images toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			bucketNames.clear();
			bucketNames.addAll(buckets.keySet());
			bucketAdapter.notifyDataSetChanged();
			if (bucketNames.isEmpty()) {
				BaseUtils.showToast(mContext, "没有找到图片");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket_choose);
		availableSize = getIntent().getIntExtra(EXTRA_CAN_ADD_IMAGE_SIZE, 9);
		tv_bucket_title = (TextView) findViewById(R.id.tv_bucket_title);
		tv_bucket_finish = (TextView) findViewById(R.id.tv_bucket_finish);
		lv_bucket = (ListView) findViewById(R.id.lv_bucket);
		gv_bucket_image = (GridView) findViewById(R.id.gv_bucket_image);
		findViewById(R.id.tv_bucket_back).setOnClickListener(this);
		tv_bucket_finish.setOnClickListener(this);
		bucketAdapter = new BucketAdapter();
		lv_bucket.setAdapter(bucketAdapter);
		imageAdapter = new ImageAdapter();
		gv_bucket_image.setAdapter(imageAdapter);
		lv_bucket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = bucketNames.get(position);
				// Opening another bucket keeps earlier picks, because selected is separate from
				// shownImages.
				shownImages = buckets.get(name);
				tv_bucket_title.setText(name);
				imageAdapter.notifyDataSetChanged();
				lv_bucket.setVisibility(View.GONE);
				gv_bucket_image.setVisibility(View.VISIBLE);
			}
		});
		gv_bucket_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = shownImages.get(position);
				if (item.isSelected) {
					item.isSelected = false;
					// ArrayList.remove uses equals, and ImageItem keeps Object's identity
					// equality, so this removes the same instance that was added.
					selected.remove(item);
				} else if (selected.size() >= availableSize) {
					BaseUtils.showToast(mContext, "最多选择" + availableSize + "张图片");
					return;
				} else {
					item.isSelected = true;
					selected.add(item);
				}
				imageAdapter.notifyDataSetChanged();
				showFinishCount();
			}
		});
		showFinishCount();
		// The media query runs off the main thread; the handler message is still sent when the
		// cursor is null, so the empty-result toast appears.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadImages();
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private void showFinishCount() {
		// Example: with 2 picks and the default cap the label shows 2/9 in parentheses.
		tv_bucket_finish.setText("完成(" + selected.size() + "/" + availableSize + ")");
	}

	/**
	 * Fills buckets from external media sorted by DATE_MODIFIED descending, so each bucket lists
	 * its newest image first. The LinkedHashMap keeps bucket order by first appearance. Rows
	 * without a path are skipped, and rows without a bucket name go under a fallback name.
	 */
	private void loadImages() {
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				// Column indexes follow the projection order: 0 id, 1 file path, 2 bucket name.
				item.imageId = cursor.getString(0);
				item.sourcePath = cursor.getString(1);
				String bucket = cursor.getString(2);
				if (item.sourcePath == null) {
					continue;
				}
				if (bucket == null) {
					bucket = "其他";
				}
				List<ImageItem> list = buckets.get(bucket);
				if (list == null) {
					list = new ArrayList<ImageItem>();
					buckets.put(bucket, list);
				}
				list.add(item);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bucket_back:
			onBackPressed();
			break;
		case R.id.tv_bucket_finish:
			Intent intent = new Intent(ACTION_CHOOSE);
			// The ArrayList is passed as a Serializable extra, and receivers read it under
			// image_list.
			intent.putExtra(EXTRA_IMAGE_LIST, selected);
			sendBroadcast(intent);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back from the grid returns to the album list; only from the list does it close the
		// activity. The back button uses the same path.
		if (gv_bucket_image.getVisibility() == View.VISIBLE) {
			gv_bucket_image.setVisibility(View.GONE);
			lv_bucket.setVisibility(View.VISIBLE);
			tv_bucket_title.setText("相册");
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * One row per bucket, showing the name, the image count and the first (newest) image as cover.
	 * list.get(0) works because loadImages creates a bucket list only to add an item to it.
	 */
	private class BucketAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return bucketNames.size();
		}

		@Override
		public Object getItem(int position) {
			return bucketNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_image_bucket, null);
			}
			String name = bucketNames.get(position);
			List<ImageItem> list = buckets.get(name);
			((TextView) convertView.findViewById(R.id.tv_bucket_name)).setText(name);
			((TextView) convertView.findViewById(R.id.tv_bucket_count)).setText(list.size() + "张");
			ImageLoader.getInstance().displayImage("file://" + list.get(0).sourcePath,
					(ImageView) convertView.findViewById(R.id.iv_bucket_cover));
			return convertView;
		}
	}

	/**
	 * Grid over shownImages; the mark view appears only when isSelected is set, so the
	 * notifyDataSetChanged call after a toggle redraws it.
	 */
	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return shownImages.size();
		}

		@Override
		public Object getItem(int position) {
			return shownImages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_image_choose, null);
			}
			ImageItem item = shownImages.get(position);
			ImageLoader.getInstance().displayImage("file://" + item.sourcePath,
					(ImageView) convertView.findViewById(R.id.iv_choose_image));
			convertView.findViewById(R.id.tv_choose_mark).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
