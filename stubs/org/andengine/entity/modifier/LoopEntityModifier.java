// Stand-in for AndEngine's LoopEntityModifier (org.andengine.entity.modifier.LoopEntityModifier): repeats a modifier forever.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.BaseModifier;

public class LoopEntityModifier extends BaseModifier {
    private final IEntityModifier modifier;

    public LoopEntityModifier(IEntityModifier modifier) {
        super(null);
        this.modifier = modifier;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        // Leftover time is dropped; AndEngine carries it into the next loop.
        float used = modifier.onUpdate(secondsElapsed, item);
        if (modifier.isFinished()) {
            modifier.reset();
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        modifier.reset();
    }
}
