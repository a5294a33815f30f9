// Stand-in for AndEngine's BaseLiveWallpaperService (org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService): runs the game hooks and forwards the wallpaper's touches.
package k.a.d.b.a;

import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class a extends WallpaperService {
    public org.andengine.engine.Engine c;

    /** Engine options. */
    public abstract k.a.b.d.b_2 m();

    /** Resources; ends with callback.a(). */
    public abstract void n(k.a.g.a callback);

    /** Scene; ends with callback.a(scene). */
    public abstract void o(k.a.g.b_2 callback);

    public org.andengine.engine.Engine onCreateEngine(k.a.b.d.b_2 options) {
        return new org.andengine.engine.Engine(options);
    }

    /** The surface size changed. */
    public void b(k.a.f.d.a gl, int width, int height) {
        c.j.setSurfaceSize(width, height);
    }

    /** Resume. */
    public void h() {
        j();
    }

    /** Resume the game: start the engine. */
    public void j() {
        c.f();
    }

    /** A touch on the wallpaper. */
    public void l(MotionEvent event) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        c = onCreateEngine(m());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        c.j.setSurfaceSize(metrics.widthPixels, metrics.heightPixels);
        n(new a$c(this));
    }

    /** After the resources: the scene, then the surface size, then resume. */
    void onCreateResourcesFinished() {
        o(scene -> {
            c.setScene(scene);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            b(new k.a.f.d.a(), metrics.widthPixels, metrics.heightPixels);
            h();
        });
    }

    /** The wallpaper's touches: first the l(..) hook, then the engine's scene. */
    public void onTouchEvent(MotionEvent event) {
        l(event);
        if (c != null) {
            c.onTouchEvent(event);
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            {
                setTouchEventsEnabled(true);
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                a.this.onTouchEvent(event);
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                super.onSurfaceChanged(holder, format, width, height);
                a.this.b(new k.a.f.d.a(), width, height);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    a.this.h();
                } else if (a.this.c != null) {
                    a.this.c.stop();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        if (c != null) {
            c.stop();
        }
        super.onDestroy();
    }
}
