// Stand-in for AndEngine's IModifier (org.andengine.util.modifier.IModifier): a change of an item over time.
package org.andengine.util.modifier;

public interface IModifier {
    /** Advances by up to secondsElapsed and returns the seconds used. */
    float onUpdate(float secondsElapsed, Object item);

    boolean isFinished();

    void reset();
}
