// Stand-in for the emoji panel library the app was built with: a view holding a small emoji panel
// (chat_face_container, hidden at first). setEditText ties it to the comment box and the face
// button: the button switches between the panel and the keyboard; a tapped emoji goes into the box
// at the cursor. showKeyboard closes the panel and opens the keyboard on the box; hideKeyboard
// closes both.
package com.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MEmojiView extends LinearLayout {

	private static final String[] EMOJI = {
			"😀", "😂", "😊", "😍", "😘", "😎", "😭", "😡",
			"👍", "👏", "🙏", "💪", "❤", "🌹", "🎉", "🔥" };
	private static final int PER_ROW = 8;

	/** The emoji panel; it is what the keyboard/panel switching shows and hides. */
	public View chat_face_container;

	private EditText mEditText;

	public MEmojiView(Context context) {
		this(context, null);
	}

	public MEmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(VERTICAL);
		panel.setVisibility(GONE);
		LinearLayout row = null;
		for (int i = 0; i < EMOJI.length; i++) {
			if (i % PER_ROW == 0) {
				row = new LinearLayout(context);
				row.setOrientation(HORIZONTAL);
				panel.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			final TextView key = new TextView(context);
			key.setText(EMOJI[i]);
			key.setGravity(Gravity.CENTER);
			key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			key.setPadding(0, pad, 0, pad);
			key.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					insert(key.getText());
				}
			});
			row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		chat_face_container = panel;
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setEditText(EditText editText, ImageView faceButton) {
		mEditText = editText;
		faceButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chat_face_container.getVisibility() == VISIBLE) {
					showKeyboard();
				} else {
					if (mEditText != null) {
						mEditText.requestFocus();
					}
					hideSoftInput();
					chat_face_container.setVisibility(VISIBLE);
				}
			}
		});
	}

	public void showKeyboard() {
		chat_face_container.setVisibility(GONE);
		if (mEditText != null) {
			mEditText.requestFocus();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.showSoftInput(mEditText, 0);
			}
		}
	}

	public void hideKeyboard() {
		chat_face_container.setVisibility(GONE);
		hideSoftInput();
	}

	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	private void insert(CharSequence emoji) {
		if (mEditText == null) {
			return;
		}
		int start = Math.max(mEditText.getSelectionStart(), 0);
		int end = Math.max(mEditText.getSelectionEnd(), 0);
		mEditText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
	}
}
