package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Button;


import com.google.ads.consent.ConsentStatus;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;
import com.quanedor.lightningstorm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.wallpaper.WallpaperHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void install() {
        TestHost.install();
    }

    /** Starts the launcher, answers the consent page on first run and returns the host it opens. */
    public static MainActivity launch(String consentChoice) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (consentChoice != null) {
            WebViewClient page = shadowOf(WallpaperHelper.consentForm.webView).getWebViewClient();
            page.onPageFinished(WallpaperHelper.consentForm.webView, "file:///android_asset/consentform.html");
            page.shouldOverrideUrlLoading(WallpaperHelper.consentForm.webView, consentChoice);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash did not proceed", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launcherAsksConsentThenShowsMainMenuWithNineButtons() {
        MainActivity main = launch("consent://non_personalized");
        assertEquals(ConsentStatus.NON_PERSONALIZED, WallpaperHelper.consentStatus);
        int[] ids = {R.id.btApply, R.id.bt_choose_lwp, R.id.btLockscreen, R.id.btTouch, R.id.btEffect,
                R.id.btParticle, R.id.btSensor, R.id.btAuto, R.id.btMore};
        for (int id : ids) {
            Button button = main.findViewById(id);
            assertNotNull(button);
            assertTrue(button.getText().length() > 0);
        }
    }
}
