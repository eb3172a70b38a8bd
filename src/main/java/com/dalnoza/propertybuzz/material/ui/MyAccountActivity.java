/*
 * Hosts one account page at a time inside the shared user drawer. onCreate binds the views, sets
 * up the toolbar and drawer, then either opens the page asked for by the starting intent or, when
 * the screen is rebuilt, only restores the saved page's title. The pages come from two places: the
 * starting intent here, and the drawer rows and header through showUserPage. showPage is the one
 * place that builds the fragment, records selectedPosition for onSaveInstanceState and sets the
 * title.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.databinding.ActivityMyAccountBinding;
import com.dalnoza.propertybuzz.material.ui.myaccount.MyFavoritesFragment;
import com.dalnoza.propertybuzz.material.ui.myaccount.ProfileFragment;
import com.dalnoza.propertybuzz.material.ui.myalerts.MyAlertsFragment;
import com.dalnoza.propertybuzz.material.ui.myresponses.MyResponseFragment;
import com.dalnoza.propertybuzz.material.ui.notification.NotificationFragment;
import com.dalnoza.propertybuzz.material.utils.Constant;

/**
 * The user's own pages, one at a time by the extra "selectedPosition": 0 profile, 1 alerts (the
 * land tab when "alert_type" is 1), 2 responses to the user's listings, 3 favourites, 4
 * notifications. The user drawer switches between them; its rows are the drawer item id + 1.
 */
public class MyAccountActivity extends UserDrawerActivity {

    /**
     * Keys a caller puts on the starting intent; a missing extra reads as 0, which opens the
     * profile.
     */
    public static final String EXTRA_SELECTED_POSITION = "selectedPosition";
    public static final String EXTRA_ALERT_TYPE = "alert_type";
    /**
     * Bundle key for the page index, so a rebuilt screen gets the right title.
     */
    private static final String STATE_SELECTED_POSITION = "state_selected_position";

    @BindView(R.id.ll_item1)
    LinearLayout llListProperty;
    @BindView(R.id.ll_item2)
    LinearLayout llListLand;
    @BindView(R.id.ll_item4)
    LinearLayout llPostReq;
    @BindView(R.id.ll_item3)
    LinearLayout llLogout;

    ActivityMyAccountBinding binding;

    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before
        // initUserDrawer, which uses the bound drawer views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_account);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initUserDrawer(Constant.NOTIF_UPDATE_USER_ACTIVITY);

        // On a rebuild the fragment manager restores the fragment that was showing, so only the
        // title is set again; calling showPage here would replace it with a new instance.
        if (savedInstanceState == null) {
            showPage(getIntent().getIntExtra(EXTRA_SELECTED_POSITION, 0), getIntent().getIntExtra(EXTRA_ALERT_TYPE, 0));
        } else {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION, 0);
            setPageTitle(selectedPosition);
        }
    }

    /**
     * Position 0, the profile, and any unknown value get an empty title.
     */
    private void setPageTitle(int position) {
        switch (position) {
            case 1:
                setTitle(R.string.my_alerts);
                break;
            case 2:
                setTitle(R.string.my_responses);
                break;
            case 3:
                setTitle(R.string.my_favorites);
                break;
            case 4:
                setTitle(R.string.notifications);
                break;
            default:
                setTitle("");
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    /**
     * An unknown position falls to the profile and is stored as 0; for example, 7 shows the
     * profile, and 0 is what gets saved.
     */
    private void showPage(int position, int alertType) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = MyAlertsFragment.newInstance(alertType);
                break;
            case 2:
                fragment = MyResponseFragment.newInstance();
                break;
            case 3:
                fragment = MyFavoritesFragment.newInstance();
                break;
            case 4:
                fragment = NotificationFragment.newInstance();
                break;
            default:
                position = 0;
                fragment = ProfileFragment.newInstance();
                break;
        }
        selectedPosition = position;
        setPageTitle(position);
        // Clears any subtitle a previous page set on the shared toolbar.
        setToolbarSubTitle(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The my_account item comes from the menu the drawer superclass inflates, and it opens or
        // closes the end-side user drawer.
        if (item.getItemId() == R.id.my_account) {
            toggleDrawer(GravityCompat.END);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open user drawer before it leaves the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    void showUserPage(int position) {
        // Drawer picks always use alert type 0; only the starting intent can choose the other
        // alerts tab.
        showPage(position, 0);
    }
}
