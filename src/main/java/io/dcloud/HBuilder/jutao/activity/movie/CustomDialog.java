/*
 * Builds a title-less rating dialog from the dialog_movie_rate layout. The Builder stores the
 * button texts and listeners. create() inflates the layout, wires both buttons and keeps the
 * rating bar so getRating can read the stars once the dialog is in use. A button whose text was
 * never set is hidden, and a button with text but no listener dismisses the dialog.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import io.dcloud.HBuilder.jutao.R;

/**
 * The "我要打分" dialog: a five-star rating bar with a cancel and a confirm button. The buttons only
 * call their listeners; closing the dialog is up to them.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		// This must run before setContentView, which create() calls later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private Context context;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		/**
		 * Set by create(), and getRating returns 0 until then. Each create() replaces it, so the
		 * builder reports the rating of the last dialog it made.
		 */
		private RatingBar ratingBar;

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

		/** The stars chosen in the created dialog, 0 to 5. */
		public float getRating() {
			return ratingBar == null ? 0 : ratingBar.getRating();
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_movie_rate, null);
			ratingBar = (RatingBar) layout.findViewById(R.id.dialog_rate_bar);
			Button positive = (Button) layout.findViewById(R.id.dialog_rate_positive);
			Button negative = (Button) layout.findViewById(R.id.dialog_rate_negative);
			// The DialogInterface button constant is passed on so that one shared listener can
			// tell which button fired.
			bind(dialog, positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			bind(dialog, negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		private void bind(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A null text hides the button, so calling the matching set method is what makes a
			// button appear.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener the click only dismisses the dialog; when there is a
					// listener, it decides whether to dismiss.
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
