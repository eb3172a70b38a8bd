/*
 * Lists the signed-in user's property or land requirements for one status and lets the user view,
 * edit, delete, share or open matching results for each row. newInstance stores the type and
 * status in the arguments. onCreateView binds the views, builds the adapter for the type, wires
 * its row callbacks and starts the first fetch. Each server call is added to
 * compositeSubscription, runs on the io scheduler and delivers on the main thread. Responses
 * update the adapter and a parallel list in the same order, so row positions index both.
 * onActivityResult reacts to the matching and edit screens returning, and onDetach cancels pending
 * calls.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.LandRequirementBasicDetail;
import com.dalnoza.propertybuzz.material.provider.model.PropertyRequirementBasicDetail;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.DeleteRequirementRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequirementDetailsRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequirementRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyRequirementsFragment extends Fragment {

    /**
     * Status codes sent to the server as the decimal string of the int; STATUS_DELETED hides the
     * delete option and only STATUS_ACTIVE enables sharing in lists and detail screens.
     */
    public static final int STATUS_UNDERSCREENING = 1;
    public static final int STATUS_ACTIVE = 2;
    public static final int STATUS_EXPIRED = 3;
    public static final int STATUS_REJECTED = 4;
    public static final int STATUS_DELETED = 5;

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_STATUS = "status";
    /**
     * Request code shared by both edit screens; any return with this code reloads the list,
     * whatever the resultCode.
     */
    private static final int REQUEST_EDIT = 233;

    /**
     * Read from UserLogin in init and placed in every request body; being static, all instances
     * share the values stored by the most recent init.
     */
    private static String KEY;
    private static String USER_ID;

    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.tv_message)
    TextView tvNoContentMsg;

    /**
     * Only the adapter matching type is created; the other stays null.
     */
    private MyPropertyRequirementAdapter myPropertyRequirementAdapter;
    private MyLandRequirementAdapter myLandRequirementAdapter;

    /**
     * Collects every request so onDetach can cancel them all with one call.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Kept in the same order as the adapter rows, because callbacks pass adapter positions that
     * are used as indexes here; every add, clear or remove is applied to both.
     */
    private List<PropertyRequirementBasicDetail> propertyRequirementList = new ArrayList<>();
    private List<LandRequirementBasicDetail> landRequirementList = new ArrayList<>();

    private User user;
    /**
     * The status this list shows; it also decides whether the detail screens may share.
     */
    private int status = 0;
    private int type;
    /**
     * Row whose matching-results screen was last opened, used when that screen returns.
     */
    private int recentViewed;

    /**
     * Type should be MyAlertsFragment.TYPE_PROPERTY or TYPE_LAND and status one of the STATUS_
     * constants; keeping them in the arguments lets the fragment be re-created with the same
     * values.
     */
    public static Fragment newInstance(int type, int status) {
        MyRequirementsFragment fragment = new MyRequirementsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_requirements, container, false);
        // Binding comes first because init and initView touch the bound views through
        // setRefreshProgress and setAdapter.
        ButterKnife.bind(this, view);

        // Missing arguments fall back to the property type and the active status.
        type = getArguments().getInt(ARG_TYPE, MyAlertsFragment.TYPE_PROPERTY);
        status = getArguments().getInt(ARG_STATUS, STATUS_ACTIVE);
        // init must run before initView, since initView attaches the adapter that init creates.
        init();
        initView();
        return view;
    }

    /**
     * If type matches neither constant, no adapter is made and no fetch starts.
     */
    private void init() {
        UserLogin userLogin = new UserLogin(getActivity());
        user = userLogin.getUser();
        KEY = userLogin.getKey();
        USER_ID = Long.toString(userLogin.getUser().getUserId());

        if (type == MyAlertsFragment.TYPE_PROPERTY) {
            myPropertyRequirementAdapter = new MyPropertyRequirementAdapter(getActivity());
            // Tapping the total count and tapping the new tag both open the same matching list.
            myPropertyRequirementAdapter.setOnTotalAlertClickListener((view, position) -> displayMatchingProperties(position));
            myPropertyRequirementAdapter.setOnNewAlertTagClickListener((view, position) -> displayMatchingProperties(position));
            myPropertyRequirementAdapter.setOnDeleteClickListener(position -> confirmDeletePropertyRequirement(position));
            myPropertyRequirementAdapter.setOnEditClickListener(position -> getPropertyRequirementAndEdit(position));
            myPropertyRequirementAdapter.setOnViewClickListener(position -> viewPropertyRequirement(position));
            // The callback's first argument is ignored; only the position is used.
            myPropertyRequirementAdapter.setOnShareClickListener((inserted, position) -> sharePropertyRequirement(position));

            // The response is delivered through the main-thread scheduler, so it is handled after
            // onCreateView returns and initView has attached the adapter.
            fetchPropertyRequirements(status);

        } else if (type == MyAlertsFragment.TYPE_LAND) {
            myLandRequirementAdapter = new MyLandRequirementAdapter(getActivity());
            myLandRequirementAdapter.setOnTotalAlertClickListener((view, position)-> displayMatchingLands(position));
            myLandRequirementAdapter.setOnNewAlertTagClickListener((view, position)-> displayMatchingLands(position));
            myLandRequirementAdapter.setOnDeleteClickListener(position-> confirmDeleteLandRequirement(position));
            myLandRequirementAdapter.setOnEditClickListener(position -> getLandRequirementAndEdit(position));
            myLandRequirementAdapter.setOnViewClickListener(position -> viewLandRequirement(position));
            myLandRequirementAdapter.setOnShareClickListener((inserted, position)-> shareLandRequirement(position));

            fetchLandRequirements(status);
        }
    }

    /**
     * Stores the position so onActivityResult can mark that row's alerts viewed when the matching
     * screen returns its RESULT_CODE.
     */
    private void displayMatchingProperties(int position) {
        recentViewed = position;
        Intent intent = new Intent(getActivity(), MatchingPropertiesActivity.class);
        intent.putExtra("requirement_id", propertyRequirementList.get(position).getRequirementId());
        startActivityForResult(intent, MatchingPropertiesActivity.REQUEST_CODE);
    }

    private void initView() {
        if (type == MyAlertsFragment.TYPE_PROPERTY){
            recyclerView.setAdapter(myPropertyRequirementAdapter);
        }else if (type == MyAlertsFragment.TYPE_LAND){
            recyclerView.setAdapter(myLandRequirementAdapter);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh reloads the same type and status.
        swipeRefreshLayout.setOnRefreshListener(() -> fetchRequirementList());
        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
    }

    private void fetchRequirementList() {
        if (type == MyAlertsFragment.TYPE_PROPERTY) {
            fetchPropertyRequirements(status);
        } else if (type == MyAlertsFragment.TYPE_LAND) {
            fetchLandRequirements(status);
        }
    }

    /**
     * The spinner is started first, which also hides the empty message. The status parameter is
     * handed to the response handler, which sets the delete and share options from it.
     */
    private void fetchPropertyRequirements(int status) {
        setRefreshProgress(true);

        compositeSubscription.add(RestClient.getApi()
                .getPropertyRequirementList(new DataRequest<RequirementRequest>(new RequirementRequest(KEY, USER_ID, String.valueOf(status))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restResponse -> onPropertyRequirementsResponse(restResponse, status), throwable -> onError(throwable)));
    }

    /**
     * Shared failure path for every request; it logs the error and stops the spinner whether or
     * not a view exists.
     */
    private void onError(Throwable e) {
        e.printStackTrace();

        // The snackbar needs the view as parent, so it is skipped once the view is gone.
        if (getView() != null) {
            Snackbar.make(getView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        }

        setRefreshProgress(false);
    }

    /**
     * Replaces the whole list with the server's rows.
     */
    private void onPropertyRequirementsResponse(RestResponse<List<PropertyRequirementBasicDetail>> restResponse, int status) {

        // Removes adapter rows from the last index down so each index stays valid while the
        // earlier rows remain; with 3 rows it removes 2, then 1, then 0.
        for (int i = propertyRequirementList.size() - 1; i >= 0; i--) {
            myPropertyRequirementAdapter.remove(i);
        }
        propertyRequirementList.clear();

        // Rows and options change only when the flag is true; on false the list is left empty.
        if (restResponse.isFlag()) {
            myPropertyRequirementAdapter.addAll(restResponse.getData());
            propertyRequirementList.addAll(restResponse.getData());
            if(status == STATUS_DELETED) {
                myPropertyRequirementAdapter.setDeleteOptionVisibility(false);
            } else {
                myPropertyRequirementAdapter.setDeleteOptionVisibility(true);
            }
            myPropertyRequirementAdapter.setShareEnabled(status == STATUS_ACTIVE);
        }
        // The empty message shows on a false flag or zero rows; the short-circuit keeps getData()
        // from being read when the flag is false.
        if (!restResponse.isFlag() || restResponse.getData().size() == 0) {
            tvNoContentMsg.setText(R.string.myacc_requirement_message);
            tvNoContentMsg.setVisibility(View.VISIBLE);
        }
        // Stops the spinner in every outcome.
        setRefreshProgress(false);
    }

    /**
     * Only OK sends the delete; the position is the one tapped when the dialog opened.
     */
    private void confirmDeletePropertyRequirement(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.delete_title)
                .setMessage(R.string.delete_property_requirement_message)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> deletePropertyRequirement(position))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Sends the id of the row at position, and the handler removes that same position on success.
     */
    private void deletePropertyRequirement(final int position) {

        compositeSubscription.add(RestClient.getApi()
                .deletePropertyRequirement(new DataRequest<DeleteRequirementRequest>(new DeleteRequirementRequest(KEY, propertyRequirementList.get(position).getRequirementId())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restResponse -> onDeletePropertyRequirementResponse(restResponse, position), throwable -> onError(throwable)));
    }

    /**
     * On success, removes the row from the adapter and the list at the same index to keep them
     * aligned. A false flag changes nothing and shows no message.
     */
    private void onDeletePropertyRequirementResponse(RestResponse<Object> restResponse, int position) {

        if (restResponse.isFlag()) {
            myPropertyRequirementAdapter.remove(position);
            propertyRequirementList.remove(position);
            if (propertyRequirementList.size() == 0) {
                tvNoContentMsg.setText(R.string.myacc_requirement_message);
                tvNoContentMsg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the full requirement and opens the edit screen with it. The REQUEST_EDIT code makes
     * the list reload when that screen returns.
     */
    private void getPropertyRequirementAndEdit(int position) {

        DataRequest<RequirementDetailsRequest> dataRequest = new DataRequest<RequirementDetailsRequest>(new RequirementDetailsRequest(KEY, propertyRequirementList.get(position).getRequirementId()));
        compositeSubscription.add(RestClient.getApi()
                .getPropertyRequirementObject(dataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restResponse -> {

                    // A false flag or null data opens nothing and shows no message.
                    if (restResponse.isFlag() && restResponse.getData() != null) {
                        Intent intent = new Intent(getContext(), PostRequirementActivity.class);
                        intent.putExtra("edit_requirement_object", restResponse.getData());
                        startActivityForResult(intent, REQUEST_EDIT);
                    }
                }, throwable -> onError(throwable)));
    }

    /**
     * Opens the detail screen by id; sharing is allowed only from the active list.
     */
    private void viewPropertyRequirement(int position) {
        Intent intent = new Intent(getContext(), PropertyRequirementDetailActivity.class);
        intent.putExtra("requirement_id", propertyRequirementList.get(position).getRequirementId());
        intent.putExtra("share_enabled", status == STATUS_ACTIVE);
        startActivity(intent);
    }

    /**
     * Same flow as the property fetch, sent to the land endpoint.
     */
    private void fetchLandRequirements(int status) {
        setRefreshProgress(true);
        compositeSubscription.add(RestClient.getApi()
                .getLandRequirementList(new DataRequest<RequirementRequest>(new RequirementRequest(KEY, USER_ID, String.valueOf(status))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restResponse -> onLandRequirementsResponse(restResponse, status), throwable -> onError(throwable)));
    }

    /**
     * Same replace-all logic as the property handler, applied to the land adapter and list.
     */
    private void onLandRequirementsResponse(RestResponse<List<LandRequirementBasicDetail>> restResponse, int status) {
        for (int i = landRequirementList.size() - 1; i >= 0; i--) {
            myLandRequirementAdapter.remove(i);
        }
        landRequirementList.clear();
        if (restResponse.isFlag()) {
            myLandRequirementAdapter.addAll(restResponse.getData());
            landRequirementList.addAll(restResponse.getData());
            if(status == STATUS_DELETED) {
                myLandRequirementAdapter.setDeleteOptionVisibility(false);
            } else {
                myLandRequirementAdapter.setDeleteOptionVisibility(true);
            }
            myLandRequirementAdapter.setShareEnabled(status == STATUS_ACTIVE);
        }
        if (!restResponse.isFlag() || restResponse.getData().size() == 0) {
            tvNoContentMsg.setText(R.string.myacc_requirement_message);
            tvNoContentMsg.setVisibility(View.VISIBLE);
        }
        setRefreshProgress(false);
    }

    /**
     * Same as viewPropertyRequirement, using the land list and detail screen.
     */
    private void viewLandRequirement(int position) {
        Intent intent = new Intent(getContext(), LandRequirementDetailActivity.class);
        intent.putExtra("requirement_id",landRequirementList.get(position).getRequirementId());
        intent.putExtra("share_enabled", status == STATUS_ACTIVE);
        startActivity(intent);
    }

    /**
     * Same flow as the property edit, but it opens the land edit screen and passes the object
     * under "edit_obj".
     */
    private void getLandRequirementAndEdit(int position) {
        DataRequest<RequirementDetailsRequest> dataRequest = new DataRequest<RequirementDetailsRequest>(new RequirementDetailsRequest(KEY, landRequirementList.get(position).getRequirementId()));
        compositeSubscription.add(RestClient.getApi()
                .getLandRequirementObject(dataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restResponse -> {
                    if (restResponse.isFlag() && restResponse.getData() != null) {
                        Intent intent = new Intent(getContext(), PostLandRequirementActivity.class);
                        intent.putExtra("edit_obj", restResponse.getData());
                        startActivityForResult(intent, REQUEST_EDIT);
                    }
                }, throwable -> onError(throwable)));
    }

    /**
     * Confirms before deleting a land requirement, using its own message text.
     */
    private void confirmDeleteLandRequirement(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.delete_title)
                .setMessage(R.string.delete_land_requirement_message)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> deleteLandRequirement(position))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Sends the land row's id; the handler removes that same position.
     */
    private void deleteLandRequirement(final int position) {
        compositeSubscription.add(RestClient.getApi()
                .deleteLandRequirement(new DataRequest<DeleteRequirementRequest>(new DeleteRequirementRequest(KEY, landRequirementList.get(position).getRequirementId())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restResponse -> onDeleteLandRequirementResponse(restResponse, position), throwable -> onError(throwable)));
    }

    /**
     * Same index-aligned removal as the property delete handler.
     */
    private void onDeleteLandRequirementResponse(RestResponse<Object> restResponse, int position) {
        if (restResponse.isFlag()) {
            myLandRequirementAdapter.remove(position);
            landRequirementList.remove(position);
            if (landRequirementList.size() == 0) {
                tvNoContentMsg.setText(R.string.myacc_requirement_message);
                tvNoContentMsg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Remembers the row for onActivityResult and opens the land matching screen.
     */
    private void displayMatchingLands(int position) {
        recentViewed = position;
        Intent intent = new Intent(getActivity(), MatchingLandsActivity.class);
        intent.putExtra("requirement_id", landRequirementList.get(position).getRequirementId());
        startActivityForResult(intent, MatchingLandsActivity.REQUEST_CODE);
    }

    private void sharePropertyRequirement(int position) {
        PropertyRequirementBasicDetail requirement = propertyRequirementList.get(position);

        String title = requirement.getActionType() + " " +
                requirement.getPropertyType();

        String location = join(", ", requirement.getLocality(), requirement.getCity());

        String bhk = "";
        // A null or empty bedroom array leaves bhk empty, which skips the " BHK " part below.
        if (requirement.getBedrooms() != null && requirement.getBedrooms().length > 0) {
            for (String bedroom : requirement.getBedrooms()) {
                // Puts "/" before every bedroom except the first, so {"2","3"} gives "2/3".
                if (!bhk.equals("")) {
                    bhk += "/";
                }
                bhk += bedroom;
            }
        }

        String message = "Hi, I want " + requirement.getShareActionType() + " ";

        if (!bhk.isEmpty()) {
            message += bhk + " BHK ";
        }

        message += requirement.getPropertyType() + " in " + location + ".";

        // The budget sentence appears only when a price range text exists.
        if (!TextUtils.isEmpty(requirement.getPriceRange())) {
            message += " My budget is ";
            // "between " is added only when both bounds are non-null; the range text supplies the
            // rest.
            if (requirement.getMinBudget() != null &&
                    requirement.getMaxBudget() != null) {
                message += "between ";
            }
            message += requirement.getPriceRange() + ".";
        }

        // Null name parts become empty strings, so with both names null the suffix is " :  .".
        message += " : " + ((user.getFirstName() != null) ? user.getFirstName() : "") + " " +
                ((user.getLastName() != null) ? user.getLastName() : "") + ".";

        // The link appears in the text only when non-empty, but it is passed to ShareUtils either
        // way.
        if(!TextUtils.isEmpty(requirement.getShareLink())) {
            message += " For more details click here " + requirement.getShareLink();
        }
        message += "\n\n- via My Estate Point";
        ShareUtils.share(getContext(), null, title, message, requirement.getShareLink());
        trackShareEvent("PropertyRequirementShare", requirement.getRequirementId());
    }

    /**
     * Builds the land share text from the area range and location, then shares it and records the
     * event.
     */
    private void shareLandRequirement(int position) {
        LandRequirementBasicDetail landRequirement = landRequirementList.get(position);

        String title = "Want to buy Land at " + landRequirement.getDistrict();

        String location="";
        // Village and taluka are each added with ", " only when non-empty; village "A", empty
        // taluka and district "D" give "A, D".
        location += TextUtils.isEmpty(landRequirement.getVillage()) ? "" : landRequirement.getVillage() + ", ";
        location += TextUtils.isEmpty(landRequirement.getTaluka()) ? "" : landRequirement.getTaluka() + ", ";
        location += landRequirement.getDistrict();

        String message = (landRequirement.getAreaRange() != null ? "Hi, I want to buy " + landRequirement.getAreaRange() + " " : "Hi, I want to buy ") +
                "land at " + location + ".";


        message += " : " + ((user.getFirstName() != null) ? user.getFirstName() : "") + " " +
                ((user.getLastName() != null) ? user.getLastName() : "") + ".";

        if(!TextUtils.isEmpty(landRequirement.getShareLink())) {
            message += " For more details click here " + landRequirement.getShareLink();
        }
        message += "\n\n- via My Estate Point";
        ShareUtils.share(getContext(), null, title, message, landRequirement.getShareLink());
        trackShareEvent("LandRequirementShare", landRequirement.getRequirementId());
    }

    /**
     * Sends the event with a single "id" entry, and sends nothing when the id is null.
     */
    private void trackShareEvent(String event, String id) {
        if (id != null) {
            EventTracker.trackEvent(event, new HashMap<String, String>() {{
                put("id", id);
            }});
        }
    }

    /**
     * Starting a refresh hides the empty message, while stopping leaves it as the caller set it.
     * The spinner change is posted to the view's queue.
     */
    private void setRefreshProgress(final boolean refresh) {

        // The null check skips all changes when the views are not bound.
        if (swipeRefreshLayout != null) {
            if (refresh && tvNoContentMsg.getVisibility() == View.VISIBLE) {
                tvNoContentMsg.setVisibility(View.GONE);
            }
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refresh));
        }
    }

    /**
     * Cancels every pending request so no handler runs after detach. In RxJava 1, a
     * CompositeSubscription that has been unsubscribed also unsubscribes anything added to it
     * later.
     */
    @Override
    public void onDetach() {
        compositeSubscription.unsubscribe();
        super.onDetach();
    }

    /**
     * A matching screen that returns its RESULT_CODE marks the remembered row's alerts viewed. Any
     * return from an edit screen reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MatchingPropertiesActivity.REQUEST_CODE && resultCode == MatchingPropertiesActivity.RESULT_CODE) {
            myPropertyRequirementAdapter.setAlertsViewed(recentViewed);
        } else if (requestCode == MatchingLandsActivity.REQUEST_CODE && resultCode == MatchingLandsActivity.RESULT_CODE) {
            myLandRequirementAdapter.setAlertsViewed(recentViewed);
        } else if (requestCode == REQUEST_EDIT) {
            fetchRequirementList();
        }
    }
}
