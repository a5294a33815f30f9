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

import k.a.c.g.a;
import k.a.c.g.c_2;
import k.a.f.a.d_2;
import k.a.g.d.b_2;
import k.a.g.d.b_2$c;

public class LockScreenActivity extends b_2 implements a, SensorEventListener {
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public ParticleScene particleSpawner;
    public c_2 scene;
    public int orientation = -1;
    public d_2 fontLarge;
    public d_2 fontSmall;

    @Override
    public boolean c(c_2 touchedScene, k.a.e.a.a eventData) {
        int total = eventData.e.getPointerCount();
        long stopTime = System.currentTimeMillis();
        // Both elapsedTime and startTime on particleSpawner are wall-clock millis, so a clock
        // change can make diff negative and suppress spawning until it catches up.
        long diff = (stopTime - particleSpawner.elapsedTime);
        // more pointers shorten the effective spawn interval
        diff = (long) (diff * (2.0f/total));

        switch (eventData.e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                particleSpawner.background.scrollOffset = eventData.e.getX();
                particleSpawner.background.scale = eventData.e.getY();

                // This block can only run when isInitialized is already false, so the assignment
                // inside it leaves the flag unchanged.
                if (!WallpaperHelper.isInitialized && WallpaperHelper.starIcon == R.drawable.butterfly_2) {
                    WallpaperHelper.isInitialized = false;
                    try {
                        particleSpawner.spawnCircleSprites((int) eventData.e.getX(), (int) eventData.e.getY());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (WallpaperHelper.resetShakeTime) {
                    particleSpawner.shakeTime = 0f;
                } else {
                    particleSpawner.shakeTime = -0.09f;
                }
                // Returning false on every action leaves the event unconsumed, and nothing in this
                // handler ever returns true.
                return false;

            case MotionEvent.ACTION_MOVE:
                // spawn the current effect under each pointer
                switch (WallpaperHelper.starIcon) {
                    case R.drawable.star:
                        // Each branch resets elapsedTime only when it spawns, so a fast drag emits
                        // bursts at most once per threshold instead of on every move event.
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.starTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_sakura:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.sakuraTexture);
                            }
                        }
                        break;
                    case R.drawable.leaf:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.leafTexture);
                            }
                        }
                        break;
                    case R.drawable.snow:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.snowTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_lotus:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.lotusTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_apricot:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.apricotTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_daisy:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.daisyTexture);
                            }
                        }
                        break;
                    case R.drawable.flower_orchid:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.orchidTexture);
                            }
                        }
                        break;
                    case R.drawable.firefly:
                        if (diff >= 270) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                // Even pointer indices get the main firefly region and odd ones
                                // the alternate, so two fingers show both variants.
                                if (i % 2 == 0) {
                                    particleSpawner.spawnBubble(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.yellowFireflyTexture);
                                }
                                else
                                {
                                    particleSpawner.spawnBubble(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.blueFireflyTexture);
                                }
                            }
                        }
                        break;
                    case R.drawable.tim2:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.timTexture);
                            }
                        }
                        break;
                    case R.drawable.redtim:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.redtimTexture);
                            }
                        }
                        break;
                    case R.drawable.star_rorate:
                        if (diff >= 300) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnSparkTrail(eventData.e.getX(i), eventData.e.getY(i), true);
                            }
                        }
                        break;
                    case R.drawable.butterfly:
                        if (diff >= 350) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                particleSpawner.spawnBlinkers((int) eventData.e.getX(i), (int) eventData.e.getY(i));
                            }
                        }
                        break;
                    case R.drawable.bell:
                        if (diff >= 390) {
                            particleSpawner.elapsedTime = stopTime;
                            for (int i = 0; i < total; i++) {
                                // The bell effect spawns five sprites per pointer at the same
                                // point, one for each of the five bell regions, with a longer 390
                                // ms gap between bursts.
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.ribbonTexture);
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.candy1Texture);
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.candy2Texture);
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.giftTexture);
                                particleSpawner.spawnFlower(eventData.e.getX(i), eventData.e.getY(i), particleSpawner.textures.bellTexture);
                            }
                        }
                        break;
                }
                // The background follows the horizontal drag only in portrait; in landscape or an
                // unknown orientation (-1 before onResume) it does not scroll.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    particleSpawner.background.onScroll(eventData.e.getX());
                }
                break;
        }

        return false;
    }

    public k.a.b.d.b_2 j() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Both operands' types are not shown here. If both are integers, this is integer division
        // truncated before the clamp. For example, 1080 / 480 would give 2 rather than 2.25.
        WallpaperHelper.scale = screenWidth / WallpaperHelper.baseWidth;

        // The upper limit is 3.5; the code sets no lower limit.
        if (WallpaperHelper.scale > 3.5) {
            WallpaperHelper.scale = 3.5f;
        }

        float w = screenWidth;
        float h = screenHeight;

        // Width greater than height picks the landscape sensor mode, otherwise portrait. The
        // region of interest is the full screen in both cases.
        if (screenWidth > screenHeight) {
            k.a.b.b.a regionOfInterest = new k.a.b.b.a(0.0f, 0.0f, w, h);
            return new k.a.b.d.b_2(true, k.a.b.d.e_2.LANDSCAPE_SENSOR, new k.a.b.d.i.c_2(screenWidth, screenHeight), regionOfInterest);

        } else {
            k.a.b.b.a regionOfInterest = new k.a.b.b.a(0.0f, 0.0f, w, h);

            return new k.a.b.d.b_2(true, k.a.b.d.e_2.PORTRAIT_SENSOR, new k.a.b.d.i.c_2(
                    screenWidth, screenHeight), regionOfInterest);
        }
    }

    /**
     * Resource loading runs in this order: settings singleton, picture list, the picture asset
     * path, the scene, background, particle scene, then fonts. The callback is invoked only at the
     * end, after the fonts are loaded.
     */
    public void k(k.a.g.a mCallback) {
        WallpaperSettings.getInstance();
        // nextPictureName (shake) walks this list, so it is built here too.
        WallpaperHelper.refreshPictureList();
        k.a.f.c.h.c.b_2.c("picture/");

        scene = new c_2();

        WallpaperImage imageBackground = new WallpaperImage(getApplicationContext(), scene, b);
        imageBackground.screenHeight = screenHeight;
        // The background's baseWidth field receives the screen width measured in j(), not
        // WallpaperHelper.baseWidth.
        imageBackground.baseWidth = screenWidth;
        // orientation is still -1 here unless onResume has already run.
        imageBackground.layoutMode = orientation;

        particleSpawner = new ParticleScene(getApplicationContext(), scene, imageBackground, b, this);

        particleSpawner.onEffectChanged(WallpaperHelper.defaultPicture);

        k.a.f.a.b_2.b("fonts/");

        // load font
        k.a.f.a.a font = k.a.f.a.b_2.a(b.n,
                b.m, 256, 256, k.a.f.c.f_2.g, getAssets(),
                "HelveticaNeue_Med.ttf", 64f, true, Color.YELLOW);
        this.fontLarge = font;
        font.e();

        font = k.a.f.a.b_2.a(b.n, b.m, 256, 256, k.a.f.c.f_2.g,
                getAssets(), "HelveticaNeue_Med.ttf", 30f, true, -1);
        this.fontSmall = font;
        font.e();

        b.o.b();

        ((b_2$c) mCallback).a();
    }

    public void l(k.a.g.b_2 mCallback) {
        scene.P = this;

        scene.W = true;
        scene.T = true;
        scene.U = true;

        // An empty lastPicture string adds no text entity; the text is tinted only when
        // scrollCount is non-zero.
        if (!WallpaperHelper.lastPicture.equals("")) {
            k.a.c.j.b_2 lastPicture = new k.a.c.j.b_2(0.15f * screenWidth, 0.4f * screenHeight,
                    fontSmall, WallpaperHelper.lastPicture, b.l);
            lastPicture.E(screenWidth / 2.0f - lastPicture.P / 2.0f, lastPicture.q);
            lastPicture.z(WallpaperHelper.defaultSpeed * WallpaperHelper.scale);

            if (WallpaperHelper.scrollCount != 0) {
                k.a.h.f.a color = WallpaperHelper.colorFromInt(WallpaperHelper.scrollCount);
                lastPicture.o.c(color);
                lastPicture.g0();
            }

            scene.K(lastPicture);
        }

        // This timer repeats every 1.0 s. Each tick detaches entities tagged 1 and 2, meaning the
        // previous date and time texts, before showCurrentTime adds new ones. This keeps a single
        // copy of each on screen.
        k.a.b.c.g.b_2 t = new k.a.b.c.g.b_2(1.0f, true, pTimerHandler -> {
            scene.P(1);
            scene.P(2);
            showCurrentTime();
        });

        scene.k0(t);

        SensorManager senSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor senAccelerometer = senSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered only when promoLoaded is set, at a 100000 µs (100 ms)
        // sampling period. onPause unregisters it and onResume registers it again.
        if (WallpaperHelper.promoLoaded)
            senSensorManager.registerListener(this, senAccelerometer, 100000);

        // Detaches tag 10 before the scene is handed to the engine. showCurrentTime only tags
        // entities 1 and 2.
        scene.P(10);

        mCallback.a(scene);
    }

    public final void showCurrentTime() {
        Date cur = new Date();
        // Example output: "2024-01-02 13:45:07.PM". Splitting on the single space gives parts[0]
        // as the date and parts[1] as the time plus the AM/PM marker. The Locale.US setting keeps
        // that marker in Latin text.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.aaa", Locale.US);
        String timeStr = ft.format(cur);
        String[] parts = timeStr.split(" ");

        k.a.c.j.b_2 hour = new k.a.c.j.b_2(screenWidth * 0.15f, 0.1f * screenHeight,
                fontLarge, parts[0], b.l);
        k.a.c.j.b_2 minute = new k.a.c.j.b_2(screenWidth * 0.15f,
                hour.q + hour.P * hour.u_2,
                fontLarge, parts[1], b.l);

        // Both texts are centred horizontally. Each is offset by half of its own width.
        hour.E(screenWidth / 2.0f - hour.P / 2.0f, hour.q);
        minute.E(screenWidth / 2.0f - minute.P / 2.0f, minute.q);

        // These tags let the timer detach exactly these entities on the next tick.
        hour.i = 1;
        minute.i = 2;

        hour.z(WallpaperHelper.scale);
        minute.z(WallpaperHelper.scale);

        scene.K(hour);
        scene.K(minute);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        orientation = getResources().getConfiguration().orientation;
        boolean running;
        // Reads the engine's running flag under the engine's lock, then restarts it only if it is
        // stopped, so onResume does not start it twice.
        synchronized (b) {
            running = b.b;
        }
        if (!running) {
            b.f();
        }
        // The accelerometer onPause let go of is registered again once the scene exists.
        if (WallpaperHelper.promoLoaded && particleSpawner != null) {
            SensorManager senSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            senSensorManager.registerListener(this, senSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 100000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.d("app debug", "shake detected onAccuracyChanged");
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            // The values array is copied before reading because the framework may reuse it across
            // events.
            float[] values = sensorEvent.values.clone();

            float xForce = values[0];
            float yForce = values[1];

            float xForceMean = xForce * xForce;
            float yForceMean = yForce * yForce;
            // Only the x and y axes count, so gravity along z when the phone lies flat does not
            // trigger a shake. Example: with x = 15 and y = 10, (225 + 100) × 0.010398211 ≈ 3.38,
            // and its square root ≈ 1.84, which is below 2 and so does not trigger.
            double seismicSize = Math.sqrt((xForceMean + yForceMean) * 0.010398211f);
            long curTime = System.currentTimeMillis();
            long diffTime = curTime - particleSpawner.startTime;

            // Readings within 150 ms of the last accepted one are dropped. Each accepted reading
            // restarts the 150 ms window whether or not it exceeds the threshold.
            if (diffTime <= 150) {
                return;
            }

            if (diffTime > 150) {
                particleSpawner.startTime = curTime;

                if (seismicSize > 2) {
                    Log.d("app debug", "shake detected");
                    WallpaperImage bg = particleSpawner.background;
                    // The next picture name is stored in lastDisplayed before the image is loaded,
                    // so the next shake advances from it.
                    bg.loadImage(WallpaperHelper.lastDisplayed = WallpaperHelper.nextPictureName(WallpaperHelper.lastDisplayed));
                }
            }
        }
    }
}
