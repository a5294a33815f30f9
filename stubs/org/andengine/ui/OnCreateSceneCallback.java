// Stand-in for AndEngine's OnCreateSceneCallback (org.andengine.ui.IGameInterface.OnCreateSceneCallback).
package org.andengine.ui;

import org.andengine.entity.scene.Scene;

public interface OnCreateSceneCallback {
    void onCreateSceneFinished(Scene scene);
}
