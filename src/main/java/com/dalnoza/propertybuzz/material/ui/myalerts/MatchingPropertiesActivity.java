/*
 * Shows the properties and projects that match one requirement, loaded a page at a time from the
 * REST API and shown through MyRecyclerAdapterProperty wrapped in HeaderRecyclerViewAdapterV1.
 * onCreate reads the login key and user id, then init wires the item, call and bookmark listeners
 * and starts the first fetch when the intent carries a requirement id. Each response goes to
 * onPropertiesResponse, which replaces or extends matchingProperties, the object the click
 * handlers index into. startIndex and allowLoadNewData coordinate paging between the scroll
 * listener, the response handler and onError. Leaving by back or home asks the server to mark the
 * requirement's matches viewed, calls AlertsProvider.setIsValid(false) and returns RESULT_CODE.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.AlertsProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.MatchingProperties;
import com.dalnoza.propertybuzz.material.provider.rest.MatchingPropertiesViewedRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestCallRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequirementRelatedPropertiesRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SetBookmarkRequest;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyContactOwnerActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyDetailsActivity;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchingPropertiesActivity extends AppCompatActivity {

  public static final int REQUEST_CODE = 101;
  public static final int RESULT_CODE = 102;
  public static final String KEY_REQUIREMENT_ID = "requirement_id";
  /**
   * Static, so each onCreate overwrites KEY and USER_ID, and every request built in this class
   * reads whatever was set last.
   */
  private static String KEY;
  private static String USER_ID;
  /**
   * Offset of the page being requested; it moves by count per page, so with count 5 the pages
   * start at 0, 5, 10 and so on.
   */
  private int startIndex = 0;
  private int count = 5;
  private String reqId;
  private MyRecyclerAdapterProperty myRecyclerAdapterProperty;
  private HeaderRecyclerViewAdapterV1 headerRecyclerViewAdapterV1;

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.no_content_msg)
  TextView tvNoContentMsg;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();
  /**
   * Cleared when the next page is requested, so scrolling on doesn't start another request. Only a
   * full page in onPropertiesResponse, or a failed page in onError, sets it again.
   */
  private boolean allowLoadNewData = true;
  private MatchingProperties matchingProperties;
  /**
   * Position of the row last tapped for details or for a call; onActivityResult uses it to update
   * that row or to pick the property for a call request.
   */
  private int propertyIndex;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_alerts_responses);
    ButterKnife.bind(this);

    UserLogin userLogin = new UserLogin(this);
    KEY = userLogin.getKey();
    USER_ID = Long.toString(userLogin.getUser().getUserId());

    setTitle("Related Properties");

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    init();
  }

  private void init() {
    myRecyclerAdapterProperty = new MyRecyclerAdapterProperty(this);
    // type 0 indexes matchingProperties.getProperties(); any other type indexes getProjects(), so
    // position must be an index into the matching list.
    myRecyclerAdapterProperty.setOnItemClickListener((view, position, type) -> {
      this.propertyIndex = position;
      if (type == 0) { //property
        Intent i = new Intent(this, PropertyDetailsActivity.class);
        i.putExtra("property", matchingProperties.getProperties().get(position).longPropertyId);
        i.putExtra("sphere_available",
            matchingProperties.getProperties().get(position).isSphereAvailable);
        i.putExtra("set_viewed", true);
        // The details screens are started with request codes 1 and 91, but onActivityResult tells
        // their results apart by result code only.
        startActivityForResult(i, 1);
      } else { //project
        Intent i = new Intent(this, ProjectDetailsActivity.class);
        i.putExtra("project", matchingProperties.getProjects().get(position).longProjectId);
        i.putExtra("set_viewed", true);
        startActivityForResult(i, 91);
      }
    });

    myRecyclerAdapterProperty.setOnCallClickListener((view, position) -> {
      this.propertyIndex = position;
      Intent intent = new Intent(this, PropertyContactOwnerActivity.class);
      intent.putExtra("owner_name",
          matchingProperties.getProperties().get(position).userName);
      intent.putExtra("owner_mobile",
          matchingProperties.getProperties().get(position).userMobileNumber);
      intent.putExtra("owner_type",
          matchingProperties.getProperties().get(position).userType);
      intent.putExtra("property_long_id",
          matchingProperties.getProperties().get(position).longPropertyId);
      startActivityForResult(intent, PropertyContactOwnerActivity.REQUEST_CODE);
    });

    // isFav is the state before the tap: false sends setBookmark, true sends unsetBookmark.
    // Success does nothing, and failure resets the row to isFav.
    myRecyclerAdapterProperty.setOnFavClickListener((view, position, isFav) -> {
      if (!isFav) {
        compositeSubscription.add(RestClient.getApi().setBookmark(new DataRequest<>(
            new SetBookmarkRequest(SetBookmarkRequest.TYPE_PROPERTY, matchingProperties.getProperties().get(position).propertyId,
                KEY, USER_ID))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
            }, e -> {
              e.printStackTrace();
              onBookmarkError(position, isFav);
            }));
      } else {
        compositeSubscription.add(RestClient.getApi().unsetBookmark(new DataRequest<>(
            new SetBookmarkRequest(SetBookmarkRequest.TYPE_PROPERTY, matchingProperties.getProperties().get(position).propertyId,
                KEY, USER_ID))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
            }, e -> {
              e.printStackTrace();
              onBookmarkError(position, isFav);
            }));
      }
    });

    // The header adapter wraps the property adapter, so every data change below is announced on
    // the wrapper, not on the inner adapter.
    headerRecyclerViewAdapterV1 = new HeaderRecyclerViewAdapterV1(myRecyclerAdapterProperty);
    recyclerView.setAdapter(headerRecyclerViewAdapterV1);
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    // Without a requirement id nothing is fetched, and neither scroll paging nor pull-to-refresh
    // is attached, so the list stays empty.
    reqId = getIntent().getStringExtra(KEY_REQUIREMENT_ID);

    if (reqId != null) {
      fetchProperties(reqId);
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          // Only downward scrolls (dy > 0) can trigger the next page.
          if (dy > 0) {
            // The next page is requested when the last visible position equals getTotalSize() of
            // the matchingProperties stored from the first page.
            if (allowLoadNewData && linearLayoutManager.findLastVisibleItemPosition() == (
                matchingProperties.getTotalSize())) {
              allowLoadNewData = false;
              // Example: after the first page (start 0), reaching the end requests start 5; if
              // that fails, onError moves it back to 0.
              startIndex = startIndex + count;
              fetchProperties(reqId);
            }
          }
        }
      });
      // Resetting startIndex to 0 makes the next response replace matchingProperties and call
      // addAll instead of appending.
      swipeRefreshLayout.setOnRefreshListener(() -> {
        startIndex = 0;
        fetchProperties(reqId);
      });
    }

    swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
  }

  private void fetchProperties(String reqId) {
    // Only the first page shows the swipe spinner; later pages rely on the adapter's progress bar
    // set in onPropertiesResponse.
    if (startIndex == 0) setRefreshProgress(true);
    // Offsets go as strings, the call runs on the io scheduler with results on the main thread,
    // and the subscription joins compositeSubscription so onDestroy cancels it.
    compositeSubscription.add(RestClient.getApi().getRequirementRelatedProperties(new DataRequest<>(
        new RequirementRelatedPropertiesRequest(KEY, reqId, Integer.toString(startIndex),
            Integer.toString(count)))).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onPropertiesResponse(response), e -> onError(e)));
  }

  /**
   * Shows the error, stops the spinner, and for a later page steps startIndex back one page and
   * re-arms paging so the next scroll retries it; e.g. a failed request at 10 returns startIndex
   * to 5. A failed first page leaves startIndex at 0.
   */
  private void onError(Throwable e) {
    Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    setRefreshProgress(false);
    if (startIndex > 0) {
      startIndex = startIndex - count;
      allowLoadNewData = true;
    }
  }

  /**
   * Puts the row's bookmark back to its state before the tap and redraws the list.
   */
  private void onBookmarkError(int position, boolean isFav) {
    myRecyclerAdapterProperty.setBookmark(isFav, position);
    headerRecyclerViewAdapterV1.notifyDataSetChanged();
    Toast.makeText(this, "Bookmark update failed!", Toast.LENGTH_LONG).show();
  }

  /**
   * A false flag leaves the list and the paging flag untouched; only the empty message and the
   * spinner are updated.
   */
  private void onPropertiesResponse(RestResponse<MatchingProperties> response) {
    if (response.isFlag()) {
      // Page 0 replaces both the stored data and the adapter contents; later pages add their
      // projects and properties to both.
      if (startIndex == 0) {
        this.matchingProperties = response.getData();
        myRecyclerAdapterProperty.addAll(response.getData());
      } else {
        this.matchingProperties.addProjects(response.getData().getProjects());
        this.matchingProperties.addProperties(response.getData().getProperties());
        myRecyclerAdapterProperty.appendAll(response.getData());
      }
      headerRecyclerViewAdapterV1.notifyDataSetChanged();
      // A page is treated as the last one only when both lists are shorter than count; e.g. 3
      // properties and 5 projects still re-arm paging and keep the progress row.
      if (response.getData().getProperties().size() < count
          && response.getData().getProjects().size() < count) {
        setLoadNewProgress(false);
      } else {
        allowLoadNewData = true;
        setLoadNewProgress(true);
      }
    }
    // The empty message shows on the first page when the request flag is false or the total size
    // is 0.
    if (startIndex == 0 && (!response.isFlag() || response.getData().getTotalSize() == 0)) {
      tvNoContentMsg.setVisibility(View.VISIBLE);
    }
    setRefreshProgress(false);
  }

  /**
   * Starting a refresh hides a visible empty message so it does not stay over the new results; the
   * refreshing state is set through a posted runnable on the layout.
   */
  private void setRefreshProgress(boolean progress) {
    if (swipeRefreshLayout != null) {
      if (progress && tvNoContentMsg.getVisibility() == View.VISIBLE) {
        tvNoContentMsg.setVisibility(View.GONE);
      }
      swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(progress));
    }
  }

  private void setLoadNewProgress(boolean progress) {
    // The progress row belongs to the property adapter, so this toggles its progressBar field
    // directly.
    myRecyclerAdapterProperty.progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A bookmark result from the property screen both sets the bookmark and marks the row at
    // propertyIndex viewed.
    if (resultCode == PropertyDetailsActivity.RESULT_BOOKMARK) {
      Boolean bookmarked = data.getBooleanExtra("bookmarked", false);
      myRecyclerAdapterProperty.setBookmark(bookmarked, propertyIndex);
      myRecyclerAdapterProperty.setPropertyViewed(propertyIndex);
      headerRecyclerViewAdapterV1.notifyDataSetChanged();
    } else if (resultCode == ProjectDetailsActivity.RESULT_VIEWED) {
      myRecyclerAdapterProperty.setProjectViewed(propertyIndex);
      headerRecyclerViewAdapterV1.notifyDataSetChanged();
    } else if (requestCode == PropertyContactOwnerActivity.REQUEST_CODE
        && resultCode == PropertyContactOwnerActivity.RESULT_CODE) {
      if (data != null) {
        String msg = data.getStringExtra("request_call_msg");
        // An empty or missing message sends nothing; otherwise a call request is sent for the
        // property chosen by the last call click.
        if (!TextUtils.isEmpty(msg)) {
          Toast.makeText(getApplicationContext(), "Sending request..", Toast.LENGTH_SHORT).show();
          compositeSubscription.add(RestClient.getApi().requestCall(new DataRequest<>(
              new RequestCallRequest(KEY, msg, RequestCallRequest.TYPE_PROPERTY,
                  matchingProperties.getProperties().get(propertyIndex).propertyId)))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(response -> onRequestCallResponse(response), e -> {
                e.printStackTrace();
                Toast.makeText(this, "Request Call Failed!", Toast.LENGTH_LONG).show();
              }));
        }
      }
    }
  }

  private void onRequestCallResponse(RestResponse<Boolean> response) {
    // getData() is a Boolean unboxed here; true shows success, false the failure message.
    if (response.getData()) {
      Toast.makeText(this, "Email & Message Sent Successfully", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(this, "Request Call Failed!", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_blank, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home goes through the same exit path as back, so both send the viewed request and set
        // the result.
        finishWithResult();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // finishWithResult already calls finish(); super.onBackPressed() then runs the default back
    // handling.
    finishWithResult();
    super.onBackPressed();
  }

  private void finishWithResult() {
    // This request is not added to compositeSubscription, so onDestroy does not cancel it; its
    // result and errors are ignored.
    setAllViewed();
    AlertsProvider.setIsValid(false);
    // Callers check RESULT_CODE (102) to know the matches screen was left.
    setResult(RESULT_CODE, new Intent());
    finish();
  }

  private void setAllViewed() {
    RestClient.getApi().setMatchingPropertiesViewed(
        new DataRequest<>(new MatchingPropertiesViewedRequest(KEY, reqId)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
        }, e -> {
        });
  }

  @Override
  protected void onDestroy() {
    // Cancels pending page, bookmark and call requests so their callbacks do not touch this
    // finished activity.
    compositeSubscription.unsubscribe();
    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();
    EventTracker.trackScreen(MatchingPropertiesActivity.class.getSimpleName(), null);
  }
}
