/*
 * Builds the home screen in onCreate: it installs the layout and the two drawers, then, on a fresh
 * start only, shows the section named by the intent, acts on the notification extras and runs the
 * update and missing-details checks. showSection is the one place where a section's fragment is
 * built, its title set and its drawer item checked; the drawer listener, Back and the intent all
 * go through it. selectedPosition indexes DRAWER_ITEM_IDS and is saved in state, because the
 * framework restores the fragment itself. Calls for expired items run on an io thread, return to
 * the main thread and are kept in the parent's subscriptions.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.databinding.ActivityMainBinding;
import com.dalnoza.propertybuzz.material.gcm.GcmHandler;
import com.dalnoza.propertybuzz.material.provider.database.DatabaseUtils;
import com.dalnoza.propertybuzz.material.provider.database.NotificationData;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.BasicPropertyDetail;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.provider.model.LandSearch;
import com.dalnoza.propertybuzz.material.provider.model.LocalitiesCities;
import com.dalnoza.propertybuzz.material.provider.model.Notification;
import com.dalnoza.propertybuzz.material.provider.model.SearchProjectResponse;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandDetailsRequest;
import com.dalnoza.propertybuzz.material.provider.rest.PropertyBasicDetailRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.circular.CircularFragment;
import com.dalnoza.propertybuzz.material.ui.dashboard.DashboardFragment;
import com.dalnoza.propertybuzz.material.ui.jantri.JantriFragment;
import com.dalnoza.propertybuzz.material.ui.land.LandFragment;
import com.dalnoza.propertybuzz.material.ui.loancalculator.LoanCalculatorFragment;
import com.dalnoza.propertybuzz.material.ui.news.RealEstateNewsFragment;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectsFragment;
import com.dalnoza.propertybuzz.material.ui.property.PropertyFragment;
import com.dalnoza.propertybuzz.material.ui.propertybuzz.PropertyBuzzFragment;
import com.dalnoza.propertybuzz.material.ui.tp.TpFragment;
import com.dalnoza.propertybuzz.material.ui.unitconverter.UnitConverterFragment;
import com.dalnoza.propertybuzz.material.ui.videos.VideosListFragment;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The home screen. It shows one section at a time, chosen by the extra "selectedPosition" (0
 * dashboard, 1 projects, 2 property, 3 land, 4 news, 5 e-paper, 6 videos, 7 TP, 8 revenue record,
 * 9 Jantri, 10 circulars, 11 unit converter, 12 loan calculator) or by the main drawer, and holds
 * the user drawer with the account's counts. Other extras: search_project, search_property with
 * property_search_type, search_land and update_tp for the section; custom, approval,
 * propertyExpire and landExpire (a Notification as JSON) open what the notification is about;
 * notif_id marks a stored notification seen; back_to_home false makes Back leave instead of
 * returning to the dashboard.
 */
public class MainActivity extends UserDrawerActivity implements NavigationHelper {

    /**
     * Read in onCreate for the starting section, and also put on the MyAccountActivity intent by
     * showUserPage, where it names a user page instead.
     */
    public static final String EXTRA_SELECTED_POSITION = "selectedPosition";
    /**
     * Defaults to true when absent, so only an explicit false makes Back leave from a section
     * other than the dashboard.
     */
    public static final String EXTRA_BACK_TO_HOME = "back_to_home";
    /**
     * Saved in onSaveInstanceState so that the drawer listener and Back still know which section
     * is shown after recreation.
     */
    private static final String STATE_SELECTED_POSITION = "state_selected_position";

    /**
     * This build's own version number, compared in checkAppUpdate against the stored minimum.
     */
    private static final int CURRENT_VERSION = 323;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    private static final long REMAINING_DETAILS_INTERVAL = 24L * 60 * 60 * 1000;
    /**
     * Request code passed with the property expiry dialog started from onExpiredPropertyResponse.
     */
    private static final int REQUEST_PROPERTY_EXPIRE = 203;
    /**
     * Request code passed with the land expiry dialog started from onExpiredLandResponse.
     */
    private static final int REQUEST_LAND_EXPIRE = 204;

    /**
     * Main drawer whose menu items are listed in DRAWER_ITEM_IDS; ButterKnife.bind in onCreate
     * sets it, so it is null before that call.
     */
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    /**
     * Holds the binding that DataBindingUtil.setContentView returns; views are also reached
     * through the ButterKnife fields.
     */
    ActivityMainBinding binding;

    /**
     * Index into DRAWER_ITEM_IDS of the shown section, 0 to 12; assigned only by showSection and
     * by the state restore, and read by the drawer listener and Back.
     */
    private int selectedPosition;
    /**
     * Copied from the intent on every creation, including recreation, because it is not saved in
     * state.
     */
    private boolean backToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; toolbar, drawerLayout and subscriptions used below are
        // inherited from the parent class.
        super.onCreate(savedInstanceState);
        // Inflates activity_main and sets it as the content view; this must come before
        // ButterKnife.bind, which looks up views in that layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The toggle ties the toolbar's drawer icon to the layout; syncState after adding the
        // listener shows the icon matching the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.account_drawer_open, R.string.account_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        initUserDrawer(Constant.NOTIF_UPDATE_MAIN_ACTIVITY);

        // On a main drawer click, close the drawer, then switch only when the item maps to a
        // section other than the current one, so tapping the current item again does not rebuild
        // its fragment.
        navigationView.setNavigationItemSelectedListener(item -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            int position = getDrawerPosition(item.getItemId());
            // -1 from getDrawerPosition means the item is not in the section table.
            if (position >= 0 && position != selectedPosition) {
                showSection(position, null);
            }
            // Returning true lets the menu show the item as selected, even when no switch
            // happened.
            return true;
        });

        Intent intent = getIntent();
        backToHome = intent.getBooleanExtra(EXTRA_BACK_TO_HOME, true);
        // Only a fresh start shows a section and handles the extras; after recreation the fragment
        // manager brings back the fragment, so running these again would stack a second fragment
        // and repeat the dialogs.
        if (savedInstanceState == null) {
            // getExtras may be null, which showSection turns into Bundle.EMPTY; an unknown
            // position falls through to the dashboard.
            showSection(intent.getIntExtra(EXTRA_SELECTED_POSITION, 0), intent.getExtras());
            handleNotificationExtras(intent);
            checkAppUpdate();
            checkRemainingDetails();
        } else {
            // The framework restores the fragment; only the index is needed to keep Back and the
            // drawer listener correct.
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION, 0);
        }
        // Runs on every creation, fresh or restored.
        new GcmHandler(this).runCheck();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    /**
     * extras carries the search or update arguments of the section; null shows it plain.
     */
    private void showSection(int position, Bundle extras) {
        // Bundle.EMPTY lets the lookups below run without null checks: getSerializable then gives
        // null and getBoolean gives its default.
        if (extras == null) {
            extras = Bundle.EMPTY;
        }
        Fragment fragment;
        // Each case sets the title and builds the fragment for one position; the case numbers must
        // stay in step with the indexes of DRAWER_ITEM_IDS.
        switch (position) {
            case 1:
                setTitle(R.string.drawer_projects);
                // The cast throws ClassCastException if search_project holds a Serializable of
                // another class; a missing extra just passes null.
                fragment = ProjectsFragment.newInstance((SearchProjectResponse) extras.getSerializable("search_project"));
                break;
            case 2:
                setTitle(R.string.drawer_property);
                // The search and its type come from two separate extras, search_property and
                // property_search_type.
                fragment = PropertyFragment.newInstance((LocalitiesCities) extras.getSerializable("search_property"),
                        extras.getString("property_search_type"));
                break;
            case 3:
                setTitle(R.string.drawer_land);
                fragment = LandFragment.newInstance((LandSearch) extras.getSerializable("search_land"));
                break;
            case 4:
                setTitle(R.string.drawer_news);
                fragment = RealEstateNewsFragment.newInstance();
                break;
            case 5:
                setTitle(R.string.drawer_propertybuzz);
                fragment = PropertyBuzzFragment.newInstance();
                break;
            case 6:
                setTitle(R.string.videos);
                fragment = VideosListFragment.newInstance();
                break;
            case 7:
                setTitle(R.string.drawer_tp);
                // update_tp defaults to false when the extra is absent.
                fragment = TpFragment.newInstance(extras.getBoolean("update_tp", false));
                break;
            case 8:
                setTitle(R.string.drawer_revenue_record);
                fragment = RevenueRecordFragment.newInstance();
                break;
            case 9:
                setTitle(R.string.drawer_jantri);
                fragment = JantriFragment.newInstance();
                break;
            case 10:
                setTitle(R.string.drawer_govt_circular);
                fragment = CircularFragment.newInstance();
                break;
            case 11:
                setTitle(R.string.drawer_unit_converter);
                fragment = UnitConverterFragment.newInstance();
                break;
            case 12:
                setTitle(R.string.drawer_loan_calculator);
                fragment = LoanCalculatorFragment.newInstance();
                break;
            // Any other value, 0 included but also 13 or -1, shows the dashboard; position is
            // reset to 0 so that the DRAWER_ITEM_IDS lookup below stays in range.
            default:
                position = 0;
                setTitle(R.string.app_name);
                fragment = DashboardFragment.newInstance();
                break;
        }
        // Recorded on every switch, so a later tap on the same drawer item is ignored by the
        // listener.
        selectedPosition = position;
        setToolbarSubTitle(null);
        // Checks the drawer item for this position, which also covers sections opened from an
        // intent rather than from the drawer.
        navigationView.getMenu().findItem(DRAWER_ITEM_IDS[position]).setChecked(true);
        // replace swaps out whatever fragment is in R.id.frame; nothing goes on the back stack, so
        // onBackPressed alone decides what Back does.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    /**
     * Index i is the menu item of section i; showSection reads it by index and getDrawerPosition
     * searches it, so the 13 entries cover positions 0 to 12.
     */
    private static final int[] DRAWER_ITEM_IDS = {R.id.nav_home, R.id.nav_projects, R.id.nav_property,
            R.id.nav_land, R.id.nav_news, R.id.nav_propertybuzz, R.id.nav_videos, R.id.nav_tp,
            R.id.nav_revenue_record, R.id.nav_jantri, R.id.nav_circular, R.id.nav_unit_converter,
            R.id.nav_loan_calculator};

    /**
     * Linear search; for example, R.id.nav_land sits at index 3, so it returns 3, while an item
     * not in the table gives -1.
     */
    private static int getDrawerPosition(int itemId) {
        for (int i = 0; i < DRAWER_ITEM_IDS.length; i++) {
            if (DRAWER_ITEM_IDS[i] == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * What a tapped push or stored notification asks for beyond the section it opens.
     */
    private void handleNotificationExtras(Intent intent) {
        // A stored notification is marked seen first, whether or not other extras follow.
        String notifId = intent.getStringExtra("notif_id");
        if (!TextUtils.isEmpty(notifId)) {
            NotificationData.setSeen(this, notifId);
        }

        // Each extra is checked on its own, so one intent carrying several of them can open
        // several dialogs or screens.
        Notification notification = readNotification(intent.getStringExtra("custom"));
        if (notification != null) {
            showCustomNotification(notification);
        }

        notification = readNotification(intent.getStringExtra("approval"));
        if (notification != null) {
            // Clearing the stored approval here keeps an older saved one from showing again after
            // this one.
            DatabaseUtils.setPref(this, Constant.NOTIF_APPROVAL, "");
            showNotificationMessage(notification);
        } else {
            // An approval that came while the app was closed is shown once on the next start.
            notification = readNotification(DatabaseUtils.getPref(this, Constant.NOTIF_APPROVAL, ""));
            if (notification != null) {
                // Cleared before showing, so the same stored approval appears on only one start.
                DatabaseUtils.setPref(this, Constant.NOTIF_APPROVAL, "");
                showNotificationMessage(notification);
            }
        }

        // Expiry notifications fetch the item first; the dialog opens only after a successful
        // reply.
        notification = readNotification(intent.getStringExtra("propertyExpire"));
        if (notification != null) {
            fetchExpiredProperty(notification);
        }
        notification = readNotification(intent.getStringExtra("landExpire"));
        if (notification != null) {
            fetchExpiredLand(notification);
        }
    }

    /**
     * Returns null for null, empty or unparsable text, so callers need only a null check; a parse
     * failure prints its stack trace and is otherwise dropped.
     */
    private static Notification readNotification(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A new Gson per call; JSON keys map by name onto the fields of Notification.
            return new Gson().fromJson(json, Notification.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Title t, text d and picture i; a link l opens from the button captioned c, and shareText
     * can be shared.
     */
    private void showCustomNotification(Notification notification) {
        Notification.Data data = notification.data;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(data.t)
                .setMessage(data.d)
                .setNegativeButton(R.string.close, (dialog, which) -> dialog.dismiss());
        // The picture is added only when i is non-empty; Glide loads it into the view
        // asynchronously, so the dialog can appear before the image does.
        if (!TextUtils.isEmpty(data.i)) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            Glide.with(this).load(data.i).into(imageView);
            builder.setView(imageView);
        }
        // The open button needs both isC true and a non-empty l; an empty caption c falls back to
        // the account_open string.
        if (data.isC && !TextUtils.isEmpty(data.l)) {
            String caption = TextUtils.isEmpty(data.c) ? getString(R.string.account_open) : data.c;
            builder.setPositiveButton(caption, (dialog, which) -> openLink(data.l));
        }
        if (!TextUtils.isEmpty(data.shareText)) {
            builder.setNeutralButton(R.string.account_share, (dialog, which) -> shareText(data.shareText));
        }
        builder.show();
    }

    /**
     * Like showCustomNotification, but only title, text, an OK button and an optional share
     * button, with no picture or link.
     */
    private void showNotificationMessage(Notification notification) {
        Notification.Data data = notification.data;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(data.t)
                .setMessage(data.d)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        if (!TextUtils.isEmpty(data.shareText)) {
            builder.setNeutralButton(R.string.account_share, (dialog, which) -> shareText(data.shareText));
        }
        builder.show();
    }

    private void openLink(String link) {
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            link = "http://" + link;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private void shareText(String text) {
        // Wraps the text in a SEND intent of type Constant.INTENT_TYPE and offers a chooser titled
        // with account_share.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(Constant.INTENT_TYPE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.account_share)));
    }

    private void fetchExpiredProperty(Notification notification) {
        String key = new UserLogin(this).getKey();
        // Loads the property by the notification's longID on an io thread and handles the reply on
        // the main thread; the subscription is added to the subscriptions shared with the parent
        // class.
        subscriptions.add(RestClient.getApi()
                .getBasicPropertyDetailById(new DataRequest<>(new PropertyBasicDetailRequest(key, notification.data.longID)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onExpiredPropertyResponse(response, notification), this::onError));
    }

    private void onExpiredPropertyResponse(RestResponse<BasicPropertyDetail> response, Notification notification) {
        // A reply with flag false or with no data opens nothing and shows no message.
        if (response.isFlag() && response.getData() != null) {
            BasicPropertyDetail property = response.getData();
            // The basic detail gets the long id from the notification before it is passed to the
            // dialog.
            property.setLongPropertyId(notification.data.longID);
            startActivityForResult(PropertyExpireDialogActivity.getIntent(this, notification.notificationId, property),
                    REQUEST_PROPERTY_EXPIRE);
        }
    }

    private void fetchExpiredLand(Notification notification) {
        String key = new UserLogin(this).getKey();
        // LandDetailsRequest takes the land id first and the key second, the reverse of
        // PropertyBasicDetailRequest.
        subscriptions.add(RestClient.getApi()
                .getLand(new DataRequest<>(new LandDetailsRequest(notification.data.longID, key)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onExpiredLandResponse(response, notification), this::onError));
    }

    private void onExpiredLandResponse(RestResponse<Land> response, Notification notification) {
        if (response.isFlag() && response.getData() != null) {
            startActivityForResult(LandExpireDialogActivity.getIntent(this, notification.notificationId, response.getData()),
                    REQUEST_LAND_EXPIRE);
        }
    }

    /**
     * A push of a newer version raises app_update_min_version above this build's; the only way on
     * is the store.
     */
    private void checkAppUpdate() {
        // The stored minimum defaults to CURRENT_VERSION, so if no minimum was ever stored it is
        // equal and the method returns; a stored 324 against 323 shows the dialog, even in a later
        // build that still reads 323.
        if (DatabaseUtils.getPref(this, Constant.APP_UPDATE_MIN_VERSION, CURRENT_VERSION) <= CURRENT_VERSION) {
            return;
        }
        String message = getString(R.string.account_update_message);
        // The text d of the stored update notification replaces the default message when present.
        Notification notification = readNotification(DatabaseUtils.getPref(this, Constant.APP_UPDATE_DATA, ""));
        if (notification != null && !TextUtils.isEmpty(notification.data.d)) {
            message = notification.data.d;
        }
        // Not cancelable and with a single button, so the only way out is the store link; finish
        // then closes this screen.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.update, (dialog, which) -> {
                    dialog.dismiss();
                    Utils.openMarketLink(MainActivity.this);
                    finish();
                })
                .show();
    }

    /**
     * A user without mobile, city or business is asked for them at most once a day.
     */
    private void checkRemainingDetails() {
        UserLogin userLogin = new UserLogin(this);
        // Nothing is asked of a logged-out user, or of one with all details filled in.
        if (!userLogin.isLogin() || userLogin.hasAllDetails()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        long now = System.currentTimeMillis();
        // 0 when the dialog has never been shown, so now - 0 is far beyond a day and the first
        // check shows it.
        long lastShown = preferences.getLong(Constant.KEY_TIME_USER_REMAINING_DETAIL_DIALOG, 0);
        // For example, if it was last shown 23 hours ago, 82,800,000 ms is under 86,400,000 and
        // the check returns.
        if (now - lastShown < REMAINING_DETAILS_INTERVAL) {
            return;
        }
        // The time is stored before the screen opens, so the day counts from when it was shown,
        // whatever the user then does.
        preferences.edit().putLong(Constant.KEY_TIME_USER_REMAINING_DETAIL_DIALOG, now).apply();
        Intent intent = new Intent(this, UserRemainingDetailsActivity.class);
        intent.putExtra(UserRemainingDetailsActivity.KEY_REMIND_LATER_ENABLE, true);
        startActivityForResult(intent, UserRemainingDetailsActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the details screen returning RESULT_CODE_OK refreshes the user info.
        if (requestCode == UserRemainingDetailsActivity.REQUEST_CODE
                && resultCode == UserRemainingDetailsActivity.RESULT_CODE_OK) {
            updateUserInfo();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's my_account item toggles the user drawer on the end side.
        if (item.getItemId() == R.id.my_account) {
            toogleUserNavigationDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, the start one before the end one; only with both
        // closed does it go back to the dashboard, or leave when already at the dashboard or when
        // backToHome is false.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else if (selectedPosition != 0 && backToHome) {
            showSection(0, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile screen marks the stored user changed.
        if (UserLogin.isUpdated()) {
            UserLogin.setUpdated(false);
            updateUserInfo();
        }
    }

    /* NavigationHelper */

    @Override
    public void toogleNavigationDrawer() {
        // The main drawer is on the start side and the user drawer on the end side.
        toggleDrawer(GravityCompat.START);
    }

    @Override
    public void toogleUserNavigationDrawer() {
        toggleDrawer(GravityCompat.END);
    }

    /* User drawer */

    @Override
    void showUserPage(int position) {
        // Opens MyAccountActivity, passing the chosen page under the same selectedPosition extra
        // name this activity reads.
        Intent intent = new Intent(this, MyAccountActivity.class);
        intent.putExtra(EXTRA_SELECTED_POSITION, position);
        startActivity(intent);
    }

    private void onError(Throwable e) {
        // An error with no localized message shows nothing; any other shows its message in a short
        // toast.
        if (e.getLocalizedMessage() != null) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
