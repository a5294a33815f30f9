// Stand-in for AndEngine's IOnSceneTouchListener (org.andengine.entity.scene.IOnSceneTouchListener).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene scene, TouchEvent event);
}
