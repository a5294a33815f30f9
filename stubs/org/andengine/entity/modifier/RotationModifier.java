// Stand-in for AndEngine's RotationModifier (org.andengine.entity.modifier.RotationModifier).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.SpanModifier;

public class RotationModifier extends SpanModifier {
    public RotationModifier(float duration, float fromRotation, float toRotation) {
        super(duration, fromRotation, toRotation, 0, 0, null, null);
    }

    public RotationModifier(float duration, float fromRotation, float toRotation, IEntityModifier.IEntityModifierListener listener) {
        super(duration, fromRotation, toRotation, 0, 0, listener, null);
    }

    @Override
    protected void onSetValues(Object item, float rotation, float unused) {
        ((Entity) item).setRotation(rotation);
    }
}
