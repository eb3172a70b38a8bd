/*
 * Shows a three-level picker (district, taluka, area) over jantri data for one of four categories
 * chosen by radio buttons, then opens, downloads or shares the PDF behind the chosen area.
 * getJantriData loads the data once, from local storage when present and from the REST API
 * otherwise. Each spinner's selection rebuilds the spinner below it from the chosen node's sub
 * list. Downloads stream through OkHttp on an io thread into one shared temp file and post
 * percentages to the main thread, which copies the file into the jantri folder at 100. The url,
 * fname, cancelDownload, totalDownload and downloaded fields carry state between dialogs,
 * permission callbacks and chained download-all steps, so they must hold the target before
 * downloadFile runs.
 */
package com.dalnoza.propertybuzz.material.ui.jantri;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.database.JantriData;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.Jantri;
import com.dalnoza.propertybuzz.material.provider.model.JantriArea;
import com.dalnoza.propertybuzz.material.provider.model.JantriDistrict;
import com.dalnoza.propertybuzz.material.provider.model.JantriTaluka;
import com.dalnoza.propertybuzz.material.provider.rest.JantriResponse;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.MyAdapterTpJantriSpinner;
import com.dalnoza.propertybuzz.material.ui.MyTpJantriSpinner;
import com.dalnoza.propertybuzz.material.ui.MyTpJantriSpinnerData;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.FileUtils;
import com.dalnoza.propertybuzz.material.utils.MyRadioGroupUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;
import com.dalnoza.propertybuzz.material.view.CustomLinearLayout;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JantriFragment extends Fragment {

    private static final String TAG = "JantriFragment";
    @BindView(R.id.jantri_spinner1)
    Spinner spinner1;
    @BindView(R.id.jantri_spinner2)
    Spinner spinner2;
    @BindView(R.id.jantri_spinner3)
    MyTpJantriSpinner spinner3;
    @BindView(R.id.jantri_spinner1_title)
    TextView textView1;
    @BindView(R.id.jantri_spinner2_title)
    TextView textView2;
    @BindView(R.id.jantri_spinner3_title)
    TextView textView3;
    @BindView(R.id.btn_show)
    Button btn_show;

    @BindView(R.id.banner_card_view)
    CardView cvBanner;
    @BindView(R.id.ll_banner)
    LinearLayout bannerContainer;
    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.ll_jantri)
    CustomLinearLayout llJantri;

    /**
     * Category codes kept in currentChecked; setShareSubject and getLogEventData branch on these,
     * while URL lookup branches on currentRadioId instead.
     */
    private static final int CORP = 0;
    private static final int AGRI = 1;
    private static final int NAGARPALIKA = 2;
    private static final int NA = 3;
    /**
     * Id of the checked radio button. onCreateView sets it to the corporation button and
     * setSpinnerUI updates it; onClickShow and getSharingFile use it to pick which category list
     * the spinner positions index into.
     */
    private int currentRadioId;
    private int currentChecked = CORP;
    /**
     * Source URL and target file name for the next downloadFile call, set by Show, share, the row
     * refresh icon and each download-all step; the permission retry reads them again later.
     */
    private String url;
    /**
     * Null until onJantriResponse runs; setSpinnerUI skips filling spinner1 while it is null.
     */
    private Jantri jantri;
    private String fname;
    /**
     * Queue for download all, copied from mySpinnerList3 when the batch is confirmed so that later
     * spinner3 rebuilds, which clear and refill mySpinnerList3, don't change the list being walked
     * by index.
     */
    List<MyTpJantriSpinnerData> mySpinnerList;
    private List<MyTpJantriSpinnerData> mySpinnerList1;
    List<MyTpJantriSpinnerData> mySpinnerList2;
    List<MyTpJantriSpinnerData> mySpinnerList3;
    /**
     * True means no download is running. While it is false, the refresh icon and download all only
     * show please wait, and the streaming loop stops at its next chunk once it turns true.
     */
    boolean cancelDownload = true;
    /**
     * Zero for a single-file download; during download all it holds the number of real files, and
     * downloaded is the 1-based index of the file in flight.
     */
    private int totalDownload = 0;
    private int downloaded;
    private JantriData jantriData;
    private Subscription jantriSubscription;
    /**
     * Holds the fetch and download subscriptions; onCreateView uses hasSubscriptions to show the
     * overlay while one is still held, and onDetach clears it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private Subscription downloadSubscription;
    private String logEventString;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; newInstance
     * just calls it.
     */
    public JantriFragment() { }

    public static final String JANTRI_DIRECTORY = "Jantri";

    /**
     * Every download streams into this single temp file and is copied to its final name at 100%,
     * so only one download can write at a time; onDetach deletes it.
     */
    private static final String TMP_FILE_PATH = Environment.getExternalStorageDirectory() + "/.MEP/.tmp/tmp.pdf";
    private static final String TMP_DIR = Environment.getExternalStorageDirectory() + "/.MEP/.tmp/";

    public static JantriFragment newInstance() {
        return new JantriFragment();
    }

    @BindView(R.id.downloadProgressBar)
    ProgressBar progressBar;

    @BindView(R.id.downloaded_percentage)
    TextView downloadPercentageTextView;

    @BindView(R.id.downloaded_files)
    TextView downloadFilesTextView;

    @BindView(R.id.download_progress_layout)
    LinearLayout downloadProgressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The data fetch starts here, before the view exists; its result is posted to the main
        // thread, and onJantriResponse fills spinner1 from it.
        getActivity().setTitle(R.string.jantri);

        setHasOptionsMenu(true);

        jantriData = new JantriData(getActivity());

        fetchJantriData();

        // These lists are created after the fetch starts, which works because the result is posted
        // to the main thread and so can't be handled before this method returns.
        mySpinnerList1 = new ArrayList<>();
        mySpinnerList2 = new ArrayList<>();
        mySpinnerList3 = new ArrayList<>();
        mySpinnerList= new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jantri, container, false);

        ButterKnife.bind(this, view);
        // Brings back the loading overlay when the view is rebuilt while a subscription is still
        // held.
        setProgressVisibility(compositeSubscription.hasSubscriptions());
        // Corporation is the default category; setSpinnerUI sets the titles and fills spinner1
        // only if the data has already arrived.
        currentRadioId = R.id.radiobtn_corp;

        createRadioGroup(view);
        setSpinnerUI(currentRadioId);

        setupBanner(view);

        return view;
    }

    /**
     * Hides the banner card when this section has no banners; otherwise shows one picked uniformly
     * at random, e.g. with 3 banners nextInt(3) returns 0, 1 or 2.
     */
    private void setupBanner(View view) {
        List<Banner> list = BannerProvider.getBanners(BannerPlacementType.JANTRI_SECTION);
        if (list == null || list.isEmpty()) {
            cvBanner.setVisibility(View.GONE);
            return;
        }

        Random rand = new Random();
        int id = rand.nextInt(list.size());

        BannerUtils.addBanner(getActivity(), bannerContainer, list.get(id));
    }

    /**
     * Loads the data on a new thread and delivers the result or the error on the main thread. The
     * subscription is kept both in a field and in the composite so that either handler can remove
     * it and unsubscribe.
     */
    private void fetchJantriData() {
        jantriSubscription = getJantriData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onJantriResponse, this::onError);

        compositeSubscription.add(jantriSubscription);
    }

    /**
     * Returns the stored data when JantriData has some. Otherwise it calls the API and stores the
     * response before passing it on, so later calls read locally until refetchData clears the
     * store.
     */
    public Observable<Jantri> getJantriData() {
        if(jantriData.hasJantriData()) {
            return Observable.create(new Observable.OnSubscribe<Jantri>() {
                @Override
                public void call(Subscriber<? super Jantri> subscriber) {
                    subscriber.onNext(jantriData.retrieveJantriData());
                }
            });
        }
        else {
            return RestClient.getNewsApi().getJantri("")
                    .map(new Func1<RestResponse<JantriResponse>, Jantri>() {
                        @Override
                        public Jantri call(RestResponse<JantriResponse> jantriResponseRestResponse) {
                            jantriData.storeJantriData(jantriResponseRestResponse.getData().getJantri());
                            return jantriResponseRestResponse.getData().getJantri();
                        }
                    });
        }
    }


    /**
     * Keeps the data and drops the finished fetch subscription so hasSubscriptions stops reporting
     * it. It then refills spinner1 for the current category and hides the overlay.
     */
    private void onJantriResponse(Jantri jantri) {
        this.jantri = jantri;
        compositeSubscription.remove(jantriSubscription);
        jantriSubscription.unsubscribe();
        setSpinnerUI(currentRadioId);
        setProgressVisibility(false);
    }

    /**
     * Hides the overlay, shows the error text in a snackbar, then releases the subscription the
     * same way the success path does.
     */
    private void onError(Throwable e) {
        setProgressVisibility(false);
        Snackbar.make(getView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        compositeSubscription.remove(jantriSubscription);
        jantriSubscription.unsubscribe();
    }

    /**
     * Ties the four category buttons together; each change calls setSpinnerUI with the new id,
     * which resets the titles and rebuilds spinner1.
     */
    private void createRadioGroup(View view) {
        new MyRadioGroupUtils(view, R.id.radiobtn_corp, R.id.radiobtn_nagarpalika, R.id.radiobtn_rural_agri, R.id.radiobtn_rural_na)
                .setRadioListener(new MyRadioGroupUtils.RadioGroupChangeListener() {
                    @Override
                    public void onRadioGroupChange(int oldId, int newId) {
                        setSpinnerUI(newId);
                    }
                });
    }

    /**
     * Maps a radio id to its category: sets the lower spinner titles, fills spinner1 from the
     * matching list when data is loaded, and records the category code. An unknown id only updates
     * currentRadioId.
     */
    public void setSpinnerUI(int id) {
        currentRadioId = id;

        switch (id) {
            case R.id.radiobtn_corp:
                textView2.setText(R.string.taluka_authority);
                textView3.setText(R.string.area_tp);

                if (jantri != null)
                    loadSpinner1(jantri.getCorporation());
                currentChecked = CORP;
                break;

            case R.id.radiobtn_rural_agri:
                textView2.setText(R.string.taluka);
                textView3.setText(R.string.village);
                if (jantri != null)
                    loadSpinner1(jantri.getRuralAgri());
                currentChecked = AGRI;
                break;

            case R.id.radiobtn_nagarpalika:
                textView2.setText(R.string.taluka);
                textView3.setText(R.string.nagarpalika);
                if (jantri != null)
                    loadSpinner1(jantri.getNagarpalika());

                currentChecked = NAGARPALIKA;
                break;

            case R.id.radiobtn_rural_na:
                textView2.setText(R.string.taluka);
                textView3.setText(R.string.village);
                if (jantri != null)
                    loadSpinner1(jantri.getRuralNA());
                currentChecked = NA;
                break;

            default:
                break;
        }
    }

    /**
     * Builds spinner1 with a prompt at position 0 followed by one row per district, so position p
     * maps to districtList index p - 1. For example, picking position 2 loads
     * districtList.get(1)'s talukas into spinner2.
     */
    private void loadSpinner1(final List<JantriDistrict> districtList) {
        mySpinnerList1.clear();


        MyTpJantriSpinnerData spinnerData = new MyTpJantriSpinnerData();
        // The prompt row reads "Select " plus spinner1's title text.
        spinnerData.setItemText("Select " + textView1.getText()); //Select jilla
        mySpinnerList1.add(spinnerData);
        for (int i = 0; i < districtList.size(); i++) {
            spinnerData = new MyTpJantriSpinnerData();
            spinnerData.setItemText(districtList.get(i).getCat_name());
            mySpinnerList1.add(spinnerData);
        }

        MyAdapterTpJantriSpinner adapter1 =
            new MyAdapterTpJantriSpinner(getActivity(), android.R.layout.simple_spinner_item, spinner1, mySpinnerList1);
        adapter1.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner1.setAdapter(adapter1);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Going back to the prompt empties both lower spinners so no stale taluka or area
                // stays selectable.
                if (position != 0) {
                    createSpinner2(districtList.get(position - 1).getSub());
                } else {
                    createSpinner2(new ArrayList<>());
                    createSpinner3(new ArrayList<>());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

    }

    /**
     * Same layout as spinner1: a prompt row, then the talukas offset by one. Picking a taluka
     * rebuilds spinner3 from its areas, and picking the prompt empties spinner3.
     */
    private void createSpinner2(final List<JantriTaluka> list) {

        mySpinnerList2.clear();
        MyTpJantriSpinnerData spinnerData = new MyTpJantriSpinnerData();
        spinnerData.setItemText("Select " + textView2.getText());
        mySpinnerList2.add(spinnerData);
        for (int i = 0; i < list.size(); i++) {
            spinnerData =  new MyTpJantriSpinnerData();
            spinnerData.setItemText(list.get(i).getCat_name());
            mySpinnerList2.add(spinnerData);
        }
        MyAdapterTpJantriSpinner adapter =
                new MyAdapterTpJantriSpinner(getActivity(), android.R.layout.simple_spinner_item, spinner2, mySpinnerList2);
        adapter.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner2.setAdapter(adapter);

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position minus one skips the prompt row, e.g. position 1 is list index 0.
                if (position != 0)//if "Select Taluka" is not selected
                    createSpinner3(list.get(position -  1).getSub());
                else
                    createSpinner3(new ArrayList<>());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }



    /**
     * Each area row holds its display text, a file name of display name plus file id plus .pdf
     * (e.g. Ward and 12 give Ward12.pdf), and the file URL. Show, share, the refresh icon and
     * download all read these fields.
     */
    private void createSpinner3(final List<JantriArea> list) {
        mySpinnerList3.clear();
        MyTpJantriSpinnerData spinnerData = new MyTpJantriSpinnerData();
        spinnerData.setItemText("Select " + textView3.getText());
        mySpinnerList3.add(spinnerData);
        for (int i = 0; i < list.size(); i++) {
            spinnerData =  new MyTpJantriSpinnerData();
            spinnerData.setItemText(list.get(i).getFile_display_name());
            // getJantriFile later rejects any name that would resolve outside the jantri folder.
            spinnerData.setFileName(list.get(i).getFile_display_name() + list.get(i).getFile_id() + ".pdf");
            spinnerData.setFileUrl(list.get(i).getFile_path());
            mySpinnerList3.add(spinnerData);
        }
        spinner3.setTitle(textView3.getText().toString());

        MyAdapterTpJantriSpinner adapter =
                new MyAdapterTpJantriSpinner(getActivity(), android.R.layout.simple_spinner_item, spinner3, mySpinnerList3);

        adapter.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);

        //current jantri fetch
        adapter.setOnRefershListener(new MyAdapterTpJantriSpinner.OnRefershListener() {
            @Override
            public void onClick(View view, int position) {
                if (cancelDownload){
                    url = mySpinnerList3.get(position).getFileUrl();
                    fname = mySpinnerList3.get(position).getFileName();
                    downloadAgain();
                }
                else {
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                }
            }
        });
        spinner3.setAdapter(adapter);
        // Download all needs at least one area (size 1 means only the prompt) and no running
        // download. The confirmation names the selected taluka, and Yes copies the current rows
        // into mySpinnerList before the chain starts.
        spinner3.setOnDownloadAllListener(new MyTpJantriSpinner.OnDownloadAllListener() {
            @Override
            public void onClick(View view) {
                if (mySpinnerList3.size() == 1){
                    Toast.makeText(getActivity(), "please select " + textView2.getText(), Toast.LENGTH_SHORT).show();
                }
                else if (!cancelDownload){
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                }
                else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.are_you_sure)
                            .setMessage(getString(R.string.download_all_msg1) + mySpinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + getString(R.string.download_all_msg2))
                            .setPositiveButton("Yes", (dialog, id) -> {
                                        mySpinnerList.clear();
                                        mySpinnerList.addAll(mySpinnerList3);
                                        //download all
                                        downloadAllFiles();
                                    }
                            )
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
    }

    /**
     * Resolves the chosen file's URL by walking the category tree, with each spinner position
     * minus one for its prompt row; e.g. positions 2, 1 and 3 read district 1, taluka 0 and area
     * 2. The file name comes from mySpinnerList3 at the selected position. download then opens the
     * stored file or offers to fetch it.
     */
    @OnClick(R.id.btn_show)
    void onClickShow(){

        // Position 0 is the prompt and a negative value means no selection; both stop here before
        // the minus-one indexing below.
        if(spinner3.getSelectedItemPosition() <= 0) {
            Toast.makeText(getActivity(), "Please select " + textView3.getText(), Toast.LENGTH_SHORT).show();
            return;
        }
        url = null;
        fname = null;
        switch (currentRadioId) {
            case R.id.radiobtn_corp:
                url = jantri.getCorporation()
                        .get(spinner1.getSelectedItemPosition() - 1)
                        .getSub().get(spinner2.getSelectedItemPosition() - 1)
                        .getSub().get(spinner3.getSelectedItemPosition() - 1)
                        .getFile_path();
                break;
            case R.id.radiobtn_nagarpalika:
                url = jantri.getNagarpalika()
                        .get(spinner1.getSelectedItemPosition() - 1)
                        .getSub().get(spinner2.getSelectedItemPosition() - 1)
                        .getSub().get(spinner3.getSelectedItemPosition() - 1)
                        .getFile_path();
                break;
            case R.id.radiobtn_rural_agri:
                url = jantri.getRuralAgri()
                        .get(spinner1.getSelectedItemPosition() - 1)
                        .getSub().get(spinner2.getSelectedItemPosition() - 1)
                        .getSub().get(spinner3.getSelectedItemPosition() - 1)
                        .getFile_path();
                break;
            case R.id.radiobtn_rural_na:
                url = jantri.getRuralNA()
                        .get(spinner1.getSelectedItemPosition() - 1)
                        .getSub().get(spinner2.getSelectedItemPosition() - 1)
                        .getSub().get(spinner3.getSelectedItemPosition() - 1)
                        .getFile_path();
                break;
            default:
                break;
        }

        fname = mySpinnerList3.get(spinner3.getSelectedItemPosition()).getFileName();

        download();
    }


    /**
     * A confirmed cancel hides the progress row and sets cancelDownload, so the streaming loop
     * breaks at its next chunk and sends no 100. It also unsubscribes the current download, which
     * ends a download-all chain, because the next file only starts from an onNext of 100.
     */
    @OnClick(R.id.btn_cancel_download)
    void onCancelDownload() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.are_you_sure))
                .setMessage(getString(R.string.download_cancel_msg))
                .setPositiveButton(R.string.yes,
                        (dialog, which) -> {
                            downloadProgressLayout.setVisibility(View.GONE);
                            btn_show.setVisibility(View.VISIBLE);
                            cancelDownload = true;
                            if (downloadSubscription != null)
                                downloadSubscription.unsubscribe();
                        })
                .setNegativeButton(R.string.cancel,
                        (dialog, which) ->  dialog.cancel())
                .show();
    }


    /**
     * If storage permission is missing, it is requested and onRequestPermissionsResult calls this
     * again on grant. Otherwise it makes the jantri folder, then either opens the stored file and
     * logs the view, or asks whether to download it.
     */
    private void download() {

        if(checkAndRequestPhoneStoragePermissions(getContext(), Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD)) {

            // Callers must set url and fname first; the exception is unchecked and is not caught
            // here.
            if(url == null || fname == null)
                throw new InvalidParameterException("Parameters are null");


            File folder = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + JANTRI_DIRECTORY + "/");
            if (!folder.exists()) {
                folder.mkdirs();
            }


            File file = getJantriFile(fname);
            if (!file.exists()) {
                alertDownload();
            } else {
                FileUtils.openFile(getActivity(), file,null, null, null);
                trackEventOpenJantri();
            }

        }
    }

    /**
     * Resolves a name inside the jantri folder and rejects any name whose canonical path is not
     * below it, e.g. ../x.pdf. The trailing separator in the prefix also rejects a sibling folder
     * whose name starts with Jantri. A failure to canonicalise counts as an invalid name.
     */
    private File getJantriFile(String name) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + JANTRI_DIRECTORY + "/");
        File file = new File(folder, name);
        try {
            if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator))
                throw new InvalidParameterException("Invalid file name");
        } catch (IOException e) {
            throw new InvalidParameterException("Invalid file name");
        }
        return file;
    }

    /**
     * Asks before fetching a file that isn't stored; Yes marks this as a single download
     * (totalDownload 0), so the file opens when it completes.
     */
    private void alertDownload() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.download_jantri_alert_message)
                .setPositiveButton("Yes",
                        (dialog, id) -> {
                            totalDownload = 0;
                            Toast.makeText(getActivity(), "Downloading..", Toast.LENGTH_SHORT).show();
                            downloadFile();
                        }
                )
                .setNegativeButton("Later",null)
                .show();
    }

    /**
     * Streams url into the temp file on an io thread and emits integer percentages. The
     * main-thread subscriber copies the file to fname when 100 arrives, updates the progress row,
     * and on completion opens the file for single downloads. Without permission it asks for it,
     * shows a toast, and onRequestPermissionsResult re-enters here on grant, so url and fname must
     * still hold the pending target.
     */
    private void downloadFile() {

        if(checkAndRequestPhoneStoragePermissions(getContext(), Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD_FILE)) {

            // Only spaces are encoded, e.g. "Ward 1.pdf" becomes "Ward%201.pdf"; every other
            // character is sent as given.
            String encodedUrl = url.replaceAll(" ", "%20");

            File fo = new File(TMP_DIR);
            if (!fo.exists()) {
                fo.mkdirs();
            }

            File fi = new File(TMP_FILE_PATH);
            if (!fi.exists()) {
                try {
                    fi.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // This also sets cancelDownload to false before the subscription starts, because the
            // loop treats true as a stop request.
            initDownloadProgress();

            downloadSubscription = Observable.<Integer>create(subscriber -> {
                InputStream inputStream = null;
                OutputStream fos = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(encodedUrl).get().build();

                    Call call = client.newCall(request);
                    Response response = call.execute();

                    // A response that is not successful closes its body and ends the stream with
                    // onError, so the progress row is reset.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        subscriber.onError(new IOException("Unexpected code " + response.code()));
                        return;
                    }

                    // Reading the body on the io thread keeps the network and file work off the
                    // main thread.
                    inputStream = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; then no percentage can
                    // be computed and progress stays 0 until the stream ends.
                    long fileSize = response.body().contentLength();
                    byte data[] = new byte[1024 * 4];      // data[NUMBER_OF_BYTES] = 4KB
                    fos = new FileOutputStream(TMP_FILE_PATH);

                    // Sends 0% as soon as the body is ready, before any bytes are read.
                    subscriber.onNext(0);

                    int count;
                    long total = 0;
                    int progress = 0;
                    int oldProgress = 0;
                    while ((count = inputStream.read(data)) != -1) {
                        // Checked before each chunk is written, so a cancel leaves a partial temp
                        // file and never sends 100.
                        if(cancelDownload || subscriber.isUnsubscribed())
                            break;
                        // Each chunk is written before its percentage is sent: at 100 the main thread
                        // copies the temp file.
                        fos.write(data, 0, count);
                        total += count;
                        // publishing the progress....
                        progress = fileSize > 0 ? (int) (total * 100 / fileSize) : 0;
                        if (oldProgress != progress) {
                            subscriber.onNext(progress);
                            oldProgress = progress;
                        }
                    }
                    // With no length, reaching end of stream alone counts as 100%. A loop broken
                    // by a cancel leaves count at the last chunk size rather than -1, so it skips
                    // this.
                    if (fileSize <= 0 && count == -1) {
                        progress = 100;
                        subscriber.onNext(progress);
                    }
                    // Only a full download completes the stream; a cancelled one simply ends, with
                    // neither onCompleted nor onError.
                    if (progress == 100)
                        subscriber.onCompleted();

                } catch (IOException e) {
                    subscriber.onError(e);
                } finally {
                    // Both streams are closed here on every path, and close or flush errors are
                    // ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            // Runs after the onNext for 100 has copied the file. During download
                            // all (totalDownload above 0) nothing opens here;
                            // updateDownloadProgress has already moved on to the next file.
                            File file = getJantriFile(fname);
                            if (totalDownload == 0) {
                                FileUtils.openFile(getActivity(), file,null, null, null);
                                trackEventOpenJantri();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            String errorMsg = "Download Failed";
                            if (!Utils.isConnectingToInternet(getContext()))
                                errorMsg = errorMsg + ". " + getString(R.string.msg_network_error);
                            Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
                            e.printStackTrace();
                            downloadProgressLayout.setVisibility(View.GONE);
                            btn_show.setVisibility(View.VISIBLE);
                            cancelDownload = true;
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // At 100 (the bar's max) the temp file is copied to fname before the
                            // progress is drawn. This order matters: drawing 100 can start the
                            // next download-all file, which reuses and overwrites the temp file. A
                            // failed copy unsubscribes and goes through onError.
                            if (integer >= progressBar.getMax()) {
                                File docFile = getJantriFile(fname);

                                try {
                                    FileUtils.copy(new File(TMP_FILE_PATH), docFile);
                                } catch (IOException e) {
                                    unsubscribe();
                                    onError(e);
                                    return;
                                }
                            }

                            updateDownloadProgress(integer);
                        }
                    });
            compositeSubscription.add(downloadSubscription);
        }
        else {
            Toast.makeText(getContext(), "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress row in place of Show, resets it to 0% and marks a download as running.
     */
    private void initDownloadProgress() {
        downloadProgressLayout.setVisibility(View.VISIBLE);
        btn_show.setVisibility(View.GONE);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        cancelDownload = false;
        // The n/total counter only appears during download all.
        downloadFilesTextView.setVisibility(totalDownload > 0 ? View.VISIBLE : View.GONE);
        downloadPercentageTextView.setText("0%");
    }

    /**
     * Draws the percentage and reacts to 100. A single download just restores Show and clears the
     * running flag. In download all, downloaded runs from 1 to totalDownload: at 100 the batch
     * either ends after the last file or advances to the next one. E.g. with 3 areas, files 1, 2
     * and 3 of mySpinnerList are fetched in turn, and the counter reads (1/3), (2/3), (3/3).
     */
    private void updateDownloadProgress(Integer progress) {
        progressBar.setProgress(progress);
        downloadPercentageTextView.setText(progress + "%");
        if (progress >= progressBar.getMax()) {
            if (totalDownload == 0) {
                downloadProgressLayout.setVisibility(View.GONE);
                btn_show.setVisibility(View.VISIBLE);
                cancelDownload = true;
            }
        }

        if (totalDownload > 0) {//Download all
            downloadFilesTextView.setText("("+downloaded+"/"+totalDownload+")");
            if (progress >= progressBar.getMax()){
                if (downloaded == totalDownload){
                    downloadProgressLayout.setVisibility(View.GONE);
                    btn_show.setVisibility(View.VISIBLE);
                    cancelDownload = true;
                    Toast.makeText(getActivity(), "Download Complete", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Index 0 of mySpinnerList is the prompt, so downloaded serves both as the
                    // 1-based counter and as the list index.
                    downloaded++;//increase 1 for ui update
                    Log.d(TAG, mySpinnerList.get(downloaded).getFileName());
                    // The next downloadFile replaces downloadSubscription, so a later cancel
                    // unsubscribes the new file's stream.
                    if (!cancelDownload){
                        url = mySpinnerList.get(downloaded).getFileUrl();
                        fname = mySpinnerList.get(downloaded).getFileName();
                        downloadFile();
                    }
                }
            }
        }
    }

    /**
     * Entry for the row refresh icon; unlike download it skips the stored-file check, and after
     * confirmation it fetches even if the file exists.
     */
    private void downloadAgain(){

        if (fname == null || fname == null)
            throw new InvalidParameterException("Parameters are null");

        alertDownloadAgain();

    }

    /**
     * Yes marks this as a single download (totalDownload 0), so the file opens once it completes.
     */
    private void alertDownloadAgain(){
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.download_again)
                .setMessage(R.string.download_again_alert_message)
                .setPositiveButton("Yes", (dialog, id) -> {
                    totalDownload = 0;
                    Toast.makeText(getActivity(), "Downloading..", Toast.LENGTH_SHORT).show();
                    downloadFile();
                })
                .setNegativeButton("No", null)
                .show();
    }


    /*********Download All File*************/
    final void downloadAllFiles() {
        //for 0 index is not valid
        totalDownload = mySpinnerList.size() - 1;
        // Starts at index 1 to skip the prompt; e.g. a prompt plus 5 areas gives totalDownload 5
        // and fetches indexes 1 to 5, one after each completed file.
        downloaded = 1;
        // Set before downloadFile so clicks on refresh or download all meanwhile get please wait;
        // if the permission is refused, onRequestPermissionsResult sets it back to true.
        cancelDownload = false;
        // The finished files are copied into this folder, which only Show has made so far.
        new File(Environment.getExternalStorageDirectory() + "/.MEP/" + JANTRI_DIRECTORY + "/").mkdirs();
        Toast.makeText(getActivity(), "Downloading..", Toast.LENGTH_SHORT).show();
        url = mySpinnerList.get(downloaded).getFileUrl();
        fname = mySpinnerList.get(downloaded).getFileName();
        downloadFile();
    }

    /**
     * Adds the share and refresh entries from menu_tp.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tp, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Share is handled and consumed. Refresh runs only while the loading overlay is hidden, so a
     * fetch that is in flight isn't started twice; this path still returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            share();
            return true;
        }

        if (item.getItemId() == R.id.refresh && progressLayout.getVisibility() != View.VISIBLE) {
            refetchData();
        }

        return false;
    }

    /**
     * Clears the stored data so getJantriData takes the network branch, then shows the overlay,
     * which also blocks touches on the picker.
     */
    private void refetchData() {
        jantriData.clearData();
        fetchJantriData();
        setProgressVisibility(true);
    }

    /**
     * Does nothing while data is loading. getSharingFile returns a file only when it is already
     * stored; otherwise it has already asked for permission or offered the download, and null is
     * returned.
     */
    private void share() {
        if (progressLayout.getVisibility() == View.VISIBLE)
            return;

        File tempFile = getSharingFile();
        if (tempFile != null) {
            // Exposes the file through the app's FileProvider authority (package name plus
            // .provider), with temporary read permission granted to the receiving app.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", tempFile);
            String subject = setShareSubject();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, "- via My Estate Point");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("application/pdf");
            startActivity(Intent.createChooser(intent, ""));
            trackEventShare();
        }
    }

    private void trackEventOpenJantri() {
        EventTracker.trackEvent("JantriView", getLogEventData());
    }

    private void trackEventShare() {
        EventTracker.trackEvent("JantriShare", getLogEventData());
    }

    /**
     * Resolves the selected file the same way onClickShow does, and returns it only if it is
     * already stored. For an unstored file it shows the download prompt and returns null, leaving
     * url and fname set because the prompt relies on them.
     */
    public File getSharingFile() {

        if(checkAndRequestPhoneStoragePermissions(getContext(), Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_SHARE_FILE)) {

            if (spinner3.getSelectedItemPosition() <= 0) {
                Toast.makeText(getActivity(), "Please select " + textView3.getText(), Toast.LENGTH_SHORT).show();
                return null;
            }
            url = null;
            fname = null;

            switch (currentRadioId) {
                case R.id.radiobtn_corp:
                    url = jantri.getCorporation()
                            .get(spinner1.getSelectedItemPosition() - 1)
                            .getSub().get(spinner2.getSelectedItemPosition() - 1)
                            .getSub().get(spinner3.getSelectedItemPosition() - 1)
                            .getFile_path();
                    break;
                case R.id.radiobtn_nagarpalika:
                    url = jantri.getNagarpalika()
                            .get(spinner1.getSelectedItemPosition() - 1)
                            .getSub().get(spinner2.getSelectedItemPosition() - 1)
                            .getSub().get(spinner3.getSelectedItemPosition() - 1)
                            .getFile_path();
                    break;
                case R.id.radiobtn_rural_agri:
                    url = jantri.getRuralAgri()
                            .get(spinner1.getSelectedItemPosition() - 1)
                            .getSub().get(spinner2.getSelectedItemPosition() - 1)
                            .getSub().get(spinner3.getSelectedItemPosition() - 1)
                            .getFile_path();
                    break;
                case R.id.radiobtn_rural_na:
                    url = jantri.getRuralNA()
                            .get(spinner1.getSelectedItemPosition() - 1)
                            .getSub().get(spinner2.getSelectedItemPosition() - 1)
                            .getSub().get(spinner3.getSelectedItemPosition() - 1)
                            .getFile_path();
                    break;
                default:
                    break;
            }

            fname = mySpinnerList3.get(spinner3.getSelectedItemPosition()).getFileName();

            File file = getJantriFile(fname);
            if (!file.exists()) {
                alertDownload();
                return null;
            } else {
                return file;
            }
        }
        return null;
    }

    /**
     * Builds, e.g., "Jantri Rate For D, T, A (Rural-NA)" from each spinner's list at its selected
     * position; these lists hold the prompt at index 0, so no offset is needed. An unknown
     * category yields an empty subject.
     */
    private String setShareSubject() {
        String subject = "";
        if (currentChecked == CORP) {
            subject += "Jantri Rate For " + mySpinnerList1.get(spinner1.getSelectedItemPosition()).getItemText() + ", "
                    + mySpinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + ", "
                    + mySpinnerList3.get(spinner3.getSelectedItemPosition()).getItemText() + " (Corporation/Authority)";
        } else if (currentChecked == NAGARPALIKA) {
            subject += "Jantri Rate For " + mySpinnerList1.get(spinner1.getSelectedItemPosition()).getItemText() + ", "
                    + mySpinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + ", "
                    + mySpinnerList3.get(spinner3.getSelectedItemPosition()).getItemText() + " (NagarPalika)";
        } else if (currentChecked == AGRI) {
            subject += "Jantri Rate For " + mySpinnerList1.get(spinner1.getSelectedItemPosition()).getItemText() + ", "
                    + mySpinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + ", "
                    + mySpinnerList3.get(spinner3.getSelectedItemPosition()).getItemText() + " (Rural-Agri)";
        } else if (currentChecked == NA) {
            subject += "Jantri Rate For " + mySpinnerList1.get(spinner1.getSelectedItemPosition()).getItemText() + ", "
                    + mySpinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + ", "
                    + mySpinnerList3.get(spinner3.getSelectedItemPosition()).getItemText() + " (Rural-NA)";
        }

        return subject;
    }

    /**
     * Fills district, taluka and village keys from the three spinner lists at their selected
     * positions; all four categories fill the same keys.
     */
    private HashMap<String, String> getLogEventData(){
        HashMap<String, String> logEventHashMap = new HashMap<>();

        switch (currentChecked){
            case CORP:
                logEventHashMap.put("district", mySpinnerList1.get(spinner1.getSelectedItemPosition()).getItemText());
                logEventHashMap.put("taluka", mySpinnerList2.get(spinner2.getSelectedItemPosition()).getItemText());
                logEventHashMap.put("village", mySpinnerList3.get(spinner3.getSelectedItemPosition()).getItemText());
                break;
            case NAGARPALIKA:
                logEventHashMap.put("district", mySpinnerList1.get(spinner1.getSelectedItemPosition()).getItemText());
                logEventHashMap.put("taluka", mySpinnerList2.get(spinner2.getSelectedItemPosition()).getItemText());
                logEventHashMap.put("village", mySpinnerList3.get(spinner3.getSelectedItemPosition()).getItemText());
                break;
            case AGRI:
                logEventHashMap.put("district", mySpinnerList1.get(spinner1.getSelectedItemPosition()).getItemText());
                logEventHashMap.put("taluka", mySpinnerList2.get(spinner2.getSelectedItemPosition()).getItemText());
                logEventHashMap.put("village", mySpinnerList3.get(spinner3.getSelectedItemPosition()).getItemText());
                break;
            case NA:
                logEventHashMap.put("district", mySpinnerList1.get(spinner1.getSelectedItemPosition()).getItemText());
                logEventHashMap.put("taluka", mySpinnerList2.get(spinner2.getSelectedItemPosition()).getItemText());
                logEventHashMap.put("village", mySpinnerList3.get(spinner3.getSelectedItemPosition()).getItemText());
                break;
        }
        return logEventHashMap;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Clearing the composite unsubscribes any running fetch or download, which also stops the
     * streaming loop; the temp file is then deleted so no partial download is left behind.
     */
    @Override
    public void onDetach() {
        compositeSubscription.clear();

        //clear tmp file
        File file = new File(TMP_FILE_PATH);
        if (file.exists())
            file.delete();
        super.onDetach();
    }

    /**
     * Does nothing before the view is bound; while the overlay is shown, touches on the picker's
     * children are turned off through CustomLinearLayout.
     */
    public void setProgressVisibility(boolean show) {
        if (progressLayout != null) {
            progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            setTouchEventEnable(!show);
        }
    }

    public void setTouchEventEnable(boolean enabled) {
        if (llJantri != null)
            llJantri.setChildTouchEnable(enabled);
    }

    /**
     * Returns true when both storage permissions are held, or on API levels below 23, where they
     * are granted at install. Otherwise it requests the missing ones with the given code and
     * returns false, and the caller's action is retried from onRequestPermissionsResult.
     */
    public boolean checkAndRequestPhoneStoragePermissions(Context context, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int readPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            List<String> listPermissionsNeeded = new ArrayList<>();

            if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!listPermissionsNeeded.isEmpty()) {

                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);

                return false;
            }

        }

        return true;
    }

    /**
     * Retries whichever action asked, keyed by request code, checking only grantResults[0]. A
     * refused download-file request clears the running flag so later downloads aren't blocked by
     * please wait.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    download();
                break;
            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    downloadFile();
                else
                    cancelDownload = true;
                break;
            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_SHARE_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    share();
                break;
        }
    }
}
