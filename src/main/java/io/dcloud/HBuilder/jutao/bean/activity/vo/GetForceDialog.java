/*
 * Builds a title-less dialog from dialog_get_force. The Builder collects an optional message, an
 * optional button text and a listener. create() inflates the layout, applies only the values that
 * were set and wires the button. With a listener, a tap hands the dialog and BUTTON_POSITIVE to
 * it; without one, the tap just dismisses the dialog.
 */
package io.dcloud.HBuilder.jutao.bean.activity.vo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * A prompt with one button that Back and outside touches cannot close: a forced update, or a
 * notice the user must confirm. The button only calls its listener.
 */
public class GetForceDialog extends Dialog {

	public GetForceDialog(Context context) {
		super(context);
		// This must be requested before content is set, and create() calls setContentView only
		// afterwards, so the window shows no title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		/** replaces the default text (the update notice) */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public GetForceDialog create() {
			// Declared final so the click handler can pass this same dialog to the listener or
			// dismiss it.
			final GetForceDialog dialog = new GetForceDialog(context);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_get_force, null);
			if (message != null) {
				((TextView) layout.findViewById(R.id.force_message)).setText(message);
			}
			Button positive = (Button) layout.findViewById(R.id.force_positive);
			if (positiveText != null) {
				positive.setText(positiveText);
			}
			positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (positiveListener != null) {
						positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					} else {
						dialog.dismiss();
					}
				}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
