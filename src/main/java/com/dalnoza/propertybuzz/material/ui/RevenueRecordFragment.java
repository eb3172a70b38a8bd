/*
 * Shows revenue-record web pages per state in a WebView, with a spinner to pick the state and a
 * share action that sends a screenshot of the page. On view creation it configures the WebView and
 * fetches a list of RevenueRecordUrl entries for the user's key. The reply fills the spinner with
 * the state names and selects the default entry. Each selection reaches onSelectState through the
 * generated binding and loads that state's URL. Sharing first needs storage permission; if it is
 * missing, the permission is requested and the share is retried once it is granted. The host
 * activity's toolbar is hidden while the fragment is attached and restored in onDetach, which also
 * empties the temp image folder.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.RevenueRecordUrl;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestWithKey;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.myaccount.MyAccountSpinnerAdapter;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RevenueRecordFragment extends Fragment {
    /**
     * Ties the requestPermissions call to the retry in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 108;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spUrls)
    Spinner spUrls;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_layout)
    FrameLayout progressLayout;

    /**
     * Server entries, index-aligned with urlTitleList and the spinner positions; null until the
     * first successful reply.
     */
    private List<RevenueRecordUrl> urls;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public RevenueRecordFragment() {
    }


    public static RevenueRecordFragment newInstance() {
        return new RevenueRecordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_revenue_record, container, false);
        ButterKnife.bind(this, view);
        // The fragment brings its own toolbar, so a host implementing ToolbarHelper hides its
        // toolbar here and shows it again in onDetach.
        if (getActivity() instanceof ToolbarHelper)
            ((ToolbarHelper) getActivity()).setToolbarVisibility(false);
        // JavaScript is on; a wide viewport with overview mode fits the page width to the screen,
        // and zoom controls allow closer reading.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new MyWebViewClient());
        setToolbar();
        // The adapter starts with the empty title array; onGetUrls swaps in real titles once the
        // server replies.
        urlAdapter = new MyAccountSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, urlTitleList);
        urlAdapter.setDropDownViewResource(R.layout.layout_myacc_spinner_dropdown);
        spUrls.setAdapter(urlAdapter);
        getUrls();
        return view;
    }

    private void setToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        // The menu icon toggles the drawer only when the host implements NavigationHelper.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof NavigationHelper)
                    ((NavigationHelper) getActivity()).toogleNavigationDrawer();
            }
        });
        toolbar.inflateMenu(R.menu.menu_revenue_record);
        toolbar.getMenu().findItem(R.id.revenue_record_share).setOnMenuItemClickListener(item -> {
            shareFile();
            return true;
        });

    }

    /**
     * Fetches the state list with the user's key; no progress overlay is shown during this
     * request.
     */
    private void getUrls() {
        String key = new UserLogin(getContext()).getKey();
        compositeSubscription.add(RestClient.getApi()
                .getRevenueRecordUrls(new DataRequest<>(new RequestWithKey(key)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetUrls, this::onError));
    }

    /**
     * A failed fetch only shows a toast, and the spinner stays empty.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A false flag or an empty list leaves the spinner as it was. Because the loop keeps
     * overwriting selectedPosition, the last entry marked default wins, e.g. defaults at 1 and 3
     * select 3, and with none marked it stays 0.
     */
    private void onGetUrls(RestResponse<List<RevenueRecordUrl>> response) {
        if (response.isFlag()) {
            urls = response.getData();
            if (urls != null && !urls.isEmpty()) {
                urlTitleList = new String[urls.size()];
                int selectedPosition = 0;
                for (int i = 0; i < urls.size(); i++) {
                    urlTitleList[i] = urls.get(i).getState();
                    if (urls.get(i).isDefault()) {
                        selectedPosition = i;

                    }
                }
                urlAdapter.setItems(urlTitleList);
                // A new selection reaches onSelectState through the listener set in
                // RevenueRecordFragment_ViewBinding, which loads that state's page.
                spUrls.setSelection(selectedPosition);
            }
        }
    }

    /**
     * Set on each state switch so that onPageFinished wipes the history once, and back navigation
     * does not return to the previous state's pages.
     */
    private boolean clearHistory = false;

    @OnItemSelected(R.id.spUrls)
    void onSelectState(int position) {
        // The spinner can report a position before urls is filled or beyond its end, so only
        // in-range positions load a page.
        if (urls != null && position < urls.size()) {
            clearHistory = true;
            progressLayout.setVisibility(View.VISIBLE);
            webView.loadUrl(urls.get(position).getUrl());
        }
    }

    private MyAccountSpinnerAdapter urlAdapter;
    public String[] urlTitleList = new String[]{};

    private void shareFile() {
        // A false permission check means a request is already pending; the share runs again from
        // onRequestPermissionsResult after a grant.
        if (checkAndRequestPhoneStoragePermissions(getContext(), REQUEST_PERMISSION_STORAGE) && urls != null) {
            int stateIndex = spUrls.getSelectedItemPosition();
            progressLayout.setVisibility(View.VISIBLE);
            webView.setDrawingCacheEnabled(true);
            webView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Captures the visible WebView through its drawing cache; a null bitmap means nothing
            // is shared, but the overlay is still hidden.
            Bitmap bitmap = webView.getDrawingCache();
            if (bitmap != null) {

                File tmpFile = getTmpShareFile();
                Utils.saveBitmap(getActivity(), bitmap, tmpFile);

                // The cache and the bitmap are released once the PNG is written, so only the file
                // is used from here on.
                webView.destroyDrawingCache();
                webView.setDrawingCacheEnabled(false);
                bitmap.recycle();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri uri = null;

                // The authority is the package name plus ".provider"; the read-grant flag lets the
                // chosen app open the content URI.
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", tmpFile);

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "- via My Estate Point");
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "7/12 Section");

                startActivity(Intent.createChooser(shareIntent, "Share"));
                trackShareEvent();
            }
            progressLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Temp folder under the external storage root, built once when the class loads.
     */
    private static final String TMP_DIR = Environment.getExternalStorageDirectory() + "/MEP/.tmp";

    /**
     * Makes the folder if needed and names the file after the current epoch milliseconds, as in
     * "<millis>.png"; creation errors are only logged and the File is returned anyway.
     */
    private File getTmpShareFile() {
        new File(TMP_DIR).mkdirs();
        File file = new File(TMP_DIR, new Date().getTime() + ".png");

        try {
            if (file.exists()) file.delete();
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;

    }

    private void trackShareEvent() {
        EventTracker.trackEvent("RevenueRecordShare", null);
    }

    /**
     * Clears the temp images and brings back the host toolbar; errors from cleaning are logged so
     * the detach still completes.
     */
    @Override
    public void onDetach() {
        try {
            cleanDirectory(new File(TMP_DIR));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() instanceof ToolbarHelper)
            ((ToolbarHelper) getActivity()).setToolbarVisibility(true);
        super.onDetach();
    }

    /**
     * Deletes each direct child of the folder. It throws IllegalArgumentException when the folder
     * is missing or is not a directory, and IOException when it cannot be listed. All children are
     * tried before the last caught exception is rethrown.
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
        if (files == null) {
            throw new IOException("Failed to list contents of " + directory);
        }

        Exception exception = null;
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
     * For the host to call on back: true means the WebView went back a page, and false lets the
     * host handle back itself.
     */
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    /**
     * Keeps every navigation inside this WebView and drives the progress overlay and the history
     * clearing.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressLayout.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressLayout.setVisibility(View.GONE);
            if (clearHistory) {
                clearHistory = false;
                webView.clearHistory();
            }
        }
    }

    @Override
    public void onDestroy() {
        compositeSubscription.clear();
        super.onDestroy();
    }

    public boolean checkAndRequestPhoneStoragePermissions(Context context, final int requestcode) {
        // Below API 23 permissions are granted at install time, so the method returns true with no
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int read = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> listPermissionsNeeded = new ArrayList<>();

            if (read != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (write != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Asks only for the permissions still missing and returns false; the outcome arrives
            // in onRequestPermissionsResult.
            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestcode);
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a grant retries the share, which checks both
        // permissions again.
        if (REQUEST_PERMISSION_STORAGE == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareFile();

        }
    }
}
