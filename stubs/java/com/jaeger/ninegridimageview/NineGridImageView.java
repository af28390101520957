// Stand-in for the nine-grid image library the app was built with (a variant with two image
// lists): lays out up to nine images, one alone at setSingleImgSize (at most the view's width),
// four in two columns, the rest in three columns of square cells. Each cell is shown by the
// adapter's onDisplayImage; a click on a cell calls onItemImageClick with both lists. Null or
// empty lists hide the view.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

	private static final int MAX_COUNT = 9;

	private final int mGap;
	private final List<ImageView> mImageViews = new ArrayList<ImageView>();
	private NineGridImageViewAdapter<T> mAdapter;
	private List<T> mImages;
	private List<T> mImagesHD;
	private int mSingleImgSize;
	private int mColumns;
	private int mRows;
	private int mCellSize;

	public NineGridImageView(Context context) {
		this(context, null);
	}

	public NineGridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGap = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setAdapter(NineGridImageViewAdapter<T> adapter) {
		if (mAdapter != adapter) {
			// Cells come from the adapter's generateImageView, so a new adapter makes new cells.
			mImageViews.clear();
			removeAllViews();
		}
		mAdapter = adapter;
	}

	public void setSingleImgSize(int singleImgSize) {
		mSingleImgSize = singleImgSize;
	}

	public void setImagesData(List<T> list, List<T> listHD) {
		if (list == null || list.isEmpty() || mAdapter == null) {
			mImages = null;
			mImagesHD = null;
			removeAllViews();
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		mImages = list;
		mImagesHD = listHD;
		int count = Math.min(list.size(), MAX_COUNT);
		mColumns = count == 1 ? 1 : (count == 4 ? 2 : 3);
		mRows = (count + mColumns - 1) / mColumns;
		removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView imageView = cell(i);
			addView(imageView, generateDefaultLayoutParams());
			mAdapter.onDisplayImage(getContext(), imageView, list.get(i));
		}
		requestLayout();
	}

	private ImageView cell(final int index) {
		while (mImageViews.size() <= index) {
			final int position = mImageViews.size();
			ImageView imageView = mAdapter.generateImageView(getContext());
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mAdapter != null && mImages != null) {
						mAdapter.onItemImageClick(getContext(), position, mImages, mImagesHD);
					}
				}
			});
			mImageViews.add(imageView);
		}
		return mImageViews.get(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && width == 0) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		int available = width - getPaddingLeft() - getPaddingRight();
		int height = 0;
		if (getChildCount() > 0) {
			if (mColumns == 1) {
				mCellSize = mSingleImgSize > 0 ? Math.min(mSingleImgSize, available) : available;
			} else {
				// Cells are a third of the width, also in the two-column layout of four images.
				mCellSize = (available - 2 * mGap) / 3;
			}
			mCellSize = Math.max(mCellSize, 0);
			height = mCellSize * mRows + mGap * (mRows - 1);
			int spec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).measure(spec, spec);
			}
		}
		setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			int row = i / mColumns;
			int column = i % mColumns;
			int left = getPaddingLeft() + column * (mCellSize + mGap);
			int top = getPaddingTop() + row * (mCellSize + mGap);
			getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
		}
	}
}
