/*
 * Keeps one interstitial ad ready for an activity. The constructor starts a load, and each
 * LoadCallback stores a loaded ad in interstitialAd and attaches an AdCallback; when the ad is
 * shown, that callback clears the field and loads again, so a new ad is requested after every
 * show. A failed load clears the field and reloads at once while a network is available. A
 * remote-call failure while sending the request reloads after one second on the main looper. show
 * does nothing while no ad is held.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.lightningstorm.R;

import app.wallpaper.WallpaperHelper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.internal.util.client.ClientAdLogger;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.AdLoadCallbackWrapper;
import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.FullScreenContentCallbackWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class InterstitialAdManager {
	public Activity activity;
	public InterstitialAd interstitialAd;

	public InterstitialAdManager(Activity activity) {
		this.activity = activity;
		loadAd();
	}

	/**
	 * Takes the request from WallpaperHelper and the ad unit id from the activity's resources,
	 * checks that all four inputs are non-null, then asks the ad's manager to load. The result
	 * arrives later on the new LoadCallback.
	 */
	public final void loadAd() {
		AdRequest adRequest = WallpaperHelper.buildAdRequest();
		Context ctx = activity.getApplicationContext();
		String adUnitIds = activity.getResources().getString(
				R.string.institals);
		LoadCallback loadCallback = new LoadCallback();

		MobileAds.checkNotNull(ctx, "Context cannot be null.");
		MobileAds.checkNotNull(adUnitIds, "AdUnitId cannot be null.");
		MobileAds.checkNotNull(adRequest, "AdRequest cannot be null.");
		MobileAds.checkNotNull(loadCallback, "LoadCallback cannot be null.");
		InterstitialAdImpl adImpl = new InterstitialAdImpl(ctx, adUnitIds);
		InternalAdRequest internalRequest = adRequest.internalRequest;
		try {
			adImpl.adManager.loadAd(AdRequestParcelFactory.createAdRequestParcel(adImpl.adContext, internalRequest), new AdLoadCallbackWrapper<>(
					loadCallback, adImpl));
		} catch (RemoteException e) {
			ClientAdLogger.logRemoteCallError("#007 Could not call remote method.", e);
			Log.i("AdsManager", "Internal Error.");
			// On a remote failure the ad is cleared and the load is retried a second later, from
			// the main loop rather than from inside this call, but only while a network is
			// available.
			loadCallback.outer.interstitialAd = null;
			if (WallpaperHelper.isNetworkAvailable(QUANEDORApplication.appContext)) {
				new Handler(Looper.getMainLooper()).postDelayed(loadCallback.outer::loadAd, 1000);
			}
		}
	}

	/**
	 * Non-static inner class, so it reads and writes the enclosing manager's interstitialAd and
	 * calls its loadAd directly; outer gives AdCallback the same manager.
	 */
	class LoadCallback extends InterstitialAdLoadCallback {
		final InterstitialAdManager outer = InterstitialAdManager.this;

		@Override
		public void onAdFailedToLoad(LoadAdError adError) {
			Log.i("AdsManager", adError.errorMessage);
			// The retry is immediate rather than delayed, and it repeats for every failure as long
			// as the network check passes.
			interstitialAd = null;
			if (WallpaperHelper.isNetworkAvailable(QUANEDORApplication.appContext)) {
				loadAd();
			}
		}

		@Override
		public void onAdLoaded(Object _interstitialAd) {
			// The cast to InterstitialAdImpl below relies on the loaded ad being that class.
			InterstitialAd ad = (InterstitialAd) _interstitialAd;
			interstitialAd = ad;

			// Register the shown/dismissed callback.
			AdCallback adClickCallback = new AdCallback(this);
			InterstitialAdImpl adImpl = (InterstitialAdImpl) ad;
			try {
				adImpl.adManager
						.setFullScreenContentCallback(new FullScreenContentCallbackWrapper(adClickCallback));
			} catch (RemoteException e) {
				ClientAdLogger.logRemoteCallError("#007 Could not call remote method.", e);
			}
			Log.i("AdsManager", "onAdLoaded");
		}
	}

	public void show() {
		// When no ad has loaded yet, or the last one has already been shown and cleared, the call
		// does nothing.
		if (interstitialAd != null) {
			Activity activityContext = activity;
			InterstitialAdImpl adImpl = (InterstitialAdImpl) interstitialAd;
			// A null activity only logs a warning, and the show still goes ahead.
			if (activityContext == null) {
				ClientAdLogger.logWarning("The activity for show is null, will proceed with show using the"
						+ " context provided when loading the ad.");
			}
			try {
				adImpl.adManager
						.show(new ObjectWrapper<>(activityContext));
			} catch (RemoteException e) {
				ClientAdLogger.logRemoteCallError("#007 Could not call remote method.", e);
			}
		}
    }
}
