/*
 * Builds a title-less two-button dialog from dialog_get_version. The Builder stores a text and a
 * listener for each button, and create() passes each pair through bind along with its
 * DialogInterface constant. Unlike the forced prompt, it never calls setCancelable(false), so Back
 * can cancel it.
 */
package io.dcloud.HBuilder.jutao.bean.activity.vo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import io.dcloud.HBuilder.jutao.R;

/**
 * The "new version" prompt that may be put off: an upgrade button and a later button. The buttons
 * only call their listeners; closing the dialog is up to them.
 */
public class GetVersionDialog extends Dialog {

	public GetVersionDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private Context context;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public GetVersionDialog create() {
			final GetVersionDialog dialog = new GetVersionDialog(context);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_get_version, null);
			bind(dialog, (Button) layout.findViewById(R.id.version_positive), positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			bind(dialog, (Button) layout.findViewById(R.id.version_negative), negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		private void bind(final GetVersionDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A button whose text was never set is hidden with GONE. A builder given only
			// setPositiveButton therefore yields a one-button dialog, and any negative listener is
			// ignored.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a listener, closing is left to that listener, which receives this
					// dialog plus which (BUTTON_POSITIVE or BUTTON_NEGATIVE). Without one, a tap
					// just dismisses the dialog.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
