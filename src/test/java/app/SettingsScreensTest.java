/*
 * Drives the main menu and each settings screen through Robolectric the way a user would, then
 * checks three places after each change: the widgets, the default shared preferences, and the live
 * wallpaper scene running beside the activity. Every test begins with start, which seeds
 * preferences, launches through the splash and consent path of StartTest.launch, and creates the
 * wallpaper service whose scene is inspected. Helpers tap menu buttons, drag seek bars, swipe
 * wheels and pick colors, and advance the paused main looper after each action so posted work
 * lands before assertions. Interstitials are counted from log lines, so ad checks compare counts
 * before and after an action.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.lightningstorm.R;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.effects.ParticleScene;
import app.model.ParticleMode;
import app.ui.fragment.AutoChangeBgFragment;
import app.ui.fragment.EffectConfigFragment;
import app.ui.fragment.LockScreenFragment;
import app.ui.fragment.MoreAppsFragment;
import app.ui.fragment.ParticleConfigFragment;
import app.ui.fragment.SensorConfigFragment;
import app.ui.fragment.TouchConfigFragment;
import app.wallpaper.WallpaperHelper;
import com.google.android.gms.internal.ads.RewardedVideoAdImpl;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;

/** The main menu, the settings screens and the color picker, used as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The host activity from the latest start; the recreation test swaps in the recreated
     * instance, and every view and fragment helper reads through this field.
     */
    private MainActivity main;
    /**
     * Created after the host, so it reads the same seeded preferences; its scene is what the
     * scene-side assertions inspect.
     */
    private WallpaperService service;

    /** Launcher → main menu, with a live wallpaper running beside it. */
    private ParticleScene start(Object... storedPrefs) {
        TestHost.install();
        SharedPreferences.Editor prefs = prefs().edit();
        // Arguments come in key and value pairs: a Boolean value is stored as a boolean and any
        // other value is cast to Integer, so start("POWER", 30) stores the int 30 under POWER.
        for (int i = 0; i < storedPrefs.length; i += 2) {
            if (storedPrefs[i + 1] instanceof Boolean) {
                prefs.putBoolean((String) storedPrefs[i], (Boolean) storedPrefs[i + 1]);
            } else {
                prefs.putInt((String) storedPrefs[i], (Integer) storedPrefs[i + 1]);
            }
        }
        // commit writes synchronously, so the values are in place before the launch below reads
        // them.
        prefs.commit();
        // A first-run consent form is answered with personalized, so every test begins on the main
        // menu.
        main = StartTest.launch("consent://personalized");
        service = Robolectric.buildService(WallpaperService.class).create().get();
        // One second of looper time lets work posted during the host's and the service's startup
        // run before the scene is returned.
        idle(Duration.ofSeconds(1));
        return service.scene;
    }

    private static void idle(Duration time) {
        // Advances the paused main looper's clock and runs every task due within that time,
        // delayed ones included; the timer checks in these tests rest on this clock, not on
        // wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private Fragment screen() {
        // The fragment in the content frame; after back() this is the menu fragment again.
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private <T extends View> T view(int id) {
        // Searches only the current screen's view, so the id must belong to that screen;
        // requireView throws when the screen has no view yet.
        return screen().requireView().findViewById(id);
    }

    /** Taps a main-menu button and returns the screen it shows. */
    private Fragment tap(int buttonId) {
        // The 100 ms idle lets the fragment transaction and any ad display posted by the click
        // complete.
        main.findViewById(buttonId).performClick();
        idle(Duration.ofMillis(100));
        return screen();
    }

    private void back() {
        // Pops back from a settings screen to the menu, which the menu test asserts.
        main.onBackPressed();
        idle(Duration.ofMillis(100));
    }

    private static int adsShown() {
        // Counts AdsManager log lines that read exactly "The ad was shown." over the whole test so
        // far; the log is not cleared, so callers take a count before an action and compare after
        // it.
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdsManager")) {
            shown += item.msg.equals("The ad was shown.") ? 1 : 0;
        }
        return shown;
    }

    /** A finger drags up (next item) or down (previous item) across the wheel. */
    private static void swipe(View wheel, boolean next) {
        // Both events share one down time; the up event comes 100 ms later and 100 px above (y
        // -50) or below (y 150) the touch-down at y 50, with no move events between.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, next ? -50 : 150, 0));
    }

    private static String shownLabel(View wheel) {
        // Relies on the wheel's layout: the label is the second child of its first child, and the
        // casts fail if that layout differs.
        return ((TextView) ((ViewGroup) ((ViewGroup) wheel).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    /** A user drags a seek bar to progress and lets go. */
    private static void drag(SeekBar bar, int progress) {
        // The screen's own listener is driven through start, progress change and stop, so code
        // that acts only when tracking stops also runs; setProgress alone would skip the start and
        // stop callbacks.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    /** The picker the screen started: the user taps a color there, it closes and the screen resumes. */
    private void pickColor(int color) {
        // Takes the next intent the host started, which must be the picker's; the picker is built
        // from that same intent so any extras the screen passed reach it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(getColor.class.getName(), intent.getComponent().getClassName());
        getColor picker = Robolectric.buildActivity(getColor.class, intent).setup().get();
        ArrayList<View> swatches = new ArrayList<>();
        // Swatches are found by a content description of # and eight uppercase hex digits of the
        // ARGB value, so Color.RED is looked up as #FFFF0000; get(0) fails if no swatch matches.
        picker.getWindow().getDecorView().findViewsWithText(swatches, String.format("#%08X", color),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
        assertTrue(picker.isFinishing());
        FragmentManager fm = main.getSupportFragmentManager();
        // Stepping the screen down to STARTED and back to RESUMED runs its pause and resume
        // callbacks, as returning from the picker would, so anything it refreshes on resume sees
        // the picked color.
        fm.beginTransaction().setMaxLifecycle(screen(), Lifecycle.State.STARTED).commitNow();
        fm.beginTransaction().setMaxLifecycle(screen(), Lifecycle.State.RESUMED).commitNow();
        idle(Duration.ofMillis(100));
    }

    private static Object field(Object owner, String name) {
        try {
            // Walks from the runtime class up through its superclasses and returns the first
            // declared field with the given name, so a subclass field shadows a parent's; this
            // reaches private fields such as a back-stack entry's operation list.
            for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(owner);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as test failures rather than checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static SharedPreferences prefs() {
        // The app's default preferences file, the one the screens write and start seeds.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static boolean stored(String key) {
        // An absent key reads as false, so a setting never written counts as off.
        return prefs().getBoolean(key, false);
    }

    // ---- main menu and options menu ----

    @Test
    public void mainMenuButtonsOpenTheirScreensOnTheBackStackWithAnInterstitial() {
        start();
        // Each row pairs a menu button with the screen class it must show; each screen goes on the
        // back stack under its class name with slide animations.
        Object[][] screens = {
                {R.id.btEffect, EffectConfigFragment.class}, {R.id.btParticle, ParticleConfigFragment.class},
                {R.id.btTouch, TouchConfigFragment.class}, {R.id.btSensor, SensorConfigFragment.class},
                {R.id.btAuto, AutoChangeBgFragment.class}, {R.id.btLockscreen, LockScreenFragment.class},
                {R.id.btMore, MoreAppsFragment.class}};
        for (Object[] s : screens) {
            int ads = adsShown();
            Fragment shown = tap((Integer) s[0]);
            assertSame(s[1], shown.getClass());
            FragmentManager fm = main.getSupportFragmentManager();
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
            assertEquals(((Class<?>) s[1]).getName(), entry.getName());
            // mOps is the back-stack entry's list of operations; the first one carries the replace
            // transaction's animations, checked for enter, exit and both pop directions.
            Object replace = ((List<?>) field(entry, "mOps")).get(0);
            assertEquals(R.anim.slide_in_left, field(replace, "mEnterAnim"));
            assertEquals(R.anim.slide_out_left, field(replace, "mExitAnim"));
            assertEquals(R.anim.slide_out_right, field(replace, "mPopEnterAnim"));
            assertEquals(R.anim.slide_in_right, field(replace, "mPopExitAnim"));
            // MoreApps is the only screen here that opens with no interstitial, so its count stays
            // the same.
            assertEquals(s[1] == MoreAppsFragment.class ? ads : ads + 1, adsShown());
            back();
            // The class name is the failure message, so a wrong screen after back names itself.
            assertTrue(screen().getClass().getSimpleName(), screen() instanceof app.ui.fragment.MasterFragment);
        }

        int ads = adsShown();
        // Apply asks the system live wallpaper chooser for this app's WallpaperService, and the
        // picture button opens Imagerchooser with from = 0; both show an interstitial, hence ads +
        // 2 at the end.
        tap(R.id.btApply);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", chooser.getAction());
        assertEquals(new ComponentName(main, WallpaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
        tap(R.id.bt_choose_lwp);
        Intent pictures = shadowOf(main).getNextStartedActivity();
        assertEquals(Imagerchooser.class.getName(), pictures.getComponent().getClassName());
        assertEquals(0, pictures.getIntExtra("from", -1));
        assertEquals(ads + 2, adsShown());
    }

    // ---- effects ----

    @Test
    public void effectScreenShowsStoredEffectsAndEachBoxReachesTheRunningScene() {
        // Butterflies and stars start stored as on, so their boxes must read checked and the scene
        // starts with maxPictures stars.
        ParticleScene scene = start("IS_USE_BUTTERFLY", true, "IS_SHOW_STAR", true);
        assertEquals(WallpaperHelper.maxPictures, scene.stars.size());
        tap(R.id.btEffect);
        CheckBox water = view(R.id.cb_water), butterflies = view(R.id.cb_use_buf),
                fireflies = view(R.id.cb_use_fireflies), stars = view(R.id.cb_show_float_star);
        assertFalse(water.isChecked());
        assertTrue(butterflies.isChecked());
        assertFalse(fireflies.isChecked());
        assertTrue(stars.isChecked());
        assertEquals(View.VISIBLE, view(R.id.layoutNumberBuf).getVisibility());

        // Dragging the count bar to 4 makes the label end with ": 8", while four of the first five
        // butterfly slots are attached to the scene after 100 ms.
        drag(view(R.id.seekBar_buf_number), 4);
        assertTrue(((TextView) view(R.id.tvBuffterflyNumber)).getText().toString().endsWith(": 8"));
        idle(Duration.ofMillis(100));
        int butterfliesShown = 0;
        for (int i = 0; i < 5; i++) {
            butterfliesShown += scene.butterfliesA[i] != null && scene.butterfliesA[i].hasParent() ? 1 : 0;
        }
        assertEquals(4, butterfliesShown);

        // Each box writes its key at once and the scene follows: fireflies bring 40 sprites, and
        // clearing stars empties both the star and the flower lists.
        fireflies.performClick();
        assertTrue(stored("IS_SHOW_FIREFLIES"));
        assertEquals(40, scene.fireflySprites.size());

        stars.performClick();
        assertFalse(stored("IS_SHOW_STAR"));
        assertTrue(scene.stars.isEmpty() && scene.flowers.isEmpty());

        water.performClick();
        assertTrue(stored("IS_WATER_EFFECT"));
        // The ripple time moving after one second of looper time shows the water effect is
        // running.
        float rippleTime = scene.rippleTime;
        idle(Duration.ofSeconds(1));
        assertTrue(scene.rippleTime != rippleTime);

        butterflies.performClick();
        assertFalse(stored("IS_USE_BUTTERFLY"));
        // Turning butterflies off hides the count row as INVISIBLE, which keeps its space in the
        // layout, and detaches the butterflies from the scene.
        assertEquals(View.INVISIBLE, view(R.id.layoutNumberBuf).getVisibility());
        idle(Duration.ofMillis(100));
        assertFalse(scene.butterfliesA[0].hasParent());

        // Reopening shows the state just stored, each box the reverse of how it started.
        back();
        tap(R.id.btEffect);
        assertTrue(((CheckBox) view(R.id.cb_water)).isChecked());
        assertTrue(((CheckBox) view(R.id.cb_use_fireflies)).isChecked());
        assertFalse(((CheckBox) view(R.id.cb_use_buf)).isChecked());
        assertFalse(((CheckBox) view(R.id.cb_show_float_star)).isChecked());
    }

    // ---- particles, with a color picked for one ----

    @Test
    public void particleScreenWheelsColorsCountAndSwitchReachTheRunningScene() {
        // No preferences are seeded, so the particle mode comes from the remote default.
        ParticleScene scene = start();
        String stored = prefs().getString("PARTICLE_MODE", "");
        tap(R.id.btParticle);
        // The wheels fill in from work the screen posts, hence the extra idle.
        idle(Duration.ofMillis(100));
        // remote default "10,3,5,9": each slot shows its type, and opening leaves the stored value
        assertEquals(new ParticleMode(stored).toString(), new ParticleMode(prefs().getString("PARTICLE_MODE", "")).toString());
        WheelView<?> wheel1 = view(R.id.particle_img_1);
        assertEquals("Snow", shownLabel(wheel1));
        assertEquals("Heart", shownLabel(view(R.id.particle_img_2)));
        assertEquals(View.VISIBLE, view(R.id.review_1).getVisibility());
        // Slot 1 shows snow: its color panel is visible, and the scene's first falling system
        // draws with the snow texture.
        assertSame(scene.textures.snowTexture, field(scene.fallingSlot1, "region"));

        // Swiping to the next item stores orchid first in PARTICLE_MODE, swaps slot 1's texture at
        // once and hides the color panel; swiping back restores snow.
        swipe(wheel1, true);
        assertEquals("Orchid", shownLabel(wheel1));
        assertEquals(View.GONE, view(R.id.review_1).getVisibility());
        assertTrue(prefs().getString("PARTICLE_MODE", "").startsWith(R.drawable.flower_orchid + ","));
        assertSame(scene.textures.orchidTexture, field(scene.fallingSlot1, "region"));
        swipe(wheel1, false);
        assertSame(scene.textures.snowTexture, field(scene.fallingSlot1, "region"));

        // With snow back, its color panel opens the picker; the red picked there reaches the
        // particles slot 1 emits within a second, red 1 and green 0.
        view(R.id.review_1).performClick();
        pickColor(Color.RED);
        assertEquals(Color.RED, WallpaperHelper.particleColor1); // the color the app sets on the panel
        idle(Duration.ofSeconds(1));
        List<?> particles = (List<?>) field(scene.fallingSlot1, "particles");
        Entity flake = (Entity) ((Particle<?>) particles.get(0)).getEntity();
        assertEquals(1f, flake.mColor.mRed, 0.01f);
        assertEquals(0f, flake.mColor.mGreen, 0.01f);

        // Changing the count builds slot 4 as a new system rather than altering the old one, with
        // particlesMaximum equal to the bar value 7.
        BatchedSpriteParticleSystem before = scene.fallingSlot4;
        drag(view(R.id.seekBarparticle), 7);
        assertTrue(((TextView) view(R.id.tvNumberofPaticle)).getText().toString().endsWith(": 7"));
        assertNotSame(before, scene.fallingSlot4);
        assertEquals(7, field(scene.fallingSlot4, "particlesMaximum"));

        ((CheckBox) view(R.id.cb_enable_particle)).performClick();
        // The default here is true, so false means the box wrote false.
        assertFalse(prefs().getBoolean("IS_USE_PARTICLE", true));
        assertFalse(scene.fallingSlot1.hasParent() || scene.fallingSlot4.hasParent());

        // Reopening keeps snow, the red color and the disabled box.
        back();
        tap(R.id.btParticle);
        idle(Duration.ofMillis(100));
        assertEquals("Snow", shownLabel(view(R.id.particle_img_1)));
        assertEquals(Color.RED, WallpaperHelper.particleColor1); // the color the app sets on the panel
        assertFalse(((CheckBox) view(R.id.cb_enable_particle)).isChecked());
    }

    // ---- touch icon and its color ----

    @Test
    public void touchScreenIconAndColorReachTheRunningScene() {
        ParticleScene scene = start();
        tap(R.id.btTouch);
        idle(Duration.ofMillis(100));
        WheelView<?> wheel = view(R.id.touch_wheel);
        assertEquals("Star", shownLabel(wheel));   // the remote default touch type
        // Orchid, the next item, is stored in TOUCH_MODE as its drawable id and has no color
        // panel; star, swiped back to, shows one.
        swipe(wheel, true);
        assertEquals(R.drawable.flower_orchid, prefs().getInt("TOUCH_MODE", 0));
        assertEquals(View.GONE, view(R.id.color_touch_pad).getVisibility());
        swipe(wheel, false);
        assertEquals(R.drawable.star, prefs().getInt("TOUCH_MODE", 0));
        assertEquals(View.VISIBLE, view(R.id.color_touch_pad).getVisibility());

        view(R.id.color_touch_pad).performClick();
        pickColor(Color.GREEN);
        assertEquals(Color.GREEN, WallpaperHelper.touchColorValue); // the color the app sets on the panel

        // One move event at (200, 300) adds exactly one child to the scene, appended at index
        // before and colored with the picked green.
        int before = scene.scene.mChildren.size();
        long t = SystemClock.uptimeMillis();
        service.onWallpaperTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 300, 0));
        assertEquals(before + 1, scene.scene.mChildren.size());
        Entity star = (Entity) scene.scene.mChildren.get(before);
        assertEquals(0f, star.mColor.mRed, 0.01f);
        assertEquals(1f, star.mColor.mGreen, 0.01f);
    }

    // ---- sensor ----

    @Test
    public void sensorScreenBoxOrRewardedVideoTurnsShakeToChangeOn() throws Exception {
        // Before the box is on, a shake leaves the displayed picture unchanged.
        start();
        tap(R.id.btSensor);
        CheckBox box = view(R.id.cb_sensor);
        assertFalse(box.isChecked());
        String picture = WallpaperHelper.lastDisplayed;
        shake();
        assertEquals(picture, WallpaperHelper.lastDisplayed);

        box.performClick();
        assertTrue(stored("SENSOR"));
        idle(Duration.ofSeconds(1));
        shake();
        assertFalse(picture.equals(WallpaperHelper.lastDisplayed));

        box.performClick();
        assertFalse(stored("SENSOR"));
        // The screen is kept before the video button is tapped, since its rewarded ad object is
        // used afterwards.
        SensorConfigFragment screen = (SensorConfigFragment) screen();
        // Watching the video leaves the box off until the reward is granted; the reward then
        // checks it and stores SENSOR.
        view(R.id.bt_watch_video).performClick();
        idle(Duration.ofMillis(100));
        assertFalse(box.isChecked());
        screen.rewardedAd.grantReward(1); // throws unless the video is showing
        assertTrue(box.isChecked());
        assertTrue(stored("SENSOR"));
        // Reopening confirms the setting the reward stored.
        back();
        tap(R.id.btSensor);
        assertTrue(((CheckBox) view(R.id.cb_sensor)).isChecked());
    }

    /** A hard shake; the scene samples shakes by wall-clock time, at most one every 150 ms. */
    private void shake() throws InterruptedException {
        // 200 ms of real sleep clears the 150 ms gap since any earlier shake; looper idling does
        // not advance that clock.
        Thread.sleep(200);
        // The values 30, 30 and 0 on x, y and z give a vector length of about 42.4 m/s².
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {30f, 30f, 0f}).build());
    }

    // ---- auto change ----

    @Test
    public void autoChangeScreenBoxMinutesOrRewardedVideoChangeThePictureOnTime() {
        start();
        tap(R.id.btAuto);
        CheckBox box = view(R.id.cb_auto_change_bg);
        assertFalse(box.isChecked());
        assertEquals(View.INVISIBLE, view(R.id.layout_timer).getVisibility());

        box.performClick();
        assertTrue(stored("IS_AUTO_CHANGE_BG"));
        assertEquals(View.VISIBLE, view(R.id.layout_timer).getVisibility());
        // Two minutes on the bar is 120 s: 100 s of looper time leaves the picture alone, and 25 s
        // more (125 s) passes the interval and changes it.
        drag(view(R.id.seekBar_timer), 2);
        assertTrue(((TextView) view(R.id.tv_timer)).getText().toString().endsWith(": 2min"));
        String picture = WallpaperHelper.lastDisplayed;
        idle(Duration.ofSeconds(100));
        assertEquals(picture, WallpaperHelper.lastDisplayed);
        idle(Duration.ofSeconds(25));
        assertFalse(picture.equals(WallpaperHelper.lastDisplayed));

        // Unchecked, three minutes pass with no change.
        box.performClick();
        assertFalse(stored("IS_AUTO_CHANGE_BG"));
        picture = WallpaperHelper.lastDisplayed;
        idle(Duration.ofMinutes(3));
        assertEquals(picture, WallpaperHelper.lastDisplayed);
        AutoChangeBgFragment screen = (AutoChangeBgFragment) screen();
        // The rewarded video turns auto change back on once its reward is granted, and the timer
        // row shows again on reopen.
        view(R.id.bt_watch_video).performClick();
        idle(Duration.ofMillis(100));
        screen.rewardedAd.grantReward(1);
        assertTrue(box.isChecked());
        assertTrue(stored("IS_AUTO_CHANGE_BG"));
        back();
        tap(R.id.btAuto);
        assertTrue(((CheckBox) view(R.id.cb_auto_change_bg)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.layout_timer).getVisibility());
    }

    // ---- power ----

    @Test
    public void powerScreenFromTheOptionsMenuSetsTheEngineFrameRate() {
        // POWER 30 shows as the medium button; picking min stores 25 and sets the engine's
        // preferred frame length to 1,000,000,000 / 25 = 40,000,000 ns.
        start("POWER", 30);
        shadowOf(main).clickMenuItem(MainActivity.MENU_POWER);
        idle(Duration.ofMillis(100));
        assertTrue(((RadioButton) view(R.id.rd_medium)).isChecked());
        view(R.id.rd_min).performClick();
        assertEquals(25, prefs().getInt("POWER", 0));
        assertEquals(1000000000L / 25, WallpaperService.engine.mPreferredFrameLengthNanoseconds);
        // Reopening through the options menu shows min checked.
        back();
        shadowOf(main).clickMenuItem(MainActivity.MENU_POWER);
        idle(Duration.ofMillis(100));
        assertTrue(((RadioButton) view(R.id.rd_min)).isChecked());
    }

    // ---- the color picker returns each type's color to the screen that asked ----

    // ---- rules the screens rest on ----

    @Test
    public void mainMenuStillOpensScreensAfterTheHostIsRecreated() {
        start();
        // A second host is built from the first one's intent and recreated; the menu in the new
        // instance must still open screens and show an interstitial.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        idle(Duration.ofMillis(100));
        host.recreate();
        main = host.get();
        idle(Duration.ofMillis(100));
        int ads = adsShown();
        assertSame(EffectConfigFragment.class, tap(R.id.btEffect).getClass());
        assertEquals(ads + 1, adsShown());
    }

    @Test
    public void watchVideoOfflineOnlyTellsTheUserOnBothScreens() {
        start();
        // Both Wi-Fi and mobile report disconnected, so the app sees no network.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0,
                    true, NetworkInfo.State.DISCONNECTED));
        }
        // On each screen the watch button must only show the no-connection toast: the rewarded ad
        // stays unloaded and granting a reward throws.
        for (int button : new int[] {R.id.btSensor, R.id.btAuto}) {
            ShadowToast.reset();
            tap(button);
            view(R.id.bt_watch_video).performClick();
            idle(Duration.ofSeconds(1));
            assertEquals(main.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
            RewardedVideoAdImpl ad = screen() instanceof SensorConfigFragment ? ((SensorConfigFragment) screen()).rewardedAd
                    : ((AutoChangeBgFragment) screen()).rewardedAd;
            assertFalse(ad.isLoaded());
            assertThrows(IllegalStateException.class, () -> ad.grantReward(1)); // no video is showing
            // Back to the menu before the next button is tapped.
            back();
        }
    }
}
