/*
 * Lists the lands that match one saved requirement, whose id arrives as an intent extra, loading
 * them from the REST API five at a time into a list adapter wrapped by a header adapter, so land i
 * sits at adapter position i + 1. startIndex, count and allowLoadNewData are shared by the first
 * fetch, the scroll listener, swipe-refresh and the response and error handlers, which together
 * advance or roll back the page offset. Taps open land details or a contact screen, and their
 * results update the row or send a call request for the row saved in landIndex. Leaving via home
 * or back reports all matches as viewed and returns RESULT_CODE to the caller.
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
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.MatchingPropertiesViewedRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestCallRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequirementRelatedPropertiesRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SetBookmarkRequest;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.land.LandContactOwnerActivity;
import com.dalnoza.propertybuzz.material.ui.land.LandDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.land.MyRecyclerAdapterLand;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchingLandsActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from the stored login and read by every request this screen sends; being
     * static, they hold the last values set by any instance.
     */
    private static String KEY;
    private static String USER_ID;
    public static final String KEY_REQUIREMENT_ID = "requirement_id";
    private String reqId;
    /**
     * Offset of the page currently requested; moves in steps of count and returns to 0 on refresh.
     */
    private int startIndex = 0;
    private int count = 5;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_content_msg)
    TextView tvNoContentMsg;

    private MyRecyclerAdapterLand myRecyclerAdapterLand;
    private HeaderRecyclerViewAdapterV1 headerRecyclerViewAdapterV1;
    private List<Land> landList = new ArrayList<>();
    /**
     * Gates the scroll listener so only one next-page request runs at a time; turned off when a
     * page is requested and back on only after a full page or a failed later page.
     */
    private boolean allowLoadNewData = true;
    /**
     * Position of the row whose details or contact screen was opened last; onActivityResult
     * applies its results to this row.
     */
    private int landIndex;
    public static final int REQUEST_CODE = 103;
    public static final int RESULT_CODE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching_lands);

        ButterKnife.bind(this);

        // Must run before init, since the first fetch there already sends KEY; getUser() is
        // dereferenced directly, so a logged-in user is assumed.
        UserLogin login = new UserLogin(this);
        KEY = login.getKey();
        USER_ID = Long.toString(login.getUser().getUserId());

        setTitle("Related Lands");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();

    }

    private void init() {
        myRecyclerAdapterLand = new MyRecyclerAdapterLand(landList,false, this);
        myRecyclerAdapterLand.setOnItemClickListener((holder, position, isLongPress) -> {
            landIndex = position;
            Intent intent = new Intent(this, LandDetailsActivity.class);
            intent.putExtra("land", landList.get(position).longLandId);
            // onActivityResult picks the details branch by result code alone, not by this request
            // code.
            startActivityForResult(intent, 7);
        });

        myRecyclerAdapterLand.setOnCallClickListener((view, pos) -> {
            landIndex = pos;
            Intent intent = new Intent(this, LandContactOwnerActivity.class);
            intent.putExtra("owner_name", landList.get(pos).userName);
            intent.putExtra("owner_mobile", landList.get(pos).userMobileNumber);
            intent.putExtra("land_long_id", landList.get(pos).longLandId);
            startActivityForResult(intent, LandContactOwnerActivity.REQUEST_CODE);
        });
        myRecyclerAdapterLand.setOnFavClickListener((view, position, bookmarkedOrNot) -> {
            // bookmarkedOrNot is the state before the tap: false sends setBookmark, true sends
            // unsetBookmark. Responses are ignored; on error the previous state is restored.
            if (!bookmarkedOrNot) {
                compositeSubscription.add(RestClient.getApi().setBookmark(new DataRequest<>(new SetBookmarkRequest(SetBookmarkRequest.TYPE_LAND, landList.get(position).landId, KEY, USER_ID)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(restResponse -> {

                        }, throwable -> onBookmarkError(bookmarkedOrNot, position)));
            } else {
                compositeSubscription.add(RestClient.getApi().unsetBookmark(new DataRequest<>(new SetBookmarkRequest(SetBookmarkRequest.TYPE_LAND, landList.get(position).landId, KEY, USER_ID)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(restResponse -> {

                        }, throwable -> onBookmarkError(bookmarkedOrNot, position)));
            }
        });
        headerRecyclerViewAdapterV1 = new HeaderRecyclerViewAdapterV1(myRecyclerAdapterLand);
        recyclerView.setAdapter(headerRecyclerViewAdapterV1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        reqId = getIntent().getStringExtra(KEY_REQUIREMENT_ID);
        // Without a requirement id no page is fetched and neither the paging listener nor the
        // refresh listener is attached, so the list stays empty.
        if (reqId != null) {
            fetchMatchingLands(reqId);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Load the next page once the last item (after the header) becomes visible
                    if (allowLoadNewData && (linearLayoutManager.findLastVisibleItemPosition() == landList.size())) {
                        // Cleared first so further scroll events don't start overlapping requests.
                        // Only a full page, or a failed page in onError, re-enables paging. With
                        // count 5, startIndex goes 0, 5, 10.
                        allowLoadNewData = false;
                        startIndex += count;

                        fetchMatchingLands(reqId);
                    }
                }
            });

            swipeRefreshLayout.setOnRefreshListener(() -> {
                // Restarting at 0 makes the response replace the list instead of appending;
                // allowLoadNewData is not reset here, so paging resumes only if this first page
                // comes back full.
                startIndex = 0;
                fetchMatchingLands(reqId);
            });
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
    }

    private void fetchMatchingLands(String reqId) {
        // Only the first page shows the pull-to-refresh spinner; later pages rely on the footer
        // progress bar in the adapter.
        if(startIndex == 0) setRefreshProgress(true);

        compositeSubscription.add(RestClient.getApi().getRequirementRelatedLands(new DataRequest<>(new RequirementRelatedPropertiesRequest(KEY, reqId, Integer.toString(startIndex), Integer.toString(count))))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .finallyDo(() -> setRefreshProgress(false))
        .subscribe(restResponse -> onLandListResponse(restResponse), throwable -> onError(throwable)));
    }

    private void onBookmarkError(boolean previousState, int position) {
        myRecyclerAdapterLand.setBookmark(previousState, position);
        headerRecyclerViewAdapterV1.notifyDataSetChanged();
        Toast.makeText(this, "Bookmark update failed!", Toast.LENGTH_LONG).show();
    }

    /**
     * Undoes the offset advance for a failed later page so the next scroll asks for the same page
     * again, e.g. startIndex 10 fails, returns to 5, and the next bottom-of-list scroll requests
     * 10 once more. A failed first page leaves the offset at 0 and paging unchanged.
     */
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (startIndex > 0) {
            startIndex -= count;
            allowLoadNewData = true;
        }

        Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    private void onLandListResponse(RestResponse<List<Land>> restResponse) {
        if(restResponse.isFlag()) {
            // Offset 0 means a first load or a refresh, so the field is repointed to the returned
            // list and the adapter is given the whole set; later offsets add to both.
            if(startIndex==0) {
                landList = restResponse.getData();
                myRecyclerAdapterLand.addAllLands(restResponse.getData());

            } else {
                landList.addAll(restResponse.getData());
                myRecyclerAdapterLand.appendLands(restResponse.getData());
            }

            headerRecyclerViewAdapterV1.notifyDataSetChanged();

            // A page of at least count items suggests more may follow, so paging is reopened and
            // the footer spinner stays; e.g. 5 items with count 5 keeps paging, 3 items ends it
            // and hides the spinner.
            if(restResponse.getData().size() >= count) {
                allowLoadNewData = true;
                setLoadNewProgress(true);
            } else {
                setLoadNewProgress(false);
            }
        }
        // Shows the empty message when the server flag is false or the first page is empty;
        // short-circuiting means getData is not read when the flag is false.
        // setRefreshProgress(true) hides it again on the next first-page load.
        if (!restResponse.isFlag() || (startIndex == 0 && restResponse.getData().size() == 0)) {
            tvNoContentMsg.setVisibility(View.VISIBLE);
        }
    }

    private void setRefreshProgress(final boolean isProgressing) {
        if(swipeRefreshLayout != null) {
            if(isProgressing && tvNoContentMsg.getVisibility() == View.VISIBLE) tvNoContentMsg.setVisibility(View.GONE);
            // Posting defers setRefreshing to the view's message queue instead of calling it
            // directly from the caller.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(isProgressing));
        }
    }

    private void setLoadNewProgress(boolean isLoadingNew) {
        // Reaches into the adapter's footer progress bar directly; it is shown while more pages
        // may exist.
        myRecyclerAdapterLand.progressBar.setVisibility(isLoadingNew?View.VISIBLE:View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == LandDetailsActivity.RESULT_LAND) {
            // A missing extra reads as not bookmarked; the row at landIndex is also marked as
            // viewed.
            Boolean likeStatus = data.getBooleanExtra("bookmarked", false);
            myRecyclerAdapterLand.setBookmark(likeStatus, landIndex);
            myRecyclerAdapterLand.setLandViewed(landIndex);
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
        } else if(requestCode == LandContactOwnerActivity.REQUEST_CODE
                && resultCode == LandContactOwnerActivity.RESULT_CODE
                && data!=null) {
            String message = data.getStringExtra("request_call_msg");
            // An empty or null message sends nothing; otherwise the call request targets the land
            // saved in landIndex.
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(this, "Sending request..", Toast.LENGTH_SHORT).show();
                compositeSubscription.add(RestClient.getApi().requestCall(new DataRequest<>(new RequestCallRequest(KEY, message, RequestCallRequest.TYPE_LAND, landList.get(landIndex).landId)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onRequestCallResponse(response), throwable -> Toast.makeText(this, "Request Call Failed!", Toast.LENGTH_LONG).show()));
            }
        }
    }

    private void onRequestCallResponse(RestResponse<Boolean> response) {
        // getData is a Boolean unboxed here; true means the server reports the request as sent.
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
        if (item.getItemId() == android.R.id.home) {
            // finishWithResult runs before super, which still receives the home item.
            finishWithResult();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Sets the result and finishes here; super then runs on an activity that is already
        // finishing.
        finishWithResult();
        super.onBackPressed();
    }

    private void finishWithResult() {
        // Fires the viewed request without waiting for it; its subscription is not added to
        // compositeSubscription, so onDestroy does not cancel it, and its errors are dropped.
        setAllViewed();

        AlertsProvider.setIsValid(false);
        // The result intent carries no extras, so the caller only learns RESULT_CODE.
        Intent resultIntent = new Intent();
        setResult(RESULT_CODE, resultIntent);
        finish();
    }

    private void setAllViewed() {
        RestClient.getApi()
        .setMatchingLandsViewed(new DataRequest<> (new MatchingPropertiesViewedRequest(KEY, reqId)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(restResponse -> { }, throwable -> { });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending list, bookmark and call-request subscriptions so their callbacks no
        // longer reach this activity's views after destruction.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the details and contact screens.
        EventTracker.trackScreen(MatchingLandsActivity.class.getSimpleName(), null);
    }
}
