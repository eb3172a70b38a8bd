/*
 * A subclass sets its layout, binds the views, then calls initUserDrawer, which fills the drawer
 * and starts listening for count broadcasts. Counts are read again on each resume and on each
 * broadcast: alerts and the two kinds of listing response arrive asynchronously, while
 * notifications are read at once. Every count goes through setDrawerCount, which updates the
 * drawer row and refreshes the dashboard badge if the dashboard is showing. Logout ends the server
 * session, clears the stored user state and restarts at the login screen. All async work shares
 * one subscription set, which is cancelled in onDestroy.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.gcm.GcmHandler;
import com.dalnoza.propertybuzz.material.provider.database.AlertsProvider;
import com.dalnoza.propertybuzz.material.provider.database.NotificationData;
import com.dalnoza.propertybuzz.material.provider.database.ResponseProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.model.UserNavigationDrawerMenu;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseLand;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseProperty;
import com.dalnoza.propertybuzz.material.provider.rest.RequestWithKey;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.ui.dashboard.DashboardFragment;
import com.dalnoza.propertybuzz.material.ui.land.ListLandActivity;
import com.dalnoza.propertybuzz.material.ui.login.LoginActivity;
import com.dalnoza.propertybuzz.material.ui.myaccount.MyRecyclerAdapterMyAccountDrawer;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostRequirementActivity;
import com.dalnoza.propertybuzz.material.ui.property.ListPropertyActivity;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The user drawer that MainActivity and MyAccountActivity share: the account header, the account
 * pages with their counts, the list property, list land, post requirement and logout rows, and the
 * progress overlay. A page row or the header asks the screen for its user page (0 the profile,
 * then the drawer item id + 1).
 */
public abstract class UserDrawerActivity extends AppCompatActivity implements ToolbarHelper,
        UserAccountDrawerHelper, ProgressViewHelper {

    /**
     * Nothing in this class calls ButterKnife.bind; these fields are filled by the subclass's bind
     * call, and they are null until that happens.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.navigation_name)
    TextView name;
    @BindView(R.id.navigation_email)
    TextView email;
    @BindView(R.id.navigation_header_layout)
    LinearLayout navigationHeaderLinearLayout;
    @BindView(R.id.navigation_view_user)
    NavigationView navigationViewUser;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.profile_image)
    ImageView ivProfilePic;
    @BindView(R.id.iv_item1)
    ImageView ivListProperty;
    @BindView(R.id.tv_item1)
    TextView tvListProperty;
    @BindView(R.id.iv_item2)
    ImageView ivListLand;
    @BindView(R.id.tv_item2)
    TextView tvListLand;
    @BindView(R.id.iv_item4)
    ImageView ivPostReq;
    @BindView(R.id.tv_item4)
    TextView tvPostReq;
    @BindView(R.id.iv_item3)
    ImageView ivLogout;
    @BindView(R.id.tv_item3)
    TextView tvLogout;
    @BindView(R.id.progress_transparent_layout)
    View progressLayout;

    /**
     * Null until initUserDrawer runs; getTotalNotifCount and setDrawerCount use it directly.
     */
    private MyRecyclerAdapterMyAccountDrawer drawerAdapter;
    /**
     * Adapter positions from clicks are taken as indexes into this list, and each item's id, plus
     * 1, is the user page it opens.
     */
    private final List<UserNavigationDrawerMenu.Item> drawerItems = new UserNavigationDrawerMenu().getItemList();
    /**
     * The two response counts are kept separately so whichever fetch finishes second shows their
     * sum; for example, property 3 arrives and the row shows 3, then land 2 arrives and it shows
     * 5.
     */
    private int propertyResponseCount;
    private int landResponseCount;
    /**
     * Holds every fetch and the logout call so onDestroy can cancel them and no callback touches a
     * destroyed screen.
     */
    final CompositeSubscription subscriptions = new CompositeSubscription();

    /*Push messages ask for the counts to be read again*/
    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateCounts();
        }
    };

    /**
     * Shows the user page at position: 0 the profile, 1 alerts, 2 responses, 3 favourites, 4
     * notifications.
     */
    abstract void showUserPage(int position);

    /**
     * After the views are bound: fills the drawer and listens for countAction's broadcasts.
     */
    void initUserDrawer(String countAction) {
        // The overlay starts hidden and is shown only while logout is in progress.
        progressLayout.setVisibility(View.GONE);
        drawerAdapter = new MyRecyclerAdapterMyAccountDrawer(this);
        // The drawer is closed before the page switch; for example, an item with id 0 opens page
        // 1, the alerts page.
        drawerAdapter.setOnItemClickListener((v, p) -> {
            drawerLayout.closeDrawer(GravityCompat.END);
            showUserPage(drawerItems.get(p).getId() + 1);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(drawerAdapter);

        updateUserInfo();
        // From here on, each broadcast with countAction re-reads all the counts.
        Utils.registerReceiver(this, countReceiver, countAction);
    }

    void toggleDrawer(int gravity) {
        if (drawerLayout.isDrawerOpen(gravity)) {
            drawerLayout.closeDrawer(gravity);
        } else {
            drawerLayout.openDrawer(gravity);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up anything seen or changed on other screens.
        updateCounts();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the runtime class, so each subclass is reported under its own name.
        EventTracker.trackScreen(getClass().getSimpleName(), null);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(countReceiver);
        // Cancels pending fetches and the logout call; their callbacks will not run after this.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /* ToolbarHelper */

    @Override
    public void setToolbarSubTitle(String subtitle) {
        // The action bar is null until the subclass calls setSupportActionBar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    @Override
    public void setToolbarVisibility(boolean isVisible) {
        toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getTotalNotifCount() {
        return drawerAdapter.getTotalCounter();
    }

    /* UserAccountDrawerHelper */

    @Override
    public void updateUserInfo() {
        User user = new UserLogin(this).getUser();
        // With no stored user the header keeps whatever it showed before.
        if (user == null) {
            return;
        }
        // A missing part becomes empty and the joined name is trimmed, so a first name alone shows
        // without a trailing space, and no name at all shows as empty text.
        name.setText(((user.getFirstName() == null ? "" : user.getFirstName()) + " "
                + (user.getLastName() == null ? "" : user.getLastName())).trim());
        email.setText(user.getEmailAddress());
        String photo = user.getPersonPhoto(this, Utils.ORIGINAL_IMAGE_WIDTH);
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(this).load(photo).error(R.drawable.ic_person_grey600_48dp).into(ivProfilePic);
        } else {
            ivProfilePic.setImageResource(R.drawable.ic_person_grey600_48dp);
        }
    }

    /**
     * New alerts, unseen responses to the user's listings and unseen notifications, each on its
     * drawer row; the dashboard's badge shows their sum.
     */
    @Override
    public void updateCounts() {
        // When nobody is logged in nothing is fetched and the drawer keeps its previous counts.
        if (!new UserLogin(this).isLogin()) {
            return;
        }
        subscriptions.add(AlertsProvider.getTotalAlerts(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> setDrawerCount(UserNavigationDrawerMenu.MY_ALERTS, count), Throwable::printStackTrace));
        // Property first: it reads the session that the land fetch then reuses.
        subscriptions.add(ResponseProvider.fetchPropertyResponses(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response whose flag is false leaves the previous count and the row
                    // unchanged.
                    if (response.isFlag()) {
                        propertyResponseCount = countPropertyResponses(response.getData());
                        setDrawerCount(UserNavigationDrawerMenu.MY_RESPONSES, propertyResponseCount + landResponseCount);
                    }
                }, Throwable::printStackTrace));
        subscriptions.add(ResponseProvider.fetchLandResponses(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isFlag()) {
                        landResponseCount = countLandResponses(response.getData());
                        setDrawerCount(UserNavigationDrawerMenu.MY_RESPONSES, propertyResponseCount + landResponseCount);
                    }
                }, Throwable::printStackTrace));
        // Read directly on the calling thread, unlike the three fetches above.
        setDrawerCount(UserNavigationDrawerMenu.NOTIFICATIONS, NotificationData.getTotalUnseen(this));
    }

    /**
     * A null response or a null listing list counts as 0.
     */
    private static int countPropertyResponses(MyResponseProperty myResponseProperty) {
        int count = 0;
        if (myResponseProperty != null && myResponseProperty.propertyResponses != null) {
            for (MyResponseProperty.PropertyResponses responses : myResponseProperty.propertyResponses) {
                count += countUnviewed(responses.responses);
            }
        }
        return count;
    }

    private static int countLandResponses(MyResponseLand myResponseLand) {
        int count = 0;
        if (myResponseLand != null && myResponseLand.LandResponses != null) {
            for (MyResponseLand.LandResponses responses : myResponseLand.LandResponses) {
                // Land responses hold the same ResponsesData rows as property ones, so the same
                // counter serves both.
                count += countUnviewed(responses.responses);
            }
        }
        return count;
    }

    /**
     * Sums the positive unviewed counts, as the listing rows do.
     */
    private static int countUnviewed(List<MyResponseProperty.ResponsesData> responsesDataList) {
        int count = 0;
        if (responsesDataList != null) {
            for (MyResponseProperty.ResponsesData responsesData : responsesDataList) {
                try {
                    // Text that is not a number is skipped, and zero or negative values add
                    // nothing; for example, "2", "-1" and "x" give 2.
                    int unviewed = Integer.parseInt(responsesData.unviewedCount);
                    if (unviewed > 0) {
                        count += unviewed;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return count;
    }

    private void setDrawerCount(int itemId, int count) {
        // The loop does not stop at the first match, so every row with this id gets the count.
        for (int i = 0; i < drawerItems.size(); i++) {
            if (drawerItems.get(i).getId() == itemId) {
                drawerAdapter.setCounter(i, count);
            }
        }
        // The badge is refreshed only when the dashboard is the current page and its view exists.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (fragment instanceof DashboardFragment && fragment.getView() != null) {
            ((DashboardFragment) fragment).updateUserDrawerTotalCount();
        }
    }

    /* ProgressViewHelper */

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /* User drawer */

    @OnClick(R.id.navigation_header_layout)
    void onClickMyAccount() {
        drawerLayout.closeDrawer(GravityCompat.END);
        // The header opens page 0, the profile.
        showUserPage(0);
    }

    @OnClick(R.id.ll_item1)
    void onClickListProperty() {
        drawerLayout.closeDrawer(GravityCompat.END);
        startActivity(new Intent(this, ListPropertyActivity.class));
    }

    @OnClick(R.id.ll_item2)
    void onClickListLand() {
        drawerLayout.closeDrawer(GravityCompat.END);
        startActivity(new Intent(this, ListLandActivity.class));
    }

    @OnClick(R.id.ll_item4)
    void onClickPostReq() {
        drawerLayout.closeDrawer(GravityCompat.END);
        startActivity(new Intent(this, PostRequirementActivity.class));
    }

    /**
     * Ends the session on the server, then forgets the user here whatever the server said.
     */
    @OnClick(R.id.ll_item3)
    void onClickLogout() {
        drawerLayout.closeDrawer(GravityCompat.END);
        showProgress();
        // The session key is read before the call; the local login is cleared only afterwards, in
        // logout().
        String key = new UserLogin(this).getKey();
        subscriptions.add(RestClient.getApi().logout(new DataRequest<>(new RequestWithKey(key)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> logout(), error -> logout()));
    }

    private void logout() {
        // Clears the stored login, the push registration, the cached alerts and both cached
        // response lists, so the next user starts fresh.
        hideProgress();
        new UserLogin(this).logout();
        GcmHandler.setGCMInvalid(this);
        AlertsProvider.setIsValid(false);
        ResponseProvider.setMyResponseProperty(null);
        ResponseProvider.setMyResponseLand(null);

        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task removes every screen behind this one, so back from the login screen
        // cannot return to a signed-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
