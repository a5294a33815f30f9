// Stand-in for AndEngine's Engine (org.andengine.engine.Engine): ticks the scene on the main looper, updating and drawing it under the engine lock.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.concurrent.locks.ReentrantLock;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.runnable.RunnableHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    public boolean mRunning;
    /** Held while the scene is updated, drawn or touched. */
    public final ReentrantLock mEngineLock = new ReentrantLock();
    /** Runnables run at the start of the next update. */
    public final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
    public final Camera mCamera;
    public final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    public final TextureManager mTextureManager = new TextureManager();
    public final FontManager mFontManager = new FontManager();
    public final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
    private final GLState glState = new GLState();
    private final Runnable tick = this::onTick;
    private Handler handler;
    private long lastTickNanos;
    private Scene scene;

    public Engine(EngineOptions options) {
        mCamera = options.getCamera();
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /** Starts ticking on the main looper. */
    public synchronized void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        if (handler == null) {
            // Updates run on the main looper here; AndEngine runs them on its own update thread.
            handler = new Handler(Looper.getMainLooper());
        }
        lastTickNanos = SystemClock.elapsedRealtimeNanos();
        handler.postDelayed(tick, frameLengthMillis());
    }

    public synchronized void stop() {
        mRunning = false;
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
    }

    /** Frame length in nanoseconds. */
    protected long frameLengthNanos() {
        // The base engine ticks 60 times a second here; AndEngine's Engine updates as fast as its
        // update thread can run.
        return 1000000000L / 60;
    }

    private long frameLengthMillis() {
        return Math.max(1, frameLengthNanos() / 1000000L);
    }

    private void onTick() {
        if (!mRunning) {
            return;
        }
        long now = SystemClock.elapsedRealtimeNanos();
        float seconds = (now - lastTickNanos) / 1e9f;
        lastTickNanos = now;
        mEngineLock.lock();
        try {
            mUpdateThreadRunnableHandler.onUpdate(seconds);
            if (scene != null) {
                scene.onUpdate(seconds);
            }
        } finally {
            mEngineLock.unlock();
        }
        // Draws right after each update on the main thread; in AndEngine the GL renderer calls
        // onDrawFrame on its own thread.
        onDrawFrame(glState);
        if (mRunning) {
            handler.postDelayed(tick, frameLengthMillis());
        }
    }

    /** Draws a frame: the current scene through the camera. */
    public void onDrawFrame(GLState gl) {
        mEngineLock.lock();
        try {
            if (scene != null) {
                scene.onDraw(gl, mCamera);
            }
        } finally {
            mEngineLock.unlock();
        }
    }

    /** Hands a touch to the scene, in scene coordinates. */
    public boolean onTouchEvent(MotionEvent event) {
        mEngineLock.lock();
        try {
            if (scene == null) {
                return false;
            }
            float x = mCamera.mXMin + event.getX() * (mCamera.mSurfaceWidth > 0 ? (mCamera.mXMax - mCamera.mXMin) / mCamera.mSurfaceWidth : 1);
            float y = mCamera.mYMin + event.getY() * (mCamera.mSurfaceHeight > 0 ? (mCamera.mYMax - mCamera.mYMin) / mCamera.mSurfaceHeight : 1);
            return scene.onSceneTouchEvent(new TouchEvent(x, y, event));
        } finally {
            mEngineLock.unlock();
        }
    }
}
