package com.dalnoza.propertybuzz.material;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalnoza.propertybuzz.material.provider.database.FirstTimeUser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the app's tests: the stand-in server (started before the first Application, so that RestClient's URLs
 * point at it), the app's launcher, the next screen, and what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        stub.StubServer.ensureStarted();
    }

    /** Each test gets a new Application, but Firebase's named app outlives it in the same class loader. */
    @After
    public void forgetFirebaseApps() {
        com.google.firebase.FirebaseApp.clearInstancesForTest();
    }

    /** ButterKnife ignores clicks until a runnable it posts has run; one left queued at a test's end would eat the next test's clicks. */
    @After
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** FileProvider keeps the storage roots it first read for the whole class loader; each test has new ones. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The news and notification tables keep their DatabaseHelper for the process; each test has a new Application and database. */
    @After
    public void forgetDatabaseHelpers() throws Exception {
        java.lang.reflect.Field news = com.dalnoza.propertybuzz.material.provider.database.NewsQueryData.class.getDeclaredField("repoNewsQueryData");
        news.setAccessible(true);
        news.set(null, null);
        java.lang.reflect.Field notifications = com.dalnoza.propertybuzz.material.provider.database.NotificationData.class.getDeclaredField("databaseHelper");
        notifications.setAccessible(true);
        notifications.set(null, null);
    }

    /** Starts the activity the manifest names as launcher, as a device does, and follows it to the screen it shows. */
    public static Activity launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null) {
            activity = next(activity);
        }
        return activity;
    }

    /** A returning user's start: the introduction was seen, so the launcher shows the login screen. */
    public static Activity loginScreen() throws Exception {
        new FirstTimeUser(RuntimeEnvironment.getApplication()).setFirstTimeVisited(true);
        return launch();
    }

    /** Logs in on the login screen, as a user does, and returns the screen that follows (the main screen). */
    public static Activity signIn(String user, String password) throws Exception {
        Activity login = loginScreen();
        type(login, R.id.email, user);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        settle();
        return next(login);
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen that {@code from} asked for last. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        return start(intent);
    }

    /**
     * Lets background calls to the server finish and their results reach the main thread: 2 s at most, less once no
     * worker has run for 400 ms (longer than the 250 ms that the search boxes wait for typing to stop).
     */
    public static void settle() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 40 && quiet < 8; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            quiet = working() ? 0 : quiet + 1;
        }
    }

    /** Whether Retrofit makes or starts a call (it names its thread after the call), or an Rx, AsyncTask or Glide worker runs. */
    private static boolean working() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            boolean running = t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED;
            if (name.startsWith("Retrofit-") && !name.equals("Retrofit-Idle")
                    || running && name.matches("Retrofit-Idle|Rx\\w*Scheduler-\\d+|AsyncTask #\\d+|glide-.*")) {
                return true;
            }
        }
        return false;
    }

    /** Clicks, and lets the main looper run what the click posted (ButterKnife's re-enable among them). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog on top; the dialog hands the press on through the main looper. */
    public static void press(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts a screen shows, one per line, in layout order. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            if (res > 0) {
                out.append("[image ").append(view.getResources().getResourceEntryName(res)).append("]\n");
            }
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Calls the stand-in server as another client would; returns the reply. */
    public static JsonObject api(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject();
        }
    }

    public static JsonObject json(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /** The last code the server logged for {@code who} (an OTP or a reset code). */
    public static String code(String who) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("server.log", "target/stub-server.log")));
        Pattern p = Pattern.compile("(\\d{4,6}) for " + Pattern.quote(who));
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = p.matcher(lines.get(i));
            if (m.find()) {
                return m.group(1);
            }
        }
        throw new AssertionError("no code logged for " + who);
    }
}
