/*
 * Drives the government-data screens reached from the dashboard under Robolectric. Downloads are
 * checked to land in the app's .MEP folders byte for byte equal to what the test server serves,
 * and then to be opened or shared through the app's FileProvider. Each test starts at tile(),
 * which signs in, opens one dashboard section and clears that screen's queue of started
 * activities, so later getNextStartedActivity calls see only what the test triggers. The helpers
 * pick, tap, yes and downloadAll drive spinners, buttons and dialogs and run the main looper. The
 * helpers saved, opened and shared then check the file on disk and the intent that hands it on.
 */
package com.dalnoza.propertybuzz.material.government;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.gcm.MyFirebaseInstanceService;
import com.dalnoza.propertybuzz.material.provider.database.JantriData;
import com.dalnoza.propertybuzz.material.provider.database.JantriTpData;
import com.dalnoza.propertybuzz.material.provider.model.Jantri;
import com.dalnoza.propertybuzz.material.provider.rest.JantriTPResponse;
import com.dalnoza.propertybuzz.material.ui.DisplayImageActivity;
import com.dalnoza.propertybuzz.material.ui.myaccount.MyAccountSpinnerAdapter;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** TP, DP, village maps, F-form and GDCR; revenue records; jantri rates; circulars, from the dashboard. */
public class GovernmentDataTest extends AppTest {

    /** Dashboard tiles: revenue records, TP, jantri, circulars. */
    static final int REVENUE = 6, TP = 7, JANTRI = 8, CIRCULARS = 11;

    /** The user allows storage, as the screens ask; FileProvider keeps the first test's storage root for the run. */
    @Before
    public void storage() throws Exception {
        // Grants both storage permissions on the shadow application before each test, so the
        // screens' permission checks pass without showing a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider caches its path strategies per authority in the private static field
        // sCache, and those strategies hold the storage root they first resolved. Clearing the
        // cache makes both the screens and provided() resolve against the current test's external
        // storage. Otherwise the URIs compared in the share and open asserts could point at
        // another test's root.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Signs in as the agent account, clicks the dashboard row at adapter position tile, and
     * returns the section that the click started. Because started activities are cleared here, the
     * dashboard's own launch never shows up in the section's intent checks.
     */
    static Activity tile(int tile) throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        ((RecyclerView) main.findViewById(R.id.menu)).findViewHolderForAdapterPosition(tile).itemView.performClick();
        Activity section = next(main);
        shadowOf(section).clearNextStartedActivities();
        return section;
    }

    /**
     * Clicks the view and then settles, so the work the click queued (network calls, dialogs,
     * toasts) has run before the test asserts on it.
     */
    static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Selecting a position does not by itself finish the work the selection triggers. settle()
     * runs it, so dependent spinners are filled before the next pick reads them.
     */
    static void pick(Activity a, int spinner, int position) throws Exception {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        settle();
    }

    /** The rows a spinner offers. */
    static List<String> rows(Activity a, int id) {
        // Each row is built through getDropDownView with a null convertView, and the label is read
        // from R.id.spinner_item_text. The result is the text as the user sees it, with the prompt
        // row first, as in "Select GDCR".
        Spinner spinner = a.findViewById(id);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            View row = spinner.getAdapter().getDropDownView(i, null, spinner);
            rows.add(((android.widget.TextView) row.findViewById(R.id.spinner_item_text)).getText().toString());
        }
        return rows;
    }

    /** Answers the open dialog with Yes. */
    static void yes() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the Yes listener on the main looper. Callers still settle()
        // afterwards to let the download itself finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a file spinner's dialog and taps its download-all icon. */
    static void downloadAll(Activity a, int spinner) {
        // A click on the spinner opens its selection dialog. The icon clicked next is looked up
        // inside that latest dialog, not in the activity, because it sits in the dialog's title.
        a.findViewById(spinner).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.spinner_title_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every downloaded file is expected under the hidden .MEP directory at the root of external
     * storage.
     */
    static File mep(String path) {
        return new File(Environment.getExternalStorageDirectory(), ".MEP/" + path);
    }

    /**
     * The file saved in a .MEP folder as the title, its file id and the extension, after checking that it holds what
     * the server serves for that id under /files/{@code served}/.
     */
    static File saved(String folder, String title, String served) throws Exception {
        // Matches names that are the title followed directly by digits and an extension. For title
        // "TP 1 Vadaj", a file "TP 1 Vadaj12.jpg" matches and is served as 12.jpg. Pattern.quote
        // makes spaces and dots in the title literal. With the empty title passed for circulars,
        // any name of digits plus an extension matches.
        String[] names = mep(folder).list((dir, name) -> name.matches(java.util.regex.Pattern.quote(title) + "\\d+\\.\\w+"));
        // Exactly one matching file must exist. The message lists the whole folder so a duplicate
        // or a misnamed file can be seen.
        assertEquals(folder + ": " + Arrays.toString(mep(folder).list()), 1, names.length);
        File file = mep(folder + "/" + names[0]);
        // The server path is the saved name with the title stripped, appended to /files/{served}/
        // on the base URL from the server.url system property. For example, "TP 1 Vadaj12.jpg"
        // under served "tp" is fetched from /files/tp/12.jpg.
        try (InputStream in = new URL(System.getProperty("server.url") + "/files/" + served + "/" + names[0].substring(title.length())).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        return file;
    }

    /** The share intent in the chooser that the screen started. */
    static Intent shared(Activity a) {
        // The screen must start a chooser wrapping an ACTION_SEND intent. The inner intent is
        // returned so callers can check its type, subject and stream.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The app's FileProvider address of a file. */
    static Uri provided(File file) {
        Context app = RuntimeEnvironment.getApplication();
        // The authority is the package name plus ".provider". It has to be the same authority the
        // app uses, or the URI equality checks against the app's intents fail.
        return FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file);
    }

    /** The intent that hands a downloaded PDF to the system. */
    static void opened(Activity a, File pdf) throws Exception {
        // The next started activity must be an ACTION_VIEW of type application/pdf whose data is
        // the provider URI of the saved file, and the file must not be empty.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(provided(pdf), view.getData());
        assertTrue(pdf.length() > 0);
    }

    @Test
    public void tpMapAndFFormAreDownloadedFromTheServerOpenedAndShared() throws Exception {
        Activity tp = tile(TP);
        pick(tp, R.id.tp_spinner2, 1);
        tap(tp, R.id.btn_show);
        assertEquals("Please select TP", ShadowToast.getTextOfLatestToast());
        pick(tp, R.id.tp_spinner3, 1);
        tap(tp, R.id.btn_show);
        // Yes confirms the download prompt, and the following settle() lets the download finish
        // and the viewer start.
        yes();
        settle();
        File map = saved("Tps", "TP 1 Vadaj", "tp");
        // The viewer receives a one-element list of paths that holds exactly the saved map.
        Intent viewer = shadowOf(tp).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(map.getPath()), viewer.getStringArrayListExtra("filepaths"));
        assertEquals("TP(Ahmedabad, TP 1 Vadaj)", viewer.getStringExtra("share_subject"));

        shadowOf(tp).clickMenuItem(R.id.share);
        Intent send = shared(tp);
        assertEquals("image/*", send.getType());
        assertEquals("TP(Ahmedabad, TP 1 Vadaj)", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(provided(map), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Switching to the F-form radio re-scopes the spinners. City position 2 and its first
        // entry lead to a PDF saved under JantriTp, served from /files/fform/, and handed to the
        // system viewer rather than the image screen.
        tap(tp, R.id.radiobtn_fform);
        pick(tp, R.id.tp_spinner2, 2);
        pick(tp, R.id.tp_spinner3, 1);
        tap(tp, R.id.btn_show);
        yes();
        settle();
        opened(tp, saved("JantriTp", "F-Form TP 7 Adajan", "fform"));
    }

    /**
     * Download-all before a city is chosen only warns. After city position 1 and Yes, both of that
     * city's maps are saved, a completion toast is shown, and no screen is started.
     */
    @Test
    public void downloadAllAsksForACityThenFetchesEveryMapOfIt() throws Exception {
        Activity tp = tile(TP);
        downloadAll(tp, R.id.tp_spinner3);
        assertEquals("please select City", ShadowToast.getTextOfLatestToast());

        pick(tp, R.id.tp_spinner2, 1);
        downloadAll(tp, R.id.tp_spinner3);
        yes();
        settle();
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        saved("Tps", "TP 1 Vadaj", "tp");
        saved("Tps", "TP 2 Naranpura", "tp");
        assertNull(shadowOf(tp).getNextStartedActivity());
    }

    /**
     * An empty cached TP response is stored first, so GDCR download-all on a fresh screen finds
     * nothing. The tpUpdate push then leads, through the posted notification, to a screen whose
     * GDCR list holds the server's entries instead of the empty cache.
     */
    @Test
    public void cachedListsServeTheScreenUntilATpUpdatePushFetchesThemAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new JantriTpData(app).storeJantriTpData(new Gson().fromJson("{fform: [], GDCR: []}", JantriTPResponse.class));
        Activity tp = tile(TP);
        tap(tp, R.id.radiobtn_gdcr);
        downloadAll(tp, R.id.tp_spinner3);
        assertEquals("No files to download", ShadowToast.getTextOfLatestToast());

        // The service is created through Robolectric and handed a message whose data carries a
        // tpUpdate JSON payload, the same shape the app receives from a push.
        MyFirebaseInstanceService service = Robolectric.setupService(MyFirebaseInstanceService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("message",
                "{\"notificationId\":\"tp1\",\"type\":\"tpUpdate\",\"data\":{\"t\":\"New TP maps\"}}").build());
        List<android.app.Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest notification's PendingIntent may hold several intents. The last one is the
        // screen that opens on top, so that is the one started here.
        Intent[] intents = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntents();
        Activity updated = start(intents[intents.length - 1]);
        tap(updated, R.id.radiobtn_gdcr);
        assertEquals(Arrays.asList("Select GDCR", "CGDCR 2017", "CGDCR amendment 2023"), rows(updated, R.id.tp_spinner3));
    }

    /**
     * The first state in the spinner loads its page on open, and picking the second state loads
     * that state's page in the same WebView. The share action saves a PNG screenshot under
     * MEP/.tmp and sends it through the FileProvider with the "7/12 Section" subject.
     */
    @Test
    public void revenueRecordsShowTheDefaultStatesPageThenTheChosenOneAndShareAScreenshot() throws Exception {
        Activity records = tile(REVENUE);
        View page = ((AppCompatActivity) records).getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        WebView web = page.findViewById(R.id.webView);
        assertArrayEquals(new String[]{"Gujarat", "Maharashtra"},
                ((MyAccountSpinnerAdapter) ((Spinner) page.findViewById(R.id.spUrls)).getAdapter()).items);
        assertEquals("https://anyror.example.gov/", shadowOf(web).getLastLoadedUrl());
        pick(records, R.id.spUrls, 1);
        assertEquals("https://mahabhumi.example.gov/", shadowOf(web).getLastLoadedUrl());

        // This host's WebView has no renderer to size it; it gets the size its parent laid out, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Setting mRight and mBottom directly gives the WebView the parent's width and height, so
        // the screenshot taken for sharing has a real size.
        ReflectionHelpers.setField(web, "mRight", ((View) web.getParent()).getWidth());
        ReflectionHelpers.setField(web, "mBottom", ((View) web.getParent()).getHeight());
        // Clears the queue of started activities so that shared() reads the chooser started by the
        // share action and no earlier intent.
        shadowOf(records).clearNextStartedActivities();
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.revenue_record_share, 0);
        Intent send = shared(records);
        assertEquals("7/12 Section", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("image/*", send.getType());
        // The screenshot goes to MEP/.tmp, without the leading dot used by downloads, and exactly
        // one file is expected there.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "MEP/.tmp").listFiles();
        assertEquals(1, shots.length);
        assertEquals(provided(shots[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Bytes 1 to 3 of every PNG file spell "PNG", following the signature's first byte, so
        // this confirms an image was actually written.
        assertEquals("PNG", new String(Files.readAllBytes(shots[0].toPath()), 1, 3, "US-ASCII"));
    }

    /**
     * Under the Nagarpalika category, after the first two spinners, Show still refuses until the
     * third is chosen; the third spinner lists the towns for that taluka. The PDF is then saved
     * under Jantri, opened, and shared. Its subject is built as "Jantri Rate For district, taluka,
     * town (NagarPalika)".
     */
    @Test
    public void jantriRatePdfOfTheChosenAreaIsDownloadedOpenedAndShared() throws Exception {
        Activity jantri = tile(JANTRI);
        tap(jantri, R.id.radiobtn_nagarpalika);
        pick(jantri, R.id.jantri_spinner1, 1);
        pick(jantri, R.id.jantri_spinner2, 1);
        tap(jantri, R.id.btn_show);
        assertEquals("Please select Nagarpalika", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Select Nagarpalika", "Sanand town"), rows(jantri, R.id.jantri_spinner3));

        pick(jantri, R.id.jantri_spinner3, 1);
        tap(jantri, R.id.btn_show);
        yes();
        settle();
        File pdf = saved("Jantri", "Sanand town", "jantri");
        opened(jantri, pdf);

        shadowOf(jantri).clickMenuItem(R.id.share);
        Intent send = shared(jantri);
        assertEquals("application/pdf", send.getType());
        assertEquals("Jantri Rate For Ahmedabad, Sanand, Sanand town (NagarPalika)", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(provided(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * The category radios filter the list, with one item under urban planning. The test checks
     * that only one circular downloads at a time, that the finished PDF opens, and that the
     * redownload icon fetches a deleted file again.
     */
    @Test
    public void circularPdfIsDownloadedOnceAtATimeOpenedAndDownloadedAgain() throws Exception {
        Activity circulars = tile(CIRCULARS);
        assertTrue(text(circulars), text(circulars).contains("Other\nLand record correction procedure\nNA permission timelines\n"));
        tap(circulars, R.id.radio_urban_planning);
        RecyclerView list = circulars.findViewById(R.id.circular_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(circulars, R.id.radio_revenue);
        // The list is measured and laid out by hand so findViewHolderForAdapterPosition has bound
        // holders to return.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        // Yes is clicked directly and not through yes(), because idling the looper would run the
        // whole download. Only the tasks up to the "Downloading.." toast are run, so the download
        // stays in flight for the next tap.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        while (!"Downloading..".equals(ShadowToast.getTextOfLatestToast())) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to Yes, which starts the download, and no further
        }
        // A second circular tapped while the first is still downloading is refused with the
        // please-wait toast, not started.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        settle();
        // The circular files are named with only their id and extension, so the empty title
        // matches them.
        File pdf = saved("Circulars", "", "circulars");
        opened(circulars, pdf);

        // The list is laid out again so the holders reflect the rows as rebound after the
        // download, including the redownload icon.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Deleting the file first makes the following check prove that the redownload wrote it
        // again.
        pdf.delete();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_redownload).performClick();
        yes();
        settle();
        opened(circulars, saved("Circulars", "", "circulars"));
    }

    /** A cached entry whose file the server no longer has fails with a message, and the next download runs. */
    @Test
    public void aFileTheServerNoLongerHasFailsAndTheNextDownloadRuns() throws Exception {
        // Cached TP and jantri lists are seeded with entries whose files the server does not
        // serve. Each failure must show "Download Failed" and hide the progress layout, and the
        // next, valid download in the same screen must still run to completion.
        Context app = RuntimeEnvironment.getApplication();
        String gone = System.getProperty("server.url") + "/files/gdcr/1.pdf";
        new JantriTpData(app).storeJantriTpData(new Gson().fromJson(
                "{fform: [], GDCR: [{file_id: '1', file_display_name: 'GDCR 2012', file_path: '" + gone + "'}]}", JantriTPResponse.class));
        // Takes the real jantri tree from the API and appends "Sanand old town" under the first
        // Nagarpalika's first sub-entry, pointing at a missing file. The edited tree is then
        // stored in place of the fetched one.
        JsonObject rates = api("/apis/getJantri", new JsonObject()).getAsJsonObject("data").getAsJsonObject("jantri");
        rates.getAsJsonArray("Nagarpalika").get(0).getAsJsonObject().getAsJsonArray("sub").get(0).getAsJsonObject().getAsJsonArray("sub")
                .add(json("file_id", "1", "file_display_name", "Sanand old town", "file_path", gone.replace("gdcr", "jantri")));
        new JantriData(app).storeJantriData(new Gson().fromJson(rates, Jantri.class));

        Activity tp = tile(TP);
        tap(tp, R.id.radiobtn_gdcr);
        pick(tp, R.id.tp_spinner3, 1);
        tap(tp, R.id.btn_show);
        yes();
        settle();
        assertTrue(text(tp), text(tp).contains("Download Failed"));
        assertEquals(View.GONE, tp.findViewById(R.id.download_progress_layout).getVisibility());
        tap(tp, R.id.radiobtn_tp);
        pick(tp, R.id.tp_spinner2, 1);
        pick(tp, R.id.tp_spinner3, 1);
        tap(tp, R.id.btn_show);
        yes();
        // The valid TP download must not be refused with the please-wait toast. This shows the
        // failed download released its in-progress state.
        assertNotEquals(app.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        settle();
        saved("Tps", "TP 1 Vadaj", "tp");

        Activity main = launch(); // still signed in
        ((RecyclerView) main.findViewById(R.id.menu)).findViewHolderForAdapterPosition(JANTRI).itemView.performClick();
        Activity jantri = next(main);
        tap(jantri, R.id.radiobtn_nagarpalika);
        pick(jantri, R.id.jantri_spinner1, 1);
        pick(jantri, R.id.jantri_spinner2, 1);
        // The seeded entry appears as the third row, after the prompt and the served town.
        // Position 2 therefore selects the file that is gone.
        assertEquals(Arrays.asList("Select Nagarpalika", "Sanand town", "Sanand old town"), rows(jantri, R.id.jantri_spinner3));
        pick(jantri, R.id.jantri_spinner3, 2);
        tap(jantri, R.id.btn_show);
        yes();
        settle();
        assertTrue(text(jantri), text(jantri).contains("Download Failed"));
        assertEquals(View.GONE, jantri.findViewById(R.id.download_progress_layout).getVisibility());
        pick(jantri, R.id.jantri_spinner3, 1);
        tap(jantri, R.id.btn_show);
        yes();
        settle();
        opened(jantri, saved("Jantri", "Sanand town", "jantri"));
    }
}
