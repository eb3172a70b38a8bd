/*
 * Checks the main screen under Robolectric: which section fragment each dashboard tile, drawer
 * item, search suggestion and banner leads to, what the user drawer opens, and the one-time hints,
 * reminders and update prompt. SECTIONS maps each selectedPosition extra to the fragment class
 * expected in the frame, and section reads that fragment back. Started screens are checked through
 * Robolectric's queue of started intents, which opened, reminded and lastStarted drain. Results
 * from picker screens are handed back by hand with receiveResult. Time-driven behaviour, such as
 * the drawer slide and the showcase hints, is advanced by idling the main looper for set
 * durations.
 */
package com.dalnoza.propertybuzz.material.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.database.DatabaseUtils;
import com.dalnoza.propertybuzz.material.provider.database.NotificationData;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.Notification;
import com.dalnoza.propertybuzz.material.ui.DisplayImageActivity;
import com.dalnoza.propertybuzz.material.ui.FullPageBannerActivity;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.MyAccountActivity;
import com.dalnoza.propertybuzz.material.ui.RevenueRecordFragment;
import com.dalnoza.propertybuzz.material.ui.UserRemainingDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.circular.CircularFragment;
import com.dalnoza.propertybuzz.material.ui.dashboard.DashboardFragment;
import com.dalnoza.propertybuzz.material.ui.jantri.JantriFragment;
import com.dalnoza.propertybuzz.material.ui.land.LandDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.land.LandFragment;
import com.dalnoza.propertybuzz.material.ui.land.ListLandActivity;
import com.dalnoza.propertybuzz.material.ui.loancalculator.LoanCalculatorFragment;
import com.dalnoza.propertybuzz.material.ui.login.LoginActivity;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostRequirementActivity;
import com.dalnoza.propertybuzz.material.ui.news.NewsDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.news.RealEstateNewsFragment;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectsFragment;
import com.dalnoza.propertybuzz.material.ui.property.ListPropertyActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyFragment;
import com.dalnoza.propertybuzz.material.ui.propertybuzz.PropertyBuzzFragment;
import com.dalnoza.propertybuzz.material.ui.tp.TpFragment;
import com.dalnoza.propertybuzz.material.ui.unitconverter.UnitConverterFragment;
import com.dalnoza.propertybuzz.material.ui.videos.VideoActivity;
import com.dalnoza.propertybuzz.material.ui.videos.VideosListFragment;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.view.RatioViewPager;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The main screen: dashboard tiles, both drawers, quick search and banners. */
public class DashboardTest extends AppTest {

    /** The section of each selectedPosition, 0 to 12. */
    static final Class<?>[] SECTIONS = {DashboardFragment.class, ProjectsFragment.class, PropertyFragment.class,
            LandFragment.class, RealEstateNewsFragment.class, PropertyBuzzFragment.class, VideosListFragment.class,
            TpFragment.class, RevenueRecordFragment.class, JantriFragment.class, CircularFragment.class,
            UnitConverterFragment.class, LoanCalculatorFragment.class};

    static Fragment section(Activity main) {
        // The section being shown is whichever fragment sits in the frame container, and the tests
        // compare its class with SECTIONS.
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Runs the drawer's slide as frames would. */
    static boolean drawerOpens(Activity main, int gravity) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // DrawerLayout's slide advances only when computeScroll is called during drawing, which
        // Robolectric does not do, so 20 steps of 50 ms, one second in all, move it by hand.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        // Gives false if the drawer has not settled open within that second.
        return drawer.isDrawerOpen(gravity);
    }

    @Test
    public void launcherBringsALoggedInUserToTheDashboardWhoseTilesAndMainDrawerOpenEverySection() throws Exception {
        // Signing in first lets launch go straight to the dashboard.
        signIn("agent@example.com", "secret123");
        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(DashboardFragment.class, section(main).getClass());

        RecyclerView grid = main.findViewById(R.id.menu);
        assertEquals(12, grid.getChildCount());
        for (int tile = 0; tile < 12; tile++) {
            grid.getChildAt(tile).performClick();
            String title = ((TextView) grid.getChildAt(tile).findViewById(R.id.tv_item)).getText().toString();
            // Each tile starts a new main screen whose selectedPosition picks the expected
            // section; the tile's title labels any failure.
            Activity opened = next(main);
            int position = opened.getIntent().getIntExtra("selectedPosition", -1);
            assertEquals(title, SECTIONS[position], section(opened).getClass());
            // Each opened screen is finished so they do not pile up; the dashboard itself is
            // finishing after the taps, so a fresh one is launched for the drawer part.
            opened.finish();
        }
        assertTrue(main.isFinishing());

        main = launch();
        main.findViewById(R.id.nav_menu_toolbar).performClick();
        assertTrue(drawerOpens(main, GravityCompat.START));
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // Drawer item positions follow the SECTIONS order; the walk from 12 down to 0 ends on the
        // dashboard, and settle lets each swap of the frame finish before it is read.
        for (int position = 12; position >= 0; position--) {
            drawer.getMenu().performIdentifierAction(drawer.getMenu().getItem(position).getItemId(), 0);
            settle();
            assertEquals(SECTIONS[position], section(main).getClass());
        }
    }

    @Test
    @Config(qualifiers = "h780dp")
    public void myAccountBadgeOpensTheUserDrawerWhoseItemsOpenTheirScreensAndLogOut() throws Exception {
        // An unseen notification stored before sign-in makes the badge read 1.
        Notification unseen = new Notification();
        unseen.notificationId = "n-badge";
        unseen.type = "custom";
        NotificationData.storeNotification(RuntimeEnvironment.getApplication(), unseen);
        Activity main = signIn("owner@example.com", "secret123");

        View badge = section(main).getView().findViewById(R.id.my_account);
        assertEquals("1", ((TextView) badge.findViewById(R.id.menu_badge)).getText().toString());
        badge.performClick();
        assertTrue(drawerOpens(main, GravityCompat.END));
        // Clearing the queue drops what sign-in started, so opened sees only the screens that the
        // drawer taps start.
        shadowOf(main).clearNextStartedActivities();

        RecyclerView items = main.findViewById(R.id.recyclerview);
        // The first four rows open My Account on these pages, while the header opens page 0.
        int[] accountPages = {2, 1, 3, 4};
        for (int row = 0; row < 4; row++) {
            items.getChildAt(row).performClick();
            assertEquals(accountPages[row], opened(main, MyAccountActivity.class).getIntExtra("selectedPosition", -1));
        }
        // The notifications row in the drawer carries the same count of 1.
        assertTrue(text(main).contains("Notifications\n1\n"));
        main.findViewById(R.id.navigation_header_layout).performClick();
        assertEquals(0, opened(main, MyAccountActivity.class).getIntExtra("selectedPosition", -1));
        main.findViewById(R.id.ll_item1).performClick();
        opened(main, ListPropertyActivity.class);
        main.findViewById(R.id.ll_item2).performClick();
        opened(main, ListLandActivity.class);
        main.findViewById(R.id.ll_item4).performClick();
        opened(main, PostRequirementActivity.class);

        // ll_item3 logs out: Login starts, the main screen finishes and the stored login is gone.
        main.findViewById(R.id.ll_item3).performClick();
        settle();
        opened(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(new UserLogin(main).isLogin());
    }

    /** The screen a tap started; lets ButterKnife take taps again, as the next frame does. */
    static Intent opened(Activity from, Class<?> screen) {
        // ButterKnife's click handler ignores further clicks until a task it posts has run; idling
        // runs that task, and then the next started intent is taken and checked by class name.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void quickSearchSuggestsFromTwoLettersAndOpensTheListOfItsKind() throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        AutoCompleteTextView query = main.findViewById(R.id.search_editText);
        long lookups = lookups();
        query.setText("B");
        settle();
        // A single letter must send no city lookup, so the count of /common/getCities requests in
        // the server log stays the same.
        assertEquals(lookups, lookups());

        // segment, query, suggestion, selectedPosition, property_search_type
        String[][] searches = {{"btn_buy", "Bo", "Bopal, Ahmedabad", "2", "1"}, {"btn_rent", "Bo", "Bopal, Ahmedabad", "2", "2"},
                {"btn_projects", "Sur", "Surat", "1", null}, {"btn_land", "She", "Shela, Daskroi, Ahmedabad", "3", null}};
        for (String[] search : searches) {
            // The segment button is found by its resource name from the table.
            main.findViewById(main.getResources().getIdentifier(search[0], "id", main.getPackageName())).performClick();
            query.setText(search[1]);
            settle();
            // The first suggestion is built straight from the adapter; its view is either the
            // TextView itself or a row that holds suggestion_text.
            View row = query.getAdapter().getView(0, null, (ViewGroup) query.getParent());
            TextView shown = row instanceof TextView ? (TextView) row : row.findViewById(R.id.suggestion_text);
            assertEquals(search[2], shown.getText().toString());
            // The listener is called directly, as a tap on that suggestion would call it; this
            // finishes the main screen and starts the list.
            query.getOnItemClickListener().onItemClick(null, row, 0, 0);
            assertTrue(main.isFinishing());

            Activity list = next(main);
            assertEquals(Integer.parseInt(search[3]), list.getIntent().getIntExtra("selectedPosition", -1));
            // Buy and rent send property_search_type 1 and 2, while projects and land send none.
            assertEquals(search[4], list.getIntent().getStringExtra("property_search_type"));
            assertEquals(SECTIONS[Integer.parseInt(search[3])], section(list).getClass());
            // The list must show the place that was tapped, up to its first comma, for example
            // "Bopal".
            assertTrue(search[0], text(list).contains(search[2].split(",")[0]));
            // The finished main screen is replaced by a fresh launch before the next search.
            main = launch();
            query = main.findViewById(R.id.search_editText);
        }
    }

    static long lookups() throws Exception {
        // Rereads the whole server log, named by the server.log system property, on each call, so
        // the difference between two calls is the lookups made in between.
        return Files.readAllLines(Paths.get(System.getProperty("server.log"))).stream()
                .filter(line -> line.contains("/common/getCities")).count();
    }

    @Test
    public void homeLaunchAndFooterBannersComeFromTheServerAndTheirTapsLeadWhereTheySay() throws Exception {
        BannerProvider.setBannersEmpty(); // as in a new process: banners are fetched once per process
        Activity main = signIn("developer@example.com", "secret123");
        // With banners fetched again, the full-page launch banner is the next screen after
        // sign-in.
        Activity launchBanner = next(main);
        assertEquals(FullPageBannerActivity.class, launchBanner.getClass());
        launchBanner.findViewById(R.id.banner_image).performClick();
        Activity projects = next(launchBanner);
        assertEquals(ProjectsFragment.class, section(projects).getClass());
        launchBanner.findViewById(R.id.iv_cancel).performClick();
        assertTrue(launchBanner.isFinishing());

        RatioViewPager pager = main.findViewById(R.id.banner_viewpager);
        // The home pager holds one banner, and its image must have loaded.
        assertEquals(1, pager.getAdapter().getCount());
        ImageView home = pager.findViewById(R.id.banner_image);
        assertNotNull(home.getDrawable());
        home.performClick();
        Activity property = next(main);
        assertEquals(PropertyFragment.class, section(property).getClass());
        property.onBackPressed();
        assertTrue(property.isFinishing());

        // The footer banner is looked up inside the scroll view's banner strip, apart from the
        // pager's image with the same id.
        LinearLayout footer = main.findViewById(R.id.scrollview).findViewById(R.id.ll_banner);
        footer.findViewById(R.id.banner_image).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // A link banner starts a plain ACTION_VIEW on its address rather than one of the app's own
        // screens.
        assertEquals("https://example.com/home-loans", link.getDataString());

        // A second launch in the same process starts nothing, so the full-page banner shows only
        // once.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    @Test
    public void eachBannerRedirectTypeLeadsToItsScreenAndTheBannerShowsItsCaption() throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        // redirect type, input value, screen or action, extra, its value
        String[][] table = {
                {"1", "", MainActivity.class.getName(), "selectedPosition", "2"},
                {"2", "", MainActivity.class.getName(), "selectedPosition", "1"},
                {"3", "", MainActivity.class.getName(), "selectedPosition", "3"},
                {"4", "", PostRequirementActivity.class.getName(), null, null},
                {"5", "PRJ000001", ProjectDetailsActivity.class.getName(), "project", "PRJ000001"},
                {"6", "PRP000001", PropertyDetailsActivity.class.getName(), "property", "PRP000001"},
                {"7", "LND000001", LandDetailsActivity.class.getName(), "land", "LND000001"},
                {"8", "", Intent.ACTION_DIAL, null, "tel:5550100111"},
                {"9", "sales@example.com", Intent.ACTION_SEND, Intent.EXTRA_EMAIL, "sales@example.com"},
                {"10", "example.com/offers", Intent.ACTION_VIEW, null, "http://example.com/offers"},
                {"11", "U9FEVmkSHBo", VideoActivity.class.getName(), "video_id", "U9FEVmkSHBo"},
                {"12", "", ListPropertyActivity.class.getName(), null, null},
                {"13", "", ListLandActivity.class.getName(), null, null},
                {"14", "", MainActivity.class.getName(), "selectedPosition", "4"},
                {"15", "1001", NewsDetailsActivity.class.getName(), "news_id", "1001"}};
        for (String[] row : table) {
            // Gson's fromJson on a string reads leniently, so the unquoted names and single quotes
            // parse; each banner is type 2 with the row's redirect type, its input and the caption
            // "Offer N".
            Banner banner = new Gson().fromJson("{_id: {$id: 'b" + row[0] + "'}, type: 2, redirectType: " + row[0]
                    + ", inputValue: '" + row[1] + "', caption: 'Offer " + row[0] + "'}", Banner.class);
            LinearLayout container = new LinearLayout(main);
            // The banner is inflated into a throwaway layout, while its click still starts screens
            // through main.
            BannerUtils.addBanner(main, container, banner);
            assertEquals("Offer " + row[0], ((TextView) container.findViewById(R.id.banner_text)).getText().toString());
            container.findViewById(R.id.banner_image).performClick();

            Intent intent = shadowOf(main).getNextStartedActivity();
            // Explicit intents are matched by class name and implicit ones by action.
            String target = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
            assertEquals(row[0], row[2], target);
            if (row[3] == null) {
                assertEquals(row[0], row[4], intent.getDataString());
            } else if (row[3].equals(Intent.EXTRA_EMAIL)) {
                // EXTRA_EMAIL carries an array of addresses, and its first entry is compared.
                assertEquals(row[4], intent.getStringArrayExtra(row[3])[0]);
            } else {
                // Other extras are compared as text, so a selectedPosition of 2 matches "2".
                assertEquals(row[0], row[4], String.valueOf(intent.getExtras().get(row[3])));
            }
            if (intent.getComponent() != null) {
                // Each named screen is started with that intent and must not finish on its own,
                // which shows it accepts the extra.
                Activity screen = start(intent);
                assertFalse(row[0], screen.isFinishing());
                screen.finish();
            }
        }
    }

    @Test
    public void cityAndLocalityPickersNarrowAsYouTypeAndHandBackThePick() throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        ((RecyclerView) main.findViewById(R.id.menu)).getChildAt(0).performClick();
        Activity projects = next(main);
        projects.findViewById(R.id.fab_filter).performClick();
        Activity filter = next(projects);

        filter.findViewById(R.id.city).performClick();
        // Typing "Va" must leave Vadodara as the only city row.
        Activity cities = picked(filter, "Va", "Vadodara");
        shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivity(), shadowOf(cities).getResultCode(),
                shadowOf(cities).getResultIntent());
        // The city is handed back by hand, since results are not delivered on their own, and the
        // filter settles before the locality picker opens.
        settle();
        assertEquals("Vadodara", ((TextView) filter.findViewById(R.id.city)).getText().toString());

        filter.findViewById(R.id.locality).performClick();
        // Typing "a" must leave Alkapuri as the only locality row.
        Activity localities = picked(filter, "a", "Alkapuri");
        shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivity(), shadowOf(localities).getResultCode(),
                shadowOf(localities).getResultIntent());
        assertEquals("Alkapuri", ((TextView) filter.findViewById(R.id.locality)).getText().toString());
    }

    /** Opens the picker that {@code from} started, types {@code typed} and taps the one row left, {@code only}. */
    static Activity picked(Activity from, String typed, String only) throws Exception {
        // The intent is peeked rather than taken, because the caller later takes the same intent
        // as the request it passes to receiveResult.
        Activity picker = start(shadowOf(from).peekNextStartedActivity());
        ((TextView) picker.findViewById(R.id.et_city)).setText(typed);
        settle();
        RecyclerView rows = picker.findViewById(R.id.city_list);
        // Exactly one row must remain after filtering.
        assertEquals(1, rows.getChildCount());
        assertEquals(only, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_city)).getText().toString());
        rows.getChildAt(0).performClick();
        // Tapping the row must finish the picker with its result set.
        assertTrue(picker.isFinishing());
        return picker;
    }

    @Test
    public void projectPictureOpensInTheImageViewer() throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        ((RecyclerView) main.findViewById(R.id.menu)).getChildAt(0).performClick();
        Activity projects = next(main);
        ((RecyclerView) projects.findViewById(R.id.project_list)).getChildAt(0).performClick();
        Activity details = next(projects);
        details.findViewById(R.id.project_image).performClick();
        Activity viewer = next(details);
        assertEquals(DisplayImageActivity.class, viewer.getClass());
        // The project has one picture, which the full-size viewer shows, and the share button
        // stays hidden.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.disp_images_viewpager)).getAdapter().getCount());
        assertTrue(((SubsamplingScaleImageView) viewer.findViewById(R.id.image)).hasImage());
        assertEquals(View.GONE, viewer.findViewById(R.id.btn_share_image).getVisibility());
    }

    @Test
    public void showcaseHintsPointAtTheMainMenuThenAtMyAccountAndShowOnce() throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        View fragment = section(main).getView();
        for (int target : new int[]{R.id.nav_menu_toolbar, R.id.my_account}) {
            // Each hint appears after half a second of idling, and its centre must match the
            // target's centre in window coordinates, that is left + width / 2 and top + height /
            // 2.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ShowcaseView hint = hint(main);
            View item = fragment.findViewById(target);
            int[] at = new int[2];
            item.getLocationInWindow(at);
            assertEquals(at[0] + item.getWidth() / 2, hint.getShowcaseX());
            assertEquals(at[1] + item.getHeight() / 2, hint.getShowcaseY());
            // Hiding the first hint lets the second one, on My Account, follow.
            hint.hide();
        }
        // After two more seconds no hint is showing, and a fresh launch shows none, so each hint
        // shows only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(hint(main));
        assertNull(hint(launch()));
    }

    /** Whether the screen asked for the missing profile details, with "remind me later". */
    static boolean reminded(Activity main) {
        boolean reminded = false;
        // Drains every started intent, so a later call sees only what started after this one; the
        // result is true if any of them opened UserRemainingDetailsActivity with remind-later on.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            reminded |= i.getComponent().getClassName().equals(UserRemainingDetailsActivity.class.getName())
                    && i.getBooleanExtra(UserRemainingDetailsActivity.KEY_REMIND_LATER_ENABLE, false);
        }
        return reminded;
    }

    static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Drains the queue and keeps the last intent, or gives null when nothing started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /** The hint shown over the screen's content, if any. */
    static ShowcaseView hint(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content view are searched, and a ShowcaseView that is not
        // showing counts as none.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ShowcaseView && ((ShowcaseView) content.getChildAt(i)).isShowing()) {
                return (ShowcaseView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void mainScreenAsksForMissingDetailsOnceADayAndSendsAnOutdatedBuildToTheStore() throws Exception {
        Activity main = signIn("newcomer@example.com", "secret123");
        assertTrue(reminded(main));
        // The newcomer is asked at sign-in, and the launch that follows does not ask again.
        assertFalse(reminded(launch()));

        // Once the stored minimum version is raised to 324, the next launch shows the update
        // dialog.
        DatabaseUtils.setPref(main, Constant.APP_UPDATE_MIN_VERSION, 324);
        main = launch();
        AlertDialog update = null;
        // The last AlertDialog shown is taken as the update prompt.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            update = shown instanceof AlertDialog ? (AlertDialog) shown : update;
        }
        assertEquals(main.getString(R.string.account_update_message),
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming opens this package's store page and finishes main; idling lets the click's
        // posted work run first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + main.getPackageName(), lastStarted(main).getDataString());
        assertTrue(main.isFinishing());
    }
}
