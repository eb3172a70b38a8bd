/*
 * Downloads a list of photos into one folder on a worker thread, one intent at a time, while a
 * notification shows which file is being fetched and its byte progress. onHandleIntent reads the
 * photo list, folder path and title from the intent. initNotificationManager then sets up the
 * notification and the total count, and download walks the list, calling downloadFile for each
 * photo. The shared field downloaded holds the 1-based index of the current photo and supplies the
 * counter text in updateDownloadProgress. When the loop ends, the notification is cancelled and a
 * broadcast with action NOTIFICATION carries RESULT_OK.
 */
package com.dalnoza.propertybuzz.material.ui.propertybuzz;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Photo;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PropertyBuzzDownloadService extends IntentService {
    private static final String TAG = PropertyBuzzDownloadService.class.getSimpleName();
    public static final String NOTIFICATION = "com.dalnoza.propertybuzz.material.ui.propertybuzz";
    public static final String RESULT = "result";
    public static final String KEY_FOLDERPATH = "folderPath";
    public static final String KEY_PHOTO = "photos";
    public static final String KEY_DOWNLOAD_TITLE = "download_title";
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "myestatepoint_Channel";

    private List<Photo> photos;
    private String folderPath;
    private String downloadTitle;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    private int totalDownload;
    private int downloaded;

    // Must create a default constructor
    public PropertyBuzzDownloadService() {
        super(PropertyBuzzDownloadService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The photo extra must be an ArrayList of Photo, and it must be present, because
            // initNotificationManager reads its size.
            photos = (ArrayList<Photo>) intent.getSerializableExtra(KEY_PHOTO);
            folderPath = intent.getStringExtra(KEY_FOLDERPATH);
            downloadTitle = intent.getStringExtra(KEY_DOWNLOAD_TITLE);
            // Notification setup must come first: it sets totalDownload and mBuilder, which
            // download and the progress updates use.
            initNotificationManager();
            download();
        }
    }

    private void initNotificationManager() {
        totalDownload = photos.size();
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        // Starts the counter at (1/N) with an empty 0–100 bar; setOngoing stops the user from
        // swiping it away while files load.
        mBuilder.setContentTitle(downloadTitle)
                .setContentText("(" + 1 + "/" + totalDownload + ")")
                .setSmallIcon(R.drawable.ic_propertybuzz_grey600_48dp)
                .setOngoing(true)
                .setProgress(100, 0, false);
        // From Android O a notification needs a channel; this is FileDownloadService's channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(CHANNEL_ID);
            mNotifyManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    private void download() {
        downloaded = 1;
        // Photos are fetched strictly in order; downloaded is 1-based, so photos.get(downloaded -
        // 1) is fetched, and the third pass fetches photos.get(2).
        for (downloaded = 1; downloaded <= totalDownload; downloaded++) {
            downloadFile(photos.get(downloaded - 1));
        }
        finishDownload();
    }

    /*
    Download file (blocking)
    */
    private void downloadFile(Photo photo) {
        InputStream inputStream = null;
        FileOutputStream fileOutput = null;
        String src = photo.getSrc();

        // Only spaces are escaped, so a src such as "a b.jpg" becomes "a%20b.jpg" before it is
        // parsed as a URL.
        String newSrc = src.replaceAll(" ", "%20");
        String filename = photo.getTitle() + photo.getID() + ".jpg";

        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(newSrc)
                .get()
                .build();
        Call call = httpClient.newCall(request);
        try {
            File outputFile = new File(folderPath + "/" + filename);
            // A photo whose composed path resolves outside folderPath, for instance a title
            // containing "../", is skipped before the request is executed.
            if (!isInsideFolder(new File(folderPath + "/"), outputFile)) {
                return;
            }
            Response response = call.execute();
            if (response.isSuccessful()) {
                inputStream = response.body().byteStream();
                long contentLength = response.body().contentLength();

                // If folderPath does not exist the stream cannot be opened; the IOException is
                // printed and the loop moves on to the next photo.
                fileOutput = new FileOutputStream(outputFile);
                byte[] buf = new byte[4096];
                long total = 0;
                int count;

                // Indicate downloading has started and then keep updating
                updateDownloadProgress(0);
                int oldProgress = 0;

                while ((count = inputStream.read(buf)) != -1) {
                    total += count;
                    // Percent of bytes read: 2048 of 8192 gives 25. An unknown or zero length,
                    // such as contentLength -1, keeps the bar at 0.
                    int progress = contentLength > 0 ? (int) (total * 100 / contentLength) : 0;
                    // Posts an update only when the whole percent changes, not once per 4 KB
                    // buffer.
                    if (oldProgress != progress) {
                        updateDownloadProgress(progress);
                        oldProgress = progress;
                    }
                    fileOutput.write(buf, 0, count);
                }
                fileOutput.flush();
                fileOutput.close();
                inputStream.close();
            } else {
                // A non-success response writes nothing, and its body is closed to release the
                // connection.
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                }
            }
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderCanonical = folder.getCanonicalPath();
        // The trailing separator stops "/a/b" from matching "/a/bc/x": the prefix becomes "/a/b/",
        // which "/a/bc/x" does not start with.
        if (!folderCanonical.endsWith(File.separator)) {
            folderCanonical += File.separator;
        }
        return file.getCanonicalPath().startsWith(folderCanonical);
    }

    private void updateDownloadProgress(Integer progress) {
        // At 100% the bar is reset and the counter moves to the next photo, so finishing photo 2
        // of 5 shows (3/5). This branch does not post the change; it appears with the next notify.
        if (progress.intValue() >= 100) {
            mBuilder.setProgress(100, 0, false);
            mBuilder.setContentText("(" + (downloaded + 1) + "/" + totalDownload + ")");
        } else {
            mBuilder.setProgress(100, progress, false);
            mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    private void finishDownload() {
        mNotifyManager.cancel(NOTIFICATION_ID);
        publishResults();
    }

    private void publishResults() {
        Intent intent = new Intent(NOTIFICATION);
        intent.putExtra(RESULT, Activity.RESULT_OK);
        sendBroadcast(intent);
    }
}
