/*
 * Robolectric tests of the land screens: browsing and filtering the list, opening details and
 * contacting the owner, and the step-by-step list-land form with its validation and later edit
 * from My Listings. Rows are found by their visible text through row(), which lays out each
 * RecyclerView tall enough to bind its rows and matches a row whose combined TextView texts
 * contain the label. A finished screen's result is handed back to its caller by returnFrom, which
 * calls receiveResult on the caller's shadow.
 */
package com.dalnoza.propertybuzz.material.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.ui.land.ListLandActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Land: browse and filter, details, contact the owner, list and edit (from the main screen). */
public class LandTest extends AppTest {

    /**
     * The filter narrows the list to the chosen district and taluka, and a bookmark set before
     * filtering survives the reload. The bookmarked row shows the filled favourite icon, and
     * reopening the filter shows the applied choices.
     */
    @Test
    public void dashboardLandTileListsLandAndTheFilterNarrowsIt() throws Exception {
        Activity main = signIn("owner@example.com", "secret123");
        // An id of 0 makes clickIn click the whole row, not a view inside it.
        clickIn(row(main, "Land"), 0);
        main = next(main);
        assertTrue(shows(main, "At Dumas") && shows(main, "At Shela"));

        // A bookmark (type "7") is kept by the server: the reloaded list shows it.
        clickIn(row(main, "At Dumas"), R.id.img_fav);
        settle();
        click(main, R.id.fab_filter);
        Activity filter = next(main);
        // District position 2 followed by taluka position 1 is the Surat, Choryasi pair that the
        // later text checks expect.
        pick(filter, R.id.district, 2);
        pick(filter, R.id.taluka, 1);
        assertTrue(text(filter).contains("Choryasi"));
        click(filter, R.id.btn_apply);
        // Advances the main looper clock by 400 ms so the delayed work after Apply runs and the
        // filter finishes.
        idle(400);
        assertTrue(filter.isFinishing());
        returnFrom(main, filter);
        assertFalse(shows(main, "At Shela"));
        ImageView fav = row(main, "At Dumas").findViewById(R.id.img_fav);
        assertEquals(R.drawable.ic_favorite_white_24dp, shadowOf(fav.getDrawable()).getCreatedFromResId());
        // Opened again, the filter shows what is applied.
        click(main, R.id.fab_filter);
        // TextView texts are joined with newlines, so this matches the district value, the Taluka
        // label and the taluka value shown one after another.
        assertTrue(text(next(main)).contains("Surat\nTaluka\nChoryasi\n"));
    }

    /**
     * On the details screen, the contact screen refuses an empty message with a toast. A filled
     * message is confirmed in a dialog, and once its result is handed back the details screen
     * shows the success toast.
     */
    @Test
    public void landDetailsContactTheOwner() throws Exception {
        Activity main = signIn("developer@example.com", "secret123");
        clickIn(row(main, "Land"), 0);
        main = next(main);
        row(main, "At Dumas").performClick();
        settle();
        Activity details = next(main);
        String shown = text(details);
        assertTrue(shown, shown.contains("17/2") && shown.contains("Plot near the beach road."));

        click(details, R.id.btn_contact);
        Activity contact = next(details);
        assertTrue(text(contact).contains("Asha Mehta\n9000000001"));
        type(contact, R.id.msg_text, "");
        click(contact, R.id.btn_msg);
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.msg_text, "Is the plot still for sale?");
        click(contact, R.id.btn_msg);
        press(DialogInterface.BUTTON_POSITIVE);
        returnFrom(details, contact);
        assertEquals("Email & Message Sent Successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lists land through every form step, using the location picker's result for coordinates and
     * switching labels to Gujarati on the way. The preview shows area, unit and village. After
     * submit, the listing is found under My Listings; edit (dialog item 1) opens prefilled and its
     * new area is saved, and view (item 0) shows the updated "6 Acre At Bhimpor".
     */
    @Test
    public void listedLandShowsInMyListingsAndItsEditIsSaved() throws Exception {
        Activity main = signIn("owner@example.com", "secret123");
        click(main, R.id.ll_item2);
        Activity form = next(main);
        pick(form, R.id.sp_district, 2);
        pick(form, R.id.sp_taluka, 1);
        pick(form, R.id.sp_village, 2);
        click(form, R.id.tv_add_location);
        settle();
        // The location screen's result must be handed back by hand before the form can show the
        // chosen coordinates.
        returnFrom(form, next(form));
        assertTrue(text(form), text(form).contains("21.170, 72.831"));
        click(form, R.id.btn_next);
        type(form, R.id.edit_survey_no, "907/3");
        type(form, R.id.edit_land_area, "4");
        // Unit position 3 gives the "Acre" shown in the preview for the area of 4.
        pick(form, R.id.sp_land_area_unit, 3);
        type(form, R.id.edit_total_price, "6400000");
        click(form, R.id.btn_next);
        click(form, R.id.langGujarati);
        // Gives the language switch 50 ms of looper time to relabel the form before its Gujarati
        // text is checked.
        idle(50);
        assertTrue(text(form).contains("સત્તા પ્રકાર"));
        click(form, R.id.btn_next);
        type(form, R.id.edit_brief_desc, "Mango orchard");
        click(form, R.id.add_land_preview);
        Activity preview = next(form);
        assertTrue(text(preview), text(preview).contains("4 Acre At Bhimpor"));
        click(preview, R.id.add_land_submit);
        settle();
        press(DialogInterface.BUTTON_POSITIVE);
        // The preview reports RESULT_SUBMIT as its result code.
        assertEquals(ListLandActivity.RESULT_SUBMIT, shadowOf(preview).getResultCode());

        clickIn(row(main, "My Listings & Responses"), 0);
        Activity account = next(main);
        clickIn(row(account, "Bhimpor"), R.id.detailLayout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        Activity edit = next(account);
        assertEquals("907/3", ((EditText) edit.findViewById(R.id.edit_survey_no)).getText().toString());
        click(edit, R.id.btn_next);
        type(edit, R.id.edit_land_area, "6");
        click(edit, R.id.btn_next);
        click(edit, R.id.btn_next);
        click(edit, R.id.add_land_submit);
        settle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());

        clickIn(row(account, "Bhimpor"), R.id.detailLayout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        settle();
        assertTrue(text(next(account)).contains("6 Acre At Bhimpor"));
    }

    /**
     * The location picker and Next are each refused in order until district, taluka and village
     * are all chosen. A survey number with letters is refused, a missing area is refused, and
     * choosing a TP area requires a TP number before step 4 is shown.
     */
    @Test
    public void listLandChecksEachStep() throws Exception {
        Activity main = signIn("owner@example.com", "secret123");
        click(main, R.id.ll_item2);
        Activity form = next(main);
        click(form, R.id.tv_add_location);
        assertEquals(form.getString(R.string.msg_select_district), alert());
        click(form, R.id.btn_next);
        assertEquals("Please select district", alert());
        pick(form, R.id.sp_district, 1);
        click(form, R.id.tv_add_location);
        assertEquals(form.getString(R.string.msg_select_taluka), alert());
        click(form, R.id.btn_next);
        assertEquals("Please select taluka", alert());
        pick(form, R.id.sp_taluka, 1);
        click(form, R.id.tv_add_location);
        assertEquals(form.getString(R.string.msg_select_village), alert());
        click(form, R.id.btn_next);
        assertEquals("Please select village", alert());
        pick(form, R.id.sp_village, 1);
        click(form, R.id.btn_next);

        type(form, R.id.edit_survey_no, "A-12");
        click(form, R.id.btn_next);
        // "A-12" is refused while "12" passes, so the survey number check rejects letters and
        // dashes.
        assertEquals("Please enter valid block/survey no", alert());
        type(form, R.id.edit_survey_no, "12");
        click(form, R.id.btn_next);
        assertEquals("Please enter land area", alert());
        type(form, R.id.edit_land_area, "2");
        click(form, R.id.btn_next);

        click(form, R.id.tp_area_yes);
        click(form, R.id.btn_next);
        assertEquals("Please enter TP No", alert());
        type(form, R.id.edit_tp_name, "TP 7");
        click(form, R.id.btn_next);
        assertEquals(View.VISIBLE, form.findViewById(R.id.cv_step4).getVisibility());
    }

    /**
     * Moves the main looper clock forward by the given milliseconds, running any tasks that fall
     * due in that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks the view with the given id inside the row, or the row itself when id is 0, then idles
     * the main looper so posted work has run.
     */
    private static void clickIn(View row, int id) {
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(Activity a, int id, int position) throws Exception {
        ((Spinner) a.findViewById(id)).setSelection(position);
        settle();
    }

    /** The message of the alert on screen, which is then closed. */
    private static String alert() {
        // Asserting isShowing catches the case where no new alert appeared and the latest dialog
        // is a stale one. Dismissing it keeps that check meaningful for the next step.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.dismiss();
        return message;
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void returnFrom(Activity caller, Activity done) throws Exception {
        // The request is taken from the caller's next started-for-result intent, so each call
        // consumes one entry from that queue. The result code and data come from the finished
        // screen.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** The shown row that holds {@code label} in a list on the screen. */
    private static View row(Activity a, String label) {
        View row = row(a.getWindow().getDecorView(), label);
        if (row == null) {
            throw new AssertionError("no row with " + label);
        }
        return row;
    }

    private static boolean shows(Activity a, String label) {
        return row(a.getWindow().getDecorView(), label) != null;
    }

    /**
     * Depth-first search for a row whose text contains the label. A RecyclerView is first measured
     * and laid out at exactly 1080 by 8000 px so it binds enough rows to search. Its direct
     * children are then matched by their combined text, while other groups are searched
     * recursively. The first match found wins, and null means no match.
     */
    private static View row(View v, String label) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 8000);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            View found = v instanceof RecyclerView ? (texts(child).contains(label) ? child : null) : row(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView in the subtree, EditTexts included, each followed by a
     * newline, in depth-first order.
     */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
