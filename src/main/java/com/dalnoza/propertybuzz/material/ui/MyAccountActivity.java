package com.dalnoza.propertybuzz.material.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.databinding.ActivityMyAccountBinding;
import com.dalnoza.propertybuzz.material.gcm.GcmHandler;
import com.dalnoza.propertybuzz.material.provider.database.AlertsProvider;
import com.dalnoza.propertybuzz.material.provider.database.NotificationData;
import com.dalnoza.propertybuzz.material.provider.database.ResponseProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.model.UserNavigationDrawerMenu;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestWithKey;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.ui.land.ListLandActivity;
import com.dalnoza.propertybuzz.material.ui.login.LoginActivity;
import com.dalnoza.propertybuzz.material.ui.myaccount.MyFavoritesFragment;
import com.dalnoza.propertybuzz.material.ui.myaccount.MyRecyclerAdapterMyAccountDrawer;
import com.dalnoza.propertybuzz.material.ui.myaccount.ProfileFragment;
import com.dalnoza.propertybuzz.material.ui.myalerts.MyAlertsFragment;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostRequirementActivity;
import com.dalnoza.propertybuzz.material.ui.myresponses.MyResponseFragment;
import com.dalnoza.propertybuzz.material.ui.notification.NotificationFragment;
import com.dalnoza.propertybuzz.material.ui.property.ListPropertyActivity;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The user's own pages, one at a time by the extra "selectedPosition": 0 profile, 1 alerts (the
 * land tab when "alert_type" is 1), 2 responses to the user's listings, 3 favourites, 4
 * notifications. The user drawer switches between them; its rows are the drawer item id + 1.
 */
public class MyAccountActivity extends AppCompatActivity implements ToolbarHelper,
        UserAccountDrawerHelper, ProgressViewHelper {

    public static final String EXTRA_SELECTED_POSITION = "selectedPosition";
    public static final String EXTRA_ALERT_TYPE = "alert_type";
    private static final String STATE_SELECTED_POSITION = "state_selected_position";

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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.navigation_view_user)
    NavigationView navigationViewUser;
    @BindView(R.id.profile_image)
    ImageView ivProfilePic;
    @BindView(R.id.ll_item1)
    LinearLayout llListProperty;
    @BindView(R.id.iv_item1)
    ImageView ivListProperty;
    @BindView(R.id.tv_item1)
    TextView tvListProperty;
    @BindView(R.id.ll_item2)
    LinearLayout llListLand;
    @BindView(R.id.iv_item2)
    ImageView ivListLand;
    @BindView(R.id.tv_item2)
    TextView tvListLand;
    @BindView(R.id.ll_item4)
    LinearLayout llPostReq;
    @BindView(R.id.iv_item4)
    ImageView ivPostReq;
    @BindView(R.id.tv_item4)
    TextView tvPostReq;
    @BindView(R.id.ll_item3)
    LinearLayout llLogout;
    @BindView(R.id.iv_item3)
    ImageView ivLogout;
    @BindView(R.id.tv_item3)
    TextView tvLogout;
    @BindView(R.id.progress_transparent_layout)
    View progressLayout;

    ActivityMyAccountBinding binding;

    private int selectedPosition;
    private MyRecyclerAdapterMyAccountDrawer drawerAdapter;
    private final List<UserNavigationDrawerMenu.Item> drawerItems = new UserNavigationDrawerMenu().getItemList();
    private int propertyResponseCount;
    private int landResponseCount;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /*Push messages ask for the counts to be read again*/
    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateCounts();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_account);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressLayout.setVisibility(View.GONE);

        drawerAdapter = new MyRecyclerAdapterMyAccountDrawer(this);
        drawerAdapter.setOnItemClickListener((v, p) -> {
            drawerLayout.closeDrawer(GravityCompat.END);
            showPage(drawerItems.get(p).getId() + 1, 0);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(drawerAdapter);

        if (savedInstanceState == null) {
            showPage(getIntent().getIntExtra(EXTRA_SELECTED_POSITION, 0), getIntent().getIntExtra(EXTRA_ALERT_TYPE, 0));
        } else {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION, 0);
        }

        updateUserInfo();
        IntentFilter filter = new IntentFilter(Constant.NOTIF_UPDATE_USER_ACTIVITY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(countReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(countReceiver, filter);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    private void showPage(int position, int alertType) {
        Fragment fragment;
        switch (position) {
            case 1:
                setTitle(R.string.my_alerts);
                fragment = MyAlertsFragment.newInstance(alertType);
                break;
            case 2:
                setTitle(R.string.my_responses);
                fragment = MyResponseFragment.newInstance();
                break;
            case 3:
                setTitle(R.string.my_favorites);
                fragment = MyFavoritesFragment.newInstance();
                break;
            case 4:
                setTitle(R.string.notifications);
                fragment = NotificationFragment.newInstance();
                break;
            default:
                position = 0;
                setTitle("");
                fragment = ProfileFragment.newInstance();
                break;
        }
        selectedPosition = position;
        setToolbarSubTitle(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.my_account) {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            } else {
                drawerLayout.openDrawer(GravityCompat.END);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCounts();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.trackScreen(MyAccountActivity.class.getSimpleName(), null);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(countReceiver);
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /* ToolbarHelper */

    @Override
    public void setToolbarSubTitle(String subtitle) {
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
        if (user == null) {
            return;
        }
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

    @Override
    public void updateCounts() {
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
                    if (response.isFlag()) {
                        propertyResponseCount = MainActivity.countPropertyResponses(response.getData());
                        setDrawerCount(UserNavigationDrawerMenu.MY_RESPONSES, propertyResponseCount + landResponseCount);
                    }
                }, Throwable::printStackTrace));
        subscriptions.add(ResponseProvider.fetchLandResponses(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isFlag()) {
                        landResponseCount = MainActivity.countLandResponses(response.getData());
                        setDrawerCount(UserNavigationDrawerMenu.MY_RESPONSES, propertyResponseCount + landResponseCount);
                    }
                }, Throwable::printStackTrace));
        setDrawerCount(UserNavigationDrawerMenu.NOTIFICATIONS, NotificationData.getTotalUnseen(this));
    }

    private void setDrawerCount(int itemId, int count) {
        for (int i = 0; i < drawerItems.size(); i++) {
            if (drawerItems.get(i).getId() == itemId) {
                drawerAdapter.setCounter(i, count);
            }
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
        showPage(0, 0);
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
        String key = new UserLogin(this).getKey();
        subscriptions.add(RestClient.getApi().logout(new DataRequest<>(new RequestWithKey(key)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> logout(), error -> logout()));
    }

    private void logout() {
        hideProgress();
        new UserLogin(this).logout();
        GcmHandler.setGCMInvalid(this);
        AlertsProvider.setIsValid(false);
        ResponseProvider.setMyResponseProperty(null);
        ResponseProvider.setMyResponseLand(null);

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
