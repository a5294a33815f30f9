package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.ads.consent.ConsentStatus;

import app.listener.ConfigCallback;
import app.listener.Refreshable;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.splash.SplashTimer;
import app.task.ConsentInfoTask;
import app.task.PromoDataLoader;
import app.task.RemoteConfigTask;
import app.wallpaper.WallpaperHelper;

/**
 * Launcher screen: asks for the consent status and the remote config, then leaves for the main
 * menu once no consent form is waiting for an answer.
 */
public class Splash extends Activity implements Refreshable, ConfigCallback {
    /**
     * Set by proceed just before the splash leaves.
     */
    public boolean proceeded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ConsentInfoTask(this).execute();
        new RemoteConfigTask(this, this).execute();
        // The promo zip is fetched only when a promo URL was stored on an earlier run.
        if (!PreferenceHelper.getInstance().getString(WallpaperSettings.SettingKey.DATA_PROMO_URL.toString(), "").equals("")) {
            new PromoDataLoader(this).execute();
        }
    }

    /**
     * Called after the consent update and again when the consent form closes.
     */
    @Override
    public void refresh() {
        // Holds back only while consent was requested and the status is still UNKNOWN. Every other
        // combination goes on to SplashTimer.
        if (!(WallpaperHelper.consentGiven && WallpaperHelper.consentStatus == ConsentStatus.UNKNOWN)) {
            new SplashTimer(this, 3000, 1000).start();
        }
    }

    /**
     * Opens the main menu and finishes the splash, so Back does not return to it.
     */
    public static void proceed(Splash splash) {
        splash.proceeded = true;
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
