/*
 * Lets the user pick a TP, DP or village-map image, or an F-Form or GDCR PDF, through up to three
 * chained spinners, and then opens, downloads, batch-downloads or shares the chosen file. Two
 * lists load when the fragment is created. Each comes from its local store if one exists, or else
 * from the REST client, which then stores it, and each arrival redraws the spinners for the
 * checked radio button. Every spinner list starts with a prompt entry at position 0, so a selected
 * position p maps to data index p - 1, and each selection rebuilds the spinner below it. Files
 * live under external storage as .MEP/<folder>/<name>. Downloads stream on an io thread into one
 * shared temp file, which is copied to the target at 100 percent, and a batch chains its files one
 * after another through updateDownloadProgress. The shared compositeSubscription drives the
 * loading overlay, and the url, fname and parentDir fields carry the current target across
 * dialogs, permission callbacks and downloads.
 */
package com.dalnoza.propertybuzz.material.ui.tp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.RadioButton;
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
import com.dalnoza.propertybuzz.material.provider.database.JantriTpData;
import com.dalnoza.propertybuzz.material.provider.database.TpData;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.City;
import com.dalnoza.propertybuzz.material.provider.model.District;
import com.dalnoza.propertybuzz.material.provider.model.FForm;
import com.dalnoza.propertybuzz.material.provider.model.GDCR;
import com.dalnoza.propertybuzz.material.provider.model.Tps;
import com.dalnoza.propertybuzz.material.provider.rest.JantriTPResponse;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.TpResponse;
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
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TpFragment extends Fragment {

    private static final String TAG = "TpFragment";
    View v;
    /**
     * Holds every running load and download. updateProgress shows the overlay and blocks touches
     * while it has any subscription, so each one must be removed when it ends or the overlay stays
     * up.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    @BindView(R.id.tp_spinner1)
    Spinner spinner1;
    @BindView(R.id.tp_spinner2)
    Spinner spinner2;
    @BindView(R.id.tp_spinner3)
    MyTpJantriSpinner spinner3;
    @BindView(R.id.tp_spinner1_title)
    TextView textView1;
    @BindView(R.id.tp_spinner2_title)
    TextView textView2;
    @BindView(R.id.tp_spinner3_title)
    TextView textView3;
    @BindView(R.id.downloadProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.downloaded_percentage)
    TextView downloadPercentageTextView;
    @BindView(R.id.downloaded_files)
    TextView downloadFilesTextView;
    @BindView(R.id.download_progress_layout)
    LinearLayout downloadProgressLayout;
    @BindView(R.id.btn_show)
    Button btn_show;
    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.ll_tp)
    CustomLinearLayout llTp;
    @BindView(R.id.ll_banner)
    LinearLayout bannerContainer;
    @BindView(R.id.banner_card_view)
    CardView cvBanner;
    /**
     * True means no download is running. downloadAllFiles and initDownloadProgress set it to
     * false. It goes back to true when a single download or the last file of a batch reaches 100,
     * and on error, cancel or a denied permission. Click handlers check it to refuse a second
     * download, and the io loop stops reading once it turns true.
     */
    boolean cancelDownload = true;
    private TpData tpData;
    private JantriTpData jantriTpData;
    private Subscription tpSubscription;
    private Subscription jantriTpSubscription;
    private TpResponse tpResponse;
    private JantriTPResponse jantriTPResponse;
    /**
     * fname, url and parentDir name the file that the next open or download acts on. Show, share,
     * the per-item buttons and each batch step overwrite them, and downloadFile reads them when it
     * is called.
     */
    private String fname;
    /**
     * Zero marks a single download; otherwise it is the number of files in a batch, which is the
     * batch list size minus its prompt entry. It decides whether completion opens the file and
     * whether the counter text shows.
     */
    private int totalDownload = 0;
    /**
     * One-based index into spinnerList of the batch file being fetched; because entry 0 is the
     * prompt, indexes 1 to totalDownload are the files.
     */
    private int downloaded;
    /**
     * The most recently started download, which onCancelDownload and onDetach act on.
     */
    private Subscription downloadSubscription;
    private String url;
    private String shareSubject = "", parentDir, downloadAllDir;
    /**
     * One of the TP to GDCR kind constants, kept in step with the radio choice by setSpinnerUI; it
     * picks the share subject, the log data and the MIME type.
     */
    private int currentChecked = TP;
    /**
     * View id of the checked radio button, reused when data arrives so the spinners are rebuilt
     * for what the user is looking at.
     */
    private int currentRadioId;
    private String logEventString;
    /**
     * Every download writes here first and copies from here, so only one transfer can use it at a
     * time; onDetach deletes it.
     */
    private static final String TMP_FILE_PATH = Environment.getExternalStorageDirectory() + "/.MEP/.tmp/tmp.jpg";
    private static final String TMP_DIR = Environment.getExternalStorageDirectory() + "/.MEP/.tmp/";

    /**
     * Kind values stored in currentChecked.
     */
    private static final int TP = 0;
    private static final int DP = 1;
    private static final int VILLAGE_MAPS = 2;
    private static final int FFORM = 3;
    private static final int GDCR = 4;

    private static final String ARG_UPDATE_TP = "update_tp";

    /**
     * spinnerList1 to spinnerList3 back the three spinners. spinnerList receives a copy of
     * spinnerList3's entries when a batch starts, so the batch keeps its own list even if spinner
     * 3 is rebuilt.
     */
    List<MyTpJantriSpinnerData> spinnerList1, spinnerList2, spinnerList3, spinnerList;
    /**
     * Folder under .MEP for the image files; dirJantriTp below is the folder for the PDFs.
     */
    public static final String dirTp = "Tps";

    public static final String dirJantriTp = "JantriTp";


    public TpFragment() { }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param updateTp
     * @return A new instance of fragment TpFragment.
     */
    public static TpFragment newInstance(boolean updateTp) {
        // The flag is read in onCreate: true clears both stored lists and refetches them.
        TpFragment fragment = new TpFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_UPDATE_TP, updateTp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts here, before the view exists; updateProgress skips its work while
        // progressLayout is still unbound.
        getActivity().setTitle(R.string.tp);
        setHasOptionsMenu(true);
        tpData = new TpData(getActivity());
        jantriTpData = new JantriTpData(getActivity());
        // Requires arguments; a fragment built without newInstance has none, and this line then
        // throws.
        if (getArguments().getBoolean(ARG_UPDATE_TP, false)) {
            refetchData();
        } else {
            fetchTpData();
            fetchJantriTpData();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_tp, container, false);
        ButterKnife.bind(this, v);
        // Shows the overlay if the loads started in onCreate are still registered.
        updateProgress(compositeSubscription);

        spinnerList1 = new ArrayList<>();
        spinnerList2 = new ArrayList<>();
        spinnerList3 = new ArrayList<>();
        spinnerList = new ArrayList<>();

        // The TP button is the starting choice, so the spinners are first drawn for it.
        currentRadioId = R.id.radiobtn_tp;

        createRadioGroup(v);
        // Draws the spinners from whatever data has already arrived; until a list arrives the
        // builders for it are skipped.
        setSpinnerUI(R.id.radiobtn_tp);
        if (tpResponse != null) {
            updateProgress(compositeSubscription);
        }
        setupBanner(v);

        return v;
    }

    private void setupBanner(View v) {
        // One banner is chosen at random from those for this section, with nextInt(size) giving 0
        // to size - 1; with none, the card is hidden.
        List<Banner> banners = BannerProvider.getBanners(BannerPlacementType.TP_SECTION);
        if (banners != null && !banners.isEmpty()) {
            Random r = new Random();
            BannerUtils.addBanner(getActivity(), bannerContainer, banners.get(r.nextInt(banners.size())));
        } else {
            cvBanner.setVisibility(View.GONE);
        }
    }

    void updateProgress(CompositeSubscription compositeSubscription) {
        if (progressLayout != null) {
            boolean flag = compositeSubscription.hasSubscriptions();
            progressLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
            setTouchEventEnable(!flag);
        }
    }

    public void setTouchEventEnable(boolean enable) {
        if (llTp != null) {
            llTp.setChildTouchEnable(enable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void fetchTpData() {
        // Work runs on a new thread and results are observed on the main thread, which is busy
        // running this method, so neither callback can run before the subscription is added below.
        // The error path removes and unsubscribes it before onError so that the overlay is
        // recomputed without it.
        tpSubscription = getTpData().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTpResponseRestResponse,
                        e -> {
                            compositeSubscription.remove(this.tpSubscription);
                            tpSubscription.unsubscribe();

                            onError(e);
                        }
                );
        compositeSubscription.add(tpSubscription);
    }

    private void onTpResponseRestResponse(TpResponse response) {
        // Stored data emits only onNext, so this removal and unsubscribe are what close the
        // subscription in that case.
        tpResponse = response;
        compositeSubscription.remove(tpSubscription);
        tpSubscription.unsubscribe();
        setSpinnerUI(currentRadioId);
        updateProgress(compositeSubscription);
    }

    private Observable<TpResponse> getTpData() {
        // A stored copy is preferred; otherwise the list is fetched, stored and passed on.
        if (tpData.hasTpData()) {
            return Observable.create(new Observable.OnSubscribe<TpResponse>() {
                @Override
                public void call(Subscriber<? super TpResponse> subscriber) {
                    subscriber.onNext(tpData.retrieveTpData());
                }
            });
        } else {
            // map runs on the subscribeOn thread, so the list is stored off the main thread before
            // it is delivered.
            return RestClient.getNewsApi().getTps("").map(restResponse -> {
                this.tpData.storeTpData(restResponse.getData());
                return restResponse.getData();
            });
        }
    }

    private void fetchJantriTpData() {
        // Same flow as fetchTpData, for the F-Form and GDCR list.
        jantriTpSubscription = getJantriTpResponse().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onJantriTPResponseRestResponse,
                        e -> {
                            compositeSubscription.remove(this.jantriTpSubscription);
                            jantriTpSubscription.unsubscribe();

                            onError(e);
                        }
                );
        compositeSubscription.add(jantriTpSubscription);
    }

    private Observable<JantriTPResponse> getJantriTpResponse() {
        // Stored copy first, network second, as in getTpData.
        if (jantriTpData.hasJantriTpData()) {
            return Observable.create(new Observable.OnSubscribe<JantriTPResponse>() {
                @Override
                public void call(Subscriber<? super JantriTPResponse> subscriber) {
                    subscriber.onNext(jantriTpData.retrieveJantriTpData());
                }
            });
        } else {
            return RestClient.getNewsApi().getJantriTP("").map(restResponse -> {
                this.jantriTpData.storeJantriTpData(restResponse.getData());
                return restResponse.getData();
            });
        }
    }

    private void onJantriTPResponseRestResponse(JantriTPResponse response) {
        // Spinners are redrawn for currentRadioId, so only the F-Form and GDCR choices pick up
        // this list.
        jantriTPResponse = response;
        compositeSubscription.remove(jantriTpSubscription);
        // The spinners are redrawn so the Jantri kinds show the new lists.
        jantriTpSubscription.unsubscribe();
        setSpinnerUI(currentRadioId);
        updateProgress(compositeSubscription);
    }


    private void onError(Throwable e) {
        // The overlay is recomputed first, because the failed subscription has already been
        // removed; getView must be non-null here.
        updateProgress(compositeSubscription);
        Snackbar.make(getView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();

    }

    /**
     * to create the radio group of document types
     *
     * @param view
     */
    private void createRadioGroup(View view) {

        // Wires the five radio ids as one group; the listener receives the previous and the new
        // id.
        MyRadioGroupUtils radioGroupUtils = new MyRadioGroupUtils(view, R.id.radiobtn_tp, R.id.radiobtn_village_maps, R.id.radiobtn_gdcr, R.id.radiobtn_dp, R.id.radiobtn_fform);

        radioGroupUtils.setRadioListener(new MyRadioGroupUtils.RadioGroupChangeListener() {
            @Override
            public void onRadioGroupChange(int previousId, int currentId) {
                // setSpinnerUI takes the id as an argument, so updating currentRadioId afterwards
                // does not affect it.
                setSpinnerUI(currentId);
                currentRadioId = currentId;
            }
        });
    }

    /**
     * To set spinner
     */
    public void setSpinnerUI(int radioId) {

        // Labels are set before the list builders run, because each builder makes its prompt as
        // "Select " plus the label text. TP and DP use spinners 2 and 3, village maps use all
        // three starting from spinner 1, F-Form uses 2 and 3 from the second list, and GDCR uses
        // only spinner 3. A builder runs only if its list has loaded.
        switch (radioId) {
            case R.id.radiobtn_tp:
                spinner1.setVisibility(View.GONE);
                textView1.setVisibility(View.GONE);
                textView2.setVisibility(View.VISIBLE);
                spinner2.setVisibility(View.VISIBLE);
                textView2.setText(R.string.city);
                textView3.setText(R.string.tp);
                if (tpResponse != null)
                    createSpinner2(tpResponse.getCities().getTp());
                currentChecked = TP;
                break;
            case R.id.radiobtn_dp:
                spinner1.setVisibility(View.GONE);
                textView1.setVisibility(View.GONE);
                textView2.setVisibility(View.VISIBLE);
                spinner2.setVisibility(View.VISIBLE);
                textView2.setText(R.string.city);
                textView3.setText(R.string.tp_dp);
                if (tpResponse != null)
                    createSpinner2(tpResponse.getCities().getDp());
                currentChecked = DP;
                break;
            case R.id.radiobtn_village_maps:
                textView1.setVisibility(View.VISIBLE);
                spinner1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                spinner2.setVisibility(View.VISIBLE);
                textView1.setText(R.string.district);
                textView2.setText(R.string.taluka);
                textView3.setText(R.string.village);
                if (tpResponse != null)
                    createSpinner1(tpResponse.getCities().getVillageMap());
                currentChecked = VILLAGE_MAPS;
                break;

            case R.id.radiobtn_fform:
                textView1.setVisibility(View.GONE);
                spinner1.setVisibility(View.GONE);
                textView2.setVisibility(View.VISIBLE);
                spinner2.setVisibility(View.VISIBLE);
                textView2.setText(R.string.city);
                textView3.setText(R.string.tp_fform);
                if (jantriTPResponse != null)
                    createSpinnerFformCity(jantriTPResponse.getFform());
                currentChecked = FFORM;
                break;
            case R.id.radiobtn_gdcr:
                textView1.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                spinner1.setVisibility(View.GONE);
                spinner2.setVisibility(View.GONE);
                textView3.setText(R.string.tp_gdcr);
                if (jantriTPResponse != null)
                    createSpinnerGdcr(jantriTPResponse.getGDCR());
                currentChecked = GDCR;
                break;

            default:
                break;
        }
    }

    /**
     * To create cities spinner for f_form
     *
     * @param f_form
     */
    private void createSpinnerFformCity(List<FForm> f_form) {

        // Rebuilds spinner 2 with the prompt followed by the category names. For example,
        // categories [A, B] give ["Select City", A, B], and choosing B at position 2 passes
        // f_form.get(1).getSub() to spinner 3.
        spinnerList2.clear();

        MyTpJantriSpinnerData spinnerData = new MyTpJantriSpinnerData();
        spinnerData.setItemText("Select " + textView2.getText());
        spinnerList2.add(spinnerData);

        for (int i = 0; i < f_form.size(); i++) {
            MyTpJantriSpinnerData data = new MyTpJantriSpinnerData();
            data.setItemText(f_form.get(i).getCat_name());
            spinnerList2.add(data);
        }

        MyAdapterTpJantriSpinner adapter2 = new MyAdapterTpJantriSpinner(getActivity(), android.R.layout.simple_spinner_item, spinner2, spinnerList2);
        adapter2.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner2.setAdapter(adapter2);

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so it empties spinner 3 instead of indexing the list.
                if (position != 0)
                    createSpinnerFformSub(f_form.get(position - 1).getSub());
                else
                    createSpinnerFformSub(new ArrayList<GDCR>());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * To create f-form sub-category spinner
     *
     * @param fFormList
     */
    private void createSpinnerFformSub(List<GDCR> fFormList) {

        // Entries carry the display name, a file name built as display name plus id plus ".pdf"
        // (display "Form" with id 7 gives "Form7.pdf"), and the file path as the URL.
        spinnerList3.clear();

        MyTpJantriSpinnerData spinnerData = new MyTpJantriSpinnerData();
        spinnerData.setItemText("Select " + textView3.getText());
        spinnerList3.add(spinnerData);

        for (int i = 0; i < fFormList.size(); i++) {
            MyTpJantriSpinnerData data = new MyTpJantriSpinnerData();
            data.setItemText(fFormList.get(i).getFile_display_name());
            data.setFileName(fFormList.get(i).getFile_display_name() + fFormList.get(i).getFile_id() + ".pdf");
            data.setFileUrl(fFormList.get(i).getFile_path());
            spinnerList3.add(data);
        }

        // The spinner 3 title follows the label set by setSpinnerUI.
        spinner3.setTitle(textView3.getText().toString());

        MyAdapterTpJantriSpinner adapter3 = new MyAdapterTpJantriSpinner(getActivity(), android.R.layout.simple_spinner_item, spinner3, spinnerList3);
        adapter3.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        // set refresh button click lister
        adapter3.setOnRefershListener(new MyAdapterTpJantriSpinner.OnRefershListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes spinnerList3 directly, prompt included. The target is set
                // only when no download runs; downloadAgain then asks before fetching.
                if (cancelDownload) {
                    url = spinnerList3.get(position).getFileUrl();
                    fname = spinnerList3.get(position).getFileName();
                    parentDir = dirJantriTp;
                    downloadAgain();
                } else
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
            }
        });
        //set download all button click listener
        spinner3.setOnDownloadAllListener(new MyTpJantriSpinner.OnDownloadAllListener() {
            @Override
            public void onClick(View view) {

                // A size of 1 means the list holds only the prompt, so there is nothing to fetch.
                if (spinnerList3.size() == 1) {
                    Toast.makeText(getActivity(), "please select " + textView2.getText(), Toast.LENGTH_SHORT).show();
                } else if (!cancelDownload) {
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.are_you_sure)
                            .setMessage(getString(R.string.download_all_msg1) + spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + getString(R.string.download_all_msg2))
                            .setPositiveButton("Yes", (dialog, which) -> {
                                // The entries are copied so the batch walks a list that later
                                // rebuilds of spinner 3 do not change.
                                spinnerList.clear();
                                spinnerList.addAll(spinnerList3);
                                downloadAllFiles(dirJantriTp);

                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        spinner3.setAdapter(adapter3);

    }

    /**
     * To create GDCR spinner
     *
     * @param gdCr
     */
    private void createSpinnerGdcr(List<GDCR> gdCr) {

        // GDCR has no parent spinner, so spinner 3 is built straight from the whole list, with the
        // same file naming as F-Form.
        spinnerList3.clear();

        MyTpJantriSpinnerData spinnerData = new MyTpJantriSpinnerData();
        spinnerData.setItemText("Select " + textView3.getText());
        spinnerList3.add(spinnerData);

        for (int i = 0; i < gdCr.size(); i++) {
            MyTpJantriSpinnerData data = new MyTpJantriSpinnerData();
            data.setItemText(gdCr.get(i).getFile_display_name());
            data.setFileName(gdCr.get(i).getFile_display_name() + gdCr.get(i).getFile_id() + ".pdf");
            data.setFileUrl(gdCr.get(i).getFile_path());
            spinnerList3.add(data);
        }

        spinner3.setTitle(textView3.getText().toString());

        MyAdapterTpJantriSpinner adapter3 = new MyAdapterTpJantriSpinner(getActivity(), android.R.layout.simple_spinner_item, spinner3, spinnerList3);
        adapter3.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        // set refresh button click lister
        adapter3.setOnRefershListener(new MyAdapterTpJantriSpinner.OnRefershListener() {
            @Override
            public void onClick(View view, int position) {
                if (cancelDownload) {

                    url = spinnerList3.get(position).getFileUrl();
                    fname = spinnerList3.get(position).getFileName();
                    parentDir = dirJantriTp;
                    downloadAgain();
                } else
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
            }
        });
        //set download all button click listener
        spinner3.setOnDownloadAllListener(new MyTpJantriSpinner.OnDownloadAllListener() {
            @Override
            public void onClick(View view) {

                if (spinnerList3.size() == 1) {
                    Toast.makeText(getActivity(), "No files to download", Toast.LENGTH_SHORT).show();
                } else if (!cancelDownload) {
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.are_you_sure)
                            .setMessage(getString(R.string.download_all_msg1) + getString(R.string.download_all_msg2))
                            .setPositiveButton("Yes", (dialog, which) -> {
                                spinnerList.clear();
                                spinnerList.addAll(spinnerList3);
                                downloadAllFiles(dirJantriTp);

                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        spinner3.setAdapter(adapter3);

    }

    /**
     * To create District Spinner
     *
     * @param villageMap
     */
    private void createSpinner1(List<District> villageMap) {
        // District spinner for village maps. Choosing position p > 0 fills spinner 2 with the
        // talukas of district p - 1, and the prompt clears both lower spinners.
        spinnerList1.clear();

        MyTpJantriSpinnerData spinnerData = new MyTpJantriSpinnerData();
        spinnerData.setItemText("Select " + textView1.getText());
        spinnerList1.add(spinnerData);

        for (int i = 0; i < villageMap.size(); i++) {
            MyTpJantriSpinnerData data = new MyTpJantriSpinnerData();
            data.setItemText(villageMap.get(i).getName());
            spinnerList1.add(data);
        }

        MyAdapterTpJantriSpinner adapter1 = new MyAdapterTpJantriSpinner(getActivity(), android.R.layout.simple_spinner_item, spinner1, spinnerList1);
        adapter1.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner1.setAdapter(adapter1);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0)
                    createSpinner2(villageMap.get(position - 1).getTalukas());
                else {
                    createSpinner2(new ArrayList<>());
                    createSpinner3(new ArrayList<>());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * To create Taluka/Cities Spinner
     *
     * @param cityList
     */
    private void createSpinner2(List<City> cityList) {

        // City or taluka spinner. Choosing position p > 0 fills spinner 3 with the entries of city
        // p - 1, and the prompt empties it.
        spinnerList2.clear();

        MyTpJantriSpinnerData spinnerData = new MyTpJantriSpinnerData();
        spinnerData.setItemText("Select " + textView2.getText());
        spinnerList2.add(spinnerData);

        for (int i = 0; i < cityList.size(); i++) {
            MyTpJantriSpinnerData data = new MyTpJantriSpinnerData();
            data.setItemText(cityList.get(i).getCity());
            spinnerList2.add(data);
        }

        MyAdapterTpJantriSpinner adapter2 = new MyAdapterTpJantriSpinner(getActivity(), android.R.layout.simple_spinner_item, spinner2, spinnerList2);
        adapter2.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner2.setAdapter(adapter2);

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0)
                    createSpinner3(cityList.get(position - 1).getTps());
                else
                    createSpinner3(new ArrayList<Tps>());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * To create Village And DP Spinner
     *
     * @param tps
     */
    private void createSpinner3(List<Tps> tps) {

        // Image entries: the file name is title plus ID plus ".jpg", and the URL is the source
        // path.
        spinnerList3.clear();

        MyTpJantriSpinnerData spinnerData = new MyTpJantriSpinnerData();
        spinnerData.setItemText("Select " + textView3.getText());
        spinnerList3.add(spinnerData);

        for (int i = 0; i < tps.size(); i++) {
            MyTpJantriSpinnerData data = new MyTpJantriSpinnerData();
            data.setItemText(tps.get(i).getTitle());
            data.setFileName(tps.get(i).getTitle() + tps.get(i).getID() + ".jpg");
            data.setFileUrl(tps.get(i).getSrc());
            spinnerList3.add(data);
        }

        spinner3.setTitle(textView3.getText().toString());

        MyAdapterTpJantriSpinner adapter3 = new MyAdapterTpJantriSpinner(getActivity(), android.R.layout.simple_spinner_item, spinner3, spinnerList3);
        adapter3.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        // set refresh button click lister
        adapter3.setOnRefershListener(new MyAdapterTpJantriSpinner.OnRefershListener() {
            @Override
            public void onClick(View view, int position) {
                if (cancelDownload) {

                    url = spinnerList3.get(position).getFileUrl();
                    fname = spinnerList3.get(position).getFileName();
                    // Images always go to the image folder, whichever of TP, DP or village maps is
                    // shown.
                    parentDir = dirTp;
                    downloadAgain();
                } else
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
            }
        });
        //set download all button click listener
        spinner3.setOnDownloadAllListener(new MyTpJantriSpinner.OnDownloadAllListener() {
            @Override
            public void onClick(View view) {

                if (spinnerList3.size() == 1) {
                    Toast.makeText(getActivity(), "please select " + textView2.getText(), Toast.LENGTH_SHORT).show();
                } else if (!cancelDownload) {
                    Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.are_you_sure)
                            .setMessage(getString(R.string.download_all_tp_msg1) + spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + " city/taluka" + getString(R.string.download_all_msg2))
                            .setPositiveButton("Yes", (dialog, which) -> {
                                spinnerList.clear();
                                spinnerList.addAll(spinnerList3);
                                downloadAllFiles(dirTp);
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        spinner3.setAdapter(adapter3);


    }

    /**
     * To download all files of given list
     *
     * @param downloadAllDir
     */
    final void downloadAllFiles(String downloadAllDir) {
        // Worked example: spinnerList ["Select TP", a, b, c] gives totalDownload 3, downloaded 1,
        // and the first fetch is a at index 1. Callers guarantee at least one file through their
        // size check.
        totalDownload = spinnerList.size() - 1;
        downloaded = 1;
        // Set before the first fetch so other clicks get the wait message for the whole batch.
        cancelDownload = false;
        this.downloadAllDir = downloadAllDir;
        // The finished files are copied into this folder, which only Show has made so far.
        new File(Environment.getExternalStorageDirectory() + "/.MEP/" + downloadAllDir + "/").mkdirs();
        Toast.makeText(getActivity(), "Downloading..", Toast.LENGTH_SHORT).show();
        // The first file's fields are set here; later files are set by updateDownloadProgress.
        url = spinnerList.get(1).getFileUrl();
        fname = spinnerList.get(1).getFileName();
        parentDir = downloadAllDir;
        downloadFile();
    }

    /**
     * it called on download again
     */
    private void downloadAgain() {
        // Callers set all three fields just before calling, and they have already checked that no
        // download is running.
        if (url == null || fname == null || parentDir == null) {
            throw new InvalidParameterException("Parameters are null");
        }
        alertDownloadAgain();
    }

    /**
     * To ask before downloading the file again
     */
    private void alertDownloadAgain() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.download_again)
                .setMessage(R.string.download_again_alert_message)
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Zero marks a single download, so completion opens the file and no counter is
                    // shown.
                    totalDownload = 0;
                    Toast.makeText(getActivity(), "Downloading..", Toast.LENGTH_SHORT).show();
                    downloadFile();
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * this is download method
     */
    private void downloadFile() {
        // Without permission the request is sent and nothing else happens; on a grant,
        // onRequestPermissionsResult calls this method again with the same fields.
        if (checkAndRequestPhoneStoragePermissions(getContext(), Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD_FILE)) {
            // Only spaces are encoded; every other character is passed to the request unchanged.
            final String downloadUrl = url.replaceAll(" ", "%20");

            // The folder and file are prepared ahead of time; a failure to create the file is only
            // logged, and the stream opened later creates or truncates it anyway.
            File tempDirectory = new File(TMP_DIR);
            if (!tempDirectory.exists()) {
                tempDirectory.mkdirs();
            }
            File f = new File(TMP_FILE_PATH);
            if (!f.exists()) {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Sets cancelDownload to false before the io work starts, so the read loop does not
            // stop at once.
            initDownloadProgress();

            // This download's own subscription: in a batch, downloadSubscription is already the
            // next file's when this one completes.
            final Subscription[] thisDownload = new Subscription[1];
            // Computed now because url, fname and parentDir are reassigned for the next batch file
            // before this download's callbacks have finished.
            final File target = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + parentDir + "/" + fname);
            downloadSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> sub) {
                    // A fresh client is made for each download; execute blocks the io thread until
                    // the headers arrive.
                    OkHttpClient client = new OkHttpClient();

                    Request request = new Request.Builder()
                            .url(downloadUrl)
                            .get()
                            .build();

                    Call call = client.newCall(request);
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        Response resp = call.execute();
                        // A non-success HTTP status ends the download with onError.
                        if (!resp.isSuccessful()) {
                            resp.body().close();
                            sub.onError(new IOException("HTTP " + resp.code()));
                            return;
                        }

                        is = resp.body().byteStream();
                        // The length can be unknown, and percentages are computed only when it is
                        // positive.
                        long contentLength = resp.body().contentLength();
                        fos = new FileOutputStream(TMP_FILE_PATH);
                        byte[] buffer = new byte[4096];
                        long readBytesTotal = 0;

                        int readBytes;
                        int percentage = 0;
                        int prevPercentage = 0;
                        // An initial 0 is sent so the bar shows activity before the first chunk.
                        sub.onNext(0);

                        // The loop ends on end of stream, as soon as cancelDownload turns true, or
                        // once this download is unsubscribed.
                        // A cancelled transfer leaves a partial temp file and never reaches 100.
                        while ((readBytes = is.read(buffer)) != -1 && !cancelDownload && !sub.isUnsubscribed()) {
                            // Each chunk is written before its percentage is sent: at 100 the main thread
                            // copies the temp file.
                            fos.write(buffer, 0, readBytes);
                            readBytesTotal += readBytes;
                            if (contentLength > 0) {
                                // The product is a long, so large files do not overflow before the
                                // division; for example, 2048 of 8192 bytes gives 25.
                                percentage = (int) ((100 * readBytesTotal) / contentLength);
                            }

                            // Only changed values are sent, so there is at most one emission per
                            // percentage step.
                            if (prevPercentage != percentage) {
                                prevPercentage = percentage;
                                sub.onNext(percentage);
                            }
                        }

                        // Without a content length, reaching the end of the stream counts as 100.
                        if (contentLength <= 0 && readBytes == -1) {
                            percentage = 100;
                            sub.onNext(percentage);
                        }
                        // Completion follows only a full transfer; a cancelled or unsubscribed one
                        // ends with neither completion nor error.
                        if (percentage == 100) {
                            sub.onCompleted();
                        }
                    } catch (IOException e) {
                        sub.onError(e);
                    } finally {
                        // Both streams are closed whatever happened, and the output is flushed
                        // first; errors while closing are ignored.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            File file = target;
                            // Removes this download's own subscription; in a single download it
                            // then opens the file with its subject and log data.
                            compositeSubscription.remove(thisDownload[0]);
                            updateProgress(compositeSubscription);
                            if (totalDownload == 0) {
                                setShareSubject();
                                FileUtils.openFile(getActivity(), file, shareSubject, "TpShare", getLogEventData());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            String err = "Download Failed";
                            // When the device is offline, a network note is added to the message.
                            if (!Utils.isConnectingToInternet(getContext()))
                                err = err + ". " + getString(R.string.msg_network_error);
                            Snackbar.make(getView(), err, Snackbar.LENGTH_LONG).show();
                            e.printStackTrace();
                            downloadProgressLayout.setVisibility(View.GONE);
                            btn_show.setVisibility(View.VISIBLE);
                            // Resetting the flag and the UI also stops a batch, because no next
                            // file is started.
                            cancelDownload = true;
                            compositeSubscription.remove(thisDownload[0]);
                            updateProgress(compositeSubscription);
                        }

                        @Override
                        public void onNext(Integer progress) {
                            // The temp file is copied to the target before the progress update,
                            // because at 100 updateDownloadProgress may start the next batch file,
                            // which rewrites the same temp file. A failed copy unsubscribes and
                            // goes through onError, and the return skips the update, so a batch
                            // stops there.
                            if (progress >= progressBar.getMax()) {

                                File file = target;
                                try {
                                    FileUtils.copy(new File(TMP_FILE_PATH), file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    unsubscribe();
                                    onError(e);
                                    return;
                                }

                            }
                            updateDownloadProgress(progress);
                        }
                    });
            // Filled after subscribe returns; the callbacks run later on the main thread, so they
            // see it set.
            thisDownload[0] = downloadSubscription;
            compositeSubscription.add(downloadSubscription);
        }
    }

    /**
     * this UI initialize for Download any file
     */
    private void initDownloadProgress() {
        downloadProgressLayout.setVisibility(View.VISIBLE);
        btn_show.setVisibility(View.GONE);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        cancelDownload = false;
        // The file counter is shown only for batches.
        downloadFilesTextView.setVisibility(totalDownload <= 0 ? View.GONE : View.VISIBLE);
        downloadPercentageTextView.setText("0%");

    }

    /**
     * this update UI for Download any file
     *
     * @param progress
     */
    private void updateDownloadProgress(Integer progress) {
        progressBar.setProgress(progress);
        downloadPercentageTextView.setText(progress + "%");
        // A single download reaching the maximum restores the Show button and allows new
        // downloads.
        if (progress >= progressBar.getMax()) {
            if (totalDownload == 0) {
                downloadProgressLayout.setVisibility(View.GONE);
                btn_show.setVisibility(View.VISIBLE);
                cancelDownload = true;
            }
        }

        /**
         *that code execute for download all files
         */
        if (totalDownload > 0) {

            // Shows the batch position, for example "(2/3)".
            downloadFilesTextView.setText("(" + downloaded + "/" + totalDownload + ")");

            if (progress >= progressBar.getMax()) {
                // On the last file the batch ends. Otherwise, with three files, reaching 100 on
                // file 1 raises downloaded to 2 and starts spinnerList.get(2), as long as the
                // batch is still running.
                if (downloaded == totalDownload) {
                    downloadProgressLayout.setVisibility(View.GONE);
                    btn_show.setVisibility(View.VISIBLE);
                    cancelDownload = true;
                    Toast.makeText(getActivity(), "Download Complete", Toast.LENGTH_SHORT).show();
                } else {
                    downloaded++;
                    if (!cancelDownload) {
                        url = spinnerList.get(downloaded).getFileUrl();
                        fname = spinnerList.get(downloaded).getFileName();
                        parentDir = downloadAllDir;
                        downloadFile();
                    }
                }
            }


        }
    }

    /**
     * TO handle cancel method for download any file
     */
    @OnClick(R.id.btn_cancel)
    void onCancelDownload() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.are_you_sure))
                .setMessage(getString(R.string.download_cancel_msg))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The cancel sets the flag and unsubscribes the download. The io thread
                    // notices it at its next read and stops writing.
                    downloadProgressLayout.setVisibility(View.GONE);
                    btn_show.setVisibility(View.VISIBLE);
                    cancelDownload = true;
                    if (downloadSubscription != null) {
                        compositeSubscription.remove(downloadSubscription);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * it called on showing any file
     */
    @OnClick(R.id.btn_show)
    void onClickShow() {
        // Position 0 is the prompt. Each spinner position minus 1 indexes the loaded lists:
        // spinner 2 at 3 and spinner 3 at 1 pick getTp().get(2).getTps().get(0). The fields are
        // cleared first, so a radio id with no case leaves them null and download() throws.
        if (spinner3.getSelectedItemPosition() > 0) {
            url = null;
            fname = null;
            parentDir = null;
            switch (currentRadioId) {
                case R.id.radiobtn_tp:
                    Tps tp = tpResponse.getCities().getTp().get(spinner2.getSelectedItemPosition() - 1).getTps().get(spinner3.getSelectedItemPosition() - 1);
                    url = tp.getSrc();
                    fname = tp.getTitle() + tp.getID() + ".jpg";
                    parentDir = dirTp;
                    break;
                case R.id.radiobtn_dp:
                    Tps dp = tpResponse.getCities().getDp().get(spinner2.getSelectedItemPosition() - 1).getTps().get(spinner3.getSelectedItemPosition() - 1);
                    url = dp.getSrc();
                    fname = dp.getTitle() + dp.getID() + ".jpg";
                    parentDir = dirTp;
                    break;
                case R.id.radiobtn_village_maps:
                    Tps villageMap = tpResponse.getCities().getVillageMap()
                            .get(spinner1.getSelectedItemPosition() - 1).getTalukas()
                            .get(spinner2.getSelectedItemPosition() - 1).getTps()
                            .get(spinner3.getSelectedItemPosition() - 1);
                    url = villageMap.getSrc();
                    fname = villageMap.getTitle() + villageMap.getID() + ".jpg";
                    parentDir = dirTp;
                    break;
                case R.id.radiobtn_fform:
                    GDCR fform = jantriTPResponse.getFform().get(spinner2.getSelectedItemPosition() - 1).getSub().get(spinner3.getSelectedItemPosition() - 1);
                    url = fform.getFile_path();
                    fname = fform.getFile_display_name() + fform.getFile_id() + ".pdf";
                    parentDir = dirJantriTp;
                    break;
                case R.id.radiobtn_gdcr:
                    GDCR gdcr = jantriTPResponse.getGDCR().get(spinner3.getSelectedItemPosition() - 1);
                    url = gdcr.getFile_path();
                    fname = gdcr.getFile_display_name() + gdcr.getFile_id() + ".pdf";
                    parentDir = dirJantriTp;
                    break;

                default:
                    break;
            }
            download();
        } else {

            Toast.makeText(getActivity(), "Please select " + textView3.getText(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * this method checking for permission for handle downloading or not
     */
    private void download() {
        // On a grant, onRequestPermissionsResult calls this method again with the same fields. An
        // existing file is opened directly, and a missing one needs a confirmed download.
        if (checkAndRequestPhoneStoragePermissions(getContext(), Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD)) {
            if (url != null && fname != null && parentDir != null) {
                File dir = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + parentDir + "/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + parentDir + "/" + fname);
                if (!file.exists()) {
                    alertDownload();
                } else {
                    setShareSubject();
                    FileUtils.openFile(getActivity(), file, shareSubject, "TpShare", getLogEventData());
                }
            } else {
                throw new InvalidParameterException("Parameters are null");
            }
        }
    }

    /**
     * it called when any file is not exists
     */
    private void alertDownload() {
        // The title is the checked button's text, except for village maps, which use a fixed
        // title.
        String title;
        if (currentRadioId == R.id.radiobtn_village_maps) {
            title = "Village Map";
        } else {
            title = ((RadioButton) v.findViewById(currentRadioId)).getText().toString();
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.are_you_sure)
                .setMessage(getString(R.string.download_tp_alert_message1) + " " + title + " " + getString(R.string.download_tp_alert_message2))
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Refuses while another download runs; otherwise it starts a single download
                    // of the current fields.
                    if (!cancelDownload) {
                        Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    totalDownload = 0;
                    Toast.makeText(getActivity(), "Downloading..", Toast.LENGTH_SHORT).show();
                    downloadFile();
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * this method sets the share subject
     */
    private void setShareSubject() {
        // Built from the selected item texts of the spinners in use, for example "TP(<city>,
        // <item>)"; unknown kinds leave it empty.
        shareSubject = "";

        if (currentChecked == TP) {
            shareSubject = "TP(" + spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + ", " + spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText() + ")";
        } else if (currentChecked == VILLAGE_MAPS) {
            shareSubject = "Village Maps(" + spinnerList1.get(spinner1.getSelectedItemPosition()).getItemText() + ", " + spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + ", " + spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText() + ")";
        } else if (currentChecked == GDCR) {
            shareSubject = "GDCR(" + spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText() + ")";
        } else if (currentChecked == DP) {
            shareSubject = "DP(" + spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + ", " + spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText() + ")";
        } else if (currentChecked == FFORM) {
            shareSubject = "F-Form(" + spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText() + ", " + spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText() + ")";
        }
    }

    /**
     * this method returns get log event data map
     */
    private HashMap<String, String> getLogEventData() {
        // Always uses the keys district, city and tpdp, with null for levels the current kind does
        // not have.
        HashMap<String, String> map = new HashMap<>();
        switch (currentChecked) {
            case TP:
                map.put("district", null);
                map.put("city", spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText());
                map.put("tpdp", spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText());
                break;
            case VILLAGE_MAPS:
                map.put("district", spinnerList1.get(spinner1.getSelectedItemPosition()).getItemText());
                map.put("city", spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText());
                map.put("tpdp", spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText());
                break;
            case DP:
                map.put("district", null);
                map.put("city", spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText());
                map.put("tpdp", spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText());
                break;
            case FFORM:
                map.put("district", null);
                map.put("city", spinnerList2.get(spinner2.getSelectedItemPosition()).getItemText());
                map.put("tpdp", spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText());
                break;
            case GDCR:
                map.put("district", null);
                map.put("city", null);
                map.put("tpdp", spinnerList3.get(spinner3.getSelectedItemPosition()).getItemText());
                break;

            default:
                break;
        }

        return map;
    }

    /*
*menu
 */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tp, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share consumes the click. Refresh runs only while the overlay is hidden, so loads
        // already running are not restarted, and it returns false.
        if (item.getItemId() == R.id.share) {
            share();
            return true;
        } else if (item.getItemId() == R.id.refresh) {
            if (progressLayout.getVisibility() != View.VISIBLE) {
                refetchData();
            }
        }
        return false;
    }

    private void refetchData() {
        // Clearing both stores makes the next getTpData and getJantriTpResponse go to the network.
        tpData.clearData();
        jantriTpData.clearData();
        fetchTpData();
        fetchJantriTpData();
        updateProgress(compositeSubscription);
    }

    /**
     * it calls onSharing
     */
    private void share() {
        // On a grant, onRequestPermissionsResult calls share again. Nothing happens while data
        // loads, and a null file means the user has already been prompted or told to select an
        // item.
        if (checkAndRequestPhoneStoragePermissions(getContext(), Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_SHARE_FILE)) {
            if (progressLayout.getVisibility() != View.VISIBLE) {
                File sharingFile = getSharingFile();
                if (sharingFile != null) {
                    setShareSubject();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri uri;
                    // Before API 24 a plain file Uri is used; from then on FileProvider supplies a
                    // content Uri under the package name plus ".provider", with read permission
                    // granted to the receiver.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(sharingFile);
                    } else {
                        uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", sharingFile);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, "- via My Estate Point");
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // Images for the three map kinds, PDF for F-Form and GDCR.
                    switch (currentChecked) {
                        case TP:
                        case DP:
                        case VILLAGE_MAPS:
                            intent.setType("image/*");
                            break;
                        case FFORM:
                        case GDCR:
                            intent.setType("application/pdf");
                            break;
                    }

                    startActivity(Intent.createChooser(intent, ""));

                    trackShareEvent();
                }
            }
        }
    }

    /**
     * this method call track share event on share
     */
    private void trackShareEvent() {
        EventTracker.trackEvent("TpShare", getLogEventData());
    }

    /**
     * this method returns sharing file which is exist
     */
    public File getSharingFile() {
        // Uses the same lookup as onClickShow and also sets the target fields, so a download
        // offered by alertDownload fetches this file.
        if (spinner3.getSelectedItemPosition() > 0) {
            url = null;
            fname = null;
            parentDir = null;
            switch (currentRadioId) {
                case R.id.radiobtn_tp:
                    Tps tp = tpResponse.getCities().getTp().get(spinner2.getSelectedItemPosition() - 1).getTps().get(spinner3.getSelectedItemPosition() - 1);
                    url = tp.getSrc();
                    fname = tp.getTitle() + tp.getID() + ".jpg";
                    parentDir = dirTp;
                    break;
                case R.id.radiobtn_dp:
                    Tps dp = tpResponse.getCities().getDp().get(spinner2.getSelectedItemPosition() - 1).getTps().get(spinner3.getSelectedItemPosition() - 1);
                    url = dp.getSrc();
                    fname = dp.getTitle() + dp.getID() + ".jpg";
                    parentDir = dirTp;
                    break;
                case R.id.radiobtn_village_maps:
                    Tps villageMap = tpResponse.getCities().getVillageMap()
                            .get(spinner1.getSelectedItemPosition() - 1).getTalukas()
                            .get(spinner2.getSelectedItemPosition() - 1).getTps()
                            .get(spinner3.getSelectedItemPosition() - 1);
                    url = villageMap.getSrc();
                    fname = villageMap.getTitle() + villageMap.getID() + ".jpg";
                    parentDir = dirTp;
                    break;
                case R.id.radiobtn_fform:
                    GDCR fform = jantriTPResponse.getFform().get(spinner2.getSelectedItemPosition() - 1).getSub().get(spinner3.getSelectedItemPosition() - 1);
                    url = fform.getFile_path();
                    fname = fform.getFile_display_name() + fform.getFile_id() + ".pdf";
                    parentDir = dirJantriTp;
                    break;
                case R.id.radiobtn_gdcr:
                    GDCR gdcr = jantriTPResponse.getGDCR().get(spinner3.getSelectedItemPosition() - 1);
                    url = gdcr.getFile_path();
                    fname = gdcr.getFile_display_name() + gdcr.getFile_id() + ".pdf";
                    parentDir = dirJantriTp;
                    break;

                default:
                    break;
            }

            File file = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + parentDir + "/" + fname);

            if (!file.exists()) {
                alertDownload();
                return null;
            }
            return file;
        } else {

            Toast.makeText(getActivity(), "Please select " + textView3.getText(), Toast.LENGTH_SHORT).show();
            return null;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Stops the latest download, unsubscribes everything left in the composite, and removes
        // the shared temp file.
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
        }
        compositeSubscription.clear();

        File temp = new File(TMP_FILE_PATH);
        if (temp.exists()) {
            temp.delete();
        }

        super.onDetach();
    }

    /**
     * this method calls on storage permisson checking
     *
     * @param context
     * @param type
     */
    public boolean checkAndRequestPhoneStoragePermissions(Context context, int type) {
        // Runtime permissions apply from API 23. A false result means a request was sent, and the
        // caller is run again from onRequestPermissionsResult under the given code.
        if (Build.VERSION.SDK_INT >= 23) {
            int readStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), type);
                return false;
            }
            return true;
        } else {
            return true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD: {
                // Only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    download();
                }
                break;
            }
            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD_FILE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile();
                } else {
                    // A denial resets the flag that downloadAllFiles or initDownloadProgress may
                    // have cleared, so new downloads are allowed again.
                    cancelDownload = true;
                }
                break;
            }
            case Constant.STORAGE_PERMISSION_REQUEST_CODE_FOR_SHARE_FILE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    share();
                }
                break;
            }

        }
    }

}
