/*
 * Lets the user pick one MP4 video from the device's media store or tap a camera tile, and hands
 * the choice back to the calling screen as an activity result. onCreate starts a background thread
 * that fills mlist through getVideos, then posts message 0 so the handler builds the grid adapter
 * on the main thread and hides the progress bar. Grid position 0 is always the camera tile, so
 * video rows are shifted by one. Item clicks record vPath and vDuration, and the confirm button
 * returns them with result code 22. A click on the camera tile returns code 23, and a tap on the
 * outer layout simply finishes.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.jufen.VideoInfo;
import io.dcloud.HBuilder.jutao.utils.Fileutil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.HashSet;

public class DialogSelectVideoActivity extends Activity implements View.OnClickListener {
	private ArrayList<VideoInfo> mlist = new ArrayList<VideoInfo>();
	private GridView mGridview;
	private mAdapter madapter;
	private MyProgressBar mpb;
	/**
	 * Set by getVideos on the worker thread when a video over 1 GiB is dropped, and read by the
	 * handler after that thread posts its message, so the toast reflects the whole scan.
	 */
	private boolean skippedLargeVideo = false;
	/**
	 * An empty string means nothing has been picked yet; the confirm button tests for it, and only
	 * a video-tile click replaces it.
	 */
	private String vPath = "";
	/**
	 * Minute:second text copied from the chosen VideoInfo, for example "2:05", and returned
	 * alongside the path.
	 */
	private String vDuration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_selectvideo);
		findViewById(R.id.select_video_mainrl).setOnClickListener(this);
		mGridview = (GridView) findViewById(R.id.ds_gridview);
		mGridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		mpb = (MyProgressBar) findViewById(R.id.select_video_loading);
		TextView cf = (TextView) findViewById(R.id.ds_confirm);
		cf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (vPath.equals("")) {
					Toast.makeText(DialogSelectVideoActivity.this,
							"请至少选择一个视频", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(DialogSelectVideoActivity.this,
							CreateVideoActivity.class);
					intent.putExtra("path", vPath);
					intent.putExtra("duration", vDuration);
					// Code 22 tells the caller that "path" and "duration" extras are present,
					// while the camera tile uses 23 with no extras.
					setResult(22, intent);
					finish();
				}
			}
		});
		// The media-store scan runs off the main thread; the adapter is only attached once the
		// handler gets message 0, so the grid never reads mlist while it is still being filled.
		new Thread(new Runnable() {

			@Override
			public void run() {
				getVideos();
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}).start();
		mGridview.setOnItemClickListener(new listOnClick());

	}

	// GridView点击事件
	private class listOnClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Position 0 is the camera tile, so video N in mlist sits at grid position N+1;
			// position 3, for example, reads mlist.get(2).
			if (position > 0) {
				VideoInfo vi = mlist.get(position - 1);
				vPath = vi.path;
				vDuration = vi.duration;
				// A redraw is needed so getView moves the check mark to the grid's newly checked
				// position.
				madapter.notifyDataSetChanged();
			} else {
				Intent intent = new Intent(DialogSelectVideoActivity.this,
						CreateVideoActivity.class);
				setResult(23, intent);
				finish();
			}
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (skippedLargeVideo) {
					Toast.makeText(DialogSelectVideoActivity.this,
							"已自动过滤非MP4格式或大于1GB的视频文件", Toast.LENGTH_SHORT)
							.show();
				}
				madapter = new mAdapter();
				mGridview.setAdapter(madapter);
				mpb.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}

	};

	private void getVideos() {
		// Asks only for rows whose MIME type is video/mp4, newest first, so the list shown is in
		// DATE_ADDED descending order.
		Cursor cursor = getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
				MediaStore.Video.Media.MIME_TYPE + "=?",
				new String[] { "video/mp4" },
				MediaStore.Video.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				VideoInfo vi = new VideoInfo();
				vi.id = cursor.getInt(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
				vi.title = cursor
						.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
				vi.album = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
				vi.artist = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
				vi.displayName = cursor
						.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
				vi.mimeType = cursor
						.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
				String vpath = cursor
						.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				String vsize = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
				double sizeb;
				// When the media store has no SIZE value, the size is read from the file itself
				// through Fileutil instead.
				if (vsize == null) {
					sizeb = Fileutil.getFileOrFilesSize(vpath, 3);
				} else {
					sizeb = Double.valueOf(vsize);
				}
				// 1024*1024*1024 is 1,073,741,824 bytes; larger videos are dropped and the flag
				// makes the handler show the filter toast.
				if (sizeb > 1024 * 1024 * 1024) {
					skippedLargeVideo = true;
					continue;
				}
				// A null path or one of three characters or fewer cannot be tested for the ".ts"
				// ending below, so such rows are dropped.
				if (vpath == null || vpath.length() <= 3) {
					continue;
				}
				// Keeps every path whose last three characters are not ".ts".
				if (!vpath.substring(vpath.length() - 3).equals(".ts")) {

					vi.path = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
					long duration = cursor.getInt(cursor
							.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
					// DURATION is in milliseconds; 125000 gives minute 2 and second 5, and the
					// ":0" separator makes "2:05".
					long minute = duration / 60000;
					long second = (duration - minute
							* 60 * 1000) / 1000;
					String tm = ":";
					if (second < 10)
						tm = ":0";
					vi.duration = minute + tm + second;
					// Bytes to mebibytes, so 5242880 bytes becomes "5.0 M".
					vi.size = String.format("%s M", String.valueOf(sizeb / (1024 * 1024)));
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inDither = false;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					mlist.add(vi);
				}
			}
			cursor.close();
		}
	}

	private class mAdapter extends BaseAdapter {
		/**
		 * Videos whose thumbnail thread has already started; add returns false for one already
		 * present, so repeated getView calls start at most one thread per entry.
		 */
		private HashSet<VideoInfo> mLoading = new HashSet<VideoInfo>();

		@Override
		public int getCount() {
			// Both branches give mlist.size() + 1, so the camera tile appears even when no video
			// passed the filters.
			return mlist.size() == 0 ? 1 : mlist.size() + 1;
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
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.item_select_video, null);
				holder.tDate = (TextView) convertView
						.findViewById(R.id.titem_date);
				holder.tImg = (ImageView) convertView
						.findViewById(R.id.titem_img);
				holder.ckImg = (ImageView) convertView
						.findViewById(R.id.cv_checkimg);
				holder.brl = (RelativeLayout) convertView
						.findViewById(R.id.bottom_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position == 0) {
				// Recycled views may come from video rows, so the camera tile must hide the
				// duration bar and check mark explicitly.
				holder.brl.setVisibility(View.GONE);
				holder.ckImg.setVisibility(View.INVISIBLE);
				holder.tImg.setImageResource(R.drawable.video_cmra_big);
			} else {
				holder.ckImg.setVisibility(View.VISIBLE);
				holder.brl.setVisibility(View.VISIBLE);
				// The grid's single-choice mode records the tapped position, and that position
				// decides which tile shows the selected icon.
				int checkedPosition = mGridview.getCheckedItemPosition();
				if (checkedPosition == position) {
					holder.ckImg.setImageResource(R.drawable.cv_selected);
				} else {
					holder.ckImg.setImageResource(R.drawable.cv_unselect);
				}

				holder.tImg.setTag(position);
				final VideoInfo vi = mlist.get(position - 1);
				holder.tDate.setText(vi.duration);
				// Alpha 120 of 255 makes the duration bar about half transparent over the
				// thumbnail.
				holder.brl.getBackground().setAlpha(120);
				holder.tImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The placeholder is set first so a recycled view never shows another video's
				// bitmap while this one's is missing.
				holder.tImg.setImageResource(R.drawable.moren);
				if (vi.img == null && mLoading.add(vi)) {
					// This handler is created in getView on the main thread, so the worker's empty
					// message brings notifyDataSetChanged back onto that thread.
					final Handler mh = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							notifyDataSetChanged();
						}
					};
					new Thread(new Runnable() {

						@Override
						public void run() {
							// vi.img ends up holding the MICRO_KIND thumbnail from the next line;
							// the redraw then takes the branch below and shows it.
							vi.img = CreateVideoActivity.getVideoThumbnail(vi.path);
							vi.img = ThumbnailUtils.createVideoThumbnail(vi.path, MediaStore.Video.Thumbnails.MICRO_KIND);
							mh.sendEmptyMessage(0);
						}
					}).start();
				} else if (vi.img != null) {
					holder.tImg.setImageBitmap(vi.img);
				}
			}
			return convertView;
		}

		private class ViewHolder {
			public TextView tDate;
			public ImageView tImg;
			public RelativeLayout brl;
			public ImageView ckImg;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the outer layout closes the picker without setting a result.
		case R.id.select_video_mainrl:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取视频的一帧作为缩略图
	 * 
	 * @param filePath
	 */
	public Bitmap getVideoThumbnail(String filePath) {
		Bitmap bitmap = null;
		// Returns null when the source cannot be opened or no frame is read, since both exceptions
		// are caught and only logged.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(filePath);
			bitmap = retriever.getFrameAtTime();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			// The retriever is released in every case, including after a failed setDataSource.
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
