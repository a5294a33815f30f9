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

import e.c.b.c.a.d0.a;
import e.c.b.c.a.d0.b_2;
import e.c.b.c.a.f_2;
import e.c.b.c.a.o;
import e.c.b.c.a.q;
import e.c.b.c.c.m.m;
import e.c.b.c.f.a.eo2;
import e.c.b.c.f.a.pk2;
import e.c.b.c.f.a.s8;
import e.c.b.c.f.a.tk2;
import e.c.b.c.f.a.ul2;

/**
 * Keeps at most one loaded interstitial, which stays null until a load succeeds.
 */
public class InterstitialAdManager {
	public Activity activity;
	public a interstitialAd;

	/**
	 * Loading starts as soon as the manager is built, so the activity must already have resources
	 * available.
	 */
	public InterstitialAdManager(Activity activity) {
		this.activity = activity;
		loadAd();
	}

	public final void loadAd() {
		f_2 adRequest = WallpaperHelper.buildAdRequest();
		Context ctx = activity.getApplicationContext();
		String adUnitIds = activity.getResources().getString(
				R.string.institals);
		LoadCallback loadCallback = new LoadCallback();

		q.j(ctx, "Context cannot be null.");
		q.j(adUnitIds, "AdUnitId cannot be null.");
		q.j(adRequest, "AdRequest cannot be null.");
		q.j(loadCallback, "LoadCallback cannot be null.");
		s8 adImpl = new s8(ctx, adUnitIds);
		eo2 internalRequest = adRequest.a;
		try {
			adImpl.b.O3(tk2.a(adImpl.a, internalRequest), new pk2<>(
					loadCallback, adImpl));
		} catch (RemoteException e) {
			m.x3("#007 Could not call remote method.", e);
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

	class LoadCallback extends b_2 {
		final InterstitialAdManager outer = InterstitialAdManager.this;

		@Override
		public void a(o adError) {
			Log.i("AdsManager", adError.b);
			interstitialAd = null;
			// Every failed load triggers another load whenever a network is available.
			if (WallpaperHelper.isNetworkAvailable(QUANEDORApplication.appContext)) {
				loadAd();
			}
		}

		@Override
		public void b(Object _interstitialAd) {
			a ad = (a) _interstitialAd;
			interstitialAd = ad;

			// Register the shown/dismissed callback.
			AdCallback adClickCallback = new AdCallback(this);
			s8 adImpl = (s8) ad;
			try {
				adImpl.b
						.r8(new ul2(adClickCallback));
			} catch (RemoteException e) {
				m.x3("#007 Could not call remote method.", e);
			}
			Log.i("AdsManager", "onAdLoaded");
		}
	}

	/**
	 * Does nothing when no ad is loaded. The reference is cleared in AdCallback.c after the ad is
	 * shown.
	 */
	public void show() {
		if (interstitialAd != null) {
			Activity activityContext = activity;
			s8 adImpl = (s8) interstitialAd;
			if (activityContext == null) {
				m.D3("The activity for show is null, will proceed with show using the"
						+ " context provided when loading the ad.");
			}
			try {
				adImpl.b
						.t0(new e.c.b.c.d.b_2<>(activityContext));
			} catch (RemoteException e) {
				m.x3("#007 Could not call remote method.", e);
			}
		}
    }
}
