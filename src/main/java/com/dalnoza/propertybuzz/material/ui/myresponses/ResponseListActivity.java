/*
 * Shows the responses received for a single property or land listing, identified by the id extra.
 * Depending on the property or land extra, it requests that listing's responses from the REST API
 * and flattens the returned groups into one message list. It marks each message viewed or new from
 * its group's unviewed count, then hands the list to MyRecyclerAdapterResponse. Pull-to-refresh
 * repeats the same request, and tapping a row's call area dials that message's mobile number.
 * Leaving by up or back passes false to ResponseProvider for the matching type and sets
 * RESULT_CODE.
 */
package com.dalnoza.propertybuzz.material.ui.myresponses;

import android.os.Bundle;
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
import com.dalnoza.propertybuzz.material.provider.database.ResponseProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseLand;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseProperty;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SingleLandResponseRequest;
import com.dalnoza.propertybuzz.material.provider.rest.SinglePropertyResponseRequest;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResponseListActivity extends AppCompatActivity {


    public static final int PROPERTY_REQUEST_CODE = 11;
    /**
     * RESULT_CODE (12) is the result this activity sets on every exit through finishWithResult().
     */
    public static final int RESULT_CODE = 12;
    public static final int LAND_REQUEST_CODE = 13;

    /**
     * Holds every in-flight request so that onDestroy() can cancel them all at once, after which
     * results no longer reach the views.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Static, so the user key loaded in onCreate() is shared by all instances and read by both
     * fetch methods.
     */
    private static String KEY;

    @BindView(R.id.property_response_list)
    RecyclerView recyclerView;

    @BindView(R.id.no_content_msg)
    TextView tvNoContentMsg;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private MyRecyclerAdapterResponse myRecyclerAdapterResponse;
    /**
     * Mirrors the adapter's rows in the same order, which lets the call listener map a tapped
     * position to its mobile number.
     */
    private List<MyResponseProperty.ResponsesMsg> responsesMsgList = new ArrayList<>();

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_PROPERTY = "property";
    public static final String KEY_LAND = "land";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_response);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().getStringExtra(KEY_TITLE) != null) {
            setTitle(getIntent().getStringExtra(KEY_TITLE));
        } else {
            setTitle("");
        }

        String id = getIntent().getStringExtra(KEY_ID);
        // Without an id the screen stays empty: no adapter, no request and no refresh listener are
        // set up.
        if (id == null) {
            return;
        }

        KEY = new UserLogin(this).getKey();
        myRecyclerAdapterResponse = new MyRecyclerAdapterResponse(this);
        // pos is the position reported by the row's call area; Utils.makeCall receives the mobile
        // number of the message at that position.
        myRecyclerAdapterResponse.setOnCallClickListener((view, pos) -> {
            Utils.makeCall(ResponseListActivity.this, responsesMsgList.get(pos).mobileNo);
        });

        recyclerView.setAdapter(myRecyclerAdapterResponse);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The property flag wins when both flags are set; with neither, nothing is fetched and
        // refreshing does nothing.
        if (getIntent().getBooleanExtra(KEY_PROPERTY, false)) {
            fetchSinglePropertyResponse(id);
        } else if (getIntent().getBooleanExtra(KEY_LAND, false)) {
            fetchSingleLandResponse(id);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (getIntent().getBooleanExtra(KEY_PROPERTY, false)) {
                    fetchSinglePropertyResponse(id);
                } else if (getIntent().getBooleanExtra(KEY_LAND, false)) {
                    fetchSingleLandResponse(id);
                }
            }
        });
    }

    private void fetchSinglePropertyResponse(String id) {
        setRefreshProgress(true);
        // The request runs on the IO scheduler, and its result or error is delivered on the main
        // thread, where the views can be touched.
        compositeSubscription.add(RestClient.getApi()
                .getSinglePropertyResponse(new DataRequest<>(new SinglePropertyResponseRequest(KEY, id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onSinglePropertyResponse(response);
                }, e -> onError(e)));
    }

    private void onSinglePropertyResponse(RestResponse<MyResponseProperty> response) {
        responsesMsgList.clear();
        // Only the first entry of propertyResponses is read. A false flag, or a null or empty
        // list, shows the no-content message and empties the adapter.
        if (response.isFlag() && response.getData().propertyResponses != null && response.getData().propertyResponses.size() > 0) {
            setNoContentMsgVisibility(false);
            for (final MyResponseProperty.ResponsesData responsesMsgData : response.getData().propertyResponses.get(0).responses) {
                for (MyResponseProperty.ResponsesMsg responsesMsg : responsesMsgData.responses) {
                    // Every message in a group gets the same flag: an unviewedCount of "0" marks
                    // them all as viewed, while "2" marks them all as new and shows the badge.
                    // parseInt throws on a non-numeric count.
                    responsesMsg.viewed = Integer.parseInt(responsesMsgData.unviewedCount) <= 0;
                }
                responsesMsgList.addAll(responsesMsgData.responses);
            }

        } else {
            setNoContentMsgVisibility(true);
        }
        myRecyclerAdapterResponse.addAll(responsesMsgList);
        setRefreshProgress(false);
    }

    private void fetchSingleLandResponse(String id) {
        setRefreshProgress(true);
        compositeSubscription.add(RestClient.getApi()
                .getSingleLandResponse(new DataRequest<>(new SingleLandResponseRequest(KEY, id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onSingleLandResponse(response);
                }, e -> onError(e)));
    }

    private void onSingleLandResponse(RestResponse<MyResponseLand> response) {
        responsesMsgList.clear();
        // Same flattening as for property responses, reading LandResponses instead; its groups use
        // the same message types.
        if (response.isFlag() && response.getData().LandResponses != null && response.getData().LandResponses.size() > 0) {
            setNoContentMsgVisibility(false);
            for (final MyResponseProperty.ResponsesData responsesMsgData : response.getData().LandResponses.get(0).responses) {
                for (MyResponseProperty.ResponsesMsg responsesMsg : responsesMsgData.responses) {
                    responsesMsg.viewed = Integer.parseInt(responsesMsgData.unviewedCount) <= 0;
                }
                responsesMsgList.addAll(responsesMsgData.responses);
            }

        } else {
            setNoContentMsgVisibility(true);
        }
        myRecyclerAdapterResponse.addAll(responsesMsgList);
        setRefreshProgress(false);
    }

    private void onError(Throwable e) {
        // The list keeps its previous contents; only the refresh indicator is stopped.
        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        setRefreshProgress(false);
    }

    private void setNoContentMsgVisibility(boolean visible) {
        tvNoContentMsg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setRefreshProgress(boolean refresh) {
        if (swipeRefreshLayout != null) {
            // Posted so that setRefreshing runs from the layout's message queue, after work
            // already queued there.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refresh));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_property_response, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finishWithResult();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Both up and back end here; the flag that chose the fetch also chooses which ResponseProvider
     * setter receives false.
     */
    private void finishWithResult() {
        if (getIntent().getBooleanExtra(KEY_PROPERTY, false)) {
            ResponseProvider.setPropertyResponseValid(false);
        } else if (getIntent().getBooleanExtra(KEY_LAND, false)) {
            ResponseProvider.setLandResponseValid(false);
        }

        setResult(ResponseListActivity.RESULT_CODE);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no callback touches this destroyed activity's views.
        compositeSubscription.unsubscribe();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records a screen view under the class's simple name each time the activity becomes
        // visible.
        EventTracker.trackScreen(ResponseListActivity.class.getSimpleName(), null);
    }
}
