package app.settings;

import com.quanedor.jesus.PreferencesManager.AppOpenManager;

import e.c.b.c.a.o;
import e.c.b.c.a.w.a.a_2;

import java.util.Date;

/**
 * Receives the load result for an app-open ad and hands it to the manager.
 */
public class AppOpenCallback extends a_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void b(Object _appOpenAd) {
        e.c.b.c.a.w.a ad = (e.c.b.c.a.w.a) _appOpenAd;
        // Stores the ad together with its load time so the manager can later judge how old the
        // cached ad is.
        appOpenManager.appOpenAd = ad;
        // Wall-clock time in epoch milliseconds.
        appOpenManager.loadTime = (new Date()).getTime();
    }

    @Override
    public void a(o loadAdError) {
    }

}
