/*
 * Shows a three-column grid of e-paper editions fetched through RestClient, and lets the user
 * download an edition's photos to external storage with PropertyBuzzDownloadService, open a
 * complete one in DisplayPropertyBuzzActivity, or delete it by long press. The edition list is
 * filled once by an Rx call whose results arrive on the main thread. Only one download runs at a
 * time: the downloading flag, folderPath and currentDownloadingPosition are set when it starts and
 * read by the broadcast receiver when the service reports a result. Storage actions first go
 * through checkAndRequestPhoneStoragePermissions; if a request is made, onRequestPermissionsResult
 * starts the action again by its request code.
 */
package com.dalnoza.propertybuzz.material.ui.propertybuzz;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Edition;
import com.dalnoza.propertybuzz.material.provider.rest.PropertyBuzzResponse;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.Constant;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PropertyBuzzFragment extends Fragment {
    private static final String TAG = "PropertyBuzzFragment";
    /**
     * Holds the edition fetch so onDetach can cancel it.
     */
    private Subscription subscription;

    @BindView(R.id.propertybuzz_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progress_layout)
    View progressLayout;

    /**
     * Built in init with editionList and the click handlers; bound to the RecyclerView in
     * initView.
     */
    private MyRecyclerAdapterPropertyBuzzGrid myRecyclerAdapterPropertyBuzzGrid;
    /**
     * Starts empty in init; onPropertyBuzzResponse appends to it and then notifies the adapter.
     */
    private List<Edition> editionList;
    /**
     * True from the download dialog's Yes until the receiver gets a result; while true, tapping an
     * edition that is not fully downloaded only shows a wait toast.
     */
    private boolean downloading = false;
    /**
     * Guards registration so the receiver is registered at most once and unregistered only if it
     * was registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Only currentDownloadingPosition has an initializer, so it is -1 until a download starts,
     * while the other two start at 0.
     */
    private int downloadPosition, deletePosition, currentDownloadingPosition = -1;
    /**
     * Folder of the edition chosen for download, set in download before the dialog and read by
     * startDownloadService and the receiver.
     */
    private String folderPath;
    static final String DIRECTORY = "Property Buzz";

    public PropertyBuzzFragment() {
        // Required empty public constructor
    }

    public static PropertyBuzzFragment newInstance() {
        return new PropertyBuzzFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.property_buzz_epaper);
        // Results come through the main-thread scheduler, so onPropertyBuzzResponse runs after
        // this method returns, once init has created editionList and the adapter.
        fetchData();
        init();
    }

    private void init() {
        editionList = new ArrayList<>();
        myRecyclerAdapterPropertyBuzzGrid = new MyRecyclerAdapterPropertyBuzzGrid(editionList, getActivity());
        myRecyclerAdapterPropertyBuzzGrid.setOnItemClickListener((v, position) -> {
            // Kept in a field so onRequestPermissionsResult can rerun download for the same item
            // after storage access is granted.
            downloadPosition = position;
            download(); //downloadPosition updated here
        });
        myRecyclerAdapterPropertyBuzzGrid.setOnItemLongClickListener((v, position) -> {
            deletePosition = position;
            if(checkAndRequestPhoneStoragePermissions(getContext(),Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DELETE_POSITION)) {
                // Folder name is the title followed by the ID, for example title "March" and ID 12
                // give the folder "March12" under "/.MEP/Property Buzz/".
                String title = editionList.get(position).getEdition_title() + editionList.get(position).getID();
                String folderpath = Environment.getExternalStorageDirectory() + "/.MEP/Property Buzz/" + title;
                File folder = new File(folderpath);
                // Deletion is offered only when the edition folder exists and holds at least one
                // file.
                if (folder.exists()) {
                    if (folder.listFiles().length != 0) {
                        alertDelete();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_buzz, container, false);
        // Fills recyclerView and progressLayout, which initView needs right after.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        recyclerView.setAdapter(myRecyclerAdapterPropertyBuzzGrid);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void fetchData() {
        // Network work runs on the io scheduler; both callbacks run on the main thread so they can
        // touch views and the adapter.
        subscription = RestClient.getNewsApi()
                .getPropertyBuzz()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPropertyBuzzResponse, this::onError);
    }

    private void onError(Throwable e) {
        // The Snackbar needs a view, so it is shown only while the fragment has one; the progress
        // layout is hidden either way.
        if (getView() != null)
            Snackbar.make(getView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        setProgress(false);
    }

    private void onPropertyBuzzResponse(RestResponse<PropertyBuzzResponse> response) {
        // Appends rather than replaces, so each response adds to the existing list.
        editionList.addAll(response.getData().getEditions());
        myRecyclerAdapterPropertyBuzzGrid.notifyDataSetChanged();
        setProgress(false);

    }

    private void download() {
        if(checkAndRequestPhoneStoragePermissions(getContext(),Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD)) {
            // Creates the whole parent path if needed before the edition's own folder is made.
            File homeDir = new File(Environment.getExternalStorageDirectory() + "/.MEP/Property Buzz/");

            if (!homeDir.exists()) {
                homeDir.mkdirs();
            }
            String title = editionList.get(downloadPosition).getEdition_title() + editionList.get(downloadPosition).getID();
            String folderpath = Environment.getExternalStorageDirectory() + "/.MEP/Property Buzz/" + title;
            File folder = new File(folderpath);
            //if folder do not exists,create new folder
            if (!folder.exists()) {
                folder.mkdirs();
            }

            //check no of files in folder..if it is equal to no of photos, it is already downloaded, so open DisplayPropertyBuzzActivity
            File[] files = folder.listFiles();
            // An edition counts as downloaded when the file count equals its photo count, for
            // example 8 photos and 8 files open the viewer while 5 files start a new download;
            // listFiles returns null if the folder cannot be read.
            if (files != null && files.length == editionList.get(downloadPosition).getPhotos().size()) {
                Intent intent = new Intent(getActivity(), DisplayPropertyBuzzActivity.class);
                intent.putExtra("title", editionList.get(downloadPosition).getEdition_title());
                intent.putExtra("folder_path", folderpath);
                intent.putExtra("edition_id", editionList.get(downloadPosition).getID());
                startActivity(intent);
            } else {
                if (!downloading) {
                    // Set only when no download is running, so the path of a running download is
                    // not overwritten.
                    folderPath = folderpath;
                    //after downloading completes, in brodcast , open DisplayPropertyBuzzActivity, if currentDownloadingPosition is not -1
                    alertDownload(downloadPosition);
                } else {
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void alertDownload(int position) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.download_epaper_alert_message)
                .setPositiveButton("Yes", (dialog, which) -> {
                    // The flag is set before the service starts; choosing No leaves all download
                    // state unchanged.
                    downloading = true;
                    Toast.makeText(getActivity(), "Downloading..", Toast.LENGTH_SHORT).show();
                    startDownloadService(position);
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void startDownloadService(int position) {
        this.currentDownloadingPosition = position;
        Intent intent = new Intent(getActivity(), PropertyBuzzDownloadService.class);
        // The cast needs the photo list to be Serializable at runtime to travel in the Intent.
        intent.putExtra("photos", (Serializable) editionList.get(position).getPhotos());
        intent.putExtra("folderPath", folderPath);
        intent.putExtra("download_title", editionList.get(position).getEdition_title());
        getActivity().startService(intent);
        // The action string must match the broadcast sent by the download service. Registered
        // once, or each later download's broadcast would arrive once per registration.
        if (!receiverRegistered)
            getActivity().registerReceiver(receiver, new IntentFilter("com.dalnoza.propertybuzz.material.ui.propertybuzz"));
        // Set on each call, after the check, so later downloads reuse the single registration.
        receiverRegistered = true;
    }

    /**
     * Ends a download: reports the result, refreshes the grid, and on success opens the viewer for
     * the edition at currentDownloadingPosition.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getInt returns 0 when the key is missing, and RESULT_OK is -1, so a broadcast
                // without a result is treated as a failure.
                int resultCode = bundle.getInt("result");
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getActivity(), "Download complete", Toast.LENGTH_LONG).show();
                    myRecyclerAdapterPropertyBuzzGrid.notifyDataSetChanged();

                        if (currentDownloadingPosition != -1) {//start DisplayPropertyBuzz Activity after downloading is completed
                            Intent intent2 = new Intent(getActivity(), DisplayPropertyBuzzActivity.class);
                            intent2.putExtra("title", editionList.get(currentDownloadingPosition).getEdition_title());
                            intent2.putExtra("folder_path", folderPath);
                            intent2.putExtra("edition_id", editionList.get(currentDownloadingPosition).getID());
                            startActivity(intent2);
                        }

                } else {
                    Toast.makeText(getActivity(), "Download failed", Toast.LENGTH_LONG).show();
                }
                // Cleared on both success and failure so the next tap can start another download;
                // a broadcast without extras leaves it set.
                downloading = false;
            }
        }
    };

    private void alertDelete() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.alert_msg_delete_epaper)
                .setPositiveButton("Yes", (dialog, which) -> deleteEPaper(deletePosition))
                .setNegativeButton("No", null)
                .show();
    }

    private void deleteEPaper(int position) {
        if(checkAndRequestPhoneStoragePermissions(getContext(),Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DELETE_POSITION)) {
            String title = editionList.get(deletePosition).getEdition_title() + editionList.get(position).getID();
            String folderpath = Environment.getExternalStorageDirectory() + "/.MEP/Property Buzz/" + title;
            File folder = new File(folderpath);
            // File.delete cannot remove a directory that still has entries, so each direct child
            // is deleted before the folder itself.
            String[] children = folder.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    new File(folder, children[i]).delete();
                }
            }
            folder.delete();
            // Redraws the grid so items reflect the removed folder.
            myRecyclerAdapterPropertyBuzzGrid.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the fetch so its callbacks cannot run on a detached fragment.
        subscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, hence the flag check.
        if (receiverRegistered)
            getActivity().unregisterReceiver(receiver);
    }

    /**
     * Shows or hides the progress layout bound by ButterKnife.
     */
    public void setProgress(boolean visible) {
        progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Below API 23 storage permissions are granted at install, so it returns true. Otherwise it
     * collects the missing read and write permissions; if any are missing it requests them with id
     * as the request code and returns false, so the caller stops and the action resumes in
     * onRequestPermissionsResult.
     */
    public boolean checkAndRequestPhoneStoragePermissions(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheckread = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionCheckwrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> permissionsNeeded = new ArrayList<>();
            //if has not read storage permission
            if (permissionCheckread != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            //if has not write storage permission
            if (permissionCheckwrite != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!permissionsNeeded.isEmpty()) {
                //Permission has not been granted yet. Request it directly.
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), id);//id is unique request code to analyse the results
                return false;
            } else
                return true;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; when both permissions were requested, that entry
        // is the read permission.
        switch (requestCode) {
            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Reruns download with the downloadPosition stored when the item was tapped.
                    download();
                }
                break;
            }
            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DELETE_POSITION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Shows the confirmation straight away, without the folder check made on long
                    // press.
                    alertDelete();
                }
                break;
            }
        }
    }
}
