/*
 * Runs an AndEngine activity that shows a particle-effect wallpaper as a lock screen with a date
 * and time display. onCreateEngineOptions measures the display, stores its size in static fields
 * and WallpaperHelper.scale, and picks portrait or landscape. onCreateResources builds the Scene,
 * the WallpaperImage background, the ParticleScene and two fonts, and onCreateScene then fills the
 * scene in. Touches spawn particles chosen by WallpaperHelper.starIcon, throttled by timestamps
 * kept on particleSpawner, and an accelerometer shake check swaps the background picture. State is
 * shared through WallpaperHelper's static fields and the particleSpawner fields that both handlers
 * read and write.
 */
package com.quanedor.jesus.lockScreen;

import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.quanedor.lightningstorm.R;

import app.wallpaper.WallpaperHelper;
import app.effects.ParticleScene;
import app.effects.WallpaperImage;
import app.settings.WallpaperSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.IFont;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.ui.activity.GameResourcesCallback;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.OnCreateResourcesCallback;
import org.andengine.ui.OnCreateSceneCallback;

/**
 * Acts as the scene's touch listener, assigned in onCreateScene, and as the accelerometer listener
 * registered in onCreateScene and onResume.
 */
public class LockScreenActivity extends BaseGameActivity implements IOnSceneTouchListener, SensorEventListener {
    /**
     * Placeholder size until onCreateEngineOptions overwrites both fields with the display's pixel
     * size; later layout code uses the measured values.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public ParticleScene particleSpawner;
    public Scene scene;
    /**
     * Stays -1 until onResume stores the Configuration orientation; onCreateResources copies
     * whatever value it holds then into the background, and ACTION_MOVE scrolls only when it
     * equals ORIENTATION_PORTRAIT.
     */
    public int orientation = -1;
    /**
     * Created in onCreateResources: fontLarge (64 px, yellow) draws the date and time, fontSmall
     * (30 px) draws the lock message.
     */
    public IFont fontLarge;
    public IFont fontSmall;

    /**
     * Always returns false. ACTION_DOWN records the touch point and the ripple start; ACTION_MOVE
     * spawns the current effect under every pointer, then scrolls the background in portrait.
     * Other actions, such as UP or a second finger going down, fall through to the final return
     * unchanged.
     */
    @Override
    public boolean onSceneTouchEvent(Scene touchedScene, TouchEvent eventData) {
        // A MotionEvent carries at least one pointer, so total is never zero in the 2.0f/total
        // division.
        int total = eventData.mMotionEvent.getPointerCount();
        long stopTime = System.currentTimeMillis();
        // Both lastSpawnTime and lastShakeCheckTime on particleSpawner are wall-clock millis, so a clock
        // change can make diff negative and suppress spawning until it catches up.
        long diff = (stopTime - particleSpawner.lastSpawnTime);
        // more pointers shorten the effective spawn interval
        diff = (long) (diff * (2.0f/total));

        // Worked example of the scaling: 200 ms since the last spawn gives diff 400 with one
        // pointer, which passes a 300 threshold, but 100 with four pointers, which fails it. A 300
        // threshold is therefore met after 150 ms with one finger, 300 ms with two and 600 ms with
        // four.
        switch (eventData.mMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is stored on the background; later move events pass only the X
                // coordinate to onScroll.
                particleSpawner.background.scrollOffset = eventData.mMotionEvent.getX();
                particleSpawner.background.touchDownY = eventData.mMotionEvent.getY();

                // This block can only run when isCircleActive is already false, so the assignment
                // inside it leaves the flag unchanged.
                if (!WallpaperHelper.isCircleActive && WallpaperHelper.starIcon == R.drawable.butterfly_2) {
                    WallpaperHelper.isCircleActive = false;
                    try {
                        // Any exception from spawning the circle sprites is printed and swallowed,
                        // so rippleTime below is still set and the event still returns false.
                        particleSpawner.spawnCircleSprites((int) eventData.mMotionEvent.getX(), (int) eventData.mMotionEvent.getY());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // resetShakeTime picks the ripple's start value: 0 when set, otherwise -0.09,
                // which starts it slightly before zero.
                if (WallpaperHelper.resetShakeTime) {
                    particleSpawner.rippleTime = 0f;
                } else {
                    particleSpawner.rippleTime = -0.09f;
                }
                // DOWN returns here, so the portrait scroll after the effect switch runs only for
                // MOVE.
                return false;

            case MotionEvent.ACTION_MOVE:
                // spawn the current effect under each pointer
                switch (WallpaperHelper.starIcon) {
                    // Most effects wait for a scaled diff of 300; firefly uses 270, butterfly 350
                    // and bell 390. A starIcon value with no case spawns nothing and does not
                    // touch lastSpawnTime, but portrait scrolling still happens.
                    case R.drawable.star:
                        // Each branch resets lastSpawnTime only when it spawns, so a fast drag emits
                        // bursts at most once per threshold instead of on every move event.
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.starTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_sakura:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.sakuraTexture);
                            }
                        }
                        break;
                    case R.drawable.leaf:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.leafTexture);
                            }
                        }
                        break;
                    case R.drawable.snow:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.snowTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_lotus:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.lotusTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_apricot:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.apricotTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_daisy:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.daisyTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_orchid:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.orchidTexture);
                            }
                        }
                        break;
                    case R.drawable.firefly:
                        // Pointers alternate colours by index: even indices (0, 2, …) get the
                        // yellow firefly, odd ones the blue, both through spawnBubble rather than
                        // spawnFlower.
                        if (diff >= 270) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                if (i % 2 == 0) {
                                    particleSpawner.spawnBubble(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.yellowFireflyTexture);
                                }
                                else
                                {
                                    particleSpawner.spawnBubble(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.blueFireflyTexture);
                                }
                            }
                        }
                        break;
                    case R.drawable.tim2:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.timTexture);
                            }
                        }
                        break;
                    case R.drawable.redtim:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.redtimTexture);
                            }
                        }
                        break;
                    // This effect uses spawnSparkTrail with true instead of a texture.
                    case R.drawable.star_rorate:
                        if (diff >= 300) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnSparkTrail(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), true);
                            }
                        }
                        break;
                    // spawnBlinkers takes int coordinates, so the pointer positions are truncated
                    // toward zero.
                    case R.drawable.butterfly:
                        if (diff >= 350) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnBlinkers((int) eventData.mMotionEvent.getX(i), (int) eventData.mMotionEvent.getY(i));
                            }
                        }
                        break;
                    // Each burst spawns five sprites per pointer (ribbon, two candies, gift,
                    // bell), so two fingers add ten at once.
                    case R.drawable.bell:
                        if (diff >= 390) {
                            particleSpawner.lastSpawnTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.ribbonTexture);
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.candy1Texture);
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.candy2Texture);
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.giftTexture);
                                particleSpawner.spawnFlower(eventData.mMotionEvent.getX(i), eventData.mMotionEvent.getY(i), particleSpawner.textures.bellTexture);
                            }
                        }
                        break;
                }
                // orientation is the value onResume last read, so a rotation is picked up only on
                // the next resume.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    particleSpawner.background.onScroll(eventData.mMotionEvent.getX());
                }
                break;
        }

        return false;
    }

    /**
     * WallpaperHelper.scale is the screen width divided by WallpaperHelper.baseWidth, capped at
     * 3.5. For example, a width four times baseWidth gives 4, which is clamped to 3.5.
     */
    public EngineOptions onCreateEngineOptions() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        WallpaperHelper.scale = screenWidth / WallpaperHelper.baseWidth;

        if (WallpaperHelper.scale > 3.5) {
            WallpaperHelper.scale = 3.5f;
        }

        float w = screenWidth;
        float h = screenHeight;

        // A square display is not wider than it is tall, so it takes the portrait branch. Both
        // branches use a camera covering the whole measured screen and differ only in the
        // orientation constant.
        if (screenWidth > screenHeight) {
            Camera regionOfInterest = new Camera(0.0f, 0.0f, w, h);
            return new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(screenWidth, screenHeight), regionOfInterest);

        } else {
            Camera regionOfInterest = new Camera(0.0f, 0.0f, w, h);

            return new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(
                    screenWidth, screenHeight), regionOfInterest);
        }
    }

    /**
     * Resource loading runs in this order: settings singleton, picture list, the picture asset
     * path, the scene, background, particle scene, then fonts. The callback is invoked only at the
     * end, after the fonts are loaded.
     */
    public void onCreateResources(OnCreateResourcesCallback mCallback) {
        WallpaperSettings.getInstance();
        // nextPictureName (shake) walks this list, so it is built here too.
        WallpaperHelper.refreshPictureList();
        // Set before the WallpaperImage and ParticleScene constructors run, so bitmap asset loads
        // made through this factory from here on resolve under picture/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("picture/");

        // The scene is created here rather than in onCreateScene because the background and
        // particle scene need it at construction.
        scene = new Scene();

        WallpaperImage imageBackground = new WallpaperImage(getApplicationContext(), scene, mEngine);
        imageBackground.screenHeight = screenHeight;
        // The background's baseWidth field receives the screen width measured in
        // onCreateEngineOptions(), not WallpaperHelper.baseWidth.
        imageBackground.baseWidth = screenWidth;
        imageBackground.orientation = orientation;

        // The background is handed to the particle scene, and the touch and shake handlers later
        // reach it only through particleSpawner.background.
        particleSpawner = new ParticleScene(getApplicationContext(), scene, imageBackground, mEngine, this);

        // The particle effect starts from WallpaperHelper.defaultPicture.
        particleSpawner.onEffectChanged(WallpaperHelper.defaultPicture);

        // The font base path is separate from the bitmap base path set above, so both fonts are
        // read from fonts/.
        FontFactory.setAssetBasePath("fonts/");

        // load font
        Font font = FontFactory.createFromAsset(mEngine.mFontManager,
                mEngine.mTextureManager, 256, 256, TextureOptions.BILINEAR, getAssets(),
                "HelveticaNeue_Med.ttf", 64f, true, Color.YELLOW);
        this.fontLarge = font;
        font.load();

        // Color -1 is the int 0xFFFFFFFF, opaque white, for the lock-message font.
        font = FontFactory.createFromAsset(mEngine.mFontManager, mEngine.mTextureManager, 256, 256, TextureOptions.BILINEAR,
                getAssets(), "HelveticaNeue_Med.ttf", 30f, true, -1);
        this.fontSmall = font;
        font.load();

        mEngine.mShaderProgramManager.onReload();

        ((GameResourcesCallback) mCallback).onCreateResourcesFinished();
    }

    /**
     * Wires this activity as the scene's touch listener, adds the optional lock message, starts a
     * one-second clock timer and, when promoLoaded is set, the accelerometer, then hands the scene
     * to the callback last.
     */
    public void onCreateScene(OnCreateSceneCallback mCallback) {
        scene.mOnSceneTouchListener = this;

        scene.mOnSceneTouchListenerBindingOnActionDownEnabled = true;
        scene.mTouchAreaBindingOnActionDownEnabled = true;
        scene.mTouchAreaBindingOnActionMoveEnabled = true;

        // An empty lockMessage string adds no text entity; the text is tinted only when
        // messageColor is non-zero.
        if (!WallpaperHelper.lockMessage.equals("")) {
            // The start position is replaced on the next line. For example, with a screen width of
            // 1080 and a text width of 400, x becomes 340; y stays at 40% of the screen height.
            Text messageText = new Text(0.15f * screenWidth, 0.4f * screenHeight,
                    fontSmall, WallpaperHelper.lockMessage, mEngine.mVertexBufferObjectManager);
            messageText.setPosition(screenWidth / 2.0f - messageText.mWidth / 2.0f, messageText.mY);
            messageText.setScale(WallpaperHelper.messageTextSize * WallpaperHelper.scale);

            if (WallpaperHelper.messageColor != 0) {
                // colorFromInt turns the stored int colour into AndEngine's Color, and
                // onUpdateColor applies it to the text.
                org.andengine.util.color.Color color = WallpaperHelper.colorFromInt(WallpaperHelper.messageColor);
                messageText.mColor.set(color);
                messageText.onUpdateColor();
            }

            scene.attachChild(messageText);
        }

        // Repeats every second. It first removes the texts tagged 1 and 2 by showCurrentTime, so
        // the scene holds only one date and one time. No clock is shown until the first tick,
        // about one second after the scene is created.
        TimerHandler clockTimer = new TimerHandler(1.0f, true, pTimerHandler -> {
            scene.detachChild(1);
            scene.detachChild(2);
            showCurrentTime();
        });

        scene.registerUpdateHandler(clockTimer);

        SensorManager senSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor senAccelerometer = senSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered only when promoLoaded is set, at a 100000 µs (100 ms)
        // sampling period. onPause unregisters it and onResume registers it again.
        if (WallpaperHelper.promoLoaded)
            senSensorManager.registerListener(this, senAccelerometer, 100000);

        scene.detachChild(10);

        // The callback runs only after the touch flags, timer and sensor are set up.
        mCallback.onCreateSceneFinished(scene);
    }

    /**
     * Builds the date and time texts each time the timer fires.
     */
    public final void showCurrentTime() {
        Date cur = new Date();
        // The pattern has exactly one space, so split yields two parts: the date, and the time
        // followed by a dot and the AM/PM marker, such as 14:05:09.PM. A new formatter is built on
        // every call.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.aaa", Locale.US);
        String timeStr = ft.format(cur);
        String[] parts = timeStr.split(" ");

        Text dateText = new Text(screenWidth * 0.15f, 0.1f * screenHeight,
                fontLarge, parts[0], mEngine.mVertexBufferObjectManager);
        // The time line's y is the date text's y plus its width times mScaleX, taken before
        // setScale is applied below.
        Text timeText = new Text(screenWidth * 0.15f,
                dateText.mY + dateText.mWidth * dateText.mScaleX,
                fontLarge, parts[1], mEngine.mVertexBufferObjectManager);

        // Both texts are centred horizontally on their unscaled width before the scale is applied.
        dateText.setPosition(screenWidth / 2.0f - dateText.mWidth / 2.0f, dateText.mY);
        timeText.setPosition(screenWidth / 2.0f - timeText.mWidth / 2.0f, timeText.mY);

        // These tags are what the clock timer detaches on its next tick.
        dateText.mTag = 1;
        timeText.mTag = 2;

        dateText.setScale(WallpaperHelper.scale);
        timeText.setScale(WallpaperHelper.scale);

        scene.attachChild(dateText);
        scene.attachChild(timeText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * synchronized on the activity, so overlapping resumes do not interleave the engine start
     * check.
     */
    @Override
    public synchronized void onResume() {
        super.onResume();
        // Orientation is refreshed on every resume for the portrait-only scrolling in the touch
        // handler.
        orientation = getResources().getConfiguration().orientation;
        boolean running;
        // mRunning is read under the engine's monitor, and the engine is started only if it is
        // stopped.
        synchronized (mEngine) {
            running = mEngine.mRunning;
        }
        if (!running) {
            mEngine.start();
        }
        // The accelerometer onPause let go of is registered again once the scene exists.
        if (WallpaperHelper.promoLoaded && particleSpawner != null) {
            SensorManager senSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            senSensorManager.registerListener(this, senSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 100000);
        }
    }

    @Override
    public void onPause() {
        // After the superclass pauses, unregisterListener(this) releases every sensor this
        // activity registered, and onResume registers the accelerometer again.
        super.onPause();
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are only logged; no shake logic runs here.
        Log.d("app debug", "shake detected onAccuracyChanged");
    }

    /**
     * Computes a shake size from the X and Y axes only and, at most once per interval over 150 ms,
     * loads the next picture when that size exceeds 2.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            // The values array is cloned before reading, so only the copy is used.
            float[] values = sensorEvent.values.clone();

            float xForce = values[0];
            float yForce = values[1];

            float xForceMean = xForce * xForce;
            float yForceMean = yForce * yForce;
            // seismicSize is sqrt((x²+y²)·0.010398211). For example, x=20 and y=0 give
            // sqrt(400·0.0104) ≈ 2.04, which counts as a shake; x=14 and y=0 give about 1.43,
            // which does not. The combined X/Y magnitude must exceed roughly 19.6.
            double seismicSize = Math.sqrt((xForceMean + yForceMean) * 0.010398211f);
            long curTime = System.currentTimeMillis();
            // particleSpawner must exist here; onResume registers the sensor only once it does.
            long diffTime = curTime - particleSpawner.lastShakeCheckTime;

            // An early sample returns without moving lastShakeCheckTime. With the 100 ms sampling
            // period, about every second sample is evaluated.
            if (diffTime <= 150) {
                return;
            }

            if (diffTime > 150) {
                particleSpawner.lastShakeCheckTime = curTime;

                if (seismicSize > 2) {
                    Log.d("app debug", "shake detected");
                    WallpaperImage bg = particleSpawner.background;
                    // lastDisplayed is advanced to the next name in the picture list built in
                    // onCreateResources, and that name is loaded into the background.
                    bg.loadImage(WallpaperHelper.lastDisplayed = WallpaperHelper.nextPictureName(WallpaperHelper.lastDisplayed));
                }
            }
        }
    }
}
