// Stand-in for AndEngine's TouchEvent (org.andengine.input.touch.TouchEvent): a touch in scene coordinates with its MotionEvent.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    /** Scene x and y. */
    public final float mX;
    public final float mY;
    public final MotionEvent mMotionEvent;

    public TouchEvent(float sceneX, float sceneY, MotionEvent motionEvent) {
        mX = sceneX;
        mY = sceneY;
        mMotionEvent = motionEvent;
    }
}
