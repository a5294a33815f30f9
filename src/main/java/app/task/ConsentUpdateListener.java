/*
 * Receives the outcome of the consent request that ConsentInfoTask starts and publishes it through
 * static fields on WallpaperHelper. On success it stores the status, sets consentGiven from the
 * EEA-or-unknown location flag, may show the consent form, and then refreshes the waiting screen;
 * on failure it only logs.
 */
package app.task;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.quanedor.jesus.Activity.Splash;

import app.wallpaper.WallpaperHelper;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {
  public final ConsentInfoTask consentTask;

  public ConsentUpdateListener(ConsentInfoTask consentTask) {
    this.consentTask = consentTask;
  }

  @Override
  public void onConsentInfoUpdated(final ConsentStatus consentStatus) {
    // User's consent status successfully updated.
    WallpaperHelper.consentStatus = consentStatus;
    Log.d("kyle debug", "get user consent " + WallpaperHelper.consentStatus);

    boolean inEEA = ConsentInformation.getInstance(consentTask.contextRef.get()).loadConsentData().isRequestLocationInEeaOrUnknown;

    if (inEEA) {
      WallpaperHelper.consentGiven = true;
      Log.w("kyle debug consent", " User in EEA");
    } else {
      WallpaperHelper.consentGiven = false;
      Log.w("kyle debug consent", " User not in EEA");
    }

    // The form is shown only when the location flag was set and the status is still UNKNOWN; the
    // context must be a Splash for the cast.
    if (WallpaperHelper.consentGiven && WallpaperHelper.consentStatus == ConsentStatus.UNKNOWN) {
      WallpaperHelper.showConsentForm(consentTask.contextRef.get(), (Splash) consentTask.contextRef.get());
    }

    consentTask.activity.refresh();
  }

  @Override
  public void onFailedToUpdateConsentInfo(String errorDescription) {
    // User's consent status failed to update.
    Log.d("kyle debug", "User's consent status failed to update." + errorDescription);
  }
}
