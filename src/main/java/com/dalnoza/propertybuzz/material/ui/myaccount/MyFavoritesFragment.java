/*
 * Shows the signed-in user's bookmarks in one list, with a spinner that switches between property,
 * project and land bookmarks. Choosing a spinner position cancels any running load and starts a
 * REST call on an io thread. The matching response handler builds a new adapter and wires row taps
 * to a details screen, and for property and land it also wires call taps to a contact-owner
 * screen. That screen returns a message through onActivityResult, which sends a request-call for
 * the id remembered at tap time. Bookmark loads are cancelled in onDestroyView, request-calls on
 * detach, and the host toolbar stays hidden while the fragment is attached.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.GetBookmarkRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestCallRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;
import com.dalnoza.propertybuzz.material.ui.land.LandContactOwnerActivity;
import com.dalnoza.propertybuzz.material.ui.land.LandDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyContactOwnerActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyDetailsActivity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyFavoritesFragment extends Fragment {


  /**
   * The order must match the spinner positions that onSelectToolbarSpinner handles: 0 is property,
   * 1 is project, 2 is land.
   */
  private String[] bookmarkList = { "Property", "Project", "Land" };

  @BindView(R.id.spinner) Spinner spinner;

  @BindView(R.id.swipeRefLayout_bookmark) SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.rv_bookmark) RecyclerView recyclerViewBookmark;

  @BindView(R.id.toolbar_myacc_bookmark) Toolbar toolbar;

  @BindView(R.id.tv_message) TextView tvMessage;

  private GetBookmarkRequest request;

  private AdapterPropertyBookmark propertyAdapter;
  private AdapterLandBookmark landAdapter;
  private AdapterProjectBookmark projectAdapter;


  private MyAccountSpinnerAdapter spinnerAdapter;

  /**
   * Set by the call-tap listener just before the contact screen opens and read later in
   * onActivityResult, so it always holds the id of the last tapped row.
   */
  private String propertyId;
  private String landId;

  /**
   * Holds the request-call subscriptions and is unsubscribed as a whole in onDetach.
   */
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  /**
   * Holds only the current bookmark load, so a new spinner choice can cancel the one before it.
   */
  private Subscription bookmarkSubscription;


  public static Fragment newInstance() {
    return new MyFavoritesFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before the view exists; initView attaches it once the spinner is bound.
    spinnerAdapter =
        new MyAccountSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, bookmarkList);
    spinnerAdapter.setDropDownViewResource(R.layout.layout_myacc_spinner_dropdown);
    User user = new UserLogin(getActivity()).getUser();
    // Built once from the stored user and reused for every load, so all three kinds of bookmark
    // use the session and user ids read here.
    request = new GetBookmarkRequest(user.getSessionId(), user.getUserId());
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View parent = inflater.inflate(R.layout.fragment_my_favorites, container, false);
    ButterKnife.bind(this, parent);
    toolbar.setTitle("");
    initView();
    return parent;
  }

  private void initView() {
    spinner.setAdapter(spinnerAdapter);

    // A pull gesture only stops the indicator; it does not reload bookmarks.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        setRefreshProgress(false);
      }
    });
    swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);

    recyclerViewBookmark.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerViewBookmark.setItemAnimator(new DefaultItemAnimator());
  }

  /**
   * The spinner also reports its first selection, so position 0 loads property bookmarks when the
   * view first appears. Any position other than 0, 1 or 2 loads nothing.
   */
  @OnItemSelected(R.id.spinner) void onSelectToolbarSpinner(int position) {
    if (position == 0) {
      propertyBookmark(request);
    } if(position==1){
      projectBookmark(request);
    }else if (position == 2) {
      landBookmark(request);
    }
  }

  public void propertyBookmark(GetBookmarkRequest request) {
    setRefreshProgress(true);
    // Cancelling first means a slower earlier response cannot replace the list for the newly
    // chosen kind.
    cancelBookmarkLoad();
    // The call runs on an io thread, and results come back on the main thread so the handlers can
    // touch views.
    bookmarkSubscription = RestClient.getApi()
        .getPropBookmark(new DataRequest<>(request))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onPropertyResponse, this::onError);
  }

  public void projectBookmark(GetBookmarkRequest request) {
    setRefreshProgress(true);
    cancelBookmarkLoad();
    bookmarkSubscription = RestClient.getApi()
            .getProjectBookmark(new DataRequest<>(request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onProjectResponse, this::onError);
  }

  public void landBookmark(GetBookmarkRequest request) {
    setRefreshProgress(true);
    cancelBookmarkLoad();
    bookmarkSubscription = RestClient.getApi()
        .getLandBookmark(new DataRequest<>(request))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onLandResponse, this::onError);
  }

  public void onPropertyResponse(RestResponse<List<Property>> partnersResponse) {
    // A list is shown only when the flag is true and the data is non-empty. A false flag or an
    // empty list falls to the else branch and shows the message instead.
    if (partnersResponse.isFlag() && partnersResponse.getData().size() != 0) {
      if (partnersResponse.isFlag() || partnersResponse.getData().size() > 0) {

        tvMessage.setVisibility(View.GONE);
        recyclerViewBookmark.setVisibility(View.VISIBLE);
        // A new adapter for each response lets the listeners look up rows by position in this
        // response's list.
        propertyAdapter = new AdapterPropertyBookmark(getActivity());
        propertyAdapter.setOnItemClickListener((view, position) -> {
          Intent intent = new Intent(getActivity(), PropertyDetailsActivity.class);
          intent.putExtra("property", partnersResponse.getData().get(position).longPropertyId);
          intent.putExtra("sphere_available", partnersResponse.getData().get(position).isSphereAvailable);
          startActivity(intent);
        });

        propertyAdapter.setOnCallClickListener((view, position) -> {
          // The plain id is saved because the request-call is sent only after the contact screen
          // returns.
          propertyId = partnersResponse
              .getData().get(position).propertyId;
          Intent intent = new Intent(getActivity(), PropertyContactOwnerActivity.class);
          intent.putExtra("owner_name", partnersResponse.getData().get(position).userName);
          intent.putExtra("owner_mobile",
              partnersResponse.getData().get(position).userMobileNumber);
          intent.putExtra("owner_type", partnersResponse.getData().get(position).userType);
          intent.putExtra("property_long_id",
              partnersResponse.getData().get(position).longPropertyId);
          // The result comes back to onActivityResult under this request code, which selects the
          // property branch there.
          startActivityForResult(intent, PropertyContactOwnerActivity.REQUEST_CODE);

        });
        propertyAdapter.addAll(partnersResponse.getData());
        recyclerViewBookmark.setAdapter(propertyAdapter);
        setRefreshProgress(false);
      }
    } else {
      // Empty or unsuccessful responses hide the list and show the message text.
      tvMessage.setVisibility(View.VISIBLE);
      recyclerViewBookmark.setVisibility(View.GONE);
      setRefreshProgress(false);
    }
  }


  public void onProjectResponse(RestResponse<List<ProjectBasicDetails>> partnersResponse) {
    if (partnersResponse.isFlag() && partnersResponse.getData().size() != 0) {
      if (partnersResponse.isFlag() || partnersResponse.getData().size() > 0) {

        tvMessage.setVisibility(View.GONE);
        recyclerViewBookmark.setVisibility(View.VISIBLE);
        // Project rows get only a details tap; no call tap is wired, so project bookmarks never
        // reach the contact flow.
        projectAdapter = new AdapterProjectBookmark(getActivity());
        projectAdapter.setOnItemClickListener((view, position) -> {
          Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
          intent.putExtra("project", partnersResponse.getData().get(position).longProjectId);

          startActivity(intent);
        });


        projectAdapter.addAll(partnersResponse.getData());
        recyclerViewBookmark.setAdapter(projectAdapter);
        setRefreshProgress(false);
      }
    } else {
      tvMessage.setVisibility(View.VISIBLE);
      recyclerViewBookmark.setVisibility(View.GONE);
      setRefreshProgress(false);
    }
  }

  public void onLandResponse(RestResponse<List<Land>> partnersResponse) {
    if (partnersResponse.isFlag() && partnersResponse.getData().size() != 0) {
      if (partnersResponse.isFlag() || partnersResponse.getData().size() > 0) {

        tvMessage.setVisibility(View.GONE);
        recyclerViewBookmark.setVisibility(View.VISIBLE);
        landAdapter = new AdapterLandBookmark(getActivity());
        landAdapter.setOnItemClickListener((view, position) -> {
          Intent intent = new Intent(getActivity(), LandDetailsActivity.class);
          intent.putExtra("land", partnersResponse.getData().get(position).longLandId);

          startActivity(intent);
        });

        landAdapter.setOnCallClickListener((view, position) -> {
          // Saved for the land branch of onActivityResult, in the same way as propertyId.
          landId = partnersResponse
              .getData().get(position).landId;
          Intent intent = new Intent(getActivity(), LandContactOwnerActivity.class);
          intent.putExtra("owner_name", partnersResponse.getData().get(position).userName);
          intent.putExtra("owner_mobile",
              partnersResponse.getData().get(position).userMobileNumber);
          intent.putExtra("land_long_id",
              partnersResponse.getData().get(position).longLandId);
          startActivityForResult(intent, LandContactOwnerActivity.REQUEST_CODE);
        });

        landAdapter.addAll(partnersResponse.getData());
        recyclerViewBookmark.setAdapter(landAdapter);
        setRefreshProgress(false);
      }
    } else {
      tvMessage.setVisibility(View.VISIBLE);
      recyclerViewBookmark.setVisibility(View.GONE);
      setRefreshProgress(false);
    }
  }

  public void onError(Throwable e) {
    // Shows the exception's message in a Snackbar on the fragment's root view and stops the
    // progress indicator.
    Snackbar.make(getView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
    setRefreshProgress(false);
  }

  /**
   * Does nothing while the swipe layout field is unset.
   */
  private void setRefreshProgress(final boolean isRefreshing) {
    if (swipeRefreshLayout != null) {
      // When a previous empty result left the message showing, starting a new load hides it, so
      // only the indicator shows until the response decides.
      if (isRefreshing && tvMessage.getVisibility() == View.VISIBLE) {
        tvMessage.setVisibility(View.GONE);
      }
      // Posting puts the change on the view's message queue, so it runs on the main thread after
      // work already queued there.
      swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(isRefreshing));
    }
  }

  @OnClick(R.id.iv_back) void back() {
    // The back icon hands off to the host activity's own back handling.
    getActivity().onBackPressed();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Home finishes the host activity, then still returns the result of the super call.
      case android.R.id.home:
        getActivity().finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The property branch runs only when the request code, the result code and a non-null data
    // intent all match. A missing or empty message sends nothing.
    if (requestCode == PropertyContactOwnerActivity.REQUEST_CODE && resultCode == PropertyContactOwnerActivity.RESULT_CODE && data != null) {
      String message = data.getStringExtra("request_call_msg");
      if (!TextUtils.isEmpty(message)) {
        Toast.makeText(getActivity(), "Sending request..", Toast.LENGTH_SHORT).show();

        // Sends the stored login key, the message, TYPE_PROPERTY and the propertyId saved when the
        // call was tapped.
        compositeSubscription.add(RestClient.getApi()
            .requestCall(new DataRequest<>(new RequestCallRequest(
                new UserLogin(getActivity()).getKey(), message, RequestCallRequest.TYPE_PROPERTY, propertyId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onRequestCallResponse, e -> {
              e.printStackTrace();
              Toast.makeText(getActivity(), "Request Call Failed!", Toast.LENGTH_LONG).show();
            }));
      }
    } else if (requestCode == LandContactOwnerActivity.REQUEST_CODE && resultCode == LandContactOwnerActivity.RESULT_CODE && data != null) {
      // Same flow as the property branch, but it sends TYPE_LAND with the saved landId.
      String message = data.getStringExtra("request_call_msg");
      if (!TextUtils.isEmpty(message)) {
        Toast.makeText(getActivity(), "Sending request..", Toast.LENGTH_SHORT).show();

        compositeSubscription.add(RestClient.getApi()
            .requestCall(new DataRequest<>(new RequestCallRequest(
                new UserLogin(getActivity()).getKey(), message, RequestCallRequest.TYPE_LAND, landId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onRequestCallResponse, e -> {
              e.printStackTrace();
              Toast.makeText(getActivity(), "Request Call Failed!", Toast.LENGTH_LONG).show();
            }));
      }
    }
  }

  private void onRequestCallResponse(RestResponse<Boolean> booleanRestResponse) {
    // A true data value means the request went through; any other value shows the failure toast.
    if (booleanRestResponse.getData()) {
      Toast.makeText(getActivity(), "Email & Message Sent Successfully", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(getActivity(), "Request Call Failed!", Toast.LENGTH_LONG).show();
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Hides the host's toolbar while the fragment is attached, because this layout has its own
    // toolbar; onDetach shows it again.
    if (getActivity() instanceof ToolbarHelper) {
      ((ToolbarHelper) getActivity()).setToolbarVisibility(false);
    }
  }

  private void cancelBookmarkLoad() {
    // Unsubscribing drops a pending response, so its handler never runs against views that are
    // being replaced.
    if (bookmarkSubscription != null) {
      bookmarkSubscription.unsubscribe();
    }
  }

  @Override public void onDestroyView() {
    // Cancels the load before the view goes away, so a late response cannot update views of a
    // destroyed layout.
    cancelBookmarkLoad();
    super.onDestroyView();
  }

  @Override public void onDetach() {
    // Stops any pending request-call responses before detaching, so their toasts do not fire after
    // the fragment leaves its activity.
    compositeSubscription.unsubscribe();
    super.onDetach();
    if (getActivity() instanceof ToolbarHelper) {
      ((ToolbarHelper) getActivity()).setToolbarVisibility(true);
    }

  }
}
