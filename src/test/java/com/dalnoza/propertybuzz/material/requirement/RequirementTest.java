/*
 * Robolectric tests cover posting, matching, viewing, sharing, editing and deleting property and
 * land requirements, plus the validation both forms apply. Each test signs in, opens a screen
 * either from the main screen's drawer or by tapping a notification that a push message posts, and
 * then walks the flow through text-based view lookups. open takes the next started intent of the
 * screen it names and starts it, and returnTo hands the finished screen's result back to its
 * caller by hand. Both steps are needed because the test drives each screen transition itself.
 * Assertions compare the whole screen text, joined line by line, or a dialog or toast message,
 * against expected strings.
 */
package com.dalnoza.propertybuzz.material.requirement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.gcm.MyFirebaseInstanceService;
import com.dalnoza.propertybuzz.material.provider.database.AlertsProvider;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Requirements and their matches, each from the main screen or a push message. */
public class RequirementTest extends AppTest {

    /**
     * Every test signs in as this account.
     */
    private static final String OWNER = "owner@example.com";

    /** A property requirement posted from the drawer lists the stored listing that matches it. */
    @Test
    public void postedPropertyRequirementListsItsMatches() throws Exception {
        Activity main = signIn(OWNER, "secret123");
        // The form is left on its last step with "posted by agents" chosen, ready for a preview or
        // a submit.
        Activity post = postForm(main, "Navrangpura", "2");
        click(post, R.id.postreq_preview);
        Activity preview = open(post, "PropertyRequirementDetailActivity");
        // The first argument is the failure message, so a mismatch prints the whole screen text.
        assertTrue(text(preview), text(preview).contains("CITY\nAhmedabad\nLOCALITY\nNavrangpura\nBHK/RK\n2 BHK\nPOSTED BY\nAgents"));
        click(preview, R.id.requirement_submit);
        settle();
        assertEquals("Your requirement has been posted. You will be alerted when a matching property is listed.", dialogMessage());
        ok();
        // The form finishes itself once the preview reports a successful submit.
        returnTo(post, preview);
        assertTrue(post.isFinishing());

        AlertsProvider.setIsValid(false); // the count a fresh start of the app would fetch
        Activity account = myAlerts(main);
        // Taken before the matches are viewed, and compared below with alerts - 1 after the one
        // new alert is read.
        int alerts = alertCount(account);
        String title = "Buy 2 BHK Apartment";
        // (?s) lets . match across line breaks, so the pattern spans the card's lines between the
        // title and "1 New Alert".
        assertTrue(text(account), text(account).matches("(?s).*" + title + "\n.*\nNavrangpura, Ahmedabad\nAny budget\n.*\nMatching:\n1\n1 New Alert\n.*"));
        row(account, title).findViewById(R.id.ll_matching_properties_count).performClick();
        Activity matches = open(account, "MatchingPropertiesActivity");
        assertTrue(text(matches), text(matches).contains("2 BHK Apartment\nNEW\nNavrangpura, Ahmedabad\n1150 Sq. Ft."));
        // The favourite set here shows up as ic_favorite_white_24dp when the matches are reopened
        // at the end.
        click(matches, R.id.img_fav);
        settle();
        click(matches, R.id.button_call_agent);
        Activity call = open(matches, "PropertyContactOwnerActivity");
        click(call, R.id.btn_msg);
        ok();
        returnTo(matches, call);
        // The toast is checked only after returnTo, because the contact screen reports its result
        // through the matches screen.
        assertEquals("Email & Message Sent Successfully", ShadowToast.getTextOfLatestToast());
        matches.onBackPressed();
        returnTo(account, matches);
        // Reading the matches clears the card's NEW tag and takes one off the drawer's count.
        assertEquals(View.GONE, row(account, title).findViewById(R.id.tv_tag_new_alert).getVisibility());
        assertEquals(alerts - 1, alertCount(myAlerts(main)));

        row(account, title).findViewById(R.id.ll_matching_properties_count).performClick();
        matches = open(account, "MatchingPropertiesActivity");
        assertTrue(text(matches), text(matches).contains("[image ic_favorite_white_24dp]"));
        assertFalse(text(matches), text(matches).contains("NEW"));
    }

    /** My property requirement is viewed, shared, edited and deleted from My Alerts. */
    @Test
    public void myPropertyRequirementIsViewedSharedEditedAndDeleted() throws Exception {
        Activity main = signIn(OWNER, "secret123");
        Activity post = postForm(main, "Satellite", "3");
        // Submits straight from the form, without a preview.
        click(post, R.id.postreq_property_submit);
        ok();
        Activity account = myAlerts(main);
        String title = "Buy 3 BHK Apartment";

        menu(account, title, R.id.view_requirement);
        Activity detail = open(account, "PropertyRequirementDetailActivity");
        assertTrue(text(detail), text(detail).contains("CITY\nAhmedabad\nLOCALITY\nSatellite\nBHK/RK\n3 BHK\nPOSTED BY\nAgent"));
        click(detail, R.id.fabShare);
        // The share button starts a chooser, and the chooser's EXTRA_INTENT holds the actual share
        // intent with its text.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi, I want to buy 3 BHK Apartment in Satellite, Ahmedabad."));

        menu(account, title, R.id.edit_requirement);
        Activity edit = open(account, "PostRequirementActivity");
        // The edit form reopens on step one with the stored choices filled in, and each Next shows
        // the next saved step.
        assertTrue(text(edit), text(edit).contains("I want to\nBuy\nRent"));
        click(edit, R.id.btn_next);
        assertTrue(text(edit), text(edit).contains("City\nAhmedabad\nLocality\nSatellite"));
        click(edit, R.id.city);
        Activity city = open(edit, "SelectCityDialogActivity");
        click(city, "Surat");
        returnTo(edit, city);
        click(edit, R.id.locality);
        choose("Adajan");
        click(edit, R.id.btn_next);
        click(edit, R.id.bhk_bedrooms);
        // The stored 3 stays ticked, so ticking 2 leaves both, and the title becomes "Buy 2/3 BHK
        // Apartment".
        choose("2");
        select(edit, R.id.budget_from, "25 Lac");
        select(edit, R.id.budget_to, "50 Lac");
        click(edit, R.id.btn_next);
        click(edit, R.id.postreq_property_submit);
        ok();
        returnTo(account, edit);
        title = "Buy 2/3 BHK Apartment";
        assertTrue(text(account), text(account).contains(title + "\n"));
        String card = title + "\n[image ic_menu_share]\nOptions\nAdajan, Surat\n25 Lac - 50 Lac\n";
        assertTrue(text(account), text(account).contains(card));
        menu(account, title, R.id.edit_requirement); // and again, the min budget cleared and picked back
        edit = open(account, "PostRequirementActivity");
        click(edit, R.id.btn_next);
        click(edit, R.id.btn_next);
        // Clearing the minimum and picking it again must give back the same card, budget line
        // included.
        select(edit, R.id.budget_from, "Select Min");
        select(edit, R.id.budget_from, "25 Lac");
        click(edit, R.id.btn_next);
        click(edit, R.id.postreq_property_submit);
        ok();
        returnTo(account, edit);
        assertTrue(text(account), text(account).contains(card));

        menu(account, title, R.id.delete_requirement);
        ok();
        // A deleted requirement leaves the default list and shows again under the Deleted status
        // filter.
        assertFalse(text(account), text(account).contains(title + "\n"));
        select(account, R.id.spStatus, "Deleted");
        assertTrue(text(account), text(account).contains(title + "\n"));
    }

    /** A land requirement posted from a push message lists the stored land that matches it, and edits keep its place. */
    @Test
    public void postedLandRequirementListsItsMatches() throws Exception {
        Activity main = signIn(OWNER, "secret123");
        // Opened from a push message with district, taluka and a 1 to 5 Acre area already filled.
        Activity post = landForm("Daskroi", "1", "5");
        select(post, R.id.spBudgetFrom, "1 Cr");
        select(post, R.id.spBudgetTo, "5 Cr");
        click(post, R.id.btnNext);
        click(post, R.id.btnPreview);
        Activity preview = open(post, "LandRequirementDetailActivity");
        assertTrue(text(preview), text(preview).contains("DISTRICT\nAhmedabad\nTALUKA\nDaskroi\nLAND AREA\n1 to 5 Acre"));
        click(preview, R.id.btnSubmit);
        settle();
        ok();
        returnTo(post, preview);
        assertTrue(post.isFinishing());

        Activity account = myAlerts(main);
        // Land requirements are listed under their own tab, so the tab is chosen before the card
        // is looked up.
        click(account, "Land");
        String title = "Land in Daskroi, Ahmedabad";
        assertTrue(text(account), text(account).matches("(?s).*" + title + "\n.*\nMatching:\n1\n1 New Alert\n.*"));
        // On a land card, tapping the NEW tag also opens the matches.
        row(account, title).findViewById(R.id.tv_tag_new_alert).performClick();
        Activity matches = open(account, "MatchingLandsActivity");
        assertTrue(text(matches), text(matches).contains("Shela"));
        click(matches, R.id.img_fav);
        click(matches, R.id.button_call_agent);
        Activity call = open(matches, "LandContactOwnerActivity");
        click(call, R.id.btn_msg);
        ok();
        returnTo(matches, call);
        assertEquals("Email & Message Sent Successfully", ShadowToast.getTextOfLatestToast());
        matches.onBackPressed();
        returnTo(account, matches);
        assertEquals(View.GONE, row(account, title).findViewById(R.id.tv_tag_new_alert).getVisibility());
        row(account, title).findViewById(R.id.ll_matching_properties_count).performClick();
        assertTrue(text(open(account, "MatchingLandsActivity")).contains("[image ic_favorite_white_24dp]"));

        menu(account, title, R.id.edit_requirement);
        Activity edit = open(account, "PostLandRequirementActivity");
        assertTrue(text(edit), text(edit).contains("Ahmedabad\nTaluka\nDaskroi"));
        click(edit, R.id.btnNext);
        // Only the maximum area changes, to give "1 to 8 Acre". The budget is cleared and picked
        // back, and must stay at "1 Cr to 5 Cr".
        type(edit, R.id.areaTo, "8");
        select(edit, R.id.spBudgetFrom, "Select Min");
        select(edit, R.id.spBudgetFrom, "1 Cr");
        click(edit, R.id.btnNext);
        click(edit, R.id.btnSubmit);
        settle();
        ok();
        returnTo(account, edit);
        menu(account, title, R.id.view_requirement);
        Activity detail = open(account, "LandRequirementDetailActivity");
        assertTrue(text(detail), text(detail).contains("LAND AREA\n1 to 8 Acre\nBUDGET\n1 Cr to 5 Cr\n"));
    }

    /** The property requirement form's checks: city, locality, type, BHK, posted by, at most five localities and three BHK/RK. */
    @Test
    public void propertyRequirementChecks() throws Exception {
        Activity main = signIn(OWNER, "secret123");
        click(main, R.id.ll_item4);
        Activity post = open(main, "PostRequirementActivity");
        // The two Next taps walk past the first step, and the second one raises the missing-city
        // message.
        click(post, R.id.btn_next);
        click(post, R.id.btn_next);
        assertEquals("Please select city", dialogMessage());
        click(post, R.id.city);
        Activity city = open(post, "SelectCityDialogActivity");
        click(city, "Ahmedabad");
        returnTo(post, city);
        click(post, R.id.btn_next);
        assertEquals("Please select locality", dialogMessage());
        click(post, R.id.locality);
        // Six localities are ticked in turn. The sixth is refused with a toast, and the field
        // keeps the first five in the order they were ticked.
        choose("Navrangpura", "Bopal", "Satellite", "Prahlad Nagar", "Vastrapur", "Maninagar");
        assertEquals("Max 5 localities are permitted", ShadowToast.getTextOfLatestToast());
        assertEquals("Navrangpura, Bopal, Satellite, Prahlad Nagar, Vastrapur", ((TextView) post.findViewById(R.id.locality)).getText().toString());
        click(post, R.id.btn_next);
        click(post, R.id.btn_next);
        assertEquals("Please select property type", dialogMessage());
        select(post, R.id.property_type, "Apartment");
        click(post, R.id.btn_next);
        assertEquals("Please select BHK or RK", dialogMessage());
        click(post, R.id.rk_rooms);
        // Like the localities, the fourth BHK/RK choice is refused and the field keeps "1, 2, 3".
        choose("1", "2", "3", "4");
        assertEquals("Max 3 options are permitted", ShadowToast.getTextOfLatestToast());
        assertEquals("1, 2, 3", ((TextView) post.findViewById(R.id.rk_rooms)).getText().toString());
        click(post, R.id.btn_next);
        click(post, R.id.postreq_property_submit);
        assertEquals("Please select posted by", dialogMessage());
    }

    /** The land requirement form's checks: district, min and max area, min above max. */
    @Test
    public void landRequirementChecks() throws Exception {
        signIn(OWNER, "secret123");
        // Passing null leaves the form untouched on step one, so its checks can be driven one by
        // one.
        Activity post = landForm(null, null, null);
        click(post, R.id.btnNext);
        assertEquals("Please select district", ShadowToast.getTextOfLatestToast());
        select(post, R.id.spDistrict, "Ahmedabad");
        click(post, R.id.btnNext);
        click(post, R.id.btnNext);
        assertEquals("Please enter min land area", ShadowToast.getTextOfLatestToast());
        type(post, R.id.areaFrom, "5");
        click(post, R.id.btnNext);
        assertEquals("Please enter max land area", ShadowToast.getTextOfLatestToast());
        type(post, R.id.areaTo, "2");
        click(post, R.id.btnNext);
        // A minimum of 5 above a maximum of 2 is refused, and the form stays on step 2.
        assertEquals("Please enter valid land area", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, post.findViewById(R.id.cv_step2).getVisibility());
    }

    /** The drawer's Post Requirement: Buy, Ahmedabad and one locality, an apartment of {@code bhk} BHK, posted by agents. */
    private static Activity postForm(Activity main, String locality, String bhk) throws Exception {
        // ll_item4 is the drawer's Post Requirement entry.
        click(main, R.id.ll_item4);
        Activity post = open(main, "PostRequirementActivity");
        click(post, R.id.action_search_type_buy);
        click(post, R.id.btn_next);
        click(post, R.id.city);
        Activity city = open(post, "SelectCityDialogActivity");
        click(city, "Ahmedabad");
        returnTo(post, city);
        click(post, R.id.locality);
        choose(locality);
        click(post, R.id.btn_next);
        select(post, R.id.property_type, "Apartment");
        click(post, R.id.bhk_bedrooms);
        choose(bhk);
        click(post, R.id.btn_next);
        click(post, R.id.posted_by_agents);
        return post;
    }

    /** A push message of section 26, tapped: the land requirement form; with a taluka, steps 1 and 2 filled (Acre). */
    private static Activity landForm(String taluka, String min, String max) throws Exception {
        // Delivering the message straight to the service lets the test read the notification it
        // posts.
        MyFirebaseInstanceService service = Robolectric.setupService(MyFirebaseInstanceService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("message",
                "{\"type\":\"section\",\"data\":{\"sectionType\":26,\"t\":\"Post your land requirement\"}}").build());
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> posted = shadowOf(nm).getAllNotifications();
        // The latest notification's content PendingIntent keeps the intents it was built from. The
        // last of them is the screen the tap brings to the front.
        Intent[] intents = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntents();
        Activity post = start(intents[intents.length - 1]);
        // With no taluka the form stays on step one. Otherwise district and taluka fill step one,
        // and Next shows step two for the area.
        if (taluka != null) {
            select(post, R.id.spDistrict, "Ahmedabad");
            select(post, R.id.spTaluka, taluka);
            click(post, R.id.btnNext);
            type(post, R.id.areaFrom, min);
            type(post, R.id.areaTo, max);
            select(post, R.id.areaUnit, "Acre");
        }
        return post;
    }

    /** The user drawer's My Alerts & Requirements. */
    private static Activity myAlerts(Activity main) throws Exception {
        click(main, "My Alerts & Requirements");
        return open(main, "MyAccountActivity");
    }

    /** The new-alert count on a screen's user drawer (0 when its badge is hidden). */
    private static int alertCount(Activity screen) {
        // The count sits in the same row as the drawer's "My Alerts & Requirements" label, found
        // by text and the tv_item id. A visible badge reading "3" gives 3.
        ViewGroup row = (ViewGroup) find(screen.getWindow().getDecorView(), "My Alerts & Requirements", R.id.tv_item).getParent();
        TextView count = row.findViewById(R.id.tv_count);
        return count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString()) : 0;
    }

    /** The requirement card titled {@code title}. */
    private static View row(Activity a, String title) {
        View row = find(a.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.ll_matching_properties_count) == null) row = (View) row.getParent();
        return row;
    }

    /** Runs an item of the Options menu on the requirement card titled {@code title}. */
    private static void menu(Activity a, String title, int item) throws Exception {
        Toolbar toolbar = row(a, title).findViewById(R.id.toolbar);
        // Runs the item from the card's Options submenu as if it had been tapped there, then lets
        // the resulting dialog or screen start.
        toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().performIdentifierAction(item, 0);
        settle();
    }

    /** Starts the screen named {@code name} that {@code from} asked for (skipping others, e.g. a launch banner). */
    private static Activity open(Activity from, String name) throws Exception {
        // Each intent is removed from the queue as it is read, so skipped screens are gone for
        // later calls. Matching on "." + name keeps a class whose name only ends with the same
        // text from matching.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith("." + name)) return start(i);
        }
        throw new AssertionError(name + " not started");
    }

    /** Hands the result of the finished screen {@code from} back to {@code to}. */
    private static void returnTo(Activity to, Activity from) throws Exception {
        // Delivers the finished screen's result code and result intent to the caller, keyed by the
        // intent that started it. The caller's onActivityResult then runs as it would on a device.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** Clicks the first view that shows {@code text}, or the nearest clickable parent (a row, a tab). */
    private static void click(Activity a, String text) throws Exception {
        // Climbs from the matched text to its first clickable ancestor. For example, tab text is
        // usually not clickable itself, but its tab is.
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        // NO_ID lets a view with any id match.
        return find(v, text, View.NO_ID);
    }

    /** The first text view (with id {@code id}, unless NO_ID) that shows {@code text}. */
    private static View find(View v, String text, int id) {
        // A depth-first search in child order, checking each view before its children, so the
        // first match on screen in tree order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && (id == View.NO_ID || v.getId() == id)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Ticks the items of the open multi-choice dialog in turn, then presses OK. */
    private static void choose(String... items) throws Exception {
        // Looks items up by the toString of the adapter's item. A performItemClick on a
        // multi-choice list toggles that row, and any row whose label matches is clicked.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (String item : items) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (item.equals(list.getAdapter().getItem(i).toString())) list.performItemClick(null, i, i);
            }
        }
        ok();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void ok() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Picks the spinner row that shows {@code item}. */
    private static void select(Activity a, int spinner, String item) throws Exception {
        Spinner s = a.findViewById(spinner);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            // Renders each spinner row and searches it for the text. This finds rows whose label
            // sits inside a custom layout, and the first matching index is selected.
            if (find(s.getAdapter().getView(i, null, s), item) != null) {
                s.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }
}
