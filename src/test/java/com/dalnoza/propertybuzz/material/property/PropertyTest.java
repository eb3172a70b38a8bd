/*
 * Drives the property screens from the main screen: search, filter, bookmarks, details, messaging
 * an owner, and listing then editing a property. Unlike the projects tests, it keeps in the opened
 * map the intent each activity was started with, so back() answers the exact request when a screen
 * finishes. asked() drains started intents until it reaches the wanted class or action and
 * discards the rest. Views are found by the text they show rather than by position, and this
 * text() includes every TextView whether visible or not. One test adds eleven rentals through the
 * REST API before the list opens.
 */
package com.dalnoza.propertybuzz.material.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.AddProperty;
import com.dalnoza.propertybuzz.material.provider.model.AddPropertyImages;
import com.dalnoza.propertybuzz.material.provider.model.SubmitPropertyData;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.MyAccountActivity;
import com.dalnoza.propertybuzz.material.ui.SelectCityDialogActivity;
import com.dalnoza.propertybuzz.material.ui.property.ListPropertyActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyContactOwnerActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyFilterActivity;

import com.google.android.gms.location.places.ui.PlacePickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Properties from the main screen: search, filter, bookmark, details, contact the owner, list and edit. */
public class PropertyTest extends AppTest {

    /**
     * Keyed by activity instance; only screens started through open() are in it, so back() on any
     * other screen passes a null request intent.
     */
    private final Map<Activity, Intent> opened = new HashMap<>();

    @Test
    public void propertyTileFiltersTheListAndABookmarkShowsOnTheNextSearch() throws Exception {
        Activity main = signIn("owner@example.com", "secret123");
        tapText(main.findViewById(R.id.menu), "Property");
        // The tile starts a new MainActivity; the steps after this must use it and not the sign-in
        // screen.
        main = open(main, MainActivity.class);

        Activity filter = filter(main);
        click(filter, R.id.locality);
        assertEquals("Please select City", ShadowToast.getTextOfLatestToast());
        // Rent is chosen before the city.
        click(filter, R.id.rent);
        click(filter, R.id.city);
        Activity city = open(filter, SelectCityDialogActivity.class);
        tapText(city.findViewById(R.id.city_list), "Ahmedabad");
        back(filter, city);
        // Selects spinner position 2 of the property type.
        pick(filter, R.id.property_type, 2);
        apply(main, filter);
        String list = text(main);
        // Each assertion carries the list text as its message, so a failure shows what was on
        // screen.
        assertTrue(list, list.contains("Property for Rent\n") && list.contains("Ahmedabad\n3 BHK Apartment\nVerified\nSatellite, Ahmedabad\n"));
        assertFalse(list, list.contains("Surat") || list.contains("Villa") || list.contains("Office"));
        // The outline heart marks a property that is not bookmarked.
        assertTrue(list, list.contains("[image ic_favorite_outline_white_24dp]"));

        clickIn(row(main.findViewById(R.id.property_list), "Satellite, Ahmedabad"), R.id.img_fav);
        settle();
        // A fresh filter run reloads the list, so the filled heart shows that the bookmark was
        // saved and not just redrawn.
        apply(main, filter(main));
        assertTrue(text(main).contains("[image ic_favorite_white_24dp]"));
        // A second tap on the filled heart removes the bookmark again.
        clickIn(row(main.findViewById(R.id.property_list), "Satellite, Ahmedabad"), R.id.img_fav);
        settle();
        apply(main, filter(main));
        assertTrue(text(main).contains("[image ic_favorite_outline_white_24dp]"));
    }

    @Test
    public void searchBarFindsRentalsInALocalityPageByPage() throws Exception {
        Activity main = signIn("developer@example.com", "secret123");
        UserLogin me = new UserLogin(main);
        // Eleven rentals, rents 10001 through 10011, one more than a page, so a second page must
        // exist.
        for (int rent = 10001; rent <= 10011; rent++) {
            AddProperty p = new AddProperty();
            p.key = me.getKey();
            p.userId = Long.toString(me.getUser().getUserId());
            p.actionType = "2";
            p.propertyType = "11";
            p.locality = "501";
            p.bedrooms = "1";
            p.propertyPrice = "2";
            p.totalPrice = Integer.toString(rent);
            p.propertyPackage = "1";
            // toBlocking().first() waits for the server's reply, so every listing exists before
            // the screen loads.
            RestClient.getApi().addProperty(new SubmitPropertyData(p, new AddPropertyImages()).getSubmitData()).toBlocking().first();
        }

        tapText(main.findViewById(R.id.menu), "Property");
        main = open(main, MainActivity.class);
        // The first screen asks for one page only.
        RecyclerView list = main.findViewById(R.id.property_list);
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        // The search menu item shows the property search bar.
        shadowOf(main).clickMenuItem(R.id.search_by_city);
        // Spinner position 1 sets the search type before the query is typed.
        pick(main, R.id.property_search_type_spinner, 1);
        AutoCompleteTextView query = main.findViewById(R.id.property_search);
        query.setText("Sect");
        settle();
        // The first suggestion for the prefix is the Gandhinagar locality.
        assertEquals("Sector 21, Gandhinagar", query.getAdapter().getItem(0).toString());
        query.getOnItemClickListener().onItemClick(null, null, 0, 0);
        settle();
        // 10,011 appears on the first page while 10,001 appears only after paging, so the last
        // added rental comes first and the first added falls on page two.
        assertTrue(text(main), text(main).startsWith("Property for Rent\nSearch\nSector 21, Gandhinagar\n") && text(main).contains("₹ 10,011"));
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // Scrolled to its end, the list asks for the next page.
        list.scrollBy(0, 100000);
        settle();
        // One more row arrives with the second page.
        assertEquals(11 + 1, list.getAdapter().getItemCount());
        // Scrolls again to bring the newly added row into layout.
        list.scrollBy(0, 100000);
        assertTrue(text(main), text(main).contains("₹ 10,001"));
    }

    @Test
    public void detailsOfAFoundPropertyAndAMessageToItsOwner() throws Exception {
        Activity main = signIn("owner@example.com", "secret123");
        click(main, R.id.btn_rent);
        AutoCompleteTextView query = main.findViewById(R.id.search_editText);
        query.setText("Satel");
        settle();
        query.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Choosing the suggestion starts a new MainActivity with the results.
        main = open(main, MainActivity.class);
        // id 0 clicks the row itself rather than a view inside it.
        clickIn(row(main.findViewById(R.id.property_list), "Satellite, Ahmedabad"), 0);
        Activity details = open(main, PropertyDetailsActivity.class);
        String shown = text(details);
        assertTrue(shown, shown.contains("3 BHK Apartment for Rent\nVerified\nSatellite, Ahmedabad\nA-12\n₹ 28,000\n1600 Sq. Ft.\n"));
        assertTrue(shown, shown.contains("Furnished 3 BHK for rent.") && shown.contains("BEDROOMS\n3\n") && shown.contains("Swimming Pool"));
        // The owner's other listings follow under a heading with the owner's company.
        assertTrue(shown, shown.contains("More properties by Mehta Realty\n2 BHK Apartment\nNavrangpura, Ahmedabad"));

        click(details, R.id.btn_contact);
        Activity contact = open(details, PropertyContactOwnerActivity.class);
        assertTrue(text(contact), text(contact).contains("Asha Mehta\n9000000001\n"));
        // An empty message must be refused with a toast before anything is sent.
        type(contact, R.id.msg_text, "");
        click(contact, R.id.btn_msg);
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.msg_text, "Is it still available?");
        click(contact, R.id.btn_msg);
        press(DialogInterface.BUTTON_POSITIVE);
        // The contact screen's result is handed back to details, which then shows the sent toast.
        back(details, contact);
        assertEquals("Email & Message Sent Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listedPropertyShowsInMyListingsAndItsEditIsSaved() throws Exception {
        Activity main = signIn("owner@example.com", "secret123");
        // This tile opens the listing form.
        click(main, R.id.ll_item1);
        Activity form = open(main, ListPropertyActivity.class);
        pick(form, R.id.action_search_type, 1);
        pick(form, R.id.property_type, 2);
        rajkot(form);
        pick(form, R.id.locality, 1);
        type(form, R.id.address1, "C-9");
        // Adding a location starts the place picker once a city and a locality are set.
        click(form, R.id.btn_add_location);
        settle();
        // The place picker is opened and returned from straight away with whatever result it set.
        back(form, open(form, PlacePickerActivity.class));
        // The form then shows the address and the picked coordinates on consecutive lines.
        assertTrue(text(form), text(form).contains("C-9\n22.2800, 70.7700\n"));
        pick(form, R.id.bhk_bedrooms, 2);
        type(form, R.id.covered_area, "900");
        type(form, R.id.total_price, "4200000");
        type(form, R.id.brief_description, "Corner flat with a view");
        pick(form, R.id.property_listing_package, 1);

        // The camera writes the photo where the screen asked it to. As on a device, the public folders are on the
        // external storage that the file provider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Camera and storage permissions are granted first so the image tap can go on to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.property_image1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The first item of the image source dialog asked for the camera capture intent.
        Intent camera = asked(form, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri shared = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera: writes four bytes into the MEP folder under Pictures, named after the
        // last segment of the shared URI.
        Files.write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MEP/" + shared.getLastPathSegment()).toPath(), new byte[]{1, 2, 3, 4});
        // No data intent is sent, as a camera given EXTRA_OUTPUT only returns a result code.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);

        click(form, R.id.add_property_preview);
        Activity preview = open(form, PropertyDetailsActivity.class);
        // 1/1 means one image; 4200000 is shown with Indian digit grouping as 42,00,000.
        assertTrue(text(preview), text(preview).startsWith("1/1\n") && text(preview).contains("2 BHK Apartment for Sale\nKalawad Road, Rajkot\nC-9, Kalawad Road, Rajkot\n₹ 42,00,000\n900 Sq. Ft.\n"));
        click(preview, R.id.add_property_submit);
        settle();
        // The success alert is closed with its positive button.
        assertEquals(form.getString(R.string.add_property_submit_success_msg), alert(DialogInterface.BUTTON_POSITIVE));
        back(form, preview);
        // Submitting from the preview finishes the form too.
        assertTrue(form.isFinishing());

        // The drawer row opens the user's account with their listings.
        clickIn(row(main.findViewById(R.id.recyclerview), "My Listings & Responses"), 0);
        Activity account = open(main, MyAccountActivity.class);
        // The new listing is active, on the Basic package (1).
        View mine = row(account.findViewById(R.id.rv_myacc_property), "Kalawad Road");
        assertTrue(text(mine), text(mine).startsWith("Apartment Sale\nKalawad Road\nPRP") && text(mine).contains("\n1\n"));
        // Tapping the listing opens a dialog of options; item 1 below edits it.
        tapText(mine, "Kalawad Road");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        Activity edit = open(account, ListPropertyActivity.class);
        // The edit form comes back filled with the saved covered area.
        assertEquals("900", ((EditText) edit.findViewById(R.id.covered_area)).getText().toString());
        type(edit, R.id.total_price, "4500000");
        click(edit, R.id.add_property_submit);
        settle();
        // Confirms the save, after which the edit form finishes.
        alert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        back(account, edit);

        // The edit keeps the package, which the form sends again unseen.
        mine = row(account.findViewById(R.id.rv_myacc_property), "Kalawad Road");
        assertTrue(text(mine), text(mine).contains("\n1\n"));
        tapText(mine, "Kalawad Road");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        settle();
        // Option 0 opens the listing's details, which must show the new price 45,00,000.
        String shown = text(open(account, PropertyDetailsActivity.class));
        assertTrue(shown, shown.startsWith("1/1\n") && shown.contains("Kalawad Road, Rajkot\nC-9\n₹ 45,00,000\n"));
    }

    @Test
    public void listPropertyChecksEachField() throws Exception {
        // The form is started directly, so it is not in opened; it is never handed back.
        Activity form = start(new Intent(signIn("owner@example.com", "secret123"), ListPropertyActivity.class));
        click(form, R.id.btn_add_location);
        // Location before city raises an alert, closed with 0, which dismisses it.
        assertEquals(form.getString(R.string.msg_select_city), alert(0));
        click(form, R.id.amenities);
        // Amenities need a property type first.
        assertEquals(form.getString(R.string.invalid_property_type), ShadowToast.getTextOfLatestToast());
        // Each submit checks that the first missing field is reported, then the field is filled,
        // so the order of these pairs follows the form's validation order.
        submit(form, R.string.invalid_action_search_type);
        pick(form, R.id.action_search_type, 2);
        submit(form, R.string.invalid_property_type);
        pick(form, R.id.property_type, 3);
        submit(form, R.string.invalid_city);
        rajkot(form);
        click(form, R.id.btn_add_location);
        assertEquals(form.getString(R.string.msg_select_locality), alert(0));
        submit(form, R.string.invalid_locality);
        pick(form, R.id.locality, 1);
        submit(form, R.string.invalid_bhk);
        pick(form, R.id.bhk_bedrooms, 3);
        submit(form, R.string.invalid_covered_area);
        type(form, R.id.covered_area, "2400");
        submit(form, R.string.invalid_land_area);
        type(form, R.id.land_plot_area, "300");
        type(form, R.id.total_price, "45,000");
        click(form, R.id.add_property_submit);
        // A comma in the price is refused, and the message ends with the price field's label,
        // Monthly Rent for this listing.
        assertEquals(form.getString(R.string.invalid_total_price) + "Monthly Rent", alert(0));
        type(form, R.id.total_price, "45000");
        // Turning on availability adds the month and year checks below.
        click(form, R.id.property_availability_month);
        submit(form, R.string.invalid_month);
        pick(form, R.id.month, 4);
        submit(form, R.string.invalid_year);
        pick(form, R.id.year, 1);
        submit(form, R.string.invalid_brief_description);
        type(form, R.id.brief_description, "Villa with a lawn");
        submit(form, R.string.invalid_property_package);
        pick(form, R.id.property_listing_package, 1);
        // With every field valid, the preview button is shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.add_property_preview).getVisibility());
    }

    // ---- steps ----

    private Activity filter(Activity main) throws Exception {
        click(main, R.id.fab_filter);
        return open(main, PropertyFilterActivity.class);
    }

    private void apply(Activity main, Activity filter) throws Exception {
        click(filter, R.id.btn_apply);
        settle();
        // Applying must finish the filter before its result is handed back.
        assertTrue(filter.isFinishing());
        back(main, filter);
    }

    private void rajkot(Activity form) throws Exception {
        click(form, R.id.city);
        Activity city = open(form, SelectCityDialogActivity.class);
        tapText(city.findViewById(R.id.city_list), "Rajkot");
        back(form, city);
    }

    private static void submit(Activity form, int message) {
        // The click must raise the alert for the given message, which is read and dismissed.
        click(form, R.id.add_property_submit);
        assertEquals(form.getString(message), alert(0));
    }

    // ---- screens ----

    /** The next screen asked for that is {@code what} (a class or an action); others asked for meanwhile, such as a launch banner, are passed over. */
    private static Intent asked(Activity from, String what) {
        // Each intent taken is consumed, so any passed over are lost to later checks.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            // && binds tighter than ||: a match on the action, or on the component class when
            // there is a component.
            if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("no " + what + " started");
    }

    private Activity open(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent intent = asked(from, screen.getName());
        Activity activity = start(intent);
        // Records the starting intent so back() can answer it later.
        opened.put(activity, intent);
        return activity;
    }

    /** Hands the result of a finished screen back to the one that opened it. */
    private void back(Activity caller, Activity done) throws Exception {
        // opened.get(done) is the request that started the finished screen.
        shadowOf(caller).receiveResult(opened.get(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    // ---- views ----

    /** Clicks, and lets the main thread run what that posted (a server call needs settle()). */
    private static void clickIn(View view, int id) {
        (id == 0 ? view : view.findViewById(id)).performClick();
        // Only the main looper runs; server replies still need settle().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view that shows {@code label}, or its nearest clickable parent. */
    private static void tapText(View root, String label) {
        View v = find(root, label);
        // A label usually sits in a TextView that is not clickable itself, so the climb reaches
        // the clickable row or button holding it.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        clickIn(v, 0);
    }

    private static View find(View v, String label) {
        // contentEquals compares the shown CharSequence, styled or not, with the label.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            // A child that does not hold the label throws; the throw is caught and the next child
            // is tried, so the first match in depth-first order wins.
            try {
                return find(((ViewGroup) v).getChildAt(i), label);
            } catch (AssertionError elsewhere) {
                // the next child
            }
        }
        // Thrown when neither this view nor any child shows the label, which makes the parent's
        // loop try its next child.
        throw new AssertionError("nothing shows " + label);
    }

    private static void pick(Activity a, int id, int position) throws Exception {
        ((Spinner) a.findViewById(id)).setSelection(position);
        // Changing the selection sets off the spinner's listener, which may load data, hence the
        // settle.
        settle();
    }

    /** The row of a list that holds {@code label}, with the list laid out tall enough to show every row. */
    private static View row(RecyclerView list, String label) {
        // A fixed 1080 by 8000 size binds as many rows as fit without scrolling; a row lying
        // beyond 8000 pixels is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Only rows laid out as children are searched, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(label)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + label);
    }

    private static String text(View v) {
        // Every TextView, EditTexts and hidden views included, adds a line, even when its text is
        // empty.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** The message of the alert on screen, closed with {@code button} (0: dismissed). */
    private static String alert(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The alert must still be showing; one closed earlier would fail here.
        assertTrue(d.isShowing());
        // Reads the standard message view of the dialog.
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        if (button == 0) {
            d.dismiss();
        } else {
            // Any other value is pressed as a dialog button.
            press(button);
        }
        return message;
    }

}
