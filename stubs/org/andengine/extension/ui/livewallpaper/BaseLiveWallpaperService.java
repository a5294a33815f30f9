// Stand-in for AndEngine's BaseLiveWallpaperService (org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService): runs the game hooks and forwards the wallpaper's touches.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.OnCreateResourcesCallback;
import org.andengine.ui.OnCreateSceneCallback;

public abstract class BaseLiveWallpaperService extends WallpaperService {
    public org.andengine.engine.Engine mEngine;

    /** Engine options. */
    public abstract EngineOptions onCreateEngineOptions();

    /** Resources; ends with callback.onCreateResourcesFinished(). */
    public abstract void onCreateResources(OnCreateResourcesCallback callback);

    /** Scene; ends with callback.onCreateSceneFinished(scene). */
    public abstract void onCreateScene(OnCreateSceneCallback callback);

    public org.andengine.engine.Engine onCreateEngine(EngineOptions options) {
        return new org.andengine.engine.Engine(options);
    }

    /** The surface size changed. */
    public void onSurfaceChanged(GLState gl, int width, int height) {
        mEngine.mCamera.setSurfaceSize(width, height);
    }

    public void onResume() {
        onResumeGame();
    }

    /** Resume the game: start the engine. */
    public void onResumeGame() {
        mEngine.start();
    }

    /** A touch on the wallpaper. */
    public void onWallpaperTouchEvent(MotionEvent event) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mEngine = onCreateEngine(onCreateEngineOptions());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mEngine.mCamera.setSurfaceSize(metrics.widthPixels, metrics.heightPixels);
        onCreateResources(new LiveWallpaperResourcesCallback(this));
    }

    /** After the resources: the scene, then the surface size, then resume. */
    void onCreateResourcesFinished() {
        // Goes straight from setting the scene to resizing and resuming; AndEngine's service first
        // calls onPopulateScene and waits for its callback.
        onCreateScene(scene -> {
            mEngine.setScene(scene);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            onSurfaceChanged(new GLState(), metrics.widthPixels, metrics.heightPixels);
            onResume();
        });
    }

    /** The wallpaper's touches: first the l(..) hook, then the engine's scene. */
    public void onTouchEvent(MotionEvent event) {
        onWallpaperTouchEvent(event);
        if (mEngine != null) {
            mEngine.onTouchEvent(event);
        }
    }

    @Override
    public Engine onCreateEngine() {
        // A plain wallpaper engine with no GL surface or renderer, so no frame is drawn;
        // AndEngine's service extends a GL wallpaper service whose engine renders the game.
        return new Engine() {
            {
                setTouchEventsEnabled(true);
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                BaseLiveWallpaperService.this.onTouchEvent(event);
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                super.onSurfaceChanged(holder, format, width, height);
                BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), width, height);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    BaseLiveWallpaperService.this.onResume();
                } else if (BaseLiveWallpaperService.this.mEngine != null) {
                    BaseLiveWallpaperService.this.mEngine.stop();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        if (mEngine != null) {
            mEngine.stop();
        }
        super.onDestroy();
    }
}
