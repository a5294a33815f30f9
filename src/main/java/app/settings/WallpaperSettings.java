/*
 * Loads stored wallpaper settings from PreferenceHelper into static fields of WallpaperHelper or
 * into this singleton's own fields, and pushes changes into the running wallpaper scene. The
 * constructor applies them once in a fixed order. After that, onSettingChanged re-reads one key
 * after it has been written, and for the two image keys it also notifies listeners that are
 * Imagerchooser instances. Scene calls run only when WallpaperService.instance is non-null, and
 * the frame-rate change runs only when WallpaperService.engine is non-null.
 * QUANEDORApplication.appContext must be set before the first getInstance call, because both the
 * analytics client and the preferences use it.
 */
package app.settings;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.lightningstorm.R;

import app.wallpaper.WallpaperHelper;
import app.model.AppInfo;
import app.model.ParticleMode;
import app.model.ValueModel;

import java.util.ArrayList;
import java.util.List;
import org.andengine.engine.LimitedFPSEngine;

public final class WallpaperSettings {
    public static WallpaperSettings instance;

    /**
     * Objects told about image changes. onSettingChanged passes WALLPAPERIMAGE and LOCKSCREENIMAGE
     * only to entries that are Imagerchooser instances, and nothing in this class adds or removes
     * entries.
     */
    public List<SettingsListener> listeners;
    public FirebaseAnalytics analytics;
    /**
     * Set from IS_COPIED_ASSETS, which defaults to false.
     */
    public boolean copiedAssets;
    /**
     * Starts at 1 and is replaced by the stored OPEN_TIMES value, which also defaults to 1.
     */
    public int openTimes;
    /**
     * Starts at 10, but the constructor immediately overwrites it from TIME_UNLOCK_LWP, whose
     * default is 3600.
     */
    public int unlockTimeSeconds;
    public List<AppInfo> promoList;
    /**
     * Rebuilt from WALLPAPER_HOT by loadWallpaperHot. It is cleared first, so repeated loads do
     * not duplicate entries.
     */
    public List<ValueModel> wallpaperHotList;

    /**
     * Each constant's name, via toString, is the preference key, so renaming a constant changes
     * which stored value it reads.
     */
    public enum SettingKey {
        WALLPAPERIMAGE, LOCKSCREENIMAGE, CURRENTPROMOIMAGE,
        IS_WATER_EFFECT, IS_USE_BUTTERFLY, IS_AUTO_CHANGE_BG, IS_USE_SOUND, SOUND_PATH,
        LOCK_SCREEN_STATUS, POWER, SENSOR, TOUCH_MODE, PARTICLE_MODE, COLOR_MSG,
        DATA_URL, PRIVACY_URL, TIME_SHOW_ADS, PROMO_HOT, WALLPAPER_HOT, IS_COPIED_ASSETS,
        DOWNLOADED_DATA, OPEN_TIMES, SHOW_FIRST_ADS_ON_TIMES, DATA_PROMO_URL, WHITE_LIST,
        LAST_TIME_EXIT, TIME_UNLOCK_LWP, NUMBER_PICTURE_ALLOW_GRANT, PROMO_DATA_STR,
        IS_USE_PARTICLE, IS_SHOW_FIREFLIES, IS_SHOW_STAR
    }

    /**
     * Lazily creates the singleton. Its constructor reads the settings, so the first call does
     * preference reads, sends analytics events and touches the scene if the service is already
     * running.
     */
    public static WallpaperSettings getInstance() {
        if (instance == null) {
            instance = new WallpaperSettings();
        }
        return instance;
    }

    /**
     * The lists and analytics are set before the apply calls: loadPromoHot and loadWallpaperHot
     * clear the lists, and logSelectContent uses analytics, which would otherwise still be null.
     */
    public WallpaperSettings() {
        openTimes = 1;
        promoList = new ArrayList<>();
        wallpaperHotList = new ArrayList<>();
        unlockTimeSeconds = 10;
        listeners = new ArrayList<>();
        analytics = FirebaseAnalytics.getInstance(QUANEDORApplication.appContext);

        // Both image appliers log a select_content event, so each construction sends two analytics
        // events.
        applyWallpaperImage();
        applyLockScreenImage();
        applyCurrentPromoImage();
        applyWaterEffect();
        applyButterfly();
        applyAutoChangeBg();
        applyLockScreenStatus();
        applyPower();
        applySensor();
        applyTouchMode();
        applyParticleMode();
        applyColorMsg();
        updateDataUrl();
        updatePrivacyUrl();
        PreferenceHelper.getInstance().getInt(SettingKey.TIME_SHOW_ADS.toString(), 30);
        loadPromoHot();
        loadWallpaperHot();
        applyIsCopiedAssets();
        applyOpenTimes();
        applyTimeUnlock();
        applyLastError();
        applyUseParticle();
        applyShowFireflies();
        applyShowStar();
    }

    /**
     * Sends the picture name as both item name and item id, with fixed content type, version and
     * application id values, through the analytics client's internal log call.
     */
    public final void logSelectContent(String pictureName) {
        // Log a select_content analytics event for the picture
        Bundle bundle = new Bundle();
        bundle.putString("item_name", pictureName);
        bundle.putString("content_type", "com.example.wallpaper");
        bundle.putString("item_id", pictureName);
        bundle.putString("version_name", "175.GG");
        bundle.putString("APPLICATION_ID", "com.example.wallpaper");
        analytics.measurementClient.logEventInternal(null, "select_content", bundle, false, true, null);
    }

    public final void applyWallpaperImage() {
        WallpaperHelper.lastDisplayed = PreferenceHelper.getInstance().getString(
                SettingKey.WALLPAPERIMAGE.toString(),
                "p1");
        Log.d("dev debug", "current_wallpaper_image" + WallpaperHelper.lastDisplayed);
        logSelectContent(WallpaperHelper.lastDisplayed);
    }


    /**
     * The lock screen image also defaults to p1 and is logged as select_content in the same way as
     * the wallpaper image.
     */
    public final void applyLockScreenImage() {
        WallpaperHelper.defaultPicture = PreferenceHelper.getInstance().getString(
                SettingKey.LOCKSCREENIMAGE.toString(),
                "p1");
        logSelectContent(WallpaperHelper.defaultPicture);
        Log.d("dev debug", "currentLockScreenImage" + WallpaperHelper.defaultPicture);
    }

    public final void applyWaterEffect() {
        WallpaperHelper.isWaterEffect = PreferenceHelper.getInstance().getBoolean(
                SettingKey.IS_WATER_EFFECT.toString(),
                false);
        // When no wallpaper service is running, only the static flag changes; otherwise the scene
        // is told to update as well.
        if (WallpaperService.instance != null)
            WallpaperService.instance.scene.toggleWaterEffect();
    }

    public final void applyButterfly() {
        WallpaperHelper.isUseButterfly = PreferenceHelper.getInstance().getBoolean(
                SettingKey.IS_USE_BUTTERFLY.toString(),
                false);
        if (WallpaperService.instance != null)
            WallpaperService.instance.scene.updateButterflies();
    }

    public final void applyAutoChangeBg() {
        // The IS_AUTO_CHANGE_BG value goes into WallpaperHelper.isLoading, and
        // updateAutoChangeTimer is then called on the scene if the service is running.
        WallpaperHelper.isLoading = PreferenceHelper.getInstance().getBoolean(
                SettingKey.IS_AUTO_CHANGE_BG.toString(),
                false);
        if (WallpaperService.instance != null)
            WallpaperService.instance.scene.updateAutoChangeTimer();
    }

    public final void applyTouchMode() {
        // The stored int defaults to the R.drawable.star resource id.
        WallpaperHelper.starIcon = PreferenceHelper.getInstance().getInt(
                SettingKey.TOUCH_MODE.toString(),
                R.drawable.star);
        Log.d("dev debug", "touch mode" + WallpaperHelper.starIcon);
    }

    /**
     * Private, so the lock screen status is applied only by the constructor and by
     * onSettingChanged.
     */
    private void applyLockScreenStatus() {
        WallpaperHelper.lockScreenStatus = PreferenceHelper.getInstance().getInt(
                SettingKey.LOCK_SCREEN_STATUS.toString(),
                0);
    }

    /**
     * POWER holds frames per second and defaults to 35. At 35 fps the running engine's preferred
     * frame length becomes 1000000000 / 35 = 28571428 ns after integer division. A stored 0 throws
     * ArithmeticException, but only when an engine exists.
     */
    public final void applyPower() {
        WallpaperHelper.framesPerSecond = PreferenceHelper.getInstance().getInt(
                SettingKey.POWER.toString(),
                35);
        LimitedFPSEngine engine = WallpaperService.engine;
        if (engine != null) {
            // Frame length in nanoseconds for the configured frames per second
            engine.mPreferredFrameLengthNanoseconds = 1000000000L / WallpaperHelper.framesPerSecond;
        }
    }

    public final void applySensor() {
        // The SENSOR flag is kept in WallpaperHelper.promoLoaded.
        WallpaperHelper.promoLoaded = PreferenceHelper.getInstance().getBoolean(
                SettingKey.SENSOR.toString(),
                false);
        Log.d("dev debug", "updateSensor" + WallpaperHelper.promoLoaded);
    }


    public final void applyColorMsg() {
        WallpaperHelper.messageColor = PreferenceHelper.getInstance().getInt(
                SettingKey.COLOR_MSG.toString(),
                0);
        Log.d("dev debug", "updateColorMsg" + WallpaperHelper.messageColor);
    }

    private void updateDataUrl() {
        WallpaperHelper.pictureDataUrl = PreferenceHelper.getInstance().getString(
                SettingKey.DATA_URL.toString(),
                "");
    }

    private void updatePrivacyUrl() {
        WallpaperHelper.privacyPolicyUrl = PreferenceHelper.getInstance().getString(
                SettingKey.PRIVACY_URL.toString(),
                "https://www.google.com.vn");
    }

    private void applyOpenTimes() {
        openTimes = PreferenceHelper.getInstance().getInt(
                SettingKey.OPEN_TIMES.toString(),
                1);
    }

    private void applyIsCopiedAssets() {
        copiedAssets = PreferenceHelper.getInstance().getBoolean(
                SettingKey.IS_COPIED_ASSETS.toString(),
                false);
    }

    /**
     * PROMO_HOT is a semicolon-separated list. The list is cleared and refilled with one AppInfo
     * per non-empty piece, so "a;;b;" gives two entries and an empty stored string gives none.
     */
    public final void loadPromoHot() {
        String promoHot = PreferenceHelper.getInstance().getString(
                SettingKey.PROMO_HOT.toString(),
                "");
        Log.d("dev debug", "promo hot " + promoHot);
        promoList.clear();
        for (String s : promoHot.split(";")) {
            if (!s.equalsIgnoreCase(""))
                promoList.add(new AppInfo(s));
        }
    }

    /**
     * Uses the same parsing as loadPromoHot, but builds ValueModel entries from WALLPAPER_HOT.
     */
    public final void loadWallpaperHot() {
        String wallpaperHot = PreferenceHelper.getInstance().getString(
                SettingKey.WALLPAPER_HOT.toString(),
                "");
        Log.d("dev debug", "WALLPAPER_HOT " + wallpaperHot);
        wallpaperHotList.clear();
        for (String s : wallpaperHot.split(";")) {
            if (!s.equalsIgnoreCase(""))
                wallpaperHotList.add(new ValueModel(s));
        }
    }

    /**
     * TIME_UNLOCK_LWP is stored as a string. A value that is not a base-10 int makes
     * Integer.parseInt throw NumberFormatException, which escapes the constructor.
     */
    private void applyTimeUnlock() {
        unlockTimeSeconds = Integer.parseInt(PreferenceHelper.getInstance().getString(
                SettingKey.TIME_UNLOCK_LWP.toString(),
                "3600"));
    }

    private void applyLastError() {
        WallpaperHelper.promoApps = PreferenceHelper.getInstance().getString(
                SettingKey.PROMO_DATA_STR.toString(), "");
    }

    public void applyCurrentPromoImage() {
        WallpaperHelper.promoPictureIndex = PreferenceHelper.getInstance().getInt(
                SettingKey.CURRENTPROMOIMAGE.toString(),
                1);
        Log.d("dev debug", "current_promo_picture" + WallpaperHelper.promoPictureIndex);
    }

    /**
     * An empty stored string is still passed to ParticleMode, so ParticleMode has to accept it.
     */
    public final void applyParticleMode() {
        String strMode = PreferenceHelper.getInstance().getString(
                SettingKey.PARTICLE_MODE.toString(),
                "");
        // A new ParticleMode object replaces the previous one on every call.
        WallpaperHelper.particleMode = new ParticleMode(strMode);
        Log.d("dev debug", "current particle mode" + WallpaperHelper.particleMode.toString());
    }

    /**
     * Particles default to on, while the fireflies, star, water and butterfly flags default to
     * off.
     */
    public final void applyUseParticle() {
        WallpaperHelper.isUseParticle = PreferenceHelper.getInstance().getBoolean(
                SettingKey.IS_USE_PARTICLE.toString(),
                true);
        if (WallpaperService.instance != null) {
            WallpaperService.instance.scene.refreshFalling();
        }
    }

    public final void applyShowFireflies() {
        WallpaperHelper.isShowFireflies = PreferenceHelper.getInstance().getBoolean(
                SettingKey.IS_SHOW_FIREFLIES.toString(),
                false);
        if (WallpaperService.instance != null) {
            WallpaperService.instance.scene.refreshFireflies();
        }
    }

    /**
     * Both scene calls run, and spawnFlowers runs before spawnStarSprites.
     */
    public final void applyShowStar() {
        WallpaperHelper.isShowStar = PreferenceHelper.getInstance().getBoolean(
                SettingKey.IS_SHOW_STAR.toString(),
                false);
        if (WallpaperService.instance != null) {
            WallpaperService.instance.scene.spawnFlowers();
            WallpaperService.instance.scene.spawnStarSprites();
        }
    }

    /**
     * Re-reads only the given key, after it has been written to preferences. Keys with no case,
     * such as WHITE_LIST or LAST_TIME_EXIT, and the two sound keys change nothing here. A null key
     * throws NullPointerException at the switch.
     */
    public void onSettingChanged(SettingKey key) {
        switch (key) {
            case WALLPAPERIMAGE: {
                applyWallpaperImage();
                // A listener must not add to or remove from listeners during onChanged, since the
                // ArrayList iterator would then throw ConcurrentModificationException.
                for (SettingsListener listener : listeners) {
                    if (listener instanceof Imagerchooser) {
                        listener.onChanged(key);
                    }
                }
                break;
            }
            case LOCKSCREENIMAGE: {
                applyLockScreenImage();
                for (SettingsListener listener : listeners) {
                    if (listener instanceof Imagerchooser) {
                        listener.onChanged(key);
                    }
                }
                break;
            }
            case IS_WATER_EFFECT: {
                applyWaterEffect();
                break;
            }

            case IS_USE_BUTTERFLY: {
                applyButterfly();
                break;
            }
            case IS_AUTO_CHANGE_BG: {
                applyAutoChangeBg();
                break;
            }
            case IS_USE_SOUND: {
                break;
            }
            case SOUND_PATH: {
                break;
            }
            case LOCK_SCREEN_STATUS: {
                applyLockScreenStatus();
                break;
            }
            case POWER:
                applyPower();
                break;
            case SENSOR:
                applySensor();
                break;
            case TOUCH_MODE:
                applyTouchMode();
                break;
            case PARTICLE_MODE:
                applyParticleMode();
                break;
            case COLOR_MSG:
                applyColorMsg();
                break;
            case DATA_URL:
                updateDataUrl();
                break;
            case PRIVACY_URL:
                updatePrivacyUrl();
                break;
            case TIME_SHOW_ADS: {
                int tmp = PreferenceHelper.getInstance().getInt(SettingKey.TIME_SHOW_ADS.toString(), 30);

                break;
            }
            case PROMO_HOT:
                loadPromoHot();
                break;
            case WALLPAPER_HOT:
                loadWallpaperHot();
                break;
            case IS_COPIED_ASSETS:
                applyIsCopiedAssets();
                break;
            case DOWNLOADED_DATA:
                boolean downloadedData = PreferenceHelper.getInstance().getBoolean(
                        SettingKey.DOWNLOADED_DATA.toString(),
                        false);
                break;
            case OPEN_TIMES:
                applyOpenTimes();
                break;
            case CURRENTPROMOIMAGE:
                applyCurrentPromoImage();
                break;
            case TIME_UNLOCK_LWP:
                applyTimeUnlock();
                break;
            case IS_USE_PARTICLE:
                applyUseParticle();
                break;
            case IS_SHOW_FIREFLIES:
                applyShowFireflies();
                break;
            case IS_SHOW_STAR:
                applyShowStar();
                break;
        }
    }

    /**
     * LAST_TIME_EXIT is stored as a string and parsed. The default "0" gives 0, and non-numeric
     * text throws NumberFormatException.
     */
    public Long getLastTimeExit() {
        return Long.parseLong(PreferenceHelper.getInstance().getString(
                SettingKey.LAST_TIME_EXIT.toString(), "0"));
    }

    /**
     * Parsed the same way as getLastTimeExit, with a default of 5.
     */
    public int getNumberPictureAllowGrant() {
        return Integer.parseInt(PreferenceHelper.getInstance().getString(
                SettingKey.NUMBER_PICTURE_ALLOW_GRANT.toString(), "5"));
    }

    /**
     * Returns the stored comma-separated picture names without parsing them. The default lists p1
     * through p5.
     */
    public String getWhiteList() {
        return PreferenceHelper.getInstance().getString(
                SettingKey.WHITE_LIST.toString(), "p1,p2,p3,p4,p5");
    }

    /**
     * Implemented by objects in listeners. Only Imagerchooser implementations receive calls from
     * onSettingChanged.
     */
    public interface SettingsListener {
        void onChanged(SettingKey key);
    }


}
