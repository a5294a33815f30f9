// Stand-in for AndEngine's BaseGameActivity (org.andengine.ui.activity.BaseGameActivity): runs the game hooks and hands the content view's touches to the engine.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import org.andengine.engine.options.EngineOptions;
import org.andengine.ui.OnCreateResourcesCallback;
import org.andengine.ui.OnCreateSceneCallback;

/**
 * The content view here is a plain View that draws nothing and only forwards touches, where
 * AndEngine uses a GL surface view; resources and scene are created straight from onCreate, not
 * once a GL surface exists.
 */
public abstract class BaseGameActivity extends Activity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = onCreateEngine(onCreateEngineOptions());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mEngine.mCamera.setSurfaceSize(metrics.widthPixels, metrics.heightPixels);
        View view = new View(this);
        view.setOnTouchListener((touched, event) -> {
            mEngine.onTouchEvent(event);
            return true;
        });
        setContentView(view);
        onCreateResources(new GameResourcesCallback(this));
    }

    /** After the resources: the scene, then start the engine. */
    void onCreateResourcesFinished() {
        onCreateScene(scene -> {
            mEngine.setScene(scene);
            mEngine.start();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.stop();
    }
}
