/*
 * Validates email addresses against the platform pattern and builds a mailto send intent.
 */
package com.quaridor.anantframework.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

public class EmailUtils {

	private EmailUtils() {
	}

	public static boolean isEmailValid(String email) {
		// A null address returns false before any matcher is built.
		return email != null
				&& Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static Intent getEmailIntent(String entityEmail, String subject,
			String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setType("text/plain");
		// A null address gives a bare mailto: URI with no recipient; an empty subject or text is
		// left out of the extras.
		Uri uri = Uri.parse("mailto:"
				+ (entityEmail == null ? "" : entityEmail));
		intent.setData(uri);
		if (!TextUtils.isEmpty(subject)) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		if (!TextUtils.isEmpty(text)) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		return intent;
	}

}
