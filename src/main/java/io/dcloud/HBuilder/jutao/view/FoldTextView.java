/*
 * A TextView that folds to the line count last given to setMaxLines and switches between that and
 * unlimited lines on each click.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠的文字：setMaxLines 给出折叠时的行数，点击在折叠与全部展开之间切换。
 */
public class FoldTextView extends TextView {

	/** Set by setMaxLines, also from XML while the TextView constructor runs: no initializers here. */
	private int foldLines;
	private boolean folded;

	public FoldTextView(Context context) {
		this(context, null);
	}

	public FoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				folded = !folded;
				// super.setMaxLines is used here so foldLines survives the toggle; a foldLines of
				// 0 or less never folds.
				FoldTextView.super.setMaxLines(folded && foldLines > 0 ? foldLines : Integer.MAX_VALUE);
			}
		});
	}

	@Override
	public void setMaxLines(int maxLines) {
		foldLines = maxLines;
		folded = true;
		super.setMaxLines(maxLines);
	}
}
