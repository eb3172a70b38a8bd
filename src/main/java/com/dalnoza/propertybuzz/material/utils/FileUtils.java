/*
 * Opens, reads, writes and copies files. openFile sends JPEG files to the in-app image screen
 * along with optional share and logging extras. Every other type goes to an outside viewer through
 * ACTION_VIEW, using a file URI or a FileProvider URI depending on the Android version, with the
 * MIME type taken from the extension that getFileExtention finds.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalnoza.propertybuzz.material.ui.DisplayImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utility class for file input output operations
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    public static void openFile(Context context, File url, String sharesubject, String log_share_event_title, HashMap<String, String> log_event_data) {
        String extention = getFileExtention(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extention);
        Log.i("urlpath", url.getPath());
        // Comparing from the literal side also handles a null MIME type, which comes back for
        // unknown extensions. Such files fall through to the outside-viewer branch.
        if ("image/jpeg".equals(mimeType)) {
            // JPEG images are shown in the in-app viewer
            String path = url.getAbsolutePath();
            ArrayList<String> uri = new ArrayList<>();
            uri.add(path);
            Intent intent = new Intent(context, DisplayImageActivity.class);
            intent.putStringArrayListExtra("filepaths", uri);
            if (sharesubject != null) {
                intent.putExtra("share_subject", sharesubject);
            }
            if (log_share_event_title != null) {
                intent.putExtra("log_share_event_title", log_share_event_title);
            }
            if (log_event_data != null && log_event_data.size() > 0) {
                intent.putExtra("log_event_data", log_event_data);
            }

            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Uri path;
            // From API 24, exposing a file URI to another app throws FileUriExposedException, so
            // newer devices get a content URI instead. Its authority, the package name plus
            // .provider, must match a FileProvider declared in the manifest, and the read grant
            // lets the viewer open the file.
            if (Build.VERSION.SDK_INT < 24) {
                path = Uri.fromFile(url);
            } else {
                path = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(path, mimeType);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.d(TAG, "Could not open file of type " + mimeType);
                Toast.makeText(context, "Could not open file of type " + mimeType, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static String getFileExtention(File file) {
        String filename = file.getName();
        // Takes the text after the last dot: report.pdf gives pdf and archive.tar.gz gives gz.
        // With no dot, lastIndexOf returns -1, so the start becomes 0 and the whole name comes
        // back. A trailing dot gives an empty string.
        return filename.substring(filename.lastIndexOf(".") + 1, filename.length());
    }

    /**
     * Reads in 1024-byte chunks until read returns -1. The stream is not closed here, so the
     * caller still owns it.
     */
    public static byte[] getBytesFromStream(InputStream is) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[1024];
        while ((nRead = is.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, nRead);
        }
        return buffer.toByteArray();
    }

    public static void saveBytesToFile(byte[] bytes, String path) {
        FileOutputStream fileOuputStream = null;
        try {
            // Creates or truncates the file at path. Failures are only printed, so the caller gets
            // no sign that the write failed. Closing the stream again in finally has no effect
            // once it is already closed.
            fileOuputStream = new FileOutputStream(path);
            fileOuputStream.write(bytes);
            fileOuputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOuputStream != null) {
                try {
                    fileOuputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void copy(File src, File dst) throws IOException {
        // Does nothing if either file is null. The nested finally blocks close the output and then
        // the input even when a read or write throws, and that exception still reaches the caller.
        if (src != null && dst != null) {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }
}
