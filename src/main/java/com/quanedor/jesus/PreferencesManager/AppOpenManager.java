/*
 * Shows an app-open ad when the app comes back to the foreground, which is detected by counting
 * started activities: a move from 0 to 1 means the app came forward. Showing takes the held ad out
 * of the field and at once asks for the next one, so at most one ad is held at a time. Finished
 * loads arrive through AppOpenCallback, which is given this manager.
 */
package com.quanedor.jesus.PreferencesManager;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import com.quanedor.lightningstorm.R;

import app.settings.AppOpenCallback;
import app.wallpaper.WallpaperHelper;

import java.util.Date;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad loaded and shows it each time the app comes to the foreground while the
 * ad is less than four hours old.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd;
    /**
     * Wall-clock milliseconds of the last load; isAdAvailable measures the four-hour age from it.
     */
    public long loadTime;
    public final Application application;
    /**
     * Started minus stopped activities; it is 0 only while no activity of the app is started.
     */
    public int startedActivities;

    /**
     * Only registers itself: the settings are not ready while the application is being created.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        // Skips the load while a fresh ad is held, so repeated foreground events do not stack
        // requests.
        if (isAdAvailable()) {
            return;
        }
        AppOpenAd.load(application, application.getString(R.string.app_open_ads_id),
                WallpaperHelper.buildAdRequest(), Configuration.ORIENTATION_PORTRAIT, new AppOpenCallback(this));
    }

    public boolean isAdAvailable() {
        // 4 * 3600000 = 14,400,000 ms, kept in long by the suffix; an ad loaded at 10:00 counts as
        // available until just before 14:00.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 4 * 3600000L;
    }

    public void showAdIfAvailable(Activity activity) {
        if (isAdAvailable()) {
            // The field is cleared before show so the same ad is never shown twice, and fetchAd
            // below then finds no ad and requests a new one.
            AppOpenAd ad = appOpenAd;
            appOpenAd = null;
            ad.show(activity);
        }
        fetchAd();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count, so only the first start after none shows an ad;
        // switching between activities goes 1, 2, 1 because the new one starts before the old one
        // stops.
        if (startedActivities++ == 0) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
