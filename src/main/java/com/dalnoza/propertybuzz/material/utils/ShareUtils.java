package com.dalnoza.propertybuzz.material.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a text, with an image when there is one, through the system chooser.
 */
public class ShareUtils {

    /**
     * The subject and text go into the share. The link is added to the text when the text does
     * not hold it yet. An existing file is attached as an image through the app's FileProvider;
     * without one only the text is shared.
     */
    public static void share(Context context, File file, String subject, String text, String link) {
        String message = text != null ? text : "";
        if (!TextUtils.isEmpty(link) && !message.contains(link)) {
            message = message.isEmpty() ? link : message + "\n\n" + link;
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        if (subject != null) {
            share.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        share.putExtra(Intent.EXTRA_TEXT, message);

        Uri uri = null;
        if (file != null && file.exists() && file.length() > 0) {
            try {
                uri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", file);
            } catch (IllegalArgumentException e) {
                // The file lies outside the provider's paths: share the text alone.
                e.printStackTrace();
            }
        }
        if (uri != null) {
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.setType("text/plain");
        }

        Intent chooser = Intent.createChooser(share, "Share");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
