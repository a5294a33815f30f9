// Stand-in for AndEngine's Engine (org.andengine.engine.Engine): ticks the scene on the main looper, updating and drawing it under the engine lock.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.concurrent.locks.ReentrantLock;

public class Engine {
    /** Running. */
    public boolean b;
    /** Held while the scene is updated, drawn or touched. */
    public final ReentrantLock f = new ReentrantLock();
    /** Runnables run at the start of the next update. */
    public final k.a.b.c.f.a h = new k.a.b.c.f.a();
    public final k.a.b.b.a j;
    public final k.a.f.e.e_2 l = new k.a.f.e.e_2();
    public final k.a.f.c.TextureManager m = new k.a.f.c.TextureManager();
    public final k.a.f.a.FontManager n = new k.a.f.a.FontManager();
    public final k.a.f.b.ShaderProgramManager o = new k.a.f.b.ShaderProgramManager();
    private final k.a.f.d.a glState = new k.a.f.d.a();
    private final Runnable tick = this::onTick;
    private Handler handler;
    private long lastTickNanos;
    private k.a.c.g.c_2 scene;

    public Engine(k.a.b.d.b_2 options) {
        j = options.getCamera();
    }

    public void setScene(k.a.c.g.c_2 scene) {
        this.scene = scene;
    }

    /** Starts ticking on the main looper. */
    public synchronized void f() {
        if (b) {
            return;
        }
        b = true;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        lastTickNanos = SystemClock.elapsedRealtimeNanos();
        handler.postDelayed(tick, frameLengthMillis());
    }

    public synchronized void stop() {
        b = false;
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
    }

    /** Frame length in nanoseconds. */
    protected long frameLengthNanos() {
        return 1000000000L / 60;
    }

    private long frameLengthMillis() {
        return Math.max(1, frameLengthNanos() / 1000000L);
    }

    private void onTick() {
        if (!b) {
            return;
        }
        long now = SystemClock.elapsedRealtimeNanos();
        float seconds = (now - lastTickNanos) / 1e9f;
        lastTickNanos = now;
        f.lock();
        try {
            h.onUpdate(seconds);
            if (scene != null) {
                scene.onUpdate(seconds);
            }
        } finally {
            f.unlock();
        }
        b(glState);
        if (b) {
            handler.postDelayed(tick, frameLengthMillis());
        }
    }

    /** Draws a frame: the current scene through the camera. */
    public void b(k.a.f.d.a gl) {
        f.lock();
        try {
            if (scene != null) {
                scene.l(gl, j);
            }
        } finally {
            f.unlock();
        }
    }

    /** Hands a touch to the scene, in scene coordinates. */
    public boolean onTouchEvent(MotionEvent event) {
        f.lock();
        try {
            if (scene == null) {
                return false;
            }
            float x = j.b + event.getX() * (j.k > 0 ? (j.c - j.b) / j.k : 1);
            float y = j.d + event.getY() * (j.l > 0 ? (j.e - j.d) / j.l : 1);
            return scene.onSceneTouchEvent(new k.a.e.a.a(x, y, event));
        } finally {
            f.unlock();
        }
    }
}
