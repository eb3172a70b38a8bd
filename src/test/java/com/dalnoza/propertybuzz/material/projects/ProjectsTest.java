/*
 * Drives the Projects screens end to end under Robolectric: each test signs in, opens Projects
 * from the dashboard's first tile, then clicks, types and scrolls real views and checks what they
 * show. A screen change is followed by taking the next started intent from the shadow and starting
 * it. Results come back by hand through returnTo, because nothing here delivers them on its own.
 * text() flattens a view tree into newline-separated visible strings, so most assertions compare
 * exact substrings and depend on the order of views in each layout. row() lays a RecyclerView out
 * again after scrolling so that the wanted holder exists.
 */
package com.dalnoza.propertybuzz.material.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.ui.FileDownloadService;
import com.dalnoza.propertybuzz.material.ui.UserRemainingDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostRequirementActivity;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectPlanDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.videos.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Projects: browse, search, filter, details, contact the developer, list a project. */
public class ProjectsTest extends AppTest {

    @Test
    public void browsingPagesAtTheEndRefreshesAndOpensAProject() throws Exception {
        Activity main = projects("agent@example.com");
        RecyclerView list = main.findViewById(R.id.project_list);
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // a page of 10 and the footer
        // text() walks children depth-first, so a row reads name, developer, then location, one
        // per line, and each field is anchored by its trailing newline.
        assertTrue(text(row(list, 0)).startsWith("Trade Hub\nBy Patel Builders\nPrahlad Nagar, Ahmedabad\n"));
        assertTrue(text(row(list, 0)).contains("\nRERA registered\n"));

        row(list, 10); // the footer comes into view: the next page
        settle();
        // Only one more project arrived, so the second page held a single item and the footer
        // stays after it: 11 + 1.
        assertEquals(11 + 1, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 10)).startsWith("Capital Greens 8\n"));
        assertFalse(text(row(list, 10)).contains("RERA")); // sent without a RERA status

        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_list_project).getVisibility()); // for developers only

        row(list, 0); // back at the top, where a pull refreshes
        SwipeRefreshLayout swipe = main.findViewById(R.id.project_swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        settle();
        // A refresh reloads from the first page and drops the second one, so the count is back to
        // 10 + 1.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());

        // Row 1 opens the project whose details show Satellite; skyline() relies on the same
        // position.
        tap(row(list, 1));
        Activity details = next(main);
        assertTrue(text(details).contains("Satellite, Ahmedabad\n₹ 45 Lac - 90 Lac\n2 and 3 BHK homes in Satellite."));

        // The main screen still takes clicks after details opened, and the intent it starts next
        // must name the post-requirement screen.
        click(main, R.id.btn_post_requirement);
        assertEquals(PostRequirementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNarrowsToACityOrOpensAProject() throws Exception {
        Activity main = projects("agent@example.com");
        // Suggestion 0 is handed straight to the item listener with null views, so only the
        // position carries the choice.
        search(main, "Sur").getOnItemClickListener().onItemClick(null, null, 0, 0); // the city Surat
        settle();
        RecyclerView list = main.findViewById(R.id.project_list);
        // Surat has one project: one row plus the footer.
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0)).startsWith("Riverfront Towers\n"));
        assertEquals("Surat", ((AppCompatActivity) main).getSupportActionBar().getSubtitle());

        // A query that matches a project's name offers the project itself, and choosing it opens
        // details with the project id instead of filtering the list.
        search(main, "skyline").getOnItemClickListener().onItemClick(null, null, 0, 0); // the project
        assertEquals("PRJ000001", shadowOf(main).getNextStartedActivity().getStringExtra(ProjectDetailsActivity.KEY_PROJECT));
    }

    @Test
    public void filterWantsACityBeforeALocalityAndNarrowsTheList() throws Exception {
        Activity main = projects("agent@example.com");
        click(main, R.id.fab_filter);
        Activity filter = next(main);
        // Tapping locality before any city gives only the toast below.
        click(filter, R.id.locality);
        assertEquals("Please select City", ShadowToast.getTextOfLatestToast());

        click(filter, R.id.city);
        // pick() takes the city picker this click started, taps Ahmedabad and hands the result
        // back to the filter.
        pick(filter, R.id.city_list, "Ahmedabad");
        click(filter, R.id.locality);
        pick(filter, R.id.city_list, "Satellite");
        ((Spinner) filter.findViewById(R.id.project_type)).setSelection(1); // Residential
        click(filter, R.id.bhk_2);
        click(filter, R.id.btn_apply);
        // Delivers the filter's result to the list, which reloads with the chosen criteria.
        returnTo(main, filter);

        RecyclerView list = main.findViewById(R.id.project_list);
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0)).startsWith("Skyline Residency\n"));
        // The badge counts the applied filters: city, locality, project type and BHK make 4.
        assertEquals("4", ((TextView) main.findViewById(R.id.badge_filter)).getText().toString());
        assertEquals("Satellite, Ahmedabad", ((AppCompatActivity) main).getSupportActionBar().getSubtitle());
    }

    @Test
    public void detailsBookmarkOfferCodeBrochureAndShare() throws Exception {
        Activity details = skyline("owner@example.com");
        click(details, R.id.btn_fav);
        settle();
        // The bookmark is checked on a freshly started copy of the screen, built from the same
        // intent, so it must come from saved state and not from the tapped button.
        assertTrue(text(reopen(details)).contains("[image ic_favorite_white_24dp]"));
        click(details, R.id.btn_fav); // and off again

        click(details, R.id.tv_offer_title);
        // The offer dialog lists title, description and validity, one per line.
        assertTrue(dialogText().startsWith("No stamp duty\nStamp duty paid by the developer.\n\nValid: 31 Mar 2026\n"));
        press(AlertDialog.BUTTON_POSITIVE);
        settle();
        // (?s) lets .* run over the dialog's remaining lines; the six digits vary, so only their
        // shape is checked.
        assertTrue(dialogText().matches("(?s)Offer Code\nYour offer code is OFR1-\\d{6}\n.*"));

        // Storage permissions are granted first so that the brochure button can go on to start the
        // download service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(details, R.id.btn_download_brochure);
        Intent download = shadowOf(details).getNextStartedService();
        assertEquals(FileDownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric runs no service by itself, so the captured intent is run by hand: create,
        // then startCommand with flags 0 and start id 1.
        Robolectric.buildService(FileDownloadService.class, download).create().startCommand(0, 1);
        settle();
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        assertTrue(opened.getData().getPath().endsWith("/skyline-residency.pdf"));

        click(details, R.id.fabShare);
        // The share goes through a chooser; the actual send intent is carried in its EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Hi, have a look at Skyline Residency by Patel Builders in Satellite, Ahmedabad. For more details click here http"));
    }

    @Test
    public void detailsPlansImagesMapVideoAndRelatedProjects() throws Exception {
        Activity details = skyline("owner@example.com");
        // Child 1 of the plan strip is the second plan, the 3 BHK one.
        tap(((ViewGroup) details.findViewById(R.id.ll_plan)).getChildAt(1));
        Intent plans = shadowOf(details).getNextStartedActivity();
        assertEquals(ProjectPlanDetailsActivity.class.getName(), plans.getComponent().getClassName());
        // the tapped 3 BHK plan, its tab named by its area
        assertTrue(text(start(plans)).contains("1100 Sq. Ft.\n1800 Sq. Ft.\nUNIT NAME\n3 BHK\nBUILT UP AREA\n1800 Sq. Ft.\nBEDROOMS\n3\n"));

        ViewGroup pager = details.findViewById(R.id.main_images_viewpager);
        tap(pager.findViewById(R.id.project_image));
        // The image viewer receives every gallery path, two for this project.
        assertEquals(2, shadowOf(details).getNextStartedActivity().getStringArrayListExtra("filepaths").size());

        click(details, R.id.image_bkg_location);
        // The map opens through a geo URI that starts with the project's coordinates.
        assertTrue(shadowOf(details).getNextStartedActivity().getDataString().startsWith("geo:23.0300,72.5170"));
        assertTrue(text(details).contains("More projects by Patel Builders\nTrade Hub\n"));

        // Capital Greens 1 has a video and seven others like it in Gandhinagar.
        Intent other = new Intent(details, ProjectDetailsActivity.class).putExtra(ProjectDetailsActivity.KEY_PROJECT, "PRJ000004");
        // The screen is started directly with a project id; it need not be reachable from the
        // list.
        Activity greens = start(other);
        RecyclerView similar = greens.findViewById(R.id.recyclerview_similar_projects);
        assertEquals(7, similar.getAdapter().getItemCount());
        click(greens, R.id.image_bkg_video);
        assertEquals("cgWalkthru1", shadowOf(greens).getNextStartedActivity().getStringExtra(VideoActivity.KEY_VIDEO_ID));
    }

    @Test
    public void contactTheDeveloperSendsTheMessage() throws Exception {
        Activity details = skyline("owner@example.com");
        click(details, R.id.btn_contact_developer);
        Activity contact = next(details);
        assertTrue(text(contact).contains("Patel Builders\n9000000002\n"));
        EditText message = contact.findViewById(R.id.msg_text);
        // An empty message must be refused with a toast, before anything is sent.
        message.setText("");
        click(contact, R.id.btn_msg);
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());

        message.setText("Is a 3 BHK on a high floor left?");
        click(contact, R.id.btn_msg);
        // The positive button of the confirmation dialog sends the message.
        press(AlertDialog.BUTTON_POSITIVE);
        returnTo(details, contact);
        assertEquals("Email & Message Sent Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeveloperListsAProject() throws Exception {
        Activity main = projects("developer@example.com");
        click(main, R.id.btn_list_project);
        press(AlertDialog.BUTTON_POSITIVE);
        settle();
        // dialogText() reads the whole dialog window, so the button label OK appears after the
        // message.
        assertEquals("Your request has been registered. Our team will contact you soon.\nOK\n", dialogText());
    }

    @Test
    public void aDeveloperWithoutAllDetailsCompletesThemBeforeListing() throws Exception {
        Activity main = projects("builder@example.com"); // no mobile number
        click(main, R.id.btn_list_project);
        Activity details = next(main);
        // A developer missing a mobile number is sent to complete the profile first, instead of
        // getting the listing dialog.
        assertEquals(UserRemainingDetailsActivity.class, details.getClass());
        type(details, R.id.mobileno, "9000000077");
        click(details, R.id.btn_save);
        settle();
        // Returning the saved details to the main screen lets the listing request go on to its
        // confirmation dialog.
        returnTo(main, details);
        press(AlertDialog.BUTTON_POSITIVE);
        settle();
        assertEquals("Your request has been registered. Our team will contact you soon.\nOK\n", dialogText());
    }

    /** Signs in and opens Projects with the dashboard's first tile. */
    private static Activity projects(String user) throws Exception {
        Activity main = signIn(user, "secret123");
        // Row 0 of the dashboard menu is the Projects tile.
        tap(row(main.findViewById(R.id.menu), 0));
        return next(main);
    }

    /** Skyline Residency's details, reached from the list. */
    private static Activity skyline(String user) throws Exception {
        Activity main = projects(user);
        tap(row(main.findViewById(R.id.project_list), 1));
        return next(main);
    }

    private static Activity reopen(Activity activity) throws Exception {
        // A copy of the screen's own intent, so the new instance loads the same project.
        return start(new Intent(activity.getIntent()));
    }

    /** The list's row at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling only records the wanted position; the measure and layout below at the current
        // size bind its holder, and without them findViewHolderForAdapterPosition would return
        // null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the row showing {@code text} on the picker the activity opened last, and hands its choice back. */
    private static void pick(Activity from, int listId, String text) throws Exception {
        Activity picker = next(from);
        RecyclerView list = picker.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // The row's whole text must equal the label plus one newline, so a row that merely
            // contains the label does not match.
            if (text(row).equals(text + "\n")) {
                tap(row);
                returnTo(from, picker);
                return;
            }
        }
        // Reached only when no row in the picker shows the text.
        throw new AssertionError(text + " not offered");
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) throws Exception {
        // A screen that set a result without finishing yet still passes.
        assertTrue(finished.isFinishing() || shadowOf(finished).getResultIntent() != null);
        // The finished screen's own intent stands as the request being answered, with its result
        // code and data.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** Types into the projects search box and returns the box, its suggestions loaded. */
    private static AutoCompleteTextView search(Activity main, String query) throws Exception {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search_by_city).getActionView();
        // The search view must be expanded before a query can go into its text box.
        searchView.setIconified(false);
        // false sets the text without submitting it, so only the suggestions load.
        searchView.setQuery(query, false);
        settle();
        // The inner autocomplete box of the AppCompat SearchView, whose item listener picks a
        // suggestion.
        return searchView.findViewById(R.id.search_src_text);
    }

    /** A tap, and the main thread's queue run, so that the next tap counts. */
    private static void tap(View view) {
        view.performClick();
        // Runs what the click posted to the main thread; server replies still need settle().
        ShadowLooper.idleMainLooper();
    }

    private static String dialogText() {
        // The decor view covers the whole dialog window, including its buttons.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The texts a view shows, one per line. */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not visible is skipped with all its children, which is why the
        // developers-only button adds nothing for an agent.
        if (view.getVisibility() == View.VISIBLE) {
            // Empty TextViews add no blank line.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(text(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
