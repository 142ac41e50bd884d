/*
 * Drives the upload and modify screens end to end under Robolectric and checks what reaches the
 * content server. Each test logs in through AppHost, opens the upload screen (from the slide menu)
 * or the modify screen (from a content's player menu), fills the form and saves. It then takes the
 * single ContentsUploadService start the screen made, runs that service by hand and checks its one
 * remaining notification. Finally it reads the saved record back by posting XML to the server's
 * listMaterial or selectMaterial call. Gallery picks resolve through a content provider that
 * answers from the static ROWS map filled by media(). login() must run first, since it sets the
 * shared app field that media() and the service helpers use.
 */
package kr.co.velvavo.catchmetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvavo.catchmetv.activity.ContentsUploadActivity;
import kr.co.velvavo.catchmetv.activity.LoginActivity;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.service.ContentsUploadService;
import stubs.maps.MapEngine;

/** Upload jobs: pick media, enter data, the upload service, completion, modify mode. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

    /** The device gallery's MediaStore rows, which Robolectric has no provider for. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The column order matches the Object[] rows that media() builds, and each row supplies
         * ten values in this order, one per column.
         */
        static final String[] COLUMNS = {"_id", "_data", "latitude", "longitude", "_size", "duration", "title", "_display_name", "datetaken", "date_added"};
        /**
         * Keyed by the full content URI. A URI with no entry gives an empty cursor rather than
         * null.
         */
        static final Map<Uri, Object[]> ROWS = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection, arguments and sort order are ignored. The cursor always has all
         * ten columns and holds at most one row, the one stored for this exact URI.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            if (ROWS.containsKey(uri)) cursor.addRow(ROWS.get(uri));
            return cursor;
        }
        /**
         * The MIME type comes only from the path: a URI built by media("video", …) contains
         * "/video/" and yields video/mp4, while one built by media("images", …) yields image/jpeg.
         */
        @Override public String getType(Uri uri) { return uri.getPath().contains("/video/") ? "video/mp4" : "image/jpeg"; }
        /**
         * Writes are no-ops, so rows exist only through media().
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Set by login(). media() writes files under its files directory, and nextUploadService() and
     * runService() read its started services and notifications.
     */
    private Application app;

    /**
     * Advances the main looper's clock by one second and runs every task due in that time,
     * including delayed posts. Tests call it after clicks so handlers posted by the screens have
     * run before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private ActivityController<MainActivity> login(String id, String pw) throws Exception {
        app = AppHost.start();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        LoginActivity login = AppHost.login(id, pw);
        // MainActivity is built from the intent LoginActivity started, so it receives whatever
        // extras the login passed. setup() takes it through create, start and resume before the
        // looper is idled.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        idle();
        return main;
    }

    /** Slide menu → video upload → the gallery pick answered with the given media. */
    private ContentsUploadActivity openUploadAndPick(MainActivity main, Uri media) throws Exception {
        main.findViewById(R.id.bt_slide_menu).performClick();
        idle();
        // The menu entry is found by its visible label rather than by an id, and clickText climbs
        // to the clickable ancestor.
        clickText(main.findViewById(R.id.fragment_slidemenu), main.getString(R.string.upload_title_video));
        idle();
        ContentsUploadActivity upload = AppHost.next(main, ContentsUploadActivity.class);
        // The upload screen must have asked for a pick with ACTION_PICK. The test answers that
        // request with RESULT_OK and the media URI, the way a gallery app would.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(media));
        idle();
        return upload;
    }

    /** A gallery file with its MediaStore row: shot 2024-06-01, at the given place. */
    private Uri media(String kind, String name, double lat, double lng) throws Exception {
        // The file is real and its path is stored in the _data column, so the upload later reads
        // actual bytes from this location.
        File file = new File(app.getFilesDir(), name);
        if (kind.equals("images")) {
            // Images are a real 60x40 JPEG so decoding works. Videos are only 50000 zero bytes,
            // which is enough for a file upload.
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } else {
            Files.write(file.toPath(), new byte[50000]);
        }
        // The id is the current row count plus one. The first call gives …/media/1 and the second
        // gives …/media/2, and kind becomes a path segment that getType reads.
        Uri uri = Uri.parse("content://media/external/" + kind + "/media/" + (MediaStoreProvider.ROWS.size() + 1));
        // Values follow COLUMNS: id, file path, latitude, longitude, the file's real length,
        // duration, title, display name, date taken and date added. The stored id equals the URI's
        // last segment.
        MediaStoreProvider.ROWS.put(uri, new Object[]{MediaStoreProvider.ROWS.size() + 1, file.getPath(), lat, lng, file.length(), 65000L, "clip", name, 1717243200000L, 0L});
        return uri;
    }

    /**
     * Depth-first search in child index order. It returns the first TextView whose text equals the
     * given string exactly, or null if there is none.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns false when no view shows the text, which lets AppHost.waitFor retry until an
     * asynchronous list has loaded. The label itself often has no listener, so the loop walks up
     * to the first ancestor that does and clicks that one.
     */
    private static boolean clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) return false;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v.performClick();
    }

    /** Tags, weather, fish, arrangements, title and description of a picked video. */
    private static void fillVideoForm(ContentsUploadActivity upload, String title) throws Exception {
        // The recommended tags load asynchronously. Only the first click is retried until it
        // succeeds, and after that the second tag is already on screen.
        View tags = upload.findViewById(R.id.fragment_recommand_tag_select);
        AppHost.waitFor(() -> clickText(tags, "감성돔"));
        clickText(tags, "갯바위");
        // The selection is confirmed and the looper idled before the weather picker is used.
        tags.findViewById(R.id.bt_select_complete).performClick();
        idle();
        clickText(upload.findViewById(R.id.fragment_select_weather), upload.getString(R.string.weather_sunny));
        type(upload, R.id.actv_fish, "감성돔");
        type(upload, R.id.actv_arrangements, "구멍찌");
        type(upload, R.id.et_title, title);
        type(upload, R.id.et_description, "Rocks at dawn");
    }

    /**
     * Reads the message view of the most recently shown dialog. Validation errors and address
     * lookups are checked through this.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Sets the text directly instead of sending key events, so any text watchers still run but no
     * soft keyboard is involved.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Using the output stream turns the request into a POST with a UTF-8 XML body. The whole reply
     * is returned as a string, and tests search it with contains() rather than parsing it.
     */
    private static String post(String path, String xml) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://media-portal.example:8080/cms_catchme/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Drains the application's queue of started services and skips starts for other components. It
     * returns the first upload-service intent, or null. Each call consumes what it reads, so a
     * second call that returns null shows that no further start happened.
     */
    private Intent nextUploadService() {
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (ContentsUploadService.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** Runs the service on the intent the screen started, to its end; returns the result notification. */
    private Notification runService(Intent intent) throws Exception {
        // Only create() runs through the controller, and the start command is delivered by hand on
        // the next line.
        ContentsUploadService service = Robolectric.buildService(ContentsUploadService.class, intent).create().get();
        // called directly, so the main looper does not run: a fast reply can't end the service first
        service.onStartCommand(intent, 0, 1);
        // While working, the service must be in the foreground with a notification on the upload
        // channel.
        assertEquals("CATCHME_CHANNEL_UPLOAD", shadowOf(service).getLastForegroundNotification().getChannelId());
        // The service's work is finished once it has called stopSelf.
        AppHost.waitFor(() -> shadowOf(service).isStoppedBySelf());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // After stopping, exactly one notification must remain, which is the result. Its tap
        // action must be an immutable PendingIntent.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertTrue(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).isImmutable());
        return shadowOf(nm).getAllNotifications().get(0);
    }

    @Test
    public void videoUploadSendsFileAndMetadataOnce() throws Exception {
        MainActivity main = login("angler01", "fish1234").get();
        ContentsUploadActivity upload = openUploadAndPick(main, media("video", "clip.mp4", 34.88, 128.62));
        // the nearest known place to the media's point (거제 지세포항)
        assertEquals("경상남도 거제시 일운면 지세포리", ((TextView) upload.findViewById(R.id.et_point)).getText().toString());
        // Saving an empty form must show the invalid-tag dialog first, so validation runs before
        // any service starts.
        upload.findViewById(R.id.bt_upload_contents).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(upload.getString(R.string.upload_invalid_tag), dialogText());

        fillVideoForm(upload, "Geoje dawn run");
        // The two nicknames entered here are expected back as the mc user ids angler02 and
        // admin01, in either order.
        type(upload, R.id.et_angler, "강태공 캐치운영자");
        upload.findViewById(R.id.bt_upload_contents).performClick();

        // A valid save finishes the upload screen, and the service start is taken right after.
        AppHost.waitFor(upload::isFinishing);
        Intent started = nextUploadService();
        // The wait and idle give any second start a chance to happen before the queue is checked
        // for one.
        Thread.sleep(500);
        idle();
        assertNull("service started once", nextUploadService());

        Notification done = runService(started);
        assertEquals(upload.getString(R.string.complete_contents_upload), done.extras.getString(Notification.EXTRA_TITLE));
        // The record is found by the owner id and the title typed into the form.
        String stored = post("listMaterial", "<Material><pg>1</pg><size>50</size><reg_user_id>angler01</reg_user_id><query>Geoje dawn run</query></Material>");
        // A file-upload record must have status 02 and a stored file name that begins with M and
        // ends with .mp4. The date comes from the media's date taken, and the sunny choice is
        // stored as 01.
        assertTrue(stored, stored.contains("<status>02</status>") && stored.contains("<file_nm>M") && stored.contains(".mp4</file_nm>"));
        assertTrue(stored, stored.contains("<fishing_date>20240601000000000000</fishing_date>") && stored.contains("<fishing_weather>01</fishing_weather>"));
        assertTrue(stored, stored.contains("<mc>angler02,admin01</mc>") || stored.contains("<mc>admin01,angler02</mc>"));
        // Both picked tags appear with a leading # in the stored record.
        assertTrue(stored, stored.contains("#갯바위") && stored.contains("#감성돔"));
    }

    /** The GPS picker (U2) on the map engine stand-in: the user's map tap goes through the engine. */
    @Test
    public void gpsPickerStartsAtTheMediaPlaceAndAMapTapPicksTheUploadedPoint() throws Exception {
        MainActivity main = login("angler01", "fish1234").get();
        ContentsUploadActivity upload = openUploadAndPick(main, media("video", "cove.mp4", 34.88, 128.62));
        // Tapping the point field opens the GPS picker inside the upload screen.
        upload.findViewById(R.id.et_point).performClick();
        idle();
        assertEquals(View.VISIBLE, upload.findViewById(R.id.ll_upload_gps).getVisibility());
        MapEngine map = MapEngine.of(upload.getSupportFragmentManager().findFragmentById(R.id.fragment_upload_gps)
                .getChildFragmentManager().findFragmentById(R.id.map));
        LatLng start = new LatLng(34.88, 128.62), picked = new LatLng(34.7604, 128.621);
        // The camera starts at zoom 16 on the point stored in the media row, with one marker on
        // that point.
        assertEquals(CameraPosition.fromLatLngZoom(start, 16), map.getCameraPosition());
        assertEquals(1, map.markers().size());
        assertEquals(start, map.markers().get(0).getPosition());

        // The tap goes through the map engine. The screen answers with a dialog showing the
        // address of the tapped point, and it moves the existing marker instead of adding a second
        // one.
        map.tap(picked);
        String address = dialogText();
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, map.markers().size());
        assertEquals(picked, map.markers().get(0).getPosition());
        upload.findViewById(R.id.bt_select_point).performClick();
        idle();
        // Confirming removes the picker layout from the view hierarchy rather than hiding it. The
        // point field then shows the address from the dialog.
        assertNull(upload.findViewById(R.id.ll_upload_gps));
        assertEquals(address, ((TextView) upload.findViewById(R.id.et_point)).getText().toString());

        fillVideoForm(upload, "Geoje cove");
        upload.findViewById(R.id.bt_upload_contents).performClick();
        AppHost.waitFor(upload::isFinishing);
        runService(nextUploadService());
        String stored = post("listMaterial", "<Material><pg>1</pg><size>50</size><reg_user_id>angler01</reg_user_id><query>Geoje cove</query></Material>");
        // The saved record carries the tapped coordinates, not the media's own coordinates.
        assertTrue(stored, stored.contains("<latitude>34.7604</latitude>") && stored.contains("<longitude>128.621</longitude>"));
    }

    @Test
    public void photoUploadCompletionTapOpensTheNewContent() throws Exception {
        // The controller is kept so the notification's intent can later be delivered to this same
        // MainActivity.
        ActivityController<MainActivity> controller = login("angler01", "fish1234");
        MainActivity main = controller.get();
        ContentsUploadActivity upload = openUploadAndPick(main, media("images", "spot.jpg", 34.85, 128.43));
        // A photo is saved as a point with rain weather and no tags, so the form has less to fill
        // than a video.
        upload.findViewById(R.id.bt_point_type_point).performClick();
        upload.findViewById(R.id.et_weather).performClick();
        idle();
        clickText(upload.findViewById(R.id.fragment_select_weather), upload.getString(R.string.weather_rain));
        type(upload, R.id.et_title, "Tongyeong breakwater");
        type(upload, R.id.et_description, "Rockfish by the tetrapods");
        upload.findViewById(R.id.bt_upload_contents).performClick();
        AppHost.waitFor(upload::isFinishing);

        Notification done = runService(nextUploadService());
        assertEquals(upload.getString(R.string.complete_contents_upload), done.extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent's saved intent is delivered as a new intent, as a notification tap
        // would deliver it. The contents view must then show the new title.
        controller.newIntent(shadowOf(done.contentIntent).getSavedIntent());
        View contents = main.findViewById(R.id.parent_fragment_contents);
        AppHost.waitFor(() -> find(contents, "Tongyeong breakwater") != null);
    }

    @Test
    public void modifyFromThePlayerMenuShowsTheContentAndSavesIt() throws Exception {
        ActivityController<MainActivity> controller = login("angler01", "fish1234");
        MainActivity main = controller.get();
        // These extras make MainActivity open the given asset and material directly, with TYPE_ID
        // 02.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("TYPE_ID", "02").putExtra("ASSET_ID", "AS0002").putExtra("MATERIAL_ID", "M0002"));
        View contents = main.findViewById(R.id.parent_fragment_contents);
        AppHost.waitFor(() -> find(contents, "여수 선상 참돔 타이라바") != null);
        contents.findViewById(R.id.bt_menu).performClick();
        // The player menu's dialog leads to the modify screen through its first confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm1).performClick();
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ContentsUploadActivity upload = AppHost.next(main, ContentsUploadActivity.class);
        // The modify screen loads the content from the server. A non-empty tag field shows that
        // the loading has finished.
        AppHost.waitFor(() -> ((TextView) upload.findViewById(R.id.et_recommand_tag)).length() > 0);

        // In modify mode the navigator shows the modify title, and the fish field is prefilled
        // from the record.
        assertNotNull(find(upload.findViewById(R.id.fragment_navigator), upload.getString(R.string.upload_title_video_modify)));
        assertEquals("참돔", ((TextView) upload.findViewById(R.id.actv_fish)).getText().toString());
        type(upload, R.id.et_title, "Yeosu red seabream, edited");
        upload.findViewById(R.id.bt_upload_contents).performClick();
        AppHost.waitFor(upload::isFinishing);
        Notification done = runService(nextUploadService());
        // A modify ends with the modify-complete title, not the upload one.
        assertEquals(upload.getString(R.string.complete_contents_modify), done.extras.getString(Notification.EXTRA_TITLE));
        String stored = post("selectMaterial", "<Material><asset_id>AS0002</asset_id><mtrl_id>M0002</mtrl_id></Material>");
        assertTrue(stored, stored.contains("<title>Yeosu red seabream, edited</title>") && stored.contains("<fish_nm>참돔</fish_nm>"));
    }

    @Test
    public void modifyOfAUsedSaleItemAndOfAPointShowTheirFieldsAndSave() throws Exception {
        // The administrator may modify any member's contents.
        ActivityController<MainActivity> controller = login("admin01", "admin1234");
        // A used-sale item opens with the used type shown and selected, and the date and time row
        // gone.
        ContentsUploadActivity sale = openModify(controller, "AS0004", "M0004", "릴 낚싯대 세트 판매");
        assertTrue(sale.findViewById(R.id.bt_point_type_used).isShown() && sale.findViewById(R.id.bt_point_type_used).isSelected());
        assertEquals(View.GONE, sale.findViewById(R.id.ll_datetime).getVisibility());
        type(sale, R.id.et_title, "릴 세트 가격 내림");
        sale.findViewById(R.id.bt_upload_contents).performClick();
        AppHost.waitFor(sale::isFinishing);
        // Saved twice: the first's notification counts the second at once; the second is the last.
        Intent save = nextUploadService();
        // The same intent is started twice with start ids 1 and 2. The foreground notification
        // must at once report one more waiting task.
        ContentsUploadService service = Robolectric.buildService(ContentsUploadService.class, save).create().get();
        service.onStartCommand(save, 0, 1);
        service.onStartCommand(save, 0, 2);
        Notification waiting = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.upload_more_task, 1), String.valueOf(waiting.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
        CharSequence shown = null;
        // Runs one main-looper task at a time, for up to 20 seconds, until the service stops
        // itself. It records the big text of the latest foreground notification, and the last text
        // seen must be the last-task message.
        for (long end = System.currentTimeMillis() + 20000; !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            Notification ongoing = shadowOf(service).getLastForegroundNotification();
            if (ongoing != null) shown = ongoing.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        }
        assertEquals(app.getString(R.string.upload_last_task), String.valueOf(shown));
        assertTrue(post("selectMaterial", "<Material><asset_id>AS0004</asset_id><mtrl_id>M0004</mtrl_id></Material>").contains("<title>릴 세트 가격 내림</title>"));

        // Clearing notifications lets the later runService() see only the second save's result.
        app.getSystemService(NotificationManager.class).cancelAll();
        ContentsUploadActivity point = openModify(controller, "AS0003", "M0003", "통영 방파제 우럭 포인트");
        assertTrue(point.findViewById(R.id.bt_point_type_point).isSelected());
        // A point record opens with a non-empty, visible date and time, and with the weather text
        // ending in the cloud label.
        assertTrue(point.findViewById(R.id.et_datetime).isShown() && ((TextView) point.findViewById(R.id.et_datetime)).length() > 0);
        assertTrue(((TextView) point.findViewById(R.id.et_weather)).getText().toString().endsWith(point.getString(R.string.weather_cloud)));
        // a cancelled photo pick keeps the modify screen
        point.findViewById(R.id.bt_select_photo).performClick();
        // The photo pick is answered with RESULT_CANCELED and no data.
        shadowOf(point).receiveResult(shadowOf(point).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(point.isFinishing());
        // the used-sale type can be picked again
        point.findViewById(R.id.bt_point_type_used).performClick();
        assertEquals(View.GONE, point.findViewById(R.id.ll_datetime).getVisibility());
        point.findViewById(R.id.bt_point_type_point).performClick();
        point.findViewById(R.id.bt_upload_contents).performClick();
        AppHost.waitFor(point::isFinishing);
        Notification done = runService(nextUploadService());
        assertEquals(point.getString(R.string.complete_contents_modify), done.extras.getString(Notification.EXTRA_TITLE));
    }

    /** A content opened as a push opens it, then the player menu's modify. */
    private static ContentsUploadActivity openModify(ActivityController<MainActivity> controller, String asset, String material, String title) throws Exception {
        // Opens the content the same way the modify test does, then waits until the title field
        // holds the given title. That title is also the text awaited in the player view.
        MainActivity main = controller.get();
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("TYPE_ID", "02").putExtra("ASSET_ID", asset).putExtra("MATERIAL_ID", material));
        View contents = main.findViewById(R.id.parent_fragment_contents);
        AppHost.waitFor(() -> find(contents, title) != null);
        contents.findViewById(R.id.bt_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm1).performClick();
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ContentsUploadActivity upload = AppHost.next(main, ContentsUploadActivity.class);
        AppHost.waitFor(() -> title.contentEquals(((TextView) upload.findViewById(R.id.et_title)).getText()));
        return upload;
    }

    @Test
    public void anglerAlreadyChippedShowsCheckedInTheFollowerList() throws Exception {
        MainActivity main = login("angler01", "fish1234").get();
        // The media is placed at 0,0, since this test never reads the point.
        ContentsUploadActivity upload = openUploadAndPick(main, media("video", "pick.mp4", 0, 0));
        type(upload, R.id.et_angler, "강태공");
        // Because the nickname was typed first, the follower list shows that user in its first row
        // with the red checked icon.
        upload.findViewById(R.id.tv_select_follower).performClick();
        android.widget.ListView rows = upload.findViewById(R.id.fragment_subscribe).findViewById(R.id.lv_follow);
        AppHost.waitFor(() -> rows.getAdapter().getCount() > 0);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("강태공", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        android.widget.ImageView check = row.findViewById(R.id.iv_select_user);
        assertEquals(R.drawable.icon_checkbox_red_on, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedFileUploadEndsWithErrorNotificationAndStops() throws Exception {
        MainActivity main = login("angler01", "fish1234").get();
        ContentsUploadActivity upload = openUploadAndPick(main, media("video", "gone.mp4", 34.88, 128.62));
        fillVideoForm(upload, "Lost clip");
        upload.findViewById(R.id.bt_upload_contents).performClick();
        AppHost.waitFor(upload::isFinishing);
        // The file is deleted after the screen finished but before the service runs, so the
        // service's file upload cannot find it and ends with the error notification.
        assertTrue(new File(app.getFilesDir(), "gone.mp4").delete());

        Intent started = nextUploadService();
        Notification failed = runService(started);
        assertEquals(upload.getString(R.string.error_upload), failed.extras.getString(Notification.EXTRA_TITLE));
        // A service started with a null intent, as happens when the system restarts a service,
        // must stop itself.
        ContentsUploadService restarted = Robolectric.buildService(ContentsUploadService.class).create().get();
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }
}
