/*
 * Runs the live wallpaper on the AndEngine live-wallpaper base. onCreateEngineOptions sizes the
 * camera from the display, onCreateEngine makes the RippleEngine, onCreateResources builds the
 * root scene, the picture layer (world) and the ParticleScene, and onCreateScene registers the
 * accelerometer and hands the root scene over. onSurfaceChanged and onConfigurationChanged keep
 * screen size, orientation and the static WallpaperHelper.scale in step. Touch moves spawn
 * particles chosen by WallpaperHelper.starIcon and throttled by the scene's lastSpawnTime, and a
 * strong shake can switch to the next picture. Fields such as world and scene are set in one
 * callback, read by later ones, and null before then.
 */
package com.quanedor.jesus;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.quanedor.lightningstorm.R;

import app.effects.ParticleScene;
import app.effects.WallpaperImage;
import app.settings.PreferenceHelper;
import app.settings.WallpaperSettings;
import app.task.AssetCopyTask;
import app.wallpaper.RippleEngine;
import app.wallpaper.WallpaperHelper;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.LiveWallpaperResourcesCallback;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.AudioOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.OnCreateResourcesCallback;
import org.andengine.ui.OnCreateSceneCallback;

/**
 * Serves as both the scene touch listener and the accelerometer listener. The static instance
 * refers to the running service from onCreateResources() until onDestroy() clears it.
 */
public class WallpaperService extends BaseLiveWallpaperService implements IOnSceneTouchListener, SensorEventListener {
    public Scene rootScene;
    public ParticleScene scene;
    /**
     * Static and set in onCreateEngine(), so other code can reach the running engine without a
     * service reference.
     */
    public static LimitedFPSEngine engine;
    public static WallpaperService instance;

    /**
     * Defaults used only until onCreateEngineOptions() measures the display; onSurfaceChanged()
     * later replaces them with the surface size.
     */
    public static float screenWidth = 480;
    public static float screenHeight = 800;

    public Camera camera;
    public WallpaperImage world;
    /**
     * The camera's minimum corner, copied in onSurfaceChanged(); every touch position has it added
     * so spawned sprites land in scene coordinates.
     */
    public float touchOffsetX;
    public float touchOffsetY;

    /**
     * -1 matches none of the Configuration orientation constants, so no portrait or landscape
     * branch runs until onCreateEngineOptions() stores the real value.
     */
    public int orientation = -1;

    /**
     * Builds the engine options from the display size. It runs before onCreateResources(), so screenWidth,
     * screenHeight and camera are set before the world is created.
     */
    public EngineOptions onCreateEngineOptions() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        (wm.getDefaultDisplay()).getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        // Both getMetrics() calls report the usable area. When getRealMetrics() reports more, the
        // difference is added back, so screenHeight becomes the full physical height. For example,
        // usable 1794 and real 1920 give h = 126 and screenHeight = 1920.
        int tempHeight = metrics.heightPixels;

        // height that the real display has beyond the usable area
        int h = 0;
        // getRealMetrics() exists only from API 17; on older devices h stays 0 and the usable
        // height is used as is.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics realMetrics = new DisplayMetrics();
            final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.getDefaultDisplay()
                    .getMetrics(realMetrics);
            int height = realMetrics.heightPixels;
            windowManager.getDefaultDisplay().getRealMetrics(realMetrics);
            int realHeight = realMetrics.heightPixels;
            if (realHeight > height)
                h = realHeight - height;
        }

        screenHeight = tempHeight + h;
        // Scale relative to the base layout width, capped at 3.5. A screen four times baseWidth
        // would give 4.0 and is clamped to 3.5. The same two steps are repeated in
        // onSurfaceChanged() and onConfigurationChanged().
        WallpaperHelper.scale = screenWidth / WallpaperHelper.baseWidth;
        if (WallpaperHelper.scale > 3.5) WallpaperHelper.scale = 3.5f;

        // The camera covers the whole screen with its center at half width and half height.
        // mResizeOnSurfaceSizeChanged lets it follow later surface size changes, which
        // onSurfaceChanged() then reads through mXMin and mYMin.
        camera = new Camera(0, 0, screenWidth, screenHeight);
        {
            camera.mResizeOnSurfaceSizeChanged = true;
            camera.setCenter(screenWidth * 0.5f, screenHeight * 0.5f);
        }

        // The first argument asks for full screen. Portrait with sensor rotation is the default,
        // and the options are rebuilt below for landscape when the display is wider than tall.
        EngineOptions config = new EngineOptions(true,
                ScreenOrientation.PORTRAIT_SENSOR,
                new RatioResolutionPolicy(screenWidth, screenHeight), camera);

        // The orientation read here is stored before onCreateResources() copies it into world.orientation.
        orientation = getResources().getConfiguration().orientation;
        if (screenWidth > screenHeight)
            config = new EngineOptions(true,
                    ScreenOrientation.LANDSCAPE_SENSOR,
                    new RatioResolutionPolicy(screenWidth, screenHeight), camera);

        // Both music and sound are requested, so the engine sets up its audio managers for the
        // scene to use.
        AudioOptions audioOptions = config.mAudioOptions;
        audioOptions.mMusicOptions.mNeedsMusic = true;
        audioOptions.mSoundOptions.mNeedsSound = true;

        return config;
    }

    /**
     * The engine is the renderer that can draw the scene through the ripple shader; it is kept in
     * engine so the power setting can change its frame length.
     */
    @Override
    public org.andengine.engine.Engine onCreateEngine(EngineOptions options) {
        // framesPerSecond is handed to the engine as its frame limit.
        engine = new RippleEngine(this, options, WallpaperHelper.framesPerSecond);
        return engine;
    }

    public void onCreateResources(OnCreateResourcesCallback callback) {

        // The asset copy runs only while the settings record that assets have not been copied;
        // execute() starts it off this thread.
        if (!WallpaperSettings.getInstance().copiedAssets) {
            AssetCopyTask task = new AssetCopyTask(this);
            task.execute();
        }
        // nextPictureName (shake, auto change) walks this list, so it is built here too.
        WallpaperHelper.refreshPictureList();

        instance = this;
        rootScene = new Scene();

        // The root scene reports touches to this service and binds touch areas on down and move,
        // so buttons keep receiving a drag that started on them.
        rootScene.mOnSceneTouchListener = this;
        rootScene.mOnSceneTouchListenerBindingOnActionDownEnabled = true;
        rootScene.mTouchAreaBindingOnActionDownEnabled = true;
        rootScene.mTouchAreaBindingOnActionMoveEnabled = true;
        rootScene.mBackgroundEnabled = true;

        // Every texture region later created through the factory is looked up under picture/ in
        // the assets.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("picture/");

        // world must exist before the ParticleScene, which takes it in its constructor, and it
        // takes the measured screen size and orientation right away.
        world = new WallpaperImage(this, rootScene, mEngine);
        world.screenHeight = screenHeight;
        world.baseWidth = screenWidth;
        world.orientation = orientation;

        scene = new ParticleScene(this, rootScene, world, mEngine, this);
        // The particle scene starts with the effect of the last displayed picture.
        scene.onEffectChanged(WallpaperHelper.lastDisplayed);
        // The ripple shader is loaded into the engine's shader manager before the resource
        // callback is completed. The callback is cast to LiveWallpaperResourcesCallback, so this
        // works only with the live-wallpaper callback type.
        mEngine.mShaderProgramManager.loadShaderProgram(scene.rippleShader);
        ((LiveWallpaperResourcesCallback) callback).onCreateResourcesFinished();
    }

    @Override
    public void onSurfaceChanged(GLState state, int w, int h) {
        super.onSurfaceChanged(state, w, h);

        // Any exception here, such as world still being null, is printed and the rest of the
        // resize is skipped.
        try {
            // The offsets are read after super.onSurfaceChanged() so they reflect the camera after
            // any resize.
            touchOffsetX = camera.mXMin;
            touchOffsetY = camera.mYMin;
            screenWidth = w;
            screenHeight = h;
            WallpaperHelper.scale = screenWidth / WallpaperHelper.baseWidth;
            if (WallpaperHelper.scale > 3.5) WallpaperHelper.scale = 3.5f;

            // In portrait the picture is shifted right by a per-picture offset stored under the
            // lastDisplayed key, 0 if none is stored; in landscape it sits at the camera corner.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                world.sprite.setPosition(touchOffsetX + PreferenceHelper.getInstance().getInt(WallpaperHelper.lastDisplayed, 0), touchOffsetY);
            } else {
                world.sprite.setPosition(touchOffsetX, touchOffsetY);
            }

            // In portrait the picture is drawn 1.5 times the screen width, which leaves room for
            // onScroll() to pan it as the finger moves.
            float layoutScale = 1.0f;

            if (orientation == Configuration.ORIENTATION_PORTRAIT)
                layoutScale = 1.5f;

            // A picture taller than wide keeps its size in landscape; every other case is
            // stretched to the screen height and to layoutScale times the width.
            if (world.imageWidth < world.imageHeight &&
                    orientation == Configuration.ORIENTATION_LANDSCAPE) {

            } else {
                // Vertices are rebuilt after each size change so the drawn quad matches the new
                // height and width.
                world.sprite.mHeight = screenHeight;
                world.sprite.onUpdateVertices();
                world.sprite.mWidth = layoutScale * screenWidth;
                world.sprite.onUpdateVertices();
            }
            world.screenHeight = screenHeight;
            world.baseWidth = screenWidth;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The scene is null until onCreateResources() has run, so both resume paths check it first.
        if (scene != null) scene.renderTargetReady = false;
    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();

        if (scene != null) {
            scene.renderTargetReady = false;
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene touchedScene, TouchEvent event) { return false; }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // This uses screenWidth as last stored, which may still be the previous size; onSurfaceChanged() computes
        // the scale again when it runs with the new one.
        WallpaperHelper.scale = screenWidth / WallpaperHelper.baseWidth;
        if (WallpaperHelper.scale > 3.5) WallpaperHelper.scale = 3.5f;

        // If scene is still null the exception is caught before orientation is assigned, so the
        // stored orientation stays unchanged in that case.
        try {
            scene.background.orientation = config.orientation;
            orientation = config.orientation;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static reference, removes the music button from the scene, and unregisters
        // the accelerometer listener added in onCreateScene() before the base class tears down.
        instance = null;
        if (scene != null) {
            try {
                ButtonSprite musicButton = scene.musicButton;
                if (musicButton != null) scene.removeEntity(musicButton);
            }
            catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.d("sam debug", "shake detected onAccuracyChanged");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            // Only the x and y axes are used; the z axis is ignored, so tilting toward or away
            // from the screen does not count toward a shake.
            float[] values = event.values.clone();
            float x = values[0];
            float y = values[1];
            // planar acceleration in units of Earth gravity
            double accelerationEarthGravities = Math.sqrt((y * y + x * x) * 0.010398211f);
            // Example: x = 20 and y = 10 give (400 + 100) × 0.0104 ≈ 5.2, whose square root ≈ 2.28
            // exceeds 2.0, so that sample counts as a shake if at least 150 ms have passed.
            long currentTime = System.currentTimeMillis();
            long timeDeltaMillis = currentTime - scene.lastShakeCheckTime;

            // Samples are checked at most every 150 ms. lastShakeCheckTime is reset on every checked
            // sample, even when no shake follows.
            if(timeDeltaMillis > 150) {

                if (timeDeltaMillis > 150) {
                    scene.lastShakeCheckTime = currentTime;

                    // Only planar acceleration above 2 g counts as a shake. No picture change
                    // happens unless shake-to-change (promoLoaded) is on.
                    if (accelerationEarthGravities > 2.0) {

                        Log.d("sam debug", "shake detected");
                        // The shake is still logged, but the picture stays the same.
                        if (!WallpaperHelper.promoLoaded) {
                             return;
                        }
                        // The next picture name is stored in lastDisplayed before loading, so
                        // later effects and offsets use the new picture.
                        WallpaperHelper.lastDisplayed = WallpaperHelper.nextPictureName(WallpaperHelper.lastDisplayed);
                        scene.background.loadImage(WallpaperHelper.lastDisplayed);
                    }
                }
            }
        }
    }

    public void onCreateScene(OnCreateSceneCallback callback) {
        SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER);
        // The last argument is the sampling period in microseconds, so samples are requested about
        // every 100 ms; listener registration happens only once the scene is created and the scene
        // exists for onSensorChanged().
        sensorManager.registerListener(this, sensor,
                100000);
        callback.onCreateSceneFinished(rootScene);
    }

    @Override
    public void onWallpaperTouchEvent(MotionEvent e) {
        // lastSpawnTime holds the time of the last spawn and throttles every effect below.
        long startTime = System.currentTimeMillis();
        // Elapsed time since the last spawn, shared by every effect below.
        long delta = startTime - scene.lastSpawnTime;
        int numTouches= e.getPointerCount();
        // The elapsed time is multiplied by 2 divided by the pointer count and truncated to long.
        // With one finger 150 ms becomes 300 and passes a 300 threshold; with two it stays 150;
        // with three it becomes 100.
        int modifier = 2;
        // more fingers shorten the interval between spawns
        delta *= modifier * (1f / e.getPointerCount());

        // getAction() includes the pointer index for extra fingers going down, so only the first
        // finger's down and all moves reach these cases.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position becomes both the scroll start and the ripple center.
                scene.background.scrollOffset = e.getX();
                scene.background.rippleCenterX = e.getX();
                scene.background.touchDownY = e.getY();
                scene.background.rippleCenterY = e.getY();

                boolean isCircleActive = WallpaperHelper.isCircleActive;

                if (!isCircleActive) {

                    // Circle sprites are spawned on touch down only while no circle is active and
                    // the butterfly_2 icon is selected.
                    switch (WallpaperHelper.starIcon) {
                        case R.drawable.butterfly_2:
                            WallpaperHelper.isCircleActive = false;
                            for (int i = 0 ; i < numTouches;++i) {
                                scene.spawnCircleSprites(e.getX(i) + touchOffsetX, e.getY(i) + touchOffsetY);
                            }
                            break;
                    }
                }

                // A negative rippleTime gives a 0.09 offset before the shake timing starts, unless
                // resetShakeTime is set.
                if (WallpaperHelper.resetShakeTime) {
                    scene.rippleTime = 0;
                } else {
                    scene.rippleTime = -0.09f;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Each icon spawns one particle per finger at that finger's position and resets
                // lastSpawnTime only when its threshold is passed, so moves between spawns add
                // nothing.
                switch (WallpaperHelper.starIcon) {
                    case R.drawable.flower_sakura:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.sakuraTexture);
                            }
                        }
                        break;
                    case R.drawable.leaf:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.leafTexture);
                            }
                        }
                        break;
                    case R.drawable.snow:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.snowTexture);
                            }
                        }
                        break;
                    case R.drawable.redtim:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.redtimTexture);
                            }
                        }
                        break;
                    case R.drawable.tim2:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.timTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_orchid:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.orchidTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_lotus:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.lotusTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_apricot:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.apricotTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_daisy:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.daisyTexture);
                            }
                        }
                        break;
                    case R.drawable.star:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.starTexture);
                            }
                        }
                        break;
                    case R.drawable.bell:
                        // The bell icon waits 390 ms and spawns five different textures per finger
                        // at the same point.
                        if (delta >= 390) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.ribbonTexture);
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.candy1Texture);
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.candy2Texture);
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.giftTexture);
                                scene.spawnFlower(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, scene.textures.bellTexture);
                            }
                        }
                        break;
                    // This icon spawns a spark trail instead of a falling sprite.
                    case R.drawable.star_rorate:
                        if (delta >= 300) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnSparkTrail(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY, true);
                            }
                        }
                        break;
                    case R.drawable.firefly:
                        // The threshold here is 270 ms. Fingers alternate colors by index: even
                        // indexes get yellow fireflies and odd indexes get blue ones.
                        if (delta >= 300 * .9) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                if (i % 2 == 0) {
                                    scene.spawnBubble(e.getX(i) + touchOffsetX, e.getY(i) + touchOffsetY,
                                            scene.textures.yellowFireflyTexture);
                                } else {
                                    scene.spawnBubble(e.getX(i) + touchOffsetX, e.getY(i)
                                            + touchOffsetY, scene.textures.blueFireflyTexture);
                                }
                            }
                        }
                        break;
                    case R.drawable.butterfly:
                        // The butterfly icon waits 350 ms and spawns blinkers.
                        if (delta >= 350) {
                            scene.lastSpawnTime = startTime;
                            for (int i = 0; i < numTouches; ++i) {
                                scene.spawnBlinkers(e.getX(i) + touchOffsetX,
                                        e.getY(i) + touchOffsetY);
                            }
                        }
                        break;
                }

                // Only in portrait, where the picture is 1.5 times the screen width, does a move
                // pan the picture with the finger's x position.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    world.onScroll(e.getX());
                }
                break;
        }
    }
}
