package com.brinevan.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinevan.agent.activity.R;

/**
 * 双按钮对话框
 */
public class TwoButtonDialog extends Dialog {

	public TwoButtonDialog(Context context) {
		super(context, R.style.TwoButtonDialog);
	}

	public static class Builder {
		private Context context;
		private String title, message, positiveText, negativeText;
		private DialogInterface.OnClickListener positiveListener, negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public TwoButtonDialog create() {
			final TwoButtonDialog dialog = new TwoButtonDialog(context);
			dialog.setContentView(R.layout.two_button_dialog);
			TextView tvTitle = (TextView) dialog.findViewById(R.id.two_btn_title);
			tvTitle.setText(title);
			tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
			((TextView) dialog.findViewById(R.id.two_btn_desc)).setText(message);
			bind(dialog, (Button) dialog.findViewById(R.id.confirm_btn), positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			bind(dialog, (Button) dialog.findViewById(R.id.cancle_btn), negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		private void bind(final Dialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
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
