/*
 * Lists the stored notifications in a pull-to-refresh list and turns a tapped notice into a
 * screen, a dial, link or email action, or an expiry dialog. Each run of fetchNotificationData
 * reads the data from NotificationData, keeps it in notificationList and copies it into the
 * adapter, so both hold the same order and are kept in step when a notice is removed. Most notice
 * types are marked seen and launched with request code 222. The two expiry types instead fetch
 * details from the REST API on an I/O thread and open a dialog, and an OK result from that dialog
 * removes the notice from the list. Pending requests live until onDestroy.
 */
package com.dalnoza.propertybuzz.material.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.gcm.MyFirebaseInstanceService;
import com.dalnoza.propertybuzz.material.provider.database.NotificationData;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.BasicPropertyDetail;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.provider.model.Notification;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandDetailsRequest;
import com.dalnoza.propertybuzz.material.provider.rest.PropertyBasicDetailRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.LandExpireDialogActivity;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.PropertyExpireDialogActivity;
import com.dalnoza.propertybuzz.material.ui.UserAccountDrawerHelper;
import com.dalnoza.propertybuzz.material.ui.land.LandDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.land.ListLandActivity;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostLandRequirementActivity;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostRequirementActivity;
import com.dalnoza.propertybuzz.material.ui.news.NewsDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.property.ListPropertyActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyDetailsActivity;
import com.dalnoza.propertybuzz.material.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NotificationFragment extends Fragment {

    /**
     * Request codes for the two expiry dialogs. They let onActivityResult tell the dialogs apart
     * from each other and from the 222 used for every other launched screen.
     */
    private static final int REQUEST_PROPERTY_EXPIRE = 203;
    private static final int REQUEST_LAND_EXPIRE = 204;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_message)
    TextView tvNoContentMsg;

    /**
     * The same list that was copied into the adapter, indexed the same way. Tap indexes and
     * removals rely on that.
     */
    private List<Notification> notificationList;
    private MyRecyclerAdapterNotification myRecyclerAdapterNotification;

    /**
     * Holds the expiry requests so that onDestroy can unsubscribe them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The login key sent with both expiry detail requests.
     */
    private String key;

    /**
     * Index of the last tapped row, or -1 before the first tap. The expiry paths read it when
     * they start their request.
     */
    private int notifIndex = -1;

    /**
     * Notice behind the open expiry dialog of each kind, set when its response arrives.
     */
    private Notification propertyExpireNotification;
    private Notification landExpireNotification;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.notifications);

        key = new UserLogin(getContext()).getKey();

        // Created here rather than in onCreateView so the adapter outlives a recreated view;
        // initView attaches it to each new list.
        myRecyclerAdapterNotification = new MyRecyclerAdapterNotification(getActivity());
        myRecyclerAdapterNotification.setOnItemClickListener(notifIndex -> {
            // Stored before handling, because the expiry paths read it when they start their
            // request.
            this.notifIndex = notifIndex;
            handleNotification(notificationList.get(notifIndex));
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // Runs on every view creation, so returning to the fragment reloads the notices from
        // storage.
        fetchNotificationData();

        recyclerView.setAdapter(myRecyclerAdapterNotification);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
        // A swipe reloads the stored notices, with no network call.
        swipeRefreshLayout.setOnRefreshListener(this::fetchNotificationData);
    }

    private void fetchNotificationData() {
        // Hides the empty-state text while loading; the check below shows it again if needed.
        setRefreshProgress(true);

        // Read synchronously from local storage. The result may be null, which the adapter treats
        // as empty.
        notificationList = NotificationData.retrieveNotifications(getActivity());
        myRecyclerAdapterNotification.addAll(notificationList);

        // The options menu with the clear action is offered only when there is something to clear.
        // Example: zero notices hides the menu and shows the message.
        if (notificationList == null || notificationList.size() == 0) {
            setHasOptionsMenu(false);
            tvNoContentMsg.setVisibility(View.VISIBLE);
        } else {
            setHasOptionsMenu(true);
            tvNoContentMsg.setVisibility(View.GONE);
        }

        // Lets a host activity that implements UserAccountDrawerHelper refresh its counts; other
        // hosts are skipped.
        if (getActivity() instanceof UserAccountDrawerHelper) {
            ((UserAccountDrawerHelper) getActivity()).updateCounts();
        }

        // Both refreshing changes are posted to the layout's queue, so true and then false are
        // applied in that order after this method returns.
        setRefreshProgress(false);
    }

    private void setRefreshProgress(boolean isRefresh) {
        // The layout is null before the views are bound, and then nothing happens.
        if (swipeRefreshLayout != null) {
            if (isRefresh && tvNoContentMsg.getVisibility() == View.VISIBLE) {
                tvNoContentMsg.setVisibility(View.GONE);
            }

            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(isRefresh));
        }
    }

    private void handleNotification(Notification notification) {
        // Branches that launch nothing or start their own flow clear this flag. Only when it stays
        // true is the notice marked seen and the intent started.
        boolean handled = true;

        Intent intent = new Intent();
        // These flags are set on every intent, including the dial, link and email actions.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Type names are matched ignoring case, so "news" and "News" both open the news screen.
        if (notification.type.equalsIgnoreCase("News")) {
            intent.setClass(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("news_id", notification.data.ID);

        } else if (notification.type.equalsIgnoreCase("TP")) {
            // TP and tpUpdate open the same main-screen position as the TP section below.
            intent.setClass(getActivity(), MainActivity.class);
            intent.putExtra("selectedPosition", 7);

        } else if (notification.type.equalsIgnoreCase("tpUpdate")) {
            intent.setClass(getActivity(), MainActivity.class);
            intent.putExtra("selectedPosition", 7);

        } else if (notification.type.equalsIgnoreCase("project")) {
            intent.setClass(getActivity(), ProjectDetailsActivity.class);
            // Detail screens receive the notice's longID under an extra named after the type.
            intent.putExtra("project", notification.data.longID);

        } else if (notification.type.equalsIgnoreCase("property")) {
            intent.setClass(getActivity(), PropertyDetailsActivity.class);
            intent.putExtra("property", notification.data.longID);

        } else if (notification.type.equalsIgnoreCase("land")) {
            intent.setClass(getActivity(), LandDetailsActivity.class);
            intent.putExtra("land", notification.data.longID);

        } else if (notification.type.equalsIgnoreCase("section")) {
            intent.setClass(getActivity(), MainActivity.class);

            // Each section constant picks a main-screen position. The four list and post constants
            // replace the target screen and send no position. An unknown section launches nothing
            // and leaves the notice unseen.
            switch (notification.data.sectionType) {
                case MyFirebaseInstanceService.SECTION_PROJECT: {
                    intent.putExtra("selectedPosition", 1);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_PROPERTY: {
                    intent.putExtra("selectedPosition", 2);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_LAND: {
                    intent.putExtra("selectedPosition", 3);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_NEWS: {
                    intent.putExtra("selectedPosition", 4);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_TP: {
                    intent.putExtra("selectedPosition", 7);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_REVENUE_RECORD: {
                    intent.putExtra("selectedPosition", 8);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_PROPERTYBUZZ: {
                    intent.putExtra("selectedPosition", 5);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_VIDEO: {
                    intent.putExtra("selectedPosition", 6);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_UNIT_CONVERTER: {
                    intent.putExtra("selectedPosition", 11);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_LOAN_CALCULATOR: {
                    intent.putExtra("selectedPosition", 12);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_GOVT_CIRCULAR: {
                    intent.putExtra("selectedPosition", 10);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_JANTRI: {
                    intent.putExtra("selectedPosition", 9);
                    break;
                }

                case MyFirebaseInstanceService.SECTION_LIST_PROPERTY: {
                    intent.setClass(getContext(), ListPropertyActivity.class);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_LIST_LAND: {
                    intent.setClass(getContext(), ListLandActivity.class);
                    break;
                }

                case MyFirebaseInstanceService.SECTION_POST_PROPERTY_REQUIREMENT: {
                    intent.setClass(getContext(), PostRequirementActivity.class);
                    break;
                }
                case MyFirebaseInstanceService.SECTION_POST_LAND_REQUIREMENT: {
                    intent.setClass(getContext(), PostLandRequirementActivity.class);
                    break;
                }

                default: {
                    handled = false;
                }

            }

        } else if (notification.type.equalsIgnoreCase("custom")) {
            // The whole notice is serialized with Gson and passed, so the main screen can read all
            // of its fields.
            String json = new Gson().toJson(notification, Notification.class);
            intent.putExtra("custom", json);

            intent.setClass(getActivity(), MainActivity.class);
            intent.putExtra("selectedPosition", 0);

        } else if (notification.type.equalsIgnoreCase("Dialer")) {
            String toDialNumber = "tel:" + notification.data.dial;
            // ACTION_DIAL fills the dialer with the number without placing the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(toDialNumber));

        } else if (notification.type.equalsIgnoreCase("ExternalLink")) {
            // The link is the fixed redirect prefix followed by the notice id, not an address
            // taken from the notice data.
            String link = Constant.REDIRECT_URL + notification.notificationId;
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));

        } else if (notification.type.equalsIgnoreCase("Email")) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"));
            intent.setType("text/plain");
            // The recipient array holds the single address from the notice.
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{notification.data.mail});

        } else if (notification.type.equalsIgnoreCase("propertyExpire")) {
            // Marked seen here because no intent is launched from this branch. The dialog opens
            // only if the request succeeds.
            handled = false;
            NotificationData.setSeen(getActivity(), notification);

            fetchPropertyBasicDetail(notification.data.longID);

        } else if (notification.type.equalsIgnoreCase("landExpire")) {
            handled = false;
            NotificationData.setSeen(getActivity(), notification);

            fetchLandDetail(notification.data.longID);

        } else {
            // Unknown types do nothing and stay unseen.
            handled = false;
        }

        if (handled) {
            NotificationData.setSeen(getActivity(), notification);
            // Code 222 makes onActivityResult rebind the rows when the screen returns.
            startActivityForResult(intent, 222);
        }
    }

    private void fetchPropertyBasicDetail(final String propertyId) {
        // Captured now rather than read from a field when the response arrives, so a tap on
        // another row before then cannot change which notice the dialog is for.
        final Notification notification = notificationList.get(notifIndex);
        // The request runs on an I/O thread. The result and any error are delivered on the main
        // thread, where views and activities can be used.
        subscriptions.add(RestClient.getApi()
                .getBasicPropertyDetailById(new DataRequest<>(new PropertyBasicDetailRequest(key, propertyId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // Saved for onActivityResult, which finds this notice by id after the
                            // dialog closes.
                            propertyExpireNotification = notification;
                            onPropertyBasicDetailResponse(data, propertyId);
                        },
                        this::onError)
        );
    }

    /**
     * Logs the error and briefly shows its message. An error without a message is only logged.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        if (e.getLocalizedMessage() != null) {
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onPropertyBasicDetailResponse(RestResponse<BasicPropertyDetail> data, String propertyId) {
        // A false flag or missing data opens nothing, with no message to the user.
        if (data.isFlag() && data.getData() != null) {
            BasicPropertyDetail property = data.getData();
            // The detail carries the id taken from the notice, so the dialog receives it.
            property.setLongPropertyId(propertyId);

            showPropertyExpireDialog(property);
        }
    }

    private void showPropertyExpireDialog(BasicPropertyDetail property) {
        // Uses the notice that was tapped when this request started.
        startActivityForResult(PropertyExpireDialogActivity.getIntent(getContext(),
                propertyExpireNotification.notificationId, property), REQUEST_PROPERTY_EXPIRE);
    }

    private void fetchLandDetail(final String landId) {
        final Notification notification = notificationList.get(notifIndex);
        subscriptions.add(RestClient.getApi()
                .getLand(new DataRequest<>(new LandDetailsRequest(landId, key)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Saved for onActivityResult in the same way as the property notice.
                    landExpireNotification = notification;
                    onLandDetailResponse(data);
                }, this::onError)
        );
    }

    private void onLandDetailResponse(RestResponse<Land> data) {
        // Same rule as for property: a false flag or missing data opens nothing.
        if (data.isFlag() && data.getData() != null) {
            showLandExpireDialog(data.getData());
        }
    }

    private void showLandExpireDialog(Land land) {
        startActivityForResult(LandExpireDialogActivity.getIntent(getContext(),
                landExpireNotification.notificationId, land), REQUEST_LAND_EXPIRE);
    }

    /**
     * Finds the notice by id rather than by notifIndex, because a refresh or another removal can
     * change the list while the dialog is open. Ids are compared as strings, so two null ids
     * match. Example: ids 5, 7 and 9 with a notice whose id is 7 give 1. A null list or notice, or
     * no match, gives -1.
     */
    private int indexOfNotification(Notification notification) {
        if (notificationList != null && notification != null) {
            for (int i = 0; i < notificationList.size(); i++) {
                if (String.valueOf(notificationList.get(i).notificationId)
                        .equals(String.valueOf(notification.notificationId))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 222) {
            // Rebinds all rows after a launched screen returns.
            myRecyclerAdapterNotification.notifyDataSetChanged();

        } else if (requestCode == REQUEST_PROPERTY_EXPIRE || requestCode == REQUEST_LAND_EXPIRE) {
            if (resultCode == Activity.RESULT_OK) {
                // The notice kept for the dialog that returned, chosen by request code.
                int index = indexOfNotification(requestCode == REQUEST_PROPERTY_EXPIRE
                        ? propertyExpireNotification : landExpireNotification);
                if (index >= 0) {
                    // Removed at the same index from both lists, which hold the same order. An
                    // index of -1 leaves both lists alone.
                    notificationList.remove(index);
                    myRecyclerAdapterNotification.remove(index);
                }

            } else {
                // Any other result, such as a cancel, only redraws the rows.
                myRecyclerAdapterNotification.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notification, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clears stored notices, passing the two expiry type names along, then reloads the list,
        // the menu and the drawer counts.
        if (item.getItemId() == R.id.clear_notif) {
            List<String> types = new ArrayList<>();
            types.add("propertyExpire");
            types.add("landExpire");

            NotificationData.clearNotifications(getActivity(), types);

            fetchNotificationData();
        }

        // Every item, handled here or not, also goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes pending expiry requests so their callbacks never run on a destroyed
        // fragment.
        subscriptions.clear();
        super.onDestroy();
    }
}
