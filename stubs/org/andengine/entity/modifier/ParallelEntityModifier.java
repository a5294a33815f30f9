// Stand-in for AndEngine's ParallelEntityModifier (org.andengine.entity.modifier.ParallelEntityModifier): runs modifiers together until all have finished.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.BaseModifier;

public class ParallelEntityModifier extends BaseModifier {
    private final IEntityModifier[] modifiers;

    public ParallelEntityModifier(IEntityModifier... modifiers) {
        super(null);
        this.modifiers = modifiers;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        if (isFinished()) {
            return 0;
        }
        float used = 0;
        boolean allFinished = true;
        for (IEntityModifier modifier : modifiers) {
            if (!modifier.isFinished()) {
                used = Math.max(used, modifier.onUpdate(secondsElapsed, item));
            }
            allFinished &= modifier.isFinished();
        }
        if (allFinished) {
            finish(item);
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (IEntityModifier modifier : modifiers) {
            modifier.reset();
        }
    }
}
