/*
 * Reads device facts from Build, Settings.Secure and the ConnectivityManager, makes random UUID
 * ids, and posts a Request as JSON over HttpURLConnection. The post serialises the body with Gson,
 * streams it with a fixed length, and reads the reply only after a 2xx status. An IOException is
 * logged and becomes null. A connection that was opened is always disconnected. Apart from the tag
 * and timeout constants, the methods share no state.
 */
package com.quaridor.eventio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Device details and the HTTP post used by the event and session senders.
 */
class Utils {
    private static final String TAG = "EventIOUtils";
    /**
     * The same value bounds both connecting and reading, so a stalled server can hold the calling
     * thread 30 s in each phase.
     */
    private static final int TIMEOUT_MS = 30000;

    static String getBrand() {
        return Build.BRAND;
    }

    static String getPhoneModel() {
        return Build.MODEL;
    }

    static String getOSInString() {
        return "Android " + Build.VERSION.RELEASE;
    }

    static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String getUniqueId() {
        return UUID.randomUUID().toString();
    }

    static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives a null info, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Posts the request as JSON and returns the response body, or null when the post fails or the
     * server answers with a status other than 2xx. Blocks, so call it off the main thread.
     */
    static String sendPostRequest(String url, Request request) {
        HttpURLConnection connection = null;
        try {
            // Serialising before the connection opens gives the exact byte count that fixed-length
            // streaming needs.
            byte[] body = new Gson().toJson(request).getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // This sends a Content-Length header instead of buffering or chunking, so the bytes
            // written must equal body.length.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            // The status is checked first because getInputStream throws for error statuses such as
            // 404 or 500.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                Log.w(TAG, "POST " + url + " answered " + status);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads in 4 KB chunks until -1 and keeps the whole reply in memory.
            while ((read = in.read(buffer)) != -1) {
                result.write(buffer, 0, read);
            }
            in.close();
            // The reply is decoded as UTF-8 whatever charset the server declares.
            return result.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "POST " + url + " failed", e);
            return null;
        } finally {
            // The connection is still null when the failure came before openConnection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
