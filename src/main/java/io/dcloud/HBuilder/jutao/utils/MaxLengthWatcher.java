/*
 * A TextWatcher that caps an EditText's length: after each edit, text past maxLen characters is
 * cut off, the cursor moves to the end and message is toasted.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入字数：超过 maxLen 时截断并提示 message。
 */
public class MaxLengthWatcher implements TextWatcher {

	private Context context;
	private int maxLen;
	private EditText editText;
	private String message;

	public MaxLengthWatcher(Context context, int maxLen, EditText editText, String message) {
		this.context = context;
		this.maxLen = maxLen;
		this.editText = editText;
		this.message = message;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxLen) {
			// Deleting re-enters afterTextChanged, but the length then equals maxLen, so nothing
			// repeats. For example, maxLen 10 and a 15-char paste removes chars 10 to 14.
			s.delete(maxLen, s.length());
			editText.setSelection(s.length());
			BaseUtils.showToast(context, message);
		}
	}
}
