/*
 * Displays one image in a zoomable SubsamplingScaleImageView and, when sharing is enabled, lets
 * the user send a snapshot of it to another app. Web URLs are resolved through Utils.getUrl and
 * fetched by Glide as a bitmap; other paths are opened as a URI. The share button checks storage
 * permissions, writes the view's drawing cache to a PNG in a temporary folder and starts an
 * ACTION_SEND chooser with a FileProvider URI. A single tap toggles the button, and the folder is
 * emptied on detach.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DisplayImageFragment extends Fragment {

    public static final String FILEPATH = "filepath";
    public static final String SHARE_FILE = "share";
    public static final String SHARE_SUBJECT = "share_subject";
    /**
     * Each share writes a new PNG here; onDetach empties the folder but keeps it.
     */
    private static final String TMP_DIR = Environment.getExternalStorageDirectory() + "/MEP/.tmp";
    private static final String LOG_IO_SHARE_EVENT_TITLE = "log_io_event_title";
    private static final String LOG_IO_SHARE_EVENT_DATA = "log_io_event_data";

    @BindView(R.id.image)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.btn_share_image)
    FloatingActionButton btnShare;
    @BindView(R.id.progress_transparent_layout)
    View progressLayout;

    private String filePath;
    private boolean share;
    private String shareSubject;
    private GestureDetectorCompat mDetector;

    private String logIOShareEventTitle;
    private HashMap<String, String> logIOShareEventData;

    /**
     * All values travel as arguments so they survive the fragment being recreated; the map is
     * stored as a Serializable.
     */
    public static DisplayImageFragment newInstance(String filePath, boolean share, String shareSubject, String logIOShareEventTitle, HashMap<String, String> logIOShareEventData) {
        DisplayImageFragment fragment = new DisplayImageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(FILEPATH, filePath);
        arguments.putBoolean(SHARE_FILE, share);
        arguments.putString(SHARE_SUBJECT, shareSubject);

        arguments.putString(LOG_IO_SHARE_EVENT_TITLE, logIOShareEventTitle);
        arguments.putSerializable(LOG_IO_SHARE_EVENT_DATA, logIOShareEventData);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_display_image, container, false);

        ButterKnife.bind(this, rootView);

        // Arguments are read on every view creation and before initView, which depends on them and
        // on the bound views; share falls back to true.
        share = getArguments().getBoolean(SHARE_FILE, true);
        filePath = getArguments().getString(FILEPATH);
        shareSubject = getArguments().getString(SHARE_SUBJECT);

        logIOShareEventData = (HashMap<String, String>) getArguments().getSerializable(LOG_IO_SHARE_EVENT_DATA);
        logIOShareEventTitle = getArguments().getString(LOG_IO_SHARE_EVENT_TITLE);

        initView();

        return rootView;
    }

    private void initView() {

        // With sharing off the button is hidden and no tap listener is installed below, so it
        // cannot be shown again.
        if (!share) {
            btnShare.setVisibility(View.GONE);
        }

        if (filePath != null) {

            // Any path containing either scheme anywhere counts as remote; Utils.getUrl also
            // receives the shared device width.
            if (filePath.contains("http://") || filePath.contains("https://")) {

                String imagePath = Utils.getUrl(getContext(), filePath, Utils.DEVICE_WIDTH);

                Glide
                        .with(getActivity())
                        .load(imagePath)
                        .asBitmap()
                        .fitCenter()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap loadedImage, GlideAnimation anim) {

                                // The bitmap, already scaled by fitCenter, is handed to the view
                                // as a ready bitmap source.
                                imageView.setImage(ImageSource.bitmap(loadedImage));
                            }
                        });
            } else {

                imageView.setImage(ImageSource.uri(filePath));
            }

            if (share) {

                // The detector exists only when sharing is on, because its sole effect is toggling
                // the share button.
                mDetector = new GestureDetectorCompat(getActivity(), new MyGestureListener());

                imageView.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // Pass touches to the gesture detector without consuming them,
                        // so the image view keeps handling zoom and pan.
                        mDetector.onTouchEvent(event);
                        return false;
                    }
                });
            }
        }
    }

    @OnClick(R.id.btn_share_image)
    void shareFile() {

        // When a permission is missing this requests it and returns false; the share then resumes
        // from onRequestPermissionsResult.
        if (checkAndRequestPhoneStoragePermissions(getContext(), Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_SHARE_FILE)) {

            setProgressLayoutVisibility(true);
            // The drawing cache captures what the view currently shows, so the shared image keeps
            // the user's zoom and pan, at low cache quality.
            imageView.setDrawingCacheEnabled(true);
            imageView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            Bitmap bitmap = imageView.getDrawingCache();
            // Without a cache bitmap nothing is saved or shared, but the progress layout is still
            // hidden below.
            if (bitmap != null) {
                File imageFileToShare = getTmpShareFile();
                Utils.saveBitmap(getActivity(), bitmap, imageFileToShare);
                // The cache and bitmap are released only after saveBitmap has written the file.
                imageView.destroyDrawingCache();
                imageView.setDrawingCacheEnabled(false);
                bitmap.recycle();

                Intent share = new Intent(Intent.ACTION_SEND);
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared under that authority; the read grant lets the receiving app open the
                // URI.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", imageFileToShare));

                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_TEXT, "- via My Estate Point");
                share.setType("image/*");
                if (shareSubject != null)
                    share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);

                startActivity(Intent.createChooser(share, "Share"));
                // Tracked right after the chooser is started, not after a target app is picked.
                trackShareEvent();
            }

            setProgressLayoutVisibility(false);
        }
    }

    /**
     * Creates the folder if needed, names the file after the current time in milliseconds plus
     * ".png", replaces any file of that name with an empty one, and returns it even when creation
     * failed, since the exception is only printed.
     */
    private File getTmpShareFile() {
        new File(TMP_DIR).mkdirs();
        File imageFileToShare = new File(TMP_DIR, (new Date()).getTime() + ".png");
        try {
            if (imageFileToShare.exists()) {
                imageFileToShare.delete();
            }
            imageFileToShare.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFileToShare;
    }

    private void trackShareEvent() {
        // Nothing is logged unless both title and data were passed in.
        if (logIOShareEventTitle != null && logIOShareEventData != null) {
            EventTracker.trackEvent(logIOShareEventTitle, logIOShareEventData);
        }
    }

    private void setProgressLayoutVisibility(boolean isVisible) {
        progressLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A missing folder makes cleanDirectory throw; the exception is printed and detaching goes on.
     */
    @Override
    public void onDetach() {

        try {
            cleanDirectory(new File(TMP_DIR));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDetach();
    }

    /**
     * Cleans a directory without deleting it.
     *
     * @param directory directory to clean
     * @throws Exception in case cleaning is unsuccessful
     */
    public static void cleanDirectory(File directory) throws Exception {
        if (!directory.exists()) {
            String message = directory + " does not exist";
            throw new IllegalArgumentException(message);
        }

        if (!directory.isDirectory()) {
            String message = directory + " is not a directory";
            throw new IllegalArgumentException(message);
        }

        File[] files = directory.listFiles();
        if (files == null) {  // null if the contents could not be listed
            throw new IOException("Failed to list contents of " + directory);
        }

        Exception exception = null;
        // Only direct children are deleted; a thrown exception is remembered and the loop goes on,
        // so the last one caught is rethrown once every entry has been tried.
        for (File file : files) {
            try {
                file.delete();
            } catch (Exception ioe) {
                exception = ioe;
            }
        }

        if (null != exception) {
            throw exception;
        }
    }

    /**
     * Returns true when both storage permissions are held or the device is below Android M, where
     * they are granted at install time; otherwise it asks only for the missing ones under the
     * given request code.
     */
    public boolean checkAndRequestPhoneStoragePermissions(final Context context, int permissionRequestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStorage = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStorage = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (readStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writeStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                this.requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permissionRequestCode);
                return false;
            }
            return true;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_SHARE_FILE) {
            // Only the first result is checked; shareFile then re-checks both permissions itself,
            // so one still missing leads to another request rather than a share.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareFile();
            }
        }
    }



    /**
     * onSingleTapConfirmed fires only once a tap is known not to start a double tap, so double-tap
     * zooming leaves the button alone; each confirmed tap flips it between visible and gone.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (btnShare.getVisibility() == View.VISIBLE) {
                btnShare.setVisibility(View.GONE);
            } else {
                btnShare.setVisibility(View.VISIBLE);
            }
            return true;
        }
    }
}
