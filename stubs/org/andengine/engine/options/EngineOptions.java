// Stand-in for AndEngine's EngineOptions (org.andengine.engine.options.EngineOptions): the camera and audio options an engine is built from.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    public final AudioOptions mAudioOptions = new AudioOptions();
    private final Camera camera;

    /**
     * Unlike AndEngine, only the camera is kept.
     */
    public EngineOptions(boolean fullscreen, ScreenOrientation orientation, RatioResolutionPolicy resolutionPolicy, Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
