/*
 * Shows a two-button alert and reports the user's choice as a boolean to an optional listener. The
 * constructor fixes the title and message, show() builds a fresh dialog on each call, and both
 * button handlers funnel into onButtonClicked.
 */
package com.quaridor.anantframework.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quaridor.anantframework.R;

public class ConfirmationDialog {
	private final Context mContext;
	private final String mTitle;
	private final String mMessage;
	private OnConfirmListener mOnConfirmListener;

	public ConfirmationDialog(Context context, String title, String message) {
		mContext = context;
		mTitle = title;
		mMessage = message;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// A null title or message is left off the dialog instead of being set.
		if (mTitle != null)
			builder.setTitle(mTitle);
		if (mMessage != null) {
			builder.setMessage(mMessage);
		}

		builder.setPositiveButton(R.string.button_action_ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						onButtonClicked(true);
					}
				});

		builder.setNegativeButton(R.string.button_action_cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						onButtonClicked(false);
					}
				});

		builder.show();
	}

	/**
	 * The listener is read at click time, so one set after show() still gets the result; with none
	 * set the click is dropped.
	 */
	private void onButtonClicked(boolean isOk) {
		if (mOnConfirmListener != null) {
			mOnConfirmListener.onConfirm(isOk);
		}
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		mOnConfirmListener = listener;
	}

	public interface OnConfirmListener {
		void onConfirm(boolean isOk);
	}
}
