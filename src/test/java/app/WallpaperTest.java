/*
 * Robolectric tests that start the live wallpaper service and drive it with stored preferences,
 * change notifications, synthetic touches and accelerometer events, then inspect the scene graph
 * it builds. Each test begins with TestHost.install, so files, preferences and cached singletons
 * start empty. Each test then starts the service by create() followed by a one-second looper idle.
 * Settings go through PreferenceHelper and are then announced to WallpaperSettings, so the scene
 * reacts as it would to the settings screens. Looper time is advanced with idleFor, and
 * Thread.sleep is used only where a throttle reads the wall clock. Added sprites are found by
 * diffing snapshots of the scene's child list.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quanedor.jesus.WallpaperService;
import com.quanedor.lightningstorm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.effects.ParticleScene;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.settings.WallpaperSettings.SettingKey;
import app.wallpaper.RippleEngine;
import app.wallpaper.ShaderSprite;
import app.wallpaper.WallpaperHelper;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.util.color.Color;

/** The live wallpaper, started as the host binds it, with stored settings, touches and shakes. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Moves the paused main looper's clock forward by millis and runs every task and delayed
     * message due in that span. Engine frames, timers and delayed removals therefore happen
     * without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stores a setting and tells the settings, as the settings screens do. */
    private static void change(SettingKey key, Object value) {
        // The value is written before onSettingChanged is called, so the listener reads the new
        // value. A Boolean or Integer is stored with its own type; any other value is cast to
        // String, and a non-String would throw ClassCastException.
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        if (value instanceof Boolean) prefs.putBoolean(key.toString(), (Boolean) value);
        else if (value instanceof Integer) prefs.putInt(key.toString(), (Integer) value);
        else prefs.putString(key.toString(), (String) value);
        WallpaperSettings.getInstance().onSettingChanged(key);
    }

    /**
     * The service is only created, not bound. The one-second idle lets the loading posted during
     * creation finish before callers read service.scene.
     */
    private static WallpaperService start() {
        WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        idle(1000);
        return service;
    }

    /** A touch as the system hands it to the wallpaper's engine. */
    private static void touch(WallpaperService service, int action, float x, float y) {
        // Down time and event time are both the current uptime, with no meta state. The engine is
        // fetched through onCreateEngine on every call, so the event goes to whatever engine that
        // call returns.
        long now = SystemClock.uptimeMillis();
        service.onCreateEngine().onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Copies the live child list, so a later removeAll on the copy leaves the scene untouched. The
     * cast assumes every child is an Entity.
     */
    private static List<Entity> children(ParticleScene scene) {
        List<Entity> list = new ArrayList<>();
        for (Object child : scene.scene.mChildren) list.add((Entity) child);
        return list;
    }

    /**
     * An entity counts as displayed only when it is non-null and still attached to a parent.
     * Turning an effect off is checked by detachment, not by the entity being destroyed.
     */
    private static boolean shown(Entity entity) {
        return entity != null && entity.hasParent();
    }

    /**
     * Checks the start-up state: pictures copied from assets, the stored picture shown from
     * files/data, the particle slots and butterflies attached, and one touch sprite that
     * disappears again within seven seconds.
     */
    @Test
    public void serviceShowsStoredPictureAndEffectsAndTouchSprites() throws Exception {
        TestHost.install();
        PreferenceHelper.getInstance().putString("WALLPAPERIMAGE", "p3");
        PreferenceHelper.getInstance().putBoolean("IS_USE_BUTTERFLY", true);
        PreferenceHelper.getInstance().putInt("TOUCH_MODE", R.drawable.flower_sakura);

        WallpaperService service = start();
        ParticleScene scene = service.scene;
        assertTrue(service.mEngine instanceof RippleEngine);
        assertSame(WallpaperService.engine, service.mEngine);
        for (String name : new String[]{"p1", "p2", "p3", "p4", "p5"}) {
            // Each of p1 to p5 must match its asset under picture/ byte for byte after start-up.
            byte[] asset = RuntimeEnvironment.getApplication().getAssets().open("picture/" + name).readAllBytes();
            assertTrue(name, Arrays.equals(asset, Files.readAllBytes(new File(TestHost.DATA + "/files/data/" + name).toPath())));
        }
        assertEquals("p3", scene.background.imageName);
        assertTrue("from files/data", scene.background.texture.mTextureAtlasSources.get(0) instanceof FileBitmapTextureAtlasSource);
        assertSame(scene.background.sprite, scene.scene.mChildren.get(0));
        // The background is one and a half screen widths wide and exactly one screen high. For
        // example, a 720 px wide screen gives a 1080 px sprite, leaving 360 px to scroll.
        assertEquals(1.5f * WallpaperService.screenWidth, scene.background.sprite.mWidth, 0.01f);
        assertEquals(WallpaperService.screenHeight, scene.background.sprite.mHeight, 0.01f);
        // One more second passes before the particle slots and butterflies are checked.
        idle(1000);
        for (BatchedSpriteParticleSystem slot : new BatchedSpriteParticleSystem[]{scene.fallingSlot1, scene.fallingSlot2, scene.fallingSlot3, scene.fallingSlot4}) {
            assertTrue(shown(slot));
            assertTrue(scene.scene.mChildren.contains(slot)); // ticked by the engine with the scene
        }
        assertTrue(shown(scene.butterfliesA[0]) && shown(scene.butterfliesB[1]));

        // With the sakura touch mode stored before start, the down adds nothing counted
        // separately. The down and move together must add exactly one child, and seven seconds
        // later that child is gone.
        List<Entity> before = children(scene);
        touch(service, MotionEvent.ACTION_DOWN, 100, 200);
        touch(service, MotionEvent.ACTION_MOVE, 120, 220);
        List<Entity> added = children(scene);
        added.removeAll(before);
        assertEquals(1, added.size());
        idle(7000);
        assertFalse(scene.scene.mChildren.contains(added.get(0)));
    }

    /**
     * Sets each touch icon in turn. It checks that most icons spawn their count of sprites only on
     * the move, that butterfly_2 spawns on the down instead, and that the spawned sprites move
     * within a second and are all gone fifteen seconds after spawning.
     */
    @Test
    public void eachTouchIconSpawnsItsSpritesWhichMoveAndAreRemoved() throws Exception {
        TestHost.install();
        // Falling particles are turned off, so the only children added during a touch are the
        // touch sprites.
        PreferenceHelper.getInstance().putBoolean("IS_USE_PARTICLE", false);
        WallpaperService service = start();
        ParticleScene scene = service.scene;
        int[][] iconAndCount = {
                {R.drawable.flower_sakura, 1}, {R.drawable.leaf, 1}, {R.drawable.snow, 1}, {R.drawable.redtim, 1},
                {R.drawable.tim2, 1}, {R.drawable.flower_orchid, 1}, {R.drawable.flower_lotus, 1},
                {R.drawable.flower_apricot, 1}, {R.drawable.flower_daisy, 1}, {R.drawable.star, 1}, {R.drawable.bell, 5},
                {R.drawable.star_rorate, 1}, {R.drawable.firefly, 1}, {R.drawable.butterfly, 2}, {R.drawable.butterfly_2, 0}};
        for (int[] item : iconAndCount) {
            String icon = service.getResources().getResourceEntryName(item[0]);
            // The mode is changed through the notification path, so the scene switches icon
            // without restarting.
            change(SettingKey.TOUCH_MODE, item[0]);
            Thread.sleep(200); // the spawn throttle reads the wall clock
            List<Entity> before = children(scene);
            touch(service, MotionEvent.ACTION_DOWN, 150, 200);
            int onDown = scene.scene.mChildren.size() - before.size();
            touch(service, MotionEvent.ACTION_MOVE, 160, 210);
            List<Entity> added = children(scene);
            added.removeAll(before);
            // For butterfly_2 the down already adds sprites, and the move adds none beyond them.
            // Its listed count of 0 is therefore not used.
            if (item[0] == R.drawable.butterfly_2) {
                assertTrue(icon, onDown > 0);
                assertEquals(icon, onDown, added.size());
            } else {
                assertEquals(icon, 0, onDown);
                assertEquals(icon, item[1], added.size());
            }
            // Only the first added sprite is checked for movement. A change in either x or y
            // within one second passes.
            float[] start = {added.get(0).mX, added.get(0).mY};
            idle(1000);
            assertTrue(icon + " moves", start[0] != added.get(0).mX || start[1] != added.get(0).mY);
            idle(14000);
            for (Entity sprite : added) {
                assertFalse(icon + " removed", scene.scene.mChildren.contains(sprite));
            }
        }
        // a touch between pixels: the circle's left edge rounds outside it, and the spawn still ends
        Thread circle = new Thread(() -> scene.spawnCircleSprites(150.5f, 200));
        // Daemon, so the JVM can still exit if spawnCircleSprites never returns. The join waits at
        // most five seconds, and the assertion then fails instead of the test hanging.
        circle.setDaemon(true);
        circle.start();
        circle.join(5000);
        assertFalse(circle.isAlive());
    }

    /**
     * Turns each scene effect on and off while the service runs. It checks what is attached after
     * each change, that the ripple timer runs only with the water effect, and that the power
     * setting sets the frame rate.
     */
    @Test
    public void settingsChangedWhileRunningReachTheScene() {
        TestHost.install();
        WallpaperService service = start();
        ParticleScene scene = service.scene;
        RippleEngine renderer = (RippleEngine) service.mEngine;

        // The count is read when butterflies are switched on. With 3, indices 0 to 2 of both
        // arrays are attached and index 3 is not.
        WallpaperHelper.butterflyCount = 3; // the butterfly count bar
        change(SettingKey.IS_USE_BUTTERFLY, true);
        assertTrue(shown(scene.butterfliesA[2]) && shown(scene.butterfliesB[2]));
        assertFalse(shown(scene.butterfliesA[3]));
        float[] startX = {scene.butterfliesA[0].mX, scene.butterfliesA[1].mX, scene.butterfliesB[0].mX, scene.butterfliesB[1].mX};
        // After eleven seconds at least one of the four sampled x positions must differ.
        idle(11000);
        assertTrue("butterflies fly", startX[0] != scene.butterfliesA[0].mX || startX[1] != scene.butterfliesA[1].mX
                || startX[2] != scene.butterfliesB[0].mX || startX[3] != scene.butterfliesB[1].mX);
        change(SettingKey.IS_USE_BUTTERFLY, false);
        // The butterflies are checked as detached only after 100 ms of looper time. The fireflies
        // and stars below are checked the same way.
        idle(100);
        assertFalse(shown(scene.butterfliesA[0]) || shown(scene.butterfliesB[2]));

        change(SettingKey.IS_SHOW_FIREFLIES, true);
        // Fireflies come as 40 sprites and bring no flowers or stars with them.
        assertEquals(40, scene.fireflySprites.size());
        assertTrue(shown(scene.fireflySprites.get(39)));
        assertTrue(scene.flowers.isEmpty() && scene.stars.isEmpty());
        List<Sprite> fireflies = new ArrayList<>(scene.fireflySprites);
        change(SettingKey.IS_SHOW_FIREFLIES, false);
        idle(100);
        assertFalse(shown(fireflies.get(0)) || shown(fireflies.get(39)));

        change(SettingKey.IS_SHOW_STAR, true);
        // The star effect adds five flowers and five stars together, and switching it off empties
        // both lists.
        assertEquals(5, scene.flowers.size());
        assertEquals(5, scene.stars.size());
        assertTrue(shown(scene.stars.get(4)) && shown(scene.flowers.get(4)));
        change(SettingKey.IS_SHOW_STAR, false);
        idle(100);
        assertTrue(scene.flowers.isEmpty() && scene.stars.isEmpty());

        // Both particle changes are checked without idling, so detaching and reattaching the slots
        // happens inside the notification.
        change(SettingKey.IS_USE_PARTICLE, false);
        assertFalse(shown(scene.fallingSlot1) || shown(scene.fallingSlot4));
        change(SettingKey.IS_USE_PARTICLE, true);
        assertTrue(shown(scene.fallingSlot1) && shown(scene.fallingSlot4));

        // water: the ripple timer runs and frames go through the offscreen target and the ripple shader
        assertEquals(0f, scene.rippleTime, 0f);
        change(SettingKey.IS_WATER_EFFECT, true);
        idle(500);
        assertTrue(scene.rippleTime > 0);
        assertNotNull(renderer.offscreenTarget);
        assertTrue(renderer.sprite instanceof ShaderSprite);
        assertSame(scene.rippleShader, renderer.sprite.mShaderProgram);
        assertTrue("ripple shader used for drawing", scene.rippleShader.mProgramID > 0);
        change(SettingKey.IS_WATER_EFFECT, false);
        // The value is captured after switching off. Another half second must leave it exactly
        // unchanged, so the timer stops rather than slows.
        float stopped = scene.rippleTime;
        idle(500);
        assertEquals(stopped, scene.rippleTime, 0f);

        // power: frames per second
        int[] frames = new int[1];
        // The handler counts scene updates. With POWER at 25, one second of looper time should
        // give 25 frames, within one either way; 35 gives 35.
        scene.scene.registerUpdateHandler(seconds -> frames[0]++);
        change(SettingKey.POWER, 25);
        idle(1000);
        assertEquals(25, frames[0], 1);
        frames[0] = 0;
        change(SettingKey.POWER, 35);
        idle(1000);
        assertEquals(35, frames[0], 1);
    }

    /**
     * Shakes and the auto-change timer both move to the next picture on WHITE_LIST. They skip
     * names that are missing from it or whose file is gone, wrapping from the last to the first.
     * With the sensor off or auto-change off, the picture stays put.
     */
    @Test
    public void shakeAndAutoChangeMoveToTheNextWhiteListedPictureAndWrapAround() throws Exception {
        TestHost.install();
        PreferenceHelper.getInstance().putString("WALLPAPERIMAGE", "p2");
        // The accelerometer is registered with the shadow sensor manager before the service
        // starts. Turning SENSOR on can then register the service as its listener.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        WallpaperService service = start();
        // p3 and p5 are locked (not on the white list)
        PreferenceHelper.getInstance().putString("WHITE_LIST", "p1,p2,p4");
        change(SettingKey.SENSOR, true);
        assertTrue(shadowOf(sensors).hasListener(service));

        float[][] shakes = {{25f, 0f, 9.8f}, {10f, 10f, 9.8f}, {0f, -21f, 9.8f}};
        // Starting from p2, the expected sequence is p4, p4, p1.
        String[] expected = {"p4", "p4", "p1"}; // 2.5 g: skips p3; 1.4 g: no shake; 2.1 g: p5 locked, wraps
        for (int n = 0; n < shakes.length; n++) {
            Thread.sleep(200); // samples closer than 150 ms (wall clock) are not checked
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(shakes[n]).build());
            assertEquals(expected[n], WallpaperHelper.lastDisplayed);
            assertEquals(expected[n], service.scene.background.imageName);
        }
        // With the sensor setting off, the strongest sample leaves the picture at p1.
        change(SettingKey.SENSOR, false);
        Thread.sleep(200);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(shakes[0]).build());
        assertEquals("p1", service.scene.background.imageName);

        // Two minutes give a 120 s period. At 119 s the picture is still p1, and by 120.5 s it is
        // p2, which is also written to WALLPAPERIMAGE.
        WallpaperHelper.autoChangeMinutes = 2; // minutes, from the auto change screen's bar
        change(SettingKey.IS_AUTO_CHANGE_BG, true);
        idle(119000);
        assertEquals("p1", service.scene.background.imageName);
        idle(1500);
        assertEquals("p2", service.scene.background.imageName);
        assertEquals("p2", PreferenceHelper.getInstance().getString("WALLPAPERIMAGE", ""));
        new File(TestHost.DATA + "/files/data/p4").delete(); // a white-listed picture that is gone
        // After p2 the next listed name is p4, but its file was just deleted. The next period
        // therefore wraps to p1.
        idle(120000);
        assertEquals("p1", service.scene.background.imageName);
        change(SettingKey.IS_AUTO_CHANGE_BG, false);
        idle(130000);
        assertEquals("p1", service.scene.background.imageName);

        // with the lock screen on, its picture moves on too and the wallpaper keeps its own
        change(SettingKey.LOCK_SCREEN_STATUS, 1);
        // The lock screen picture is set to p2. After one period it must have moved on to p1,
        // because p4's file is still missing. The scene shows p2.
        change(SettingKey.LOCKSCREENIMAGE, "p2");
        change(SettingKey.IS_AUTO_CHANGE_BG, true);
        idle(120500);
        assertEquals("p2", service.scene.background.imageName);
        assertEquals("p1", PreferenceHelper.getInstance().getString("LOCKSCREENIMAGE", ""));
        // Destroying the service must unregister it from the sensor manager.
        service.onDestroy();
        assertFalse(shadowOf(sensors).hasListener(service));
    }

    /**
     * PARTICLE_MODE lists one drawable id per falling slot, in slot order. Each slot must use the
     * matching texture, and slots 2 and 4 take the particle colours set below. An empty mode, or
     * an id without a falling texture of its own, falls back to the star texture.
     */
    @Test
    public void particleModeStringChoosesEachSlotTextureAndTint() {
        TestHost.install();
        WallpaperService service = start();
        ParticleScene scene = service.scene;
        // 0xFF0000 gives a tint of red 1, green 0, blue 0, and 0x0000FF gives 0, 0, 1. Slots 1 and
        // 3 have no colour set here and stay white.
        WallpaperHelper.particleColor2 = 0xFF0000; // slot 2 color
        WallpaperHelper.particleColor4 = 0x0000FF; // slot 4 color
        // as the remote config writes it, with a trailing comma; the particle screen writes ParticleMode.toString()
        change(SettingKey.PARTICLE_MODE, R.drawable.flower_orchid + "," + R.drawable.snow + ","
                + R.drawable.bell + "," + R.drawable.tim2 + ",");
        // Switching particles on rebuilds the slots from the stored mode. Three seconds let each
        // slot emit particles, so there is a first particle whose colour can be read.
        change(SettingKey.IS_USE_PARTICLE, true);
        idle(3000);
        BatchedSpriteParticleSystem[] slots = {scene.fallingSlot1, scene.fallingSlot2, scene.fallingSlot3, scene.fallingSlot4};
        Object[] textures = {scene.textures.orchidTexture, scene.textures.snowTexture, scene.textures.bellTexture, scene.textures.timTexture};
        float[][] colors = {{1, 1, 1}, {1, 0, 0}, {1, 1, 1}, {0, 0, 1}};
        for (int n = 0; n < 4; n++) {
            // The slot's texture region and particle list are private, so they are read by
            // reflection. Slot n uses the nth id: orchid, snow, bell, then tim2.
            assertSame("slot " + (n + 1), textures[n], ReflectionHelpers.getField(slots[n], "region"));
            List<Particle<Entity>> particles = ReflectionHelpers.getField(slots[n], "particles");
            assertFalse(particles.isEmpty());
            Color color = particles.get(0).getEntity().mColor;
            assertEquals("slot " + (n + 1), colors[n][0] + "," + colors[n][1] + "," + colors[n][2],
                    color.mRed + "," + color.mGreen + "," + color.mBlue);
        }

        // nothing stored, or an id without a falling texture of its own: stars
        change(SettingKey.PARTICLE_MODE, "");
        // A new mode takes effect only when the particle setting is notified again, so each mode
        // change is followed by this call.
        change(SettingKey.IS_USE_PARTICLE, true);
        assertSame(scene.textures.starTexture, ReflectionHelpers.getField(scene.fallingSlot3, "region"));
        change(SettingKey.PARTICLE_MODE, R.drawable.star_rorate + "," + R.drawable.leaf + "," + R.drawable.redtim + "," + R.drawable.flower_sakura);
        change(SettingKey.IS_USE_PARTICLE, true);
        // star_rorate has no falling texture of its own and falls back to stars. Leaf, redtim and
        // sakura each get theirs.
        assertSame(scene.textures.starTexture, ReflectionHelpers.getField(scene.fallingSlot1, "region"));
        assertSame(scene.textures.leafTexture, ReflectionHelpers.getField(scene.fallingSlot2, "region"));
        assertSame(scene.textures.redtimTexture, ReflectionHelpers.getField(scene.fallingSlot3, "region"));
        assertSame(scene.textures.sakuraTexture, ReflectionHelpers.getField(scene.fallingSlot4, "region"));
    }

    /**
     * Horizontal drags scroll the background within its extra width, and the offset is stored
     * under the picture name. It is restored on the next start, and in landscape the same drag
     * leaves the picture where it is.
     */
    @Test
    public void horizontalDragsScrollWithinThePictureAndTheScrollIsKept() {
        TestHost.install();
        // The controller is kept so the service can be destroyed through it, as the system would.
        ServiceController<WallpaperService> controller = Robolectric.buildService(WallpaperService.class).create();
        idle(1000);
        WallpaperService service = controller.get();
        Sprite sprite = service.scene.background.sprite;
        float width = WallpaperService.screenWidth; // the picture is 1.5 times as wide
        touch(service, MotionEvent.ACTION_DOWN, 0.9f * width, 200);
        float[] fingerX = {0.8f * width, 0.45f * width, 0.3f * width, 0.6f * width, 0.95f * width};
        // a third of the width must be passed first; a step that would leave the picture does nothing
        float[] spriteX = {0, -0.45f * width, -0.45f * width, -0.3f * width, -0.3f * width};
        // Worked through with width w, where the sprite's x may range from -0.5w to 0. The move to
        // 0.8w is only 0.1w from the down, under a third of w, so nothing happens. The move to
        // 0.45w gives -0.45w. A move to 0.3w would give -0.6w and is ignored. A move to 0.6w gives
        // -0.3w, and 0.95w would give +0.05w and is ignored.
        for (int n = 0; n < fingerX.length; n++) {
            touch(service, MotionEvent.ACTION_MOVE, fingerX[n], 200);
            assertEquals("move " + n, spriteX[n], sprite.mX, 0.01f);
        }
        // The offset is stored as an int under "p1", the picture shown when none is stored. The
        // tolerance of 1 allows for rounding to an int.
        assertEquals(-0.3f * width, PreferenceHelper.getInstance().getInt("p1", 0), 1);

        controller.destroy();
        // A fresh service must start the picture at the stored offset.
        WallpaperService again = start();
        assertEquals(PreferenceHelper.getInstance().getInt("p1", 0), again.scene.background.sprite.mX, 0.01f);
        again.onDestroy();

        RuntimeEnvironment.setQualifiers("land");
        WallpaperService landscape = start();
        Sprite picture = landscape.scene.background.sprite;
        assertEquals(WallpaperService.screenHeight, picture.mHeight, 0.01f);
        // In landscape the picture is screen high, and a 350 px leftward drag leaves it at x 0.
        touch(landscape, MotionEvent.ACTION_DOWN, 400, 100);
        touch(landscape, MotionEvent.ACTION_MOVE, 50, 100);
        assertEquals(0f, picture.mX, 0f);
    }
}
