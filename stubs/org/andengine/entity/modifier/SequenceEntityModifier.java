// Stand-in for AndEngine's SequenceEntityModifier (org.andengine.entity.modifier.SequenceEntityModifier): runs modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier {
    private final IEntityModifier[] modifiers;
    private int current;

    public SequenceEntityModifier(IEntityModifier... modifiers) {
        super(null);
        this.modifiers = modifiers;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        if (isFinished()) {
            return 0;
        }
        float remaining = secondsElapsed;
        while (remaining > 0 && current < modifiers.length) {
            IEntityModifier modifier = modifiers[current];
            remaining -= modifier.onUpdate(remaining, item);
            if (!modifier.isFinished()) {
                break;
            }
            current++;
        }
        if (current == modifiers.length) {
            finish(item);
        }
        return secondsElapsed - remaining;
    }

    @Override
    public void reset() {
        super.reset();
        current = 0;
        for (IEntityModifier modifier : modifiers) {
            modifier.reset();
        }
    }
}
