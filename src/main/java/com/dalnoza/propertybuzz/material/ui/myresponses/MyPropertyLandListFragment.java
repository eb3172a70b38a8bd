/*
 * Shows the signed-in user's own property or land listings for one listing status in a
 * swipe-to-refresh list, and lets the user view, edit, delete or share them or open their
 * responses. The two values given to newInstance pick the listing kind and status; onCreateView
 * reads them, initView builds the matching adapter and wires its click handlers, and fetchData
 * sends one status-specific REST call. Each REST call runs on the io scheduler, delivers on the
 * main thread and is added to one CompositeSubscription that onDetach unsubscribes. A non-empty
 * listing result leads to a second load of response counts, which ResponseProvider caches. Sharing
 * keeps the listing's text in fields, downloads its image with Glide on a plain thread and hands
 * both to ShareUtils.
 */
package com.dalnoza.propertybuzz.material.ui.myresponses;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.ResponseProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.LandActive;
import com.dalnoza.propertybuzz.material.provider.model.LandObjectRequest;
import com.dalnoza.propertybuzz.material.provider.model.PropertyActive;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.EditPropertyRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandRequest;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseLand;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseProperty;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseRequest;
import com.dalnoza.propertybuzz.material.provider.rest.QueryActiveProperties;
import com.dalnoza.propertybuzz.material.provider.rest.RequestActiveProperties;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.ProgressViewHelper;
import com.dalnoza.propertybuzz.material.ui.land.LandDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.land.ListLandActivity;
import com.dalnoza.propertybuzz.material.ui.myaccount.AdapterMyAccountLand;
import com.dalnoza.propertybuzz.material.ui.myaccount.AdapterMyAccountProperty;
import com.dalnoza.propertybuzz.material.ui.property.ListPropertyActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyDetailsActivity;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.FileUtils;
import com.dalnoza.propertybuzz.material.utils.ShareUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyPropertyLandListFragment extends Fragment {
    /**
     * Bundle key for the listing kind. Every branch below tests only for TYPE_PROPERTY, so any
     * other value, TYPE_LAND included, takes the land path.
     */
    private static final String ARG_TYPE = "type";
    private static final int TYPE_PROPERTY = 0;
    private static final int TYPE_LAND = 1;

    /**
     * Request code for the edit screens opened by getPropertyAndEdit and getLandAndEdit;
     * onActivityResult reloads the whole list when either returns, whatever its result code.
     */
    private static final int REQUEST_EDIT = 233;

    /**
     * Bundle key for the listing status. Each of the five values selects its own endpoint in
     * fetchData; only STATUS_ACTIVE enables sharing, and only STATUS_ACTIVE and
     * STATUS_UNDERSCREENING add Delete to the action dialog.
     */
    private static final String ARG_STATUS = "status";
    private static final int STATUS_ACTIVE = 0;
    private static final int STATUS_UNDERSCREENING = 1;
    private static final int STATUS_EXPIRED = 2;
    private static final int STATUS_REJECTED = 3;
    private static final int STATUS_DELETED = 4;

    /**
     * Only one of adapterActiveProperty and adapterActiveLand is created, chosen by type, and the
     * other stays null, so code on the land path must not touch the property adapter and the
     * reverse.
     */
    private AdapterMyAccountProperty adapterActiveProperty;
    /**
     * Created in the constructor, so requests can be added from the first fetch on; onDetach
     * unsubscribes it, which cancels every request added here.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * USER_ID and KEY come from the stored login in initView and are sent in MyResponseRequest
     * when response counts are fetched.
     */
    private String USER_ID;
    private String KEY;
    private User user;

    @BindView(R.id.rv_myacc_property) RecyclerView recyclerView;
    @BindView(R.id.swipeRefLayout_property) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_message) TextView tvMessage;

    /**
     * Both are read from the arguments in onCreateView and stay fixed for the life of the
     * fragment; every branch on kind and status uses them.
     */
    private int type;
    private int status;

    /**
     * Labels of the action dialog. The click handlers map by index, not by label: 0 View, 1 Edit,
     * 2 Show Responses, 3 Delete, so the order in which the dialogs add them must stay the same.
     */
    public static final String SHOW_RESPONSES = "Show Responses";
    public static final String DELETE = "Delete";
    public static final String VIEW = "View";
    public static final String EDIT = "Edit";

    private AdapterMyAccountLand adapterActiveLand;

    /**
     * Share state kept in fields so that downloadImageAndShare can run again from
     * onRequestPermissionsResult after the permission prompt, when the listing is no longer at
     * hand. shareProperty and shareLand set them before each download; when land is shared,
     * propertyId holds the land's long id.
     */
    private String fname;
    private String desc;
    private String url;
    private String subject;
    private String shareLink;
    private String propertyId;

    private static final String SHARE_DIRECTORY = "Share";

    /**
     * A public no-argument constructor lets the system recreate the fragment; its settings arrive
     * through the arguments bundle instead.
     */
    public MyPropertyLandListFragment() {
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * Puts both values in the arguments bundle so they survive recreation; for example
     * newInstance(1, 2) gives a land list whose fetchData calls expiredLand.
     */
    public static Fragment newInstance(int type, int status) {

        MyPropertyLandListFragment fragment = new MyPropertyLandListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        bundle.putInt(ARG_STATUS, status);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_responses_tabs, container, false);
        // Binding has to come before initView, which uses recyclerView, swipeRefreshLayout and
        // tvMessage.
        ButterKnife.bind(this, view);

        // Missing keys fall back to a list of active properties.
        type = getArguments().getInt(ARG_TYPE, TYPE_PROPERTY);
        status = getArguments().getInt(ARG_STATUS, STATUS_ACTIVE);

        initView();
        return view;
    }


    private void initView() {

        // The stored user is kept in a field: its session id goes into every listing request and
        // its names into the share text.
        UserLogin userLogin = new UserLogin(getActivity());
        user = userLogin.getUser();
        KEY = userLogin.getKey();
        USER_ID = Long.toString(user.getUserId());

        // The item click opens the action dialog, both the new-response tag and the response count
        // open the response list, and the view button goes straight to the details screen.
        if (type == TYPE_PROPERTY) {
            adapterActiveProperty = new AdapterMyAccountProperty(getActivity());

            adapterActiveProperty.setOnItemClickListener((view, position) -> actionDialogueProperty(adapterActiveProperty.getItem(position), position));
            adapterActiveProperty.setOnNewResponseTagClickListener((v, position) -> openPropertyResponseList(position));
            adapterActiveProperty.setOnResponseClickListener((v, position) -> openPropertyResponseList(position));
            adapterActiveProperty.setOnViewClickListener((v, position) -> openPropertyDetails(adapterActiveProperty.getItem(position)));
            
            // The share button works only for active listings; for other statuses it is disabled
            // and no share listener is registered.
            if (status == STATUS_ACTIVE) {
                adapterActiveProperty.setOnShareClickListener((v, position) -> shareProperty(adapterActiveProperty.getItem(position)));
                adapterActiveProperty.setShareEnabled(true);
            } else {
                adapterActiveProperty.setShareEnabled(false);
            }
        } else {
            adapterActiveLand = new AdapterMyAccountLand(getActivity());

            adapterActiveLand.setOnItemClickListener((view, position) -> actionDialogueLand(adapterActiveLand.getItem(position), position));
            adapterActiveLand.setOnNewResponseTagClickListener((v, position) -> openLandResponseList(position));
            adapterActiveLand.setOnResponseClickListener((v, position) -> openLandResponseList(position));
            adapterActiveLand.setOnViewClickListener((v, position) -> openLandDetails(adapterActiveLand.getItem(position)));

            if (status == STATUS_ACTIVE) {
                adapterActiveLand.setOnShareClickListener((v, position) -> shareLand(adapterActiveLand.getItem(position)));
                adapterActiveLand.setShareEnabled(true);
            } else {
                adapterActiveLand.setShareEnabled(false);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (type == TYPE_PROPERTY) {
            recyclerView.setAdapter(adapterActiveProperty);
        } else {
            recyclerView.setAdapter(adapterActiveLand);
        }

        // The first load starts as soon as the view is built; the same fetchData runs again on
        // each swipe refresh.
        fetchData();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
    }

    private void fetchData() {

        // Hides the empty message and starts the spinner; each loader below repeats this so it
        // works when called on its own too.
        setRefreshProgress(true);

        // One request body built from the user id and session id serves all ten endpoints; only
        // the API method differs. A status outside the five constants matches no branch and sends
        // no request.
        QueryActiveProperties queryActiveProperties = new QueryActiveProperties(user.getUserId());
        RequestActiveProperties data = new RequestActiveProperties(user.getSessionId(), queryActiveProperties);
        if (status == STATUS_ACTIVE) {
            if (type == TYPE_PROPERTY) {
                propertiesActive(data);
            } else {
                activeLand(data);
            }
        } else if (status == STATUS_UNDERSCREENING) {
            if (type == TYPE_PROPERTY) {
                underScreeningProperties(data);
            } else {
                underScreeningLand(data);
            }
        } else if (status == STATUS_EXPIRED) {
            if (type == TYPE_PROPERTY) {
                expiredProperties(data);
            } else {
                expiredLand(data);
            }
        } else if (status == STATUS_REJECTED) {
            if (type == TYPE_PROPERTY) {
                rejectedProperties(data);
            } else {
                rejectedLand(data);
            }
        } else if (status == STATUS_DELETED) {
            if (type == TYPE_PROPERTY) {
                deletedProperties(data);
            } else {
                deletedLand(data);
            }
        }
    }

    /**
     * Opens the response list for the land at this adapter position with its id, a title built
     * from the village and a land flag. When that screen returns RESULT_CODE, onActivityResult
     * reloads the land response counts.
     */
    private void openLandResponseList(int position) {
        Intent intent = new Intent(getActivity(), ResponseListActivity.class);
        intent.putExtra("id", adapterActiveLand.getAll().get(position).landId);
        intent.putExtra("title", "Land at " + adapterActiveLand.getAll().get(position).village);
        intent.putExtra("land", true);
        startActivityForResult(intent, ResponseListActivity.LAND_REQUEST_CODE);
    }

    /**
     * Property version of openLandResponseList; if propertyType is X and actionType is Y, the
     * title is "X for Y".
     */
    private void openPropertyResponseList(int position) {
        Intent intent = new Intent(getActivity(), ResponseListActivity.class);
        intent.putExtra("id", adapterActiveProperty.getAll().get(position).propertyId);
        intent.putExtra("title", adapterActiveProperty.getAll().get(position).propertyType + " for " + adapterActiveProperty.getAll().get(position).actionType);
        intent.putExtra("property", true);
        startActivityForResult(intent, ResponseListActivity.PROPERTY_REQUEST_CODE);
    }

    /**
     * The five property loaders differ only in the endpoint they call; all feed
     * onMyAccPropertiesResponse and onError, and each subscription is tracked so onDetach cancels
     * it.
     */
    public void propertiesActive(RequestActiveProperties data) {
        setRefreshProgress(true);
        compositeSubscription.add(RestClient.getApi().getActiveProperties(new DataRequest<>(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccPropertiesResponse(response), e -> onError(e)));
    }

    public void underScreeningProperties(RequestActiveProperties data) {
        setRefreshProgress(true);
        compositeSubscription.add(RestClient.getApi().getUnderScreeningProperties(new DataRequest<>(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccPropertiesResponse(response), e -> onError(e)));
    }

    public void expiredProperties(RequestActiveProperties data) {
        setRefreshProgress(true);

        compositeSubscription.add(RestClient.getApi().getExpiredProperty(new DataRequest<>(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccPropertiesResponse(response), e -> onError(e)));
    }

    public void rejectedProperties(RequestActiveProperties data) {
        setRefreshProgress(true);

        compositeSubscription.add(RestClient.getApi().getRejectedProperty(new DataRequest<>(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccPropertiesResponse(response), e -> onError(e)));
    }

    public void deletedProperties(RequestActiveProperties data) {
        setRefreshProgress(true);

        compositeSubscription.add(RestClient.getApi().getDeletedProperty(new DataRequest<>(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccPropertiesResponse(response), e -> onError(e)));
    }

    /**
     * Appends the received listings to the adapter. With a true flag and a non-empty list,
     * response counts load next; otherwise the property empty message shows. The spinner is
     * switched off here after fetchPropertyResponse returns, so this post is queued after any post
     * that call made.
     */
    public void onMyAccPropertiesResponse(RestResponse<List<PropertyActive>> response) {

        if (response.isFlag()) {
            adapterActiveProperty.addAll(response.getData());
        }

        // The flag is tested first, so a failed response never reaches getData().size().
        if (response.isFlag() && response.getData().size() != 0) {
            fetchPropertyResponse();
        } else {
            tvMessage.setText(R.string.myacc_properties_message);
            tvMessage.setVisibility(View.VISIBLE);
        }

        setRefreshProgress(false);
    }

    /**
     * While ResponseProvider reports its cached counts valid, they are applied straight from the
     * cache with no request; otherwise they are fetched, and onPropertyResponse caches and applies
     * them. The cache is reached through static calls, so counts fetched by one instance of this
     * fragment can serve another.
     */
    private void fetchPropertyResponse() {

        if (!ResponseProvider.isPropertyResponseValid()) {

            setRefreshProgress(true);

            compositeSubscription.add(RestClient.getApi().getPropertyResponse(new DataRequest<>(new MyResponseRequest(KEY, USER_ID)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onPropertyResponse(response), e -> onError(e)));
        } else {
            adapterActiveProperty.addAllPropertyResponses(ResponseProvider.getMyResponseProperty().propertyResponses);
        }
    }

    /**
     * Saves the fetched counts in ResponseProvider before applying them, so later calls can use
     * the cache; with a false flag nothing changes apart from the spinner stopping.
     */
    private void onPropertyResponse(RestResponse<MyResponseProperty> response) {
        if (response.isFlag()) {
            ResponseProvider.setMyResponseProperty(response.getData());
            adapterActiveProperty.addAllPropertyResponses(response.getData().propertyResponses);
        }

        setRefreshProgress(false);
    }

    /**
     * The land loaders mirror the property ones and send the same user query, but feed
     * onMyAccLandResponse.
     */
    public void activeLand(RequestActiveProperties queryActiveLand) {
        setRefreshProgress(true);
        compositeSubscription.add(RestClient.getApi().getActiveLand(new DataRequest<>(queryActiveLand))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccLandResponse(response), e -> onError(e)));
    }

    public void underScreeningLand(RequestActiveProperties queryActiveLand) {
        setRefreshProgress(true);
        compositeSubscription.add(RestClient.getApi().getUnderScreeningLand(new DataRequest<>(queryActiveLand))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccLandResponse(response), e -> onError(e)));
    }

    public void expiredLand(RequestActiveProperties queryActiveLand) {
        setRefreshProgress(true);
        compositeSubscription.add(RestClient.getApi().getExpiredLand(new DataRequest<>(queryActiveLand))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccLandResponse(response), e -> onError(e)));
    }

    public void rejectedLand(RequestActiveProperties queryActiveLand) {
        setRefreshProgress(true);
        compositeSubscription.add(RestClient.getApi().getRejectedLand(new DataRequest<>(queryActiveLand))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccLandResponse(response), e -> onError(e)));
    }

    public void deletedLand(RequestActiveProperties queryActiveLand) {
        setRefreshProgress(true);
        compositeSubscription.add(RestClient.getApi().getDeletedLand(new DataRequest<>(queryActiveLand))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMyAccLandResponse(response), e -> onError(e)));
    }

    /**
     * Same flow as onMyAccPropertiesResponse, with the land empty message and fetchLandResponses;
     * the flag is again tested before the list size is read.
     */
    public void onMyAccLandResponse(RestResponse<List<LandActive>> response) {
        if (response.isFlag()) {
            adapterActiveLand.addAll(response.getData());
        }

        if (response.isFlag() && response.getData().size() != 0) {
            fetchLandResponses();
        } else {
            tvMessage.setText(R.string.myacc_land_message);
            tvMessage.setVisibility(View.VISIBLE);
        }

        setRefreshProgress(false);
    }

    /**
     * Same cache-or-fetch rule as fetchPropertyResponse, using the land side of ResponseProvider
     * and onLandResponse.
     */
    private void fetchLandResponses() {
        if (!ResponseProvider.isLandResponseValid()) {

            setRefreshProgress(true);

            compositeSubscription.add(RestClient.getApi().getLandResponse(new DataRequest<>(new MyResponseRequest(KEY, USER_ID)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onLandResponse(response), e -> onError(e)));
        } else {
            adapterActiveLand.addAllLandResponses(ResponseProvider.getMyResponseLand().LandResponses);
        }
    }

    /**
     * Caches the land counts in ResponseProvider before applying them; a false flag only stops the
     * spinner.
     */
    private void onLandResponse(RestResponse<MyResponseLand> response) {

        if (response.isFlag()) {
            ResponseProvider.setMyResponseLand(response.getData());
            adapterActiveLand.addAllLandResponses(response.getData().LandResponses);
        }

        setRefreshProgress(false);
    }

    /**
     * Shared failure handler for the list, count and edit loads: shows the throwable's localized
     * message in a long Snackbar on this fragment's view and stops the spinner. The delete
     * requests use their own Toast handlers instead.
     */
    public void onError(Throwable e) {
        Snackbar.make(getView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        setRefreshProgress(false);
    }

    /**
     * Builds the action list for one property. Delete is appended last, so when present it always
     * sits at index 3; for expired, rejected or deleted listings the dialog has three entries and
     * index 3 never occurs.
     */
    private void actionDialogueProperty(final PropertyActive propertyActive, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        List<String> options = new ArrayList<>();
        options.add(VIEW);
        options.add(EDIT);
        options.add(SHOW_RESPONSES);

        // The two checks are exclusive, since status holds one value, so Delete is added at most
        // once.
        if (status == STATUS_ACTIVE) {
            options.add(DELETE);
        }

        if (status == STATUS_UNDERSCREENING) {
            options.add(DELETE);
        }

        String[] items = options.toArray(new String[options.size()]);

        builder.setTitle(R.string.action).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openPropertyDetails(propertyActive);
                } else if (which == 1) {
                    getPropertyAndEdit(propertyActive.propertyId);
                } else if (which == 2) {
                    openPropertyResponseList(position);
                } else if (which == 3) {
                    confirmDeleteProperty(propertyActive.propertyId);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Opens details by the long id; the share flag and text are computed here so the details
     * screen can share the same text as this list.
     */
    private void openPropertyDetails(PropertyActive active) {
        Intent intent = new Intent(getActivity(), PropertyDetailsActivity.class);
        intent.putExtra("property", active.longPropertyId);
        intent.putExtra("share_enabled", status == STATUS_ACTIVE);
        intent.putExtra("share_text", getPropertyShareText(active));
        startActivity(intent);
    }

    /**
     * Loads the full property object by session id and listing id, then opens the edit form with
     * it for REQUEST_EDIT. The user is read again from storage into a local that shadows the
     * field; load failures go to onError.
     */
    private void getPropertyAndEdit(String propertyId) {

        UserLogin userLogin = new UserLogin(getActivity());
        User user = userLogin.getUser();

        EditPropertyRequest delete = new EditPropertyRequest(user.getSessionId(), propertyId);
        DataRequest<EditPropertyRequest> data = new DataRequest<>(delete);

        compositeSubscription.add(RestClient.getApi().getPropertyObject(data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                        if (response.isFlag() && response.getData() != null) {         //if error occur not open on edit activity
                            Intent intent = new Intent(getContext(), ListPropertyActivity.class);
                            intent.putExtra("edit_property_obj", response.getData());
                            startActivityForResult(intent, REQUEST_EDIT);
                        }
                    }
                    , this::onError));
    }

    /**
     * Only OK calls deleteProperty; both buttons close the dialog.
     */
    private void confirmDeleteProperty(final String propertyId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delete_title);
        builder.setMessage(R.string.delete_prop_message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                deleteProperty(propertyId);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the delete with the same EditPropertyRequest body used for editing. A true flag
     * removes the item from the adapter by id, a false flag changes nothing on screen, and a
     * request error shows a long Toast.
     */
    private void deleteProperty(final String propertyId) {
        UserLogin userLogin = new UserLogin(getActivity());
        User user = userLogin.getUser();

        EditPropertyRequest delete = new EditPropertyRequest(user.getSessionId(), propertyId);
        DataRequest<EditPropertyRequest> data = new DataRequest<>(delete);

        compositeSubscription.add(RestClient.getApi().deleteProperty(data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RestResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(RestResponse<Object> objectRestResponse) {
                        if (objectRestResponse.isFlag()) {
                            adapterActiveProperty.remove(propertyId);
                        }
                    }
                }));
    }

    /**
     * Same options and the same index mapping as actionDialogueProperty, with Delete at index 3
     * only for active or under-screening land.
     */
    public void actionDialogueLand(final LandActive landActive, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        List<String> options = new ArrayList<>();
        options.add(VIEW);
        options.add(EDIT);
        options.add(SHOW_RESPONSES);

        if (status == STATUS_ACTIVE) {
            options.add(DELETE);
        }

        if (status == STATUS_UNDERSCREENING) {
            options.add(DELETE);
        }

        String[] items = options.toArray(new String[options.size()]);

        builder.setTitle(R.string.action).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openLandDetails(landActive);
                } else if (which == 1) {
                    getLandAndEdit(landActive.landId);
                } else if (which == 2) {
                    openLandResponseList(position);
                } else if (which == 3) {
                    confirmDeleteLand(landActive.landId);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Land version of openPropertyDetails, passing the long land id, the share flag and the share
     * text.
     */
    private void openLandDetails(LandActive active) {

        Intent intent = new Intent(getActivity(), LandDetailsActivity.class);
        intent.putExtra("land", active.longLandId);
        intent.putExtra("share_enabled", status == STATUS_ACTIVE);
        intent.putExtra("share_text", getLandShareText(active));

        startActivity(intent);
    }

    /**
     * Like getPropertyAndEdit, but sends a LandObjectRequest and opens ListLandActivity with the
     * land object, also for REQUEST_EDIT.
     */
    private void getLandAndEdit(String landId) {

        UserLogin userLogin = new UserLogin(getActivity());
        User user = userLogin.getUser();

        LandObjectRequest delete = new LandObjectRequest(user.getSessionId(), landId);
        DataRequest<LandObjectRequest> data = new DataRequest<>(delete);

        compositeSubscription.add(RestClient.getApi().getLandObject(data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                        if (response.isFlag() && response.getData() != null) {              //if error occur not open on edit activity
                            Intent intent = new Intent(getContext(), ListLandActivity.class);
                            intent.putExtra("edit_land_obj", response.getData());
                            startActivityForResult(intent, REQUEST_EDIT);
                        }
                    }
                    , this::onError));
    }

    /**
     * Only OK calls deleteLand; Cancel dismisses the dialog.
     */
    public void confirmDeleteLand(final String landId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delete_title)
                .setMessage(R.string.delete_land_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.setCancelable(true);
                        deleteLand(landId);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Land deletion sends a LandRequest; a true flag removes the item from the adapter by id and a
     * request error shows a long Toast.
     */
    public void deleteLand(String landId) {
        UserLogin userLogin = new UserLogin(getActivity());
        User user = userLogin.getUser();

        LandRequest delete = new LandRequest(user.getSessionId(), landId);
        DataRequest<LandRequest> data = new DataRequest<>(delete);

        compositeSubscription.add(RestClient.getApi().deleteLand(data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RestResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(RestResponse<Object> data) {
                        if (data.isFlag()) {
                            adapterActiveLand.remove(landId);
                        }
                    }
                }));
    }


    /**
     * Shows the host activity's overlay, which onResume hides on return. For example, propertyType
     * "A", actionType "B", locality "C" and city "D" give the subject "A B, At C, D" and the image
     * name "A B.png". With no image URL the text is shared at once without a download.
     */
    private void shareProperty(PropertyActive active) {
        setProgress(true);

        String detail = active.propertyType + " " + active.actionType;
        String address = active.locality + ", " + active.city;

        subject = detail + ", At " + address;
        desc = getPropertyShareText(active);

        // The image is requested at device width; an empty result means a text-only share.
        url = active.getPropertyImage(getContext(), Utils.DEVICE_WIDTH);

        if (!TextUtils.isEmpty(url)) {
            fname = detail + ".png";
            shareLink = active.getShareLink();
            propertyId = active.longPropertyId;
            downloadImageAndShare();
        } else {
            shareData(null, subject, desc, active.getShareLink(), active.longPropertyId);
        }
    }

    private String getPropertyShareText(PropertyActive active) {

        String shareText = "Hi, I want to " + active.getShareActionType() + " " + active.getPropertyTypeWithBHK() + " in "
                + active.locality + ", " + active.city + ".";

        String postedBy = user.getFirstName() != null ? user.getFirstName() : "";
        postedBy += " ";
        postedBy += user.getLastName() != null ? user.getLastName() : "";

        shareText += " : " + postedBy + ".";

        if (!TextUtils.isEmpty(active.getShareLink())) {
            shareText += " For more details click here " + active.getShareLink();
        }
        shareText += "\n\n- via My Estate Point";

        return shareText;
    }


    /**
     * Land version of shareProperty; the image name is the subject plus ".png", so district "D"
     * gives "Want to sell land at D.png".
     */
    private void shareLand(LandActive active) {
        setProgress(true);

        subject = "Want to sell land at " + active.district;
        desc = getLandShareText(active);
        url = active.getLandImage(getContext());

        if (!TextUtils.isEmpty(url)) {
            fname = subject + ".png";
            shareLink = active.shareLink;
            propertyId = active.longLandId;
            downloadImageAndShare();
        } else {
            shareData(null, subject, desc, active.shareLink, active.longLandId);
        }
    }

    /**
     * Village and taluka are each followed by ", " only when non-empty, and district always ends
     * the location; for example an empty village, taluka "T" and district "D" give "T, D".
     */
    private String getLandShareText(LandActive active) {
        String location = "";
        location += TextUtils.isEmpty(active.getVillage()) ? "" : active.getVillage() + ", ";
        location += TextUtils.isEmpty(active.getTaluka()) ? "" : active.getTaluka() + ", ";
        location += active.getDistrict();

        String shareText = "Hi, I want to sell " + active.getLandArea() + " " + active.getLandAreaUnit() + " land at " + location + ".";

        String postedBy = user.getFirstName() != null ? user.getFirstName() : "";
        postedBy += " ";
        postedBy += user.getLastName() != null ? user.getLastName() : "";

        shareText += " : " + postedBy + ".";

        if (!TextUtils.isEmpty(active.shareLink)) {
            shareText += " For more details click here " + active.shareLink;
        }
        shareText += "\n\n- via My Estate Point";

        return shareText;
    }

    /**
     * If the storage check returns false nothing is shared now; onRequestPermissionsResult calls
     * this method again once the storage request is granted, using the share fields set earlier.
     */
    private void downloadImageAndShare() {

        if (!Utils.checkAndRequestPhoneStoragePermissions(getContext(), getActivity()))
            return;

        // Stops here when no share has set url and fname yet, such as when the method is reached
        // only through a permission grant.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fname)) {
            return;
        }

        // Share images go into a hidden ".MEP/Share" folder in external storage, created on first
        // use.
        File dir = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + SHARE_DIRECTORY + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // downloadOnly returns a future without blocking; its get() call blocks, which is why the
        // wait happens on a separate thread rather than the main thread.
        final FutureTarget<File> future = Glide.with(getActivity()).load(url).downloadOnly(300, 300);

        new Thread(new Runnable() {
            @Override
            public void run() {

                File cacheFile = null;
                try {
                    // Blocks until Glide has the image on disk, then releases the target; an
                    // interrupt or failed load leaves cacheFile null.
                    cacheFile = future.get();
                    Glide.clear(future);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }


                // If the download failed, cacheFile is still null here, and the share runs
                // without an image. shareData is called from this worker thread, not the main
                // thread.
                if (cacheFile == null) {
                    shareData(null, subject, desc, shareLink, propertyId);
                    return;
                }
                // The cached file is copied under fname so the attachment has a readable name; if
                // the copy throws, the share still goes ahead with this path.
                File file = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + SHARE_DIRECTORY + "/" + fname);
                try {
                    FileUtils.copy(cacheFile, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                shareData(file, subject, desc, shareLink, propertyId);
            }

        }).start();
    }

    /**
     * Resumes a pending image share once storage access is granted; a denial ends the share with
     * nothing shown. Only the first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadImageAndShare();
            }
        }
    }


    /**
     * Hands the file, which is null for a text-only share, and the texts to ShareUtils, then logs
     * "PropertyShare" or "LandShare" for the listing id according to the fragment's kind.
     */
    private void shareData(File file, String subject, String desc, String shareLink, String id) {
        ShareUtils.share(getContext(), file, subject, desc, shareLink);

        if (type == TYPE_PROPERTY) {
            trackEvent("PropertyShare", id);
        } else {
            trackEvent("LandShare", id);
        }
    }

    /**
     * Skips tracking when either argument is null; otherwise sends a one-entry map holding the id
     * under "id".
     */
    private void trackEvent(final String event, final String id) {
        if (event == null || id == null) {
            return;
        }

        EventTracker.trackEvent(event, new HashMap<String, String>() {{
            put("id", id);
        }});
    }

    /**
     * The overlay belongs to the host activity; if it does not implement ProgressViewHelper,
     * nothing happens.
     */
    private void setProgress(boolean show) {

        if (getActivity() instanceof ProgressViewHelper) {

            if (show) {
                ((ProgressViewHelper) getActivity()).showProgress();
            } else {
                ((ProgressViewHelper) getActivity()).hideProgress();
            }
        }
    }

    /**
     * Does nothing before binding. Showing progress also hides the empty message so a reload
     * starts without stale text; setRefreshing is posted to the layout's queue, and posts run in
     * the order they are made.
     */
    private void setRefreshProgress(boolean show) {
        if (swipeRefreshLayout != null) {
            if (show) {
                if (tvMessage.getVisibility() == View.VISIBLE) {
                    tvMessage.setVisibility(View.GONE);
                }
            }

            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(show));
        }
    }

    /**
     * Hides the overlay shown by shareProperty or shareLand once the user comes back, for example
     * from the share chooser.
     */
    @Override
    public void onResume() {
        super.onResume();
        setProgress(false);
    }

    /**
     * A response list that returns RESULT_CODE reloads only its kind's counts, which may still
     * come from the cache if ResponseProvider reports it valid. REQUEST_EDIT reloads the whole
     * list whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ResponseListActivity.PROPERTY_REQUEST_CODE && resultCode == ResponseListActivity.RESULT_CODE) {
            fetchPropertyResponse();
        } else if (requestCode == ResponseListActivity.LAND_REQUEST_CODE && resultCode == ResponseListActivity.RESULT_CODE) {
            fetchLandResponses();
        }else if (requestCode == REQUEST_EDIT) {
            fetchData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels every tracked request so no callback runs after detach. The share thread is not
        // tracked here.
        compositeSubscription.unsubscribe();
    }
}
