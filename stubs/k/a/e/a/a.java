// Stand-in for AndEngine's TouchEvent (org.andengine.input.touch.TouchEvent): a touch in scene coordinates with its MotionEvent.
package k.a.e.a;

import android.view.MotionEvent;

public class a {
    /** Scene x and y. */
    public final float b;
    public final float c;
    public final MotionEvent e;

    public a(float sceneX, float sceneY, MotionEvent motionEvent) {
        b = sceneX;
        c = sceneY;
        e = motionEvent;
    }
}
