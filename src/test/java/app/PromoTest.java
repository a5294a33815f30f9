/*
 * Checks the More apps list, the About screen with its consent form, and the screens that promo
 * push messages open. A local HttpServer on a free port serves the zips and pictures for each
 * test. Each test registers bodies with serve() before the app asks for them, then launches
 * MainActivity through StartTest with a consent answer and a map of remote config values. It then
 * reads the views, started intents and preferences that result. Downloads run on real threads, so
 * waitFor() runs the main looper until a file or image appears, and the server is stopped after
 * every test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.consent.ConsentStatus;
import com.quanedor.jesus.APKInstaller.AutoPlayActivity;
import com.quanedor.jesus.APKInstaller.NotificationActivity;
import com.quanedor.jesus.APKInstaller.OpenActivity;
import com.quanedor.jesus.APKInstaller.PromoMessagingService;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;
import com.quanedor.lightningstorm.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.settings.PreferenceHelper;
import app.wallpaper.WallpaperHelper;

/** More apps, About and the promo screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoTest {
    private HttpServer server;
    /**
     * URL prefix of the server, ending in "/" so that paths can be appended directly.
     */
    private String base;

    @Before
    public void install() throws Exception {
        TestHost.install();
        // Port 0 binds any free port; base reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Answers requests under /path with status 200 and the fixed body, then closes the exchange.
     */
    private void serve(String path, byte[] body) {
        server.createContext("/" + path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /**
     * Encodes a blank bitmap of the given size; tests tell the pictures apart only by their
     * decoded width.
     */
    private static byte[] picture(int width, int height, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        return out.toByteArray();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (downloads run on real threads). */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * 0 for an empty ImageView, otherwise the bitmap width; widths such as 8 and 12, or 10, 20 and
     * 30, show which downloaded picture is displayed.
     */
    private static int width(ImageView view) {
        return view.getDrawable() == null ? 0 : ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    /**
     * Pops the next recorded started intent, or null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A browser that opens http pages; with it checked, links nothing handles throw as on a device. */
    private static void onlyABrowserInstalled(String page) {
        // Registers the resolver only for ACTION_VIEW of this exact page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * The btMore button brings up the screen that holds listView1.
     */
    private static ListView openMoreApps(MainActivity main) {
        main.findViewById(R.id.btMore).performClick();
        idle();
        return main.findViewById(R.id.listView1);
    }

    /**
     * Builds each row fresh from the adapter and reads its title, so the result is the order the
     * adapter shows.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void moreAppsShowsPromoAppsWithDownloadedImagesAndOpensTheirStorePage() throws Exception {
        // The zip holds two JPEGs, 8 and 12 pixels wide, told apart later by width.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("rain.jpg"));
            out.write(picture(8, 6, Bitmap.CompressFormat.JPEG));
            out.putNextEntry(new ZipEntry("snow.jpg"));
            out.write(picture(12, 6, Bitmap.CompressFormat.JPEG));
        }
        serve("promo.zip", zip.toByteArray());
        // a previous start stored the promo URL from the remote config
        PreferenceHelper.getInstance().putString("DATA_PROMO_URL", base + "promo.zip");
        // promo_apps entries are separated by "<>", and each splits on " - " into a title, an
        // image name and a package or ready link; snow is the only hot app.
        MainActivity main = StartTest.launch("consent://personalized", Map.of(
                "promo_apps", "Rain - rain - com.example.rain<>Snow - snow - com.example.snow<>All - all - market://search?q=pub:Example",
                "promo_hot_list", "com.example.snow", "list_hot", "com.example.snow"));
        File snow = new File(TestHost.DATA + "/files/promo/snow.jpg");
        // A worker thread unpacks the promo zip into files/promo, so the test waits for snow.jpg.
        waitFor(snow::exists);

        ListView list = openMoreApps(main);
        // The hot app moves to the front; the others keep their configured order.
        assertEquals(List.of("Snow", "Rain", "All"), titles(list));
        View hot = list.getAdapter().getView(0, null, list);
        View plain = list.getAdapter().getView(1, null, list);
        assertEquals(12, width(hot.findViewById(R.id.imageView1)));
        assertEquals(8, width(plain.findViewById(R.id.imageView1)));
        assertEquals(View.VISIBLE, hot.findViewById(R.id.imageViewhot).getVisibility());
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.imageViewhot).getVisibility());

        // The image of a package entry opens the store details link built from that package.
        plain.findViewById(R.id.imageView1).performClick();
        assertEquals("market://details?id=com.example.rain", nextStarted().getDataString());
        // the last entry is a ready link
        list.getAdapter().getView(2, null, list).findViewById(R.id.textView1).performClick();
        assertEquals("market://search?q=pub:Example", nextStarted().getDataString());
        // without a store app the title opens the web page
        onlyABrowserInstalled("http://play.google.com/store/apps/details?id=com.example.snow");
        hot.findViewById(R.id.textView1).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.snow", nextStarted().getDataString());
        // a ready link that nothing opens leaves the list as it is
        View last = list.getAdapter().getView(2, null, list);
        last.findViewById(R.id.textView1).performClick();
        last.findViewById(R.id.imageView1).performClick();
        // Neither tap started anything, and with checkActivities on, neither one threw.
        assertNull(nextStarted());
    }

    @Test
    public void promoStringEntriesParsedOnceHotAppsFirstOwnAppLeftOut() {
        // Covers spaces around an entry, an entry with no " - " parts, the app's own package, a
        // package equal to B's except for case, and a hot list with an empty item and an unknown
        // package.
        MainActivity main = StartTest.launch("consent://personalized", Map.of(
                "promo_apps", " A - a - com.example.a <>no package<>B - b - com.example.b<>Me - me - com.quanedor.lightningstorm"
                        + "<>C - c - com.example.c<>B2 - b2 - COM.EXAMPLE.B<>End - end - market://search?q=x",
                "promo_hot_list", "com.example.c;;com.example.zzz;com.example.b"));
        ListView list = openMoreApps(main);
        // Hot apps come first in hot list order (C, then B), followed by A and End. Left out are
        // the entry with no parts, the app's own package and B2.
        assertEquals(List.of("C", "B", "A", "End"), titles(list));
        // the list is parsed again, not added to, when it comes back from the back stack
        main.onOptionsItemSelected(new RoboMenuItem(MainActivity.MENU_ABOUT));
        idle();
        main.onBackPressed();
        idle();
        assertEquals(List.of("C", "B", "A", "End"), titles(main.findViewById(R.id.listView1)));
    }

    @Test
    public void aboutShowsVersionOpensPrivacyPageAndAsksConsentAgain() {
        MainActivity main = StartTest.launch("consent://personalized", Map.of("privacy_url", base + "privacy"));
        main.onOptionsItemSelected(new RoboMenuItem(MainActivity.MENU_ABOUT));
        idle();
        // The About screen labels the version it shows with "Version:".
        assertEquals("Version:175.GG", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
        main.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(base + "privacy", privacy.getDataString());

        View consent = main.findViewById(R.id.bt_consent);
        assertEquals(View.VISIBLE, consent.getVisibility());
        consent.performClick();
        idle();
        // The test drives the consent page itself: the page finishes loading, then navigates to
        // the non-personalized consent link. That answer is stored both in WallpaperHelper and in
        // the mobileads_consent preferences.
        WebViewClient page = shadowOf(WallpaperHelper.consentForm.webView).getWebViewClient();
        assertEquals("file:///android_asset/consentform.html", shadowOf(WallpaperHelper.consentForm.webView).getLastLoadedUrl());
        page.onPageFinished(WallpaperHelper.consentForm.webView, "file:///android_asset/consentform.html");
        page.shouldOverrideUrlLoading(WallpaperHelper.consentForm.webView, "consent://non_personalized");
        assertEquals(ConsentStatus.NON_PERSONALIZED, WallpaperHelper.consentStatus);
        assertEquals("NON_PERSONALIZED", main.getSharedPreferences("mobileads_consent", 0).getString("consent_status", null));
    }

    /** Delivers a message to the service the manifest names for messaging events, and taps its notification. */
    private static Activity openNotificationOf(Bundle message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the messaging action checks that the manifest routes it to
        // PromoMessagingService; the service is then built directly from the same intent.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()).putExtras(message);
        String service = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        assertEquals(PromoMessagingService.class.getName(), service);
        Robolectric.buildService(PromoMessagingService.class, event).create().startCommand(0, 1);
        // The notification's content intent names the screen to open, and that activity is built
        // from the saved intent.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(PromoMessagingService.NOTIFICATION_ID);
        assertEquals("1234", notification.getChannelId());
        Intent screen = shadowOf(notification.contentIntent).getSavedIntent();
        return Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen)
                .setup().get();
    }

    @Test
    public void promoMessageOpensItsScreenWithTextPicturesAndShopButtons() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // Pictures 1, 2 and 3 are 10, 20 and 30 pixels wide.
            serve(i + ".png", picture(10 * i, 5, Bitmap.CompressFormat.PNG));
        }
        // A local p2 picture 7 pixels wide, which the thank-you screen shows later.
        new File(TestHost.DATA + "/files/data").mkdirs();
        try (FileOutputStream out = new FileOutputStream(TestHost.DATA + "/files/data/p2")) {
            out.write(picture(7, 7, Bitmap.CompressFormat.PNG));
        }
        Bundle message = new Bundle();
        message.putString("message", "Try Rain");
        // Both lists are separated by ";", with or without a following space; the first package is
        // the app's own.
        message.putString("images", base + "1.png; " + base + "2.png;" + base + "3.png");
        message.putString("packages", "com.quanedor.lightningstorm; com.example.rain;com.example.snow");

        AutoPlayActivity play = (AutoPlayActivity) openNotificationOf(message);
        assertEquals("Try Rain", ((TextView) play.findViewById(R.id.tb_message)).getText().toString());
        ImageView third = play.findViewById(R.id.img_3);
        // Waits for the last image, then expects the first two to be loaded already.
        waitFor(() -> width(third) == 30);
        assertEquals(10, width(play.findViewById(R.id.img_1)));
        assertEquals(20, width(play.findViewById(R.id.img_2)));
        // an app not installed: its store page
        play.findViewById(R.id.bt_shop_2).performClick();
        assertEquals("market://details?id=com.example.rain", nextStarted().getDataString());
        // an installed app is opened through OpenActivity, which launches it and closes
        play.findViewById(R.id.bt_shop_1).performClick();
        Intent open = nextStarted();
        assertEquals(OpenActivity.class.getName(), open.getComponent().getClassName());
        Activity opener = Robolectric.buildActivity(OpenActivity.class, open).setup().get();
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(opener.isFinishing());

        Bundle thanks = new Bundle();
        thanks.putString("message", "Thank you");
        // A message with only text opens NotificationActivity rather than AutoPlayActivity.
        NotificationActivity note = (NotificationActivity) openNotificationOf(thanks);
        assertEquals("Thank you", ((TextView) note.findViewById(R.id.tv_thank_you)).getText().toString());
        ImageView picture = note.findViewById(R.id.imgview_dowloading_dialog_splash);
        assertEquals(7, width(picture));
        // Tapping the picture also goes through OpenActivity.
        picture.performClick();
        assertEquals(OpenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("com.quanedor.lightningstorm", WallpaperHelper.promoPackages);
    }
}
