package com.dalnoza.propertybuzz.material.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.DatabaseUtils;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Device;
import com.dalnoza.propertybuzz.material.provider.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: image URLs, device and session details, permissions, dialogs, calls and shares,
 * and number and date formatting.
 */
public class Utils {

    /**
     * Width passed to getUrl by the image getters that follow the screen. 0 asks for the image as
     * stored; DisplayImageActivity sets it back to 0.
     */
    public static int DEVICE_WIDTH = 0;

    /**
     * Width that asks getUrl for the image as stored, without resizing.
     */
    public static final int ORIGINAL_IMAGE_WIDTH = 0;

    /**
     * Stored image values that are not absolute URLs are files of the API host, which the
     * server.url system property replaces.
     */
    private static final String FILES_HOST = "https://api.listings.example";

    private static final int REQUEST_PERMISSION_STORAGE = 101;
    private static final int REQUEST_PERMISSION_SMS = 102;
    private static final int REQUEST_PERMISSION_CAMERA = 105;

    private static ProgressDialog progressDialog;

    /**
     * Absolute http(s) URLs come back unchanged and null or empty gives "". Any other value is a
     * path on the API host's /files/, with the width asked for as w when it is above 0.
     */
    public static String getUrl(Context context, String value, int width) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String lower = value.toLowerCase(Locale.US);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return value;
        }
        String host = System.getProperty("server.url", FILES_HOST);
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String path = value.startsWith("/") ? value.substring(1) : value;
        return host + "/files/" + path + (width > 0 ? "?w=" + width : "");
    }

    /**
     * The device block sent with sign-up and social login: Android id, maker and model, and the
     * app's version name and code.
     */
    public static Device getDevice(Context context) {
        Device device = new Device();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        device.setDeviceId(androidId);
        // Apps may not read the IMEI, so the Android id stands in for it.
        device.setIMEI(androidId);
        device.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            device.setAppVersion(info.versionName);
            device.setAppVersionNumber(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return device;
    }

    /**
     * The stored user's session key, or null when nobody is logged in.
     */
    public static String getSessionId(Activity activity) {
        User user = new UserLogin(activity).getUser();
        return user != null ? user.getSessionId() : null;
    }

    /**
     * The stored user's EventIO token, or null when nobody is logged in.
     */
    public static String getEventToken(Context context) {
        User user = new UserLogin(context).getUser();
        return user != null ? user.getEventToken() : null;
    }

    /**
     * The FCM token that MyFirebaseInstanceService saved under "fcm_token_key", or null before
     * the first token arrives.
     */
    public static String getFcmToken(Activity activity) {
        return DatabaseUtils.getPref(activity, "fcm_token_key", null);
    }

    public static void setFcmTokenIntoPref(Context context, String key, String token) {
        DatabaseUtils.setPref(context, key, token);
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void makeCall(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can make calls", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastMessage(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * One dialog at a time: a dialog still showing is closed first.
     */
    public static void showProgressDialog(FragmentActivity activity) {
        stopProgressDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void stopProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    /**
     * A custom title view for AlertDialog.Builder.setCustomTitle.
     */
    public static View getAlertDialogCustomTitle(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog_title, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        tvTitle.setText(title);
        return view;
    }

    /**
     * As above, with the title text in the given colour.
     */
    public static View getAlertDialogCustomTitle(Context context, String title, int color) {
        View view = getAlertDialogCustomTitle(context, title);
        ((TextView) view.findViewById(R.id.dialog_title)).setTextColor(color);
        return view;
    }

    /**
     * A message view for AlertDialog.Builder.setView.
     */
    public static View getAlertDialogCustomMessage(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_alert_dialog_message, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.dialog_msg);
        tvMessage.setText(message);
        return view;
    }

    /**
     * True when read and write storage are granted; otherwise asks for the missing ones with
     * request code 101 and returns false.
     */
    public static boolean checkAndRequestPhoneStoragePermissions(Context context, Activity activity) {
        return checkAndRequest(context, activity, REQUEST_PERMISSION_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True when the camera and storage (for the photo file) are granted; otherwise asks for the
     * missing ones with request code 105 and returns false.
     */
    public static boolean checkAndRequestCameraPermissions(Context context, Activity activity) {
        return checkAndRequest(context, activity, REQUEST_PERMISSION_CAMERA,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True when SMS receiving is granted; otherwise asks for it with request code 102.
     */
    public static boolean checkAndRequestSmsPermissions(Context context, Activity activity) {
        return checkAndRequest(context, activity, REQUEST_PERMISSION_SMS, Manifest.permission.RECEIVE_SMS);
    }

    private static boolean checkAndRequest(Context context, Activity activity, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Writes the bitmap to the file as PNG, replacing its content.
     */
    public static void saveBitmap(FragmentActivity activity, Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rupees with Indian digit grouping: 1250000 gives "₹ 12,50,000".
     */
    public static String getRupeesFromLong(long value) {
        String digits = String.valueOf(Math.abs(value));
        if (value == Long.MIN_VALUE) {
            digits = digits.substring(1);
        }
        StringBuilder grouped = new StringBuilder();
        int length = digits.length();
        if (length <= 3) {
            grouped.append(digits);
        } else {
            String head = digits.substring(0, length - 3);
            // Above the thousands the digits go in pairs.
            int first = head.length() % 2;
            if (first > 0) {
                grouped.append(head, 0, first).append(',');
            }
            for (int i = first; i < head.length(); i += 2) {
                grouped.append(head, i, i + 2).append(',');
            }
            grouped.append(digits.substring(length - 3));
        }
        return "\u20B9 " + (value < 0 ? "-" : "") + grouped;
    }

    /**
     * Joins the values with commas and no spaces; null gives "".
     */
    public static String implode(ArrayList<String> values) {
        if (values == null) {
            return "";
        }
        return TextUtils.join(",", values);
    }

    /**
     * Opens this app's store page, in the store app when there is one, else in the browser.
     */
    public static void openMarketLink(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Shares the video link as plain text through the system chooser.
     */
    public static void shareYouTubeUrl(Context context, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(share, "Share");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * For the app's own broadcasts, which from Android 13 on must not come from other apps.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static int dpToPixel(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getDeviceWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * A YouTube publishedAt time such as "2019-06-01T10:15:30.000Z" shown as "01 Jun 2019". Text
     * that is not such a time is returned as given, null as "".
     */
    public static String getDefaultDate(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(dateTime);
                return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return dateTime;
    }
}
