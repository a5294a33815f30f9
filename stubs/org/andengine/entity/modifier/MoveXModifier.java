// Stand-in for AndEngine's MoveXModifier (org.andengine.entity.modifier.MoveXModifier).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.SpanModifier;

public class MoveXModifier extends SpanModifier {
    public MoveXModifier(float duration, float fromX, float toX) {
        super(duration, fromX, toX, 0, 0, null, null);
    }

    @Override
    protected void onSetValues(Object item, float x, float unused) {
        Entity entity = (Entity) item;
        entity.setPosition(x, entity.mY);
    }
}
