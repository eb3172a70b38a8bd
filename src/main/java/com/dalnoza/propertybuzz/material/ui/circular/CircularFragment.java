/*
 * Shows circulars in three categories and downloads each circular's PDF on demand. onCreate starts
 * a REST fetch whose response fills the revenue, urban-planning and other lists. The radio buttons
 * copy one of those lists into circularList, which the adapter shows and whose positions the click
 * handlers index. A tap checks storage permission, then either opens a PDF already stored locally
 * or, after confirmation, streams the file on an IO thread into one shared temp file while
 * percentages go to the main thread. At 100 the temp file is copied into the circulars folder and
 * opened. The flag cancelDownload is true while idle, which keeps downloads to one at a time and
 * lets the cancel dialog stop the worker.
 */
package com.dalnoza.propertybuzz.material.ui.circular;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Circulars;
import com.dalnoza.propertybuzz.material.provider.rest.CircularsResponse;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.FileUtils;
import com.dalnoza.propertybuzz.material.utils.MyRadioGroupUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CircularFragment extends Fragment {

    private static final String TAG = "CircualrFragment";
    /**
     * Every download shares this one temp file inside TMP_DIR, and onDetach deletes it.
     */
    private static final String TMP_FILE_PATH = Environment.getExternalStorageDirectory() + "/.MEP/.tmp/tmp.pdf";
    private static final String TMP_DIR = Environment.getExternalStorageDirectory() + "/.MEP/.tmp/";
    /**
     * Folder under "/.MEP/" where finished PDFs are stored and looked up by the name
     * "<file_id>.pdf".
     */
    static final String DIRECTORY = "Circulars";

    @BindView(R.id.radio_revenue)
    RadioButton radioRevenue;
    @BindView(R.id.radio_urban_planning)
    RadioButton radioUrbanPlanning;
    @BindView(R.id.radio_other)
    RadioButton radioOther;

    @BindView(R.id.circular_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.download_progress_layout)
    LinearLayout downloadProgressLayout;

    @BindView(R.id.downloaded_percentage)
    TextView downloadPercentageTextView;
    @BindView(R.id.empty_textview)
    TextView emptyTextview;
    @BindView(R.id.downloadProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.progress_layout)
    View progressLayout;

    private MyRecyclerAdapterCircular myRecyclerAdapterCircular;
    /**
     * The three category lists are filled from the fetch. circularList holds a copy of whichever
     * category is shown, so adapter positions index into it.
     */
    private List<Circulars.Revenue> circularList, revenueList, urbanPlanningList, otherList;

    /**
     * The list fetch, unsubscribed after its response and again in onDetach.
     */
    private Subscription subscription;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Also added to compositeSubscription, so the cancel dialog and onDetach can end it.
     */
    private Subscription downloadSubscription;

    /**
     * Set by download or redownload before downloadFile runs, and read again by the download
     * callbacks on the main thread. They must not change while a download runs, which the
     * cancelDownload checks in the click listeners enforce.
     */
    private String url, fname;

    /**
     * True means no download is running. initDownloadProgress sets it false. Reaching 100%, an
     * error or the cancel dialog sets it back to true. The worker thread reads it at each chunk to
     * stop early.
     */
    private boolean cancelDownload = true;
    /**
     * Kept in a field so download can run again with the same row after the permission result
     * arrives.
     */
    private int downloadPosition;

    public static CircularFragment newInstance() {
        return new CircularFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs before the fetch so the lists and adapter exist when the response is handled.
        getActivity().setTitle(R.string.circular);
        init();
        fetchCircularData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_circular, container, false);
        ButterKnife.bind(this, view);
        initView(view);

        return view;
    }

    private void init() {
        circularList = new ArrayList<>();
        revenueList = new ArrayList<>();
        urbanPlanningList = new ArrayList<>();
        otherList = new ArrayList<>();

        myRecyclerAdapterCircular = new MyRecyclerAdapterCircular(getActivity());

        myRecyclerAdapterCircular.setOnItemClickListener(new MyRecyclerAdapterCircular.OnItemClickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // While a download runs the tap only shows a toast, so a second download cannot
                // overwrite url, fname or the shared temp file.
                if (cancelDownload) {
                    downloadPosition = position;
                    download();
                } else {
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                }
            }
        });

        myRecyclerAdapterCircular.setOnRedownloadClickListener(new MyRecyclerAdapterCircular.OnRedownloadClickListener() {
            @Override
            public void onRedownloadclick(View view, int position) {
                if (cancelDownload) {
                    // Unlike a normal tap, this path skips the local-file check and always offers
                    // to download again.
                    redownload(position);
                } else {
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView(View view) {
        // Each radio id maps to the category list it shows; unknown ids are ignored.
        new MyRadioGroupUtils(view, R.id.radio_revenue, R.id.radio_urban_planning, R.id.radio_other)
                .setRadioListener((group, id) -> {
                    switch (id) {
                        case R.id.radio_revenue:
                            onClickRevenue();
                            break;
                        case R.id.radio_urban_planning:
                            onClickUrbanPlanning();
                            break;
                        case R.id.radio_other:
                            onClickOther();
                            break;
                        default:
                            break;
                    }
                });

        // Revenue starts selected, matching onCircularResponse, which first shows revenueList.
        radioRevenue.setChecked(true);

        recyclerView.setAdapter(myRecyclerAdapterCircular);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void fetchCircularData() {
        // Fetched on the IO scheduler and delivered on the main thread, because both handlers
        // touch views.
        subscription = RestClient.getNewsApi()
                .getCirculars("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onCircularResponse(response),
                        e -> onError(e)
                );
    }

    private void onCircularResponse(RestResponse<CircularsResponse> response) {
        // The category lists are appended to, not cleared, so each holds what the single fetch in
        // onCreate returned.
        revenueList.addAll(response.getData()
                .getCirculars()
                .getRevenues());

        urbanPlanningList.addAll(response.getData()
                .getCirculars()
                .getUrbanPlanning());

        otherList.addAll(response.getData()
                .getCirculars()
                .getOther());

        setCircularList(revenueList);
        // One response ends the fetch, so its subscription is released here.
        subscription.unsubscribe();
        setProgress(false);
    }

    private void onError(Throwable e) {
        // Shows the error's message over the fragment's view and hides the loading overlay.
        Snackbar.make(getView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        setProgress(false);
    }

    /**
     * Copies the given category into circularList and passes that to the adapter, so later clicks
     * resolve positions against the shown category. An empty list only swaps the recycler for the
     * empty-text view.
     */
    public void setCircularList(List<Circulars.Revenue> circularList) {
        if (circularList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyTextview.setVisibility(View.GONE);

            this.circularList.clear();
            this.circularList.addAll(circularList);
            this.myRecyclerAdapterCircular.addAll(this.circularList);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyTextview.setVisibility(View.VISIBLE);
        }
    }


    private void download() {

        // If a storage permission is missing, the request is sent and nothing else happens.
        // onRequestPermissionsResult then calls download again with the same downloadPosition.
        if (checkAndRequestPhoneStoragePermissions(getContext(), Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD)) {
            fname = circularList.get(downloadPosition).getFile_id() + ".pdf";
            url = circularList.get(downloadPosition).getFile_path();
            // Spaces in the server path are escaped before the request is built, e.g. "docs/a
            // b.pdf" becomes "docs/a%20b.pdf".
            url = url.replaceAll(" ", "%20");

            File path = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + DIRECTORY + "/");

            if (!path.exists()) {
                path.mkdirs();
            }

            File file = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + DIRECTORY + "/" + fname);

            // A PDF already stored under its file id is opened at once; otherwise the user
            // confirms before anything is fetched.
            if (!file.exists()) {
                alertDownload();
            } else {
                FileUtils.openFile(getActivity(), file, null, null, null);
            }
        }
    }

    private void alertDownload() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.download_alert_message)
                .setPositiveButton("Yes", (dialog, which) -> {
                    Toast.makeText(getActivity(), "Downloading..", Toast.LENGTH_SHORT).show();
                    downloadFile();
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Sets url and fname with no permission or existence check. downloadFile does its own
     * permission check, and the copy at 100% writes over the stored file.
     */
    private void redownload(int position) {
        fname = circularList.get(position).getFile_id() + ".pdf";
        url = circularList.get(position).getFile_path();
        url = url.replaceAll(" ", "%20");

        alertDownloadAgain();
    }

    private void alertDownloadAgain() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.download_again)
                .setMessage(R.string.download_again_alert_message)
                .setPositiveButton("Yes", (dialog, which) -> {
                    Toast.makeText(getActivity(),
                            "Downloading..",
                            Toast.LENGTH_SHORT)
                            .show();
                    downloadFile();
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void downloadFile() {
        // Uses the same permission gate as download, but with its own request code so the result
        // handler resumes here instead.
        if (checkAndRequestPhoneStoragePermissions(getContext(), Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD_FILE)) {
            File dir = new File(TMP_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The temp file is created up front; the worker's FileOutputStream then truncates and
            // rewrites it.
            File tmpFile = new File(TMP_FILE_PATH);
            if (!tmpFile.exists()) {
                try {
                    tmpFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // cancelDownload turns false here, before the worker starts, so the loop's cancel
            // check does not stop it at once.
            initDownloadProgress();

            downloadSubscription =
                    Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
                        OkHttpClient okHttpClient = new OkHttpClient();

                        Request request = new Request.Builder()
                                .url(url)
                                .get()
                                .build();

                        Call call = okHttpClient.newCall(request);
                        InputStream inputStream = null;
                        OutputStream outputStream = null;

                        try {
                            Response response = call.execute();

                            if (response.isSuccessful()) {

                                inputStream = response.body().byteStream();
                                // contentLength can be -1 when the server sends no length. That
                                // case reports 0 until the end of the stream and then 100.
                                long fileSize = response.body().contentLength();

                                outputStream = new FileOutputStream(TMP_FILE_PATH);

                                byte[] buffer = new byte[4 * 1024];
                                long total = 0;
                                int percent = 0;
                                int percentPrev = 0;

                                // Emits 0 first so the bar shows the download has started.
                                subscriber.onNext(0);

                                // Stops early when the user cancels the download
                                while (true) {
                                    int count = inputStream.read(buffer);

                                    // With no known length, percent never leaves 0, so the end of
                                    // the stream is reported as 100 here unless the user
                                    // cancelled.
                                    if (count == -1 && fileSize <= 0 && !cancelDownload) {
                                        percent = 100;
                                        subscriber.onNext(percent);
                                    }
                                    if (count == -1 || cancelDownload || subscriber.isUnsubscribed()) {
                                        break;
                                    }

                                    // Each chunk is written before its percentage is sent: at 100 the main thread
                                    // copies the temp file.
                                    outputStream.write(buffer, 0, count);
                                    total += count;
                                    // Example: with fileSize 8192 and 4096-byte chunks, the first
                                    // chunk gives 50 and the second gives 100. The long product
                                    // avoids int overflow on large files. Only changed values are
                                    // emitted.
                                    percent = fileSize > 0 ? (int) ((total * 100) / fileSize) : 0;
                                    if (percentPrev != percent) {
                                        percentPrev = percent;
                                        subscriber.onNext(percent);
                                    }
                                }
                                // Only a full download completes the stream. A cancelled or
                                // unsubscribed run ends with neither onCompleted nor onError, so
                                // nothing is opened.
                                if (percent == 100) {
                                    subscriber.onCompleted();
                                }

                            } else {
                                // A non-success status becomes an error carrying the HTTP code,
                                // which the main-thread onError turns into a snackbar.
                                response.body().close();
                                subscriber.onError(new IOException("HTTP " + response.code()));
                            }

                        } catch (IOException e) {
                            subscriber.onError(e);
                        } finally {
                            // Close failures are ignored because the result has already been sent
                            // to the subscriber.
                            if (inputStream != null) try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }

                            if (outputStream != null) try {
                                outputStream.flush();
                                outputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .onBackpressureLatest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {

                                    // By now onNext(100) has copied the temp file to this path, so
                                    // the file opened is the finished download.
                                    File f = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + DIRECTORY + "/" + fname);

                                    FileUtils.openFile(getActivity(), f, null, null, null);

                                    myRecyclerAdapterCircular.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The network-error text is added only when the device has no
                                    // connection.
                                    String errorMsg = Utils.isConnectingToInternet(getContext()) ?
                                            "Download Failed" : "Download Failed. " + getString(R.string.msg_network_error);

                                    Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();

                                    e.printStackTrace();
                                    downloadProgressLayout.setVisibility(View.GONE);
                                    cancelDownload = true;
                                }

                                @Override
                                public void onNext(Integer integer) {
                                    // Download finished: move the temporary file to its final place
                                    if (integer >= progressBar.getMax()) {
                                        File fo = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + DIRECTORY + "/" + fname);
                                        try {
                                            // If the copy fails, unsubscribe stops further values,
                                            // onError resets the view and the flag, and return
                                            // skips the progress update.
                                            FileUtils.copy(new File(TMP_FILE_PATH), fo);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            unsubscribe();
                                            onError(e);
                                            return;
                                        }
                                    }
                                    // At 100, this also hides the progress layout and sets
                                    // cancelDownload back to true.
                                    updateDownloadProgress(integer);
                                }
                            });

            compositeSubscription.add(downloadSubscription);
        }
    }

    private void initDownloadProgress() {
        downloadProgressLayout.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        cancelDownload = false;
        downloadPercentageTextView.setText("0%");
    }

    private void updateDownloadProgress(Integer integer) {
        progressBar.setProgress(integer);
        downloadPercentageTextView.setText(integer + "%");

        // Reaching the max of 100 set in initDownloadProgress marks success, which hides the bar
        // and allows new downloads.
        if (integer >= progressBar.getMax()) {
            downloadProgressLayout.setVisibility(View.GONE);
            cancelDownload = true;
        }
    }

    /**
     * Cancels through the shared flag and unsubscribes the download. The worker stops at its
     * next chunk.
     */
    @OnClick(R.id.cancel_download)
    void onClickCancelDownload() {
        // Nothing changes unless the user confirms.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.are_you_sure))
                .setMessage(getString(R.string.download_cancel_msg))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    downloadProgressLayout.setVisibility(View.GONE);
                    // Removing a subscription from a CompositeSubscription also unsubscribes it,
                    // so no further percentages reach the main thread.
                    compositeSubscription.remove(downloadSubscription);
                    cancelDownload = true;
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();

    }

    @OnClick(R.id.radio_revenue)
    void onClickRevenue() {
        setCircularList(revenueList);
    }

    @OnClick(R.id.radio_urban_planning)
    void onClickUrbanPlanning() {
        setCircularList(urbanPlanningList);
    }

    @OnClick(R.id.radio_other)
    void onClickOther() {
        setCircularList(otherList);
    }

    @Override
    public void onDetach() {
        // Deletes the shared temp file and ends the fetch and any running download, so no callback
        // touches views after detach.
        File f = new File(TMP_FILE_PATH);

        if (f.exists()) {
            f.delete();
        }

        subscription.unsubscribe();
        compositeSubscription.unsubscribe();
        super.onDetach();
    }

    public void setProgress(boolean isLoading) {
        progressLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    //================================Permissions===========================

    public boolean checkAndRequestPhoneStoragePermissions(Context context, int reqCode) {
        // Below API 23, storage permissions are granted at install, so the method returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            List<String> listPermissionsNeeded = new ArrayList<>();

            if (READ_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (WRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Requests only the missing permissions and returns false. The caller stops, and work
            // resumes from onRequestPermissionsResult.
            if (!listPermissionsNeeded.isEmpty()) {
                this.requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), reqCode);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD: {
                // Only the first result is checked before retrying the step that asked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    download();
                }
            }
            break;

            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD_FILE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the download itself, reusing the url and fname already set.
                    downloadFile();
                }
            }
            break;

            default:
                break;
        }
    }
}
