/*
 * Downloads a list of links one after another on the IntentService worker thread into a given
 * folder, keeping an ongoing notification with a per-file progress bar and an "(n/total)" counter.
 * The loop index downloaded is shared with updateDownloadProgress for that counter. When the list
 * is done the notification is cancelled, the static downloading flag is cleared and a broadcast
 * carrying RESULT_OK is sent, whatever happened to each file.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalnoza.propertybuzz.material.R;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FileDownloadService extends IntentService {

	private static final String TAG = "FileDownloadService";

    public static String NOTIFICATION = "com.dalnoza.propertybuzz.material.ui";
    public static final String RESULT = "result";
	public static final String KEY_LINKS = "links";
	public static final String KEY_FOLDERPATH = "folderPath";
	public static final String KEY_DOWNLOAD_TITLE = "download_title";

	public static String downloadingTitle;
	/**
	 * Static so other components in the same process can see whether a batch is running; true from
	 * the start of onHandleIntent until finishDownload.
	 */
	public static boolean downloading = false;

	private ArrayList<String> fileLinkList;
	private String folderPath;
	private String downloadTitle;

	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;
	private static final int NOTIFICATION_ID = 1;

	private int totalDownload;
	private int downloaded;
	private String CHANNEL_ID = "myestatepoint_Channel";

	/**
	 * A constructor is required, and must call the super IntentService(String)
	 * constructor with a name for the worker thread.
	 */
	public FileDownloadService() {
		super("FileDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if(intent != null){
		    downloading = true;
			fileLinkList = intent.getStringArrayListExtra(KEY_LINKS);
			folderPath = intent.getStringExtra(KEY_FOLDERPATH);
			downloadTitle = intent.getStringExtra(KEY_DOWNLOAD_TITLE);
			downloadTitle = intent.getStringExtra(KEY_DOWNLOAD_TITLE);
			initNotificationManager();
		    download();
		}
	}

	private void initNotificationManager(){
		totalDownload = fileLinkList.size() ;
		mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this);
		// The counter starts at file 1 and the bar at 0 of 100; ongoing keeps the notification
		// from being dismissed during the downloads.
		mBuilder.setContentTitle(downloadTitle)
				.setContentText("(1/" + totalDownload + ")")
				.setSmallIcon(R.drawable.ic_file_download_grey600_24dp)
				.setOngoing(true)
				.setProgress(100, 0, false);

		// From Android O a notification needs a channel, so the builder is tied to CHANNEL_ID and
		// that channel, named after the app, is created before the first notify.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mBuilder.setChannelId(CHANNEL_ID);
			CharSequence name = getString(R.string.app_name);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
			mChannel.setDescription(name.toString());
			if(mNotifyManager != null){
				mNotifyManager.createNotificationChannel(mChannel);
			}
		}

		mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	private void download(){

		// downloaded runs from 1 to totalDownload, so three links are fetched from indexes 0, 1
		// and 2; downloadFile catches I/O errors, so one failed link does not stop the rest.
		for (downloaded=1; downloaded<=totalDownload; downloaded++) {
			String link = fileLinkList.get(downloaded - 1);
			downloadFile(link);
		}

		finishDownload();
	}

	private void downloadFile(String link) {
        {

            // Spaces are encoded before the URL is built and the name is taken afterwards, so
            // ".../docs/floor plan.pdf" is saved as "floor%20plan.pdf".
            link = link.replaceAll(" " , "%20");
            String [] pathSplits = link.split("/");
            String fileName = pathSplits[pathSplits.length - 1];

			OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder().url(link).get().build();
			Call call = client.newCall(request);
			int count;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
                Response response = call.execute();
                if(response.isSuccessful()) {

                    is = response.body().byteStream();
					long contentLength = response.body().contentLength();

                    fos = new FileOutputStream(folderPath + "/" + fileName);

					long total=0;
					byte data[] = new byte[4096];
					int prevprogress = 0;

					updateDownloadProgress(prevprogress);

                    while ((count = is.read(data)) != -1) {
						total += count;
						// publishing the progress....
						int progress = contentLength > 0 ? (int) ((total * 100) / contentLength) : prevprogress;
						if(prevprogress!=progress){
							updateDownloadProgress(progress);
							prevprogress = progress;
						}
						fos.write(data, 0, count);
                    }
					fos.flush();
					fos.close();
					is.close();
                } else {
                    response.body().close();
                }
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				if(is != null) {
					try {
						is.close();
					} catch (IOException ignore) {
					}
				}
				if(fos != null) {
					try {
						fos.close();
					} catch (IOException ignore) {
					}
				}
			}
        }
	}

	/**
	 * Below 100 this moves the bar and posts the notification. At 100 or more it only changes the
	 * builder, resetting the bar and setting the counter to the next file, so "(2/3)" after file 1
	 * of 3; that text appears when the next file posts its 0 progress.
	 */
	private void updateDownloadProgress(Integer progress){
		if(progress >= 100){
			mBuilder.setProgress(100, 0, false);
			mBuilder.setContentText("(" + (downloaded+1) + "/" + totalDownload + ")");

		}else {
			mBuilder.setProgress(100, progress, false);
			mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
		}
	}

	private void finishDownload(){
		mNotifyManager.cancel(NOTIFICATION_ID);
		downloading = false;
		publishResults();
	}

    private void publishResults() {
        Intent intent = new Intent(NOTIFICATION);
        intent.putExtra(RESULT, Activity.RESULT_OK);
        sendBroadcast(intent);
    }
}
