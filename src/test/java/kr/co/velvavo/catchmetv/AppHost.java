package kr.co.velvavo.catchmetv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/**
 * The host's part of a start under Robolectric: the stand-in server up, the manifest's content
 * providers created as Android creates them before the first activity (Robolectric leaves that to
 * the test), the app's permissions granted.
 */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Order matters: the server runs before any provider or activity can reach it, and providers
     * exist before launch() builds the first activity.
     */
    public static Application start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // Null when the manifest declares no providers.
        if (providers != null) {
            for (ProviderInfo provider : providers) {
                // Class.forName throws if a provider named in the manifest is not on the test
                // classpath.
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        return app;
    }

    /** Runs the main looper until the condition holds: replies come back from AsyncTask threads. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline of 20 s. The condition is checked before each idle, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs main-looper work posted from background threads, such as AsyncTask results. The
            // sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        // setup() takes the activity through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Launcher → LoginActivity → login with the account; returns LoginActivity once it started the next screen. */
    public static kr.co.velvavo.catchmetv.activity.LoginActivity login(String id, String pw) throws Exception {
        // launch(start()) means every login also starts the host and the server.
        Activity logo = launch(start()).get();
        logo.findViewById(R.id.ll_catchme_login).performClick();
        kr.co.velvavo.catchmetv.activity.LoginActivity login = next(logo, kr.co.velvavo.catchmetv.activity.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.login_user_id)).setText(id);
        ((android.widget.EditText) login.findViewById(R.id.login_user_pw)).setText(pw);
        login.findViewById(R.id.bt_login_user).performClick();
        // peek, not get, leaves the started intent in place so next() can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Opens the slide menu and taps its item showing the text. */
    public static void slideMenu(Activity main, String item) {
        main.findViewById(R.id.bt_slide_menu).performClick();
        // One second of looper time lets the menu finish opening before its items are searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        main.findViewById(R.id.fragment_slidemenu).findViewsWithText(found, item, android.view.View.FIND_VIEWS_WITH_TEXT);
        // The first view showing the text is tapped. No match throws IndexOutOfBoundsException.
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Starts the manifest's launcher activity from its launcher intent and lets it settle. */
    public static ActivityController<? extends Activity> launch(Application app) throws Exception {
        // Needs a launcher activity in the manifest. The class is taken from that intent's
        // component.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Posts an XML body to a path of the stand-in server, as the app does, and returns the reply text. */
    public static String post(String path, String xml) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("http://media-portal.example:8080/cms_catchme/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        c.getOutputStream().write(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
