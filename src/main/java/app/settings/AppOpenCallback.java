/*
 * Stores a loaded app-open ad on the given AppOpenManager, together with the load time in
 * milliseconds since the epoch. A failed load changes neither field.
 */
package app.settings;

import com.quanedor.jesus.PreferencesManager.AppOpenManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;

import java.util.Date;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenCallback extends AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdLoaded(Object _appOpenAd) {
        // The cast is unchecked, so this callback must only receive AppOpenAd instances.
        AppOpenAd ad = (AppOpenAd) _appOpenAd;
        appOpenManager.appOpenAd = ad;
        appOpenManager.loadTime = (new Date()).getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

}
