// Stand-in for AndEngine's MoveModifier (org.andengine.entity.modifier.MoveModifier).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.SpanModifier;

public class MoveModifier extends SpanModifier {
    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration, fromX, toX, fromY, toY, null, null);
    }

    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY, IEntityModifier.IEntityModifierListener listener) {
        super(duration, fromX, toX, fromY, toY, listener, null);
    }

    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY, easing.Easing easeFunction) {
        super(duration, fromX, toX, fromY, toY, null, easeFunction);
    }

    @Override
    protected void onSetValues(Object item, float x, float y) {
        ((Entity) item).setPosition(x, y);
    }
}
