/*
 * Fetches Firebase Remote Config and copies its values into app preferences and static fields of
 * WallpaperHelper. doInBackground prepares settings, messaging and Firebase, registers the XML
 * defaults and starts fetchAndActivate; the completion listener calls loadRemoteConfig only when
 * the fetch succeeds. doInBackground returns 0 without waiting, so the values arrive later, in the
 * listener's callback. Each value is written through PreferenceHelper, directly or by
 * putRemoteValue, and WallpaperSettings is told which key changed.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quanedor.jesus.Activity.Splash;
import com.quanedor.lightningstorm.R;

import app.listener.ConfigCallback;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.wallpaper.WallpaperHelper;

import java.lang.ref.WeakReference;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigTask extends AsyncTask {

  public WeakReference<Context> contextRef;
  public ConfigCallback callback;

  public RemoteConfigTask(Context context, ConfigCallback callback) {
    super();
    this.callback = callback;
    contextRef = new WeakReference<>(context);
  }

  public Object doInBackground(Object[] params) {

    // Only the side effect of obtaining the settings singleton matters; the result is discarded.
    WallpaperSettings.getInstance();
    FirebaseMessaging.getInstance().subscribeToTopic("janedoe");
    FirebaseApp.initializeApp(contextRef.get());
    //init
    FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    // Defaults are registered before the fetch, so keys absent from the server fall back to the
    // XML values.
    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.config_default);

    try {
      // The cast to Activity is inside the try, so a non-Activity context is only logged; an
      // Activity-bound listener is removed when that activity stops.
      mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener((Activity) contextRef.get(), task -> {
        if (task.isSuccessful()) {
          loadRemoteConfig();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }

    return 0;
  }

  public void onProgressUpdate(Object[] series) {

    super.onProgressUpdate((Integer[]) series);
  }

  public void onPreExecute() {

    super.onPreExecute();
  }

  public void onPostExecute(Object val) {

    super.onPostExecute((Integer) val);
  }

  /**
   * All reads share one try, so the first failing step stops the rest: values saved before it
   * stay, later keys are skipped. Integer.parseInt throws on empty or non-numeric text; an empty
   * default_touch_type, for example, leaves the particle, drop, ads-time and promo values unread.
   */
  public final void loadRemoteConfig() {
    try {
      String value = FirebaseRemoteConfig.getInstance().getString("show_first_ads_on_times");
      PreferenceHelper.getInstance().putInt("SHOW_FIRST_ADS_ON_TIMES", Integer.parseInt(value));
      Log.d("kyle debug", "SHOW_FIRST_ADS_ON_TIMES " + value);

      WallpaperHelper.pictureDataUrl = FirebaseRemoteConfig.getInstance().getString(WallpaperHelper.dataUrlKey);
      Log.d("kyle debug", "data_remote_url " + WallpaperHelper.pictureDataUrl);

      // An empty URL is not stored, so a previously saved DATA_URL stays, though the static field
      // is still set to the empty string.
      if(!WallpaperHelper.pictureDataUrl.equals("")){
        putRemoteValue(WallpaperSettings.SettingKey.DATA_URL, WallpaperHelper.pictureDataUrl);
      }

      WallpaperHelper.privacyPolicyUrl = FirebaseRemoteConfig.getInstance().getString(WallpaperHelper.privacyUrlKey);
      Log.d("kyle debug", "privacy_remote_url " + WallpaperHelper.privacyPolicyUrl);
      if(!WallpaperHelper.privacyPolicyUrl.equals("")){
        putRemoteValue(WallpaperSettings.SettingKey.PRIVACY_URL, WallpaperHelper.privacyPolicyUrl);
      }

      String touch = FirebaseRemoteConfig.getInstance().getString("default_touch_type");
      Log.d("kyle debug", "touch mode " + touch);
      // The numeric type is converted to a drawable resource id, and TOUCH_MODE keeps that id, not
      // the type.
      WallpaperHelper.starIcon = getParticleDrawable(Integer.parseInt(touch));
      PreferenceHelper.getInstance().putInt("TOUCH_MODE", WallpaperHelper.starIcon);

      //convert particle mode
      String defaultParticle = FirebaseRemoteConfig.getInstance().getString("default_particle");
      Log.d("kyle debug", "default particle" + defaultParticle);
      // Each comma-separated type is mapped to its drawable id and rejoined with a trailing comma:
      // "1,4" becomes the star_rorate id, a comma, the butterfly id and a comma. An empty value
      // splits to one empty element, whose parseInt throws.
      String[] particleModeArr = defaultParticle.split(",");
      String convertValue = "";
      for (int i=0, size=particleModeArr.length; i<size; i++){
        int particleData = Integer.parseInt(particleModeArr[i]);
        convertValue += getParticleDrawable(particleData) + ",";
      }
      Log.d("kyle debug", "default particle after convert" + convertValue);
      putRemoteValue(WallpaperSettings.SettingKey.PARTICLE_MODE, convertValue);

      //default drop
      WallpaperHelper.particleCount = Integer.parseInt(FirebaseRemoteConfig.getInstance().getString(WallpaperHelper.defaultDropKey));

      //native postion
      WallpaperHelper.maxDrawCount = Integer.parseInt(FirebaseRemoteConfig.getInstance().getString(WallpaperHelper.limitNativeKey));
      Log.d("kyle debug", "native_postion " + WallpaperHelper.maxDrawCount);

      //time to show ads
      int timeShowAds = Integer.parseInt(FirebaseRemoteConfig.getInstance().getString("time_show_interstitial"));
      Log.d("kyle debug", "time to show next ads " + timeShowAds);
      PreferenceHelper.getInstance().putInt("TIME_SHOW_ADS", timeShowAds);
      WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.TIME_SHOW_ADS);

      //promo_hot_list
      value = FirebaseRemoteConfig.getInstance().getString("promo_hot_list");
      Log.d("kyle debug", "promo_hot_list " + value);
      // Unlike the URL keys, the hot lists are stored even when empty.
      PreferenceHelper.getInstance().putString("PROMO_HOT", value);
      WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.PROMO_HOT);

      //image_hot_list
      value = FirebaseRemoteConfig.getInstance().getString("image_hot_list");
      Log.d("kyle debug", "image_hot_list " + value);
      PreferenceHelper.getInstance().putString("WALLPAPER_HOT", value);
      WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.WALLPAPER_HOT);

      //promo data url
      String promoDataUrl = FirebaseRemoteConfig.getInstance().getString(WallpaperHelper.promoDataUrlKey);
      Log.d("kyle debug", "remote_promo_data_url_key " + promoDataUrl);
      if(!promoDataUrl.equals("")){
        putRemoteValue(WallpaperSettings.SettingKey.DATA_PROMO_URL, promoDataUrl);
      }

      //time unlock lwp
      String timeUnlockWallpaper = FirebaseRemoteConfig.getInstance().getString("time_unlock_wallpaper");
      Log.d("kyle debug", "time_unlock_wallpaper " + timeUnlockWallpaper);
      if(!timeUnlockWallpaper.equals("")){
        putRemoteValue(WallpaperSettings.SettingKey.TIME_UNLOCK_LWP, timeUnlockWallpaper);
      }

      //number picture allow grant
      String numberPictureAllowUnlock = FirebaseRemoteConfig.getInstance().getString("number_img_allow_unlocked");
      Log.d("kyle debug", "number_img_allow_unlocked " + numberPictureAllowUnlock);
      if(!numberPictureAllowUnlock.equals("")){
        putRemoteValue(WallpaperSettings.SettingKey.NUMBER_PICTURE_ALLOW_GRANT, numberPictureAllowUnlock);
      }

      WallpaperHelper.promoApps = FirebaseRemoteConfig.getInstance().getString("promo_apps");
      // promo_apps is stored without an empty check.
      putRemoteValue(WallpaperSettings.SettingKey.PROMO_DATA_STR, WallpaperHelper.promoApps);
      WallpaperHelper.adUnitId = FirebaseRemoteConfig.getInstance().getString("list_hot");

      // the callback has to be the splash screen
      if ((Splash) callback == null) {
        throw new NullPointerException();
      }
    } catch (Exception e) {
      // Reached both by parse errors and by the callback check above.
      WallpaperHelper.loadedCount = WallpaperHelper.columns;
      e.printStackTrace();
    }
  }

  /**
   * Stores the string under the key's toString name, then notifies settings of that key, so
   * notification always follows the write.
   */
  public final void putRemoteValue(WallpaperSettings.SettingKey keyType, String value) {
    PreferenceHelper.getInstance().putString(keyType.toString(), value);
    WallpaperSettings.getInstance().onSettingChanged(keyType);
  }

  /**
   * Maps a numeric particle type to a drawable resource id; 2 and any unlisted number fall back to
   * star.
   */
  public final int getParticleDrawable(int typeId) {
    switch (typeId) {
      case 1:
        return R.drawable.star_rorate;
      case 3:
        return R.drawable.redtim;
      case 4:
        return R.drawable.butterfly;
      case 5:
        return R.drawable.flower_orchid;
      case 6:
        return R.drawable.flower_lotus;
      case 7:
        return R.drawable.flower_apricot;
      case 8:
        return R.drawable.flower_daisy;
      case 9:
        return R.drawable.flower_sakura;
      case 10:
        return R.drawable.snow;
      default:
        return R.drawable.star;
    }
  }
}
