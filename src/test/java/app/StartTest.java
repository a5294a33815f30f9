/*
 * Covers the start from the launcher through the splash, the consent form and remote config to the
 * main menu, and the app-open ad shown on return to the foreground. launch is shared with
 * SettingsScreensTest: it holds the splash's async tasks until the splash is set up, puts server
 * values into the remote config defaults, answers the consent form when asked, and builds the main
 * activity from the intent the splash started. The tests check what consent and remote values
 * leave in preferences and static settings, when the form appears, and when a stored app-open ad
 * is shown or replaced.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Button;


import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentStatus;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;
import com.quanedor.jesus.PreferencesManager.AppOpenManager;
import com.quanedor.lightningstorm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.wallpaper.WallpaperHelper;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void install() {
        TestHost.install();
    }

    /** Starts the launcher, answers the consent page on first run and returns the host it opens. */
    public static MainActivity launch(String consentChoice) {
        // With no server values, only the defaults are read.
        return launch(consentChoice, Map.of());
    }

    /** The same, with values the remote-config server holds (fetched values override the defaults). */
    public static MainActivity launch(String consentChoice, Map<String, String> remote) {
        Context context = RuntimeEnvironment.getApplication();
        // The intent the home screen would send, so the splash starts as it does from the
        // launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // the start's background tasks run once the splash is up, as on a device
        List<Runnable> background = new ArrayList<>();
        // Async tasks the splash starts during setup are queued rather than run; after setup the
        // executor runs tasks inline and the queued ones run in order, so any later task runs as
        // soon as it is submitted.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        background.forEach(Runnable::run);
        // the server's values, read when the fetch completes (the stand-in's fetch brings nothing newer)
        Map<String, String> served = ReflectionHelpers.getField(FirebaseRemoteConfig.getInstance(), "defaults");
        served.putAll(remote);
        shadowOf(Looper.getMainLooper()).idle();
        // null skips the form for launches where none is expected; otherwise the page is marked
        // loaded and the choice URL arrives as a navigation the form intercepts.
        if (consentChoice != null) {
            WebViewClient page = shadowOf(WallpaperHelper.consentForm.webView).getWebViewClient();
            page.onPageFinished(WallpaperHelper.consentForm.webView, "file:///android_asset/consentform.html");
            page.shouldOverrideUrlLoading(WallpaperHelper.consentForm.webView, consentChoice);
        }
        // Four seconds of looper time lets the splash finish and start the next screen, which must
        // happen exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash did not proceed", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull("splash proceeded twice", shadowOf(splash).getNextStartedActivity());
        // The menu is built from the splash's own intent, so any extras it carried reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launcherAsksConsentStoresRemoteConfigAndShowsMainMenu() {
        // Answers non-personalized and serves a touch type, particle list, privacy URL, promotion
        // lists and unlock time; the test expects touch type "4" stored as the butterfly drawable,
        // "3,6,7,2" stored as redtim, lotus, apricot and star with a trailing comma, and two
        // promotion entries from the two-item hot list.
        MainActivity main = launch("consent://non_personalized", Map.of(
                "default_touch_type", "4", "default_particle", "3,6,7,2",
                "privacy_url", "http://127.0.0.1:1/privacy", "promo_hot_list", "com.example.b;com.example.c",
                "time_unlock_wallpaper", "120", "promo_apps", "B - b - com.example.b"));
        assertEquals(ConsentStatus.NON_PERSONALIZED, WallpaperHelper.consentStatus);
        assertEquals("NON_PERSONALIZED", RuntimeEnvironment.getApplication()
                .getSharedPreferences("mobileads_consent", 0).getString("consent_status", null));
        // stored, and picked up by the settings the scene reads
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        assertEquals(R.drawable.butterfly, prefs.getInt("TOUCH_MODE", 0));
        assertEquals(R.drawable.butterfly, WallpaperHelper.starIcon);
        assertEquals(R.drawable.redtim + "," + R.drawable.flower_lotus + "," + R.drawable.flower_apricot + ","
                + R.drawable.star + ",", prefs.getString("PARTICLE_MODE", ""));
        assertEquals(R.drawable.redtim, WallpaperHelper.particleMode.image1);
        assertEquals(R.drawable.flower_lotus, WallpaperHelper.particleMode.image2);
        assertEquals(R.drawable.flower_apricot, WallpaperHelper.particleMode.image3);
        assertEquals(R.drawable.star, WallpaperHelper.particleMode.image4);
        assertEquals("http://127.0.0.1:1/privacy", WallpaperHelper.privacyPolicyUrl);
        assertEquals(2, WallpaperSettings.getInstance().promoList.size());
        assertEquals("com.example.c", WallpaperSettings.getInstance().promoList.get(1).packageId);
        assertEquals(120, WallpaperSettings.getInstance().unlockTimeSeconds);
        assertEquals("B - b - com.example.b", prefs.getString("PROMO_DATA_STR", ""));
        // Every main-menu button exists and has a label.
        int[] ids = {R.id.btApply, R.id.bt_choose_lwp, R.id.btLockscreen, R.id.btTouch, R.id.btEffect,
                R.id.btParticle, R.id.btSensor, R.id.btAuto, R.id.btMore};
        for (int id : ids) {
            Button button = main.findViewById(id);
            assertNotNull(button);
            assertTrue(button.getText().length() > 0);
        }
    }

    @Test
    public void consentFormOnlyForUnknownStatusInEeaAndTheSplashWaitsForIt() {
        // The splash is started bare, with no consent answer stored; ten seconds pass without it
        // starting anything.
        Application app = RuntimeEnvironment.getApplication();
        // first run, location unknown: the form loads the consent page and the splash waits
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
        ConsentForm form = WallpaperHelper.consentForm;
        assertEquals("file:///android_asset/consentform.html", shadowOf(form.webView).getLastLoadedUrl());
        WebViewClient page = shadowOf(form.webView).getWebViewClient();
        page.onPageFinished(form.webView, "file:///android_asset/consentform.html");
        // Answering personalized lets the splash move on within four seconds.
        page.shouldOverrideUrlLoading(form.webView, "consent://personalized");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(shadowOf(splash).getNextStartedActivity());

        // next start: the stored answer is used, no form
        launch(null);
        // With a stored answer no new form is made, so the instance is still the earlier one.
        assertSame(form, WallpaperHelper.consentForm);
        assertEquals(ConsentStatus.PERSONALIZED, WallpaperHelper.consentStatus);

        // a fresh device outside the EEA: no form, and About offers no consent button
        app.getSharedPreferences("mobileads_consent", 0).edit().clear()
                .putBoolean("is_request_in_eea_or_unknown", false).commit();
        MainActivity main = launch(null);
        assertSame(form, WallpaperHelper.consentForm);
        // Outside the EEA with the stored status cleared, the status stays UNKNOWN with no consent
        // given, and About hides the consent button.
        assertEquals(ConsentStatus.UNKNOWN, WallpaperHelper.consentStatus);
        assertFalse(WallpaperHelper.consentGiven);
        main.onOptionsItemSelected(new RoboMenuItem(MainActivity.MENU_ABOUT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.bt_consent).getVisibility());
    }

    @Test
    public void appOpenAdShowsOnReturnToForegroundOnlyWhileFresh() {
        // The host is built directly, without the splash.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        // The manager is found among the application's registered lifecycle callbacks, read by
        // reflection; get fails if none is registered.
        AppOpenManager manager = (AppOpenManager) callbacks.stream()
                .filter(c -> c instanceof AppOpenManager).findFirst().get();
        // the first start only loads an ad; back in the foreground it is shown and another is loaded
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        // Pausing, stopping, restarting and resuming the host counts as a return to the
        // foreground.
        host.pause().stop().restart().resume();
        assertNull(manager.appOpenAd); // taken to be shown; the next one is still loading
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd second = manager.appOpenAd;
        assertNotNull(second);
        assertNotSame(first, second);
        // an ad older than four hours is not shown but replaced
        manager.loadTime -= 5 * 3600000L;
        host.pause().stop().restart().resume();
        assertSame(second, manager.appOpenAd); // kept, not shown, until the new one has loaded
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(second, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
    }
}
