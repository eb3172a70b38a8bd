/*
 * Creates a progress dialog and shows it at once, returning it so the caller can dismiss it later;
 * a null message leaves no message set.
 */
package com.quaridor.anantframework.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

	private DialogUtils() {
	}

	public static ProgressDialog showProgressDialog(Context context,
			String message) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		if (message != null) {
			progressDialog.setMessage(message);
		}
		progressDialog.show();
		return progressDialog;
	}

}
