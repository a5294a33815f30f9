/*
 * Robolectric tests that drive the lock screen activity, the lock screen settings panel reached
 * from the main menu, the color picker and the lock service, checking the AndEngine scene's
 * children, stored preferences and started intents. Pictures are written as PNG files under the
 * data folder at TestHost.DATA, and time moves on only when the main looper is idled. The helpers
 * at the end build multi-pointer touches and accelerometer readings and collect texts and sprites
 * from the scene.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.lockScreen.LockScreenActivity;
import com.quanedor.jesus.lockScreen.utils.LockscreenService;
import com.quanedor.lightningstorm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapters.WallpaperAdapter;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.wallpaper.WallpaperHelper;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/** The lock screen, its settings screen and the lock service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {
    /**
     * The Robolectric application, used for system services, broadcasts and resource names.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void install() {
        TestHost.install();
        // statics the settings never reload (one JVM runs the whole class)
        WallpaperHelper.lockMessage = "";
        // 1 is the baseline; the tests below set 3 or 4 and check the text scale against that
        // number.
        WallpaperHelper.messageTextSize = 1;
    }

    @Test
    public void lockScreenShowsLockPictureMessageAndClockRefreshedEachSecond() {
        // A 150 x 300 picture, so the background's stored width can be compared with a known
        // number.
        picture("p3", 150, 300);
        PreferenceHelper.getInstance().putString("LOCKSCREENIMAGE", "p3");
        // Color.GREEN is 0xFF00FF00, so in the 0-1 float color the message reads red 0 and green
        // 1.
        PreferenceHelper.getInstance().putInt("COLOR_MSG", Color.GREEN);
        WallpaperHelper.lockMessage = "Good night";
        WallpaperHelper.messageTextSize = 3;

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        assertEquals("p3", lock.particleSpawner.background.imageName);
        assertEquals(150, lock.particleSpawner.background.imageWidth);
        // The background sprite must be the scene's first child so everything else is drawn on top
        // of it.
        assertEquals(lock.particleSpawner.background.sprite, lock.scene.mChildren.get(0));
        Text message = texts(lock, 0).get(0);
        // Text width is compared with the small font's measure of the same string, which shows the
        // right text is drawn without reading it back.
        assertEquals(lock.fontSmall.measureText("Good night"), message.mWidth, 0.01);
        // Size 3 scales the text to three times the screen scale.
        assertEquals(3 * WallpaperHelper.scale, message.mScaleX, 0.001);
        assertEquals(0f, message.mColor.mRed, 0.001);
        assertEquals(1f, message.mColor.mGreen, 0.001);

        // Just over one second lets the first clock tick run; the tests read the date under tag 1
        // and the time under tag 2.
        idle(1100);
        Text date = texts(lock, 1).get(0);
        Text time = texts(lock, 2).get(0);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(lock.fontLarge.measureText(today), date.mWidth, 0.01);
        // After two more seconds of ticks each tag still holds one text, but a new object: each
        // tick replaces the date and time texts instead of adding more, and the scene holds three
        // texts in all.
        idle(2000);
        assertEquals(1, texts(lock, 1).size());
        assertEquals(1, texts(lock, 2).size());
        assertNotSame(date, texts(lock, 1).get(0));
        assertNotSame(time, texts(lock, 2).get(0));
        assertEquals(3, texts(lock, -1).size());
    }

    @Test
    public void touchesSpawnTheChosenIconPerPointerAtMostOncePerIntervalAndTheyFlyAway() {
        PreferenceHelper.getInstance().putInt("TOUCH_MODE", R.drawable.bell);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Counts the sprites already on the scene, such as the background, so only spawned ones
        // are compared.
        int before = sprites(lock);
        touch(lock, MotionEvent.ACTION_DOWN, 100, 200);
        touch(lock, MotionEvent.ACTION_MOVE, 110, 210, 200, 300);
        assertEquals("five bell sprites under each of two fingers", before + 10, sprites(lock));
        // Sent without moving the clock, so it lands inside the spawn interval.
        touch(lock, MotionEvent.ACTION_MOVE, 120, 220);
        assertEquals("a move right after a spawn spawns nothing", before + 10, sprites(lock));
        // Seven seconds lets every spawned sprite fly off and be removed, bringing the count back
        // to where it started.
        idle(7000);
        assertEquals(before, sprites(lock));

        // every touch icon the settings offer spawns with a texture the scene loaded
        int[] icons = {R.drawable.star, R.drawable.flower_sakura, R.drawable.leaf, R.drawable.snow,
                R.drawable.flower_lotus, R.drawable.flower_apricot, R.drawable.flower_daisy, R.drawable.flower_orchid,
                R.drawable.firefly, R.drawable.tim2, R.drawable.redtim, R.drawable.star_rorate, R.drawable.butterfly};
        // WallpaperHelper.starIcon is set directly, bypassing TOUCH_MODE, so each icon is tried on
        // the same open scene.
        for (int icon : icons) {
            WallpaperHelper.starIcon = icon;
            lock.particleSpawner.lastSpawnTime = 0; // as if the last spawn was long ago
            int count = lock.scene.mChildren.size();
            touch(lock, MotionEvent.ACTION_MOVE, 150, 150);
            // The resource entry name in the message shows which icon spawned nothing.
            assertTrue("icon " + app.getResources().getResourceEntryName(icon), lock.scene.mChildren.size() > count);
        }
    }

    @Test
    public void shakeMovesToTheNextPictureOnlyWithSensorOnAndAStrongShake() throws Exception {
        picture("p1", 100, 200);
        picture("p2", 120, 240);
        picture("p3", 150, 300);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A test accelerometer is added to the sensor manager so the activity can find one.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        LockScreenActivity off = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // With SENSOR not yet stored as true, the activity must not listen at all.
        assertFalse(shadowOf(sensors).hasListener(off));

        PreferenceHelper.getInstance().putBoolean("SENSOR", true);
        // Notifying the settings object makes it read the SENSOR value written just above.
        WallpaperSettings.getInstance().onSettingChanged(WallpaperSettings.SettingKey.SENSOR);
        ActivityController<LockScreenActivity> shown = Robolectric.buildActivity(LockScreenActivity.class).setup();
        LockScreenActivity lock = shown.get();
        assertTrue(shadowOf(sensors).hasListener(lock, accelerometer));
        // x 10 and y 10, with gravity on z, is too weak to count as a shake.
        shake(sensors, accelerometer, 10, 10);
        assertEquals("a light shake keeps the lock picture", "p1", lock.particleSpawner.background.imageName);
        // Waits past the 150 ms window so the next reading is not dropped.
        Thread.sleep(200);
        // x 20 and y 15 counts as a strong shake and moves from p1 to p2, picking up p2's 120 px
        // width.
        shake(sensors, accelerometer, 20, 15);
        assertEquals("p2", lock.particleSpawner.background.imageName);
        assertEquals(120, lock.particleSpawner.background.imageWidth);
        shake(sensors, accelerometer, 20, 15);
        assertEquals("readings within 150 ms are dropped", "p2", lock.particleSpawner.background.imageName);
        Thread.sleep(200);
        shake(sensors, accelerometer, 20, 15);
        assertEquals("p3", lock.particleSpawner.background.imageName);
        // Pausing must remove the listener and resuming add it back, so the sensor is listened to
        // only while the screen is shown.
        shown.pause();
        assertFalse(shadowOf(sensors).hasListener(lock));
        shown.resume();
        assertTrue(shadowOf(sensors).hasListener(lock, accelerometer));
    }

    @Test
    public void aPictureThatCannotBeDecodedGetsATextureOfTheFallbackSize() throws Exception {
        new java.io.File(TestHost.DATA + "/files/data").mkdirs();
        // Text bytes stored under a picture name make decoding fail.
        java.nio.file.Files.writeString(java.nio.file.Path.of(TestHost.DATA + "/files/data/p2"), "not a picture");
        PreferenceHelper.getInstance().putString("LOCKSCREENIMAGE", "p2");
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // The texture still gets made, at 1280 x 800, instead of the screen failing to open.
        assertEquals(1280, lock.particleSpawner.background.texture.getWidth());
        assertEquals(800, lock.particleSpawner.background.texture.getHeight());
    }

    @Test
    public void settingsScreenFromTheMainMenuSetsWhatThePreviewShows() {
        MainActivity main = openSettingsScreen();
        EditText message = main.findViewById(R.id.editTextls);
        // Leading and trailing spaces: the preview later shows "Hello lock", so the message is
        // trimmed on the way.
        message.setText("  Hello lock  ");
        SeekBar size = main.findViewById(R.id.seek_msg_size);
        // Progress 0 gives size 1 rather than 0, and progress 5 gives 4.
        size.setProgress(0);
        assertEquals("the smallest size still shows the message", 1, WallpaperHelper.messageTextSize);
        size.setProgress(5);
        assertEquals(4, WallpaperHelper.messageTextSize);

        // Both the preview panel and the color button open the picker with type 12, the message
        // color.
        main.findViewById(R.id.review_1).performClick();
        assertEquals(12, started(getColor.class).getIntExtra("type", 0));
        main.findViewById(R.id.button_change_color_ls).performClick();
        Intent color = started(getColor.class);
        assertEquals(12, color.getIntExtra("type", 0));
        // Robolectric's controller for the main activity, taken from its shadow so the host can be
        // paused and stopped while the picker is in front, as in a real switch.
        ActivityController<MainActivity> host = ReflectionHelpers.getField(shadowOf(main), "controller");
        host.pause().stop();
        getColor picker = Robolectric.buildActivity(getColor.class, color).setup().get();
        ArrayList<View> swatches = new ArrayList<>();
        // The red swatch is found by its hex content description, #FFFF0000.
        picker.getWindow().getDecorView().findViewsWithText(swatches, "#FFFF0000", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
        assertTrue(picker.isFinishing());
        // Bringing the host back runs its onResume, where the static set by the picker reaches the
        // preview and the COLOR_MSG preference.
        host.restart().start().resume();
        idle(0);
        // A 1x1 bitmap is enough: drawing the panel into it keeps its top-left pixel, which must
        // be the chosen red.
        Bitmap panel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        main.findViewById(R.id.review_1).draw(new Canvas(panel));
        assertEquals(Color.RED, panel.getPixel(0, 0));
        assertEquals(Color.RED, PreferenceHelper.getInstance().getInt("COLOR_MSG", 0));

        main.findViewById(R.id.Button_st_lss).performClick();
        Intent choose = started(Imagerchooser.class);
        // from 1 is what the settings panel passes when the lock picture is being chosen.
        assertEquals(1, choose.getIntExtra("from", 0));
        Imagerchooser chooser = Robolectric.buildActivity(Imagerchooser.class, choose).setup().get();
        idle(0);
        RecyclerView list = chooser.recyclerView;
        ((WallpaperAdapter.WallpaperViewHolder) list.findViewHolderForAdapterPosition(1)).thumbnail.performClick();
        // Tapping position 1 stores p2 as the lock picture and leaves the wallpaper key unset, so
        // its default p1 comes back.
        assertEquals("p2", PreferenceHelper.getInstance().getString("LOCKSCREENIMAGE", ""));
        assertEquals("p1", PreferenceHelper.getInstance().getString("WALLPAPERIMAGE", "p1"));
        chooser.finish();

        main.findViewById(R.id.Button_review).performClick();
        // The lock screen opened from the preview shows the picture, the trimmed message, size 4
        // and the red just chosen.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, started(LockScreenActivity.class)).setup().get();
        assertEquals("p2", lock.particleSpawner.background.imageName);
        Text shown = texts(lock, 0).get(0);
        assertEquals(lock.fontSmall.measureText("Hello lock"), shown.mWidth, 0.01);
        assertEquals(4 * WallpaperHelper.scale, shown.mScaleX, 0.001);
        assertEquals(1f, shown.mColor.mRed, 0.001);
        assertEquals(0f, shown.mColor.mGreen, 0.001);

        // back on the screen, the slider stands where it was left
        main.getSupportFragmentManager().popBackStackImmediate();
        // Reopening the panel must put the slider back at 5.
        main.findViewById(R.id.btLockscreen).performClick();
        idle(0);
        assertEquals(5, ((SeekBar) main.findViewById(R.id.seek_msg_size)).getProgress());
    }

    @Test
    public void enableStartsTheLockServiceWhichAnswersScreenOffUntilDisabled() {
        MainActivity main = openSettingsScreen();
        ((EditText) main.findViewById(R.id.editTextls)).setText("Mine");
        CheckBox enable = main.findViewById(R.id.checkBox_ls);
        assertFalse(enable.isChecked());
        // Ticking the box starts the service, opens the lock screen at once, copies the typed
        // message and stores status 1.
        enable.performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LockscreenService.class.getName(), start.getComponent().getClassName());
        assertNotNull("the lock screen opens at once", started(LockScreenActivity.class));
        assertEquals("Mine", WallpaperHelper.lockMessage);
        assertEquals(1, PreferenceHelper.getInstance().getInt("LOCK_SCREEN_STATUS", 0));

        // The service is built from the same intent the panel sent.
        ServiceController<LockscreenService> service = Robolectric.buildService(LockscreenService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(9999);
        // The ongoing notification uses the shared channel, and that channel has been registered.
        assertEquals(WallpaperHelper.createNotificationChannel().getId(), notification.getChannelId());
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        // Idling delivers the broadcast to the registered receiver, which opens the lock screen in
        // a new task.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        Intent shown = started(LockScreenActivity.class);
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // back in the menu and in again: the device reports the service running, so the box is ticked
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LockscreenService.class);
        // The running-services list is filled by hand with this one entry.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        main.onBackPressed();
        idle(0);
        main.findViewById(R.id.btLockscreen).performClick();
        idle(0);
        enable = main.findViewById(R.id.checkBox_ls);
        assertTrue(enable.isChecked());

        // Unticking stops the service and stores status 0.
        enable.performClick();
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(LockscreenService.class.getName(), stop.getComponent().getClassName());
        assertEquals(0, PreferenceHelper.getInstance().getInt("LOCK_SCREEN_STATUS", 1));

        // After destroy the receiver is unregistered, so a screen-off opens nothing.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the service itself takes its notification away when it stops
        service = Robolectric.buildService(LockscreenService.class, start).create();
        assertNotNull(shadowOf(notifications).getNotification(9999));
        // Destroying a freshly created service cancels notification 9999.
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(9999));
    }

    /** Main menu with the live wallpaper running (the menu offers the lock screen only then), lock screen settings open. */
    private MainActivity openSettingsScreen() {
        Robolectric.buildService(WallpaperService.class).create();
        MainActivity main = StartTest.launch("consent://non_personalized");
        View button = main.findViewById(R.id.btLockscreen);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle(0);
        assertNotNull(main.findViewById(R.id.editTextls));
        // Drops intents recorded while opening, so started() sees only those the test triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /**
     * Takes the next recorded activity start and fails unless it targets the given class; each
     * call consumes one entry.
     */
    private Intent started(Class<?> activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle(long millis) {
        // Runs the main looper tasks due within the given time; 0 runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void picture(String name, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        new java.io.File(TestHost.DATA + "/files/data").mkdirs();
        // Try-with-resources closes the file; a write error is rethrown unchecked so callers need
        // no throws clause.
        try (FileOutputStream out = new FileOutputStream(TestHost.DATA + "/files/data/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Texts on the lock scene with the tag, or all texts for -1. */
    private static List<Text> texts(LockScreenActivity lock, int tag) {
        List<Text> found = new ArrayList<>();
        for (Object child : lock.scene.mChildren) {
            if (child instanceof Text && (tag == -1 || ((Text) child).mTag == tag)) {
                found.add((Text) child);
            }
        }
        return found;
    }

    private static int sprites(LockScreenActivity lock) {
        int count = 0;
        for (Object child : lock.scene.mChildren) {
            if (child instanceof Sprite) {
                count++;
            }
        }
        return count;
    }

    /** A touch on the lock screen's content view, one pointer per (x, y) pair. */
    private static void touch(LockScreenActivity lock, int action, float... xy) {
        // A trailing odd coordinate is ignored: 5 values give 2 pointers.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0, 1, ... in argument order.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now; meta and button state are 0, x and y precision are 1,
        // and device, edge flags, source and flags are 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
    }

    private static void shake(SensorManager sensors, Sensor sensor, float x, float y) {
        // x and y vary while z stays at 9.8, about standard gravity, as for a phone lying flat.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, 9.8f}).build());
    }
}
