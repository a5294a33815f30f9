// Stand-in for AndEngine's BaseDoubleValueSpanModifier (org.andengine.util.modifier.BaseDoubleValueSpanModifier): takes one or two values from start to end over a duration, eased.
package org.andengine.util.modifier;

import org.andengine.entity.modifier.IEntityModifier;

/**
 * Start values go through onSetValues like every later step, where AndEngine has a separate
 * initial-value hook and also passes the eased fraction done.
 */
public abstract class SpanModifier extends BaseModifier {
    private final easing.Easing ease;
    private float duration;
    private float fromA;
    private float toA;
    private float fromB;
    private float toB;
    private float elapsed;
    private boolean started;

    protected SpanModifier(float duration, float fromA, float toA, float fromB, float toB, IEntityModifier.IEntityModifierListener listener, easing.Easing ease) {
        super(listener);
        this.ease = ease;
        setValues(duration, fromA, toA, fromB, toB);
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        if (isFinished()) {
            return 0;
        }
        if (!started) {
            started = true;
            onSetValues(item, fromA, fromB);
            onModifierStarted(item);
        }
        float used = Math.min(duration - elapsed, secondsElapsed);
        elapsed += used;
        onManagedUpdate(used, item);
        if (elapsed >= duration) {
            elapsed = duration;
            finish(item);
        }
        return used;
    }

    /** Sets the values for the time elapsed so far. */
    public void onManagedUpdate(float secondsElapsed, Object item) {
        float done = duration <= 0 ? 1 : ease != null ? ease.ease(elapsed, duration) : elapsed / duration;
        onSetValues(item, fromA + done * (toA - fromA), fromB + done * (toB - fromB));
    }

    /** Starts again from the beginning with new values. */
    public void reset(float duration, float fromA, float toA, float fromB, float toB) {
        setValues(duration, fromA, toA, fromB, toB);
        reset();
    }

    @Override
    public void reset() {
        super.reset();
        elapsed = 0;
        started = false;
    }

    protected abstract void onSetValues(Object item, float valueA, float valueB);

    private void setValues(float duration, float fromA, float toA, float fromB, float toB) {
        this.duration = duration;
        this.fromA = fromA;
        this.toA = toA;
        this.fromB = fromB;
        this.toB = toB;
    }
}
