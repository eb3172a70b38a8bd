/*
 * Robolectric tests drive the e-paper section: they open it from the dashboard, confirm a download
 * in a dialog, and run the download service by hand on the intent the app queued. They then check
 * the page files written under external storage, the toast, the notification channel and the
 * reader screen that opens. A second test seeds a partial edition on disk before opening the
 * section, so it can check the partial label, the renewed download offer and long-press deletion.
 * Static helpers lay the grid out at a fixed size so its cells exist, and read labels, dialog
 * messages and string resources.
 */
package com.dalnoza.propertybuzz.material.propertybuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.ui.propertybuzz.DisplayPropertyBuzzActivity;
import com.dalnoza.propertybuzz.material.ui.propertybuzz.PropertyBuzzDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;

/** The Property Buzz e-paper: the editions grid, downloading an edition, reading it, deleting it. */
public class PropertyBuzzTest extends AppTest {

    /** The user let the app use storage earlier. */
    @Before
    public void grantStorage() {
        // Runs before each test, so the application already holds both storage permissions when
        // the section first reads or writes edition folders.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The e-paper section, from the dashboard's fifth tile. */
    static Activity epaper() throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        // Position 4 in the dashboard's menu grid is the fifth tile, counting from zero.
        RecyclerView tiles = main.findViewById(R.id.menu);
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        return next(main);
    }

    /** Edition {@code i}'s cell in the grid, as drawn now. */
    static View edition(Activity main, int i) {
        RecyclerView grid = main.findViewById(R.id.propertybuzz_recyclerView);
        // A measure and layout pass at an exact 1080 by 1920 size makes the RecyclerView bind its
        // visible cells. Without it findViewHolderForAdapterPosition returns null and the itemView
        // access throws. Running it on every call picks up adapter changes, such as a label that
        // turns from "Download 2 Pages" to "1/2 Pages".
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    static String label(Activity main, int i) {
        // The cell's pages line, which reads "Download 3 Pages", "3 Pages" or "1/2 Pages" in the
        // tests below.
        return ((TextView) edition(main, i).findViewById(R.id.edition_pages_count)).getText().toString();
    }

    static File folder(String name) {
        // The directory that holds an edition's pages, under the hidden .MEP folder at the root of
        // external storage.
        return new File(Environment.getExternalStorageDirectory() + "/.MEP/Property Buzz/" + name);
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Runs the download service on the intent the app sent, as the system would, then lets its broadcast arrive. */
    static void runDownload(Activity main) throws Exception {
        // getNextStartedService removes the intent from the queue, so each call runs exactly one
        // queued download.
        Intent sent = shadowOf(main).getNextStartedService();
        assertEquals(PropertyBuzzDownloadService.class.getName(), sent.getComponent().getClassName());
        PropertyBuzzDownloadService service = Robolectric.buildService(PropertyBuzzDownloadService.class, sent).create().get();
        // Calling onHandleIntent through reflection runs the download's work on the test thread,
        // so the pages exist before settle lets the completion broadcast through.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ClassParameter.from(Intent.class, sent));
        settle();
    }

    @Test
    public void downloadingAnEditionOpensItsPages() throws Exception {
        Activity main = epaper();
        assertTrue(text(main).contains("January 2025\nDownload 3 Pages\nFebruary 2025\nDownload 2 Pages\n"));
        // An edition that is not on disk draws its cover at alpha 0.2.
        assertEquals(0.2f, edition(main, 0).findViewById(R.id.edition_coverphoto).getAlpha(), 0.001f);

        edition(main, 0).performClick();
        assertEquals(string(R.string.download_epaper_alert_message), message(dialog()));
        // The confirmed download queues the service. Keeping the latest dialog lets the test show
        // that a tap during the download raises only a toast and no new dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        // a second tap while the download runs
        Dialog asked = ShadowDialog.getLatestDialog();
        edition(main, 1).performClick();
        assertEquals(string(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        assertSame(asked, ShadowDialog.getLatestDialog());

        runDownload(main);
        File[] pages = folder("January 202511").listFiles();
        assertEquals(3, pages.length);
        for (File page : pages) {
            assertTrue(page.getName().matches("Page \\d110\\d\\.jpg"));
            // readAllBytes yields signed bytes, so 0xFF is compared as (byte) 0xFF, which is -1.
            assertEquals((byte) 0xFF, Files.readAllBytes(page.toPath())[0]); // a JPEG, whole
        }
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("myestatepoint_Channel"));
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());

        // When the download finishes, the section starts the reader for that edition.
        Activity reader = next(main);
        assertEquals(DisplayPropertyBuzzActivity.class, reader.getClass());
        assertTrue(text(reader).startsWith("January 2025\n"));
        ViewPager pager = reader.findViewById(R.id.property_buzz_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        ListView strip = reader.findViewById(R.id.property_buzz_pages);
        // Builds the strip row at index 2, labelled "Page 3" because the strip counts from one.
        // Clicking it moves the pager to item 2.
        View third = strip.getAdapter().getView(2, null, strip);
        assertEquals("Page 3", ((TextView) third.findViewById(R.id.epaper_paging_text)).getText().toString());
        third.performClick();
        assertEquals(2, pager.getCurrentItem());

        // Downloaded: the cover is bright and a tap opens the pages with no question.
        assertEquals("3 Pages", label(main, 0));
        assertEquals(1f, edition(main, 0).findViewById(R.id.edition_coverphoto).getAlpha(), 0.001f);
        edition(main, 0).performClick();
        // A downloaded edition hands its folder to the reader in the folder_path extra.
        assertEquals(folder("January 202511").getPath(), next(main).getIntent().getStringExtra("folder_path"));
        assertSame(asked, ShadowDialog.getLatestDialog());

        // A second download opens its edition once.
        edition(main, 1).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        runDownload(main);
        int readers = 0;
        // Drains every activity the section has started, so a reader launched twice for February
        // would make the count 2.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (started.getComponent().getClassName().equals(DisplayPropertyBuzzActivity.class.getName())) {
                assertEquals("February 2025", started.getStringExtra("title"));
                readers++;
            }
        }
        assertEquals(1, readers);
    }

    @Test
    public void partlyDownloadedEditionIsOfferedAgainAndLongPressDeletesIt() throws Exception {
        File february = folder("February 202512");
        assertTrue(february.mkdirs());
        // A single one-byte page stands in for February's two pages, which makes the cell read
        // "1/2 Pages".
        Files.write(new File(february, "Page 11201.jpg").toPath(), new byte[]{1});
        Activity main = epaper();
        assertEquals("1/2 Pages", label(main, 1));

        edition(main, 1).performClick();
        assertEquals(string(R.string.download_epaper_alert_message), message(dialog()));
        // Declining the new download leaves the partial folder in place for the delete steps
        // below.
        press(DialogInterface.BUTTON_NEGATIVE);

        // Nothing on disk: a long press offers nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        edition(main, 0).performLongClick();
        // The unchanged latest dialog shows that the long press on January raised no prompt.
        assertSame(before, ShadowDialog.getLatestDialog());

        edition(main, 1).performLongClick();
        assertEquals(string(R.string.alert_msg_delete_epaper), message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(february.exists());
        // Once the folder is gone, the cell again offers the full download.
        assertEquals("Download 2 Pages", label(main, 1));
    }
}
